/*
 * Gson model for one village: each of the three JSON keys fills a String field through
 * @SerializedName, and a key the JSON lacks leaves its field null. @Expose matters only to a Gson
 * instance built to exclude unexposed fields. Nearest distance stays a String as received, so
 * callers must parse it before doing arithmetic.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A village read from "village_name", "village_code" and "nearest_distance"; the element of both
 * "villageList" and "allotedVillages".
 */
public class AllotedVillage {

    @SerializedName("village_name")
    @Expose
    private String villageName;
    @SerializedName("village_code")
    @Expose
    private String villageCode;
    @SerializedName("nearest_distance")
    @Expose
    private String nearestDistance;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getNearestDistance() {
        return nearestDistance;
    }

    public void setNearestDistance(String nearestDistance) {
        this.nearestDistance = nearestDistance;
    }

}
