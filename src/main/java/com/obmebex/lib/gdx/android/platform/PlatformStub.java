package com.obmebex.lib.gdx.android.platform;

import engine.framework.base.platform.defaults.DefaultPlatform;

/**
 * 安卓平台应用接口
 */
public class PlatformStub extends DefaultPlatform {

}
