/*
 * Maps one JSON object with upper-case keys such as "PLANT_ID" and "STATIC_IP" onto four String
 * fields: an id, a name, an address and a port.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlantItemModel {

@SerializedName("PLANT_ID")
@Expose
private String plantId;
@SerializedName("PLANT_NAME")
@Expose
private String plantName;
@SerializedName("STATIC_IP")
@Expose
private String staticIp;

/**
 * The port is stored as text; converting it with Integer.parseInt throws on null or non-numeric
 * input.
 */
@SerializedName("PORT")
@Expose
private String port;

public String getPlantId() {
return plantId;
}

public void setPlantId(String plantId) {
this.plantId = plantId;
}

public String getPlantName() {
return plantName;
}

public void setPlantName(String plantName) {
this.plantName = plantName;
}

public String getStaticIp() {
return staticIp;
}

public void setStaticIp(String staticIp) {
this.staticIp = staticIp;
}

public String getPort() {
    return port;
}

public void setPort(String port) {
    this.port = port;
}
}
