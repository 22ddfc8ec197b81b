/*
 * Contract for a tab: it supplies its view, display name and icon path.
 */
package com.welviro.handsetmanagementtool.tabs;

import com.welviro.handsetmanagementtool.model.IconPath;

public interface Tab<V extends View<?>> {

    V getView();

    String getName();

    IconPath getIconPath();

}
