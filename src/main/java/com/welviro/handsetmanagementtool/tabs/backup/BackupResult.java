/*
 * Outcome of backing up or restoring one data element. Each outcome maps to a classpath icon that
 * the backup view shows beside that element.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import com.welviro.handsetmanagementtool.ResourceRoot;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum BackupResult {


    NONE("icons/none.png"),
    OK("icons/ok.png"),
    FAIL("icons/fail.png"),
    /**
     * SKIP uses the same icon as NONE, so the two look alike on screen.
     */
    SKIP("icons/none.png");

    private static final Logger LOGGER = LoggerFactory.getLogger(BackupResult.class);

    private final String path;

    BackupResult(String filename) {
        this.path = filename;
    }

    public final String getPath() {
        return path;
    }

    public final ImageIcon getImage() {
        try {
            // Reads the image again on each call, with nothing cached. On an IOException it logs
            // the error and returns an empty icon.
            return new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(getPath())));
        } catch (IOException e) {
            LOGGER.error("Error loading image", e);
            return new ImageIcon();
        }
    }
}
