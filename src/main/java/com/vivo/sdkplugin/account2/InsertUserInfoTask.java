/*
 * Writes one AccountInfo as a new row in the userinfo table, filling the column values from the
 * account itself. Errors are printed and dropped, so callers get no sign of failure.
 */
package com.vivo.sdkplugin.account2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.account.AccountInfo;

final class InsertUserInfoTask implements Runnable {

	private Context context;
	private AccountInfo account;

	InsertUserInfoTask(Context context, AccountInfo accountInfo) {
		this.context = context;
		this.account = accountInfo;
	}

	@Override
	public final void run() {
		try {
			SQLiteDatabase db = AccountSqliteHelper.getInstance(context).getWritableDatabase();
			ContentValues cv = new ContentValues();
			this.account.toContentValues(cv);
			db.insert("userinfo", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
