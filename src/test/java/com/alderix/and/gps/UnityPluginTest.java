/*
 * Robolectric tests that drive UnityPlugin through its static underscore methods, as a game script
 * would, and read what reaches Unity from the messages logged under the tag Unity. The stub client
 * signs in as the device's first Google account on the main looper's next turn, so signIn adds an
 * account and idles the looper before a test expects a connection. The Play Games stubs keep
 * scores and achievements in memory per player, so one test can rank two accounts on one board.
 * Started activities are read from the activity's Robolectric shadow.
 */
package com.alderix.and.gps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {

	static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.alderix.and.gps";

	ActivityController<UnityPlugin> controller;
	UnityPlugin plugin;
	View plusOne;

	@Before
	public void launch() {
		// The lock flag and the callback name are static fields of UnityPlugin, which outlive one
		// activity, so each launch begins with the flag cleared and the name set.
		UnityPlugin.locked = false;
		controller = Robolectric.buildActivity(UnityPlugin.class).setup();
		plugin = controller.get();
		plusOne = UnityPlugin.layout.getChildAt(0);
		UnityPlugin._setCallbackGameObjectName("Game");
	}

	@Test
	public void startShowsHiddenPlusOneInWhiteStripOverUnityView() {
		ViewGroup content = plugin.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertSame(UnityPlugin.layoutTop, content.getChildAt(1));
		assertSame(UnityPlugin.layout, UnityPlugin.layoutTop.getChildAt(0));
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, UnityPlugin.layoutTop.getGravity());
		assertEquals(Color.WHITE, ((ColorDrawable) UnityPlugin.layout.getBackground()).getColor());
		assertEquals(View.GONE, plusOne.getVisibility());

		// With no sign-in, the click only has to leave the store page in notLoggedIntent.
		controller.pause().resume();
		plusOne.performClick();
		assertEquals(STORE_URL, UnityPlugin.notLoggedIntent.getDataString());
	}

	@Test
	public void proofOfAttentionStartsOnlyWithTheWallet() {
		// The first launch has no wallet package and logs nothing under AppCoins; after
		// com.appcoins.wallet is installed, the next launch logs one proof-of-attention start.
		assertTrue(ShadowLog.getLogsForTag("AppCoins").isEmpty());
		PackageInfo wallet = new PackageInfo();
		wallet.packageName = "com.appcoins.wallet";
		shadowOf(plugin.getPackageManager()).installPackage(wallet);
		Robolectric.buildActivity(UnityPlugin.class).setup();
		assertEquals(1, ShadowLog.getLogsForTag("AppCoins").size());
	}

	@Test
	public void callbacksGoToTheNamedObjectOnlyOnceItIsNamed() {
		// With no object named, nothing is logged for Unity at all.
		UnityPlugin.mCallbackGameObjectName = null;
		UnityPlugin._showAchievs();
		assertTrue(sent().isEmpty());

		UnityPlugin._setCallbackGameObjectName("Scores");
		UnityPlugin._showAchievs();
		assertEquals(List.of("Scores.GPSGeneralError(Not connected)"), sent());
	}

	@Test
	public void plusOneShowsAndHides() {
		UnityPlugin._showPlusOne();
		assertEquals(View.VISIBLE, plusOne.getVisibility());
		UnityPlugin._hidePlusOne();
		assertEquals(View.GONE, plusOne.getVisibility());
	}

	@Test
	public void advertisingInfoPrintsTheDeviceId() throws Exception {
		// The stub advertising client reads ANDROID_ID, so this becomes the printed id; printed
		// keeps polling because the line need not appear before the call returns.
		Settings.Secure.putString(plugin.getContentResolver(), Settings.Secure.ANDROID_ID, "ad-1234");
		assertTrue(printed(() -> plugin.GetAdvertisingInfo(), "Advertising ID is ad-1234"));
	}

	@Test
	public void signInWithAnAccountConnects() throws Exception {
		assertTrue(printed(() -> signIn("alice@example.com"), "GPS Connected"));
		assertEquals(List.of("Game.GPSSignedIn()"), sent());
		assertTrue(UnityPlugin._isSignedIn());
		assertTrue(UnityPlugin._isConnected());
		assertTrue(UnityPlugin._isPlusConnected());
	}

	@Test
	public void signInWithoutAnAccountFailsWithTheReason() {
		// No account is on the device, so once the looper runs the stub client fails with
		// SIGN_IN_REQUIRED, and the failure's text is passed on to Unity.
		UnityPlugin._signIn();
		idle();
		assertEquals(List.of("Game.GPSSignInFailure(ConnectionResult{statusCode=SIGN_IN_REQUIRED})"),
				sent());
		assertFalse(UnityPlugin._isSignedIn());
		assertFalse(UnityPlugin._isConnected());
		assertFalse(UnityPlugin._isPlusConnected());
	}

	@Test
	public void signOutDisconnects() {
		signIn("alice@example.com");
		// No idle is needed here: the stub disconnects at once, and GPSSignedOut follows straight
		// after GPSSignedIn.
		UnityPlugin._signOut();
		assertEquals(List.of("Game.GPSSignedIn()", "Game.GPSSignedOut()"), sent());
		assertFalse(UnityPlugin._isConnected());
	}

	@Test
	public void plusOneClickSignsInFirstThenStartsThePlusOneOnceUntilItsResult() {
		shadowOf(AccountManager.get(plugin)).addAccount(new Account("alice@example.com", "com.google"));
		// The first click, before any connection, only starts connecting; the connection completes
		// when the looper idles.
		plusOne.performClick();
		assertTrue(plugin.getApiClient().isConnecting());
		idle();
		assertTrue(UnityPlugin._isConnected());

		plusOne.performClick();
		IntentForResult started = shadowOf(plugin).getNextStartedActivityForResult();
		assertEquals(STORE_URL, started.intent.getDataString());
		assertEquals(UnityPlugin.PLUS_ONE_REQUEST_CODE, started.requestCode);
		assertEquals(List.of("Game.GPSSignedIn()", "Game.PlusOneClicked()"), sent());

		// Until the started activity returns, another click starts nothing; after receiveResult, a
		// click starts it again.
		plusOne.performClick();
		assertNull(shadowOf(plugin).getNextStartedActivityForResult());
		shadowOf(plugin).receiveResult(started.intent, Activity.RESULT_OK, null);
		plusOne.performClick();
		assertEquals(UnityPlugin.PLUS_ONE_REQUEST_CODE,
				shadowOf(plugin).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void shareStartsASendIntentOnlyWhenConnected() {
		UnityPlugin._share("Beat me", "https://example.com/game");
		assertEquals(List.of("Game.GPSGeneralError(Plus not connected)"), sent());

		signIn("alice@example.com");
		UnityPlugin._share("Beat me", "https://example.com/game");
		IntentForResult share = shadowOf(plugin).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_SEND, share.intent.getAction());
		// The extra joins message and URL with one space.
		assertEquals("Beat me https://example.com/game", share.intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(UnityPlugin.SHARE_RESOLVE, share.requestCode);
	}

	@Test
	public void playerNameIsTheSignedInPlayersOrYou() {
		// Signed out, the name falls back to You and a Not connected error is sent; signed in, it
		// is the account name before '@', alice here.
		assertEquals("You", UnityPlugin._getPlayerName());
		assertEquals(List.of("Game.GPSGeneralError(Not connected)"), sent());
		signIn("alice@example.com");
		assertEquals("alice", UnityPlugin._getPlayerName());
	}

	@Test
	public void reconnectRequiredFromAGamesScreenSignsOut() {
		signIn("alice@example.com");
		UnityPlugin._showAchievs();
		IntentForResult screen = shadowOf(plugin).getNextStartedActivityForResult();
		// A plain RESULT_OK leaves the player signed in; only RESULT_RECONNECT_REQUIRED signs out.
		shadowOf(plugin).receiveResult(screen.intent, Activity.RESULT_OK, null);
		assertTrue(UnityPlugin._isSignedIn());
		shadowOf(plugin).receiveResult(screen.intent,
				GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		assertFalse(UnityPlugin._isSignedIn());
	}

	@Test
	public void gamesScreensStartOnlyWhenConnected() {
		UnityPlugin._showAchievs();
		UnityPlugin._showLeaderboards();
		assertEquals(List.of("Game.GPSGeneralError(Not connected)", "Game.GPSGeneralError(Not connected)"),
				sent());
		assertNull(shadowOf(plugin).getNextStartedActivityForResult());

		signIn("alice@example.com");
		UnityPlugin._showAchievs();
		assertEquals(1, shadowOf(plugin).getNextStartedActivityForResult().requestCode);
		UnityPlugin._showLeaderboards();
		assertEquals(2, shadowOf(plugin).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void achievementDataHoldsTheReportedAndIncrementedAchievements() {
		signIn("achiever@example.com");
		UnityPlugin._reportAchiev("achievement_first_win");
		UnityPlugin._incrementAchiev("achievement_ten_games", 4);
		// Reporting does not fill the data; only _loadAchievementData does, and then it sends
		// LoadingAchievementsDataFinished.
		assertNull(UnityPlugin._getAchievementsDataUnity());
		UnityPlugin._loadAchievementData();
		assertEquals(List.of("Game.GPSSignedIn()", "Game.LoadingAchievementsDataFinished()"), sent());
		// Six fields per achievement: name, state, type, id, current and total steps. First win is
		// unlocked (state 0) and standard (type 0); Ten games is revealed (1) and incremental (1)
		// at 4 of 10 steps; High scorer is untouched.
		assertArrayEquals(new String[] {
				"First win", "0", "0", "achievement_first_win", "0", "0",
				"Ten games", "1", "1", "achievement_ten_games", "4", "10",
				"High scorer", "1", "0", "achievement_high_scorer", "0", "0" },
				UnityPlugin._getAchievementsDataUnity());
	}

	@Test
	public void leaderboardDataRanksTwoPlayersFromTheTopAndAroundThePlayer() {
		signIn("alice@example.com");
		UnityPlugin._reportScore("board_of_two", 300);
		UnityPlugin._signOut();
		// The stub client signs in as the first Google account, so alice's account is removed
		// before bob can sign in.
		shadowOf(AccountManager.get(plugin)).removeAllAccounts();
		signIn("bob@example.com");
		UnityPlugin._reportScore("board_of_two", 200);
		UnityPlugin._reportScore("board_of_two", 50);

		UnityPlugin._getData("board_of_two", 3, true);
		assertEquals("Game.LoadingLeaderboardDataFinished()", sent().get(sent().size() - 1));
		// Three rows of name, score and rank fill nine slots; bob's 50 did not replace his 200,
		// and with only two scores the third row stays null.
		assertArrayEquals(new String[] { "alice", "300", "1", "bob", "200", "2", null, null, null },
				UnityPlugin._getLeaderboardDataUnity());
		// Player data holds name, score, player id (the account name) and rank.
		assertArrayEquals(new String[] { "bob", "200", "bob@example.com", "2" },
				UnityPlugin._getPlayerData());

		// Centred with one row: bob is at index 1 of 2, so from = max(0, min(1 - 0, 2 - 1)) = 1,
		// and only bob's row, rank 2, comes back.
		UnityPlugin._getData("board_of_two", 1, false);
		assertArrayEquals(new String[] { "bob", "200", "2" }, UnityPlugin._getLeaderboardDataUnity());
	}

	@Test
	public void beforeSignInScoresAreDroppedAndLoadsStillFinish() {
		// Signed out, the score is dropped and the load still reports that it finished, leaving
		// the data null.
		UnityPlugin._reportScore("board_before_sign_in", 500);
		UnityPlugin._getData("board_before_sign_in", 2, true);
		assertEquals(List.of("Game.LoadingLeaderboardDataFinished()"), sent());
		assertNull(UnityPlugin._getLeaderboardDataUnity());

		signIn("alice@example.com");
		UnityPlugin._getData("board_before_sign_in", 2, true);
		// Signed in on a board with no scores, two rows of three give six nulls.
		assertArrayEquals(new String[6], UnityPlugin._getLeaderboardDataUnity());
	}

	void signIn(String accountName) {
		shadowOf(AccountManager.get(plugin)).addAccount(new Account(accountName, "com.google"));
		UnityPlugin._signIn();
		// connect only posts the sign-in to the main looper, so the looper is idled here.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages that Unity received, as object.method(message). */
	static List<String> sent() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Whether the text is printed while the action runs, waiting up to five seconds for other threads. */
	static boolean printed(Runnable action, String text) throws InterruptedException {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
			// At most 50 checks, 100 ms apart, make up the five seconds; the loop stops as soon as
			// the text shows.
			for (int i = 0; i < 50 && !bytes.toString().contains(text); i++) {
				Thread.sleep(100);
			}
			return bytes.toString().contains(text);
		} finally {
			System.setOut(out);
		}
	}
}
