/*
 * Shows the surveyed area for each village, for the mobile number stored in AppPref's current
 * model. The list loads once when the activity is created and again on each swipe-to-refresh. Both
 * go through getVillageSurvayListResp, which hides the swipe layout behind a progress view while
 * the Retrofit call runs. A flag of 1 binds a SurveyedAreaAdapter in "survey" mode, and a flag of
 * 0 clears the list and shows a no-records label. Errors are reported through the host, which must
 * be a HomeActivity.
 */
package com.fentarex.cms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.adapter.SurveyedAreaAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.VillageSurvey;
import com.fentarex.cms.model.VillageWiseSurveyedAreaResp;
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

public class VillageSurveyFragment extends Fragment {
    private View view;
    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every flag-1 response, never updated in place.
     */
    private SurveyedAreaAdapter surveyedAreaAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Visible only after a flag-0 response and hidden again by the next flag-1 response.
     */
    private TextView noRecords;
    private View progressBar_Loading;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Kept in a field because initAttributes finds every child view through it.
         view = inflater.inflate(R.layout.fragment_home_count, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noRecords = view.findViewById(R.id.noRecords);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network no request starts, so the refresh spinner is stopped here;
                // otherwise it would keep spinning.
                if(Connectivity.isConnected(CMSApp.getInstance())){
                    getVillageSurvayListResp();
                }else{
                    swipeRefresh.setRefreshing(false);
                    ((HomeActivity)mContext).showToast("No internet connection available");
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity)mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity)mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first load happens here and not in onResume, so coming back to the screen does not
        // fetch again; only a swipe does.
        if(Connectivity.isConnected(CMSApp.getInstance())){
            getVillageSurvayListResp();
        }else{
            ((HomeActivity)mContext).showToast("No internet connection available");
        }

    }

    private void getVillageSurvayListResp() {

        ApiUtils mApiUtils = new ApiUtils();
        UserServices userServices = RetrofitClient.getClient(mApiUtils.getSelectedPlantBaseUrl()).create(UserServices.class);
        // The number comes from the stored model, not from user input, so getModelInstance must
        // return a model here or the call throws.
        final Call<VillageWiseSurveyedAreaResp> call = userServices.getVillageWiseSurveyedResp(AppPref .getInstance().getModelInstance().getMobile());

        // While loading, the whole swipe layout is hidden, so no second refresh can be pulled
        // until this call ends.
        progressBar_Loading.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        call.enqueue(new Callback<VillageWiseSurveyedAreaResp>() {
            @Override
            public void onResponse(Call<VillageWiseSurveyedAreaResp> call, Response<VillageWiseSurveyedAreaResp> response) {
                // An answer that arrives after the screen has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // The layout is restored and the spinner stopped before the body is checked, so
                // this happens for every response that reaches this point.
                progressBar_Loading.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        VillageWiseSurveyedAreaResp surveyedAreaResp = response.body();
                        if(surveyedAreaResp.getFlag() == 1){
                            noRecords.setVisibility(View.GONE);
                            // The ArrayList cast assumes getVillageSurvey() returns an
                            // ArrayList. The "survey" string selects the adapter's mode.
                            surveyedAreaAdapter = new SurveyedAreaAdapter(mContext, (ArrayList<VillageSurvey>) surveyedAreaResp.getVillageSurvey(), "survey");
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                            recyclerView.setLayoutManager(mLayoutManager);
                            // Item decorations pile up, so the divider is added only once even
                            // though every refresh makes a new adapter.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                            }
                            recyclerView.setAdapter(surveyedAreaAdapter);
                        }else if(surveyedAreaResp.getFlag()== 0){
                            // Removing the adapter clears rows from an earlier load, so only the
                            // no-records label is left.
                            recyclerView.setAdapter(null);
                            noRecords.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A successful response with no body shows the generic error dialog, and
                        // the screen keeps whatever it showed before.
                        Util.showDialog(getResources().getString(R.string.somethingWrong),mContext);
                    }

                } else {
                    // Failed HTTP responses become a toast: 404 and 500 each have their own text,
                    // and every other code gets the generic one.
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
            public void onFailure(Call<VillageWiseSurveyedAreaResp> call, Throwable t) {
                // A network failure restores the layout and stops the spinner in the same way, so
                // a later swipe can try again.
                progressBar_Loading.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });
    }

}
