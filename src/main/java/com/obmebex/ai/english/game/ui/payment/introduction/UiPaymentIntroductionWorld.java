/*
 * Shows an introduction of NUM_PAGE pages that the user moves through with previous and next
 * buttons or a fling. Two SpriteEntity slots alternate: the visible page, and a hidden one that is
 * loaded with the target page, placed beside it, and slid in together with the outgoing page, each
 * clipped by its own RectangleEntity mask. When the slide ends the slots swap references and the
 * buttons come back. Each page change also starts that page's music.
 */
package com.obmebex.ai.english.game.ui.payment.introduction;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.lib.gdx.core.rad.RadWorld;

import com.badlogic.gdx.input.GestureDetector;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.render.MaskRenderer;

public class UiPaymentIntroductionWorld extends BaseAiEnglishUiWorld<UiPaymentIntroductionGame, UiPaymentIntroductionAsset> {

    /**
     * Pages are numbered from 1 to NUM_PAGE, matching the page_N textures and music_N tracks.
     */
    public static final int NUM_PAGE = 9;

    private SpriteEntity previousButton;
    private SpriteEntity nextButton;

    /**
     * These are swapped after every slide, so each points at different entities over time;
     * currentPage is the one on screen once a slide finishes.
     */
    private SpriteEntity currentPage;
    private SpriteEntity nextPage;

    private RectangleEntity currentPageBounds;
    private RectangleEntity nextPageBounds;

    /**
     * Stays within 1 to NUM_PAGE, because both page-turn methods return early at the ends.
     */
    private int pageIndex;
    /**
     * True from the start of a slide until swapPages. Only the fling handler checks it; the
     * buttons are disabled instead.
     */
    private boolean isSliding;

    public UiPaymentIntroductionWorld(UiPaymentIntroductionAsset asset) {
        super(asset);
    }

    /**
     * Creates the previous and next buttons, each with a click sound, a 0.5 s click cooldown and a
     * colour press effect. Previous goes back one page and next advances one.
     */
    private void saveScreenshot() {
        previousButton = new SpriteEntity(asset.getRegion("previous"));
        previousButton.setX(0);
        previousButton.setYAt(getWorldWidth() / 2.0f, Entity.CENTER);
        previousButton.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity object) {
                SoundEffects.CLICK.play(game);
                showLastTouch();
            }
        }.setInterval(0.5f));
        previousButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.5f));
        addEntity(previousButton);
        nextButton = new SpriteEntity(asset.getRegion("next"));
        nextButton.setXAt((float) getWorldHeight(), Entity.RIGHT);
        nextButton.setYAt(getWorldWidth() / 2.0f, Entity.CENTER);
        nextButton.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity object) {
                SoundEffects.CLICK.play(game);
                takeScreenshotIfNeeded();
            }
        }.setInterval(0.5f));
        nextButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.5f));
        addEntity(nextButton);
    }

    private void takeScreenshotIfNeeded() {
        if (pageIndex >= NUM_PAGE){
            return;
        }
        ++pageIndex;
        hideNavButtons();

        // The incoming page and its mask start at aligned x 1.5 × getHeight(), one getHeight() to
        // the right of the current page at getHeight()/2. Both groups then shift left by
        // getHeight() over 0.5 s, which brings the new page to getHeight()/2. From page 3 this
        // loads page_4 and starts music_4 as the slide begins.
        nextPageBounds.setAlignedX(getWorldHeight() / 2.0f * 3.0f);
        nextPage.setRegion(asset.getRegion("page_" + pageIndex));
        nextPage.setAlignedX(getWorldHeight() / 2.0f * 3.0f);
        nextPage.show();

        nextPage.addDrawable(new MaskRenderer(nextPageBounds));
        currentPage.addDrawable(new MaskRenderer(currentPageBounds));
        isSliding = true;

        EntitySet currentPageGroup = new EntitySet(currentPage, currentPageBounds);
        EntitySet nextPageGroup = new EntitySet(nextPage, nextPageBounds);
        currentPageGroup.tweenPositionNow(currentPageGroup.getX() - getWorldHeight(), 0.5f);
        nextPageGroup.tweenPositionNow(nextPageGroup.getX() - getWorldHeight(), 0.5f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                swapPages();
                showNavButtons();
            }
        });

        playPageMusic(pageIndex);

    }

    private void showLastTouch() {
        if (pageIndex <= 1){
            return;
        }
        --pageIndex;

        hideNavButtons();

        // Mirrors the forward turn: the incoming page starts at -getHeight()/2 and both groups
        // shift right by getHeight(), so the incoming page lands at getHeight()/2.
        nextPageBounds.setAlignedX(-getWorldHeight() / 2.0f);
        nextPage.setRegion(asset.getRegion("page_" + pageIndex));
        nextPage.setAlignedX(-getWorldHeight() / 2.0f);
        nextPage.show();

        nextPage.addDrawable(new MaskRenderer(nextPageBounds));
        currentPage.addDrawable(new MaskRenderer(currentPageBounds));
        isSliding = true;

        EntitySet currentPageGroup = new EntitySet(currentPage, currentPageBounds);
        EntitySet nextPageGroup = new EntitySet(nextPage, nextPageBounds);
        currentPageGroup.tweenPositionNow(currentPageGroup.getX() + getWorldHeight(), 0.5f);
        nextPageGroup.tweenPositionNow(nextPageGroup.getX() + getWorldHeight(), 0.5f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                showNavButtons();
                swapPages();
            }
        });
        playPageMusic(pageIndex);
    }

    private void hideNavButtons() {
        // 隐藏前后两顶按钮
        previousButton.disable();
        nextButton.disable();
        // Paired with tweenOrigin(1, 0.3f) in showNavButtons, which undoes this after the slide.
        previousButton.tweenOrigin(0, 0.3f);
        nextButton.tweenOrigin(0, 0.3f);
    }

    private void swapPages() {
        // 交换两页图片
        currentPage.hide();
        nextPage.clearDrawables();
        currentPage.clearDrawables();
        // 移动操作完成后，交换两个页面实例变量的引用
        SpriteEntity tempPage = currentPage;
        currentPage = nextPage;
        nextPage = tempPage;
        // Only currentPageBounds is reset to x 0. nextPageBounds is repositioned at the start of
        // every slide, so it needs no reset.
        currentPageBounds.setX(0);
        isSliding = false;
    }

    private void showNavButtons() {
        // Previous is hidden on the first page and next on the last, but both buttons are
        // re-enabled either way.
        if (pageIndex == 1) {
            previousButton.hide();
        } else {
            previousButton.show();
        }
        if (pageIndex == NUM_PAGE) {
            nextButton.hide();
        } else {
            nextButton.show();
        }
        // 动画完成，显示方向按钮
        previousButton.enable();
        nextButton.enable();
        previousButton.tweenOrigin(1, 0.3f);
        nextButton.tweenOrigin(1, 0.3f);
    }

    private void playPageMusic(int pageIndex) {
        playMedia(new MediaAction[]{asset.getMusic("music_" + pageIndex)});
    }

    @Override
    public void onEnter() {
        super.onEnter();
        enableInput();
        notifyGameStart();
    }

    @Override
    public void setupBackButton() {
        super.createBackButton(new TextureRegion[]{asset.getRegion("back")});
        backButton.setPosition(RadWorld.NAVIGATION_BUTTON_PADDING_LEFT, RadWorld.NAVIGATION_BUTTON_PADDING_TOP);
    }

    @Override
    public void init() {
        super.init();
        // Starting state: page 1 and not sliding. Both slots hold page_1, and the spare slot stays
        // hidden until a slide loads its texture.
        isSliding = false;
        pageIndex = 1;

        currentPage = new SpriteEntity(asset.getRegion("page_1"));
        currentPage.setAlignedPosition(getWorldHeight() / 2.0f, getWorldWidth() / 2.0f);
        addEntity(currentPage);

        nextPage = new SpriteEntity(asset.getRegion("page_1"));
        nextPage.setAlignedPosition(getWorldHeight() / 2.0f, getWorldWidth() / 2.0f);
        nextPage.hide();
        addEntity(nextPage);

        currentPageBounds = new RectangleEntity(0, 0, getWorldHeight(), getWorldWidth());
        nextPageBounds = new RectangleEntity(0, 0, getWorldHeight(), getWorldWidth());

        playPageMusic(pageIndex);

        saveScreenshot();
        // Page 1 has no earlier page, so previous starts hidden; showNavButtons keeps it hidden
        // there later.
        previousButton.hide();

        addGestureListener(new GestureDetector.GestureAdapter() {
            @Override
            public boolean fling(float x, float y, int pointer) {
                // Flings during a slide are ignored. A negative x advances a page, and any other
                // value, zero included, goes back.
                if (!isSliding) {
                    if (x < 0) {
                        takeScreenshotIfNeeded();
                    } else {
                        showLastTouch();
                    }
                }
                return false;
            }
        });


    }
}
