/*
 * Serializable, read-only record of one device: its id, name and two timestamps, all kept as raw
 * Strings. They can only be filled reflectively, since no setter or constructor writes them.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class LoginVerificationDeviceBeen implements Serializable {
    private String CreateTime;
    private String DeviceId;
    private String DeviceName;
    private String LastedUpdateTime;
    public String getCreateTime() {
        return CreateTime;
    }
    public String getDeviceId() {
        return DeviceId;
    }
    public String getDeviceName() {
        return DeviceName;
    }
    public String getLastedUpdateTime() {
        return LastedUpdateTime;
    }
}
