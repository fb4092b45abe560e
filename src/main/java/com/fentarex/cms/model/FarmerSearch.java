/*
 * Gson fills the eight String fields from the keys on each field, and the object can also be
 * copied through a Parcel. Android rebuilds it through CREATOR, whose createFromParcel calls the
 * protected Parcel constructor. That constructor reads strings by position, not by name, so a new
 * field must go into writeToParcel and into the constructor at the same position. Gson uses the
 * public no-argument constructor when it creates an instance.
 */
package com.fentarex.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One farmer of "farmerSearch". Parcelable, so the list row can hand it to the details screen in
 * an Intent; every field goes through the parcel in the same order it is read back.
 */
public class FarmerSearch implements Parcelable {

    @SerializedName("farmer_code")
    @Expose
    private String farmerCode;
    @SerializedName("farmer_name")
    @Expose
    private String farmerName;
    @SerializedName("circle_name")
    @Expose
    private String circleName;
    @SerializedName("village_name")
    @Expose
    private String villageName;
    @SerializedName("nearest_distance")
    @Expose
    private String nearestDistance;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("account_no")
    @Expose
    private String account_no;
    @SerializedName("adhar_no")
    @Expose
    private String adhar_no;

    /**
     * Leaves every field null; Gson calls it and then sets the fields by reflection.
     */
    public FarmerSearch() {
    }

    /**
     * Values are matched by position alone. If writeToParcel skipped bank_name, bank_name here
     * would get account_no's string and account_no would get adhar_no's.
     */
    protected FarmerSearch(Parcel in) {
        farmerCode = in.readString();
        farmerName = in.readString();
        circleName = in.readString();
        villageName = in.readString();
        nearestDistance = in.readString();
        bank_name = in.readString();
        account_no = in.readString();
        adhar_no = in.readString();
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild the object, for example
     * from an Intent extra.
     */
    public static final Creator<FarmerSearch> CREATOR = new Creator<FarmerSearch>() {
        @Override
        public FarmerSearch createFromParcel(Parcel in) {
            return new FarmerSearch(in);
        }

        @Override
        public FarmerSearch[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new FarmerSearch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so fields missing from the JSON
        // stay null after the round trip.
        dest.writeString(farmerCode);
        dest.writeString(farmerName);
        dest.writeString(circleName);
        dest.writeString(villageName);
        dest.writeString(nearestDistance);
        dest.writeString(bank_name);
        dest.writeString(account_no);
        dest.writeString(adhar_no);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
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

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getNearestDistance() {
        return nearestDistance;
    }

    public void setNearestDistance(String nearestDistance) {
        this.nearestDistance = nearestDistance;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getAdhar_no() {
        return adhar_no;
    }

    public void setAdhar_no(String adhar_no) {
        this.adhar_no = adhar_no;
    }

}
