/*
 * Holds one location's name and code as strings mapped by @SerializedName; both stay null if the
 * JSON omits the key.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A name and code pair read from "location_name" and "location_code".
 */
public class PlotLocation {

    @SerializedName("location_name")
    @Expose
    private String locationName;
    /**
     * The code is kept as a string, so leading zeros in it survive.
     */
    @SerializedName("location_code")
    @Expose
    private String locationCode;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

}
