/*
 * Base world for UI screens. On init it wires the inherited back button, if there is one, to call
 * showTransition, and onLeave also calls showTransition before the parent's leave logic. A touch
 * of the content goes to the first of getEntitiesAt, which screens may narrow (tutorials).
 * buildScreenshotSuffix creates the YangYang helper and adds it to the stage; until it runs, the
 * helper field stays null.
 */
package com.obmebex.ai.english.ui;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAiEnglishUiWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishWorld<G, A> {

    public BaseAiEnglishUiWorld(A asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        if (backButton != null) {
            backButton.addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    showTransition();
                }
            });
        }
    }

    /**
     * Places the helper 450 units right of centre and shifts it vertically by getOffsetY. Its
     * z-order is 5000, and it starts on the in animation.
     */
    public void buildScreenshotSuffix() {
        yangYangHelper = new YangYangHelperEntity(this);
        yangYangHelper.setZOrder(5000);
        yangYangHelper.setPosition(getWorldWidth() / 2.0F + 450.0F, getWorldHeight() / 2.0F + getOffsetY());
        yangYangHelper.playMain("in");
        getContent().addChild(yangYangHelper);
    }

    protected YangYangHelperEntity yangYangHelper;

    /**
     * Wire the contact and complaint buttons of screens that carry them; other screens have none.
     */
    protected void setupContactButton() {
    }

    protected void setupComplaintButton() {
    }

    @Override
    public void onLeave() {
        showTransition();
        super.onLeave();
    }
    /**
     * Returns the helper field, which is null if buildScreenshotSuffix was never called.
     */
    public YangYangHelperEntity isNotTvLaunch(){
        return yangYangHelper;
    }

    /**
     * The height of the screen the world shows.
     */
    public float getVisibleHeight() {
        return getViewHeight();
    }

    /**
     * Lays the world's widget layouts out now (requestLayout), so that positions read next are
     * final.
     */
    public void refreshLayout() {
        requestLayout();
    }

    /**
     * The button at the top of the screen that leaves it: the table's "back" entity, on screens
     * that have one; set when the world is created.
     */
    protected Entity topButton;

    @Override
    public void onCreate() {
        super.onCreate();
        topButton = findEntity("back");
    }

    /**
     * The layer above the screen's content, where what must stay on top goes (the overlay).
     */
    public ContainerEntity getTopLayer() {
        return getOverlay();
    }

    /**
     * How far the screen's left edge lies into the design width on a wide screen (getOffsetX).
     */
    public float getScreenOffsetX() {
        return getOffsetX();
    }

    /**
     * Plays the screen's music, the table's "bgm" row.
     */
    public void playBackgroundMusic() {
        playMusic("bgm");
    }

    /**
     * The screen is in landscape again: the layouts follow its size.
     */
    protected void onLandscape() {
        requestLayout();
    }

    /**
     * Lays the world's widget layouts out now (requestLayout).
     */
    public void updateLayout() {
        requestLayout();
    }

    /**
     * The entity of that name in the content or the overlay (findEntity).
     */
    public Entity findEntityByName(String name) {
        return findEntity(name);
    }

    /**
     * The entities that take a touch at a point of the content: all that lie there, the one the
     * scene picks (the top-most with touch listeners) first. Screens narrow it, e.g. to the
     * target of a tutorial.
     */
    public List<Entity> getEntitiesAt(float x, float y) {
        List<Entity> entities = new ArrayList<>();
        Entity target = super.findTouchTarget(getContent(), x, y);
        if (target != null) {
            getContent().findTouchTargets(x, y, entities);
            if (entities.isEmpty()) {
                entities.add(target);
            }
        }
        return entities;
    }

    @Override
    public Entity findTouchTarget(ContainerEntity root, float x, float y) {
        if (root != getContent()) {
            return super.findTouchTarget(root, x, y);
        }
        List<Entity> entities = getEntitiesAt(x, y);
        return entities.isEmpty() ? null : entities.get(0);
    }
}
