/*
 * Stand-in for the app store's in-app billing service, which is not rebuilt here. It only makes
 * BillingHelper reachable while it runs; no purchase ever completes as paid.
 */
package com.lorletia.batterydoctor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		BillingHelper.service = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		BillingHelper.service = null;
		super.onDestroy();
	}
}
