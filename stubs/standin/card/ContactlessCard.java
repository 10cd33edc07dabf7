/*
 * Stand-in for a contactless card held to the phone's NFC reader (a device, not rebuilt): a transport or bank IC card
 * that answers the ISO 7816-4 commands a reader sends, from the card data it stores.
 */
package standin.card;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A card with applications (selected by AID) holding files (selected by file id, read by short file identifier):
 * binary files and record files, and an electronic purse balance per application. Answers end in a status word:
 * <ul>
 * <li>SELECT (00 A4): by name (P1 04) an application, by file id (P1 00/02) the master file 3F00 or a file of the
 * current application; the FCI and 9000, or 6A82 when there is none.</li>
 * <li>READ BINARY (00 B0, P1 = 80 | SFI) and READ RECORD (00 B2, P1 record, P2 = SFI &lt;&lt; 3 | 4): the data and 9000;
 * 6A82 for no such file, 6A83 for no such record, 6986 without a selected application.</li>
 * <li>GET BALANCE (80 5C 00 02 04): the purse balance in fen, four bytes, and 9000.</li>
 * <li>A command shorter than four bytes: 6700; an unknown instruction: 6D00; an unknown class: 6E00.</li>
 * </ul>
 */
public class ContactlessCard {

    /** One application of the card. */
    private static final class Application {
        final String fci;
        final Map<Integer, String> binaries = new TreeMap<>();
        final Map<Integer, Map<Integer, String>> records = new TreeMap<>();
        final Map<String, Integer> fileIds = new LinkedHashMap<>();
        long balance;

        Application(String fci) {
            this.fci = fci;
        }
    }

    private final Map<String, Application> applications = new LinkedHashMap<>();
    private final byte[] uid;
    private Application selected;

    public ContactlessCard(String uidHex) {
        this.uid = hex(uidHex);
    }

    public byte[] getUid() {
        return uid.clone();
    }

    /** Adds an application; its FCI is built from the AID. */
    public ContactlessCard application(String aid) {
        String name = aid.toUpperCase(Locale.ROOT);
        String fci = "84" + lengthOf(name) + name + "A5" + "00";
        applications.put(name, new Application("6F" + lengthOf(fci) + fci));
        return this;
    }

    /** A binary file of the application, with its short file identifier and file id. */
    public ContactlessCard binary(String aid, int sfi, String fileId, String dataHex) {
        Application application = app(aid);
        application.binaries.put(sfi, dataHex.toUpperCase(Locale.ROOT));
        application.fileIds.put(fileId.toUpperCase(Locale.ROOT), sfi);
        return this;
    }

    /** A record (numbered from 1) of a record file of the application. */
    public ContactlessCard record(String aid, int sfi, int number, String dataHex) {
        app(aid).records.computeIfAbsent(sfi, k -> new TreeMap<>()).put(number, dataHex.toUpperCase(Locale.ROOT));
        return this;
    }

    public ContactlessCard balance(String aid, long fen) {
        app(aid).balance = fen;
        return this;
    }

    /** The answer to one command APDU. */
    public synchronized byte[] transceive(byte[] command) {
        if (command == null || command.length < 4) {
            return hex("6700");
        }
        int cla = command[0] & 0xFF;
        int ins = command[1] & 0xFF;
        int p1 = command[2] & 0xFF;
        int p2 = command[3] & 0xFF;
        if (cla != 0x00 && cla != 0x80) {
            return hex("6E00");
        }
        switch (ins) {
            case 0xA4:
                return select(p1, data(command));
            case 0xB0:
                return readBinary(p1);
            case 0xB2:
                return readRecord(p1, p2);
            case 0x5C:
                if (selected == null) {
                    return hex("6986");
                }
                return hex(String.format(Locale.ROOT, "%08X", selected.balance) + "9000");
            default:
                return hex("6D00");
        }
    }

    private byte[] select(int p1, byte[] data) {
        String name = toHex(data);
        if (p1 == 0x04) {
            Application application = applications.get(name);
            if (application == null) {
                return hex("6A82");
            }
            selected = application;
            return hex(application.fci + "9000");
        }
        if ("3F00".equals(name)) {
            selected = null;
            return hex("6F00" + "9000");
        }
        if (selected != null && selected.fileIds.containsKey(name)) {
            return hex("6F00" + "9000");
        }
        return hex("6A82");
    }

    private byte[] readBinary(int p1) {
        if (selected == null) {
            return hex("6986");
        }
        String data = (p1 & 0x80) != 0 ? selected.binaries.get(p1 & 0x1F) : null;
        return data == null ? hex("6A82") : hex(data + "9000");
    }

    private byte[] readRecord(int number, int p2) {
        if (selected == null) {
            return hex("6986");
        }
        Map<Integer, String> file = selected.records.get(p2 >> 3);
        if (file == null) {
            return hex("6A82");
        }
        String record = file.get(number);
        return record == null ? hex("6A83") : hex(record + "9000");
    }

    private Application app(String aid) {
        Application application = applications.get(aid.toUpperCase(Locale.ROOT));
        if (application == null) {
            throw new IllegalArgumentException("no application " + aid);
        }
        return application;
    }

    private static byte[] data(byte[] command) {
        if (command.length <= 5) {
            return new byte[0];
        }
        int length = Math.min(command[4] & 0xFF, command.length - 5);
        byte[] data = new byte[length];
        System.arraycopy(command, 5, data, 0, length);
        return data;
    }

    private static String lengthOf(String hex) {
        return String.format(Locale.ROOT, "%02X", hex.length() / 2);
    }

    public static byte[] hex(String hex) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return out.toByteArray();
    }

    public static String toHex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return text.toString();
    }
}
