/*
 * Describes a Wi-Fi printer by an address string and a map of optional facts keyed by
 * ExtraInfoKey. PrinterDriverGenerator uses the address as the host to connect to. Instances come
 * only from the two factories.
 */
package com.obvovan.sdk.lmprinter;

import java.util.HashMap;
import java.util.Map;

/**
 * The way to reach one printer: for Wi-Fi its IP address, plus what a search learned of it.
 */
public class Channel {
    public enum ExtraInfoKey {
        ModelName,
        MACAddress,
        SerialNubmer,
        NodeName,
        Location,
        IpAddress,
    }

    private final String channelInfo;
    private final Map<ExtraInfoKey, String> extraInfo;

    private Channel(String channelInfo, Map<ExtraInfoKey, String> extraInfo) {
        this.channelInfo = channelInfo;
        // The map is stored as passed, not copied, so changes its owner makes later show through
        // getExtraInfo.
        this.extraInfo = extraInfo;
    }

    public static Channel newWifiChannel(String ipAddress) {
        // The one-argument form starts with a new, empty map.
        return new Channel(ipAddress, new HashMap<>());
    }

    public static Channel newWifiChannel(String ipAddress, Map<ExtraInfoKey, String> extraInfo) {
        return new Channel(ipAddress, extraInfo);
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public Map<ExtraInfoKey, String> getExtraInfo() {
        return extraInfo;
    }
}
