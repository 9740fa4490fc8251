/*
 * Carries an identity string and a list of fpqqlsh strings, each set through a setter that stores
 * the given reference. toString renders them as JSON-style text and hands the list part to
 * quoteList.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYInvoiceElecMoreOpenBean implements Serializable {

    private String identity;
    private List<String> fpqqlsh;

    public List<String> getFpqqlsh() {
        return fpqqlsh;
    }

    public String getIdentity() {
        return identity;
    }

    public void setFpqqlsh(List<String> fpqqlsh) {
        this.fpqqlsh = fpqqlsh;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Builds JSON-style text by concatenation. With identity "a" and fpqqlsh [x, y] it yields
     * {"identity":"a", "fpqqlsh":["x", "y"]}. The list elements are quoted as strings.
     */
    @Override
    public String toString() {
        return "{" +
                "\"identity\":\"" + identity + '\"' +
                ", \"fpqqlsh\":" + quoteList(fpqqlsh) +
                '}';
    }

    /**
     * Returns the bare word null for a null list and [] for an empty one. Otherwise it wraps each
     * element in double quotes and puts a comma-space before every element but the first. A null
     * element prints as a quoted null, so [null, b] gives ["null", "b"].
     */
    private static String quoteList(List<String> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append('\"').append(list.get(i)).append('\"');
        }
        return sb.append(']').toString();
    }
}
