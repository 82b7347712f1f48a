package com.obmebex.ai.english.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yingyongbaoAlipayApp";
    public static final int VERSION_CODE = 290;
    public static final String VERSION_NAME = "";
    public static final String CHANNEL = "";
    public static final String FLAVOR_channel = "yingyongbao";
    public static final String FLAVOR_mode = "app";
    public static final String FLAVOR_payment = "alipay";
    public static final String EXTERNAL_ASSET_PATH = "/sdcard/aienglish";
    public static final boolean USE_EXTERNAL_ASSET = false;
}
