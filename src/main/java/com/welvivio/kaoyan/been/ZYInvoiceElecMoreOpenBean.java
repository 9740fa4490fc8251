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
     * {"identity":"a", "fpqqlsh":[x, y]}. List.toString prints the elements unquoted.
     */
    @Override
    public String toString() {
        return "{" +
                "\"identity\":\"" + identity + '\"' +
                ", \"fpqqlsh\":" + fpqqlsh +
                '}';
    }
}
