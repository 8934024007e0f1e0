package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One call as the handler sees it: the settings key of its path, the Authorization header (its
 * '#'-separated fields, or ',' in the tkt_uts_info form), the token's session and the inputs
 * decrypted (for a raw route: the body as it came).
 */
public class Request {
    public final String key;
    public final String path;
    public final String authorization;
    public final State.Session session;
    public final String inputs;

    Request(String key, String path, String authorization, State.Session session, String inputs) {
        this.key = key;
        this.path = path;
        this.authorization = authorization;
        this.session = session;
        this.inputs = inputs;
    }

    /** The inputs split at '#', empty fields kept. */
    public String[] fields() {
        return inputs.split("#", -1);
    }

    /** The inputs of a JSON-body call, parsed. */
    public JsonObject json() {
        return JsonParser.parseString(inputs).getAsJsonObject();
    }

    /** Field i of the Authorization header: 0 app code, 1 mobile (or IMEI), 2 token, 3 registration id, 4 session id. */
    public String authorizationField(int i) {
        return authorizationField(authorization, i);
    }

    static String authorizationField(String authorization, int i) {
        if (authorization == null) return null;
        String value = authorization.endsWith("#V1") ? authorization.substring(0, authorization.length() - 3) : authorization;
        String[] fields = value.split(value.contains(",") && !value.contains("#") ? "," : "#", -1);
        return i < fields.length ? fields[i] : null;
    }
}
