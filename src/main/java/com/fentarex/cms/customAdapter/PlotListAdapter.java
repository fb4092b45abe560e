/*
 * Renders each Plantation as a card with a "Plot number" title and a table built in code. The
 * table has four label rows from the plot_details string array, each followed by a row holding
 * that plot's two matching values. createRow builds one two-cell TableRow per call. Label rows use
 * white text on colorTab1, and value rows use colorGrey7 text on colorTab2.
 */
package com.fentarex.cms.customAdapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.Plantation;

import java.util.ArrayList;

public class PlotListAdapter extends RecyclerView.Adapter<PlotListAdapter.MyViewHolder> {
     private Context                mcontext;
     ArrayList<Plantation> mData;

    public PlotListAdapter(Context mcontext, ArrayList<Plantation> mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mcontext).inflate(R.layout.item_selected_plot  , parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.titleTextView.setText("Plot number " + mData.get(position).getPlot_no( ));

        // A recycled holder still has the previous plot's rows, so clearing first keeps exactly
        // eight rows per card.
        if (holder.tableLayout.getChildCount() > 0) {
            holder.tableLayout.removeAllViews();
        }

       // Header rows (labels) alternate with value rows
       final String[] labels = mcontext.getResources().getStringArray(R.array.plot_details);
       createRow(labels[0], labels[1], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1),holder.tableLayout);
       // Each value row sits under its label row, so area falls under labels[0] and village
       // under labels[1].
       createRow(mData.get(position).getArea(), mData.get(position).getVillage(),mcontext.getResources().getColor(R.color.colorGrey7),mcontext.getResources().getColor(R.color.colorTab2),holder.tableLayout);
       createRow(labels[2], labels[3],mcontext.getResources().getColor(R.color.colorWhite),mcontext.getResources().getColor(R.color.colorTab1),holder.tableLayout);
       // Survey number sits under labels[2] and date of plantation under labels[3].
       createRow(mData.get(position).getSurvey_no(), mData.get(position).getDateOfPlantation(),mcontext.getResources().getColor(R.color.colorGrey7),mcontext.getResources().getColor(R.color.colorTab2),holder.tableLayout);
       createRow(labels[4], labels[5], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1),holder.tableLayout);
       // Variety code sits under labels[4] and irrigation code under labels[5].
       createRow(mData.get(position).getVariety_code(), mData.get(position).getIrrigation_code(),mcontext.getResources().getColor(R.color.colorGrey7),mcontext.getResources().getColor(R.color.colorTab2),holder.tableLayout);
       createRow(labels[6], labels[7], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1),holder.tableLayout);
       // Crop code sits under labels[6] and plot location under labels[7].
       createRow(mData.get(position).getCrop_code(), mData.get(position).getPlot_location(),mcontext.getResources().getColor(R.color.colorGrey7),mcontext.getResources().getColor(R.color.colorTab2),holder.tableLayout);

    }

    @Override
    public int getItemCount() {


        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        private TableLayout tableLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R. id.titleTextView);
            tableLayout=itemView.findViewById(R. id.tableLayout);
        }
    }

    /**
     * Appends one row of two equal-width, centred, multi-line cells to the given table. Both texts
     * are upper-cased, and the text colour and background colour are the same across the row.
     */
    private void createRow(String leftField, String rightField, int textColor, int backgroundColor, TableLayout tableLayout) {

        // Width 0 with weight 1 gives each of the two cells an equal share of the row's width.
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // Margins and paddings are raw pixel values, so their on-screen size changes with screen
        // density.
        cellParams.setMargins(3, 20, 3, 20);
       TableRow tableRow       = new TableRow(mcontext);

        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
        tableRow.setLayoutParams(rowParams);
        tableRow.setBackgroundColor(backgroundColor);
       TextView attributeName  = new TextView(mcontext);

        attributeName.setSingleLine(false);
        attributeName.setLayoutParams(cellParams);
        attributeName.setGravity(Gravity.CENTER);
        attributeName.setTextColor(textColor);
        // getDimension already returns pixels, so the size is applied in PX to avoid scaling it a
        // second time.
        attributeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcontext.getResources().getDimension(R.dimen.text_size_12));
        attributeName.setPadding(15, 5, 5, 5);
        // A null field leaves its cell empty, but the cell is still added so the two columns stay
        // aligned.
        if (leftField != null) {
            // toUpperCase uses the device's default locale.
            attributeName.setText(leftField.toUpperCase());
        }
        tableRow.addView(attributeName);

       TextView attributeValue = new TextView(mcontext);
        attributeValue.setSingleLine(false);
        attributeValue.setLayoutParams(cellParams);
        attributeValue.setGravity(Gravity.CENTER);
        attributeValue.setTextColor(textColor);
        attributeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcontext.getResources().getDimension(R.dimen.text_size_12));
        attributeValue.setPadding(15, 5, 5, 5);
        if (rightField != null) {
            attributeValue.setText(rightField.toUpperCase());
        }
        tableRow.addView(attributeValue);

        tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }
}
