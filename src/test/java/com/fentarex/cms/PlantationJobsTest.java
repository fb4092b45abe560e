/*
 * Robolectric tests cover the New Plantation form opened from the bottom bar, the zonal manager's
 * approval screen and the Approved List tab on Home. Helpers open a picker field and choose a row
 * in its list dialog, type values, and read back toasts and dialog messages; cane() returns the
 * form only once its main layout is shown. Server state is changed directly through callPlant1
 * (entering, approving or de-allotting) to check what the app shows afterwards. servePlant1
 * replaces the answer to one call, optionally held by a latch, until restorePlant1. Plots P1-0001
 * and P1-0002 exist beforehand, so each new entry gets the next number, starting at P1-0003.
 */
package com.fentarex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.fragment.ApprovedListFragment;
import com.fentarex.cms.fragment.CaneFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** New cane plantation entry, zonal manager approval, approved list. */
public class PlantationJobsTest extends AppTestBase {

    /**
     * STAFF is launched with role "0" and ZM with role "2"; ZM is also the mobile number sent with
     * direct approvals.
     */
    private static final String STAFF = "9876500003", ZM = "9876500002";

    /** Taps New Plantation in the bottom navigation and waits for the lookup chain to end. */
    private static View cane(HomeActivity home) {
        home.findViewById(R.id.navigation_cane).performClick();
        idle();
        // Idling after the tap lets the fragment swap run before the container is read and checked
        // to hold a CaneFragment.
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof CaneFragment);
        View form = f.getView();
        // The form view is returned only once its main layout is visible.
        waitFor(() -> shown(form.findViewById(R.id.sv_mainlayout)));
        return form;
    }

    private static String lastToastAfter(Runnable action) {
        // Clearing recorded toasts first means toast() can only return one raised by the action,
        // never an older one.
        ShadowToast.reset();
        action.run();
        idle();
        return toast();
    }

    /** The rows of the first list in a window or view, all laid out. */
    private static List<View> rows(View root) {
        // Takes the first RecyclerView found depth-first from root, for example the list inside a
        // dialog's decor view.
        return laidOutRows(find(root, RecyclerView.class));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Pre-order search: root itself is checked first, then each child subtree in turn, and the
        // first match wins; null means nothing matched.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a picker field and the row that shows {@code label} in the list dialog it opens. */
    private static void pick(View form, int field, String label) {
        form.findViewById(field).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        for (View row : rows(dialog.getWindow().getDecorView())) {
            // Matching uses contains on all text of the row, so the first row whose text includes
            // the label is tapped.
            if (allText(row).contains(label)) {
                row.performClick();
                idle();
                // After the tap the dialog must be closed and the field must hold exactly the
                // label, so a looser contains-match still fails here.
                assertFalse(dialog.isShowing());
                assertEquals(label, text(form, field));
                return;
            }
        }
        // The error lists all text in the dialog, to show which labels were offered.
        throw new AssertionError("no row " + label + " in " + allText(dialog.getWindow().getDecorView()));
    }

    /** Types an Aadhaar number, taps the fetch button and waits for the answer. */
    private static void lookUp(View form, String aadhaar) {
        type(form, R.id.aadharEditText, aadhaar);
        form.findViewById(R.id.ib_get_farmer_code).performClick();
        // The answer is awaited through the main layout being shown, as in cane().
        waitFor(() -> shown(form.findViewById(R.id.sv_mainlayout)));
    }

    @Test
    public void plantationEntryCreatesAPlotThatShowsInTheFarmersPlots() {
        HomeActivity home = launchHome(STAFF, "Sunil Pawar", "0");
        View form = cane(home);
        // The season comes from the stored plant data, not from the form.
        assertEquals("2026-27", text(form, R.id.currentSeasonEditText));

        lookUp(form, "123412341234");
        assertEquals("F0001", text(form, R.id.farmerCodeEditText));
        assertEquals("Sopan Patil", text(form, R.id.farmerNameEditText));
        assertEquals("Karde", text(form, R.id.farmerVillageEditText));
        assertEquals("Shirur", text(form, R.id.circleEditText));
        // A lookup for a farmer who has plots opens a popup listing them; P1-0003 must not be
        // there yet because it is created below.
        AlertDialog plots = ShadowAlertDialog.getLatestAlertDialog();
        String popup = allText(plots.getWindow().getDecorView());
        assertTrue(popup, popup.contains("Plantation details of 123412341234"));
        assertTrue(popup, popup.contains("Plot number P1-0001") && !popup.contains("P1-0003"));
        plots.findViewById(R.id.close).performClick();
        assertFalse(plots.isShowing());

        pick(form, R.id.canePlotEditText, "KARDE");
        // Choosing the KARDE cane plot also fills the nearest distance, 18, which matches the
        // farmer details screen.
        assertEquals("18", text(form, R.id.nearestDistanceEditText));
        type(form, R.id.areaEditText, "2.5");
        type(form, R.id.surveyNumberEditText, "77/2");
        type(form, R.id.formNumberEditText, "610");
        pick(form, R.id.plotLocationEditText, "WEST");
        pick(form, R.id.typeOfCropEditText, "SURU");
        pick(form, R.id.varietyEditText, "CO 86032");
        form.findViewById(R.id.datePlantationEditText).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is moved and then confirmed with its positive button; the field then shows
        // the date as dd-MMM-yyyy, here 05-Nov-2026.
        date.getDatePicker().updateDate(2026, Calendar.NOVEMBER, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-Nov-2026", text(form, R.id.datePlantationEditText));
        pick(form, R.id.soilTypeEditText, "BLACK");
        pick(form, R.id.irrigationEditText, "DRIP");
        pick(form, R.id.plantationTypeEditText, "PLANT");

        form.findViewById(R.id.createBtn).performClick();
        // Comparing against plots makes sure this is the new result dialog, not the earlier plot
        // popup.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != plots
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // P1-0001 and P1-0002 already exist, so this first new entry is numbered P1-0003.
        assertEquals("Plantation entry saved. Plot No: P1-0003", dialogMessage());

        // The form starts over as a fresh New Plantation screen.
        Fragment fresh = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View form2 = fresh.getView();
        // A different view proves the fragment was replaced, not only cleared.
        assertTrue(fresh instanceof CaneFragment && form2 != form);
        waitFor(() -> shown(form2.findViewById(R.id.sv_mainlayout)));
        assertEquals("", text(form2, R.id.areaEditText));
        assertEquals("", text(form2, R.id.canePlotEditText));

        lookUp(form2, "123412341234");
        // The second laid-out row of the popup's list holds the new plot, with its survey number,
        // upper-case date, area and village as entered above.
        String popup2 = allText(rows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).get(1));
        assertTrue(popup2, popup2.contains("Plot number P1-0003") && popup2.contains("77/2")
                && popup2.contains("05-NOV-2026") && popup2.contains("2.5") && popup2.contains("KARDE"));
    }

    @Test
    public void zonalManagerApprovesAPendingPlot() throws Exception {
        HomeActivity home = launchHome(ZM, "Zarina Shaikh", "2");
        // The zonal manager entry opens a separate activity, which next() returns.
        pickDrawerItem(home, R.id.nav_zone_mgr);
        Activity zm = next(home);
        RecyclerView list = zm.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<View> rows = rows(list);
        // Exactly one plot is pending for this manager; P1-0002 is already approved and only
        // appears on the Approved List.
        assertEquals(1, rows.size());
        View row = rows.get(0);
        assertEquals("P1-0001", text(row, R.id.tv_plot_number));
        assertEquals("Sopan Patil", text(row, R.id.tv_farmer_name));
        assertEquals("Karde", text(row, R.id.tv_village_name));

        Button approve = row.findViewById(R.id.btn_approve_plot);
        approve.performClick();
        // On success the button's text changes in place, rather than the row disappearing.
        waitFor(() -> "Approval Successfull".contentEquals(approve.getText()));
        // The button stays visible but cannot be clicked, so the same plot cannot be approved
        // twice from this row.
        assertTrue(shown(approve) && !approve.isClickable());

        // Pulled again, the list has nothing pending: a toast, and the row is gone.
        ShadowToast.reset();
        pull(zm.findViewById(R.id.srl_list));
        waitFor(() -> "List Empty".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void approvalRowsShowTheirOwnPlotsStateAndARefusedApprovalCanBeRetried() throws Exception {
        // Two direct entries make three pending plots: P1-0001, P1-0003 and P1-0004.
        enterPendingPlot();                                         // P1-0003
        enterPendingPlot();                                         // P1-0004
        HomeActivity home = launchHome(ZM, "Zarina Shaikh", "2");
        pickDrawerItem(home, R.id.nav_zone_mgr);
        Activity zm = next(home);
        RecyclerView list = zm.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // After an approval, the pulled list puts another plot in that row: it shows its own button.
        Button first = approveButton(list, "P1-0001");
        first.performClick();
        waitFor(() -> "Approval Successfull".contentEquals(first.getText()));
        pull(zm.findViewById(R.id.srl_list));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first row now holds P1-0003; it must show Approve, not the success text of the plot
        // that row held before.
        assertApprovable(list, "P1-0003");

        // An approval that answers after its row went to another plot leaves that plot's button alone.
        CountDownLatch hold = new CountDownLatch(1);
        // The app's approval request for P1-0003 will get a flag 1 answer, but only once the latch
        // opens.
        servePlant1("approval_submit", "{\"flag\":1,\"Msg\":\"Plot P1-0003 approved\"}", hold);
        approveButton(list, "P1-0003").performClick();
        // Approving P1-0003 directly on the server drops it from the next pull, while the app's
        // own request is still held.
        callPlant1("zonal_manager_approval_submit.php?MOBILE=" + ZM + "&PLOT_NO=P1-0003");
        pull(zm.findViewById(R.id.srl_list));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        hold.countDown();
        settle();
        // After the late success answer, P1-0004, now in that row, must still be approvable.
        assertApprovable(list, "P1-0004");

        // A refused approval, an HTTP error or flag 0, brings the button back for another try.
        servePlant1("approval_submit", "500", null);
        approveButton(list, "P1-0004").performClick();
        settle();
        // A failed request restores the button and shows a toast.
        assertEquals("server broken", toast());
        assertApprovable(list, "P1-0004");
        restorePlant1();
        // P1-0004 is approved on the server first, so the app's own request gets flag 0 with the
        // server's message.
        callPlant1("zonal_manager_approval_submit.php?MOBILE=" + ZM + "&PLOT_NO=P1-0004");
        approveButton(list, "P1-0004").performClick();
        settle();
        assertEquals("Plot P1-0004 is already approved", toast());
        assertApprovable(list, "P1-0004");
    }

    @Test
    public void approvedListShowsApprovedPlotsAndReloadsOnPull() throws Exception {
        HomeActivity home = launchHome(STAFF, "Sunil Pawar", "0");
        View root = approvedPage(home);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Before the pull, only P1-0002 is approved for this user.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = rows(list).get(0);
        assertEquals("P1-0002", text(row, R.id.tv_plot_number));
        assertEquals("Kisan Jadhav", text(row, R.id.tv_farmer_name));
        // Approved rows hide the approve button, even though they use the same row view.
        assertFalse(shown(row.findViewById(R.id.btn_approve_plot)));

        // Meanwhile the zonal manager approves P1-0001, which this user entered.
        callPlant1("zonal_manager_approval_submit.php?MOBILE=" + ZM + "&PLOT_NO=P1-0001");
        pull(root.findViewById(R.id.swipeRefresh));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String all = allText(rows(list).get(0)) + allText(rows(list).get(1));
        // Both plots must be there; their order is not checked.
        assertTrue(all, all.contains("P1-0001") && all.contains("P1-0002"));
        // Once the reload has ended, the pull's spinner must be off.
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    @Test
    public void aadhaarIsCheckedBeforeTheFarmerLookupAndEachAnswerFillsOrClearsTheFarmer() {
        View form = cane(launchHome(STAFF, "Sunil Pawar", "0"));
        View fetch = form.findViewById(R.id.ib_get_farmer_code);
        // Empty Aadhaar is caught before any lookup; an 11-digit number gets the 12-digit message.
        assertEquals("Enter Aadhar Number", lastToastAfter(fetch::performClick));
        type(form, R.id.aadharEditText, "12341234123");
        assertEquals("Enter 12 Digit Aadhar Number", lastToastAfter(fetch::performClick));

        // Flag 1 without plots fills the farmer and opens no popup.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        lookUp(form, "345634563456");
        assertEquals("F0003", text(form, R.id.farmerCodeEditText));
        assertEquals("Nhavara", text(form, R.id.circleEditText));
        // Farmer F0003 has no plots, so the latest alert dialog is still the same one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);

        // Any edit of the number clears the farmer, so Create asks for a lookup again.
        type(form, R.id.aadharEditText, "34563456345");
        assertEquals("", text(form, R.id.farmerCodeEditText));
        assertEquals("", text(form, R.id.farmerVillageEditText));
        assertEquals("Enter Farmer Code ", lastToastAfter(form.findViewById(R.id.createBtn)::performClick));

        // Flag 0: the server's message, and no farmer.
        lookUp(form, "999999999999");
        // The lookup answers with flag 0, so the wait is for a new dialog carrying the server's
        // message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("Farmer not found for Aadhaar 999999999999", dialogMessage());
        assertEquals("", text(form, R.id.farmerCodeEditText));
        assertEquals("", text(form, R.id.farmerNameEditText));
    }

    @Test
    public void emptyRequiredFieldsAreReportedInTheFormOrderAndARefusedEntryKeepsTheForm() throws Exception {
        View form = cane(launchHome(STAFF, "Sunil Pawar", "0"));
        Runnable create = form.findViewById(R.id.createBtn)::performClick;
        // Each Create below reports the first empty field, so filling the fields in order moves
        // the message one field on each time.
        assertEquals("Enter Farmer Code ", lastToastAfter(create));
        lookUp(form, "234523452345");
        // Farmer F0002 has plots, so the popup opened by the lookup is closed before going on.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.close).performClick();
        assertEquals("Enter Cane Plot", lastToastAfter(create));
        pick(form, R.id.canePlotEditText, "KARDE");
        assertEquals("Enter Area", lastToastAfter(create));
        type(form, R.id.areaEditText, "1");
        assertEquals("Enter Survey", lastToastAfter(create));
        type(form, R.id.surveyNumberEditText, "9/1");
        assertEquals("Enter Form Number ", lastToastAfter(create));
        type(form, R.id.formNumberEditText, "700");
        assertEquals("Enter Plot Location ", lastToastAfter(create));
        pick(form, R.id.plotLocationEditText, "NORTH");
        assertEquals("Enter Type of Crop", lastToastAfter(create));
        pick(form, R.id.typeOfCropEditText, "ADSALI");
        assertEquals("Enter Variety", lastToastAfter(create));
        pick(form, R.id.varietyEditText, "COM 0265");
        assertEquals("Enter Plantation Date", lastToastAfter(create));

        // The date picker keeps to the season, 01-Oct-26 to 30-Sep-27.
        form.findViewById(R.id.datePlantationEditText).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The picker is bounded by the season: 15 January 2026 is raised to its first day, year
        // 2026 month 9 (zero-based October) day 1.
        picker.updateDate(2026, Calendar.JANUARY, 15);
        assertEquals("2026-9-1", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        // 1 June 2028 is lowered to the season's last day, year 2027 month 8 (September) day 30.
        picker.updateDate(2028, Calendar.JUNE, 1);
        assertEquals("2027-8-30", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("30-Sep-2027", text(form, R.id.datePlantationEditText));

        assertEquals("Enter Soil", lastToastAfter(create));
        pick(form, R.id.soilTypeEditText, "RED");
        assertEquals("Enter Irrigation Type", lastToastAfter(create));
        pick(form, R.id.irrigationEditText, "CANAL");
        assertEquals("Enter Plantation Type", lastToastAfter(create));
        pick(form, R.id.plantationTypeEditText, "RATOON");
        // After the plantation type is picked, Plantation By and Group already hold SELF and NONE
        // without being picked.
        assertEquals("SELF", text(form, R.id.plantationByEditText));
        assertEquals("NONE", text(form, R.id.groupEditText));

        // Flag 0 (the village was taken from this user meanwhile): the message, and the form stays filled.
        callPlant1("delete_alloted_village.php?MOBILE=" + STAFF + "&VILLAGE_CODE=V101");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        create.run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("Cane plot village V101 is not allotted to " + STAFF, dialogMessage());
        HomeActivity home = (HomeActivity) form.getContext();
        // The container still holds the same form view, so a refused entry does not restart the
        // form as a saved one does.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() == form);
        assertEquals("F0002", text(form, R.id.farmerCodeEditText));
        assertEquals("700", text(form, R.id.formNumberEditText));
    }

    @Test
    public void emptyServerListsStopTheLookupChainAndShowNoRecords() {
        // The zonal manager has no village allotted: the chain's last list is empty (flag 0).
        HomeActivity home = launchHome(ZM, "Zarina Shaikh", "2");
        // Cleared so that the toast read below can only come from this lookup chain.
        ShadowToast.reset();
        // cane() still returns, since the main layout shows even though the chain stopped at the
        // empty list.
        cane(home);
        assertEquals("No Records Found", toast());

        // Plant 2 has no approved plot: the approved list shows its no-records text.
        HomeActivity home2 = launchHome(STAFF, "Sunil Pawar", "0", plantItem("2", "Baramati Cane Mill", "8082"));
        TextView none = approvedPage(home2).findViewById(R.id.noRecords);
        waitFor(() -> shown(none));
    }

    /** Enters a pending plot of Karde's farmer F0001 straight on the stand-in, as the staff's app does. */
    private static void enterPendingPlot() throws Exception {
        // Sent straight to the server with fixed values for Karde (V101) and farmer F0001; each
        // call adds one plot, numbered after the last.
        String answer = callPlant1("plantation_entry.php?MOBILE=" + STAFF + "&FARMER_CODE=F0001&FORM_NO=601&SURVEY_NUMBER=7"
                + "&DATE_OF_PLANTATION=01-Nov-2026&AREA=1&CANE_PLOT_VILLAGE_CODE=V101&PLOT_LOCATION=1&CROP_CODE=1"
                + "&VARIETY_CODE=265&IRRIGATION_CODE=1&SIOL_TYPE=1&PLANTATION_TYPE=1");
        // The raw answer doubles as the assertion message if flag 1 is not in it.
        assertTrue(answer, answer.contains("\"flag\":1"));
    }

    /** The approve button of the first row, which must show plot. */
    private static Button approveButton(RecyclerView list, String plot) {
        // Only the first laid-out row is used, and it must show plot before its button is
        // returned.
        View row = rows(list).get(0);
        assertEquals(plot, text(row, R.id.tv_plot_number));
        return row.findViewById(R.id.btn_approve_plot);
    }

    /** The first row shows plot with a button that can approve it and no loader. */
    private static void assertApprovable(RecyclerView list, String plot) {
        Button approve = approveButton(list, plot);
        // Approvable means shown and clickable, labelled Approve, with the loader in the same
        // parent hidden.
        assertTrue(shown(approve) && approve.isClickable());
        assertEquals("Approve", approve.getText().toString());
        assertFalse(shown(((View) approve.getParent()).findViewById(R.id.pb_loader)));
    }

    /** Taps Home's third tab and returns the page it shows. */
    private static View approvedPage(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabLayout1);
        // The click goes to the tab's own view, as a user would tap it, rather than selecting the
        // tab in code.
        tabs.getTabAt(2).view.performClick();
        idle();
        // The pager must have moved to page 2 before the page is looked up.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager1)).getCurrentItem());
        // The Approved List fragment is found by type among the child fragments of the home page
        // in the container; an AssertionError is thrown if there is none.
        for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof ApprovedListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no approved list page");
    }
}
