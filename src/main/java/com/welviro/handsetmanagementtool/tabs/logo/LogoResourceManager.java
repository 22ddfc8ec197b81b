package com.welviro.handsetmanagementtool.tabs.logo;

import com.google.common.base.Preconditions;
import com.welviro.common.IntegerUtils;
import com.welviro.handsetmanagementtool.Logo;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.rewrite.StandbyTextLoadResult;
import com.welviro.handsetmanagementtool.utils.FileUtils;
import com.welviro.serial.parser.ParsingSettings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to manage the logo and  standby text resources.
 */
public class LogoResourceManager {
    /**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LogoResourceManager.class);

    /** The file extension used for standby text files. */
    public static final String standbyTextFileExtension = "txt";

    /** The String written to the file when saving a standard logo. */
    public static final String standardLogoChosenFileString = "Standard logo";


    /**
     * Saves a logo to a file.
     *
     * @param file          the file to write to. This must not be {@code null}.
     * @param logo             the logo to save. This must not be {@code null}.
     * @param standardLogo     true if the standard logo should be written
     *
     * @return true, if successful
     */
    public boolean saveLogoToFile(File file, Logo logo, boolean standardLogo) {
        // A false return means either the user declined to overwrite or the write failed.
        Preconditions.checkNotNull(file, "file");
        Preconditions.checkNotNull(logo, "logo");

        LOGGER.debug("saveLogoToFile");

        // Declining the overwrite prompt returns before anything is written, so the existing file
        // is left untouched.
        if( file.exists() ) {
            String question = "File \"" + file.getName() + "\" already exists.\nDo you want to overwrite the file?";
            MessageDialog.YesNoResult result = MessageDialog.warningYesNo(question);
            if( result == MessageDialog.YesNoResult.NO ) {
                return false;
            }
        }

        LOGGER.debug("Filename: " + file.getName() );
        // File format: either the single marker line, or one decimal pixel value per line in row
        // order with x changing fastest. loadLogoFromBackupFile reads the lines back in rows of
        // 128 pixels, so this loop order must stay matched to it.
        List<String> fileContent = new ArrayList<>();

        if( standardLogo ) {
            fileContent.add(standardLogoChosenFileString);
        } else {
            for (int yy = 0; yy < logo.getCustomLogo().getHeight(); yy++) {
                for (int xx = 0; xx < logo.getCustomLogo().getWidth(); xx++) {
                    // getRGB packs alpha into the top byte, so opaque pixels are written as
                    // negative numbers; for example, opaque white 0xFFFFFFFF is written as "-1".
                    fileContent.add(String.format("%d", logo.getCustomLogo().getRGB(xx, yy)));
                }
            }
        }

        try {
            // TRUNCATE_EXISTING keeps a shorter new content from leaving the tail of an older,
            // longer file behind.
            Files.write(file.toPath(), fileContent, ParsingSettings.getCharset(), StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING);

            return true;
        } catch (IOException e) {
            LOGGER.error("Exception: {}", e);
            return false;
        }
    }

    /**
     * Saves a standby text to a file.
     *
     * @param file          the file to write to. This must not be {@code null}.
     * @param standbyText   the standby text to save. This must not be {@code null}.
     *
     * @return true, if successful
     */
    public boolean saveStandbyTextToFile(File file, String standbyText) {
        Preconditions.checkNotNull(file, "file");
        Preconditions.checkNotNull(standbyText, "standbyText");

        LOGGER.debug("saveStandbyTextToFile");

        if( file.exists() ) {
            String question = "File \"" + file.getName() + "\" already exists.\nDo you want to overwrite the file?";
            MessageDialog.YesNoResult result = MessageDialog.warningYesNo(question);
            if( result == MessageDialog.YesNoResult.NO ) {
                return false;
            }
        }

        // The text is written as one line. The loader keeps only the first line, so any line
        // breaks inside the text would not survive a round trip.
        List<String> standbyTextList = Arrays.asList(standbyText);

        LOGGER.debug("Filename: " + file.getName() );

        try {
            Files.write(file.toPath(), standbyTextList, ParsingSettings.getCharset(), StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING);
            return true;
        } catch (IOException e) {
            LOGGER.error("Exception: {}", e);
            return false;
        }
    }

    /**
     * Loads a standby text from a file.
     *
     * @param file                      the file to read from. This must not be {@code null}.
     * @param showEmptyFileError        {@code true} if a message indicating that the file is empty should be shown.
     *
     * @return a {@link StandbyTextLoadResult} instance representing the result of reading from a backup file.
     */
    public StandbyTextLoadResult loadStandbyTextFromFile(File file, boolean showEmptyFileError) {
        Preconditions.checkNotNull(file, "file");

        // The encoding is guessed from the file itself, while saving always uses
        // ParsingSettings.getCharset().
        String charset = com.welviro.handsetmanagementtool.utils.FileUtils.guessEncodingName(file);

        try {
            List<String> fileContent = Files.readAllLines(file.toPath(), Charset.forName(charset));

            // An empty file gives an empty-text result rather than the no-argument failure result,
            // whether or not the dialog is shown.
            if( fileContent.isEmpty() ) {
                if( showEmptyFileError ) {
                    MessageDialog.error(2308, "File is empty.");
                }

                return new StandbyTextLoadResult("");
            }

            // Only the first line is used; any further lines are ignored.
            return new StandbyTextLoadResult(fileContent.get(0) );
        } catch (IOException e) {
            LOGGER.error("Exception: {}", e);
            return new StandbyTextLoadResult();
        }
    }

    /**
     * Loads a logo from a file.
     *
     * @param file                      the file to read from. This must not be {@code null}.
     * @param showEmptyFileError        {@code true} if a message indicating that the file is empty should be shown.
     *
     * @return The logo load result; {@link LogoLoadResult#INVALID} if the file cannot be read, or if it is empty
     *         and an error message is shown.
     */
    public LogoLoadResult loadLogoFromBackupFile(File file, boolean showEmptyFileError) {
        Preconditions.checkNotNull(file, "file");

        // Empty files and standard-logo files return this freshly initialised logo unchanged.
        Logo logo = new Logo();
        logo.clearCustomLogo();
        logo.initCustomLogo();

        String charset = FileUtils.guessEncodingName(file);
        try {
            List<String> fileContent = Files.readAllLines(file.toPath(), Charset.forName(charset));

            // An empty file is INVALID only when the error is shown; otherwise it loads as the
            // fresh logo.
            if( fileContent.isEmpty() ) {
                if( showEmptyFileError ) {
                    LOGGER.error("File is empty - returned invalid logo load result");
                    MessageDialog.error(2055, "File is empty.");

                    return LogoLoadResult.INVALID;
                }

                return new LogoLoadResult( true, logo );
            } else if( Objects.equals( fileContent.get(0), standardLogoChosenFileString ) ) {
                LOGGER.info(standardLogoChosenFileString);

                return new LogoLoadResult( true, logo );
            }

            Iterator<String> it = fileContent.iterator();

            int x = 0;
            int y = 0;

            // One pixel per line, filled row by row in rows of 128 pixels
            while(it.hasNext()) {
                String pixel = it.next();

                LOGGER.debug("x: {}, y: {}", x, y);

                // A line that parseDefault cannot parse becomes pixel value 0.
                logo.getCustomLogo().setRGB(x, y, IntegerUtils.parseDefault(pixel, 0));

                // Wraps after 128 pixels, so line index 130 lands at x=2, y=1.
                if(++x == 128) {
                    x = 0;
                    y++;
                }
            }
        } catch (IOException e) {
            LOGGER.error("Exception: {}", e);

            return LogoLoadResult.INVALID;
        }

        return new LogoLoadResult( true, logo );
    }
}
