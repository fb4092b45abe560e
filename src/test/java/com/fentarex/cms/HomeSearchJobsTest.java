/*
 * Robolectric tests that drive HomeActivity through its home page, drawer, bottom bar, farmer
 * search and farmer details, and check the text the app shows for each server answer. Each test
 * starts from home(), which launches Home for a stored user and plant, idles, and then returns the
 * activity. Helpers tap views and read their text back. drawFrames must follow any drawer change,
 * because the drawer's slide moves only while frames are drawn. One test serves 503 answers from
 * its own HttpServer on a free port, and another holds every answer with a latch until Home has
 * been destroyed.
 */
package com.fentarex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.activities.FarmerDetailsActivity;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.activities.PlantListActivity;
import com.fentarex.cms.fragment.ApprovedListFragment;
import com.fentarex.cms.fragment.CaneFragment;
import com.fentarex.cms.fragment.HOCountFragment;
import com.fentarex.cms.fragment.HomeFragment;
import com.fentarex.cms.fragment.SearchFarmerFragment;
import com.fentarex.cms.fragment.VillageSurveyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Home dashboard, surveyed area, farmer search and farmer details, against the stand-in. */
public class HomeSearchJobsTest extends AppTestBase {

    /**
     * Plant 1 is always "Shirur Sugar Works", so that name reaches the toolbar title in upper
     * case; only the user and the server port vary between callers.
     */
    private static HomeActivity home(String mobile, String name, String role, String port) {
        HomeActivity home = launchHome(mobile, name, role, plantItem("1", "Shirur Sugar Works", port));
        // Idling lets the first fragments attach before a caller looks them up in the container.
        idle();
        return home;
    }

    /**
     * A role "0" user on port 8081; the expected names, village, season and farmers in the tests
     * below are what that server answers for this user.
     */
    private static HomeActivity staffHome() {
        return home("9876500003", "Sunil Pawar", "0", "8081");
    }

    private static Fragment shownFragment(HomeActivity home) {
        // Idles first so that a fragment transaction started by the last click has run; without it
        // the lookup could return the fragment that was shown before.
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void drawerItem(HomeActivity home, int id) {
        // Picking an item closes the drawer, and that slide only finishes once frames are drawn.
        pickDrawerItem(home, id);
        drawFrames(home);
    }

    private static void bottomItem(HomeActivity home, int id) {
        // The menu item's view is found inside the bar by the item id and clicked as a user would
        // tap it.
        BottomNavigationView bar = home.findViewById(R.id.navigation);
        bar.findViewById(id).performClick();
        idle();
    }

    /** The toolbar's navigation (menu) icon. */
    private static void toolbarIcon(HomeActivity home) {
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        // The icon is found by type: the first direct child of the toolbar that is an ImageButton
        // is clicked. If there is none, the AssertionError below is thrown.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                drawFrames(home);
                return;
            }
        }
        throw new AssertionError("no navigation icon");
    }

    /** Lets the drawer's slide run: its scroller moves on drawn frames. */
    private static void drawFrames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // One bitmap sized to the laid-out decor view is reused for every frame; a zero width or
        // height would make createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 25 rounds of 30 ms give the main looper 750 ms of clock, with a draw after each step.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            root.draw(new Canvas(frame));
        }
    }

    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Values come back in the order laidOutRows gives the rows, so assertions on lists of
        // names check the display order too.
        for (View row : laidOutRows(list)) {
            out.add(text(row, id));
        }
        return out;
    }

    private static SearchFarmerFragment search(HomeActivity home, String term) {
        SearchFarmerFragment f = (SearchFarmerFragment) shownFragment(home);
        ((EditText) f.getView().findViewById(R.id.et_search_bar)).setText(term);
        f.getView().findViewById(R.id.btn_search).performClick();
        return f;
    }

    private static List<String> farmers(SearchFarmerFragment f) {
        RecyclerView list = f.getView().findViewById(R.id.rv_farmers);
        // Both conditions are needed: the adapter is set when the answer arrives, and the list
        // must also be visible before its rows are read.
        waitFor(() -> list.getAdapter() != null && list.isShown());
        return rows(list, R.id.tv_farmer_name);
    }

    /** Taps a farmer's row; the extra crosses a parcel, as between processes. */
    private static FarmerDetailsActivity open(HomeActivity home, SearchFarmerFragment f, int row) {
        RecyclerView list = f.getView().findViewById(R.id.rv_farmers);
        // row is a child index of the RecyclerView, which is a laid-out position rather than an
        // adapter position.
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FarmerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Parcel p = Parcel.obtain();
        // Writing the intent out and reading it back makes any extra that cannot be parcelled fail
        // here.
        intent.writeToParcel(p, 0);
        // Rewinds to the start; reading from the write position would find nothing.
        p.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // setup() takes the details activity through create, start and resume, so its fields are
        // filled before the caller reads them.
        return Robolectric.buildActivity(FarmerDetailsActivity.class, sent).setup().get();
    }

    @Test
    public void homeShowsHeaderTitleTabsDrawerAndBack() {
        HomeActivity home = staffHome();
        HomeFragment fragment = (HomeFragment) shownFragment(home);
        View v = fragment.getView();
        // The header date is today's date in dd MMM yyyy form, so it is formatted at run time
        // rather than fixed.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(v, R.id.dateTextView));
        assertEquals("Welcome Sunil Pawar", text(v, R.id.userNameTextView));
        assertEquals("Season : 2026-27", text(v, R.id.currentSeasonEditText));
        assertEquals("HOME (SHIRUR SUGAR WORKS)", text(home.findViewById(R.id.toolbar), R.id.nav_title));

        TabLayout tabs = v.findViewById(R.id.tabLayout1);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Surveyed Area", tabs.getTabAt(0).getText().toString());
        assertEquals("HO Generated", tabs.getTabAt(1).getText().toString());
        assertEquals("Approved List", tabs.getTabAt(2).getText().toString());
        // Every child page must have a view, meaning all three pages are created together; their
        // order in the fragment manager is not checked.
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            assertNotNull(page.getView());
            pages.add(page.getClass());
        }
        assertTrue(pages.containsAll(List.of(VillageSurveyFragment.class, HOCountFragment.class, ApprovedListFragment.class)));

        DrawerLayout drawer = home.findViewById(R.id.activity_main_drawer);
        toolbarIcon(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        drawerItem(home, R.id.search_farmer);
        assertTrue(shownFragment(home) instanceof SearchFarmerFragment);
        // The first Back only leaves the search page for Home and starts no activity.
        home.onBackPressed();
        assertTrue(shownFragment(home) instanceof HomeFragment);
        assertNull(shadowOf(home).getNextStartedActivity());

        // A second Back, from Home itself, starts PlantListActivity and finishes Home.
        home.onBackPressed();
        assertEquals(PlantListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void surveyedAreaListsVillageAcres() {
        HomeActivity home = staffHome();
        // Index 0 of the home page's child fragments is taken to be the Surveyed Area page.
        VillageSurveyFragment page = (VillageSurveyFragment) ((HomeFragment) shownFragment(home)).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // This user has a single surveyed village, Karde, with 3.5 acres.
        assertEquals(List.of("Karde"), rows(list, R.id.nameOfVillageTextView));
        assertEquals(List.of("3.5 Acres"), rows(list, R.id.surveyCountTextView));
        assertFalse(shown(page.getView().findViewById(R.id.noRecords)));
    }

    @Test
    public void farmerSearchListsMatchesAndOpensDetails() {
        HomeActivity home = staffHome();
        drawerItem(home, R.id.search_farmer);
        SearchFarmerFragment f = search(home, "Sopan");
        // "Sopan" matches by prefix as well, so "Sopanrao Gaikwad" is listed after "Sopan Patil".
        assertEquals(List.of("Sopan Patil", "Sopanrao Gaikwad"), farmers(f));

        // Row 0 is Sopan Patil, farmer F0001, whose details are checked field by field below.
        View d = open(home, f, 0).getWindow().getDecorView();
        assertEquals("F0001", text(d, R.id.et_farmer_code));
        assertEquals("Sopan Patil", text(d, R.id.et_farmer_name));
        assertEquals("Shirur", text(d, R.id.et_circle_name));
        assertEquals("Karde", text(d, R.id.et_village_code));
        assertEquals("State Bank of India", text(d, R.id.et_bank_name));
        assertEquals("30012345678", text(d, R.id.et_acc_no));
        assertEquals("123412341234", text(d, R.id.et_aadhr_number));
        assertEquals("18", text(d, R.id.et_nearest_distence));
    }

    /** Back closes an open drawer first; the drawer's and the bottom bar's Home entries reload Home. */
    @Test
    public void homeNavigationBranches() {
        HomeActivity home = staffHome();
        DrawerLayout drawer = home.findViewById(R.id.activity_main_drawer);
        toolbarIcon(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back only closes it: the fragment stays Home and no activity
        // starts.
        home.onBackPressed();
        drawFrames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shownFragment(home) instanceof HomeFragment);
        assertNull(shadowOf(home).getNextStartedActivity());

        bottomItem(home, R.id.navigation_cane);
        assertTrue(shownFragment(home) instanceof CaneFragment);
        // Coming back from the cane form through the bottom bar shows a HomeFragment again.
        bottomItem(home, R.id.navigation_home);
        assertTrue(shownFragment(home) instanceof HomeFragment);

        drawerItem(home, R.id.search_farmer);
        // The drawer's Home entry also resets the toolbar title from the search page back to
        // Home's.
        drawerItem(home, R.id.nav_home);
        assertTrue(shownFragment(home) instanceof HomeFragment);
        assertEquals("HOME (SHIRUR SUGAR WORKS)", text(home.findViewById(R.id.toolbar), R.id.nav_title));
    }

    /** No surveyed plots: flag 0 shows the no-records text and no list. */
    @Test
    public void surveyedAreaWithoutPlotsShowsNoRecords() {
        // A role "2" user on the same server, who has no surveyed plots.
        HomeActivity home = home("9876500002", "Zarina Shaikh", "2", "8081");
        VillageSurveyFragment page = (VillageSurveyFragment) ((HomeFragment) shownFragment(home)).getChildFragmentManager().getFragments().get(0);
        TextView none = page.getView().findViewById(R.id.noRecords);
        waitFor(() -> none.isShown());
        assertEquals(context().getString(R.string.norecords), none.getText().toString());
        // A null adapter shows that the list was never filled.
        assertNull(((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void answersArrivingAfterHomeWasLeftAreDropped() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        servePlant1("", "null", hold);                          // every call: 200 with no body, once released
        storeLogin("9876500003", "a1399c6a7a5eff27", "Sunil Pawar", "0");
        storePlant(plantItem("1", "Shirur Sugar Works", "8081"), "2026-27", "01-Oct-26", "01-Oct-26", "30-Sep-27");
        // Home is built directly rather than through home(), so no idling happens and its pages'
        // requests are still held when Back is pressed.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().onBackPressed();                             // Back from Home, before its pages have their answers
        assertEquals(PlantListActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // Home is destroyed before the latch opens, so every held answer arrives after its screen
        // is gone.
        home.pause().stop().destroy();
        hold.countDown();
        // The test has no assertion after this point; it passes when the late answers are handled
        // without throwing.
        settle();
    }

    /** Fewer than 4 characters sends nothing; 4 are enough; no match gives the server's message; "N/A" for no Aadhaar. */
    @Test
    public void farmerSearchRules() {
        HomeActivity home = staffHome();
        drawerItem(home, R.id.search_farmer);
        SearchFarmerFragment f = search(home, "Kis");
        // Three characters only raise this toast (with its trailing space), and the loader below
        // stays hidden because no search is sent.
        assertEquals("Enter min 4 characters ", toast());
        assertFalse(shown(f.getView().findViewById(R.id.shimmer_view_container)));

        search(home, "Kisa");
        assertEquals(List.of("Kisan Jadhav"), farmers(f));

        search(home, "Zzzz");
        // No match is reported by a toast carrying the server's message, which arrives later,
        // hence waitFor.
        waitFor(() -> "No farmer found".equals(toast()));

        search(home, "Shinde");
        assertEquals(List.of("Dnyaneshwar Shinde"), farmers(f));
        View d = open(home, f, 0).getWindow().getDecorView();
        // Dnyaneshwar Shinde has no Aadhaar number, which the details screen shows as "N/A".
        assertEquals("N/A", text(d, R.id.et_aadhr_number));
    }

    /** An HTTP error shows the error dialog with the body's "error", or UNKNOWN ERROR when unreadable. */
    @Test
    public void farmerSearchServerErrorShowsDialog() throws Exception {
        // A one-element array lets the handler lambda read a body that the test replaces later.
        String[] body = {"{\"error\": \"Farmer register is offline\"}"};
        // Port 0 makes the system choose a free port, which is read back through getAddress() when
        // Home is launched.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // Every request gets status 503 with the current body and its exact byte length.
            ex.sendResponseHeaders(503, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            HomeActivity home = home("9876500003", "Sunil Pawar", "0", String.valueOf(server.getAddress().getPort()));
            drawerItem(home, R.id.search_farmer);
            search(home, "Sopan");
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Farmer register is offline", errorDialogMessage());

            // The first dialog is dismissed so that the waitFor below is only satisfied when the
            // second search shows a dialog again.
            ShadowDialog.getLatestDialog().dismiss();
            // A body that is not JSON has no readable "error", so the dialog falls back to UNKNOWN
            // ERROR.
            body[0] = "<html>Bad gateway</html>";
            search(home, "Sopan");
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            assertEquals("UNKNOWN ERROR", errorDialogMessage());
        } finally {
            // stop(0) closes the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }

    private static String errorDialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The title is checked through AppCompat's alertTitle id, so the dialog must be an
        // AppCompat alert; the message text is returned.
        assertEquals("ERROR", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
