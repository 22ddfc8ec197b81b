/*
 * An immutable speed-dial slot that ties a name and an extension to a position from 0 to 9.
 * Equality covers all three fields.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.util.Objects;

public final class SpeedDialEntry {

    private final String name;
    private final byte index;
    private final AbstractExtension extension;

    public SpeedDialEntry(final int index, final String name, final AbstractExtension extension) {
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(extension);
        // The index must lie between 0 and 9, so narrowing it to a byte below never changes its
        // value.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < 10);

        // The extension is kept by reference, and its own equals decides entry equality; for both
        // shown subclasses that compares extension text and type.
        this.extension = extension;
        this.name = name;
        this.index = (byte) index;
    }

    public final byte getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final AbstractExtension getExtension() {
        return this.extension;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SpeedDialEntry)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        SpeedDialEntry that = (SpeedDialEntry) obj;

        // All three fields must match, so the same name and extension stored at two different
        // positions are different entries.
        return Objects.equals(this.getName(), that.getName())
                && Objects.equals(this.getIndex(), that.getIndex())
                && Objects.equals(this.getExtension(), that.getExtension());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName(), this.getIndex(), this.getExtension());
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("name", this.getName())
                .add("index", this.getIndex()).add("extension", this.getExtension()).toString();
    }

}
