/*
 * Static Swing helpers that wrap child panels in BorderLayout holders to build rows and columns,
 * set empty or titled compound borders, and load classpath images, resolved relative to
 * ResourceRoot, into icons and labels. The panel helpers return the holder they create, so the
 * next call can nest inside it. Every image loader logs an IOException from ImageIO and falls
 * back: the sized icon returns null, the unsized icon an empty ImageIcon, and labels keep their
 * text or come back empty.
 */
package com.welviro.handsetmanagementtool;

import com.welviro.handsetmanagementtool.model.IconPath;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Gui {

  private static final Logger LOGGER = LoggerFactory.getLogger(Gui.class);

  private Gui() {
    // utility class - private constructor
  }

  /**
   * Holding the child at WEST inside a fresh BorderLayout holder keeps it at its preferred width
   * on the left; the holder goes to the parent's NORTH. Pass the returned holder to
   * addPanelNextHorizontal to place the next child.
   */
  public static JPanel addPanelFirstHorizontal(JPanel parentPanel, JPanel childPanel) {
    JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.add(childPanel, BorderLayout.WEST);
    parentPanel.add(northPanel, BorderLayout.NORTH);
    return northPanel;
  }

  /**
   * Chained calls build a row: first(parent, a) returns h, next(h, b) puts b right of a and
   * returns h2, and next(h2, c) puts c right of b, each holder taking the CENTER of the previous
   * one.
   */
  public static JPanel addPanelNextHorizontal(JPanel parentPanel, JPanel childPanel) {
    JPanel childOuterPanel = new JPanel(new BorderLayout());
    childOuterPanel.add(childPanel, BorderLayout.WEST);
    parentPanel.add(childOuterPanel, BorderLayout.CENTER);
    return childOuterPanel;
  }

  /**
   * The child sits at NORTH of its holder, so it keeps its preferred height at the top.
   */
  public static JPanel addPanelFirstVertical(JPanel parentPanel, JPanel childPanel) {
    JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.add(childPanel, BorderLayout.NORTH);
    parentPanel.add(northPanel, BorderLayout.NORTH);
    return northPanel;
  }

  /**
   * Chaining through the returned holder stacks each new child directly below the previous one.
   */
  public static JPanel addPanelNextVertical(JPanel parentPanel, JPanel childPanel) {
    JPanel childOuterPanel = new JPanel(new BorderLayout());
    childOuterPanel.add(childPanel, BorderLayout.NORTH);
    parentPanel.add(childOuterPanel, BorderLayout.CENTER);
    return childOuterPanel;
  }

  /**
   * Sets a border made of an outer empty gap around a titled etched border
   * with an inner empty gap.
   *
   * @param title
   *          - title shown in the border
   */
  public static void setPanelBorder(JPanel panel, int gapOuterTop,
                                    int gapOuterLeft, int gapOuterButtom, int gapOuterRight,
                                    int gapInnerTop, int gapInnerLeft, int gapInnerButtom, int gapInnerRight,
                                    String title) {
    panel.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(gapOuterTop, gapOuterLeft,
        gapOuterButtom, gapOuterRight), BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title),
        BorderFactory.createEmptyBorder(gapInnerTop, gapInnerLeft, gapInnerButtom, gapInnerRight))));
  }

  /**
   * Plain gap only, with no etched line or title; arguments follow the top, left, bottom, right
   * order of createEmptyBorder.
   */
  public static void setPanelBorder(JPanel panel, int gapTop,
                                    int gapLeft, int gapButtom, int gapRight) {
    panel.setBorder(BorderFactory.createEmptyBorder(gapTop, gapLeft, gapButtom, gapRight));
  }

  /**
   * A negative width or height passed to getScaledInstance keeps the aspect ratio, so (path, -1,
   * 50) gives a 50-pixel-high icon of matching width. Unlike the unsized overload this returns
   * null on a read failure, so callers must check.
   */
  public static ImageIcon createImageIcon(String iconPath, int width, int height) {
    Image image = null;
    try {
      image = ImageIO.read(ResourceRoot.class.getResourceAsStream(iconPath));
    } catch (IOException e) {
      LOGGER.error("Couldn't create image icon", e);
    }

    if (image != null) {
      image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      return new ImageIcon(image);
    }

    return null;
  }

  /**
   * Keeps the image's own size and, on failure, returns an empty ImageIcon instead of null.
   */
  public static ImageIcon createImageIcon(String iconPath) {

    Image image = null;
    try {
      image = ImageIO.read(ResourceRoot.class.getResourceAsStream(iconPath));
    } catch (IOException e) {
      LOGGER.error("Couldn't create image icon", e);
    }
    if (image != null) {
      return new ImageIcon(image);
    }
    return new ImageIcon();
  }

  /**
   * The label always carries labelText; the scaled icon is added only if the image loaded, with
   * the text placed to its right.
   */
  public static JLabel createJLabelIcon(IconPath iconPath, String labelText, int width, int height) {
    Image image = null;
    try {
      image = ImageIO.read(ResourceRoot.class.getResourceAsStream(iconPath.getPath()));
    } catch (IOException e) {
      LOGGER.error("Couldn't create JLabelIcon", e);
    }

    JLabel newLabel = new JLabel(labelText);

    if (image != null) {
      image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      newLabel.setIcon(new ImageIcon(image));
      newLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    }

    return newLabel;
  }

  public static JLabel createJLabelIcon(String iconPath, String labelText, int width, int height) {
    Image image = null;
    try {
      image = ImageIO.read(ResourceRoot.class.getResourceAsStream(iconPath));
    } catch (IOException e) {
      LOGGER.error("Couldn't create JLabelIcon", e);
    }

    JLabel newLabel = new JLabel(labelText);

    if (image != null) {
      image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      newLabel.setIcon(new ImageIcon(image));
      newLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    }

    return newLabel;
  }

  /**
   * Icon-only label; an unreadable image yields an empty JLabel, and the log names the failing
   * path.
   */
  public static JLabel createJLabelIcon(String iconPath, int width, int height) {

    Image image = null;
    try {
      image = ImageIO.read(ResourceRoot.class.getResourceAsStream(iconPath));
    } catch (IOException e) {
      LOGGER.error("Couldn't create JLabelIcon {}, exception {}", iconPath, e);
    }
    if (image != null) {
      image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      return new JLabel(new ImageIcon(image));
    }
    return new JLabel();
  }

  public static JLabel createJLabelIcon(String iconPath) {

    Image image = null;
    try {
      image = ImageIO.read(ResourceRoot.class.getResourceAsStream(iconPath));
    } catch (IOException e) {
      LOGGER.error("Couldn't create JLabelIcon", e);
    }
    if (image != null) {
      return new JLabel(new ImageIcon(image));
    }
    return new JLabel();
  }
}
