/*
 * Hands a query's result list to that query's listener when run; QueryUserInfoTask posts it onto
 * the main thread.
 */
package com.vivo.sdkplugin.account2;

import java.util.ArrayList;

final class DeliverUserInfoTask implements Runnable {

	private QueryUserInfoTask task;
	private ArrayList list;

	DeliverUserInfoTask(QueryUserInfoTask task, ArrayList list) {
		this.task = task;
		this.list = list;
	}

	@Override
	public final void run() {
		this.task.callback.onAccountListLoaded(this.list);
	}

}
