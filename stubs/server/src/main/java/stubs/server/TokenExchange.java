package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * The token exchange of the app's TokenCallBackground. Inputs arrive encrypted with
 * tknEncPinSecret; answers are {respCode "0"|"1", respMessage, respData}, respData encrypted with
 * tknDecPinSecret.
 * URL_TOKEN_TEMP: {response_type (token_code_string_1), client_id (key_uts|key_ima),
 * code_challenge, appCode, id, code_challenge_method "S256", state, deviceId} gives
 * {code, expires_in, state}.
 * URL_TOKEN_AT: {grant_type (token_code_string_2), client_id, code, appCode, id, code_verifier,
 * deviceID} gives {access_token, expires_in}; the session's request key is
 * hash(verifier + "#" + access_token) up to 32 characters, which the app derives the same way.
 */
class TokenExchange {
    private final Settings settings;
    private final Crypto crypto;
    private final State state;

    TokenExchange(Settings settings, Crypto crypto, State state) {
        this.settings = settings;
        this.crypto = crypto;
        this.state = state;
    }

    Object temporaryCode(Request request) throws Exception {
        JsonObject in = request.json();
        if (!settings.get("token_code_string_1").equals(text(in, "response_type")) || !isClient(text(in, "client_id"))
                || !"S256".equals(text(in, "code_challenge_method")) || text(in, "code_challenge") == null) {
            return failure("invalid token request");
        }
        String code = state.newCode(text(in, "code_challenge"), text(in, "appCode"), text(in, "id"));
        return answer(new Reply.Json().with("code", code).with("expires_in", "300").with("state", text(in, "state")));
    }

    Object accessToken(Request request) throws Exception {
        JsonObject in = request.json();
        State.PendingCode pending = state.takeCode(text(in, "code"));
        String verifier = text(in, "code_verifier");
        if (pending == null || verifier == null || !settings.get("token_code_string_2").equals(text(in, "grant_type"))
                || !isClient(text(in, "client_id")) || !pending.id.equals(text(in, "id")) || !pending.appCode.equals(text(in, "appCode"))
                || !pending.challenge.equals(challenge(verifier))) {
            return failure("invalid token request");
        }
        State.Session session = state.newSession(verifier, pending.appCode, pending.id, text(in, "deviceID"));
        return answer(new Reply.Json().with("access_token", session.token)
                .with("expires_in", String.valueOf(state.tokenLifetimeSeconds())));
    }

    private boolean isClient(String clientId) {
        return settings.get("key_uts").equals(clientId) || settings.get("key_ima").equals(clientId);
    }

    /** The S256 challenge of a verifier: URL-safe Base64 of SHA-256, no padding. */
    private static String challenge(String verifier) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    private Object answer(Reply.Json data) throws Exception {
        return new Reply.Json().with("respCode", "0").with("respMessage", "success")
                .with("respData", crypto.encrypt(UtsServer.gson.toJson(data), settings.get("tknDecPinSecret")));
    }

    private static Object failure(String message) {
        return new Reply.Json().with("respCode", "1").with("respMessage", message);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
