/*
 * Handset model constants. Each carries the name that Handset.get uses as its lookup key, e.g.
 * "7642" or "Butterfly".
 */
package com.welviro.handsetmanagementtool.rewrite;

public enum Model {

	PP7_7002("7002"),
	PP7_7202("7202"),
	PP7_7502("7502"),
	PP7_7212("7212"),
	PP7_7522("7522"),
	PP7_7532("7532"),
	PP7_7622("7622"),
	PP7_7642("7642"),
	PP7_7722("7722"),
	PP7_7742("7742"),
	Butterfly("Butterfly"),
	UNKNOWN("Unknown");

	private final String name;

	Model(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
