/*
 * These Robolectric tests cover the splash, register, login, plant list and logout flows by
 * launching activities and typing and clicking through helpers from AppTestBase. Each test then
 * checks the toast, dialog, stored PrefModel or next started activity. Server replies arrive
 * asynchronously, so each check that depends on one goes through waitFor, while field checks made
 * before any request are asserted at once. The splash screen acts only after its delay, so each
 * test that uses it runs passSplashDelay right after launch. The HTTP error test puts Retrofit
 * clients aimed at a local JDK HttpServer into the app's client map, keyed by base URL, and
 * removes them in finally so later tests get the normal clients.
 */
package com.fentarex.cms;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.activities.PlantListActivity;
import com.fentarex.cms.prelogin.LoginActivity;
import com.fentarex.cms.prelogin.RegisterActivity;
import com.fentarex.cms.prelogin.SplashActivity;
import com.fentarex.cms.uitils.AppPref;
import com.fentarex.cms.uitils.PrefModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Retrofit;

/** Splash, register, log in, choose and switch a plant, log out, against the stand-in. */
public class PreLoginJobsTest extends AppTestBase {

    @Test
    public void splashWithoutStoredLoginOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        // Nothing has started yet because the splash only acts after its delay; peek reads the
        // queue without taking the intent off it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        passSplashDelay();
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashChecksStoredLoginWithServer() {
        // The login has to be stored before launch, because the splash reads it when its delay
        // ends.
        storeLogin("9876500003", "a1399c6a7a5eff27", "Sunil Pawar", "0");
        SplashActivity splash = launch(SplashActivity.class);
        passSplashDelay();
        // peek is used inside waitFor so the intent is still queued for started(), which takes it
        // off the queue.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(PlantListActivity.class.getName(), started(splash));

        // A stored login the server no longer knows (flag 0) goes to the login screen.
        storeLogin("9876500099", "a1049e680c0e4095", "Gone User", "0");
        SplashActivity again = launch(SplashActivity.class);
        passSplashDelay();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(again));
    }

    @Test
    public void registerChecksFieldsInOrderAndShowsServerMessage() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.registerTextview);
        RegisterActivity reg = (RegisterActivity) next(login);

        // Validation runs before any request, so these toasts can be asserted without waitFor, one
        // rule per click.
        type(reg, R.id.mobileNoEditText, "");
        type(reg, R.id.usernameEditText, "");
        click(reg, R.id.register);
        assertEquals("Please Enter Mobile Number", toast());
        // "98765" has five digits, so it fails the 10-digit check rather than the empty check.
        type(reg, R.id.mobileNoEditText, "98765");
        click(reg, R.id.register);
        assertEquals("Please Enter Valid 10 digit Mobile Number", toast());
        type(reg, R.id.mobileNoEditText, "9876500099");
        click(reg, R.id.register);
        assertEquals("Please Enter Username", toast());
        // "Ra" has two characters, one short of the three-character minimum.
        type(reg, R.id.usernameEditText, "Ra");
        click(reg, R.id.register);
        assertEquals("Please Enter Min 3 Char Username", toast());

        // Flag 1: the server's message in a dialog, the form stays filled.
        type(reg, R.id.usernameEditText, "Ravi Deshmukh");
        click(reg, R.id.register);
        // The registration reply is asynchronous, so the test waits for a dialog to appear.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Registered successfully. Contact admin for activation.", message(first));
        assertEquals("9876500099", text(reg, R.id.mobileNoEditText));
        first.dismiss();

        // Flag 0 (already registered): the message in a dialog, the form is cleared.
        click(reg, R.id.register);
        // Compares by identity, so this waits for a new dialog rather than the dismissed first
        // one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals("Mobile number 9876500099 is already registered", dialogMessage());
        assertEquals("", text(reg, R.id.mobileNoEditText));
        assertEquals("", text(reg, R.id.usernameEditText));

        // The new user is not active yet: login answers flag 0 with the server's message.
        click(reg, R.id.loginTextView);
        LoginActivity back = (LoginActivity) next(reg);
        type(back, R.id.mobileNoEditText, "9876500099");
        click(back, R.id.login);
        // Waits on the toast text itself, because the same check from the register screen is
        // asynchronous here.
        waitFor(() -> "Your account is not active. Contact admin.".equals(toast()));
        assertNull(shadowOf(back).peekNextStartedActivity());
    }

    @Test
    public void loginChecksNumberAndOpensPlantListWithUsersPlants() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login);
        assertEquals("Please Enter Mobile Number", toast());
        // "987650000" has nine digits.
        type(login, R.id.mobileNoEditText, "987650000");
        click(login, R.id.login);
        assertEquals("Please Enter Valid 10 digit Mobile Number", toast());

        type(login, R.id.mobileNoEditText, "9876500088");
        click(login, R.id.login);
        waitFor(() -> "Mobile number not registered".equals(toast()));
        // After the not-registered reply, the login button is still shown.
        assertTrue(shown(login.findViewById(R.id.login)));
        type(login, R.id.mobileNoEditText, "9876500004");
        click(login, R.id.login);
        waitFor(() -> "Your account is not active. Contact admin.".equals(toast()));
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.mobileNoEditText, "9876500002");
        click(login, R.id.login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PrefModel pref = AppPref.getInstance().getModelInstance();
        assertTrue(pref.isLogin());
        assertEquals("9876500002", pref.getMobile());
        assertEquals("Zarina Shaikh", pref.getUserName());
        // This user's stored admin flag is "2".
        assertEquals("2", pref.isAdmin());

        PlantListActivity list = (PlantListActivity) next(login);
        // Waits until exactly one row is shown; this user has one plant.
        RecyclerView rows = waitForRows(list, 1);
        assertEquals("Shirur Sugar Works", allText(rows).trim());
    }

    @Test
    public void choosingPlantStoresItFetchesSeasonAndOpensHome() {
        storeLogin("9876500003", "a1399c6a7a5eff27", "Sunil Pawar", "0");
        PlantListActivity list = launch(PlantListActivity.class);
        // User 9876500003 has two plants, and the first row holds plant id "1".
        waitForRows(list, 2).getChildAt(0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        PrefModel pref = AppPref.getInstance().getModelInstance();
        assertTrue(pref.isPlantSelected());
        assertEquals("1", pref.getPlantItemModel().getPlantId());
        assertEquals("2026-27", pref.getSeason());
        assertEquals("01-Oct-26", pref.getStartDate());
        assertEquals("30-Sep-27", pref.getEndDate());
        // Only checked for non-null, since the value is the server's current date.
        assertNotNull(pref.getCdt());
        HomeActivity home = (HomeActivity) next(list);
        // idle() runs Home's pending main-looper work before its views are read.
        idle();
        // The title upper-cases the plant name: "Shirur Sugar Works" becomes "HOME (SHIRUR SUGAR
        // WORKS)".
        assertEquals("HOME (SHIRUR SUGAR WORKS)", text(home, R.id.nav_title));
        assertEquals("Season : 2026-27", text(home, R.id.currentSeasonEditText));
    }

    @Test
    public void plantListMenuItemClearsDataAndReturnsToLogin() {
        storeLogin("9876500003", "a1399c6a7a5eff27", "Sunil Pawar", "0");
        PlantListActivity list = launch(PlantListActivity.class);
        waitForRows(list, 2);
        // clickMenuItem returns true only when the activity handled the item with id modify_ip.
        assertTrue(shadowOf(list).clickMenuItem(R.id.modify_ip));
        assertEquals(LoginActivity.class.getName(), started(list));
        PrefModel pref = AppPref.getInstance().getModelInstance();
        assertFalse(pref.isLogin());
        // Clearing the data also resets the stored mobile number to null.
        assertNull(pref.getMobile());
    }

    @Test
    public void backOnHomeSwitchesPlantAndLaterCallsGoToIt() {
        HomeActivity home = launchHome("9876500001", "Anand Kulkarni", "1");
        idle();
        // Back on Home opens the plant list, so the user can switch plants.
        home.onBackPressed();
        PlantListActivity list = (PlantListActivity) next(home);
        RecyclerView rows = waitForRows(list, 2);
        assertEquals("Baramati Cane Mill", text(rows.getChildAt(1), R.id.tvPlatName));
        // The second row is plant 2; choosing it makes it the plant for later calls.
        rows.getChildAt(1).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        HomeActivity home2 = (HomeActivity) next(list);
        idle();
        assertEquals("HOME (BARAMATI CANE MILL)", text(home2, R.id.nav_title));

        // Plant 2's own farmers answer the search: "Sopan" there is Sopan Kale only.
        drawer(home2, R.id.search_farmer);
        // The search result proves the request went to the newly chosen plant.
        type(home2, R.id.et_search_bar, "Sopan");
        click(home2, R.id.btn_search);
        RecyclerView farmers = home2.findViewById(R.id.rv_farmers);
        waitFor(() -> farmers.getChildCount() > 0);
        assertEquals("Sopan Kale", allText(farmers).trim());
    }

    @Test
    public void logoutFromDrawerEndsOnLoginScreen() {
        HomeActivity home = launchHome("9876500003", "Sunil Pawar", "0");
        idle();
        drawer(home, R.id.nav_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // Pressing the positive button confirms logout; idle() lets the resulting start of the
        // splash happen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity splash = next(home);
        assertTrue(splash instanceof SplashActivity);
        // The stored login has been cleared, so this splash goes to the login screen.
        passSplashDelay();
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    @Test
    public void httpErrorsShowTheirMessages() throws Exception {
        // AtomicInteger is used because the handler runs on the server's thread while the test
        // changes the status between requests.
        AtomicInteger status = new AtomicInteger(404);
        // Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // A length of -1 sends the status with no response body.
            ex.sendResponseHeaders(status.get(), -1);
            ex.close();
        });
        http.start();
        // Cached clients of the app's base URLs are pointed at the broken server.
        Map<String, Retrofit> clients = clients();
        Retrofit broken = clientOf(http);
        String cloud = context().getString(R.string.cloud_base_url);
        // Map keys must equal the base URL string exactly, including the trailing slash, or the
        // broken client is never looked up.
        String plant2 = "http://127.0.0.1:8082/";
        // Only plant 2 is broken at first, so the cloud still serves the login check and the plant
        // rows.
        clients.put(plant2, broken);
        try {
            // The season comes from the chosen plant's server: plant 2's fails, so Home does not open.
            storeLogin("9876500003", "a1399c6a7a5eff27", "Sunil Pawar", "0");
            PlantListActivity list = launch(PlantListActivity.class);
            // Row index 1 is plant 2, so its season request reaches the broken server.
            waitForRows(list, 2).getChildAt(1).performClick();
            waitFor(() -> "No Data Received".equals(text(list, R.id.id_response_message)));
            assertNull(shadowOf(list).peekNextStartedActivity());

            // The cloud is broken only now, after the plant list has loaded its rows from it.
            clients.put(cloud, broken);
            LoginActivity login = launch(LoginActivity.class);
            type(login, R.id.mobileNoEditText, "9876500003");
            click(login, R.id.login);
            // The first request gets 404; the same client then gets 500 once the status changes.
            waitFor(() -> "404 - not found".equals(toast()));
            status.set(500);
            click(login, R.id.login);
            waitFor(() -> "500 - server broken".equals(toast()));
            assertNull(shadowOf(login).peekNextStartedActivity());

            // The splash stays open with its toast.
            SplashActivity splash = launch(SplashActivity.class);
            passSplashDelay();
            // The splash toast shows only the text, without the status code that the login toast
            // includes.
            waitFor(() -> "server broken".equals(toast()));
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            // Removing both entries returns later tests to the app's own clients; stop(0) shuts
            // the server down without waiting.
            clients.remove(cloud);
            clients.remove(plant2);
            http.stop(0);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void passSplashDelay() {
        // Advances the main looper's clock by three seconds, running the splash's delayed post
        // along with anything else due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when no activity was started, so assertEquals fails with a null class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the drawer with the toolbar's menu button and taps an item in it. */
    private static void drawer(HomeActivity home, int item) {
        // android.R.id.home is the id of the toolbar's navigation button.
        shadowOf(home).clickMenuItem(android.R.id.home);
        idle();
        pickDrawerItem(home, item);
    }

    private static RecyclerView waitForRows(Activity activity, int count) {
        RecyclerView rows = activity.findViewById(R.id.rv_plant_list);
        // Waits for an exact count, not a minimum.
        waitFor(() -> rows.getChildCount() == count);
        return rows;
    }
}
