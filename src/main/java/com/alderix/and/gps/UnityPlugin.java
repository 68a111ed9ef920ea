/*
 * Bridges a Unity game to Google Play Games and Google+ features. Unity calls the static
 * underscore methods, which forward to the activity captured in `instance`, and results go back
 * asynchronously through `sendCallback` as `UnitySendMessage` calls to a named game object.
 * Leaderboard and achievement loads fill the `data`, `playerData` and `achievsData` arrays, which
 * Unity reads through the getter methods once the matching "Finished" callback arrives. A +1
 * button in an overlay layout is built in `onCreate` and initialized in `onResume`. The static
 * `locked` flag blocks further +1 clicks while a +1 activity is open, and `onActivityResult` and
 * the sign-in callbacks clear it. `_setCallbackGameObjectName` must run before any entry point
 * that reads `instance`.
 */
package com.alderix.and.gps;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.appcoins.util;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.Iterator;

/**
 * Registers itself for connection callbacks in `onCreate`, but `onConnectionFailed` and
 * `onDisconnected` are empty, so sign-in outcomes reach Unity only through the `onSignInFailed`
 * and `onSignInSucceeded` overrides.
 */
public class UnityPlugin extends BaseGameActivity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	/**
	 * Assigned only in `_setCallbackGameObjectName`. Every static entry point except
	 * `_showPlusOne`, `_hidePlusOne` and `sendCallback` dereferences it, so those throw
	 * `NullPointerException` until that call has been made.
	 */
	static UnityPlugin instance; // set this to be your plugin

	/**
	 * `onActivityResult` uses this code to pick out the +1 result. It does not forward that result
	 * to the superclass or helper, and only clears `locked`.
	 */
	public final static int PLUS_ONE_REQUEST_CODE = 10;
	/**
	 * A white band holding the +1 button, full width and as tall as the button, nested inside
	 * `layoutTop`.
	 */
	static RelativeLayout layout;
	/**
	 * A full-window overlay added over the Unity content, whose gravity pins `layout` to the top
	 * center.
	 */
	static RelativeLayout layoutTop;
	/**
	 * Keeps the intent from a +1 click that started sign-in instead of the +1 activity; it is set
	 * together with `wasNotLogged`.
	 */
	public static Intent notLoggedIntent;
	// Request code for sharing
	static final int SHARE_RESOLVE = 9005;
	/**
	 * Callback game object name
	 */
	static String mCallbackGameObjectName = null;
	/**
	 * Created on the UI thread in `onCreate`, given its URL and listener in each `onResume`, and
	 * shown or hidden only through runnables posted to the UI thread.
	 */
	private static PlusOneButton plusOneButton;

	/**
	 * Prefix of the +1 target. The first `onResume` appends the package name, so for a package
	 * com.example.game it becomes the store page ending in "?id=com.example.game".
	 */
	private static String URL = "https://play.google.com/store/apps/details?id=";
	private static String bundleId = ""; 

	//Player data
	String[] data;
	/**
	 * Four slots: display name, display score, player id and rank of the signed-in player.
	 * `initData` recreates it for each successful leaderboard load, so it stays all null when the
	 * player is not among the loaded scores.
	 */
	String[] playerData;
	/**
	 * Six strings per achievement, laid out by `loadAchievementData`.
	 */
	String[] achievsData;
	//number of leaderboard positions to load
	int posToGet;
	
	//static variables
	public static boolean locked = false;
	public static boolean wasNotLogged = false;

	PlusOneButton.OnPlusOneClickListener onPlusOneClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The wallet context is set first, ahead of the `hasWalletInstalled` check inside
		// `launchPOA`, and both run before `super.onCreate`.
		setApplicationContextSDK();
		launchPOA();

		super.onCreate(savedInstanceState);
		// Placed after `super.onCreate`; the client comes from the superclass's `getApiClient`.
		getApiClient().registerConnectionCallbacks(this);
		getApiClient().registerConnectionFailedListener(this);

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				plusOneButton = new PlusOneButton(UnityPlayer.currentActivity);

				plusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
				plusOneButton
						.setAnnotation(PlusOneButton.ANNOTATION_INLINE);

				// The button's container is sized full width and only as tall as its content.
				layout = new RelativeLayout(
						UnityPlayer.currentActivity.getApplicationContext());
				layout.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				layout.setBackgroundColor(Color.WHITE);

				layoutTop = new RelativeLayout(
						UnityPlayer.currentActivity.getApplicationContext());
				layoutTop.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

				// `addContentView` stacks this full-window layout on top of the existing activity
				// content rather than replacing it.
				UnityPlayer.currentActivity.addContentView(layoutTop,
						new LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				layout.addView(plusOneButton, new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				layoutTop.addView(layout);
				// CENTER_HORIZONTAL combined with TOP keeps the white band at the top edge of the
				// screen.
				layoutTop.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

			}

		});

		// Posts a GONE update, so the button starts hidden until Unity calls `_showPlusOne`.
		_hidePlusOne();

	}
	
	/**
	* Takes the application package name
	* return package name as string
	**/
	String getBundleId(){
		// The package name serves as the store id appended to `URL` in `onResume`.
		return getPackageName();
	}
	
	/**
	* Get Advertising info Async
	**/
	void GetAdvertisingInfo(){
	
		// `getAdvertisingIdInfo` is a blocking call that may not run on the main thread, so it
		// runs on a new thread. The ID is only printed, and each failure is logged and swallowed.
		new Thread(new Runnable() {
		public void run() {
			// Do network action in this function
			Info adInfo = null;
		    try
		    {   
		        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
		        
		        String AdId = adInfo.getId();
		        System.out.println("Advertising ID is "+AdId);
		    }
		    catch(IllegalStateException e)
		    {   
		    	
				System.out.println("Error 1");
		        e.printStackTrace();
		    }
		    catch(GooglePlayServicesRepairableException e)
		    {   
		    	e.printStackTrace();
				System.out.println("Error 2");
		    } catch (IOException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
				System.out.println("Error 3");
			}
		}
		}).start();
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		// Cleared for every result, the +1 request included, before the request code is checked.
		locked = false;
		// Results for sign-in, achievements (1), leaderboards (2) and share (9005) go to the
		// superclass and `mHelper` so their flows can finish. Only the +1 result stops here.
		if (request != PLUS_ONE_REQUEST_CODE) {
			try {
				super.onActivityResult(request, response, data);
				mHelper.onActivityResult(request, response, data);
			} catch (Exception ex) {
				// An exception from either handler is logged and swallowed, and the activity keeps
				// running.
				System.out.println("[GPLUS] Fatal error occured: "
						+ ex.getMessage());
				locked = false;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("[GPLUS] Initalizing plus one button");
		
		// Guarded so that `URL` gets the package name appended only once per process. Later
		// resumes find `bundleId` non-empty and reuse the finished `URL`.
		if(bundleId == "")
		{
		bundleId = getBundleId();
		URL += bundleId;
		}

		// Re-initialized on every resume with a new listener, which is also kept in
		// `onPlusOneClickListener`.
		plusOneButton.initialize(URL,
				onPlusOneClickListener = (new PlusOneButton.OnPlusOneClickListener() {

					@Override
					public void onPlusOneClick(Intent intent) {
						// If the user clicks the button and hasn't
						// authorized your
						// app with Google+ before, a consent dialog appears.
						// After the
						// user consents, the +1 action is recorded and the
						// consent
						// dialog won't appear for futher clicks.
						if (!_isPlusConnected()
								&& !getApiClient().isConnecting()) {
							// The user hasn't authorized your application to
							// interact
							// with Google+.
							// Clicking the PlusOneButton in this state
							// launches a
							// sign-in flow.
							// The result of this sign-in flow is delivered to
							// the
							// callback
							// specified by onActivityResult.
							try {
								System.out
										.println("[GPLUS] Client is not connected. Trying to connect.");
								// When the client is neither connected nor connecting, the click
								// starts sign-in instead of the +1 activity. `locked` is not set
								// on this path, so the next click is handled normally.
								wasNotLogged = true;
								notLoggedIntent = intent;
								_signIn();
							} catch (Exception ex) {
								System.out.println("[GPLUS] Fatal error occured: " + ex.getMessage());
								locked = false;
							}
						} else {
							// Only one +1 activity may be open at a time; `locked` stays true
							// until `onActivityResult` or a failure clears it.
							if (!locked) {
								locked = true;
								try {
									startPlusAction(intent);
									System.out.println("[GPLUS] Activity started.");
								} catch (Exception ex) {
									System.out.println("[GPLUS] Fatal error occured: "
													+ ex.getMessage());
									locked = false;
								}

							} else {
								System.out
										.println("[GPLUS] Plus is already connecting. Click is locked.");
							}
						}

						System.out.println("[GPLUS] onPlusOneClick");
					}
				}));

	}

	public void startPlusAction(Intent intent) {
		// Unity hears "PlusOneClicked" before the activity starts. Its result comes back through
		// `onActivityResult` with `PLUS_ONE_REQUEST_CODE`.
		sendCallback("PlusOneClicked", "");
		System.out.println("[GPLUS] CLICKED INTENT = " + intent);

		startActivityForResult(intent, PLUS_ONE_REQUEST_CODE);
	}

	void InitClickListener() {
		System.out.println("[GPLUS] Init onPlusOneClick called.");
		// Builds a listener and stores it in the field. Nothing here passes it to `plusOneButton`.
		onPlusOneClickListener = new PlusOneButton.OnPlusOneClickListener() {
			@Override
			public void onPlusOneClick(Intent intent) {
				locked = true;
				// If the user clicks the button and hasn't authorized
				// your
				// app with Google+ before, a consent dialog appears.
				// After the
				// user consents, the +1 action is recorded and the
				// consent
				// dialog won't appear for futher clicks.
				if (!locked && !_isPlusConnected()
						&& !getApiClient().isConnecting()) {
					// The user hasn't authorized your application to
					// interact
					// with Google+.
					// Clicking the PlusOneButton in this state launches
					// a
					// sign-in flow.
					// The result of this sign-in flow is delivered to
					// the
					// callback
					// specified by onActivityResult.
					System.out
							.println("[GPLUS] Client is not connected. Trying to connect.");
					_signIn();
				} else {
					if (!locked) {
						try {
							startPlusAction(intent);
							System.out
									.println("[GPLUS] Activity started.");
						} catch (Exception ex) {
							System.out
									.println("[GPLUS] Fatal error occured: "
											+ ex.getMessage());
							locked = false;
						}

					} else {
						System.out
								.println("[GPLUS] Plus is already connecting. Click is locked.");
					}
				}

				System.out.println("[GPLUS] onPlusOneClick");
			}
		};
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * View changes are posted to the UI thread. This relies only on `plusOneButton`, which
	 * `onCreate` creates, so it works before `instance` is set.
	 */
	public static void _showPlusOne() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("[GPLUS] Show plus one button");
				plusOneButton.setVisibility(View.VISIBLE);
			}
		});

	}
	
	public static void _hidePlusOne() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("[GPLUS] Hide plus one button");
				// GONE also frees the button's space in the layout, unlike INVISIBLE.
				plusOneButton.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * The cast succeeds only when the current Unity activity is this class. It captures the
	 * `instance` that every other forwarding method uses, so Unity must call this first.
	 */
	public static void _setCallbackGameObjectName(String sCallbackGameObjectName) {
		instance = ((UnityPlugin) UnityPlayer.currentActivity);
		mCallbackGameObjectName = sCallbackGameObjectName;
	}

	/**
	 * When the client is not connected, Unity gets "GPSGeneralError" with "Not connected" and no
	 * UI opens.
	 */
	public static void _showAchievs() {
		if (_isConnected()) {
			instance.showAchievs();
		} else {
			sendCallback("GPSGeneralError", "Not connected");
		}
	}

	public static void _showLeaderboards() {
		if (_isConnected()) {
			instance.showLeaderboards();
		} else {
			sendCallback("GPSGeneralError", "Not connected");
		}
	}

	/**
	 * `_isPlusConnected` tests the same client connection as `_isConnected`.
	 */
	public static void _share(String initialMessage, String contentLink) {
		if (_isPlusConnected()) {
			instance.share(initialMessage, contentLink);
		} else {
			sendCallback("GPSGeneralError", "Plus not connected");
		}
	}

	public static boolean _isSignedIn() {
		return instance.isSignedIn();
	}

	public static boolean _isConnected() {
		return instance.getApiClient().isConnected();
	}
	
	public static boolean _isPlusConnected() {
		return instance.getApiClient().isConnected();
	}

	public static void _signIn() {
		instance.beginUserInitiatedSignIn();
	}

	/**
	 * "GPSSignedOut" is sent right after `signOut` returns, without waiting for any confirmation.
	 */
	public static void _signOut() {
		instance.signOut();
		sendCallback("GPSSignedOut", "");
	}

	public static void _reportAchiev(String achievID) {
		instance.reportAchiev(achievID);
	}

	public static void _incrementAchiev(String achievID, int numSteps) {
		instance.incrementAchiev(achievID, numSteps);
	}

	public static void _reportScore(String leaderboardID, long score) {
		instance.sendScore(leaderboardID, score);
	}

	/**
	 * Returns "You" when the client is not connected (also sending "GPSGeneralError") or when
	 * `getCurrentPlayer` gives null.
	 */
	public static String _getPlayerName() {
		String s = "You";
		if (_isConnected()) {
			Player p = Games.Players.getCurrentPlayer(instance.getApiClient());
			if (p != null) {
				s = p.getDisplayName();
			} 
		} else {
			sendCallback("GPSGeneralError", "Not connected");
		}
		return s;
	}

	public void showAchievs() {
		// Request codes 1 and 2 differ from `PLUS_ONE_REQUEST_CODE`, so these results are
		// forwarded to the superclass.
		startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
	}

	public void showLeaderboards() {
		startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 2);
	}
	
	public static void _loadAchievementData() {
		instance.loadAchievementData();
	}
	
	/**
	* Loads achievements data
	**/
	public void loadAchievementData(){
		
		// The boolean is forceReload, so the load asks the service for fresh data rather than a
		// cached copy.
		PendingResult<Achievements.LoadAchievementsResult> result = Games.Achievements.load(getApiClient(), true);
		
		ResultCallback<LoadAchievementsResult> mResultCallback = new ResultCallback<LoadAchievementsResult>() {

			@Override
			public void onResult(LoadAchievementsResult result) {
				if (null != result) {
					if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
						int dataIndex = 0;
						AchievementBuffer achievs = result.getAchievements();
						Iterator<Achievement> it = achievs.iterator();
						// Six strings per achievement: name, state, type, id, current steps and
						// total steps. For example, 4 achievements give 24 entries, and row k
						// starts at k*6. The array is sized from the buffer count, so the indexes
						// fit.
						initAchievsData(achievs.getCount() * 6);
						
						try {
							while (it.hasNext()) {
								Achievement temp = it.next();
								int currSteps = 0;
								int totSteps = 0;
								// Steps are read from the achievement only when it is incremental.
								// A standard one records 0 and 0, and any other type keeps those
								// defaults too.
								if(temp.getType() == Achievement.TYPE_STANDARD) {
									System.out.println("Achiev name = " + temp.getName() +
											", state =  " + temp.getState() + 
											", type = " + temp.getType() + 
											", id = " + temp.getAchievementId() +
											", current steps = " + 0 +
											", total steps = " + 0);
									
									currSteps = 0;
									totSteps = 0;
								} else if(temp.getType() == Achievement.TYPE_INCREMENTAL) {
									System.out.println("Achiev name = " + temp.getName() +
											", state =  " + temp.getState() + 
											", type = " + temp.getType() + 
											", id = " + temp.getAchievementId() +
											", current steps = " + temp.getCurrentSteps() +
											", total steps = " + temp.getTotalSteps());
									
									currSteps = temp.getCurrentSteps();
									totSteps = temp.getTotalSteps();
								}

								
								achievsData[dataIndex] = temp.getName();
								achievsData[dataIndex + 1] = String.valueOf(temp.getState());
								achievsData[dataIndex + 2] = String.valueOf(temp.getType());
								achievsData[dataIndex + 3] = temp.getAchievementId();
								achievsData[dataIndex + 4] = String.valueOf(currSteps);
								achievsData[dataIndex + 5] = String.valueOf(totSteps);
								dataIndex += 6;
							}
						} catch (Exception e) {
							// An exception part way through the loop leaves the remaining rows
							// null.
							System.out.println("Could not load achievements data " + e.getMessage());
						}
						// Released after every field is copied out as a String, since the
						// `Achievement` objects are backed by this buffer.
						achievs.release();
					} 
					// Sent for any non-null result, failed status included. After a failure,
					// `achievsData` still holds whatever the previous load left, or null.
					sendCallback("LoadingAchievementsDataFinished", "");
				}
			}
			
		};
		
		result.setResultCallback(mResultCallback);
	}
	
	/**
	 * `getTop` chooses between the top of the board and a window centered on the signed-in player.
	 */
	public static void _getData(String leaderboardId, int positionsToGet, boolean getTop){
		instance.getLeaderboardData(leaderboardId, positionsToGet, getTop);
	}
	
	/**
	 * Loads leaderboard data
	 * @param leaderboardId
	 * @param positionsToGet
	 * @param getTop
	 */
	public void getLeaderboardData(String leaderboardId, int positionsToGet, boolean getTop) {
		// Each callback sizes its array from its own positionsToGet, when the result arrives.
		posToGet = positionsToGet;
		if(getTop) {
					
			// Loads up to `positionsToGet` all-time public scores from the top of the board.
			PendingResult<Leaderboards.LoadScoresResult> result = Games.Leaderboards
					.loadTopScores(getApiClient(), leaderboardId,
							LeaderboardVariant.TIME_SPAN_ALL_TIME,
							LeaderboardVariant.COLLECTION_PUBLIC,
							positionsToGet);

			result.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
				
				@Override
				public void onResult(LoadScoresResult loadPlayerScoreResult) {
					if (null != loadPlayerScoreResult) {
						if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
							// The array gets positionsToGet*3 slots, three per score: display name,
							// display score and rank. For example, 10 positions give 30 entries,
							// and row k starts at k*3. Fewer scores leave trailing nulls. More
							// scores than slots throw, and the catch below stops the loop.
							initData(positionsToGet);
							int dataIndex = 0;
	
							LeaderboardScoreBuffer scores = loadPlayerScoreResult
									.getScores();
							Iterator<LeaderboardScore> it = scores.iterator();
	
							try {
								while (it.hasNext()) {
									LeaderboardScore temp = it.next();
	
									System.out.println("player "
											+ temp.getScoreHolderDisplayName()
											+ " id:"
											+ temp.getScoreHolder().getPlayerId()
											+ ", score = "
											+ temp.getDisplayScore() + ", rank = "
											+ temp.getDisplayRank());
	
									// Compares each score holder with the current player; a match
									// fills `playerData`, which `initData` has just reset.
									if(temp.getScoreHolder().getPlayerId().equals
											(Games.Players.getCurrentPlayer(instance.getApiClient()).getPlayerId())) {
										setPlayerData(temp.getScoreHolderDisplayName(),
												temp.getDisplayScore(),
												temp.getScoreHolder().getPlayerId(), String.valueOf(temp.getRank()));
									}
	
									data[dataIndex] = temp
											.getScoreHolderDisplayName();
									data[dataIndex + 1] = temp.getDisplayScore();
									data[dataIndex + 2] = String.valueOf(temp.getRank());
									dataIndex += 3;
	
								}
							} catch (Exception e) {
								System.out.println("Could not load leaderboard data " + e.getMessage());
							}
							scores.release();
						}
						
						// Sent for any non-null result whatever its status. On failure, `data` and
						// `playerData` keep their earlier contents.
						sendCallback("LoadingLeaderboardDataFinished", "");
					}
				}
			});
				
		} else {

			// The final true is forceReload. The window of `positionsToGet` scores is centered on
			// the signed-in player.
			PendingResult<Leaderboards.LoadScoresResult> result = Games.Leaderboards
					.loadPlayerCenteredScores(getApiClient(), leaderboardId,
							LeaderboardVariant.TIME_SPAN_ALL_TIME,
							LeaderboardVariant.COLLECTION_PUBLIC,
							positionsToGet, true);
			
			result.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
				
				@Override
				public void onResult(LoadScoresResult loadPlayerScoreResult) {
					if (null != loadPlayerScoreResult) {
						if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
							// Same layout as the top-scores branch: three strings per row, sized
							// from positionsToGet.
							initData(positionsToGet);
							int dataIndex = 0;
	
							LeaderboardScoreBuffer scores = loadPlayerScoreResult
									.getScores();
							Iterator<LeaderboardScore> it = scores.iterator();
	
							try {
								while (it.hasNext()) {
									LeaderboardScore temp = it.next();
	
									System.out.println("player "
											+ temp.getScoreHolderDisplayName()
											+ " id:"
											+ temp.getScoreHolder().getPlayerId()
											+ ", score = "
											+ temp.getDisplayScore() + ", rank = "
											+ temp.getDisplayRank());
	
									// Same current-player match as the top-scores branch; the
									// player is normally inside a player-centered window.
									if(temp.getScoreHolder().getPlayerId().equals
											(Games.Players.getCurrentPlayer(instance.getApiClient()).getPlayerId())) {
										setPlayerData(temp.getScoreHolderDisplayName(),
												temp.getDisplayScore(),
												temp.getScoreHolder().getPlayerId(), String.valueOf(temp.getRank()));
									}
	
									data[dataIndex] = temp
											.getScoreHolderDisplayName();
									data[dataIndex + 1] = temp.getDisplayScore();
									data[dataIndex + 2] = String.valueOf(temp.getRank());
									dataIndex += 3;
	
								}
							} catch (Exception e) {
								System.out.println("Could not load leaderboard data " + e.getMessage());
							}
							scores.release();
						}
						
						sendCallback("LoadingLeaderboardDataFinished", "");
					}
				}
			});
		}
	}
	
	public void reportAchiev(String id) {
		if (getApiClient().isConnected()) {
			// This frame is invisible and is not added to any view hierarchy here. It is
			// registered with `setViewForPopups` before the unlock call, so any popups are tied to
			// it.
			FrameLayout layout = new FrameLayout(this);
			android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			layout.setLayoutParams(layoutparams);
			layout.setVisibility(View.INVISIBLE);
			Games.setViewForPopups(getApiClient(), layout);
			Games.Achievements.unlock(getApiClient(), id);
		}
	}

	/**
	 * When the client is not connected, the score is dropped without a callback.
	 */
	public void sendScore(String id, long score) {
		if (getApiClient().isConnected()) {
			Games.Leaderboards.submitScore(getApiClient(), id, score);
		}
	}

	/**
	 * Unlike `reportAchiev` and `sendScore`, this calls `increment` without checking the
	 * connection first.
	 */
	public void incrementAchiev(String id, int numSteps) {
		Games.Achievements.increment(getApiClient(), id, numSteps);
	}

	/**
	 * @param initialMessage
	 */
	public void share(String initialMessage, String contentLink) {

		// Launch the Google+ share dialog with attribution to your app.
		Intent shareIntent = new PlusShare.Builder(this)
				.setType("text/plain")
				.setText(initialMessage)
				.setContentUrl(
						Uri.parse(contentLink))
				.getIntent();
		// `SHARE_RESOLVE` differs from `PLUS_ONE_REQUEST_CODE`, so the share result goes to the
		// superclass in `onActivityResult`.
		startActivityForResult(shareIntent, SHARE_RESOLVE);
	}

	/**
	 * `UnitySendMessage` invokes the method named `methodName` on the Unity game object named
	 * `mCallbackGameObjectName`, passing `message`. It does nothing until the name is set.
	 */
	static void sendCallback(String methodName, String message) {
		if (mCallbackGameObjectName != null) {
			UnityPlayer.UnitySendMessage(mCallbackGameObjectName, methodName,
					message);
		}
	}

	@Override
	public void onSignInFailed() {
		// The message is the helper's sign-in error text, or "Unknown error" when there is none.
		// Both sign-in callbacks clear `locked`, so the next +1 click is accepted.
		sendCallback("GPSSignInFailure", hasSignInError() ? getSignInError()
				.toString() : "Unknown error");
		locked = false;
	}

	@Override
	public void onSignInSucceeded() {
		sendCallback("GPSSignedIn", "");
		locked = false;
	}

	@Override
	public void onConnectionFailed(ConnectionResult reason) {}

	@Override
	public void onConnected(Bundle connectionHint) {
		System.out.println("GPS Connected");
		
	}

	@Override
	public void onDisconnected() {
		
	}
	
	/**
	 * Writes into the array that `initData` created. It is called only from the leaderboard
	 * callbacks, after `initData` has run.
	 */
	void setPlayerData(String playerName, String playerScore, String playerID, String playerRank){
		playerData[0] = playerName;
		playerData[1] = playerScore;
		playerData[2] = playerID;
		playerData[3] = playerRank;
	}
	
	/**
	 * Returns the array itself, not a copy. It is null before any successful leaderboard load and
	 * all null when the player was not among the loaded scores.
	 */
	public static String[] _getPlayerData(){
		return instance.playerData;
	}
	
	void initAchievsData(int length) {
		achievsData = new String[length];
	}
	
	/**
	 * Three slots per requested position: for example, 10 positions give 30 entries. Each call
	 * also resets `playerData` to four nulls.
	 */
	void initData(int positionsToGet) {
		data = new String[positionsToGet * 3];
		playerData = new String[4];
	}
	
	/**
	 * Retrieve the data. Note that this is only a reference to the array in {@link com.alderix.and.gps.UnityPlugin UnityPlugin} from which 
	 * the results can be obtain
	 * 
	 * @return String array with leaderboard data
	 */
	public static String[] _getLeaderboardDataUnity() {
		// A zero-length array, as from `positionsToGet` 0, is reported as null, the same as never
		// loaded.
		if(instance.data != null && instance.data.length != 0) {
			return instance.data;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Retrieve the achievements data. Note that this is only a reference to the array in {@link com.alderix.and.gps.UnityPlugin UnityPlugin} from which 
	 * the results can be obtained
	 * 
	 * @return String array with achievements data
	 */
	public static String[] _getAchievementsDataUnity(){
		// A zero-length array, from a successful load with no achievements, is reported as null,
		// the same as never loaded.
		if(instance.achievsData != null && instance.achievsData.length != 0){
		return instance.achievsData;
		} else {
			return null;
		}
	}


	/**
	* Launches POA
	**/
	public void launchPOA(){
		// `startPOA` runs only when `WalletUtils` reports an installed wallet; otherwise nothing
		// happens.
		if(WalletUtils.hasWalletInstalled())
          util.startPOA(getApplication(), this);
	}
	
	/**
	* Sets Application context for POA
	**/
	public void setApplicationContextSDK(){
	WalletUtils.setContext(getApplicationContext());
	}

}
