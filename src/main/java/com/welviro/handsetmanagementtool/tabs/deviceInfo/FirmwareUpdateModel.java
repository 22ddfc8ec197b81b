/*
 * Updates a handset's firmware over a serial port. A chosen hex file is converted, and its part
 * number, PCS and series are published to the view model. A background worker then checks the file
 * against the connected handset, puts the handset into bootmode, uploads and verifies a
 * bootloader, and streams the firmware in 32768-byte blocks. chooseFirmwareFile must run before
 * the update, which reads the converter and view-model values it sets, and update() must start the
 * work, since the update polls the worker that update() creates. Along the way the static
 * ComSettings port is opened and closed at several baud rates, and Handsets holds the handset
 * guessed each time. Once the bootloader runs, each command and reply is a DLE-framed packet built
 * and parsed by the two private helpers.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.google.common.base.Strings;
import com.google.common.io.BaseEncoding;
import com.welviro.common.Convert;
import com.welviro.common.StringUtils;
import com.welviro.handsetmanagementtool.ComSettings;
import com.welviro.handsetmanagementtool.Handsets;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.ResourceRoot;
import com.welviro.handsetmanagementtool.Worker;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.handsetmanagementtool.rewrite.SeriesUtils;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.serial.parser.ParsingSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the converter of the last accepted file and the current worker between calls; a new file
 * replaces the converter and each update() replaces the worker.
 */
public final class FirmwareUpdateModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(FirmwareUpdateModel.class);
    public static final boolean DEBUG = false;
    public static final String CHOOSE_FIRMWARE_FILE_TEXT = "Choose firmware file";
    public static final String UPDATE_FIRMWARE_TEXT = "Update firmware in handset";
    private final FirmwareUpdateViewModel firmwareViewModel;
    /**
     * Shared with the status bar: each step publishes progress or idle here, and update() installs
     * the abort action on it.
     */
    private final StatusModel statusModel;
    static final String FILE_ERROR = "Error in file!";
    /**
     * Null until chooseFirmwareFile accepts a file; updateFirmwareInHandset takes the image to
     * send from it, so a file must be chosen first.
     */
    private HexToBinConverter hexToBinConverter = null;
    /**
     * One flash block is 0x8000 bytes; the program header bytes 0x00 0x80 give the same value in
     * little-endian order, so changing one means changing the other.
     */
    private static final int BLOCK_SIZE_PP7 = 32768;
    /**
     * At 32768 bytes per block, 63 blocks allow images up to 2,064,384 bytes and the 31-block
     * limits allow up to 1,015,808 bytes.
     */
    private static final int MAX_FLASH_BLOCKS_PP7 = 63;
    private static final int MAX_FLASH_BLOCKS_PP7_72X2 = 31;
    private static final int MAX_FLASH_BLOCKS_BUTTERFLY = 31;
    /**
     * Set by update(); the update checks it for cancellation only after some of its pauses, and
     * there is no check inside the block loop.
     */
    private Worker worker;

    @Inject
    public FirmwareUpdateModel(FirmwareUpdateViewModel firmwareUpdateViewModel, StatusModel statusModel) {
        this.firmwareViewModel = firmwareUpdateViewModel;
        this.statusModel = statusModel;
    }

    /**
     * Rejects an invalid load result, or any file whose name contains "over-the-air" in any letter
     * case, and only logs the reason. On success it replaces the converter and publishes four
     * values: the part number, the PCS with its type appended, the file name, and the series. The
     * series comes last because it is derived from the part-number value set just before it.
     */
    public void chooseFirmwareFile(FileLoadResult<Byte> result)
    {
        if (!result.isValid())
        {
            LOGGER.error("The file wasn't loaded");
            return;
        }

        if(result.getFileName().toLowerCase().contains("over-the-air".toLowerCase())){
            LOGGER.error("Can't use SUOTA files for Handset Firmware Update");
            return;
        }
        // The converter is replaced before anything is published, so the values shown next
        // describe the image the update will send.
        hexToBinConverter = new HexToBinConverter(result.getContent());
        firmwareViewModel.firmwareFileSoftwarePartNumber.onNext(hexToBinConverter.getSoftwarePartNumber());
        firmwareViewModel.firmwareFileSoftwarePCS.onNext(hexToBinConverter.getSoftwarePcs().concat(hexToBinConverter.getSoftwarePcsType()));
        firmwareViewModel.firmwareFileName.onNext(result.getFileName());
        firmwareViewModel.handsetSeries.onNext(SeriesUtils.getSeriesString(firmwareViewModel.firmwareFileSoftwarePartNumber.getValue()));
    }

    public void update(){
     // Replaces any previous worker. The abort action below reads the field when it runs, so it
     // cancels whichever worker is current at that moment.
     worker = new Worker(()->{updateFirmwareInHandset(); statusModel.abortEnabled.onNext(false);});
    // Abort requests cancellation and resets the status fields to idle, with a 0 to 100 range, a
    // value of 0 and a determinate bar.
    statusModel.setAction(() -> {
        worker.attemptCancel();
        statusModel.abortEnabled.onNext(false);
        statusModel.statusLabel.onNext("Idle");
        statusModel.statusMaxValue.onNext(100);
        statusModel.statusValue.onNext(0);
        statusModel.statusIndeterminable.onNext(false);
    });
    worker.execute();
    }

    /**
     * Runs the whole update in order and returns at the first failure, usually after an error
     * dialog and an idle status. The steps are: confirm with the user, check the file fields,
     * guess the handset, check the part number and block count, and load the bootloader. It then
     * enters bootmode (software first, then UART with the user's help), uploads and CRC-checks the
     * bootloader, and talks to it at 460800 baud. There it checks the part number and flash ID,
     * erases and programs each block, and finally powers the handset off or resets it.
     */
    public void updateFirmwareInHandset()
    {
        long startTimeFirmwareUpdate;
        long endTimeFirmwareUpdate;
        // Range for the status steps before the block loop; the loop itself switches the range to
        // blocksInFile.
        int totalSize = 100;
        // Answering No returns before the status bar changes or the port is touched.
        if(MessageDialog.warningYesNo("While updating the firmware the handset cannot be used for other tasks.\n\nDo you want to continue?")==MessageDialog.YesNoResult.NO)
        {
            return;
        }

        statusModel.status.onNext(StatusUpdate.of(-1, totalSize, "Validating firmware file and bootloader..."));
        // Both values are set by chooseFirmwareFile, so an empty value means no file has been
        // accepted yet.
        if (Strings.isNullOrEmpty(firmwareViewModel.firmwareFileSoftwarePartNumber.getValue())||Strings.isNullOrEmpty(firmwareViewModel.firmwareFileSoftwarePCS.getValue()))
        {
            MessageDialog.info("No file is choosen for firmware update.");
            return;
        }

        // The part number may hold only digits and spaces, and the PCS must start with two digits.
        if (!StringUtils.containsOnlyNumbers(firmwareViewModel.firmwareFileSoftwarePartNumber.getValue(), " "))
        {
            MessageDialog.error(2561, "Invalid file data.");
            return;
        }
        if (!StringUtils.containsOnlyNumbers(firmwareViewModel.firmwareFileSoftwarePCS.getValue().substring(0,2)))
        {
            MessageDialog.error(2562, "Invalid file data.");
            return;
        }

        // Abort is offered only once the file checks have passed; from here, cancellation takes
        // effect at the checks after the pauses below.
        statusModel.abortEnabled.onNext(true);

        //Guess which handset is connected and update the choice before choosing bootloader file.
        LOGGER.trace("Guess which handset is connected and update the choice before choosing bootloader file.");
        // The port is opened at 115200 baud only to identify the handset and is then closed. If it
        // cannot open, the update stops quietly at idle.
        if(!ComSettings.openComport(115200, 8, 1, 0)){
            ComSettings.closeComport();
            statusModel.status.onNext(StatusUpdate.IDLE);
            return;
        }
        Handsets.setSelectedHandset(ComSettings.guessHandsetConnected());
        ComSettings.closeComport();

        try
        {
            TimeUnit.MILLISECONDS.sleep(450);
        }
        catch (InterruptedException ex)
        {
            // Restores the interrupt flag for callers; the update itself continues after the
            // shortened pause.
            Thread.currentThread().interrupt();
        }
        if (worker.isCancelled()) return;

        LOGGER.debug("Handset={}, PartNo={}, SeriesPartNo={}", Handsets.getSelectedHandset(), Handsets.getSelectedHandset().getSeries(), firmwareViewModel.firmwareFileSoftwarePartNumber.getValue());
        // An unknown handset skips the part-number check, so the file is compared with the
        // handset's series only when the handset was recognised.
        if(Handsets.getSelectedHandset()!=Handset.UNKNOWN) {
            if (!Handsets.getSelectedHandset().getSeries().validateSortwarePartNumber(firmwareViewModel.firmwareFileSoftwarePartNumber.getValue()))
            {
                MessageDialog.info("SW Part Number of file does not match connected handset.\nFirmware file is for handset series: "+firmwareViewModel.handsetSeries.getValue()+"\nConnected handset: "+Handsets.getSelectedHandset().getModel().getName());
                ComSettings.closeComport();
                statusModel.status.onNext(StatusUpdate.IDLE);
                return;
            }
        }

        // The block count rounds up. A 100,000-byte image gives 100000 / 32768 = 3.05, so 4
        // blocks, and the last block holds 1,696 bytes plus padding.
        int blocksInFile = (int)Math.ceil(hexToBinConverter.getHexFile().size() / (double)BLOCK_SIZE_PP7);
        LOGGER.trace("File containts {} blocks of size {}.",blocksInFile,BLOCK_SIZE_PP7);

        // The checks run in order: a Butterfly or a 7202/7212 handset is limited to 31 blocks, and
        // every other handset, including an unknown one, to 63.
        if((Handsets.getSelectedHandset() == Handset.BUTTERFLY) && (blocksInFile > MAX_FLASH_BLOCKS_BUTTERFLY))
        {
            LOGGER.error("Firmware file is too large!\nButterfly supports no more than {} blocks\nand file contains {}.",MAX_FLASH_BLOCKS_BUTTERFLY,blocksInFile);
            MessageDialog.error(2563, "Firmware file is too large for connected handset.");
            ComSettings.closeComport();
            statusModel.status.onNext(StatusUpdate.IDLE);
            return;
        }
        else if((((Handsets.getSelectedHandset() == Handset.PP7_7202) ||
                  (Handsets.getSelectedHandset() == Handset.PP7_7212))    ) &&
                 (blocksInFile > MAX_FLASH_BLOCKS_PP7_72X2)                )
        {
            LOGGER.error("Firmware file is too large!\n Handset {} supports no more than {} blocks\nand file contains {}.",Handsets.getSelectedHandsetName(),MAX_FLASH_BLOCKS_PP7_72X2,blocksInFile);
            MessageDialog.error(2563, "Firmware file is too large for connected handset.");
            ComSettings.closeComport();
            statusModel.status.onNext(StatusUpdate.IDLE);
            return;
        }
        else if (blocksInFile > MAX_FLASH_BLOCKS_PP7)
        {
            LOGGER.error("Firmware file is too large!\n Handset {} supports no more than {} blocks\nand file contains {}.",Handsets.getSelectedHandsetName(),MAX_FLASH_BLOCKS_PP7,blocksInFile);
            MessageDialog.error(2563, "Firmware file is too large for connected handset.");
            ComSettings.closeComport();
            statusModel.status.onNext(StatusUpdate.IDLE);
            return;
        }

        byte[] bootLoaderData = null;
        // Set by whichever bootmode path succeeds; it decides whether the UART attempt runs and
        // whether the upload goes ahead.
        boolean bootmodeStarted;
        int bootLoaderRead = -1;
        int tries;
        byte[] c;
        int tt;
        InputStream inputStream;
        // A Butterfly gets the 441 bootloader resource and every other handset the 446 one. A
        // missing resource yields a null stream, and the update stops with an error.
        if(Handsets.getSelectedHandset()==Handset.BUTTERFLY){
            inputStream=ResourceRoot.class.getResourceAsStream("bootloader/bootloader_441.bin");
        }else {
            inputStream=ResourceRoot.class.getResourceAsStream("bootloader/bootloader_446.bin");
        }
        try
        {
            if (inputStream == null) {
                LOGGER.error("Unable to read bootloader file.");
                MessageDialog.error(2566, "Invalid file data.");
                statusModel.status.onNext(StatusUpdate.IDLE);
                return;
            }

            // The array is sized from available() and filled by one read. A read returning zero or
            // less, or an IOException, leaves bootLoaderRead below 1, which leads to the
            // bootloader error at the end of the method.
            bootLoaderData = new byte[inputStream.available()];
            bootLoaderRead = inputStream.read(bootLoaderData);
        }
        catch (IOException e)
        {
            LOGGER.error("Exception:", e);
        }
        LOGGER.trace("Bootloader size: {}",bootLoaderRead);

        if((bootLoaderData != null) && (bootLoaderRead >= 1) )
        {
            bootmodeStarted = false;
            boolean bootloaderStarted = false;
            int bootLoaderLength = bootLoaderData.length;

            statusModel.status.onNext(StatusUpdate.of(-1, totalSize, "Starting handset bootmode..."));

            // Software bootmode: at 115200 baud the handset is guessed again and sent a type 0x02
            // packet from buildPacket carrying two bytes, then the port is closed.
            LOGGER.info("Try to put handset in \"software\" bootmode");
            if (ComSettings.openComport(115200, 8, 1, 0))
            {
                Handsets.setSelectedHandset(ComSettings.guessHandsetConnected());

                ComSettings.setDTRandRTS(true, false);
                ComSettings.clearReadBuffer();
                ComSettings.writeBytesToCom(ComSettings.buildPacket((byte)0x02, new byte[]{0x5D,0x3D}));
                ComSettings.closeComport();
            }

            try
            {
                TimeUnit.MILLISECONDS.sleep(100);
            }
            catch (InterruptedException ex)
            {
                Thread.currentThread().interrupt();
            }
            if (worker.isCancelled()) return;

            // The handset is then listened to at 9600 baud, where a 0x02 byte means bootmode
            // started. With tries at 1, the loop reads at most twice, because tt++ < tries holds
            // only once.
            if (ComSettings.openComport(9600, 8, 1, 0))
            {
                ComSettings.setDTRandRTS(true, false);

                try
                {
                    TimeUnit.MILLISECONDS.sleep(100);
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                }

                ComSettings.clearReadBuffer();

                tries = 1;
                tt = 0;
                c = null;

                do
                {
                    c = ComSettings.readByteFromCom();

                    if ((c != null) && (c[0]==0x02))
                    {
                        bootmodeStarted = true;
                    }

                }while(!bootmodeStarted && (tt++ < tries));

                // On failure the 9600 port is closed; on success it stays open and carries the
                // bootloader handshake below.
                if(!bootmodeStarted) {
                    LOGGER.info("Failed to start software bootmode.");
                    statusModel.status.onNext(StatusUpdate.IDLE);
                    ComSettings.closeComport();
                }
            }

            try
            {
                TimeUnit.MILLISECONDS.sleep(100);
            }
            catch (InterruptedException ex)
            {
                Thread.currentThread().interrupt();
            }

            LOGGER.info("Try to use UART bootmode");
            // Set only when the UART path succeeds; it later decides between the power-off and
            // reset commands.
            boolean uartBootmodeWasUsed = false;
            int uartBootmodeBaud;

            if(Handsets.getSelectedHandset()==Handset.BUTTERFLY) {
                uartBootmodeBaud = 9600;
            }else{      //Other devices
                uartBootmodeBaud = 19200;
            }

            // UART bootmode runs only if software bootmode failed. DTR and RTS are dropped, the
            // user holds the power key while pressing Ok, DTR is raised, and up to four reads look
            // for 0x02, since tries is 3 and tt starts at 0.
            if ((!bootmodeStarted) && (ComSettings.openComport(uartBootmodeBaud, 8, 1, 0)))
            {
                if (!ComSettings.setDTRandRTS(false, false))
                {
                    LOGGER.error("ERROR: Com port config DTR and RTS");
                    ComSettings.closeComport();
                    statusModel.status.onNext(StatusUpdate.IDLE);
                    return;
                }

                try
                {
                    TimeUnit.MILLISECONDS.sleep(100);
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                }

                // Cancel closes the port and ends the update at idle.
                if (MessageDialog.choiceOkCancel("Put the handset into boot mode and press \"Ok\".\n\nSteps:\n1. Turn handset off.\n2. Place handset in Handset Management Cradle connected to PC.\n3. Press and hold power on key while clicking \"Ok\".","Firmware update: Handset bootmode")== MessageDialog.OKCancelResult.CANCEL)
                {
                    ComSettings.closeComport();
                    statusModel.status.onNext(StatusUpdate.IDLE);
                    return;
                }

                // Discards bytes received before the user's action, so the reads below see only
                // what arrives afterwards.
                ComSettings.clearReadBuffer();

                try
                {
                    TimeUnit.MILLISECONDS.sleep(100);
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                }

                if (!ComSettings.setDTRandRTS(true, false))
                {
                    LOGGER.error("ERROR: Com port config DTR");
                    ComSettings.closeComport();
                    statusModel.status.onNext(StatusUpdate.IDLE);
                    return;
                }

                tries = 3;
                tt = 0;
                c = null;

                do
                {
                    c = ComSettings.readByteFromCom();

                    if((c!=null) && (c[0]==0x02))
                    {
                        bootmodeStarted = true;
                        uartBootmodeWasUsed = true;
                    }

                }while(!bootmodeStarted && (tt++ < tries));

                if(!bootmodeStarted) {
                    LOGGER.info("Failed to start UART bootmode.");
                    ComSettings.closeComport();
                    statusModel.status.onNext(StatusUpdate.IDLE);
                }
            }

            // Neither path reached bootmode, so the update ends with an error.
            if (!bootmodeStarted)
            {
                LOGGER.info("Unable to start handset bootmode.");
                MessageDialog.error(2564, "Bootmode fail.");
                statusModel.status.onNext(StatusUpdate.IDLE);
                return;
            }

            // The Butterfly gets more attempts for the handshake replies. With tt starting at 0,
            // each loop below reads at most tries + 1 times: 21 for a Butterfly, 6 for the others.
            if(Handsets.getSelectedHandset()==Handset.BUTTERFLY) {
                tries = 20;
            }else{      //Other devices
                tries = 5;
            }

            tt=0;
            c = new byte[] {0x00};

            LOGGER.debug("Send Start-of-Header + codelength:");

            ComSettings.clearReadBuffer();

            // Handshake: SOH, then the bootloader length in little-endian order. A 5000-byte
            // bootloader (0x1388) goes out as 0x88, then 0x13.
            ComSettings.writeByteToCom((byte)0x01);                 // Send SOH "Start-of-Header"
            ComSettings.writeByteToCom((byte) (bootLoaderLength & 0xff)); //BootLoaderLength LOW
            // Only lengths up to 65535 can be expressed in these two bytes.
            ComSettings.writeByteToCom((byte) (bootLoaderLength >> 8));   //BootLoaderLength HIGH
            if(Handsets.getSelectedHandset()==Handset.BUTTERFLY)
            {
                // After each write to a Butterfly, removeHWLoopBackBytes is called with the number
                // of bytes just written, here three.
                ComSettings.removeHWLoopBackBytes(3);
            }

            LOGGER.trace("BootLoaderLength LOW: {}",(byte) (bootLoaderLength & 0xff));
            LOGGER.trace("BootLoaderLength HIGH: {}",(byte) (bootLoaderLength >> 8));

            LOGGER.debug("Wait for ACK:");

            c[0]=0;

            // Keeps reading until an ACK (0x06) arrives or the attempts run out; any other byte is
            // skipped.
            do
            {
                c = ComSettings.readByteFromCom();
            }
            while (((c == null) || (c[0] != 0x06)) && (tt++ < tries));

            if((c==null) || (c[0]!=0x06))
            {
                LOGGER.trace("No ACK after Start-of-Header + codelength send.");
                MessageDialog.error(2565, "Bootmode fail.");
                ComSettings.closeComport();
                statusModel.status.onNext(StatusUpdate.IDLE);
                return;
            }
            else
            {
                LOGGER.trace("Sending bootloader: ");
                statusModel.status.onNext(StatusUpdate.of(-1, totalSize, "Uploading bootloader to handset..."));
                // The bootloader goes out raw, without DLE framing, and the handset answers with a
                // single checksum byte.
                if (!ComSettings.writeBytesToCom(bootLoaderData))
                {
                    MessageDialog.error(2569, "Bootloader fail.");
                    ComSettings.closeComport();
                    statusModel.status.onNext(StatusUpdate.IDLE);
                    return;
                }

                if(Handsets.getSelectedHandset()==Handset.BUTTERFLY) {
                    ComSettings.removeHWLoopBackBytes(bootLoaderData.length);
                }

                // The expected checksum is the XOR of every bootloader byte; for example, bytes
                // 0x12 and 0x34 give 0x26. The handset's reply byte must match it.
                byte crc = 0;
                for (int ii = 0; ii < bootLoaderLength; ii++)
                {
                    crc ^= bootLoaderData[ii];
                }

                byte[] receivedCrc = null;
                tt = 0;

                do
                {
                    receivedCrc = ComSettings.readByteFromCom();
                }
                while ((receivedCrc == null) && (tt++ < tries));

                if(receivedCrc==null)
                {
                    ComSettings.closeComport();
                    MessageDialog.error(2567, "Bootloader fail.");
                    return;
                }
                else if (receivedCrc[0] != crc)
                {
                    ComSettings.closeComport();
                    if(LOGGER.isErrorEnabled()) {
                        LOGGER.error("Boot CRC error. Handset: {}, {} File: {}, {}", receivedCrc[0], Integer.toHexString(receivedCrc[0]), crc, Integer.toHexString(crc));
                    }
                    MessageDialog.error(2568, "Bootloader fail.");
                    statusModel.status.onNext(StatusUpdate.IDLE);
                    return;
                }
                if(LOGGER.isInfoEnabled()) {
                    LOGGER.info("Boot CRC OK. Handset: {}, {}  File: {}, {}", crc, receivedCrc[0], Integer.toHexString(receivedCrc[0]), crc, Integer.toHexString(crc));
                }
                LOGGER.trace("Send ACK:");
                // The ACK confirms the CRC to the handset. The port is then closed so it can be
                // reopened at 460800 baud for the bootloader's packet protocol.
                ComSettings.writeByteToCom((byte)0x06);                                 // Send ACK
                if(Handsets.getSelectedHandset()==Handset.BUTTERFLY) {
                    ComSettings.removeHWLoopBackBytes(1);
                }
                bootloaderStarted = true;
                ComSettings.closeComport();

                if (bootloaderStarted)
                {
                    LOGGER.info("Running bootloader...");
                    statusModel.status.onNext(StatusUpdate.of(-1, totalSize, "Running bootloader..."));
                    try
                    {
                        TimeUnit.MILLISECONDS.sleep(100);
                    }
                    catch (InterruptedException ex)
                    {
                        Thread.currentThread().interrupt();
                    }
                    if (worker.isCancelled()) return;

                    // From here, every command and reply is a DLE-framed packet. If the port
                    // cannot open, the code falls through to the final close.
                    if (ComSettings.openComport(460800, 8, 1, 0))
                    {
                        if (!ComSettings.setDTRandRTS(true, false))
                        {
                            LOGGER.error("ERROR: Com port config DTR and RTS");
                            ComSettings.closeComport();
                            statusModel.status.onNext(StatusUpdate.IDLE);
                            return;
                        }

                        ComSettings.clearReadBuffer();

                        if (!sendBootLoaderPacketToCom(new byte[]{0x56})) // Cmd Verify SW-PN and SW-PCS (Request SW-PCS and SW-PN)
                        {
                            LOGGER.error("Unable to read SW PCS and SW Part Number from handset.");
                            MessageDialog.error(2572, "Bootloader fail.");
                            ComSettings.closeComport();
                            statusModel.status.onNext(StatusUpdate.IDLE);
                            return;
                        }

                        byte[] readBuffer = readBootLoaderPacketFromCom();
                        String readSwPnPcsLow="";
                        String readSwPnPcsHigh="";

                        // A valid reply starts with 0x76, followed by the low-flash string in
                        // bytes 1 to 21 and the high-flash string in bytes 23 to 43, each 21
                        // characters in the parser charset.
                        if ((readBuffer.length == 0) || (readBuffer[0] != 0x76)) {
                            LOGGER.error("Bootloader error when validating handset SW PCS and Part Number.");
                            MessageDialog.error(2572, "Bootloader fail.");
                            ComSettings.closeComport();
                            statusModel.status.onNext(StatusUpdate.IDLE);
                            return;
                        } else {
                            readSwPnPcsLow = new String(Arrays.copyOfRange(readBuffer, 1, 22), ParsingSettings.getCharset());
                            readSwPnPcsHigh = new String(Arrays.copyOfRange(readBuffer, 23, 44), ParsingSettings.getCharset());
                            LOGGER.info("Read handset SW PN and PCS: \n\tLow flash: {}\n\tHigh flash: {}", readSwPnPcsLow, readSwPnPcsHigh);
                        }

                        // Each part number is the first nine characters of its string. If neither
                        // half holds only digits and spaces, the value stays "Invalid"; it cannot
                        // equal the digits-only file part number, so the mismatch prompt follows.
                        String phoneSoftwarePartNumber = "Invalid";
                        String lowFlashPartNumber = readSwPnPcsLow.substring(0, 9);
                        String highFlashPartNumber = readSwPnPcsHigh.substring(0, 9);

                        //Use the low flash part number if valid, otherwise the high flash one
                        if (StringUtils.containsOnlyNumbers(lowFlashPartNumber, " "))
                        {
                            phoneSoftwarePartNumber = lowFlashPartNumber;
                        }
                        else if (StringUtils.containsOnlyNumbers(highFlashPartNumber, " "))
                        {
                            phoneSoftwarePartNumber = highFlashPartNumber;
                        }

                        boolean softwarePartNumberEqual=Objects.equals(firmwareViewModel.firmwareFileSoftwarePartNumber.getValue(), phoneSoftwarePartNumber);

                        if (!softwarePartNumberEqual)
                        {
                            // The dialog is non-modal, so this thread keeps running; its choice
                            // stays -1 until the user answers.
                            MessageDialog.NonModal warningYesNoNonModal=MessageDialog.newNonModal();
                            warningYesNoNonModal.warningYesNoNonModal("SW Part Numbers do not match.\nHandset: "+phoneSoftwarePartNumber+"\nFile: "+firmwareViewModel.firmwareFileSoftwarePartNumber.getValue()+"\n\nAre you sure you want to continue?");

                            //Keep the bootloader busy while waiting for the user's answer
                            while(warningYesNoNonModal.choice == -1)
                            {
                                try
                                {
                                    TimeUnit.MILLISECONDS.sleep(1000);
                                }
                                catch (InterruptedException ex)
                                {
                                    Thread.currentThread().interrupt();
                                }
                                // Once a second, a 0x46 request is sent and its reply read and
                                // discarded; neither result is checked here.
                                sendBootLoaderPacketToCom(new byte[]{0x46});
                                readBootLoaderPacketFromCom();
                            }

                            // Choice 0 ends the update. A handset brought up through UART bootmode
                            // gets the power-off frame, and any other gets the reset frame. Both
                            // byte arrays are complete DLE STX command DLE ETX frames written
                            // directly. Any other choice continues with the update.
                            if (warningYesNoNonModal.choice == 0) // Want to exit, reset the handset
                            {
                                if(uartBootmodeWasUsed)
                                {
                                    LOGGER.info("Sending power off command");
                                    ComSettings.writeBytesToCom(new byte[]{0x10, 0x02, 0x4F, 0x10, 0x03});

                                    if (!ComSettings.setDTRandRTS(true, false))
                                    {
                                        ComSettings.closeComport();
                                        return;
                                    }

                                    ComSettings.closeComport();
                                    return;
                                }
                                else
                                {
                                    LOGGER.info("Sending reset command");
                                    ComSettings.writeBytesToCom(new byte[]{0x10, 0x02, 0x52, 0x10, 0x03});

                                    if (!ComSettings.setDTRandRTS(true, false))
                                    {
                                        ComSettings.closeComport();
                                        return;
                                    }

                                    ComSettings.closeComport();
                                    return;
                                }
                            }
                        }

                        // The flash-ID reply must start with 0x66 and carry at least three more
                        // bytes, which are read from positions 1 to 3 as the ID.
                        if (!sendBootLoaderPacketToCom(new byte[]{0x46}))
                        {
                            LOGGER.error("Unable to read flash ID from handset.");
                            MessageDialog.error(2573, "Bootloader fail.");
                            ComSettings.closeComport();
                            statusModel.status.onNext(StatusUpdate.IDLE);
                            return;
                        }

                        readBuffer = readBootLoaderPacketFromCom();

                        if ((readBuffer.length <= 3) || (readBuffer[0] != 0x66))
                        {
                            LOGGER.error("Bootloader error when validating handset flash ID.");
                            MessageDialog.error(2573, "Bootloader fail.");
                            ComSettings.closeComport();
                            statusModel.status.onNext(StatusUpdate.IDLE);
                            return;
                        }

                        int[] flashID = Convert.toUnsignedInteger(Arrays.copyOfRange(readBuffer, 1, 4));

                        if(LOGGER.isInfoEnabled()){LOGGER.info("FlashID: {}", String.format("0x%02x 0x%02x 0x%02x", flashID[0], flashID[1], flashID[2]));}

                        ComSettings.clearReadBuffer();

                        // The flash ID is judged by the selected handset's validator; a failure is
                        // reported with the part-number mismatch text and series.
                        if (!Handsets.getSelectedHandset().getFlashValidator().validateFlashSize(flashID))
                        {
                            MessageDialog.info("SW Part Number of file does not match connected handset.\nFirmware file is for handset series: "+firmwareViewModel.handsetSeries.getValue()+"\nConnected handset series: "+ SeriesUtils.getSeriesString(phoneSoftwarePartNumber));
                            ComSettings.closeComport();
                            statusModel.status.onNext(StatusUpdate.IDLE);
                            return;
                        }

                        // One program packet holds the command, the block number, the two size
                        // bytes, 32768 data bytes and a two-byte checksum: 32774 bytes before DLE
                        // escaping.
                        byte[] writeBuffer = new byte[BLOCK_SIZE_PP7 + 6];	// Buffer for storing commands and data.
                        // Counts consecutive failed programming attempts for the current block; it
                        // resets after each success.
                        int retry = 0;

                        //FIRMWARE UPDATE!
                        startTimeFirmwareUpdate = System.nanoTime();
                        for (int bb = 0; bb < blocksInFile; bb++)
                        {
                            statusModel.status.onNext(StatusUpdate.of(bb, blocksInFile, "Uploading firmware to handset..."));
                            List<Byte> block = new ArrayList<>(0);
                            byte cmd;
                            byte flashBlock;

                            LOGGER.trace("Block: {}",bb);

                            //Read a block of data from file
                            if (((bb + 1) * BLOCK_SIZE_PP7) <= hexToBinConverter.getHexFile().size()) // Not last block
                            {
                                block.addAll(hexToBinConverter.getHexFile().subList((bb * BLOCK_SIZE_PP7), (((bb + 1) * BLOCK_SIZE_PP7))));
                            }
                            else // Last block, may need padding
                            {
                                LOGGER.trace("Last block must be padded.");
                                block.addAll(hexToBinConverter.getHexFile().subList((bb * BLOCK_SIZE_PP7), hexToBinConverter.getHexFile().size()));

                                while (block.size() < BLOCK_SIZE_PP7)
                                {
                                    block.add((byte) 0x00);
                                }
                            }

                            //Erase block in handset
                            LOGGER.info("  Erasing blocks in handset:");

                            // Erase sends command 0x42 with the block number, and the reply must
                            // start with 0x62 and echo the block. The number fits in one byte
                            // because at most 63 blocks pass the size check.
                            cmd = (byte)0x42;                   // Cmd = 0x42;
                            flashBlock = (byte)bb;                     // Flash block = bb

                            sendBootLoaderPacketToCom(new byte[]{cmd, flashBlock});

                            readBuffer = readBootLoaderPacketFromCom();

                            if (readBuffer.length == 0 || readBuffer[0] != 0x62 || readBuffer[1] != bb)
                            {
                                MessageDialog.error(2570, "Error when writing firmware to handset.");
                                if(LOGGER.isDebugEnabled())
                                {
                                    LOGGER.debug("Bootlader packet received: {}",BaseEncoding.base16().encode(readBuffer));
                                }
                                ComSettings.closeComport();
                                statusModel.status.onNext(StatusUpdate.IDLE);
                                return;
                            }

                            LOGGER.trace(" Done!\n");

                            //Program block in handset
                            LOGGER.trace("  Programming:");
                            cmd = (byte)0x50;                    // Cmd = 0x50  [PROGRAM FLASH]
                            // The checksum is a 16-bit sum of the block number, the two size bytes
                            // and every data byte, each passed through Convert.toUnsignedInteger;
                            // the command byte is left out. The short keeps only the low 16 bits
                            // as it wraps. For block 2, the header alone adds 2 + 0x00 + 0x80 =
                            // 130 before the data.
                            short checksum = 0;

                            writeBuffer[0] = cmd;               // Header with Cmd (0x50)
                            writeBuffer[1] = flashBlock;        // Header with Flash Block Number
                            checksum += Convert.toUnsignedInteger(flashBlock);

                            //Header bytes 0x00 0x80 (0x8000, little endian)
                            writeBuffer[2] = (byte)0x00;
                            checksum += Convert.toUnsignedInteger((byte)0x00);
                            writeBuffer[3] = (byte)0x80;
                            checksum += Convert.toUnsignedInteger((byte)0x80);

                            // Data fills positions 4 through 32771, between the four header bytes
                            // and the two checksum bytes.
                            for (int cc = 0; cc < BLOCK_SIZE_PP7; cc++)
                            {
                                writeBuffer[4 + cc] = block.get(cc);    //Data starts at index 4
                                checksum += Convert.toUnsignedInteger(block.get(cc));
                            }

                            //Checksum
                            writeBuffer[writeBuffer.length - 2] = (byte)Convert.toUnsignedInteger((byte)(checksum & 0xFF));        //Checksum LOW  (little endian)
                            // With the low byte placed just above, this high byte ends the packet,
                            // so a sum of 0x1234 is sent as 0x34, then 0x12.
                            writeBuffer[writeBuffer.length - 1] = (byte)Convert.toUnsignedInteger((byte)(checksum >> 8));         //Checksum HIGH

                            // The sender doubles any 0x10 in the block number, data or checksum,
                            // so the packet on the wire can exceed 32774 bytes; block 16 is itself
                            // 0x10 and gets escaped.
                            sendBootLoaderPacketToCom(writeBuffer);

                            readBuffer = readBootLoaderPacketFromCom();

                            // Programming succeeds on a 0x70 reply that echoes the block and ends
                            // with ACK 0x06. On failure, bb-- makes the loop rerun the same block,
                            // erase included, and the third consecutive failure aborts, so each
                            // block gets three attempts.
                            if (readBuffer.length == 0 || readBuffer[0] != 0x70 || readBuffer[1] != bb || readBuffer[2] != 0x06)
                            {
                                retry++;
                                if (retry > 2)
                                {
                                    MessageDialog.error(2571, "Error when writing firmware to handset.");
                                    ComSettings.closeComport();
                                    statusModel.status.onNext(StatusUpdate.IDLE);
                                    return;
                                }
                                LOGGER.info("##########\n########## RETRY FOR BLOCK {} ##########\n##########",bb);
                                bb--;
                            }
                            else
                            {
                                retry = 0;
                            }

                            LOGGER.info(" Done!\n");
                            //Next block
                        }

                        // Elapsed nanoseconds divided by 1e9 give seconds; for example,
                        // 42,500,000,000 ns is logged as 42.5.
                        endTimeFirmwareUpdate = System.nanoTime();
                        LOGGER.info("*****\nFirmware update took {} seconds.\n*****",(double) (endTimeFirmwareUpdate - startTimeFirmwareUpdate ) / 1_000_000_000.0);

                        // Status returns to idle before the final command and the success dialog.
                        statusModel.status.onNext(StatusUpdate.IDLE);
                        //Send power off command to a Butterfly handset if UART bootmode was used, otherwise send reset command
                        if( (Handsets.getSelectedHandset() ==  Handset.BUTTERFLY) && uartBootmodeWasUsed ) {
                            // Both final frames are written as ready-made DLE STX command DLE ETX
                            // bytes, not through sendBootLoaderPacketToCom.
                            ComSettings.writeBytesToCom(new byte[]{0x10, 0x02, 0x4F, 0x10, 0x03});
                            MessageDialog.info("Handset firmware successfully updated.");
                        }
                        else{
                            ComSettings.writeBytesToCom(new byte[]{0x10, 0x02, 0x52, 0x10, 0x03});
                            MessageDialog.info("Handset firmware successfully updated.");
                        }

                        ComSettings.closeComport();
                    }
                }
            }
            // Every path through the bootloader branch that did not return earlier ends here with
            // one more close.
            LOGGER.info("Final call to closeComport before return.");
            ComSettings.closeComport();
            return;
        }
        // Reached only when the bootloader resource could not be read into a non-empty array.
        LOGGER.error("Unable to read bootloader.");
        MessageDialog.error(2566, "Invalid file data.");
        statusModel.status.onNext(StatusUpdate.IDLE);
    }

    /**
     * Reads one DLE-framed reply: it waits for DLE STX, then collects bytes until DLE ETX, turning
     * DLE DLE into one 0x10 byte. The attempt counter tt is shared by both phases: each stray byte
     * or empty read before the header uses one of five attempts, while inside the packet only
     * empty reads count. It returns the bytes gathered so far on ETX, on a DLE followed by another
     * byte, or when attempts run out, and returns an empty array only if no header was found.
     */
    private byte[] readBootLoaderPacketFromCom()
    {
        LOGGER.trace("readBootLoaderPacketFromCom: ");

        final byte DLE=0x10;
        final byte STX=0x02;
        final byte ETX=0x03;

        // Holds the unescaped payload; the returned array is a copy of only its first cc bytes.
        byte[] buffer = new byte[65546];
        byte[] packet;
        byte[] b;

        int tries=5;
        // With tt starting at 1 and the pre-increment check against 5, the header search reads a
        // leading byte at most five times.
        int tt=1;
        int cc=0;

        do
        {
            b = ComSettings.readByteFromCom();
            if ((b != null) && (b[0]==DLE))
            {
                LOGGER.trace(String.format("0x%02x ", b[0]));
                b = ComSettings.readByteFromCom();
                if ((b != null) && (b[0]==STX))
                {
                    LOGGER.trace(String.format("0x%02x ", b[0]));
                    LOGGER.trace("<DATA> ");

                    // Reply bytes 0x10 0x02 0x62 0x05 0x10 0x03, for example, yield {0x62, 0x05}.
                    do
                    {
                        b = ComSettings.readByteFromCom();
                        if((b!=null) && (b[0] == DLE))
                        {
                            LOGGER.trace(String.format("0x%02x ", b[0]));
                            b = ComSettings.readByteFromCom();
                            if((b!=null) && (b[0]==DLE))
                            {
                                LOGGER.trace(String.format("0x%02x ", b[0]));
                                //Packet data contains single DLE byte
                                buffer[cc] = b[0];
                                cc++;
                            }
                            else if ((b!=null) && (b[0]==ETX))
                            {
                                LOGGER.trace(String.format("0x%02x ", b[0]));
                                //ETX - End of packet
                                break;
                            }
                            else
                            {
                                if(b!=null) {
                                    LOGGER.trace(String.format("0x%02x ", b[0]));
                                    LOGGER.error("ERROR: Malformed bootloader packet!");
                                    break;
                                }
                                else{
                                    LOGGER.trace("null ");
                                }
                            }
                        }
                        else if((b!=null))
                        {
                            LOGGER.trace(String.format("0x%02x ", b[0]));
                            //Regular data byte
                            buffer[cc] = b[0];
                            cc++;
                        }
                        else
                        {
                            tt++;
                        }
                    }
                    while(tt<=tries);

                    LOGGER.trace("\n");
                    packet=Arrays.copyOfRange(buffer,0,cc);
                    return packet;
                }
            }
        }
        while(++tt<=tries);
        return new byte[0];
    }

    /**
     * Frames data as DLE STX, then the payload with every 0x10 doubled, then DLE ETX. It returns
     * false as soon as a write fails or, for a Butterfly, a loopback removal in the data chunks
     * fails. For example, {0x42, 0x10} goes out as 0x10 0x02 0x42 0x10 0x10 0x10 0x03.
     */
    private boolean sendBootLoaderPacketToCom(byte[] data)
    {
        LOGGER.trace("sendBootLoaderPacketToCom: ");

        final byte DLE=0x10;
        final byte STX=0x02;
        final byte ETX=0x03;

        //Send packet header
        if (!ComSettings.writeByteToCom(DLE)) return false;
        LOGGER.trace(String.format("0x%02x ", DLE));
        if (!ComSettings.writeByteToCom(STX)) return false;
        LOGGER.trace(String.format("0x%02x ", STX));

        //Write data to output buffer with DLE-escaping
        int DLECount=0;
        // The first pass counts DLE bytes so the escaped array is sized exactly; the second pass
        // copies each byte and adds a second 0x10 after each DLE.
        for (int ii = 0; ii < data.length; ii++)
        {
            if (data[ii] == DLE)
            {
                DLECount++;
            }
        }

        byte[] dataDLEEscaping = new byte[data.length + DLECount];
        int kk=0;

        for (int ii = 0; ii < data.length; ii++)
        {
            dataDLEEscaping[kk] = data[ii];
            kk++;
            if(data[ii] == DLE)
            {
                dataDLEEscaping[kk] = DLE;
                kk++;
            }
        }
        //Write data to output buffer, in chunks for Butterfly
        if(Handsets.getSelectedHandset()==Handset.BUTTERFLY)
        {
            ComSettings.removeHWLoopBackBytes(2);
            //Begin chunking:
            int dataLength = dataDLEEscaping.length;
            int index=0;
            int chunkSize=4000;
            while (dataLength > 0) {
                if (dataLength > chunkSize) {
                    byte[] tmpData = new byte[chunkSize];
                    System.arraycopy(dataDLEEscaping, index, tmpData, 0, chunkSize);
                    if(!ComSettings.writeBytesToCom(tmpData))
                    {
                        return false;
                    }
                    if(!ComSettings.removeHWLoopBackBytes(tmpData.length))
                    {
                        return false;
                    }
                    index+=chunkSize;
                    dataLength-=chunkSize;
                } else {
                    //Last chunk is smaller than chunkSize
                    byte[] tmpData = new byte[dataLength];
                    System.arraycopy(dataDLEEscaping, index, tmpData, 0, dataLength);
                    if(!ComSettings.writeBytesToCom(tmpData))
                    {
                        return false;
                    }
                    if(!ComSettings.removeHWLoopBackBytes(tmpData.length))
                    {
                        return false;
                    }
                    index+=dataLength;
                    dataLength-=dataLength;
                }
            }
        }
        else
        {
            // Other handsets get the whole escaped payload in one write.
            if (!ComSettings.writeBytesToCom(dataDLEEscaping))
            {
                return false;
            }
        }

        //Send packet trailer
        LOGGER.trace("<DATA> ");
        if (!ComSettings.writeByteToCom(DLE)) return false;
        LOGGER.trace(String.format("0x%02x ", DLE));
        if (!ComSettings.writeByteToCom(ETX)) return false;
        LOGGER.trace(String.format("0x%02x ", ETX));
        // The trailer's two loopback bytes are removed last, matching the two bytes just written.
        if(Handsets.getSelectedHandset()==Handset.BUTTERFLY) {
            ComSettings.removeHWLoopBackBytes(2);
        }
        LOGGER.trace("\n");
        return true;
    }

}
