/*
 * Runs a counting round: items ride in on a picture animation, the player can tap items to drop
 * numbered bubbles on them, and must pick the one of three number stars that carries count. After
 * that comes a taught recount and, unless turned off, a sticker trace. init loads the word and
 * count, then wires the transitions, the item set, the trick entity and the stars, in an order
 * where later setups read fields set by earlier ones. The step classes share the world's items,
 * stars and bubbles lists and the nextBubbleIndex counter. The inner Star class compares its
 * number with count to judge each answer.
 */
package com.obmebex.ai.english.game.math.select.star;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.task.trace.BlackboardTrace;
import com.obmebex.ai.english.task.trace.StickerTrace;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.media.MediaFinishedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.format.IndexFormatter;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.tap.TapListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MathSelectStarWorld extends BaseMathWorld<MathSelectStarGame, MathSelectStarAsset> {

    /**
     * Number of stars offered; setupStars asks for this many choices, and the picked choices must
     * include count.
     */
    private static final int STAR_COUNT = 3;

    /**
     * Groups the items, background images and picture so they move together after the picture
     * slot. It stays null until setupItems runs.
     */
    private EntitySet itemSet;
    private Star[] stars;
    private List<Entity> items;
    private List<SpineAnimationEntity> bubbles;
    private SpineAnimationEntity transitionEntity;
    private SpineAnimationEntity picTransitionEntity;
    private SpineAnimationEntity trickEntity;
    private String word;
    private int count;
    /**
     * The 1-based number that the next tap in ResultStep drops as a bubble; it goes up by one per
     * tapped item.
     */
    private int nextBubbleIndex;
    private boolean traceEnabled;

    public MathSelectStarWorld(MathSelectStarAsset asset) {
        super(asset);
    }


    @Override
    protected void triggerIdleHint() {
        // One random angle is shared by all stars so they swing together. With angle 6 from
        // rotation 0, a star goes to 6, then -6, then back to 0, over 0.4 s in total.
        float angle = RandomUtil.pick(-10F, 10F);
        for (Entity star : stars) {
            Timeline.createSequence()
                    .push(Tween.to(star, EntityAccessor.ROTATION, 0.1F)
                            .ease(Linear.INOUT).target(star.getRotation() + angle))
                    .push(Tween.to(star, EntityAccessor.ROTATION, 0.2F)
                            .ease(Linear.INOUT).target(star.getRotation() - angle))
                    .push(Tween.to(star, EntityAccessor.ROTATION, 0.1F)
                            .ease(Linear.INOUT).target(star.getRotation()))
                    .start(getTweenManager());
        }
    }

    /**
     * TraceCondition polls this, so onReady can react once the sticker trace step is current.
     */
    public boolean isTraceMode() {
        return getCurrentStep() instanceof StickerTrace;
    }

    @Override
    public void createSteps() {
        super.createSteps();

        // Steps run intro, result, teach, then trace. When traceEnabled is false, a null takes the
        // trace step's place. traceEnabled is only set in loadConfig.
        addSteps(
                new IntroStep(),
                new ResultStep(),
                new TeachStep(),
                traceEnabled ? new StickerTrace(this, count, word) : null
        );
    }

    @Override
    public void onReady() {

        // Star positions are gathered once here, so the idle hint can point at a random star
        // without looking entities up each time.
        List<Vector2> starPositions = new ArrayList<>();
        for (int i = 0; i < stars.length; i++) {
            starPositions.add(findEntity("star_position_" + IndexFormatter.format(i)).getAnchorPosition());
        }
        addIdleListener(() -> {
            // The hint only appears while ResultStep is current, which is the step where the stars
            // can be picked.
            if (getCurrentStep() instanceof ResultStep) {
                showHintAt((Vector2) RandomUtil.pick(starPositions));
            }
        }, 2F, 1F);

        // When the trace step becomes current, the trace is submitted after a 3 second delay. The
        // cast requires the current step to be a BlackboardTrace at that moment.
        addStepCompleteListener(new TraceCondition(this), () -> {
            addDelay(() -> {
                ((BlackboardTrace) getCurrentStep()).submitTrace();
            }, 3.0F);
        });
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // itemSet is assigned in setupItems, so updates that arrive before init finishes skip this
        // call.
        if (itemSet != null) {
            itemSet.update();
        }
    }

    @Override
    public void init() {
        super.init();

        reorderEntities();

        // loadConfig must come first because setupStars reads count. setupTransitions must precede
        // setupItems because the item follower reads picTransitionEntity.
        loadConfig();
        setupTransitions();
        setupItems();
        setupTrick();
        setupStars();
    }

    private void loadConfig() {
        word = game.getWords()[0];
        // count mirrors the asset's itemCount, which the asset sets in getAssetInfos.
        count = asset.itemCount;
        bubbles = new ArrayList<>();
        nextBubbleIndex = 1;
        // Tracing is on when the trace parameter is absent. Boolean.parseBoolean turns any value
        // other than a case-insensitive true into false.
        traceEnabled = game.hasParam("trace") ? Boolean.parseBoolean(game.getParam("trace")) : true;
    }

    private void setupTransitions() {
        transitionEntity = (SpineAnimationEntity) findEntity("transition");
        transitionEntity.setAnimation("transition");
        picTransitionEntity = (SpineAnimationEntity) findEntity("pic_transition");
        picTransitionEntity.setAnimation("transition");
    }

    private void setupItems() {
        // items holds the scene's item entities. ResultStep later keeps the first count of them
        // and hides the rest.
        items = findEntities("item", 1);

        EntityList temp = new EntityList();
        temp.addAll(items);
        temp.addAll(findEntities("bg_image", 1));
        temp.add(findEntity("pic"));

        temp.forEachIndexed(new EntityCallback.Visitor<Entity>() {
            @Override
            public void visit(Entity entity, int index, int depth) {
                // Every member of the group is lifted by 100 z levels at once, so their order
                // relative to each other stays the same.
                entity.setZOrder(entity.getZOrder() + 100);
            }
        });
        itemSet = new EntitySet(temp);
        // 物品跟随图片动画的骨骼移动
        EntityFollower follower = new EntityFollower(picTransitionEntity.getSlot("pic").getBone()) {
            @Override
            public void follow(Entity entity) {
                entity.setPositionX(((com.esotericsoftware.spine.Bone) target).getWorldX() + picTransitionEntity.getX());
                entity.setPositionY(((com.esotericsoftware.spine.Bone) target).getWorldY() + picTransitionEntity.getY());
            }
        };
        itemSet.addFollower(follower);
    }

    private void setupTrick() {
        trickEntity = (SpineAnimationEntity) findEntity("trick");
    }

    private void setupStars() {
        // For example, with count 3 the choices might end up as 7, 3, 5 after shuffling, so the
        // correct star's slot varies between rounds.
        List<Integer> choices = CollectionUtil.range(1, 9, true);
        choices = CollectionUtil.pickRandom(choices, STAR_COUNT, Collections.singletonList(count));
        CollectionUtil.shuffle(choices);

        stars = new Star[STAR_COUNT];
        for (int i = 0; i < stars.length; i++) {
            AnimationFrames frames = new AnimationFrames(asset.getSpine("star"), true);
            int number = choices.get(i);
            TextureRegion numberData = asset.getRegion(String.valueOf(number));
            // Star i sits at the i-th star_position entity, the same anchors onReady collects for
            // hints.
            Vector2 position = getIndexedEntity("star_position", i).getAnchorPosition();
            Star star = new Star(frames, position, number);
            // The number region goes on the star's choice_att slot, which is the number the player
            // reads and the one compared with count on release.
            star.setAttachment("choice_att", numberData, true);
            stars[i] = star;
        }
    }

    private class IntroStep extends GameStage {

        @Override
        public void execute() {

            // The scene transition starts at once. The cue and introduction play first, and only
            // after they finish do the default instruction and the star entrances begin.
            transitionEntity.play();

            AudioSequence audio = new AudioSequence(AiEffects.nextThreeTransitionCue.build(gameWords), getInstruction("introduce"));

            playMedia(audio, new Runnable() {

                @Override
                public void run() {

                    playAudio(getDefaultInstruction(), () -> {
                        // 开始闲置计时器
                        startIdleTimer();

                        // 允许交互
                        if (LaunchConfig.launchType != LaunchType.TV) {
                            // On TV launches the items are left untouchable here.
                            for (Entity item : items) {
                                item.setTouchable(true);
                            }
                        }
                    });

                    for (int i = 0; i < stars.length; i++) {
                        final Star star = stars[i];
                        // Stars enter staggered: star 0 at 1.0 s, star 1 at 1.1 s and star 2 at
                        // 1.2 s, each with a slide-in sound scheduled at the same delay.
                        final float delay = 1.0F + 0.1F * i;
                        star.setStartDelay(delay);
                        star.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onComplete(AnimationEntity entity) {
                                // A star becomes touchable only once its entrance animation
                                // completes, so it cannot be picked while still moving in.
                                star.stopAnimation();
                                star.setTouchable(true);
                            }
                        });
                        star.play();

                        addDelay(new Runnable() {

                            @Override
                            public void run() {
                                onEnter("object_slide_in");
                            }
                        }, delay);
                    }
                }
            });

            addDelay(new Runnable() {

                @Override
                public void run() {
                    // The picture transition starts 2 s into the step, and the followed item group
                    // moves with it.
                    picTransitionEntity.play();
                }
            }, 2);

            // 物品飞入音效
            onEnter("object_slide_in3");

            // 允许跳过
            allowSkip();
        }
    }

    private class TeachStep extends GameStage {

        /**
         * Builds one long audio sequence. First each item is counted, with a red frame and a
         * numbered bubble; then each number is spoken again, with the bubble replayed and a white
         * frame of the same variant. Last come the teaching line, the count, and the word,
         * singular when count is 1 and plural otherwise.
         */
        private void buildQuestion() {
            final List<Vector2> positions = new ArrayList<>();
            // Positions come from item1 to itemN by name, so index i maps to item i unless sortByX
            // reorders the list.
            for (int i = 1; i <= count; i++) {
                positions.add(findEntity("item" + i).getAnchorPosition());
            }

            sortByX(positions);

            final AudioSequence audio = new AudioSequence();
            audio.add(shouldShowSkip());
            // Frame variants are drawn at random from 1 to 4. Each chosen variant is stored in
            // numbers so the second pass can reuse it.
            RandomPicker frameNumberPicker = RandomUtil.createPicker("1", "2", "3", "4");
            final List<String> numbers = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                final int index = i;
                // Only the last number in the first pass uses MODE_TEXT_2; with count 3 the modes
                // are default, default, then TEXT_2.
                MediaHandle drawNumber = (i == count
                        ? new NumberMusicBuilder(i).setMode(NumberMusicBuilder.MODE_TEXT_2)
                        : new NumberMusicBuilder(i)).build(gameWords);
                drawNumber.setListener(new MediaListener2() {

                    @Override
                    public void onEvent(MediaAction action) {
                        // 框框闪烁
                        Vector2 position = positions.get(index - 1);
                        String frameNumber = (String) frameNumberPicker.next();
                        Entity frame = new SpriteEntity(asset.getRegion("frame_red" + frameNumber));
                        frame.setCenterPosition(position);
                        frame.setZOrder(findEntity("item" + index).getZOrder() + 1);
                        addEntity(frame);
                        // 记录正在显示的框框类型
                        numbers.add(frameNumber);

                        // 气泡闪烁
                        AnimationFrames frames = new AnimationFrames(asset.getSpine("math_bubble"), true);
                        TextureRegion bubbleNumber = asset.getRegion("math_bubble_" + index);
                        SpineAnimationEntity bubble = new SpineAnimationEntity(frames);
                        bubble.setSkinAttachment("att_number", "bubble_att", bubbleNumber, true);
                        addEntity(bubble);
                        bubble.setPosition(position);
                        bubble.setZOrder(findEntity("item" + index).getZOrder() + 2);
                        bubble.setAnimation("transition");
                        bubble.play();
                        // 记录显示的气泡
                        bubbles.add(bubble);

                        onEnter("drawbook_correct");

                        // Clearing the listener after its first play keeps the frame and bubble
                        // from being added again if the handle plays once more.
                        drawNumber.setListener((MediaListener2) null);
                    }
                });
                audio.add(drawNumber);
            }

            // 读数字
            for (int i = 1; i <= count; i++) {
                final MediaHandle number = asset.getVoice(String.valueOf(i), "aienglish/voice/word/number");
                final int index = i;
                number.setListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        // 气泡闪烁
                        SpineAnimationEntity bubble = bubbles.get(index - 1);
                        bubble.setAnimation("transition");
                        bubble.play();
                        // 框框闪烁
                        String frameNumber = numbers.get(index - 1);
                        Entity frame = new SpriteEntity(asset.getRegion("frame_white" + frameNumber));
                        frame.setCenterPosition(bubble.getPosition());
                        frame.setZOrder(findEntity("item" + index).getZOrder() + 1);
                        addEntity(frame);
                        // 记录正在显示的框框类型
                        numbers.add(frameNumber);

                        onEnter("drawbook_correct");

                        number.setListener((MediaListener2) null);
                    }
                });
                audio.add(number);
            }

            // 教学指令
            audio.add(asset.getVoice("math.select.star.teach.1", "aienglish/voice/instruction/game"));

            // 数字音效
            audio.add(new NumberMusicBuilder(count).build(gameWords));

            // 词音效
            audio.add(new WordMusicBuilder(count == 1 ? word : Grammar.toPlural(word)).build(gameWords));

            // Skipping is allowed only after the whole taught sequence ends.
            playMedia(audio, new Runnable() {
                @Override
                public void run() {
                    allowSkip();
                }
            });
        }

        private void sortByX(List<Vector2> positions) {
            // Positions are sorted left to right only when the word is egg; for other words they
            // keep item-number order. The comparator returns -1, 0 or 1 by x, and Collections.sort
            // is stable, so items with equal x keep their relative order.
            if (gameWords.getWords()[0].equals("egg")) {
                Collections.sort(positions, new Comparator<Vector2>() {
                    @Override
                    public int compare(Vector2 o1, Vector2 o2) {
                        if (o1.x > o2.x) {
                            return 1;
                        }
                        if (o1.x < o2.x) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
        }

        @Override
        public void execute() {

            // Bubbles dropped during ResultStep are removed and the list emptied, so that entry i
            // of bubbles matches the i-th counted item in buildQuestion.
            for (SpineAnimationEntity bubble : bubbles) {
                removeEntity(bubble);
            }
            bubbles.clear();

            buildQuestion();
        }
    }

    private class ResultStep extends GameStage {

        @Override
        public void execute() {

            ((EntityList) items).forEachIndexed(new EntityCallback.Visitor<Entity>() {
                @Override
                public void visit(final Entity entity, int index, final int depth) {
                    // Only the first count items take part. With count 3, items 0 to 2 get tap
                    // handlers and the rest are hidden.
                    if (index < count) {
                        // Existing touch listeners are dropped first, so each item has exactly one
                        // tap handler.
                        entity.clearComponents();
                        entity.addTouchListener(new TapListener() {
                            @Override
                            public void onTap(Entity e) {
                                // 读数字音效
                                AudioSequence audio = new AudioSequence(
                                        new NumberMusicBuilder(nextBubbleIndex).setMode(NumberMusicBuilder.MODE_TEXT_2).build(gameWords),
                                        new NumberMusicBuilder(nextBubbleIndex).setMode(NumberMusicBuilder.MODE_NUMBER).build(gameWords));
                                // The spoken number and the bubble use nextBubbleIndex, not the
                                // item's own index, so items are numbered 1, 2, 3 in whatever
                                // order they are tapped.
                                playAudio(audio);

                                // 放入一个气泡
                                AnimationFrames frames = new AnimationFrames(asset.getSpine("math_bubble"), true);
                                TextureRegion bubbleNumber = asset.getRegion("math_bubble_" + nextBubbleIndex);
                                SpineAnimationEntity bubble = new SpineAnimationEntity(frames);
                                bubble.setSkinAttachment("att_number", "bubble_att", bubbleNumber, true);
                                addEntity(bubble);
                                bubble.setPosition(entity.getAnchorPosition());
                                bubble.setZOrder(entity.getZOrder() + 1);
                                bubble.setAnimation("transition");
                                bubble.play();
                                bubbles.add(bubble);
                                // Removing the handler after one tap means each item counts once,
                                // so nextBubbleIndex reaches at most count + 1.
                                entity.clearComponents();

                                nextBubbleIndex++;
                            }
                        });

                    } else {
                        entity.setVisible(false);
                    }
                }
            });

            // The idle timer restarts here; onReady's idle listener hints at star positions while
            // this step is current.
            startIdleTimer();

        }
    }

    /**
     * A choice star that carries one number. It starts untouchable, is raised while pressed, and
     * is judged against count when released.
     */
    private class Star extends SpineAnimationEntity {

        private Vector2 position;
        private int number;

        Star(AnimationFrames frames, final Vector2 position, int number) {
            super(frames);

            // The star adds itself to the world during construction, so setupStars makes no
            // separate addEntity call.
            MathSelectStarWorld.this.addEntity(this);

            this.position = position;
            this.number = number;
            setPosition(position);
            setTouchable(false);

            setAnimation("effect");
            addTouchListener(new EntityColor(1.1F, 0.075F));
            addTouchListener(new ClickListener() {

                @Override
                public void onTouchDown(Entity e, float x, float y) {
                    onEnter("click_2");
                    // The star is raised to z order 100 while held and set back to 0 on release.
                    setZOrder(100);

                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    setZOrder(0);
                    // Every release counts as an answer, whether the star was tapped or dragged.
                    if (Star.this.number == count) {
                        Star.this.onCorrectAnswer();
                    } else {
                        Star.this.onWrongAnswer();
                    }
                }
            });
            addTouchListener(new DragListener());

        }

        private void onWrongAnswer() {
            onEnter("wrong_s");
            playMedia(getWrongAnswerSound());
            // A wrong star tweens back to its home coordinates over 0.2 s.
            Tween.to(this, EntityAccessor.XY, 0.2f)
                    .target(position.x, position.y)
                    .start(getTweenManager());
        }

        private void onCorrectAnswer() {
            onEnter("correct");

            // 关闭开始的和闲置的计时器
            stopTimers();
            // Stopping the timers and disabling every item and star ends input, so a second answer
            // cannot start.
            for (Entity item : items) {
                item.disableTouch();
            }

            for (Star star : stars) {
                star.disableTouch();
            }

            showCorrectEffect();

            // 读数字音效
            final AudioSequence audio = new AudioSequence(
                    new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_TEXT_2).build(gameWords),
                    new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_NUMBER).build(gameWords));
            playMedia(audio);
            // 等待读数字音效完
            waitUntil(new MediaFinishedCondition(audio));

            // The trick animation is set here but only played in the tween callback, after the
            // star reaches its target.
            trickEntity.setAnimation("effect1");

            trickEntity.setSlotVisible("star", false);
            trickEntity.setSlotVisible("choice_att", false);
            Vector2 temp = new Vector2();
            // The flight target is bone3's coordinates offset by trickEntity's position, the same
            // sum the item follower uses.
            temp.x = trickEntity.getBone("bone3").getWorldX() + trickEntity.getX();
            temp.y = trickEntity.getBone("bone3").getWorldY() + trickEntity.getY();

            Tween.to(this, EntityAccessor.XY, 0.2f)
                    .target(temp.x, temp.y)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                            trickEntity.setSlotVisible("star", true);
                            trickEntity.setSlotVisible("choice_att", true);
                            // The trick entity's choice_att slot is given the region for count,
                            // the correct number, before the card flip plays.
                            trickEntity.setAttachment("choice_att", asset.getRegion(String.valueOf(count)), true);
                            setVisibility(Entity.INVISIBLE);

                            // 放出翻牌音效
                            onEnter("card_flip");

                            trickEntity.setAnimationListener(new AnimationListener() {

                                @Override
                                public void onComplete(AnimationEntity entity) {
                                    trickEntity.stop();

                                    // 把其他星星移走
                                    for (Star star : stars) {
                                        // Once the trick animation completes, every star except
                                        // the chosen one is passed its own y plus 400 and 0.5 s.
                                        if (star != Star.this) {
                                            star.tweenColorAt(star.getY() + 400, 0.5f);
                                        }
                                    }
                                }
                            });
                            trickEntity.play();
                        }
                    })
                    .start(getTweenManager());


        }
    }
}
