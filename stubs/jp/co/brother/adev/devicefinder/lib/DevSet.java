/*
 * Stand-in for the outside device-finder library: one device that answered the search.
 */
package jp.co.brother.adev.devicefinder.lib;

public class DevSet {
    private final String ip;

    public DevSet(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
