/*
 * Declares the server endpoints as a Retrofit interface. Each method issues an HTTP GET to a PHP
 * script path resolved against the base URL of the Retrofit instance that creates it, appending
 * every @Query argument as a URL query parameter and converting the body into the declared
 * response type. A returned Call sends nothing until it is executed or enqueued, and one Call can
 * run only once. Lookups, logins, allocations, deletions and submissions all travel as GET
 * requests with query strings.
 */
package com.fentarex.cms.networking;

import com.fentarex.cms.model.AllotedCircleListResp;
import com.fentarex.cms.model.AllotedListResp;
import com.fentarex.cms.model.BcartDetailsResp;
import com.fentarex.cms.model.CaneVerietyResp;
import com.fentarex.cms.model.CircleList;
import com.fentarex.cms.model.CommonResp;
import com.fentarex.cms.model.CropTypeResp;
import com.fentarex.cms.model.FarmerDetailsResp;
import com.fentarex.cms.model.FarmerPaymentResp;
import com.fentarex.cms.model.FarmerResp;
import com.fentarex.cms.model.HarvestingOrderListResp;
import com.fentarex.cms.model.HarvestorDetailsResp;
import com.fentarex.cms.model.HoListVillageResp;
import com.fentarex.cms.model.IrrigationTypeResp;
import com.fentarex.cms.model.LoginResp;
import com.fentarex.cms.model.PlantationPlotDetailsResp;
import com.fentarex.cms.model.PlantationTypeResp;
import com.fentarex.cms.model.PlatListResp;
import com.fentarex.cms.model.PlotLocationResp;
import com.fentarex.cms.model.SoilTypeResp;
import com.fentarex.cms.model.TransporterDetailsResp;
import com.fentarex.cms.model.VehicleTypeResp;
import com.fentarex.cms.model.VillageDistenceResp;
import com.fentarex.cms.model.VillageListResp;
import com.fentarex.cms.model.VillageWiseHoCountResp;
import com.fentarex.cms.model.VillageWiseSurveyedAreaResp;
import com.fentarex.cms.model.ZoneMgrAppovredListResp;
import com.fentarex.cms.model.ZoneResp;
import com.fentarex.cms.prelogin.HTSeasonResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserServices {

    /**
     * Submits a harvesting order in one request with nineteen query parameters. Retrofit writes
     * them in declaration order and drops any whose value is null, so an optional value passed as
     * null is left out of the URL rather than sent empty.
     */
    @GET("cms/generate_ho.php")
    Call<CommonResp> getGenerateHoResp(@Query("MOBILE") String MOBILE, @Query("FARMER_FOR_PAYMENT") String FARMER_FOR_PAYMENT,
                                       @Query("FARMER_CODE_PLOT") String FARMER_CODE_PLOT, @Query("VILLAGE_CODE") String VILLAGE_CODE,
                                       @Query("CIRCLE_CODE") String CIRCLE_CODE, @Query("PLOT_NUMBER") String PLOT_NUMBER,
                                       @Query("TR_MAIN_CODE") String TR_MAIN_CODE, @Query("HR_MAIN_CODE") String HR_MAIN_CODE,
                                       @Query("BC_MAIN_CODE") String BC_MAIN_CODE, @Query("TR_SUB_CODE") String TR_SUB_CODE,
                                       @Query("HR_SUB_CODE") String HR_SUB_CODE, @Query("BC_SUB_CODE") String BC_SUB_CODE,
                                       @Query("VHEICLE_TYPE") String VHEICLE_TYPE, @Query("VHEICLE_NO") String VHEICLE_NO,
                                       @Query("TROLLY_NO1") String TROLLY_NO1, @Query("TROLLY_NO2") String TROLLY_NO2,
                                       @Query("EXP_TONAGE") String EXP_TONAGE, @Query("VIA_DISTANCE") String VIA_DISTANCE,
                                       @Query("DRIVER_MOBILE") String DRIVER_MOBILE);


    /**
     * Takes the driver mobile and an HO_NO and returns only the common status and message reply.
     */
    @GET("cms/resend_sms.php")
    Call<CommonResp> getResendResp(@Query("DRIVER_MOBILE") String DRIVER_MOBILE, @Query("HO_NO") String HO_NO);

    /**
     * Register and login use the cms_api/V1 prefix while most other calls use cms/, both relative
     * to the same base URL of whichever Retrofit instance builds this interface.
     */
    @GET("cms_api/V1/register_to_cc_cloud.php")
    Call<CommonResp> getRegisterAPI(@Query("APP_NAME") String APP_NAME, @Query("MOBILE") String MOBILE, @Query("MAC") String MAC, @Query("NAME") String NAME);

    /**
     * Sends the same APP_NAME, MOBILE and MAC keys as registration but without NAME, and parses
     * the reply into LoginResp.
     */
    @GET("cms_api/V1/login_to_cc_cloud.php")
    Call<LoginResp> getlogin(@Query("APP_NAME") String APP_NAME, @Query("MOBILE") String MOBILE, @Query("MAC") String MAC);

    @GET("cms_api/V1/user_plants.php")
    Call<PlatListResp> getPlatList(@Query("MOBILE") String MOBILE, @Query("APP_NAME") String APP_NAME);

    @GET("cms/circle_list.php")
    Call<CircleList> getCircleList();

    /**
     * This method and getAllotedCircleList below both call alloted_circle_list.php with only
     * MOBILE, so they build identical requests and return the same type.
     */
    @GET("cms/alloted_circle_list.php")
    Call<AllotedCircleListResp> getCircleListResp(@Query("MOBILE") String MOBILE);

    @GET("cms/alloted_circle_list.php")
    Call<AllotedCircleListResp> getAllotedCircleList(@Query("MOBILE") String MOBILE);

    /**
     * Circle removal and circle allocation are both keyed by MOBILE plus SECTION_CODE and go out
     * as GET requests that carry only query parameters.
     */
    @GET("cms/delete_alloted_circle.php")
    Call<CommonResp> getDeleteAllotedCircleResp(@Query("MOBILE") String MOBILE, @Query("SECTION_CODE") String SECTION_CODE);

    @GET("cms/circle_allocation.php")
    Call<CommonResp> getCircleAllocationResp(@Query("MOBILE") String MOBILE, @Query("SECTION_CODE") String SECTION_CODE);

    @GET("cms/alloted_village_list.php")
    Call<AllotedListResp> getAllotedVillageList(@Query("MOBILE") String MOBILE);

    @GET("cms/crop_types.php")
    Call<CropTypeResp> getCropTypeList();

    @GET("cms/cane_veriety.php")
    Call<CaneVerietyResp> getVerietyList();

    @GET("cms/irrigation_type.php")
    Call<IrrigationTypeResp> getIrrigationTypeList();

    @GET("cms/soil_type.php")
    Call<SoilTypeResp> getSoilTypeList();

    @GET("cms/plantation_type.php")
    Call<PlantationTypeResp> getPlantationTypeList();

    @GET("cms/plot_locations.php")
    Call<PlotLocationResp> getPlotLocation();

    /**
     * Village removal pairs MOBILE with VILLAGE_CODE, in the same way that circle removal pairs it
     * with SECTION_CODE.
     */
    @GET("cms/delete_alloted_village.php")
    Call<CommonResp> getDeleteAllotedVillageResp(@Query("MOBILE") String MOBILE, @Query("VILLAGE_CODE") String VILLAGE_CODE);

    /**
     * SECTION_CODE picks the circle whose villages are listed.
     */
    @GET("cms/village_list.php")
    Call<VillageListResp> getVillageList(@Query("SECTION_CODE") String SECTION_CODE);

    @GET("cms/vehicle_type.php")
    Call<VehicleTypeResp> getVehicleTypeList();

    /**
     * Sends a plantation entry as seventeen query parameters. The server matches keys literally,
     * so they must stay exactly as written, SIOL_TYPE included.
     */
    @GET("cms/plantation_entry.php")
    Call<CommonResp> getPlantationEntryResp(@Query("MOBILE") String MOBILE, @Query("FARMER_CODE") String FARMER_CODE,
                                            @Query("FORM_NO") String FORM_NO, @Query("SURVEY_NUMBER") String SURVEY_NUMBER,
                                            @Query("DATE_OF_PLANTATION") String DATE_OF_PLANTATION, @Query("IRRIGATION_CODE") String IRRIGATION_CODE, @Query("CROP_CODE") String CROP_CODE,
                                            @Query("VARIETY_CODE") String VARIETY_CODE, @Query("PLANTATION_TYPE") String PLANTATION_TYPE, @Query("GROUP_CODE") String GROUP_CODE,
                                            @Query("FARMER_VILLAGE_CODE") String FARMER_VILLAGE_CODE, @Query("CANE_PLOT_VILLAGE_CODE") String CANE_PLOT_VILLAGE_CODE,
                                            @Query("PLOT_LOCATION") String PLOT_LOCATION, @Query("AREA") String AREA,
                                            @Query("SIOL_TYPE") String SIOL_TYPE, @Query("PLANTATION_BY") String PLANTATION_BY,
                                           @Query("NEAREST_DISTANCE") String NEAREST_DISTANCE);

    /**
     * Both farmer_details and farmer_for_payment are looked up by ADHAAR_NO but parse into
     * different response types.
     */
    @GET("cms/farmer_details.php")
    Call<FarmerDetailsResp> getFarmerDetailsResp(@Query("ADHAAR_NO") String ADHAAR_NO);

    @GET("cms/farmer_for_payment.php")
    Call<FarmerPaymentResp> getFarmerPaymentResp(@Query("ADHAAR_NO") String ADHAAR_NO);

    @GET("cms/harvestor_details.php")
    Call<HarvestorDetailsResp> getHarvestorDetailsResp(@Query("HR_SUB_CODE") String HR_SUB_CODE);

    /**
     * Unlike the HR_SUB_CODE and BC_SUB_CODE lookups, the transporter lookup also needs a
     * JOB_TYPE.
     */
    @GET("cms/transporter_details.php")
    Call<TransporterDetailsResp> getTransporterDetailsResp(@Query("TR_SUB_CODE") String TR_SUB_CODE, @Query("JOB_TYPE") String JOB_TYPE);

    @GET("cms/bcart_details.php")
    Call<BcartDetailsResp> getBcartDetailsResp(@Query("BC_SUB_CODE") String BC_SUB_CODE);

    /**
     * FROM_DATE and TO_DATE are passed as plain strings, so the format the server receives is
     * whatever the caller builds.
     */
    @GET("cms/release_order.php")
    Call<CommonResp> getReleaseOrderResp(@Query("MOBILE") String MOBILE, @Query("FROM_DATE") String FROM_DATE, @Query("TO_DATE") String TO_DATE);

    @GET("cms/plantation_plot_details.php")
    Call<PlantationPlotDetailsResp> getPlantationPlotDetailsResp(@Query("PLOT_NUMBER") String PLOT_NUMBER, @Query("MOBILE") String MOBILE);

    @GET("cms/harvesting_order_list.php")
    Call<HarvestingOrderListResp> getHarvestingOrderListResp(@Query("MOBILE") String MOBILE);

    /**
     * These three zonal manager endpoints use the uppercase CMS/ segment, and Retrofit sends the
     * path exactly as written.
     */
    @GET("CMS/zonal_manager_approval_list.php")
    Call<ZoneResp> getZoneData(@Query("MOBILE") String MOBILE);

    /**
     * Approved plots come back in a list_approved array and are read into the same ListForApproval
     * row type as the pending list.
     */
    @GET("CMS/zonal_manager_approved_list.php")
    Call<ZoneMgrAppovredListResp> getZoneAppovredData(@Query("MOBILE") String MOBILE);

    /**
     * Approves one plot by PLOT_NO for the given MOBILE and returns only a status and message.
     */
    @GET("CMS/zonal_manager_approval_submit.php")
    Call<CommonResp> getApprovePlot(@Query("MOBILE") String MOBILE, @Query("PLOT_NO") String PLOT_NO);

    @GET("cms/village_wise_surveyed_area.php")
    Call<VillageWiseSurveyedAreaResp> getVillageWiseSurveyedResp(@Query("MOBILE") String MOBILE);

    @GET("cms/village_wise_ho_count.php")
    Call<VillageWiseHoCountResp> getVillageWiseHoResp(@Query("MOBILE") String MOBILE);

    @GET("cms/farmer_search.php")
    Call<FarmerResp> getFarmerSearchResp(@Query("FARMER_NAME") String FARMER_NAME);

    /**
     * Lists the HOs of one village for the user by combining MOBILE with VILL_CODE.
     */
    @GET("cms/ho_list_village_wise.php")
    Call<HoListVillageResp> getHoListVillageWise(@Query("MOBILE") String MOBILE,
                                                 @Query("VILL_CODE") String VILL_CODE);

    @GET("cms/village_distance.php")
    Call<VillageDistenceResp> getVillageDistance(@Query("VILLAGE_CODE") String VILLAGE_CODE);


    /**
     * Allocates the given VILLAGE_CODE under a SECTION_CODE for MOBILE and returns a CommonResp.
     */
    @GET("cms/village_allocation.php")
    Call<CommonResp> getvillageAllocationList(@Query("MOBILE") String MOBILE, @Query("VILLAGE_CODE") String VILLAGE_CODE,
                                              @Query("SECTION_CODE") String SECTION_CODE);

    /**
     * Takes no parameters and returns the season dates as HTSeasonResp, a type from the prelogin
     * package.
     */
    @GET("cms/get_season_dates.php")
    Call<HTSeasonResp> getSeasonDetails();

}
