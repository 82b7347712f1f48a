/*
 * The keypad's world: each key of the table passes its tap to the game's listener, the digit
 * keys as their digit, the delete key as a delete, the done key as done.
 */
package com.obmebex.ai.english.game.ui.ime.number;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.input.touch.ClickListener;

public class UiImeNumberWorld extends DialogWorld<UiImeNumberGame, UiImeNumberAsset> {

    public UiImeNumberWorld(UiImeNumberAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        for (int digit = 0; digit <= 9; digit++) {
            final String num = String.valueOf(digit);
            onKey("key_" + num, new Runnable() {
                @Override
                public void run() {
                    game.getListener().onInput(num);
                }
            });
        }
        onKey("key_delete", new Runnable() {
            @Override
            public void run() {
                game.getListener().onDelete();
            }
        });
        onKey("key_done", new Runnable() {
            @Override
            public void run() {
                game.getListener().onDone();
            }
        });
    }

    private void onKey(String key, final Runnable action) {
        Entity entity = getTableEntity(key);
        if (entity == null) {
            return;
        }
        entity.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity e) {
                if (game.getListener() != null) {
                    action.run();
                }
            }
        });
    }
}
