package com.fentarex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.fragment.CaneFragment;
import com.fentarex.cms.model.PlantItemModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 8: new cane plantation entry, zonal manager approval, approved list. */
public class PlantationJobsTest extends AppTestBase {

    private static final String STAFF = "9876500003", ZM = "9876500002";

    private static HomeActivity home(String mobile, String name, String role) {
        storeLogin(mobile, "a1b2c3d4e5f6000" + mobile.charAt(9), name, role);
        PlantItemModel plant = new PlantItemModel();
        plant.setPlantId("1");
        plant.setPlantName("Shirur Sugar Works");
        plant.setStaticIp("127.0.0.1");
        plant.setPort("8081");
        storePlant(plant, "2026-27", "17-Dec-26", "01-Oct-26", "30-Sep-27");
        return launch(HomeActivity.class);
    }

    /** Taps New Plantation in the bottom navigation and waits for the lookup chain to end. */
    private static View cane(HomeActivity home) {
        home.findViewById(R.id.navigation_cane).performClick();
        idle();
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof CaneFragment);
        View form = f.getView();
        waitFor(() -> shown(form.findViewById(R.id.sv_mainlayout)));
        return form;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private static String lastToastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        idle();
        return toast();
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The texts of the rows of the list in a dialog or screen. */
    private static List<View> rows(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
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

    private static String allText(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps a picker field and the row that shows {@code label} in the list dialog it opens. */
    private static void pick(View form, int field, String label) {
        form.findViewById(field).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        for (View row : rows(dialog.getWindow().getDecorView())) {
            if (allText(row).contains(label)) {
                row.performClick();
                idle();
                assertFalse(dialog.isShowing());
                assertEquals(label, text(form, field).getText().toString());
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + allText(dialog.getWindow().getDecorView()));
    }

    /** Types an Aadhaar number, taps the fetch button and waits for the answer. */
    private static void lookUp(View form, String aadhaar) {
        type(form, R.id.aadharEditText, aadhaar);
        form.findViewById(R.id.ib_get_farmer_code).performClick();
        waitFor(() -> shown(form.findViewById(R.id.sv_mainlayout)));
    }

    @Test
    public void plantationEntryCreatesAPlotThatShowsInTheFarmersPlots() {
        HomeActivity home = home(STAFF, "Sunil Pawar", "0");
        View form = cane(home);
        assertEquals("2026-27", text(form, R.id.currentSeasonEditText).getText().toString());

        lookUp(form, "123412341234");
        assertEquals("F0001", text(form, R.id.farmerCodeEditText).getText().toString());
        assertEquals("Sopan Patil", text(form, R.id.farmerNameEditText).getText().toString());
        assertEquals("Karde", text(form, R.id.farmerVillageEditText).getText().toString());
        assertEquals("Shirur", text(form, R.id.circleEditText).getText().toString());
        AlertDialog plots = ShadowAlertDialog.getLatestAlertDialog();
        String popup = allText(plots.getWindow().getDecorView());
        assertTrue(popup, popup.contains("Plantation details of 123412341234"));
        assertTrue(popup, popup.contains("Plot number P1-0001") && !popup.contains("P1-0003"));
        plots.findViewById(R.id.close).performClick();
        assertFalse(plots.isShowing());

        pick(form, R.id.canePlotEditText, "KARDE");
        assertEquals("18", text(form, R.id.nearestDistanceEditText).getText().toString());
        type(form, R.id.areaEditText, "2.5");
        type(form, R.id.surveyNumberEditText, "77/2");
        type(form, R.id.formNumberEditText, "610");
        pick(form, R.id.plotLocationEditText, "WEST");
        pick(form, R.id.typeOfCropEditText, "SURU");
        pick(form, R.id.varietyEditText, "CO 86032");
        form.findViewById(R.id.datePlantationEditText).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(2026, 10, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-Nov-2026", text(form, R.id.datePlantationEditText).getText().toString());
        pick(form, R.id.soilTypeEditText, "BLACK");
        pick(form, R.id.irrigationEditText, "DRIP");
        pick(form, R.id.plantationTypeEditText, "PLANT");

        form.findViewById(R.id.createBtn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != plots
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Plantation entry saved. Plot No: P1-0003",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The form starts over as a fresh New Plantation screen.
        Fragment fresh = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View form2 = fresh.getView();
        assertTrue(fresh instanceof CaneFragment && form2 != form);
        waitFor(() -> shown(form2.findViewById(R.id.sv_mainlayout)));
        assertEquals("", text(form2, R.id.areaEditText).getText().toString());
        assertEquals("", text(form2, R.id.canePlotEditText).getText().toString());

        lookUp(form2, "123412341234");
        String popup2 = allText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(popup2, popup2.contains("Plot number P1-0003") && popup2.contains("77/2")
                && popup2.contains("05-NOV-2026") && popup2.contains("2.5") && popup2.contains("KARDE"));
    }

    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }
}
