/*
 * Runnable that refreshes user info on the agent with the given id, skipping ids with no agent.
 */
package com.ralbeFen;

final class UpdateUserInfoTask implements Runnable {
	final int agentId;
	private int infoType;

	UpdateUserInfoTask(int agentId, int infoType) {
		this.agentId = agentId;
		this.infoType = infoType;
	}

	@Override
	public void run() {
		BaseSocialAgent agent = SocialManager.getInstance().getAgent(agentId);
		if (agent != null) {
			// Type 0 selects the untyped update; any other value goes to the typed overload with
			// its own callback.
			if (0 == this.infoType) {
				agent.updateUserInfo(new UpdateUserInfoCallback(this));
			} else {
				agent.updateUserInfo(new UpdateUserInfoWithTypeCallback(this),
						this.infoType);
			}
		}
	}
}
