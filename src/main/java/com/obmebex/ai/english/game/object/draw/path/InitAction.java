/*
 * A step in the world's end-of-round sequence that places the ASR entity and then plays the item's
 * voice. For "pancakes" the ASR entity goes to a bone of the finish animation; for any other
 * object it goes to the centre of the world. When the voice ends it asks the world whether all
 * paths are completed.
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;

class InitAction extends SoundTask {

    final ObjectDrawPathWorld owner;

    InitAction(ObjectDrawPathWorld world) {
        owner = world;
    }

    @Override
    public void execute() {
        if (owner.objectName.equals("pancakes")) {
            // The bone's world coordinates are offset by the animation's own x and y, which puts
            // the ASR entity at the bone's place on screen.
            owner.asrEntity.placeAt(new Vector2[] {new Vector2(owner.finishAnimation.getBone("bone16").getWorldX() + owner.finishAnimation.getX(), owner.finishAnimation.getBone("bone16").getWorldY() + owner.finishAnimation.getY())});
        } else {
            // The placeholder exists only to mark the centre: half the world width and half the
            // world height.
            owner.asrEntity.placeOn(new Entity[] {new PlaceholderEntity(owner.getWorldWidth() / 2, owner.getWorldHeight() / 2)});
        }

        owner.playItemVoice(owner.objectName, new VoiceCallback() {
            @Override
            public void onComplete() {
                // The boolean returned by playIntroVoice is not used here.
                owner.playIntroVoice();
                finish();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
            }
        });
    }

}
