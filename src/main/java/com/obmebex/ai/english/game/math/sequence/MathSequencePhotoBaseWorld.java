/*
 * Runs a three-item ordering exercise: photos fall in, a shuffled row of draggable figures rises
 * on boards, and the child drags the figures into the order the photos give. init finds and tags
 * the entities and shuffles both rows, and onStart queues five stages that run in order. Each
 * stage calls next() when it is done. Photos and figures share integer tags 1 to ITEM_COUNT. The
 * answer is correct when the figure at each list position has the same tag as the photo at that
 * position. A condition registered in init disables every figure once that holds.
 */
package com.obmebex.ai.english.game.math.sequence;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.dragmatch.DragSortMatchGame;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.DirectionOrder;
import com.obmebex.gdx.entity.drag.DropTarget;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.function.EntityCallback;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Quad;
import engine.framework.base.context.GameContext;

public class MathSequencePhotoBaseWorld<G extends BaseAiEnglishGameGame, A extends BaseAiEnglishGameAsset> extends BaseMathWorld<G, A> {

    /**
     * Shared with MathSequencePhotoBaseAsset, which registers it with the voice manager; the
     * introduce and move voice lines are looked up under this key.
     */
    public static final String INSTRUCTION_KEY = "math.sequence.photo";

    /**
     * Photos, figures and boards are found by name with suffixes 1 through this value.
     */
    private static final int ITEM_COUNT = 3;

    /**
     * Held in shuffled display order; each photo's tag keeps its answer position.
     */
    private EntityList<SpineAnimationEntity> photoEntities;
    /**
     * Tag i pairs a figure with photo i, and list index i pairs it with board i once drop targets
     * are set.
     */
    private EntityList<SpineAnimationEntity> selectEntities;
    private EntityList<SpriteEntity> selectBoardEntities;


    public MathSequencePhotoBaseWorld(A assets) {
        super(assets);
    }

    /**
     * 检查序列是否正确
     */
    private boolean allMatched() {
        // Compares position by position. For example, photo tags [2,3,1] and figure tags [2,3,1]
        // return true, but one differing position returns false.
        for (int i = 0; i < selectEntities.size(); i++) {
            SpineAnimationEntity select = selectEntities.get(i);
            SpineAnimationEntity photo = photoEntities.get(i);
            if (select.getTag() != photo.getTag()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查序列是否有任意匹配
     */
    private boolean anyMatched() {
        // Returns true on the first position whose tags are equal; init reshuffles until this is
        // false.
        for (int i = 0; i < selectEntities.size(); i++) {
            SpineAnimationEntity select = selectEntities.get(i);
            SpineAnimationEntity photo = photoEntities.get(i);
            if (select.getTag() == photo.getTag()) {
                return true;
            }
        }
        return false;
    }


    private void addSteps() {
        // Stages run in this order, and each one hands control to the next through next().
        addStages(
                new SceneTransitionStep(), //场景切换
                new DropPhotosStep(), //图片掉落
                new LiftSelectedStep(), //升起选择板
                new NameSpeechStep(this), //拖动排序
                new PlayHelloStep() //播放hello
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        addSteps();
    }

    /**
     * 创建指令音效（可在子类重写）
     */
    protected MediaAction createIntroduceSound() {
        // The introduce effect plays first and the introduce voice line follows it in one
        // sequence.
        VoiceParams voiceParams = createVoiceData();
        return new AudioSequence(AiEffects.INTRODUCE_SOUND.createMedia(this.game),
                createVoice(INSTRUCTION_KEY, "introduce")
                        .setParams(voiceParams).createMedia(this.getVoiceConfig())
        );
    }

    /**
     * 创建语音参数（可在子类重写）
     */
    protected VoiceParams createVoiceData() {
        String category;
        // A single category is used directly; with several categories, the value comes from
        // e.f.b.v.e_2.f.k("category") instead.
        if (((BaseAiEnglishGameGame) this.game).getWords().length == 1) {
            category = ((BaseAiEnglishGameGame) this.game).getWords()[0];
            return new VoiceParams().setCategory(category);
        }
        return new VoiceParams().setCategory(GameContext.gameManager.getString("category"));
    }


    @Override
    public void init() {
        super.init();

        hideNonSceneEntities();

        // Photos are tagged before the shuffle, so photo_1 keeps tag 1 wherever it ends up.
        photoEntities = findEntities("photo_", 1, ITEM_COUNT);
        photoEntities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
            @Override
            public void call(SpineAnimationEntity entity, int index, int count) {
                // The photo_bg property is parsed as hexadecimal through Long and then cast to
                // int, so an eight-digit value such as FFFFFFFF does not overflow. A missing
                // property makes parseLong throw.
                entity.getSlot("question_bg").getColor().set((int) Long.parseLong(asset.getProperty("photo_bg"), 16));
                // Photo at index i shows texture att_photo_(i+1) in its att attachment.
                entity.replaceAttachment("att", "att", asset.getTextureRegion(
                        "att_photo_" + (index + 1)
                ), true);

                //tag 等于答案的顺序
                entity.setTag(index + 1);

            }
        });

        selectEntities = findEntities("select_", 1, ITEM_COUNT);
        selectEntities.applyAll(Entity::setUniformScale, 0.4f);
        selectEntities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
            @Override
            public void call(SpineAnimationEntity entity, int index, int count) {
                // Gives each figure the same number as the photo it matches.
                entity.setTag(index + 1);
            }
        });
        // Photos are shuffled with no arguments, while the figures use shuffle(17, 80), the same
        // pair later given to the drop target's setOffset.
        photoEntities.shuffle();
        selectEntities.shuffle(Entity.CENTER, Entity.BOTTOM);
        // Reshuffles until no figure starts under its matching photo. For example, photos [2,3,1]
        // with figures [2,1,3] repeat the loop because position 0 matches. The loop ends only when
        // the shuffle produces such an order.
        while (anyMatched()) {
            selectEntities.shuffle(Entity.CENTER, Entity.BOTTOM);
        }


        // Once the order is correct, every figure is disabled so a finished answer cannot be
        // dragged apart.
        this.runWhen(new SequenceCompletionCondition(this), () -> {
            EntityList<SpineAnimationEntity> disable = this.selectEntities.applyEach(Entity::disable);
        });

        // Boards keep their unshuffled order, so after the shuffle board i becomes the drop target
        // of whichever figure now sits at position i.
        selectBoardEntities = findEntities("select_board_", 1, ITEM_COUNT);
        selectEntities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
            @Override
            public void call(SpineAnimationEntity entity, int index, int count) {
                entity.setDropTarget(new DropTarget(selectBoardEntities.get(index))
                        .setDistances(new int[]{210}).setOffset(Entity.CENTER, Entity.BOTTOM)
                        .setTargetOffset(Entity.CENTER, Entity.CENTER));
            }
        });

    }

    /**
     * Entry point used by SequenceCompletionCondition.
     */
    public boolean isSequenceCorrect() {
        return allMatched();
    }

    @Override
    public void autoPlay() throws Exception {
        // Two figures are drawn separately from selectEntities inside a scheduled task and passed
        // to playPair.
        schedule(() -> {
            SpineAnimationEntity entity1 = RandomUtil.pick(selectEntities);
            SpineAnimationEntity entity2 = RandomUtil.pick(selectEntities);
            playPair(entity1, entity2);
        }, 1, 1);
    }


    /**
     * Plays the transition sound and the one-shot effect animation, then switches to looping idle
     * animations and moves to the next stage.
     */
    private class SceneTransitionStep extends GameStage {

        @Override
        public void start() {
            SoundEffects.SCENE_TRANSITION.play(MathSequencePhotoBaseWorld.this.game);
            final SpineAnimationEntity transition = (SpineAnimationEntity) MathSequencePhotoBaseWorld.this.findEntity("scene_transition");
            transition.setVisible(true);
            transition.setAnimationOnce("effect");
            // next() runs only from this completion callback, so the following stage waits until
            // the effect has finished.
            transition.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    // idle1 loops first, and idle2 is queued after it through addAnimation.
                    transition.setAnimation("idle1", true);
                    transition.resetAnimation();
                    transition.play();
                    transition.addAnimation("idle2", true);
                    MathSequencePhotoBaseWorld.this.next();
                }
            });
            transition.play();
        }
    }

    /**
     * Plays the instruction and drops the photos. It advances only after both the last drop and
     * the instruction audio have ended, whichever finishes later.
     */
    private class DropPhotosStep extends GameStage {
        private boolean finished;

        @Override
        public void start() {
            // Reset on every start so that a rerun waits for its own drops again.
            finished = false;
            MediaAction voice = createIntroduceSound();
            MathSequencePhotoBaseWorld.this.play(voice);
            photoEntities.execute(new EntityCallback.Indexed<SpineAnimationEntity>() {
                @Override
                public void call(SpineAnimationEntity entity, int index, int count) {
                    SoundEffects.PHOTO_DROP.play(MathSequencePhotoBaseWorld.this.game);
                    entity.setVisible(true);
                    // Each photo drops in from y = -height to its place over one second. Only the
                    // callback for index count-1 sets finished, so with three photos the third sets it.
                    entity.slideInFrom(-entity.getHeight(), 1.0f).ease(Quad.OUT).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (index == count - 1) {
                                finished = true;
                            }
                        }
                    });
                }
            }, 0.25f);
            // Polled condition: it waits for both the finished flag and the voice to stop, so
            // neither the drop nor the instruction is cut off.
            MathSequencePhotoBaseWorld.this.runWhen(new Condition() {
                @Override
                public boolean value() {
                    return finished && !voice.isPlaying();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    MathSequencePhotoBaseWorld.this.next();
                }
            });
        }
    }

    /**
     * 升起选择板并显示选项
     */
    private class LiftSelectedStep extends GameStage {
        @Override
        public void start() {
            // The move instruction is started without waiting for it; only the board tweens decide
            // when the stage advances.
            MathSequencePhotoBaseWorld.this.createVoice(MathSequencePhotoBaseWorld.INSTRUCTION_KEY, "move").setParams(createVoiceData())
                    .play(MathSequencePhotoBaseWorld.this.getVoiceConfig());
            selectBoardEntities.execute(new EntityCallback.Indexed<SpriteEntity>() {
                @Override
                public void call(SpriteEntity entity, int index, int count) {
                    // The board index picks the figure at the same shuffled position, which is the
                    // figure whose drop target this board is.
                    final SpineAnimationEntity selected = selectEntities.get(index);
                    selected.setVisible(true);
                    selected.playAnimation("idle", true);
                    SoundEffects.BOARD_RISE.play(MathSequencePhotoBaseWorld.this.game);
                    entity.setVisible(true);
                    // The board rises from world height plus the figure's height to its place in 0.5
                    // seconds. The figure is enabled only when its board's tween completes, and the
                    // last board's completion calls next().
                    entity.slideInFrom(
                            MathSequencePhotoBaseWorld.this.getWorldHeight() + selected.getHeight(),
                            0.5f).ease(Back.OUT)
                            .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            selected.enable();
                            if (index == count - 1) {
                                MathSequencePhotoBaseWorld.this.next();
                            }
                        }
                    });
                }
            }, 0.25f);
        }
    }

    /**
     * 拖动排序匹配，匹配成功时播放名称语音
     */
    private class NameSpeechStep extends DragSortMatchGame<SpineAnimationEntity> {
        private NameSpeechStep(JadeWorld world) {
            // Passes the figures and the photo tags, read in photoEntities' current order, to
            // DragSortMatchGame with left-to-right ordering. The photos must already be shuffled
            // when this step is built.
            super(world, selectEntities, photoEntities.map(Entity::getTag), DirectionOrder.LEFT_TO_RIGHT);
        }

        @Override
        public void playSuccess(Entity source, Runnable callback) {
            super.playSuccess(source, callback);
            String speech;
            // Speaks the source's "<name>_name" property when present, for example select_2_name
            // for select_2, and otherwise the first game category.
            if (MathSequencePhotoBaseWorld.this.asset.getProperty(source.getName() + "_name") != null) {
                speech = MathSequencePhotoBaseWorld.this.asset.getProperty(source.getName() + "_name");
            } else {
                speech = MathSequencePhotoBaseWorld.this.game.getWords()[0];
            }
            new WordMusicBuilder(speech).play(MathSequencePhotoBaseWorld.this.game);
        }

        @Override
        public void runOrSkip(Runnable onFinish) {
            // Plays the success sound and then the success voice. onFinish runs right away instead
            // of after the audio, and a null onFinish is skipped.
            AudioSequence flower = new AudioSequence(
                    AiEffects.SUCCESS_SOUND.createMedia(MathSequencePhotoBaseWorld.this.game),
                    AiEffects.SUCCESS_VOICE.createMedia(MathSequencePhotoBaseWorld.this.game));
            MathSequencePhotoBaseWorld.this.play(flower);
            if (onFinish != null) {
                onFinish.run();
            }
        }
    }

    /**
     * 播放hello
     */
    private class PlayHelloStep extends GameStage {
        @Override
        public void start() {
            selectEntities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                @Override
                public void call(final SpineAnimationEntity entity, int index, int count) {
                    // Every figure switches to the looping hello animation.
                    entity.setAnimation("hello", true);
                    entity.play();
                    // next() is scheduled with the delay argument 3 from inside the per-figure
                    // callback, for the last figure only.
                    if (index == count - 1) {
                        MathSequencePhotoBaseWorld.this.schedule(new Runnable() {
                            @Override
                            public void run() {
                                MathSequencePhotoBaseWorld.this.next();
                            }
                        }, 3);
                    }
                }
            });

        }

    }
}
