/*
 * Runs GameActivity against a StandInServer loaded from stubs/world.txt and clicks through the
 * sector list and the garrison, planet, buy, trade, resource-transfer and number-entry dialogs.
 * Each test first waits for the world to arrive, then acts on views. It checks either the commands
 * the server received or which dialogs are visible. The helpers find rows by the text they show
 * and poll the server's Received list under its lock. They also let the main looper run between
 * checks so posted UI work actually happens.
 */
package mitetor;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mitetor.library.Command;
import mitetor.library.EquipmentItem;
import mitetor.library.GarrisonEntity;
import mitetor.library.RequestAttack;
import mitetor.library.RequestFollow;
import mitetor.library.RequestItemBuy;
import mitetor.library.RequestItemEngineer;
import mitetor.library.RequestItemMoveToGarrison;
import mitetor.library.RequestItemRemoveFromGarrison;
import mitetor.library.RequestLoot;
import mitetor.library.RequestResourceJettison;
import mitetor.library.RequestResourceTransfer;
import mitetor.library.RequestTrade;
import mitetor.library.ShipEntity;
import standin.StandInServer;
import tib.app.client.R;

/** Jobs 4 to 7 and 9 to 11: the running activity's sector list and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	private StandInServer _server;
	private ActivityController<GameActivity> _controller;
	private GameActivity _activity;

	@Before
	public void setUp() throws Exception {
		_server = StandInHosts.start("stubs/world.txt");
		_controller = Robolectric.buildActivity(GameActivity.class).setup();
		_activity = _controller.get();
		// Blocks until the world has set the inventory cap to 10 and placed the own ship, then
		// until the sector list shows six rows including the Grappler.
		StandInHosts.await("the world", () -> Game.InventoryCap == 10 && Game.getMyShip() != null, 10000);
		StandInHosts.await("the sector list", () -> list(R.id.sectorlist).getChildCount() == 6 && hasText(list(R.id.sectorlist), "Grappler"), 5000);
	}

	@After
	public void tearDown() throws Exception {
		_controller.destroy();
		_server.close();
	}

	private LinearLayout list(int id) {
		return (LinearLayout) _activity.findViewById(id);
	}

	/**
	 * Searches depth first: a TextView matches when its text contains the string, and a ViewGroup
	 * matches when any descendant does.
	 */
	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	/**
	 * Returns the first direct child whose subtree holds the text, so a row is matched by any
	 * label it shows. The test fails if no row matches.
	 */
	private View row(View parent, String text) {
		final ViewGroup rows = (ViewGroup) parent;
		for (int i = 0; i < rows.getChildCount(); i++) if (hasText(rows.getChildAt(i), text)) return rows.getChildAt(i);
		throw new AssertionError("no row " + text);
	}

	private View view(int dialogId, int id) {
		return _activity.findViewById(dialogId).findViewById(id);
	}

	/**
	 * Waits until the clock passes 300 ms from now. Because await idles the main looper between
	 * checks, the activity's scheduled redraws run in that time.
	 */
	private void refresh() throws Exception {
		final long end = SystemClock.uptimeMillis() + 300;
		StandInHosts.await("a refresh", () -> SystemClock.uptimeMillis() > end, 5000);
	}

	@SuppressWarnings("unchecked")
	private <T extends Command> T received(Class<T> type, Predicate<T> match) throws Exception {
		final Object[] found = new Object[1];
		StandInHosts.await(type.getSimpleName(), () -> {
			synchronized (_server.Received) {
				for (Command c : _server.Received) if (type.isInstance(c) && match.test((T) c)) { found[0] = c; return true; }
			}
			return false;
		}, 5000);
		return (T) found[0];
	}

	/**
	 * Sleeps 300 ms so that late sends can arrive, then counts received commands of the type. The
	 * tests use it to prove that a click sent nothing.
	 */
	private int count(Class<? extends Command> type) throws Exception {
		Thread.sleep(300);
		synchronized (_server.Received) {
			return (int) _server.Received.stream().filter(type::isInstance).count();
		}
	}

	private boolean visible(int dialogId) {
		return _activity.findViewById(dialogId).getVisibility() == View.VISIBLE;
	}

	/**
	 * True when the event log's text contains the string.
	 */
	private boolean logged(String text) {
		return ((TextView) _activity.findViewById(R.id.eventlog)).getText().toString().contains(text);
	}

	@Test
	public void sectorListRowsLootAttackFollowAndOpen() throws Exception {
		final LinearLayout rows = list(R.id.sectorlist);
		// The first click on the item row sends a loot request for entity 402.
		row(rows, "Heavy Laser Blaster III").performClick();
		received(RequestLoot.class, c -> c.EntityID == 402);
		// With the cap lowered to 2, the same click only logs the full-inventory event. The later
		// count of two loot requests shows that no request went out.
		Game.InventoryCap = 2;
		row(rows, "Heavy Laser Blaster III").performClick();
		StandInHosts.await("the full inventory event", () -> logged("Loot Failed - Inventory is full"), 2000);
		row(rows, "Metals (4)").performClick();
		received(RequestLoot.class, c -> c.EntityID == 401);
		// Likewise, a full metals hold turns the Metals row click into a log entry instead of a
		// request.
		Game.getMyShip().Metals = 10;
		row(rows, "Metals (4)").performClick();
		StandInHosts.await("the full storage event", () -> logged("Loot Failed - Metals Storage Full"), 2000);
		assertEquals(2, count(RequestLoot.class));
		row(rows, "$2,000").performClick();
		received(RequestLoot.class, c -> c.EntityID == 400);

		row(rows, "Elite Raider").performClick();
		received(RequestAttack.class, c -> c.TargetID == 200);
		// A second click on the same ship row sends an attack on Integer.MIN_VALUE rather than on
		// 200 again.
		row(rows, "Elite Raider").performClick();
		received(RequestAttack.class, c -> c.TargetID == Integer.MIN_VALUE);
		// A long click on a ship sends both an attack and a follow request for it.
		row(rows, "Grappler").performLongClick();
		received(RequestAttack.class, c -> c.TargetID == 201);
		received(RequestFollow.class, c -> c.TargetID == 201);

		row(rows, "Garrison II").performLongClick();
		received(RequestAttack.class, c -> c.TargetID == 300);
		// Once RealCorpID is set to 5 and the garrison is re-added, the test expects the long
		// click to open the garrison dialog. The unchanged attack count shows it sends no attack.
		final GarrisonEntity garrison = (GarrisonEntity) Game.State.getEntity(300);
		garrison.RealCorpID = 5;
		Game.State.addEntity(garrison);
		final int attacks = count(RequestAttack.class);
		row(rows, "Garrison II").performLongClick();
		assertTrue("the own corporation's garrison opens", visible(R.id.garrisondialog));
		assertEquals(attacks, count(RequestAttack.class));

		// Removing the entity drops its row on the next refresh, so six rows become five.
		Game.State.removeEntity(402);
		refresh();
		assertEquals(5, rows.getChildCount());
		assertFalse(hasText(rows, "Heavy Laser Blaster III"));
	}

	@Test
	public void garrisonDialogBankTabsAndClosing() throws Exception {
		row(list(R.id.sectorlist), "Garrison II").performClick();
		refresh();
		final View bankList = view(R.id.garrisondialog, R.id.itemlist);
		// The bank tab lists two entries, one of them showing a $ amount.
		assertEquals(2, ((ViewGroup) bankList).getChildCount());
		assertTrue(hasText(bankList, "$"));
		assertFalse("not our corporation", view(R.id.garrisondialog, R.id.button_add).isEnabled());
		((GarrisonEntity) Game.State.getEntity(300)).RealCorpID = 5;
		// After the corporation change, the refresh enables the remove button.
		refresh();
		assertTrue(view(R.id.garrisondialog, R.id.button_remove).isEnabled());
		// Selecting the banked item's row shows its subtitle in the item view. Remove then sends
		// that same item in the request.
		final EquipmentItem banked = ((GarrisonEntity) Game.State.getEntity(300)).Inventory.get(1);
		row(bankList, banked.getName()).performClick();
		assertTrue(hasText(view(R.id.garrisondialog, R.id.itemview), banked.getSubTitle()));
		view(R.id.garrisondialog, R.id.button_remove).performClick();
		received(RequestItemRemoveFromGarrison.class, c -> banked.equals(c.Item));

		// Add opens the item picker over the ship's normal inventory. Picking a row and pressing
		// select sends a move-to-garrison request and hides the picker.
		view(R.id.garrisondialog, R.id.button_add).performClick();
		assertTrue(visible(R.id.selectitemdialog));
		refresh();
		final EquipmentItem shipItem = Game.getMyShip().NormalInventory.get(0);
		row(view(R.id.selectitemdialog, R.id.itemlist), shipItem.getName()).performClick();
		view(R.id.selectitemdialog, R.id.button_select).performClick();
		received(RequestItemMoveToGarrison.class, c -> shipItem.equals(c.Item));
		assertFalse(visible(R.id.selectitemdialog));

		// The tech and research buttons swap the visible tab, and the bank layout is GONE while
		// tech shows.
		view(R.id.garrisondialog, R.id.techbutton).performClick();
		refresh();
		assertTrue(hasText(view(R.id.garrisondialog, R.id.techlayout), "Garrison II"));
		assertEquals(View.GONE, view(R.id.garrisondialog, R.id.banklayout).getVisibility());
		view(R.id.garrisondialog, R.id.researchbutton).performClick();
		refresh();
		assertTrue(hasText(view(R.id.garrisondialog, R.id.researchlayout), "Hull"));
		// Removing entity 300 closes the dialog on the next refresh.
		Game.State.removeEntity(300);
		refresh();
		assertFalse("closed when the garrison is gone", visible(R.id.garrisondialog));
	}

	@Test
	public void bindOnEquipAsksFirst() throws Exception {
		final EquipmentItem item = Game.getMyShip().NormalInventory.get(1);
		// Marking the item bind on equip means selecting it must raise the accept/decline dialog
		// before anything is sent.
		item.setBindOnEquip(true);
		// The command starts with no item. The later match on Item shows the select dialog fills
		// in the picked one.
		final RequestItemEngineer command = new RequestItemEngineer(null, RequestItemEngineer.UNBIND);
		new SelectItemRequestCommand(_activity, "Pick", "Pick", Game.getMyShip().NormalInventory, command, true);
		refresh();
		row(view(R.id.selectitemdialog, R.id.itemlist), item.getName()).performClick();
		view(R.id.selectitemdialog, R.id.button_select).performClick();
		assertTrue(visible(R.id.acceptdeclinedialog));
		assertTrue(hasText(_activity.findViewById(R.id.acceptdeclinedialog), "is BIND ON EQUIP!"));
		// Nothing is sent until accept is pressed, and accepting then hides the dialog.
		assertEquals(0, count(RequestItemEngineer.class));
		view(R.id.acceptdeclinedialog, R.id.button_accept).performClick();
		received(RequestItemEngineer.class, c -> item.equals(c.Item) && c.Mode == RequestItemEngineer.UNBIND);
		assertFalse(visible(R.id.acceptdeclinedialog));
	}

	@Test
	public void planetDialogTabsEngineeringAndClosing() throws Exception {
		// The planet dialog opens on the factory tab, which shows the planet's name.
		_activity.Dialogs.Planet.show();
		refresh();
		assertTrue(hasText(view(R.id.planetdialog, R.id.factorylayout), "Frozen Planet"));
		view(R.id.planetdialog, R.id.terraformingbutton).performClick();
		refresh();
		assertTrue(hasText(view(R.id.planetdialog, R.id.terraformlayout), "Terraforming 0.0%"));
		assertEquals(View.GONE, view(R.id.planetdialog, R.id.factorylayout).getVisibility());
		view(R.id.planetdialog, R.id.engineerbutton).performClick();
		refresh();
		final EquipmentItem item = Game.getMyShip().NormalInventory.get(1);
		row(view(R.id.planetdialog, R.id.itemlist), item.getName()).performClick();
		refresh();
		// Selecting an item on the engineer tab labels the mode button with that item's repair
		// cost in BD. The engineer button then sends a REPAIR request for it.
		assertTrue(hasText(view(R.id.planetdialog, R.id.button_mode), "Repair (" + item.getUpgradeRepairBDCost() + " BD)"));
		view(R.id.planetdialog, R.id.button_engineer).performClick();
		received(RequestItemEngineer.class, c -> item.equals(c.Item) && c.Mode == RequestItemEngineer.REPAIR);
		// Removing entity 500 closes the dialog on the next refresh.
		Game.State.removeEntity(500);
		refresh();
		assertFalse("closed when no planet is there", visible(R.id.planetdialog));
	}

	@Test
	public void buyItemWithCreditsOrBlackDollars() throws Exception {
		final EquipmentItem item = Game.getMyShip().NormalInventory.get(0);
		// At price 2350, a Credits buy is expected to go through: it sends a request for entity
		// 600 without BlackDollars and closes the dialog.
		new BuyItemDialog(_activity, 600, item, 2350);
		view(R.id.buydialog, R.id.button_buy_credits).performClick();
		received(RequestItemBuy.class, c -> c.EntityID == 600 && !c.BlackDollars && item.equals(c.Item));
		assertFalse(visible(R.id.buydialog));
		// At 9000 both currencies fall short. Credits only logs and keeps the dialog open.
		// BlackDollars logs, closes it and opens purchases. Neither sends a request, so the count
		// stays at one.
		new BuyItemDialog(_activity, 600, item, 9000);
		view(R.id.buydialog, R.id.button_buy_credits).performClick();
		StandInHosts.await("the refusal", () -> logged("Not enough Credits!"), 2000);
		assertTrue(visible(R.id.buydialog));
		view(R.id.buydialog, R.id.button_buy_blackdollars).performClick();
		StandInHosts.await("the refusal", () -> logged("Not enough BlackDollars!"), 2000);
		assertTrue("short of BlackDollars opens purchases", visible(R.id.purchasesdialog));
		assertFalse(visible(R.id.buydialog));
		assertEquals(1, count(RequestItemBuy.class));
		// At 1000 the BlackDollars buy goes out.
		new BuyItemDialog(_activity, 600, item, 1000);
		view(R.id.buydialog, R.id.button_buy_blackdollars).performClick();
		received(RequestItemBuy.class, c -> c.BlackDollars);
	}

	@Test
	public void tradePickGoesToTheOwnSide() throws Exception {
		final EquipmentItem item = Game.getMyShip().NormalInventory.get(1);
		// With arguments (1, 2) the pick fills PlayerA_Item, and with (2, 1) it fills
		// PlayerB_Item. The dialog only records the item and sends no trade.
		final RequestTrade asA = new RequestTrade(1, 2);
		new SelectItemTradeCommand(_activity, "Trade", "Offer", Game.getMyShip().NormalInventory, asA);
		refresh();
		row(view(R.id.selectitemdialog, R.id.itemlist), item.getName()).performClick();
		view(R.id.selectitemdialog, R.id.button_select).performClick();
		assertSame(item, asA.PlayerA_Item);
		assertNull(asA.PlayerB_Item);
		final RequestTrade asB = new RequestTrade(2, 1);
		new SelectItemTradeCommand(_activity, "Trade", "Offer", Game.getMyShip().NormalInventory, asB);
		refresh();
		row(view(R.id.selectitemdialog, R.id.itemlist), item.getName()).performClick();
		view(R.id.selectitemdialog, R.id.button_select).performClick();
		assertSame(item, asB.PlayerB_Item);
		assertNull(asB.PlayerA_Item);
		assertEquals(0, count(RequestTrade.class));
	}

	@Test
	public void resourceTransferIsClampedToTheShip() throws Exception {
		final ShipEntity ship = Game.getMyShip();
		// The organic_tup button moves all 5 of the ship's organics into the transfer and leaves 0
		// aboard. One metal_up step leaves 2, so accept sends Metals 1 to ship 55.
		_activity.Dialogs.ResourceTransaction.prompt(new RequestResourceTransfer(55));
		view(R.id.resourcetransactiondialog, R.id.organic_tup).performClick();
		view(R.id.resourcetransactiondialog, R.id.metal_up).performClick();
		refresh();
		assertEquals("5", ((TextView) view(R.id.resourcetransactiondialog, R.id.organic_transfer)).getText().toString());
		assertEquals("0", ((TextView) view(R.id.resourcetransactiondialog, R.id.organic_ship)).getText().toString());
		assertEquals("2", ((TextView) view(R.id.resourcetransactiondialog, R.id.metal_ship)).getText().toString());
		view(R.id.resourcetransactiondialog, R.id.button_accept).performClick();
		received(RequestResourceTransfer.class, c -> c.ShipID == 55 && c.Organics == ship.Organics && c.Metals == 1 && c.Gas == 0);
		assertFalse(visible(R.id.resourcetransactiondialog));

		_activity.Dialogs.ResourceTransaction.prompt(new RequestResourceJettison());
		// With 40 radioactives aboard, two radioactive_tup clicks still transfer only 40 and leave
		// 0, so the amount never exceeds the ship's stock.
		ship.Radioactives = 40;
		view(R.id.resourcetransactiondialog, R.id.radioactive_tup).performClick();
		refresh();
		view(R.id.resourcetransactiondialog, R.id.radioactive_tup).performClick();
		refresh();
		assertEquals("40", ((TextView) view(R.id.resourcetransactiondialog, R.id.radioactive_transfer)).getText().toString());
		assertEquals("0", ((TextView) view(R.id.resourcetransactiondialog, R.id.radioactive_ship)).getText().toString());
		// After gas_dup and clear, accepting an empty transfer keeps the dialog open and sends
		// nothing. A single dark matter step is then enough for a jettison to be sent.
		view(R.id.resourcetransactiondialog, R.id.gas_dup).performClick();
		view(R.id.resourcetransactiondialog, R.id.button_clear).performClick();
		view(R.id.resourcetransactiondialog, R.id.button_accept).performClick();
		assertTrue("an empty transfer alerts and stays", visible(R.id.resourcetransactiondialog));
		assertEquals(0, count(RequestResourceJettison.class));
		view(R.id.resourcetransactiondialog, R.id.darkmatter_up).performClick();
		view(R.id.resourcetransactiondialog, R.id.button_accept).performClick();
		received(RequestResourceJettison.class, c -> c.DarkMatter == 1);
	}

	@Test
	public void numberEntryKeypadUpToItsMaximum() throws Exception {
		// The anonymous subclass stores the submitted value in the array and hides itself.
		final int[] submitted = { -1 };
		new NumberEntryDialog(_activity, "How many?", 500) {
			@Override
			public void onSubmit(int num) {
				submitted[0] = num;
				hide();
			}
		};
		assertTrue(visible(R.id.numberentrydialog));
		view(R.id.numberentrydialog, R.id.num_1).performClick();
		view(R.id.numberentrydialog, R.id.num_2).performClick();
		view(R.id.numberentrydialog, R.id.num_5).performClick();
		// With a maximum of 500, digits 1, 2 and 5 make 125. Pressing 9 would give 1259, so the
		// display stays at 125.
		view(R.id.numberentrydialog, R.id.num_9).performClick();
		assertEquals("125", ((TextView) view(R.id.numberentrydialog, R.id.number)).getText().toString());
		view(R.id.numberentrydialog, R.id.button_submit).performClick();
		assertEquals(125, submitted[0]);
		assertFalse(visible(R.id.numberentrydialog));
	}
}
