// Stand-in for Google Play Games' leaderboard variants. This stand-in keeps one variant: all time,
// public.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardVariant {
	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int COLLECTION_PUBLIC = 0;
}
