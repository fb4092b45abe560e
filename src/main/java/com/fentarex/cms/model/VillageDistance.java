/*
 * Holds two distances for a village, read by Gson from "via_distance" and "nearest_distance" as
 * Strings. They must be parsed before any arithmetic or comparison, and either is null when its
 * key is missing.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VillageDistance {

@SerializedName("via_distance")
@Expose
private String viaDistance;
@SerializedName("nearest_distance")
@Expose
private String nearestDistance;

public String getNearestDistance() {
return nearestDistance;
}

public void setNearestDistance(String nearestDistance) {
this.nearestDistance = nearestDistance;
}

public String getViaDistance() {
return viaDistance;
}

public void setViaDistance(String viaDistance) {
this.viaDistance = viaDistance;
}

}
