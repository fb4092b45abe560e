/*
 * Lists allotted villages in a picker dialog, each row showing the village name upper-cased.
 * Selecting a row puts that text into the caller's EditText, passes the AllotedVillage and the
 * callFrom tag to the ItemClickListener, and dismisses the dialog. The caller owns the list, and
 * updateList installs a replacement and refreshes every row.
 */
package com.fentarex.cms.adapter.search;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedVillage;

import java.util.ArrayList;

public class VillageSearchListAdapter extends RecyclerView.Adapter<VillageSearchListAdapter.MyViewHolder> {

    private Context mcontext;
    private ArrayList<AllotedVillage> mData;
    AlertDialog alertDialog;
    ItemClickListener itemClickListener;
    private EditText editText;
    /**
     * Echoed back to the listener on each selection so a shared listener can tell which picker
     * sent it.
     */
    String callFrom;


    public VillageSearchListAdapter(Context mcontext, ArrayList<AllotedVillage> mData, AlertDialog alertDialog, EditText editText, String callFrom, ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.alertDialog = alertDialog;
        this.editText = editText;
        this.callFrom = callFrom;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mcontext);
        View view = layoutInflater.inflate(R.layout.item_spinner, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Keeps the given list reference and calls notifyDataSetChanged, so all visible rows and their
     * click handlers are rebound.
     */
    public void updateList(ArrayList<AllotedVillage> list) {
        mData= list;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getVillageName() is assumed non-null, since toUpperCase is called on it here and again
        // on click.
        holder.itemDropdownTextView.setText(mData.get(position).getVillageName().toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(mData.get(position).getVillageName().toUpperCase()); // display the selected text
                itemClickListener.onItemClicked(mData.get(position), callFrom); // selection done
                // The dialog closes only after the field and the listener are both updated.
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields a count of 0 rather than an exception, so binding waits for a real
        // list.
        return (mData == null) ? 0 : mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemDropdownTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemDropdownTextView = (TextView) itemView.findViewById(R.id.itemDropdownTextView);
        }
    }

}
