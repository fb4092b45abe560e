/*
 * Finds the circles allotted to a mobile number and removes one when the user taps it. The search
 * button runs chkIfEmpty, which checks the number and the network and then calls
 * getAllotedCircleList; its reply is stored in allotedCircleListResp and setAdapter rebuilds the
 * list with this fragment as click listener. A tap reaches onItemClicked, which calls
 * getDeleteAllotedCircleResp; once the server answers, that method reloads the list. Both requests
 * read the mobile field when they are sent, so the delete uses the field's current text, not the
 * number that was searched.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.customAdapter.CircleListAdapter;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedCircleListResp;
import com.fentarex.cms.model.Circle;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModificationCIrcleFragment extends Fragment implements ItemClickListener {
    /**
     * progressBar_Loading is the overlay shown during both requests.
     */
    private View view, progressBar_Loading;
    private Context mContext;
    private ImageButton btn_get_records;
    private ProgressBar pb_loader;
    private EditText mobileoEditText;

    private CircleListAdapter _circle_listAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds the last list reply; null until a load succeeds, and setAdapter reads it.
     */
    private AllotedCircleListResp allotedCircleListResp;

    public ModificationCIrcleFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mod_village, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = ((RecyclerView) view.findViewById(R.id.recyclerView));
        mobileoEditText = (EditText) view.findViewById(R.id.mobileNoEditText);
        btn_get_records = (ImageButton) view.findViewById(R.id.btn_get_records);
        pb_loader = view.findViewById(R.id.pb_loader);

        btn_get_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkIfEmpty();
            }
        });
    }

    private void chkIfEmpty() {
        Util_ParseJson.hideKeyboard((Activity) mContext);
        String mobileNoStr = mobileoEditText.getText().toString();

        // Empty input gets its own message before the length test; only length is checked, so any
        // ten characters pass.
        if (mobileNoStr != null && mobileNoStr.isEmpty()) {
            ((HomeActivity) mContext).showToast("Enter Mobile Number");
            return;
        }

        if (mobileNoStr.length() != 10) {
            ((HomeActivity) mContext).showToast("Enter Valid 10 digit Mobile Number");
            return;
        }

        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getAllotedCircleList();
        } else {
            ((HomeActivity) mContext).showToast("No internet connection available");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).hideBottomNavigationView();//make sure this line in onresume
        ((HomeActivity) mContext).setActionBarTitle("Modify Circle Allocation");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_back);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Builds a new adapter from the latest response on every load, so allotedCircleListResp must be set
     * first.
     */
    private void setAdapter() {
        // The cast needs getCircleList to return an ArrayList at runtime.
        _circle_listAdapter = new CircleListAdapter(mContext, (ArrayList<Circle>) allotedCircleListResp.getCircleList(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A divider is added only on the first load, so repeated searches do not stack lines
        // between rows.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(_circle_listAdapter);
    }

    @Override
    public void onItemClicked(Object obj, String type) {
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getDeleteAllotedCircleResp((Circle) obj);
        } else {
            ((HomeActivity) mContext).showToast("No internet connection available");
        }
    }

    private void getAllotedCircleList() {
        String cmsUrl = new ApiUtils().getSelectedPlantBaseUrl();
        UserServices mService = RetrofitClient.getClient(cmsUrl).create(UserServices.class);
        // Sends whatever the field holds now, which chkIfEmpty has just checked.
        Call<AllotedCircleListResp> call = mService.getAllotedCircleList(mobileoEditText.getText().toString());
        progressBar_Loading.setVisibility(View.VISIBLE);
        // bringToFront keeps the loader drawn above the list while the call runs.
        progressBar_Loading.bringToFront();

        call.enqueue(new Callback<AllotedCircleListResp>() {
            @Override
            public void onResponse(Call<AllotedCircleListResp> call, Response<AllotedCircleListResp> response) {
                // An answer that arrives after the screen has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        allotedCircleListResp = response.body();
                        // Both branches call setAdapter, so an empty reply clears rows left from
                        // an earlier search; only the empty case also shows the no-records dialog.
                        if (allotedCircleListResp != null && allotedCircleListResp.getCircleList().size() > 0) {
                            setAdapter();
                        } else {
                            setAdapter();
                            Util.showDialog(getResources().getString(R.string.norecords), mContext);
                        }
                    }
                } else {
                    // HTTP errors leave the list as it was; only the toast changes.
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
            public void onFailure(Call<AllotedCircleListResp> call, Throwable t) {
                // The loader is hidden so the screen is usable again after a network or parsing
                // failure.
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    private void getDeleteAllotedCircleResp(Circle circle) {
        String mobileNo = mobileoEditText.getText().toString();
        // Checked again because the field may have been edited since the list was loaded.
        if (mobileNo == null || mobileNo.isEmpty() || mobileNo.length() != 10) {
            ((HomeActivity) mContext).showToast("Please Enter Valid 10 Digit Mobile Number");
            return;
        }

        String cmsUrl = new ApiUtils().getSelectedPlantBaseUrl();
        UserServices mService = RetrofitClient.getClient(cmsUrl).create(UserServices.class);
        // Appending "" sends a missing circle code as the text "null".
        Call<CommonResp> call = mService.getDeleteAllotedCircleResp(mobileNo, circle.getCircleCode() + "");
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();

        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp commonResp = response.body();
                        // The server's message is shown whatever it says; no success flag is read
                        // before the reload.
                        Util.showDialog(commonResp.getMsg(), mContext);
                        if (Connectivity.isConnected(CMSApp.getInstance())) {
                            // Reloading fetches the list for the same field text, so a deleted
                            // circle disappears from the screen.
                            getAllotedCircleList();
                        } else {
                            ((HomeActivity) mContext).showToast("No internet connection available");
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
            public void onFailure(Call<CommonResp> call, Throwable t) {
                // A failed delete leaves the current list on screen unchanged.
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

}
