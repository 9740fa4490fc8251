/*
 * A plain tracking record that EventStore converts to and from JSON with Gson. type defaults to 0
 * and the strings default to empty, and params starts as an empty map that neither constructor
 * fills.
 */
package com.welvivio.kaoyan.tracking;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    public int type = 0;
    public String name = "";
    public String page = "";
    public String value = "";
    public Map<String,String> params = new HashMap<>();

    public TrackEvent(int type, String name, String page, String value) {
        this.type = type;
        this.page = page;
        this.name = name;
        this.value = value;
    }

    /**
     * Takes page before name, the reverse of the four-argument constructor, and leaves type at 0.
     */
    public TrackEvent(String page, String name, String value) {
        this.value = value;
        this.name = name;
        this.page = page;
    }

    public String getValue() {
        return value;
    }

    public String getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

}
