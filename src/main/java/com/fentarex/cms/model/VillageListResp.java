/*
 * Maps one reply carrying a list of AllotedVillage entries plus status, flag, message, season and
 * cdt, each bound by Gson to the key in its annotation. Fields whose keys are missing stay null,
 * and the setters serve code that fills or changes a reply by hand.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VillageListResp {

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
 * The JSON key is "villageList", while the field and accessors say allotedVillages.
 */
@SerializedName("villageList")
@Expose
private List<AllotedVillage> allotedVillages = null;
/**
 * Season and cdt arrive as plain text; no format is checked here.
 */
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

/**
 * Returns the stored list reference itself, so changes made through it alter this object. It is
 * null when "villageList" was absent.
 */
public List<AllotedVillage> getAllotedVillages() {
return allotedVillages;
}

public void setAllotedVillages(List<AllotedVillage> allotedVillages) {
this.allotedVillages = allotedVillages;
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
