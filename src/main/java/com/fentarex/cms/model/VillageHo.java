/*
 * Holds one village row with a code, a name and an "HO_Count" value, each a String filled by Gson
 * from its annotated key.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VillageHo {

@SerializedName("vill_code")
@Expose
private String villCode;
/**
 * Stored as text although named a count; parse it before adding or comparing, and expect null if
 * the key is absent.
 */
@SerializedName("HO_Count")
@Expose
private String hOCount;

@SerializedName("village_name")
@Expose
private String villageName;

public String getVillageName() {
return villageName;
}

public void setVillageName(String villageName) {
this.villageName = villageName;
}

public String getHOCount() {
return hOCount;
}

public void setHOCount(String hOCount) {
this.hOCount = hOCount;
}

public String getVillCode() {
return villCode;
}

public void setVillCode(String villCode) {
this.villCode = villCode;
}

}
