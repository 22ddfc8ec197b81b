/*
 * Runs the Backup and Restore tab end to end against a device that StandIn.start() opens before
 * each test and that is closed after it. open() ticks all five elements and adds a listener to
 * every result icon, so each icon change is added to shown as "column index result". start()
 * clears that list, clicks a button and picks the file. awaitResults() first waits for the
 * expected OK and FAIL entries, then checks the final icons. Backups are read back through
 * entries(); restores are fed archives built with put() and then checked by reading the other tabs
 * back from the handset.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;
import com.welviro.handsetmanagementtool.rewrite.errors.BackupError;
import com.welviro.handsetmanagementtool.rewrite.errors.HandsetToolError;
import com.welviro.handsetmanagementtool.rewrite.errors.RestoreError;
import com.welviro.handsetmanagementtool.tabs.settings.EarMicGainOptionView;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BackupTest {

    /**
     * The two column headings; icons() finds a column by the label that carries this text.
     */
    private static final String BACKUP = "Backup:", RESTORE = "Restore:";
    private static final List<String> ELEMENTS = Arrays.asList("Phone Book", "Message Templates", "Broadcast Groups",
            "Settings", "Logo and Standby Text");
    /**
     * The values result() reports; NONE is an icon with no colour, so awaitResults() does not wait
     * for it and checks it only in the final icon state.
     */
    private static final String OK = "OK", FAIL = "FAIL", NONE = "";

    private StandIn device;

    @TempDir
    File dir;

    /**
     * Set by open(); start(), tick() and icons() all search inside it, so open() must run before
     * them.
     */
    private Container tab;
    /** The results the Backup and Restore tab has shown, as "column index result". */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    @BeforeEach
    void startStandIn() throws Exception {
        device = StandIn.start();
    }

    @AfterEach
    void stopStandIn() throws Exception {
        device.close();
    }

    private void open() throws Exception {
        Ui.start();
        tab = Ui.tab("Backup and Restore");
        // Each listener records every icon change, not only the last, so a result that is shown
        // and later replaced still counts; shown is a CopyOnWriteArrayList because the test reads
        // it while listeners may be adding to it.
        for (String column : Arrays.asList(BACKUP, RESTORE)) {
            List<JLabel> icons = icons(column);
            for (int i = 0; i < icons.size(); i++) {
                // The prefix is built once per icon, so each lambda captures a fixed string; the
                // third icon of the Restore column records, for example, "Restore:2 FAIL".
                String prefix = column + i + " ";
                icons.get(i).addPropertyChangeListener("icon", e -> shown.add(prefix + result((Icon) e.getNewValue())));
            }
        }
        // Every test starts with all five elements ticked and unticks the ones it leaves out.
        for (String element : ELEMENTS) {
            tick(element, true);
        }
    }

    @Test
    void backupStoresEachTickedElementOfTheHandsetAndSkipsTheOthers() throws Exception {
        open();
        // Puts two known templates on the handset first, so the backup has text to compare
        // against.
        writeTemplates("On my way", "Call me");
        tick("Broadcast Groups", false);

        File file = new File(dir, "handset.hbk");
        // The handset's phone book is empty at this point, so the backup shows a notice about it
        // but still marks the phone book OK.
        start("Backup handset to file", file);
        assertTrue(Ui.dialog().contains("Phone book is empty"));
        // Index 2, Broadcast Groups, is unticked, so it must show no icon.
        awaitResults(BACKUP, OK, OK, NONE, OK, OK);
        // The file may still be incomplete when the icons change, so the test waits until
        // entries() reads six entries: device info, phone book, templates, settings, logo and
        // standby text.
        Ui.waitFor(() -> entries(file).size() == 6, "the backup file");

        Map<String, String> entries = entries(file);
        assertTrue(entries.get("deviceinfo.txt").contains("Model Number:7742"), entries.get("deviceinfo.txt"));
        assertEquals("On my way\nCall me\n", entries.get("messagetemplates.tpl"));
        assertFalse(entries.containsKey("broadcastgroups.bgl"));
        assertTrue(entries.get("settings.set").contains("\n71 true 3\n"), entries.get("settings.set"));
        assertEquals("Standard logo\n", entries.get("logo.txt"));
        assertEquals("\n", entries.get("standbytext.txt"));
        assertTrue(entries.get("phonebook.phb").startsWith("###SPEEDDIAL###,0,-1,0\n"), entries.get("phonebook.phb"));
    }

    @Test
    @Order(1)
    void restoreInAFreshProgramPutsEachElementOnTheHandset() throws Exception {
        // first in the program: nothing has read the handset's software and model, which gate some settings
        open();
        File file = new File(dir, "handset.hbk");
        // Builds the archive by hand, one entry per element plus a device info entry that gives
        // only the model number.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "deviceinfo.txt", "Model Number:7742\n");
            put(zip, "phonebook.phb", "Alice,+4910,,,\nCarol,+4911,*22#,,\n###SPEEDDIAL###,3,1,1\n");
            put(zip, "messagetemplates.tpl", "On my way\nCall me\n");
            put(zip, "broadcastgroups.bgl", "7\n");
            put(zip, "settings.set", "118 3 0\n");
            put(zip, "logo.txt", "Standard logo\n");
            put(zip, "standbytext.txt", "Night\n");
        }

        start("Restore handset from file", file);
        // Answers Yes to the dialog the restore opens before it runs.
        Ui.dialog("Yes");
        awaitResults(RESTORE, OK, OK, OK, OK, OK);

        // Each element is read back through its own tab, which shows that the data reached the
        // handset.
        assertEquals(Arrays.asList("On my way", "Call me"), readTemplates());
        Container phoneBook = Ui.tab("Phone Book");
        Ui.job(phoneBook, "Read from handset", null, "Reading speed dial entries...");
        // The check relies on boxes 3 and 13 of this list showing Carol and the *22# from her
        // phone book line.
        List<JComboBox> speedDial = Ui.findAll(phoneBook, JComboBox.class, c -> true);
        assertEquals("Carol/*22#", Ui.onEdt(() -> speedDial.get(3).getSelectedItem() + "/" + speedDial.get(13).getSelectedItem()));
        Container settings = Ui.tab("Settings");
        Ui.job(settings, "Read from handset", null, "Reading settings...");
        // The restored settings line must show as +6 dB in the combo box of the
        // EarMicGainOptionView.
        assertEquals("+6 dB", Ui.onEdt(() -> Ui.find(Ui.find(settings, EarMicGainOptionView.class, v -> true), JComboBox.class, c -> true).getSelectedItem()));
        Container logo = Ui.tab("Logo and Standby Text");
        Ui.job(logo, "Read from handset", null, "Reading standby text from handset...");
        assertEquals("Night", Ui.find(logo, JTextField.class, f -> true).getText());
    }

    @Test
    void aFileThatIsNotABackupOrCannotBeWrittenGivesItsErrorAndNothingTickedDoesNothing() throws Exception {
        open();
        // With nothing ticked, both buttons refuse before any file chooser opens.
        for (String element : ELEMENTS) {
            tick(element, false);
        }
        for (String button : Arrays.asList("Backup handset to file", "Restore handset from file")) {
            Ui.click(tab, button);
            assertTrue(Ui.dialog().contains("No data elements are selected."));
            assertNull(Ui.openDialog(JFileChooser.class));
        }

        tick("Broadcast Groups", true);
        // A plain text file with a backup's name, which the restore cannot open as an archive.
        File notes = new File(dir, "notes.hbk");
        Files.write(notes.toPath(), Arrays.asList("not a backup"));
        start("Restore handset from file", notes);
        assertError(RestoreError.ARCHIVE_OPEN, "Restore error.");
        // Only Broadcast Groups is ticked, so only index 2 shows FAIL and the others stay empty.
        awaitResults(RESTORE, NONE, NONE, FAIL, NONE, NONE);

        // A file that does not exist fails with FILE_READ instead of ARCHIVE_OPEN.
        start("Restore handset from file", new File(dir, "missing.hbk"));
        assertError(RestoreError.FILE_READ, "Restore error.");
        awaitResults(RESTORE, NONE, NONE, FAIL, NONE, NONE);

        // notes is a regular file, so a path beneath it cannot be created, which gives
        // ARCHIVE_CREATE.
        start("Backup handset to file", new File(notes, "handset.hbk"));
        assertError(BackupError.ARCHIVE_CREATE, "Backup error.");
        awaitResults(BACKUP, NONE, NONE, FAIL, NONE, NONE);
    }

    @Test
    void aCorruptElementFailsAloneAfterTheUserAcceptsAnotherHandsetsBackup() throws Exception {
        open();
        // Only templates and settings stay ticked, matching the two element entries in the
        // archive.
        tick("Phone Book", false);
        tick("Broadcast Groups", false);
        tick("Logo and Standby Text", false);
        File file = new File(dir, "other.hbk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The IPEI differs from the handset's, 04660 0354185, so the restore warns before it
            // goes on.
            put(zip, "deviceinfo.txt", "Model Number:7742\nIPEI:00000 0000001\n");
            put(zip, "messagetemplates.tpl", "From the backup\n");
            // A settings entry in a form the restore rejects with FILE_READ_SETTINGS.
            put(zip, "settings.set", "ringing volume: loud\n");
        }

        start("Restore handset from file", file);
        String warning = Ui.dialog("Yes");
        assertTrue(warning.contains("IPEI: 00000 0000001 in the backup, 04660 0354185 in the handset"), warning);
        assertError(RestoreError.FILE_READ_SETTINGS, "Restore error.");
        // Templates still restore OK while settings fail on their own, and the read-back below
        // confirms the templates.
        awaitResults(RESTORE, NONE, OK, NONE, FAIL, NONE);
        assertEquals(Arrays.asList("From the backup"), readTemplates());
    }

    /**
     * Clicks a button of the Backup and Restore tab and chooses the file, as a user does.
     */
    private void start(String button, File file) throws Exception {
        // Cleared before the click, so results from an earlier run of the same column cannot
        // satisfy awaitResults().
        shown.clear();
        Ui.click(tab, button);
        Ui.chooseFile(file);
    }

    /**
     * Waits until the job has shown each ticked element's result, then checks all results of the column.
     */
    private void awaitResults(String column, String... results) throws Exception {
        List<String> expected = Arrays.asList(results);
        // The finally block checks every icon even when the wait ends in an exception, so a
        // timeout still reports the whole expected and actual column.
        try {
            Ui.waitFor(() -> {
                for (int i = 0; i < results.length; i++) {
                    // NONE entries are skipped because an empty icon gives nothing new to wait
                    // for; for example OK, OK, NONE, OK, OK in Backup waits for "Backup:0 OK",
                    // "Backup:1 OK", "Backup:3 OK" and "Backup:4 OK".
                    if (!results[i].equals(NONE) && !shown.contains(column + i + " " + results[i])) {
                        return false;
                    }
                }
                return true;
            }, column + " " + expected);
        } finally {
            // Reads each icon's final state; this is the only check of the NONE entries.
            assertEquals(expected, Ui.onEdt(() -> icons(column).stream().map(l -> result(l.getIcon())).collect(Collectors.toList())));
        }
    }

    /**
     * The result icons of the column, one per element.
     */
    private List<JLabel> icons(String column) {
        // The parent panel of the heading label holds that column's icons, and the result icons
        // are the labels with empty text.
        Container panel = Ui.find(tab, JLabel.class, l -> column.equals(l.getText())).getParent();
        return Ui.findAll(panel, JLabel.class, l -> l.getText().isEmpty());
    }

    /**
     * What the icon shows: a green OK, a red FAIL or nothing (not yet run, or skipped).
     */
    private static String result(Icon icon) {
        // Samples the ARGB pixel at 8,8; the casts fail unless the icon is an ImageIcon that holds
        // a BufferedImage.
        int rgb = ((BufferedImage) ((ImageIcon) icon).getImage()).getRGB(8, 8);
        // Alpha 0 is a fully transparent icon, reported as NONE.
        if ((rgb >>> 24) == 0) {
            return NONE;
        }
        // Compares green (bits 8 to 15) with red (bits 16 to 23): 0xFF20C040 has green 0xC0 over
        // red 0x20 and gives OK, while 0xFFE00000 gives FAIL.
        return ((rgb >> 8) & 0xFF) > ((rgb >> 16) & 0xFF) ? OK : FAIL;
    }

    private void tick(String element, boolean ticked) throws Exception {
        JCheckBox box = Ui.find(tab, JCheckBox.class, b -> element.equals(b.getText()));
        // A click toggles the box, so the test clicks only when the state differs, and asking for
        // the current state changes nothing.
        if (box.isSelected() != ticked) {
            Ui.onEdt(() -> {
                // doClick toggles the box and fires its action listeners as a user's click would.
                box.doClick();
                return null;
            });
            Ui.onEdt(() -> null);
        }
    }

    private void assertError(HandsetToolError error, String type) throws Exception {
        Ui.settle(JOptionPane.class);
        // Joins the texts of the error dialog's buttons with spaces; the error code must appear
        // among them.
        String code = Ui.onEdt(() -> Ui.findAll(Ui.openDialog(JOptionPane.class), JButton.class, b -> true).stream()
                .map(JButton::getText).collect(Collectors.joining(" ")));
        String text = Ui.dialog();
        assertTrue(text.contains(error.getText()) && text.contains(type), text);
        // The code is searched for as four upper-case hex digits, so 0x1A3 becomes "01A3".
        assertTrue(code.contains(String.format("%04X", error.getCode())), code);
    }

    private void writeTemplates(String... templates) throws Exception {
        Container templatesTab = Ui.tab("Message Templates");
        File file = new File(dir, "templates.tpl");
        // Each template becomes one line of the file.
        Files.write(file.toPath(), Arrays.asList(templates));
        Ui.click(templatesTab, "Load templates from file");
        Ui.chooseFile(file);
        // Waits until the table shows exactly these templates, in order, before the write.
        Ui.waitFor(() -> tableRows(templatesTab).equals(Arrays.asList(templates)), "the loaded templates");
        Ui.job(templatesTab, "Write to handset", "Overwrite", "Writing Message Templates...");
    }

    private List<String> readTemplates() throws Exception {
        Container templatesTab = Ui.tab("Message Templates");
        Ui.job(templatesTab, "Read from handset", null, "Reading Message Templates...");
        return tableRows(templatesTab);
    }

    private static List<String> tableRows(Container container) {
        JTable table = Ui.find(container, JTable.class, t -> true);
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            // Each row's column 0 goes through String.valueOf, so a null cell reads as "null".
            rows.add(String.valueOf(table.getValueAt(row, 0)));
        }
        return rows;
    }

    private static Map<String, String> entries(File file) {
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(file)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                // ISO-8859-1 maps each byte to one char, so the entry text compares byte for byte
                // with the expected strings.
                entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        } catch (Exception e) {
            // Any failure, such as a file that is missing or only partly written, gives an empty
            // map, so the caller's size check just comes out false.
            return new HashMap<>();
        }
        return entries;
    }

    private static void put(ZipOutputStream zip, String name, String content) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        // Written as ISO-8859-1, the same encoding entries() reads with.
        zip.write(content.getBytes(StandardCharsets.ISO_8859_1));
        zip.closeEntry();
    }
}
