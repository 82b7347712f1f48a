/*
 * Base world for test screens. init loads two bitmap fonts from the asset, runs the
 * buildScreenshotSuffix hook, and then builds a full-view scroll view whose content is the entity
 * a subclass returns from isNotTvLaunch. It finally restores a saved scroll position. The position
 * lives in GameContext.storage under a key per concrete class; it is written on dispose and read
 * again on init and on resume after refresh.
 */
package com.obmebex.ai.english.test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.VerticalLayout;

import engine.framework.base.context.GameContext;

public abstract class BaseTestWorld<MG extends BaseAiEnglishGame, MA extends BaseAiEnglishAsset>
		extends BaseAiEnglishWorld<MG, MA> {

	private static final float INITIAL_SCROLL = 0f;

	// UI
	public ScrollView scrollView;

	// 字体
	protected BitmapFont labelSmallFont;
	protected BitmapFont labelLargeFont;

	protected String scrollStateKey;

	public BaseTestWorld(MA asset) {
		super(asset);

		// The key uses the runtime subclass name, so each test world restores only its own scroll
		// position.
		scrollStateKey = getClass().getName() + ".scroll.view";
	}

	@Override
	public void init() {
		super.init();

		labelSmallFont = ((BaseAiEnglishAsset) asset).getFont("label_small_font");
		labelLargeFont = ((BaseAiEnglishAsset) asset).getFont("label_large_font");

		buildScreenshotSuffix();
		saveScreenshot();

		// 恢复滚动位置
		Float scroll = GameContext.storage.get(scrollStateKey, Float.class);
		// A missing or zero value leaves the position as built; scrollView must already exist
		// here, which the saveScreenshot call just above ensures.
		if (scroll != null && scroll != 0f) {
			scrollView.setScrollY(scroll);
		}
	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void dispose() {
		super.dispose();

		// Covers dispose running before init has created the scroll view.
		if (null != scrollView) {
			GameContext.storage.put(scrollStateKey, scrollView.getScrollY());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refresh runs before the stored position is applied again.
		requestLayout();

		Float scroll = GameContext.storage.get(scrollStateKey, Float.class);
		if (scroll != null && scroll != 0f) {
			scrollView.setScrollY(scroll);
		}
	}

	/**
	 * 滚动视图中显示的内容
	 *
	 * @return 一个实体布局
	 */
	protected abstract Entity isNotTvLaunch();

	protected void buildScreenshotSuffix() {

	}

	private void saveScreenshot() {
		// Builds the scroll view at the full view size and adds it to the world. The subclass
		// content goes into a vertical layout with a 50 top margin inside it, and requestLayout
		// then lays the tree out.
		scrollView = new ScrollView(this);
		scrollView.setLayoutWidth((int) getViewWidth());
		scrollView.setLayoutHeight((int) getViewHeight());
		scrollView.setLayoutGravity(Entity.CENTER);
		scrollView.setZOrder(100);
		scrollView.setY(INITIAL_SCROLL);
		addEntity(scrollView);

		VerticalLayout contentLeft = new VerticalLayout();
		contentLeft.setLayoutGravity(49);
		contentLeft.setMarginTop(50);
		contentLeft.addChild(isNotTvLaunch());
		scrollView.addChild(contentLeft);
		requestLayout();
	}

}
