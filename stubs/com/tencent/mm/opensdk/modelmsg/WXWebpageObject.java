/*
 * Stand-in for WeChat's open SDK, which is not served here: the web page content of a message.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

}
