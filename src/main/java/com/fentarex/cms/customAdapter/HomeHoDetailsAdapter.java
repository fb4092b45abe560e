/*
 * Lists villages with an initial badge, the village name and its HO count. Tapping a village while
 * online fetches that village's Ho list from the server that ApiUtils selects, keyed by the
 * logged-in user's mobile. A successful fetch stores the list in harvestList and opens a
 * searchable dialog whose VillageDetailedAdapter filters by farmer name as the user types.
 * Transport and HTTP errors are shown as toasts through HomeActivity, so mcontext must be a
 * HomeActivity on those paths. Server-side messages go through Util.showDialog instead.
 */
package com.fentarex.cms.customAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.app.CMSApp;
import com.fentarex.cms.model.Ho;
import com.fentarex.cms.model.HoListVillageResp;
import com.fentarex.cms.model.VillageHo;
import com.fentarex.cms.networking.ApiUtils;
import com.fentarex.cms.networking.RetrofitClient;
import com.fentarex.cms.networking.UserServices;
import com.fentarex.cms.services.Connectivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.uitils.AppPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeHoDetailsAdapter extends RecyclerView.Adapter<HomeHoDetailsAdapter.MyViewHolder> {
    private Context mcontext;
    ArrayList<VillageHo> mData;
    String callfrom;
    /**
     * Replaced on each successful fetch and then read by openPopup and its search filter. Starts
     * empty so the filter has a non-null list before any fetch.
     */
    private ArrayList<Ho> harvestList=new ArrayList<>();

    public HomeHoDetailsAdapter(Context mcontext, ArrayList<VillageHo> mData, String callfrom) {
        this.mcontext = mcontext;
        this.mData = mData;
        this.callfrom = callfrom;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_home, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.initialTextView.setText(mData.get(position).getVillageName().substring(0, 1));
        holder.nameOfVillageTextView.setText(mData.get(position).getVillageName());
        // The count is passed to setText exactly as the model returns it.
        holder.surveyCountTextView.setText(mData.get(position).getHOCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection no request is made and only a toast is shown.
                if(Connectivity.isConnected(CMSApp.getInstance())) {
                    getHoListVillageWise(mData.get(position).getVillCode());
                }else{
                    ((HomeActivity) mcontext).showToast("No internet connection available");
                }
            }
        });


        // Cycle the circle colour behind the initial by row position
        if ((position + 1) % 1 == 0) {
            holder.initialTextView.setBackground(mcontext.getResources().getDrawable(R.drawable.circle));
        }
        // As in the harvest list, the last matching check wins. Position 3 (row 4) ends
        // circle_brown, and position 5 (row 6) matches both the 2 and the 3 check and ends
        // circle_dark_brwn.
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

        TextView initialTextView, nameOfVillageTextView, surveyCountTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            initialTextView = itemView.findViewById(R.id.initialTextView);
            nameOfVillageTextView = itemView.findViewById(R.id.nameOfVillageTextView);
            surveyCountTextView = itemView.findViewById(R.id.surveyCountTextView);
        }
    }

    /**
     * Requests the Ho list for one village code asynchronously. On success it hands off to
     * openPopup, so every successful tap opens a new dialog with the latest list.
     */
    private void getHoListVillageWise(String villCode) {

        // A client is built for each call from the currently selected plant's base URL, and the
        // stored user's mobile number is sent along with the village code.
        Call<HoListVillageResp> harvestListVillageCall = RetrofitClient.getClient(
                new ApiUtils().getSelectedPlantBaseUrl() ).create(UserServices.class).getHoListVillageWise( AppPref.getInstance().getModelInstance().getMobile( ), villCode);

        harvestListVillageCall.enqueue(new Callback<HoListVillageResp>() {
            @Override
            public void onResponse(Call<HoListVillageResp> call, Response<HoListVillageResp> response) {
                // Only 2xx responses reach the body checks. Any other status falls to the switch
                // on the HTTP code below.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        HoListVillageResp hoListVillageResp = response.body();

                        // A flag of 1 means data and a flag of 0 carries a server message. Any
                        // other flag value does nothing visible.
                        if (hoListVillageResp.getFlag() == 1) {
                            // The cast requires getHoList to return an ArrayList at runtime,
                            // otherwise a ClassCastException is thrown.
                            harvestList =(ArrayList<Ho> )hoListVillageResp.getHoList();
                            openPopup();

                        } else if (hoListVillageResp.getFlag() == 0) {
                            Util.showDialog(hoListVillageResp.getMsg(), mcontext);
                        }
                    } else {
                        Util.showDialog(mcontext.getResources().getString(R.string.somethingWrong), mcontext);
                    }
                } else {
                    // Only 404 and 500 get their own text; every other non-2xx code shows the
                    // generic message.
                    switch (response.code()) {
                        case 404:
                            ((HomeActivity)mcontext).showToast("404 - not found");
                            break;
                        case 500:
                            ((HomeActivity)mcontext).showToast("500 - server broken");
                            break;
                        default:
                            ((HomeActivity)mcontext).showToast("unknown error");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<HoListVillageResp> call, Throwable t) {
                ((HomeActivity)mcontext).showToast("Something Went Wrong!");
            }
        });

    }

    /**
     * Opens a dialog titled "HO Details" that lists harvestList through VillageDetailedAdapter and
     * filters it live as the search text changes. The dialog closes only through the close icon.
     */
    private void openPopup() {

        final View dialogView = LayoutInflater.from(mcontext).inflate(R.layout.search_from_list, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext, R.style.AlertDialogTheme);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog         = dialogBuilder.create();
        RecyclerView      recyclerView     = dialogView.findViewById(R.id.recyclerView);
        TextView          title            = dialogView.findViewById(R.id.titleTextView);
        SearchView        searchView       = dialogView.findViewById(R.id.searchView);
        title.setText("HO Details");

        // Starts with the full fetched list. The search listener swaps in filtered lists later,
        // while harvestList itself stays unchanged.
        VillageDetailedAdapter villageDetailedAdapter = new VillageDetailedAdapter(mcontext, harvestList);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Matching ignores case and uses contains. The query "an" keeps both "Anil" and
                // "Mohan" and drops "Suresh". Clearing the query restores the full list.
                if (harvestList != null && harvestList.size() > 0 && !s.equalsIgnoreCase("")) {

                    List<Ho> filtratedlist = new ArrayList<>();

                    for (Ho ho : harvestList) {
                        if (ho.getFarmerName().toLowerCase().contains(s.toLowerCase() )) {
                            filtratedlist.add(ho);
                        }
                    }
                    // A new filtered list is passed on each keystroke, so filtering always starts
                    // from the complete harvestList rather than the previous result.
                    villageDetailedAdapter.updateList((ArrayList<Ho>)filtratedlist);
                } else {
                    if (villageDetailedAdapter != null) {
                        villageDetailedAdapter.updateList(harvestList);
                    }
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

        ImageView closeImageView = (ImageView) dialogView.findViewById(R.id.close  );
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        // Nested scrolling is turned off here, whereas the harvest detail popup turns it on.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(villageDetailedAdapter);
        alertDialog.show();
        // These calls run after show(), since that is when the dialog's buttons become available.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }
}
