// Stand-in for Google Play services' client: it connects, on the main thread's next turn, as the
// first Google account on the device, and fails with SIGN_IN_REQUIRED when there is none.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	private final Context context;
	private final List<GooglePlayServicesClient.ConnectionCallbacks> callbacks = new ArrayList<>();
	private final List<GooglePlayServicesClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();
	private String accountName;
	private boolean connecting;

	/**
	 * The real client is abstract and built with GoogleApiClient.Builder; this stub is created
	 * directly.
	 */
	public GoogleApiClient(Context context) {
		this.context = context;
	}

	public void registerConnectionCallbacks(GooglePlayServicesClient.ConnectionCallbacks listener) {
		callbacks.add(listener);
	}

	public void registerConnectionFailedListener(
			GooglePlayServicesClient.OnConnectionFailedListener listener) {
		failedListeners.add(listener);
	}

	public void connect() {
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				connecting = false;
				// Sign-in here needs only a Google account on the device, with no Play services
				// checks.
				Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
				if (accounts.length == 0) {
					for (GooglePlayServicesClient.OnConnectionFailedListener listener : failedListeners) {
						listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
					}
					return;
				}
				accountName = accounts[0].name;
				for (GooglePlayServicesClient.ConnectionCallbacks listener : callbacks) {
					listener.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		accountName = null;
		for (GooglePlayServicesClient.ConnectionCallbacks listener : callbacks) {
			listener.onDisconnected();
		}
	}

	public boolean isConnected() {
		return accountName != null;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/** The signed-in Google account's name, or null when not connected. */
	public String getAccountName() {
		return accountName;
	}
}
