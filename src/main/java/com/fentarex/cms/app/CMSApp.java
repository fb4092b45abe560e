/*
 * Keeps a static reference to the running Application. getInstance returns null until onCreate has
 * run.
 */
package com.fentarex.cms.app;

import android.app.Application;

public class CMSApp extends Application {
    private static CMSApp mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

    }

    public static CMSApp getInstance() {
        return mInstance;
    }
}
