// Stand-in for Google Play Games' player: the id is the Google account's name, the display name its
// part before '@'.
package com.google.android.gms.games;

public class Player {

	private final String accountName;

	public Player(String accountName) {
		this.accountName = accountName;
	}

	public String getPlayerId() {
		return accountName;
	}

	public String getDisplayName() {
		return accountName.split("@")[0];
	}
}
