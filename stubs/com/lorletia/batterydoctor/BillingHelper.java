/*
 * Stand-in for the app store's billing helper, which is not rebuilt here. Billing is supported
 * while BillingService runs, and every purchase request completes unpaid: the completed handler
 * gets the product asked for with a state that is not purchased.
 */
package com.lorletia.batterydoctor;

import android.content.Context;
import android.os.Handler;

public class BillingHelper {

	public static final int PURCHASED = 0;
	public static final int CANCELED = 1;

	/** The last completed purchase request. */
	public static class Purchase {
		public final String productId;
		public final int purchaseState;

		Purchase(String productId, int purchaseState) {
			this.productId = productId;
			this.purchaseState = purchaseState;
		}

		public boolean isPurchased() {
			return purchaseState == PURCHASED;
		}
	}

	public static Purchase latestPurchase;
	static BillingService service;
	private static Handler completedHandler;

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return service != null;
	}

	public static void requestPurchase(Context context, String itemId) {
		latestPurchase = new Purchase(itemId, CANCELED);
		if (completedHandler != null) {
			completedHandler.sendEmptyMessage(0);
		}
	}

	public static void stopService() {
		if (service != null) {
			service.stopSelf();
		}
	}
}
