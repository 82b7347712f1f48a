/*
 * Stand-in for WeChat's open SDK, which is not served here: WeChat's answer to a request.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;

    public abstract int getType();

}
