// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

public interface Handler {
    Object handle(Req req) throws Exception;
}
