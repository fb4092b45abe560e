/*
 * Runs the screen that allocates a circle to a mobile number. When the activity is created, it
 * loads every circle from the selected plant's server into circleList. The fetch button checks for
 * a 10-digit mobile, enables the circle field and loads the circles already allocated to that
 * number into the recycler view. Tapping the circle field opens a pick list whose adapter reports
 * the choice through onItemClicked, which stores the code in selectedCircle. The create button
 * validates the input, sends the mobile and selectedCircle, and on success reloads the allocated
 * list and clears the selection.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.adapter.AllotedCircleListAdapter;
import com.fentarex.cms.adapter.search.CircleSearchListAdapter;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedCircleListResp;
import com.fentarex.cms.model.Circle;
import com.fentarex.cms.model.CircleList;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllocationCircleFragment extends Fragment implements ItemClickListener {
    /**
     * Set in onAttach. Every toast, title and navigation call casts it to HomeActivity, so this
     * fragment only works hosted by that activity.
     */
    private Context mContext;
    private View view;
    private EditText circleEditText,mobileNoEditText;
    /**
     * Starts empty and is replaced by getCircleList, so a pick list opened before that load
     * finishes is handed the empty list.
     */
    private ArrayList<Circle> circleList = new ArrayList<>();
    /**
     * Code of the picked circle. It is null until the first pick, is set to "0" after a successful
     * allocation, and is sent exactly as it is.
     */
    private String selectedCircle;
    /**
     * Overlay shown during the circle-list and allocated-list loads; pb_loader is the smaller
     * spinner that stands in for the create button.
     */
    private View progressBar_Loading;
    private ProgressBar pb_loader;
    private Button createBtn;
    private RecyclerView recyclerView;
    private LinearLayout ll_alloted_list;
    private AllotedCircleListAdapter allotedCircleListAdapter;
    private ImageButton ib_get_allocated_circles;

    public AllocationCircleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_allocation_circle, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        ll_alloted_list = (LinearLayout) view.findViewById(R.id.ll_alloted_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ib_get_allocated_circles = (ImageButton) view.findViewById(R.id.ib_get_allocated_circles);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        circleEditText = (EditText) view.findViewById(R.id.circleEditText);
        mobileNoEditText = (EditText) view.findViewById(R.id.mobileNoEditText);
        createBtn = (Button) view.findViewById(R.id.createBtn);
        pb_loader = (ProgressBar) view.findViewById(R.id.pb_loader);
        // Starts disabled, so no circle can be picked until a mobile number has passed the fetch
        // button's checks.
        circleEditText.setEnabled( false );
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptAllocation();
            }
        });
        ib_get_allocated_circles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mobileNoEditText.getText().toString();
                // Only emptiness and length are checked: "98765" gives the 10-digit message, while
                // any 10 characters pass.
                if (mobile != null && mobile.isEmpty()) {
                    ((HomeActivity) mContext).showToast("Please Enter Mobile");
                }else if(mobile.length()!=10){
                    ((HomeActivity) mContext).showToast("Please Enter Valid 10 digit Mobile Number");
                } else {
                    // Enabled before the connectivity check, so the field stays usable even when
                    // offline and no fetch is made.
                    circleEditText.setEnabled( true );
                    if (Connectivity.isConnected(CMSApp.getInstance()))
                        getAllocatedCirclesResp();
                    else
                        ((HomeActivity) mContext).showToast("No internet connection available");
                }
            }
        });

        circleEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "circle_list" is the key onItemClicked matches, and the adapter gets this
                // fragment as its listener.
                openCirclePopUp(mContext, circleEditText, circleList, "circle_list", "Select Circle");
            }
        });
    }

    private void setAdapter(ArrayList<Circle> arrayList) {
        // A new adapter is built on each load, so the new rows replace the earlier list rather
        // than being added to it.
        allotedCircleListAdapter = new AllotedCircleListAdapter(mContext,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is added on the first call only, so reloads do not stack it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(allotedCircleListAdapter);
    }


    private void attemptAllocation() {
        // The keyboard is hidden before validation, so it closes whether or not the checks pass.
        Util_ParseJson.hideKeyboard((Activity) mContext);
        String circleName = circleEditText.getText().toString();
        String mobile = mobileNoEditText.getText().toString();
        // Checks run in order: empty mobile, length other than 10, then empty circle text; the
        // first one that fails shows its toast. The circle check reads the field text, not
        // selectedCircle.
        if (mobile != null && mobile.isEmpty()) {
            ((HomeActivity) mContext).showToast("Please Enter Mobile");
        }else if(mobile.length()!=10){
                ((HomeActivity) mContext).showToast("Please Enter Valid 10 digit Mobile Number");
            } else if (circleName != null && circleName.isEmpty()) {
            ((HomeActivity) mContext).showToast("Please Select Circle");
        } else {
            if (Connectivity.isConnected(CMSApp.getInstance()))
                getCircleAllocationResp();
            else
                ((HomeActivity) mContext).showToast("No internet connection available");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).hideBottomNavigationView();
        ((HomeActivity) mContext).setActionBarTitle("Circle Allocation");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_back);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The full circle list is loaded once per activity creation, not on each resume; when
        // offline it stays empty.
        if (Connectivity.isConnected(CMSApp.getInstance()))
            getCircleList();
        else
            ((HomeActivity) mContext).showToast("No internet connection available");
    }


    /**
     * Not cancelable, so only the close icon or the adapter, which receives alertDialog, can
     * dismiss the pick list.
     */
    public void openCirclePopUp(Context context, EditText editText,
                                 ArrayList<Circle> circleArrayList, String servicetype, String title) {
        View layout = LayoutInflater.from(context).inflate(R.layout.search_from_list_circle, null, false);
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(layout);
        builder.setCancelable(false);
        final android.app.AlertDialog alertDialog = builder.create();
        RecyclerView mRecyclerView = layout.findViewById(R.id.recyclerView);
        TextView titleTextView = layout.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        ((ImageView) layout.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        final CircleSearchListAdapter circleSearchListAdapter = new CircleSearchListAdapter(context,
                circleArrayList, alertDialog, editText, servicetype, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // The popup layout is inflated fresh on each opening, so adding a decoration here never
        // stacks dividers.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(circleSearchListAdapter);
        alertDialog.show();
        // Called after show(), since an AlertDialog creates its button views only when it is
        // shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);



        // Each opening adds another watcher. Any edit to the mobile disables the circle field
        // again, so a circle can only be picked after fetching for the number now entered.
        mobileNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                circleEditText.setEnabled( false );
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onItemClicked(Object itemObject, String method) {
        // Only "circle_list" callbacks are handled, and their item is cast to Circle.
        if (method.equalsIgnoreCase("circle_list")) {
            Circle circleObj = (Circle) itemObject;
            selectedCircle = circleObj.getCircleCode();
        }
    }

    // Get circle list
    private void getCircleList() {
        // The base URL is read on every request, so a change of plant takes effect on the next
        // call.
        UserServices userServices = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
        Call<CircleList> call = userServices.getCircleList();
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();
        call.enqueue(new Callback<CircleList>() {
            @Override
            public void onResponse(@NotNull Call<CircleList> call, @NotNull Response<CircleList> response) {
                progressBar_Loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CircleList list = response.body();
                        // A flag of 1 replaces circleList and a flag of 0 shows the server
                        // message; any other flag changes nothing. The cast relies on
                        // getCircleList returning an ArrayList.
                        if (list.getFlag() == 1) {
                            circleList = (ArrayList<Circle>) list.getCircleList();

                        } else if (list.getFlag() == 0) {
                            Toast.makeText(mContext, list.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Unsuccessful HTTP statuses map to a toast: 404 and 500 have their own text,
                    // and every other status gets "unknown error".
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
                }
            }

            @Override
            public void onFailure(@NotNull Call<CircleList> call, @NotNull Throwable t) {
                // Retrofit calls onFailure on network or conversion errors; the overlay is hidden
                // here so it never stays up.
                progressBar_Loading.setVisibility(View.GONE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    private void getCircleAllocationResp() {
        UserServices userServices = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
        // Sends the mobile text as it is at tap time. attemptAllocation has just checked its
        // length.
        Call<CommonResp> call = userServices.getCircleAllocationResp(mobileNoEditText.getText().toString(), selectedCircle);
        // The button is swapped for the spinner while the request is in flight, so it cannot be
        // tapped twice.
        buttonLoad(true);
        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(@NotNull Call<CommonResp> call, @NotNull Response<CommonResp> response) {
                buttonLoad(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp list = response.body();
                        if (list.getFlag() == 1) {
                            Util.showDialog(list.getMsg(), mContext);
                            // The reload runs before the fields are cleared. It reads only the
                            // mobile field, which is not cleared, so it lists circles for the same
                            // number.
                            getAllocatedCirclesResp();

                            // Clearing the circle text makes the circle check in attemptAllocation
                            // block a resend until a new circle is picked.
                            circleEditText.setText("");
                            selectedCircle = "0";
                        } else if (list.getFlag() == 0) {
                            Util.showDialog(list.getMsg(), mContext);
                        }
                    }
                } else {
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
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResp> call, @NotNull Throwable t) {
                buttonLoad(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    private void getAllocatedCirclesResp() {
        UserServices userServices = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
        Call<AllotedCircleListResp> call = userServices.getCircleListResp(mobileNoEditText.getText().toString());
        progressBar_Loading.setVisibility(View.VISIBLE);
        // The list is hidden while loading and shown again when a response or failure arrives.
        // onResponse hides it again for an empty result or a flag of 0.
        ll_alloted_list.setVisibility(View.GONE);
        call.enqueue(new Callback<AllotedCircleListResp>() {
            @Override
            public void onResponse(@NotNull Call<AllotedCircleListResp> call, @NotNull Response<AllotedCircleListResp> response) {
                progressBar_Loading.setVisibility(View.GONE);
                ll_alloted_list.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AllotedCircleListResp list = response.body();
                        if (list.getFlag() == 1) {
                            // A null or empty list hides the panel and keeps the old adapter, so a
                            // number with no allocations shows no rows.
                            if (list.getCircleList()!=null && !list.getCircleList().isEmpty()) {
                                ll_alloted_list.setVisibility(View.VISIBLE);

                                setAdapter((ArrayList<Circle>) list.getCircleList());
                            }else {
                                ll_alloted_list.setVisibility(View.GONE);
                            }
                        } else if (list.getFlag() == 0) {
                            ll_alloted_list.setVisibility(View.GONE);
                            Util.showDialog(list.getMsg(), mContext);
                        }
                    }
                } else {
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
                }
            }

            @Override
            public void onFailure(@NotNull Call<AllotedCircleListResp> call, @NotNull Throwable t) {
                progressBar_Loading.setVisibility(View.GONE);
                // On failure the panel is shown again and keeps whatever adapter the last
                // successful load set.
                ll_alloted_list.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }

    /**
     * Called with true before the allocation request and with false in both its callbacks, so
     * every outcome brings the create button back.
     */
    void buttonLoad(boolean isLoading) {
        if (isLoading) {
            createBtn.setVisibility(View.GONE);
            pb_loader.setVisibility(View.VISIBLE);
        } else {
            createBtn.setVisibility(View.VISIBLE);
            pb_loader.setVisibility(View.GONE);
        }
    }
}
