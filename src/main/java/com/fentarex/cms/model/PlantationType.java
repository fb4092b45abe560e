/*
 * Holds one name and code pair, read by Gson from "plantation_name" and "plantation_code".
 * Declaration order has no effect on parsing.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlantationType {

@SerializedName("plantation_name")
@Expose
private String plantationName;
@SerializedName("plantation_code")
@Expose
private String plantationCode;

public String getPlantationCode() {
return plantationCode;
}

public void setPlantationCode(String plantationCode) {
this.plantationCode = plantationCode;
}

public String getPlantationName() {
return plantationName;
}

public void setPlantationName(String plantationName) {
this.plantationName = plantationName;
}

}
