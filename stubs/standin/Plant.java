/*
 * Part of the stand-in for the app's servers (see StandInServer.java): one plant's server, NOT the real one.
 * It keeps one plant's store in memory, seeded from stubs/seed.json, and answers the plant endpoints.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static standin.StandInServer.blank;
import static standin.StandInServer.listResp;
import static standin.StandInServer.resp;

/**
 * One plant's store and its endpoints. Master lists are kept as rows whose keys are the JSON keys the app
 * reads (see seed.json); plots, allocations and harvesting orders are written by the app.
 */
final class Plant {

    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("dd-MMM-yy", Locale.US);
    private static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final String NONE = "No Records Found";

    final String id, name, ip;
    final int port;
    private final StandInServer cloud;
    private final JsonObject season;
    private final boolean hoNeedsApprovedPlot;
    private final Map<String, List<Map<String, String>>> lists = new HashMap<>();

    Plant(StandInServer cloud, JsonObject seed) {
        this.cloud = cloud;
        id = seed.get("PLANT_ID").getAsString();
        name = seed.get("PLANT_NAME").getAsString();
        ip = seed.get("STATIC_IP").getAsString();
        port = Integer.parseInt(seed.get("PORT").getAsString());
        season = seed.getAsJsonObject("season");
        hoNeedsApprovedPlot = seed.has("hoNeedsApprovedPlot") && seed.get("hoNeedsApprovedPlot").getAsBoolean();
        for (String key : new String[] {"circles", "villages", "farmers", "plotLocations", "cropTypes", "varieties",
                "irrigationTypes", "soilTypes", "plantationTypes", "vehicleTypes", "harvesters", "transporters",
                "bullockCarts", "circleAllocations", "villageAllocations", "plots", "hos"}) {
            List<Map<String, String>> rows = new ArrayList<>();
            if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) rows.add(StandInServer.rowOf(e.getAsJsonObject()));
            lists.put(key, rows);
        }
    }

    /** The cloud's user_plants item (PlantItemModel). */
    Map<String, String> item() {
        return row("PLANT_ID", id, "PLANT_NAME", name, "STATIC_IP", ip, "PORT", String.valueOf(port));
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    private List<Map<String, String>> list(String key) {
        return lists.get(key);
    }

    private List<Map<String, String>> where(String key, Predicate<Map<String, String>> test) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : list(key)) if (test.test(r)) out.add(r);
        return out;
    }

    /** The first row of list key whose field equals value (ignoring case), or null. */
    private Map<String, String> find(String key, String field, String value) {
        if (value == null) return null;
        for (Map<String, String> r : list(key)) if (value.equalsIgnoreCase(r.get(field))) return r;
        return null;
    }

    private String field(String key, String codeField, String code, String nameField) {
        Map<String, String> r = find(key, codeField, code);
        return r == null ? "" : r.get(nameField);
    }

    private static List<Map<String, String>> pick(List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, String> o = new LinkedHashMap<>();
            for (String k : keys) o.put(k, r.getOrDefault(k, ""));
            out.add(o);
        }
        return out;
    }

    private static String missing(Map<String, String> q, String... names) {
        for (String n : names) if (blank(q.get(n))) return n + " is required";
        return null;
    }

    private boolean allottedCircle(String mobile, String circle) {
        return !where("circleAllocations", a -> a.get("mobile").equals(mobile)
                && a.get("circle_code").equalsIgnoreCase(circle)).isEmpty();
    }

    private Map<String, String> villageAllocation(String mobile, String village) {
        for (Map<String, String> a : list("villageAllocations")) {
            if (a.get("mobile").equals(mobile) && a.get("village_code").equalsIgnoreCase(village)) return a;
        }
        return null;
    }

    private static String number(String prefix, int n) {
        return String.format("%s-%04d", prefix, n);
    }

    private static LocalDate parseDate(String text) {
        for (Locale locale : new Locale[] {Locale.US, Locale.getDefault()}) {
            for (String pattern : new String[] {"d-MMM-yyyy", "d-MMM-yy"}) {
                try {
                    return LocalDate.parse(text.trim(), new DateTimeFormatterBuilder().parseCaseInsensitive()
                            .appendPattern(pattern).toFormatter(locale));
                } catch (DateTimeParseException ignored) {
                    // try the next form
                }
            }
        }
        return null;
    }

    private static double area(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- rows as the app reads them

    private Map<String, String> approvalRow(Map<String, String> p) {              // ListForApproval
        return row("plot_no", p.get("plot_no"), "survey_no", p.get("survey_no"),
                "farmer_code", p.get("farmer_code"),
                "farmer_name", field("farmers", "farmer_code", p.get("farmer_code"), "farmer_name"),
                "village_name", field("villages", "village_code", p.get("village_code"), "village_name"),
                "type_of_crop", field("cropTypes", "crop_code", p.get("crop_code"), "crop_name"),
                "surveyed_area", p.get("area"), "plantation_date", p.get("plantation_date"),
                "variety_name", field("varieties", "veriety_code", p.get("veriety_code"), "veriety_name"));
    }

    private Map<String, String> hoRow(Map<String, String> h) {                     // Ho
        return row("ho_number", h.get("ho_number"), "farmer_code", h.get("farmer_code"),
                "farmer_name", field("farmers", "farmer_code", h.get("farmer_code"), "farmer_name"),
                "village_name", field("villages", "village_code", h.get("village_code"), "village_name"),
                "plot_no", h.get("plot_no"), "hr_main_code", h.get("hr_main_code"), "hr_sub_code", h.get("hr_sub_code"),
                "tr_main_code", h.get("tr_main_code"), "tr_sub_code", h.get("tr_sub_code"),
                "bc_main_code", h.get("bc_main_code"), "bc_sub_code", h.get("bc_sub_code"), "dated", h.get("dated"));
    }

    /** Orders created by mobile (all of them for a cloud admin), newest first. */
    private List<Map<String, String>> hosOf(String mobile) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> h : list("hos")) {
            if (cloud.isAdmin(mobile) || h.get("created_by").equals(mobile)) out.add(0, h);
        }
        return out;
    }

    // ---------------------------------------------------------------- endpoints

    /** Answers cms/NAME.php, or null for an unknown name. */
    JsonObject handle(String endpoint, Map<String, String> q) {
        String mobile = q.getOrDefault("MOBILE", "");
        boolean admin = cloud.isAdmin(mobile);
        String err;
        switch (endpoint) {
            case "get_season_dates": {                                             // no envelope
                JsonObject o = new JsonObject();
                o.addProperty("season", season.get("season").getAsString());
                o.addProperty("cdt", LocalDate.now().format(SHORT));
                o.addProperty("start_date", season.get("start_date").getAsString());
                o.addProperty("end_date", season.get("end_date").getAsString());
                return o;
            }

            // ---- circles and villages
            case "circle_list":
                return listResp("circleList", pick(list("circles"), "circle_code", "circle_name"), NONE);
            case "alloted_circle_list": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> c : list("circles")) if (allottedCircle(mobile, c.get("circle_code"))) rows.add(c);
                return listResp("circleList", pick(rows, "circle_code", "circle_name"), NONE);
            }
            case "circle_allocation": {
                if ((err = missing(q, "MOBILE", "SECTION_CODE")) != null) return resp(0, err);
                Map<String, String> c = find("circles", "circle_code", q.get("SECTION_CODE"));
                if (c == null) return resp(0, "Unknown circle " + q.get("SECTION_CODE"));
                if (allottedCircle(mobile, c.get("circle_code"))) return resp(0, "Circle " + c.get("circle_name") + " is already allotted to " + mobile);
                list("circleAllocations").add(row("mobile", mobile, "circle_code", c.get("circle_code")));
                return resp(1, "Circle " + c.get("circle_name") + " allotted to " + mobile);
            }
            case "delete_alloted_circle": {
                if ((err = missing(q, "MOBILE", "SECTION_CODE")) != null) return resp(0, err);
                String code = q.get("SECTION_CODE");
                if (!list("circleAllocations").removeIf(a -> a.get("mobile").equals(mobile) && a.get("circle_code").equalsIgnoreCase(code))) {
                    return resp(0, "Circle " + code + " is not allotted to " + mobile);
                }
                return resp(1, "Circle " + field("circles", "circle_code", code, "circle_name") + " removed from " + mobile);
            }
            case "village_list": {
                String circle = q.getOrDefault("SECTION_CODE", "");
                return listResp("villageList", pick(where("villages", v -> v.get("circle_code").equalsIgnoreCase(circle)),
                        "village_code", "village_name", "nearest_distance"), "No villages in circle " + circle);
            }
            case "alloted_village_list": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> v : list("villages")) if (villageAllocation(mobile, v.get("village_code")) != null) rows.add(v);
                return listResp("allotedVillages", pick(rows, "village_code", "village_name", "nearest_distance"), NONE);
            }
            case "village_allocation": {
                if ((err = missing(q, "MOBILE", "VILLAGE_CODE", "SECTION_CODE")) != null) return resp(0, err);
                Map<String, String> v = find("villages", "village_code", q.get("VILLAGE_CODE"));
                if (v == null) return resp(0, "Unknown village " + q.get("VILLAGE_CODE"));
                if (!v.get("circle_code").equalsIgnoreCase(q.get("SECTION_CODE"))) return resp(0, "Village " + v.get("village_name") + " is not in circle " + q.get("SECTION_CODE"));
                if (!allottedCircle(mobile, v.get("circle_code"))) return resp(0, "Circle " + v.get("circle_code") + " is not allotted to " + mobile);
                if (villageAllocation(mobile, v.get("village_code")) != null) return resp(0, "Village " + v.get("village_name") + " is already allotted to " + mobile);
                list("villageAllocations").add(row("mobile", mobile, "village_code", v.get("village_code")));
                return resp(1, "Village " + v.get("village_name") + " allotted to " + mobile);
            }
            case "delete_alloted_village": {
                if ((err = missing(q, "MOBILE", "VILLAGE_CODE")) != null) return resp(0, err);
                Map<String, String> a = villageAllocation(mobile, q.get("VILLAGE_CODE"));
                if (a == null) return resp(0, "Village " + q.get("VILLAGE_CODE") + " is not allotted to " + mobile);
                list("villageAllocations").remove(a);
                return resp(1, "Village " + field("villages", "village_code", a.get("village_code"), "village_name") + " removed from " + mobile);
            }

            // ---- lookup lists
            case "plot_locations":
                return listResp("plotLocations", list("plotLocations"), NONE);
            case "crop_types":
                return listResp("cropTypes", list("cropTypes"), NONE);
            case "cane_veriety":
                return listResp("caneVeriety", list("varieties"), NONE);
            case "irrigation_type":
                return listResp("irrigationType", list("irrigationTypes"), NONE);
            case "soil_type":
                return listResp("soilType", list("soilTypes"), NONE);
            case "plantation_type":
                return listResp("plantationType", list("plantationTypes"), NONE);
            case "vehicle_type":
                return listResp("vehicleType", list("vehicleTypes"), NONE);

            // ---- farmer and plantation
            case "farmer_details": {
                if ((err = missing(q, "ADHAAR_NO")) != null) return resp(0, err);
                Map<String, String> f = find("farmers", "aadhaar", q.get("ADHAAR_NO"));
                if (f == null) return resp(0, "Farmer not found for Aadhaar " + q.get("ADHAAR_NO"));
                Map<String, String> v = find("villages", "village_code", f.get("village_code"));
                JsonObject o = resp(1, "");
                o.add("farmerDetails", StandInServer.GSON.toJsonTree(row("farmer_code", f.get("farmer_code"),
                        "farmer_name", f.get("farmer_name"), "village_name", v.get("village_name"),
                        "circle_name", field("circles", "circle_code", v.get("circle_code"), "circle_name"),
                        "circle_code", v.get("circle_code"), "village_code", v.get("village_code"))));
                List<Map<String, String>> plots = new ArrayList<>();
                for (Map<String, String> p : where("plots", p -> p.get("farmer_code").equals(f.get("farmer_code")))) {
                    plots.add(row("plot_number", p.get("plot_no"), "plot_area", p.get("area"),
                            "village_name", field("villages", "village_code", p.get("village_code"), "village_name"),
                            "survey_number", p.get("survey_no"), "plantation_date", p.get("plantation_date"),
                            "veriety_name", field("varieties", "veriety_code", p.get("veriety_code"), "veriety_name"),
                            "plot_location", field("plotLocations", "location_code", p.get("location_code"), "location_name"),
                            "irrigation_name", field("irrigationTypes", "irrigation_code", p.get("irrigation_code"), "irrigation_name"),
                            "crop_name", field("cropTypes", "crop_code", p.get("crop_code"), "crop_name")));
                }
                o.add("plotDetails", StandInServer.GSON.toJsonTree(plots));
                return o;
            }
            case "plantation_entry": {
                if ((err = missing(q, "MOBILE", "FARMER_CODE", "FORM_NO", "SURVEY_NUMBER", "DATE_OF_PLANTATION", "AREA",
                        "CANE_PLOT_VILLAGE_CODE")) != null) return resp(0, err);
                Map<String, String> f = find("farmers", "farmer_code", q.get("FARMER_CODE"));
                if (f == null) return resp(0, "Unknown farmer " + q.get("FARMER_CODE"));
                Map<String, String> v = find("villages", "village_code", q.get("CANE_PLOT_VILLAGE_CODE"));
                if (v == null || villageAllocation(mobile, v.get("village_code")) == null) {
                    return resp(0, "Cane plot village " + q.get("CANE_PLOT_VILLAGE_CODE") + " is not allotted to " + mobile);
                }
                String[][] codes = {{"PLOT_LOCATION", "plotLocations", "location_code"}, {"CROP_CODE", "cropTypes", "crop_code"},
                        {"VARIETY_CODE", "varieties", "veriety_code"}, {"IRRIGATION_CODE", "irrigationTypes", "irrigation_code"},
                        {"SIOL_TYPE", "soilTypes", "soil_code"}, {"PLANTATION_TYPE", "plantationTypes", "plantation_code"}};
                for (String[] c : codes) if (find(c[1], c[2], q.get(c[0])) == null) return resp(0, "Unknown " + c[0] + " " + q.get(c[0]));
                String plotNo = number("P" + id, list("plots").size() + 1);
                list("plots").add(row("plot_no", plotNo, "farmer_code", f.get("farmer_code"),
                        "farmer_village_code", q.get("FARMER_VILLAGE_CODE"), "village_code", v.get("village_code"),
                        "form_no", q.get("FORM_NO"), "survey_no", q.get("SURVEY_NUMBER"),
                        "plantation_date", q.get("DATE_OF_PLANTATION"), "irrigation_code", q.get("IRRIGATION_CODE"),
                        "crop_code", q.get("CROP_CODE"), "veriety_code", q.get("VARIETY_CODE"),
                        "plantation_code", q.get("PLANTATION_TYPE"), "group_code", q.get("GROUP_CODE"),
                        "location_code", q.get("PLOT_LOCATION"), "area", q.get("AREA"), "soil_code", q.get("SIOL_TYPE"),
                        "plantation_by", q.get("PLANTATION_BY"), "nearest_distance", q.get("NEAREST_DISTANCE"),
                        "entered_by", mobile, "status", "PENDING", "approved_by", ""));
                return resp(1, "Plantation entry saved. Plot No: " + plotNo);
            }

            // ---- zonal manager
            case "zonal_manager_approval_list": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> p : where("plots", p -> p.get("status").equals("PENDING"))) {
                    String circle = field("villages", "village_code", p.get("village_code"), "circle_code");
                    if (admin || allottedCircle(mobile, circle)) rows.add(approvalRow(p));
                }
                return listResp("list_for_approval", rows, "No plots pending approval");
            }
            case "zonal_manager_approval_submit": {
                if ((err = missing(q, "MOBILE", "PLOT_NO")) != null) return resp(0, err);
                Map<String, String> p = find("plots", "plot_no", q.get("PLOT_NO"));
                if (p == null) return resp(0, "Plot " + q.get("PLOT_NO") + " not found");
                if (!p.get("status").equals("PENDING")) return resp(0, "Plot " + p.get("plot_no") + " is already approved");
                p.put("status", "APPROVED");
                p.put("approved_by", mobile);
                return resp(1, "Plot " + p.get("plot_no") + " approved");
            }
            case "zonal_manager_approved_list": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> p : where("plots", p -> p.get("status").equals("APPROVED")
                        && (admin || p.get("entered_by").equals(mobile) || p.get("approved_by").equals(mobile)))) {
                    rows.add(approvalRow(p));
                }
                return listResp("list_approved", rows, "No approved plots");
            }

            // ---- harvesting order form
            case "plantation_plot_details": {
                Map<String, String> p = find("plots", "plot_no", q.get("PLOT_NUMBER"));
                if (p == null) return resp(0, "Plot " + q.get("PLOT_NUMBER") + " not found");
                if (hoNeedsApprovedPlot && !p.get("status").equals("APPROVED")) return resp(0, "Plot " + p.get("plot_no") + " is not approved yet");
                Map<String, String> f = find("farmers", "farmer_code", p.get("farmer_code"));
                Map<String, String> v = find("villages", "village_code", p.get("village_code"));
                List<Map<String, String>> rows = List.of(row("aadhar_number", f.get("aadhaar"), "farmer_code", f.get("farmer_code"),
                        "farmer_name", f.get("farmer_name"), "village_name", v.get("village_name"),
                        "circle_name", field("circles", "circle_code", v.get("circle_code"), "circle_name"),
                        "nearest_distance", v.get("nearest_distance"), "circle_code", v.get("circle_code"),
                        "village_code", v.get("village_code")));
                return listResp("plantationPlotDetails", rows, NONE);
            }
            case "village_distance": {                                             // always one row
                Map<String, String> v = find("villages", "village_code", q.get("VILLAGE_CODE"));
                List<Map<String, String>> rows = List.of(v == null ? row("nearest_distance", "0", "via_distance", "0")
                        : row("nearest_distance", v.get("nearest_distance"), "via_distance", v.get("via_distance")));
                JsonObject o = resp(v == null ? 0 : 1, v == null ? "Unknown village " + q.getOrDefault("VILLAGE_CODE", "") : "");
                o.add("villageDistance", StandInServer.GSON.toJsonTree(rows));
                return o;
            }
            case "farmer_for_payment": {
                if ((err = missing(q, "ADHAAR_NO")) != null) return listResp("farmerForPayment", List.of(), err);
                Map<String, String> f = find("farmers", "aadhaar", q.get("ADHAAR_NO"));
                if (f == null) return listResp("farmerForPayment", List.of(), "Farmer not found for Aadhaar " + q.get("ADHAAR_NO"));
                if (blank(f.get("bank_name")) || blank(f.get("account_no"))) {
                    return listResp("farmerForPayment", List.of(), "Bank details not available for " + f.get("farmer_name"));
                }
                return listResp("farmerForPayment", List.of(row("farmer_code", f.get("farmer_code"), "farmer_name", f.get("farmer_name"),
                        "farmer_bank_code", f.get("bank_code"), "farmer_bank_name", f.get("bank_name"),
                        "farmer_acc_number", f.get("account_no"))), NONE);
            }
            case "harvestor_details":
                return listResp("harvestorDetails", pick(where("harvesters", h -> h.get("hr_sub_code").equalsIgnoreCase(q.get("HR_SUB_CODE"))),
                        "hr_main_code", "hr_main_name", "hr_sub_code", "hr_sub_name"), "Harvester sub code " + q.getOrDefault("HR_SUB_CODE", "") + " not found");
            case "transporter_details": {
                String sub = q.get("TR_SUB_CODE"), job = q.get("JOB_TYPE");
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> t : where("transporters", t -> t.get("tr_sub_code").equalsIgnoreCase(sub)
                        && (blank(job) || job.equals("0") || t.get("vehicle_type_code").equals(job)))) {
                    Map<String, String> r = new LinkedHashMap<>(t);
                    r.put("vehicle_type_name", field("vehicleTypes", "vehicle_type_code", t.get("vehicle_type_code"), "vehicle_type_name"));
                    rows.add(r);
                }
                return listResp("transporterDetails", rows, "Transporter sub code " + q.getOrDefault("TR_SUB_CODE", "") + " not found for this vehicle type");
            }
            case "bcart_details":
                return listResp("bcartDetails", where("bullockCarts", b -> b.get("bc_sub_code").equalsIgnoreCase(q.get("BC_SUB_CODE"))),
                        "Bullock cart sub code " + q.getOrDefault("BC_SUB_CODE", "") + " not found");
            case "generate_ho": {
                if ((err = missing(q, "MOBILE", "PLOT_NUMBER", "FARMER_FOR_PAYMENT", "VHEICLE_TYPE", "DRIVER_MOBILE")) != null) return resp(0, err);
                Map<String, String> p = find("plots", "plot_no", q.get("PLOT_NUMBER"));
                if (p == null) return resp(0, "Plot " + q.get("PLOT_NUMBER") + " not found");
                if (hoNeedsApprovedPlot && !p.get("status").equals("APPROVED")) return resp(0, "Plot " + p.get("plot_no") + " is not approved yet");
                if (find("farmers", "farmer_code", q.get("FARMER_FOR_PAYMENT")) == null) return resp(0, "Unknown farmer for payment " + q.get("FARMER_FOR_PAYMENT"));
                Map<String, String> vt = find("vehicleTypes", "vehicle_type_code", q.get("VHEICLE_TYPE"));
                if (vt == null) return resp(0, "Unknown vehicle type " + q.get("VHEICLE_TYPE"));
                if (vt.get("vehicle_type_name").equalsIgnoreCase("B Cart")) {
                    if (find("bullockCarts", "bc_sub_code", q.get("BC_SUB_CODE")) == null) return resp(0, "Unknown bullock cart sub code " + q.get("BC_SUB_CODE"));
                } else {
                    if (find("harvesters", "hr_sub_code", q.get("HR_SUB_CODE")) == null) return resp(0, "Unknown harvester sub code " + q.get("HR_SUB_CODE"));
                    if (find("transporters", "tr_sub_code", q.get("TR_SUB_CODE")) == null) return resp(0, "Unknown transporter sub code " + q.get("TR_SUB_CODE"));
                }
                String hoNo = number("HO" + id, list("hos").size() + 1);
                Map<String, String> h = row("ho_number", hoNo, "dated", LocalDate.now().format(LONG), "created_by", mobile,
                        "plot_no", p.get("plot_no"), "farmer_code", p.get("farmer_code"),
                        "farmer_for_payment", q.get("FARMER_FOR_PAYMENT"), "village_code", p.get("village_code"),
                        "circle_code", field("villages", "village_code", p.get("village_code"), "circle_code"),
                        "vehicle_type", vt.get("vehicle_type_code"), "released", "0");
                for (String k : new String[] {"TR_MAIN_CODE", "HR_MAIN_CODE", "BC_MAIN_CODE", "TR_SUB_CODE", "HR_SUB_CODE",
                        "BC_SUB_CODE", "VHEICLE_NO", "TROLLY_NO1", "TROLLY_NO2", "EXP_TONAGE", "VIA_DISTANCE", "DRIVER_MOBILE"}) {
                    h.put(k.toLowerCase(), q.getOrDefault(k, ""));
                }
                list("hos").add(h);
                return resp(1, "Harvesting order generated. HO No: " + hoNo);
            }

            // ---- harvesting order lists, SMS, release
            case "harvesting_order_list": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> h : hosOf(mobile)) rows.add(hoRow(h));
                return listResp("hoList", rows, NONE);
            }
            case "resend_sms": {
                if ((err = missing(q, "DRIVER_MOBILE", "HO_NO")) != null) return resp(0, err);
                Map<String, String> h = find("hos", "ho_number", q.get("HO_NO"));
                if (h == null) return resp(0, "Harvesting order " + q.get("HO_NO") + " not found");
                return resp(1, "SMS sent to " + q.get("DRIVER_MOBILE") + " for HO " + h.get("ho_number"));
            }
            case "release_order": {
                if ((err = missing(q, "MOBILE", "FROM_DATE", "TO_DATE")) != null) return resp(0, err);
                LocalDate from = parseDate(q.get("FROM_DATE")), to = parseDate(q.get("TO_DATE"));
                if (from == null || to == null) return resp(0, "Dates must look like 05-Jan-2027");
                int released = 0;
                for (Map<String, String> h : list("hos")) {
                    LocalDate dated = LocalDate.parse(h.get("dated"), LONG);
                    if (h.get("released").equals("0") && !dated.isBefore(from) && !dated.isAfter(to)) {
                        h.put("released", "1");
                        h.put("released_by", mobile);
                        released++;
                    }
                }
                return released == 0 ? resp(0, "No unreleased harvesting orders found in that range") : resp(1, released + " harvesting order(s) released");
            }
            case "village_wise_ho_count": {
                List<Map<String, String>> mine = hosOf(mobile), rows = new ArrayList<>();
                for (Map<String, String> v : list("villages")) {
                    long n = mine.stream().filter(h -> h.get("village_code").equals(v.get("village_code"))).count();
                    if (n > 0) rows.add(row("vill_code", v.get("village_code"), "HO_Count", String.valueOf(n), "village_name", v.get("village_name")));
                }
                return listResp("villageHo", rows, NONE);
            }
            case "ho_list_village_wise": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> h : hosOf(mobile)) if (h.get("village_code").equalsIgnoreCase(q.get("VILL_CODE"))) rows.add(hoRow(h));
                return listResp("hoList", rows, "No harvesting orders for village " + q.getOrDefault("VILL_CODE", ""));
            }

            // ---- dashboard and search
            case "village_wise_surveyed_area": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> v : list("villages")) {
                    List<Map<String, String>> plots = where("plots", p -> p.get("village_code").equals(v.get("village_code"))
                            && (admin || p.get("entered_by").equals(mobile)));
                    if (plots.isEmpty()) continue;
                    double sum = plots.stream().mapToDouble(p -> area(p.get("area"))).sum();
                    String text = sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(Math.round(sum * 100) / 100.0);
                    rows.add(row("village_name", v.get("village_name"), "surveyed_area", text));
                }
                return listResp("villageSurvey", rows, NONE);
            }
            case "farmer_search": {
                String term = q.getOrDefault("FARMER_NAME", "").toLowerCase();
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> f : list("farmers")) {
                    if (term.isEmpty() || !f.get("farmer_name").toLowerCase().contains(term) || rows.size() == 50) continue;
                    Map<String, String> v = find("villages", "village_code", f.get("village_code"));
                    rows.add(row("farmer_code", f.get("farmer_code"), "farmer_name", f.get("farmer_name"),
                            "circle_name", field("circles", "circle_code", v.get("circle_code"), "circle_name"),
                            "village_name", v.get("village_name"), "nearest_distance", v.get("nearest_distance"),
                            "bank_name", f.get("bank_name"), "account_no", f.get("account_no"), "adhar_no", f.get("aadhaar")));
                }
                return listResp("farmerSearch", rows, "No farmer found");
            }
            default:
                return null;
        }
    }
}
