/*
 * Receives an account list loaded by AccountCache and copies each entry into the manager's
 * accountMap, keyed by open id, while holding the map's lock.
 */
package com.vivo.sdkplugin.account;

import com.vivo.sdkplugin.account2.AccountCache;
import com.vivo.unionsdk.Logger;

import java.util.ArrayList;

/**
 * Puts a loaded account list into the manager's account map
 * 
 */
final class AccountListLoader implements AccountCache.AccountListListener {
	private UnionAccountManager manager;
	
	AccountListLoader(UnionAccountManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onAccountListLoaded(ArrayList accountlist) {
		// Locking the map keeps other users of accountMap from seeing it half filled; a null or
		// empty list leaves the map unchanged.
		synchronized (manager.accountMap) {
			if (accountlist != null && accountlist.size() > 0) { //加载成功，更新到内存
				int size = accountlist.size();
				Logger.info("UnionAccountManager", "UnionAccountManager init account list[" + size + "]:\n");
				for(int i = 0; i < size; i++){
					AccountInfo info = (AccountInfo)accountlist.get(i);
					manager.accountMap.put(info.getOpenId(), info);
					Logger.info("UnionAccountManager", "\t" + info + "\n");
				}
			}
		}
	}
	
}
