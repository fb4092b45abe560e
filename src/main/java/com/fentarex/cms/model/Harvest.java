/*
 * Plain data holder for a harvest record: harvest number, farmer code and name, village name, plot
 * number, and three pairs of main and sub codes (hr, tr, bc). It has no Gson annotations, so any
 * Gson output uses the field names as keys. These match Ho's serialized names for every field
 * except harvest_no, which Ho calls ho_number; Ho also has dated, which this class lacks.
 */
package com.fentarex.cms.model;

public class Harvest {

    /**
     * Field names double as JSON keys here, so renaming one changes the key in any Gson output.
     */
    private String harvest_no;
    private String farmer_code;
    private String farmer_name;
    private String village_name;
    private String plot_no;
    /**
     * Codes come in main/sub pairs for each prefix, and each half is stored and set on its own,
     * with no check that a sub code belongs to its main code.
     */
    private String hr_main_code;
    private String hr_sub_code;
    private String tr_main_code;
    private String tr_sub_code;
    private String bc_main_code;
    private String bc_sub_code;

    /**
     * There is no no-argument constructor, so code that builds a Harvest must supply all eleven
     * Strings. Because they share one type, passing two in swapped order still compiles but stores
     * them in the wrong fields.
     */
    public Harvest(String harvest_no, String farmer_code, String farmer_name, String village_name, String plot_no, String hr_main_code, String hr_sub_code, String tr_main_code, String tr_sub_code, String bc_main_code, String bc_sub_code) {
        this.harvest_no = harvest_no;
        this.farmer_code = farmer_code;
        this.farmer_name = farmer_name;
        this.village_name = village_name;
        this.plot_no = plot_no;
        this.hr_main_code = hr_main_code;
        this.hr_sub_code = hr_sub_code;
        this.tr_main_code = tr_main_code;
        this.tr_sub_code = tr_sub_code;
        this.bc_main_code = bc_main_code;
        this.bc_sub_code = bc_sub_code;
    }

    public String getHarvest_no() {
        return harvest_no;
    }

    public void setHarvest_no(String harvest_no) {
        this.harvest_no = harvest_no;
    }

    public String getFarmer_code() {
        return farmer_code;
    }

    public void setFarmer_code(String farmer_code) {
        this.farmer_code = farmer_code;
    }

    public String getFarmer_name() {
        return farmer_name;
    }

    public void setFarmer_name(String farmer_name) {
        this.farmer_name = farmer_name;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getPlot_no() {
        return plot_no;
    }

    public void setPlot_no(String plot_no) {
        this.plot_no = plot_no;
    }

    public String getHr_main_code() {
        return hr_main_code;
    }

    public void setHr_main_code(String hr_main_code) {
        this.hr_main_code = hr_main_code;
    }

    public String getHr_sub_code() {
        return hr_sub_code;
    }

    public void setHr_sub_code(String hr_sub_code) {
        this.hr_sub_code = hr_sub_code;
    }

    public String getTr_main_code() {
        return tr_main_code;
    }

    public void setTr_main_code(String tr_main_code) {
        this.tr_main_code = tr_main_code;
    }

    public String getTr_sub_code() {
        return tr_sub_code;
    }

    public void setTr_sub_code(String tr_sub_code) {
        this.tr_sub_code = tr_sub_code;
    }

    public String getBc_main_code() {
        return bc_main_code;
    }

    public void setBc_main_code(String bc_main_code) {
        this.bc_main_code = bc_main_code;
    }

    public String getBc_sub_code() {
        return bc_sub_code;
    }

    public void setBc_sub_code(String bc_sub_code) {
        this.bc_sub_code = bc_sub_code;
    }
}
