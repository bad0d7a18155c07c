package com.vivo.sdkplugin.account2;

import android.content.Context;

import com.vivo.sdkplugin.account.AccountInfo;

import java.util.ArrayList;

/**
 * The app's account database: every read and write runs on the account worker thread.
 */
public final class AccountCache {

	public interface AccountListListener {
		void onAccountListLoaded(ArrayList accountlist);
	}

	/**
	 * Static methods only; never instantiated.
	 */
	private AccountCache() {
	}

	/** Inserts the account when its openid is not stored yet, else updates it. */
	public static void saveUserInfo(Context context, AccountInfo info) {
		AccountWorker.post(new UserInfoSaveTask(context, info));
	}

	static void insertUserInfo(Context context, AccountInfo info) {
		AccountWorker.post(new InsertUserInfoTask(context, info));
	}

	static void updateUserInfo(Context context, AccountInfo info) {
		AccountWorker.post(new UpdateUserInfoTask(context, info));
	}

	/** Gives all stored accounts to the listener on the main thread. */
	public static void queryUserInfo(Context context, AccountListListener listener) {
		// Returns at once. The list arrives later through the listener.
		AccountWorker.post(new QueryUserInfoTask(context, null, null, listener));
	}

	/** Copies the accounts of the shared external-storage database and reports the last openid. */
	public static void importSdCardUserInfo(Context context, StringResultCallback callback) {
		AccountWorker.post(new ImportSdCardUserInfoTask(context, null, null, callback));
	}
}
