/*
 * Presents SoilType entries in a picker dialog by soil name in upper case and returns the user's
 * choice. The host passes the data, the dialog, the EditText to fill, a tag string and an
 * ItemClickListener, and updateList replaces the data and redraws. Each row's click handler fills
 * the EditText, notifies the listener with the SoilType and the tag, and dismisses the dialog.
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
import com.fentarex.cms.model.SoilType;

import java.util.ArrayList;

public class SoilTypeListAdapter  extends RecyclerView.Adapter<SoilTypeListAdapter.MyViewHolder>{
    private Context mcontext;
    private ArrayList<SoilType> mData;
    AlertDialog alertDialog;
    private EditText editText;
    String callFrom ;
    ItemClickListener itemClickListener;

    /**
     * References are stored as given; nothing is copied or validated here.
     */
    public SoilTypeListAdapter(Context mcontext, ArrayList<SoilType> mData, AlertDialog alertDialog, EditText editText,String callFrom,ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.alertDialog = alertDialog;
        this.editText = editText;
        this.callFrom =  callFrom;
        this.itemClickListener =  itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_spinner, parent, false);
        MyViewHolder mv = new MyViewHolder(view);
        return mv;
    }



    public void updateList(ArrayList<SoilType> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * The label and the click handler are both reset on each bind, so a recycled row acts on the
     * item it currently shows.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getSoilName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field gets the value before the listener sees the pick, so "Loam" becomes
                // "LOAM".
                editText.setText(mData.get(position).getSoilName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data means zero rows.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Holds the row's TextView so binding avoids repeated lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemDropdownTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemDropdownTextView = (TextView) itemView.findViewById(R.id.itemDropdownTextView);
        }
    }
}
