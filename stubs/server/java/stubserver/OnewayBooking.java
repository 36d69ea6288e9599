// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** Oneway_booking/...: destinations, one-way packages (sub type 2) and the one-way booking. */
final class OnewayBooking {
    private OnewayBooking() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.api("Oneway_booking/to_city_list", r -> {
            if (store.find("cities", "id", r.p("from_city")) == null) return Util.failed("Please select the departure city");
            JsonArray to = new JsonArray();
            for (JsonElement e : store.table("cities")) {
                String id = Util.s(e.getAsJsonObject(), "id");
                if (!id.equals(r.p("from_city")) && Fares.route(store, r.p("from_city"), id) != null) to.add(e);
            }
            return BookingManagement.cityList(store, to);
        });
        s.api("Oneway_booking/get_available_package", r -> {
            JsonObject route = Fares.route(store, r.p("from_city"), r.p("to_city"));
            if (route == null) return Util.failed("Sorry, we do not serve this route yet");
            if (Util.date(r.p("from_date")) == null) return Util.failed("Invalid pickup date");
            LocalTime time = Util.time(r.p("from_time"));
            if (time == null) return Util.failed("Invalid pickup time");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pkg : Fares.packages(store, "2")) {
                items.add(Fares.item(s, pkg, Util.num(route, "km"), Util.num(route, "hours"), 1, time));
            }
            return Fares.response(store, items);
        });
        s.api("Oneway_booking/confirm_oneway_booking", r -> {
            JsonObject pkg = BookingManagement.pkg(store, r.p("package_id"), "2");
            if (pkg == null) return Util.failed("Package not found");
            String from = r.p("b_from_city");
            String to = r.p("b_to_city_id");
            JsonObject route = Fares.route(store, from, to);
            if (route == null) return Util.failed("Sorry, we do not serve this route yet");
            LocalDate date = Util.date(r.p("b_from_date"));
            if (date == null) return Util.failed("Invalid pickup date");
            LocalTime time = Util.time(r.p("b_from_time"));
            if (time == null) return Util.failed("Invalid pickup time");
            JsonObject item = Fares.item(s, pkg, Util.num(route, "km"), Util.num(route, "hours"), 1, time);
            return BookingManagement.create(store, r, pkg, item, from, to,
                    BookingManagement.cityName(store, from) + " - " + BookingManagement.cityName(store, to), date, time, null);
        });
    }
}
