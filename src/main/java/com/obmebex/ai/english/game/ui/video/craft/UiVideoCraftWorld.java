/*
 * Plays a paged set of craft videos one page at a time, with previous and next buttons, a
 * step-number animation and a cover that hides the video while pages change. onCreate reads the
 * page set and its count and wires the entities, init builds the video entity from the cover's
 * size, and onEnter shows page 0. A page change slides the cover over the video, slides copies of
 * frame and cover in from the side and swaps them in. It then calls showPage, which loads that
 * page's video and slides the cover away.
 */
package com.obmebex.ai.english.game.ui.video.craft;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.VideoEntity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.video.VideoResizeMode;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.input.touch.ClickListener;
import engine.core.base.mask.RenderMask;
import engine.game.base.render.ClipBehavior;

import java.lang.reflect.Constructor;

public class UiVideoCraftWorld extends BaseAiEnglishUiWorld<UiVideoCraftGame, UiVideoCraftAsset> {

    /**
     * Key under which the current page index is persisted.
     */
    private static String pageIndexKey = "ui.video.craft.page.index";

    /**
     * Layer numbers order the pieces: the cover's is above the video's and the buttons' is
     * highest.
     */
    private static int frameLayer = 0;
    private static int videoLayer = 1;
    private static int coverLayer = 2;
    private static int buttonLayer = 3;

    private static float pageTurnSpeed = 25;

    private String pageSetName;
    private int pageCount;

    private SpriteEntity frameEntity;

    private CoverEntity coverEntity;

    private VideoEntity videoEntity;

    private SpriteEntity previousButton;
    private SpriteEntity nextButton;

    private SpineAnimationEntity stepEntity;

    /**
     * Copy of the cover's starting bounds, used as the clip region for both slide animations;
     * later moves of the cover don't change it.
     */
    private Rectangle coverBounds;

    /**
     * Current page, persisted with a default of 0; showPage writes it and the next and previous
     * handlers read it.
     */
    private PersistentProperty<Integer> pageIndex;

    public UiVideoCraftWorld(UiVideoCraftAsset asset) {
        super(asset);

        pageIndex = new PersistentProperty<>(pageIndexKey, 0);
    }

    private void setupEntities() {
        frameEntity = (SpriteEntity) findEntity("frame");
        frameEntity.setLayer(frameLayer);

        stepEntity = (SpineAnimationEntity) findEntity("step");
        // Saved so showPage can put the step back after switchPage has moved it to y = -height.
        stepEntity.setProperty("originalPosition", stepEntity.getPosition());

        // Swaps the plain sprite for a CoverEntity so slideIn and slideOut are available.
        coverEntity = replaceEntity(findEntity("cover"), CoverEntity.class);
        coverEntity.setLayer(coverLayer);

        coverBounds = new Rectangle(coverEntity.getBounds());

        previousButton = (SpriteEntity) findEntity("previous");
        previousButton.setScale(1.3f);
        previousButton.addClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                goPreviousPage();
            }
        });
        // Both buttons start hidden; showPage decides which ones appear.
        previousButton.hide();
        previousButton.setLayer(buttonLayer);
        // Recorded after the 1.3 scale, so buttons scaled to 0 in switchPage grow back to 1.3.
        previousButton.setProperty("originalScale", previousButton.getScale());
        addEntity(previousButton);

        nextButton = (SpriteEntity) findEntity("next");
        nextButton.setScale(1.3f);
        nextButton.addClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                goNextPage();
            }
        });
        nextButton.hide();
        nextButton.setLayer(buttonLayer);
        nextButton.setProperty("originalScale", nextButton.getScale());
        addEntity(nextButton);
    }

    /**
     * Reads the cover's size and center, so it depends on setupEntities having run first.
     */
    private void setupVideo() {
        videoEntity = new VideoEntity(this);
        videoEntity.setWidth(coverEntity.getWidth());
        videoEntity.setHeight(coverEntity.getHeight());
        videoEntity.setCenter(coverEntity.getCenter());
        videoEntity.setResizeMode(VideoResizeMode.Fill);
        videoEntity.setLayer(videoLayer);
        addEntity(videoEntity);

        // 点击视频切换播放与暂停
        videoEntity.addClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                // Clicks before the video is ready do nothing.
                if (videoEntity.isReady()) {
                    if (videoEntity.isPlaying()) {
                        videoEntity.pause();
                    } else {
                        videoEntity.resume();
                    }
                }
            }
        });
    }

    private void goNextPage() {
        // On the last page nothing happens: with pageCount 3 and index 2, 3 >= 3 returns.
        if (pageIndex.get() + 1 >= pageCount) {
            return;
        }

        switchPage(pageIndex.get(), pageIndex.get() + 1);
    }

    private void goPreviousPage() {
        if (pageIndex.get() - 1 < 0) {
            return;
        }

        switchPage(pageIndex.get(), pageIndex.get() - 1);
    }

    private void switchPage(int from, int to) {
        // Touch stays off until 0.5 s after the next video starts playing, which blocks
        // overlapping page turns.
        previousButton.disableTouch();
        nextButton.disableTouch();
        previousButton.scaleTo(0f, 0.25f);
        nextButton.scaleTo(0f, 0.25f);

        stepEntity.moveYTo(-stepEntity.getHeight(), 0.25f);

        // The video is stopped first, then released only after the cover fully hides it.
        videoEntity.stop();

        // 封面盖住视频后再翻页
        coverEntity.slideIn(0.2f, () -> {
            videoEntity.release();
            videoEntity.hide();

            // 当前页移出屏幕
            EntityGroup frameGroupFrom = new EntityGroup(coverEntity, frameEntity);
            // Forward moves the old page to x = -width/2 and backward moves it to viewWidth +
            // width/2; the new page comes in from the opposite side.
            frameGroupFrom.moveXTo(to > from ? -frameGroupFrom.getWidth() / 2 : getViewWidth() + frameGroupFrom.getWidth() / 2, 0.75f);

            // The copies become the next page's frame and cover; the originals slide off and are
            // disposed when the new pair arrives.
            SpriteEntity frameCopy = new SpriteEntity(frameEntity);
            frameCopy.setLayer(frameLayer);
            addEntity(frameCopy);

            CoverEntity coverCopy = new CoverEntity(coverEntity);
            coverCopy.setLayer(coverLayer);
            addEntity(coverCopy);

            // 新页从屏幕另一侧移入
            EntityGroup frameGroupTo = new EntityGroup(coverCopy, frameCopy);
            frameGroupTo.moveXFrom(to > from ? getViewWidth() + frameGroupTo.getWidth() / 2: -frameGroupTo.getWidth() / 2, 0.75f)
                    .onComplete(() -> {
                        videoEntity.show();

                        removeEntity(frameEntity);
                        frameEntity.dispose();
                        // The fields are reassigned so later switches and showPage act on the
                        // visible copies.
                        frameEntity = frameCopy;

                        removeEntity(coverEntity);
                        coverEntity.dispose();
                        coverEntity = coverCopy;

                        showPage(to);
                    });
        });
    }

    private void showPage(int page) {
        // On page 0 previous is hidden; on the last page next is hidden (pageCount 4, page 3: 4 >=
        // 4).
        if (page - 1 < 0) {
            previousButton.hide();
        } else {
            previousButton.show();
            previousButton.scaleTo((Float) previousButton.getProperty("originalScale"), 0.25f);
        }

        if (page + 1 >= pageCount) {
            nextButton.hide();
        } else {
            nextButton.show();
            nextButton.scaleTo((Float) nextButton.getProperty("originalScale"), 0.25f);
        }

        stepEntity.setPosition((Vector2) stepEntity.getProperty("originalPosition"));
        // The step shows a one-based number, so page 0 uses attachment "number1".
        stepEntity.getSkeleton().setAttachment("number", "number" + (page + 1));
        stepEntity.playMain("appear");

        // 视频加载完成后移开封面并开始播放
        videoEntity.load(asset.getDirectory() + "/" + pageSetName + "_" + (page + 1) + ".mp4", () -> {
            coverEntity.slideOut(0.2f, () -> {
                videoEntity.play();
                videoEntity.setOnReady((Runnable) null);

                videoEntity.delay(0.5f, () -> {
                    previousButton.enableTouch();
                    nextButton.enableTouch();
                });
            });
        });

        // The index is stored at once, before the video loads, so it always matches the page just
        // requested.
        pageIndex.set(page);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Always starts at page 0, which overwrites any stored index.
        showPage(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        pageSetName = game.getArguments()[0];
        pageCount = game.getPageCount(pageSetName);

        setupEntities();
    }

    @Override
    public void setupBackButton() {
        setBackButton(findEntity("back"));
    }

    @Override
    public void dispose() {
        super.dispose();

        // Releases the persistent page property after base disposal.
        pageIndex.release();
    }

    @Override
    public void init() {
        super.init();

        setupVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts an entity of the type, made from the given one, in its place: same parent, name and
     * drawing order.
     */
    private <T extends Entity> T replaceEntity(Entity entity, Class<T> type) {
        T replacement = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            try {
                if (params.length == 1 && params[0].isInstance(entity)) {
                    replacement = type.cast(constructor.newInstance(entity));
                } else if (params.length == 2 && params[0].isInstance(this) && params[1].isInstance(entity)) {
                    replacement = type.cast(constructor.newInstance(this, entity));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make a " + type.getSimpleName() + " of " + entity, e);
            }
        }
        if (replacement == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no constructor taking " + entity);
        }
        replacement.setName(entity.getName());
        replacement.setZOrder(entity.getZOrder());
        ContainerEntity parent = entity.getParent();
        if (parent != null) {
            parent.addChild(parent.getChildren().indexOf(entity), replacement);
            parent.removeChild(entity);
        } else {
            addEntity(replacement);
        }
        return replacement;
    }

    /**
     * Inner class that uses the world's camera and the shared coverBounds as its clip region.
     */
    public class CoverEntity extends SpriteEntity {

        public CoverEntity(SpriteEntity entity) {
            super(entity);
        }

        /**
         * Draws the cover through the clip until its drawables are cleared.
         */
        private void addBehavior(RenderMask clip) {
            addDrawable(clip);
        }

        /*
         * 在封面区域内裁剪滑出，结束后隐藏
         */
        public void slideOut(float duration, Runnable callback) {
            // Each slide clips to coverBounds, so the cover is visible only inside its original
            // area; slideOut tweens toward -height and slideIn toward +height.
            addBehavior(new ClipBehavior(UiVideoCraftWorld.this.getCamera(), coverBounds));
            Tween.to(this, EntityAccessor.Y, duration)
                    .targetRelative(-getHeight())
                    .start(getTweenManager()).setCallback((type, source) -> {
                        // Once the slide ends the cover's drawables are cleared and it is hidden;
                        // the callback is optional.
                        clearDrawables();
                        setVisible(false);
                        if (callback != null) {
                            callback.run();
                        }
                    });
        }

        /*
         * 显示封面并在封面区域内裁剪滑入
         */
        public void slideIn(float duration, Runnable callback) {
            // Made visible first because slideOut left it hidden.
            setVisible(true);

            addBehavior(new ClipBehavior(UiVideoCraftWorld.this.getCamera(), coverBounds));
            Tween.to(this, EntityAccessor.Y, duration)
                    .targetRelative(getHeight())
                    .start(getTweenManager()).setCallback((type, source) -> {
                        clearDrawables();
                        if (callback != null) {
                            callback.run();
                        }
                    });
        }

    }

}
