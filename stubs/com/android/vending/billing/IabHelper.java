// Stand-in for Google's in-app billing helper, which no registry serves. It does no billing:
// setup succeeds, the inventory holds only what a test adds with addOwnedPurchase, and a
// purchase flow answers unpaid unless a test added an owned purchase of that SKU.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static final Inventory _inventory = new Inventory();
	private boolean _setup;
	private boolean _disposed;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	/** A test's own call: the store now holds this purchase as owned and unconsumed. */
	public static void addOwnedPurchase(Purchase purchase)
	{
		_inventory.Purchases.add(purchase);
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		_setup = true;
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public boolean isSetup()
	{
		return _setup;
	}

	public boolean isDisposed()
	{
		return _disposed;
	}

	public void dispose()
	{
		_setup = false;
		_disposed = true;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload)
	{
		for (Purchase p : _inventory.Purchases)
		{
			if (p.getSku().equals(sku))
			{
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchased."), p);
				return;
			}
		}
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid."), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus)
	{
		return _inventory;
	}

	public void consume(Purchase purchase)
	{
		_inventory.Purchases.remove(purchase);
	}
}
