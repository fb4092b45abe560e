/*
 * Presents GroupListModel entries by upper-cased group name in a selection dialog and hands the
 * tapped entry back to the caller. Construction captures the data, the dialog, the EditText to
 * fill, a tag string and an ItemClickListener. Binding sets each row's label and a click handler,
 * and updateList lets the host replace the data and triggers a full redraw.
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
import com.fentarex.cms.model.GroupListModel;

import java.util.ArrayList;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.MyViewHolder> {

    private Context mcontext;
    private ArrayList<GroupListModel> mData;
    AlertDialog alertDialog;
    private EditText editText;
    String callFrom ;
    ItemClickListener itemClickListener;

    public GroupListAdapter(Context mcontext, ArrayList<GroupListModel> mData, AlertDialog alertDialog, EditText editText,String callFrom,ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.alertDialog = alertDialog;
        this.editText = editText;
        this.callFrom =  callFrom;
        this.itemClickListener =  itemClickListener;
    }

    /**
     * Inflates item_spinner for every row, the same layout the other picker adapters in this
     * package use; viewType is not used.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_spinner, parent, false);
        MyViewHolder mv = new MyViewHolder(view);
        return mv;
    }

    public void updateList(ArrayList<GroupListModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getGroupName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap takes three steps: the field shows the group name in upper case, the
                // listener receives the GroupListModel and callFrom, and the dialog is dismissed.
                // A group named "Alpha" yields "ALPHA" in the field.
                editText.setText(mData.get(position).getGroupName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so RecyclerView sees an empty list rather than failing.
        if(mData == null) {
            return 0;
        }else {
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
