/*
 * Shows one harvest record as a single RecyclerView item: a title line with the harvest number and
 * date, then a table built in code. getItemCount is fixed at 1, so binding reads only the Ho given
 * to the constructor and ignores position. createRow adds the rows in five pairs. Each pair is a
 * label row taken from the harvest_details string array, followed by the matching value row from
 * the Ho, giving ten rows in all.
 */
package com.fentarex.cms.customAdapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.Ho;

public class HarvestDetailedAdapter extends RecyclerView.Adapter<HarvestDetailedAdapter.MyViewHolder> {

    private Context mcontext;
    /**
     * The single record displayed. Every bind reads from it.
     */
    Ho mData;

    public HarvestDetailedAdapter(Context mcontext, Ho mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @Override
    public HarvestDetailedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_selected_plot, parent, false);
        return new HarvestDetailedAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HarvestDetailedAdapter.MyViewHolder holder, final int position) {

        holder.titleTextView.setText("Harvest number : " + mData.getHoNumber() + " Dated on : " + mData.getDated());
        // Clears rows left by an earlier bind of this holder. Without it, each rebind would append
        // another ten rows under the old ones.
        if (holder.tableLayout.getChildCount() > 0)
            holder.tableLayout.removeAllViews();
        // Indices 0 to 9 are read below, so the array needs at least ten entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] details = mcontext.getResources().getStringArray(R.array.harvest_details);

        // header rows alternate with value rows
        createRow(details[0], details[1], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        // Value rows use colorGrey7 text on colorTab2, while label rows use colorWhite on
        // colorTab1, so the table alternates between the two styles.
        createRow(mData.getFarmerCode(), mData.getFarmerName(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(details[2], details[3], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        // Each value lines up under the label in the same column of the row above. For example,
        // details[2] sits over the village name and details[3] over the plot number.
        createRow(mData.getVillageName(), mData.getPlotNo(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(details[4], details[5], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.getHrMainCode(), mData.getHrSubCode(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(details[6], details[7], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.getTrMainCode(), mData.getTrSubCode(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(details[8], details[9], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.getBcMainCode(), mData.getBcSubCode(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
    }

    /**
     * Appends one row of two equal-width cells to the end of parent, so call order sets row order.
     * Both texts are upper-cased; a null one leaves its cell blank.
     */
    private void createRow(String left, String right, int color, int colorTable, TableLayout parent) {
        int paddingValue = 3;
        // Width 0 with weight 1.0 makes each of the two cells take half the row whatever the text
        // length. Both cells share this one params object.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        // Margins are raw pixels: 3 on each side and 20 above and below each cell.
        layoutParams.setMargins(paddingValue, 20, paddingValue, 20);

        TableRow tr_head = new TableRow(mcontext);
        tr_head.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
        tr_head.setBackgroundColor(colorTable);

        TextView labelLH = new TextView(mcontext);
        labelLH.setSingleLine(false);
        labelLH.setLayoutParams(layoutParams);
        labelLH.setGravity(Gravity.CENTER);
        labelLH.setTextColor(color);
        // getDimension already returns pixels scaled for density, so COMPLEX_UNIT_PX applies the
        // resource size without scaling it twice.
        labelLH.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcontext.getResources().getDimension(R.dimen.text_size_12));
        labelLH.setPadding(15, 5, 5, 5);
        if (left != null) {
            labelLH.setText(left.toUpperCase());
        }
        tr_head.addView(labelLH);

        TextView labelRH = new TextView(mcontext);
        labelRH.setSingleLine(false);
        labelRH.setLayoutParams(layoutParams);
        labelRH.setGravity(Gravity.CENTER);
        labelRH.setTextColor(color);
        labelRH.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcontext.getResources().getDimension(R.dimen.text_size_12));
        labelRH.setPadding(15, 5, 5, 5);
        if (right != null) {
            labelRH.setText(right.toUpperCase());
        }
        tr_head.addView(labelRH);
        // Appended at the bottom, so rows appear in the order the bind method calls createRow.
        parent.addView(tr_head, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        // Always one item, so this adapter never shows more than the single Ho it was built with.
        return 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        private TableLayout tableLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            tableLayout = (TableLayout) itemView.findViewById(R.id.tableLayout);
        }

    }

}
