/*
 * Searches farmers by a term of at least four characters and lists the matches. The search button
 * checks the input and the network, then callMethod sends the request through Retrofit while
 * showShimmer swaps the list for a placeholder. A response with flag 1 goes to showFarmerList,
 * which binds a new adapter. Flag 0 shows the server's message, and HTTP errors go to the host
 * activity's handleError. Every message goes through a cast to HomeActivity, so the host must be
 * one.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.adapter.FarmerListAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.FarmerResp;
import com.fentarex.cms.model.FarmerSearch;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util_ParseJson;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFarmerFragment extends Fragment {

    /**
     * Set in onAttach and used for all later casts to Activity, AppCompatActivity and
     * HomeActivity.
     */
    Context context;
    ImageButton btn_search;
    RecyclerView rv_farmers;
    EditText et_search_bar;
    private FarmerListAdapter farmerListAdapter;
    /**
     * A placeholder shown in place of rv_farmers while a search runs; showShimmer always leaves
     * exactly one of the two visible.
     */
    View shimmer_view_container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The up button shows the menu icon; getSupportActionBar returns null when the activity
        // has no action bar, and then these calls would throw.
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) context).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the child views are found and wired in onViewCreated, once the view
        // exists.
        View view = inflater.inflate(R.layout.fragment_search_farmer, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        rv_farmers = view.findViewById(R.id.rv_farmers);
        et_search_bar = view.findViewById(R.id.et_search_bar);
        btn_search = view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Util_ParseJson.hideKeyboard((Activity) context);
                String search = et_search_bar.getText().toString();
                // A search needs at least four characters: "abc" gets the minimum-length toast,
                // while "abcd" goes on to the network check. The text is not trimmed, so spaces
                // count toward the four.
                if (search != null && search.length() >= 4) {
                    if (Connectivity.isConnected(CMSApp.getInstance()))
                        callMethod(search);
                    else
                        ((HomeActivity) context).showToast("No internet connection available");
                } else {

                    ((HomeActivity) context).showToast("Enter min 4 characters ");
                }


            }
        });

        // All three callbacks are empty, so typing starts no search; only the button does.
        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Called with each flag-1 result. It replaces the adapter and layout manager rather than
     * updating the old adapter, so each search shows only its own results.
     */
    public void showFarmerList(List<FarmerSearch> farmerSearch) {
        farmerListAdapter = new FarmerListAdapter(farmerSearch, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_farmers.setLayoutManager(linearLayoutManager);
        rv_farmers.setItemAnimator(new DefaultItemAnimator());
        rv_farmers.setAdapter(farmerListAdapter);
        farmerListAdapter.notifyDataSetChanged();
    }

    private void callMethod(String search) {

        // A new service is built from the currently selected plant base URL on every search.
        UserServices userServices = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
        Call<FarmerResp> call = userServices.getFarmerSearchResp(search);
        showShimmer(true);
        call.enqueue(new Callback<FarmerResp>() {
            @Override
            public void onResponse(Call<FarmerResp> call, Response<FarmerResp> response) {
                // The placeholder is hidden before the response is checked, so the list area comes
                // back whatever the outcome.
                showShimmer(false);
                if (!response.isSuccessful()) {
                    ((HomeActivity) context).handleError(response.errorBody());
                    return;
                }
                if (response.body() != null) {
                    FarmerResp farmerResp = response.body();
                    // Any flag other than 1 or 0, or a null body, leaves the previous results on
                    // screen with no message.
                    if (farmerResp.getFlag() == 1) {
                        showFarmerList(farmerResp.getFarmerSearch());
                    } else if (farmerResp.getFlag() == 0) {
                        ((HomeActivity) context).showToast(farmerResp.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<FarmerResp> call, Throwable t) {
                // A timeout has its own toast; any other failure shows the generic one.
                if (t instanceof SocketTimeoutException) {
                    ((HomeActivity) context).showToast("Socket Time out. Please try again.");
                } else {
                    ((HomeActivity) context).showToast("Something Went Wrong!");
                }
                // The placeholder is hidden after the toast on every failure, timeout or not.
                showShimmer(false);
            }
        });
    }

    /**
     * true shows the placeholder and hides the list; false does the reverse.
     */
    void showShimmer(boolean show) {
        if (show) {
            rv_farmers.setVisibility(View.GONE);
            shimmer_view_container.setVisibility(View.VISIBLE);
        } else {
            rv_farmers.setVisibility(View.VISIBLE);
            shimmer_view_container.setVisibility(View.GONE);
        }
    }
}
