/*
 * Builds the main window from injected parts while a small splash frame shows progress. The
 * constructor assigns the manifest store, builds and shows the splash, sets title, size and icon
 * from the manifest, fills a settings row above a tabbed pane of the injected tabs, and advances
 * the splash bar after each stage. Window size is fixed once per class load by snapping the usable
 * screen bounds down to preset steps. Several panels and the splash bar live in static fields, so
 * the latest constructed frame owns them.
 */
package com.welviro.handsetmanagementtool;

import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusView;
import com.welviro.handsetmanagementtool.frame.StatusViewModel;
import com.welviro.handsetmanagementtool.manifest.ManifestStore;
import com.welviro.handsetmanagementtool.tabs.Tab;

import hu.akarnokd.rxjava2.swing.SwingObservable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main application frame.
 */
public class HandsetManagementTool extends JFrame {
  private static final Logger LOGGER = LoggerFactory.getLogger(HandsetManagementTool.class);

  private static final long serialVersionUID = 1L;

  /**
   * Set once in the static block below from getMaximumWindowBounds, the screen area left after
   * screen insets such as taskbars.
   */
  private static final int WINDOW_WIDTH;
  private static final int WINDOW_HEIGHT;

  static {
    Rectangle gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    WINDOW_WIDTH = getWindowWidth(gd.getWidth());
    WINDOW_HEIGHT = getWindowHeight(gd.getHeight());
  }

  private static JFrame startupFrame;
  private static JTabbedPane tabbedPane;

  /** The main panel. */
  public static JPanel mainPanel;

  /** The settings panel. */
  private JPanel settingsPanel;
  /**
   * Public and static so outside code can reach it; it stays null until createSettingsPanel runs.
   */
  public static JPanel settingsPanelWest;
  private JPanel settingsPanelCenter;
  private JPanel settingsPanelEast;

  private ComSettings comSettings;

  /** The startup bar. */
  public static JProgressBar startupBar;

  private final ManifestStore manifestStore;

  /**
   * Instantiates the main frame.
   * All objects are initialized here, while the startup frame shows the progress.
   */
  @Inject
  public HandsetManagementTool(ComSettings comSettings,
                               ManifestStore manifestStore,
                               Set<Tab<?>> tabs,
                               StatusModel statusModel,
                               StatusViewModel statusViewModel,
                               StatusView statusView) {

    this.comSettings = comSettings;
    // Must be set before startupFrameInit, which reads the logo and title logo from it.
    this.manifestStore = manifestStore;

    // Startup frame
    startupFrameInit();
    startupFrameUpdate(true, "", 0);

    // Main Frame
    setTitle(String.join(" ", this.manifestStore.getTitle(), this.manifestStore.getSpecificationVersion(), this.manifestStore.getSupportedHandsets()));
    setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
    setBackground(Color.gray);
    setIconImage(new ImageIcon(getIconPath()).getImage());

    // Main Panel
    mainPanel = new JPanel();
    // The settings row goes to NORTH through createSettingsPanel and the tabs to CENTER, so
    // mainPanel must exist before createSettingsPanel runs.
    mainPanel.setLayout(new BorderLayout());
    getContentPane().add(mainPanel);

    createSettingsPanel();
    settingsPanel.add(comSettings.getJPanel(), BorderLayout.WEST); // TODO, use MVVM
    Handsets handsets = new Handsets(); // TODO, use MVVM
    settingsPanelCenter.add(handsets.getPanel()); // TODO, use MVVM

    startupFrameUpdate(true, "", 5);

    // Width -1 keeps the logo's aspect ratio at 50 pixels high; the one-row GridLayout gives it a
    // column as wide as the handset selector's.
    JLabel picLabel = Gui.createJLabelIcon(this.manifestStore.getLogo(), -1, 50);
    settingsPanelCenter.add(picLabel);

    // The view is bound to its view model, which is then connected to the status model, before the
    // view is placed at the east of the settings row.
    statusView.bind(statusViewModel);
    statusViewModel.connectTo(statusModel);
    settingsPanel.add(statusView, BorderLayout.EAST);

    startupFrameUpdate(true, "", 10);

    tabbedPane = new JTabbedPane();
    mainPanel.add(tabbedPane, BorderLayout.CENTER);

    int index = 0;
    final int iconSize = 20;
    // index mirrors the position addTab just used, so setTabComponentAt replaces that tab's header
    // with an icon label 20 pixels high; the Set's iteration order decides tab order. Each view
    // must be a JPanel or the cast fails. Progress uses integer division: with 4 tabs the step is
    // 90 / 4 = 22, reporting 0, 22, 44 and 66 before the final 100.
    for (Tab<?> tab : tabs) {
      tabbedPane.addTab(tab.getName(), (JPanel) tab.getView());
      tabbedPane.setTabComponentAt(index, Gui.createJLabelIcon(tab.getIconPath(), tab.getName(), -1, iconSize));
      startupFrameUpdate(true, "", ((90 / tabs.size()) * index));
      index++;
    }

    // Logs the title and index of the selected tab on every change event from the tabbed pane.
    SwingObservable.change(tabbedPane).subscribe((e) -> LOGGER.info("Selected tab: {}, {}", tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()), tabbedPane.getSelectedIndex()));

    // Main Frame
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    startupFrameUpdate(true, "", 100);
  }

  /**
   * Creates the settings panel.
   */
  private void createSettingsPanel() {
    settingsPanel = new JPanel();
    settingsPanel.setLayout(new BorderLayout());

    settingsPanelWest = new JPanel();
    settingsPanelWest.setLayout(new BorderLayout());

    settingsPanelCenter = new JPanel();
    // One row and as many equal-width columns as components added, with 2 pixels between them.
    settingsPanelCenter.setLayout(new GridLayout(1, 0, 2, 0));

    settingsPanelEast = new JPanel();
    settingsPanelEast.setLayout(new FlowLayout());

    settingsPanel.add(settingsPanelWest, BorderLayout.WEST);
    settingsPanel.add(settingsPanelCenter, BorderLayout.CENTER);
    settingsPanel.add(settingsPanelEast, BorderLayout.EAST);

    mainPanel.add(settingsPanel, BorderLayout.NORTH);
  }

  /**
   * The splash holds the logo 80 pixels high above a determinate 0 to 100 bar. It must be built
   * before any startupFrameUpdate call, which uses startupFrame and startupBar.
   */
  public void startupFrameInit() {
    JPanel startupPanel = new JPanel(new BorderLayout());

    // Add logo
    JLabel picLabel = Gui.createJLabelIcon(manifestStore.getLogo(), -1, 80);
    startupPanel.add(picLabel, BorderLayout.CENTER);

    startupBar = new JProgressBar(0, 100);
    startupBar.setIndeterminate(false);
    startupPanel.add(startupBar, BorderLayout.SOUTH);

    startupFrame = new JFrame();
    startupFrame.setIconImage(new ImageIcon(getIconPath()).getImage());
    startupFrame.setSize(420, 140);
    startupFrame.setResizable(false);
    startupFrame.setLocationRelativeTo(null);
    // setUndecorated is only allowed while the frame is not displayable, which holds here because
    // it has not been shown yet.
    startupFrame.setUndecorated(true);
    startupFrame.add(startupPanel);
  }

  public void startupFrameUpdate(boolean show, String stringStatus, int progressStatus) {
    startupFrame.setVisible(show);
    startupBar.setValue(progressStatus);
  }

  private URL getIconPath() {
    return ResourceRoot.class.getResource(manifestStore.getTitleLogo());
  }

  public static int getWindowHeight() {
    return WINDOW_HEIGHT;
  }

  public static int getWindowWidth() {
    return WINDOW_WIDTH;
  }

  /**
   * Picks the largest of 950, 900, 850 or 800 that fits the usable height, else 768, then
   * subtracts 50: 1040 gives 900, 870 gives 800, and 700 gives 718.
   */
  private static final int getWindowHeight(double height) {
    // Margin subtracted from the chosen window height
    int bufferHeight = 50;
    if (height >= 950d) {
      return 950 - bufferHeight;
    }
    if (height >= 900d) {
      return 900 - bufferHeight;
    }
    if (height >= 850d) {
      return 850 - bufferHeight;
    }
    if (height >= 800d) {
      return 800 - bufferHeight;
    }
    return 768 - bufferHeight;
  }

  /**
   * Picks 1280 or 1152 minus 50 when it fits, so 1920 gives 1230 and 1200 gives 1102; anything
   * narrower gives 1024 with no margin subtracted.
   */
  private static final int getWindowWidth(double width) {
    // Margin subtracted from the chosen window width
    int bufferWidth = 50;
    if (width >= 1280d ) {
      return 1280 - bufferWidth;
    }
    if (width >= 1152d) {
      return 1152 - bufferWidth;
    }

    return 1024;
  }
}
