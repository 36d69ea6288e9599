// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Complain_management: a passenger's complaint about a booking, and the list of them (server-api.md 2.28, 2.29, 5.3). */
final class ComplainManagement {
    private ComplainManagement() {
    }

    static void register(BookingServer s) {
        Store store = s.store();

        s.api("Complain_management/SendComplain", req -> {
            JsonObject b = store.find("bookings", "id", req.p("booking_id"));
            if (b == null || !Util.s(b, "b_p_id").equals(req.p("passenger_id"))) return Util.failed("Booking not found.");
            if (Util.empty(req.p("complain_msg"))) return Util.failed("Please enter your complaint.");
            JsonObject c = new JsonObject();
            synchronized (store) {
                c.addProperty("id", store.nextId("complaints"));
                c.addProperty("booking_id", Util.s(b, "id"));
                c.addProperty("passenger_id", req.p("passenger_id"));
                c.addProperty("complain_msg", req.p("complain_msg"));
                c.addProperty("complain_datetime", Util.now());
                store.table("complaints").add(c);
            }
            b.addProperty("b_complain_msg", Util.s(c, "complain_msg"));
            b.addProperty("b_complain_datetime", Util.s(c, "complain_datetime"));
            return Util.ok("Your complaint has been sent.");
        });

        s.api("Complain_management/PassengerComplainList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("complaints")) {
                JsonObject c = e.getAsJsonObject();
                if (!Util.s(c, "passenger_id").equals(req.p("passenger_id"))) continue;
                JsonObject b = store.find("bookings", "id", Util.s(c, "booking_id"));
                if (b == null) continue;
                JsonObject row = BookingManagement.row(store, b);
                row.addProperty("b_complain_msg", Util.s(c, "complain_msg"));
                row.addProperty("b_complain_datetime", Util.s(c, "complain_datetime"));
                list.add(row);
            }
            JsonObject o = Util.ok(list.size() == 0 ? "No complaints found." : "");
            o.add("complain_list", list);
            return o;
        });
    }
}
