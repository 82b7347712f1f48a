/*
 * Runs the nail color game as a chain of stages queued on entry. First comes a transition
 * animation, then FindNailStage, where the child drags four nail pieces onto a board, then
 * KnockNailsStage, where the child taps the nail named in each prompt, and finally
 * KnockCompleteAction with its closing audio. Each stage moves the chain on by calling nextAction,
 * mostly from animation listeners or through runLater, so progress depends on those callbacks
 * firing. Nail i is tied to game.getArguments()[i] and to the image nail_(i+1). On TV launches,
 * touch is replaced by a TvEntityManager that moves focus between placeholder entities.
 */
package com.obmebex.ai.english.game.math.color.nail;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.GameStageGroup;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.List;
import com.badlogic.gdx.math.Vector2;

public class MathColorNailWorld extends BaseAiEnglishGameWorld<MathColorNailGame, MathColorNailAsset> {

    /**
     * Both stages loop up to this count and index getArguments() with it, so the game needs at
     * least four arguments or setup throws.
     */
    private final int NAIL_COUNT = 4;
    /**
     * Each drag piece stores its index, 0 to 3, under this user-data key.
     */
    private final String INDEX_KEY = "INDEX";

    public MathColorNailWorld(MathColorNailAsset asset) {
        super(asset);
    }

    /** 按顺序添加本游戏的各个阶段 */
    private void createHintEntity() {
        // This runs from onEnter, after init has hidden the non-scene entities and raised
        // scene_transition, so each stage reveals its own entities when it runs.
        addAction(new SpineAnimationPlayer(this, "scene_transition", "scene_box").setAnimationName(SoundEffects.TRANSITION),
                new FindNailStage(this, 0),
                new KnockNailsStage(this, 0),
                new KnockCompleteAction());
    }

    /**
     * Builds the voice template parameters from the vocabulary entry for singularName: its zh1
     * field fills color-zh and its singular field fills color-en.
     */
    private VoiceParams getVoiceData(String singularName) {
        return new VoiceParams()
                .put("color-zh", com.obmebex.ai.english.grammar.Grammar.lookup(singularName).zh1)
                .put("color-en", com.obmebex.ai.english.grammar.Grammar.lookup(singularName).word);
    }


    @Override
    public void onEnter() {
        super.onEnter();
        // The stages are queued after super.onEnter has finished, on every entry.
        createHintEntity();
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // At z-order 900, scene_transition draws above the nails and the mask, which both sit at
        // z-order 1.
        findEntity("scene_transition").setZOrder(900);
    }

    // 敲钉子完成 -> 播放完成语音
    private class KnockCompleteAction extends GameStage {

        @Override
        public void perform() {
            // Requests the knock.complete audio, then moves the chain on at a later frame through
            // runLater.
            getAudioAction("knock.complete");
            runLater(() -> nextAction());
        }
    }

    // 敲钉子
    private class KnockNailsStage extends GameStageGroup {

        /**
         * Holds the nails still in play. A correctly tapped nail is removed, so later rounds only
         * enable the nails that remain.
         */
        private EntityList<SpineAnimationEntity> nails;
        /**
         * Holds the argument name the current NailChoiceAction asks for; the tap handler compares
         * each nail's name against it.
         */
        private String targetName;

        public KnockNailsStage(JadeWorld world, int stage) {
            super(world, stage);
        }

        /**
         * The voice parameters of the nail asked for now: its colour in both languages.
         */
        private VoiceParams getVoiceParams() {
            return getVoiceData(targetName);
        }

        /**
         * For each index, pairs the spine scene_nail_(i+1) with a new sprite of nail_(i+1) that
         * follows bone3, names the spine after argument i and installs its tap handler. The list
         * is then shuffled.
         */
        @Override
        public void setup(int index) {
            nails = new EntityList<>();
            for (int i = 0; i < NAIL_COUNT; i++) {
                SpineAnimationEntity nail = (SpineAnimationEntity) findEntity("scene_nail_" + (i + 1));
                nails.add(nail);

                SpriteEntity nailEntity = new SpriteEntity(asset.getTextureRegion("nail_" + (i + 1)));
                addEntity(nailEntity);

                // On every update the callback copies values from bone3 into the sprite's scale,
                // position and rotation, adding 90 to the rotation.
                nailEntity.followBone(nail.findBone("bone3"),
                        (bone, entity) -> {
                            entity.setScaleX(bone.getWorldScaleX());
                            entity.setScaleY(bone.getWorldScaleY());
                            entity.setPosition(bone.getSkeleton().getX() + bone.getWorldX(), bone.getSkeleton().getY() + bone.getWorldY());
                            entity.setRotation(bone.getWorldRotationX() + 90.0F);

                        });
                // Keeps each pair in step: the spine takes the sprite's alpha and the sprite takes
                // the spine's visibility, so hiding the spine also hides its image.
                nail.addUpdateListener((animationEntity, delta) -> {
                    nail.setAlpha(nailEntity.getAlpha());
                    nailEntity.setVisible(nail.isVisible());
                });

                nail.setZOrder(1);
                // The nail stays disabled until a NailChoiceAction enables the list. Its name is
                // argument i so that the tap handler can match it against targetName.
                nail.setEnabled(false);
                nail.setName(game.getArguments()[i]);

                nail.addListener(new ClickListener<SpineAnimationEntity>() {
                    @Override
                    public void onTouchDown(SpineAnimationEntity entity, float x, float y) {
                        // Every nail is disabled first so that no second tap is judged while
                        // feedback plays.
                        nails.each(SpineAnimationEntity::disable);
                        // On a right tap, the target's .nail voice plays, the right animation
                        // runs, and the chain advances only after that animation ends.
                        if (entity.getName().equals(targetName)) {
                            SoundEffects.RIGHT.play(game);
                            playAudio(new MediaAction[]{new AudioSequence(AiEffects.CORRECT.toMedia(game),
                                    getVoiceAction(targetName + ".nail").withParams(getVoiceParams()).build(MathColorNailWorld.this))});
                            entity.setAnimation("right");
                            entity.addAnimationListener(animation -> {
                                entity.stopAnimation();
                                runLater(() -> nextAction());
                            });
                            entity.play();
                            // Removing the nail keeps it disabled in every later round, because
                            // rounds only enable what is left in the list.
                            nails.remove(entity);
                        } else {
                            // On a wrong tap, the knock prompt replays and all remaining nails are
                            // re-enabled once the wrong animation ends, so the same round carries
                            // on.
                            SoundEffects.WRONG.play(game);
                            playAudio(new MediaAction[]{new AudioSequence(AiEffects.INCORRECT.toMedia(game),
                                    getVoiceAction("knock").withParams(getVoiceParams()).build(MathColorNailWorld.this),
                                    getVoiceAction(targetName + ".nail").withParams(getVoiceParams()).build(MathColorNailWorld.this))});
                            entity.setAnimation("wrong");
                            entity.addAnimationListener(animation -> {
                                entity.stopAnimation();
                                nails.each(SpineAnimationEntity::enable);
                            });
                            entity.play();
                        }
                    }
                });
            }
            // Shuffling changes the order in which NailEffectAction reveals the nails. The
            // question order still follows the argument order 0 to 3.
            nails.shuffle();
            // The mask shares z-order 1 with the nails and stays hidden until the first
            // NailChoiceAction shows it.
            findEntity("mask").setZOrder(1);
        }

        @Override
        public GameStage[] createActions(int index) {
            // Plays the scene_knock transition and the appear effect, then runs one choice round
            // per argument index from 0 to 3. Each round ends only on a correct tap.
            return new GameStage[]{
                    new SpineAnimationPlayer(MathColorNailWorld.this, "scene_knock").setAnimationName(SoundEffects.TRANSITION),
                    new NailEffectAction(),
                    new NailChoiceAction(0),
                    new NailChoiceAction(1),
                    new NailChoiceAction(2),
                    new NailChoiceAction(3),
            };
        }

        // 钉子依次播放出现动画
        private class NailEffectAction extends GameStage {

            @Override
            public void perform() {
                SoundEffects.APPEAR.play(game);
                // Each nail is made visible and plays its effect animation, with execute given a
                // step of 0.25.
                nails.execute((entity) -> {
                    entity.setVisible(true);
                    entity.setAnimation("effect");
                    entity.addAnimationListener(animation -> {
                        entity.stopAnimation();
                        // Only the last nail in list order calls nextAction, so the chain advances
                        // once rather than four times.
                        if (entity == nails.last()) {
                            nextAction();
                        }
                    });
                    entity.play();
                }, 0.25f);
            }
        }

        // 点击钉子
        private class NailChoiceAction extends GameStage {

            private int index;
            private String name;

            /**
             * The argument name is read when the stage group builds its actions, not when the
             * round runs.
             */
            public NailChoiceAction(int index) {
                this.index = index;
                this.name = game.getArguments()[index];
            }

            @Override
            public void perform() {
                // The target is set before the prompt plays, so a tap made during the prompt is
                // already judged against this round.
                nails.each(SpineAnimationEntity::enable);
                targetName = name;
                findEntity("mask").setVisible(true);

                AudioSequence audio = new AudioSequence();
                // The prefix is chosen by index. Round 0 gets none, the last argument index gets
                // LAST, and any other round gets NEXT. With four arguments, rounds 1 and 2 get
                // NEXT and round 3 gets LAST.
                if (index != 0) {
                    if (index == game.getArguments().length - 1) {
                        audio.add(AiEffects.LAST.toMedia(game));
                    } else {
                        audio.add(AiEffects.NEXT.toMedia(game));
                    }
                }
                audio.add(getVoiceAction("knock").withParams(getVoiceParams()).build(MathColorNailWorld.this));
                // The target voice is added as prompt media, while knock is added as plain media.
                audio.add(getVoiceAction(targetName + ".nail").withParams(getVoiceParams()).build(MathColorNailWorld.this));
                playAudio(new MediaAction[]{audio});

                // A new TvEntityManager is built each round with one placeholder per nail still in
                // the list, each at that nail's current position.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    EntityList<PlaceholderEntity> placeholders = new EntityList<>();
                    for (SpineAnimationEntity nail : nails) {
                        placeholders.add(new PlaceholderEntity(nail.getPosition()));
                    }
                    BaseTVIM tvim = new TvEntityManager(MathColorNailWorld.this);
                    tvim.setEntities(placeholders);
                    addManager(TVIMKey.class, tvim);
                }
                if (DebugConfig.enabled && DevConfig.enabled && LaunchConfig.launchType != LaunchType.TV) {
                    // In debug builds off TV, the loop walks a copy of the list and shows a hint
                    // at the nail whose name equals targetName.
                    EntityList<SpineAnimationEntity> nailsCopy = new EntityList<>(nails);
                    for (SpineAnimationEntity nail : nailsCopy) {
                        if (nail.getName().equals(targetName)) {
                            showHintAt(nail.getPosition());
                        }
                    }
                }
                nails.each(SpineAnimationEntity::enable);
            }

        }
    }

    // 找钉子：把钉子拖到板上
    class FindNailStage extends GameStageGroup {

        /**
         * Holds the draggable nail sprites, one per index, which the child drops onto the board.
         */
        private EntityList<SpriteEntity> pieces;
        private SpineAnimationEntity board;
        /**
         * Counts the drops so far, from 0 to 4. It picks the next line bone and ends the stage
         * when it reaches NAIL_COUNT.
         */
        private int foundCount;

        public FindNailStage(JadeWorld world, int stage) {
            super(world, stage);
        }

        @Override
        public GameStage[] createActions(int index) {
            // The enter action shows the board, the complete action waits for all four drops, and
            // the exit action plays the out animations.
            return new GameStage[]{
                    new FindEnterAction(),
                    new FindCompleteAction(),
                    new FindExitAction()
            };
        }

        @Override
        public void setup(int index) {
            board = (SpineAnimationEntity) findEntity("scene_drag");
            board.disable();
            // Tapping any slot returned for board2_tool in the range 1 to 7 counts as wrong. That
            // slot's bone pulses and wiggles, and the incorrect sounds play.
            List<Slot> tools = board.findSlots("board2_tool", 1, 7);
            board.addListener(new ClickListener<SpineAnimationEntity>() {

                @Override
                public void onTouchDown(SpineAnimationEntity entity, float x, float y) {
                    for (Slot slot : tools) {
                        // Only the first slot whose area contains the touch reacts; the break
                        // stops the search there.
                        if (board.getSlotArea(slot.getData().getName()).contains(x, y)) {
                            Bone bone = slot.getBone();
                            // 102: 缩放, 1: 旋转
                            Timeline.createSequence()
                                    .push(Tween.to(bone, 102, 0.2f).target(1.1f))
                                    .push(Tween.to(bone, 102, 0.2f).target(1.0f))
                                    .start(getTweenManager());
                            // The bone swings to 5, then to -5, then back to 0 over 0.4 seconds in
                            // total. The completion callback re-enables the board, undoing the
                            // disable that follows.
                            Timeline.createSequence()
                                    .push(Tween.to(bone, 1, 0.1f).target(5f).ease(Linear.INOUT))
                                    .push(Tween.to(bone, 1, 0.2f).target(-5f).ease(Linear.INOUT))
                                    .push(Tween.to(bone, 1, 0.1f).target(0f).ease(Linear.INOUT))
                                    .setCallback((type, source) -> board.enable())
                                    .start(getTweenManager());
                            // The board is disabled right after the timelines are scheduled, so
                            // further taps are ignored until the wiggle ends.
                            board.disable();
                            SoundEffects.TOOL_TAP.play(game);
                            AiEffects.INCORRECT.play(game);
                            break;
                        }
                    }
                }
            });

            pieces = new EntityList<>();
            // Each piece starts hidden and disabled, carries its index, and follows board bone
            // att(i+1) with properties 232, 302 and 100 until it is dropped.
            for (int i = 0; i < NAIL_COUNT; i++) {
                SpriteEntity piece = new SpriteEntity(asset.getTextureRegion("nail_" + (i + 1)));
                addEntity(piece);
                pieces.add(piece);
                piece.setZOrder(1);
                piece.setVisible(false);
                piece.setEnabled(false);
                piece.setUserData(INDEX_KEY, i);
                piece.addComponent(new EntityColor(1.1f, 0.2f));
                piece.addListener(new ClickListener<SpriteEntity>() {
                    @Override
                    public void onTouchUp(SpriteEntity entity, float x, float y) {
                        // A piece can only be dropped once, because disabling it stops any later
                        // drag.
                        entity.disable();
                        // The count is captured before it is incremented, so the callback follows
                        // the same line bone the move targets. For example, the first drop moves
                        // the piece to line1 and foundCount becomes 1.
                        int index = foundCount;
                        entity.moveTo(board.getBone("line" + (foundCount + 1)).localToWorld(new Entity.Middle(0, 0)).add(board.getX(), board.getY()), 0.5f).onComplete(() -> {
                            // Once it arrives, the piece follows that line bone with property 232
                            // only.
                            entity.setFollower(new EntityFollower(board.findBone("line" + (index + 1)))
                                    .withProperties(new int[]{232}));
                        });
                        // The piece shrinks to zero scale over the same 0.5 seconds as the move,
                        // so it has vanished by the time it lands.
                        entity.tweenScale(0f, 0.5f);
                        entity.tweenRotation(0.84f, 0.5f);
                        SoundEffects.PLACE.play(game);
                        AiEffects.CORRECT.play(game);
                        foundCount++;
                    }

                    @Override
                    public void onTouchDown(SpriteEntity entity, float x, float y) {
                        // Clears any actions running on the piece before the drag starts.
                        entity.clearActions();
                        SoundEffects.TOUCH.play(game);
                    }
                });
                piece.addDragListener(new DragListener());
                piece.setFollower(new EntityFollower(board.findBone("att" + (i + 1)))
                        .withProperties(232, 302, 100));
                // At first the board's att slot shows the nail image itself. FindEnterAction
                // empties these slots once the in animation ends and the sprites have been shown.
                board.replaceSlotRegion("board2_att" + (i + 1), asset.getTextureRegion("nail_" + (i + 1)), true);
            }
            // Resetting the count here means a rerun of setup starts again from line1.
            foundCount = 0;
        }

        // 入场
        private class FindEnterAction extends GameStage {

            @Override
            public void perform() {
                board.setVisible(true);
                board.setAnimation("in");
                // When the in animation ends, the pieces are shown, the board's att slots are
                // emptied, and the chain advances on a later frame.
                board.addAnimationListener(animation -> {
                    board.stopAnimation();
                    pieces.eachWith(SpriteEntity::setVisible, true);
                    for (int i = 0; i < NAIL_COUNT; i++) {
                        board.setSlotRegion("board2_att" + (i + 1), null);
                    }
                    runLater(() -> nextAction());
                });
                board.play();
                SoundEffects.ENTER.play(game);
                // The find audio is requested at the same time as the in animation starts, not
                // after it ends.
                getAudioAction("find");
            }

        }

        // 拖完所有钉子 -> 播放完成语音
        class FindCompleteAction extends GameStage {

            /**
             * Returns true once all four pieces have been dropped; FoundAllCondition reads it.
             */
            public boolean isAllFound() {
                return foundCount == NAIL_COUNT;
            }

            @Override
            public void perform() {
                // The board and pieces are enabled only now, after the enter animation, so nothing
                // can be dragged or tapped early.
                board.enable();
                pieces.each(SpriteEntity::enable);
                // When FoundAllCondition holds, this callback requests the find.complete audio and
                // advances to FindExitAction.
                when(new FoundAllCondition(this), () -> {
                    getAudioAction("find.complete");
                    runLater(() -> nextAction());
                });

                // On TV, focus cycles to the closest of 11 placeholders: att1 to att4 for the
                // pieces and tool1 to tool7 for the tools. Confirming an att placeholder disables
                // it, and all placeholders are disabled once NailsPlacedCondition holds.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    EntityList<PlaceholderEntity> placeholders = new EntityList<>();
                    for (int i = 0; i < 4; i++) {
                        PlaceholderEntity placeholder = new PlaceholderEntity(board.getBone("att" + (i + 1)).localToWorld(new Vector2()).add(board.getX(), board.getY()));
                        placeholder.setName("att" + (i + 1));
                        placeholders.add(placeholder);
                    }
                    for (int i = 0; i < 7; i++) {
                        PlaceholderEntity placeholder = new PlaceholderEntity(board.getBone("tool" + (i + 1)).localToWorld(new Vector2()).add(board.getX(), board.getY()));
                        placeholder.setName("tool" + (i + 1));
                        placeholders.add(placeholder);
                    }
                    BaseTVIM tvim = new TvEntityManager(MathColorNailWorld.this) {
                        @Override
                        public boolean onSelect() {
                            super.onSelect();
                            if (getFocusedEntity().getName().startsWith("att")) {
                                getFocusedEntity().disable();
                            }
                            return true;
                        }
                    };
                    tvim.setEntities(placeholders);
                    tvim.setCycleMode(BaseTVIM.CycleMode.Closest);
                    addManager(TVIMKey.class, tvim);
                    when(new NailsPlacedCondition(this), () -> {
                        placeholders.each((placeholder) -> placeholder.disable());
                    });
                }
                // In debug builds off TV, a hint is shown on every piece.
                if (DebugConfig.enabled && DevConfig.enabled && LaunchConfig.launchType != LaunchType.TV) {
                    for (SpriteEntity piece : pieces) {
                        showHintAt(piece.getAnchorPosition());
                    }
                }
            }

            /**
             * Applies the same test as isAllFound; the TV branch reads it through
             * NailsPlacedCondition.
             */
            public boolean isAllPlaced() {
                return foundCount == NAIL_COUNT;
            }
        }

        // 退场
        private class FindExitAction extends GameStage {

            @Override
            public void perform() {
                // Queues out1 after out2 and advances the world's action chain from the animation
                // listener.
                board.setAnimation("out2");
                board.queueAnimation("out1");
                board.addAnimationListener(animation -> {
                    MathColorNailWorld.this.nextAction();
                });
                board.play();
                SoundEffects.EXIT.play(game);
            }
        }
    }

}
