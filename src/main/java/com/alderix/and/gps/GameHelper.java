package com.alderix.and.gps;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesActivityResultCodes;

/**
 * Owns the Play Games client: signs in when asked, signs out, keeps the last sign-in error and
 * tells the activity how sign-in ended.
 */
public class GameHelper implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	BaseGameActivity mActivity;
	GoogleApiClient mGoogleApiClient;
	ConnectionResult mSignInError = null;

	public GameHelper(BaseGameActivity activity) {
		mActivity = activity;
		mGoogleApiClient = new GoogleApiClient(activity);
		mGoogleApiClient.registerConnectionCallbacks(this);
		mGoogleApiClient.registerConnectionFailedListener(this);
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mSignInError = null;
		mGoogleApiClient.connect();
	}

	public void signOut() {
		mGoogleApiClient.disconnect();
	}

	public boolean hasSignInError() {
		return mSignInError != null;
	}

	public ConnectionResult getSignInError() {
		return mSignInError;
	}

	/**
	 * A Games screen answers RESULT_RECONNECT_REQUIRED when the player signed out there, so the
	 * helper signs out too.
	 */
	public void onActivityResult(int request, int response, Intent data) {
		if (response == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
			signOut();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mActivity.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		mSignInError = result;
		mActivity.onSignInFailed();
	}

	@Override
	public void onDisconnected() {
	}
}
