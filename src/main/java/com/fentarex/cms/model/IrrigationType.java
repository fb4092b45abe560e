/*
 * Carries one name and code pair, read by Gson from "irrigation_name" and "irrigation_code";
 * either field stays null when its key is absent from the JSON.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IrrigationType {

@SerializedName("irrigation_name")
@Expose
private String irrigationName;
@SerializedName("irrigation_code")
@Expose
private String irrigationCode;

public String getIrrigationCode() {
return irrigationCode;
}

public void setIrrigationCode(String irrigationCode) {
this.irrigationCode = irrigationCode;
}

public String getIrrigationName() {
return irrigationName;
}

public void setIrrigationName(String irrigationName) {
this.irrigationName = irrigationName;
}

}
