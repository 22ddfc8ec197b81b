package com.welviro.handsetmanagementtool;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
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
	 * Starts a stand-in in its initial state, e.g. {@code start("--locked")}.
	 */
	public static StandIn start(String... options) throws IOException, InterruptedException {
		List<String> command = new ArrayList<>(Arrays.asList("bash", "stubs/start-device.sh", PORT));
		command.addAll(Arrays.asList(options));
		Process process = new ProcessBuilder(command).inheritIO().start();
		for (int i = 0; i < 100 && !Files.exists(Paths.get(PORT)); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		if (!Files.exists(Paths.get(PORT))) {
			process.destroy();
			throw new IOException("stand-in did not start on " + PORT);
		}
		return new StandIn(process);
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
