// Stand-in for the AppCoins SDK's proof of attention: starting it is recorded in the log under the
// tag "AppCoins".
package com.appcoins;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class util {

	public static void startPOA(Application application, Activity activity) {
		Log.i("AppCoins", "Proof of attention started for " + application.getPackageName());
	}
}
