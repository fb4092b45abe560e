/*
 * Both fields are plain Strings that Gson fills from the keys on their annotations. A key the JSON
 * lacks leaves its field null, and the setters allow building one in code.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A name and code pair read from "crop_name" and "crop_code".
 */
public class CropType {

    @SerializedName("crop_name")
    @Expose
    private String cropName;
    @SerializedName("crop_code")
    @Expose
    private String cropCode;

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropCode() {
        return cropCode;
    }

    public void setCropCode(String cropCode) {
        this.cropCode = cropCode;
    }

}
