package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List wrapper read from "plotLocations", plus status, flag and message. Any key absent from the
 * reply leaves its field null.
 */
public class PlotLocationResp {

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
 * This list is null, not empty, when the key is absent, so check it before calling size() or
 * iterating.
 */
@SerializedName("plotLocations")
@Expose
private List<PlotLocation> plotLocations = null;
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

public List<PlotLocation> getPlotLocations() {
return plotLocations;
}

public void setPlotLocations(List<PlotLocation> plotLocations) {
this.plotLocations = plotLocations;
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
