// Stand-in for Google Play Games' achievement: one player's state and steps of one achievement.
package com.google.android.gms.games.achievement;

public class Achievement {

	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;

	private final String id;
	private final String name;
	private final int totalSteps;
	/**
	 * Every achievement starts revealed here; Play Games also has STATE_HIDDEN, which this stub
	 * lacks.
	 */
	int state = STATE_REVEALED;
	int currentSteps;

	Achievement(String id, String name, int totalSteps) {
		this.id = id;
		this.name = name;
		this.totalSteps = totalSteps;
	}

	public String getAchievementId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public int getType() {
		return totalSteps == 0 ? TYPE_STANDARD : TYPE_INCREMENTAL;
	}

	public int getCurrentSteps() {
		return currentSteps;
	}

	public int getTotalSteps() {
		return totalSteps;
	}
}
