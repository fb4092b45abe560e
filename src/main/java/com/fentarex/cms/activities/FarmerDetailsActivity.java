/*
 * Shows one farmer's record that the caller passes in. onCreate binds eight text fields and reads
 * a FarmerSearch parcel from the launching intent under the key "FARMER_INFO". It copies that
 * record's code, name, circle, village, nearest distance, bank, account and Aadhaar values into
 * the fields. Without a parcel the fields stay as the layout leaves them.
 */
package com.fentarex.cms.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.fentarex.cms.R;
import com.fentarex.cms.app.BaseActivity;
import com.fentarex.cms.model.FarmerSearch;

public class FarmerDetailsActivity extends BaseActivity {
    EditText et_farmer_code, et_farmer_name, et_circle_name, et_village_code, et_bank_name, et_acc_no, et_aadhr_number, et_nearest_distence;
    FarmerSearch farmerSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_details);

        et_farmer_code = (EditText) findViewById(R.id.et_farmer_code);
        et_farmer_name = (EditText) findViewById(R.id.et_farmer_name);
        et_circle_name = (EditText) findViewById(R.id.et_circle_name);
        et_village_code = (EditText) findViewById(R.id.et_village_code);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_acc_no = (EditText) findViewById(R.id.et_acc_no);
        et_aadhr_number = (EditText) findViewById(R.id.et_aadhr_number);
        et_nearest_distence = (EditText) findViewById(R.id.et_nearest_distence);

        // A missing extra leaves farmerSearch null, so the block below is skipped and nothing is
        // filled.
        if (getIntent() != null) {
            farmerSearch = getIntent().getParcelableExtra("FARMER_INFO");
        }
        if (farmerSearch != null) {
            et_farmer_code.setText(farmerSearch.getFarmerCode());
            et_farmer_name.setText(farmerSearch.getFarmerName());
            et_circle_name.setText(farmerSearch.getCircleName());
            et_village_code.setText(farmerSearch.getVillageName());
            et_nearest_distence.setText(farmerSearch.getNearestDistance());
            et_bank_name.setText(farmerSearch.getBank_name());
            et_acc_no.setText(farmerSearch.getAccount_no());
            // Aadhaar is the only value with a fallback: null or "" shows "N/A", while the other
            // fields take whatever their getters return.
            if (farmerSearch.getAdhar_no() != null && !farmerSearch.getAdhar_no().isEmpty()) {
                et_aadhr_number.setText(farmerSearch.getAdhar_no());
            } else {
                et_aadhr_number.setText("N/A");
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
