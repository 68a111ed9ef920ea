// Stand-in for Google Play Games' players: the signed-in player is the client's Google account.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

	/** Null when the client is not connected. */
	public Player getCurrentPlayer(GoogleApiClient client) {
		return client.isConnected() ? new Player(client.getAccountName()) : null;
	}
}
