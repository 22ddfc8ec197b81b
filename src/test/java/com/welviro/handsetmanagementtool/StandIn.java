package com.welviro.handsetmanagementtool;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts and stops the device stand-in (stubs/start-device.sh: socat and stubs/HandsetStandIn.java)
 * on the port the tests use, /dev/ttyACM0 unless the system property standin.port names another.
 */
public final class StandIn implements AutoCloseable {

	public static final String PORT = System.getProperty("standin.port", "/dev/ttyACM0");

	private final Process process;

	private StandIn(Process process) {
		this.process = process;
	}

	/**
	 * Starts a stand-in in its initial state, e.g. {@code start("--locked")}, and waits until it listens.
	 */
	public static StandIn start(String... options) throws IOException {
		List<String> command = new ArrayList<>(Arrays.asList("bash", "stubs/start-device.sh", PORT));
		command.addAll(Arrays.asList(options));
		Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader log = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8));
		for (String line; (line = log.readLine()) != null;) {
			System.err.println(line);
			if (line.startsWith("stand-in for handset")) {
				Thread pump = new Thread(() -> log.lines().forEach(System.err::println));
				pump.setDaemon(true);
				pump.start();
				return new StandIn(process);
			}
		}
		throw new IOException("stand-in did not start on " + PORT);
	}

	/**
	 * Starts the program while a stand-in runs, so that the program lists and selects its port; the stand-in then stops.
	 */
	public static void startProgram() throws Exception {
		// The port must exist while the program starts, for Ui.start to list and select it.
		try (StandIn device = start()) {
			Ui.start();
		}
	}

	@Override
	public void close() throws InterruptedException {
		process.destroy();
		process.waitFor();
		for (int i = 0; i < 50 && new File(PORT).exists(); i++) {
			Thread.sleep(100);
		}
	}
}
