/*
 * Maps one soil entry, the element of SoilTypeResp's list, onto a name and a code by the keys in
 * @SerializedName.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A name and code pair read from "soil_name" and "soil_code".
 */
public class SoilType {

    @SerializedName("soil_name")
    @Expose
    private String soilName;
    /**
     * Both fields are strings and null when their key is missing.
     */
    @SerializedName("soil_code")
    @Expose
    private String soilCode;

    public String getSoilName() {
        return soilName;
    }

    public void setSoilName(String soilName) {
        this.soilName = soilName;
    }

    public String getSoilCode() {
        return soilCode;
    }

    public void setSoilCode(String soilCode) {
        this.soilCode = soilCode;
    }

}
