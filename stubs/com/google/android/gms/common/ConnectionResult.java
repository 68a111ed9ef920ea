// Stand-in for Google Play services' connection result: why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SIGN_IN_REQUIRED = 4;

	private final int statusCode;

	public ConnectionResult(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		return "ConnectionResult{statusCode="
				+ (statusCode == SIGN_IN_REQUIRED ? "SIGN_IN_REQUIRED" : statusCode) + "}";
	}
}
