/*
 * A static table giving each Model the immutable set of Features it supports, filled once when the
 * class loads. The get method validates its argument and looks it up. Handset constants call get
 * while they initialize, so this table feeds each constant's feature set.
 */
package com.welviro.handsetmanagementtool.rewrite;

import static com.welviro.handsetmanagementtool.rewrite.Features.*;
import static com.welviro.handsetmanagementtool.rewrite.Model.*;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class FeatureSets {

	private FeatureSets() {
	}

	private static final List<Model> models;

	static {
		// This list serves only the membership check in get.
		models = Arrays.asList(Model.values());
	}

	private static final Map<Model, ImmutableSet<Features>> map;

	static {
		// Every current Model constant gets an entry below, so the empty default in get applies
		// only to a constant added without one.
		map = new EnumMap<>(Model.class);

		// POSITION and DIALOG_BT appear in none of these sets, so no model reports them.
		map.put(PP7_7002, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, MSF3, LED));
		map.put(PP7_7202, Sets.immutableEnumSet(INTERCOM, AUTOLOGIN, AUTOANSWER, ALARMKEY, LED));
		map.put(PP7_7212, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, LED));
		map.put(PP7_7502, Sets.immutableEnumSet(HEADSET, LOUDON, VIBRATOR, AUTOANSWER, AUTOLOGIN));
		map.put(PP7_7522, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, VIBRATOR, AUTOANSWER, AUTOLOGIN));
		map.put(PP7_7532, Sets.immutableEnumSet(LOUDON, INTERCOM, BLUETOOTH, VIBRATOR, AUTOLOGIN, AUTOANSWER));
		map.put(PP7_7622, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, MSF3, LED));
		map.put(PP7_7642, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, BLUETOOTH, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, MSF3, SAFE, PPRETRY, HEARTBEAT, LED));
		map.put(PP7_7722, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, MSF3, PPRETRY, LED));
		map.put(PP7_7742, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, BLUETOOTH, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, SAFE, MSF3, PPRETRY, HEARTBEAT, LED));
		map.put(Butterfly, Sets.immutableEnumSet(LOUDON, INTERCOM, VIBRATOR, AUTOLOGIN, AUTOANSWER));
		// UNKNOWN gets the widest set, which is every feature except POSITION and DIALOG_BT.
		map.put(UNKNOWN, Sets.immutableEnumSet(HEADSET, LOUDON, INTERCOM, BLUETOOTH, VIBRATOR, AUTOLOGIN, AUTOANSWER, ALARMKEY, MSF3, SAFE, PPRETRY, HEARTBEAT, LED));
	}

	public static final ImmutableSet<Features> get(Model model) {
		// A null argument throws NullPointerException, and a failed membership check throws
		// IllegalArgumentException.
		Preconditions.checkNotNull(model, "model is null");
		Preconditions.checkArgument(models.contains(model), "Model %s doesn't exist", model.toString());

		return map.getOrDefault(model, ImmutableSet.of());
	}

}
