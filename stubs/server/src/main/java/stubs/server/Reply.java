package stubs.server;

import java.util.LinkedHashMap;

/**
 * A handler's answer with a status other than 200, or a body already written. A handler may also
 * return any object: it is sent as JSON with status 200 (Reply.Json, a list, a map, ...).
 */
public class Reply {
    final int status;
    final String body;

    public Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public static Reply status(int status) {
        return new Reply(status, "");
    }

    /** {respCode, respMessage}, to which a handler adds its fields with with(). */
    public static Json std(int respCode, String respMessage) {
        return new Json().with("respCode", respCode).with("respMessage", respMessage);
    }

    public static Json success() {
        return std(0, "success");
    }

    /** A JSON object whose fields keep their order. */
    public static class Json extends LinkedHashMap<String, Object> {
        public Json with(String name, Object value) {
            put(name, value);
            return this;
        }
    }
}
