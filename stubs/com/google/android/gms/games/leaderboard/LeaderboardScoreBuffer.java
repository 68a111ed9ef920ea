// Stand-in for Google Play Games' buffer of loaded leaderboard scores.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {

	public void release() {
		clear();
	}
}
