/*
 * Copies account rows from the shared accountinfo table into the app's own account store and
 * reports an open id. It opens the shared database through AccountShareSqliteHelper and queries it
 * with the given selection. It decodes each non-empty column into a new AccountInfo and saves that
 * through AccountCache.saveUserInfo. The callback gets the open id of the last row reached, or
 * null when nothing was found or the read failed before any row.
 */
package com.vivo.sdkplugin.account2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.utils.AccountValueCodec;
import com.vivo.unionsdk.utils.CursorUtils;

final class ImportSdCardUserInfoTask implements Runnable {

	private Context context;
	private String selection;
	private String[] selectionArgs;
	private StringResultCallback callback;

	ImportSdCardUserInfoTask(Context context, String selection, String[] selectionArgs, StringResultCallback callback) {
		this.context = context;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Cursor c = null;
		String targetOpenId = null;
		try {
			SQLiteDatabase db = null;
			// getHelper may return null, in which case no query runs and the callback still fires
			// with null.
			AccountShareSqliteHelper helper = AccountShareSqliteHelper.getHelper(this.context, false);
			if (helper != null) {
				db = helper.getReadableDatabase();
			}
			if (db != null)
				c = db.query("accountinfo", null, selection, selectionArgs, null, null,null);
			else {
				Logger.error("AccountShareModel", "asyncUserInfoSDToApp, db is null.");
			}

			if (c != null)
				Logger.debug("AccountShareModel", "SDCard DB info count = " + c.getCount());
			else {
				Logger.debug("AccountShareModel", "SDCard DB info null cursor!");
			}

			if ((c != null) && (c.getCount() > 0)) {
				while (c.moveToNext()) {
					AccountInfo info = new AccountInfo();
					if (!TextUtils
							.isEmpty(CursorUtils.getString(c, "name"))) {
						info.setName(AccountValueCodec.decode(CursorUtils.getString(c, "name")));
					}
					if (!TextUtils.isEmpty(CursorUtils.getString(c, "vivoToken"))) {
						info.setVivoToken(AccountValueCodec.decode(CursorUtils.getString(c, "vivoToken")));
					}

					if (!TextUtils.isEmpty(CursorUtils.getString(c, "uuid"))) {
						info.setUuid(AccountValueCodec.decode(CursorUtils.getString(c, "uuid")));
					}

					// Visitor is decoded before the emptiness check, unlike the other columns, and
					// only the decoded value "1" marks the account as a visitor.
					String visitor = AccountValueCodec.decode(CursorUtils.getString(c, "visitor"));
					if (!TextUtils.isEmpty(visitor)) {
						info.setVisitor("1".equals(visitor));
					}

					if (!TextUtils.isEmpty(CursorUtils.getString(c, "id"))) {
						info.setId(AccountValueCodec.decode(CursorUtils.getString(c, "id")));
					}
					if (!TextUtils
							.isEmpty(CursorUtils.getString(c, "openid"))) {
						info.setOpenId(AccountValueCodec.decode(CursorUtils.getString(c, "openid")));
					}

					if (!TextUtils.isEmpty(CursorUtils.getString(c, "pwd"))) {
						info.setPwd(AccountValueCodec.decode(CursorUtils.getString(c, "pwd")));
					}

					if (!TextUtils.isEmpty(CursorUtils.getString(c, "time"))) {
						info.setTime(AccountValueCodec.decode(CursorUtils.getString(c, "time")));
					}
					// Overwritten on each row, so with three matching rows the callback reports
					// the third row's open id.
					targetOpenId = info.getOpenId();
					AccountCache.saveUserInfo(this.context, info);
				}
			} else {
				targetOpenId = null;
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, and targetOpenId keeps the value set by the
			// last row reached, possibly null.
			Logger.error("AccountShareModel", "asyncUserInfoSDToApp error." + e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		// Runs after the cursor is closed, on the thread running this task, and also after an
		// exception.
		if (this.callback != null){
			this.callback.onResult(targetOpenId);
		}
	}
}
