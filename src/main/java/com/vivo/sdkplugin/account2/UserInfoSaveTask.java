/*
 * Saves an account as an upsert: it looks up userinfo rows by the encoded open id, then asks
 * AccountCache to insert the account when none match and to update it otherwise.
 */
package com.vivo.sdkplugin.account2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.unionsdk.utils.AccountValueCodec;

final class UserInfoSaveTask implements Runnable {

	private Context context;
	private AccountInfo account;

	UserInfoSaveTask(Context context, AccountInfo accountInfo) {
		this.context = context;
		this.account = accountInfo;
	}

	@Override
	public final void run() {
		Cursor c = null;
		try {
			SQLiteDatabase db = AccountSqliteHelper.getInstance(context).getReadableDatabase();
			c = db.query("userinfo", null, "openid=?", new String[] { AccountValueCodec.encode(this.account.getOpenId()) },
					null, null, null);
			// A null cursor is treated like no match, so the account is inserted; any exception
			// skips both paths.
			if ((c == null) || (c.getCount() <= 0)) {
				AccountCache.insertUserInfo(context ,this.account);
			} else {
				AccountCache.updateUserInfo(context, this.account);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
