// Stand-in for Google Play Games' buffer of loaded achievements.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementBuffer extends ArrayList<Achievement> {

	AchievementBuffer(List<Achievement> achievements) {
		super(achievements);
	}

	public int getCount() {
		return size();
	}

	public void release() {
		clear();
	}
}
