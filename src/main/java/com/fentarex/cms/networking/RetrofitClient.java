package com.fentarex.cms.networking;

import android.os.Handler;
import android.os.Looper;

import com.fentarex.cms.R;
import com.fentarex.cms.app.CMSApp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances with a Gson converter, one per base URL. The plant URL is passed on every call,
 * so a change of plant takes effect on the next request.
 */
public class RetrofitClient {

    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static synchronized Retrofit getClient(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers on the main thread, as Retrofit does by itself only on a Dalvik VM.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The cloud server (register, login, user's plants), whose base URL is the string resource
     * cloud_base_url.
     */
    public static Retrofit getMainIpClient() {
        return getClient(CMSApp.getInstance().getString(R.string.cloud_base_url));
    }
}
