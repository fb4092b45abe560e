/*
 * Feeds a RecyclerView with harvest records, showing each record as a title line above a
 * two-column table that is built in code instead of coming from the layout. onCreateViewHolder
 * inflates item_selected_plot, and the holder keeps its title view and table. onBindViewHolder
 * empties that table and calls createRow ten times. The rows alternate between headings taken from
 * the harvest_details string array and the record's own values. updateList swaps in a new list and
 * redraws all items.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.Ho;

import java.util.ArrayList;

public class VillageDetailedAdapter extends RecyclerView.Adapter<VillageDetailedAdapter.MyViewHolder> {

    /**
     * Inflates items, reads strings, colors and dimensions, and creates every row and cell view
     * made in createRow.
     */
    private Context mcontext;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount. It is held by reference, so
     * a change made to it elsewhere shows only after a notify call.
     */
    ArrayList<Ho> mData;

    public VillageDetailedAdapter(Context mcontext, ArrayList<Ho> mData) {
        this.mcontext = mcontext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_selected_plot, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Replaces the list reference instead of merging into it. notifyDataSetChanged then rebinds
     * every visible item, since no change to a single item is reported.
     */
    public void updateList(ArrayList<Ho> mData) {
        this.mData = mData;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The number is joined onto the prefix as given, so a null harvest number shows as the
        // text "null".
        holder.titleTextView.setText("Harvest number " + mData.get(position).getHoNumber());

        // Holders are recycled, so this table can still hold the ten rows from the record bound
        // before. Without this clear, each bind would add ten more rows below the old ones.
        if (holder.tableLayout.getChildCount() > 0) {
            holder.tableLayout.removeAllViews();
        }
        // The array needs at least ten entries, because indices 0 to 9 are read in pairs as column
        // headings. A shorter array throws ArrayIndexOutOfBoundsException.
        String[] labels = mcontext.getResources().getStringArray(R.array.harvest_details);

        // Rows come in pairs: a heading row with colorWhite text on colorTab1, then the record's
        // values with colorGrey7 text on colorTab2. For example, labels[0] and labels[1] head the
        // farmer code and farmer name on the next row.
        createRow(labels[0], labels[1], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.get(position).getFarmerCode(), mData.get(position).getFarmerName(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(labels[2], labels[3], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.get(position).getVillageName(), mData.get(position).getPlotNo(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(labels[4], labels[5], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.get(position).getHrMainCode(), mData.get(position).getHrSubCode(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(labels[6], labels[7], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.get(position).getTrMainCode(), mData.get(position).getTrSubCode(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);
        createRow(labels[8], labels[9], mcontext.getResources().getColor(R.color.colorWhite), mcontext.getResources().getColor(R.color.colorTab1), holder.tableLayout);
        createRow(mData.get(position).getBcMainCode(), mData.get(position).getBcSubCode(), mcontext.getResources().getColor(R.color.colorGrey7), mcontext.getResources().getColor(R.color.colorTab2), holder.tableLayout);


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the title and table once for each inflated item, so binding does not search the
     * view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        private TableLayout tableLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            tableLayout = (TableLayout) itemView.findViewById(R.id.tableLayout);
        }
    }


    /**
     * Appends one row of two equal cells to the table. Both key and value are upper-cased; a null
     * one leaves its cell blank.
     */
    private void createRow(String key, String value, int textColor, int backgroundRowColor, TableLayout table) {

        // A width of 0 with weight 1 makes the two cells split the row evenly, whatever the length
        // of their text. This one params object is shared by both cells, so a change to it moves
        // both.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT, 1);

        // setMargins takes raw pixels, so these gaps do not scale with screen density.
        lp.setMargins(3, 20, 3, 20);

        TableRow tableRow = new TableRow(mcontext);
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 3.0f);

        // These params do not last: the final addView passes its own TableLayout.LayoutParams,
        // which take their place.
        tableRow.setLayoutParams(tableRowParams);

        tableRow.setBackgroundColor(backgroundRowColor);

        TextView textView1 = new TextView(mcontext);
        textView1.setSingleLine(false);
        textView1.setLayoutParams(lp);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(textColor);
        // getDimension already returns pixels scaled for the display, so the size is applied as
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcontext.getResources().getDimension(R.dimen.text_size_12));
        textView1.setPadding(15, 5, 5, 5);
        if (key != null) {
            // The no-argument toUpperCase follows the device's default locale, so some letters can
            // map differently on devices set to certain languages.
            textView1.setText(key.toUpperCase());
        }

        tableRow.addView(textView1);

        TextView textView2 = new TextView(mcontext);
        textView2.setSingleLine(false);
        textView2.setLayoutParams(lp);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(textColor);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcontext.getResources().getDimension(R.dimen.text_size_12));
        textView2.setPadding(15, 5, 5, 5);
        if (value != null) {
            textView2.setText(value.toUpperCase());
        }

        tableRow.addView(textView2);

        // Rows are appended in the order they are created, so the order of the createRow calls in
        // onBindViewHolder is the order from top to bottom on screen.
        table.addView(tableRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));


    }
}
