package com.welviro.handsetmanagementtool.tabs.backup;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.gui.ErrorPopup;
import com.welviro.handsetmanagementtool.gui.FilePicker;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.rewrite.errors.BackupError;
import com.welviro.handsetmanagementtool.rewrite.errors.HandsetToolError;
import com.welviro.handsetmanagementtool.rewrite.errors.RestoreError;
import com.welviro.handsetmanagementtool.tabs.broadcastgroups.BroadcastGroupModel;
import com.welviro.handsetmanagementtool.tabs.deviceInfo.DeviceInfoBackupComparison;
import com.welviro.handsetmanagementtool.tabs.deviceInfo.DeviceInfoModel;
import com.welviro.handsetmanagementtool.tabs.logo.LogoBackupResult;
import com.welviro.handsetmanagementtool.tabs.logo.LogoModel;
import com.welviro.handsetmanagementtool.tabs.logo.LogoResourceManager;
import com.welviro.handsetmanagementtool.tabs.logo.LogoRestoreResult;
import com.welviro.handsetmanagementtool.tabs.logo.LogoViewModel;
import com.welviro.handsetmanagementtool.tabs.messagetemplates.MessageTemplateModel;
import com.welviro.handsetmanagementtool.tabs.phonebook.PhoneBookModel;
import com.welviro.handsetmanagementtool.tabs.settings.SettingsModel;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.handsetmanagementtool.utils.FileUtils;

import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Model of the Backup and Restore tab.
 * <p>
 * A backup reads each selected data element from the handset through the model of its tab, writes the file of that
 * model and packs the files, together with the device info of the handset, into one zip archive: the backup file.
 * A restore unpacks a backup file, compares its device info with the connected handset, loads each selected data
 * element from its file into the model of its tab and writes it to the handset.
 * <p>
 * The data elements are handled one after the other, since they share the serial port.
 */
public class BackupModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(BackupModel.class);

    /** File extension of the backup file. */
    private static final String BACKUP_FILE_EXTENSION = "hbk";

    private static final String DEVICE_INFO_FILE = "deviceinfo.txt";
    /**
     * Each tab model's first extension names that element's file inside the archive; restore looks
     * the files up by the same names.
     */
    private static final String PHONEBOOK_FILE = "phonebook." + PhoneBookModel.getPhonebookExtension()[0];
    private static final String MESSAGE_TEMPLATES_FILE = "messagetemplates." + MessageTemplateModel.getMessagetemplatesfileextension()[0];
    private static final String BROADCAST_GROUPS_FILE = "broadcastgroups." + BroadcastGroupModel.getBroadcastGroupFileExtensions()[0];
    private static final String SETTINGS_FILE = "settings." + SettingsModel.getSettingsFileExtension()[0];
    private static final String LOGO_FILE = "logo.txt";
    private static final String STANDBY_TEXT_FILE = "standbytext." + LogoResourceManager.standbyTextFileExtension;

    /** The files that a backup file can hold. */
    private static final List<String> ARCHIVE_FILES = ImmutableList.of(DEVICE_INFO_FILE, PHONEBOOK_FILE,
            MESSAGE_TEMPLATES_FILE, BROADCAST_GROUPS_FILE, SETTINGS_FILE, LOGO_FILE, STANDBY_TEXT_FILE);

    private static final String TEMPORARY_DIRECTORY_PREFIX = "handset-backup";
    private static final String NOTHING_SELECTED = "No data elements are selected.\nSelect the data elements to back up or restore.";

    private final BusyHandler busyHandler;
    private final StatusModel statusModel;
    private final BackupViewModel viewModel;
    private final DeviceInfoModel deviceInfoModel;
    private final LogoModel logoModel;
    private final LogoViewModel logoViewModel;
    private final List<Element> elements;
    /**
     * Starts in the working directory; each chosen backup file moves it to that file's folder for
     * the next picker.
     */
    private String lastSelectedDirectory = System.getProperty("user.dir");

    @Inject
    public BackupModel(
            BusyHandler busyHandler,
            StatusModel statusModel,
            BackupViewModel viewModel,
            DeviceInfoModel deviceInfoModel,
            PhoneBookModel phoneBookModel,
            MessageTemplateModel messageTemplateModel,
            BroadcastGroupModel broadcastGroupModel,
            SettingsModel settingsModel,
            LogoModel logoModel,
            LogoViewModel logoViewModel) {
        this.busyHandler = busyHandler;
        this.statusModel = statusModel;
        this.viewModel = viewModel;
        this.deviceInfoModel = deviceInfoModel;
        this.logoModel = logoModel;
        this.logoViewModel = logoViewModel;
        // This order is the order in which the elements are backed up and restored; the logo and
        // standby text are one element with two files.
        this.elements = ImmutableList.of(
                fileElement(viewModel.phonebook, viewModel.backupPhonebook, viewModel.restorePhonebook,
                        phoneBookModel, PHONEBOOK_FILE, BackupError.FILE_WRITE_PHONEBOOK, RestoreError.FILE_READ_PHONEBOOK),
                fileElement(viewModel.messageTemplates, viewModel.backupMessageTemplates, viewModel.restoreMessageTemplates,
                        messageTemplateModel, MESSAGE_TEMPLATES_FILE, BackupError.FILE_WRITE_MESSAGE_TEMPLATES, RestoreError.FILE_READ_MESSAGE_TEMPLATES),
                fileElement(viewModel.broadcastGroups, viewModel.backupBroadcastGroups, viewModel.restoreBroadcastGroups,
                        broadcastGroupModel, BROADCAST_GROUPS_FILE, BackupError.FILE_WRITE_BROADCASTGROUPS, RestoreError.FILE_READ_BROADCASTGROUPS),
                fileElement(viewModel.settings, viewModel.backupSettings, viewModel.restoreSettings,
                        settingsModel, SETTINGS_FILE, BackupError.FILE_WRITE_SETTINGS, RestoreError.FILE_READ_SETTINGS),
                new Element(viewModel.logoStandbyText, viewModel.backupLogoStandbyText, viewModel.restoreLogoStandbyText,
                        this::backupLogo,
                        this::restoreLogo));
    }

    public BusyHandler getBusyHandler() {
        return busyHandler;
    }

    /**
     * Backs up the selected data elements of the connected handset to a backup file, and shows the result of each
     * data element.
     */
    public void backupHandset() {
        run(
                picker -> picker.save(BACKUP_FILE_EXTENSION, lastSelectedDirectory),
                element -> element.backupResult,
                BackupError.BACKUP_DIR,
                this::backup);
    }

    /**
     * Restores the selected data elements from a backup file to the connected handset, and shows the result of each
     * data element.
     */
    public void restoreHandset() {
        run(
                picker -> picker.open(ImmutableList.of(BACKUP_FILE_EXTENSION), lastSelectedDirectory),
                element -> element.restoreResult,
                RestoreError.RESTORE_DIRECTORY,
                this::restore);
    }

    /**
     * Runs a backup or restore job on the selected data elements in a temporary directory. The data elements that are
     * not selected show {@link BackupResult#SKIP}, and the selected ones show {@link BackupResult#FAIL} if the job
     * fails as a whole.
     */
    private void run(
            Function<FilePicker, Optional<File>> chooseFile,
            Function<Element, BehaviorSubject<BackupResult>> result,
            HandsetToolError directoryError,
            Job job) {
        // Checked before the picker opens, so nothing is asked when there is nothing to do.
        if (!viewModel.anyCheckboxSelected()) {
            MessageDialog.info(NOTHING_SELECTED);
            return;
        }

        // An empty Optional means the picker was cancelled; the results of the last run are left
        // as they are.
        Optional<File> archive = chooseFile.apply(new FilePicker(statusModel.status));
        if (archive.isEmpty()) {
            return;
        }
        // getAbsoluteFile() makes sure a bare file name still has a parent directory.
        lastSelectedDirectory = archive.get().getAbsoluteFile().getParent();

        // Every element's result is reset before the job, NONE if selected and SKIP if not, so no
        // result of an earlier run lingers.
        List<Element> selected = elements.stream().filter(Element::isSelected).collect(Collectors.toList());
        for (Element element : elements) {
            result.apply(element).onNext(selected.contains(element) ? BackupResult.NONE : BackupResult.SKIP);
        }

        Path directory;
        try {
            directory = Files.createTempDirectory(TEMPORARY_DIRECTORY_PREFIX);
        } catch (IOException e) {
            LOGGER.error("Could not create a temporary directory", e);
            showError(directoryError);
            // No element could run without the directory, so every selected one fails.
            selected.forEach(element -> result.apply(element).onNext(BackupResult.FAIL));
            return;
        }

        try {
            // A false from the job overrides every selected result with FAIL, including ones
            // already set to OK.
            if (!job.run(selected, directory, archive.get())) {
                selected.forEach(element -> result.apply(element).onNext(BackupResult.FAIL));
            }
        } finally {
            // The temporary directory is removed whether the job returns or throws.
            deleteDirectory(directory);
        }
    }

    private boolean backup(List<Element> selected, Path directory, File archive) {
        // Device info is read and written first, since unpack rejects an archive without
        // DEVICE_INFO_FILE.
        if (!deviceInfoModel.readBackup()) {
            showError(BackupError.READ_DEVICEINFO);
            return false;
        }
        if (!deviceInfoModel.writeToFile(directory.resolve(DEVICE_INFO_FILE).toFile())) {
            showError(BackupError.WRITE_DEVICEINFO);
            return false;
        }

        // A failing element shows FAIL but does not stop the rest; the archive is still packed
        // from the files that were written.
        for (Element element : selected) {
            element.backupResult.onNext(toResult(element.backup.test(directory)));
        }

        // pack zips every file in the directory, so the backup holds only what the steps above
        // wrote.
        if (!pack(directory, archive)) {
            showError(BackupError.ARCHIVE_CREATE);
            return false;
        }
        return true;
    }

    private boolean restore(List<Element> selected, Path directory, File archive) {
        // unpack shows its own error, so none is shown here.
        if (!unpack(archive, directory)) {
            return false;
        }

        FileLoadResult<String> deviceInfo = FileUtils.loadFileAsStrings(directory.resolve(DEVICE_INFO_FILE).toFile());
        if (!deviceInfo.isValid()) {
            showError(RestoreError.FILE_READ);
            return false;
        }
        // Reads the connected handset's device info to compare with the backup; a false return
        // fails every selected element.
        if (!deviceInfoModel.readBackup()) {
            return false;
        }
        if (!confirmHandset(deviceInfoModel.compareConnectedHandsetToBackup(deviceInfo.getContent()))) {
            // the user chose not to restore: nothing failed, so the results stay NONE
            return true;
        }

        // Each element gets OK or FAIL on its own; a failure does not stop the rest.
        for (Element element : selected) {
            element.restoreResult.onNext(toResult(element.restore.test(directory)));
        }
        return true;
    }

    /**
     * Creates a data element that is stored in one file, written and read by the model of its tab.
     */
    private static Element fileElement(
            BehaviorSubject<Boolean> selected,
            BehaviorSubject<BackupResult> backupResult,
            BehaviorSubject<BackupResult> restoreResult,
            AbstractStringModel model,
            String fileName,
            BackupError backupError,
            RestoreError restoreError) {
        // The file name is resolved in the directory given at run time, so each run uses its own
        // temporary directory.
        return new Element(selected, backupResult, restoreResult,
                directory -> backupElement(model, directory.resolve(fileName), backupError),
                directory -> restoreElement(model, directory.resolve(fileName), restoreError));
    }

    private static boolean backupElement(AbstractStringModel model, Path file, BackupError error) {
        // A failed read writes no file and shows no error here.
        if (!model.readBackup()) {
            return false;
        }
        if (!model.writeToFile(file.toFile())) {
            showError(error);
            return false;
        }
        return true;
    }

    private static boolean restoreElement(AbstractStringModel model, Path file, RestoreError error) {
        boolean loaded;
        try {
            // Malformed content may throw from readFromFile; it is treated like an invalid file.
            loaded = model.readFromFile(file.toFile()).isValid();
        } catch (RuntimeException e) {
            LOGGER.error("Invalid data in {}", file.getFileName(), e);
            loaded = false;
        }

        if (!loaded) {
            showError(error);
            return false;
        }
        // The handset is written only after the whole file has loaded.
        return model.writeBackup();
    }

    private boolean backupLogo(Path directory) {
        if (!logoModel.readBackup()) {
            return false;
        }

        // Both files are written even if one fails; each failure shows its own error, and the
        // element is OK only if the result is valid.
        LogoBackupResult result = logoModel.saveLogoAndStandbyText(
                directory.resolve(LOGO_FILE).toFile(),
                directory.resolve(STANDBY_TEXT_FILE).toFile());
        if (result.isLogoFailed()) {
            showError(BackupError.FILE_WRITE_LOGO);
        }
        if (result.isStandbyTextFailed()) {
            showError(BackupError.FILE_WRITE_STANDBYTEXT);
        }
        return result.isValid();
    }

    private boolean restoreLogo(Path directory) {
        File logoFile = directory.resolve(LOGO_FILE).toFile();
        LogoRestoreResult result = logoModel.loadLogoAndStandbyText(logoFile, directory.resolve(STANDBY_TEXT_FILE).toFile());
        if (result.isLogoInvalid()) {
            showError(RestoreError.FILE_READ_LOGO);
        }
        if (result.isStandbyTextInvalid()) {
            showError(RestoreError.FILE_READ_STANDBYTEXT);
        }
        // Nothing reaches the handset or the view unless both files loaded.
        if (!result.isValid()) {
            return false;
        }

        // The first line of the logo file marks the standard logo; an empty file gives null, which
        // counts as a custom logo.
        boolean standardLogo = LogoResourceManager.standardLogoChosenFileString.equals(Iterables.getFirst(FileUtils.loadFileAsStrings(logoFile).getContent(), null));
        if (!standardLogo) {
            // The custom logo is rebuilt for the home screen before the view is told about it.
            logoViewModel.setLogo(result.getLogo());
            logoViewModel.getLogo().updateCustomLogoHomeScreen();
            logoViewModel.custom.onNext(logoViewModel.getLogo().getCustomLogoHomeScreen());
        }
        // defaultLogo and customLogo are always set to opposite values.
        logoViewModel.defaultLogo.onNext(standardLogo);
        logoViewModel.customLogo.onNext(!standardLogo);

        // an empty standby text is stored when the standard standby text is chosen
        String standbyText = result.getStandbyText();
        logoViewModel.defaultStandbyText.onNext(standbyText.isEmpty());
        logoViewModel.customStandbyText.onNext(!standbyText.isEmpty());
        logoViewModel.standbyText.onNext(standbyText);
        logoViewModel.setTextField(standbyText);

        // The view is updated before the write, so it shows the restored values even if writing to
        // the handset fails.
        return logoModel.writeBackup();
    }

    /**
     * Asks the user whether to go on if the backup was made from another handset or handset software.
     *
     * @param comparison the device info of the backup compared to the connected handset
     * @return {@code true} if the device info is the same, or if the user chose to go on
     */
    private static boolean confirmHandset(DeviceInfoBackupComparison comparison) {
        // Each differing field adds one line; an empty builder means all six fields match and no
        // question is asked.
        StringBuilder differences = new StringBuilder();
        appendDifference(differences, DeviceInfoModel.FILE_MODEL_NUMBER, comparison.isModelNumberEqual(),
                comparison.getBackupModelNumber(), comparison.getCurrentModelNumber());
        appendDifference(differences, DeviceInfoModel.FILE_IPEI, comparison.isIpeiEqual(),
                comparison.getBackupIpei(), comparison.getCurrentIpei());
        appendDifference(differences, DeviceInfoModel.FILE_HARDWARE_PCS, comparison.isHardwarePcsEqual(),
                comparison.getBackupHardwarePcs(), comparison.getCurrentHardwarePcs());
        appendDifference(differences, DeviceInfoModel.FILE_SOFTWARE_PART_NUMBER, comparison.isSoftwarePartNumberEqual(),
                comparison.getBackupSoftwarePartNumber(), comparison.getCurrentSoftwarePartNumber());
        appendDifference(differences, DeviceInfoModel.FILE_SOFTWARE_PCS, comparison.isSoftwarePcsEqual(),
                comparison.getBackupSoftwarePcs(), comparison.getCurrentSoftwarePcs());
        appendDifference(differences, DeviceInfoModel.FILE_PRODUCT_ID, comparison.isProductIdEqual(),
                comparison.getBackupProductId(), comparison.getCurrentProductId());

        if (differences.length() == 0) {
            return true;
        }
        String question = "The backup was made from another handset or handset software:\n" + differences
                + "\nDo you want to restore the backup to the connected handset?";
        // Any answer other than YES returns false and stops the restore.
        return MessageDialog.warningYesNo(question) == MessageDialog.YesNoResult.YES;
    }

    private static void appendDifference(StringBuilder differences, String name, boolean equal, String backup, String connected) {
        if (!equal) {
            // Adds one line of the form "<name>: <backup> in the backup, <connected> in the
            // handset".
            differences.append(String.format("%s: %s in the backup, %s in the handset\n", name, backup, connected));
        }
    }

    /**
     * Packs the files of the directory into the backup file.
     *
     * @return {@code true} if the backup file was written
     */
    private static boolean pack(Path directory, File archive) {
        // The archive is created or truncated; entries are flat, named by file name only, which
        // matches the names unpack looks up.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive.toPath()));
                DirectoryStream<Path> files = Files.newDirectoryStream(directory)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(file.getFileName().toString()));
                Files.copy(file, zip);
                zip.closeEntry();
            }
            return true;
        } catch (IOException e) {
            LOGGER.error("Could not write the backup file {}", archive, e);
            return false;
        }
    }

    /**
     * Unpacks the files of the backup file into the directory. Shows the error if the file cannot be read or is not a
     * backup file.
     *
     * @return {@code true} if the files were unpacked
     */
    private static boolean unpack(File archive, Path directory) {
        try (ZipFile zip = new ZipFile(archive)) {
            // An archive without the device info file is not treated as a backup file, and nothing
            // is extracted.
            if (zip.getEntry(DEVICE_INFO_FILE) == null) {
                LOGGER.error("{} is not a backup file: it has no {}", archive, DEVICE_INFO_FILE);
                showError(RestoreError.ARCHIVE_OPEN);
                return false;
            }
            // Only the names in ARCHIVE_FILES are extracted, so any other entry in the archive is
            // never written to disk; missing ones are skipped.
            for (String name : ARCHIVE_FILES) {
                ZipEntry entry = zip.getEntry(name);
                if (entry != null) {
                    try (InputStream input = zip.getInputStream(entry)) {
                        // Files.copy fails if the target exists; the fresh temporary directory
                        // holds no file of that name.
                        Files.copy(input, directory.resolve(name));
                    }
                }
            }
            return true;
        } catch (ZipException e) {
            LOGGER.error("{} is not a backup file", archive, e);
            showError(RestoreError.ARCHIVE_OPEN);
            return false;
        } catch (IOException e) {
            LOGGER.error("Could not read the backup file {}", archive, e);
            showError(RestoreError.FILE_READ);
            return false;
        }
    }

    private static void deleteDirectory(Path directory) {
        try {
            // ALLOW_INSECURE lets deletion go ahead on file systems without secure directory
            // streams, where it would otherwise throw.
            MoreFiles.deleteRecursively(directory, RecursiveDeleteOption.ALLOW_INSECURE);
        } catch (IOException e) {
            // A leftover directory is only logged; it never turns a finished job into a failure.
            LOGGER.warn("Could not delete the temporary directory {}", directory, e);
        }
    }

    private static BackupResult toResult(boolean successful) {
        return successful ? BackupResult.OK : BackupResult.FAIL;
    }

    private static void showError(HandsetToolError error) {
        MessageDialog.showPopup(ErrorPopup.of(error));
    }

    /**
     * A backup or restore job on the selected data elements.
     */
    @FunctionalInterface
    private interface Job {
        /**
         * @return {@code false} if the job failed as a whole
         */
        boolean run(List<Element> selected, Path directory, File archive);
    }

    /**
     * A data element of the handset, with its check box and results in the view model.
     */
    private static final class Element {
        private final BehaviorSubject<Boolean> selected;
        private final BehaviorSubject<BackupResult> backupResult;
        private final BehaviorSubject<BackupResult> restoreResult;

        /** Reads the data element from the handset and writes its files to the directory; {@code true} if successful. */
        private final Predicate<Path> backup;

        /** Loads the data element from its files in the directory and writes it to the handset; {@code true} if successful. */
        private final Predicate<Path> restore;

        private Element(
                BehaviorSubject<Boolean> selected,
                BehaviorSubject<BackupResult> backupResult,
                BehaviorSubject<BackupResult> restoreResult,
                Predicate<Path> backup,
                Predicate<Path> restore) {
            this.selected = selected;
            this.backupResult = backupResult;
            this.restoreResult = restoreResult;
            this.backup = backup;
            this.restore = restore;
        }

        private boolean isSelected() {
            // The subject must hold a value: getValue() returns null on an empty BehaviorSubject
            // and unboxing it throws.
            return selected.getValue();
        }
    }
}
