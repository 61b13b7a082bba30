/*
 * Rx mapping function that converts each emitted Cursor into whatever
 * IrcDevControlActivity.mapCursor returns for the bound activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class CursorMapper implements Func1 {
	private final IrcDevControlActivity activity;

	private CursorMapper(IrcDevControlActivity activity) {
		this.activity = activity;
	}

	public static Func1 create(IrcDevControlActivity activity) {
		return new CursorMapper(activity);
	}

	@Override
	public Object call(Object o) {
		// The input must be a Cursor; any other type throws ClassCastException.
		return IrcDevControlActivity.mapCursor(activity, (Cursor) o);
	}
}
