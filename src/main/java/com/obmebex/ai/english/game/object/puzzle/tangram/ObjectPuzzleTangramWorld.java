/*
 * Runs a tangram round: some scene pieces are chosen as drag targets, the player drags them onto
 * box positions, and a fade-in finish follows. initDisplayEntities picks the targets, stores each
 * one's scene position, and builds boxPositions from blackboard anchors. addPuzzleListeners then
 * passes both lists to a chain of stages. PieceDropHandler scales pieces down on pick-up and back
 * to 1 on placement, ExitAction fades in the finish entities, and WordCheckAction plays the
 * current word's speech and bubbles. initDisplayEntities must run first, since the drop handler
 * reads displayEntities and boxPositions in its constructor.
 */
package com.obmebex.ai.english.game.object.puzzle.tangram;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.popup.base.BasePuzzle2World;
import com.obmebex.ai.english.game.scene.board.DragMatchScene;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.math.Vector2;

public class ObjectPuzzleTangramWorld extends BasePuzzle2World<ObjectPuzzleTangramGame, ObjectPuzzleTangramAsset> {

    /**
     * NUM_DRAG_ENTITIES is how many display_ sprites the scan may read, and
     * MAX_NUMBER_DRAG_ENTITIES caps how many become targets. render must hold at least as many
     * entities as the scan reaches.
     */
    public static final int NUM_DRAG_ENTITIES = 12;
    public static final int MAX_NUMBER_DRAG_ENTITIES = 4;

    /**
     * Scene sprites not chosen as targets; SpineOffsetAligner receives them.
     */
    private EntityList<Entity> nonTargetEntities;

    public ObjectPuzzleTangramWorld(ObjectPuzzleTangramAsset asset) {
        super(asset);
    }

    @Override
    protected void initFinishEntities() {
        super.initFinishEntities();
        EntityUtils.prepareAnimation(characterAnimation);
    }

    @Override
    protected void initDisplayEntities() {
        // Every slot is written, false when randomPick chose it. Example: picks {1, 5, 7, 10}
        // leave only those slots inactive, so the loop below takes indices 1, 5, 7 and 10.
        boolean[] active = new boolean[NUM_DRAG_ENTITIES];
        List<Integer> indices = CollectionUtil.pickRandom(CollectionUtil.range(0, NUM_DRAG_ENTITIES), MAX_NUMBER_DRAG_ENTITIES);
        for (int i = 0; i < NUM_DRAG_ENTITIES; ++i) {
            active[i] = !indices.contains(i);
        }
        displayEntities = new EntityList<>();
        nonTargetEntities = new EntityList<>();
        EntityList<SpriteEntity> render = findEntities("display_", 'a');
        // The scan stops once four targets are found, so inactive slots after that stay
        // non-targets.
        for (int i = 0, target_number = 0; i < NUM_DRAG_ENTITIES && target_number < MAX_NUMBER_DRAG_ENTITIES; ++i) {
            SpriteEntity entity = render.get(i);
            if (!active[i]) {
                entity.setComponent(StageWidget.class, new StageHighlight(entity.getHitShape(), entity.getZOrder()));
                // The scene position is stored under "target" before any dragging moves the piece.
                entity.setProperty("target", entity.getPosition());
                entity.setLayer(14);
                entity.setEnabled(false);
                displayEntities.add(entity);
                ++target_number;
            }
        }
        // Every render sprite not taken as a target goes to nonTargetEntities, including inactive
        // slots skipped after the fourth target.
        render.forEachIndexed((e, i, num) -> {
            if (!displayEntities.contains(e)) {
                nonTargetEntities.add(e);
            }
        });
        // Shuffling makes the order of targets handed to the drag scene differ from scene order.
        CollectionUtil.shuffle(displayEntities);

        // There is one box position per pos_box anchor, taken in anchor order.
        List<Bone> anchors = EntityUtils.findAnchors(sceneBlackboard, "pos_box", 1);
        boxPositions = new ArrayList<>();
        for (Bone anchor : anchors) {
            boxPositions.add(anchor.localToWorld(new Vector2()));
        }
        // On TV the hit areas shrink to small squares around each entity's center
        if (LaunchConfig.launchType == LaunchType.TV) {
            render.forEachEntity(e -> {
                Rectangle area = new Rectangle(e.getCenterX() - 5, e.getCenterY() - 5, 10, 10);
                e.setHitShape(area);
                e.setComponent(StageWidget.class, new StageHighlight(area, e.getZOrder()));
            });
            // Targets also got a 10 by 10 square and StageHighlight in the pass above. That
            // highlight stays, but the hit shape shrinks to 2 by 2, and each update re-centres it
            // so it follows the dragged piece.
            displayEntities.forEachEntity(e -> {
                Rectangle hitArea = new Rectangle(e.getCenterX() - 1, e.getCenterY() - 1, 2, 2);
                e.setHitShape(hitArea);
                e.addUpdateListener((_e, delta) -> {
                    hitArea.setCenter(e.getCenterX(), e.getCenterY());
                });
            });
        }
    }

    @Override
    protected void addPuzzleListeners() {
        runStages(
                new SpineOffsetAligner(this, "scene_blackboard", "anchor_board").addEntities(nonTargetEntities),
                new PieceDropHandler(this),
                new ObjectPuzzleTangramWorld.ExitAction(),
                new ObjectPuzzleTangramWorld.WordCheckAction()
        );
    }

    public class WordCheckAction extends GameStage {

        @Override
        public void execute() {
            // With a "word" asset, speech starts only when the bubble sequence calls back. Without
            // it, playBubbleIntro is called straight after playSpeech starts, not from its
            // callback.
            if (((ObjectPuzzleTangramAsset) ObjectPuzzleTangramWorld.this.asset).hasAsset("word")) {
                playBubbleSequence(() -> {
                    playSpeech(currentWord, () -> {
                        speak(currentWord);
                    });
                });
            } else {
                playSpeech(currentWord, () -> {
                    speak(currentWord);
                });
                playBubbleIntro();
            }
        }

    }

    public class PieceDropHandler extends DragMatchScene<SpriteEntity> {

        public PieceDropHandler(JadeWorld world) {
            super(world, ObjectPuzzleTangramWorld.this.displayEntities, ObjectPuzzleTangramWorld.this.boxPositions);
        }

        @Override
        public void tweenTo(SpriteEntity entity, Runnable onComplete) {
            SoundEffects.PLACE.play(world.getGame());
            entity.getOwnerWorld().getTweenManager().killTarget(entity, 303);
            entity.scaleTo(1, 0.2f);
            // onComplete runs only from the move tween's callback, so the drag scene carries on
            // after the piece reaches its StageWidget target position. The scale back to 1 uses
            // the same 0.2 length.
            entity.moveTo(entity.getComponent(StageWidget.class).getTargetPosition(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    onComplete.run();
                }
            });
        }

        @Override
        protected void onDropOnEntity(SpriteEntity displayEntity, SpriteEntity hoverEntity) {
            SoundEffects.MATCH.play(ObjectPuzzleTangramWorld.this.game);
            // MATCH plays before the base class handles the pair.
            super.onDropOnEntity(displayEntity, hoverEntity);
        }

        @Override
        protected void resetScale(SpriteEntity entity) {
            // Pick-up shrinks the piece to 0.75; onPlaced later restores scale 1.
            entity.setProperty((Object) SCALE_HANDLER_KEY, (Object) new EntityColor(1.6f, 0.3f));
            entity.scaleTo(0.75f, 0.4f).ease(Quad.INOUT);
        }

    }

    private class ExitAction extends GameStage {

        @Override
        public void execute() {
            SoundEffects.FINISH.play(ObjectPuzzleTangramWorld.this.game);
            Timeline timeline = Timeline.createParallel();
            // Each background present is set to alpha 0 first so its fade starts from invisible.
            // finishBackgroundB is faded only when finishBackground exists.
            if (finishBackground != null) {
                finishBackground.setAlpha(0);
                Entity[] backgroundEntities;
                if (finishBackgroundB != null) {
                    finishBackgroundB.setAlpha(0);
                    backgroundEntities = new Entity[]{finishBackground, finishBackgroundB};
                } else {
                    backgroundEntities = new Entity[]{finishBackground};
                }
                timeline.push(TweenFactory.fadeIn(backgroundEntities, 0.5f).delay(0.5f));
            }
            characterAnimation.setAlpha(0);
            timeline.push(TweenFactory.fadeIn(new Entity[]{characterAnimation}, 0.5f).delay(0.5f));
            timeline.setCallback((type, source) -> {
                EntityList entities = (EntityList) displayEntities.filter(Entity::isActive);
            }).start(ObjectPuzzleTangramWorld.this.getTweenManager());
            // complete() runs as soon as the timeline is started, not when the fades end.
            complete();
        }

    }

}
