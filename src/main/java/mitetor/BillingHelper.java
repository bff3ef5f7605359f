package mitetor;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;

/**
 * Static wrapper around a single IabHelper. Every public entry point is synchronized on the class,
 * so setup, purchase, result handling and dispose never run at the same time.
 */
public final class BillingHelper
{
	private static IabHelper _helper;
	private static final String TAG = "BillingHelper";

	/**
	 * Is In-App Billing supported on this device?
	 * @return true if billing is supported, false otherwise.
	 */
	public static synchronized boolean isBillingSupported()
	{
		// Billing counts as supported only between a successful setup and dispose(), because both
		// failure paths null the helper.
		return (_helper != null && _helper.isSetup() && !_helper.isDisposed());
	}

	/**
	 * Handle processing a result from a purchase Activity request.
	 * @param requestCode The request code.
	 * @param resultCode The result code.
	 * @param data The result data.
	 * @return true if the request was handled, false otherwise.
	 */
	public static synchronized boolean handle(int requestCode, int resultCode, Intent data)
	{
		try
		{
			// With no helper, false is returned so the caller can handle the activity result
			// itself.
			return (_helper != null ? _helper.handleActivityResult(requestCode, resultCode, data) : false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Request a specific SKU be purchased.
	 * @param activity The Activity to join.
	 * @param sku The SKU to purchase.
	 * @param requestCode The request code to process the return purchase.
	 * @param payload THe custom payload, if required.
	 */
	public static synchronized void request(final Activity activity, String sku, int requestCode, String payload)
	{
		IabHelper.OnIabPurchaseFinishedListener callback = new IabHelper.OnIabPurchaseFinishedListener()
			{
				@Override
				public void onIabPurchaseFinished(IabResult result, Purchase info)
				{
					try
					{
						if (result.isSuccess())
						{
							Log.i(TAG, info.getSku() + " " + info.getOrderId() + " " + info.getToken());
							// The order is added to the settings before the purchase is consumed.
							// A consumed purchase therefore always has its Order2 recorded first.
							Order2 order = new Order2(info.getOriginalJson(), info.getSignature());
							GameSettings.addOrder(order);
							_helper.consume(info);
							GameSettings.save(activity);
						}
						Log.i(TAG, "onPurchaseFinished: " + result);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};

		try
		{
			_helper.launchPurchaseFlow(activity, sku, requestCode, callback, payload);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Start the service and optionally consume any unprocessed orders.
	 * @param context The App Context to bind to.
	 */
	public static synchronized void start(Context context)
	{
		try
		{
			// Billing is only set up for distribution 5. Any other value leaves _helper unchanged.
			switch (Game.Distribution)
			{
				case 5:
					_helper = new IabHelper(context, "BASE64_PUBLIC_KEY_PLACEHOLDER");
					_helper.startSetup(new IabHelper.OnIabSetupFinishedListener()
						{
							@Override
							public void onIabSetupFinished(IabResult result)
							{
								if (!result.isSuccess())
								{
									// Oh noes, there was a problem.
									Log.i(TAG, "Problem setting up In-app Billing: " + result);
									// A failed setup drops the helper, so isBillingSupported
									// reports false.
									dispose();
								}
								else
								{
									// Purchases still owned from earlier sessions are recorded and
									// consumed once setup succeeds.
									consumePastOrders();
								}
							}
						});
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dispose();
		}
	}

	/**
	 * Clean up the service.
	 */
	public static synchronized void dispose()
	{
		try
		{
			if (_helper != null)
			{
				_helper.dispose();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Cleared in finally, so the helper is dropped even when its own dispose throws.
			_helper = null;
		}
	}

	/**
	 * Consume any unprocessed orders.
	 */
	private static synchronized void consumePastOrders()
	{
		try
		{
			// false skips SKU details, and null adds no extra SKUs to the query.
			Inventory inv = _helper.queryInventory(false, null);
			List<Purchase> all = inv.getAllPurchases();
			// Each owned purchase is stored as an order and then consumed. An exception ends the
			// loop and skips the remaining purchases.
			for (Purchase p : all)
			{
				Order2 order = new Order2(p.getOriginalJson(), p.getSignature());
				GameSettings.addOrder(order);
				_helper.consume(p);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
