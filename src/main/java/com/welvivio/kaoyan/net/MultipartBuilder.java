package com.welvivio.kaoyan.net;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the part map of a multipart request: each entry becomes one text part named by its key,
 * in the order added.
 */
public class MultipartBuilder {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private final Map<String, RequestBody> parts = new LinkedHashMap<>();

    public static MultipartBuilder newBuilder() {
        return new MultipartBuilder();
    }

    public static MultipartBuilder create() {
        return new MultipartBuilder();
    }

    public static MultipartBuilder builder() {
        return new MultipartBuilder();
    }

    /**
     * A null value is sent as an empty part, since Retrofit refuses null entries.
     */
    public MultipartBuilder add(String name, String value) {
        parts.put(name, RequestBody.create(TEXT, value == null ? "" : value));
        return this;
    }

    public MultipartBuilder addPart(String name, String value) {
        return add(name, value);
    }

    public Map<String, RequestBody> build() {
        return parts;
    }
}
