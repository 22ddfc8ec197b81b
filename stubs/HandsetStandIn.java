// Stand-in for the Welviro DECT handset (model 7742) and the Welviro repeater: NOT the real device.
// A plain JDK-only program that answers the Handset and Repeater Management Tool's serial protocol on the device end
// of a socat pty pair, holding state so that what the tool writes is what it reads back. It never echoes and never
// sends unasked, except the bootloader's 0x02 prompt after the firmware update's EE "]=" command.
// Run: java stubs/HandsetStandIn.java <device end path> [--locked] [--model=7742] [--pcs=18CA]   (stubs/start-device.sh makes the pty pair)
// --locked: every serial-task (0x0D) reply carries status 07 NAK_PASSWORD_LOCKED.
// --model=, --pcs=: the model number (0x72) and the firmware PCS (0x75) to report, e.g. for a handset without some features.

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HandsetStandIn {
	enum Mode { NORMAL, BOOT_PROMPT, BOOT_LENGTH, BOOT_LOAD, BOOT_ACK, BOOT_DLE }

	static final int PB_MAX = 250, MSG_MAX = 20, TEMPLATE_LEN = 180, GROUPS_MAX = 16, LANGUAGES = 15;
	static final int LOGO_BLOCKS = 192, LOGO_BLOCK = 80, FLASH_BLOCK = 0x8000, BOOT_IDLE_MS = 3_000;
	static final int BLOCK_WRITE_MS = 300;  // a flash block's write time, so that an Abort clicked midway comes while flashing
	static final byte[] MODEL = ascii("7742"), REPEATER_HW = ascii("01.00"), REPEATER_PCS = ascii("18A");
	static final byte[] FLASH_ID = { (byte) 0xC2, 0x25, 0x36 };

	final RandomAccessFile port;
	final boolean locked;
	final Map<Integer, byte[]> store = new HashMap<>();
	final Map<Integer, Integer> setToGet = new HashMap<>();
	final List<byte[]> phonebook = new ArrayList<>();
	final byte[][] speedDial = new byte[10][];
	final LinkedList<byte[]> templates = new LinkedList<>();
	final List<Integer> groups = new ArrayList<>();
	final byte[][] logo = new byte[LOGO_BLOCKS][LOGO_BLOCK];
	int logoType = 1;
	byte[] standbyText = ascii("Welviro");
	final byte[] eeprom = new byte[0x800];
	final byte[] repeater = new byte[0x20];
	String swPnPcs = "1422 5100 R1 PCS 18CA";

	final byte[] rx = new byte[262];
	int rxLen;
	Mode mode = Mode.NORMAL;
	long lastActivity;
	int bootLen, bootCount, dleState;
	byte bootXor;
	String newSwPnPcs;
	final ByteArrayOutputStream dle = new ByteArrayOutputStream();

	HandsetStandIn(RandomAccessFile port, boolean locked) {
		this.port = port;
		this.locked = locked;
		pair(0x30, 0x31, 5);              // ringing volume 01..0A
		pair(0x32, 0x33, 0);              // ringtone 00..0B
		pair(0x34, 0x35, 4);              // alerting volume 01..08
		pair(0x36, 0x37, 1);              // vibrate
		pair(0x38, 0x39, 0, 0, 0, 0);     // silent [silent, flash, vibrate, short ring]
		pair(0x3A, 0x3B, 0);              // auto key lock
		pair(0x3C, 0x3E, 1, 3);           // backlight [on, delay 01..08]; the SET is 3E
		pair(0x3F, 0x40, 0, 1, 0, 0, 0);  // auto answer [active, lift, first ring, headset, loudspeaker]
		pair(0x41, 0x42, 1, 0, 1);        // out of range [active, icon only, tone and icon]
		pair(0x18, 0x17, 1);              // time format 01 = 24 h; the SET is below the GET
		pair(0x1A, 0x19, 1);              // date format 00..02
		pair(0x43, 0x44, 3);              // language 03 = English; the GET appends the language count
		pair(0x47, 0x48, 1, 4);           // headset [alert, volume 01..08]
		pair(0x5B, 0x5C, 0);              // hearing aid
		pair(0x5D, 0x5E, 1);              // missed call notification
		pair(0x66, 0x67, 0);              // absent mode
		pair(0x68, 0x69, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0); // long keys 10 x 00..03
		pair(0x6A, 0x6B, 0, 0);           // alarm key, stored [key, loudspeaker]; the SET sends [loudspeaker, key]
		pair(0x6E, 0x6F, 0);              // economy mode
		pair(0x76, 0x77, 0, 0);           // ear/mic gain
		pair(0x7A, 0x7B, 0);              // minimum ring time 00..04
		pair(0x82, 0x83, 0);              // noisy environment
		pair(0x84, 0x85, 0);              // flash LED on call
		store.put(0x4C, bytes(0x01, 0x23, 0x45, 0x67, 0x89)); // IPEI
		store.put(0x72, MODEL);
		store.put(0x74, ascii("R1A\0"));
		store.put(0x75, ascii(swPnPcs));
		store.put(0x6C, ascii("7742000123\0\0"));
		store.put(0x70, ascii("Welviro 7742"));
		Arrays.fill(speedDial, new byte[] { 0, (byte) 0xFF });
		eeprom[0x02] = 1;
		eeprom[0x44] = 0x10;
	}

	void pair(int get, int set, int... def) {
		setToGet.put(set, get);
		store.put(get, bytes(def));
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args[0].startsWith("-")) {
			System.err.println("usage: java stubs/HandsetStandIn.java <device end path> [--locked] [--model=7742] [--pcs=18CA]");
			System.exit(2);
		}
		boolean locked = Arrays.asList(args).contains("--locked");
		HandsetStandIn standIn = new HandsetStandIn(new RandomAccessFile(args[0], "rw"), locked);
		for (String arg : args) {
			if (arg.startsWith("--model=")) {
				standIn.store.put(0x72, ascii(arg.substring(8)));
			} else if (arg.startsWith("--pcs=")) {
				standIn.swPnPcs = standIn.swPnPcs.replace("18CA", arg.substring(6));
				standIn.store.put(0x75, ascii(standIn.swPnPcs));
			}
		}
		standIn.run(args[0]);
	}

	void run(String path) {
		log("stand-in for handset 7742 and repeater on " + path + (locked ? " (password locked)" : ""));
		Thread ticker = new Thread(this::tick);
		ticker.setDaemon(true);
		ticker.start();
		byte[] buf = new byte[65536];
		try {
			for (int n; (n = port.read(buf)) >= 0;) {
				synchronized (this) {
					for (int i = 0; i < n; i++) {
						feed(buf[i]);
					}
				}
			}
		} catch (IOException e) {
			log("port closed: " + e.getMessage());
		}
	}

	// Sends the bootloader prompt 0x02 and drops back to handset mode when a bootloader exchange goes quiet.
	void tick() {
		while (true) {
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (this) {
				if (mode != Mode.NORMAL && System.currentTimeMillis() - lastActivity > BOOT_IDLE_MS) {
					log("bootloader idle, back to handset mode");
					setMode(Mode.NORMAL);
				} else if (mode == Mode.BOOT_PROMPT) {
					write(new byte[] { 2 });
				}
			}
		}
	}

	void setMode(Mode m) {
		mode = m;
		lastActivity = System.currentTimeMillis();
	}

	void feed(byte b) {
		lastActivity = System.currentTimeMillis();
		switch (mode) {
		case NORMAL -> frame(b);
		case BOOT_PROMPT -> {
			if (b == 0x01) {
				bootLen = 0;
				bootCount = 0;
				setMode(Mode.BOOT_LENGTH);
			}
		}
		case BOOT_LENGTH -> {
			bootLen |= (b & 0xFF) << (8 * bootCount);
			if (++bootCount == 2) {
				bootCount = 0;
				bootXor = 0;
				setMode(bootLen == 0 ? Mode.BOOT_ACK : Mode.BOOT_LOAD);
				log("bootloader: SOH, length " + bootLen);
				send(new byte[] { 0x06 });
				if (bootLen == 0) {
					send(new byte[] { 0 });
				}
			}
		}
		case BOOT_LOAD -> {
			bootXor ^= b;
			if (++bootCount == bootLen) {
				setMode(Mode.BOOT_ACK);
				log(String.format("bootloader: %d bytes loaded, XOR %02X", bootLen, bootXor));
				send(new byte[] { bootXor });
			}
		}
		case BOOT_ACK -> {
			if (b == 0x06) {
				dleState = 0;
				setMode(Mode.BOOT_DLE);
			}
		}
		case BOOT_DLE -> dle(b);
		}
	}

	// Request frames FF FF 4D task len payload crc; resyncs on the header.
	void frame(byte b) {
		rx[rxLen++] = b;
		while (rxLen > 0 && !headerOk()) {
			System.arraycopy(rx, 1, rx, 0, --rxLen);
		}
		if (rxLen >= 5 && rxLen == (rx[4] & 0xFF) + 6) {
			byte[] f = Arrays.copyOf(rx, rxLen);
			rxLen = 0;
			log("<- " + hex(f));
			byte[] p = Arrays.copyOfRange(f, 5, f.length - 1);
			if (p.length == 0 || sum(p, 0, p.length) != f[f.length - 1]) {
				log("   bad crc or empty payload, ignored");
				return;
			}
			byte[] reply = switch (f[3]) {
			case 0x0D -> serialFrame(p[0], serial(p));
			case 0x02 -> eeTask(p);
			case 0x0F -> repeaterTask(p);
			default -> null;
			};
			if (reply != null) {
				send(reply);
			}
		}
	}

	boolean headerOk() {
		int[] h = { 0xFF, 0xFF, 0x4D };
		for (int i = 0; i < Math.min(rxLen, 3); i++) {
			if ((rx[i] & 0xFF) != h[i]) {
				return false;
			}
		}
		return true;
	}

	// Serial task 0x0D: returns [status, data...] (0x05 alone has no status byte).
	byte[] serial(byte[] p) {
		int cmd = p[0] & 0xFF;
		byte[] a = Arrays.copyOfRange(p, 1, p.length);
		if (locked) {
			return cmd == 0x72 ? cat(bytes(7), MODEL) : bytes(7);
		}
		Integer get = setToGet.get(cmd);
		if (get != null) {
			if (cmd == 0x6B && a.length == 2) {
				a = new byte[] { a[1], a[0] };
			}
			if (a.length != store.get(get).length) {
				return bytes(1);
			}
			store.put(get, a);
			return bytes(0);
		}
		byte[] v = store.get(cmd);
		if (v != null) {
			return cmd == 0x43 ? bytes(0, v[0], LANGUAGES) : cat(bytes(0), v);
		}
		int i = a.length >= 2 ? (a[0] & 0xFF) | (a[1] & 0xFF) << 8 : Integer.MAX_VALUE;
		int x = a.length >= 1 ? a[0] & 0xFF : Integer.MAX_VALUE;
		switch (cmd) {
		case 0x05:                          // count and max, NO status byte
			return bytes(phonebook.size(), phonebook.size() >> 8, PB_MAX, PB_MAX >> 8);
		case 0x06:
			return i < phonebook.size() ? cat(bytes(0), phonebook.get(i)) : bytes(1);
		case 0x07:
			if (phonebook.size() >= PB_MAX) {
				return bytes(2);
			}
			if (a.length > 253 || indexOf(a, 0) < 0) {
				return bytes(1);
			}
			phonebook.add(a);
			return bytes(0, phonebook.size() - 1, (phonebook.size() - 1) >> 8);
		case 0x0A:
			if (i >= phonebook.size()) {
				return bytes(1);
			}
			phonebook.remove(i);
			return bytes(0, i, i >> 8);
		case 0x0C:
			phonebook.clear();
			return bytes(0);
		case 0x0D:                          // read message [box, idx, type 01 = text]; only templates (box 02) exist
			if (a.length < 3 || a[0] != 2 || a[2] != 1 || (a[1] & 0xFF) >= templates.size()) {
				return bytes(1);
			}
			return cat(bytes(0, 2, a[1], 1), templates.get(a[1] & 0xFF), bytes(0));
		case 0x0E:
			return x == 2 ? bytes(0, templates.size(), MSG_MAX) : bytes(1);
		case 0x13:
			templates.clear();
			return bytes(0);
		case 0x14: {                        // a new template goes first: the tool adds them in reverse order
			byte[] t = cstr(a);
			if (t.length > TEMPLATE_LEN) {
				return bytes(1);
			}
			if (templates.size() >= MSG_MAX) {
				return bytes(2);
			}
			templates.addFirst(t);
			return bytes(0);
		}
		case 0x15:
			return x < 10 ? cat(bytes(0), speedDial[x]) : bytes(1);
		case 0x16:
			if (x >= 10 || indexOf(Arrays.copyOfRange(a, 1, a.length), 0) < 0) {
				return bytes(1);
			}
			speedDial[x] = Arrays.copyOfRange(a, 1, a.length);
			return bytes(0);
		case 0x20: {
			byte[] r = new byte[groups.size() + 2];
			r[1] = (byte) groups.size();
			for (int g = 0; g < groups.size(); g++) {
				r[g + 2] = groups.get(g).byteValue();
			}
			return r;
		}
		case 0x21:
			groups.clear();
			return bytes(0);
		case 0x22:
			if (a.length != 1 || x > 127) {
				return bytes(1);
			}
			if (groups.contains(x)) {
				return bytes(3);
			}
			if (groups.size() >= GROUPS_MAX) {
				return bytes(2);
			}
			groups.add(x);
			return bytes(0);
		case 0x57:                          // custom logo block [block, 00, 80 bytes, xor]
			if (a.length != LOGO_BLOCK + 3 || x >= LOGO_BLOCKS || xor(a, 2, LOGO_BLOCK + 2) != a[LOGO_BLOCK + 2]) {
				return bytes(1);
			}
			System.arraycopy(a, 2, logo[x], 0, LOGO_BLOCK);
			return bytes(0);
		case 0x58:
			if (a.length != 1) {
				return bytes(1);
			}
			logoType = x;
			return bytes(0);
		case 0x65:
			return x < LOGO_BLOCKS ? cat(bytes(0), logo[x]) : bytes(1);
		default:
			return bytes(4);
		}
	}

	// Task 0x02: handset test commands (5D/5B) and the repeater EEPROM (3C/3B); EE reply 4D 01.
	byte[] eeTask(byte[] p) {
		int cmd = p[0] & 0xFF;
		if ((cmd == 0x3C || cmd == 0x3B) && p.length >= 6) {
			int size = p[3] & 0xFF, addr = (p[4] & 0xFF) | (p[5] & 0xFF) << 8;
			if (size == 0 || addr + size > eeprom.length || (cmd == 0x3B && p.length != 6 + size)) {
				return reply(1, cmd, bytes(0));
			}
			if (cmd == 0x3C) {
				return reply(1, cmd, Arrays.copyOfRange(eeprom, addr, addr + size));
			}
			System.arraycopy(p, 6, eeprom, addr, size);
			return reply(1, cmd, bytes(1));
		}
		if ((cmd != 0x5D && cmd != 0x5B) || p.length < 2) {
			return null;                        // the unknown: no reply
		}
		int test = p[1] & 0xFF;
		byte[] a = Arrays.copyOfRange(p, 2, p.length);
		switch (test) {
		case 0x59:
			return reply(1, test, cat(standbyText, bytes(0)));
		case 0x58:
			return reply(1, test, bytes(logoType));
		case 0x55:
			standbyText = cstr(a);
			return reply(1, test, bytes(1));
		case 0x54:
			logoType = a.length > 0 ? a[0] & 0xFF : 1;
			return reply(1, test, bytes(1));
		case 0x3D:
			log("bootloader: prompting with 02");
			setMode(Mode.BOOT_PROMPT);
			return null;
		default:
			return null;                    // the unknown: no reply
		}
	}

	// Task 0x0F: repeater settings [03, sub, (value)] and check [00, 03]; reply 4D 02.
	byte[] repeaterTask(byte[] p) {
		if (p.length == 2 && p[0] == 0 && p[1] == 3) {
			return reply(2, 0, cat(bytes(0, 1, 0, 0), REPEATER_PCS));
		}
		if (p.length < 2 || p[0] != 3) {
			return reply(2, p[0], bytes(1));
		}
		int sub = p[1] & 0xFF;
		boolean hasValue = p.length == 3;
		switch (sub) {
		case 0x0E:
			return reply(2, 3, bytes(eeprom[0x02]));
		case 0x0A, 0x0C, 0x10:
			return reply(2, 3, bytes(repeater[sub]));
		case 0x0B, 0x0D, 0x11:
			if (hasValue) {
				repeater[sub - 1] = p[2];
			}
			return reply(2, 3, bytes(hasValue ? 0 : 1));
		case 0x14:
			return reply(2, 3, REPEATER_HW);
		default:
			return reply(2, 3, bytes(1));
		}
	}

	// Bootloader frames 10 02 <data, 10 doubled> 10 03.
	void dle(byte b) {
		switch (dleState) {
		case 0 -> dleState = b == 0x10 ? 1 : 0;
		case 1 -> {
			dle.reset();
			dleState = b == 0x02 ? 2 : b == 0x10 ? 1 : 0;
		}
		case 2 -> {
			if (b == 0x10) {
				dleState = 3;
			} else {
				dle.write(b);
			}
		}
		default -> {
			if (b == 0x10) {
				dle.write(b);
				dleState = 2;
			} else if (b == 0x02) {
				dle.reset();
				dleState = 2;
			} else {
				dleState = 0;
				if (b == 0x03) {
					bootCommand(dle.toByteArray());
				}
			}
		}
		}
	}

	void bootCommand(byte[] c) {
		log("<- boot " + hex(c));
		if (c.length == 0) {
			return;
		}
		byte[] sw = ascii(swPnPcs);
		switch (c[0]) {
		case 0x56 -> sendDle(cat(bytes(0x76), sw, bytes(0), sw));
		case 0x46 -> sendDle(cat(bytes(0x66), FLASH_ID));
		case 0x42 -> sendDle(bytes(0x62, c.length > 1 ? c[1] : 0));
		case 0x50 -> {
			boolean ok = c.length == FLASH_BLOCK + 6 && c[2] == 0 && c[3] == (byte) 0x80
					&& (sum16(c, 1, c.length - 2) == ((c[c.length - 2] & 0xFF) | (c[c.length - 1] & 0xFF) << 8));
			if (ok && c[1] == 0) {
				String header = new String(c, 4 + 0x1000, 21, StandardCharsets.ISO_8859_1);
				newSwPnPcs = header.matches("\\d{4} \\d{4} \\S{2} \\S{3} \\S{4}") ? header : null;
			}
			if (ok) {
				try {
					Thread.sleep(BLOCK_WRITE_MS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			sendDle(bytes(0x70, c[1], ok ? 0x06 : 0x15));
		}
		case 0x52, 0x4F -> {
			if (newSwPnPcs != null) {
				swPnPcs = newSwPnPcs;
				store.put(0x75, ascii(swPnPcs));
				newSwPnPcs = null;
			}
			log("bootloader: " + (c[0] == 0x52 ? "reset" : "power off") + ", back to handset mode, SW " + swPnPcs);
			setMode(Mode.NORMAL);
		}
		default -> log("   unknown bootloader command, ignored");
		}
	}

	void sendDle(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x10);
		out.write(0x02);
		for (byte b : data) {
			out.write(b);
			if (b == 0x10) {
				out.write(b);
			}
		}
		out.write(0x10);
		out.write(0x03);
		send(out.toByteArray());
	}

	// FF FE 4D 0D len cmd data crc; data already holds the status (except for 0x05).
	static byte[] serialFrame(byte cmd, byte[] data) {
		byte[] f = cat(bytes(0xFF, 0xFE, 0x4D, 0x0D, data.length + 1, cmd), data, bytes(0));
		f[f.length - 1] = (byte) (cmd + sum(data, 0, data.length));
		return f;
	}

	// 4D hdr n cmd data crc (hdr 01 = EE reply, 02 = repeater reply); data is never empty.
	static byte[] reply(int hdr, int cmd, byte[] data) {
		byte[] f = cat(bytes(0x4D, hdr, data.length, cmd), data, bytes(0));
		f[f.length - 1] = (byte) (cmd + sum(data, 0, data.length));
		return f;
	}

	void send(byte[] frame) {
		if (frame.length > 1) {
			log("-> " + hex(frame));
		}
		write(frame);
	}

	synchronized void write(byte[] frame) {
		try {
			port.write(frame);                  // one write() per frame
		} catch (IOException e) {
			log("write failed: " + e.getMessage());
		}
	}

	static byte[] bytes(int... v) {
		byte[] r = new byte[v.length];
		for (int i = 0; i < v.length; i++) {
			r[i] = (byte) v[i];
		}
		return r;
	}

	static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			out.writeBytes(p);
		}
		return out.toByteArray();
	}

	static byte[] ascii(String s) {
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	// C string argument without its terminating 00s
	static byte[] cstr(byte[] a) {
		int end = indexOf(a, 0);
		return Arrays.copyOf(a, end < 0 ? a.length : end);
	}

	static int indexOf(byte[] a, int v) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] == (byte) v) {
				return i;
			}
		}
		return -1;
	}

	static byte sum(byte[] a, int from, int to) {
		int s = 0;
		for (int i = from; i < to; i++) {
			s += a[i];
		}
		return (byte) s;
	}

	static int sum16(byte[] a, int from, int to) {
		int s = 0;
		for (int i = from; i < to; i++) {
			s += a[i] & 0xFF;
		}
		return s & 0xFFFF;
	}

	static byte xor(byte[] a, int from, int to) {
		byte x = 0;
		for (int i = from; i < to; i++) {
			x ^= a[i];
		}
		return x;
	}

	static String hex(byte[] a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.min(a.length, 40); i++) {
			sb.append(String.format("%02X ", a[i]));
		}
		return a.length > 40 ? sb + "... (" + a.length + " bytes)" : sb.toString().trim();
	}

	static void log(String s) {
		System.err.println(s);
	}
}
