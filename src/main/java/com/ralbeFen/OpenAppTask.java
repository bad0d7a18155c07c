/*
 * Runnable that asks the agent with the given id to open its application, if one exists.
 */
package com.ralbeFen;

final class OpenAppTask implements Runnable {

	private int agentId;

	OpenAppTask(int agentId) {
		this.agentId = agentId;
	}

	@Override
	public void run() {
		BaseSocialAgent agent = SocialManager.getInstance().getAgent(agentId);
		if (agent != null) {
			agent.openApplication();
		}
	}

}
