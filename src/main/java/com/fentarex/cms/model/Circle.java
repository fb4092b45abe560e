/*
 * Gson model for one circle. Both fields are Strings set from the keys on their annotations, so a
 * code keeps the text form Gson reads, and a missing key leaves null.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A circle read from "circle_name" and "circle_code".
 */
public class Circle {

    @SerializedName("circle_name")
    @Expose
    private String circleName;
    @SerializedName("circle_code")
    @Expose
    private String circleCode;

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

}
