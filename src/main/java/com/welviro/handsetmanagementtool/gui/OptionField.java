/*
 * Lays out a titled action panel for one group of settings, with read/write buttons on the west
 * side and custom buttons on the east side. Buttons are added through chained calls.
 * getPanelActionField returns the outer panel to place in a window.
 */
package com.welviro.handsetmanagementtool.gui;

import com.google.common.base.Preconditions;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class OptionField
{
	private final JPanel panelActionField = new JPanel();
	private final JPanel panelReadWrite = new JPanel();
	private final JPanel panelCustom = new JPanel();
	private final JPanel panelDebug = new JPanel();
	
	private final String optionFieldName;
	
	public OptionField(String optionFieldName)
	{
		this.optionFieldName = optionFieldName;

		// Two rows, columns added as needed, 5-pixel gaps: four buttons form a 2x2 grid, and three
		// buttons fill two columns with one empty cell.
		getPanelReadWrite().setLayout(new GridLayout(2, 0, 5, 5));
		getPanelCustom().setLayout(new GridLayout(2, 0, 5, 5));
		// Right-to-left orientation fills the custom grid starting from its right edge.
		getPanelCustom().setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		getPanelActionField().setLayout(new BorderLayout());
		getPanelActionField().add(getPanelReadWrite(), BorderLayout.WEST);
		getPanelActionField().add(getPanelCustom(), BorderLayout.EAST);
		// The title is the field name followed by " Actions", drawn on an etched border.
		getPanelActionField().setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), getOptionFieldName() + " Actions"));
	}
	
	public final String getOptionFieldName()
	{
		return optionFieldName;
	}
	
	public final OptionField addReadWriteButton(JButton button)
	{
		Preconditions.checkNotNull(button);
		getPanelReadWrite().add(button);
		return this;
	}
	
	public final OptionField addCustomButton(JButton button) 
	{
		Preconditions.checkNotNull(button);
		getPanelCustom().add(button);
		return this;
	}

	public final OptionField addDebugButton(JButton button)
	{
		Preconditions.checkNotNull(button);
		this.panelDebug.add(button);
		return this;
	}

	public JPanel getPanelActionField()
	{
		return panelActionField;
	}

	private JPanel getPanelReadWrite()
	{
		return panelReadWrite;
	}

	private JPanel getPanelCustom()
	{
		return panelCustom;
	}
}
