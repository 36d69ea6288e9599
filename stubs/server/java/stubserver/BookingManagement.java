// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Booking_management/...: cities, payment types, slider, the passenger's bookings, invoices, cancel, edit, enquiry. */
final class BookingManagement {
    /** Every key of a booking row as booking_list gives it back (VoBookingListItems). */
    static final String[] KEYS = {"id", "b_id", "b_p_id", "b_p_name", "b_p_contact", "b_p_email_id", "b_type", "b_status",
            "isrequest", "b_source_status", "package_type", "package_sub_type", "b_package_id", "b_pk_id", "b_pk_rate",
            "b_pk_rate_per_km", "b_pk_rate_per_hour", "b_pk_min_hour", "b_pk_driver_allowance", "b_pk_night_charge",
            "b_pk_discount", "b_pk_discount_type", "minimum_km", "b_from_city", "b_to_city", "c_name", "b_route",
            "b_from_date", "b_from_time", "b_to_date", "b_booking_date_time", "b_pickup_point", "b_drop_point", "b_remarks",
            "b_self_travel_status", "b_night_charge_status", "b_drop_night_charge", "b_drop_night_charge_status",
            "b_ac_non_ac", "b_chargeable_km", "b_estimated_rate", "b_estimated_distance", "b_total_km", "b_total_hour",
            "b_tax_type", "b_payment_type", "payment_name", "b_payment_id", "b_advance", "b_invoice_id", "b_expense_id",
            "b_agent_id", "b_vc_id", "b_vc_category_id", "vehicle_cat", "vehicle_type", "vehicle_category_name",
            "vehicle_detail_name", "description", "b_vehicle_id", "b_vehicle_number", "b_assign_vehicle_id",
            "b_assign_owner_id", "b_assign_driver_id", "b_assign_date_time", "b_cab_assign_by", "b_driver_name",
            "b_driver_contact", "b_rent_card_id", "b_rent_card_status", "b_complete_trip_status", "b_cancel_type",
            "b_cancel_date_time", "b_cancelled_by", "b_cancelled_by_type", "b_cancel_note", "b_complain_msg",
            "b_complain_datetime", "b_oo_valid_from_time", "b_oo_valid_to_time", "b_updated_by", "b_updated_by_type",
            "b_updated_date_time"};

    private BookingManagement() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.api("Booking_management/from_city_list", r -> cityList(store, store.table("cities")));
        s.api("Booking_management/payment_type_list", r -> {
            JsonObject o = Util.ok("");
            o.add("payment_type_list", store.table("payment_types"));
            return o;
        });
        s.api("Booking_management/slider_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("sliders")) {
                JsonObject item = new JsonObject();
                item.addProperty("image_path", s.baseUrl() + Util.s(e.getAsJsonObject(), "image"));
                list.add(item);
            }
            JsonObject o = Util.ok("");
            o.add("slider_list", list);
            return o;
        });
        s.api("Booking_management/booking_list", r -> {
            if (Util.empty(r.p("id"))) return Util.failed("Passenger id missing");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (Util.s(b, "b_p_id").equals(r.p("id"))) list.add(row(store, b));
            }
            JsonObject o = Util.ok(list.size() == 0 ? "No bookings found" : "");
            o.add("booking_list", list);
            return o;
        });
        s.api("Booking_management/booking_details", r -> details(store, r.p("booking_id")));
        s.api("Booking_management/InvoiceMail", r -> {
            JsonObject inv = store.find("invoices", "id", r.p("invoice_id"));
            if (inv == null) return Util.failed("Invoice not found");
            return Util.ok("Invoice sent to " + Util.s(inv, "passenger_email_id"));
        });
        s.api("Booking_management/cancel_booking", r -> cancel(store, r));
        s.api("Booking_management/update_booking", r -> update(store, r));
        s.api("Booking_management/vehicle_category", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("vehicle_categories")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Util.s(e.getAsJsonObject(), "id"));
                item.addProperty("category_name", Util.s(e.getAsJsonObject(), "category_name"));
                list.add(item);
            }
            JsonObject o = Util.ok("");
            o.add("categorylist", list);
            return o;
        });
        s.api("Booking_management/add_booking_enquiry", r -> {
            if (store.find("passengers", "id", r.p("user")) == null) return Util.failed("Please login again");
            if (Util.empty(r.p("from_city")) || Util.empty(r.p("to_city"))) return Util.failed("Please enter both cities");
            JsonObject e = new JsonObject();
            e.addProperty("id", store.nextId("enquiries"));
            for (String k : new String[]{"user", "name", "mobile", "from_city", "to_city", "category_id", "category_name",
                    "plan_date", "plan_time", "open_notes"}) {
                e.addProperty(k, r.p(k) == null ? "" : r.p(k));
            }
            e.addProperty("created_date_time", Util.now());
            store.table("enquiries").add(e);
            return Util.ok("Your enquiry has been sent. We will call you back soon.");
        });
    }

    /** A city list answer (VoFromCity / VoToCity: key from_city_list) of the given city rows. */
    static JsonObject cityList(Store store, Iterable<JsonElement> cities) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cities) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Util.s(e.getAsJsonObject(), "id"));
            c.addProperty("c_name", Util.s(e.getAsJsonObject(), "c_name"));
            list.add(c);
        }
        JsonObject o = Util.ok(list.size() == 0 ? "No cities found" : "");
        o.addProperty("total", String.valueOf(list.size()));
        o.add("from_city_list", list);
        return o;
    }

    /** A stored booking as booking_list gives it back: every key present, plus its invoice_detail if there is one. */
    static JsonObject row(Store store, JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : KEYS) o.addProperty(k, Util.s(b, k));
        JsonObject inv = store.find("invoices", "id", Util.s(b, "b_invoice_id"));
        if (inv != null) o.add("invoice_detail", invoiceDetail(store, inv));
        return o;
    }

    /** The invoice row with its computed tax values, total and balance (server-api.md 6, "invoice"). */
    static JsonObject invoiceDetail(Store store, JsonObject inv) {
        JsonObject d = inv.deepCopy();
        JsonObject data = invoiceData(inv);
        double base = Util.num(data, "total_base_fare_value");
        StringBuilder taxes = new StringBuilder();
        double taxSum = 0;
        for (String p : Util.s(inv, "tax_percentage").split(",")) {
            if (p.trim().isEmpty()) continue;
            double t = Math.round(base * Util.num(p)) / 100.0;
            taxSum += t;
            if (taxes.length() > 0) taxes.append(",");
            taxes.append(Util.fmt(t));
        }
        double grand = base + Util.num(data, "total_other_charage_value") + taxSum;
        d.addProperty("tax_value", taxes.toString());
        d.addProperty("total_amount", Util.fmt(grand));
        d.addProperty("balance", Util.fmt(grand - Util.num(inv, "advance_pay") - Util.num(inv, "paid_amount")
                - Util.num(inv, "extra_discount")));
        return d;
    }

    /** invoice_data of booking_details: the charge lines of an invoice. */
    static JsonObject invoiceData(JsonObject inv) {
        double minKm = Util.num(inv, "min_km");
        double rateKm = Util.num(inv, "rate_per_km");
        double extraKm = Math.max(0, Util.num(inv, "extra_km") - minKm * Math.max(1, Util.num(inv, "total_days")));
        double minValue = minKm * Math.max(1, Util.num(inv, "total_days")) * rateKm;
        double extraKmValue = extraKm * rateKm;
        double extraHourValue = Util.num(inv, "extra_hr") * Util.num(inv, "rate_per_hr");
        double allowance = Util.num(inv, "driver_allowance");
        double night = Util.num(inv, "night_charge") + Util.num(inv, "drop_night_charge");
        double other = Util.num(inv, "other_charge");
        double discount = Util.num(inv, "discount");
        double base = minValue + extraKmValue + extraHourValue + allowance + night + other - discount;
        double toll = Util.num(inv, "toll_charge");
        double parking = Util.num(inv, "parking_charge");
        double border = Util.num(inv, "border_tax");
        JsonObject d = new JsonObject();
        d.addProperty("minimum_km_name", "Minimum " + Util.fmt(minKm * Math.max(1, Util.num(inv, "total_days"))) + " Km @ Rs."
                + Util.fmt(rateKm));
        d.addProperty("minimum_km_value", Util.fmt(minValue));
        d.addProperty("extra_km_name", "Extra " + Util.fmt(extraKm) + " Km @ Rs." + Util.fmt(rateKm));
        d.addProperty("extra_km_value", Util.fmt(extraKmValue));
        d.addProperty("extra_hour_name", "Extra " + Util.s(inv, "extra_hr") + " Hr @ Rs." + Util.s(inv, "rate_per_hr"));
        d.addProperty("extra_hour_value", Util.fmt(extraHourValue));
        d.addProperty("driver_allowance_value", Util.fmt(allowance));
        d.addProperty("night_charge_value", Util.fmt(night));
        d.addProperty("other_charge_value", Util.fmt(other));
        d.addProperty("discount_value", Util.fmt(discount));
        d.addProperty("total_base_fare_value", Util.fmt(base));
        d.addProperty("toll_charge_value", Util.fmt(toll));
        d.addProperty("parking_charge_value", Util.fmt(parking));
        d.addProperty("border_tax_value", Util.fmt(border));
        d.addProperty("total_other_charage_value", Util.fmt(toll + parking + border));
        return d;
    }

    private static Object details(Store store, String bookingId) {
        JsonObject b = store.find("bookings", "id", bookingId);
        if (b == null) return Util.failed("Booking not found");
        JsonObject inv = store.find("invoices", "id", Util.s(b, "b_invoice_id"));
        if (inv == null) return Util.failed("No invoice for this booking yet");
        JsonObject p = store.find("passengers", "id", Util.s(b, "b_p_id"));
        JsonObject detail = invoiceDetail(store, inv);
        LocalDateTime created = LocalDateTime.parse(Util.s(inv, "invoice_created_date_time"), Util.DATE_TIME);
        detail.addProperty("invoice_created_date_time",
                created.format(DateTimeFormatter.ofPattern("dd MMM yyyy h:mm a", Locale.ENGLISH)));
        JsonObject data = invoiceData(inv);
        data.addProperty("grand_total", Util.s(detail, "total_amount"));
        JsonObject card = store.find("rent_cards", "id", Util.s(b, "b_rent_card_id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("r_start_date", Util.s(b, "b_from_date"));
            card.addProperty("r_start_time", Util.s(b, "b_from_time"));
            card.addProperty("r_return_date", "0000-00-00");
            card.addProperty("r_return_time", "00:00:00");
        }
        JsonObject d = new JsonObject();
        d.addProperty("passenger_name", Util.s(inv, "passenger_name"));
        d.addProperty("gst_no", Util.s(p, "p_gst_number"));
        d.addProperty("passenger_contact", Util.s(inv, "passenger_contact"));
        d.addProperty("b_p_name", Util.s(b, "b_p_name"));
        d.addProperty("b_p_contact", Util.s(b, "b_p_contact"));
        d.addProperty("vehicle_type", Util.s(inv, "vehicle_type"));
        d.add("invoice_detail", detail);
        d.add("invoice_data", data);
        d.add("rent_card", card);
        JsonObject o = Util.ok("");
        o.add("booking_details", d);
        return o;
    }

    /** Whether the passenger may still change or cancel the booking (server-api.md 2.16, details table). */
    private static boolean open(JsonObject b) {
        String status = Util.s(b, "b_status");
        if (Util.s(b, "isrequest").equals("1")) return status.equals("2");
        return status.equals("1") || status.equals("3");
    }

    private static Object cancel(Store store, Req r) {
        JsonObject b = store.find("bookings", "id", r.p("booking_id"));
        if (b == null || !Util.s(b, "b_p_id").equals(r.p("user"))) return Util.failed("Booking not found");
        if (!open(b)) return Util.failed("This booking can no longer be cancelled");
        b.addProperty("b_status", Util.s(b, "isrequest").equals("1") ? "7" : "0");
        b.addProperty("b_cancel_date_time", Util.now());
        b.addProperty("b_cancel_type", "1");
        b.addProperty("b_cancel_note", r.p("cancel_note") == null ? "" : r.p("cancel_note"));
        b.addProperty("b_cancelled_by", r.p("user"));
        b.addProperty("b_cancelled_by_type", "1");
        return Util.ok("Booking cancelled");
    }

    /** update_booking: the error text goes into "success" itself (server-api.md 2.20). */
    private static Object update(Store store, Req r) {
        JsonObject b = store.find("bookings", "id", r.p("booking_id"));
        JsonObject o = new JsonObject();
        String error = null;
        LocalDate from = Util.date(r.p("b_from_date"));
        LocalTime time = Util.time(r.p("b_from_time"));
        LocalDate to = Util.date(r.p("b_to_date"));
        if (b == null) error = "Booking not found";
        else if (!open(b)) error = "This booking can no longer be changed";
        else if (Util.empty(r.p("b_p_name")) || Util.empty(r.p("b_p_contact"))) error = "Please enter the traveller's name and mobile";
        else if (Util.empty(r.p("b_pickup_point")) || Util.empty(r.p("b_drop_point"))) error = "Please enter pickup and drop points";
        else if (from == null) error = "Invalid pickup date";
        else if (time == null) error = "Invalid pickup time";
        else if (!Util.empty(r.p("b_to_date")) && (to == null || to.isBefore(from))) error = "Invalid return date";
        if (error != null) {
            o.addProperty("success", error);
            o.addProperty("message", error);
            return o;
        }
        b.addProperty("b_p_name", r.p("b_p_name"));
        b.addProperty("b_p_contact", r.p("b_p_contact"));
        if (!Util.empty(r.p("b_self_travel_status"))) b.addProperty("b_self_travel_status", r.p("b_self_travel_status"));
        b.addProperty("b_pickup_point", r.p("b_pickup_point"));
        b.addProperty("b_drop_point", r.p("b_drop_point"));
        b.addProperty("b_from_date", from.format(Util.DATE));
        b.addProperty("b_from_time", time.format(Util.TIME));
        b.addProperty("b_to_date", to == null ? "0000-00-00" : to.format(Util.DATE));
        b.addProperty("b_updated_by", Util.s(b, "b_p_id"));
        b.addProperty("b_updated_by_type", "1");
        b.addProperty("b_updated_date_time", Util.now());
        return Util.ok("Booking updated");
    }

    /**
     * Stores a new booking made by one of the confirm calls and answers its booking number in "message".
     * item is the package item recomputed from the stored rates.
     */
    static Object create(Store store, Req r, JsonObject pkg, JsonObject item, String fromCity, String toCity, String route,
                         LocalDate from, LocalTime time, LocalDate to) {
        JsonObject p = store.find("passengers", "id", r.p("b_p_id"));
        if (p == null) return Util.failed("Please login again");
        if (!Util.s(p, "p_status").equals("1")) return Util.failed("Sorry, You are currently Inactive.");
        if (Util.empty(r.p("b_pickup_point")) || Util.empty(r.p("b_drop_point"))) {
            return Util.failed("Please enter pickup and drop points");
        }
        JsonObject cat = store.find("vehicle_categories", "id", Util.s(pkg, "category_id"));
        JsonObject payment = store.find("payment_types", "id", r.p("b_payment_type"));
        JsonObject b = new JsonObject();
        synchronized (store) {
            String id = store.nextId("bookings");
            b.addProperty("id", id);
            b.addProperty("b_id", Util.s(store.settings(), "booking_prefix") + String.format("%05d", Long.parseLong(id)));
            store.table("bookings").add(b);
        }
        b.addProperty("b_p_id", Util.s(p, "id"));
        b.addProperty("b_p_name", Util.empty(r.p("b_p_name")) ? Util.s(p, "p_full_name") : r.p("b_p_name"));
        b.addProperty("b_p_contact", Util.empty(r.p("b_p_contact")) ? Util.s(p, "p_contact") : r.p("b_p_contact"));
        b.addProperty("b_p_email_id", Util.s(p, "p_email_id"));
        b.addProperty("b_type", "1");
        b.addProperty("isrequest", "0");
        b.addProperty("b_status", "1");
        b.addProperty("package_type", Util.s(pkg, "package_type"));
        b.addProperty("package_sub_type", Util.s(pkg, "package_sub_type"));
        b.addProperty("b_package_id", Util.s(pkg, "id"));
        b.addProperty("b_pk_id", Util.s(pkg, "id"));
        b.addProperty("b_pk_rate", Util.s(pkg, "p_extra_km_rate"));
        b.addProperty("minimum_km", Util.s(item, "p_min_km"));
        b.addProperty("b_pk_rate_per_km", Util.s(pkg, "p_extra_km_rate"));
        b.addProperty("b_pk_min_hour", Util.s(item, "p_min_hr"));
        b.addProperty("b_pk_rate_per_hour", Util.s(pkg, "p_extra_hr_rate"));
        b.addProperty("b_pk_driver_allowance", Util.s(item, "p_driver_allowance"));
        b.addProperty("b_pk_night_charge", Util.s(item, "night_charge"));
        b.addProperty("b_pk_discount", Util.s(item, "discount"));
        b.addProperty("b_pk_discount_type", "1");
        b.addProperty("b_from_city", fromCity);
        b.addProperty("b_to_city", toCity);
        b.addProperty("c_name", Util.s(store.find("cities", "id", fromCity), "c_name"));
        b.addProperty("b_route", route);
        b.addProperty("b_from_date", from.format(Util.DATE));
        b.addProperty("b_from_time", time.format(Util.TIME));
        b.addProperty("b_to_date", to == null ? "0000-00-00" : to.format(Util.DATE));
        b.addProperty("b_booking_date_time", Util.now());
        b.addProperty("b_pickup_point", r.p("b_pickup_point"));
        b.addProperty("b_drop_point", r.p("b_drop_point"));
        b.addProperty("b_remarks", r.p("b_remarks") == null ? "" : r.p("b_remarks"));
        b.addProperty("b_self_travel_status", Util.empty(r.p("b_self_travel_status")) ? "1" : r.p("b_self_travel_status"));
        b.addProperty("b_night_charge_status", Util.s(item, "night_charge_status"));
        b.addProperty("b_chargeable_km", Util.s(item, "chargeable_km"));
        b.addProperty("b_estimated_rate", Util.s(item, "total_estimated_rate"));
        b.addProperty("b_estimated_distance", Util.s(item, "total_distance_km"));
        b.addProperty("b_payment_type", Util.empty(r.p("b_payment_type")) ? "2" : r.p("b_payment_type"));
        b.addProperty("payment_name", payment == null ? "CASH TO DRIVER" : Util.s(payment, "payment_name"));
        b.addProperty("b_payment_id", r.p("payment_id") == null ? "" : r.p("payment_id"));
        b.addProperty("b_advance", Util.empty(r.p("b_advance")) ? "0" : r.p("b_advance"));
        b.addProperty("b_invoice_id", "");
        b.addProperty("b_vc_category_id", Util.s(cat, "id"));
        b.addProperty("vehicle_cat", Util.s(cat, "category_name"));
        b.addProperty("vehicle_type", Util.s(cat, "vehicle_name"));
        b.addProperty("vehicle_category_name", Util.s(cat, "category_name"));
        b.addProperty("vehicle_detail_name", Util.s(cat, "vehicle_name"));
        b.addProperty("description", Util.s(cat, "description"));
        b.addProperty("b_vehicle_number", "");
        b.addProperty("b_driver_name", "");
        b.addProperty("b_driver_contact", "");
        b.addProperty("b_rent_card_id", "0");
        b.addProperty("b_complain_msg", "");
        return Util.ok(Util.s(b, "b_id"));
    }

    /** The package with this id if it is of the given sub type id, else null. */
    static JsonObject pkg(Store store, String id, String subTypeId) {
        JsonObject pkg = store.find("packages", "id", id);
        return pkg != null && Util.s(pkg, "sub_type_id").equals(subTypeId) ? pkg : null;
    }

    static String cityName(Store store, String id) {
        return Util.s(store.find("cities", "id", id), "c_name");
    }
}
