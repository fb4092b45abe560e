/*
 * Wraps one reply: status and flag as boxed Integers, a message, a list of PlantationPlotDetail
 * entries, and season and cdt strings. Gson binds each field to its annotated key; the setters
 * serve code that builds a reply by hand.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlantationPlotDetailsResp {

/**
 * Boxed, so a missing key leaves null; comparing it to an int literal with == unboxes it and
 * throws NullPointerException.
 */
@SerializedName("status")
@Expose
private Integer status;
@SerializedName("flag")
@Expose
private Integer flag;
@SerializedName("Msg")
@Expose
private String msg;
/**
 * Stays null, not empty, when "plantationPlotDetails" is absent, so check it before iterating or
 * calling size().
 */
@SerializedName("plantationPlotDetails")
@Expose
private List<PlantationPlotDetail> plantationPlotDetails = null;
@SerializedName("season")
@Expose
private String season;
@SerializedName("cdt")
@Expose
private String cdt;

public Integer getFlag() {
return flag;
}

public void setFlag(Integer flag) {
this.flag = flag;
}

public String getMsg() {
return msg;
}

public void setMsg(String msg) {
this.msg = msg;
}

public Integer getStatus() {
return status;
}

public void setStatus(Integer status) {
this.status = status;
}

public List<PlantationPlotDetail> getPlantationPlotDetails() {
return plantationPlotDetails;
}

public void setPlantationPlotDetails(List<PlantationPlotDetail> plantationPlotDetails) {
this.plantationPlotDetails = plantationPlotDetails;
}

public String getSeason() {
return season;
}

public void setSeason(String season) {
this.season = season;
}

public String getCdt() {
return cdt;
}

public void setCdt(String cdt) {
this.cdt = cdt;
}

}
