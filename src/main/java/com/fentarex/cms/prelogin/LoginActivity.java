/*
 * Signs a user in by mobile number and device ID. onCreate builds the full-screen layout, and
 * initAttributes wires both clicks and reads ANDROID_ID. A login click runs attemptLogin, which
 * validates the number and checks connectivity before logincallMethod sends the login request
 * asynchronously. On an accepted response the user details go into the shared AppPref model and
 * the activity hands off to PlantListActivity. The register link switches to RegisterActivity
 * instead.
 */
package com.fentarex.cms.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.PlantListActivity;
import com.fentarex.cms.app.BaseActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.databinding.ActivityLoginBinding;
import com.fentarex.cms.model.LoginResp;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util_ParseJson;
import com.fentarex.cms.uitils.AppPref;
import com.fentarex.cms.uitils.PrefModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ANDROID_ID, read once in initAttributes and sent as the device identifier with every login
     * request.
     */
    private String deviceid;
    private ActivityLoginBinding binding;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initAttributes();
    }

    private void initAttributes() {
        binding.login.setOnClickListener(this);
        binding.registerTextview.setOnClickListener(this);
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device ID is also written into currentDateEditText, so the user can see which ID
        // will be sent.
        binding.currentDateEditText.setText(deviceid);
    }

    private void attemptLogin() {
        Util_ParseJson.hideKeyboard(LoginActivity.this);
        // Clears any earlier error mark on the field before the checks run again.
        binding.mobileNoEditText.setError(null);
        String username = binding.mobileNoEditText.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToast("Please Enter Mobile Number");
            return;
        }
        // Only the character count is checked: an entry of 9 or 11 characters stops here with a
        // toast.
        if (username.length() != 10) {
            showToast("Please Enter Valid 10 digit Mobile Number");
            return;
        }
        String mobileNo = binding.mobileNoEditText.getText().toString();

        // The request is sent only when Connectivity reports a network; otherwise a toast is shown
        // and nothing is queued.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            logincallMethod(mobileNo, deviceid);
        } else {
            showToast("No internet connection available");
        }
    }


    private void logincallMethod(String mobile, String mac) {
        Call<LoginResp> call = RetrofitClient.getMainIpClient().create(UserServices.class)
                .getlogin("API_PASSWORD_PLACEHOLDER", mobile, mac);
        // Hides the login button while the call is in flight so it can't be tapped again; both
        // callbacks restore it before doing anything else.
        showProgress(true);

        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
        // onResponse or onFailure back on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        LoginResp resModel = response.body();
                        // Login is accepted only when flag is exactly 1 and isActive equals "1"
                        // ignoring case. For example, flag 1 with isActive "0" shows the server's
                        // msg instead of signing in.
                        if (resModel.getFlag() == null || resModel.getFlag() != 1 || !resModel.getIsActive().equalsIgnoreCase("1")) {
                            showToast(resModel.getMsg());
                        } else {
                            // SplashActivity later reads the login flag, mobile and device ID back
                            // from this same PrefModel to re-check the session.
                            PrefModel prefModel = AppPref.getInstance().getModelInstance();
                            prefModel.setMobile(mobile);
                            prefModel.setDeviceId(mac);
                            prefModel.setUserName(resModel.getUserName());
                            prefModel.setAdmin(resModel.getIsAdmin());
                            prefModel.setLogin(true);
                            loginOrMain(true);
                        }
                    }
                } else {
                    // Non-2xx responses map 404 and 500 to specific toasts; any other code, such
                    // as 401, gets the generic message.
                    switch (response.code()) {
                        case 404:
                            showToast("404 - not found");
                            break;
                        case 500:
                            showToast("500 - server broken");
                            break;
                        default:
                            showToast("unknown error");
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<LoginResp> call, Throwable t) {
                // Network and conversion failures end up here; the button comes back so the user
                // can retry.
                showProgress(false);
                showToast("Something Went Wrong!");
            }
        });
    }

    void showProgress(boolean status) {
        if (status) {
            binding.pbLoader.setVisibility(View.VISIBLE);
            binding.login.setVisibility(View.GONE);
        } else {
            binding.pbLoader.setVisibility(View.GONE);
            binding.login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login) {
            attemptLogin();
        } else if (id == R.id.registerTextview) {
            startActivity(new Intent(this, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP together with finish() keeps this screen out of the back stack once
     * the next one opens.
     */
    private void loginOrMain(boolean isLogin) {
        Intent intent;
        if (isLogin)
            intent = new Intent(this, PlantListActivity.class);
        else
            intent = new Intent(this, LoginActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
