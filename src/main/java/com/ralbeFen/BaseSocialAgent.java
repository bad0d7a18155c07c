package com.ralbeFen;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * A login/social platform the game engine reaches through SocialManager by its type.
 */
public abstract class BaseSocialAgent {

	protected Activity activity;

	/**
	 * The listener is neither stored nor run by this base method.
	 */
	public void init(Activity activity, Runnable listener) {
		this.activity = activity;
	}

	public abstract boolean isSupport();

	public abstract int getType();

	public abstract boolean isInited();

	public abstract boolean isLogined();

	public abstract void login(SocialCallback callback);

	// The login type is not told apart here: it is a plain login.
	public void login(int loginType, SocialCallback callback) {
		login(callback);
	}

	public abstract void logout();

	// Brings up the application of this agent's activity.
	public void openApplication() {
		// activity is only set by init, so calling this first throws NullPointerException. Without
		// a launch intent, nothing happens.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	public void setUserInfo(HashMap<String, String> hashMap) {
	}

	public abstract SocialResult getUserInfo();

	public abstract SocialResult getLoginResult();

	public abstract void updateUserInfo(SocialCallback callback);

	public abstract void updateUserInfo(SocialCallback callback, int infoTypes);

	public abstract void share(HashMap<String, String> hashMap, SocialCallback callback);

	// Sends the invitation text ("content") through the apps that can send text.
	public void invite(HashMap<String, String> hashMap, SocialCallback callback) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		// When the map has no "content" key, the extra is null.
		send.putExtra(Intent.EXTRA_TEXT, hashMap.get("content"));
		activity.startActivity(Intent.createChooser(send, null));
		SocialResult result = new SocialResult();
		// retCode 1 is sent as soon as the chooser opens, whatever the user then does.
		result.setRetCode(1);
		result.setReason("邀请已发出");
		callback.onResult(result);
	}

	/**
	 * platform is passed along, so one agent can act for the platform it was looked up by.
	 */
	public abstract void askPeopleForSomething(int platform, String[] infoTypes, String param, String shareContent,
			SocialCallback callback);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
}
