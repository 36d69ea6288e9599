// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** Package search results and the fares in them (server-api.md 2.3 and 6), computed from the stored rates. */
final class Fares {
    private Fares() {
    }

    /** The routes row between two city ids (either direction), or null. */
    static JsonObject route(Store store, String a, String b) {
        for (JsonElement e : store.table("routes")) {
            JsonObject r = e.getAsJsonObject();
            String from = Util.s(r, "from");
            String to = Util.s(r, "to");
            if ((from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a))) return r;
        }
        return null;
    }

    static List<JsonObject> packages(Store store, String subTypeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.table("packages")) {
            if (Util.s(e.getAsJsonObject(), "sub_type_id").equals(subTypeId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static boolean isNight(Store store, LocalTime t) {
        LocalTime from = LocalTime.parse(Util.s(store.settings(), "night_from"));
        LocalTime to = LocalTime.parse(Util.s(store.settings(), "night_to"));
        return !t.isBefore(from) || t.isBefore(to);
    }

    /**
     * One package item (VoPackageDataItems) for a trip of km kilometres, hours of driving, days days,
     * starting at pickup. Local packages use their own hours and km.
     */
    static JsonObject item(BookingServer s, JsonObject pkg, double km, double hours, int days, LocalTime pickup) {
        Store store = s.store();
        JsonObject cat = store.find("vehicle_categories", "id", Util.s(pkg, "category_id"));
        String type = Util.s(pkg, "package_sub_type");
        boolean local = Util.s(pkg, "package_type").equals("LOCAL");
        double rate = Util.num(pkg, "p_extra_km_rate");
        double minKm;
        double chargeable;
        double estimate;
        double allowance = 0;
        String minHr = Util.s(pkg, "p_min_hr");
        if (local) {
            minKm = Util.num(pkg, "p_min_km");
            km = minKm;
            chargeable = minKm;
            estimate = Util.num(pkg, "price");
            days = 1;
        } else if (type.equals("ONEWAY")) {
            minKm = Util.num(pkg, "p_min_km");
            chargeable = Math.max(km, minKm);
            estimate = chargeable * rate;
            minHr = Util.fmt(hours);
            days = 1;
        } else {
            minKm = Util.num(pkg, "p_min_km") * days;
            chargeable = Math.max(km, minKm);
            estimate = chargeable * rate;
            allowance = Util.num(pkg, "driver_allowance_per_day") * days;
        }
        boolean night = isNight(store, pickup);
        double nightCharge = night ? Util.num(pkg, "night_charge") : 0;
        double discount = Util.num(pkg, "discount");
        double sub = estimate + allowance + nightCharge - discount;
        double taxPercent = Util.num(store.settings(), "tax_percentage");
        double tax = Math.round(sub * taxPercent) / 100.0;
        double total = sub + tax;
        double advance = Math.round(total * Util.num(pkg, "advance_percent") / 100);

        JsonObject o = new JsonObject();
        o.addProperty("p_id", Util.s(pkg, "id"));
        o.addProperty("category_name", Util.s(cat, "category_name"));
        o.addProperty("vehicle_name", Util.s(cat, "vehicle_name"));
        o.addProperty("no_of_seats", Util.s(cat, "no_of_seats"));
        o.addProperty("v_profile_pic_path", s.baseUrl() + Util.s(cat, "picture"));
        o.addProperty("p_min_km", Util.fmt(minKm));
        o.addProperty("p_min_hr", minHr);
        o.addProperty("p_extra_km_rate", Util.s(pkg, "p_extra_km_rate"));
        o.addProperty("p_extra_hr_rate", Util.s(pkg, "p_extra_hr_rate"));
        o.addProperty("p_driver_allowance", Util.fmt(allowance));
        o.addProperty("driver_allowance_per_day", Util.s(pkg, "driver_allowance_per_day"));
        o.addProperty("total_days", String.valueOf(days));
        o.addProperty("total_distance_km", Util.fmt(km));
        o.addProperty("chargeable_km", Util.fmt(chargeable));
        o.addProperty("estimate_fare_rate", Util.fmt(estimate));
        o.addProperty("discount", Util.fmt(discount));
        o.addProperty("night_charge", Util.fmt(nightCharge));
        o.addProperty("night_charge_status", night ? "1" : "0");
        o.addProperty("final_tax", "Rs. " + Util.fmt(tax) + " (" + Util.s(store.settings(), "tax_name") + " "
                + Util.s(store.settings(), "tax_percentage") + "%)");
        o.addProperty("total_estimated_rate", Util.fmt(total));
        o.addProperty("total_advance_rate", Util.fmt(advance));
        o.addProperty("total_time", "");
        o.addProperty("valid_from_time", "");
        o.addProperty("valid_to_time", "");
        return o;
    }

    /** The package search answer (VoPackageResponse) around a list of items. */
    static JsonObject response(Store store, List<JsonObject> items) {
        JsonObject o = Util.ok(items.isEmpty() ? "No Packages Found" : "");
        o.addProperty("error", "0");
        o.addProperty("total", String.valueOf(items.size()));
        JsonObject terms = store.data().getAsJsonObject("terms");
        for (String k : new String[]{"pakageterms", "termsandcondition", "privacypolicy", "cancellationterms"}) {
            o.addProperty(k, Util.s(terms, k));
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject i : items) list.add(i);
        o.add("package_list", list);
        return o;
    }
}
