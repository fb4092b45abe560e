/*
 * Renders approval rows with plot, farmer, village, crop and area details, and lets the user
 * approve a plot through a network call. Each row's button starts a request through callMethod,
 * which swaps the button for a loader until the server answers. A flag of 1 records the plot
 * number in approvedPlots, and every later bind reads that set to show the row as approved and
 * unclickable. Toasts go through ZoneManagerActivity, so the context passed in must be that
 * activity.
 */
package com.fentarex.cms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.ZoneManagerActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.model.ListForApproval;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.uitils.AppPref;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoneMgrAdapter extends RecyclerView.Adapter<ZoneMgrAdapter.MyViewHolder> {

    /**
     * This is normally the same ArrayList the activity fills, so the activity's in-place edits
     * plus notifyDataSetChanged redraw the rows.
     */
    ArrayList<ListForApproval> rowItems;
    Context context;
    /**
     * When true, rows show the rl_button area that holds the approve button; when false, that area
     * is hidden.
     */
    boolean adapterType = false;
    // Plot numbers approved from this screen, so a reused holder shows the state of its own plot.
    Set<String> approvedPlots = new HashSet<>();

    public ZoneMgrAdapter(List<ListForApproval> rowItems, Context context, boolean adapterType) {
        this.context = context;
        // The cast requires an ArrayList; any other List implementation fails here with a
        // ClassCastException.
        this.rowItems = (ArrayList<ListForApproval>) rowItems;
        this.adapterType = adapterType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tc_adavance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {
        // The item and holder are final so that the click listener and the request callback below
        // can capture them.
        final ListForApproval item = rowItems.get(position);
        myViewHolder.tv_plot_number.setText(item.getPlotNo());
        myViewHolder.tv_survey_no.setText(item.getSurveyNo());
        myViewHolder.tv_farmor_code.setText(item.getFarmerCode());
        myViewHolder.tv_farmer_name.setText(item.getFarmerName());
        myViewHolder.tv_village_name.setText(item.getVillageName());
        myViewHolder.tv_type_of_crop.setText(item.getTypeOfCrop());
        myViewHolder.tv_surveyed_area.setText(item.getSurveyedArea());
        myViewHolder.tv_plantation_date.setText(item.getPlantationDate());
        myViewHolder.tv_veriety_name.setText(item.getVarietyName());
        // A rebound holder always starts with the loader hidden and the button shown, even while
        // an earlier request from that holder is still pending.
        myViewHolder.pb_loader.setVisibility(View.GONE);
        if (adapterType) {
            myViewHolder.rl_button.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.rl_button.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures the current item, so a tap approves the plot this
        // row shows now.
        myViewHolder.btn_approve_plot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps send nothing and leave the button as it was.
                if (Connectivity.isConnected(CMSApp.getInstance())) {
                    callMethod(item, myViewHolder);
                } else {
                    ((ZoneManagerActivity) context).showToast("No internet connection available");
                }

            }
        });
        // The button is reset for the plot bound now, after setOnClickListener, which makes it
        // clickable again.
        boolean approved = approvedPlots.contains(item.getPlotNo());
        myViewHolder.btn_approve_plot.setVisibility(View.VISIBLE);
        myViewHolder.btn_approve_plot.setClickable(!approved);
        myViewHolder.btn_approve_plot.setText(approved ? "Approval Successfull" : "Approve");
    }

    @Override
    public int getItemCount() {
        return rowItems.size();
    }

    /**
     * Non-null data replaces rowItems with a new copy. After that, the adapter no longer shares
     * the activity's list, and in-place edits there stop showing.
     */
    public void updateList(List<ListForApproval> data) {

        if (data != null) {
            rowItems = new ArrayList<>();
            rowItems.addAll(data);
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (data == null) {
            Log.v("MY", "control is near null");
            // Null clears the held list, which is the activity's own list if no non-null update
            // has happened yet.
            rowItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The request carries the stored mobile number and the plot number. The button is hidden at
     * once, so the same row cannot send a second approval while one is pending.
     */
    private void callMethod(ListForApproval item, final MyViewHolder myViewHolder) {
        String mobile = AppPref.getInstance().getModelInstance().getMobile();
        Call<CommonResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                .create(UserServices.class).getApprovePlot(mobile, item.getPlotNo());
        myViewHolder.btn_approve_plot.setVisibility(View.GONE);
        myViewHolder.pb_loader.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                // Every answer ends the loader and brings the button back, so a refused approval
                // can be retried.
                myViewHolder.btn_approve_plot.setVisibility(View.VISIBLE);
                myViewHolder.pb_loader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp resp = response.body();
                        // Only flag 1 counts as approved. approvedPlots keeps the plot for the
                        // adapter's lifetime, so any row with that plot number binds as approved,
                        // even after a list refresh. Any other flag shows the server's message and
                        // leaves the button clickable for a retry.
                        if (resp.getFlag() == 1) {
                            approvedPlots.add(item.getPlotNo());
                            // The holder may show another plot by now; only this plot's row
                            // takes the label.
                            if (TextUtils.equals(item.getPlotNo(), myViewHolder.tv_plot_number.getText())) {
                                myViewHolder.btn_approve_plot.setVisibility(View.VISIBLE);
                                myViewHolder.btn_approve_plot.setClickable(false);
                                myViewHolder.btn_approve_plot.setText("Approval Successfull");
                                myViewHolder.pb_loader.setVisibility(View.GONE);
                            }
                        } else {
                            ((ZoneManagerActivity) context).showToast(resp.getMsg());
                        }
                    }
                } else {
                    // Only 404 and 500 get their own toasts, and every other status shows the
                    // generic one. The button stays clickable in all of these cases.
                    switch (response.code()) {

                        case 404:
                            ((ZoneManagerActivity) context).showToast("not found");
                            break;
                        case 500:
                            ((ZoneManagerActivity) context).showToast("server broken");
                            break;
                        default:
                            ((ZoneManagerActivity) context).showToast("unknown error");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResp> call, Throwable t) {
                // A failed call restores the button and hides the loader just like a response
                // does. The plot stays unapproved, so it can be tapped again.
                myViewHolder.btn_approve_plot.setVisibility(View.VISIBLE);
                myViewHolder.pb_loader.setVisibility(View.GONE);
                ((ZoneManagerActivity) context).showToast("Something Went Wrong!");
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_plot_number, tv_survey_no, tv_farmor_code, tv_farmer_name, tv_village_name, tv_plantation_date, tv_type_of_crop, tv_surveyed_area, tv_veriety_name;
        CardView cv_notice;
        RelativeLayout rl_button;
        Button btn_approve_plot;
        ProgressBar pb_loader;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_plot_number = itemView.findViewById(R.id.tv_plot_number);
            tv_survey_no = itemView.findViewById(R.id.tv_survey_no);
            tv_farmor_code = itemView.findViewById(R.id.tv_farmor_code);
            tv_farmer_name = itemView.findViewById(R.id.tv_farmer_name);
            tv_village_name = itemView.findViewById(R.id.tv_village_name);
            tv_type_of_crop = itemView.findViewById(R.id.tv_type_of_crop);
            tv_surveyed_area = itemView.findViewById(R.id.tv_surveyed_area);
            tv_plantation_date = itemView.findViewById(R.id.tv_plantation_date);
            tv_veriety_name = itemView.findViewById(R.id.tv_veriety_name);
            btn_approve_plot = itemView.findViewById(R.id.btn_approve_plot);
            pb_loader = itemView.findViewById(R.id.pb_loader);
            rl_button = itemView.findViewById(R.id.rl_button);
            cv_notice = itemView.findViewById(R.id.cv_notice);
        }
    }
}
