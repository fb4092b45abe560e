/*
 * Shows villages as cards with a lettered, coloured badge. When the adapter is built with callfrom
 * "survey", each card also shows the surveyed area followed by a smaller "Acres" unit. The village
 * list is the caller's own object, and callfrom stays fixed for the adapter's life.
 */
package com.fentarex.cms.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.Harvest;
import com.fentarex.cms.model.VillageSurvey;

import java.util.ArrayList;

public class SurveyedAreaAdapter extends RecyclerView.Adapter<SurveyedAreaAdapter.MyViewHolder> {
    ArrayList<VillageSurvey> mData;
    /**
     * This value is compared case-insensitively with "survey" on every bind, so it must not be
     * null.
     */
    String callfrom;
    private Context mcontext;
    private ArrayList<Harvest> harvestList = new ArrayList<>();

    public SurveyedAreaAdapter(Context mcontext, ArrayList<VillageSurvey> mData, String callfrom) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.callfrom = callfrom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v;
        v = LayoutInflater.from(mcontext).inflate(R.layout.item_home, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Village names must be non-null and non-empty, since the badge takes their first
        // character. In survey mode the surveyed area must also be non-null, because its length
        // sets the span limits.
        holder.initialTextView.setText(mData.get(position).getVillageName().substring(0, 1));
        holder.nameOfVillageTextView.setText(mData.get(position).getVillageName());
        if (callfrom.equalsIgnoreCase("survey")) {
            SpannableString str = new SpannableString(mData.get(position).getSurveyedArea() + " Acres");
            // For an area "12.5" the text is "12.5 Acres". The first span keeps indices 0 to 3 at
            // full size, the space at index 4 gets no span, and the second span covers indices 5
            // to 9, so "Acres" is drawn at half size.
            str.setSpan(new RelativeSizeSpan(1f), 0, mData.get(position).getSurveyedArea().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new RelativeSizeSpan(0.5f), mData.get(position).getSurveyedArea().length() + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.surveyCountTextView.setText(str);
        }
        // This is the same badge cycle by 1-based position: multiples of 3 take dark brown over
        // the brown of multiples of 2, and the rest keep circle. Rows 1 to 6 get circle, brown,
        // dark brown, brown, circle, dark brown.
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
        TextView initialTextView;
        TextView nameOfVillageTextView;
        TextView surveyCountTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            initialTextView = itemView.findViewById(R.id.initialTextView);
            nameOfVillageTextView = itemView.findViewById(R.id.nameOfVillageTextView);
            surveyCountTextView = itemView.findViewById(R.id.surveyCountTextView);
        }
    }
}
