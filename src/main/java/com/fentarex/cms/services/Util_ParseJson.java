/*
 * Supplies fixed choice lists for groups and plantation type, hides the soft keyboard for an
 * activity, and copies each plot of a farmer details response into a Plantation. The list methods
 * build a new list on every call, so a caller may change the list it gets without affecting later
 * calls.
 */
package com.fentarex.cms.services;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fentarex.cms.model.FarmerDetailsResp;
import com.fentarex.cms.model.GroupListModel;
import com.fentarex.cms.model.Plantation;
import com.fentarex.cms.model.PlantationByModel;
import com.fentarex.cms.model.PlotDetail;

import java.util.ArrayList;

public class Util_ParseJson {


    public static ArrayList<GroupListModel> getGroupList(){

        ArrayList<GroupListModel> itemModels= new ArrayList<>();

        // Ids run "0" to "4" in order, so each entry's position in the list equals its id.
        itemModels.add(new GroupListModel("0","None"));
        itemModels.add(new GroupListModel("1","Group A"));
        itemModels.add(new GroupListModel("2","Group B"));
        itemModels.add(new GroupListModel("3","Group C"));
        itemModels.add(new GroupListModel("4","Group D"));

        return itemModels;
    }

    public static ArrayList<PlantationByModel> getPlantationList(){

        ArrayList<PlantationByModel> itemModels= new ArrayList<>();

        // Ids start at "1" here, so an entry's position is its id minus one.
        itemModels.add(new PlantationByModel("1","Company Help"));
        itemModels.add(new PlantationByModel("2","Self"));

        return itemModels;
    }


    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused getCurrentFocus returns null, and a new View lets getWindowToken
        // run on an object instead of on null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static ArrayList<Plantation> parsePlantationDetails(FarmerDetailsResp resp)
    {
        ArrayList<Plantation> plantations = new ArrayList<>();
        // A null response or plot list throws NullPointerException, an empty list gives an empty
        // result, and plots keep their response order.
        for (int i = 0; i<resp.getPlotDetails().size(); i++){
            PlotDetail plotDetail = resp.getPlotDetails().get(i);
            plantations.add(new Plantation(plotDetail.getSurveyNumber(),
                    plotDetail.getPlantationDate(),
                    plotDetail.getIrrigationName(),
                    plotDetail.getCropName(),
                    plotDetail.getVerietyName(),
                    plotDetail.getPlotArea(),
                    plotDetail.getPlotLocation(),
                    plotDetail.getVillageName(),
                    plotDetail.getPlotNumber()));
        }
        return plantations;
    }


}
