/*
 * Shares a stream of Busy states starting at NONE, so late subscribers immediately receive the
 * latest state.
 */
package com.welviro.handsetmanagementtool.frame;

import io.reactivex.subjects.BehaviorSubject;

public class BusyHandler {

	public final BehaviorSubject<Busy> publisher = BehaviorSubject.createDefault(Busy.NONE);
}
