/*
 * Maps one plot object onto eight string fields by the keys in @SerializedName. The getters and
 * setters only pass values through, so each field is null when its key is missing.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One plot of "plantationPlotDetails" with its owner, village and circle.
 */
public class PlantationPlotDetail {

    /**
     * The field and its accessors keep the JSON's snake_case name, unlike the other seven fields,
     * so the getter is getAadhar_number.
     */
    @SerializedName("aadhar_number")
    @Expose
    private String aadhar_number;
    /**
     * Read from "farmer_code"; the Java name drops the underscore.
     */
    @SerializedName("farmer_code")
    @Expose
    private String farmerCode;
    @SerializedName("farmer_name")
    @Expose
    private String farmerName;
    @SerializedName("village_name")
    @Expose
    private String villageName;
    @SerializedName("circle_name")
    @Expose
    private String circleName;
    /**
     * A string, so any numeric comparison or sort by distance needs a parse first, and that parse
     * must handle null or non-numeric text.
     */
    @SerializedName("nearest_distance")
    @Expose
    private String nearestDistance;
    /**
     * Codes sit beside the names, so a plot can be matched by code while the names are shown.
     */
    @SerializedName("circle_code")
    @Expose
    private String circleCode;
    @SerializedName("village_code")
    @Expose
    private String villageCode;

    public String getAadhar_number() {
        return aadhar_number;
    }

    public void setAadhar_number(String aadhar_number) {
        this.aadhar_number = aadhar_number;
    }

    public String getFarmerCode() {
        return farmerCode;
    }

    public void setFarmerCode(String farmerCode) {
        this.farmerCode = farmerCode;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getNearestDistance() {
        return nearestDistance;
    }

    public void setNearestDistance(String nearestDistance) {
        this.nearestDistance = nearestDistance;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

}
