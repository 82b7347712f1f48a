/*
 * A redeem code (cdkey) of the user's account as the payment server lists it: the code, the
 * product it unlocks and when it was redeemed.
 */
package com.obmebex.ws.payment.data.v2_0;

public class CdkeyInfo {

    public String cdkey;
    public String productId;
    public long time;

    @Override
    public String toString() {
        return cdkey;
    }

}
