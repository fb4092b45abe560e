/*
 * Lists PlotLocation records for selection in a dialog, labelled by location name in upper case.
 * The adapter receives the list, the dialog, an EditText, a tag and a listener at construction.
 * Each bound row gets a click handler that writes the name to the EditText, hands the PlotLocation
 * and the tag to the listener, and dismisses the dialog. updateList exchanges the list and
 * redraws.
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
import com.fentarex.cms.model.PlotLocation;

import java.util.ArrayList;

public class PlotLocationListAdapetr extends RecyclerView.Adapter<PlotLocationListAdapetr.MyViewHolder>{
    private Context mcontext;
    private ArrayList<PlotLocation> mData;
    AlertDialog alertDialog;
    private EditText editText;
    String callFrom ;
    ItemClickListener itemClickListener;

    public PlotLocationListAdapetr(Context mcontext, ArrayList<PlotLocation> mData, AlertDialog alertDialog, EditText editText,String callFrom,ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.alertDialog = alertDialog;
        this.editText = editText;
        this.callFrom =  callFrom;
        this.itemClickListener =  itemClickListener;
    }

    /**
     * One row layout serves all items, and viewType is not consulted.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_spinner, parent, false);
        MyViewHolder mv = new MyViewHolder(view);
        return mv;
    }



    /**
     * The adapter holds the caller's ArrayList itself, so changes the caller makes later show only
     * after another notify call.
     */
    public void updateList(ArrayList<PlotLocation> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getLocationName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is field text, then listener, then dismiss. A location named "East
                // Block" appears as "EAST BLOCK" in the field.
                editText.setText(mData.get(position).getLocationName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An absent list is shown as empty.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Caches the TextView found in item_spinner.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemDropdownTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemDropdownTextView = (TextView) itemView.findViewById(R.id.itemDropdownTextView);
        }
    }
}
