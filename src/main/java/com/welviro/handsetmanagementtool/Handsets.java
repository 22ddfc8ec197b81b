/*
 * Shows a combo box of the Handset enum's model names, added in values() order, so a combo index
 * maps straight back to its enum constant. The panel and combo box are static: the constructor
 * must run before any static getter or setter, and the latest instance's combo box backs them all.
 */
package com.welviro.handsetmanagementtool;

import com.welviro.handsetmanagementtool.rewrite.Handset;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Handsets {
  private static final Logger logger = LoggerFactory.getLogger(Handsets.class);
  /** The handset selector panel. */
  public static JPanel handsetSelectorPanel = new JPanel();

  /** The handset selector combo box. */
  private static JComboBox<String> handsetSelectorComboBox;

  public Handsets() {
    handsetSelectorPanel.setLayout(new FlowLayout());
    handsetSelectorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Handset series:"));

    handsetSelectorComboBox = new JComboBox<>();
    for (Handset handset : Handset.values()) {
      handsetSelectorComboBox.addItem(handset.getModel().getName());
    }
    handsetSelectorPanel.add(handsetSelectorComboBox, BorderLayout.CENTER);
    // 20 pixels extra width for the panel
    handsetSelectorPanel.setPreferredSize(new Dimension(handsetSelectorPanel.getPreferredSize().width + 20, handsetSelectorPanel.getPreferredSize().height));
  }

  /**
   * Sleeps only when BUTTERFLY is selected and returns at once otherwise; on interrupt it logs and
   * restores the thread's interrupt flag.
   */
  public static void butterflySleepMilliseconds(int milliseconds) {
    if (Handset.BUTTERFLY == getSelectedHandset()) {
      try {
        TimeUnit.MILLISECONDS.sleep(milliseconds);
      } catch (InterruptedException ex) {
        logger.error("Interrupted!", ex);
        Thread.currentThread().interrupt();
      }
    }
  }

  public static Handset getSelectedHandset() {
    logger.trace("getSelectedHandset says {}", Handset.values()[handsetSelectorComboBox.getSelectedIndex()]);
    return Handset.values()[handsetSelectorComboBox.getSelectedIndex()];
  }

  public static String getSelectedHandsetName() {
    return handsetSelectorComboBox.getItemAt(handsetSelectorComboBox.getSelectedIndex());
  }

  /**
   * Enum constants are unique, so at most one index matches; a null handset matches none and
   * leaves the selection unchanged.
   */
  public static void setSelectedHandset(Handset handset) {
    // select the entry matching the given handset
    for (int ii = 0; ii < Handset.values().length; ii++) {
      if (handset == Handset.values()[ii]) {
        handsetSelectorComboBox.setSelectedIndex(ii);
      }
    }

    logger.trace("setSelectedHandset says {}", Handset.values()[handsetSelectorComboBox.getSelectedIndex()]);

    handsetSelectorPanel.validate();
    handsetSelectorPanel.repaint();
  }

  public JPanel getPanel() {
    return handsetSelectorPanel;
  }
}
