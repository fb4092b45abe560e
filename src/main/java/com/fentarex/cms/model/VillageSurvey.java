/*
 * Maps one village's entry onto two strings by the keys in @SerializedName; either is null when
 * its key is missing.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A village and its surveyed area, read from "village_name" and "surveyed_area".
 */
public class VillageSurvey {

    @SerializedName("village_name")
    @Expose
    private String villageName;
    /**
     * The area is text, so summing areas needs a parse of each value first.
     */
    @SerializedName("surveyed_area")
    @Expose
    private String surveyedArea;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getSurveyedArea() {
        return surveyedArea;
    }

    public void setSurveyedArea(String surveyedArea) {
        this.surveyedArea = surveyedArea;
    }

}
