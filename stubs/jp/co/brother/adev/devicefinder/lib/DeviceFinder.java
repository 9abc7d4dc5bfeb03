/*
 * Stand-in for the outside device-finder library, over SNMP v2c (community "public") with snmp4j.
 * The search asks the addresses of the system property devicefinder.addresses (comma-separated,
 * 127.0.0.1 by default) on the port of devicefinder.port (161 by default), not a whole network.
 */
package jp.co.brother.adev.devicefinder.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class DeviceFinder {
    /** The system description, which every SNMP device answers. */
    private static final String PROBE_OID = "1.3.6.1.2.1.1.1.0";
    private static final long TIMEOUT_MS = 1000;

    /**
     * A device for each address that answers the probe. The addresses come from the setting, so
     * a tethering network needs no range of its own.
     */
    public Vector<DevSet> discoverDevice(boolean searchTethering) {
        Vector<DevSet> devices = new Vector<>();
        for (String address : System.getProperty("devicefinder.addresses", "127.0.0.1").split(",")) {
            if (!getMibValue(address.trim(), PROBE_OID).isEmpty()) {
                devices.add(new DevSet(address.trim()));
            }
        }
        return devices;
    }

    /**
     * The text of one value of the device at ip, or "" when nothing answers.
     */
    public String getMibValue(String ip, String oid) {
        try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
            snmp.listen();
            int port = Integer.getInteger("devicefinder.port", 161);
            CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress(InetAddress.getByName(ip), port), new OctetString("public"));
            target.setVersion(SnmpConstants.version2c);
            target.setTimeout(TIMEOUT_MS);
            target.setRetries(0);
            PDU request = new PDU();
            request.setType(PDU.GET);
            request.add(new VariableBinding(new OID(oid)));
            ResponseEvent<UdpAddress> event = snmp.send(request, target);
            PDU response = event.getResponse();
            if (response == null || response.getErrorStatus() != PDU.noError) {
                return "";
            }
            Variable value = response.get(0).getVariable();
            return value.isException() ? "" : value.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
