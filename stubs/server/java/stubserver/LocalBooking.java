// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** Local_booking/...: hour/km bundles (sub types 5, 6, 7) within the city, and booking. */
final class LocalBooking {
    private LocalBooking() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.api("Local_booking/get_package_data", r -> {
            if (store.find("cities", "id", r.p("from_city")) == null) return Util.failed("Please select the city");
            if (Util.empty(r.p("sub_type_id"))) return Util.failed("Please select a package");
            if (Util.date(r.p("from_date")) == null) return Util.failed("Invalid pickup date");
            LocalTime time = Util.time(r.p("from_time"));
            if (time == null) return Util.failed("Invalid pickup time");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pkg : Fares.packages(store, r.p("sub_type_id"))) {
                if (Util.s(pkg, "package_type").equals("LOCAL")) items.add(Fares.item(s, pkg, 0, 0, 1, time));
            }
            return Fares.response(store, items);
        });
        s.api("Local_booking/confirm_local_booking", r -> {
            JsonObject pkg = store.find("packages", "id", r.p("package_id"));
            if (pkg == null || !Util.s(pkg, "package_type").equals("LOCAL")) return Util.failed("Package not found");
            String city = r.p("b_from_city");
            if (store.find("cities", "id", city) == null) return Util.failed("Please select the city");
            LocalDate date = Util.date(r.p("b_from_date"));
            if (date == null) return Util.failed("Invalid pickup date");
            LocalTime time = Util.time(r.p("b_from_time"));
            if (time == null) return Util.failed("Invalid pickup time");
            JsonObject item = Fares.item(s, pkg, 0, 0, 1, time);
            return BookingManagement.create(store, r, pkg, item, city, "", BookingManagement.cityName(store, city) + " (Local)",
                    date, time, null);
        });
    }
}
