package com.alderix.and.gps;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.unity3d.player.UnityPlayerActivity;

/**
 * A Unity activity that signs in to Play Games through its GameHelper, which tells it the outcome
 * through onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends UnityPlayerActivity {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this);
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		mHelper.signOut();
	}

	protected boolean hasSignInError() {
		return mHelper.hasSignInError();
	}

	protected ConnectionResult getSignInError() {
		return mHelper.getSignInError();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
