/*
 * Runs the second drag-to-match word jigsaw on the base world's display pieces and box positions,
 * with no TV input handling. Stages are registered as board aligner, drag matching, intro and word
 * check. DragMatch reads displayEntities and boxPositions when it is built, so those must already
 * exist. After matching, IntroAction plays one timeline that removes the pieces, brings in the
 * finish background when present and then the character, and finishes the stage when the timeline
 * completes.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw1;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.animation.group.GroupAnimations;
import com.obmebex.ai.english.game.popup.base.BasePuzzle2World;
import com.obmebex.ai.english.game.scene.board.DragMatchScene;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.entity.effect.EntityColor;

public class WordPuzzleJigsaw1World extends BasePuzzle2World<WordPuzzleJigsaw1Game, WordPuzzleJigsaw1Asset> {

    public WordPuzzleJigsaw1World(WordPuzzleJigsaw1Asset asset) {
        super(asset);
    }

    @Override
    protected void addPuzzleListeners() {
        registerStages(new SpineOffsetAligner(this, "scene_blackboard", "anchor_board"),
                new DragMatch(this),
                new IntroAction(), new WordCheckStep());
    }

    private class IntroAction extends GameStage {
        @Override
        public void execute() {
            // Steps are pushed in order: the pieces disappear over 0.5 seconds, then any finish
            // background appears, then the character, each over 0.5 seconds.
            Timeline timeline = Timeline.createSequence();
            timeline.push(GroupAnimations.disappear(displayEntities.toArray(new SpriteEntity[0]), 0.5F));
            if (finishBackground != null) {
                // Backgrounds are set to visibility 0 first so the appear animation starts from
                // hidden; finishBackgroundB is added only when finishBackground exists.
                finishBackground.setVisibility(Entity.VISIBLE);
                Entity[] background = null;
                if (finishBackgroundB != null) {
                    finishBackgroundB.setVisibility(Entity.VISIBLE);
                    background = new Entity[]{finishBackground, finishBackgroundB};
                } else {
                    background = new Entity[]{finishBackground};
                }
                timeline.push(GroupAnimations.appear(background, 0.5F));
            }
            characterAnimation.setVisibility(Entity.VISIBLE);
            timeline.push(GroupAnimations.appear(new Entity[]{characterAnimation}, 0.5F));
            ((Timeline) timeline.start(getTweenManager())).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // Only after the whole timeline ends are the pieces hidden and the stage
                    // finished.
                    displayEntities.each(Entity::hide);
                    finish();
                }
            });
        }
    }


    public class DragMatch extends DragMatchScene<SpriteEntity> {
        public DragMatch(JadeWorld world) {
            super(world, displayEntities, boxPositions);
        }

        @Override
        public void tweenTo(SpriteEntity mover, Runnable onDone) {
            // The piece slides to its widget's target position over 0.2 seconds, and onDone runs
            // only when that move's callback fires.
            SoundEffects.SLIDE.play(world.getSoundChannel());
            mover.getScene().getTweenManager().killTarget(mover, 303);
            mover.tweenRotation(1.0F, 0.2F);
            mover.moveTo(mover.getBehavior(StageWidget.class).getTargetPosition(), 0.2F).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    onDone.run();
                }
            });
        }

        @Override
        protected void onDropOnEntity(SpriteEntity source, SpriteEntity target) {
            SoundEffects.DROP.play(WordPuzzleJigsaw1World.this.soundChannel);
            super.onDropOnEntity(source, target);
        }

        @Override
        protected void resetScale(SpriteEntity entity) {
            TextureRegion sourceData = (TextureRegion) entity.getProperty("source");
            TextureRegion targetData = (TextureRegion) entity.getProperty("target");
            // The ratio is capped at 0.9. For example, a ratio of 0.8 stores 1.2 / 0.8 = 1.5 under
            // SCALE_HANDLER_KEY, while any ratio above 0.9 stores about 1.33; the piece then
            // switches to its target region.
            float scale = (float) sourceData.getRegionHeight() / targetData.getRegionHeight();
            if (scale > 0.9F) {
                scale = 0.9F;
            }
            entity.setProperty(SCALE_HANDLER_KEY, new EntityColor(1.2F / scale, 0.3F));
            entity.setRegion(targetData);
            entity.tweenRotation(scale, 0.4F).ease(aurelienribon.tweenengine.equations.Quad.INOUT);
        }
    }
}
