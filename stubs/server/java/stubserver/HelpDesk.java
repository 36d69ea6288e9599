// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The help-desk chat (paths of global/staticdata url_sendmsg and url_getmsgs): a passenger's conversation
 * with the help desk, whose own messages have senderid "0".
 */
final class HelpDesk {
    private HelpDesk() {
    }

    static void register(BookingServer s) {
        Store store = s.store();

        s.api("Agent_management/SendHelpDeskSupport", req -> {
            if (store.find("passengers", "id", req.p("user_id")) == null) return Util.failed("Please login again.");
            if (Util.empty(req.p("message"))) return Util.failed("Please enter a message.");
            synchronized (store) {
                JsonObject m = new JsonObject();
                m.addProperty("id", store.nextId("helpdesk_messages"));
                m.addProperty("user_id", req.p("user_id"));
                m.addProperty("senderid", req.p("user_id"));
                m.addProperty("message", req.p("message"));
                m.addProperty("sentAt", Util.now());
                store.table("helpdesk_messages").add(m);
            }
            return Util.ok("Message sent.");
        });

        s.api("Agent_management/HelpDeskSupportMessages", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("helpdesk_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!Util.s(m, "user_id").equals(req.p("user_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Util.s(m, "id"));
                o.addProperty("senderid", Util.s(m, "senderid"));
                o.addProperty("message", Util.s(m, "message"));
                o.addProperty("sentAt", Util.s(m, "sentAt"));
                list.add(o);
            }
            JsonObject o = Util.ok("");
            o.add("messages", list);
            return o;
        });
    }
}
