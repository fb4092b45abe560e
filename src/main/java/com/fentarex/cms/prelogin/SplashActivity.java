/*
 * Shows a splash screen for three seconds, then routes the user. checkFlow reads the shared
 * PrefModel that LoginActivity fills. With no saved login it opens LoginActivity. Otherwise it
 * replays the login request with the stored mobile and device ID, opening PlantListActivity when
 * the server returns flag 1 and LoginActivity for any other flag.
 */
package com.fentarex.cms.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.PlantListActivity;
import com.fentarex.cms.app.BaseActivity;
import com.fentarex.cms.databinding.SplashScreenBinding;
import com.fentarex.cms.model.LoginResp;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.uitils.AppPref;
import com.fentarex.cms.uitils.PrefModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    SplashScreenBinding binding;
    /**
     * Navigation target, set by loginOrMain just before it starts the activity.
     */
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        binding.tvVersion.setText("version : 1.0.0");
        // The Handler is bound to the main looper, so checkFlow runs on the main thread 3000 ms
        // after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkFlow();
            }
        }, 3000);
    }

    private void checkFlow() {
        PrefModel modelInstance = AppPref.getInstance().getModelInstance();
        // isLogin is the flag LoginActivity sets after a successful sign-in.
        if (modelInstance.isLogin()) {
            callApiAndCheckUserIsActive();
        } else {
            loginOrMain(false);
        }
    }

    private void callApiAndCheckUserIsActive() {
        String mobile = AppPref.getInstance().getModelInstance().getMobile();
        String deviceId = AppPref.getInstance().getModelInstance().getDeviceId();
        checkLoginAgain(mobile, deviceId);
    }

    private void checkLoginAgain(String mobile, String mac) {

        // Uses the same login endpoint and arguments as LoginActivity, so a saved session
        // continues only while the server still accepts that mobile and device pair.
        Call<LoginResp> call = RetrofitClient.getMainIpClient().create(UserServices.class)
                .getlogin("API_PASSWORD_PLACEHOLDER", mobile, mac);

        call.enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        LoginResp resModel = response.body();
                        // Only flag decides here: 1 opens PlantListActivity, and any other value
                        // sends the user back to LoginActivity.
                        if (resModel.getFlag() == 1) {
                            loginOrMain(true);
                        } else {
                            loginOrMain(false);
                        }
                    }
                } else {
                    // On an HTTP error only a toast is shown and no navigation happens, so the
                    // splash stays open.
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
            public void onFailure(Call<LoginResp> call, Throwable t) {
                // Failures also just show a toast and leave the splash open.
                showToast("Something Went Wrong!\nclose app and try again");
            }
        });
    }

    private void loginOrMain(boolean isLogin) {
        if (isLogin)
            intent = new Intent(this, PlantListActivity.class);
        else
            intent = new Intent(this, LoginActivity.class);
        // Clearing the top of the stack and calling finish() means Back never returns to the
        // splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
