/*
 * Registers a new user from a mobile number, a username and the device ID. initAttributes wires
 * the two clicks and shows ANDROID_ID. A register click runs attemptRegister, which validates both
 * fields and connectivity before registerCallMethod sends the request asynchronously. The server's
 * message is shown in a dialog for every successful response, and the form is cleared only when
 * flag isn't 1. The login link returns to LoginActivity and finishes this screen.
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
import com.fentarex.cms.app.BaseActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.databinding.ActivityRegisterBinding;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ANDROID_ID, read once in initAttributes and sent as the device identifier in the register
     * request.
     */
    private String deviceid;
    private ActivityRegisterBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initAttributes();
    }


    private void initAttributes() {
        binding.loginTextView.setOnClickListener(this);
        binding.register.setOnClickListener(this);
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        binding.tilDeviceId.setText(deviceid);
    }

    private void attemptRegister() {
        Util_ParseJson.hideKeyboard(RegisterActivity.this);
        String username = binding.usernameEditText.getText().toString();
        String mobileNo = binding.mobileNoEditText.getText().toString();
        // Checks run in a fixed order with the mobile number first, so a blank number and a blank
        // username together report only the number.
        if (TextUtils.isEmpty(mobileNo)) {
            showToast("Please Enter Mobile Number");
            return;
        }
        // Any entry other than exactly 10 characters, such as 9 or 11, stops here.
        if (mobileNo.length() != 10) {
            showToast("Please Enter Valid 10 digit Mobile Number");
            return;
        }
        if (TextUtils.isEmpty(username)) {
            showToast("Please Enter Username");
            return;
        }
        // Usernames of 1 or 2 characters are rejected; 3 or more pass.
        if (username.length() < 3) {
            showToast("Please Enter Min 3 Char Username");
            return;
        }
        // Without a network only a toast appears and no request is built.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            registerCallMethod();
        } else {
            showToast("No internet connection available");
        }
    }


    @Override
    public void onClick(View v) {
        // Each case ends with a break after its block, so the login link and the register button
        // never fall through into each other.
        switch (v.getId()) {
            case R.id.loginTextView: {
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
            break;
            case R.id.register: {
                attemptRegister();
            }
            break;
        }
    }

    private void registerCallMethod() {
        // The fields are read again from the views. They match what attemptRegister just validated,
        // because both run in the same click on the main thread.
        Call<CommonResp> call = RetrofitClient.getMainIpClient().create(UserServices.class)
                .getRegisterAPI("API_PASSWORD_PLACEHOLDER", binding.mobileNoEditText.getText().toString(),
                deviceid, binding.usernameEditText.getText().toString());
        // Hides the register button during the request so a second tap can't send a duplicate;
        // both callbacks call showLoading(false) first.
        showLoading(true);
        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                showLoading(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp resModel = response.body();
                        // Flag 1 leaves the entered values in place; any other flag clears both
                        // fields first. Either way the dialog shows the server's msg text.
                        if (resModel.getFlag() == 1) {
                            Util.showDialog(resModel.getMsg(), RegisterActivity.this);
                        } else {
                            binding.mobileNoEditText.setText("");
                            binding.usernameEditText.setText("");
                            Util.showDialog(resModel.getMsg(), RegisterActivity.this);
                        }
                    }
                } else {
                    // 404 and 500 get specific toasts; any other non-2xx code, such as 403, gets
                    // the generic message.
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
            public void onFailure(Call<CommonResp> call, Throwable t) {
                // Network and conversion failures end up here; the button is restored so the user
                // can try again.
                showLoading(false);
                showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Swaps the register button and the progress loader: true shows the loader, false brings the
     * button back.
     */
    void showLoading(boolean status) {
        if (status) {
            binding.pbLoader.setVisibility(View.VISIBLE);
            binding.register.setVisibility(View.GONE);
        } else {
            binding.pbLoader.setVisibility(View.GONE);
            binding.register.setVisibility(View.VISIBLE);
        }
    }
}
