// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Roundtrip_booking/...: round-trip packages (sub type 3: there and back, driver allowance per day) and booking. */
final class RoundtripBooking {
    private RoundtripBooking() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.api("Roundtrip_booking/get_package_data", r -> {
            JsonObject route = Fares.route(store, r.p("from_city"), r.p("b_to_city"));
            if (route == null) return Util.failed("Sorry, we do not serve this route yet");
            LocalDate from = Util.date(r.p("from_date"));
            LocalDate to = Util.date(r.p("to_date"));
            if (from == null || to == null || to.isBefore(from)) return Util.failed("Invalid travel dates");
            LocalTime time = Util.time(r.p("start_time"));
            if (time == null) return Util.failed("Invalid pickup time");
            int days = (int) ChronoUnit.DAYS.between(from, to) + 1;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pkg : Fares.packages(store, "3")) {
                items.add(Fares.item(s, pkg, 2 * Util.num(route, "km"), 2 * Util.num(route, "hours"), days, time));
            }
            return Fares.response(store, items);
        });
        s.api("Roundtrip_booking/confirm_outstation_booking", r -> {
            JsonObject pkg = BookingManagement.pkg(store, r.p("package_id"), "3");
            if (pkg == null) return Util.failed("Package not found");
            String from = r.p("b_from_city");
            JsonObject city = cityByName(store, r.p("b_to_city"));
            if (city == null) return Util.failed("Unknown destination city");
            String to = Util.s(city, "id");
            JsonObject route = Fares.route(store, from, to);
            if (route == null) return Util.failed("Sorry, we do not serve this route yet");
            LocalDate fromDate = Util.date(r.p("b_from_date"));
            LocalDate toDate = Util.date(r.p("b_to_date"));
            if (fromDate == null || toDate == null || toDate.isBefore(fromDate)) return Util.failed("Invalid travel dates");
            LocalTime time = Util.time(r.p("b_from_time"));
            if (time == null) return Util.failed("Invalid pickup time");
            int days = (int) ChronoUnit.DAYS.between(fromDate, toDate) + 1;
            JsonObject item = Fares.item(s, pkg, 2 * Util.num(route, "km"), 2 * Util.num(route, "hours"), days, time);
            return BookingManagement.create(store, r, pkg, item, from, to,
                    BookingManagement.cityName(store, from) + " - " + Util.s(city, "c_name") + " - "
                            + BookingManagement.cityName(store, from), fromDate, time, toDate);
        });
    }

    /** The city named by the first part of "Name,State,India" (the app sends no id here). */
    static JsonObject cityByName(Store store, String text) {
        if (Util.empty(text)) return null;
        String name = text.split(",")[0].trim();
        for (JsonElement e : store.table("cities")) {
            if (Util.s(e.getAsJsonObject(), "c_name").equalsIgnoreCase(name)) return e.getAsJsonObject();
        }
        return null;
    }
}
