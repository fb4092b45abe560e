package com.fentarex.cms;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.model.PlantItemModel;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.uitils.AppPref;
import com.fentarex.cms.uitils.PrefModel;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInServer;

/** Shared set-up: the stand-in servers in-process, a fresh store and fresh stored preferences per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PLANT1 = "http://127.0.0.1:8081/";
    private static final List<HttpServer> plant1Proxies = new ArrayList<>();

    @Before
    public void freshState() throws Exception {
        StandInServer.start(Paths.get("stubs/seed.json"));
        // AppPref is a process-wide singleton; each Robolectric test has a new application.
        Field instance = AppPref.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopPlant1Proxies() throws ReflectiveOperationException {
        restorePlant1();
        plant1Proxies.forEach(proxy -> proxy.stop(0));
        plant1Proxies.clear();
    }

    /**
     * From now on the app reaches plant 1 through an in-test server on 127.0.0.1: a call whose path contains
     * {@code path} waits for {@code hold} (when not null) and gets {@code answer}, a 200 body or the bare status
     * "500"; every other call is passed on to the stand-in.
     */
    protected static void servePlant1(String path, String answer, CountDownLatch hold) throws Exception {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.setExecutor(Executors.newCachedThreadPool());
        proxy.createContext("/", ex -> {
            String uri = ex.getRequestURI().toString();
            int status;
            byte[] body;
            if (uri.contains(path)) {
                try {
                    if (hold != null) {
                        hold.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                status = answer.equals("500") ? 500 : 200;
                body = status == 500 ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            } else {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081" + uri).openConnection();
                status = c.getResponseCode();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    body = in.readAllBytes();
                }
            }
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        plant1Proxies.add(proxy);
        clients().put(PLANT1, clientOf(proxy));
    }

    /** A client for an in-test server, built as RetrofitClient builds its own. */
    protected static Retrofit clientOf(HttpServer http) {
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    /** The app reaches plant 1 straight again. */
    protected static void restorePlant1() throws ReflectiveOperationException {
        clients().remove(PLANT1);
    }

    /** RetrofitClient's cached clients, one per base URL. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Retrofit> clients() throws ReflectiveOperationException {
        Field field = RetrofitClient.class.getDeclaredField("clients");
        field.setAccessible(true);
        return (Map<String, Retrofit>) field.get(null);
    }

    /** Runs the main looper until no call to plant 1 is in flight (answers may start further calls). */
    protected static void settle() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(PLANT1).callFactory();
        do {
            waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            idle();
        } while (client.dispatcher().runningCallsCount() > 0);
    }

    /**
     * Drags down on a pull-to-refresh layout as a finger would. The layout calls its listener when its
     * spinner's settling animation ends, which a device sees on a drawn frame; Robolectric draws no frames,
     * so the end of that animation is delivered to the spinner here.
     */
    protected static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue(layout.isRefreshing());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(layout.getChildAt(i));
            }
        }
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

    /** A seed plant of the stand-in, served on 127.0.0.1 at port. */
    protected static PlantItemModel plantItem(String id, String name, String port) {
        PlantItemModel plant = new PlantItemModel();
        plant.setPlantId(id);
        plant.setPlantName(name);
        plant.setStaticIp("127.0.0.1");
        plant.setPort(port);
        return plant;
    }

    /** Logs in as given (device id ending in the mobile's last digit) on seed plant 1 and opens Home. */
    protected static HomeActivity launchHome(String mobile, String name, String role) {
        return launchHome(mobile, name, role, plantItem("1", "Shirur Sugar Works", "8081"));
    }

    /** Logs in as given on plant, season 2026-27 (01-Oct-26 to 30-Sep-27), and opens Home. */
    protected static HomeActivity launchHome(String mobile, String name, String role, PlantItemModel plant) {
        storeLogin(mobile, "a1b2c3d4e5f6000" + mobile.charAt(9), name, role);
        storePlant(plant, "2026-27", "01-Oct-26", "01-Oct-26", "30-Sep-27");
        return launch(HomeActivity.class);
    }

    /** Calls the stand-in's plant 1 straight, as another user's app would, and returns its answer. */
    protected static String callPlant1(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/cms/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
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

    /** Picks a drawer entry as its tap does, without the drawer's slide; true when Home handled it. */
    protected static boolean pickDrawerItem(HomeActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        boolean handled = nav.getMenu().performIdentifierAction(item, 0);
        idle();
        return handled;
    }

    /** Taps a view by id, which must be shown, as a user would. */
    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("not shown: " + root.getResources().getResourceEntryName(id), shown(v));
        v.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    protected static void type(Activity activity, int id, String value) {
        type(activity.getWindow().getDecorView(), id, value);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of all text views under view, each followed by a line break. */
    protected static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(allText(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The rows of a list, all laid out at 1080 pixels wide. */
    protected static List<View> laidOutRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The text of the latest toast; the app's toasts carry a custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    protected static String message(Dialog dialog) {
        return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
    }

    /** The message of the latest alert dialog. */
    protected static String dialogMessage() {
        return message(ShadowAlertDialog.getLatestAlertDialog());
    }
}
