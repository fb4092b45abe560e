package com.fentarex.cms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.fentarex.cms.databinding.DailogUserDupBinding;
import com.fentarex.cms.interfacecallback.ItemClickListener;

/**
 * Popup that shows one farmer record in fixed text slots, with an Edit button and an Upload button
 * whose tap is reported to the caller.
 */
public class FarmerDetailsDialog {
    Dialog dialog;
    DailogUserDupBinding dailogUserDupBinding;
    ItemClickListener itemClickListener;


    /**
     * Each value is shown as given; no argument is checked or trimmed. _FIELD_12 and _FIELD_30 are
     * accepted but never shown.
     */
    public void showDialog(Activity activity, String _DISTRICT_NAME,String _FARMER_NAME,
                           String _FARMER_CODE,String _CROP_NAME,String _ZONE_NAME,String _RO_NAME, String _RA_NAME,
                           String _FA_NAME, String _MANAGER_NAME,String _LOT_SEQNO,String _FIELD_11,String _FIELD_12,
                           String _FIELD_13,String _FIELD_14,
                           String _FIELD_15, String _FIELD_16,String _FIELD_17,String _FIELD_18,
                           String _FIELD_19,String _FIELD_20,String _FIELD_21,String _FIELD_22,
                           String _FIELD_23,String _FIELD_24,String _FIELD_25, String _FIELD_26,
                           String _FIELD_27,String _FIELD_28,String _FIELD_29,String _FIELD_30,String _FIELD_31,
                           ItemClickListener itemClickListener){
        // A new Dialog and binding are built on every call, so the fields keep only the most
        // recent dialog and listener.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.itemClickListener = itemClickListener;
        dailogUserDupBinding = DailogUserDupBinding.inflate(inflater);
        View view = dailogUserDupBinding.getRoot();

        dialog.setContentView(view);
        // A transparent background, so only the layout's own background is drawn, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // String concatenation turns a null argument into the literal text "null" instead of
        // throwing.
        dailogUserDupBinding.tv1.setText(""+_DISTRICT_NAME);
        dailogUserDupBinding.tv2.setText(""+_FARMER_NAME);
        dailogUserDupBinding.tv3.setText(""+_FARMER_CODE);
        dailogUserDupBinding.tv4.setText(""+_CROP_NAME);
        dailogUserDupBinding.tv5.setText(""+_ZONE_NAME);
        dailogUserDupBinding.tv6.setText(""+_RO_NAME);
        dailogUserDupBinding.tv7.setText(""+_RA_NAME);
        dailogUserDupBinding.tv8.setText(""+_FA_NAME);
        dailogUserDupBinding.tv9.setText(""+_MANAGER_NAME);
        dailogUserDupBinding.tv10.setText(""+_LOT_SEQNO);
        dailogUserDupBinding.tv11.setText(""+_FIELD_11);
        dailogUserDupBinding.tv12.setText(""+_FIELD_13);
        dailogUserDupBinding.tv13.setText(""+_FIELD_14);
        dailogUserDupBinding.tv14.setText(""+_FIELD_15);
        dailogUserDupBinding.tv15.setText(""+_FIELD_16);
        dailogUserDupBinding.tv16.setText(""+_FIELD_17);
        dailogUserDupBinding.tv17.setText(""+_FIELD_18);
        dailogUserDupBinding.tv18.setText(""+_FIELD_19);
        dailogUserDupBinding.tv19.setText(""+_FIELD_20);
        dailogUserDupBinding.tv20.setText(""+_FIELD_21);
        dailogUserDupBinding.tv21.setText(""+_FIELD_22);
        // The slots are not filled in parameter order: tv22 to tv25 take fields 26 to 29, and tv26
        // to tv28 take fields 23 to 25. Keep this mapping in step with the layout labels.
        dailogUserDupBinding.tv22.setText(""+_FIELD_26);
        dailogUserDupBinding.tv23.setText(""+_FIELD_27);
        dailogUserDupBinding.tv24.setText(""+_FIELD_28);
        dailogUserDupBinding.tv25.setText(""+_FIELD_29);
        dailogUserDupBinding.tv26.setText(""+_FIELD_23);
        dailogUserDupBinding.tv27.setText(""+_FIELD_24);
        dailogUserDupBinding.tv28.setText(""+_FIELD_25);
        dailogUserDupBinding.tv29.setText(""+_FIELD_31);

        dailogUserDupBinding.btnEdit.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The dialog is dismissed before the callback runs. The caller gets a null item and the
        // tag "dialog", so its handler must not dereference the item.
        dailogUserDupBinding.btnUploadData.setOnClickListener(v -> {
            dialog.dismiss();
            itemClickListener.onItemClicked(null, "dialog");
        });


        dialog.show();
    }
}
