/*
 * Device stand-in: a Wi-Fi label printer on one address of this machine. It answers the search's
 * SNMP GETs (port of the system property devicefinder.port, 161 by default) and takes the raw
 * port's line protocol (README) on TCP 9100: it keeps the templates sent to it in memory, lists
 * them, and prints a label by writing its template's name, the copies and each object's value.
 * Start: StandInPrinter ADDRESS MODEL [LOCATION], e.g. 127.0.0.2 QL-810W.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class StandInPrinter implements Closeable {
    /** A template as its header names it, with its objects in file order. */
    private static class Template {
        int key;
        int size;
        int checksum;
        long modifiedDate;
        long rawModifiedDate;
        String name;
        final List<String> objects = new ArrayList<>();
    }

    private final InetAddress address;
    private final PrintStream labels;
    private final Map<String, Variable> mib = new HashMap<>();
    private final Map<Integer, Template> templates = new ConcurrentHashMap<>();
    private Snmp snmp;
    private ServerSocket server;

    public StandInPrinter(String address, String model, String location, PrintStream labels) throws IOException {
        this.address = InetAddress.getByName(address);
        this.labels = labels;
        byte[] ip = this.address.getAddress();
        String hex = String.format("%02X%02X%02X%02X", ip[0], ip[1], ip[2], ip[3]);
        mib.put("1.3.6.1.2.1.1.1.0", new OctetString(model));
        mib.put("1.3.6.1.2.1.25.3.2.1.3.1", new OctetString(model));
        mib.put("1.3.6.1.2.1.2.2.1.6.1", new OctetString(new byte[]{2, 0, ip[0], ip[1], ip[2], ip[3]}));
        mib.put("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0", new OctetString("SN" + hex));
        mib.put("1.3.6.1.4.1.1240.2.3.4.1.1.0", new OctetString("PRN" + hex));
        mib.put("1.3.6.1.2.1.1.6.0", new OctetString(location));
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StandInPrinter ADDRESS MODEL [LOCATION]");
            System.exit(2);
        }
        StandInPrinter printer = new StandInPrinter(args[0], args[1], args.length > 2 ? args[2] : "", System.out);
        printer.start();
        System.out.println("Stand-in printer " + args[1] + " on " + args[0] + ", Ctrl-C stops it");
    }

    public void start() throws IOException {
        snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address, Integer.getInteger("devicefinder.port", 161))));
        snmp.addCommandResponder(new CommandResponder() {
            @Override
            public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
                answer(event);
            }
        });
        snmp.listen();
        server = new ServerSocket(9100, 50, address);
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    // Closed: the stand-in stops.
                }
            }
        });
        acceptor.start();
    }

    @Override
    public void close() throws IOException {
        snmp.close();
        server.close();
    }

    private <A extends org.snmp4j.smi.Address> void answer(CommandResponderEvent<A> event) {
        PDU response = event.getPDU();
        // Only GET gets an answer in this stub: other requests such as GETNEXT or GETBULK are
        // dropped and the asker times out, whereas a standard SNMP agent answers them.
        if (response == null || response.getType() != PDU.GET) {
            return;
        }
        response.setType(PDU.RESPONSE);
        for (VariableBinding binding : response.getVariableBindings()) {
            Variable value = mib.get(binding.getOid().toDottedString());
            binding.setVariable(value != null ? value : Null.noSuchObject);
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                    event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                    event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        } catch (Exception e) {
            System.err.println("SNMP answer failed: " + e);
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line = readLine(in); line != null; line = readLine(in)) {
                String[] command = line.split(" ");
                String answer;
                switch (command[0]) {
                    case "LIST":
                        answer = list();
                        break;
                    case "SEND":
                        answer = keep(readBytes(in, Integer.parseInt(command[1])));
                        break;
                    case "PRINT":
                        answer = print(Integer.parseInt(command[1]), Integer.parseInt(command[2]), readLines(in, Integer.parseInt(command[3])));
                        break;
                    default:
                        answer = "ERR unknown command " + command[0];
                }
                out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Stand-in printer: " + e);
        }
    }

    private String list() {
        StringBuilder lines = new StringBuilder();
        for (Template t : templates.values()) {
            lines.append(t.key).append(' ').append(t.size).append(' ').append(t.checksum).append(' ')
                    .append(t.modifiedDate).append(' ').append(t.rawModifiedDate).append(' ').append(t.name).append('\n');
        }
        return lines + "END";
    }

    /**
     * Header lines "field=value" up to a blank line, then one object name a line (README).
     */
    private String keep(byte[] file) {
        String[] parts = new String(file, StandardCharsets.UTF_8).split("\n\n", 2);
        Map<String, String> header = new HashMap<>();
        for (String line : parts[0].split("\n")) {
            String[] field = line.split("=", 2);
            header.put(field[0], field.length > 1 ? field[1] : "");
        }
        if (parts.length < 2 || !header.containsKey("template_key") || !header.containsKey("file_name")) {
            return "ERR not a template";
        }
        Template template = new Template();
        template.key = Integer.parseInt(header.get("template_key"));
        template.size = file.length;
        template.checksum = Integer.parseInt(header.getOrDefault("checksum", "0"));
        template.modifiedDate = Long.parseLong(header.getOrDefault("modified_date_epochmill", "0"));
        template.rawModifiedDate = Long.parseLong(header.getOrDefault("modified_date_filetime", "0"));
        template.name = header.get("file_name");
        for (String object : parts[1].split("\n")) {
            if (!object.isEmpty()) {
                template.objects.add(object);
            }
        }
        templates.put(template.key, template);
        return "OK";
    }

    /**
     * Each replacement: NAME name or INDEX index (from 0), then the charset and the value's bytes
     * in Base64.
     */
    private String print(int key, int copies, List<String> replacements) {
        Template template = templates.get(key);
        if (template == null) {
            return "ERR no template with key " + key;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String object : template.objects) {
            values.put(object, "");
        }
        for (String replacement : replacements) {
            String[] field = replacement.split(" ", -1);
            String object = field[1];
            if (field[0].equals("INDEX")) {
                int index = Integer.parseInt(field[1]);
                object = index >= 0 && index < template.objects.size() ? template.objects.get(index) : null;
            }
            if (!values.containsKey(object)) {
                return "ERR no object " + field[1];
            }
            values.put(object, new String(Base64.getDecoder().decode(field[3]), Charset.forName(field[2])));
        }
        synchronized (labels) {
            labels.println("Label " + template.name + ", " + copies + " copies");
            values.forEach((object, value) -> labels.println("  " + object + ": " + value));
            labels.flush();
        }
        return "OK";
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                return line.size() == 0 ? null : line.toString("UTF-8");
            }
            line.write(b);
        }
        return line.toString("UTF-8");
    }

    private static List<String> readLines(InputStream in, int count) throws IOException {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lines.add(readLine(in));
        }
        return lines;
    }

    private static byte[] readBytes(InputStream in, int count) throws IOException {
        byte[] bytes = in.readNBytes(count);
        if (bytes.length < count) {
            throw new IOException("the file ended early");
        }
        return bytes;
    }
}
