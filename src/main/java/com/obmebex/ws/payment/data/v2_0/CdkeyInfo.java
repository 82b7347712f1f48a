/*
 * A redeem code (cdkey) of the user's account as the payment server lists it.
 */
package com.obmebex.ws.payment.data.v2_0;

public class CdkeyInfo {

    public String cdkey;

}
