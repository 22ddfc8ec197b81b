/*
 * Optional handset capabilities, assigned per model in FeatureSets.
 */
package com.welviro.handsetmanagementtool.rewrite;

public enum Features {
	HEADSET,
	LOUDON,
	INTERCOM,
	BLUETOOTH,
	VIBRATOR,
	AUTOLOGIN,
	AUTOANSWER,
	ALARMKEY,
	MSF3,
	SAFE,
	PPRETRY,
	HEARTBEAT,
	POSITION,
	DIALOG_BT,
	LED;
}
