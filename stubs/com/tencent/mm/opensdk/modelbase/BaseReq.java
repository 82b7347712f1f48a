/*
 * Stand-in for WeChat's open SDK, which is not served here: a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

}
