/*
 * Holds four strings read through getters only; getMessage is the one getter that replaces a
 * missing value with an empty string.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;

public class ZYLearningManagerApplyServiceBeen implements Serializable {

    private String AppointmentId;
    private String Message;
    private String Type;
    private String StatusCode;

    public String getAppointmentId() {
        return AppointmentId;
    }

    public String getMessage() {
        // TextUtils.isEmpty is true for both null and "", so both come back as "". Any other
        // value, whitespace included, passes through unchanged.
        return TextUtils.isEmpty(Message) ? "" : Message;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getType() {
        return Type;
    }
}
