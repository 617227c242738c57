/*
 * Background thread that waits 350 ms after a first click. If waitDouble is still false, no second
 * click came, so it resets the flag and sends the view to the handler as a single click.
 */
package com.renlavan.xunbaozl.utils;

import android.os.Message;
import android.view.View;

class SingleClickTimer extends Thread {
	
	private final View view;
	final DoubleClickOnClickListener outer;
	SingleClickTimer(DoubleClickOnClickListener o,View view){
		outer = o;
		this.view = view;
	}
	
	@Override
	public void run() {
		try {
			// An interrupt only ends the wait early; the check below still runs.
			sleep(350L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// no second click arrived in time: report a single click
		if (!outer.waitDouble) {
			outer.waitDouble = true;
			Message msg = outer.handler.obtainMessage();
			msg.obj = view;
			outer.handler.sendMessage(msg);
		}
	}

}
