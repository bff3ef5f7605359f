// Stand-in for Google's in-app billing purchase (see IabHelper).
package com.android.vending.billing;

public class Purchase
{
	private final String _sku;
	private final String _orderId;
	private final String _token;
	private final String _originalJson;
	private final String _signature;

	/**
	 * Google's version parses these from the JSON; here they're passed in.
	 */
	public Purchase(String sku, String orderId, String token, String originalJson, String signature)
	{
		_sku = sku;
		_orderId = orderId;
		_token = token;
		_originalJson = originalJson;
		_signature = signature;
	}

	public String getSku() { return _sku; }
	public String getOrderId() { return _orderId; }
	public String getToken() { return _token; }
	public String getOriginalJson() { return _originalJson; }
	public String getSignature() { return _signature; }
}
