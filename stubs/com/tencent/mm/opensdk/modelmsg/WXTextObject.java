/*
 * Stand-in for WeChat's open SDK, which is not served here: the text content of a message.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;

}
