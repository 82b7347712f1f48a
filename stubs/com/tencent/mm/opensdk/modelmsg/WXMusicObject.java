/*
 * Stand-in for WeChat's open SDK, which is not served here: the music content of a message.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {

    public String musicUrl;
    public String musicLowBandUrl;
    public String musicDataUrl;
    public String musicLowBandDataUrl;

}
