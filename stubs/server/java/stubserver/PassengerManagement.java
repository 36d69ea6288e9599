// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Passenger_management/...: register, login, password reset, details, profile edits, states.
 * Profile requests (no caller in the app yet) use passenger_id plus the passenger_details key names;
 * PassengerChangePassword takes old_password and new_password; the picture goes in part/field p_profile
 * (multipart: the file; form: the image as Base64 text) and is served under uploads/passenger_profile/.
 */
final class PassengerManagement {
    private static final String[] EDITABLE = {"p_f_name", "p_l_name", "p_full_name", "p_email_id", "p_contact",
            "p_contact_2", "p_gender", "p_address", "p_area", "p_city", "p_state", "p_gst_number"};

    private PassengerManagement() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.api("Passenger_management/PassengerRegister", r -> {
            String first = trim(r.p("first_name"));
            String last = trim(r.p("last_name"));
            String email = trim(r.p("email_id"));
            String contact = trim(r.p("contact_no"));
            String password = r.p("password");
            if (first.isEmpty() || email.isEmpty() || contact.isEmpty() || Util.empty(password)) {
                return Util.failed("Please fill in all the fields");
            }
            if (!email.contains("@")) return Util.failed("Please enter a valid email address");
            if (!contact.matches("[0-9]{10}")) return Util.failed("Please enter a valid 10 digit mobile number");
            JsonObject p = new JsonObject();
            synchronized (store) {
                if (byUsername(store, email) != null) return Util.failed("This email address is already registered");
                if (byUsername(store, contact) != null) return Util.failed("This mobile number is already registered");
                String id = store.nextId("passengers");
                p.addProperty("id", id);
                p.addProperty("p_id", String.format("PAS%04d", Long.parseLong(id)));
                store.table("passengers").add(p);
            }
            String now = Util.now();
            p.addProperty("p_type", "1");
            p.addProperty("p_full_name", (first + " " + last).trim());
            p.addProperty("p_f_name", first);
            p.addProperty("p_l_name", last);
            p.addProperty("p_email_id", email);
            p.addProperty("p_contact", contact);
            for (String k : new String[]{"p_contact_2", "p_gender", "p_address", "p_area", "p_city", "p_state", "p_gst_number", "p_profile"}) {
                p.addProperty(k, "");
            }
            p.addProperty("p_status", "1");
            p.addProperty("p_joining_date_time", now);
            p.addProperty("p_created_by", "0");
            p.addProperty("p_updated_by", "0");
            p.addProperty("p_updated_date_time", now);
            p.addProperty("p_password", password);
            return answer(s, "Registration successful", p);
        });
        s.api("Passenger_management/PassengerLogin", r -> {
            JsonObject p = byUsername(store, trim(r.p("username")));
            if (p == null || !Util.s(p, "p_password").equals(r.p("password"))) return Util.failed("Invalid username or password");
            return answer(s, "Login successful", p);
        });
        s.api("Passenger_management/ForgetPassword", r -> {
            JsonObject p = byUsername(store, trim(r.p("username")));
            if (p == null) return Util.failed("No account found for " + trim(r.p("username")));
            return Util.ok("Password reset instructions have been sent to " + Util.s(p, "p_email_id"));
        });
        s.api("Passenger_management/PassengerDetails", r -> {
            JsonObject p = store.find("passengers", "id", r.p("passenger_id"));
            if (p == null) return Util.failed("Passenger not found");
            return answer(s, "", p);
        });
        s.api("Passenger_management/PassengerChangePassword", r -> {
            JsonObject p = store.find("passengers", "id", r.p("passenger_id"));
            if (p == null) return Util.failed("Passenger not found");
            if (!Util.s(p, "p_password").equals(r.p("old_password"))) return Util.failed("The old password is wrong");
            if (Util.empty(r.p("new_password"))) return Util.failed("Please enter the new password");
            p.addProperty("p_password", r.p("new_password"));
            touch(p);
            return answer(s, "Password changed", p);
        });
        s.api("Passenger_management/PassengerEdit", r -> {
            JsonObject p = store.find("passengers", "id", r.p("passenger_id"));
            if (p == null) return Util.failed("Passenger not found");
            String email = r.p("p_email_id");
            String contact = r.p("p_contact");
            if (email != null && (!email.contains("@") || other(store, email, p))) return Util.failed("Please enter a valid email address");
            if (contact != null && (!contact.trim().matches("[0-9]{10}") || other(store, contact, p))) {
                return Util.failed("Please enter a valid 10 digit mobile number");
            }
            for (String k : EDITABLE) {
                if (r.p(k) != null) p.addProperty(k, r.p(k).trim());
            }
            if (r.p("p_full_name") == null && (r.p("p_f_name") != null || r.p("p_l_name") != null)) {
                p.addProperty("p_full_name", (Util.s(p, "p_f_name") + " " + Util.s(p, "p_l_name")).trim());
            }
            touch(p);
            return answer(s, "Profile updated", p);
        });
        s.api("Passenger_management/PassengerEditProfile", r -> {
            JsonObject p = store.find("passengers", "id", r.p("passenger_id"));
            if (p == null) return Util.failed("Passenger not found");
            byte[] image = r.file("p_profile");
            String original = r.fileName("p_profile");
            if (image == null && !Util.empty(r.p("p_profile"))) {
                try {
                    image = Base64.getMimeDecoder().decode(r.p("p_profile"));
                } catch (IllegalArgumentException e) {
                    return Util.failed("The picture is not valid Base64 text");
                }
            }
            if (image == null || image.length == 0) return Util.failed("Please choose a picture");
            String ext = original != null && original.lastIndexOf('.') > 0
                    ? original.substring(original.lastIndexOf('.')).toLowerCase() : image[0] == (byte) 0x89 ? ".png" : ".jpg";
            String name = "p" + Util.s(p, "id") + "_" + System.currentTimeMillis() + ext;
            byte[] bytes = image;
            s.page("uploads/passenger_profile/" + name, req -> bytes);
            p.addProperty("p_profile", name);
            touch(p);
            return answer(s, "Profile picture updated", p);
        });
        s.api("Passenger_management/StateList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("states")) list.add(e.deepCopy());
            JsonObject o = Util.ok("");
            o.add("state_list", list);
            return o;
        });
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** The passenger whose email (any case) or mobile is username, or null. */
    static JsonObject byUsername(Store store, String username) {
        if (Util.empty(username)) return null;
        for (JsonElement e : store.table("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (Util.s(p, "p_email_id").equalsIgnoreCase(username) || Util.s(p, "p_contact").equals(username)) return p;
        }
        return null;
    }

    private static boolean other(Store store, String username, JsonObject self) {
        JsonObject p = byUsername(store, username.trim());
        return p != null && p != self;
    }

    private static void touch(JsonObject p) {
        p.addProperty("p_updated_by", Util.s(p, "id"));
        p.addProperty("p_updated_date_time", Util.now());
    }

    /** VoRegister: success, message and passenger_details (without the password). */
    private static JsonObject answer(BookingServer s, String message, JsonObject p) {
        JsonObject d = p.deepCopy();
        d.remove("p_password");
        d.addProperty("p_profile_path", Util.empty(Util.s(p, "p_profile")) ? ""
                : s.baseUrl() + "uploads/passenger_profile/" + Util.s(p, "p_profile"));
        JsonObject o = Util.ok(message);
        o.add("passenger_details", d);
        return o;
    }
}
