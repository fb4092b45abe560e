/*
 * Pairs an id with a display name, both Strings set in the only constructor, so both values are
 * supplied at creation, though either may be null.
 */
package com.fentarex.cms.model;

public class PlantationByModel {

    String plantById;
    String plantByName;

    public PlantationByModel(String plantById,String plantByName){
        this.plantById = plantById;
        this.plantByName = plantByName;
    }

        public String getPlantById() {
        return plantById;
    }

    public void setPlantById(String plantById) {
        this.plantById = plantById;
    }

    public String getPlantByName() {
        return plantByName;
    }

    public void setPlantByName(String plantByName) {
        this.plantByName = plantByName;
    }
}
