/*
 * Holds one plot record read from JSON: area, number, village, survey number, plantation date,
 * variety, location, irrigation name and crop name, all as Strings. Each field is bound by Gson to
 * the snake_case key in its annotation, so the JSON spelling, not the Java name, governs what is
 * read. Every field is null when its key is missing.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlotDetail {

/**
 * Area is text, so any sum or numeric comparison needs an explicit parse that can fail on empty or
 * malformed input.
 */
@SerializedName("plot_area")
@Expose
private String plotArea;

@SerializedName("plot_number")
@Expose
private String plotNumber;

@SerializedName("village_name")
@Expose
private String villageName;

@SerializedName("survey_number")
@Expose
private String surveyNumber;

/**
 * Kept as the raw string from the server; no date type or format is applied.
 */
@SerializedName("plantation_date")
@Expose
private String plantationDate;

/**
 * The key is spelled "veriety_name" and must match the JSON exactly.
 */
@SerializedName("veriety_name")
@Expose
private String verietyName;

@SerializedName("plot_location")
@Expose
private String plotLocation;

public String getPlotLocation() {
    return plotLocation;
}

public void setPlotLocation(String plotLocation) {
    this.plotLocation = plotLocation;
}

/**
 * Declared after the plotLocation accessors. Neither Java nor Gson cares where a field sits in the
 * class, so this placement does not affect mapping.
 */
@SerializedName("irrigation_name")
@Expose
private String irrigationName;
@SerializedName("crop_name")
@Expose
private String cropName;

public String getPlotNumber() {
return plotNumber;
}

public void setPlotNumber(String plotNumber) {
this.plotNumber = plotNumber;
}

public String getPlotArea() {
return plotArea;
}

public void setPlotArea(String plotArea) {
this.plotArea = plotArea;
}

public String getVillageName() {
return villageName;
}

public void setVillageName(String villageName) {
this.villageName = villageName;
}

public String getSurveyNumber() {
return surveyNumber;
}

public void setSurveyNumber(String surveyNumber) {
this.surveyNumber = surveyNumber;
}

public String getPlantationDate() {
return plantationDate;
}

public void setPlantationDate(String plantationDate) {
this.plantationDate = plantationDate;
}

public String getVerietyName() {
return verietyName;
}

public void setVerietyName(String verietyName) {
this.verietyName = verietyName;
}

public String getIrrigationName() {
return irrigationName;
}

public void setIrrigationName(String irrigationName) {
this.irrigationName = irrigationName;
}

public String getCropName() {
return cropName;
}

public void setCropName(String cropName) {
this.cropName = cropName;
}

}
