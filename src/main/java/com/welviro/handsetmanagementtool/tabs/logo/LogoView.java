/*
 * Lays out the logo tab's form and mirrors its controls in the view model. Three radio button
 * pairs choose standard or custom logo, stretch or scale, and default or custom standby text. A
 * length-filtered field holds the standby text, a bundled icon previews the standard logo, and a
 * label previews the custom one. bind connects each control both ways to a matching view model
 * subject, routes emitted preview images to the label, and hands the text field's setter to the
 * view model.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.ResourceRoot;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoView extends JPanel implements View<LogoViewModel> {
    private static final long serialVersionUID = -5631786650152066325L;

    /**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LogoView.class);

    /**
     * Each button group below makes its pair mutually exclusive, so selecting one button sends
     * false for the other through the bindings.
     */
    private final JRadioButton customLogo = new JRadioButton("Custom logo");
    private final JRadioButton defaultLogo = new JRadioButton("Standard logo");
    private final ButtonGroup chooseLogoButtonGroup = new ButtonGroup();

    private final ButtonGroup adjustCustomLogoButtonGroup = new ButtonGroup();
    private final JRadioButton stretchLogo = new JRadioButton("Stretch");
    private final JRadioButton scaleLogo = new JRadioButton("Scale");

    private final ButtonGroup standbyTextButtonGroup = new ButtonGroup();
    private final JRadioButton defaultStandbyText = new JRadioButton("Default:");
    private final JRadioButton customStandbyText = new JRadioButton("Custom:");

    /**
     * Bound to the view model's standbyText subject in bind; its document filter is built from
     * STANDBY_TEXT_MAX_LENGTH in the constructor.
     */
    private final JTextField standbyText = new JTextField();

    private final JPanel customLogoImagePanel = new JPanel();
    private final JPanel standardLogoImagePanel = new JPanel();

    /**
     * Receives each image the view model emits on custom; the constructor adds it to
     * customLogoImagePanel.
     */
    private final JLabel picLabel = new JLabel();

    /**
     * The field's LimitDocumentFilter is given this value minus one, so 13 becomes 12.
     */
    public static final int STANDBY_TEXT_MAX_LENGTH = 13;

    public LogoView() {
        super(new BorderLayout());

        final JPanel westPanel = new JPanel();
        westPanel.setLayout(new BorderLayout());

        final JPanel logoPanel = new JPanel();
        logoPanel.setLayout(new FlowLayout());

        final JPanel standbyTextPanel = new JPanel();
        standbyTextPanel.setLayout(new BorderLayout());

        final JPanel standardLogoPanel = new JPanel();
        standardLogoPanel.setLayout(new BorderLayout());

        final JPanel customLogoPanel = new JPanel();
        customLogoPanel.setLayout(new BorderLayout());

        final JPanel adjustCustomLogoPanel = new JPanel();
        adjustCustomLogoPanel.setLayout(new GridLayout(0,1,5,5));

        /* Logo Panel Start */

        chooseLogoButtonGroup.add( defaultLogo );
        chooseLogoButtonGroup.add( customLogo );

        // These initial selections match the defaults of the view model's defaultLogo and
        // customLogo subjects.
        customLogo.setSelected(false);
        defaultLogo.setSelected(true);

        BufferedImage img = null;
        // If the icon cannot be read, the IOException is logged and the standard preview panel
        // stays empty, while the rest of the form is still built.
        try {
            img = ImageIO.read( ResourceRoot.class.getResourceAsStream( "icons/home_screen_standard.png" ) );

            ImageIcon imageIcon = new ImageIcon(img);
            // This local label only shows the standard logo; it is separate from the picLabel
            // field used for the custom preview.
            JLabel picLabel = new JLabel(imageIcon);
            standardLogoImagePanel.add(picLabel,BorderLayout.CENTER );

        } catch (IOException e) {
            LOGGER.error("IOException: {}", e );
        }

        // The 20-pixel top inset puts space between the preview image and the panel above it.
        standardLogoImagePanel.setBorder(BorderFactory.createEmptyBorder(20,5,5,5));
        standardLogoPanel.add(standardLogoImagePanel,BorderLayout.CENTER);
        standardLogoPanel.add(defaultLogo,BorderLayout.SOUTH);

        customLogoImagePanel.setBorder(BorderFactory.createEmptyBorder(20,5,5,5));
        customLogoPanel.add(customLogoImagePanel,BorderLayout.CENTER);
        customLogoPanel.add(customLogo,BorderLayout.SOUTH);

        adjustCustomLogoButtonGroup.add( stretchLogo );
        adjustCustomLogoButtonGroup.add( scaleLogo );

        // Scale starts selected, matching the view model's scaleLogo default of true.
        stretchLogo.setSelected(false);
        scaleLogo.setSelected(true);

        adjustCustomLogoPanel.setBorder(BorderFactory.createEmptyBorder(20,5,5,5));
        adjustCustomLogoPanel.add(stretchLogo);
        adjustCustomLogoPanel.add(scaleLogo);

        customLogoImagePanel.add(picLabel, BorderLayout.CENTER);

        /* Logo Panel End */

        standbyTextButtonGroup.add(customStandbyText);
        standbyTextButtonGroup.add(defaultStandbyText);

        // Default text starts selected, matching the defaultStandbyText subject's default of true.
        customStandbyText.setSelected(false);
        defaultStandbyText.setSelected(true);

        logoPanel.add(standardLogoPanel);
        logoPanel.add(customLogoPanel);
        logoPanel.add(adjustCustomLogoPanel);

        /* Standby text Panel Start */
        final JPanel standbyTextGridPanel = new JPanel();
        // Two columns put each standby text radio button beside its value: a fixed label for the
        // default, the editable field for the custom text.
        standbyTextGridPanel.setLayout(new GridLayout(0, 2, 0, 0));

        standbyText.setEditable(true);

        // Only the width is fixed at 50; the height keeps what the field computes for its font.
        standbyText.setPreferredSize(new Dimension(50, standbyText.getPreferredSize().height));

        ((AbstractDocument) standbyText.getDocument()).setDocumentFilter(new LimitDocumentFilter( STANDBY_TEXT_MAX_LENGTH-1 ));

        // Added in row order, so the default button and its label fill the first row and the
        // custom button and text field the second.
        standbyTextGridPanel.add(defaultStandbyText);
        standbyTextGridPanel.add(new JLabel("Welviro"));
        standbyTextGridPanel.add(customStandbyText);
        standbyTextGridPanel.add(standbyText);

        standbyTextPanel.add(standbyTextGridPanel, BorderLayout.NORTH);

        /* Standby text Panel End */

        logoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Logo"), BorderFactory.createEmptyBorder(5, 10, 10, 10)));

        standbyTextPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Standby text"), BorderFactory.createEmptyBorder(20, 10, 10, 10)));

        westPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        westPanel.add(standbyTextPanel, BorderLayout.NORTH);

        // A BorderLayout gives its NORTH child only its preferred height, so the logo panel is not
        // stretched over the space left below it.
        final JPanel logoPanelOuter = new JPanel(new BorderLayout());
        logoPanelOuter.add(logoPanel, BorderLayout.NORTH);
        westPanel.add(logoPanelOuter,BorderLayout.CENTER);

        // WEST keeps the whole form at its preferred width instead of spanning the window.
        add(westPanel,BorderLayout.WEST);
    }

    @Override
    public void bind(LogoViewModel viewModel) {
        // View to view model direction: edits to the field and each button's selection changes are
        // pushed into the matching subject.
        RxViewToViewModelBindings.bindSwingView( standbyText ).toViewModel( viewModel.standbyText );

        RxViewToViewModelBindings.bindSwingView( customLogo ).toViewModel( viewModel.customLogo );
        RxViewToViewModelBindings.bindSwingView( defaultLogo ).toViewModel( viewModel.defaultLogo );
        RxViewToViewModelBindings.bindSwingView( stretchLogo ).toViewModel( viewModel.stretchLogo );
        RxViewToViewModelBindings.bindSwingView( scaleLogo ).toViewModel( viewModel.scaleLogo );
        RxViewToViewModelBindings.bindSwingView( customStandbyText ).toViewModel( viewModel.customStandbyText );
        RxViewToViewModelBindings.bindSwingView( defaultStandbyText ).toViewModel( viewModel.defaultStandbyText );

        // View model to view direction: values emitted on the subjects set the buttons' selection,
        // so changes made in the view model show in the form.
        RxViewModelToViewBindings.bindViewModel( viewModel.customLogo ).toAction( customLogo::setSelected );
        RxViewModelToViewBindings.bindViewModel( viewModel.defaultLogo ).toAction( defaultLogo::setSelected );
        RxViewModelToViewBindings.bindViewModel( viewModel.stretchLogo ).toAction( stretchLogo::setSelected );
        RxViewModelToViewBindings.bindViewModel( viewModel.scaleLogo ).toAction( scaleLogo::setSelected );
        RxViewModelToViewBindings.bindViewModel( viewModel.customStandbyText ).toAction( customStandbyText::setSelected );
        RxViewModelToViewBindings.bindViewModel( viewModel.defaultStandbyText ).toAction( defaultStandbyText::setSelected );
        // Every emitted image is wrapped in a new ImageIcon on picLabel; the view model emits one
        // on construction and after each stretch or scale.
        RxViewModelToViewBindings.bindViewModel( viewModel.custom )
                .toAction( image -> picLabel.setIcon( new ImageIcon( image ) ) );

        // Lets the view model set the standby text field directly
        viewModel.setTextFieldFunction( standbyText::setText );
    }
}
