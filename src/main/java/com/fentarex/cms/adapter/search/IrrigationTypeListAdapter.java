/*
 * Feeds a picker of irrigation types. Each IrrigationType row shows its name in upper case, and a
 * tap fills the EditText, reports the item and closes the window. It takes a plain Dialog, so any
 * Dialog subclass, including an AlertDialog, can host the list. updateList swaps the backing list
 * and redraws all rows.
 */
package com.fentarex.cms.adapter.search;

import android.app.Dialog;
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
import com.fentarex.cms.model.IrrigationType;

import java.util.ArrayList;

public class IrrigationTypeListAdapter extends RecyclerView.Adapter<IrrigationTypeListAdapter.MyViewHolder> {

    private Context mcontext;
    private ArrayList<IrrigationType> mData;
    /**
     * Only dismiss is called on this dialog, so the base Dialog type is enough.
     */
    Dialog alertDialog;
    private EditText editText;
    String callFrom ;
    ItemClickListener itemClickListener;

    public IrrigationTypeListAdapter(Context mcontext, ArrayList<IrrigationType> mData, Dialog alertDialog, EditText editText,String callFrom,ItemClickListener itemClickListener) {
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


    /**
     * Assigns the given list directly, without copying, and calls notifyDataSetChanged so every
     * visible row is rebound.
     */
    public void updateList(ArrayList<IrrigationType> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getIrrigationName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is filled first, then the listener runs, then the dialog is dismissed.
                // An item named "Drip" puts "DRIP" in the field and passes that IrrigationType
                // plus callFrom to onItemClicked.
                editText.setText(mData.get(position).getIrrigationName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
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
