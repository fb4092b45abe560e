/*
 * Shows village-wise HO counts for the logged-in mobile number in the shared fragment_home_count
 * layout, which has a progress view, a no-records label and pull-to-refresh. onAttach stores the
 * host, onCreateView inflates the layout and wires its views, and onActivityCreated sets the menu
 * icon as the up indicator before the first load. That load and every swipe both call
 * getVillageWiseHoList. Its callback stops the loaders, then fills the list with a divider, shows
 * the empty label or reports the error. The host must be a HomeActivity with a support action bar,
 * since it is cast to both.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.customAdapter.HomeHoDetailsAdapter;
import com.fentarex.cms.model.VillageHo;
import com.fentarex.cms.model.VillageWiseHoCountResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.uitils.AppPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HOCountFragment extends Fragment {

    /**
     * Host activity kept from onAttach; the casts to HomeActivity and AppCompatActivity, the
     * adapter and the dialogs all depend on it.
     */
    private Context mContext;
    private View view;
    private RecyclerView recyclerView;
    private TextView noRecords;
    private View progressBar_Loading;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * A new adapter is stored here on each flag-1 response, so it always holds the rows of the
     * latest load.
     */
    private HomeHoDetailsAdapter _homeHoDetailsAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view must be assigned before initAttributes, because that method looks up each child
        // through it.
        view = inflater.inflate(R.layout.fragment_home_count, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        noRecords = view.findViewById(R.id.noRecords);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // A pull refreshes only when connected; offline, the spinner is turned off here because no
        // callback will do it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Connectivity.isConnected(CMSApp.getInstance())) {
                    getVillageWiseHoList();
                } else {
                    ((HomeActivity) mContext).showToast("No internet connection available");
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The first load happens once the activity exists; offline, the user sees a toast and can
        // pull to retry later.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getVillageWiseHoList();
        } else
            ((HomeActivity) mContext).showToast("No internet connection available");
    }

    private void getVillageWiseHoList() {
        // The plant base URL is resolved on each call, and the mobile number saved in AppPref
        // identifies whose counts come back.
        Call<VillageWiseHoCountResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).
                create(UserServices.class).getVillageWiseHoResp(AppPref.getInstance().getModelInstance().getMobile());
        progressBar_Loading.setVisibility(View.VISIBLE);
        // bringToFront keeps the progress view visible above the list while loading.
        progressBar_Loading.bringToFront();
        call.enqueue(new Callback<VillageWiseHoCountResp>() {
            @Override
            public void onResponse(Call<VillageWiseHoCountResp> call, Response<VillageWiseHoCountResp> response) {
                // An answer that arrives after the screen has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // Both indicators stop before the body is checked, so every answer, good or bad,
                // ends the spinner.
                swipeRefresh.setRefreshing(false);
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        VillageWiseHoCountResp resp = response.body();
                        // Flag 1 carries rows and hides the empty message; 0 shows it in place of
                        // earlier rows. Other flags leave the screen as it was.
                        if (resp.getFlag() == 1) {
                            noRecords.setVisibility(View.GONE);
                            // The cast needs getVillageHo to return an ArrayList at runtime,
                            // or a ClassCastException follows.
                            _homeHoDetailsAdapter = new HomeHoDetailsAdapter(mContext, (ArrayList<VillageHo>) resp.getVillageHo(), "");
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            // The layout manager and adapter are replaced on each load, but item
                            // decorations stay on the RecyclerView; without this count check every
                            // refresh would add one more divider line between rows.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                            }
                            recyclerView.setAdapter(_homeHoDetailsAdapter);
                        } else if (resp.getFlag() == 0) {
                            recyclerView.setAdapter(null);
                            noRecords.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A success code with no body counts as an error; the isAdded check above
                        // keeps getResources from failing on a detached fragment.
                        Util.showDialog(getResources().getString(R.string.somethingWrong), mContext);
                    }
                } else {
                    // Only 404 and 500 get their own text; any other code, such as 403, shows
                    // unknown error.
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
            public void onFailure(Call<VillageWiseHoCountResp> call, Throwable t) {
                // A transport or parsing failure stops both loaders and shows a toast, leaving
                // whatever rows were already on screen.
                swipeRefresh.setRefreshing(false);
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }
}
