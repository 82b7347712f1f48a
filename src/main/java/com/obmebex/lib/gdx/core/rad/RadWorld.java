/*
 * World of the app's lesson games: it lays a background below everything (one region, or several
 * regions side by side for wide screens) and places the navigation button at a fixed padding.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RadWorld<G extends RadGame, A extends RadAsset> extends JadeWorld<G, A> {

    public static final float NAVIGATION_BUTTON_PADDING_LEFT = 20f;
    public static final float NAVIGATION_BUTTON_PADDING_TOP = 20f;

    public static final int Z_ORDER_BACKGROUND = -1000;

    private final List<Entity> background = new ArrayList<>();

    // The navigation button that leaves the game (null when the world has none)
    protected Entity backButton;

    public RadWorld(A asset, int width, int height, int zOrder) {
        super(asset, width, height, zOrder);
    }

    @Override
    public void init() {
        super.init();
        setupBackButton();
    }

    /**
     * Lays out the world's scene: its background.
     */
    protected void setupScene() {
        initBackground();
    }

    /**
     * Makes the back button from the shared back image (img_back, which UI screens load) at the
     * navigation padding; a game's "back" image is its background. Screens whose table's "back" is
     * another button, and worlds without one, override this.
     */
    public void setupBackButton() {
        // A table whose "back" is the return button's skeleton (the song gallery, the summary) has
        // its button: the one the back key clicks (a row that the world places itself stays unmade)
        Entity tableBack = getContent().findEntity("back");
        if (tableBack instanceof com.obmebex.gdx.animation.SpineAnimationEntity) {
            setBackButton(tableBack);
            return;
        }
        TextureRegion region = asset.getRegion("img_back");
        if (region == null) {
            return;
        }
        Entity back = new SpriteEntity(region);
        back.setPosition(getOffsetX() + NAVIGATION_BUTTON_PADDING_LEFT, getOffsetY() + NAVIGATION_BUTTON_PADDING_TOP);
        addOverlayEntity(back);
        setBackButton(back);
    }

    /**
     * Makes the back button from its pictures (the first shown; one per state) at the navigation
     * padding, above the world's content.
     */
    public void createBackButton(TextureRegion[] regions) {
        Entity back = new com.obmebex.gdx.entity.LevelListEntity(regions);
        back.setPosition(getOffsetX() + NAVIGATION_BUTTON_PADDING_LEFT, getOffsetY() + NAVIGATION_BUTTON_PADDING_TOP);
        addOverlayEntity(back);
        setBackButton(back);
    }

    /**
     * Uses an entity as the back button: a click leaves the game.
     */
    public void setBackButton(Entity button) {
        // A screen that names its table's button again (the worksheet) keeps one click
        if (button == backButton) {
            return;
        }
        backButton = button;
        if (button != null) {
            button.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    onLeave();
                }
            });
        }
    }

    public Entity getBackButton() {
        return backButton;
    }

    /**
     * Leaves the game (back button, back key): the game below comes back.
     */
    public void onLeave() {
        game.exit();
    }

    @Override
    public void onBackPressed() {
        onLeave();
    }

    /**
     * Sets the world's background; the default reads back.png of the game's folder.
     */
    protected void initBackground() {
        TextureRegion back = asset.getRegion(asset.localPath + "/back.png");
        if (back != null) {
            setBackground(new TextureRegion[]{back});
        }
    }

    /**
     * Whether the background comes from the lesson's shared scene.
     */
    protected boolean usesSharedBackground() {
        return game.isSharedScene();
    }

    /**
     * Shows the background at an opacity (1 = opaque).
     */
    public void setBackgroundAlpha(float alpha) {
        for (Entity entity : background) {
            entity.setAlpha(alpha);
        }
    }

    /**
     * Lays the regions side by side from the left edge of the design area, each as tall as the
     * world.
     */
    public void setBackground(TextureRegion[] regions) {
        for (Entity entity : background) {
            removeEntity(entity);
        }
        background.clear();
        float x = getOffsetX();
        for (TextureRegion region : regions) {
            if (region == null) {
                continue;
            }
            SpriteEntity entity = new SpriteEntity(region);
            float scale = getWorldHeight() / entity.getHeight();
            entity.setWidth(entity.getWidth() * scale);
            entity.setHeight(getWorldHeight());
            entity.setX(x);
            entity.setY(getOffsetY());
            entity.setZOrder(Z_ORDER_BACKGROUND);
            x += entity.getWidth();
            background.add(entity);
            getBackdrop().addChild(entity);
        }
    }

}
