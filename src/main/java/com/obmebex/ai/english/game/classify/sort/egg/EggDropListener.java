/*
 * Handles touch on one egg card in the classify-sort drag game. Touch-down plays the pick sound
 * and frees the card from any frame it sat in, or else hides its highlight marker; it then lifts
 * and disables the card. Touch-up looks for a frame that fits the card. It places the card there
 * through the shared play state or, failing that, plays the return sound and sends the card back.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

class EggDropListener extends ClickListener<SpriteEntity> {

    final ClassifySortEggWorld.DragPlayState state;
    final SpriteEntity entity;
    /**
     * Names the card's highlight marker in the foreground scene.
     */
    final String tag;

    EggDropListener(ClassifySortEggWorld.DragPlayState state, SpriteEntity entity, String tag) {
        this.state = state;
        this.entity = entity;
        this.tag = tag;
    }

    @Override
    public void onTouchUp(SpriteEntity entity, float x, float y) {
        PlaceholderEntity frame = ClassifySortEggWorld.findFrame(this.state.world, this.entity);
        // In scenes numbered 3 or lower, a card whose current-index property is 0 and that fits no
        // frame still goes into the first slot holding no card. The property must be set, since it
        // is unboxed to int.
        if (this.state.world.sceneId <= 3 && frame == null && (int) this.entity.getProperty(ClassifySortEggWorld.currentIndexKey) == 0) {
            frame = this.state.world.slots.find(EmptyPlaceholderPredicate.INSTANCE);
        }
        if (frame != null) {
            this.state.placeCard(this.entity, frame);
            this.state.world.introDone = false;

        } else {
            // fizzle drop
            SoundEffects.returnSound.play(this.state.world.asset);
            this.state.returnCard(this.entity);

        }
    }

    @Override
    public void onTouchDown(SpriteEntity entity, float x, float y) {
        SoundEffects.pickSound.play(this.state.world.asset);
        PlaceholderEntity frame = this.entity.getProperty(ClassifySortEggWorld.frameKey);
        // A non-null frame means the card was already placed, so both links are cleared together
        // and the frame counts as empty again for EmptyPlaceholderPredicate.
        if (frame != null) {
            // disassociate from frame
            frame.setProperty(ClassifySortEggWorld.cardKey, null);
            this.entity.setProperty(ClassifySortEggWorld.frameKey, null);
        } else {
            // hide the highlight
            this.state.world.foregroundScene.setSlotVisible(tag, false);
            this.entity.setAlpha(1);
        }
        // The held card is lifted to the layer value ClassifySortEggWorld.maxWaitTime.
        this.entity.setZOrder(ClassifySortEggWorld.maxWaitTime);
        this.entity.setEnabled(false);
    }
}
