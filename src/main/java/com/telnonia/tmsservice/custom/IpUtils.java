/*
 * Walks each network interface, and each address on it, in the order the system reports them.
 * Returns the first non-loopback IPv4 address as a dotted string.
 */
package com.telnonia.tmsservice.custom;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The device's own address, sent with some requests as "ip".
 */
public class IpUtils {

    /**
     * 获取本机IPv4地址，取第一个非回环地址；没有时返回 null
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The null check covers getNetworkInterfaces returning null instead of an empty
            // enumeration. A SocketException is only printed and also ends in null, so callers
            // cannot tell a failure from having no address.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped even when they are the only non-loopback ones.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
