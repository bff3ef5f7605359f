/*
 * Drives the purchases dialog of a running GameActivity against a StandInServer. It checks which
 * orders reach the server's Orders list and how many GameSettings keeps in its order file. Each
 * test builds a fresh activity and server and closes both afterwards.
 */
package mitetor;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.Purchase;

import standin.StandInServer;
import tib.app.client.R;

/** Job 8: buying BlackDollars through billing, and the orders posted to the payments endpoint. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
	private static final String PAYMENTS = "http://127.0.0.1:32080/googleinapp/order";
	private StandInServer _server;
	private ActivityController<GameActivity> _controller;
	private GameActivity _activity;

	@Before
	public void setUp() throws Exception {
		_server = StandInHosts.start("stubs/world.txt");
		_controller = Robolectric.buildActivity(GameActivity.class).setup();
		_activity = _controller.get();
	}

	@After
	public void tearDown() throws Exception {
		// Restores the payments URL, because the second test points it at a missing path and
		// system properties outlive a single test.
		System.setProperty("mitetor.payments", PAYMENTS);
		_controller.destroy();
		_server.close();
	}

	/**
	 * Saves settings first, then reads the leading int of the order file, which the tests use as
	 * the number of queued orders.
	 */
	private int savedOrders() throws Exception {
		GameSettings.save(_activity);
		return Utility.read(_activity, GameSettings.OrderFile).getInt();
	}

	@Test
	public void blackDollarsAreBoughtThroughBilling() throws Exception {
		_activity.Dialogs.togglePurchases();
		final View buy = _activity.findViewById(R.id.purchasesdialog).findViewById(R.id.button_buy_blackdollars);
		assertEquals(View.VISIBLE, _activity.findViewById(R.id.purchasesdialog).getVisibility());
		assertTrue(buy.isEnabled());
		buy.performClick();
		// With no owned purchase the click must post nothing, and the sleep gives any post time to
		// arrive before the check.
		Thread.sleep(300);
		assertTrue("the stand-in answers unpaid", _server.Orders.isEmpty());
		assertEquals(0, savedOrders());

		// Once IabHelper reports an owned purchase, the click posts its JSON and signature. It
		// also consumes the purchase, so the inventory query comes back empty and no order stays
		// queued.
		IabHelper.addOwnedPurchase(new Purchase(PurchasesDialog.SKU_BLACKDOLLARS, "order-1", "token-1", "{\"orderId\":\"order-1\"}", "sig-1"));
		buy.performClick();
		assertEquals(1, _server.Orders.size());
		assertTrue(_server.Orders.get(0).contains("<json>{\"orderId\":\"order-1\"}</json><signature>sig-1</signature>"));
		assertTrue("consumed", new IabHelper(_activity, "").queryInventory(false, null).getAllPurchases().isEmpty());
		assertEquals(0, savedOrders());
		_activity.Dialogs.togglePurchases();
		assertEquals(View.GONE, _activity.findViewById(R.id.purchasesdialog).getVisibility());
		// After BillingHelper is disposed, reopening the dialog must show the buy button disabled.
		BillingHelper.dispose();
		_activity.Dialogs.togglePurchases();
		assertFalse("disabled without billing", buy.isEnabled());
	}

	@Test
	public void ordersTheEndpointRefusesStayUntilPosted() throws Exception {
		// Against the missing path both queued orders stay saved after a posting attempt. Once the
		// URL points back at the server, one attempt sends both and leaves zero.
		System.setProperty("mitetor.payments", "http://127.0.0.1:32080/missing");
		GameSettings.addOrder(new Order2("{\"orderId\":\"order-2\"}", "sig-2"));
		GameSettings.addOrder(new Order2("{\"orderId\":\"order-3\"}", "sig-3"));
		assertEquals(2, savedOrders());
		GameSettings.tryPostingOrders();
		assertEquals(2, savedOrders());
		System.setProperty("mitetor.payments", PAYMENTS);
		GameSettings.tryPostingOrders();
		assertEquals(0, savedOrders());
		assertEquals(2, _server.Orders.size());
	}
}
