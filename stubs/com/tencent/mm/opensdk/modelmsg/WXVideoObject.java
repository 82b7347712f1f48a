/*
 * Stand-in for WeChat's open SDK, which is not served here: the video content of a message.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;
    public String videoLowBandUrl;

}
