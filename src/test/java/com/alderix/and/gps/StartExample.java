package com.alderix.and.gps;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start, not a test: plays Unity's part under Robolectric. It launches the activity that the
 * manifest's launcher intent names, gives the device a Google account, makes a game script's calls
 * and prints what Unity receives. Run it by name: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
		Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup();

		UnityPlugin._setCallbackGameObjectName("GameManager");
		UnityPlugin._signIn();
		shadowOf(Looper.getMainLooper()).idle();
		UnityPlugin._reportScore("leaderboard_high_scores", 1200);
		UnityPlugin._getData("leaderboard_high_scores", 3, true);

		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("Unity received " + item.msg);
		}
		System.out.println("Leaderboard rows: "
				+ Arrays.toString(UnityPlugin._getLeaderboardDataUnity()));
	}
}
