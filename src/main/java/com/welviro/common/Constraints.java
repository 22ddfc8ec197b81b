/*
 * Builds GridBagConstraints by moving a cursor over one shared, mutable instance. The cursor
 * starts at cell 0,0 with weights of 1; nextRow and nextColumn step it, and the setters change
 * anchor, span, fill and weight, each returning this for chaining. Settings other than the cell
 * position carry over into later cells until they are set again.
 */
package com.welviro.common;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Solves the large number of GridBagConstraints one has to enter.
 */
public final class Constraints {
    private GridBagConstraints bagConstraints = new GridBagConstraints();

    public Constraints() {
        bagConstraints.gridx = 0;
        bagConstraints.gridy = 0;
        bagConstraints.weightx = 1;
        bagConstraints.weighty = 1;
        // Two pixels of padding on the left and right of each cell keep adjacent columns apart.
        bagConstraints.insets = new Insets(0, 2, 0, 2);
    }

    public final GridBagConstraints get() {
        return bagConstraints;
    }

    public final Constraints nextRow() {
        // Moving down also resets the column, so each new row starts at gridx 0.
        bagConstraints.gridy++;
        bagConstraints.gridx = 0;
        return this;
    }

    public final Constraints nextColumn() {
        bagConstraints.gridx++;
        return this;
    }

    public final Constraints setAnchor(int gridBagAnchor) {
        bagConstraints.anchor = gridBagAnchor;
        return this;
    }

    public final Constraints setHeight(int height) {
        bagConstraints.gridheight = height;
        return this;
    }

    public final Constraints setWidth(int width) {
        bagConstraints.gridwidth = width;
        return this;
    }

    public final Constraints setFill(int fill) {
        bagConstraints.fill = fill;
        return this;
    }

    public final Constraints setWeightX(double weightx) {
        bagConstraints.weightx = weightx;
        return this;
    }

    public final Constraints setWeightY(double weighty) {
        bagConstraints.weighty = weighty;
        return this;
    }
}
