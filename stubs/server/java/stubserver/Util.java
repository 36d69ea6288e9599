// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/** Answers, field access and the date/time formats the app sends (server-api.md 1.5). */
final class Util {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TIME_PATTERNS = {"h:mm a", "hh:mm a", "h:mma", "HH:mm:ss", "HH:mm", "H:mm"};

    private Util() {
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "success");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject failed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "failed");
        o.addProperty("message", message);
        return o;
    }

    /** The value of key as text, "" if absent or null. */
    static String s(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject row, String key) {
        return num(s(row, key));
    }

    static double num(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Amount as the app shows it: "1890", "282.5", "3.75". */
    static String fmt(double v) {
        double r = Math.round(v * 100) / 100.0;
        if (r == Math.rint(r)) return String.valueOf((long) Math.rint(r));
        String t = String.format(Locale.US, "%.2f", r);
        return t.endsWith("0") ? t.substring(0, t.length() - 1) : t;
    }

    /** dd-MM-yyyy or yyyy-MM-dd (also with '/') to a LocalDate, null if it is neither. */
    static LocalDate date(String s) {
        if (empty(s)) return null;
        String t = s.trim().replace('/', '-');
        if (t.length() > 10 && t.charAt(10) == ' ') t = t.substring(0, 10);
        try {
            if (t.indexOf('-') == 4) return LocalDate.parse(t, DateTimeFormatter.ofPattern("yyyy-M-d"));
            return LocalDate.parse(t, DateTimeFormatter.ofPattern("d-M-yyyy"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** 12-hour ("2:30 PM", "02:30 pm") or 24-hour ("14:30", "14:30:00") text to a LocalTime, null if none fits. */
    static LocalTime time(String s) {
        if (empty(s)) return null;
        String t = s.trim().replace(".", "");
        for (String p : TIME_PATTERNS) {
            try {
                DateTimeFormatter f = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p)
                        .toFormatter(Locale.ENGLISH);
                return LocalTime.parse(t, f);
            } catch (DateTimeParseException ignored) {
            }
        }
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }
}
