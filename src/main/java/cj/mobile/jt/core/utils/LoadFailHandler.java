/*
 * Passes a load-failure message, code 302 in AdLoader's table, unchanged to AdLoader.onLoadFailed.
 */
package cj.mobile.jt.core.utils;

import android.os.Message;

import cj.mobile.jt.core.interfaces.MessageHandler;

public final class LoadFailHandler implements MessageHandler {
	
	public final AdLoader owner;
	
	public LoadFailHandler(AdLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		owner.onLoadFailed(msg);
	}
	
}
