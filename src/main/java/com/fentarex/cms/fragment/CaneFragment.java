/*
 * Runs the screen for entering a new cane plantation record, from loading the pick lists through
 * to submitting one entry. Once the host activity exists it loads seven lookup lists in a fixed
 * chain, one request at a time, and stores each response in a field. Each response starts the next
 * request only when its flag is 1 and the device is online. Pick-list fields open dialogs whose
 * adapters report the chosen item back through onItemClicked, which stores that item's code in a
 * selected* field. The Aadhar lookup fills in the farmer's details, and the Create button checks
 * that no field is blank before sending everything in one request.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.adapter.search.CropTypeAdapetr;
import com.fentarex.cms.adapter.search.GroupListAdapter;
import com.fentarex.cms.adapter.search.IrrigationTypeListAdapter;
import com.fentarex.cms.adapter.search.PlantationByListAdapter;
import com.fentarex.cms.adapter.search.PlantationTypeListAdapter;
import com.fentarex.cms.adapter.search.PlotLocationListAdapetr;
import com.fentarex.cms.adapter.search.SoilTypeListAdapter;
import com.fentarex.cms.adapter.search.VerietyListAdapter;
import com.fentarex.cms.adapter.search.VillageSearchListAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.customAdapter.PlotListAdapter;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedListResp;
import com.fentarex.cms.model.AllotedVillage;
import com.fentarex.cms.model.CaneVeriety;
import com.fentarex.cms.model.CaneVerietyResp;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.model.CropType;
import com.fentarex.cms.model.CropTypeResp;
import com.fentarex.cms.model.FarmerDetailsResp;
import com.fentarex.cms.model.GroupListModel;
import com.fentarex.cms.model.IrrigationType;
import com.fentarex.cms.model.IrrigationTypeResp;
import com.fentarex.cms.model.Plantation;
import com.fentarex.cms.model.PlantationByModel;
import com.fentarex.cms.model.PlantationType;
import com.fentarex.cms.model.PlantationTypeResp;
import com.fentarex.cms.model.PlotLocation;
import com.fentarex.cms.model.PlotLocationResp;
import com.fentarex.cms.model.SoilType;
import com.fentarex.cms.model.SoilTypeResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;
import com.fentarex.cms.uitils.AppPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the single click handler for every clickable field and as the ItemClickListener passed
 * to each pick-list adapter, so selections from all dialogs come back to onItemClicked here.
 */
public class CaneFragment extends Fragment implements View.OnClickListener,ItemClickListener {

    /**
     * Set in onAttach and cast throughout to Activity, AppCompatActivity and HomeActivity, so the
     * host must be a HomeActivity for the toasts, navigation and fragment loading to work.
     */
    private Context mContext;
    /**
     * Root of the inflated layout; initAttributes looks up every widget from it, so it must be
     * assigned before initAttributes runs.
     */
    private View view;
    private EditText irrigationEditText;
    private EditText plotLocationEditText;
    private EditText typeOfCropEditText;
    private EditText varietyEditText;
    private EditText soilTypeEditText;
    private EditText plantationTypeEditText;
    private EditText groupEditText;
    /**
     * Rebuilt on every click of the date field, with today's date preselected and the season range
     * applied.
     */
    private DatePickerDialog datePicker;
    /**
     * Codes for the current choices. onItemClicked and the farmer lookup write them, and
     * getPlantationEntryResp reads them. selectedGroup starts at "0" to match the "NONE" text
     * shown in the group field, and resetFarmer sets the circle and farmer village codes to "0".
     */
    private String selectedCircleCode,selectedCrop,selectedPLot,selectedSoil,selectedIrrigation,selectedVariety,selectedGroup="0",selectedVillageCode,selectedVillage,selectedPlantationBy,selectedPlantationType;
    /**
     * The last response in the loading chain. It stays null until getVillageList succeeds, and
     * while it is null a click on the cane plot field opens nothing.
     */
    private AllotedListResp allotedListResp;
    /**
     * The form container that showShimmer hides while a lookup request is in flight.
     */
    private View sv_mainlayout;
    /**
     * The small progress bar that showLoading shows in place of the Create button during
     * submission.
     */
    private ProgressBar pb_loading;
    /**
     * The full-screen loading view that showShimmer swaps with the form.
     */
    private View progressBar_Loading;
    private TextView currentSeasonEditText;
    /**
     * Each lookup response below is stored whole, and onClick opens that list's picker only when
     * both the response and its inner list are non-null.
     */
    private PlotLocationResp plotLocationResp;
    private CropTypeResp cropTypeResp;
    private CaneVerietyResp caneVerietyResp;
    private IrrigationTypeResp irrigationTypeResp;
    private SoilTypeResp soilTypeResp;
    private PlantationTypeResp plantationTypeResp;
    /**
     * Replaced in onActivityCreated with the list from Util_ParseJson, so the group picker never
     * depends on a network call.
     */
    private ArrayList<GroupListModel> groupListModels = new ArrayList<>();
    /**
     * Replaced in onActivityCreated like groupListModels; it feeds the Plantation By picker.
     */
    private ArrayList<PlantationByModel> plantationByModels = new ArrayList<>();
    private EditText plantationByEditText;
    private EditText datePlantationEditText;
    private EditText canePlotEditText;
    /**
     * Filled only by onItemClicked when a cane plot village is chosen; its text is sent as
     * nearestDistance.
     */
    private EditText nearestDistanceEditText;
    private EditText areaEditText;
    private EditText surveyNumberEditText;
    private EditText formNumberEditText;
    private EditText farmerNameEditText;
    private EditText farmerCodeEditText;
    /**
     * Shows the farmer's village name from the lookup; the matching code is held in
     * selectedVillageCode.
     */
    private EditText farmerVillageEditText;

    private EditText aadharEditText;
    private EditText circleEditText;
    /**
     * Starts the Aadhar lookup through onClick.
     */
    private ImageButton ib_get_farmer_code;
    private Button createBtn;
    boolean isValidDate = false;



    /**
     * Saves the context before onCreateView runs, because every later step casts it to reach the
     * host activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_cane, container, false);
        // Binds the widgets and registers listeners here, so every field is non-null by the time
        // onActivityCreated writes to plantationByEditText.
        initAttributes();

        return view;
    }

    /**
     * Looks up each widget from view into its field, then registers listeners last, because
     * intitListeners uses these fields.
     */
    private void initAttributes() {

         pb_loading=(ProgressBar)view.findViewById(R.id.pb_loading);
         progressBar_Loading=view.findViewById(R.id.progressBar_Loading);
         sv_mainlayout=view.findViewById(R.id.sv_mainlayout);
         currentSeasonEditText=(TextView)view. findViewById(R.id.currentSeasonEditText);
        // The Aadhar input's text is what the farmer lookup sends.
        aadharEditText=(EditText)view. findViewById(R.id.aadharEditText);  farmerVillageEditText=(EditText)view. findViewById(R.id.farmerVillageEditText);
        circleEditText=(EditText)view. findViewById(R.id.circleEditText);
        canePlotEditText=(EditText)view. findViewById(R.id.canePlotEditText);

        nearestDistanceEditText=(EditText)view. findViewById(R.id.nearestDistanceEditText);
        areaEditText=(EditText)view. findViewById(R.id.areaEditText);
        surveyNumberEditText=(EditText)view. findViewById(R.id.surveyNumberEditText);
        formNumberEditText=(EditText)view. findViewById(R.id.formNumberEditText);
       plotLocationEditText=(EditText)view. findViewById(R.id.plotLocationEditText);
        typeOfCropEditText=(EditText)view. findViewById(R.id.typeOfCropEditText);
        varietyEditText=(EditText)view. findViewById(R.id.varietyEditText);
        datePlantationEditText=(EditText)view. findViewById(R.id.datePlantationEditText);
       irrigationEditText=(EditText)view. findViewById(R.id.irrigationEditText);
        soilTypeEditText=(EditText)view. findViewById(R.id.soilTypeEditText);
        plantationTypeEditText=(EditText)view. findViewById(R.id.plantationTypeEditText);
        plantationByEditText=(EditText)view. findViewById(R.id.plantationByEditText);
        groupEditText=(EditText)view. findViewById(R.id.groupEditText); ib_get_farmer_code=(ImageButton)view. findViewById(R.id.ib_get_farmer_code);
        // The default text lets the group field pass the blank check in checkIfEmpty without a
        // pick, while selectedGroup keeps its initial "0".
        groupEditText.setText("NONE");
        farmerNameEditText=(EditText)view. findViewById(R.id.farmerNameEditText);
        farmerCodeEditText=(EditText)view. findViewById(R.id.farmerCodeEditText);
        createBtn=(Button)view. findViewById(R.id.createBtn);


        // Must stay after all the lookups above; moving it earlier would dereference fields that
        // are still null.
        intitListeners();




    }

    /**
     * Sends every pick-list field and both buttons to onClick, which chooses the action by view
     * id.
     */
    private void intitListeners() {
        irrigationEditText.setOnClickListener(this);
        plotLocationEditText.setOnClickListener(this);
        typeOfCropEditText.setOnClickListener(this);
        varietyEditText.setOnClickListener(this);
        soilTypeEditText.setOnClickListener(this);
        plantationTypeEditText.setOnClickListener(this);
        groupEditText.setOnClickListener(this);
        plantationByEditText.setOnClickListener(this);
        datePlantationEditText.setOnClickListener(this);
        canePlotEditText.setOnClickListener(this);
        ib_get_farmer_code.setOnClickListener(this);
        createBtn.setOnClickListener(this);

        // Clearing the farmer fields on each Aadhar edit stops a farmer code from an earlier
        // lookup staying paired with a different number.
        aadharEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including setText from code, so clearing the Aadhar field
                // after a failed lookup also resets the farmer fields.
                resetFarmer();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The season comes from the stored user model and is shown for reference only; it is not
        // part of the submitted entry.
        currentSeasonEditText.setText(AppPref.getInstance().getModelInstance().getSeason());

    }

    /**
     * Blanks the farmer details and sets the circle and farmer village codes to "0". Because the
     * farmer code becomes empty, checkIfEmpty then blocks submission until a new lookup succeeds.
     */
    private void resetFarmer(){
        farmerNameEditText.setText("");
        farmerCodeEditText.setText("");
        farmerVillageEditText.setText("");
        circleEditText.setText("");
        // From here until a lookup succeeds, "0" is what getPlantationEntryResp sends as
        // farmerVillageCode.
        selectedCircleCode="0";selectedVillageCode="0";
    }


    /**
     * Shows the farmer's existing plantations in a read-only list. PlotListAdapter gets no click
     * listener, so nothing chosen here reaches onItemClicked.
     */
    private void openPopup(ArrayList<Plantation> plantations) {

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        builder.setView(popupView);
        // The dialog cannot be dismissed by back or by an outside tap, so the close icon is the
        // only way to dismiss it.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        // Built from the current Aadhar text; the TextWatcher has not cleared it, because the
        // lookup does not change that field on success.
        titleTextView.setText("Plantation details of "+aadharEditText.getText().toString());

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        // The adapter gets the parsed list that getFarmerDetailsResp has already checked to be
        // non-empty.
        PlotListAdapter adapter = new PlotListAdapter(mContext, plantations);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        // Called after show() and hides the positive button, so the layout's own close icon is the
        // only control.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);

    }





    /**
     * Runs after onCreateView, so all widgets exist. It sets the drawer icon, fills the two local
     * pick lists, sets the Plantation By default and starts the network loading chain.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //This is to show the drawer icon instead of back button
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         // Both lists are built locally by Util_ParseJson, so the group and Plantation By pickers
         // work even if the network chain fails.
         groupListModels=Util_ParseJson.getGroupList();
        plantationByModels=Util_ParseJson.getPlantationList();
        // The text and the code are set together, so the default passes checkIfEmpty and sends "2"
        // as plantationByCode without any pick.
        plantationByEditText.setText("SELF");
        selectedPlantationBy="2";

        // Only the first request is guarded here; each later step in the chain checks connectivity
        // again before it fires.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            // If this fails or returns flag 0, none of the later lists load, and their fields open
            // no picker when tapped.
            getPlotLocationList();
        } else {
            ((HomeActivity)mContext).showToast("No internet connection available");
        }
    }

    /**
     * Each time the screen becomes visible, shows the host's bottom navigation, marks the cane
     * item as selected and sets a title that includes the plant name from the stored user model.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).showBottomNavigationView();
        ((HomeActivity) mContext).setNavigationID(R.id.navigation_cane);
        ((HomeActivity) mContext).setActionBarTitle("New Plantation Entry (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");
    }

    /**
     * Picks the action by view id. Each pick-list case passes a type key such as "plotLoc" or
     * "crop" that must match a case in onItemClicked, or the chosen code is never stored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The cane plot list comes from the allotted villages response, so this is the last
            // picker to become usable.
            case R.id.canePlotEditText:
                // Hides the soft keyboard before the dialog opens, so it does not cover the list.
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (allotedListResp != null) {
                    if (allotedListResp.getAllotedVillages() != null) {
                        openVillagePopUp(mContext, canePlotEditText, (ArrayList<AllotedVillage>) allotedListResp.getAllotedVillages(), "canePlot", "Cane PLot Village");
                    }
                }
                break;
            // Like the other pick lists, it opens only once its response has arrived; until then a
            // tap does nothing.
            case R.id.irrigationEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (irrigationTypeResp != null && irrigationTypeResp.getIrrigationType() != null) {
                    openIrrigationTypePopUp(mContext,irrigationEditText,(ArrayList<IrrigationType>)irrigationTypeResp.getIrrigationType(),"irrigation","Irrigation source");
                }
                break;
            case R.id.plotLocationEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (plotLocationResp != null && plotLocationResp.getPlotLocations() != null) {
                    openPlotLocationPopUp(mContext,plotLocationEditText,(ArrayList<PlotLocation>)plotLocationResp.getPlotLocations(),"plotLoc","Plot Location");
                }
                break;
            case R.id.typeOfCropEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (cropTypeResp != null && cropTypeResp.getCropTypes() != null) {
                    openCropTypepopup(mContext,typeOfCropEditText,(ArrayList<CropType>)cropTypeResp.getCropTypes(),"crop","Type Of Crop");
                }
                break;
            case R.id.varietyEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (caneVerietyResp != null && caneVerietyResp.getCaneVeriety() != null) {
                    openVarietyPopUp(mContext,varietyEditText,(ArrayList<CaneVeriety>)caneVerietyResp.getCaneVeriety(),"variety","Variety");
                }
                break;
            case R.id.soilTypeEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (soilTypeResp != null && soilTypeResp.getSoilType() != null) {
                    openSoilTypePopUp(mContext,soilTypeEditText,(ArrayList<SoilType>)soilTypeResp.getSoilType(),"soil","Soil Type");
                }
                break;
            case R.id.plantationTypeEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                if (plantationTypeResp != null && plantationTypeResp.getPlantationType() != null) {
                    openPlantTionTypePopUp(mContext,plantationTypeEditText,(ArrayList<PlantationType>)plantationTypeResp.getPlantationType(),"plantationType","Plantation Type");
                }
                break;
            // No null check is needed here because onActivityCreated has already replaced these
            // lists.
            case R.id.groupEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                openGroupByPopUp(mContext,groupEditText,groupListModels,"group","Group");
                break;
            case R.id.plantationByEditText:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                openPlantTionByPopUp(mContext,plantationByEditText,plantationByModels,"plantationBy","Plantation By");
                break;
            case R.id.datePlantationEditText:
                // The picker opens on today's date. The month from Calendar is zero-based, which
                // is what DatePickerDialog expects.
                Calendar calendar = Calendar.getInstance();
                int d = calendar.get(Calendar.DAY_OF_MONTH);
                int m = calendar.get(Calendar.MONTH);
                int y = calendar.get(Calendar.YEAR);


                // The callback rebuilds a Calendar from the picked values and writes the formatted
                // text into the date field, which is all checkIfEmpty and the submission read.
                datePicker = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // DatePicker also reports a zero-based month, so it passes straight into
                        // Calendar.set; for example, day 5 with month 2 formats as 05-Mar followed
                        // by the year.
                        c.set(year, month, dayOfMonth);
                        // The pattern gives a two-digit day, an abbreviated month name and a
                        // four-digit year. Locale.US keeps the month name in English whatever the
                        // device language is. This text is sent to the server as-is as plantationDate.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        String date = dateFormat.format(c.getTime());
                        datePlantationEditText.setText(date);
                    }
                }, y, m, d);
                // Limits the pick to the season window. Start and end are read from the stored
                // user model and turned into epoch milliseconds by Util.convertToDate5.
                datePicker.getDatePicker().setMinDate(Util.convertToDate5(AppPref.getInstance().getModelInstance().getStartDate()));
                datePicker.getDatePicker().setMaxDate(Util.convertToDate5(AppPref.getInstance().getModelInstance().getEndDate()));
                // A transparent window background lets only the picker's own background show
                // around the Holo dialog.
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePicker.show();
                break;
            // Validates the Aadhar text before any request: empty text and text of any length
            // other than 12 each get their own toast and stop here.
            case R.id.ib_get_farmer_code:
                Util_ParseJson.hideKeyboard((Activity) mContext);
                String aadhar=aadharEditText.getText().toString();
                if(aadhar.isEmpty()){
                    ((HomeActivity)mContext).showToast("Enter Aadhar Number");
                     return;
                }
                // This counts characters only; for example, 11 typed digits reach this check and
                // show the 12-digit message.
                if(aadhar.length()!=12){
                    ((HomeActivity)mContext).showToast("Enter 12 Digit Aadhar Number");
                    return;
                }

                // The lookup fills the farmer fields that checkIfEmpty requires, so it has to
                // succeed before an entry can be submitted.
                if (Connectivity.isConnected(CMSApp.getInstance())) {
                    getFarmerDetailsResp();
                } else {
                    ((HomeActivity)mContext).showToast("No internet connection available");
                }

                break;

            // Submission goes through validation first; getPlantationEntryResp is only reached
            // from checkIfEmpty.
            case R.id.createBtn:
                checkIfEmpty();
                break;
        }
    }

    /**
     * Reads each field's text and stops at the first empty one with a toast, checking in the order
     * the fields appear here. It checks the text shown on screen, not the selected* codes that are
     * actually sent.
     */
    private void checkIfEmpty() {
        String  farmerCode=farmerCodeEditText.getText().toString();
         String canePLotVillageword=canePlotEditText.getText().toString();
         String areaword=areaEditText.getText().toString();
         String surveyNumberword=surveyNumberEditText.getText().toString();
         String formNumberword=formNumberEditText.getText().toString();
         String plotLocationword=plotLocationEditText.getText().toString();
         String typeOfCropword=typeOfCropEditText.getText().toString();
         String varietyword=varietyEditText.getText().toString();
        String plantationDate=datePlantationEditText.getText().toString();
         String soilTypeword=soilTypeEditText.getText().toString();
         String irrigationWord=irrigationEditText.getText().toString();
         String  plantationTypeWord=plantationTypeEditText.getText().toString();
         String plantationByWord= plantationByEditText.getText().toString();
         String groupWord=groupEditText.getText().toString();


        // The farmer code comes only from a successful Aadhar lookup, so this check fails until
        // that lookup has run.
        if (farmerCode != null && farmerCode.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Farmer Code ");
            return;
        }
        else if (canePLotVillageword != null && canePLotVillageword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Cane Plot");
            return;
        }
        else if (areaword != null && areaword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Area");
            return;
        }
        else if (surveyNumberword != null &&surveyNumberword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Survey");
            return;
        }
        else if (formNumberword != null &&formNumberword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Form Number ");
            return;
        }
        else if (plotLocationword != null && plotLocationword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Plot Location ");
            return;
        }
        else if (typeOfCropword != null &&typeOfCropword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Type of Crop");
            return;
        }
        else if (varietyword != null &&varietyword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Variety");
            return;
        }
        else if (plantationDate != null && plantationDate.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Plantation Date");
            return;
        }
        else if (soilTypeword != null &&soilTypeword.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Soil");
            return;
        }
        else if (irrigationWord != null &&irrigationWord.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Irrigation Type");
            return;
        }
        else if (plantationTypeWord != null && plantationTypeWord.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Plantation Type");
            return;
        }
        else if (plantationByWord != null &&plantationByWord.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Plantation By");
            return;
        }
        else if (groupWord != null &&groupWord.isEmpty()) {
            ((HomeActivity)mContext).showToast("Enter Group");
            return;
        }



        // Runs only when every field has passed; a missing connection only shows a toast, and the
        // form keeps what was entered.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getPlantationEntryResp();

        } else {
            ((HomeActivity)mContext).showToast("No internet connection available");
        }

    }

    /**
     * Builds the shared pick-list dialog for allotted villages. The adapter receives the dialog,
     * the target field, the type key and this fragment as ItemClickListener, so a selection can
     * reach onItemClicked with the same key that onClick passed in.
     */
    public void openVillagePopUp(Context context, EditText mEditText, ArrayList<AllotedVillage> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        // Like every picker here, it closes only by its close icon or by the adapter, which holds
        // the dialog reference.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




        // Passing this as the listener is what routes the chosen AllotedVillage to the "canePlot"
        // case in onItemClicked.
        VillageSearchListAdapter adapter = new VillageSearchListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Uses the RecyclerView's own context so the divider picks up the dialog's theme.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        // Both default buttons are hidden after show(), leaving only the list and the close icon.
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * The same dialog pattern, listing irrigation sources; the chosen item reaches onItemClicked
     * under the key passed in from onClick.
     */
    public void openIrrigationTypePopUp(Context context, EditText mEditText, ArrayList<IrrigationType> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




        // IrrigationTypeListAdapter gets the same five arguments as every other pick-list adapter,
        // so all pickers report back in the same way.
        IrrigationTypeListAdapter adapter = new IrrigationTypeListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * The same dialog pattern for plot locations; the chosen item's location code becomes
     * selectedPLot.
     */
    public void openPlotLocationPopUp(Context context, EditText mEditText, ArrayList<PlotLocation> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




        PlotLocationListAdapetr adapter = new PlotLocationListAdapetr(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }
    /**
     * The same dialog pattern for crop types, feeding selectedCrop through the "crop" key.
     */
    public void openCropTypepopup(Context context, EditText mEditText, ArrayList<CropType> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




         CropTypeAdapetr adapter = new CropTypeAdapetr(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * The same dialog pattern for cane varieties, feeding selectedVariety through the "variety"
     * key.
     */
    public void openVarietyPopUp(Context context, EditText mEditText, ArrayList<CaneVeriety> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




         VerietyListAdapter adapter = new VerietyListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }
    /**
     * The same dialog pattern for soil types, feeding selectedSoil through the "soil" key.
     */
    public void openSoilTypePopUp(Context context, EditText mEditText, ArrayList<SoilType> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




         SoilTypeListAdapter adapter = new SoilTypeListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * The same dialog pattern for groups, listing the locally parsed groupListModels instead of a
     * network response.
     */
    public void openGroupByPopUp(Context context, EditText mEditText, ArrayList<GroupListModel> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




         GroupListAdapter adapter = new GroupListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * The same dialog pattern for the Plantation By options, whose chosen id replaces the default
     * "2".
     */
    public void openPlantTionByPopUp(Context context, EditText mEditText, ArrayList<PlantationByModel> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




         PlantationByListAdapter adapter = new PlantationByListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * The same dialog pattern for plantation types, feeding selectedPlantationType through the
     * "plantationType" key.
     */
    public void openPlantTionTypePopUp(Context context, EditText mEditText, ArrayList<PlantationType> itemArrayList, String type, String title) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(popupView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        TextView titleTextView = (TextView) popupView.findViewById(R.id.titleTextView);

        titleTextView.setText(title);

        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });




         PlantationTypeListAdapter adapter = new PlantationTypeListAdapter(context, itemArrayList, alertDialog, mEditText, type,this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }


    /**
     * Stores the code of the item chosen in a picker, using the type key to decide which selected*
     * field to set and which model class to cast to. A key with no case is ignored, and a
     * mismatched cast would throw.
     */
    @Override
    public void onItemClicked(Object object, String type) {

        switch (type) {
            // Each key must equal the string that onClick passes to the matching open method.
            case "plotLoc":
                PlotLocation plotLocation = (PlotLocation) object;
                selectedPLot = plotLocation.getLocationCode();
                break;
            // This is the only place nearestDistanceEditText is filled, so its value always comes
            // from the most recently chosen cane plot village.
            case "canePlot":
                AllotedVillage allotedVillage = (AllotedVillage) object;
                selectedVillage = allotedVillage.getVillageCode();
                nearestDistanceEditText.setText(allotedVillage.getNearestDistance());
                break;
            case "crop":

                CropType cropType = (CropType) object;
                selectedCrop = cropType.getCropCode();
                break;
            case "variety":

                CaneVeriety caneVeriety = (CaneVeriety) object;
                selectedVariety = caneVeriety.getVerietyCode();
                break;
            case "soil":
                SoilType soilType = (SoilType) object;
                selectedSoil = soilType.getSoilCode();
                break;
            case "irrigation":

                IrrigationType irrigationType = (IrrigationType) object;
                selectedIrrigation = irrigationType.getIrrigationCode();
                break;
            case "plantationType":

                PlantationType plantationType = (PlantationType) object;
                selectedPlantationType = plantationType.getPlantationCode();
                break;
            // Replaces the initial "0" that matches the "NONE" default text.
            case "group":
                GroupListModel listModel=(GroupListModel)object;
                selectedGroup=listModel.getGroupId();
                break;
            // Replaces the "2" default that onActivityCreated set alongside the "SELF" text.
            case "plantationBy":
                PlantationByModel byModel=(PlantationByModel)object;
                selectedPlantationBy=byModel.getPlantById();
                break;

        }
    }


    /**
     * First step of the loading chain. Each step builds a Retrofit client for the selected plant's
     * base URL, shows the loading view while the call runs and stores the body. Only flag 1 moves
     * on to the next step, so a failure anywhere stops all later lists from loading.
     */
    private void getPlotLocationList() {
        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        // The base URL comes from ApiUtils, so every request on this screen goes to the plant the
        // user currently has selected.
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<PlotLocationResp> call = cmsService.getPlotLocation();
        // Hides the form while the call runs. Each step in the chain switches it off and the next
        // step switches it back on, so the form flickers between steps.
        showShimmer(true);
        call.enqueue(new Callback<PlotLocationResp>() {
            @Override
            public void onResponse(Call<PlotLocationResp> call, Response<PlotLocationResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Kept before the flag check, so even a flag 0 body is stored, and onClick
                        // will open whatever list it holds.
                        plotLocationResp = response.body();

                        // Flag 1 moves on to crop types. Flag 0 shows the server's message and
                        // ends the chain, and any other flag does neither.
                        if (plotLocationResp.getFlag() == 1) {

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getCropList();
                            } else {
                                ((HomeActivity)mContext).showToast("No internet connection available");
                            }
                        } else if (plotLocationResp.getFlag() == 0) {
                            ((HomeActivity)mContext).showToast(plotLocationResp.getMsg());
                       }
                    }
                } else {
                    // For non-2xx replies, only 404 and 500 get their own text; every other code
                    // shows a general message, and the chain stops.
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            // Called for network errors or an unreadable body; the form is shown again and no
            // later list is requested.
            @Override
            public void onFailure(Call<PlotLocationResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }


    /**
     * Second step: loads crop types, then moves on to varieties on flag 1.
     */
    private void getCropList() {
        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<CropTypeResp> call = cmsService.getCropTypeList();
        showShimmer(true);
        call.enqueue(new Callback<CropTypeResp>() {
            @Override
            public void onResponse(Call<CropTypeResp> call, Response<CropTypeResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        cropTypeResp = response.body();

                        if (cropTypeResp.getFlag() == 1) {

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getVarietyList();
                            } else {
                                ((HomeActivity)mContext).showToast("No internet connection available");
                            }
                        } else if (cropTypeResp.getFlag() == 0) {
                            ((HomeActivity)mContext).showToast(cropTypeResp.getMsg());
                        }
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            @Override
            public void onFailure(Call<CropTypeResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }

    /**
     * Third step: loads cane varieties, then moves on to irrigation sources on flag 1.
     */
    private void getVarietyList() {
        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<CaneVerietyResp> call = cmsService.getVerietyList();
        showShimmer(true);
        call.enqueue(new Callback<CaneVerietyResp>() {
            @Override
            public void onResponse(Call<CaneVerietyResp> call, Response<CaneVerietyResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        caneVerietyResp = response.body();

                        // Unlike the other steps, any flag other than 1 shows the server message
                        // here, not just flag 0.
                        if (caneVerietyResp.getFlag() == 1) {

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getIrrigationList();
                            } else {
                                ((HomeActivity)mContext).showToast("No internet connection available");
                            }
                        } else
                        {
                            ((HomeActivity)mContext).showToast(caneVerietyResp.getMsg());
                   }
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            @Override
            public void onFailure(Call<CaneVerietyResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }


    /**
     * Fourth step: loads irrigation sources, then moves on to soil types on flag 1.
     */
    private void getIrrigationList() {
        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<IrrigationTypeResp> call = cmsService.getIrrigationTypeList();
        showShimmer(true);
        call.enqueue(new Callback<IrrigationTypeResp>() {
            @Override
            public void onResponse(Call<IrrigationTypeResp> call, Response<IrrigationTypeResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        irrigationTypeResp = response.body();

                        if (irrigationTypeResp.getFlag() == 1) {

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getSoilType();
                            } else {
                                ((HomeActivity)mContext).showToast("No internet connection available");
                            }
                        } else if (irrigationTypeResp.getFlag() == 0) {
                            ((HomeActivity)mContext).showToast(irrigationTypeResp.getMsg());
            }
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            @Override
            public void onFailure(Call<IrrigationTypeResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }

    /**
     * Fifth step: loads soil types, then moves on to plantation types on flag 1.
     */
    private void getSoilType() {
        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<SoilTypeResp> call = cmsService.getSoilTypeList();
        showShimmer(true);
        call.enqueue(new Callback<SoilTypeResp>() {
            @Override
            public void onResponse(Call<SoilTypeResp> call, Response<SoilTypeResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        soilTypeResp = response.body();

                        if (soilTypeResp.getFlag() == 1) {

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getPlantationType();
                            } else {
                               ((HomeActivity)mContext).showToast("No internet connection available");
               }
                        } else if (soilTypeResp.getFlag() == 0) {
                            ((HomeActivity)mContext).showToast(soilTypeResp.getMsg());
                        }
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            @Override
            public void onFailure(Call<SoilTypeResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }

    /**
     * Sixth step: loads plantation types, then moves on to the allotted villages on flag 1.
     */
    private void getPlantationType() {
        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<PlantationTypeResp> call = cmsService.getPlantationTypeList();
        showShimmer(true);
        call.enqueue(new Callback<PlantationTypeResp>() {
            @Override
            public void onResponse(Call<PlantationTypeResp> call, Response<PlantationTypeResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        plantationTypeResp = response.body();

                        if (plantationTypeResp.getFlag() == 1) {

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                getVillageList();
                            } else {
                                ((HomeActivity)mContext).showToast("No internet connection available");
               }
                        } else if (plantationTypeResp.getFlag() == 0) {
                            ((HomeActivity)mContext).showToast(plantationTypeResp.getMsg());
                        }
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            @Override
            public void onFailure(Call<PlantationTypeResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }

    /**
     * Last step: loads the villages allotted to the logged-in user, identified by the mobile
     * number in the stored user model. Nothing follows it; flag 0 only shows the server message.
     */
    private void getVillageList() {


        String mobNo = AppPref.getInstance().getModelInstance().getMobile();


        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<AllotedListResp> call = cmsService.getAllotedVillageList(mobNo);
        showShimmer(true);
        call.enqueue(new Callback<AllotedListResp>() {
            @Override
            public void onResponse(Call<AllotedListResp> call, Response<AllotedListResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Stored whatever the flag is; the cane plot click still checks that the
                        // village list is non-null before opening it.
                        allotedListResp = response.body();

                        if (allotedListResp.getFlag()== 0) {

                            ((HomeActivity)mContext).showToast(allotedListResp.getMsg());
                        }
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            @Override
            public void onFailure(Call<AllotedListResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }


    /**
     * Gathers the typed text and the selected codes and posts them as one plantation entry. The
     * arguments are positional, so their order must match the parameter order of
     * getPlantationEntryResp in UserServices.
     */
    private void getPlantationEntryResp() {

        String mobile = AppPref.getInstance().getModelInstance().getMobile();
        String farmerCode = farmerCodeEditText.getText().toString();
        String formNumber = formNumberEditText.getText().toString();
        String surveyNumber = surveyNumberEditText.getText().toString();
        String plantationDate = datePlantationEditText.getText().toString();
        // These codes come from onItemClicked, not from the field text that checkIfEmpty checked.
        String irrigationCode =selectedIrrigation;
        String cropCode =selectedCrop;
        String varietyCode =selectedVariety;
        String plantationTypeCode =selectedPlantationType;
        String groupCode =selectedGroup;
        // This is the farmer's own village code from the Aadhar lookup, or "0" after a reset. It
        // is a different value from the cane plot village sent as canePlotVillageCode.
        String farmerVillageCode =selectedVillageCode;
        String canePlotVillageCode =selectedVillage;
        String plotLocationCode =selectedPLot;
        String area = areaEditText.getText().toString();
        String soilCode =selectedSoil;
        String plantationByCode =selectedPlantationBy;
        // Sent as the plain text in the field, which came from the chosen village's nearest
        // distance.
        String nearestDistance = nearestDistanceEditText.getText().toString();




        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        // Sends 17 values: the user's mobile number, then the farmer, form, survey and date text,
        // then the codes, the area and the distance.
        Call<CommonResp> call = cmsService.getPlantationEntryResp( mobile,farmerCode,formNumber,surveyNumber,plantationDate,irrigationCode,cropCode,varietyCode,plantationTypeCode,groupCode,farmerVillageCode,canePlotVillageCode,plotLocationCode,area,soilCode,plantationByCode,nearestDistance);
        // Hides the Create button while the request runs, so it cannot be pressed again until a
        // reply or failure arrives.
        showLoading(true);
        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {

                showLoading(false);
                if (response.isSuccessful()) {

                    // The body is read without a null check, unlike the lookup calls above.
                    CommonResp resp=response.body();
                    if (resp.getFlag() == 1) {
                        ((HomeActivity) mContext). loadFragment(new CaneFragment());
                        Util.showDialog(resp.getMsg(), mContext);

                    } else if (resp.getFlag()== 0) {

                         // Flag 0 keeps the form as entered and shows the server's message in a
                         // dialog.
                         Util.showDialog(resp.getMsg(), mContext);
                    }

                } else {
                    // HTTP errors show a toast and leave the form intact, so the user can retry.
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            // The Create button comes back here too, so a failed submission can be retried.
            @Override
            public void onFailure(Call<CommonResp> call, Throwable t) {

                showLoading(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }


    /**
     * Looks up the farmer by Aadhar number and fills the name, code, village and circle fields. It
     * also stores the circle and village codes and shows any existing plantations for that farmer.
     */
    private void getFarmerDetailsResp() {


        // The Aadhar number typed into aadharEditText, already checked to be 12 characters long. The
        // farmer code itself comes back in the response.
        String aadhar=aadharEditText.getText().toString();


        /* To create retrofit object */
        ApiUtils api = new ApiUtils();
        Retrofit retrofitClient = RetrofitClient.getClient(api.getSelectedPlantBaseUrl());
        /* To create instance for Retrofit Services */
        UserServices cmsService = retrofitClient.create(UserServices.class);
        Call<FarmerDetailsResp> call = cmsService.getFarmerDetailsResp(aadhar);
        // Uses the full-screen loading view, so the whole form is hidden during the lookup.
        showShimmer(true);
        call.enqueue(new Callback<FarmerDetailsResp>() {
            @Override
            public void onResponse(Call<FarmerDetailsResp> call, Response<FarmerDetailsResp> response) {

                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        FarmerDetailsResp resp=response.body();

                        // Flag 1 fills the display fields and then updates the codes only when the
                        // response carries a non-empty value.
                        if (resp.getFlag() == 1) {
                            farmerCodeEditText.setText(resp.getFarmerDetails().getFarmerCode());
                            farmerNameEditText.setText(resp.getFarmerDetails().getFarmerName());
                            farmerVillageEditText.setText(resp.getFarmerDetails().getVillageName());
                            circleEditText.setText(resp.getFarmerDetails().getCircleName());
                            // An empty code leaves the earlier value in place, which after any
                            // Aadhar edit is the "0" set by resetFarmer.
                            if(!TextUtils.isEmpty(resp.getFarmerDetails().getCircleCode())){
                                selectedCircleCode=resp.getFarmerDetails().getCircleCode();
                            }
                            if(!TextUtils.isEmpty(resp.getFarmerDetails().getVillageCode())){
                                selectedVillageCode=resp.getFarmerDetails().getVillageCode();
                            }
                            // The popup opens only for a non-empty list, so a farmer with no
                            // earlier plantations sees just the filled fields.
                            ArrayList<Plantation> plantations=Util_ParseJson.parsePlantationDetails(resp);
                            if(plantations!=null&&plantations.size()>0){
                                openPopup(plantations);
                            }

                        } else if (resp.getFlag()== 0) {
                            Util.showDialog(resp.getMsg(), mContext);
                            resetFarmer();
                        }
                        else if (resp.getFarmerDetails().getFarmerName().isEmpty()) {
                            Util.showDialog(resp.getMsg(), mContext);
                            aadharEditText.setText("");
                            resetFarmer();
                        }

                    }
                } else {
                    // HTTP errors leave the farmer fields as they were and only show a toast.
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mContext).showToast("404 - not found");
                            break;

                        case 500:
                            ((HomeActivity)mContext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mContext).showToast("unknown error");
                            break;
                    }
                }


            }

            // Network failure restores the form and leaves the farmer fields untouched.
            @Override
            public void onFailure(Call<FarmerDetailsResp> call, Throwable t) {

                showShimmer(false);
                ((HomeActivity)mContext).showToast("Something Went Wrong!");
            }
        });

    }




    /**
     * Swaps the form for the full-screen loading view and back. The lookup chain and the farmer
     * lookup use it; submission uses showLoading.
     */
    void showShimmer(boolean isLoading) {
        if (isLoading) {
            progressBar_Loading.setVisibility(View.VISIBLE);
            sv_mainlayout.setVisibility(View.GONE);
        } else {
            progressBar_Loading.setVisibility(View.GONE);
            sv_mainlayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Swaps only the Create button for the small progress bar, so the form stays visible during
     * submission.
     */
    void showLoading(boolean isLoading) {
        if (isLoading) {
            pb_loading.setVisibility(View.VISIBLE);
            createBtn.setVisibility(View.GONE);
        } else {
            pb_loading.setVisibility(View.GONE);
            createBtn.setVisibility(View.VISIBLE);
        }
    }
}
