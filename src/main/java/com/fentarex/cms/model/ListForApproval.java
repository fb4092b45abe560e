/*
 * Describes one row read from JSON, pairing a farmer's code and name with the village, survey
 * number, surveyed area, plantation date, crop type, variety and plot number. Every field is a
 * String, so numbers and dates arrive as text exactly as sent, and any parsing is left to the
 * caller. A field whose key is missing stays null.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListForApproval {

@SerializedName("farmer_code")
@Expose
private String farmerCode;
@SerializedName("farmer_name")
@Expose
private String farmerName;

@SerializedName("village_name")
@Expose
private String villageName;

@SerializedName("survey_no")
@Expose
private String surveyNo;

/**
 * Area is text, not a number, so arithmetic needs an explicit parse, which fails on null, empty or
 * malformed values.
 */
@SerializedName("surveyed_area")
@Expose
private String surveyedArea;


/**
 * Kept as the raw string from the JSON; no date type or format is applied here.
 */
@SerializedName("plantation_date")
@Expose
private String plantationDate;



@SerializedName("type_of_crop")
@Expose
private String typeOfCrop;

@SerializedName("variety_name")
@Expose
private String varietyName;

@SerializedName("plot_no")
@Expose
private String plotNo;


public String getPlotNo() {
return plotNo;
}

public void setPlotNo(String plotNo) {
this.plotNo = plotNo;
}

public String getFarmerCode() {
return farmerCode;
}

public void setFarmerCode(String farmerCode) {
this.farmerCode = farmerCode;
}

public String getFarmerName() {
return farmerName;
}

public void setFarmerName(String farmerName) {
this.farmerName = farmerName;
}

public String getVillageName() {
return villageName;
}

public void setVillageName(String villageName) {
this.villageName = villageName;
}

public String getSurveyNo() {
return surveyNo;
}

public void setSurveyNo(String surveyNo) {
this.surveyNo = surveyNo;
}

public String getSurveyedArea() {
return surveyedArea;
}

public void setSurveyedArea(String surveyedArea) {
this.surveyedArea = surveyedArea;
}

public String getPlantationDate() {
return plantationDate;
}

public void setPlantationDate(String plantationDate) {
this.plantationDate = plantationDate;
}

public String getTypeOfCrop() {
return typeOfCrop;
}

public void setTypeOfCrop(String typeOfCrop) {
this.typeOfCrop = typeOfCrop;
}

public String getVarietyName() {
return varietyName;
}

public void setVarietyName(String varietyName) {
this.varietyName = varietyName;
}

}
