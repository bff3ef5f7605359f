/*
 * Abstract dialog with two priced buy buttons and a cancel button, which shows itself once built.
 * The constructor formats both costs, wires each buy button to an abstract handler that a subclass
 * supplies, and prints any exception a handler throws instead of letting it leave the click.
 * Cancel turns off sound and hides the dialog without calling either handler.
 */
package mitetor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

/**
 * Displays a dialog to buy something with Credits or BlackDollars.
 */
public abstract class BuyDialog extends GameDialog
{
	protected BuyDialog(GameActivity parent, String title, final int creditCost, final int blackDollarCost)
	{
		// The button lookups below read Layout, which this base call supplies.
		super(parent, R.id.buydialog);
		Button buyCredits = (Button)Layout.findViewById(R.id.button_buy_credits);
		Button buyBlackDollars = (Button)Layout.findViewById(R.id.button_buy_blackdollars);
		// Credits get a leading dollar sign; BlackDollars are shown without one.
		buyCredits.setText("$" + StringUtility.getCommas(creditCost) + " Credits");
		buyBlackDollars.setText(StringUtility.getCommas(blackDollarCost) + " BlackDollars");
		((TextView)Layout.findViewById(R.id.title)).setText(title);
		// Handlers receive the cost captured at construction, not a value read at click time.
		buyCredits.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						onBuyCredits(creditCost);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		buyBlackDollars.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						onBuyBlackDollars(blackDollarCost);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Sound.off();
					hide();
				}
			});
		// Shown last, so the dialog appears only after every listener is attached.
		show();
	}

	/**
	 * Final and empty: buy dialogs take no part in per-tick game updates.
	 */
	@Override
	public final void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		// Does Nothing
	}

	/**
	 * Process a Buy request with Credits.
	 *
	 * @param creditCost The Credit Cost.
	 */
	public abstract void onBuyCredits(int creditCost);

	/**
	 * Process a Buy request with BlackDollars.
	 *
	 * @param blackDollarCost The BlackDollar Cost.
	 */
	public abstract void onBuyBlackDollars(int blackDollarCost);
}
