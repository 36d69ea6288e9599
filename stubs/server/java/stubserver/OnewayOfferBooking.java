// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Oneway_offer_booking/get_available_package: the offers stored for a route and date (server-api.md 2.12). */
final class OnewayOfferBooking {
    private OnewayOfferBooking() {
    }

    static void register(BookingServer s) {
        Store store = s.store();

        s.api("Oneway_offer_booking/get_available_package", req -> {
            String from = req.p("from_city");
            String to = req.p("b_to_city_id");
            if (store.find("cities", "id", from) == null || store.find("cities", "id", to) == null) {
                return Util.failed("Please select the cities.");
            }
            LocalDate date = Util.date(req.p("from_date"));
            if (date == null) return Util.failed("Please select the journey date.");
            JsonObject route = Fares.route(store, from, to);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.table("oneway_offers")) {
                JsonObject offer = e.getAsJsonObject();
                if (!Util.s(offer, "from_city").equals(from) || !Util.s(offer, "to_city").equals(to)) continue;
                if (date.isBefore(Util.date(Util.s(offer, "valid_from_date")))
                        || date.isAfter(Util.date(Util.s(offer, "valid_to_date")))) continue;
                items.add(item(s, offer, Util.s(route, "km")));
            }
            return Fares.response(store, items);
        });
    }

    /** One package item (VoPackageDataItems) of an offer; every field the app copies on is non-null. */
    private static JsonObject item(BookingServer s, JsonObject offer, String km) {
        JsonObject cat = s.store().find("vehicle_categories", "id", Util.s(offer, "category_id"));
        JsonObject o = new JsonObject();
        o.addProperty("p_id", Util.s(offer, "id"));
        o.addProperty("category_name", Util.s(cat, "category_name"));
        o.addProperty("vehicle_name", Util.s(cat, "vehicle_name"));
        o.addProperty("no_of_seats", Util.s(cat, "no_of_seats"));
        o.addProperty("v_profile_pic_path", s.baseUrl() + Util.s(cat, "picture"));
        o.addProperty("p_min_km", km);
        o.addProperty("p_min_hr", Util.s(offer, "total_time"));
        o.addProperty("p_extra_km_rate", Util.s(offer, "rate_per_km"));
        o.addProperty("p_extra_hr_rate", Util.s(offer, "rate_per_hour"));
        o.addProperty("p_driver_allowance", "0");
        o.addProperty("driver_allowance_per_day", "0");
        o.addProperty("total_days", "1");
        o.addProperty("total_distance_km", km);
        o.addProperty("chargeable_km", km);
        o.addProperty("estimate_fare_rate", Util.s(offer, "price"));
        o.addProperty("discount", "0");
        o.addProperty("night_charge", "0");
        o.addProperty("night_charge_status", "0");
        o.addProperty("final_tax", "Included in the offer price");
        o.addProperty("total_estimated_rate", Util.s(offer, "price"));
        o.addProperty("total_advance_rate", "0");
        o.addProperty("total_time", Util.s(offer, "total_time"));
        o.addProperty("valid_from_time", Util.s(offer, "valid_from_time"));
        o.addProperty("valid_to_time", Util.s(offer, "valid_to_time"));
        return o;
    }
}
