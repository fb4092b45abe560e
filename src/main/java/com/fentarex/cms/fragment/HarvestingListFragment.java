/*
 * Loads harvesting orders into a list and resends an order to a driver when the adapter reports a
 * click. onCreateView inflates fragment_harvest_order and wires pull-to-refresh, onResume hides
 * the bottom navigation and sets the title, and onActivityCreated sets the back arrow and starts
 * the first load. getHarvestingOrderListResp and getResendResp both swap the list for a shimmer
 * placeholder through showShimmer while they run, so a resend also hides the list until its answer
 * arrives. Each flag-1 load replaces harvestList and hands it to a new adapter.
 */
package com.fentarex.cms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.customAdapter.HarvestlistAdapter;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.model.HarvestingOrderListResp;
import com.fentarex.cms.model.Ho;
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

/**
 * Lists harvesting orders for the logged-in mobile number. The order dialog's SMS button sends the
 * typed driver mobile and that row's HoNumber through getResendResp. The host must be HomeActivity,
 * whose methods and action bar are used directly.
 */
public class HarvestingListFragment extends Fragment implements HarvestlistAdapter.ItemClickListener {

    private Context mContext;
    private View view;
    private RecyclerView recyclerView;
    /**
     * Starts empty, and each flag-1 load replaces it rather than adding to it; it becomes null
     * when the server sends no list, a case the size check below handles.
     */
    private ArrayList<Ho> harvestList = new ArrayList<>();
    private SwipeRefreshLayout srl_list;
    /**
     * Placeholder shown in place of the refresh layout while any request of this fragment is
     * running.
     */
    private View shimmer_view_container;
    private HarvestlistAdapter harvestlistAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view must be assigned before initAttributes, which finds the list, shimmer and refresh
        // layout through it.
        view = inflater.inflate(R.layout.fragment_harvest_order, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        recyclerView = view.findViewById(R.id.recyclerView);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        srl_list = view.findViewById(R.id.srl_list);

        // Offline, the spinner is stopped here because no request is made and so no callback will
        // stop it.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Connectivity.isConnected(CMSApp.getInstance())) {
                    getHarvestingOrderListResp();
                } else {
                    ((HomeActivity)mContext).showToast("No internet connection available");
                    srl_list.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Runs every time the fragment resumes, so the bottom bar is hidden and the title set again
     * each time, not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((HomeActivity) mContext).hideBottomNavigationView();
        ((HomeActivity) mContext).setActionBarTitle("Harvesting List");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_back);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Unlike the swipe, this first load does not check connectivity; offline, Retrofit ends in
        // onFailure, which shows its toast.
        getHarvestingOrderListResp();
    }

    /**
     * A new adapter is built on each load with this fragment as click listener, so row clicks come
     * back to onItemClicked.
     */
    private void setAdapter() {
        harvestlistAdapter = new HarvestlistAdapter(mContext, harvestList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(harvestlistAdapter);
    }

    /**
     * Called by the adapter with the clicked order and the driver number taken from the row; the
     * resend is sent only when a connection exists.
     */
    @Override
    public void onItemClicked(Ho harvest, String driverMobile) {
        if (Connectivity.isConnected(CMSApp.getInstance()))
            getResendResp(harvest,driverMobile);
        else
            ((HomeActivity)mContext).showToast("No internet connection available");
    }

    private void getHarvestingOrderListResp() {
        // The plant base URL is read on each call, and the stored mobile number selects which
        // orders are returned.
        Call<HarvestingOrderListResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).
                create(UserServices.class).getHarvestingOrderListResp(AppPref.getInstance().getModelInstance().getMobile());
        showShimmer(true);
        call.enqueue(new Callback<HarvestingOrderListResp>() {
            @Override
            public void onResponse(Call<HarvestingOrderListResp> call, Response<HarvestingOrderListResp> response) {
                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        HarvestingOrderListResp resp = response.body();
                        // Only flag 1 carries a list; the cast needs getHoList to return an
                        // ArrayList at runtime.
                        if (resp.getFlag() == 1) {
                            harvestList = (ArrayList<Ho>) resp.getHoList();
                            // A null or empty list skips setAdapter and clears the rows of any
                            // earlier load.
                            if(harvestList != null && harvestList.size() > 0)
                            setAdapter();
                            else
                                recyclerView.setAdapter(null);

                        } else {
                            // Any flag other than 1 clears the rows and shows the server message
                            // in a dialog; a null body does nothing beyond ending the shimmer.
                            recyclerView.setAdapter(null);
                            Util.showDialog(resp.getMsg(), mContext);
                        }
                    }
                } else {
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
            public void onFailure(Call<HarvestingOrderListResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });
    }

    private void getResendResp(Ho harvest, String driverMobile) {
        // The order number comes from the clicked row and driverMobile is passed on as the adapter
        // gave it.
        Call<CommonResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).
                create(UserServices.class).getResendResp(driverMobile,harvest.getHoNumber());
        // The shimmer hides the list during the resend too, so the list can't be used until the
        // answer arrives.
        showShimmer(true);
        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp resp = response.body();
                        // Whatever the flag, the server message is shown in a dialog.
                        if (resp.getFlag() == 1)
                            Util.showDialog(resp.getMsg(), mContext);
                        else
                            Util.showDialog(resp.getMsg(), mContext);
                    }
                } else {
                    // Only 404 and 500 have their own text; every other status shows unknown
                    // error.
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
            public void onFailure(Call<CommonResp> call, Throwable t) {
                // A failed resend only ends the shimmer and shows a toast; the list keeps its
                // rows.
                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * true hides the refresh layout behind the shimmer and marks it refreshing; false reverses
     * both. Every onResponse and onFailure above calls it with false first, so a finished request
     * never leaves the list hidden.
     */
    void showShimmer(boolean sh){
        if(sh){
            shimmer_view_container.setVisibility(View.VISIBLE);
            srl_list.setVisibility(View.GONE);
            srl_list.setRefreshing(true);
        }else {
            shimmer_view_container.setVisibility(View.GONE);
            srl_list.setVisibility(View.VISIBLE);
            srl_list.setRefreshing(false);
        }
    }
}
