/*
 * Maps one vehicle type, the element of VehicleTypeResp's list, onto a name and a code by the keys
 * in @SerializedName.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A name and code pair read from "vehicle_type_name" and "vehicle_type_code".
 */
public class VehicleType {

    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    /**
     * Kept as a string, so the code is compared as text; either field is null when its key is
     * missing.
     */
    @SerializedName("vehicle_type_code")
    @Expose
    private String vehicleTypeCode;

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    public void setVehicleTypeCode(String vehicleTypeCode) {
        this.vehicleTypeCode = vehicleTypeCode;
    }

}
