/*
 * Binds a list of Circle objects to cards that show each circle's name and its first letter in a
 * coloured badge, with the delete icon hidden. The adapter holds the caller's list directly rather
 * than a copy, so the caller must call a notify method after changing that list.
 */
package com.fentarex.cms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.Circle;

import java.util.ArrayList;

public class AllotedCircleListAdapter extends RecyclerView.Adapter<AllotedCircleListAdapter.MyViewHolder> {
    ArrayList<Circle> mData;
    private Context mcontext;

    public AllotedCircleListAdapter(Context mcontext, ArrayList<Circle> mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v;
        v = LayoutInflater.from(mcontext).inflate(R.layout.item_circle_list, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The badge text is the first character of the name, so every circle name must be non-null
        // and non-empty.
        holder.initialTextView.setText(mData.get(position).getCircleName().substring(0, 1));
        holder.nameOfVillageTextView.setText(mData.get(position).getCircleName());
        holder.deleteImageView.setVisibility(View.GONE);
        // The badge colour cycles by 1-based position. The first test holds for every row and sets
        // the default, then multiples of 2 and then of 3 override it in turn. Positions 0 to 5
        // therefore get circle, brown, dark brown, brown, circle, dark brown; position 5 matches
        // both later tests and ends dark brown.
        if ((position + 1) % 1 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle));
        }
        if ((position + 1) % 2 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_brown));
        }
        if ((position + 1) % 3 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_dark_brwn));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView initialTextView, nameOfVillageTextView;
        ImageView deleteImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            initialTextView = (TextView) itemView.findViewById(R.id.initialTextView);
            nameOfVillageTextView = itemView.findViewById(R.id.nameOfVillageTextView);
            deleteImageView = itemView.findViewById(R.id.deleteImageView);
        }
    }
}
