/*
 * Overwrites the userinfo row whose openid column matches this account with the account's current
 * values. The open id is encoded with AccountValueCodec so it compares against the stored column
 * form. When no row matches, nothing changes, and errors are only printed.
 */
package com.vivo.sdkplugin.account2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.unionsdk.utils.AccountValueCodec;

final class UpdateUserInfoTask implements Runnable {
	private Context context;
	private AccountInfo account;

	UpdateUserInfoTask(Context context, AccountInfo accountInfo) {
		this.context = context;
		this.account = accountInfo;
	}

	@Override
	public final void run() {
		try {
			SQLiteDatabase db = AccountSqliteHelper.getInstance(context).getWritableDatabase();
			ContentValues cv = new ContentValues();
			this.account.toContentValues(cv);
			db.update("userinfo", cv, "openid=?", new String[] { AccountValueCodec.encode(this.account.getOpenId()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
