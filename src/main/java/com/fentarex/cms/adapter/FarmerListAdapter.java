/*
 * Lists farmers by name and opens FarmerDetailsActivity for the tapped farmer, passing that
 * FarmerSearch object in the intent. updateList swaps in a fresh copy of new search results and
 * redraws the whole list.
 */
package com.fentarex.cms.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.FarmerDetailsActivity;
import com.fentarex.cms.model.FarmerSearch;

import java.util.ArrayList;
import java.util.List;

public class FarmerListAdapter extends RecyclerView.Adapter<FarmerListAdapter.MyViewHolder> {

    private List<FarmerSearch> rowItems;
    private Context context;

    public FarmerListAdapter(List<FarmerSearch> rowItems, Context context) {
        this.context = context;
        this.rowItems = rowItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ref_img, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final FarmerSearch farmer = rowItems.get(position);
        holder.tv_farmer_name.setText(farmer.getFarmerName());

        // The listener is replaced on every bind and captures this position's farmer, so a
        // recycled card opens the farmer it currently shows.
        holder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,FarmerDetailsActivity.class);
                // The farmer goes under the key FARMER_INFO. FarmerSearch has to be Serializable
                // or Parcelable for this putExtra overload to compile.
                intent.putExtra("FARMER_INFO",farmer);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return rowItems.size();
    }

    public void updateList(List<FarmerSearch> data) {

        // Non-null data is copied into a new list, so later edits to the caller's list do not
        // reach the adapter.
        if (data != null) {
            rowItems = new ArrayList<>();
            rowItems.addAll(data);
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (data == null) {
            Log.v("MY", "control is near null");
            // Null clears whatever list the adapter holds. Before the first non-null update, that
            // is the list passed to the constructor, so it is emptied for its owner too.
            rowItems.clear();
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_farmer_name;
        CardView cv_notice;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_farmer_name = itemView.findViewById(R.id.tv_farmer_name);
            cv_notice = itemView.findViewById(R.id.cv_notice);
        }
    }

}
