// Stand-in for Google's in-app billing result (see IabHelper).
package com.android.vending.billing;

/**
 * Lacks Google's getResponse, getMessage and isFailure.
 */
public class IabResult
{
	private final int _response;
	private final String _message;

	public IabResult(int response, String message)
	{
		_response = response;
		_message = message;
	}

	public boolean isSuccess()
	{
		return _response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	@Override
	public String toString()
	{
		return "IabResult: " + _message + " (response " + _response + ")";
	}
}
