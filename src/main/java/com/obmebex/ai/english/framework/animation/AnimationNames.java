/*
 * Shared animation name constants, so callers use one spelling for each common animation instead
 * of repeating string literals.
 */
package com.obmebex.ai.english.framework.animation;

/**
 * 图片的常用动画名预定义
 */
public interface AnimationNames {

	String ATTACHMENT = "attachment";

	// 背景
	String BACKGROUND = "background";
	String BACKGROUND_EFFECT = "background_effect";
	String BACKGROUND_IDLE = "background_idle";

	String EFFECT = "effect";
	// 默认待机
	String IDLE = "idle";

	String WALK = "walk";
	String RUN = "run";
	String TALK = "talk";
	String EYE = "eye";
	String SAD = "sad";
	String WIN = "win";
	String READY = "ready"; // 准备好

	// 效果动画
	String EFFECT2 = "effect2";
	String EFFECT1 = "effect1";

	String HELLO = "hello";
}
