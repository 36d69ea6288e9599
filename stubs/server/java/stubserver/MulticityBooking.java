// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Multicity_booking/...: multicity packages (sub type 4: from, every stop, back home, summed legs) and booking. */
final class MulticityBooking {
    private MulticityBooking() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.api("Multicity_booking/get_package_data", r -> {
            Trip trip = trip(store, r.p("from_city"), r.p("b_to_city"), r.p("from_date"), r.p("to_date"), r.p("from_time"));
            if (trip.error != null) return Util.failed(trip.error);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pkg : Fares.packages(store, "4")) {
                items.add(Fares.item(s, pkg, trip.km, trip.hours, trip.days, trip.time));
            }
            return Fares.response(store, items);
        });
        s.api("Multicity_booking/confirm_multicity_booking", r -> {
            JsonObject pkg = BookingManagement.pkg(store, r.p("package_id"), "4");
            if (pkg == null) return Util.failed("Package not found");
            Trip trip = trip(store, r.p("b_from_city"), r.p("b_to_city"), r.p("b_from_date"), r.p("b_to_date"), r.p("b_from_time"));
            if (trip.error != null) return Util.failed(trip.error);
            JsonObject item = Fares.item(s, pkg, trip.km, trip.hours, trip.days, trip.time);
            return BookingManagement.create(store, r, pkg, item, r.p("b_from_city"), String.join(",", trip.stops), trip.route,
                    trip.from, trip.time, trip.to);
        });
    }

    /** A multicity trip: the stops (ids, or names as the unused confirm screen sends them), summed legs, days. */
    static final class Trip {
        String error;
        List<String> stops = new ArrayList<>();
        String route;
        double km;
        double hours;
        int days;
        LocalDate from;
        LocalDate to;
        LocalTime time;
    }

    static Trip trip(Store store, String fromCity, String stopsText, String fromDate, String toDate, String fromTime) {
        Trip t = new Trip();
        if (store.find("cities", "id", fromCity) == null) {
            t.error = "Please select the departure city";
            return t;
        }
        StringBuilder route = new StringBuilder(BookingManagement.cityName(store, fromCity));
        String prev = fromCity;
        for (String part : (stopsText == null ? "" : stopsText).split(",")) {
            if (part.trim().isEmpty()) continue;
            JsonObject city = store.find("cities", "id", part.trim());
            if (city == null) city = RoundtripBooking.cityByName(store, part);
            if (city == null) {
                t.error = "Unknown city " + part.trim();
                return t;
            }
            String id = Util.s(city, "id");
            if (!id.equals(prev)) {
                JsonObject leg = Fares.route(store, prev, id);
                if (leg == null) {
                    t.error = "Sorry, we do not serve this route yet";
                    return t;
                }
                t.km += Util.num(leg, "km");
                t.hours += Util.num(leg, "hours");
            }
            t.stops.add(id);
            route.append(" - ").append(Util.s(city, "c_name"));
            prev = id;
        }
        if (t.stops.isEmpty()) {
            t.error = "Please select the destination cities";
            return t;
        }
        if (!prev.equals(fromCity)) {
            JsonObject back = Fares.route(store, prev, fromCity);
            if (back == null) {
                t.error = "Sorry, we do not serve this route yet";
                return t;
            }
            t.km += Util.num(back, "km");
            t.hours += Util.num(back, "hours");
            route.append(" - ").append(BookingManagement.cityName(store, fromCity));
        }
        t.route = route.toString();
        t.from = Util.date(fromDate);
        t.to = Util.date(toDate);
        t.time = Util.time(fromTime);
        if (t.from == null || (!Util.empty(toDate) && (t.to == null || t.to.isBefore(t.from)))) t.error = "Invalid travel dates";
        else if (t.time == null) t.error = "Invalid pickup time";
        t.days = t.to == null ? 1 : (int) ChronoUnit.DAYS.between(t.from, t.to) + 1;
        return t;
    }
}
