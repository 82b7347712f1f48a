/*
 * Drops the first round's boxes once the opening riddle has played, then finishes the opening
 * stage so the round sequences begin.
 */
package com.obmebex.ai.english.game.object.guess.riddle;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.EntitySet;

class DropBoxesRunnable implements Runnable {

    final ObjectGuessRiddleWorld.OpenCurtainStep opening;

    DropBoxesRunnable(ObjectGuessRiddleWorld.OpenCurtainStep opening) {
        this.opening = opening;
    }

    @Override
    public void run() {
        for (int i = 0; i < opening.world.items.length; i++) {
            final ObjectGuessRiddleWorld.ItemEntity item = opening.world.items[i];
            final EntitySet boxes = new EntitySet(opening.world.paperSprites[i], opening.world.wordSprites[i]);

            // Box i appears at i * 0.25 s and its sound plays 0.4 s later. For three boxes that
            // gives 0, 0.25 and 0.5 s, with sounds at 0.4, 0.65 and 0.9 s.
            float delay = i * 0.25f;
            opening.world.runLater(new Runnable() {
                @Override
                public void run() {
                    item.resetAndAppear();
                    Tween.set(boxes, 601).target(0).start(opening.world.getTweenManager());
                    Tween.from(boxes, 204, 0.25f).target(-boxes.getHeight() - 300).start(opening.world.getTweenManager());
                }
            }, delay);
            opening.world.runLater(new Runnable() {
                @Override
                public void run() {
                    opening.world.playSound("boxes_drop");
                }
            }, delay + 0.4f);
        }

        // The one-second finish comes after the last sound at 0.9 s.
        opening.world.runLater(new Runnable() {
            @Override
            public void run() {
                opening.finish();
            }
        }, 1f);
    }

}
