/*
 * Drives the dialog shown after a song ends: its two buttons either send the player back to the
 * lesson transition scene or restart the song game underneath. onCreate wires the click listeners
 * and collects the buttons, onStart replays the scale-in and fade-in each time the dialog starts,
 * and the back key does what the back button does.
 */
package com.obmebex.ai.english.game.ui.dialog.songfinish;

import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;

import java.util.List;

public class UiDialogSongfinishWorld extends DialogWorld<UiDialogSongfinishGame, UiDialogSongfinishAsset> {

    /**
     * The panel scales from 0.8 to full size, and the buttons fade in over moveDuration seconds.
     */
    private static float startScale = 0.8f;
    private static float endScale = 1.0f;
    private static float moveDuration = 0.5f;

    /**
     * Filled in onCreate, so resetPanel depends on onCreate having run first.
     */
    public EntityList<SpriteEntity> buttons;

    public UiDialogSongfinishWorld(UiDialogSongfinishAsset gameAssets) {
        super(gameAssets);
    }

    /**
     * Closes this dialog first, then opens the lesson transition game with the cover argument, and
     * only then closes the current game.
     */
    private void returnToLesson() {
        game.exit();
        LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover"});
        GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
        GameContext.gameManager.goBack();
    }

    private void restartSong() {
        game.exit();
        // The current game is the song underneath this dialog, since this dialog has already been
        // closed.
        JadeGame game = GameContext.gameManager.getCurrentGame();
        // Listeners are read before restart so they can be added back on the world afterwards.
        // They include the finish listeners that the song-mode dialog attached, so finishing the
        // restarted song launches this dialog again.
        List<GameEventListener> listeners = game.getWorld().getEventListeners();
        game.restart();
        for (GameEventListener listener : listeners) {
            game.getWorld().addEventListener(listener);
        }
    }

    private void resetPanel() {
        // Progress is reset to zero so the dialog animates in again on every start rather than
        // showing its last state.
        dialogProgress.value = 0;
        animateScale(startScale, endScale);
        for (SpriteEntity button : buttons) {
            button.withAlpha(0).tweenAlpha(1, moveDuration);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        enableInput();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((SpriteEntity) findEntity("back")).addClickListener(new ClickListener<SpriteEntity>() {
            @Override
            public void onTouchDown(SpriteEntity entity, float x, float y) {
                super.onTouchDown(entity, x, y);
                returnToLesson();
            }
        });

        ((SpriteEntity) findEntity("restart")).addClickListener(new ClickListener<SpriteEntity>() {
            @Override
            public void onTouchDown(SpriteEntity entity, float x, float y) {
                super.onTouchDown(entity, x, y);
                restartSong();
            }
        });

        buttons = new EntityList<SpriteEntity>();
        buttons.add(findEntity("back"));
        buttons.add(findEntity("restart"));
    }

    @Override
    public void onStart() {
        super.onStart();
        resetPanel();
    }

    @Override
    public void onBackPressed() {
        // Input goes off before returning, so no further touch acts while the scene changes.
        disableInput();
        returnToLesson();
    }
}
