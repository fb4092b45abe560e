/*
 * Screen for allotting a village to a user identified by a 10-digit mobile number. The fetch
 * button validates the number and starts two requests at once: one for the circles the number may
 * use, which enables the circle field, and one for the villages already allotted, which fills the
 * list below. Picking a circle from its popup stores the circle code, clears any village choice
 * and loads that circle's villages; picking a village stores the village code. The create button
 * revalidates the typed fields and submits the number with both stored codes. On success the form
 * resets and the allotted list is reloaded for the number just used.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.fentarex.cms.adapter.search.CircleSearchListAdapter;
import com.fentarex.cms.adapter.search.VillageSearchListAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.customAdapter.VillageListAdapter;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedCircleListResp;
import com.fentarex.cms.model.AllotedListResp;
import com.fentarex.cms.model.AllotedVillage;
import com.fentarex.cms.model.Circle;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.model.VillageListResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed as the listener to both search adapters; onItemClicked separates the two sources by the
 * name tag each popup is opened with.
 */
public class AllocationVillageFragment extends Fragment implements ItemClickListener {

    /**
     * Set in onAttach and cast to HomeActivity, Activity or AppCompatActivity throughout, so the
     * host activity must be a HomeActivity for toasts, navigation and the action bar to work.
     */
    Context mContext;
    private View view;
    /**
     * Full-screen spinner shared by the three list requests; each request hides it in its own
     * callback, so when two requests run together the first reply hides it.
     */
    private View progressBar_Loading;
    private RecyclerView recyclerView;
    private EditText circleEditText, mobileNoEditText, villageEditText;
    private ImageButton btn_get_records;
    private Button createBtn;
    private TextView allocatedTextView;
    /**
     * Shown in place of createBtn while the allocation request runs; buttonLoad swaps the two.
     */
    private ProgressBar pb_loader;

    /**
     * Villages of the currently selected circle, read by the village popup; replaced only by a
     * flag-1 reply from getVillageList.
     */
    private VillageListResp circleVillageListResp;
    private AllotedListResp allotedListResp;
    /**
     * Stored for every non-null reply, flag 0 included; the circle popup reads its circle list, so
     * the fetch button must have been used before the circle field is tapped.
     */
    private AllotedCircleListResp allotedCircleListResp;

    /**
     * Hold server codes, not the text shown in the fields; both are null until first chosen and
     * are set to "0" after a reset.
     */
    private String selectedCircle, selectedVillage;
    private VillageListAdapter _village_listAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Inflates the layout and wires every listener before returning the view; the fragment adds no
     * menu items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_allocation_village, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    /**
     * Looks up all views from the inflated layout; every id used here must exist in
     * fragment_allocation_village or the listener setup that follows has nothing to attach to.
     */
    private void initAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        circleEditText = view.findViewById(R.id.circleEditText);
        mobileNoEditText = view.findViewById(R.id.mobileNoEditText);
        villageEditText = view.findViewById(R.id.villageEditText);
        createBtn = view.findViewById(R.id.createBtn);
        allocatedTextView = view.findViewById(R.id.allocatedTextView);
        pb_loader = view.findViewById(R.id.pb_loader);
        btn_get_records = view.findViewById(R.id.btn_get_records);

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptAllocation();
            }
        });

        circleEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs getCircleList to return an ArrayList at run time; the tag
                // "circle" routes a pick to the circle branch of onItemClicked.
                openCirclePopUp(mContext, circleEditText, (ArrayList<Circle>) allotedCircleListResp.getCircleList(), "circle", "Select Circle");
            }
        });

        villageEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tagged "village", which is the only tag onItemClicked treats as a village pick.
                openVillagePopUp(mContext, villageEditText, (ArrayList<AllotedVillage>) circleVillageListResp.getAllotedVillages(), "village", "Select Village");
            }
        });

        btn_get_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util_ParseJson.hideKeyboard((Activity) mContext);
                String mobileNo = mobileNoEditText.getText().toString();
                // Only the length is checked, so any 10-character entry passes. Example: "98765"
                // gives the 10-digit message, an empty field gives "Enter Mobile Number".
                if (mobileNo != null && mobileNo.isEmpty()) {
                    ((HomeActivity) mContext).showToast("Enter Mobile Number");
                } else if (mobileNo != null && mobileNo.length() != 10) {
                    ((HomeActivity) mContext).showToast("Enter Valid 10 Digit Mobile Number");
                } else {
                    // Connectivity is checked once, then both requests are queued at the same
                    // time; neither waits for the other.
                    if (Connectivity.isConnected(CMSApp.getInstance())) {
                        getCircleListResp();
                        getAllotedVillageList(mobileNo);
                    } else {
                        ((HomeActivity) mContext).showToast("No internet connection available");
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. Example: a valid
     * 10-character number with an empty circle field shows "Select Circle to continue" and the
     * village field is not checked. Only the visible text is validated; the request itself sends
     * the stored codes.
     */
    private void attemptAllocation() {
        Util_ParseJson.hideKeyboard((Activity) mContext);
        String mobileNo = mobileNoEditText.getText().toString();
        String circleName = circleEditText.getText().toString();
        String villageName = villageEditText.getText().toString();

        if (mobileNo != null && mobileNo.isEmpty()) {
            ((HomeActivity) mContext).showToast("Enter Mobile Number");
        } else if (mobileNo != null && mobileNo.length() != 10) {
            ((HomeActivity) mContext).showToast("Enter Valid 10 Digit Mobile Number");
        } else if (circleName != null && circleName.isEmpty()) {
            ((HomeActivity) mContext).showToast("Select Circle to continue");
        } else if (villageName != null && villageName.isEmpty()) {
            ((HomeActivity) mContext).showToast("Select Village to continue");
        } else {
            if (Connectivity.isConnected(CMSApp.getInstance())) {
                getvillageAllocationList();
            } else {
                ((HomeActivity) mContext).showToast("No internet connection available");
            }
        }
    }

    /**
     * Runs on every resume, so returning to this screen hides the bottom navigation and restores
     * the title again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).hideBottomNavigationView();
        ((HomeActivity) mContext).setActionBarTitle("Village Allocation");
    }

    /**
     * Replaces the up arrow with the back icon; assumes the host activity has a support action
     * bar.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_back);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds a dialog holding a searchable list of circles. The adapter receives the dialog, the
     * target field, the tag and this fragment, so a pick can fill the field, close the dialog and
     * report back.
     */
    public void openCirclePopUp(Context context, EditText editText, ArrayList<Circle> circleArrayList, String name, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(subView);
        // Back press and outside touches do not close it; only the close icon or the adapter can
        // dismiss it.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        RecyclerView recyclerView = subView.findViewById(R.id.recyclerView);
        TextView titleTextView = subView.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        ImageView close = subView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        CircleSearchListAdapter adapter = new CircleSearchListAdapter(context, circleArrayList, alertDialog, editText, name, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The divider follows the dialog list's own context so it matches that list's theme.
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(horizontalDecoration);

        recyclerView.setAdapter(adapter);
        alertDialog.show();
        // Done after show because the dialog creates its buttons when shown; no buttons were set,
        // so both are hidden to leave only the list.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * Same dialog as openCirclePopUp, filled with villages and tagged with the name passed in.
     */
    public void openVillagePopUp(Context context, EditText editText, ArrayList<AllotedVillage> villageArrayList, String name, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses the circle dialog layout; only the adapter type and the data differ.
        View subView = inflater.inflate(R.layout.search_from_list_circle, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(subView);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        RecyclerView recyclerView = subView.findViewById(R.id.recyclerView);
        TextView titleTextView = subView.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        ImageView close = subView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The name passed in is forwarded so onItemClicked can recognise this pick as a village.
        VillageSearchListAdapter adapter = new VillageSearchListAdapter(context, villageArrayList, alertDialog, editText, name, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.setAdapter(adapter);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }


    @Override
    public void onItemClicked(Object object, String name) {
        if (name.equalsIgnoreCase("village")) {
            AllotedVillage village = (AllotedVillage) object;
            // Stores the code, not the shown text. The submit call sends this code, while
            // attemptAllocation only checks that villageEditText is non-empty.
            selectedVillage = village.getVillageCode();
        } else {
            Circle circle = (Circle) object;
            // The circle code is what getVillageList sends, so it must be stored before that call.
            selectedCircle = circle.getCircleCode();
            // A village picked before belongs to the earlier circle, so it is dropped.
            selectedVillage = "0";
            villageEditText.setText("");
            // Without a connection the village field keeps whatever enabled state it had, but its
            // text and code are already cleared.
            if (Connectivity.isConnected(CMSApp.getInstance())) {
                getVillageList();
            } else {
                ((HomeActivity) mContext).showToast("No internet connection available");
            }
        }
    }


    /**
     * Loads the villages of selectedCircle from the base URL of the selected plant. Flag 1 enables
     * the village field; any other flag disables it and shows the server message. A reply with a
     * null body only hides the spinner.
     */
    private void getVillageList() {

        Call<VillageListResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getVillageList(selectedCircle);

        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();

        call.enqueue(new Callback<VillageListResp>() {
            @Override
            public void onResponse(Call<VillageListResp> call, Response<VillageListResp> response) {
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        VillageListResp villageListResp = response.body();
                        if (villageListResp.getFlag() == 1) {
                            // This response is the list the village popup shows. It is replaced
                            // only on flag 1, so a failed load disables the village field rather
                            // than offer the previous circle's villages.
                            circleVillageListResp = response.body();
                            villageEditText.setEnabled(true);
                        } else {
                            villageEditText.setEnabled(false);
                            ((HomeActivity) mContext).showToast(villageListResp.getMsg());
                        }
                    }
                } else {
                    int statusCode = response.code();
                    // Non-success HTTP codes map to a toast: 404 and 500 have their own text, and
                    // any other code, such as 403, shows "unknown error".
                    switch (statusCode) {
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
                }
            }

            @Override
            public void onFailure(Call<VillageListResp> call, Throwable t) {
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Sends the number read from the field again, which matches the text the caller has just
     * validated. Flag 0 shows the server message in a dialog, flag 1 enables the circle field, and
     * any other flag leaves the field as it was.
     */
    private void getCircleListResp() {

        Call<AllotedCircleListResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getCircleListResp(mobileNoEditText.getText().toString());

        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();

        call.enqueue(new Callback<AllotedCircleListResp>() {
            @Override
            public void onResponse(Call<AllotedCircleListResp> call, Response<AllotedCircleListResp> response) {
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        allotedCircleListResp = response.body();
                        if (allotedCircleListResp.getFlag() == 0) {
                            Util.showDialog(allotedCircleListResp.getMsg(), mContext);
                        } else if (allotedCircleListResp.getFlag() == 1) {
                            circleEditText.setEnabled(true);
                        }
                    }
                } else {
                    int statusCode = response.code();
                    switch (statusCode) {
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
                }
            }

            @Override
            public void onFailure(Call<AllotedCircleListResp> call, Throwable t) {
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Takes the number as a parameter rather than reading the field, so it still works after a
     * successful allocation has cleared the field.
     */
    private void getAllotedVillageList(String mobileNo) {

        Call<AllotedListResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getAllotedVillageList(mobileNo);

        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();

        call.enqueue(new Callback<AllotedListResp>() {
            @Override
            public void onResponse(Call<AllotedListResp> call, Response<AllotedListResp> response) {
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        allotedListResp = response.body();
                        // Rows of an earlier number are cleared; only a non-empty list shows rows.
                        allocatedTextView.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        if (allotedListResp.getFlag() == 1) {
                            // A flag-1 reply with an empty list leaves the heading hidden and the
                            // list empty, because both were reset above.
                            if (allotedListResp.getAllotedVillages().size() > 0) {
                                allocatedTextView.setVisibility(View.VISIBLE);

                                _village_listAdapter = new VillageListAdapter(mContext, (ArrayList<AllotedVillage>) allotedListResp.getAllotedVillages());
                                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                // Each reply reaches this point, so the check keeps a second
                                // divider from being stacked on every reload.
                                if (recyclerView.getItemDecorationCount() == 0) {
                                    recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                                }
                                recyclerView.setAdapter(_village_listAdapter);
                            }
                        } else if (allotedListResp.getFlag() == 0) {
                            ((HomeActivity) mContext).showToast(allotedListResp.getMsg());
                        }
                    }
                } else {
                    int statusCode = response.code();
                    switch (statusCode) {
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
                }
            }

            @Override
            public void onFailure(Call<AllotedListResp> call, Throwable t) {
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Submits the typed number with the stored village and circle codes. Hiding the create button
     * while the request runs means it cannot be tapped again until a reply or failure arrives.
     */
    private void getvillageAllocationList() {

        Call<CommonResp> call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class)
                .getvillageAllocationList(mobileNoEditText.getText().toString(), selectedVillage, selectedCircle);

        buttonLoad(true);

        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                buttonLoad(false);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp commonResp = response.body();
                        if (commonResp.getFlag() == 1) {
                            Util.showDialog(commonResp.getMsg(), mContext);
                            String allottedMobile = mobileNoEditText.getText().toString();
                            mobileNoEditText.setText("");
                            circleEditText.setText("");
                            villageEditText.setText("");
                            // The codes are reset along with the text so a later submit cannot
                            // reuse the previous choice; both fields stay disabled until the fetch
                            // button loads circles again.
                            selectedCircle = "0";
                            selectedVillage = "0";
                            circleEditText.setEnabled(false);
                            villageEditText.setEnabled(false);

                            if (Connectivity.isConnected(CMSApp.getInstance())) {
                                // The typed number was cleared just above, so the list is
                                // refreshed with the number kept before that.
                                getAllotedVillageList(allottedMobile);
                            } else {
                                ((HomeActivity) mContext).showToast("No internet connection available");
                            }

                        } else if (commonResp.getFlag() == 0) {
                            // On flag 0 the form is left as it is, so the user can change a choice
                            // and try again.
                            Util.showDialog(commonResp.getMsg(), mContext);
                        }
                    }
                } else {
                    int statusCode = response.code();
                    switch (statusCode) {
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
                }
            }

            @Override
            public void onFailure(Call<CommonResp> call, Throwable t) {
                buttonLoad(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }


    /**
     * True hides the create button and shows its spinner; false restores the button. Both
     * callbacks of the allocation request call it with false.
     */
    void buttonLoad(boolean isLoad) {
        if (isLoad) {
            createBtn.setVisibility(View.GONE);
            pb_loader.setVisibility(View.VISIBLE);
        } else {
            createBtn.setVisibility(View.VISIBLE);
            pb_loader.setVisibility(View.GONE);
        }
    }
}
