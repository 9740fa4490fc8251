package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One APIService.aspx call as the stand-in sees it: the method, the query/part values, the
 * fields of req, and the answers to build.
 */
public class Call {

    public final StandIn server;
    public final String method;
    /** Query parameters and multipart parts (method, v, req, timestamp, image parts...). */
    public final Map<String, String> values;
    /** The fields of req. */
    public final JsonObject req;
    /** The multipart parts alone (image data...). */
    public final Map<String, String> parts;

    Call(StandIn server, String method, Map<String, String> values, JsonObject req, Map<String, String> parts) {
        this.server = server;
        this.method = method;
        this.values = values;
        this.req = req;
        this.parts = parts;
    }

    /** A req field as text; "" when absent or null. Numbers come back as their text. */
    public String str(String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A req field as a number, whether it was sent as a number or as text; def when absent. */
    public int num(String key, int def) {
        String s = str(key).trim();
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonArray array(String key) {
        JsonElement e = req.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The user whose UserAuthKey came with the call, or null when none came. */
    public JsonObject user() {
        return server.userByAuthKey(str("UserAuthKey"));
    }

    /** Success envelope: Result "true", errCode "0", errMsg and Message empty. */
    public JsonObject ok() {
        return envelope("true", "0", "");
    }

    /**
     * Success envelope carrying payload as ResultData and Data (ZYBaseHttpObjectBean reads
     * either). Where the bean declares Data or ResultData with another type, use ok() and add
     * the key yourself: Gson fails the whole call on a type clash.
     */
    public JsonObject ok(JsonElement payload) {
        JsonObject o = ok();
        o.add("ResultData", payload);
        o.add("Data", payload);
        return o;
    }

    /** Business failure: Result "false", errCode "1", the message as errMsg and Message. */
    public JsonObject fail(String message) {
        return envelope("false", "1", message);
    }

    /** The session is not (or no longer) valid: errCode "100", which logs the app out. */
    public JsonObject relogin() {
        return envelope("false", "100", "登录已失效，请重新登录");
    }

    private static JsonObject envelope(String result, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", result);
        o.addProperty("errCode", code);
        o.addProperty("errMsg", message);
        o.addProperty("Message", message);
        return o;
    }
}
