/*
 * Stand-in for WeChat's open SDK, which is not served here: the image content of a message.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;
    public byte[] imageData;

}
