/*
 * Drives the allocation screens through the real fragments and the plant 1 server, checking lists,
 * pickers, toasts and server dialogs. Each test first calls open, which launches Home once as
 * admin and stores the activity in home and the opened fragment's root view in screen. The helpers
 * view, click, rows and clickDelete all read from screen, so open must run before them. Answers
 * come back later than the tap, so each list or dialog check goes through waitFor. A dialog count
 * taken before a tap tells the new dialog apart from those already shown.
 */
package com.fentarex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.fragment.HomeFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Circle and village allocation and their modification, reached from Home's drawer. */
@Config(qualifiers = "w360dp-h640dp")   // a phone's screen: the lists sit below the form
public class AllocationJobsTest extends AppTestBase {
    /**
     * Ten digits, so it passes the length check that the nine-digit number in assertToasts fails.
     */
    private static final String STAFF = "9876500003";      // plant 1: circle C01 Shirur, village V101 Karde

    /**
     * Created on the first open and reused, so every screen opened in one test shares this
     * activity and its back stack.
     */
    private HomeActivity home;
    /**
     * Root view of the fragment opened last; each open replaces it, so lookups after opening
     * another screen hit the new one.
     */
    private View screen;

    // ---------------------------------------------------------------- one test per job

    @Test
    public void circleAllocationAllotsThePickedCircle() {
        open(R.id.nav_circle_alloc);
        waitFor(() -> !shown(view(R.id.progressBar_Loading)));   // all circles of the plant loaded
        type(screen, R.id.mobileNoEditText, STAFF);
        click(R.id.ib_get_allocated_circles);
        waitFor(() -> rows(R.id.recyclerView).equals(List.of("Shirur")));

        // The circle field opens a picker dialog instead of taking typed text; as the last dialog
        // shown, the picker is latestDialog.
        click(R.id.circleEditText);
        AlertDialog picker = latestDialog();
        // Picker entries are upper case ("SHIRUR") while allotted rows are title case ("Shirur"),
        // so the two lists are checked against different strings.
        assertEquals(List.of("SHIRUR", "NHAVARA"), rows(picker.findViewById(R.id.recyclerView)));
        // Row 1 is NHAVARA, the circle not yet allotted; the field then shows the picker's
        // upper-case text.
        clickRow(picker.findViewById(R.id.recyclerView), 1);
        assertEquals("NHAVARA", text(screen, R.id.circleEditText));

        // Counting dialogs before the tap lets the wait below tell the server's answer apart from
        // the picker already shown.
        int before = dialogs();
        click(R.id.createBtn);
        waitFor(() -> dialogs() > before);
        assertEquals("Circle Nhavara allotted to " + STAFF, message(latestDialog()));
        // After success the list reloads with the new circle appended, and the circle field is
        // emptied for the next pick.
        waitFor(() -> rows(R.id.recyclerView).equals(List.of("Shirur", "Nhavara")));
        assertEquals("", text(screen, R.id.circleEditText));
    }

    @Test
    public void villageAllocationAllotsAVillageOfTheMobilesCircle() {
        open(R.id.nav_village_alloc);
        type(screen, R.id.mobileNoEditText, STAFF);
        click(R.id.btn_get_records);
        // The circle field is enabled only once the mobile's records have loaded, so both
        // conditions are awaited together.
        waitFor(() -> view(R.id.circleEditText).isEnabled() && rows(R.id.recyclerView).equals(List.of("Karde")));
        assertTrue(shown(view(R.id.allocatedTextView)));

        click(R.id.circleEditText);                              // only the mobile's circles
        AlertDialog circles = latestDialog();
        assertEquals(List.of("SHIRUR"), rows(circles.findViewById(R.id.recyclerView)));
        clickRow(circles.findViewById(R.id.recyclerView), 0);
        // Picking a circle enables the village field, which then offers only that circle's
        // villages.
        waitFor(() -> view(R.id.villageEditText).isEnabled());

        click(R.id.villageEditText);                             // only that circle's villages
        AlertDialog villages = latestDialog();
        assertEquals(List.of("KARDE", "RANJANGAON"), rows(villages.findViewById(R.id.recyclerView)));
        // Row 1 is Ranjangaon, the village not yet allotted.
        clickRow(villages.findViewById(R.id.recyclerView), 1);

        int before = dialogs();
        click(R.id.createBtn);
        waitFor(() -> dialogs() > before);
        assertEquals("Village Ranjangaon allotted to " + STAFF, message(latestDialog()));
        // A successful allotment resets the form: the mobile is cleared and the circle field
        // disabled, so a new lookup must come before the next allotment.
        assertEquals("", text(screen, R.id.mobileNoEditText));
        assertFalse(view(R.id.circleEditText).isEnabled());

        type(screen, R.id.mobileNoEditText, STAFF);              // the server now holds it
        click(R.id.btn_get_records);
        waitFor(() -> rows(R.id.recyclerView).equals(List.of("Karde", "Ranjangaon")));
    }

    @Test
    public void modifyCircleDeletesTheAllotment() {
        open(R.id.nav_modify_circle_alloc);
        type(screen, R.id.mobileNoEditText, STAFF);
        click(R.id.btn_get_records);
        waitFor(() -> rows(R.id.recyclerView).equals(List.of("Shirur")));

        int before = dialogs();
        // Deletes row 0, Shirur, the only allotted circle.
        clickDelete();
        waitFor(() -> dialogs() >= before + 2);                  // server message, then the emptied list
        // Index before is the first dialog shown after the tap and before + 1 the second, so this
        // checks their order too.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("Circle Shirur removed from " + STAFF, message(shown.get(before)));
        // The expected text is read from the norecords resource, so the test follows that string.
        assertEquals(home.getString(R.string.norecords), message(shown.get(before + 1)));
        assertEquals(List.of(), rows(R.id.recyclerView));
    }

    @Test
    public void modifyVillageDeletesTheAllotment() {
        open(R.id.nav_modify_village_alloc);
        type(screen, R.id.mobileNoEditText, STAFF);
        click(R.id.btn_get_records);
        waitFor(() -> rows(R.id.recyclerView).equals(List.of("Karde")));

        int before = dialogs();
        clickDelete();
        // Unlike the circle screen, only the last dialog is checked here, and it carries the
        // norecords text.
        waitFor(() -> dialogs() > before);
        assertEquals(home.getString(R.string.norecords), message(latestDialog()));
        assertEquals(List.of(), rows(R.id.recyclerView));
    }

    @Test
    public void drawerHidesAllocationEntriesForStaffAndZonalManager() {
        // These five entries are shown to role "1" only. nav_zone_mgr is hidden only for role "0",
        // and nav_harvesting_orders is shown for every role.
        int[] allocation = {R.id.nav_circle_alloc, R.id.nav_village_alloc, R.id.nav_modify_circle_alloc,
                R.id.nav_modify_village_alloc, R.id.nav_generated_harvest};
        for (String role : new String[] {"1", "2", "0"}) {
            // Each role gets a fresh Home with the same mobile and name; only the third argument
            // changes.
            Menu menu = launchHome("9876500001", "Anand Kulkarni", role).<NavigationView>findViewById(R.id.nav_view).getMenu();
            for (int id : allocation) {
                // The role in the message shows which pass of the loop failed.
                assertEquals("role " + role, role.equals("1"), menu.findItem(id).isVisible());
            }
            assertEquals("role " + role, !role.equals("0"), menu.findItem(R.id.nav_zone_mgr).isVisible());
            assertTrue(menu.findItem(R.id.nav_harvesting_orders).isVisible());
        }
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void allocationScreensValidateInOrder() {
        open(R.id.nav_circle_alloc);
        // A null third message: with a full mobile the lookup goes to the server instead of
        // showing a toast. The create button still fails until a circle is picked.
        assertToasts(R.id.ib_get_allocated_circles, "Please Enter Mobile", "Please Enter Valid 10 digit Mobile Number", null);
        assertToasts(R.id.createBtn, "Please Enter Mobile", "Please Enter Valid 10 digit Mobile Number",
                "Please Select Circle");
        // No lookup with a valid mobile has run yet, so the circle field is still disabled.
        assertFalse(view(R.id.circleEditText).isEnabled());

        open(R.id.nav_village_alloc);
        // The village screen words its messages differently from the circle screen, so each
        // screen's strings are listed separately.
        assertToasts(R.id.btn_get_records, "Enter Mobile Number", "Enter Valid 10 Digit Mobile Number", null);
        assertToasts(R.id.createBtn, "Enter Mobile Number", "Enter Valid 10 Digit Mobile Number",
                "Select Circle to continue");
        // assertToasts left STAFF in the mobile field, so this lookup succeeds and enables the
        // circle field.
        click(R.id.btn_get_records);
        waitFor(() -> view(R.id.circleEditText).isEnabled());
        click(R.id.circleEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 0);
        click(R.id.createBtn);
        // A circle is picked but no village, so create stops at the village check.
        assertEquals("Select Village to continue", toast());
    }

    @Test
    public void modificationScreensValidateTheMobileAgainAtDelete() {
        for (int item : new int[] {R.id.nav_modify_circle_alloc, R.id.nav_modify_village_alloc}) {
            open(item);
            // The lookup message writes "digit" in lower case; the delete's message below
            // capitalises it.
            assertToasts(R.id.btn_get_records, "Enter Mobile Number", "Enter Valid 10 digit Mobile Number", null);
            type(screen, R.id.mobileNoEditText, STAFF);
            click(R.id.btn_get_records);
            // One row on either screen: Shirur or Karde.
            waitFor(() -> rows(R.id.recyclerView).size() == 1);
            type(screen, R.id.mobileNoEditText, "98765");        // edited after the list was loaded
            // The delete checks the field's current text again rather than the mobile used for the
            // lookup, so the shortened number is rejected.
            clickDelete();
            assertEquals("Please Enter Valid 10 Digit Mobile Number", toast());
        }
    }

    @Test
    public void allocationFlagZeroAnswersShowTheServerMessage() {
        open(R.id.nav_circle_alloc);
        waitFor(() -> !shown(view(R.id.progressBar_Loading)));
        type(screen, R.id.mobileNoEditText, "9876500009");      // nothing allotted: list hidden, message
        int before = dialogs();
        click(R.id.ib_get_allocated_circles);
        waitFor(() -> dialogs() > before);
        // The server's own message is shown, and the allotted list's container stays hidden.
        assertEquals("No Records Found", message(latestDialog()));
        assertFalse(shown(view(R.id.ll_alloted_list)));

        type(screen, R.id.mobileNoEditText, STAFF);              // circle already allotted
        click(R.id.ib_get_allocated_circles);
        waitFor(() -> rows(R.id.recyclerView).size() == 1);
        click(R.id.circleEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 0);
        int again = dialogs();
        click(R.id.createBtn);
        waitFor(() -> dialogs() > again);
        // The server refuses a duplicate, and its message names the circle in title case and the
        // mobile.
        assertEquals("Circle Shirur is already allotted to " + STAFF, message(latestDialog()));

        open(R.id.nav_village_alloc);
        type(screen, R.id.mobileNoEditText, "9876500009");      // no circles: message, picker stays off
        int toasts = ShadowToast.shownToastCount();
        int dialogsBefore = dialogs();
        click(R.id.btn_get_records);
        // This screen shows the message both as a dialog and as a toast. Waiting for both keeps
        // the toast from being read before it appears.
        waitFor(() -> dialogs() > dialogsBefore && ShadowToast.shownToastCount() > toasts);
        assertEquals("No Records Found", message(latestDialog()));
        assertEquals("No Records Found", toast());
        assertFalse(view(R.id.circleEditText).isEnabled());

        type(screen, R.id.mobileNoEditText, STAFF);              // village already allotted
        click(R.id.btn_get_records);
        waitFor(() -> view(R.id.circleEditText).isEnabled());
        click(R.id.circleEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 0);
        waitFor(() -> view(R.id.villageEditText).isEnabled());
        click(R.id.villageEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 0);
        int third = dialogs();
        click(R.id.createBtn);
        waitFor(() -> dialogs() > third);
        assertEquals("Village Karde is already allotted to " + STAFF, message(latestDialog()));
        // A refused allotment keeps the picked village in its field, unlike a success, which
        // clears the form.
        assertEquals("KARDE", text(screen, R.id.villageEditText));
    }

    @Test
    public void modificationFlagZeroAnswersShowTheServerMessage() throws Exception {
        // Someone else removes the allotment after the list was loaded; the delete then answers flag 0.
        open(R.id.nav_modify_village_alloc);
        // Loads the list, then removes V101 directly on the server, so the screen still lists
        // Karde.
        listThenRemoveElsewhere("delete_alloted_village.php?VILLAGE_CODE=V101");
        int before = dialogs();
        clickDelete();
        waitFor(() -> dialogs() > before);
        // The answer names the code V101, not the village name.
        assertEquals("Village V101 is not allotted to " + STAFF, message(latestDialog()));

        open(R.id.nav_modify_circle_alloc);                      // no flag check: message, then the reload
        listThenRemoveElsewhere("delete_alloted_circle.php?SECTION_CODE=C01");
        int next = dialogs();
        clickDelete();
        waitFor(() -> dialogs() >= next + 2);
        // The dialog at index next is the server's message; the latest one is the norecords text
        // after the reload.
        assertEquals("Circle C01 is not allotted to " + STAFF, message(ShadowDialog.getShownDialogs().get(next)));
        assertEquals(home.getString(R.string.norecords), message(latestDialog()));
        assertEquals(List.of(), rows(R.id.recyclerView));
    }

    @Test
    public void anotherCircleDropsThePickedVillageAndAnotherNumberDropsTheListedVillages() throws Exception {
        // Allots C02 to STAFF on the server before the screen opens, so the circle picker lists
        // two circles.
        callPlant1("circle_allocation.php?MOBILE=" + STAFF + "&SECTION_CODE=C02");   // Shirur and Nhavara
        open(R.id.nav_village_alloc);
        type(screen, R.id.mobileNoEditText, STAFF);
        click(R.id.btn_get_records);
        waitFor(() -> view(R.id.circleEditText).isEnabled() && rows(R.id.recyclerView).equals(List.of("Karde")));
        click(R.id.circleEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 0);     // Shirur
        waitFor(() -> view(R.id.villageEditText).isEnabled());
        click(R.id.villageEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 1);     // Ranjangaon, a village of Shirur
        click(R.id.circleEditText);
        clickRow(latestDialog().findViewById(R.id.recyclerView), 1);     // Nhavara
        settle();
        // Picking another circle empties the picked village, so create fails at the village check
        // even though a village was picked earlier.
        assertEquals("", text(screen, R.id.villageEditText));
        click(R.id.createBtn);
        assertEquals("Select Village to continue", toast());

        type(screen, R.id.mobileNoEditText, "9876500009");      // nothing allotted
        click(R.id.btn_get_records);
        settle();
        // A lookup for a mobile with nothing allotted empties the list and hides the allotted
        // caption, instead of leaving STAFF's villages.
        assertEquals(List.of(), rows(R.id.recyclerView));
        assertFalse(shown(view(R.id.allocatedTextView)));
    }

    @Test
    public void listAnswersArrivingAfterAModifyScreenWasLeftAreDropped() {
        for (int item : new int[] {R.id.nav_modify_circle_alloc, R.id.nav_modify_village_alloc}) {
            open(item);
            type(screen, R.id.mobileNoEditText, "9876500009");  // nothing allotted: an empty list
            // Uses performClick directly instead of click, which would also run idle; Back has to
            // come before the answer.
            assertTrue(view(R.id.btn_get_records).performClick());
            home.onBackPressed();                               // Back before the answer
            settle();
            // Passing means the late answer, delivered during settle, neither threw nor left
            // anything but HomeFragment in the container.
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Picks the drawer entry as a user does, as admin on plant 1. */
    private void open(int item) {
        // Launched only once per test, with role "1", the role whose drawer shows the allocation
        // entries.
        if (home == null) {
            home = launchHome("9876500001", "Anand Kulkarni", "1");
        }
        // pickDrawerItem must report that the entry was handled.
        assertTrue(pickDrawerItem(home, item));
        // requireView throws IllegalStateException when the fragment has no view, so screen is
        // only ever set to an existing view.
        screen = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
    }

    /**
     * Lists STAFF's single row, then sends the given delete straight to the plant 1 server, so the
     * screen shows a row the server no longer holds.
     */
    private void listThenRemoveElsewhere(String call) throws Exception {
        type(screen, R.id.mobileNoEditText, STAFF);
        click(R.id.btn_get_records);
        waitFor(() -> rows(R.id.recyclerView).size() == 1);
        // The call already carries a query, so the mobile is appended with "&".
        callPlant1(call + "&MOBILE=" + STAFF);
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    /** Taps a view of the open screen; unlike the shared click, the tap must be handled. */
    private void click(int id) {
        // performClick returns true only when a click listener ran; idle then runs the main-thread
        // work the tap queued.
        assertTrue(view(id).performClick());
        idle();
    }

    /** Types "", then 9 digits, then a full mobile, clicking after each; the third toast is null when none. */
    private void assertToasts(int button, String empty, String shortNumber, String afterMobile) {
        type(screen, R.id.mobileNoEditText, "");
        click(button);
        assertEquals(empty, toast());
        // Nine digits, one short of a mobile.
        type(screen, R.id.mobileNoEditText, "987650000");
        click(button);
        assertEquals(shortNumber, toast());
        // Null for the lookup buttons, where a full mobile passes validation.
        if (afterMobile != null) {
            type(screen, R.id.mobileNoEditText, STAFF);
            click(button);
            assertEquals(afterMobile, toast());
        }
    }

    private static int dialogs() {
        // Tests compare this count before and after a tap to detect a newly shown dialog.
        return ShadowDialog.getShownDialogs().size();
    }

    private static AlertDialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Throws if no dialog has been shown yet, since the index would be -1; the cast assumes
        // each dialog here is an AlertDialog.
        return (AlertDialog) shown.get(shown.size() - 1);
    }

    private List<String> rows(int id) {
        return rows((RecyclerView) view(id));
    }

    /** The texts of a list's rows (the row's name, or the picker's entry). */
    private static List<String> rows(RecyclerView list) {
        // Idles first so pending layout and delivered answers are applied before the rows are
        // read.
        idle();
        List<String> out = new ArrayList<>();
        // A hidden list reads as empty, which lets tests expect List.of() when the list or its
        // container is hidden.
        if (!list.isShown()) {
            return out;
        }
        // Only laid-out children are read, so rows outside the visible area would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Allotted rows carry nameOfVillageTextView; picker rows fall back to
            // itemDropdownTextView.
            TextView name = row.findViewById(R.id.nameOfVillageTextView);
            out.add((name != null ? name : (TextView) row.findViewById(R.id.itemDropdownTextView)).getText().toString());
        }
        return out;
    }

    private static void clickRow(RecyclerView list, int position) {
        idle();
        // The row must exist at that position and have a click listener, or the assertion fails.
        assertTrue(list.getChildAt(position).performClick());
        idle();
    }

    /** Taps the delete icon of the first listed row. */
    private void clickDelete() {
        RecyclerView list = (RecyclerView) view(R.id.recyclerView);
        idle();
        // Row 0 must be laid out and contain deleteImageView; otherwise getChildAt or findViewById
        // yields null and the tap throws.
        assertTrue(list.getChildAt(0).findViewById(R.id.deleteImageView).performClick());
        idle();
    }
}
