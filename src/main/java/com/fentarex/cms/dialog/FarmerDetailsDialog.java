/*
 * Builds and shows a cancelable popup that lists one record's plot, farmer, bank, harvester,
 * transporter, cart, vehicle and driver values in the numbered text slots of a view-binding
 * layout. Each call creates a new Dialog and binding and stores them, with the listener, in the
 * fields, replacing whatever an earlier call left there. The edit button only closes the popup.
 * The upload button closes it and then notifies the listener, which is how the caller learns to go
 * on.
 */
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

public class FarmerDetailsDialog {
    /**
     * Holds the dialog from the latest showDialog call; the button handlers read it to dismiss
     * that dialog.
     */
    Dialog dialog;
    DailogUserDupBinding dailogUserDupBinding;
    /**
     * Set on each call, but the upload handler reads the parameter of the same name, which shadows
     * this field; both hold the same object.
     */
    ItemClickListener itemClickListener;


    /**
     * Each value is shown as given; no argument is checked or trimmed. tonnage and bCartVehicleNo are
     * accepted but never shown.
     */
    public void showDialog(Activity activity, String plantationPlotNo,String plotOwner,
                           String plotOwnerCode,String farmerVillage,String circle,String nearestDistance, String aadharNo,
                           String farmerCode, String farmerName,String bankName,String bankAccountNo,String tonnage,
                           String vehicleType,String harvesterSubCode,
                           String harvesterSubName, String harvesterMainCode,String harvesterMainName,String transporterSubCode,
                           String transporterSubName,String transporterMainCode,String transporterMainName,String bookedVehicleType,
                           String vehicleNo,String trollyNo1,String trollyNo2, String bCartSubCode,
                           String bCartSubName,String bCartMainCode,String bCartMainName,String bCartVehicleNo,String driverMobileNo,
                           ItemClickListener itemClickListener){
        dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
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
        // Concatenating with "" makes a null argument show as the text "null" instead of passing
        // null to setText; for example, a null plotOwner displays "null".
        dailogUserDupBinding.tv1.setText(""+plantationPlotNo);
        dailogUserDupBinding.tv2.setText(""+plotOwner);
        dailogUserDupBinding.tv3.setText(""+plotOwnerCode);
        dailogUserDupBinding.tv4.setText(""+farmerVillage);
        dailogUserDupBinding.tv5.setText(""+circle);
        dailogUserDupBinding.tv6.setText(""+nearestDistance);
        dailogUserDupBinding.tv7.setText(""+aadharNo);
        dailogUserDupBinding.tv8.setText(""+farmerCode);
        dailogUserDupBinding.tv9.setText(""+farmerName);
        dailogUserDupBinding.tv10.setText(""+bankName);
        dailogUserDupBinding.tv11.setText(""+bankAccountNo);
        dailogUserDupBinding.tv12.setText(""+vehicleType);
        dailogUserDupBinding.tv13.setText(""+harvesterSubCode);
        dailogUserDupBinding.tv14.setText(""+harvesterSubName);
        dailogUserDupBinding.tv15.setText(""+harvesterMainCode);
        dailogUserDupBinding.tv16.setText(""+harvesterMainName);
        dailogUserDupBinding.tv17.setText(""+transporterSubCode);
        dailogUserDupBinding.tv18.setText(""+transporterSubName);
        dailogUserDupBinding.tv19.setText(""+transporterMainCode);
        dailogUserDupBinding.tv20.setText(""+transporterMainName);
        dailogUserDupBinding.tv21.setText(""+bookedVehicleType);
        // The slots follow the layout labels, not the parameter order: tv22 to tv25 hold the B cart
        // fields and tv26 to tv28 the vehicle and trolly numbers.
        dailogUserDupBinding.tv22.setText(""+bCartSubCode);
        dailogUserDupBinding.tv23.setText(""+bCartSubName);
        dailogUserDupBinding.tv24.setText(""+bCartMainCode);
        dailogUserDupBinding.tv25.setText(""+bCartMainName);
        dailogUserDupBinding.tv26.setText(""+vehicleNo);
        dailogUserDupBinding.tv27.setText(""+trollyNo1);
        dailogUserDupBinding.tv28.setText(""+trollyNo2);
        dailogUserDupBinding.tv29.setText(""+driverMobileNo);

        // Closes the popup without calling the listener, so nothing is passed back to the caller.
        dailogUserDupBinding.btnEdit.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The popup is dismissed before the listener runs. The listener gets a null item and the
        // method key "dialog", which is what marks this callback.
        dailogUserDupBinding.btnUploadData.setOnClickListener(v -> {
            dialog.dismiss();
            itemClickListener.onItemClicked(null, "dialog");
        });


        // Shown only after every text and handler is set, so the popup never appears half filled.
        dialog.show();
    }
}
