package com.vivo.sdkplugin.account2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.extra.FeeInfo;
import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.unionsdk.Logger;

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
							.isEmpty(com.union.volley.toolbox.e.驶(c, "name"))) {
						info.setName(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c, "name"))));
					}
					if (!TextUtils.isEmpty(com.union.volley.toolbox.e.驶(c, "vivoToken"))) {
						info.setVivoToken(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c, "vivoToken"))));
					}

					if (!TextUtils.isEmpty(com.union.volley.toolbox.e.驶(c, "uuid"))) {
						info.setUuid(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c, "uuid"))));
					}

					String visitor = FeeInfo.a.式((com.union.volley.toolbox.e.驶(c,"visitor")));
					if (!TextUtils.isEmpty(visitor)) {
						info.setVisitor("1".equals(visitor));
					}

					if (!TextUtils.isEmpty(com.union.volley.toolbox.e.驶(c, "id"))) {
						info.setId(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c, "id"))));
					}
					if (!TextUtils
							.isEmpty(com.union.volley.toolbox.e.驶(c, "openid"))) {
						info.setOpenId(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c,"openid"))));
					}

					if (!TextUtils.isEmpty(com.union.volley.toolbox.e.驶(c, "pwd"))) {
						info.setPwd(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c, "pwd"))));
					}

					if (!TextUtils.isEmpty(com.union.volley.toolbox.e.驶(c, "time"))) {
						info.setTime(FeeInfo.a.式((com.union.volley.toolbox.e.驶(c,"time"))));
					}
					targetOpenId = info.getOpenId();
					AccountCache.saveUserInfo(this.context, info);
				}
			} else {
				targetOpenId = null;
			}
		} catch (Exception e) {
			Logger.error("AccountShareModel", "asyncUserInfoSDToApp error." + e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		if (this.callback != null){
			this.callback.onResult(targetOpenId);
		}
	}
}
