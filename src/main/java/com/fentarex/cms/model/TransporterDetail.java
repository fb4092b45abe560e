/*
 * Represents one vehicle entry from JSON: its number, up to two trolley numbers, a vehicle type
 * code and name, and sub and main code-name pairs. Each String field is filled by Gson from the
 * key in its annotation and is null when that key is absent.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransporterDetail {

@SerializedName("vehicle_number")
@Expose
private String vehicleNumber;
/**
 * The JSON keys use the spelling "trolly" and the field names copy it. Changing the key string
 * breaks parsing, while renaming only the field does not.
 */
@SerializedName("trolly_no1")
@Expose
private String trollyNo1;
@SerializedName("trolly_no2")
@Expose
private String trollyNo2;
@SerializedName("vehicle_type_code")
@Expose
private String vehicleTypeCode;
@SerializedName("vehicle_type_name")
@Expose
private String vehicleTypeName;

/**
 * Code and name arrive under separate keys, so nothing here keeps tr_sub_code and tr_sub_name
 * consistent with each other; the same holds for the main pair.
 */
@SerializedName("tr_sub_code")
@Expose
private String trSubCode;

public String getTrSubCode() {
    return trSubCode;
}

public void setTrSubCode(String trSubCode) {
    this.trSubCode = trSubCode;
}

/**
 * Reads trSubName, which is declared just below these accessors; a field's position in the class
 * matters to neither Java nor Gson.
 */
public String getTrSubName() {
    return trSubName;
}

public void setTrSubName(String trSubName) {
    this.trSubName = trSubName;
}

@SerializedName("tr_sub_name")
@Expose
private String trSubName;

@SerializedName("tr_main_code")
@Expose
private String trMainCode;
@SerializedName("tr_main_name")
@Expose
private String trMainName;

public String getTrMainCode() {
    return trMainCode;
}

public void setTrMainCode(String trMainCode) {
    this.trMainCode = trMainCode;
}

public String getTrMainName() {
    return trMainName;
}

public void setTrMainName(String trMainName) {
    this.trMainName = trMainName;
}

public String getVehicleTypeCode() {
return vehicleTypeCode;
}

public void setVehicleTypeCode(String vehicleTypeCode) {
this.vehicleTypeCode = vehicleTypeCode;
}

public String getVehicleTypeName() {
return vehicleTypeName;
}

public void setVehicleTypeName(String vehicleTypeName) {
this.vehicleTypeName = vehicleTypeName;
}

public String getVehicleNumber() {
return vehicleNumber;
}

public void setVehicleNumber(String vehicleNumber) {
this.vehicleNumber = vehicleNumber;
}

public String getTrollyNo1() {
return trollyNo1;
}

public void setTrollyNo1(String trollyNo1) {
this.trollyNo1 = trollyNo1;
}

public String getTrollyNo2() {
return trollyNo2;
}

public void setTrollyNo2(String trollyNo2) {
this.trollyNo2 = trollyNo2;
}

}
