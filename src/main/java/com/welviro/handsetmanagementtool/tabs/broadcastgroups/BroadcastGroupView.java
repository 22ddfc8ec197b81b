/*
 * Builds the Swing panel of sixteen combo boxes, one per broadcast group slot, each offering
 * Disabled or a group number from 0 to 127. The boxes are laid out in two columns of eight with
 * index labels beside them. bind ties the Nth box to the Nth group subject in both directions:
 * user selections are pushed into the view model, and values emitted by the view model are
 * selected in the box.
 */
package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindComboBoxItem;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BroadcastGroupView extends JPanel implements View<BroadcastGroupViewModel> {

    private static final long serialVersionUID = 744586267550337842L;
    /**
     * 128, so the choices run from 0 to 127 and each box has 129 items counting Disabled.
     */
    private static final int NOF_INDEX = Byte.MAX_VALUE + 1;
    private final JComboBox<String> broadcastGroupsComboBox1;
    private final JComboBox<String> broadcastGroupsComboBox2;
    private final JComboBox<String> broadcastGroupsComboBox3;
    private final JComboBox<String> broadcastGroupsComboBox4;
    private final JComboBox<String> broadcastGroupsComboBox5;
    private final JComboBox<String> broadcastGroupsComboBox6;
    private final JComboBox<String> broadcastGroupsComboBox7;
    private final JComboBox<String> broadcastGroupsComboBox8;
    private final JComboBox<String> broadcastGroupsComboBox9;
    private final JComboBox<String> broadcastGroupsComboBox10;
    private final JComboBox<String> broadcastGroupsComboBox11;
    private final JComboBox<String> broadcastGroupsComboBox12;
    private final JComboBox<String> broadcastGroupsComboBox13;
    private final JComboBox<String> broadcastGroupsComboBox14;
    private final JComboBox<String> broadcastGroupsComboBox15;
    private final JComboBox<String> broadcastGroupsComboBox16;
    /**
     * The sixteen boxes in index order; the layout loop and getComboBoxList both depend on this
     * order matching groups 1 to 16.
     */
    private final List<JComboBox<String>> comboBoxList;

    public BroadcastGroupView() {
        List<String> defaultComboBoxStrings = new ArrayList<>();
        // This literal must equal BroadcastGroupViewModel.DISABLED_STRING. The model compares slot
        // values against that constant, so with a mismatch write would try to parse this text as a
        // group number, and file reads would set a value that no box lists.
        defaultComboBoxStrings.add("Disabled");
        for (int i = 0; i < NOF_INDEX; ++i) {
            defaultComboBoxStrings.add(Integer.toString(i));
        }
        // All sixteen boxes are built from this one array, so every box offers the same list in
        // the same order.
        String[] items = defaultComboBoxStrings.toArray(new String[defaultComboBoxStrings.size()]);

        broadcastGroupsComboBox1 = new JComboBox<>(items);
        broadcastGroupsComboBox2 = new JComboBox<>(items);
        broadcastGroupsComboBox3 = new JComboBox<>(items);
        broadcastGroupsComboBox4 = new JComboBox<>(items);
        broadcastGroupsComboBox5 = new JComboBox<>(items);
        broadcastGroupsComboBox6 = new JComboBox<>(items);
        broadcastGroupsComboBox7 = new JComboBox<>(items);
        broadcastGroupsComboBox8 = new JComboBox<>(items);
        broadcastGroupsComboBox9 = new JComboBox<>(items);
        broadcastGroupsComboBox10 = new JComboBox<>(items);
        broadcastGroupsComboBox11 = new JComboBox<>(items);
        broadcastGroupsComboBox12 = new JComboBox<>(items);
        broadcastGroupsComboBox13 = new JComboBox<>(items);
        broadcastGroupsComboBox14 = new JComboBox<>(items);
        broadcastGroupsComboBox15 = new JComboBox<>(items);
        broadcastGroupsComboBox16 = new JComboBox<>(items);

        comboBoxList = Arrays.asList(
                broadcastGroupsComboBox1,
                broadcastGroupsComboBox2,
                broadcastGroupsComboBox3,
                broadcastGroupsComboBox4,
                broadcastGroupsComboBox5,
                broadcastGroupsComboBox6,
                broadcastGroupsComboBox7,
                broadcastGroupsComboBox8,
                broadcastGroupsComboBox9,
                broadcastGroupsComboBox10,
                broadcastGroupsComboBox11,
                broadcastGroupsComboBox12,
                broadcastGroupsComboBox13,
                broadcastGroupsComboBox14,
                broadcastGroupsComboBox15,
                broadcastGroupsComboBox16
        );

        JPanel groupPanel = new JPanel(new BorderLayout());
        JPanel section1Panel = new JPanel(new BorderLayout());
        JPanel section2Panel = new JPanel(new BorderLayout());
        Gui.setPanelBorder(section2Panel, 0, 20, 0, 0);
        // GridLayout with zero rows and one column stacks any number of components vertically. The
        // header label added first to each panel keeps index labels and boxes aligned row by row,
        // nine rows per panel.
        JPanel index1Panel = new JPanel(new GridLayout(0, 1, 0, 0));
        JPanel index2Panel = new JPanel(new GridLayout(0, 1, 0, 0));
        JPanel group1Panel = new JPanel(new GridLayout(0, 1, 0, 0));
        JPanel group2Panel = new JPanel(new GridLayout(0, 1, 0, 0));

        index1Panel.add(new JLabel("Index:"));
        index2Panel.add(new JLabel("Index:"));
        group1Panel.add(new JLabel("Group:", SwingConstants.CENTER));
        group2Panel.add(new JLabel("Group:", SwingConstants.CENTER));

        for (int ii = 0; ii < comboBoxList.size(); ii++) {
            // ii + 1 is added as integers before the space is appended, so ii = 0 gives the label
            // "1 ", not "01 ".
            JLabel tmpLabel = new JLabel(ii + 1 + " ", SwingConstants.CENTER);
            // Half of sixteen is eight, so indices 1 to 8 go to the left section and 9 to 16 to
            // the right.
            if (ii < comboBoxList.size() / 2) {
                index1Panel.add(tmpLabel);
                group1Panel.add(comboBoxList.get(ii));
            } else {
                index2Panel.add(tmpLabel);
                group2Panel.add(comboBoxList.get(ii));
            }
        }
        // Within each section the index column sits west and the box column east; the two sections
        // then sit west and east of the group panel.
        section1Panel.add(index1Panel, BorderLayout.WEST);
        section1Panel.add(group1Panel, BorderLayout.EAST);
        section2Panel.add(index2Panel, BorderLayout.WEST);
        section2Panel.add(group2Panel, BorderLayout.EAST);
        groupPanel.add(section1Panel, BorderLayout.WEST);
        groupPanel.add(section2Panel, BorderLayout.EAST);
        Gui.setPanelBorder(groupPanel, 6, 10, 0, 10, 5, 5, 5, 5, "Broadcast Groups");

        Gui.addPanelFirstHorizontal(this, groupPanel);
    }

    /**
     * Returns the internal list itself, which Arrays.asList makes fixed-size, in slot order 1 to
     * 16.
     */
    protected List<JComboBox<String>> getComboBoxList() {
        return comboBoxList;
    }

    @Override
    public void bind(BroadcastGroupViewModel viewModel) {
        // View to view model: a selection change in box N is sent into groupN.
        bindComboBoxItem(broadcastGroupsComboBox1).toViewModel(viewModel.group1);
        bindComboBoxItem(broadcastGroupsComboBox2).toViewModel(viewModel.group2);
        bindComboBoxItem(broadcastGroupsComboBox3).toViewModel(viewModel.group3);
        bindComboBoxItem(broadcastGroupsComboBox4).toViewModel(viewModel.group4);
        bindComboBoxItem(broadcastGroupsComboBox5).toViewModel(viewModel.group5);
        bindComboBoxItem(broadcastGroupsComboBox6).toViewModel(viewModel.group6);
        bindComboBoxItem(broadcastGroupsComboBox7).toViewModel(viewModel.group7);
        bindComboBoxItem(broadcastGroupsComboBox8).toViewModel(viewModel.group8);
        bindComboBoxItem(broadcastGroupsComboBox9).toViewModel(viewModel.group9);
        bindComboBoxItem(broadcastGroupsComboBox10).toViewModel(viewModel.group10);
        bindComboBoxItem(broadcastGroupsComboBox11).toViewModel(viewModel.group11);
        bindComboBoxItem(broadcastGroupsComboBox12).toViewModel(viewModel.group12);
        bindComboBoxItem(broadcastGroupsComboBox13).toViewModel(viewModel.group13);
        bindComboBoxItem(broadcastGroupsComboBox14).toViewModel(viewModel.group14);
        bindComboBoxItem(broadcastGroupsComboBox15).toViewModel(viewModel.group15);
        bindComboBoxItem(broadcastGroupsComboBox16).toViewModel(viewModel.group16);

        // View model to view: each value emitted by groupN is applied with setSelectedItem,
        // including the Disabled default that a BehaviorSubject replays to a new subscriber.
        bindViewModel(viewModel.group1).toAction(broadcastGroupsComboBox1::setSelectedItem);
        bindViewModel(viewModel.group2).toAction(broadcastGroupsComboBox2::setSelectedItem);
        bindViewModel(viewModel.group3).toAction(broadcastGroupsComboBox3::setSelectedItem);
        bindViewModel(viewModel.group4).toAction(broadcastGroupsComboBox4::setSelectedItem);
        bindViewModel(viewModel.group5).toAction(broadcastGroupsComboBox5::setSelectedItem);
        bindViewModel(viewModel.group6).toAction(broadcastGroupsComboBox6::setSelectedItem);
        bindViewModel(viewModel.group7).toAction(broadcastGroupsComboBox7::setSelectedItem);
        bindViewModel(viewModel.group8).toAction(broadcastGroupsComboBox8::setSelectedItem);
        bindViewModel(viewModel.group9).toAction(broadcastGroupsComboBox9::setSelectedItem);
        bindViewModel(viewModel.group10).toAction(broadcastGroupsComboBox10::setSelectedItem);
        bindViewModel(viewModel.group11).toAction(broadcastGroupsComboBox11::setSelectedItem);
        bindViewModel(viewModel.group12).toAction(broadcastGroupsComboBox12::setSelectedItem);
        bindViewModel(viewModel.group13).toAction(broadcastGroupsComboBox13::setSelectedItem);
        bindViewModel(viewModel.group14).toAction(broadcastGroupsComboBox14::setSelectedItem);
        bindViewModel(viewModel.group15).toAction(broadcastGroupsComboBox15::setSelectedItem);
        bindViewModel(viewModel.group16).toAction(broadcastGroupsComboBox16::setSelectedItem);
    }

}
