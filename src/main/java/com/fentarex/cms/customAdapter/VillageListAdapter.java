/*
 * Lists allotted villages. Each item shows the village name next to a circle that holds the first
 * character of that name. onBindViewHolder picks the circle's background drawable from the item's
 * 1-based position, so the colors repeat down the list.
 */
package com.fentarex.cms.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.AllotedVillage;

import java.util.ArrayList;

public class VillageListAdapter extends RecyclerView.Adapter<VillageListAdapter.MyViewHolder> {

    private Context mcontext;
    /**
     * Read by position when binding. It is held by reference, with no method here to replace it.
     */
    private ArrayList<AllotedVillage>mData;

    public VillageListAdapter(Context mcontext, ArrayList<AllotedVillage> mData) {
        this.mcontext = mcontext;
        this.mData = mData;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_village_list, viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        // The village name must be non-null and non-empty, because substring(0, 1) throws on an
        // empty string.
        myViewHolder.initialTextView.setText(mData.get(i).getVillageName().substring(0, 1));
        myViewHolder.nameOfVillageTextView.setText(mData.get(i).getVillageName());


        // The three checks are not exclusive and run in order, so the last one that matches wins,
        // and the first one matches every position. With n = i + 1: n = 4 ends on circle_brown, n
        // = 6 ends on circle_dark_brwn, and n = 5 keeps circle.
        if ((i + 1) % 1 == 0){
            myViewHolder.initialTextView.setBackground (mcontext.getResources().getDrawable( R.drawable.circle));
        }if ((i + 1) % 2 == 0){
            myViewHolder.initialTextView.setBackground (mcontext.getResources().getDrawable( R.drawable.circle_brown));
        }if ((i + 1) % 3 == 0){
            myViewHolder.initialTextView.setBackground (mcontext.getResources().getDrawable( R.drawable.circle_dark_brwn));
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the initial and the name views once for each inflated item, so binding only sets their
     * text and background.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView initialTextView;
        TextView nameOfVillageTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            initialTextView = itemView.findViewById(R.id.initialTextView);
            nameOfVillageTextView = itemView.findViewById(R.id.nameOfVillageTextView);
        }
    }
}
