// Stand-in for Google Play Games: one in-memory service that every client on the device shares.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

	public static final Players Players = new Players();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	/** This stand-in draws no popups, so the view is not used. */
	public static void setViewForPopups(GoogleApiClient client, View popupView) {
	}
}
