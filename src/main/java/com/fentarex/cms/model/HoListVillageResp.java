/*
 * Holds one parsed reply: status and flag as boxed Integers, a message, a list of Ho entries, and
 * season and cdt strings. Gson binds each field to the JSON key in its annotation and writes the
 * fields directly; the getters and setters only read and write them.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoListVillageResp {

@SerializedName("status")
@Expose
private Integer status;
@SerializedName("flag")
@Expose
private Integer flag;
/**
 * The key is "Msg" with a capital M, and Gson matches it exactly.
 */
@SerializedName("Msg")
@Expose
private String msg;
/**
 * Stays null, not empty, when the reply has no "hoList" key, so check it before iterating.
 */
@SerializedName("hoList")
@Expose
private List<Ho> hoList = null;
@SerializedName("season")
@Expose
private String season;
@SerializedName("cdt")
@Expose
private String cdt;

public Integer getStatus() {
return status;
}

public void setStatus(Integer status) {
this.status = status;
}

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

public List<Ho> getHoList() {
return hoList;
}

public void setHoList(List<Ho> hoList) {
this.hoList = hoList;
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
