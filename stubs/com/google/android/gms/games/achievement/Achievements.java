// Stand-in for Google Play Games' achievements: defined in achievements.csv beside this file, and
// kept in memory for each player.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Achievements {

	/** Each player's achievements, by player id. */
	private final Map<String, List<Achievement>> players = new HashMap<>();

	public void unlock(GoogleApiClient client, String id) {
		Achievement achievement = find(client, id);
		if (achievement != null) {
			achievement.state = Achievement.STATE_UNLOCKED;
		}
	}

	/** Adds steps to an incremental achievement, and unlocks it when they reach its total. */
	public void increment(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = find(client, id);
		if (achievement != null && achievement.getType() == Achievement.TYPE_INCREMENTAL) {
			achievement.currentSteps = Math.min(achievement.getTotalSteps(),
					achievement.currentSteps + numSteps);
			if (achievement.currentSteps == achievement.getTotalSteps()) {
				achievement.state = Achievement.STATE_UNLOCKED;
			}
		}
	}

	/**
	 * The result is ready at once here and forceReload is ignored; Play Games loads asynchronously
	 * and may serve cached data unless forceReload is true.
	 */
	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		List<Achievement> achievements = forPlayer(client);
		if (achievements == null) {
			return new PendingResult<>(new LoadAchievementsResult(
					GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null));
		}
		return new PendingResult<>(new LoadAchievementsResult(GamesStatusCodes.STATUS_OK,
				new AchievementBuffer(achievements)));
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	private Achievement find(GoogleApiClient client, String id) {
		List<Achievement> achievements = forPlayer(client);
		if (achievements != null) {
			for (Achievement achievement : achievements) {
				if (achievement.getAchievementId().equals(id)) {
					return achievement;
				}
			}
		}
		return null;
	}

	/** The signed-in player's achievements, read from the definitions at first use; null when not connected. */
	private List<Achievement> forPlayer(GoogleApiClient client) {
		Player player = Games.Players.getCurrentPlayer(client);
		if (player == null) {
			return null;
		}
		// Progress lives only in this process's memory, per player id; Play Games stores each
		// player's progress on its servers.
		List<Achievement> achievements = players.get(player.getPlayerId());
		if (achievements == null) {
			achievements = define();
			players.put(player.getPlayerId(), achievements);
		}
		return achievements;
	}

	/** Reads achievements.csv: a header line, then id, name and total steps on each line. */
	private static List<Achievement> define() {
		List<Achievement> achievements = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				Achievements.class.getResourceAsStream("achievements.csv"), StandardCharsets.UTF_8))) {
			in.readLine();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] fields = line.split(",");
				achievements.add(new Achievement(fields[0], fields[1], Integer.parseInt(fields[2])));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return achievements;
	}

	public static class LoadAchievementsResult {

		private final Status status;
		private final AchievementBuffer achievements;

		LoadAchievementsResult(int statusCode, AchievementBuffer achievements) {
			this.status = new Status(statusCode);
			this.achievements = achievements;
		}

		public Status getStatus() {
			return status;
		}

		public AchievementBuffer getAchievements() {
			return achievements;
		}
	}
}
