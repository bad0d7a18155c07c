/*
 * Queues each social call from the game engine onto the main thread, where the task finds the
 * agent by its type and calls it. Registration goes through the same queue, so it takes effect in
 * the order it was posted relative to the other calls.
 */
package com.ralbeFen;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes the game engine's social calls and runs each as a task on the main thread.
 */
public class SocialManager {

	private static SocialManager instance;

	/**
	 * getAgent scans this list in order and returns the first agent whose getType matches, or null
	 * when none does.
	 */
	final ArrayList<BaseSocialAgent> agents = new ArrayList<BaseSocialAgent>();

	public static synchronized SocialManager getInstance() {
		if (instance == null) {
			instance = new SocialManager();
		}
		return instance;
	}

	public BaseSocialAgent getAgent(int type) {
		for (BaseSocialAgent agent : agents) {
			if (agent.getType() == type) {
				return agent;
			}
		}
		return null;
	}

	/**
	 * Each call builds a new main-looper Handler, and posts from one thread still run in the order
	 * they were made.
	 */
	private void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public void registerAgent(BaseSocialAgent agent) {
		post(new RegisterAgentTask(this, agent));
	}

	public void login(int agentId) {
		post(new LoginTask(agentId));
	}

	public void login(int agentId, int loginType) {
		post(new LoginWithTypeTask(agentId, loginType));
	}

	public void logout(int agentId) {
		post(new LogoutTask(agentId));
	}

	public void openApplication(int agentId) {
		post(new OpenAppTask(agentId));
	}

	public void share(HashMap params) {
		post(new ShareTask(params));
	}

	public void invite(HashMap params) {
		post(new InviteTask(params));
	}

	public void updateUserInfo(int agentId, int infoType) {
		post(new UpdateUserInfoTask(agentId, infoType));
	}

	public void askPeopleForSomething(final int platform, final String[] infoTypes, final String param,
			final String shareContent) {
		post(new Runnable() {
			@Override
			public void run() {
				// An unknown platform does nothing. Otherwise the agent's answer goes to a new
				// AskResultCallback.
				BaseSocialAgent agent = getAgent(platform);
				if (agent != null) {
					agent.askPeopleForSomething(platform, infoTypes, param, shareContent, new AskResultCallback());
				}
			}
		});
	}
}
