/*
 * Lets the user pick a plant before entering the main screen. onCreate loads the plant list for
 * the stored mobile number into a RecyclerView, with this activity as the adapter's click
 * listener. A click saves the chosen plant in AppPref and calls callSeasonDataApi, which fetches
 * season details, stores them with the plant and opens HomeActivity. The menu's modify_ip item
 * clears stored preferences and returns to LoginActivity, and leaving with back takes two presses.
 */
package com.fentarex.cms.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentarex.cms.R;
import com.fentarex.cms.customAdapter.PlantListAdapter;
import com.fentarex.cms.databinding.ActivityPlantListBinding;
import com.fentarex.cms.model.PlantItemModel;
import com.fentarex.cms.model.PlatListResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.prelogin.HTSeasonResp;
import com.fentarex.cms.prelogin.LoginActivity;
import com.fentarex.cms.uitils.AppConstants;
import com.fentarex.cms.uitils.AppPref;
import com.fentarex.cms.uitils.ItemClickListener;
import com.fentarex.cms.uitils.PrefModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlantListActivity extends AppCompatActivity implements ItemClickListener {
    ActivityPlantListBinding binding;
    /**
     * Set by the first back press, so that the next press exits.
     */
    private boolean doubleBackToExitPressedOnce = false; // for exit the app

    /**
     * Holds the plant last clicked, which callSeasonDataApi saves again together with the season
     * data.
     */
    PlantItemModel plantItemModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Data binding inflates the layout, and every view below is reached through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plant_list);
        callMethod();
    }

    private void callMethod() {

        // Plants are requested for the stored mobile number, with AppConstants.ICPLCMS as the second
        // argument.
        String userNo = AppPref.getInstance().getModelInstance().getMobile();
        // The loader stays visible until one of the two callbacks hides it.
        binding.loader.setVisibility(View.VISIBLE);
        UserServices userServices = RetrofitClient.
                getMainIpClient()
                .create(UserServices.class);

        Call<PlatListResp> userCall = userServices.getPlatList(userNo, AppConstants.ICPLCMS);

        // enqueue runs the request off the main thread and delivers the callbacks back on it, so
        // views can be updated directly inside them.
        userCall.enqueue(new Callback<PlatListResp>() {
            @Override
            public void onResponse(Call<PlatListResp> call, Response<PlatListResp> response) {
                binding.loader.setVisibility(View.GONE);
                if (response.body() != null) {
                    PlatListResp plantListResp = response.body();
                    // The list is shown only when it has at least one plant; the label then
                    // appears and the adapter gets this activity as its click listener, which is
                    // how taps reach onItemClicked. A null or empty list shows "No Plants
                    // Received", and a null body, for example on an error status, shows "No Data
                    // Received".
                    if(plantListResp.getUserPlants() != null && plantListResp.getUserPlants().size() > 0 ){
                        binding.tvLebel.setVisibility(View.VISIBLE);
                        List<PlantItemModel> userPlants = plantListResp.getUserPlants();
                        binding.rvPlantList.setLayoutManager(new LinearLayoutManager(PlantListActivity.this));
                        PlantListAdapter adapter = new PlantListAdapter(userPlants, PlantListActivity.this);
                        binding.rvPlantList.setAdapter(adapter);
                    }else{
                        binding.idResponseMessage.setText("No Plants Received");
                    }
                }else{
                    binding.idResponseMessage.setText("No Data Received");
                }
            }

            @Override
            public void onFailure(Call<PlatListResp> call, Throwable t) {
                // onFailure covers network and conversion errors alike, and all of them show the
                // same message.
                binding.idResponseMessage.setText("Server TimeOut");
                binding.loader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows a dialog that cannot be cancelled; a later
        // press goes to the default handling and finishes.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
        } else {
            doubleBackToExitPressedOnce = true;
            askExit();
        }
    }

    private void askExit() {
        new AlertDialog.Builder(PlantListActivity.this).setMessage("Please click BACK again to exit!")
                .setCancelable(false).
                setPositiveButton("Ok", (dialog, which) ->
                        dialog.dismiss())
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // modify_ip wipes all stored preferences, so LoginActivity starts with no saved user or
        // plant; other items go to the default handling.
        if (item.getItemId() == R.id.modify_ip) {
            AppPref.getInstance().clearPref();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void callSeasonDataApi() {

        // onItemClicked saves the plant to AppPref before calling here, ahead of this client being
        // built from ApiUtils' selected-plant base URL.
        UserServices userServices = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
        Call<HTSeasonResp> userCall = userServices.getSeasonDetails();
        binding.loader.setVisibility(View.VISIBLE);
        userCall.enqueue(new Callback<HTSeasonResp>() {
            @Override
            public void onResponse(Call<HTSeasonResp> call, Response<HTSeasonResp> response) {
                binding.loader.setVisibility(View.GONE);
                if (response.body() != null) {
                    HTSeasonResp userDataResp = response.body();
                    // The season is accepted only when cdt, season, start date and end date are
                    // all present. The plant, the selected flag and the four values are then
                    // written to AppPref in one setPref call before HomeActivity opens. A missing
                    // value leaves the user on this screen with a message.
                    if (userDataResp.getCdt() != null &&
                            userDataResp.getSeason() != null &&
                            userDataResp.getEndDate() != null &&
                            userDataResp.getStartDate() != null) {
                        PrefModel pref = AppPref.getInstance().getModelInstance();
                        pref.setPlantItemModel(plantItemModel);
                        pref.setPlantSelected(true);
                        pref.setCdt(userDataResp.getCdt());
                        pref.setSeason(userDataResp.getSeason());
                        pref.setStartDate(userDataResp.getStartDate());
                        pref.setEndDate(userDataResp.getEndDate());
                        AppPref.getInstance().setPref(pref);
                        startMainScreen();
                    } else {
                        binding.idResponseMessage.setText("No Plants Received");
                    }
                } else {
                    binding.idResponseMessage.setText("No Data Received");
                }
            }

            @Override
            public void onFailure(Call<HTSeasonResp> call, Throwable t) {
                binding.idResponseMessage.setText("Server TimeOut");
                binding.loader.setVisibility(View.GONE);
            }
        });
    }

    private void startMainScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // cleared and it is brought forward; finish then removes this list screen from the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClicked(String action, Object item, Object extra) {
        // Only the action "" selects a plant; other actions are ignored. item must then be a
        // PlantItemModel.
        if (action.equals("")) {
            plantItemModel = (PlantItemModel) item;
            PrefModel pref = AppPref.getInstance().getModelInstance();
            pref.setPlantItemModel(plantItemModel);
            pref.setPlantSelected(true);
            AppPref.getInstance().setPref(pref);
            callSeasonDataApi();


        }
    }
}
