/*
 * Stand-in for WeChat's open SDK, which is not served here: a shared message and its content.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

}
