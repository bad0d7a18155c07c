package com.vivo.sdkplugin.account;

import android.content.Context;

import com.vivo.sdkplugin.account2.AccountCache;

import java.util.HashMap;

/**
 * Keeps the stored accounts in memory by openid, loaded from the account database when created.
 */
public final class UnionAccountManager {
	final HashMap accountMap = new HashMap();

	public UnionAccountManager(Context context) {
		// The load is asynchronous, so accountMap stays empty until AccountListLoader is called
		// back.
		AccountCache.queryUserInfo(context, new AccountListLoader(this));
	}
}
