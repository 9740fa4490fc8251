/*
 * Holds identity, fpqqlsh, message and status strings. Only identity and fpqqlsh have setters, and
 * only those two appear in the toString text.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYInvoiceElecSuccessBean implements Serializable {

    private String identity;
    private String fpqqlsh;
    private String message;
    private String status;

    public String getFpqqlsh() {
        return fpqqlsh;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setFpqqlsh(String fpqqlsh) {
        this.fpqqlsh = fpqqlsh;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        // Wraps the single fpqqlsh in a one-element array so the text has the same shape as
        // ZYInvoiceElecMoreOpenBean's output. Identity a and fpqqlsh x give {"identity":"a",
        // "fpqqlsh":["x"]}, and a null value prints as a quoted null.
        return "{" +
                "\"identity\":\"" + identity + '\"' +
                ", \"fpqqlsh\":[\"" + fpqqlsh + "\"]" +
                '}';
    }
}
