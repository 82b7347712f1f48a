/*
 * Base world for dialog games; the constructors chain from a game to its asset, then to the design
 * width and height from DebugConfig, before JadeWorld receives them. A dialog pops up by its scale
 * (dialogProgress): the world is drawn at that scale around the centre of the design area.
 */
package com.obmebex.lib.gdx.core.dialog;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tween.target.FloatObject;

public abstract class DialogWorld<G extends DialogGame, A extends DialogAsset>
        extends JadeWorld<G, A> {

    public static final float SCALE_DURATION = 0.3f;

    // Scale of the dialog around the centre of the design area (1 = full size)
    protected final FloatObject dialogProgress = new FloatObject(1);

    // The dialog's game, under the name the dialogs read it by
    protected final G ownerGame = game;

    public DialogWorld(G context) {
        this((A) context.getAsset());
    }

    public DialogWorld(A asset) {
        this(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    public DialogWorld(A asset, int width, int height) {
        super(asset, width, height);
    }

    /**
     * Pops the dialog from one scale to another.
     */
    public Tween animateScale(float from, float to) {
        dialogProgress.set(from);
        return dialogProgress.to(to, SCALE_DURATION, this);
    }

    /**
     * Back cancels the dialog.
     */
    @Override
    public void onBackPressed() {
        onCancel();
    }

    /**
     * The learner backs out of the dialog; by default it is dismissed. A dialog that may only be
     * closed by its own buttons overrides this.
     */
    public void onCancel() {
        game.dismiss();
    }

    /**
     * Dismisses the dialog's game; the task runs once the dialog has left the screen.
     */
    public void dismiss(Runnable onDismissed) {
        game.dismiss();
        GameManager.getInstance().post(onDismissed);
    }

    /**
     * Readies the dialog before its entrance plays: a TV focus manager registered under TVIMKey
     * (TV launches) that has no entities yet gets the dialog's touchable entities.
     */
    public void onBeforeShow() {
        TVIMKey manager = getManager(TVIMKey.class);
        if (manager instanceof BaseTVIM && ((BaseTVIM) manager).getEntities().isEmpty()) {
            ((BaseTVIM) manager).setEntities(getTouchables());
        }
    }

    @Override
    public void render(Batch batch) {
        float scale = dialogProgress.get();
        if (scale == 1) {
            super.render(batch);
            return;
        }
        // A zoomed camera shows the world scaled around the camera's centre
        OrthographicCamera content = (OrthographicCamera) getContentCamera();
        OrthographicCamera overlay = (OrthographicCamera) getOverlayCamera();
        content.zoom = overlay.zoom = 1 / Math.max(scale, 0.01f);
        super.render(batch);
        content.zoom = overlay.zoom = 1;
        content.update();
        overlay.update();
    }

}
