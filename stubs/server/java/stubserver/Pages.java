// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Pages outside the API: the PayU hash (moneyhash.php) and a store page carrying the app version (store). */
final class Pages {
    private static final String[] HASH_FIELDS = {"key", "txnid", "amount", "productinfo", "firstname", "email",
            "udf1", "udf2", "udf3", "udf4", "udf5"};

    private Pages() {
    }

    static void register(BookingServer s) {
        Store store = s.store();
        s.page("moneyhash.php", r -> {
            JsonObject o = new JsonObject();
            StringBuilder seq = new StringBuilder();
            for (String f : HASH_FIELDS) seq.append(r.p(f) == null ? "" : r.p(f)).append('|');
            seq.append("|||||");
            boolean complete = true;
            for (int i = 0; i < 6; i++) complete &= !Util.empty(r.p(HASH_FIELDS[i]));
            if (!complete) {
                o.addProperty("payment_hash", "");
                o.addProperty("hashtest", "");
                o.addProperty("message", "key, txnid, amount, productinfo, firstname and email are required");
                return o;
            }
            String plain = seq + Util.s(store.settings(), "payu_salt");
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            o.addProperty("payment_hash", hex.toString());
            o.addProperty("hashtest", seq.toString());
            return o;
        });
        // Read by ForceUpdateAsync with the selector
        // div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)
        s.page("store", r -> {
            String version = Util.s(store.settings(), "store_version");
            if (version.isEmpty()) version = "1.0";
            return "<!DOCTYPE html>\n<html><head><title>App details</title></head><body>\n<div>\n"
                    + row("Updated on", "1 January 2024")
                    + row("Size", "5.0M")
                    + row("Installs", "1,000+")
                    + row("Current Version", version)
                    + row("Requires Android", "4.1 and up")
                    + "</div>\n</body></html>\n";
        });
    }

    private static String row(String label, String value) {
        return "<div class=\"hAyfc\"><span>" + label + "</span><span><div><span>" + value + "</span></div></span></div>\n";
    }
}
