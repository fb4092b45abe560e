/*
 * Backs a crop type picker in which each CropType appears as its crop name in upper case and a tap
 * selects it. The host passes the list, the dialog showing it, the EditText to fill, a tag and a
 * listener. updateList replaces the data and redraws, and the click handler set during binding
 * writes the name, notifies the listener, then closes the dialog.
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
import com.fentarex.cms.model.CropType;

import java.util.ArrayList;

public class CropTypeAdapetr extends  RecyclerView.Adapter<CropTypeAdapetr.MyViewHolder>{
    private Context mcontext;
    private ArrayList<CropType> mData;
    AlertDialog alertDialog;
    private EditText editText;
    String callFrom ;
    ItemClickListener itemClickListener;

    /**
     * Only stores references. callFrom is read nowhere else but in the click handler, which hands
     * it back unchanged.
     */
    public CropTypeAdapetr(Context mcontext, ArrayList<CropType> mData, AlertDialog alertDialog, EditText editText,String callFrom,ItemClickListener itemClickListener) {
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

    public void updateList(ArrayList<CropType> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getCropName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is set before onItemClicked, so a listener that reads the field sees
                // the chosen value, and dismiss comes last. A crop named "Wheat" becomes "WHEAT"
                // in both the row and the field.
                editText.setText(mData.get(position).getCropName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from updateList, counts as zero rows.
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
