/*
 * Static accessors for a fixed key string and for device details: the OS release, brand and model,
 * plus the local IPv4 address found by walking the network interfaces.
 */
package com.zaldazo.imopei.utils;

import android.content.Context;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 密钥与设备信息
 */
public class KeyProvider {

    /**
     * Returned as is by getKey, so every caller shares this one value.
     */
    private static final String DEFAULT_KEY = "imopei";

    private KeyProvider() {
    }

    /**
     * 加密用的默认密钥
     */
    public static String getKey() {
        return DEFAULT_KEY;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 本机 IP 地址：第一个非回环的 IPv4 地址
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are visited in the order the system lists them. The
            // first non-loopback IPv4 address wins, so IPv6 and 127.x addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no address matched or the enumeration threw; the loopback address is
        // returned instead of null.
        return "127.0.0.1";
    }
}
