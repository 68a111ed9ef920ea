// Stand-in for Google Play Games' leaderboards: each player's best score per leaderboard, kept in
// memory and ranked from the highest.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {

	/** Each leaderboard's best score per player id. */
	private final Map<String, Map<String, LeaderboardScore>> boards = new HashMap<>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Player player = Games.Players.getCurrentPlayer(client);
		if (player == null) {
			return;
		}
		Map<String, LeaderboardScore> board = boards.get(leaderboardId);
		if (board == null) {
			board = new HashMap<>();
			boards.put(leaderboardId, board);
		}
		LeaderboardScore best = board.get(player.getPlayerId());
		// Only a higher score replaces the best here; Play Games follows each leaderboard's sort
		// order, where a lower score can be better.
		if (best == null || best.getRawScore() < score) {
			board.put(player.getPlayerId(), new LeaderboardScore(player, score, 0));
		}
	}

	/**
	 * timeSpan and collection are ignored here; Play Games loads the requested time span and
	 * public or social collection.
	 */
	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client,
			String leaderboardId, int timeSpan, int collection, int maxResults) {
		return load(client, leaderboardId, maxResults, false);
	}

	/**
	 * forceReload, timeSpan and collection are all ignored here too.
	 */
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client,
			String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
		return load(client, leaderboardId, maxResults, true);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	/**
	 * Up to maxResults rows in rank order: from the top, or centred on the signed-in player's row
	 * (from the top when the player has no score there).
	 */
	private PendingResult<LoadScoresResult> load(GoogleApiClient client, String leaderboardId,
			int maxResults, boolean centered) {
		Player player = Games.Players.getCurrentPlayer(client);
		if (player == null) {
			return new PendingResult<>(new LoadScoresResult(
					GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null));
		}
		List<LeaderboardScore> ranked = new ArrayList<>();
		if (boards.containsKey(leaderboardId)) {
			ranked.addAll(boards.get(leaderboardId).values());
		}
		ranked.sort(Comparator.comparingLong(LeaderboardScore::getRawScore).reversed());
		int from = 0;
		if (centered) {
			for (int i = 0; i < ranked.size(); i++) {
				if (ranked.get(i).getScoreHolder().getPlayerId().equals(player.getPlayerId())) {
					from = Math.max(0, Math.min(i - maxResults / 2, ranked.size() - maxResults));
				}
			}
		}
		LeaderboardScoreBuffer scores = new LeaderboardScoreBuffer();
		for (int i = from; i < Math.min(ranked.size(), from + maxResults); i++) {
			LeaderboardScore score = ranked.get(i);
			scores.add(new LeaderboardScore(score.getScoreHolder(), score.getRawScore(), i + 1));
		}
		return new PendingResult<>(new LoadScoresResult(GamesStatusCodes.STATUS_OK, scores));
	}

	public static class LoadScoresResult {

		private final Status status;
		private final LeaderboardScoreBuffer scores;

		LoadScoresResult(int statusCode, LeaderboardScoreBuffer scores) {
			this.status = new Status(statusCode);
			this.scores = scores;
		}

		public Status getStatus() {
			return status;
		}

		public LeaderboardScoreBuffer getScores() {
			return scores;
		}
	}
}
