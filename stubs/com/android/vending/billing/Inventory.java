// Stand-in for Google's in-app billing inventory (see IabHelper).
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

public class Inventory
{
	final List<Purchase> Purchases = new ArrayList<Purchase>();

	public List<Purchase> getAllPurchases()
	{
		return new ArrayList<Purchase>(Purchases);
	}
}
