/*
 * The two long-key modes a speed dial slot can show, each with its display label.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

public enum SelectedSpeedDial
{
    SPEED_DIAL("Speed dial"),
    SEND_MSF("Send MSF");

    private final String display;

    private SelectedSpeedDial(String display)
    {
        this.display = display;
    }

    public final String getDisplay()
    {
        return this.display;
    }
}
