package stubs.server;

import java.util.LinkedHashMap;

/**
 * A handler's answer with a status other than 200, or a body already written. A handler may also
 * return any object: it is sent as JSON with status 200 (Reply.Json, a list, a map, ...).
 */
public class Reply {
    final int status;
    final String body;
    final String contentType;

    public Reply(int status, String body) {
        this(status, body, "application/json; charset=utf-8");
    }

    Reply(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** An HTML page (the gateway stand-in's pages). */
    public static Reply html(int status, String body) {
        return new Reply(status, body, "text/html; charset=utf-8");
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

        public Json withAll(java.util.Map<String, ?> values) {
            putAll(values);
            return this;
        }
    }
}
