/*
 * Shows PlantationByModel entries as upper-cased names in a dialog list and returns the one the
 * user taps. The constructor keeps the list, the dialog, the EditText to fill, a tag and a
 * listener, and updateList replaces the list and redraws. On a tap, the handler set in
 * onBindViewHolder copies the name into the EditText, calls the listener with the model and the
 * tag, and dismisses the dialog.
 */
package com.fentarex.cms.adapter.search;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.PlantationByModel;

import java.util.ArrayList;

public class PlantationByListAdapter extends RecyclerView.Adapter<PlantationByListAdapter.MyViewHolder> {
    private Context mcontext;
    private ArrayList<PlantationByModel> mData;
    AlertDialog alertDialog;
    private EditText editText;
    /**
     * Not interpreted here; it is passed back to the listener with each selection.
     */
    String callFrom;
    ItemClickListener itemClickListener;

    public PlantationByListAdapter(Context mcontext, ArrayList<PlantationByModel> mData, AlertDialog alertDialog, EditText editText,  String callFrom, ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.alertDialog = alertDialog;
        this.editText = editText;
        this.callFrom = callFrom;
        this.itemClickListener =  itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_spinner, parent, false);
        MyViewHolder mv = new MyViewHolder(view);
        return mv;
    }

    public void updateList(ArrayList<PlantationByModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Sets the label and a fresh click listener each time a holder is bound, so a recycled holder
     * reports the item it now shows. A name of "Nursery" displays as "NURSERY".
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getPlantByName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(mData.get(position).getPlantByName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero while the list is null, which both the constructor and updateList allow.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemDropdownTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemDropdownTextView = (TextView) itemView.findViewById(R.id.itemDropdownTextView);
        }
    }
}
