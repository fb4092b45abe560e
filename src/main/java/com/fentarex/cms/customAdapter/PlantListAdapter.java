/*
 * Shows one row per PlantItemModel with its plant name. Tapping a row passes that model to the
 * shared ItemClickListener, with an empty string as the first argument and null as the third.
 */
package com.fentarex.cms.customAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.model.PlantItemModel;
import com.fentarex.cms.uitils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlantListAdapter extends RecyclerView.Adapter<PlantListAdapter.Get_Circle_ViewHolder> {
    ItemClickListener itemClickListener;
    /**
     * Read directly for both binding and item count, so edits to this public list need a notify
     * call to show up.
     */
    public ArrayList< PlantItemModel > rowItems;


    public PlantListAdapter(List<PlantItemModel> rowItems, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The cast requires callers to pass an ArrayList. Any other List implementation throws
        // ClassCastException here.
        this.rowItems = (ArrayList<PlantItemModel>) rowItems;
    }

    @Override
    public Get_Circle_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plat_item_list, parent, false);
        return new Get_Circle_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Get_Circle_ViewHolder holder, final int position) {
        holder.tvPlatName.setText(rowItems.get(position).getPlantName());

        // The lambda captures the position from this bind. The listener is replaced each time the
        // holder is rebound.
        holder.itemView.setOnClickListener(view -> {
            itemClickListener.onItemClicked("", rowItems.get(position), null);
        });
    }

    @Override
    public int getItemCount() {
        return rowItems.size();
    }


    public static class Get_Circle_ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlatName;

        public Get_Circle_ViewHolder(View itemView) {
            super(itemView);

            tvPlatName = (TextView) itemView.findViewById(R.id.tvPlatName);


        }
    }
}
