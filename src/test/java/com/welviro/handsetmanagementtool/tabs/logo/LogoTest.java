/*
 * Works the Logo and Standby Text tab with one StandIn device for the whole class. Images written
 * with ImageIO are loaded as a custom logo and checked through preview(), which samples the home
 * screen preview icon. The tests cover scaling against stretching, writing a custom and then a
 * default text and logo whose reads must restore the radio choices, and the refusal of an empty
 * custom text and of a custom logo that was never loaded. fill() paints the test images through
 * the Pixels callback.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogoTest {

	/**
	 * Plain RGB without alpha, matching what preview() returns.
	 */
	private static final int WHITE = 0xFFFFFF, RED = 0xFF0000;

	/**
	 * Static, so one device serves all the tests; it is started before the first and closed after
	 * the last.
	 */
	private static StandIn device;

	@TempDir
	File dir;

	private Container tab;

	@BeforeAll
	static void startStandIn() throws Exception {
		device = StandIn.start();
	}

	@AfterAll
	static void stopStandIn() throws Exception {
		device.close();
	}

	private void open() throws Exception {
		Ui.start();
		tab = Ui.tab("Logo and Standby Text");
	}

	@Test
	void loadedImageIsShownScaledOrStretched() throws Exception {
		open();
		BufferedImage bar = new BufferedImage(32, 60, BufferedImage.TYPE_INT_RGB);
		fill(bar, (x, y) -> RED);
		load(bar, "png");

		assertTrue(radio("Custom logo").isSelected());
		// Scale keeps the proportions: the bar stands in the middle of a white 128x60 logo
		assertEquals(WHITE, preview(0, 30));
		// With the height kept at 60 the width stays 32, centred from x 48 to 79, so x 64 is red
		// and x 0 is white.
		assertEquals(RED, preview(64, 30));
		Ui.click(radio("Stretch"));
		Ui.waitFor(() -> preview(0, 30) == RED, "stretched logo");
		// Stretched, the bar fills the whole 128x60 logo up to its last pixel.
		assertEquals(RED, preview(127, 59));
		Ui.click(radio("Scale"));
		Ui.waitFor(() -> preview(0, 30) == WHITE, "scaled logo");
	}

	@Test
	void customThenDefaultTextAndLogoAreWrittenAndReadBack() throws Exception {
		open();
		BufferedImage pattern = new BufferedImage(128, 60, BufferedImage.TYPE_INT_RGB);
		// Red is 2x, green 4y+3 and blue x+2y+5; & binds tighter than |, so only blue is masked to
		// a byte. At x=10, y=5 this gives red 20, green 23, blue 25.
		fill(pattern, (x, y) -> (2 * x) << 16 | (4 * y + 3) << 8 | (x + 2 * y + 5) & 0xFF);
		load(pattern, "png");
		Ui.click(radio("Custom:"));
		JTextField text = Ui.find(tab, JTextField.class, f -> true);
		Ui.onEdt(() -> {
			text.setText("Night shift 7742");
			return null;
		});
		// Of the text set on it, the field keeps only "Night shift ".
		assertEquals("Night shift ", text.getText());
		Ui.job(tab, "Write to handset", null, "Logo and standby text successfully updated");

		// the view is set back, so the read must bring the text and the logo
		Ui.click(radio("Default:"));
		Ui.click(radio("Standard logo"));
		Ui.onEdt(() -> {
			text.setText("");
			return null;
		});
		Ui.job(tab, "Read from handset", null, "Reading logo from handset...");
		assertTrue(radio("Custom:").isSelected());
		assertEquals("Night shift ", text.getText());
		assertTrue(radio("Custom logo").isSelected());
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 128; x++) {
				// The mask keeps the top 5 bits of red, 6 of green and 5 of blue, so red 20, green
				// 23, blue 25 compare as 16, 20, 24.
				assertEquals(pattern.getRGB(x, y) & 0xF8FCF8, preview(x, y), "pixel " + x + "," + y);
			}
		}

		Ui.click(radio("Default:"));
		Ui.click(radio("Standard logo"));
		Ui.job(tab, "Write to handset", null, "Logo and standby text successfully updated");
		Ui.click(radio("Custom:"));
		Ui.click(radio("Custom logo"));
		// The view starts from the custom choices, so the read must set Default and Standard logo
		// back.
		Ui.job(tab, "Read from handset", null, "Reading standby text from handset...");
		assertTrue(radio("Default:").isSelected());
		assertEquals("", text.getText());
		assertTrue(radio("Standard logo").isSelected());
	}

	@Test
	void writeRefusesAnEmptyCustomTextAndAMissingCustomLogo() throws Exception {
		open();
		Ui.job(tab, "Read from handset", null, "Reading standby text from handset...");
		Ui.click(radio("Custom:"));
		Ui.onEdt(() -> {
			Ui.find(tab, JTextField.class, f -> true).setText("");
			return null;
		});
		Ui.click(tab, "Write to handset");
		String error = Ui.dialog();
		assertTrue(error.contains("Custom standby text cannot be empty."), error);
		Ui.waitFor(() -> button("Write to handset").isEnabled(), "write enabled");

		// Default text passes, so the next refusal is the custom logo that was never loaded.
		Ui.click(radio("Default:"));
		Ui.click(radio("Custom logo"));
		Ui.click(tab, "Write to handset");
		String info = Ui.dialog();
		assertTrue(info.contains("No custom logo has been loaded."), info);
		Ui.waitFor(() -> button("Write to handset").isEnabled(), "write enabled");
	}

	private void load(BufferedImage image, String type) throws Exception {
		File file = new File(dir, "logo." + type);
		ImageIO.write(image, type, file);
		// Keeps the current icon object; the wait compares by reference, so any new icon counts as
		// the loaded logo.
		Object before = picture().getIcon();
		Ui.click(tab, "Load custom logo from file");
		Ui.chooseFile(file);
		Ui.waitFor(() -> picture().getIcon() != before, "the loaded logo");
	}

	private JRadioButton radio(String text) {
		return Ui.find(tab, JRadioButton.class, r -> text.equals(r.getText()));
	}

	private JButton button(String text) {
		return Ui.button(tab, text);
	}

	/**
	 * A pixel of the custom logo in its home screen preview (the logo starts at 1,50).
	 */
	private int preview(int x, int y) {
		BufferedImage image = (BufferedImage) ((ImageIcon) picture().getIcon()).getImage();
		// Drops the alpha byte, so the value compares directly with WHITE and RED.
		return image.getRGB(1 + x, 50 + y) & 0xFFFFFF;
	}

	private JLabel picture() {
		// The picture is the label with an icon inside the panel that holds the Custom logo radio.
		return Ui.find(radio("Custom logo").getParent(), JLabel.class, l -> l.getIcon() != null);
	}

	/**
	 * Gives fill() a colour for each pixel; the tests pass it as a lambda.
	 */
	private interface Pixels {
		int rgb(int x, int y);
	}

	private static void fill(BufferedImage image, Pixels pixels) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, pixels.rgb(x, y));
			}
		}
	}
}
