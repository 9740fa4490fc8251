package com.welvivio.kaoyan.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数
 * The fields of one request. Every serialiser below (sign, buildSign, toJson, encode, toReqString,
 * buildRequest, encrypt, build) returns the same text: the JSON object of the fields, keyed exactly
 * as they were put. That text travels as the "req" value; the server reads it back as JSON.
 * Nothing is added here: callers put the user's ids and AppId themselves.
 */
public class RequestParams {

    private final JSONObject fields = new JSONObject();

    /**
     * A null value leaves the key out.
     */
    public void put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void addParam(String key, String value) {
        put(key, value);
    }

    public void addIntParam(String key, int value) {
        put(key, value);
    }

    public void putArray(String key, JSONArray value) {
        put(key, value);
    }

    /**
     * The fields of params as a JSON object, for nesting in an array of another request.
     */
    public JSONObject toJsonObject(RequestParams params) {
        return params.fields;
    }

    public String toJson(RequestParams params) {
        return params.fields.toString();
    }

    public String sign(RequestParams params) {
        return toJson(params);
    }

    public String buildSign(RequestParams params) {
        return toJson(params);
    }

    public String encode(RequestParams params) {
        return toJson(params);
    }

    public String toReqString(RequestParams params) {
        return toJson(params);
    }

    public String buildRequest(RequestParams params) {
        return toJson(params);
    }

    public String encrypt(RequestParams params) {
        return toJson(params);
    }

    public String build(RequestParams params) {
        return toJson(params);
    }
}
