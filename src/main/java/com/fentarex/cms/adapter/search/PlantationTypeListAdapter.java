/*
 * Drives a plantation type picker. Each PlantationType is shown by its name in upper case, and
 * tapping a row writes that name into the supplied EditText, sends the item and the tag string to
 * the ItemClickListener, and closes the AlertDialog. The host can call updateList to swap the
 * data, which rebinds all rows.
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
import com.fentarex.cms.model.PlantationType;

import java.util.ArrayList;

public class PlantationTypeListAdapter extends RecyclerView.Adapter<PlantationTypeListAdapter.MyViewHolder> {
    private Context mcontext;
    private ArrayList<PlantationType> mData;
    AlertDialog alertDialog;
    private EditText editText;
    String callFrom;
    ItemClickListener itemClickListener;

    /**
     * Each argument is kept as given. The click handler later uses editText, itemClickListener and
     * alertDialog, so they must be set before a row is tapped.
     */
    public PlantationTypeListAdapter(Context mcontext, ArrayList<PlantationType> mData, AlertDialog alertDialog, EditText editText,  String callFrom, ItemClickListener itemClickListener) {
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

    public void updateList(ArrayList<PlantationType> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getPlantationName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EditText is updated before the listener fires, and the dialog closes last;
                // "Mango" shows as "MANGO" in both places.
                editText.setText(mData.get(position).getPlantationName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception from size.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Static holder that caches the row's TextView so binding skips findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemDropdownTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemDropdownTextView = (TextView) itemView.findViewById(R.id.itemDropdownTextView);
        }
    }
}
