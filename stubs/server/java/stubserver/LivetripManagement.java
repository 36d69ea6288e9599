// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

/** Livetrip_management: live-trip status, categories, fare, store, list and cancel (server-api.md 2.30-2.35, 5.2). */
final class LivetripManagement {
    private LivetripManagement() {
    }

    static void register(BookingServer s) {
        Store store = s.store();

        s.api("Livetrip_management/check_trip_status", req -> {
            JsonObject passenger = store.find("passengers", "id", req.p("passenger_id"));
            JsonObject o;
            if (passenger == null) {
                o = Util.failed("Passenger not found.");
            } else if (!Util.s(passenger, "p_status").equals("1")) {
                o = Util.failed("Live trips are not available for an inactive account.");
            } else if (!Util.empty(Util.s(store.settings(), "livetrip_unavailable_msg"))) {
                // setting livetrip_unavailable_msg (absent in the seed): live trips closed, with this message
                o = Util.failed(Util.s(store.settings(), "livetrip_unavailable_msg"));
            } else {
                o = Util.ok("Live trips are available.");
            }
            JsonObject stop = store.settings().getAsJsonObject("stop_booking").deepCopy();
            stop.addProperty("sb_alert_image", s.baseUrl() + Util.s(stop, "sb_alert_image"));
            o.add("stop_booking", stop);
            return o;
        });

        s.api("Livetrip_management/get_vehicle_cat", req -> {
            JsonObject cats = new JsonObject();
            int n = 0;
            for (JsonElement e : store.table("livetrip_categories")) {
                String id = Util.s(e.getAsJsonObject(), "category_id");
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("category_name", Util.s(store.find("vehicle_categories", "id", id), "category_name"));
                cats.add(String.valueOf(++n), c);
            }
            JsonObject o = Util.ok("");
            o.addProperty("total", n);
            o.add("vehicle_categories", cats);
            return o;
        });

        s.api("Livetrip_management/fare_details", req -> {
            JsonObject cat = store.find("livetrip_categories", "category_id", req.p("vehicle_category_id"));
            if (cat == null) return Util.failed("Please select a vehicle category.");
            if (store.find("cities", "id", req.p("from_city")) == null || store.find("cities", "id", req.p("to_city")) == null) {
                return Util.failed("Please select the cities.");
            }
            LocalDateTime pickup = dateTime(req.p("pickupdate"), req.p("pickuptime"));
            LocalDateTime drop = dateTime(req.p("dropdate"), req.p("droptime"));
            if (pickup == null || drop == null) return Util.failed("Please select the pickup and drop date and time.");
            if (!drop.isAfter(pickup)) return Util.failed("Drop time must be after the pickup time.");
            long minutes = Duration.between(pickup, drop).toMinutes();
            long hours = (minutes + 59) / 60;
            long days = Math.max(1, (hours + 23) / 24);
            JsonObject o = Util.ok("");
            o.addProperty("estimated_package", Util.fmt(Util.num(cat, "rate_per_day") * days));
            o.addProperty("km_limit", Util.fmt(Util.num(cat, "km_limit_per_day") * days));
            o.addProperty("estimated_time", String.valueOf(hours));
            o.addProperty("rate_per_km", Util.s(cat, "rate_per_km"));
            o.addProperty("rate_per_hour", Util.s(cat, "rate_per_hour"));
            return o;
        });

        s.api("Livetrip_management/store_livetrip", req -> {
            if (store.find("passengers", "id", req.p("passenger_id")) == null) return Util.failed("Passenger not found.");
            if (store.find("livetrip_categories", "category_id", req.p("vehicle_category_id")) == null) {
                return Util.failed("Please select a vehicle category.");
            }
            if (store.find("cities", "id", req.p("from_city")) == null || store.find("cities", "id", req.p("to_city")) == null) {
                return Util.failed("Please select the cities.");
            }
            LocalDateTime pickup = dateTime(req.p("pickupdate"), req.p("pickuptime"));
            LocalDateTime drop = dateTime(req.p("dropdate"), req.p("droptime"));
            if (pickup == null || drop == null) return Util.failed("Please select the pickup and drop date and time.");
            JsonObject trip = new JsonObject();
            synchronized (store) {
                String id = store.nextId("livetrips");
                trip.addProperty("id", id);
                trip.addProperty("ref_id", String.format("LT%04d", Long.parseLong(id)));
                trip.addProperty("passenger_id", req.p("passenger_id"));
                trip.addProperty("package_sub_type_id", nz(req.p("package_sub_type_id")));
                trip.addProperty("vehicle_category_id", req.p("vehicle_category_id"));
                trip.addProperty("from_city", req.p("from_city"));
                trip.addProperty("to_city", req.p("to_city"));
                trip.addProperty("pickupdate", pickup.toLocalDate().format(Util.DATE));
                trip.addProperty("pickuptime", pickup.toLocalTime().format(Util.TIME));
                trip.addProperty("dropdate", drop.toLocalDate().format(Util.DATE));
                trip.addProperty("droptime", drop.toLocalTime().format(Util.TIME));
                trip.addProperty("package_rate", nz(req.p("package_rate")));
                trip.addProperty("km_limit", nz(req.p("km_limit")));
                trip.addProperty("km_rate", nz(req.p("km_rate")));
                trip.addProperty("hour_rate", nz(req.p("hour_rate")));
                trip.addProperty("notes", nz(req.p("notes")));
                trip.addProperty("status", "0");
                trip.add("v_name", JsonNull.INSTANCE);
                trip.addProperty("created", Util.now());
                store.table("livetrips").add(trip);
            }
            return Util.ok("Trip created successfully.");
        });

        s.api("Livetrip_management/trip_list", req -> {
            String passenger = nz(req.p("passenger_id"));
            JsonObject list = new JsonObject();
            int n = 0;
            for (JsonElement e : store.table("livetrips")) {
                JsonObject t = e.getAsJsonObject();
                if (!Util.s(t, "passenger_id").equals(passenger)) continue;
                JsonObject i = new JsonObject();
                i.addProperty("LT_id", Util.s(t, "id"));
                i.addProperty("LT_ref_id", Util.s(t, "ref_id"));
                i.addProperty("from_city", Util.s(store.find("cities", "id", Util.s(t, "from_city")), "c_name"));
                i.addProperty("to_city", Util.s(store.find("cities", "id", Util.s(t, "to_city")), "c_name"));
                i.addProperty("package_sub_type", subTypeName(store, Util.s(t, "package_sub_type_id")));
                i.addProperty("category_name",
                        Util.s(store.find("vehicle_categories", "id", Util.s(t, "vehicle_category_id")), "category_name"));
                i.add("v_name", t.has("v_name") ? t.get("v_name") : JsonNull.INSTANCE);
                i.addProperty("LT_created_date", Util.s(t, "created"));
                i.addProperty("LT_status", Util.s(t, "status"));
                i.addProperty("LT_km_limit", Util.s(t, "km_limit"));
                i.addProperty("LT_ext_km_rate", Util.s(t, "km_rate"));
                i.addProperty("LT_ext_hr_rate", Util.s(t, "hour_rate"));
                i.addProperty("LT_package_rate", Util.s(t, "package_rate"));
                i.addProperty("LT_notes", Util.s(t, "notes"));
                i.addProperty("LT_pikup_date", Util.s(t, "pickupdate"));
                i.addProperty("LT_pikup_time", Util.s(t, "pickuptime"));
                i.addProperty("LT_drop_date", Util.s(t, "dropdate"));
                i.addProperty("LT_drop_time", Util.s(t, "droptime"));
                list.add(String.valueOf(++n), i);
            }
            JsonObject o = Util.ok(n == 0 ? "No trips found." : "");
            o.add("triplist", list);
            return o;
        });

        s.api("Livetrip_management/delete_livetrip", req -> {
            JsonObject trip = store.find("livetrips", "id", req.p("trip_id"));
            if (trip == null) return Util.failed("Trip not found.");
            trip.addProperty("status", "2");
            return Util.ok("Trip deleted successfully.");
        });
    }

    /** The package sub type's name (as the packages table names it) for its id. */
    private static String subTypeName(Store store, String id) {
        return Util.s(store.find("packages", "sub_type_id", id), "package_sub_type");
    }

    private static LocalDateTime dateTime(String date, String time) {
        LocalDate d = Util.date(date);
        LocalTime t = Util.time(time);
        return d == null || t == null ? null : LocalDateTime.of(d, t);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
