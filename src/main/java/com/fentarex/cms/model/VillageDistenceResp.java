/*
 * Models one reply: status and flag as boxed Integers, a message under "Msg", a list of
 * VillageDistance entries, and season and cdt strings. Gson sets each field straight from its
 * annotated key, so the spelling of the class name has no effect on parsing; only the key strings
 * do.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope whose list sits under "villageDistance".
 */
public class VillageDistenceResp {

/**
 * As an Integer, a missing status is null, and unboxing it, for example in status == 1, throws
 * NullPointerException.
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
 * This list is null when the key is absent.
 */
@SerializedName("villageDistance")
@Expose
private List<VillageDistance> villageDistance = null;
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

public List<VillageDistance> getVillageDistance() {
return villageDistance;
}

public void setVillageDistance(List<VillageDistance> villageDistance) {
this.villageDistance = villageDistance;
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
