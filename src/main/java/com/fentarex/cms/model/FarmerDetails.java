/*
 * Gson model for one farmer's record: six String fields, each filled from the key on its
 * @SerializedName, with a missing key leaving null. It keeps the name and the code of both the
 * village and the circle as separate fields, and nothing here checks that a name and its code
 * agree.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "farmerDetails" object of FarmerDetailsResp.
 */
public class FarmerDetails {

    /**
     * The farmer code stays a String, so it is compared and passed on as text.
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
    @SerializedName("circle_code")
    @Expose
    private String circleCode;
    /**
     * Declared last, but Gson matches by key, so the order of keys in the JSON does not matter.
     */
    @SerializedName("village_code")
    @Expose
    private String villageCode;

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
