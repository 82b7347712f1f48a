/*
 * Runs a drag-to-match word jigsaw: pieces are dragged onto box positions, and then an intro stage
 * cross-fades the groove sprite into a finish sprite before the word check. On TV launches,
 * initDisplayEntities builds a mask sprite for each lettered display piece and gives it a small
 * hit shape. DragMatch then installs a remote-control input manager whose targets are the tv_pos
 * placeholders. Other launches keep the base class setup. displayEntities, boxPositions and
 * puzzleSprite must be filled before addPuzzleListeners builds the stages, because DragMatch and
 * the aligner read them when constructed.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.popup.base.BasePuzzle2World;
import com.obmebex.ai.english.game.scene.board.DragMatchScene;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.foundation.base.runtime.GameRuntime;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.math.Vector2;

public class WordPuzzleJigsawWorld extends BasePuzzle2World<WordPuzzleJigsawGame, WordPuzzleJigsawAsset> {

    public WordPuzzleJigsawWorld(WordPuzzleJigsawAsset asset) {
        super(asset);
    }

    @Override
    protected void restoreEntityOrder() {
        super.restoreEntityOrder();
        // IntroAction fades puzzleSprite to zero alpha and then calls this from its completion
        // callback, so the groove sprite is made visible again after the base order is restored.
        puzzleSprite.setVisibility(Entity.INVISIBLE);
    }

    @Override
    protected void initFinishEntities() {
        super.initFinishEntities();
        // puzzleSprite must be set here because restoreEntityOrder, the aligner and IntroAction
        // all use it.
        puzzleSprite = (SpriteEntity) getSprite("groove");
    }

    @Override
    protected void initDisplayEntities() {
        // On TV the pieces are replaced by newly built mask sprites, so displayEntities ends up
        // holding those masks, not the display_ sprites themselves.
        if (LaunchConfig.launchType == LaunchType.TV) {
            displayEntities = new EntityList<>();

            // Entities display_a, display_b and so on are visited in letter order, so i is the
            // zero-based piece index; each original sprite stays visible under its mask.
            ArrayList<?> spriteList = findLetteredEntities("display_", 'a');
            for (int i = 0; i < spriteList.size(); i++) {
                SpriteEntity entity = (SpriteEntity) spriteList.get(i);
                entity.setVisibility(Entity.INVISIBLE);

                // The mask image for piece i comes from the select_ region with the formatted
                // index; source and target keep both regions so resetScale can swap to the target
                // image and derive a scale from the pair.
                TextureRegion data = asset.getTextureRegion("select_" + IndexFormatter.format(i));
                SpriteEntity mask = new SpriteEntity(data);
                mask.setBehavior(StageWidget.class, new StageHighlight(entity.getBounds(), entity.getAnchorPosition()));
                mask.setProperty("source", data);
                mask.setProperty("target", entity.getRegion());

                mask.setProperty("index", i);//设置属性，方便后面选择图片
                // Masks are added to the world hidden, at z order 14.
                mask.setZOrder(14);
                mask.setDisplayed(false);
                addEntity(mask);//渲染
                displayEntities.add(mask);
            }

            // Drop positions come from the blackboard's pos_box sequence numbered from 1 and are
            // passed to DragMatch in the same order as the pieces.
            List<com.esotericsoftware.spine.Bone> boneList = com.obmebex.ai.english.framework.util.EntityUtils.findSpineSequence(sceneBlackboard, "pos_box", 1);
            boxPositions = new ArrayList<>();
            for(com.esotericsoftware.spine.Bone bone: boneList) {
                boxPositions.add(bone.localToWorld(new Vector2()));
            }

            for (SpriteEntity entity : displayEntities) {
                // A 2 by 2 hit box is re-centred on the piece every update, so only the piece's
                // centre point counts when testing a drop; for example, a centre at (100, 50)
                // gives x 99 and y 49.
                Rectangle shape = new Rectangle(0, 0, 2, 2);
                entity.addUpdater((e, delta) -> {//动画更新函数
                    shape.x = (int) (entity.getCenterX() - 1);//中心位置
                    shape.y = (int) (entity.getCenterY() - 1);
                });
                entity.setHitShape(shape);//外形
                // Piece index 0 pairs with tv_pos1, index 1 with tv_pos2, and so on; each slot
                // gets a 10 by 10 hit box around its centre.
                PlaceholderEntity target = (PlaceholderEntity) getSprite("tv_pos" + (((int) entity.getProperty("index") + 1)));

                Rectangle shap2 = new Rectangle(target.getCenterX() - 5, target.getCenterY() - 5, 10, 10);//设置一个10，10大小的区域
                target.setHitShape(shap2);
                //增加组件
                entity.setBehavior(StageWidget.class, new StageHighlight(shap2, findIndexedEntity("display", (int) entity.getProperty("index")).getAnchorPosition()));
            }

        } else {
            super.initDisplayEntities();
        }
    }

    @Override
    protected void addPuzzleListeners() {
        // Stages are registered in the order aligner, drag matching, intro, word check, and the
        // aligner's entities are limited to puzzleSprite.
        registerStages(new SpineOffsetAligner(this, "scene_blackboard", "anchor_board").setEntities(new EntityList<Entity>(puzzleSprite)),
                new DragMatch(this), new IntroAction(), new WordCheckStep());
    }

    private class IntroAction extends GameStage {
        @Override
        public void execute() {
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV the original display_ sprites are hidden, so only the finish sprite and
                // the character take part in the fade.
                findLetteredEntities("display_", 'a').each(Entity::hide);
            }

            SpriteEntity finishSprite = createFinishSprite();
            addEntity(finishSprite);
            // The character and the finish sprite start fully transparent; the timeline raises the
            // finish sprite to alpha 1 and lowers the groove to 0, each over 0.8 seconds.
            characterAnimation.setVisibility(Entity.VISIBLE);
            characterAnimation.setAlpha(0.0F);
            finishSprite.setAlpha(0.0F);
            ((Timeline) Timeline.createParallel().push(com.obmebex.ai.english.framework.tween.TweenUtil.fadeTo(finishSprite, 1.0F, 0.8F))
                    .push(com.obmebex.ai.english.framework.tween.TweenUtil.fadeTo(puzzleSprite, 0.0F, 0.8F)).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // When the fades end, the groove is restored, the character takes the finish
                    // sprite's place by swapping alphas, and finish() ends this stage.
                    restoreEntityOrder();
                    characterAnimation.setAlpha(1.0F);
                    finishSprite.setAlpha(0.0F);
                    finish();
                }
            })).start(getTweenManager());
        }
    }

    public class DragMatch extends DragMatchScene<SpriteEntity> {

        public DragMatch(JadeWorld world) {
            super(world, displayEntities, boxPositions);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (LaunchConfig.launchType == LaunchType.TV) {
                RoundTVIM tvIm = new RoundTVIM(GameRuntime.instance.getManagerRegistry()) {
                    @Override
                    public boolean isEnterAllowed() {
                        // Because && binds tighter than ||, Enter is always allowed while the
                        // current entity is a PlaceholderEntity and otherwise the base rule
                        // decides; Back follows the same rule.
                        return getFocusedEntity() != null && getFocusedEntity() instanceof PlaceholderEntity || super.isEnterAllowed();
                    }

                    @Override
                    public boolean isBackAllowed() {
                        return getFocusedEntity() != null && getFocusedEntity() instanceof PlaceholderEntity || super.isBackAllowed();
                    }

                    @Override
                    public void onTargetFilled(int index) {
                        super.onTargetFilled(index);
                        SpriteEntity entity = (SpriteEntity) WordPuzzleJigsawWorld.this.findIndexedEntity("display", index);
                        // The filled piece's picture is loaded from the atlas <asset
                        // directory>/<current word>_tv.txt, using the region tv_ plus the
                        // formatted slot index, and the piece is then shown.
                        entity.setRegion(((WordPuzzleJigsawAsset) WordPuzzleJigsawWorld.this.asset).getAtlasRegion(((WordPuzzleJigsawAsset) WordPuzzleJigsawWorld.this.asset).getAssetDirectory() + '/' + WordPuzzleJigsawWorld.this.currentWord
                                + "_tv.txt", "tv_" + IndexFormatter.format(index))
                        );
                        entity.setDisplayed(true);
                    }
                };
                tvIm.setFocusScale(1.5f);

                // All pieces are made fully opaque before input begins.
                displayEntities.forEach(entity -> {
                    entity.setAlpha(1);
                });

                EntityList<Entity> widgets = world.findNumberedEntities("tv_pos", 1);
                EntityList<Entity> targets;

                if (widgets.size() == displayEntities.size()) {//如果场景已经放置好了占位位
                    targets = widgets;
                    targets.each(Entity::enable);
                    targets.each(Entity::show);
                } else {
                    // Otherwise one placeholder is made per piece, at the target position of that
                    // piece's StageWidget.
                    java.util.function.BiFunction<SpriteEntity, Class<StageWidget>, StageWidget> spriteWidgetCallback = Entity::getBehavior;

                    ObjectList<StageWidget> objectWidgets = new ObjectList<>(displayEntities.mapWith(spriteWidgetCallback, StageWidget.class));
                    java.util.function.Function<StageWidget, PlaceholderEntity> widgetPlaceholderEntityCallback =
                            widget -> new PlaceholderEntity(widget.getTargetPosition());

                    targets = new EntityList<>(objectWidgets.map(widgetPlaceholderEntityCallback));
                }

                tvIm.setFocusMovable(false);
                tvIm.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);

                for (Entity target : targets) {
                    // Every target is registered with the same fixed point, 1030 by 285 from the
                    // world origin, together with the full piece list.
                    tvIm.addTarget(target, new PlaceholderEntity(WordPuzzleJigsawWorld.this.getOriginX() + 1030, WordPuzzleJigsawWorld.this.getOriginY() + 285),
                            displayEntities);
                }

                GameRuntime.instance.getManagerRegistry().register(TVIMKey.class, tvIm);
            }
        }

        @Override
        public void tweenTo(SpriteEntity mover, Runnable onDone) {
            // The piece is sent to its widget's target position over 0.2 seconds, and onDone runs
            // only from that move's callback, so the caller continues only after the piece has
            // landed.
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
            // The drop sound plays before the base drop handling runs.
            SoundEffects.DROP.play(WordPuzzleJigsawWorld.this.soundChannel);
            super.onDropOnEntity(source, target);
        }

        @Override
        protected void resetScale(SpriteEntity entity) {
            TextureRegion sourceData = (TextureRegion) entity.getProperty("source");
            TextureRegion targetData = (TextureRegion) entity.getProperty("target");
            // The ratio of the two regions' a() values is capped at 0.9. A ratio of 0.6 stays 0.6
            // and stores 1.2 / 0.6 = 2.0, while a ratio of 1.5 is capped to 0.9 and stores 1.2 /
            // 0.9 ≈ 1.33.
            float scale = (float) sourceData.getRegionHeight() / (float) targetData.getRegionHeight();
            if (scale > 0.9F) {
                scale = 0.9F; //设置最大不超过0.9
            }
            entity.setProperty(DragMatchScene.SCALE_HANDLER_KEY, new EntityColor(1.2F / scale, 0.3F));
            // The piece switches to its target image before the tween starts, so the target image
            // is what animates.
            entity.setRegion(targetData);
            entity.tweenRotation(scale, 0.4F).ease(aurelienribon.tweenengine.equations.Quad.INOUT);
        }
    }
}
