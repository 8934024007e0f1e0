package stubs.server;

/**
 * Answers one call. Returns a Reply (a status other than 200, or a body as it stands) or any
 * object, which is sent as JSON with status 200.
 */
public interface Handler {
    Object handle(Request request) throws Exception;
}
