/*
 * Compares the device details held in the view model with those parsed from backup lines of the
 * form "key:value". The constructor reads the six current values once, then scans every backup
 * line and keeps the value for each recognised key. The is...Equal methods then compare each pair,
 * ignoring case. A key missing from the backup leaves its backup value as an empty string, so that
 * comparison succeeds only if the current value is also empty. Later changes to the view model do
 * not affect an existing instance.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.google.common.base.Splitter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfoBackupComparison {
	private static final Logger LOGGER = LoggerFactory.getLogger(DeviceInfoBackupComparison.class);

	/**
	 * Current values are fixed at construction. Backup values start empty and are set only by a
	 * matching backup line.
	 */
	private final String currentModelNumber;
	private String backupModelNumber = "";

	private final String currentIpei;
	private String backupIpei = "";

	private final String currentHardwarePcs;
	private String backupHardwarePcs = "";

	private final String currentSoftwarePartNumber;
	private String backupSoftwarePartNumber = "";

	private final String currentSoftwarePcs;
	private String backupSoftwarePcs = "";

	private final String currentProductId;
	private String backupProductId = "";

	public DeviceInfoBackupComparison(DeviceInfoViewModel viewModel, List<String> backupInfo) {
		currentModelNumber = viewModel.modelNumber.getValue();
		currentIpei = viewModel.ipei.getValue();
		currentHardwarePcs = viewModel.hardwarePCS.getValue();
		currentSoftwarePartNumber = viewModel.softwarePartNumber.getValue();
		currentSoftwarePcs = viewModel.softwarePCS.getValue();
		currentProductId = viewModel.productionID.getValue();

		// Each line is split on every colon, and each piece is trimmed. Key matching ignores case,
		// and the value kept is the second piece. For example, "ipei : 0123" yields ["ipei",
		// "0123"] and sets backupIpei to "0123", while "IPEI:a:b" keeps only "a". If a key appears
		// on several lines, the last one wins.
		for (String data : backupInfo) {
			List<String> splitData = Splitter.on(':').trimResults().splitToList(data);
			LOGGER.debug("Split: {}", splitData);

			if (splitData.get(0).equalsIgnoreCase(DeviceInfoModel.FILE_MODEL_NUMBER)) {
				backupModelNumber = splitData.get(1);
			}
			if (splitData.get(0).equalsIgnoreCase(DeviceInfoModel.FILE_IPEI)) {
				backupIpei = splitData.get(1);
			}
			if (splitData.get(0).equalsIgnoreCase(DeviceInfoModel.FILE_HARDWARE_PCS)) {
				backupHardwarePcs = splitData.get(1);
			}
			if (splitData.get(0).equalsIgnoreCase(DeviceInfoModel.FILE_SOFTWARE_PART_NUMBER)) {
				backupSoftwarePartNumber = splitData.get(1);
			}
			if (splitData.get(0).equalsIgnoreCase(DeviceInfoModel.FILE_SOFTWARE_PCS)) {
				backupSoftwarePcs = splitData.get(1);
			}
			if (splitData.get(0).equalsIgnoreCase(DeviceInfoModel.FILE_PRODUCT_ID)) {
				backupProductId = splitData.get(1);
			}

		}
		// Each debug line pairs the current value with its backup value, one field per line.
		LOGGER.debug("backupInfo: {}", backupInfo);
		LOGGER.debug("{} !!! {}", getCurrentHardwarePcs(), getBackupHardwarePcs());
		LOGGER.debug("{} !!! {}", getCurrentIpei(), getBackupIpei());
		LOGGER.debug("{} !!! {}", getCurrentModelNumber(), getBackupModelNumber());
		LOGGER.debug("{} !!! {}", getCurrentProductId(), getBackupProductId());
		LOGGER.debug("{} !!! {}", getCurrentSoftwarePartNumber(), getBackupSoftwarePartNumber());
		LOGGER.debug("{} !!! {}", getCurrentSoftwarePcs(), getBackupSoftwarePcs());
	}

	/**
	 * The comparison ignores case, so "ab12" and "AB12" count as equal. A model number absent from
	 * the backup is compared against "".
	 */
	public final boolean isModelNumberEqual() {
		return currentModelNumber.equalsIgnoreCase(backupModelNumber);
	}

	public final boolean isIpeiEqual() {
		return currentIpei.equalsIgnoreCase(backupIpei);
	}

	public final boolean isHardwarePcsEqual() {
		return currentHardwarePcs.equalsIgnoreCase(backupHardwarePcs);
	}

	public final boolean isSoftwarePartNumberEqual() {
		return currentSoftwarePartNumber.equalsIgnoreCase(backupSoftwarePartNumber);
	}

	public final boolean isSoftwarePcsEqual() {
		return currentSoftwarePcs.equalsIgnoreCase(backupSoftwarePcs);
	}

	public final boolean isProductIdEqual() {
		return currentProductId.equalsIgnoreCase(backupProductId);
	}

	public final String getCurrentModelNumber() {
		return currentModelNumber;
	}

	public final String getBackupModelNumber() {
		return backupModelNumber;
	}

	public final String getCurrentIpei() {
		return currentIpei;
	}

	public final String getBackupIpei() {
		return backupIpei;
	}

	public final String getCurrentHardwarePcs() {
		return currentHardwarePcs;
	}

	public final String getBackupHardwarePcs() {
		return backupHardwarePcs;
	}

	public final String getCurrentSoftwarePartNumber() {
		return currentSoftwarePartNumber;
	}

	public final String getBackupSoftwarePartNumber() {
		return backupSoftwarePartNumber;
	}

	public final String getCurrentSoftwarePcs() {
		return currentSoftwarePcs;
	}

	public final String getBackupSoftwarePcs() {
		return backupSoftwarePcs;
	}

	public final String getCurrentProductId() {
		return currentProductId;
	}

	public final String getBackupProductId() {
		return backupProductId;
	}
}
