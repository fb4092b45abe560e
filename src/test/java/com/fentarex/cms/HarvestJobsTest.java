/*
 * Drives the harvest screens reached from HomeActivity as a user would, against the seeded plant 1
 * server, and checks fields, toasts, dialogs or the server's own stored orders. Tests reach a
 * screen through home, harvestForm, drawer or hoTab, which store a login and plant, tap into it
 * and call settle. settle lets every network answer reach the main looper before anything is
 * asserted. order creates orders directly over HTTP so that lists have content. servePlant1 swaps
 * in a canned answer for one endpoint to reach the empty, missing-field and failure branches. find
 * and tap locate views by their shown text rather than by id.
 */
package com.fentarex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.fragment.HOCountFragment;
import com.fentarex.cms.fragment.HarvestFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The harvesting order form, the order list with SMS, the release of orders and the HO counts,
 * each reached from HomeActivity as a user reaches it, against the stand-in's plant 1.
 */
public class HarvestJobsTest extends AppTestBase {

    /**
     * STAFF logs in with role "0" and ADMIN with role "1"; launchHome derives each device id from
     * the last digit of the mobile.
     */
    private static final String STAFF = "9876500003", ADMIN = "9876500001";
    /** An order whose harvester, transporter and bullock cart codes the server leaves out. */
    private static final String CODELESS_ORDER = "{\"ho_number\":\"HO1-0009\",\"farmer_code\":\"F0002\","
            + "\"farmer_name\":\"Kisan Jadhav\",\"village_name\":\"Karde\",\"plot_no\":\"P1-0002\"}";

    // ------------------------------------------------------------------ jobs

    @Test
    public void bullockCartOrderIsConfirmedUploadedAndTheFormResets() throws Exception {
        // harvestForm has already waited for the vehicle types, so pickVehicle below can open
        // their list.
        HomeActivity home = harvestForm(STAFF, "Sunil Pawar", "0");

        type(home, R.id.plantationPlotNoEditText, "P1-0002");
        click(home, R.id.btn_get_records);
        // settle rather than idle: the answer arrives on OkHttp's threads, is posted to the main
        // looper, and may start further calls before the fields are filled.
        settle();
        assertEquals("Kisan Jadhav", text(home, R.id.plotOwnerEditText));
        assertEquals("F0002", text(home, R.id.plotOwnerCodeEditText));
        assertEquals("Karde", text(home, R.id.farmerVillageEditText));
        assertEquals("Shirur", text(home, R.id.circleEditText));
        assertEquals("234523452345", text(home, R.id.aadharEditText));
        assertEquals("Bank of Maharashtra", text(home, R.id.bankNameEditText));
        assertEquals("60087654321", text(home, R.id.bankAccEditText));
        // The check box swaps the distance field between two values, 22 while checked and 18 once
        // unchecked; the second click puts it back unchecked.
        click(home, R.id.viaDistanceChk);
        assertEquals("22", text(home, R.id.nearestDistanceEditText));
        click(home, R.id.viaDistanceChk);
        assertEquals("18", text(home, R.id.nearestDistanceEditText));

        type(home, R.id.tonnageEditText, "12");
        // Choosing B CART shows the bullock section and hides the truck section, so this order
        // carries no harvester or transporter codes.
        pickVehicle(home, "B CART");
        assertTrue(shown(home.findViewById(R.id.bullockLL)));
        assertFalse(shown(home.findViewById(R.id.truckLL)));
        type(home, R.id.bullockSubCodeEditText, "B101");
        click(home, R.id.ib_bcart_sub_code);
        settle();
        assertEquals("Karde Bullock Cart Group", text(home, R.id.bMainNameEditText));
        assertEquals("BC-101", text(home, R.id.vVehNumEditText));
        type(home, R.id.dMobileNoEditText, "9822001122");

        // Create opens a confirmation sheet summarising the form rather than uploading; the tv ids
        // are its rows.
        click(home, R.id.createBtn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("P1-0002", text(sheet, R.id.tv1));
        assertEquals("Kisan Jadhav", text(sheet, R.id.tv9));
        assertEquals("B CART", text(sheet, R.id.tv12));
        assertEquals("B101", text(sheet, R.id.tv22));
        assertEquals("BM01", text(sheet, R.id.tv24));
        assertEquals("9822001122", text(sheet, R.id.tv29));

        // freshState reseeded the server before this test, so the first generated order number is
        // expected.
        sheet.findViewById(R.id.btn_upload_data).performClick();
        settle();
        assertFalse(sheet.isShowing());
        assertEquals("Harvesting order generated. HO No: HO1-0001", dialogMessage());
        // The order is checked on the server, not only in the UI; hr_sub_code "0" shows that no
        // harvester went with a bullock cart order.
        String orders = callPlant1("harvesting_order_list.php?MOBILE=" + STAFF);
        assertTrue(orders, orders.contains("\"plot_no\":\"P1-0002\"") && orders.contains("\"bc_main_code\":\"BM01\"")
                && orders.contains("\"bc_sub_code\":\"B101\"") && orders.contains("\"hr_sub_code\":\"0\""));
        // The form fragment stays in the container after upload, but its plot field is emptied,
        // which shows that the form was reset.
        Fragment form = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(form instanceof HarvestFragment);
        assertEquals("", ((EditText) form.getView().findViewById(R.id.plantationPlotNoEditText)).getText().toString());
    }

    @Test
    public void orderListOpensDetailsAndResendsTheSms() throws Exception {
        // The order exists on the server before Home opens, so the list's first load already
        // contains it.
        order(STAFF, "P1-0002", "F0002");
        HomeActivity home = home(STAFF, "Sunil Pawar", "0");
        drawer(home, "Harvesting List");

        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // tap climbs from the matching text to the row's clickable ancestor; the row opens a
        // details dialog.
        tap(list, "Kisan Jadhav");
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        View sheet = details.getWindow().getDecorView();
        assertNotNull(find(sheet, "Harvest Order Details"));
        // A prefix match is used because that text view continues past the order number.
        assertNotNull(find(sheet, "Harvest number : HO1-0001", true));
        assertNotNull(find(sheet, "KARDE"));
        assertNotNull(find(sheet, "H101"));

        // With the mobile field empty, the SMS button only sets the required-field error and the
        // dialog stays open.
        sheet.findViewById(R.id.smsBtn).performClick();
        EditText mobile = sheet.findViewById(R.id.mobileNoEditText);
        assertEquals(context().getString(R.string.error_field_required), String.valueOf(mobile.getError()));
        assertTrue(details.isShowing());

        mobile.setText("9822001122");
        sheet.findViewById(R.id.smsBtn).performClick();
        settle();
        assertFalse(details.isShowing());
        assertEquals("SMS sent to 9822001122 for HO HO1-0001", dialogMessage());
    }

    @Test
    public void releaseAsksForBothDatesThenReleasesTheOrders() throws Exception {
        order(STAFF, "P1-0002", "F0002");
        // Release Order is reached with the admin role; the order itself was placed by the staff
        // user.
        HomeActivity home = home(ADMIN, "Anand Kulkarni", "1");
        drawer(home, "Release Order");

        // generate checks From before To. Each missing date gives its own toast after a plain
        // click, with no settle needed.
        click(home, R.id.generateBtn);
        assertEquals("Enter From Date", toast());
        // pickToday accepts the date the picker opens on for both ends; the later answer of one
        // released order shows that the range covers the order just made.
        pickToday(home, R.id.fromDateEditText);
        click(home, R.id.generateBtn);
        assertEquals("Enter To Date", toast());
        pickToday(home, R.id.toDateEditText);
        click(home, R.id.generateBtn);
        settle();
        assertEquals("1 harvesting order(s) released", dialogMessage());
        assertTrue(shown(home.findViewById(R.id.generateBtn)));
    }

    @Test
    public void hoCountsOpenTheVillagesOrdersSearchableByFarmer() throws Exception {
        // Approves plot P1-0001 first. The lookups test shows this plot is otherwise reported as
        // not approved yet.
        callPlant1("zonal_manager_approval_submit.php?MOBILE=9876500002&PLOT_NO=P1-0001");
        order(STAFF, "P1-0001", "F0001");
        order(STAFF, "P1-0002", "F0002");
        HomeActivity home = home(STAFF, "Sunil Pawar", "0");
        View page = hoTab(home);
        View row = find(page, "Karde");
        assertNotNull(row);
        // The count is found among the siblings of the village name: both orders belong to that
        // village, so it reads 2.
        assertNotNull(find((View) row.getParent(), "2"));
        // Tapping the village loads its orders from the server into the HO Details popup, hence
        // the settle.
        tap(page, "Karde");
        settle();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        View sheet = popup.getWindow().getDecorView();
        assertNotNull(find(sheet, "HO Details"));
        RecyclerView orders = sheet.findViewById(R.id.recyclerView);
        assertEquals(2, orders.getAdapter().getItemCount());

        ((SearchView) sheet.findViewById(R.id.searchView)).setQuery("sopan", false);
        // idle lets the filter result reach the adapter. The lower-case query matches a name shown
        // in capitals and cuts the list from two orders to one.
        idle();
        assertEquals(1, orders.getAdapter().getItemCount());
        assertNotNull(find(sheet, "SOPAN PATIL"));
        assertNull(find(sheet, "KISAN JADHAV"));
        ((SearchView) sheet.findViewById(R.id.searchView)).setQuery("", false);
        // Clearing the query brings back both orders.
        idle();
        assertEquals(2, orders.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void createChecksTheFormInTheCodesOrderBeforeTheTruckConfirmation() throws Exception {
        HomeActivity home = harvestForm(STAFF, "Sunil Pawar", "0");
        String required = context().getString(R.string.error_field_required);

        // Each click reports only the first failing check, so filling the fields one at a time
        // walks through the messages in the order the code checks them.
        click(home, R.id.createBtn);
        assertEquals("Enter Plantation Plot Number", toast());
        type(home, R.id.plantationPlotNoEditText, "P1-0002");
        click(home, R.id.createBtn);
        assertEquals("Enter Aadhar Number", toast());
        // Eight digits pass the empty check but fail the length check; the twelve digits typed
        // next pass.
        type(home, R.id.aadharEditText, "23452345");
        click(home, R.id.createBtn);
        assertEquals("Enter Valid Aadhar Number", toast());
        type(home, R.id.aadharEditText, "234523452345");
        click(home, R.id.createBtn);
        assertEquals("Select Vehicle Type", toast());
        // With TRUCK the driver mobile is required: five digits are refused and ten are accepted.
        pickVehicle(home, "TRUCK");
        click(home, R.id.createBtn);
        assertEquals("Enter Driver Mobile Number", toast());
        type(home, R.id.dMobileNoEditText, "98220");
        click(home, R.id.createBtn);
        assertEquals("Enter Valid 10 digit Driver mobile number", toast());
        type(home, R.id.dMobileNoEditText, "9822001122");
        click(home, R.id.createBtn);
        // Fields filled by hand are not enough; the plot must have been looked up, and this
        // failure comes in a dialog rather than a toast.
        assertEquals("Please enter a valid plantation plot no.", dialogMessage());

        // Looks up the plot typed earlier, which fills the owner's details.
        click(home, R.id.btn_get_records);
        settle();
        // Replacing the Aadhaar the lookup filled means the farmer for payment must be looked up
        // again; the sheet below shows a different farmer code, F0001, from the plot's owner.
        type(home, R.id.aadharEditText, "123412341234");
        click(home, R.id.createBtn);
        assertEquals("Please enter a valid farmer for payment.", dialogMessage());
        click(home, R.id.ib_farmer_for_payment);
        settle();
        assertEquals("Sopan Patil", text(home, R.id.farmerNameEditText));

        // Empty harvester and transporter sub codes set the required error on their own field, one
        // per click, harvester first.
        click(home, R.id.createBtn);
        assertEquals(required, error(home, R.id.harvestorSubCodeEditText));
        type(home, R.id.harvestorSubCodeEditText, "H101");
        click(home, R.id.createBtn);
        assertEquals(required, error(home, R.id.transporterSubCodeEditText));
        type(home, R.id.transporterSubCodeEditText, "T101");
        click(home, R.id.createBtn);
        // Typed but not looked-up codes are refused by dialog, harvester before transporter; each
        // lookup button clears its own refusal.
        assertEquals("Please enter a valid harverstor sub code", dialogMessage());
        click(home, R.id.ib_harvestor_sub_code);
        settle();
        click(home, R.id.createBtn);
        assertEquals("Please enter a valid transporter sub code", dialogMessage());
        click(home, R.id.ib_transporter_sub_code);
        settle();
        // The transporter lookup also fills the vehicle number that the sheet shows.
        assertEquals("MH12AB1234", text(home, R.id.vehNoEditText));

        click(home, R.id.createBtn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("F0001", text(sheet, R.id.tv8));
        assertEquals("TRUCK", text(sheet, R.id.tv12));
        assertEquals("H101", text(sheet, R.id.tv13));
        assertEquals("HM01", text(sheet, R.id.tv15));
        assertEquals("T101", text(sheet, R.id.tv17));
        assertEquals("TM01", text(sheet, R.id.tv19));
        assertEquals("MH12AB1234", text(sheet, R.id.tv26));
        // btn_edit closes the sheet without uploading, so the server's order list still answers
        // with flag 0.
        sheet.findViewById(R.id.btn_edit).performClick();
        settle();
        assertFalse(sheet.isShowing());
        assertTrue(callPlant1("harvesting_order_list.php?MOBILE=" + STAFF).contains("\"flag\":0"));
    }

    @Test
    public void lookupButtonsAskForTheirInputFirst() {
        HomeActivity home = harvestForm(STAFF, "Sunil Pawar", "0");

        // Each lookup button checks its own input first; these toasts appear after a plain click,
        // with no settle. The expected texts, trailing spaces included, must match exactly.
        click(home, R.id.btn_get_records);
        assertEquals("Enter Plantation Plot Number", toast());
        click(home, R.id.ib_farmer_for_payment);
        assertEquals("Enter Valid Aadhar number", toast());
        type(home, R.id.aadharEditText, "2345");
        click(home, R.id.ib_farmer_for_payment);
        // A short Aadhaar gets a different message from an empty one.
        assertEquals("Enter Valid 12 Digit Aadhar number", toast());
        click(home, R.id.ib_harvestor_sub_code);
        assertEquals("Enter Harvest Sub Code ", toast());
        click(home, R.id.ib_transporter_sub_code);
        assertEquals("Enter Transporter Sub Code ", toast());
        // The B Cart lookup button is only shown once B CART is chosen, and click asserts that it
        // is shown, so this check comes last.
        pickVehicle(home, "B CART");
        click(home, R.id.ib_bcart_sub_code);
        assertEquals("Enter B Cart Sub Code ", toast());
    }

    @Test
    public void lookupsTheServerRejectsShowItsMessageAndClearTheirInput() throws Exception {
        HomeActivity home = harvestForm(STAFF, "Sunil Pawar", "0");

        type(home, R.id.plantationPlotNoEditText, "P1-0001");
        click(home, R.id.btn_get_records);
        settle();
        // A rejected lookup shows the server's message, some in a dialog and some in a toast, and
        // clears the input or the field it would fill.
        assertEquals("Plot P1-0001 is not approved yet", dialogMessage());
        assertEquals("", text(home, R.id.plantationPlotNoEditText));

        type(home, R.id.aadharEditText, "345634563456");
        click(home, R.id.ib_farmer_for_payment);
        settle();
        assertEquals("Bank details not available for Sopanrao Gaikwad", toast());
        assertEquals("", text(home, R.id.aadharEditText));

        // TRUCK brings up the harvester and transporter fields.
        pickVehicle(home, "TRUCK");
        type(home, R.id.harvestorSubCodeEditText, "H999");
        click(home, R.id.ib_harvestor_sub_code);
        settle();
        assertEquals("Harvester sub code H999 not found", toast());
        assertEquals("", text(home, R.id.harvestorMainCodeEditText));
        // T102 exists, but the server refuses it for the chosen vehicle type.
        type(home, R.id.transporterSubCodeEditText, "T102");
        click(home, R.id.ib_transporter_sub_code);
        settle();
        assertEquals("Transporter sub code T102 not found for this vehicle type", dialogMessage());
        assertEquals("", text(home, R.id.transporterSubCodeEditText));

        pickVehicle(home, "B CART");
        type(home, R.id.bullockSubCodeEditText, "B999");
        click(home, R.id.ib_bcart_sub_code);
        settle();
        assertEquals("Bullock cart sub code B999 not found", dialogMessage());
        assertEquals("", text(home, R.id.bullockSubCodeEditText));
    }

    @Test
    public void withoutOrdersTheListsAndTheReleaseShowTheServersAnswer() throws Exception {
        HomeActivity staff = home(STAFF, "Sunil Pawar", "0");
        // Role "0" hides the nav_generated_harvest drawer item.
        assertFalse(((NavigationView) staff.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_generated_harvest).isVisible());
        // The empty HO tab shows the norecords text, while the Harvesting List shows the server's
        // flag 0 message in a dialog.
        assertTrue(shown(find(hoTab(staff), context().getString(R.string.norecords))));
        drawer(staff, "Harvesting List");
        assertEquals("No Records Found", dialogMessage());

        HomeActivity admin = home(ADMIN, "Anand Kulkarni", "1");
        drawer(admin, "Release Order");
        // With no orders at all, a release over today's date gets the server's message in a
        // dialog.
        pickToday(admin, R.id.fromDateEditText);
        pickToday(admin, R.id.toDateEditText);
        click(admin, R.id.generateBtn);
        settle();
        assertEquals("No unreleased harvesting orders found in that range", dialogMessage());
    }

    @Test
    public void refreshedListsShowOnlyTheNewAnswerAndMissingCodesShowBlank() throws Exception {
        String none = context().getString(R.string.norecords);
        HomeActivity home = home(STAFF, "Sunil Pawar", "0");
        View page = hoTab(home);
        assertTrue(shown(find(page, none)));
        // The order is made after the tab has loaded, so it only appears once the pull below makes
        // the page load again.
        order(STAFF, "P1-0002", "F0002");
        pull(page.findViewById(R.id.swipeRefresh));
        settle();
        assertNotNull(find(page, "Karde"));
        // The norecords text is hidden once rows arrive rather than left under them.
        assertNull(find(page, none));

        // Each servePlant1 call replaces the previous one's client, and unmatched paths are
        // forwarded straight to port 8081. So only the newest canned path applies: this answer is
        // dropped by the next call.
        servePlant1("ho_list_village_wise", "{\"flag\":1,\"Msg\":\"\",\"hoList\":[" + CODELESS_ORDER + "]}", null);
        tap(page, "Karde");
        settle();
        View sheet = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // CODELESS_ORDER has no harvester, transporter or bullock cart codes, yet the popup still
        // shows its number and its upper-cased farmer.
        assertNotNull(find(sheet, "Harvest number HO1-0009"));
        assertNotNull(find(sheet, "KISAN JADHAV"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // A flag 0 answer on refresh removes the old village row and brings back the norecords
        // text.
        servePlant1("village_wise_ho_count", "{\"flag\":0,\"Msg\":\"No Records Found\",\"villageHo\":[]}", null);
        pull(page.findViewById(R.id.swipeRefresh));
        settle();
        assertNull(find(page, "Karde"));
        assertTrue(shown(find(page, none)));

        servePlant1("harvesting_order_list", "{\"flag\":1,\"Msg\":\"\",\"hoList\":[" + CODELESS_ORDER + "]}", null);
        drawer(home, "Harvesting List");
        RecyclerView list = home.findViewById(R.id.recyclerView);
        tap(list, "Kisan Jadhav");
        // The list's details dialog opens for the codeless order; a prefix match is used because
        // the text continues past the number.
        assertNotNull(find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Harvest number : HO1-0009", true));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        servePlant1("harvesting_order_list", "{\"flag\":1,\"Msg\":\"\",\"hoList\":[]}", null);
        // srl_list is the list screen's own pull-to-refresh. An empty hoList leaves the list with
        // no adapter at all, not an empty one.
        pull(home.findViewById(R.id.srl_list));
        settle();
        assertNull(list.getAdapter());
    }

    @Test
    public void answersWithoutDataLeaveTheFormUsable() throws Exception {
        // No distance row for the plot's village: the plot's own distance stays.
        servePlant1("village_distance", "{\"flag\":1,\"Msg\":\"\",\"villageDistance\":[]}", null);
        HomeActivity home = harvestForm(STAFF, "Sunil Pawar", "0");
        type(home, R.id.plantationPlotNoEditText, "P1-0002");
        click(home, R.id.btn_get_records);
        settle();
        assertEquals("Kisan Jadhav", text(home, R.id.plotOwnerEditText));
        // With no distance row for the village, the plot's own distance of 18 stays in the field.
        assertEquals("18", text(home, R.id.nearestDistanceEditText));

        // A B Cart lookup with flag 1 but no cart fills nothing.
        servePlant1("bcart_details", "{\"flag\":1,\"Msg\":\"\",\"bcartDetails\":[]}", null);
        type(home, R.id.tonnageEditText, "12");
        pickVehicle(home, "B CART");
        type(home, R.id.bullockSubCodeEditText, "B101");
        click(home, R.id.ib_bcart_sub_code);
        settle();
        // A flag 1 answer with no cart leaves the main code empty.
        assertEquals("", text(home, R.id.bMainCodeEditText));

        // An upload answered with no body says that something went wrong.
        servePlant1("generate_ho", "null", null);
        // Replacing the canned answer with the generate_ho one sends bcart_details to the real
        // server again, so the same lookup now fills BM01.
        click(home, R.id.ib_bcart_sub_code);
        settle();
        assertEquals("BM01", text(home, R.id.bMainCodeEditText));
        type(home, R.id.dMobileNoEditText, "9822001122");
        click(home, R.id.createBtn);
        // The canned body is the JSON literal null with status 200, so the upload gets no result
        // and shows the generic failure message.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_data).performClick();
        settle();
        assertEquals(context().getString(R.string.somethingWrong), dialogMessage());

        // The vehicle types could not be loaded: the field opens no list.
        servePlant1("vehicle_type", "500", null);
        // Tapping Harvest again reloads the vehicle types; the bare 500 from the proxy is reported
        // in a toast.
        tap(home.findViewById(R.id.navigation), "Harvest");
        settle();
        assertEquals("500 - server broken", toast());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(home, R.id.vehTypeEditText);
        // An identity check on the latest alert dialog shows that the vehicle field opened no new
        // list once loading failed.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity home(String mobile, String name, String role) {
        HomeActivity home = launchHome(mobile, name, role);
        // Home's first loads are finished before any test reads its views.
        settle();
        return home;
    }

    /** Home, then the bottom navigation's Harvest item, with the vehicle types loaded. */
    private static HomeActivity harvestForm(String mobile, String name, String role) {
        HomeActivity home = home(mobile, name, role);
        tap(home.findViewById(R.id.navigation), "Harvest");
        settle();
        assertTrue(shown(home.findViewById(R.id.createBtn)));
        return home;
    }

    /** Opens the drawer (without its slide, which Robolectric does not run) and taps an entry. */
    private static void drawer(HomeActivity home, String entry) {
        ((DrawerLayout) home.findViewById(R.id.activity_main_drawer)).openDrawer(GravityCompat.START, false);
        // idle lets the drawer's open state apply; find skips views that are not shown, so an
        // entry in a closed drawer could not be tapped.
        idle();
        tap(home.findViewById(R.id.nav_view), entry);
        // Drawer entries load their screens from the server, hence the settle.
        settle();
    }

    /** Home's second tab, "HO Generated", tapped; returns its page. */
    private static View hoTab(HomeActivity home) {
        tap(home.findViewById(R.id.tabLayout1), "HO Generated");
        // Advancing the clock a second lets the tab switch and its page's delayed work finish
        // before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The tab pages live in the home fragment's child fragment manager; the HO count page is
        // picked by type, not by position.
        for (Fragment page : homeFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof HOCountFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no HO count page");
    }

    private static void pickVehicle(HomeActivity home, String name) {
        click(home, R.id.vehTypeEditText);
        // The vehicle types are listed in an alert dialog, and the entry is tapped by its label;
        // the field must then show that same label.
        tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), name);
        idle();
        assertEquals(name, text(home, R.id.vehTypeEditText));
    }

    private static void pickToday(HomeActivity home, int field) {
        click(home, field);
        // The cast holds only if the field opens a DatePickerDialog; the positive button accepts
        // the date the picker opened on.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Arranges an order of plot for mobile straight on the stand-in (truck T101, harvester H101). */
    private static void order(String mobile, String plot, String farmer) throws Exception {
        String answer = callPlant1("generate_ho.php?MOBILE=" + mobile + "&PLOT_NUMBER=" + plot + "&FARMER_FOR_PAYMENT=" + farmer
                + "&VHEICLE_TYPE=1&HR_SUB_CODE=H101&HR_MAIN_CODE=HM01&TR_SUB_CODE=T101&TR_MAIN_CODE=TM01&DRIVER_MOBILE=9822001122");
        // The raw answer is the assertion message, so a refused order shows the server's reply.
        assertTrue(answer, answer.contains("\"flag\":1"));
    }

    private static String text(Dialog dialog, int id) {
        // Dialog.findViewById searches the dialog's own window, which the activity-based text
        // helpers do not reach.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String error(HomeActivity home, int id) {
        // String.valueOf turns a missing error into "null", so a comparison with the
        // required-field text fails instead of throwing.
        return String.valueOf(((EditText) home.findViewById(id)).getError());
    }

    private static View find(View root, String text) {
        return find(root, text, false);
    }

    /** The first shown TextView under root whose text is text (or starts with it). */
    private static View find(View root, String text, boolean prefix) {
        // A hidden subtree is skipped whole, so text in a closed dialog, a collapsed section or an
        // unselected page is never matched.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (prefix ? t.startsWith(text) : t.equals(text)) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first in child order and the first match wins, so duplicated
                // text returns the earliest view.
                View hit = find(((ViewGroup) root).getChildAt(i), text, prefix);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: on its nearest clickable view. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("not shown: " + text, v);
        // The climb stops at the nearest clickable ancestor, or at the top view whose parent is
        // not a View; that top view is clicked even if it is not clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // idle runs the work the click posted to the main looper before the caller checks the
        // result.
        idle();
    }
}
