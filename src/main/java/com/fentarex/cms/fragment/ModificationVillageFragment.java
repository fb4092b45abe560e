/*
 * Lets a user look up the villages allotted to a 10-digit mobile number and remove one allotment
 * from that list. A button press runs chkIfEmpty, which checks the entry and the network. Then
 * getAllotedVillageList fetches the list through Retrofit and setAdapter shows it. Tapping a row
 * reaches onItemClicked, which sends a delete request for that village and fetches the list again
 * when the server answers with flag 1. Both requests read the number from the same EditText when
 * they are made, and both show one shared progress view while they run.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.customAdapter.AllotedVillageListAdapter;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedListResp;
import com.fentarex.cms.model.AllotedVillage;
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

/**
 * Passed as the adapter's ItemClickListener in setAdapter, so row taps come back to onItemClicked.
 */
public class ModificationVillageFragment extends Fragment implements ItemClickListener {
    private View view;
    private Context mContext;
    private EditText mobileoEditText;
    private ImageButton btn_get_records;
    /**
     * Holds the last list response that had a body; setAdapter reads its village list, so this
     * must be set before setAdapter runs.
     */
    private AllotedListResp allotedListResp;
    /**
     * Shared by both requests: made visible before each enqueue and hidden in every callback that
     * gets past the isAdded check.
     */
    private View progressBar_Loading;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later cast to HomeActivity, AppCompatActivity and Activity, so those casts throw
        // ClassCastException if the fragment is hosted by any other kind of activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initAttributes looks up every child view through it.
        view = inflater.inflate(R.layout.fragment_mod_village, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    /**
     * The list stays empty until the first successful fetch, when setAdapter gives it a layout
     * manager and an adapter.
     */
    private RecyclerView recyclerView;
    private AllotedVillageListAdapter allotedVillageListAdapter;

    private void initAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mobileoEditText = (EditText) view.findViewById(R.id.mobileNoEditText);
        btn_get_records = view.findViewById(R.id.btn_get_records);
        btn_get_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkIfEmpty();
            }
        });
    }

    /**
     * Runs its checks in order and stops at the first that fails: empty text, then a length other
     * than 10, then no network. Only the character count is tested, so a 9-character entry gets
     * the second toast and any 10 characters go on to the request.
     */
    private void chkIfEmpty() {
        Util_ParseJson.hideKeyboard((Activity) mContext);
        mobileoEditText.setError(null);
        String mobileNumber=mobileoEditText.getText().toString();
        if(mobileNumber!= null && mobileNumber.isEmpty()){
            ((HomeActivity)mContext).showToast("Enter Mobile Number");
            return;
        }
        if(mobileNumber.length() != 10){
            ((HomeActivity)mContext).showToast("Enter Valid 10 digit Mobile Number");
            return;
        }
        if(Connectivity.isConnected(CMSApp.getInstance())){
            getAllotedVillageList();
        }else{
            ((HomeActivity)mContext).showToast("No internet connection available");
        }

    }

    @Override
    public void onResume() {
        // Runs each time the screen is shown again, so the bottom navigation is hidden and the
        // title is set again after returning from another screen.
        super.onResume();
        ((HomeActivity) mContext).hideBottomNavigationView();
        ((HomeActivity) mContext).setActionBarTitle("Modify Village Allocation");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The action bar's up button gets a back arrow here; getSupportActionBar returns null when
        // the activity has no action bar, and then these calls would throw.
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_back);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Builds a new adapter from allotedListResp on every load and passes this fragment as its
     * click listener. The cast requires the response list to be an ArrayList.
     */
    private void setAdapter() {
        allotedVillageListAdapter = new AllotedVillageListAdapter(mContext, (ArrayList<AllotedVillage>) allotedListResp.getAllotedVillages(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        // Item decorations pile up on a RecyclerView, so the divider is added only on the first
        // load; without this check each reload would add one more divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(allotedVillageListAdapter);
    }


    @Override
    public void onItemClicked(Object object, String msg) {
        if(Connectivity.isConnected(CMSApp.getInstance())){
            AllotedVillage allotedVillage = (AllotedVillage) object;
            getDeleteAllotedVillageResp(allotedVillage);
        }else{
            ((HomeActivity)mContext).showToast("No internet connection available");
        }

    }

    private void getDeleteAllotedVillageResp(AllotedVillage allotedVillage) {
        // The number is read again from the field at tap time, so a delete goes out for whatever
        // text is there now, even if it was edited after the list loaded. That is why the length
        // is checked again here.
        final String mobileNumber=mobileoEditText.getText().toString();
        if(mobileNumber!= null && !mobileNumber.isEmpty() && mobileNumber.length() == 10){
            ApiUtils apiUtils = new ApiUtils();
            UserServices userServices = RetrofitClient.getClient(apiUtils.getSelectedPlantBaseUrl()).create(UserServices.class);
            // The village code is turned into a string by joining it to an empty string.
            final Call<CommonResp> call = userServices.getDeleteAllotedVillageResp(mobileNumber, ""+allotedVillage.getVillageCode());

            progressBar_Loading.setVisibility(View.VISIBLE);
            // bringToFront draws the progress view above the list while the delete is pending.
            progressBar_Loading.bringToFront();
            call.enqueue(new Callback<CommonResp>() {
                @Override
                public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                    progressBar_Loading.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if(response.body()!=null){
                            CommonResp commonResp = response.body();
                            // Flag 1 reloads the list so the removed row disappears, and flag 0
                            // shows the server's message in a dialog. Any other flag, like a null
                            // body, only hides the progress view.
                            if(commonResp.getFlag() == 1){
                                getAllotedVillageList();
                            }else if(commonResp.getFlag()== 0){
                                Util.showDialog(commonResp.getMsg(),mContext);
                            }
                        }

                    } else {
                        // Failed HTTP responses become a toast: 404 and 500 each have their own
                        // text, and every other code gets the generic one.
                        switch (response.code()) {
                            case 404:
                                ((HomeActivity)mContext).showToast("404 - not found");
                                break;

                            case 500:
                                ((HomeActivity)mContext).showToast("500 - server broken");
                                break;

                            default:
                                ((HomeActivity)mContext).showToast("unknown error");
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResp> call, Throwable t) {
                    progressBar_Loading.setVisibility(View.GONE);
                    ((HomeActivity)mContext).showToast("Something Went Wrong!");
                }
            });
        }else {
            ((HomeActivity)mContext).showToast("Please Enter Valid 10 Digit Mobile Number");
        }


    }

    private void getAllotedVillageList() {
        ApiUtils mApiUtils = new ApiUtils();
        UserServices userServices = RetrofitClient.getClient(mApiUtils.getSelectedPlantBaseUrl()).create(UserServices.class);
        // Sends the current field text as it stands; callers check it first, either in chkIfEmpty
        // or after a delete that was already checked.
        final Call<AllotedListResp> call = userServices.getAllotedVillageList(mobileoEditText.getText().toString());
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();
        call.enqueue(new Callback<AllotedListResp>() {
            @Override
            public void onResponse(Call<AllotedListResp> call, Response<AllotedListResp> response) {
                // An answer that arrives after the screen has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        allotedListResp = response.body();
                        // An empty list still goes through setAdapter, so rows from an earlier
                        // search are replaced by an empty list before the no-records dialog
                        // appears.
                        if(allotedListResp.getAllotedVillages().size()>0){
                            setAdapter();
                        } else{
                            setAdapter();
                            Util.showDialog(getResources().getString(R.string.norecords),mContext);
                        }

                    }

                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;

                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<AllotedListResp> call, Throwable t) {
                // The progress view is hidden on a network failure too, so it never stays on
                // screen after the call ends.
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });
    }

}
