// Stand-in for Google Play Games' leaderboard score: one player's row, with its rank from 1.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {

	private final Player scoreHolder;
	private final long rawScore;
	private final long rank;

	LeaderboardScore(Player scoreHolder, long rawScore, long rank) {
		this.scoreHolder = scoreHolder;
		this.rawScore = rawScore;
		this.rank = rank;
	}

	public Player getScoreHolder() {
		return scoreHolder;
	}

	public String getScoreHolderDisplayName() {
		return scoreHolder.getDisplayName();
	}

	public long getRawScore() {
		return rawScore;
	}

	public String getDisplayScore() {
		// Plain number here; Play Games formats display scores by the leaderboard's settings.
		return String.valueOf(rawScore);
	}

	public long getRank() {
		return rank;
	}

	public String getDisplayRank() {
		return String.valueOf(rank);
	}
}
