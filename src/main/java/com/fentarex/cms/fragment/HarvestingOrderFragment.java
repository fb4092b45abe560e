/*
 * Lets the user pick a from date and a to date in date-picker dialogs, then sends both, with the
 * stored user's mobile number, to the selected plant's server and shows the reply in a dialog. The
 * two fields are filled by the pickers as dd-MMM-yyyy text, and the button runs checkIfEpty, which
 * checks that both are filled and that the device is online before the Retrofit call is queued.
 * While the call runs, showShimmer hides the button, so a second request cannot start, and each
 * callback path shows it again. Toasts, the title and bottom-navigation changes all cast the
 * attached context to HomeActivity, so the fragment works only inside that activity.
 */
package com.fentarex.cms.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.services.Util_ParseJson;
import com.fentarex.cms.uitils.AppPref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HarvestingOrderFragment extends Fragment {
    private View view;
    /**
     * Set in onAttach and cast to Activity, HomeActivity and AppCompatActivity in later methods,
     * so it must be in place before any view or lifecycle code runs.
     */
    private Context mContext;
    private Button generateBtn;
    private View pb_loader;
    private EditText fromDateEditText, toDateEditText;
    /**
     * Shared by both date fields; each tap replaces it with a fresh dialog.
     */
    private DatePickerDialog datePicker;

    public HarvestingOrderFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be assigned before initAttributes, which looks up every widget through this view.
        view = inflater.inflate(R.layout.fragment_release, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        pb_loader = view.findViewById(R.id.pb_loader);
        generateBtn = view.findViewById(R.id.generateBtn);
        fromDateEditText = view.findViewById(R.id.fromDateEditText);
        toDateEditText = view.findViewById(R.id.toDateEditText);

        fromDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                int mMonth = c.get(Calendar.MONTH); // current month
                int mYear = c.get(Calendar.YEAR); // current year
                // date picker dialog
                datePicker = new DatePickerDialog(mContext, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear is zero-based like Calendar's months: picking the third
                        // month gives 2, which Calendar reads as March, so the field then reads
                        // dd-Mar-yyyy.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        // "dd-MMM-yyyy" gives a two-digit day, the short English month name
                        // (Locale.US, whatever the device language) and a four-digit year; the
                        // server receives this text as-is.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        String formattedDate = sdf.format(newDate.getTime());
                        fromDateEditText.setText(formattedDate);
                    }
                }, mYear, mMonth, mDay);
                datePicker.show(); // show the dialog
            }
        });

        toDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                int mMonth = c.get(Calendar.MONTH); // current month
                int mYear = c.get(Calendar.YEAR); // current year
                // date picker dialog
                datePicker = new DatePickerDialog(mContext, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        // Same pattern and locale as the from field, so both strings reach the
                        // server in one shape.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        String formattedDate = sdf.format(newDate.getTime());
                        toDateEditText.setText(formattedDate);
                    }
                }, mYear, mMonth, mDay);
                datePicker.show(); // show the dialog
            }
        });

        generateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkIfEpty();
            }
        });
    }

    /**
     * Checks run in order (from date, then to date, then network), and the first failure shows a
     * toast and stops. Only emptiness is tested; the two dates are not compared.
     */
    private void checkIfEpty() {
        // The keyboard is hidden before any toast so the message is not covered.
        Util_ParseJson.hideKeyboard((Activity) mContext);

        String fromDateStr = fromDateEditText.getText().toString();
        String toDateStr = toDateEditText.getText().toString();

        if (fromDateStr.isEmpty()) {
            ((HomeActivity) mContext).showToast("Enter From Date");
            return;
        }

        if (toDateStr.isEmpty()) {
            ((HomeActivity) mContext).showToast("Enter To Date");
            return;
        }

        // Goes through the application instance, so the check does not depend on this fragment's
        // context.
        if (Connectivity.isConnected(CMSApp.getInstance())) {
            getReleaseOrderResp(fromDateStr,toDateStr);
        } else {
            ((HomeActivity) mContext).showToast("No internet connection available");
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the bottom navigation is hidden again even after
        // another screen showed it.
        super.onResume();
        ((HomeActivity) mContext).hideBottomNavigationView();//make sure this line in onresume
        ((HomeActivity) mContext).setActionBarTitle("Release Order");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Swaps the menu icon for a back arrow; getSupportActionBar must not be null here.
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_back);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getReleaseOrderResp(String fromDateStr, String toDateStr) {
        // The base URL depends on the plant selected in the app, so a new service is built for
        // each request.
        String cmsUrl = new ApiUtils().getSelectedPlantBaseUrl();
        UserServices mService = RetrofitClient.getClient(cmsUrl).create(UserServices.class);
        Call<CommonResp> call = mService.getReleaseOrderResp(AppPref.getInstance().getModelInstance().getMobile(),fromDateStr,toDateStr);
        // The loader is shown before the call is queued so the button is already gone when the
        // user could tap again.
        showShimmer(true);

        call.enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                showShimmer(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp respObj = response.body();
                        // Flags 1 and 0 both show the server's message; any other flag shows
                        // nothing, though the loader is already hidden.
                        if (respObj.getFlag() == 1) {
                            Util.showDialog(respObj.getMsg(), mContext);
                        } else if (respObj.getFlag() == 0) {
                            Util.showDialog(respObj.getMsg(), mContext);
                        }
                    } else {
                        // A successful response with no body gets this fixed message instead of
                        // the server's text.
                        Util.showDialog("No records found for provided harvester sub code", mContext);
                    }
                } else {
                    // Only 404 and 500 get their own text; every other HTTP error falls to the
                    // default toast.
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
            public void onFailure(Call<CommonResp> call, Throwable t) {
                // Network errors and bodies that cannot be read end here; the button is restored
                // so the user can try again.
                showShimmer(false);
                ((HomeActivity) mContext).showToast("Something Went Wrong!");
            }
        });
    }


    /**
     * true swaps the button for the loader and false reverses it; each request calls it once with
     * each value.
     */
    void showShimmer(boolean type) {
        if (type) {
            pb_loader.setVisibility(View.VISIBLE);
            generateBtn.setVisibility(View.GONE);
        } else {
            pb_loader.setVisibility(View.GONE);
            generateBtn.setVisibility(View.VISIBLE);
        }
    }
}
