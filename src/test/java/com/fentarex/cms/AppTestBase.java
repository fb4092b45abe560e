package com.fentarex.cms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fentarex.cms.model.PlantItemModel;
import com.fentarex.cms.uitils.AppPref;
import com.fentarex.cms.uitils.PrefModel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared set-up: the stand-in servers in-process, a fresh store and fresh stored preferences per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @Before
    public void freshState() throws Exception {
        server = StandInServer.start(Paths.get("stubs/seed.json"));
        server.reset();
        // AppPref is a process-wide singleton; each Robolectric test has a new application.
        Field instance = AppPref.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Stores a login the way LoginActivity does (mobile, device id, name, role, isLogin). */
    protected static void storeLogin(String mobile, String deviceId, String userName, String role) {
        PrefModel pref = AppPref.getInstance().getModelInstance();
        pref.setMobile(mobile);
        pref.setDeviceId(deviceId);
        pref.setUserName(userName);
        pref.setAdmin(role);
        pref.setLogin(true);
        AppPref.getInstance().setPref(pref);
    }

    /** Stores the chosen plant and its season the way PlantListActivity does. */
    protected static void storePlant(PlantItemModel plant, String season, String cdt, String start, String end) {
        PrefModel pref = AppPref.getInstance().getModelInstance();
        pref.setPlantItemModel(plant);
        pref.setPlantSelected(true);
        pref.setSeason(season);
        pref.setCdt(cdt);
        pref.setStartDate(start);
        pref.setEndDate(end);
        AppPref.getInstance().setPref(pref);
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds: Retrofit posts answers to it from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean shown(View v) {
        return v != null && v.isShown();
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
