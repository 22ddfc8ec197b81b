/*
 * Checks the sixteen slot combo boxes of the Broadcast Groups tab. One test picks values with
 * select(), writes them to the handset, clears the view with "Disable all broadcast groups" and
 * reads the groups back. The other test saves the slots to a file and loads them again.
 * StandIn.startProgram() runs once before all tests, and the handset test opens its own StandIn
 * device only for its duration.
 */
package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;

import java.awt.Container;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BroadcastGroupTest {

    /**
     * Shown in a slot that holds no group; expected() fills the slots it is not given with it.
     */
    private static final String D = "Disabled";

    @TempDir
    Path dir;

    @BeforeAll
    static void startWithTheStandInsPortSelected() throws Exception {
        StandIn.startProgram();
    }

    @Test
    void writeReplacesTheHandsetsGroupsAndAReadShowsThemAfterDisableAll() throws Exception {
        try (StandIn device = StandIn.start()) {
            Container tab = Ui.tab("Broadcast Groups");
            // the groups a request can carry, 0 to 127
            assertEquals("127", Ui.onEdt(() -> combos(tab).get(0).getItemAt(combos(tab).get(0).getItemCount() - 1)));
            // Slot 1 is Disabled between groups, yet the read below shows 5, 100, 17 in slots 0 to
            // 2, so only enabled groups come back, in their order.
            select(tab, expected("5", D, "100", "17"));
            write(tab);
            Ui.click(tab, "Disable all broadcast groups");
            Ui.waitFor(() -> slots(tab).equals(expected()), "all slots disabled");
            Ui.click(tab, "Read from handset");
            Ui.waitFor(() -> slots(tab).equals(expected("5", "100", "17")), "the groups read");

            // Writing two groups after three must leave just these two on the handset, so a write
            // replaces the groups rather than adding to them.
            select(tab, expected("42", "100"));
            write(tab);
            Ui.click(tab, "Disable all broadcast groups");
            Ui.waitFor(() -> slots(tab).equals(expected()), "all slots disabled");
            Ui.click(tab, "Read from handset");
            Ui.waitFor(() -> slots(tab).equals(expected("42", "100")), "the groups read");
        }
    }

    @Test
    void saveThenLoadGivesTheSameSlots() throws Exception {
        // This test opens no device; it only saves to a file and loads from it.
        Container tab = Ui.tab("Broadcast Groups");
        List<String> saved = expected("5", D, "100");
        // The last slot gets 127, the highest item of each slot's combo box.
        saved.set(15, "127");
        select(tab, saved);
        File file = dir.resolve("groups.bgl").toFile();
        Ui.click(tab, "Save broadcast groups to file");
        Ui.chooseFile(file);
        // In the file a Disabled slot is an empty line: 5, Disabled, 100 gives "5", "", "100",
        // then twelve empty lines and "127".
        List<String> lines = saved.stream().map(s -> D.equals(s) ? "" : s).collect(Collectors.toList());
        Ui.waitFor(() -> lines.equals(Ui.lines(file)), "the saved file " + lines);

        Ui.click(tab, "Disable all broadcast groups");
        Ui.waitFor(() -> slots(tab).equals(expected()), "all slots disabled");
        Ui.click(tab, "Load broadcast groups from file");
        Ui.chooseFile(file);
        Ui.waitFor(() -> slots(tab).equals(saved), "the loaded slots " + saved);
    }

    private static void write(Container tab) throws Exception {
        JButton read = Ui.button(tab, "Read from handset");
        Ui.click(tab, "Write to handset");
        // The read button is off while the write runs, so waiting for it to turn off and then on
        // again marks the start and end of the write.
        Ui.waitFor(() -> !read.isEnabled(), "the write to start");
        Ui.waitFor(read::isEnabled, "the write to end");
    }

    /**
     * The 16 slots: the given values first, the rest Disabled.
     */
    private static List<String> expected(String... first) {
        // Always sixteen slots; expected("5", "100") gives 5, 100 and fourteen Disabled.
        List<String> slots = new ArrayList<>(Collections.nCopies(16, D));
        for (int i = 0; i < first.length; i++) {
            slots.set(i, first[i]);
        }
        return slots;
    }

    /**
     * Picks the values in the 16 slots' combo boxes, as a user does.
     */
    private static void select(Container tab, List<String> values) throws Exception {
        Ui.onEdt(() -> {
            List<JComboBox<String>> combos = combos(tab);
            // Only the first values.size() boxes are set; the others keep their selection.
            for (int i = 0; i < values.size(); i++) {
                combos.get(i).setSelectedItem(values.get(i));
            }
            return null;
        });
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static List<JComboBox<String>> combos(Container tab) {
        // The raw List cast turns the found boxes into List<JComboBox<String>> without a check;
        // slots() then reads their items as String.
        return (List) Ui.findAll(tab, JComboBox.class, c -> true);
    }

    private static List<String> slots(Container tab) {
        try {
            return Ui.onEdt(() -> combos(tab).stream().map(c -> (String) c.getSelectedItem()).collect(Collectors.toList()));
        } catch (Exception e) {
            // Wraps the checked exception, so slots() can be used inside Ui.waitFor conditions
            // without declaring it.
            throw new IllegalStateException(e);
        }
    }
}
