/*
 * Runs one round of a number-ordering drag game with six shadows tagged 1 to 6. Four numbered
 * bubbles start on their own shadows, while the two answers (drawn from 2 to 5) and a seventh
 * distractor wait at extra positions to be dragged. init must run initData before the builders,
 * since they read the shuffled words, the answer indices, the free positions and the scale. Each
 * release is checked against the nearest overlapping shadow, and two correct drops complete the
 * round and start a replay of the numbers 1 to 6.
 */
package com.obmebex.ai.english.game.math.order.put;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.entity.ActorUtil;
import com.obmebex.ai.english.framework.entity.MainActorEntity;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.MusicCallback;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathOrderPutWorld extends BaseMathWorld<MathOrderPutGame, MathOrderPutAsset> {

    private static final int MAX_SLOT = 6; // 阴影数量
    private static final int ACTOR_COUNT = 7; // 气泡总数，包括一个没有阴影的干扰气泡
    /**
     * Seven bubbles minus the four prefilled ones (six shadows, two left empty) leaves exactly
     * three needing a free spot, so this count must match or the removal in createActors runs out.
     */
    private static final int EXTRA_POSITION_COUNT = 3;// 可拖动气泡的随机位置数量

    private SpineAnimationEntity cloudAnimation;
    private SpineAnimationEntity grassAnimation1;
    private SpineAnimationEntity grassAnimation2;
    private SpineAnimationEntity[] shadowEntities;
    /**
     * Indexed by tag minus one: actors[0] has tag 1 and digit image "1", and actors[6] is the
     * distractor with tag 7 and no shadow.
     */
    private Actor[] actors;

    private List<String> wordList; //打乱后的气泡名称
    private List<Actor> shadowSlotActors; //直接放在阴影上的气泡(对应shadowEntities)
    private int firstCorrectIndex; //正确的气泡1的Index
    private int secondCorrectIndex; //正确的气泡2的Index
    private int remainingAnswers;//剩余答案数量
    private List<Actor> extraActors; //可拖动的气泡
    private List<Vector2> extraPositions; // 可拖动气泡随机位置
    /**
     * Set in initData before any Actor exists; it scales the actor, sizes the offsets below
     * anchors and divides the actor's scale to give the bubble's scale in Actor.act.
     */
    private float bubbleScale;

    public MathOrderPutWorld(MathOrderPutAsset data) {
        super(data);
    }

    /**
     * Builds the seven bubbles in tag order, pairing each shuffled word's Spine asset with a
     * bubble showing its digit. Answer tags and tag 7 take a random free extra position, which is
     * also stored as their snap-back origin. Every other tag sits on shadow_position tag - 1 and
     * gets no origin.
     */
    private void createActors() {
        actors = new Actor[ACTOR_COUNT];
        shadowSlotActors = new ArrayList<>();
        extraActors = new ArrayList<>();
        for (int i = 1; i <= actors.length; i++) {
            String word = wordList.get(i - 1);
            AnimationAsset animationAsset = asset.getAnimationAsset("spine_" + word);
            SpineAnimationEntity bubble = new SpineAnimationEntity(new AnimationFrames(asset.getAnimationAsset("bubble"), true));
            bubble.setAttachment("bubble_att", asset.getImage(String.valueOf(i)), true);
            Actor actor = new Actor(animationAsset, bubble);
            actor.setUniformScale(bubbleScale);
            actor.setTag(i);

            Vector2 targetVector = new Vector2();
            if (i == firstCorrectIndex || i == secondCorrectIndex || i > MAX_SLOT) {
                // Removing the chosen position stops two bubbles sharing a spot; after the three
                // extra bubbles the list is empty.
                Vector2 targetPosition = extraPositions.remove(RandomUtil.nextInt(extraPositions.size()));
                targetVector.x = targetPosition.x;
                // Moves the actor below the anchor by twice its scaled height, e.g. a height of
                // 400 at scale 0.25 gives 400 * 0.25 * 2 = 200.
                targetVector.y = targetPosition.y - actor.getHeight() * bubbleScale * 2;
                actor.setOriginPosition(targetVector);
                extraActors.add(actor);
            } else {
                targetVector.x = getLayoutEntity("shadow_position", i - 1).getAnchorPosition().x;
                targetVector.y = getLayoutEntity("shadow_position", i - 1).getAnchorPosition().y - actor.getHeight() * bubbleScale * 2;
                shadowSlotActors.add(actor);
            }
            actor.setPositionVector(targetVector);
            actors[i - 1] = actor;
        }
    }

    /**
     * Shadow at index i gets tag i + 1, so shadowEntities[tag - 1] is the shadow a bubble with
     * that tag belongs on.
     */
    private void createShadows() {
        shadowEntities = new SpineAnimationEntity[MAX_SLOT];
        for (int i = 0; i < shadowEntities.length; i++) {
            Vector2 vector = getLayoutEntity("shadow_position", i).getAnchorPosition();
            SpineAnimationEntity shadow = new SpineAnimationEntity(asset.getAnimationAsset("shadow"));
            shadow.setPositionVector(vector);
            shadow.selectAnimation("effect");
            shadow.setTag(i + 1);//这些位置必须对应正确的泡泡1-6
            shadow.applyPadding(20, 5, 20, 5);
            addEntity(shadow);
            shadowEntities[i] = shadow;
        }
    }

    @Override
    public void onPlayFinished() {
        super.onPlayFinished();
    }

    /**
     * Two passes over bubbles 1 to 6 fill one audio sequence. On its first media event, a
     * first-pass clip puts a randomly colored red frame 80 units below its bubble and records the
     * color. The second pass plays the plain number voice and lays the white frame of that color
     * in the same spot. Each listener clears itself, so a frame is added only once, and the
     * distractor is never included.
     */
    private void playIntroSequence() {
        RandomPicker<String> picker = RandomUtil.createPicker("1", "2", "3", "4");
        List<String> names = new ArrayList<>();
        AudioSequence sequence = new AudioSequence();
        for (int i = 1; i <= ACTOR_COUNT - 1; i++) {
            Actor actor = actors[i - 1];
            MediaHandle mediaHandle = i == ACTOR_COUNT - 1
                    ? new NumberMusicBuilder(i).setMode(NumberMusicBuilder.MODE_TEXT_2).build(gameWords)
                    : new NumberMusicBuilder(i).build(gameWords);
            mediaHandle.setListener(new MediaListener2() {
                @Override
                public void onEvent(MediaAction mediaAction) {
                    String color = picker.next();
                    Vector2 vector = actor.bubble.getPosition().sub(0, 80);
                    Entity word = new SpriteEntity(asset.getImage("frame_red" + color));
                    word.setAlignedPosition(vector);
                    addEntity(word);
                    names.add(color);
                    onEnter("drawbook_correct");
                    mediaHandle.setListener((MediaListener2) null);
                }
            });
            sequence.add(mediaHandle);
        }
        for (int i = 1; i <= ACTOR_COUNT - 1; i++) {
            Actor actor = actors[i - 1];
            MediaHandle mediaHandle = asset.getVoice(String.valueOf(i), "aienglish/voice/word/number");
            int index = i;
            mediaHandle.setListener(new MediaListener2() {
                @Override
                public void onEvent(MediaAction mediaAction) {
                    // names is filled in play order, so entry index - 1 is the color given to this
                    // bubble; all six first-pass events must have fired before the second pass
                    // starts.
                    String color = names.get(index - 1);
                    Vector2 vector = actor.bubble.getPosition().sub(0, 80);
                    Entity word = new SpriteEntity(asset.getImage("frame_white" + color));
                    word.setAlignedPosition(vector);
                    addEntity(word);
                    onEnter("drawbook_correct");
                    mediaHandle.setListener((MediaListener2) null);
                }
            });
            sequence.add(mediaHandle);
        }
        // Once both passes end, the count clip for six in the current category plays, then
        // onPlayFinished runs.
        playSequence(sequence, new Runnable() {
            @Override
            public void run() {
                new CountMusicBuilder(MAX_SLOT, GameContext.gameManager.getString("category")).play(gameWords, new MusicCallback<MediaAction>() {
                    @Override
                    public void onFinish(MediaAction action) {
                        onPlayFinished();
                    }
                });
            }
        });


    }

    /**
     * Two distinct answers from 2 to 5 mean the first and last shadows are always prefilled. The
     * words are copied before shuffling, and at least seven are needed because createActors reads
     * entries 0 to 6.
     */
    private void initData() {
        List<Integer> correctList = CollectionUtil.pickRandom(Arrays.asList(2, 3, 4, 5), 2);
        firstCorrectIndex = correctList.get(0);
        secondCorrectIndex = correctList.get(1);
        remainingAnswers = 2;

        wordList = new ArrayList<>(Arrays.asList(Arrays.copyOf(gameWords.getItems(), gameWords.getItems().length)));
        CollectionUtil.shuffle(wordList);

        extraPositions = new ArrayList<>();
        for (int i = 0; i < EXTRA_POSITION_COUNT; i++) {
            extraPositions.add(getLayoutEntity("extra_position", i).getAnchorPosition());
        }
        bubbleScale = 0.25f;
    }

    private void initAnimations() {
        cloudAnimation = (SpineAnimationEntity) findEntity("cloud");
        cloudAnimation.selectAnimation("transition");
        grassAnimation1 = (SpineAnimationEntity) findEntity("grass_1");
        grassAnimation1.selectAnimation("transition");
        grassAnimation2 = (SpineAnimationEntity) findEntity("grass_2");
        grassAnimation2.selectAnimation("transition");
        grassAnimation2.setZOrder(2);
    }

    /**
     * Every draggable bubble swings by the same randomly signed 10: to +angle in 0.1 s, to -angle
     * in 0.2 s, then back to its starting rotation in 0.1 s, so no tilt is left behind.
     */
    @Override
    protected void triggerIdleHint() {
        float angel = RandomUtil.pick(-10f, 10f);
        for (Actor actor : extraActors) {
            // 气泡摇摆
            Timeline.createSequence().push(Tween.to(actor, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(actor.getRotation() + angel))
                    .push(Tween.to(actor, EntityAccessor.ROTATION, 0.2f).ease(Linear.INOUT).target(actor.getRotation() - angel))
                    .push(Tween.to(actor, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(actor.getRotation()))
                    .start(getTweenManager());
        }
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        // On TV the shadows disabled in init are turned back on only when the timeline ends.
        if (LaunchConfig.launchType == LaunchType.TV) {
            for (SpineAnimationEntity entity : shadowEntities) {
                entity.setEnabled(true);
            }
        }
    }

    /**
     * initData must come before createActors, which reads its fields, and the TV block needs both
     * shadows and extraActors built.
     */
    @Override
    public void init() {
        super.init();
        initData();
        initAnimations();
        createShadows();
        createActors();

        if (LaunchConfig.launchType == LaunchType.TV) {
            RoundTVIM tvim = new RoundTVIM(this);
            for (Actor extraActor : extraActors) {
                // Tags below 6 map to shadowEntities[tag - 1], so tag 3 targets the shadow tagged
                // 3 and the distractor (tag 7) gets no drop target.
                int i = (int) extraActor.getTag();
                if (i < shadowEntities.length) {
                    tvim.addDropTarget(shadowEntities[i - 1], extraActors);
                }
            }
            for (SpineAnimationEntity entity : shadowEntities) {
                entity.setEnabled(false);
            }
            tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            setInputManager(TVIMKey.class, tvim);
        }
    }

    /**
     * The first step starts the background loops and the shadows; when the enter timeline ends it
     * starts the idle timer and activates all bubbles. Delayed steps then slide in the prefilled
     * bubbles at 1 s and the draggable ones after those.
     */
    @Override
    protected void buildEnterSteps() {
        addEnterStep(new Runnable() {
            @Override
            public void run() {
                // Each background entity plays its transition once, and its listener then swaps in
                // looping idles; grass_2 queues three idles in turn.
                cloudAnimation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        cloudAnimation.resetAnimation();
                        cloudAnimation.setAnimation("idle", true);
                        cloudAnimation.play();
                    }
                });
                cloudAnimation.play();

                grassAnimation1.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        grassAnimation1.resetAnimation();
                        grassAnimation1.setAnimation("idle", true);
                        grassAnimation1.play();
                    }
                });
                grassAnimation1.play();

                grassAnimation2.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        grassAnimation2.resetAnimation();
                        grassAnimation2.setAnimation("idle_1", true);
                        grassAnimation2.addAnimation("idle_2", true);
                        grassAnimation2.addAnimation("idle_3", true);
                        grassAnimation2.play();
                    }
                });
                grassAnimation2.play();

                for (int i = 0; i < shadowEntities.length; i++) {
                    shadowEntities[i].setDelay(i * 0.1f);
                    shadowEntities[i].play();
                }

                onEnter("object_slide_in2");
                runAfterEnter(new Runnable() {
                    @Override
                    public void run() {
                        enableIdleTimer(); // 启动闲置提示计时器
                        ActorUtil.activate(Arrays.asList(actors));
                    }
                });
            }
        });

        addDelayedEnterStep(new Runnable() {
            @Override
            public void run() {
                // Prefilled bubbles are staggered 0.1 s apart in list order, and each plays its
                // bubble effect when its slide ends; they are not enabled here.
                for (int i = 0; i < shadowSlotActors.size(); i++) {
                    Actor actor = shadowSlotActors.get(i);
                    Tween.set(actor, EntityAccessor.VISIBILITY).target(0).delay(i * 0.1f).start(getTweenManager());
                    Tween.from(actor, EntityAccessor.Y, 0.5f).target(actor.getY() - getSlideDistance()).delay(i * 0.1f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            actor.playBubble();
                        }
                    }).start(getTweenManager());
                }
            }
        }, 1.0f);

        addDelayedEnterStep(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < extraActors.size(); i++) {
                    Actor actor = extraActors.get(i);
                    actor.setZOrder(0);
                    Tween.set(actor, EntityAccessor.VISIBILITY).target(0).delay(i * 0.1f).start(getTweenManager());
                    Tween.from(actor, EntityAccessor.Y, 0.5f).target(actor.getY() - getSlideDistance()).delay(i * 0.1f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // An extra bubble becomes draggable only when its slide ends, so it
                            // cannot be grabbed mid-slide.
                            actor.startIdle();
                            actor.playBubble();
                            actor.setEnabled(true);
                        }
                    }).start(getTweenManager());
                }
            }
        }, 1 + 0.1f * shadowSlotActors.size());

        runDelayed(createSoundTask("object_slide_in3"), 1f);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    /**
     * Each draggable bubble tagged with an answer gets a drag hint toward shadowEntities[tag - 1],
     * its own shadow; the distractor is skipped.
     */
    @Override
    public void playHint() {
        repeatHint(new Runnable() {
            @Override
            public void run() {
                for (Actor actor : extraActors) {
                    if ((int) actor.getTag() == firstCorrectIndex || (int) actor.getTag() == secondCorrectIndex) {
                        showDragHint(actor.getPosition(), shadowEntities[((int) actor.getTag()) - 1].getPosition());
                    }
                }
            }
        }, 6f, 2f);
    }

    /**
     * Among the shadows that overlap the actor, returns the one with the closest x, or null if
     * none overlap. For example, shadows at x 300 and 500 with the actor at 420 give distances 120
     * and 80, so the shadow at 500 is chosen. A chosen shadow that is not an answer slot becomes
     * null, so a drop on a prefilled shadow counts as a miss.
     */
    private SpineAnimationEntity findNearestShadow(Actor actor) {
        List<SpineAnimationEntity> collides = new ArrayList<>();
        for (SpineAnimationEntity shadow : shadowEntities) {
            if (shadow.overlaps(actor)) {
                collides.add(shadow);
            }
        }
        if (collides.size() == 0) {
            return null;
        }
        float minDis = 10000;
        SpineAnimationEntity entity = null;
        for (SpineAnimationEntity collide : collides) {
            if (Math.abs(collide.getX() - actor.getX()) < minDis) {
                minDis = Math.abs(collide.getX() - actor.getX());
                entity = collide;
            }
        }
        // 不在正确的位置上，不响应
        if ((int) entity.getTag() != firstCorrectIndex && (int) entity.getTag() != secondCorrectIndex) {
            entity = null;
        }
        return entity;
    }

    /**
     * The actor adds itself to the world, but its bubble is never added, so act keeps the bubble
     * under the actor and draw passes it to the batch first. Actors start disabled and react to
     * press, release and drag.
     */
    private class Actor extends MainActorEntity {
        private SpineAnimationEntity bubble;
        private Vector2 originPosition;

        Actor(AnimationAsset animationAsset, SpineAnimationEntity bubble) {
            super(animationAsset);
            MathOrderPutWorld.this.addEntity(this);
            this.bubble = bubble;
            this.bubble.selectAnimation("effect");

            setVisibility(Entity.INVISIBLE);
            setEnabled(false);
            addListener(new EntityColor(1.2f, bubbleScale, 0.075f, 0.075f));
            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    Actor.this.setZOrder(10);
                    MathOrderPutWorld.this.onEnter("click_2");
                    // Type 210 is the move the answer handlers use; if the manager reports one for
                    // this actor, it is passed to the manager's second call so a running snap-back
                    // does not fight the new drag.
                    if (MathOrderPutWorld.this.getTweenManager().containsTarget(Actor.this, 210)) {
                        MathOrderPutWorld.this.getTweenManager().killTarget(Actor.this, 210);
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    Actor.this.setZOrder(0);
                    SpineAnimationEntity collide = getWorld().findNearestShadow(Actor.this);
                    if (collide == null) {
                        showWrongAnswer(null);
                        return;
                    }

                    // A hit needs equal tags, so bubble 3 dropped on the answer shadow 5 is still
                    // wrong; a matched shadow is disabled.
                    if (collide.getTag() == getTag()) {
                        showCorrectAnswer(collide);
                        collide.setEnabled(false);
                    } else {
                        showWrongAnswer(collide);
                    }
                }
            });
            addListener(new DragListener());
        }

        /**
         * Given a shadow, the bubble hops onto it and returns to originPosition after 0.2 s while
         * the world's wrong-answer sound plays; given null, it only glides back.
         */
        private void showWrongAnswer(final SpineAnimationEntity shadow) {
            MathOrderPutWorld.this.onEnter("wrong_s");
            if (shadow != null) {
                MathOrderPutWorld.this.playMedia(MathOrderPutWorld.this.getWrongAnswerSound());
                // The y offset is height / averageScale * bubbleScale * bubbleScale * 2: a height
                // of 100 at scale 0.25 gives 100 / 0.25 * 0.0625 * 2 = 50.
                Timeline.createSequence().push(Tween.to(this, EntityAccessor.XY, 0.2f)
                        .target(shadow.getX(), shadow.getY() - this.getHeight() / getAverageScale() * bubbleScale * bubbleScale * 2)).push(Tween.to(this, EntityAccessor.XY, 0.2f)
                        .target(originPosition.x, originPosition.y).delay(0.2f)).start(MathOrderPutWorld.this.getTweenManager());
            } else {
                Tween.to(this, EntityAccessor.XY, 0.2f)
                        .target(originPosition.x, originPosition.y).start(MathOrderPutWorld.this.getTweenManager());
            }
        }

        /**
         * Locks the bubble, says its number in MODE_NUMBER and then in the default mode, stops the
         * idle timer and moves the bubble onto the shadow. The second correct drop takes
         * remainingAnswers from 2 to 0, completes the round and starts playIntroSequence 2 s
         * later.
         */
        private void showCorrectAnswer(SpineAnimationEntity shadow) {
            this.setEnabled(false);
            MathOrderPutWorld.this.onEnter("correct");
            AudioSequence sequence = new AudioSequence(
                    new NumberMusicBuilder((int) this.getTag()).setMode(NumberMusicBuilder.MODE_NUMBER).build(gameWords),
                    new NumberMusicBuilder((int) this.getTag()).build(gameWords)
            );

            MathOrderPutWorld.this.playMedia(sequence);
            MathOrderPutWorld.this.disableIdleTimer();
            // 气泡移动到位置
            Tween.to(this, EntityAccessor.XY, 0.2f)
                    .target(shadow.getX(), shadow.getY() - this.getHeight() / getAverageScale() * bubbleScale * bubbleScale * 2)
                    .start(MathOrderPutWorld.this.getTweenManager());
            remainingAnswers--;
            if (remainingAnswers == 0) {
                MathOrderPutWorld.this.completeRound();
                MathOrderPutWorld.this.runDelayed(()->playIntroSequence(),2f);
            }
        }

        public void playBubble() {
            bubble.play();
        }

        public void setOriginPosition(Vector2 originPosition) {
            this.originPosition = originPosition;
        }

        /**
         * The bubble keeps the actor's x, sits half the actor's height minus 200 above its y, and
         * takes the actor's scale divided by bubbleScale, so 0.25 / 0.25 gives 1.0.
         */
        @Override
        public void update(float delta) {
            super.update(delta);
            bubble.update(delta);
            bubble.setX(getX());
            bubble.setY(getY() + getHeight() / 2 - 200);
            bubble.setUniformScale(getAverageScale() / bubbleScale);
        }

        @Override
        public void drawWithOrder(Batch batch, int parentAlpha) {
            bubble.bind(batch);
            super.drawWithOrder(batch, parentAlpha);
        }

        /**
         * Listeners reach the world through this because inside them this refers to the listener.
         */
        public final MathOrderPutWorld getWorld() {
            return MathOrderPutWorld.this;
        }

    }
}
