/*
 * Shows the approved zone list for the logged-in mobile number in the shared fragment_home_count
 * layout, which has a progress view, a no-records label and pull-to-refresh. onAttach keeps the
 * host, onCreateView inflates the layout and wires its views through initAttributes, and
 * onActivityCreated sets the menu icon as the up indicator before making the first load. That
 * first load and every swipe both go through getZoneDataList. Its callback stops the loaders, then
 * fills the list, shows the empty label or reports the error. The host is cast to both
 * AppCompatActivity and HomeActivity, so any other host fails with a ClassCastException.
 */
package com.fentarex.cms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.adapter.ZoneMgrAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.ZoneMgrAppovredListResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.uitils.AppPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovedListFragment extends Fragment {

    private View view;
    /**
     * Host activity saved in onAttach; the activity casts, the adapter and the error dialog all
     * use it.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private TextView noRecords;
    private View progressBar_Loading;
    private SwipeRefreshLayout swipeRefresh;
    private ZoneMgrAdapter zoneMgrAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; view
        // must be set before initAttributes, which looks up its children.
        view = inflater.inflate(R.layout.fragment_home_count, container, false);
        setHasOptionsMenu(false);
        initAttributes();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The first load runs once per activity creation; with no connection only a toast appears
        // and no request is made.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getZoneDataList();
        } else
            ((HomeActivity) mContext).showToast("No internet connection available");
    }

    private void initAttributes() {

        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        noRecords = view.findViewById(R.id.noRecords);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // Each pull runs getZoneDataList again; the spinner is stopped here only when offline, and
        // otherwise the request callbacks stop it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Connectivity.isConnected(CMSApp.getInstance())) {
                    getZoneDataList();
                } else {
                    ((HomeActivity) mContext).showToast("No internet connection available");
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void getZoneDataList() {
        // The base URL is read from ApiUtils on every call, so the request goes to whichever plant
        // is selected at that moment; the stored mobile number is its only argument.
        Call<ZoneMgrAppovredListResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).
                create(UserServices.class).getZoneAppovredData(AppPref.getInstance().getModelInstance().getMobile());
        progressBar_Loading.setVisibility(View.VISIBLE);
        // bringToFront draws the progress view above the list while the request runs.
        progressBar_Loading.bringToFront();
        // enqueue sends the request off the main thread, and Retrofit on Android returns callbacks
        // on the main thread, so they can touch views directly.
        call.enqueue(new Callback<ZoneMgrAppovredListResp>() {
            @Override
            public void onResponse(Call<ZoneMgrAppovredListResp> call, Response<ZoneMgrAppovredListResp> response) {
                // An answer that arrives after the screen has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ZoneMgrAppovredListResp resp = response.body();
                        // Flag 1 carries a list and 0 means nothing to show, so earlier rows are
                        // cleared. Any other flag changes nothing on screen.
                        if (resp.getFlag() == 1) {
                            noRecords.setVisibility(View.GONE);
                            // A new adapter replaces the previous one on each refresh; false leaves
                            // out the approve button.
                            zoneMgrAdapter = new ZoneMgrAdapter(resp.getListForApproval(), mContext, false);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(zoneMgrAdapter);
                        } else if (resp.getFlag() == 0) {
                            recyclerView.setAdapter(null);
                            noRecords.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A success code with an empty body shows a dialog; getResources needs the
                        // fragment attached, which the isAdded check above ensures.
                        Util.showDialog(getResources().getString(R.string.somethingWrong), mContext);
                    }
                } else {
                    // Error codes become toasts: 404 and 500 have their own text, and any other
                    // code, such as 401 or 503, shows unknown error.
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ZoneMgrAppovredListResp> call, Throwable t) {
                // On a network or conversion failure both loaders stop so the user can pull again,
                // a toast reports it, and the list keeps its earlier rows.
                swipeRefresh.setRefreshing(false);
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }
}
