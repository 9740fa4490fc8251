/*
 * Builds a device identifier and reports network details for tracking. getDeviceId joins the
 * Android ID, the build serial and a hardware-derived UUID with "|", hashes that string with SHA-1
 * and renders the hash as uppercase hex; if that produces nothing, it falls back to getFallbackId.
 * Either result is kept in the static cachedId, so later getDeviceId calls return it without
 * recomputing. getIpAddress chooses between the Wi-Fi address and an interface scan according to
 * getNetworkType.
 */
package com.welvivio.kaoyan.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {


    /**
     * Each byte is masked to 0..255 and written as two hex digits, padding a single digit with 0.
     * For example, bytes {0x0A, 0xFF} give "0AFF", and an empty array gives "".
     */
    private final static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        String s;

        for (int i = 0; i < buffer.length; i++) {
            s = Integer.toHexString(buffer[i] & 0xFF);
            if (s.length() == 1) {
                sb.append("0");
            }
            sb.append(s);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }


    /**
     * Returns whatever Settings.Secure yields, which can be null, and returns "" only if the
     * lookup throws. getDeviceId checks for both null and empty.
     */
    private static String getAndroidId(Context ctx) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            return android_id;
        } catch (Exception e) {
            e.printStackTrace();
            return android_id = "";
        }
    }


    /**
     * 由设备硬件信息生成 UUID
     */
    private static String getDeviceUuid() {
        try {
            StringBuilder ret = new StringBuilder();
            // Each Build field adds only its length modulo 10. For example, a BRAND of "google" (6
            // chars) appends 6, so the result is "ZY" followed by eight digits.
            ret.append("ZY").append(Build.BOARD.length() % 10)
                    .append(Build.BRAND.length() % 10)
                    .append(Build.DEVICE.length() % 10)
                    .append(Build.HARDWARE.length() % 10)
                    .append(Build.ID.length() % 10)
                    .append(Build.MODEL.length() % 10)
                    .append(Build.PRODUCT.length() % 10)
                    .append(Build.SERIAL.length() % 10);
            String deviceId = ret.toString();

            // The digit string's hashCode fills the high 64 bits and the serial's hashCode fills
            // the low 64 bits. Both are ints widened to long, so negative values sign-extend.
            String id = new UUID(deviceId.hashCode(), Build.SERIAL.hashCode()).toString();
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * On any failure this returns an empty array. toHex turns that into "", which sends
     * getDeviceId to the fallback.
     */
    private final static byte[] sha1(String s) {
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance("SHA1");
            sha.reset();
            sha.update(s.getBytes("UTF-8"));
            return sha.digest();
        } catch (Exception e) {
        }

        return "".getBytes();
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    private static String cachedId;

    public static String getFallbackId(Context context) {
        // Uses the same digit scheme as getDeviceUuid but omits the serial length, so seven digits
        // follow "ZY".
        String id = "ZY" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                + Build.ID.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;
        try {
            // Removing the dashes leaves 32 hex characters. If reading the serial throws, a fixed
            // constant replaces its hash so an id is still produced.
            cachedId = new UUID(id.hashCode(), Build.SERIAL.hashCode()).toString().replace("-", "");
            return cachedId;
        } catch (Exception e) {
            cachedId = new UUID(id.hashCode(), -905839116).toString().replace("-", "");
        }
        return cachedId;
    }

    /**
     * 1 流程:Android ID+序列号+设备UUID-》SHA-1
     * 2 如获取失败则使用硬件信息生成
     *
     * @return 已生成的直接返回 否则生成
     */
    public static String getDeviceId(Context context) {
        // A cached result from either path skips all the work below, so the id stays fixed for the
        // life of the process.
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        String androidId, serialNumber, deviceId, phoneCode = "";
        StringBuilder sb = new StringBuilder();
        androidId = getAndroidId(context);
        serialNumber = getSerial();
        deviceId = getDeviceUuid().replace("-", "");
        // Empty parts are skipped rather than joined, so with no serial the input is
        // androidId|uuid. If all three parts are empty, hashing is skipped entirely.
        if (androidId != null && androidId.length() > 0) {
            sb.append(androidId).append("|");
        }
        if (serialNumber != null && serialNumber.length() > 0) {
            sb.append(serialNumber).append("|");
        }
        if (deviceId != null && deviceId.length() > 0) {
            sb.append(deviceId);
        }
        if (sb.length() > 0) {
            try {
                phoneCode = toHex(sha1(sb.toString()));
                if (null != phoneCode && phoneCode.length() > 0) {
                    cachedId = phoneCode;
                    return cachedId;
                }
            } catch (Exception e) {
                e.getMessage();
                e.toString();
            }
        }

        return getFallbackId(context);
    }


    public static String getIpAddress(Context context) {
        try {
            // 是wifi连接
            if ("wifi".equals(getNetworkType(context))) {
                return getWifiIp(context);
            }
            // 移动数据连接
            else if ("gprs".equals(getNetworkType(context))) {
                return getLocalIpv4();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * 获取正常数据时的IP
     */
    public static String getLocalIpv4() {
        try {
            // Returns the first non-loopback IPv4 address in the order NetworkInterface enumerates
            // them, skipping IPv6 addresses.
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) en.nextElement();
                Enumeration enumeration = networkInterface.getInetAddresses();
                while (enumeration.hasMoreElements()) {
                    InetAddress inetAddr = (InetAddress) enumeration.nextElement();
                    if (!inetAddr.isLoopbackAddress() && inetAddr instanceof Inet4Address) {
                        return inetAddr.getHostAddress();
                    }
                }

            }
        } catch (SocketException ex) {

        }
        return "127.0.0.1";
    }

    /**
     * 获取Wifi模式下的IP
     */
    public static String getWifiIp(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            return intToIp(wifiinfo.getIpAddress());
        } catch (Exception e) {
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
        }


    }

    /**
     * 将int类型IP转为字符串型
     */
    public static String intToIp(int ipInt) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(ipInt & 0xFF).append(".");
        sBuilder.append((ipInt >> 8) & 0xFF).append(".");
        sBuilder.append((ipInt >> 16) & 0xFF).append(".");
        sBuilder.append((ipInt >> 24) & 0xFF);
        return sBuilder.toString();
    }

    /**
     * 获取当前网络模式状态（如：wifi、GPRS、和没有网络）
     * 没有网络:"none"
     * 是wifi连接:"wifi"
     * 移动数据连接:"gprs"
     */
    private static String getNetworkType(Context ctx) {
        String netType = "none";
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiState = wifiInfo.getState();
        NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State netState = netInfo == null ? null : netInfo.getState();
        // Wi-Fi wins when both report CONNECTED or CONNECTING. An active connection that is
        // neither Wi-Fi nor mobile still returns "none".
        if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
            netType = "wifi";
        } else if (netState == NetworkInfo.State.CONNECTED || netState == NetworkInfo.State.CONNECTING) {
            netType = "gprs";
        }

        return netType;
    }

    public static String getTimestamp() {
        long current = System.currentTimeMillis();
        // Uses the device's default time zone. A new formatter is created on every call, so no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(current);
        return time;
    }

}
