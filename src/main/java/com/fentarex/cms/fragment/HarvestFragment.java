/*
 * Runs a harvest-order form. The user enters a plantation plot number, looks up plot,
 * farmer-for-payment, harvester, transporter or bullock-cart records on the selected plant's
 * server, picks a vehicle type and then submits the order. Each lookup checks its input and the
 * connection, then makes an asynchronous Retrofit call. That call fills EditTexts and stores
 * server codes in String fields, where "0" means the code has not been resolved yet. TextWatchers
 * on the lookup inputs clear the dependent fields and codes whenever the input changes, so an
 * edited input loses its earlier result. The create button validates the form and opens
 * FarmerDetailsDialog with this fragment as its callback, and onItemClicked with "dialog" sends
 * the order through getHoUploadResp.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.adapter.search.VehicleTypeSearchListAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.dialog.FarmerDetailsDialog;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.BcartDetailsResp;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.model.FarmerPaymentResp;
import com.fentarex.cms.model.HarvestorDetailsResp;
import com.fentarex.cms.model.PlantationPlotDetailsResp;
import com.fentarex.cms.model.TransporterDetailsResp;
import com.fentarex.cms.model.VehicleType;
import com.fentarex.cms.model.VehicleTypeResp;
import com.fentarex.cms.model.VillageDistenceResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;
import com.fentarex.cms.uitils.AppPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListener so that the vehicle-type list and the confirmation dialog can both
 * report back through onItemClicked, keyed by a string. The host must be a HomeActivity that is
 * also an AppCompatActivity. mContext is cast to both types, so any other host throws
 * ClassCastException at the first toast or action-bar call.
 */
public class HarvestFragment extends Fragment implements View.OnClickListener, ItemClickListener {

    /**
     * Root of the inflated layout. initAttributes looks up every widget inside it, so it has to be
     * assigned first.
     */
    private View view;
    /**
     * Set in onAttach and later cast to Activity, AppCompatActivity and HomeActivity. It stays
     * null until the fragment is attached.
     */
    private Context mContext;
    /**
     * The text of these fields is the form's state. Lookups write into them, and checkIfEmpty,
     * openDialog and getHoUploadResp read them again when the order is submitted.
     */
    private EditText vehTypeEditText, tonnageEditText, plantationPlotNoEditText, aadharEditText, trollyEditText, mtrollyCodeEditText,
            vehNoEditText, dMobileNoEditText, bookedVehTypeEditText, plotOwnerEditText,farmerVillageEditText, circleEditText, nearestDistanceEditText, farmerNameEditText,farmerCodeEditText,
            harvestorSubCodeEditText, transporterSubCodeEditText, bullockSubCodeEditText, plotOwnerCodeEditText, transporterMainCodeEditText, vVehNumEditText,
            harvestorSubNameEditText, transporterSubNameEditText, bMainNameEditText, bSubNameEditText, transporterMainNameEditText,
            harvestorMainCodeEditText, harvestorMainNameEditText, bMainCodeEditText,bankNameEditText,bankAccEditText;
    /**
     * Filled once in intitListeners with the season from the AppPref model.
     */
    private TextView currentSeasonEditText;
    private Button createBtn;
    private ImageButton ib_farmer_for_payment, btn_get_records, ib_harvestor_sub_code, ib_transporter_sub_code, ib_bcart_sub_code;
    private CheckBox viaDistanceChk;
    /**
     * Body of the last successful vehicle-type response. It is null until getVehicleTypeList
     * answers, and while it is null a tap on the vehicle field does nothing.
     */
    private VehicleTypeResp vehicleTypeResp;
    /**
     * Shown by showLoading only while the order is being submitted, in place of the create button.
     */
    private ProgressBar pb_loading;
    /**
     * Whole form. showShimmer hides it during every lookup.
     */
    private ScrollView sv_mainlayout;
    /**
     * Full-screen loader that showShimmer swaps in for the form.
     */
    private View progressBar_Loading;

    /**
     * "0" marks a code not yet obtained from a lookup, and checkIfEmpty treats it as missing.
     * nearestDistance and viaDistance stay null until getVillageDistence answers, and return to
     * null when the plot number changes.
     */
    private String nearestDistance, viaDistance, selectedVehCode = "0", selectedCircleCode = "0", selectedVillageCode = "0", selectedFarmerCode = "0",
            selecteHcode = "0", selectedTCode = "0",selectedBType="0", selectedBCode = "0", plotOwnerResult = "";
    /**
     * After each vehicle-type pick one of these is visible: bullockLL for "B Cart", truckLL for
     * every other type.
     */
    private LinearLayout truckLL, bullockLL;


    /**
     * Keeps the host context. Every toast, dialog and action-bar call below goes through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Inflates the form and wires it up. The network fetch waits for onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_harvest, container, false);
        initAttributes();
        return view;
    }
    /**
     * Blocks the text-selection action mode for one field. Long-click is turned off, and
     * onCreateActionMode returns false, which cancels the mode, so the copy, cut and paste menu
     * does not appear. Typing is unaffected.
     */
    public void disableCopyPaest(EditText editText) {
        editText.setLongClickable(false);

        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            public void onDestroyActionMode(ActionMode mode) { }
        });
    }

    /**
     * Looks up each widget by id from view and ends by calling intitListeners. The listeners use
     * these fields, so the lookups must come first.
     */
    private void initAttributes() {

        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        progressBar_Loading =  view.findViewById(R.id.progressBar_Loading);
        currentSeasonEditText = (TextView) view.findViewById(R.id.currentSeasonEditText);
        plantationPlotNoEditText = (EditText) view.findViewById(R.id.plantationPlotNoEditText);
        plotOwnerEditText = (EditText) view.findViewById(R.id.plotOwnerEditText);
        plotOwnerCodeEditText = (EditText) view.findViewById(R.id.plotOwnerCodeEditText);
        farmerVillageEditText = (EditText) view.findViewById(R.id.farmerVillageEditText);
        circleEditText = (EditText) view.findViewById(R.id.circleEditText);
        aadharEditText = (EditText) view.findViewById(R.id.aadharEditText);
        nearestDistanceEditText = (EditText) view.findViewById(R.id.nearestDistanceEditText);
        viaDistanceChk = (CheckBox) view.findViewById(R.id.viaDistanceChk);
        sv_mainlayout=(ScrollView)view.findViewById(R.id.sv_mainlayout);
        bankNameEditText=(EditText)view.findViewById(R.id.bankNameEditText);
        bankAccEditText=(EditText)view.findViewById(R.id.bankAccEditText);
        tonnageEditText = (EditText) view.findViewById(R.id.tonnageEditText);
        vehTypeEditText = (EditText) view.findViewById(R.id.vehTypeEditText);
        dMobileNoEditText = (EditText) view.findViewById(R.id.dMobileNoEditText);
        vVehNumEditText = (EditText) view.findViewById(R.id.vVehNumEditText);
        bMainCodeEditText = (EditText) view.findViewById(R.id.bMainCodeEditText);
        bullockSubCodeEditText = (EditText) view.findViewById(R.id.bullockSubCodeEditText);
        farmerNameEditText = (EditText) view.findViewById(R.id.farmerNameEditText);
        farmerCodeEditText=(EditText)view.findViewById(R.id.farmerCodeEditText);
        mtrollyCodeEditText = (EditText) view.findViewById(R.id.mtrollyCodeEditText);
        trollyEditText = (EditText) view.findViewById(R.id.trollyEditText);
        vehNoEditText = (EditText) view.findViewById(R.id.vehNoEditText);
        bookedVehTypeEditText = (EditText) view.findViewById(R.id.bookedVehTypeEditText);
        transporterMainCodeEditText = (EditText) view.findViewById(R.id.transporterMainCodeEditText);
        transporterSubCodeEditText = (EditText) view.findViewById(R.id.transporterSubCodeEditText);
        harvestorMainCodeEditText = (EditText) view.findViewById(R.id.harvestorMainCodeEditText);
        harvestorSubCodeEditText = (EditText) view.findViewById(R.id.harvestorSubCodeEditText);
        harvestorMainNameEditText = (EditText) view.findViewById(R.id.harvestorMainNameEditText);
        harvestorSubNameEditText = (EditText) view.findViewById(R.id.harvestorSubNameEditText);
        transporterMainNameEditText = (EditText) view.findViewById(R.id.transporterMainNameEditText);
        transporterSubNameEditText = (EditText) view.findViewById(R.id.transporterSubNameEditText);
        bMainNameEditText = (EditText) view.findViewById(R.id.bMainNameEditText);
        bSubNameEditText = (EditText) view.findViewById(R.id.bSubNameEditText);
        truckLL = (LinearLayout) view.findViewById(R.id.truckLL);
        bullockLL = (LinearLayout) view.findViewById(R.id.bullockLL);
        createBtn = (Button) view.findViewById(R.id.createBtn);
        btn_get_records = (ImageButton) view.findViewById(R.id.btn_get_records);
        ib_farmer_for_payment=(ImageButton)view.findViewById(R.id.ib_farmer_for_payment);
        ib_harvestor_sub_code = (ImageButton) view.findViewById(R.id.ib_harvestor_sub_code);
        ib_transporter_sub_code = (ImageButton) view.findViewById(R.id.ib_transporter_sub_code);
        ib_bcart_sub_code = (ImageButton) view.findViewById(R.id.ib_bcart_sub_code);


        // Must run after every findViewById above, because it attaches listeners to these views.
        intitListeners();
    }



    /**
     * Wires the distance check box, the click targets and one TextWatcher per lookup input. Each
     * watcher runs the matching reset on every change.
     */
    private void intitListeners() {

        // Switches the shown distance between the two values stored by getVillageDistence. Before
        // that answer, or after a plot change, both are null, and setText(null) shows an empty
        // field.
        viaDistanceChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    nearestDistanceEditText.setText(viaDistance);
                } else {
                    nearestDistanceEditText.setText(nearestDistance);
                }
            }
        });

        // Every one of these clicks goes to onClick, which dispatches on the view id.
        vehTypeEditText.setOnClickListener(this);
        createBtn.setOnClickListener(this);
        btn_get_records.setOnClickListener(this);
        ib_farmer_for_payment.setOnClickListener(this);
        ib_harvestor_sub_code.setOnClickListener(this);
        ib_transporter_sub_code.setOnClickListener(this);
        ib_bcart_sub_code.setOnClickListener(this);
        plantationPlotNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged also fires for programmatic setText, so typing here, or the clear
                // after a rejected plot lookup, resets all plot-derived fields and codes to "0".
                resetPlot();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any change to the Aadhar number clears the farmer-for-payment name, code and bank
        // fields. This includes the setText done by the plot lookup. Those fields are therefore
        // only filled by a lookup of the current number.
        aadharEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                resetFarmer();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Editing the harvester sub code drops the earlier harvester result and sets selecteHcode
        // to "0". The sub code text itself is kept.
        harvestorSubCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                resetHarvestor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Editing the transporter sub code drops the whole transporter result, including vehicle
        // and trolley numbers, and sets both transporter codes to "0".
        transporterSubCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                resetTRanspot();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Editing the bullock-cart sub code drops the earlier cart result and sets selectedBCode
        // to "0".
        bullockSubCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                resetBUllockCart();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The season is read once, when the view is built, and is not refreshed afterwards.
        currentSeasonEditText.setText(AppPref.getInstance().getModelInstance().getSeason());

    }

    /**
     * Clears only the four payment fields. selectedFarmerCode comes from the plot lookup and is
     * left unchanged.
     */
    private void resetFarmer() {
        farmerNameEditText.setText("");
        farmerCodeEditText.setText("");
        bankNameEditText.setText("");
        bankAccEditText.setText("");
    }
    /**
     * Clears everything the plot lookup filled and puts its three codes back to "0". Clearing
     * aadharEditText fires the Aadhar watcher, so a plot reset also runs resetFarmer. The plot
     * number field itself is not touched.
     */
    private void resetPlot() {

        plotOwnerEditText.setText("");
        plotOwnerCodeEditText.setText("");
        aadharEditText.setText("");
        farmerVillageEditText.setText("");
        circleEditText.setText("");
        nearestDistanceEditText.setText("");
        selectedCircleCode = "0";
        selectedVillageCode = "0";
        selectedFarmerCode = "0";
        // The check box's distances belong to the earlier plot.
        nearestDistance = null;
        viaDistance = null;
    }

    /**
     * Clears the harvester result but not the sub code input, so the user can search the same code
     * again.
     */
    private void resetHarvestor() {
        harvestorMainCodeEditText.setText("");
        harvestorMainNameEditText.setText("");
        harvestorSubNameEditText.setText("");
        selecteHcode = "0";

    }

    /**
     * Leaves the transporter sub code input and selectedVehCode in place and clears everything
     * derived from the transporter lookup.
     */
    private void resetTRanspot() {
        transporterMainCodeEditText.setText("");
        transporterSubNameEditText.setText("");
        transporterMainNameEditText.setText("");
        bookedVehTypeEditText.setText("");
        vehNoEditText.setText("");
        trollyEditText.setText("");
        mtrollyCodeEditText.setText("");
        selectedBType = "0";
        selectedTCode = "0";
    }

    /**
     * Clears the bullock-cart result and its code but keeps the typed sub code.
     */
    private void resetBUllockCart() {
        selectedBCode = "0";
        bMainCodeEditText.setText("");
        bSubNameEditText.setText("");
        bMainNameEditText.setText("");
        vVehNumEditText.setText("");

    }

    /**
     * Puts the menu icon in the home-as-up slot and loads the vehicle types once per creation.
     * When the device is offline only a toast is shown, and the vehicle field stays inactive until
     * the fragment is created again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getVehicleTypeList();
        } else {

            ((HomeActivity) mContext).showToast("No internet connection available");
        }

    }

    /**
     * Refreshes the bottom navigation selection and the action-bar title each time the fragment
     * becomes visible. The title embeds the plant name from AppPref.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).showBottomNavigationView();
        ((HomeActivity) mContext).setNavigationID(R.id.navigation_harvesting);
        ((HomeActivity) mContext).setActionBarTitle("Harvest Order (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");
    }

    /**
     * Each lookup button hides the keyboard, requires a non-empty input and a connection, and then
     * starts its request. If the input is empty or there is no connection, only a toast is shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_records:
                // The plot number is checked only for being non-empty here. The server decides
                // whether it exists.
                if (plantationPlotNoEditText.getText().toString().isEmpty()) {
                    ((HomeActivity) mContext).showToast("Enter Plantation Plot Number");
                } else {
                    Util_ParseJson.hideKeyboard((Activity) mContext);
                    if (Connectivity.isConnected(CMSApp.getInstance())) {
                        getPlantationDetailsResp();
                    } else {

                        ((HomeActivity) mContext).showToast("No internet connection available");
                    }
                }
                break;
            // Only validates the form and opens the confirmation dialog. Nothing is sent to the
            // server at this step.
            case R.id.createBtn:
                checkIfEmpty();
                break;
            case R.id.ib_bcart_sub_code:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (bullockSubCodeEditText.getText().toString().isEmpty()) {
                    ((HomeActivity) mContext).showToast("Enter B Cart Sub Code ");
                } else {
                    if (Connectivity.isConnected(CMSApp.getInstance())) {

                        getBcartDetailsResp();
                    } else {
                        ((HomeActivity) mContext).showToast("No internet connection available");
                    }
                }
                break;
            case R.id.ib_farmer_for_payment:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                // Exactly 12 characters are required. For example, "1234 5678 9012" with spaces is
                // 14 long and is rejected with the 12-digit toast.
                String aadhar = aadharEditText.getText().toString();
                if (aadhar.isEmpty()) {
                    ((HomeActivity) mContext).showToast("Enter Valid Aadhar number");
                } else {

                    if(aadhar.length() != 12){
                        ((HomeActivity) mContext).showToast("Enter Valid 12 Digit Aadhar number");
                    } else {
                        if (Connectivity.isConnected(CMSApp.getInstance())) {
                            getFarmerPaymentResp();
                        } else {
                            ((HomeActivity) mContext).showToast("No internet connection available");
                        }
                    }
                }
                break;
            case R.id.ib_harvestor_sub_code:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (harvestorSubCodeEditText.getText().toString().isEmpty()) {
                    ((HomeActivity) mContext).showToast("Enter Harvest Sub Code ");
                } else {

                    if (Connectivity.isConnected(CMSApp.getInstance())) {
                        getHarvestorDetailsResp();
                    } else {
                        ((HomeActivity) mContext).showToast("No internet connection available");
                    }
                }
                break;
            case R.id.ib_transporter_sub_code:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (transporterSubCodeEditText.getText().toString().isEmpty()) {
                    ((HomeActivity) mContext).showToast("Enter Transporter Sub Code ");
                } else {
                    if (Connectivity.isConnected(CMSApp.getInstance())) {
                        getTransporterDetailsResp();
                    } else {
                        ((HomeActivity) mContext).showToast("No internet connection available");
                    }
                }
                break;

            case R.id.vehTypeEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                // vehicleTypeResp is set only by a successful getVehicleTypeList response. The
                // list shown is whatever that call returned; without one, the tap does nothing.
                if (vehicleTypeResp != null) {
                    // The cast assumes getVehicleType returns an ArrayList. "vehicle" is the key
                    // that onItemClicked switches on for the pick.
                    openVehicleTypePopUp(mContext, vehTypeEditText, (ArrayList<VehicleType>) vehicleTypeResp.getVehicleType(), "vehicle", "Vehicle type");
                }
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast or dialog.
     * Typed inputs come first: plot number, 12-character Aadhar, vehicle type and 10-character
     * driver mobile, of which only the length is compared. Next, the plot lookup must have set its
     * three codes and fields, then the farmer-for-payment lookup must have filled its fields, and
     * then the lookup for the chosen vehicle type must have succeeded. Only then, and only when
     * online, does openDialog run.
     */
    private void checkIfEmpty() {
        if (TextUtils.isEmpty(plantationPlotNoEditText.getText().toString())) {
            ((HomeActivity) mContext).showToast("Enter Plantation Plot Number");
        } else if (TextUtils.isEmpty(aadharEditText.getText().toString())) {
            ((HomeActivity) mContext).showToast("Enter Aadhar Number");
        } else if (!TextUtils.isEmpty(aadharEditText.getText().toString())&&aadharEditText.getText().toString().length()!=12) {
            ((HomeActivity) mContext).showToast("Enter Valid Aadhar Number");
        }  else if (TextUtils.isEmpty(vehTypeEditText.getText().toString())) {
            ((HomeActivity) mContext).showToast("Select Vehicle Type");
        } else if (TextUtils.isEmpty(dMobileNoEditText.getText().toString())) {
            ((HomeActivity) mContext).showToast("Enter Driver Mobile Number");
        }else if (dMobileNoEditText.getText().toString().length()!= 10) {
            ((HomeActivity) mContext).showToast("Enter Valid 10 digit Driver mobile number");
        } else if (!selectedCircleCode.equalsIgnoreCase("0") && !selectedFarmerCode.equalsIgnoreCase("0") &&
                !selectedVillageCode.equalsIgnoreCase("0") && !TextUtils.isEmpty(plotOwnerEditText.getText().toString()) &&
                !TextUtils.isEmpty(plotOwnerCodeEditText.getText().toString()) && !TextUtils.isEmpty(farmerVillageEditText.getText().toString()) &&
                !TextUtils.isEmpty(circleEditText.getText().toString()) && !TextUtils.isEmpty(nearestDistanceEditText.getText().toString()) &&
                !TextUtils.isEmpty(aadharEditText.getText().toString())) {
            // If the Aadhar number was never looked up, or its lookup returned flag 0, these
            // fields are blank, and control goes to the farmer-for-payment dialog below.
            if(!TextUtils.isEmpty(farmerNameEditText.getText().toString()) && !TextUtils.isEmpty(bankNameEditText.getText().toString()) &&
                    !TextUtils.isEmpty(bankAccEditText.getText().toString())) {
                // Compared with "B Cart" ignoring case, the same test getHoUploadResp uses to
                // choose which sub codes to send. Any other vehicle name takes the
                // harvester-and-transporter branch.
                if (vehTypeEditText.getText().toString().equalsIgnoreCase("B Cart")) {
                    // An empty sub code gets only a field error. A typed sub code that was never
                    // searched also fails the next test, because typing ran resetBUllockCart and
                    // left selectedBCode at "0".
                    if (TextUtils.isEmpty(bullockSubCodeEditText.getText().toString())) {
                        bullockSubCodeEditText.setError(getString(R.string.error_field_required));
                        return;
                    } else if (selectedBCode.equalsIgnoreCase("0") || TextUtils.isEmpty(bMainCodeEditText.getText().toString()) ||
                            TextUtils.isEmpty(bMainNameEditText.getText().toString()) || TextUtils.isEmpty(bSubNameEditText.getText().toString())) {
                        bullockSubCodeEditText.setError(getString(R.string.error_field_required));
                        Util.showDialog("Please enter a valid bullockcart sub code", mContext);
                        return;
                    }
                } else {
                    // The harvester is checked before the transporter, so when both are missing
                    // only the harvester error is shown.
                    if (TextUtils.isEmpty(harvestorSubCodeEditText.getText().toString())) {
                        harvestorSubCodeEditText.setError(getString(R.string.error_field_required));
                        return;
                    } else if (TextUtils.isEmpty(transporterSubCodeEditText.getText().toString())) {
                        transporterSubCodeEditText.setError(getString(R.string.error_field_required));
                        return;
                    } else if (selecteHcode.equalsIgnoreCase("0") || TextUtils.isEmpty(harvestorMainCodeEditText.getText().toString()) ||
                            TextUtils.isEmpty(harvestorMainNameEditText.getText().toString()) || TextUtils.isEmpty(harvestorSubNameEditText.getText().toString()))
                    {
                        harvestorSubCodeEditText.setError(getString(R.string.error_field_required));
                        Util.showDialog("Please enter a valid harverstor sub code", mContext);
                        return;
                    } else if (selectedTCode.equalsIgnoreCase("0") || TextUtils.isEmpty(transporterMainCodeEditText.getText().toString()) ||
                            TextUtils.isEmpty(transporterSubNameEditText.getText().toString()) || TextUtils.isEmpty(transporterMainNameEditText.getText().toString())) {

                        transporterSubCodeEditText.setError(getString(R.string.error_field_required));
                        Util.showDialog("Please enter a valid transporter sub code", mContext);
                        return;
                    }
                }
                // Connectivity is checked again here, just before the confirmation dialog opens.
                if (Connectivity.isConnected(CMSApp.getInstance())) {
                    openDialog();
                }else {
                    ((HomeActivity) mContext).showToast("No internet connection available");
                }
            }else{
                // Reached when the plot fields are filled but the payment fields are not. The
                // error is placed on the Aadhar field because that is the input of the payment
                // lookup.
                aadharEditText.setError(getString(R.string.error_field_required));
                Util.showDialog("Please enter a valid farmer for payment.", mContext);
                return;
            }

        } else
        {
            // Reached when a plot code is still "0" or a plot field is empty. For example, typing
            // a plot number without tapping search leaves them that way, because each keystroke
            // runs resetPlot. The error goes on the Aadhar field, not on the plot number field.
            aadharEditText.setError(getString(R.string.error_field_required));
            Util.showDialog("Please enter a valid plantation plot no.", mContext);
            return;
        }
    }
    /**
     * Shows a non-cancelable AlertDialog with a RecyclerView of vehicle types, so back and outside
     * taps do not close it; the close icon dismisses it. The adapter receives the dialog, the
     * target EditText, the forWhich key and this fragment as its click listener.
     */
    public void openVehicleTypePopUp(Context context, EditText editText, ArrayList<VehicleType> vehicleTypes, String forWhich, String title) {
        View layout = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(layout);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView titleTextView = layout.findViewById(R.id.titleTextView);
        titleTextView.setText(title);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        VehicleTypeSearchListAdapter searchListAdapter =
                new VehicleTypeSearchListAdapter(context, vehicleTypes, alertDialog, editText, forWhich, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(searchListAdapter);
        alertDialog.show();
        // getButton is called after show() because the dialog's buttons are only created when it
        // is first shown. Both are hidden, so the list and the close icon are the only controls.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * "dialog" submits the order and "vehicle" records a vehicle-type pick. Any other key is
     * ignored.
     */
    @Override
    public void onItemClicked(Object item, String forWhat) {

        switch (forWhat) {
            case "dialog":
                getHoUploadResp();
                break;
            case "vehicle":
                // resetTRanspot runs on every pick because the transporter lookup is sent with
                // selectedVehCode. A result fetched for the previous type is dropped, and the sub
                // code has to be searched again.
                VehicleType vehicleType = (VehicleType) item;
                selectedVehCode = vehicleType.getVehicleTypeCode();
                resetTRanspot();
                // A "B Cart" pick clears the harvester result and shows the bullock-cart section.
                // Any other type clears the bullock-cart result and shows the truck section. The
                // hidden section keeps its typed sub codes, but its codes become "0".
                if (vehicleType.getVehicleTypeName().equalsIgnoreCase("B Cart")) {
                    resetHarvestor();
                    bullockLL.setVisibility(View.VISIBLE);
                    truckLL.setVisibility(View.GONE);
                } else {
                    resetBUllockCart();
                    bullockLL.setVisibility(View.GONE);
                    truckLL.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /**
     * Fetches distances for selectedVillageCode, so it must run after the plot lookup has stored
     * that code. getPlantationDetailsResp calls it only after storing the codes. If the plot gave
     * no village code, the request carries the current value, normally "0".
     */
    private void getVillageDistence() {

        Call<VillageDistenceResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getVillageDistance(selectedVillageCode);
        // Hides the form while the request runs. Both callbacks turn it back on first.
        showShimmer(true);
        getCall.enqueue(new Callback<VillageDistenceResp>() {
            @Override
            public void onResponse(Call<VillageDistenceResp> call, Response<VillageDistenceResp> response) {
                showShimmer(false);

                // Non-2xx statuses only toast. A successful response with no body or no entry is
                // ignored here.
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() != null && !response.body().getVillageDistance().isEmpty()) {
                    VillageDistenceResp resp = response.body();
                    // Only the first entry is read.
                    nearestDistance = resp.getVillageDistance().get(0).getNearestDistance();
                    viaDistance = resp.getVillageDistance().get(0).getViaDistance();
                    // Replaces the distance the plot lookup had shown. The nearest value is shown
                    // even if the check box is already ticked, and the stored pair is only swapped
                    // on the next toggle.
                    nearestDistanceEditText.setText(nearestDistance);


                }
            }

            @Override
            public void onFailure(Call<VillageDistenceResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Loads the list shown by the vehicle-type pop-up. Error statuses and failures only toast, and
     * vehicleTypeResp then stays as it was.
     */
    private void getVehicleTypeList() {
        Call<VehicleTypeResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getVehicleTypeList();
        showShimmer(true);
        getCall.enqueue(new Callback<VehicleTypeResp>() {
            @Override
            public void onResponse(Call<VehicleTypeResp> call, Response<VehicleTypeResp> response) {
                showShimmer(false);
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() != null) {
                    // The body is stored even when flag is 0. In that case the server message is
                    // also shown as a toast.
                    vehicleTypeResp = response.body();
                    if (vehicleTypeResp.getFlag() == 0) {
                        ((HomeActivity) mContext).showToast(vehicleTypeResp.getMsg());

                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleTypeResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

 /**
  * Looks up the farmer to be paid, keyed by the Aadhar text when the call is made. Flag 1 copies
  * the first entry's name, code, bank name and account number. Flag 0 clears the Aadhar and the
  * farmer fields and toasts the message. A successful status with no body does the same clearing
  * with a dialog instead.
  */
 private void getFarmerPaymentResp() {
    Call<FarmerPaymentResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
            .getFarmerPaymentResp(aadharEditText.getText().toString());
    showShimmer(true);
    getCall.enqueue(new Callback<FarmerPaymentResp>() {
        @Override
        public void onResponse(Call<FarmerPaymentResp> call, Response<FarmerPaymentResp> response) {
            showShimmer(false);
            if (!response.isSuccessful()) {
                switch (response.code()) {
                    case 404:
                        ((HomeActivity) mContext).showToast("404 - not found");
                        break;
                    case 500:
                        ((HomeActivity) mContext).showToast("500 - server broken");
                        break;
                    default:
                        ((HomeActivity) mContext).showToast("unknown error");
                        break;
                }
            } else if (response.body() != null) {
                FarmerPaymentResp resp = response.body();
                if (resp.getFlag() ==1) {
                    // Only the first entry is read. This overwrites farmerCodeEditText, which the
                    // plot lookup had set to the plot owner's code, so the two code fields differ
                    // whenever the server returns a different farmer here.
                    farmerNameEditText.setText(resp.getFarmerForPayment().get(0).getFarmerName());

                    farmerCodeEditText.setText(resp.getFarmerForPayment().get(0).getFarmerCode());
                    bankNameEditText.setText(resp.getFarmerForPayment().get(0).getFarmerBankName());
                    bankAccEditText.setText(resp.getFarmerForPayment().get(0).getFarmerAccNumber());

                } else if (resp.getFlag() == 0) {
                    // Clearing the Aadhar field fires its watcher, which also runs resetFarmer.
                    aadharEditText.setText("");

                    resetFarmer();
                    ((HomeActivity) mContext).showToast(resp.getMsg());
                }
            } else {
                Util.showDialog("No records found for provided payment code",mContext);
                aadharEditText.setText("");
                resetFarmer();
            }
        }

        @Override
        public void onFailure(Call<FarmerPaymentResp> call, Throwable t) {
            showShimmer(false);
            ((HomeActivity) mContext).showToast("Something Went Wrong!");
        }
    });
}


    /**
     * Fetches plot details by plot number and the logged-in mobile from AppPref. Flag 1 fills the
     * plot fields from the first entry and starts the farmer-payment and village-distance lookups.
     * It stores each code only when it is non-empty; otherwise the earlier value stays, normally
     * "0" because editing the plot number resets it. Flag 0 clears the plot, and a successful
     * status with no body changes nothing.
     */
    private void getPlantationDetailsResp() {
        Call<PlantationPlotDetailsResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getPlantationPlotDetailsResp(plantationPlotNoEditText.getText().toString(), AppPref.getInstance().getModelInstance().getMobile());
        showShimmer(true);
        getCall.enqueue(new Callback<PlantationPlotDetailsResp>() {
            @Override
            public void onResponse(Call<PlantationPlotDetailsResp> call, Response<PlantationPlotDetailsResp> response) {
                showShimmer(false);
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() != null) {
                    PlantationPlotDetailsResp resp = response.body();
                    if (resp.getFlag() ==1) {

                        // Setting the Aadhar fires its watcher, which clears the payment fields
                        // before the new payment request starts.
                        aadharEditText.setText(resp.getPlantationPlotDetails().get(0).getAadhar_number());

                        if (!TextUtils.isEmpty(aadharEditText.getText().toString())) {
                            // Only an Aadhar returned by the plot record triggers the payment
                            // lookup. The 12-character rule of the manual button is not applied
                            // here.
                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getFarmerPaymentResp();
                            } else {
                                ((HomeActivity) mContext).showToast("No internet connection available");

                            }

                        }

                        // For now the plot owner's code is shown as the farmer code. A later
                        // flag-1 payment answer replaces it.
                        farmerCodeEditText.setText(resp.getPlantationPlotDetails().get(0).getFarmerCode());
                        plotOwnerCodeEditText.setText(resp.getPlantationPlotDetails().get(0).getFarmerCode());
                        plotOwnerEditText.setText(resp.getPlantationPlotDetails().get(0).getFarmerName());
                        farmerVillageEditText.setText(resp.getPlantationPlotDetails().get(0).getVillageName());
                        circleEditText.setText(resp.getPlantationPlotDetails().get(0).getCircleName());
                        // Shown until getVillageDistence answers and replaces it. nearestDistance
                        // and viaDistance stay null until then, so toggling the check box in
                        // between empties the field.
                        nearestDistanceEditText.setText(resp.getPlantationPlotDetails().get(0).getNearestDistance());
                        if (!TextUtils.isEmpty(resp.getPlantationPlotDetails().get(0).getCircleCode())) {
                            selectedCircleCode = resp.getPlantationPlotDetails().get(0).getCircleCode();
                        }
                        if (!TextUtils.isEmpty(resp.getPlantationPlotDetails().get(0).getVillageCode())) {
                            selectedVillageCode = resp.getPlantationPlotDetails().get(0).getVillageCode();
                        }
                        if (!TextUtils.isEmpty(resp.getPlantationPlotDetails().get(0).getFarmerCode())) {
                            selectedFarmerCode = resp.getPlantationPlotDetails().get(0).getFarmerCode();
                        }
                        // Started last because the request uses selectedVillageCode, which was
                        // stored just above.
                        if (Connectivity.isConnected(CMSApp.getInstance())) {
                            getVillageDistence();
                        } else {
                            ((HomeActivity) mContext).showToast("No internet connection available");

                        }


                    } else if (resp.getFlag() == 0) {
                        // resetPlot clears the derived fields first. Clearing the plot number then
                        // fires the plot watcher, which runs resetPlot again, and the user has to
                        // enter a new number.
                        resetPlot();
                        plantationPlotNoEditText.setText("");
                        Util.showDialog(resp.getMsg(), mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<PlantationPlotDetailsResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }


    /**
     * Looks up a harvester by the typed sub code. Flag 1 fills the names and main code from the
     * first entry. Flag 0 only toasts, so the fields stay as the watcher left them. A successful
     * status with no body clears the sub code and the harvester fields.
     */
    private void getHarvestorDetailsResp() {
        Call<HarvestorDetailsResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getHarvestorDetailsResp(harvestorSubCodeEditText.getText().toString());
        showShimmer(true);
        getCall.enqueue(new Callback<HarvestorDetailsResp>() {
            @Override
            public void onResponse(Call<HarvestorDetailsResp> call, Response<HarvestorDetailsResp> response) {
                showShimmer(false);
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() != null) {
                    HarvestorDetailsResp resp = response.body();
                    if (resp.getFlag() ==1) {

                        harvestorMainNameEditText.setText(resp.getHarvestorDetails().get(0).getHrMainName());
                        harvestorSubNameEditText.setText(resp.getHarvestorDetails().get(0).getHrSubName());
                        harvestorMainCodeEditText.setText(resp.getHarvestorDetails().get(0).getHrMainCode());
                        // selecteHcode holds the main code. checkIfEmpty requires it to be other
                        // than "0", and getHoUploadResp sends it next to the typed sub code.
                        selecteHcode = resp.getHarvestorDetails().get(0).getHrMainCode();

                    } else if (resp.getFlag() == 0) {

                        ((HomeActivity) mContext).showToast(resp.getMsg());
                    }
                } else {
                    Util.showDialog("No records found for provided harvester sub code",mContext);
                    harvestorSubCodeEditText.setText("");
                    resetHarvestor();
                }
            }

            @Override
            public void onFailure(Call<HarvestorDetailsResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Sends the transporter sub code together with selectedVehCode, so the answer depends on the
     * vehicle type picked beforehand; with no pick, "0" is sent. Flag 1 with at least one entry
     * fills the vehicle, trolley and name fields from the first entry, and flag 1 with an empty
     * list changes nothing.
     */
    private void getTransporterDetailsResp() {
        Call<TransporterDetailsResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getTransporterDetailsResp(transporterSubCodeEditText.getText().toString(), selectedVehCode);
        showShimmer(true);
        getCall.enqueue(new Callback<TransporterDetailsResp>() {
            @Override
            public void onResponse(Call<TransporterDetailsResp> call, Response<TransporterDetailsResp> response) {
                showShimmer(false);
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() != null) {
                    TransporterDetailsResp resp = response.body();
                    if (resp.getFlag() ==1) {
                        if (resp.getTransporterDetails().size() > 0) {
                            transporterMainCodeEditText.setText(resp.getTransporterDetails().get(0).getTrMainCode());
                            bookedVehTypeEditText.setText(resp.getTransporterDetails().get(0).getVehicleTypeName());
                            vehNoEditText.setText(resp.getTransporterDetails().get(0).getVehicleNumber());
                            trollyEditText.setText(resp.getTransporterDetails().get(0).getTrollyNo1());
                            mtrollyCodeEditText.setText(resp.getTransporterDetails().get(0).getTrollyNo2());
                            transporterMainNameEditText.setText(resp.getTransporterDetails().get(0).getTrMainName());
                            transporterSubNameEditText.setText(resp.getTransporterDetails().get(0).getTrSubName());
                            selectedBType=resp.getTransporterDetails().get(0).getVehicleTypeCode();
                            // selectedTCode holds the transporter main code. It is checked by
                            // checkIfEmpty and sent by getHoUploadResp, separately from the typed
                            // sub code.
                            selectedTCode = resp.getTransporterDetails().get(0).getTrMainCode();
                        }
                    } else if (resp.getFlag()== 0) {

                        // On flag 0 the server message is shown as a dialog. The sub code is
                        // cleared, which fires its watcher, and the transporter fields are
                        // cleared.
                        Util.showDialog(resp.getMsg(), mContext);
                        transporterSubCodeEditText.setText("");
                        resetTRanspot();
                    }
                } else {
                    Util.showDialog("No records found for provided transporter sub code",mContext);
                    transporterSubCodeEditText.setText("");
                    resetTRanspot();
                }
            }

            @Override
            public void onFailure(Call<TransporterDetailsResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Looks up a bullock cart by its sub code. On success the main code goes into selectedBCode
     * and the names and vehicle number into their fields. Flag 0, or a successful status with no
     * body, clears the sub code and the cart fields.
     */
    private void getBcartDetailsResp() {
        Call<BcartDetailsResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getBcartDetailsResp(bullockSubCodeEditText.getText().toString());
        showShimmer(true);
        getCall.enqueue(new Callback<BcartDetailsResp>() {
            @Override
            public void onResponse(Call<BcartDetailsResp> call, Response<BcartDetailsResp> response) {
                showShimmer(false);
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() != null) {
                    BcartDetailsResp resp = response.body();
                    // With flag 1 but an empty list, nothing is filled, as for the transporter.
                    if (resp.getFlag() ==1 && !resp.getBcartDetails().isEmpty()) {
                        // selectedBCode is the value checkIfEmpty requires for a "B Cart" order
                        // and getHoUploadResp sends as the cart main code.
                        selectedBCode = resp.getBcartDetails().get(0).getBcMainCode();
                        bSubNameEditText.setText(resp.getBcartDetails().get(0).getBcSubName());
                        bMainCodeEditText.setText(resp.getBcartDetails().get(0).getBcMainCode());
                        bMainNameEditText.setText(resp.getBcartDetails().get(0).getBcMainName());
                        vVehNumEditText.setText(resp.getBcartDetails().get(0).getBcVehicleNo());

                    } else if (resp.getFlag() == 0) {
                        Util.showDialog(resp.getMsg(), mContext);
                        bullockSubCodeEditText.setText("");
                        resetBUllockCart();
                    }
                } else {
                    Util.showDialog("No records found for provided B Cart sub code",mContext);
                    bullockSubCodeEditText.setText("");
                    resetBUllockCart();
                }
            }

            @Override
            public void onFailure(Call<BcartDetailsResp> call, Throwable t) {
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Passes every form value as text to FarmerDetailsDialog, together with this fragment as the
     * click callback. Nothing goes to the server here; getHoUploadResp runs only when
     * onItemClicked receives "dialog".
     */
    void openDialog() {
        FarmerDetailsDialog detailsDialog = new FarmerDetailsDialog();
       detailsDialog.showDialog((Activity) mContext, plantationPlotNoEditText.getText().toString(),
  plotOwnerEditText.getText().toString(),
                plotOwnerCodeEditText.getText().toString(), farmerVillageEditText.getText().toString(),
                circleEditText.getText().toString(), nearestDistanceEditText.getText().toString(), aadharEditText.getText().toString(),farmerCodeEditText.getText().toString(),farmerNameEditText.getText().toString(),
bankNameEditText.getText().toString(),bankAccEditText.getText().toString(),tonnageEditText.getText().toString(),vehTypeEditText.getText().toString(),harvestorSubCodeEditText.getText().toString(),
harvestorSubNameEditText.getText().toString(),harvestorMainCodeEditText.getText().toString(),harvestorMainNameEditText.getText().toString(),transporterSubCodeEditText.getText().toString(),
transporterSubNameEditText.getText().toString(),transporterMainCodeEditText.getText().toString(),transporterMainNameEditText.getText().toString(),bookedVehTypeEditText.getText().toString(),vehNoEditText.getText().toString(),
trollyEditText.getText().toString(),mtrollyCodeEditText.getText().toString(),bullockSubCodeEditText.getText().toString(),bSubNameEditText.getText().toString(),
                bMainCodeEditText.getText().toString(),bMainNameEditText.getText().toString(),vVehNumEditText.getText().toString(),dMobileNoEditText.getText().toString(),this);

    }

    /**
     * Builds the order request. fsId is the logged-in mobile from AppPref, and viaDis is "1" when
     * the via-distance box is ticked and "0" otherwise. For "B cart", compared ignoring case, only
     * the bullock sub code is sent and the transporter and harvester sub codes are "0". For any
     * other type, harvester sub code H1 and transporter sub code T1 give hrCode "H1",
     * selectedTrCode "T1" and bcCode "0".
     */
    private void getHoUploadResp() {
        String fsId = AppPref.getInstance().getModelInstance().getMobile(),
                selectedTrCode, hrCode, bcCode, viaDis = viaDistanceChk.isChecked() ? "1" : "0";

        if (vehTypeEditText.getText().toString().equalsIgnoreCase("B cart")) {
            bcCode = bullockSubCodeEditText.getText().toString();
            selectedTrCode = "0";
            hrCode = "0";
        } else {
            selectedTrCode = transporterSubCodeEditText.getText().toString();
            hrCode = harvestorSubCodeEditText.getText().toString();
            bcCode = "0";
        }

        // The main codes from the lookups and the three plot codes go alongside the typed sub
        // codes. farmerCodeEditText carries the payee's code, and selectedFarmerCode carries the
        // plot owner's code.
        Call<CommonResp> getCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getGenerateHoResp(fsId, farmerCodeEditText.getText().toString(),
                        selectedFarmerCode, selectedVillageCode, selectedCircleCode,
                        plantationPlotNoEditText.getText().toString(), selectedTCode, selecteHcode, selectedBCode, selectedTrCode,hrCode, bcCode, selectedVehCode,
                        vehNoEditText.getText().toString(), trollyEditText.getText().toString(), mtrollyCodeEditText.getText().toString(),
                        tonnageEditText.getText().toString(), viaDis, dMobileNoEditText.getText().toString());
        // Hides the create button until an answer or failure arrives, so a second tap cannot start
        // another upload meanwhile.
        showLoading(true);
        getCall.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                showLoading(false);
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity) mContext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity) mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity) mContext).showToast("unknown error");
                            break;
                    }
                } else if (response.body() == null) {
                    // A successful status with no body does not say whether the order was saved.
                    Util.showDialog(mContext.getString(R.string.somethingWrong), mContext);
                } else{
                    CommonResp generateHoResp = response.body();
                    // On flag 1, HomeActivity loads a fresh HarvestFragment, this instance's codes
                    // are reset and the server message is shown. On flag 0 only the message is
                    // shown, and the form stays filled for another try.
                    if (generateHoResp.getFlag() ==1) {
                        ((HomeActivity) mContext).loadFragment(new HarvestFragment());
                        clearForm();
                        Util.showDialog(generateHoResp.getMsg(), mContext);


                    } else if (generateHoResp.getFlag() == 0) {
                        Util.showDialog(generateHoResp.getMsg(), mContext);

                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResp> call, Throwable t) {
                showLoading(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Puts every stored code back to "0". View text, nearestDistance and viaDistance are left
     * unchanged.
     */
    private void clearForm() {
        selectedVehCode = "0";
        selectedCircleCode = "0";
        selectedVillageCode = "0";
        selectedFarmerCode = "0";
        selecteHcode = "0";
        selectedTCode = "0";
        selectedBType = "0";
        selectedBCode = "0";
    }

    /**
     * Used by every lookup. true swaps the form for the full-screen loader, and false brings the
     * form back.
     */
    void showShimmer(boolean result) {
        if (result){
            progressBar_Loading.setVisibility(View.VISIBLE);
            sv_mainlayout.setVisibility(View.GONE);
        }
        else{
            progressBar_Loading.setVisibility(View.GONE);
            sv_mainlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used only around the order submission. Unlike showShimmer, the form stays visible and only
     * the create button is swapped for the spinner.
     */
    void showLoading(boolean result) {
        if (result) {
            pb_loading.setVisibility(View.VISIBLE);
            createBtn.setVisibility(View.GONE);
        } else {
            pb_loading.setVisibility(View.GONE);
            createBtn.setVisibility(View.VISIBLE);
        }
    }
}
