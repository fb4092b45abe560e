/*
 * Shows a list of Ho records as rows with the farmer's initial, farmer name, village name and plot
 * number, and colours the circle behind each initial according to the row's position. Tapping a
 * row opens a dialog that cannot be cancelled by back or an outside tap. The dialog lists that
 * record's details through HarvestDetailedAdapter and asks for a mobile number. The dialog is
 * dismissed and ItemClickListener receives the record and the typed number only when the send
 * button is tapped with a non-empty number. Closing through the close icon calls nothing.
 */
package com.fentarex.cms.customAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.Ho;

import java.util.ArrayList;

public class HarvestlistAdapter extends RecyclerView.Adapter<HarvestlistAdapter.MyViewHolder> {
    private Context              mcontext;
    /**
     * Held by reference as passed in, so changes the caller makes to this list appear after the
     * caller notifies the adapter.
     */
    ArrayList<Ho> mData;
    /**
     * Gets the record and mobile number once the popup's send button passes the empty-field check.
     */
    ItemClickListener itemClickListener;

    public HarvestlistAdapter(Context mcontext, ArrayList<Ho> mData, ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.itemClickListener=itemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mcontext).inflate(R.layout.item_harvest  , parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The first character of the farmer name becomes the badge letter, so "Ramesh" shows "R".
        holder.initialTextView.setText(mData.get(position).getFarmerName().substring(0, 1));
        holder.farmerNameTextView.setText(mData.get(position).getFarmerName());
        holder.nameOfVillageTextView.setText("Village Name : " + mData.get(position).getVillageName());
        holder.plotNoTextView.setText("Plot No. : " + mData.get(position).getPlotNo());

        // Cycle the circle colour behind the initial by row position
        if ((position + 1) % 1 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle  ));
        }
        // Later checks overwrite earlier ones, so the last matching check wins. Position 0 keeps
        // circle, position 1 gets circle_brown and position 2 gets circle_dark_brwn. Position 5
        // (row 6) matches both the 2 and the 3 check and ends dark brown because that check runs
        // last.
        if ((position + 1) % 2 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_brown  ));
        }
        if ((position + 1) % 3 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_dark_brwn));
        }

        // A fresh listener is set on every bind and replaces the one left from the item this
        // holder showed before. It captures the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopup(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView initialTextView,nameOfVillageTextView,farmerNameTextView,plotNoTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            initialTextView       = itemView.findViewById(R.id.initialTextView);
            nameOfVillageTextView = itemView.findViewById(R.id.nameOfVillageTextView);
            farmerNameTextView    = itemView.findViewById(R.id.farmerNameTextView);
            plotNoTextView        = itemView.findViewById(R.id.plotNoTextView);
        }
    }

    /**
     * Builds a new dialog for each tap, wiring the close icon, the send button and a detail list
     * of the given record. It shows the dialog and then hides the positive and negative buttons.
     * The send handler closes over harvest, so the callback always reports the record whose row
     * was tapped.
     */
    private void openPopup(Ho  harvest  ) {

      final  View       dialogView = LayoutInflater.from(mcontext).inflate(R.layout.search_from_list, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext, R.style.AlertDialogTheme);
        dialogBuilder.setView(dialogView);
        // With cancelling off, the dialog closes only through the close icon or a successful send.
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        RecyclerView            recyclerView   = dialogView.findViewById(R.id.recyclerView);
        TextView title        = dialogView.findViewById(R.id.titleTextView          );
        EditText                 mobileNoEditText = dialogView.findViewById(R.id.mobileNoEditText);
        LinearLayout   smsLayout = dialogView.findViewById(R.id.smsLayout);

        Button smsBtn=dialogView.findViewById(R.id.smsBtn);
        // The search_from_list layout is also used by HomeHoDetailsAdapter, which leaves this
        // section alone; this popup needs the number entry, so it is made visible here.
        smsLayout.setVisibility(View.VISIBLE);
        title.setText("Harvest Order Details"  );
        ImageView closeImageView = (ImageView) dialogView.findViewById(R.id.close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean status=true;
                View focusView = null;
                // An empty or untouched field shows the required-field error on the EditText and
                // keeps the dialog open.
                if (TextUtils.isEmpty(mobileNoEditText.getText().toString())) {
                    mobileNoEditText.setError(mcontext.getString(R.string.error_field_required));
                    focusView = mobileNoEditText;
                    status = false;
                }

                // On failure, focus moves to the flagged field so the user can type straight away.
                if (!status) {
                    focusView.requestFocus();
                } else {
                    // The dialog is dismissed before the callback, so whatever the listener does
                    // next runs with the popup already closing.
                    alertDialog.dismiss();
                    itemClickListener.onItemClicked(harvest ,  mobileNoEditText.getText().toString());
                }
            }
        });

        HarvestDetailedAdapter harvestDetailedAdapter    = new HarvestDetailedAdapter(mcontext,harvest);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(harvestDetailedAdapter);
        alertDialog.show();
        // The dialog's own buttons can only be fetched once show() has run, so hiding them must
        // come after it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * Implemented by the host screen to act on the chosen record together with the number entered
     * in the popup.
     */
    public interface ItemClickListener {

        void onItemClicked( Ho  harvest,String mobileNumber);
    }
}
