/*
 * Reads userinfo rows matching a selection into AccountInfo objects on whatever thread runs this
 * task. It then hands the list to the listener on the main thread through DeliverUserInfoTask.
 */
package com.vivo.sdkplugin.account2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.unionsdk.Logger;

import java.util.ArrayList;

final class QueryUserInfoTask implements Runnable {

	private String selection;
	private String[] selectionArgs;
	private Context context;

	/**
	 * Package-visible so DeliverUserInfoTask can call it after the post.
	 */
	final AccountCache.AccountListListener callback;

	QueryUserInfoTask(Context context, String selection , String[] selectionArgs, AccountCache.AccountListListener listener) {
		this.context = context;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.callback = listener;
	}

	@Override
	public final void run() {
		// Built from the context's main looper, so delivery happens on the main thread whatever
		// thread runs this task.
		Handler mainHandle = new Handler(this.context.getMainLooper());
		ArrayList<AccountInfo> list = new ArrayList<AccountInfo>();
		Cursor c = null;
		try {
			SQLiteDatabase db = AccountSqliteHelper.getInstance(this.context).getReadableDatabase();
			c = db.query("userinfo", null, selection, selectionArgs,
					null, null, null);
			if ((c != null) && (c.getCount() > 0)) {
				while (c.moveToNext()) {
					AccountInfo info = AccountInfo.fromCursor(c);
					list.add(info);
				}
			}
		} catch (Exception e) {
			// A failed query still delivers the rows read before the error, possibly an empty
			// list.
			Logger.info("AccountModel", "queryUserInfoAsync err." + e);
		} finally {
			if (c != null) {
				c.close();
			}
		}

		if (callback != null) {
			mainHandle.post(new DeliverUserInfoTask(this, list));
		}
	}
}
