/*
 * Shows the approval list for the signed-in user's mobile number. onCreate wires up the list and
 * pull-to-refresh, then callMethod fetches rows from the selected plant's server through Retrofit
 * when the device is online. The activity and ZoneMgrAdapter share one ArrayList, so the response
 * callback edits it in place and calls notifyDataSetChanged to redraw. showShimmer brackets every
 * request: it hides the list and shows the placeholder and refresh spinner until a response or
 * failure arrives.
 */
package com.fentarex.cms.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.cms.R;
import com.fentarex.cms.adapter.ZoneMgrAdapter;
import com.fentarex.cms.app.BaseActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.ListForApproval;
import com.fentarex.cms.model.ZoneResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.uitils.AppPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoneManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This is the same list object the adapter holds. It must be changed in place, not reassigned,
     * or the adapter keeps showing the old rows.
     */
    ArrayList<ListForApproval> approvalList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    ZoneMgrAdapter zoneMgrAdapter;
    RecyclerView rv_list;
    Context context;
    View shimmer_view_container;
    SwipeRefreshLayout srl_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_manager);
        setTitle("Approval List");
        context = ZoneManagerActivity.this;
        rv_list = findViewById(R.id.rv_list);
        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        srl_list = findViewById(R.id.srl_list);
        // The adapter must exist before the first fetch, because the response callback notifies
        // zoneMgrAdapter.
        setAdapter();
        srl_list.setOnRefreshListener(this);
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            callMethod();
        } else {
            showToast("No internet connection available");
        }
    }

    void setAdapter() {
        layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);
        // The true flag makes each row show its approve button area.
        zoneMgrAdapter = new ZoneMgrAdapter(approvalList, context, true);
        rv_list.setAdapter(zoneMgrAdapter);
    }

    private void callMethod() {
        String mobile = AppPref.getInstance().getModelInstance().getMobile();
        // The base URL and mobile number are looked up again on every request, including each
        // pull-to-refresh.
        Call<ZoneResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getZoneData(mobile);
        showShimmer(true);
        call.enqueue(new Callback<ZoneResp>() {
            @Override
            public void onResponse(Call<ZoneResp> call, Response<ZoneResp> response) {
                showShimmer(false);
                // A successful response with a null body only hides the shimmer, and rows already
                // shown stay as they were.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ZoneResp resp = response.body();
                        // When the list is empty, rows already on screen are cleared and a toast
                        // appears.
                        if (resp.getListForApproval().size() > 0) {
                            approvalList.clear();
                            approvalList.addAll(resp.getListForApproval());
                            zoneMgrAdapter.notifyDataSetChanged();
                        } else if (resp.getListForApproval().size() == 0) {
                            approvalList.clear();
                            zoneMgrAdapter.notifyDataSetChanged();
                            showToast("List Empty");
                        }
                    }
                } else {
                    // Error codes leave approvalList untouched. Only 404 and 500 get their own
                    // messages, and every other code shows the generic one.
                    switch (response.code()) {

                        case 404:
                            showToast("not found");
                            break;
                        case 500:
                            showToast("server broken");
                            break;
                        default:
                            showToast("unknown error");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ZoneResp> call, Throwable t) {
                // Network or parse failures also end the loading state, so the placeholder goes
                // away and the spinner stops.
                showShimmer(false);
                showToast("Something Went Wrong!");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses callMethod, whose callbacks stop the spinner that the gesture
        // started.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            callMethod();
        } else {
            showToast("No internet connection available");
            // No request runs offline, so the spinner that the gesture started has to be stopped
            // here.
            srl_list.setRefreshing(false);
        }
    }

    /**
     * Each branch shows exactly one of the list and the placeholder. Refreshing is set as well, so
     * the first load also shows the pull-to-refresh spinner.
     */
    void showShimmer(boolean show) {
        if (show) {
            shimmer_view_container.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
            srl_list.setRefreshing(true);
        } else {
            shimmer_view_container.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            srl_list.setRefreshing(false);
        }
    }

}
