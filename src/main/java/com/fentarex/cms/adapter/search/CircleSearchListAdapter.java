/*
 * Lists Circle records as upper-cased names inside a picker dialog and reports the tapped one. The
 * host supplies the list, the dialog, the target EditText, a tag string and a listener, and
 * updateList swaps in a new list and redraws. Each bound row gets a click handler that fills the
 * EditText, passes the Circle and the tag to the listener, then dismisses the dialog.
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
import com.fentarex.cms.model.Circle;

import java.util.ArrayList;

public class CircleSearchListAdapter extends RecyclerView.Adapter<CircleSearchListAdapter.MyViewHolder> {

    private Context mcontext;
    private ArrayList<Circle> mData;
    AlertDialog alertDialog;
    private EditText editText;
    String callFrom ;
    ItemClickListener itemClickListener;

    public CircleSearchListAdapter(Context mcontext, ArrayList<Circle> circles, AlertDialog alertDialog, EditText editText,String callFrom,ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = circles;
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
     * Keeps the caller's list object rather than a copy and redraws every row; null shows as an
     * empty list.
     */
    public void updateList(ArrayList<Circle> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemDropdownTextView.setText(mData.get(position).getCircleName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is filled before the listener runs, and the dialog closes last. For a
                // Circle named "North" the field reads "NORTH" and the listener gets that Circle
                // with callFrom unchanged.
                editText.setText(mData.get(position).getCircleName().toUpperCase());
                itemClickListener.onItemClicked(mData.get(position),callFrom);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Returning zero for a null list keeps RecyclerView from calling size on null.
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemDropdownTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemDropdownTextView = (TextView) itemView.findViewById(R.id.itemDropdownTextView);
        }
    }
}
