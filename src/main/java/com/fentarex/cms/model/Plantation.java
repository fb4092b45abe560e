/*
 * Collects the details of one plantation entry as plain String fields with snake_case names. An
 * instance is filled either through the nine-argument constructor or field by field through
 * setters. If Gson serializes this object, its keys are the field names as written, so renaming a
 * field changes its key. The constructor fills only plot-level values. Mobile, farmer code, form
 * number, plantation type, group code, the two village codes, soil type, plantation-by and nearest
 * distance stay null until their setters are called.
 */
package com.fentarex.cms.model;

/**
 * This class has no Gson annotations.
 */
public class Plantation {
    private String mobile;
    private String farmer_code;
    private String form_no;
    private String survey_no;
    /**
     * Like nearestDistance, this field is camelCase, so any name-based mapping yields
     * dateOfPlantation rather than a snake_case key.
     */
    private String dateOfPlantation;
    private String irrigation_code;
    private String crop_code;
    private String variety_code;
    /**
     * Area is held as text; no unit or numeric check is applied.
     */
    private String area;
    private String plantation_type;
    private String group_code;
    private String farmer_village_code;
    private String cane_plot_village;
    private String plot_location;
    private String soil_type;
    private String plantation_by;
    /**
     * Held as text like the other fields and set by neither constructor.
     */
    private String nearestDistance;
    private String village;
    private String plot_no;

    /**
     * Takes nine Strings in a fixed order: survey number, date, irrigation code, crop code,
     * variety code, area, plot location, village, plot number. Because all the types match,
     * swapping two arguments still compiles and silently stores values in the wrong fields.
     */
    public Plantation(String survey_no, String dateOfPlantation, String irrigation_code, String crop_code, String variety_code, String area, String plot_location, String village, String plot_no) {
        this.survey_no = survey_no;
        this.dateOfPlantation = dateOfPlantation;
        this.irrigation_code = irrigation_code;
        this.crop_code = crop_code;
        this.variety_code = variety_code;
        this.area = area;
        this.plot_location = plot_location;
        this.village=village;
        this.plot_no = plot_no;
    }

    /**
     * Leaves every field null, so the object can be built up one setter at a time.
     */
    public Plantation() {

    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFarmer_code() {
        return farmer_code;
    }

    public void setFarmer_code(String farmer_code) {
        this.farmer_code = farmer_code;
    }

    public String getForm_no() {
        return form_no;
    }

    public void setForm_no(String form_no) {
        this.form_no = form_no;
    }

    public String getSurvey_no() {
        return survey_no;
    }

    public void setSurvey_no(String survey_no) {
        this.survey_no = survey_no;
    }

    public String getDateOfPlantation() {
        return dateOfPlantation;
    }

    public void setDateOfPlantation(String dateOfPlantation) {
        this.dateOfPlantation = dateOfPlantation;
    }

    public String getIrrigation_code() {
        return irrigation_code;
    }

    public void setIrrigation_code(String irrigation_code) {
        this.irrigation_code = irrigation_code;
    }

    public String getCrop_code() {
        return crop_code;
    }

    public void setCrop_code(String crop_code) {
        this.crop_code = crop_code;
    }

    public String getVariety_code() {
        return variety_code;
    }

    public void setVariety_code(String variety_code) {
        this.variety_code = variety_code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPlantation_type() {
        return plantation_type;
    }

    public void setPlantation_type(String plantation_type) {
        this.plantation_type = plantation_type;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getFarmer_village_code() {
        return farmer_village_code;
    }

    public void setFarmer_village_code(String farmer_village_code) {
        this.farmer_village_code = farmer_village_code;
    }

    public String getCane_plot_village() {
        return cane_plot_village;
    }

    public void setCane_plot_village(String cane_plot_village) {
        this.cane_plot_village = cane_plot_village;
    }

    public String getPlot_location() {
        return plot_location;
    }

    public void setPlot_location(String plot_location) {
        this.plot_location = plot_location;
    }

    public String getSoil_type() {
        return soil_type;
    }

    public void setSoil_type(String soil_type) {
        this.soil_type = soil_type;
    }

    public String getPlantation_by() {
        return plantation_by;
    }

    public void setPlantation_by(String plantation_by) {
        this.plantation_by = plantation_by;
    }

    public String getNearestDistance() {
        return nearestDistance;
    }

    public void setNearestDistance(String nearestDistance) {
        this.nearestDistance = nearestDistance;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getPlot_no() {
        return plot_no;
    }

    public void setPlot_no(String plot_no) {
        this.plot_no = plot_no;
    }
}
