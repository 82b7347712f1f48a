/*
 * Runs one round of a word-finding game: it builds a board of picture options, some matching the
 * current word and some not, and walks a fixed list of stages from intro through answering to a
 * staged celebration. setup reads the word, builds the heart and star entities, builds and places
 * the options, then hides them, and initialize registers the stages in order. AnswerStep hands
 * each pick to ActorEntity, which plays either the shake and fail sound or the match sequence
 * ending in a star flying to the heart at answerIndex. StageRiseStep creates the shared shaderFade
 * that DanceInStep and CelebrationStep later tween, so it must run before them.
 */
package com.obmebex.ai.english.game.word.select.ispy2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.feedback.FeedbackAudio;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.dragmatch.DragGroupTask;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.shader.ColorFilterShader;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import ext.framework.base.action.sequence.AnimationDelay;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.frame.base.tween.ease.Easing;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词找找2
 */
public class WordSelectIspy2World extends BaseAiEnglishGameWorld<WordSelectIspy2Game, WordSelectIspy2Asset> {

    /**
     * Degrees added to the heading from an option to its heart, so the flying star starts turned
     * by this amount.
     */
    public static float ANGLE_STAR_INITIAL = 90;
    /**
     * Draw order values; the options and the stage share layer 1, and stars, text and board draw
     * above them.
     */
    private static int Z_ORDER_STAGE = 1;
    private static int Z_ORDER_FOREGROUND = 2;
    private static int Z_ORDER_ACTOR = 1;
    public static int Z_ORDER_BOARD = 10;
    public static int Z_ORDER_STAR = 10;
    public static int Z_ORDER_TEXT = 12;

    /**
     * Sizes of the asset name pools, which produce names such as type1_right1 through type1_right3
     * and type1_wrong1 through type1_wrong11.
     */
    private static int RIGHT_TYPE1_COUNT = 3;
    private static int WRONG_TYPE1_COUNT = 11;
    /**
     * Total number of type1 options on the board, right and wrong together, because the wrong
     * type1 count is this minus the right type1 count.
     */
    private static int TOTAL_WRONG_COUNT = 7;
    private static int RIGHT_TYPE2_COUNT = 3;
    private static int WRONG_TYPE2_COUNT = 8;
    /**
     * Right answers per round; it also fixes the number of dancers, since one is created for each
     * right option shown.
     */
    public static int NUM_ANSWER = 4; // 关卡答案个数
    /**
     * Total number of type2 options on the board; the wrong type2 count is this minus the right
     * type2 count.
     */
    private static int WRONG_TYPE2_PICK_COUNT = 4;

    /**
     * Read once in setup from the first entry of GameWords and used for every pronunciation in the
     * round.
     */
    private String currentWord; // 当前关的单词
    /**
     * Number of correct picks so far, which is also the index of the heart and star the next match
     * uses; AnswerStep increments it only after the match effect has been built.
     */
    private int answerIndex; // 当前选到第几项

    /**
     * Created in StageRiseStep and tweened by DanceInStep and CelebrationStep, so it is null until
     * StageRiseStep has started.
     */
    private FloatObject shaderFade; // 参与舞蹈的怪物和舞台的 shader 透明度

    // 技能线
    private EntityList<SpineAnimationEntity> hearts; // 正确答案时，显示这里的炫技
    /**
     * Indexed in parallel with hearts: the star at answerIndex flies to the heart at the same
     * index.
     */
    private EntityList<SpineAnimationEntity> flyingStars; // 答对后，变成星星飞到对应的爱心上
    private EntityList<SpineAnimationEntity> dancers; // 庆祝阶段跳舞的怪物

    // 回答选项（题板上的）
    private EntityList<ActorEntity> actors;

    public WordSelectIspy2World(WordSelectIspy2Asset asset) {
        super(asset);
    }

    /**
     * 根据图片文件名创建答案图片部件
     */
    private void showPauseDialog() {
        // 抽题目
        List<String> allRight1 = new ArrayList<>();
        // Builds every candidate name for both types, picks a random mix, creates one hidden
        // ActorEntity per pick, and places each on a board slot of its own type.
        List<String> allRight2 = new ArrayList<>();
        List<String> allWrong1 = new ArrayList<>();
        List<String> allWrong2 = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            if (i == 1) {
                for (int j = 1; j <= RIGHT_TYPE1_COUNT; j++) {
                    allRight1.add("type" + i + "_right" + j);
                }
                for (int j = 1; j <= WRONG_TYPE1_COUNT; j++) {
                    allWrong1.add("type" + i + "_wrong" + j);
                }
            } else {
                for (int j = 1; j <= RIGHT_TYPE2_COUNT; j++) {
                    allRight2.add("type" + i + "_right" + j);
                }
                for (int j = 1; j <= WRONG_TYPE2_COUNT; j++) {
                    allWrong2.add("type" + i + "_wrong" + j);
                }
            }
        }

        // 两个分类共挑 NUM_ANSWER 个正确答案
        int count1 = RandomUtil.randomInt(1, RIGHT_TYPE1_COUNT, true);
        // Worked example: if count1 is 2, then count2 is 2, count3 is 5 and count4 is 2, giving 7
        // type1 and 4 type2 options. Since count1 lies between 1 and 3, count2 and count4 also
        // stay between 1 and 3 and never exceed their pools.
        int count2 = NUM_ANSWER - count1;
        int count3 = TOTAL_WRONG_COUNT - count1;
        int count4 = WRONG_TYPE2_PICK_COUNT - count2;
        List<Object> toShow = new ArrayList<>();
        toShow.addAll(CollectionUtil.pickRandom(allRight1, count1));
        toShow.addAll(CollectionUtil.pickRandom(allRight2, count2));
        toShow.addAll(CollectionUtil.pickRandom(allWrong1, count3));
        toShow.addAll(CollectionUtil.pickRandom(allWrong2, count4));
        EntityList<ActorEntity> list1 = new EntityList<>();
        EntityList<ActorEntity> list2 = new EntityList<>();
        for (Object o : toShow) {
            // The type is the name before the first underscore, and the state is "right" only when
            // the second segment starts with "right"; the full name also selects the texture
            // region.
            String split1 = o.toString().split("_")[0];
            String right = o.toString().split("_")[1].startsWith("right") ? "right" : "wrong";
            ActorEntity entity = new ActorEntity(asset.getRegion(o.toString()), split1, right, o.toString());
            addEntity(entity);
            if (split1.equals("type1")) {
                list1.add(entity);
            } else {
                list2.add(entity);
            }
        }
        // 随机位置 注意两种类型的图片位置不能混
        CollectionUtil.shuffle(list1);
        CollectionUtil.shuffle(list2);
        List<Vector2> positions1 = new ArrayList<>();
        List<Vector2> positions2 = new ArrayList<>();
        // Board slots are the select_ entities found in sequence, and a select_type_ property on
        // each one sorts it into the type1 or type2 slot list. Slots without that property are
        // skipped.
        findSequence("select_", 'a').each(e -> {
            String key = e.getName();
            String type = asset.getProperty("select_type_" + key.split("_")[1]);
            if (type != null) {
                if (type.equals("type1")) {
                    positions1.add(e.getPosition());
                } else {
                    positions2.add(e.getPosition());
                }
            }
        });

        // The i-th shuffled option takes the i-th slot of its type, so the asset needs at least 7
        // type1 and 4 type2 slots, or get throws.
        list1.eachIndexed((e, i) -> e.setAlignedPosition(positions1.get(i)));
        list2.eachIndexed((e, i) -> e.setAlignedPosition(positions2.get(i)));
        // 综合两种类型的
        actors = new EntityList<>();
        actors.addAll(list1);
        actors.addAll(list2);
        // Options start disabled, hidden and at scale 0; IntroStep grows them to scale 1 and
        // AnswerStep enables them.
        actors.setAll(Entity::setEnabled, false);
        actors.setAll(Entity::setVisible, false);
        actors.setAll(Entity::setUniformScale, 0f);
        actors.setAll(Entity::setZOrder, Z_ORDER_ACTOR);
    }

    /**
     * 设定技能线
     */
    private void setupHeartsAndStars() {
        // 位置：按顺序去找
        hearts = findSequence("heart_", 'a');
        // Hearts are shifted up by getOffsetY() and kept hidden until IntroStep.
        hearts.each(e -> e.setY(e.getY() - getOffsetY()));
        hearts.setAll(SpineAnimationEntity::setSkin, "power1");
        hearts.setAll(Entity::setVisible, false);

        flyingStars = findSequence("flying_star_", 'a');
        // Stars loop their animation at double speed but stay hidden; each one is placed and
        // played only when its match happens.
        flyingStars.callAll(SpineAnimationEntity::setAnimation, "animation", true);
        flyingStars.setAll(SpineAnimationEntity::setSpeed, 2f);
        flyingStars.setAll(SpineAnimationEntity::setZOrder, Z_ORDER_STAR);
        flyingStars.setAll(Entity::setVisible, false);
    }

    /**
     * 一个候选答案的部件
     */
    class ActorEntity extends SpriteEntity {

        private String type; // type1, type2
        private String state; // right, wrong

        /**
         * type is "type1" or "type2" and state is "right" or "wrong", both parsed from name in the
         * option-building method.
         */
        ActorEntity(TextureRegion region, String type, String right, String name) {
            super(region);
            this.type = type;
            this.state = right;
            this.name = name;
        }

        /**
         * 选错动画：左右晃动
         */
        private void playWrongAnimation() {
            // Says the current word again, reports the wrong pick to the controller, and plays the
            // fail sound before the shake.
            playSoundList(new String[]{currentWord});
            getController().notifyWrong();
            playSoundOnce("sfx_fail");
            // Shakes around the starting value with offsets -5, +3.75, -2.5 and +1.25 before
            // returning to the start. The loop body runs once, with a equal to 1, and the steps
            // take 0.5 seconds in total.
            float originRotation = getRotation();
            Timeline timeline = Timeline.createSequence();
            timeline.push(Tween.to(ActorEntity.this, EntityAccessor.ROTATION, 0.0625f).target(originRotation - 5).ease(Easing.START));
            timeline.push(Tween.to(ActorEntity.this, EntityAccessor.ROTATION, 0.125f).target(originRotation + 5 - 1.25f).ease(Easing.SWING));
            for (int a = 1; a <= 1; a++) {
                timeline.push(Tween.to(ActorEntity.this, EntityAccessor.ROTATION, 0.125f).target(originRotation - (5 - a * 1.25f * 2)).ease(Easing.SWING));
                timeline.push(Tween.to(ActorEntity.this, EntityAccessor.ROTATION, 0.125f).target(originRotation + 5 - (a * 2 + 1) * 1.25f).ease(Easing.SWING));
            }
            timeline.push(Tween.to(ActorEntity.this, EntityAccessor.ROTATION, 0.0625f).target(originRotation).ease(Easing.END));
            timeline.start(ActorEntity.this.getScene());
            // Alongside the shake, a 0.5-second color tween runs on the effect manager.
            tweenColorAt(getEffectManager(), 0.5f).ease(aurelienribon.tweenengine.equations.Quad.IN);
        }

        /**
         * 创建飞星星动画时间线
         */
        private Timeline createStarFlyTimeline() {
            // Reads answerIndex when called; showMatchEffect calls it while building its sequence,
            // before AnswerStep increments the index.
            SpineAnimationEntity star = flyingStars.get(answerIndex);
            SpineAnimationEntity heart = hearts.get(answerIndex);
            // 计算飞出的角度
            float targetAngle = (heart.getAnchorPosition().cpy().sub(getAnchorPosition()).angle()) + ANGLE_STAR_INITIAL;
            star.setPosition(getCenterX(), getCenterY());
            star.play();
            // The timeline starts at the option's center, animates the star toward the heart's
            // center, then plays the energy sound and shrinks the star to 0 over 0.15 seconds.
            return Timeline.createParallel()
                    .push(Tween.set(star, EntityAccessor.VISIBILITY).target(0f))
                    .push(Tween.set(star, EntityAccessor.ALPHA).target(1f))
                    .push(Tween.set(star, EntityAccessor.ROTATION).target(targetAngle))
                    .push(Tween.to(star, EntityAccessor.X, 0.5f).target(heart.getCenterX()).ease(aurelienribon.tweenengine.equations.Linear.INOUT))
                    .push(Tween.to(star, EntityAccessor.Y, 0.5f).target(heart.getCenterY()).ease(aurelienribon.tweenengine.equations.Cubic.OUT))
                    .push(Tween.to(star, EntityAccessor.ALPHA, 0.25f).target(0.75f).delay(0.25f))
                    .setCallback((type, source) -> {
                        playSound("sfx_heart_energy");
                        star.tweenRotationNow(0f, 0.15f);
                    });
        }

        /**
         * 选对后的语音和动画效果
         */
        private void onCorrectAnswer() {
            // The delayed block below reads answerIndex when it fires, by which time AnswerStep
            // has already incremented it.
            playVoiceList(new String[]{currentWord});
            disableIdleTimer();
            playSound("sfx_match");
            // 1. 语音
            WordSelectIspy2World.this.runDelayed(() -> {
                MediaHandle successPronounce = new WordMusicBuilder(currentWord).setRandom(true).build(GameWords);
                // With NUM_ANSWER of 4: the first and second picks see 1 and 2 and get feedback
                // audio, the third sees 3 and queues v_1_last, and the fourth sees 4 and plays
                // only the pronunciation.
                if (answerIndex < NUM_ANSWER - 1) {
                    playMedia(new MediaAction[]{new AudioSequence(successPronounce, FeedbackAudio.create(GameWords))});
                } else if (answerIndex == NUM_ANSWER - 1) {
                    playMedia(new MediaAction[]{successPronounce}).onComplete(() -> playVoice("v_1_last"));
                } else {
                    playMedia(new MediaAction[]{successPronounce});
                }
            }, 0.5f);
            // 2. 盖戳和爱心的高光边框
            showMatchEffect();
        }

        /**
         * Adds a border, a heart and a stamp over the option, fades them in, shrinks them with the
         * option, then marks the word and sends the star to the skill-line heart.
         */
        private void showMatchEffect() {
            TextureRegion borderData = asset.getRegion(type + "_border");
            // Offset entities named after the type give each type's border and heart position
            // relative to the option center.
            Vector2 borderOffset = WordSelectIspy2World.this.findEntity(type + "_border_offset").getPosition();
            SpriteEntity border = new SpriteEntity(borderData);
            border.placeAt(getCenterX() + borderOffset.x, getCenterY() + borderOffset.y);
            border.setAlpha(0);
            border.setZOrder(getZOrder());
            WordSelectIspy2World.this.addEntity(border);

            TextureRegion heartData = asset.getRegion(type + "_heart");
            Vector2 heartOffset = WordSelectIspy2World.this.findEntity(type + "_heart_offset").getPosition();
            SpriteEntity heart = new SpriteEntity(heartData);
            heart.placeAt(getCenterX() + heartOffset.x, getCenterY() + heartOffset.y);
            heart.setUniformScale(1.2f);
            heart.setAlpha(0);
            heart.setZOrder(getZOrder());
            WordSelectIspy2World.this.addEntity(heart);

            // The stamp region is named after the option itself, for example type2_right1_marking,
            // so every right option needs one.
            TextureRegion markingData = asset.getRegion(getName() + "_marking");
            Entity marking = new SpriteEntity(markingData);
            marking.placeAt(getCenterX(), getCenterY());
            marking.setAlpha(0);
            marking.setZOrder(getZOrder());
            WordSelectIspy2World.this.addEntity(marking);

            // Groups the option with its decorations so they scale and hide together.
            EntityGroup textNodes = new EntityGroup(this, border, heart, marking);
            // 显示小板子
            new AnimationSequence()
                    .then(Tween.to(border, EntityAccessor.ALPHA, 0.3f).target(1))
                    .with(Tween.to(marking, EntityAccessor.ALPHA, 0.25f).target(1))
                    .with(Tween.to(heart, EntityAccessor.ALPHA, 0.25f).target(1))
                    .with(Tween.to(heart, EntityAccessor.SCALE, 0.25f).target(1).ease(aurelienribon.tweenengine.equations.Back.INOUT))
                    .then(Tween.from(heart, EntityAccessor.CENTER_XY, 0.2f).target(heart.getCenterX() + 5, heart.getCenterY() - 7))
                    .with(Audio.sound("sfx_click_match_" + (answerIndex + 1)))
                    .delay(0.5f)
                    // 以选项中心为原点缩小边框、爱心和盖戳
                    .thenRun(() -> {
                        // Origins are set relative to each entity's own corner so that the shrink
                        // pulls toward the option's center.
                        border.setOrigin(getCenterX() - border.getX(), getCenterY() - border.getY());
                        heart.setOrigin(getCenterX() - heart.getX(), getCenterY() - heart.getY());
                    })
                    .then(Tween.to(textNodes, EntityAccessor.SCALE, 0.25f).target(0.25f).setCallback((type, source) -> textNodes.setVisible(false)))
                    .thenRun(() -> {
                        // The word is reported as matched once the option has shrunk and been
                        // hidden, and before the star flies.
                        onWordMatched(currentWord);
                    })
                    .then(createStarFlyTimeline())
                    .with(Audio.sound("sfx_put"))
                    .then(AnimationActions.play(hearts.get(answerIndex), "power2"))
                    .start(WordSelectIspy2World.this.getActionManager());
        }
    }


    /**
     * 开场：爱心和选项依次出现
     */
    class IntroStep extends GameStage {

        private IntroStep() {}

        @Override
        public void execute() {
            // Hearts show in turn, but only the first gets the listener that switches it to a
            // looping idle animation when its current animation ends.
            hearts.execute((heart, i) -> {
                heart.setVisible(true);
                Tween.from(heart, EntityAccessor.SCALE, 0.3f).target(0)
                        .setCallback(((type, source) -> {
                            if (i == 0) {
                                // 显示到了，播技能安静待机动画
                                heart.setAnimationListener(entry -> {
                                    heart.setAnimation("idle", true);
                                    heart.play();
                                });
                                heart.play();
                            }
                        }))
                        .start(getTweenManager());

            }, 0.2f);
            // Each option appears after its own random delay of up to 0.5 seconds and grows to
            // full size over 0.5 seconds.
            actors.eachWithIndices(((entity, row, col) -> {
                float delay = RandomUtil.randomFloat(0.5f);
                runLater(() -> {
                    entity.setVisible(true);
                    entity.tweenRotationNow(1f, 0.5f);
                }, delay);
            }));

            playSound("sfx_slide_in");
            // The hint is enabled only after both intro voices have finished.
            playVoicesInOrder(new String[]{"v_1_zh", "v_1_en"}).onComplete(() -> {
                enableHint();
            });
            // 必须等到所有部件都打开才能走
            waitUntil(this::allActorsSettled);
        }

        /**
         * This is the gate for leaving the intro: every option must have reached scale 1.
         */
        public boolean allActorsSettled() {
            return actors.allMatch(e -> e.getScaleX() >= 1f);
        }
    }

    /**
     * 选择阶段，答对 NUM_ANSWER 个之后结束选择
     */
    class AnswerStep extends DragGroupTask<ActorEntity> {

        /**
         * Options whose state is "right" are passed as the correct choices for the task.
         */
        private AnswerStep() {
            super(WordSelectIspy2World.this, actors, entity -> entity.state.equals("right"));
        }

        @Override
        public void playTouchSound(ActorEntity clickedEntity) {
            playSound("sfx_touch_down");
        }

        /**
         * A wrong pick starts the shake, and done runs at once instead of waiting for the shake to
         * finish.
         */
        @Override
        public void playWrongEffect(ActorEntity item, Runnable done) {
            item.playWrongAnimation();
            done.run();
        }

        /**
         * The match effect must be built before the increment, because it reads answerIndex to
         * choose the star, the heart and the click sound.
         */
        @Override
        public void playCorrectEffect(ActorEntity item, Runnable runnable) {
            item.onCorrectAnswer();
            answerIndex++;
            // Once NUM_ANSWER right picks are made, the round closes and every option is disabled,
            // so later clicks are ignored.
            if (answerIndex >= NUM_ANSWER) {
                onAllAnswered();
                actors.invoke(Entity::disable);
            }
            runnable.run();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Options become clickable only when answering starts, since the option-building
            // method disabled them.
            actors.invoke(Entity::enable);
        }

        @Override
        public void onHint() {
            playVoice("v_1_hint").onComplete(() -> resetIdleTimer());
            // 提示，找找第一个
            for (ActorEntity e : actors) {
                // Points at the first right option in list order, which is a type1 option whenever
                // any type1 right option exists.
                if (e.state.equals("right")) {
                    hintEntity.moveTo(e.getAnchorPosition());
                    break;
                }
            }
        }
    }

    /**
     * 收尾：反向出场
     */
    private class FinishStep extends GameStage {

        @Override
        public void execute() {
            // After the finish voice, the options scale away after random delays while the hearts
            // move together as one set.
            playVoiceThen("v_finish", new MediaAction[0]).onComplete(() -> {
                // 1. 反向延迟出场
                playSound("sfx_slide_out");
                for (ActorEntity a : actors) {
                    float delay = RandomUtil.randomFloat(0.5f);
                    Tween.to(a, EntityAccessor.SCALE, 0.3f).target(0).delay(delay).start(getTweenManager());
                }
                // 2. 爱心同步出场
                EntitySet hearts = new EntitySet(WordSelectIspy2World.this.hearts);
                // The set tweens to minus its own height, and nextStep runs one second after that
                // tween ends.
                Tween.to(hearts, EntityAccessor.Y, 0.5f)
                        .target(-hearts.getHeight())
                        .setCallback((type, source) -> runLater(() -> {
                            nextStep();
                        }, 1))
                        .start(getTweenManager());
            });
        }
    }

    /**
     * 舞台和怪物升起
     */
    class StageRiseStep extends GameStage {

        private StageRiseStep() {}

        @Override
        public void execute() {
            // Dims the scene and builds a single grayscale decorator, shared by the stage and the
            // dancers, whose fade value the later stages animate.
            setSceneDim(0.1f);

            ColorFilterShader filterShader = asset.createShader(ColorFilterShader.class, com.badlogic.gdx.graphics.Color.BLACK, 1f);
            GrayscaleDecorator grayscaleDecorator = new GrayscaleDecorator(filterShader);
            shaderFade = filterShader.getColorFilter();

            // 按照正确选项决定怪兽
            dancers = new EntityList<>();
            // One dancer per right option, in board order. The option's name_dancer property names
            // its spine, and the i-th dancer stands at dancer_pos_(i+1).
            List<ActorEntity> rightActors = actors.filter(entity -> entity.state.equals("right"));
            for (int i = 0; i < rightActors.size(); i++) {
                String spineName = asset.getProperty(rightActors.get(i).getName() + "_dancer");
                SpineAnimationEntity d = new SpineAnimationEntity(asset.getSpine(spineName));
                // Scaled first, as a skeleton scales about its root: its middle stands on the point
                d.setUniformScale(0.3f);
                d.setPositionVector(findEntity("dancer_pos_" + (i + 1)).getPosition());
                d.setZOrder(Z_ORDER_FOREGROUND);
                addEntity(d);
                dancers.add(d);
                d.setSkin("clothes_wear");
                d.playMain("idle").loop();
                d.addDrawable(grayscaleDecorator);
            }
            // 弹性升起
            SpriteEntity stage = ((SpriteEntity) findEntity("stage"));
            stage.setVisible(true);
            stage.setZOrder(Z_ORDER_STAGE);
            stage.addDrawable(grayscaleDecorator);
            playSound("sfx_stage_rise");
            // The stage and dancers rise together as one group on the effect manager.
            EntityGroup guai_stage = new EntityGroup(findEntity("stage"));
            guai_stage.addEntities(dancers)
                    .moveIn(getEffectManager(), 1).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
            playMedia(asset.getMedia("sfx_dance_1"))
                    .onComplete(() -> runAction(new AnimationDelay(0.5f)));
        }
    }

    /**
     * 灯光登场
     */
    private class DanceInStep extends GameStage {

        @Override
        public void execute() {
            // The light entity found here is the same stage_light that CelebrationStep later
            // animates.
            SpineAnimationEntity stage = ((SpineAnimationEntity) findEntity("stage_light"));
            stage.setVisible(true);
            stage.setZOrder(Z_ORDER_STAGE);
            stage.playMain("in");
            // Tweens the grayscale fade to 0 over one second, and the stage advances once the
            // dance sound completes.
            Tween.to(shaderFade, 2001, 1f).target(0f).start(getStageTweenManager());
            playMedia(asset.getMedia("sfx_dance_1"))
                    .onComplete(() -> nextStep());
        }
    }

    /**
     * 庆祝阶段：灯光和怪物跳舞，彩带特效，配合音效
     */
    private class CelebrationStep extends GameStage {

        @Override
        public void execute() {
            // Brings the grayscale fade back to 1 while the lights, the dancers and the layered
            // dance tracks play.
            Tween.to(shaderFade, 2001, 1f).target(1f).setCallbackTriggers(5).start(getStageTweenManager());
            // Ribbons show after the cheers. The stage then moves on 2.7 seconds after the ribbon
            // effect starts.
            new AnimationSequence()
                    .with(AnimationActions.play((SpineAnimationEntity) findEntity("stage_light"), "dance"))
                    .thenRun(() -> dancers.each(e -> e.playAnimations(new String[]{"dance"}).thenPlay("idle_after_dance")))
                    .with(Audio.track("sfx_dance_2_concurrent"))
                    .then(Audio.track("sfx_dance_2"))
                    .delay(0.3f)
                    .with(Audio.sound("sfx_cheers"))
                    .thenRun(() -> findEntity("scene_ribbon").setVisible(true))
                    .thenRun(() -> findEntity("scene_ribbon").setZOrder(Z_ORDER_FOREGROUND))
                    .with(AnimationActions.play((SpineAnimationEntity) findEntity("scene_ribbon"), "effect"))
                    .delay(2.7f)
                    .onFinish(() -> nextStep())
                    .start(getActionManager());
        }
    }

    /**
     * 打招呼
     */
    private class GreetingStep extends GameStage {

        @Override
        public void execute() {
            // 全部来打招呼
            dancers.each(e -> e.playMain("hello"));
            // The stage advances when the celebration voice completes, not when the greeting
            // animations end.
            playSound("sfx_cheers");
            playVoice("v_celebrate")
                    .onComplete(() -> nextStep());
        }
    }

    @Override
    public void setupStages() {
        super.setupStages();
        playMusic("bgm_2");
        // Stages run in this order, so GreetingStep comes before CelebrationStep.
        setSteps(new IntroStep(), new AnswerStep(), new FinishStep(),
                new StageRiseStep(), new DanceInStep(), new GreetingStep(), new CelebrationStep());
    }

    @Override
    public void setup() {
        super.setup();
        // Resets the word and answerIndex before any entity is built. Hearts and stars must exist
        // before the options, and the options before hideNonSceneEntities.
        currentWord = game.getWords()[0];
        answerIndex = 0;
        setupHeartsAndStars();
        showPauseDialog();
        hideNonSceneEntities();
        // On TV launches, focus moves between the closest entities, and selecting one clears the
        // selected entity's running actions.
        if (LaunchConfig.launchType == LaunchType.TV) {
            BaseTVIM tvim = new TvEntityManager(this) {
                @Override
                public void onSelect(Entity entity) {
                    super.onSelect(entity);
                    getHost().clearActions();
                }
            };
            tvim.setCycleMode(BaseTVIM.CycleMode.Closest);
            registerManager(TVIMKey.class, tvim);
        }
    }

    @Override
    public void startHintLoop() {
        // Repeatedly hints across a copy of the options list, so the hint does not hold a
        // reference to actors itself.
        schedule(() -> showEntityHint(new ArrayList(actors), 0.3f, null), 6f, 2f);
    }

    // ------------------------------------------------------------------ the round's helpers

    /**
     * The entities of the table named prefix plus a letter from first on ("heart_a", "heart_b"...).
     */
    private <T extends Entity> EntityList<T> findSequence(String prefix, char first) {
        return findLetteredEntities(prefix, first);
    }

    /**
     * Plays the clips of the asset keys one after the other (a word said again).
     */
    private AudioAction playSoundList(String[] keys) {
        return playMedia(mediaOf(keys, false));
    }

    /**
     * Plays the voices of the keys one after the other.
     */
    private AudioAction playVoiceList(String[] keys) {
        return playMedia(mediaOf(keys, true));
    }

    /**
     * Plays the voices of the keys in order; the action completes after the last.
     */
    private AudioAction playVoicesInOrder(String[] keys) {
        return playVoiceList(keys);
    }

    private MediaAction[] mediaOf(String[] keys, boolean voices) {
        MediaAction[] media = new MediaAction[keys.length];
        for (int i = 0; i < keys.length; i++) {
            media[i] = voices ? asset.getVoice(keys[i]) : asset.getMedia(keys[i]);
        }
        return media;
    }

    /**
     * Plays a sound of the asset once, over whatever plays.
     */
    private void playSoundOnce(String key) {
        playSound(key);
    }

    /**
     * Plays the voice of the voice table row, with the clips given in its parts.
     */
    private AudioAction playVoiceThen(String key, MediaAction[] arguments) {
        return playMedia(key, arguments);
    }

    /**
     * The manager the effects (the shake's flash, the stage's rise) run on: the world's.
     */
    private TweenManager getEffectManager() {
        return getTweenManager();
    }

    /**
     * The manager the stage's shader fade runs on: the world's.
     */
    private TweenManager getStageTweenManager() {
        return getTweenManager();
    }

    /**
     * Dims the scene behind the stage to the alpha.
     */
    private void setSceneDim(float alpha) {
        setDimAlpha(alpha);
    }

    /**
     * The word was found once more: it counts for the learner.
     */
    private void onWordMatched(String word) {
        markMatch(word);
    }

    /**
     * Every right option is found: the idle hints stop.
     */
    private void onAllAnswered() {
        disableIdleTimer();
    }

    /**
     * Blinks the options that can still be picked (the repeated hint while the learner waits).
     */
    private void showEntityHint(List<? extends Entity> entities, float duration, Runnable onDone) {
        if (answerIndex >= NUM_ANSWER) {
            return;
        }
        List<Entity> open = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.isVisible() && entity.isEnabled()) {
                open.add(entity);
            }
        }
        if (!open.isEmpty()) {
            blink(open.toArray(new Entity[0]), duration, onDone);
        }
    }

    /**
     * What the round reports the learner's answers to: a wrong pick counts against the learner's
     * score (markWrong).
     */
    class AnswerController {
        void notifyWrong() {
            markWrong(currentWord);
        }
    }

    private final AnswerController controller = new AnswerController();

    private AnswerController getController() {
        return controller;
    }

    /**
     * The hand shows the stage's hint once the learner waits (the answer step points at a right
     * option).
     */
    @Override
    protected void triggerIdleHint() {
        GameStage stage = getCurrentStage();
        if (stage instanceof AnswerStep) {
            ((AnswerStep) stage).onHint();
        }
    }
}
