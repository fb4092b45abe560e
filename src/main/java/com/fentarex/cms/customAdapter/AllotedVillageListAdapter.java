/*
 * Shows a list of allotted villages, one row per village. Each row has the village's first letter
 * in a coloured circle, the full name, and a delete icon. Tapping the icon reports that village to
 * the ItemClickListener with an empty tag, and does nothing else itself. The list is held by
 * reference, and getItemCount has no null check, so the list must be non-null.
 */
package com.fentarex.cms.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.interfacecallback.ItemClickListener;
import com.fentarex.cms.model.AllotedVillage;

import java.util.ArrayList;

public class AllotedVillageListAdapter extends RecyclerView.Adapter<AllotedVillageListAdapter.MyViewHolder> {

    private Context mcontext;
    ArrayList<AllotedVillage> mData;
    ItemClickListener itemClickListener;

    public AllotedVillageListAdapter(Context mcontext, ArrayList<AllotedVillage> mData, ItemClickListener itemClickListener) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_circle_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // substring(0, 1) needs a non-null, non-empty name. An empty name throws
        // StringIndexOutOfBoundsException.
        holder.initialTextView.setText(mData.get(position).getVillageName().substring(0, 1));
        holder.nameOfVillageTextView.setText(mData.get(position).getVillageName());

        // The checks below run in sequence, and the last match wins. number % 1 is always 0, so
        // circle is the default. Multiples of 2 switch to brown, and multiples of 3 then override
        // to dark brown. Positions 0 to 5 give numbers 1 to 6 and the colours circle, brown, dark
        // brown, brown, circle, dark brown; 6 is dark brown because the %3 check comes last.
        int number = position + 1;
        if (number % 1 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle));
        }
        if (number % 2 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_brown));
        }
        if (number % 3 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_dark_brwn));
        }
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string is passed as the tag, so the listener receives only the village
                // to act on.
                itemClickListener.onItemClicked(mData.get(position), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so the constructor must be given a list.
        return mData.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameOfVillageTextView;
        TextView initialTextView;
        ImageView deleteImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            initialTextView = (TextView) itemView.findViewById(R.id.initialTextView);
            nameOfVillageTextView = (TextView) itemView.findViewById(R.id.nameOfVillageTextView);
            deleteImageView = (ImageView) itemView.findViewById(R.id.deleteImageView);
        }

    }

}
