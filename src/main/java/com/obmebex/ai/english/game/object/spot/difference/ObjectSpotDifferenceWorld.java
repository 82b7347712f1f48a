/*
 * Runs a spot-the-difference round over two pictures shown inside a transition spine animation.
 * init builds, for each difference, a hit area in each picture and a power slot, then sorts the
 * differences by distance from picture A's centre. onTouch sends taps to onSpotFound, which
 * disables both areas, flies a star to the next power slot and advances foundCount. Idle hints
 * always point at the nearest unfound difference and are recorded in foundSet, which then sets
 * later hint timing. Stages run in the order addActions gives, and the input stage ends once
 * foundCount reaches differenceCount.
 */
package com.obmebex.ai.english.game.object.spot.difference;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.format.IndexFormatter;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.effect.motion.ShakeEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 物体找不同
 */
public class ObjectSpotDifferenceWorld extends BaseAiEnglishGameWorld<ObjectSpotDifferenceGame, ObjectSpotDifferenceAsset> {

    /**
     * Added to the star's travel angle so its sprite faces the power slot it flies to.
     */
    private static final float ANGLE_OFFSET = 90;
    /**
     * Inset, in pixels, that keeps the hint frame away from the edges of each picture.
     */
    private static final int HINT_PADDING = 10;
    /**
     * Pixels per second of star flight; see the timing in onSpotFound.
     */
    private static final float DISTANCE_SCALE = 1000.0F;

    private SpineAnimationEntity transitionAnimation;
    private String type;
    /**
     * Number of differences, read from the asset; it sizes spotEntities and powerEntities and
     * bounds every index loop.
     */
    private int differenceCount;
    /**
     * Count of differences found so far, and also the index of the power slot that the next star
     * flies to.
     */
    private int foundCount;

    // 能量动画列表
    private EntityList<SpineAnimationEntity> powerEntities;

    // 两个场景中的差异点,第一层为图片,第二层为区域
    private SpriteEntity[][] spotEntities;

    // 只用于小狗
    private EntityList<SpineAnimationEntity> dogAnimations;

    /**
     * Every difference index, sorted in init by distance from picture A's centre; hints walk it
     * front to back.
     */
    private List<Integer> remainingOrder;
    /**
     * Indices the player has found, in the order found.
     */
    private List<Integer> foundIndices;

    /**
     * Indices that an idle hint has pointed at.
     */
    private Set<Integer> foundSet;
    /**
     * Bounds of the two picture attachments, filled lazily on the first hint.
     */
    private List<Rectangle> hintBounds;

    /**
     * One hint frame per picture, kept invisible by zero alpha until a hint blinks it.
     */
    private EntityList<SpriteEntity> hintEntities;

    /**
     * Hit areas smaller than this on either side are widened to it so small differences stay
     * tappable.
     */
    private static final float MIN_SPOT_SIZE = 80.0F;

    /**
     * Seconds before the first idle hint and between the later ones; they grow with the finds
     * made without a hint (see showPauseDialog) and apply from the next startHintTimer.
     */
    private float hintDuration;
    private float hintInterval = REPEAT_HINT_DELAY;

    // Set while the world takes no taps
    private boolean inputLocked;

    // The pause button when the game shows one; taps on it are not answers
    private Entity pauseButton;

    public ObjectSpotDifferenceWorld(ObjectSpotDifferenceAsset asset) {
        super(asset);
    }

    /**
     * Counts found differences that had been hinted and sets hintDuration and hintInterval from
     * that: one gives 5 s, two give 7 s, and none or three or more give 10 s.
     */
    private void showPauseDialog() {
        int foundPlayer = 0;
        for (Integer index : foundSet) {
            if (foundIndices.contains(index)) {
                ++foundPlayer;
            }
        }
        if (foundPlayer == 1) {
            hintDuration = 5.0F;
            hintInterval = 5.0F;
        } else if (foundPlayer == 2) {
            hintDuration = 7.0F;
            hintInterval = 7.0F;
        } else {
            hintDuration = 10.0F;
            hintInterval = 10.0F;
        }
    }

    @Override
    public void onLoad() throws Exception {
        // Stages run in the order given; type is assigned in init, so init must have run first.
        super.onLoad();

        // The dog variant inserts an entrance stage right after the intro.
        if (this.type.equals("dog")) {
            addStages(
                    new IntroAction(),
                    new DogEntranceAction(),
                    new InputController(),
                    new CompleteAction(),
                    new WinSequence()
            );
        } else {
            addStages(
                    new IntroAction(),
                    new InputController(),
                    new CompleteAction(),
                    new WinSequence()
            );
        }

    }

    @Override
    public boolean isHintAvailable() {
        return !idleTimerDisabled;
    }

    public void loadAssets() {
        // Game params must reach the base class before its assets load.
        super.setParams(game.getParams());
        super.loadAssets();
    }

    @Override
    protected void triggerIdleHint() {
        // Cached once; relies on att1 and att2 already holding the pictures set in init.
        if (hintBounds == null) {
            hintBounds = new ArrayList<>();
            for (int i = 0; i < 2; ++i) {
                hintBounds.add(transitionAnimation.getAttachmentBounds("att" + (i + 1)));
            }
        }

        // Takes the first unfound index in remainingOrder, so hints go from picture A's centre
        // outwards; when all are found no hint is shown.
        int startSpotIndex = -1;
        for (int index : remainingOrder) {
            if (!foundIndices.contains(index)) {
                startSpotIndex = index;
                break;
            }
        }

        if (startSpotIndex != -1) {
            showHint(startSpotIndex);

            // Recorded so showPauseDialog can count how many found differences had been hinted.
            foundSet.add(startSpotIndex);
        }
    }

    @Override
    public void init() {
        super.init();

        hideNonSceneEntities();

        foundCount = 0;
        differenceCount = asset.getInt("differences");
        // The first game parameter selects the variant; "dog" enables the dog animations, sounds
        // and intro voice.
        type = game.getParams()[0];

        powerEntities = new EntityList<>();
        // Slots are named from power1 upwards; only the first plays its intro and then loops idle,
        // marking it as the slot to fill next.
        for (int i = 0; i < differenceCount; ++i) {
            SpineAnimationEntity powerEntity = (SpineAnimationEntity) findEntity("power" + (i + 1));
            powerEntity.setZOrder(1);
            powerEntity.setDefaultAnimation("power1");
            powerEntities.add(powerEntity);
            if (i == 0) {
                powerEntity.playAnimations("power1").thenLoop("idle");
            }
        }

        transitionAnimation = (SpineAnimationEntity) findEntity("transition");
        // The two textures replace att1 and att2, whose bounds later drive hint clamping and the
        // sort.
        transitionAnimation.replaceAttachment("att1", asset.getTexture("picture_a"), true);
        transitionAnimation.replaceAttachment("att2", asset.getTexture("picture_b"), true);

        if (type.equals("dog")) {
            dogAnimations = new EntityList<>(new SpineAnimationEntity[]{(SpineAnimationEntity) findEntity("left"),
                    (SpineAnimationEntity) findEntity("right")});
        }

        // Row 0 holds the hit areas over picture A and row 1 those over picture B, each indexed by
        // difference.
        spotEntities = new SpriteEntity[2][differenceCount];

        Vector2 anchorA = findIndexedEntity("position", 0).getPosition();        // 找不同区域位置
        Vector2 anchorB = findIndexedEntity("position", 1).getPosition();        // 找不同区域位置

        // Both pictures share one offset per difference; only the x anchor differs, and y is moved
        // by the scene offset.
        for (int i = 0; i < differenceCount; i++) {
            Vector2 position = findIndexedEntity("spot_position", i).getPosition();    // 每个找不同区域的中心点相对于位置为0的偏移量
            Vector2 size = findIndexedEntity("spot_size", i).getPosition();                        // 每个找不同区域的尺寸
            position.y += getSceneY();

            float width = size.x;
            float height = size.y;
            // Undersized areas grow around their centre: a width of 50 becomes 80 and x moves left
            // by 15.
            if (width < MIN_SPOT_SIZE) {
                position.x -= (MIN_SPOT_SIZE - width) / 2.0F;
                width = MIN_SPOT_SIZE;
            }
            if (height < MIN_SPOT_SIZE) {
                position.y -= (MIN_SPOT_SIZE - height) / 2.0F;
                height = MIN_SPOT_SIZE;
            }

            // 位置+偏移量到中心点,再偏移一半宽高到左下角(渲染坐标)
            spotEntities[0][i] = new SpriteEntity(anchorA.x + position.x - size.x / 2f, position.y - size.y / 2f, width, height, new Sprite());
            spotEntities[0][i].setZOrder(1);
            spotEntities[1][i] = new SpriteEntity(anchorB.x + position.x - size.x / 2f, position.y - size.y / 2f, width, height, new Sprite());
            spotEntities[1][i].setZOrder(1);
        }


        // 找不同底图提示
        hintEntities = new EntityList<>();
        for (int i = 0; i < 2; ++i) {
            SpriteEntity hint = new SpriteEntity(asset.getTexture("hint_frame"));
            hint.setZOrder(1000);
            hint.setAlpha(0F);
            addEntity(hint);
            hintEntities.add(hint);
        }

        // Runs after spotEntities is filled, because the comparator reads their centres.
        foundIndices = new ArrayList<>();
        foundSet = new HashSet<>();
        remainingOrder = new ArrayList<>();
        for (int i = 0; i < differenceCount; ++i) {
            remainingOrder.add(i);
        }
        // The area closest to picture A's centre comes first; the bounds are re-read on every
        // comparison.
        Collections.sort(remainingOrder, (difference1, difference2) -> {
            Rectangle bounds = transitionAnimation.getAttachmentBounds("att1");
            float x = bounds.x + bounds.getWidth() / 2.0F;
            float y = bounds.y + bounds.getHeight() / 2.0F;
            return Float.compare(spotEntities[0][difference1].getCenter().dst(x, y),
                    spotEntities[0][difference2].getCenter().dst(x, y));
        });

        pauseButton = findEntity("pause");

        // Used until showPauseDialog first changes it after a find.
        hintDuration = 3F;        // 提示时间
        inputLocked = false;
    }

    @Override
    public void startMatchRound() {
        // Repeatedly shakes every hit area in both pictures, on a schedule given by the 4 and 2
        // second arguments.
        scheduleRepeating(() -> {
            for (SpriteEntity[] entitys : spotEntities) {
                shakeEntities(entitys, 0.2f, null);
            }
        }, 4f, 2f);
    }

    /**
     * The idle hints run with the current delays.
     */
    private void startHintTimer() {
        enableHintWithDelays(hintDuration, hintInterval);
    }

    /**
     * The finish of the round: the power slots light up together with the reward sound.
     */
    private void showFinishEffect() {
        SoundEffects.REWARD.play(game);
        for (SpineAnimationEntity power : powerEntities) {
            power.playMain("power2");
        }
    }

    /**
     * The round is won: no more hints.
     */
    private void completeGame() {
        disableIdleTimer();
    }

    /**
     * Shakes the entities, one after another the interval apart.
     */
    private void shakeEntities(Entity[] entities, float interval, Runnable onEnd) {
        for (int i = 0; i < entities.length; i++) {
            final Entity entity = entities[i];
            // The hit areas are shaken only while they are on the scene.
            schedule(() -> {
                if (entity.getScene() != null) {
                    entity.addEffect(new ShakeEffect(2, 5f));
                }
            }, i * interval);
        }
        if (onEnd != null) {
            schedule(onEnd, entities.length * interval);
        }
    }

    /**
     * The left and top edges of the scene (the design area) in the world.
     */
    private float getSceneX() {
        return getOffsetX();
    }

    private float getSceneY() {
        return getOffsetY();
    }

    /**
     * How far a wrong mark falls before it goes.
     */
    private float getDropHeight() {
        return getViewHeight() / 4;
    }

    private com.obmebex.gdx.action.audio.AudioAction playAudio(com.obmebex.gdx.media.MediaAction media) {
        return playMedia(media);
    }

    /**
     * Runs the task after the delay and then at each interval, the given number of times.
     */
    private void scheduleTimes(Runnable task, float delay, float interval, int count) {
        schedule(task, delay, interval, count);
    }

    //提示
    private void showHint(int index) {
        // Runs once per picture so both frames mark the same difference together.
        for (int i = 0; i < 2; ++i) {
            SpriteEntity hintEntity = hintEntities.get(i);
            SpriteEntity spotEntity = spotEntities[i][index];

            hintEntity.setAlignedX(spotEntity.getAlignedX());
            hintEntity.setAlignedY(spotEntity.getAlignedY());

            // Clamps the frame inside the picture inset by HINT_PADDING: with bounds x 100, width
            // 500 and a 120 wide frame, x stays between 110 and 470.
            Rectangle bounds = hintBounds.get(i);
            float left = bounds.x + HINT_PADDING;
            float bottom = bounds.y + HINT_PADDING;
            float width = bounds.width - HINT_PADDING * 2;
            float height = bounds.height - HINT_PADDING * 2;
            if (hintEntity.getX() < left) {
                hintEntity.setX(left);
            }
            if (hintEntity.getX() > left + width - hintEntity.getWidth()) {
                hintEntity.setX(left + width - hintEntity.getWidth());
            }
            if (hintEntity.getY() < bottom) {
                hintEntity.setY(bottom);
            }
            if (hintEntity.getY() > bottom + height - hintEntity.getHeight()) {
                hintEntity.setY(bottom + height - hintEntity.getHeight());
            }

            // Blinks the frame twice by tweening it up and down, then restarts the idle timer so
            // the next hint waits a full interval.
            Timeline.createSequence()
                    .push(hintEntity.tweenOrigin(1F, 0.3F))
                    .push(hintEntity.tweenOrigin(0F, 0.3F).delay(0.3F))
                    .push(hintEntity.tweenOrigin(1F, 0.3F))
                    .push(hintEntity.tweenOrigin(0F, 0.3F).delay(0.3F))
                    .setCallback((event, source) -> resetIdleTimer())
                    .start(getTweenManager());

            // Voice and sound play once for the pair, with the hint sound twice 0.9 s apart; a
            // voice already playing is not interrupted.
            if (i == 0) {
                if (!isVoicePlaying()) {
                    playVoice("v_hint_" + RandomUtil.nextInt(1, 2, true));
                }
                SoundEffects.HINT.play(game);
                schedule(() -> SoundEffects.HINT.play(game), 0.9F);
            }
        }
    }

    /**
     * Called by onTouch with the tapped picture and difference; foundCount must still be below
     * differenceCount, since it indexes powerEntities.
     */
    public void onSpotFound(int picIndex, int foundIndex) {
        foundIndices.add(foundIndex);

        playSound("sfx_click_right");

        Entity spotEntity = spotEntities[picIndex][foundIndex];
        Entity spotEntityA = spotEntities[0][foundIndex];
        Entity spotEntityB = spotEntities[1][foundIndex];

        // A circle effect is placed over the difference in both pictures, whichever one was
        // tapped.
        FrameAnimationEntity curEffect1 = new FrameAnimationEntity(asset.getFrames("circle"));
        curEffect1.setWidth(spotEntityA.getWidth());
        curEffect1.setHeight(spotEntityA.getHeight());
        curEffect1.setZOrder(1);
        curEffect1.setCenter(spotEntityA.getCenter());
        curEffect1.setFrameDuration(0.1F);
        curEffect1.play();
        addEntity(curEffect1);

        FrameAnimationEntity curEffect2 = new FrameAnimationEntity(asset.getFrames("circle"));
        curEffect2.setWidth(spotEntityB.getWidth());
        curEffect2.setHeight(spotEntityB.getHeight());
        curEffect2.setZOrder(1);
        curEffect2.setCenter(spotEntityB.getCenter());
        curEffect2.setFrameDuration(0.1F);
        curEffect2.play();
        addEntity(curEffect2);

        // Each circle follows the transition bone of its picture, keeping its current offset, so
        // it moves with the picture during the exit animation.
        Bone bone2 = transitionAnimation.findBone("bone2");
        Vector2 origin2 = curEffect1.getCenter().sub(bone2.localToWorld(new Vector2()).add(transitionAnimation.getX(), transitionAnimation.getY()));
        curEffect1.addComponent(new EntityFollower(bone2)
                .setFlags(232)
                .setOffset(origin2));
        Bone bone4 = transitionAnimation.findBone("bone4");
        Vector2 origin4 = curEffect2.getCenter().sub(bone4.localToWorld(new Vector2()).add(transitionAnimation.getX(), transitionAnimation.getY()));
        curEffect2.addComponent(new EntityFollower(bone4)
                .setFlags(232)
                .setOffset(origin4));

        // Disabling both areas makes any later tap on this difference end in onTouch without
        // feedback.
        spotEntityA.setEnabled(false);
        spotEntityB.setEnabled(false);

        // In the dog variant the dog on the tapped side reacts, and a per-side sound plays only if
        // the asset has one.
        if (type.equals("dog")) {
            dogAnimations.get(picIndex).triggerAnimation("effect_" + IndexFormatter.format(foundIndex));
            if (asset.hasAsset("sfx_" + IndexFormatter.format(foundIndex) + "_" + (picIndex + 1))) {
                playSound("sfx_" + IndexFormatter.format(foundIndex) + "_" + (picIndex + 1));
            }
        }

        // Read before foundCount is increased; the next slot stays null after the last difference.
        final SpineAnimationEntity curPowerEntity = powerEntities.get(foundCount);

        SpineAnimationEntity newRefPowerEntity = null;
        if (++foundCount < differenceCount) {
            newRefPowerEntity = powerEntities.get(foundCount);
        }
        final SpineAnimationEntity nextRefPowerEntity = newRefPowerEntity;

        // The star starts at the tapped area and is rotated to point at the power slot.
        SpineAnimationEntity effect = new SpineAnimationEntity(asset.getSpine("flying_star"));
        effect.setZOrder(10);
        effect.setPosition(spotEntity.getCenter());
        effect.setRotation(curPowerEntity.getPosition().sub(spotEntity.getCenter()).angle() + ANGLE_OFFSET);
        addEntity(effect);
        effect.playMain("animation", true).setDuration(2F);

        // Flight time is distance over DISTANCE_SCALE with a 0.5 s floor: 300 px gives 0.5 s, 1500
        // px gives 1.5 s.
        float time = Math.max(curPowerEntity.getPosition().sub(effect.getPosition()).len() / DISTANCE_SCALE, 0.5F);

        // The third tween runs only over the second half of the flight.
        Timeline.createParallel()
                .push(Tween.to(effect, 200, time)
                        .target(curPowerEntity.getX())
                        .ease(Linear.INOUT))
                .push(Tween.to(effect, 204, time)
                        .target(curPowerEntity.getY())
                        .ease(Quad.OUT))
                .push(Tween.to(effect, 400, time / 2F)
                        .target(0.75F).delay(time / 2F))
                .setCallback((event, source) -> {
                    // The landed star is removed; charging waits until the slot loops idle so its
                    // intro is not cut off, and the next slot starts its intro only after this one
                    // charges.
                    removeEntity(effect);
                    SoundEffects.STAR_ARRIVE.play(game);
                    // 等能量动画进入 idle 后再播放充能动画
                    waitUntil(() -> curPowerEntity.isPlaying()
                            && curPowerEntity.getTrack(0).getAnimation().getName().equals("idle"), () -> {
                        if (nextRefPowerEntity == null) {
                            curPowerEntity.playMain("power2");
                        } else {
                            curPowerEntity.playMain("power2").onComplete(() -> {
                                nextRefPowerEntity.playAnimations("power1").thenLoop("idle");
                            });
                        }
                    });
                })
                .start(getTweenManager());

        // foundCount is already increased, so with 5 differences finds 1 to 3 praise, find 4
        // praises and then plays v_last_one, and find 5 completes the game.
        if (foundCount < differenceCount - 1) {
            playAudio(AiEffects.PRAISE.create(game));
        } else if (foundCount == differenceCount - 1) {
            playAudio(AiEffects.PRAISE.create(game)).onComplete(() -> playVoice("v_last_one"));
        } else {
            completeGame();
        }

        // Updates hint timing from how many finds had been hinted.
        showPauseDialog();
    }

    public void onTouch(int type, float x, float y) {
        // Only type 1 events are handled, and taps on the pause button are ignored.
        if (type == 1) {
            if (pauseButton != null && pauseButton.containsPoint(x, y)) {
                return;
            }

            SoundEffects.CLICK.play(game);

            boolean success = false;
            // The first area containing the tap in each picture decides: an enabled one counts as
            // found, while an already found one ends handling silently.
            for (int i = 0; i < 2; ++i) {
                for (int k = 0; k < differenceCount; ++k) {
                    if (spotEntities[i][k].containsPoint(x, y)) {
                        if (spotEntities[i][k].isEnabled()) {
                            onSpotFound(i, k);
                            success = true;
                        } else {
                            return;
                        }
                        break;
                    }
                }
            }

            // A miss inside the pictures gives the wrong sound, a voice and a tilted mark that
            // plays, waits 0.6 s, drops by getDropHeight and is removed; a miss outside only gives
            // the click.
            if (!success) {
                if (transitionAnimation.containsPoint(x, y)) {
                    SoundEffects.WRONG.play(game);
                    playVoice("v_wrong_" + RandomUtil.nextInt(1, 2, true));

                    final SpineAnimationEntity sceneWrong = new SpineAnimationEntity(asset.getSpine("scene_wrong"));
                    sceneWrong.setScale(0.8F);
                    sceneWrong.setZOrder(1);
                    sceneWrong.setRotation(RandomUtil.nextFloat(-30F, 30F));
                    sceneWrong.setLocation(x, y);
                    addEntity(sceneWrong);

                    new AnimationSequence()
                            .add(AnimationActions.play(sceneWrong, "effect"))
                            .delay(0.6F)
                            .add(Tween.to(sceneWrong, 204, 0.4F)
                                    .target(sceneWrong.getY() + getDropHeight()))
                            .onComplete(() -> removeEntity(sceneWrong))
                            .start(getActionManager());
                }
            }
        }
    }

    /**
     * 完成
     */
    private class CompleteAction extends GameStage {

        @Override
        public void execute() {
            // Plays the finish effect, then music built by WordMusicBuilder from the variant type,
            // then v_finish, and only then moves to the next stage.
            new AnimationSequence()
                    .call(() -> showFinishEffect())
                    .delay(1.0f)
                    .add(Audio.of(new WordMusicBuilder(type).setRandom(true).build(game)))
                    .delay(0.6F)
                    .add(Audio.voice("v_finish"))
                    .onComplete(() -> nextStage())
                    .start(getActionManager());
        }

    }

    /**
     * 输入识别
     */
    class InputController extends GameStage {

        private InputController() {
        }

        @Override
        public void execute() {
            // Taps anywhere on the content are sent to onTouch.
            getContent().addListener(new ClickListener<Entity>() {
                @Override
                public void onTouchEvent(Entity entity, int type, float x, float y, float pointer, float button) {
                    if (!inputLocked) {
                        onTouch(type, x, y);
                    }
                }
            });

            // On TV launches a FindTVIM covers the picture area; it is disabled and disposed once
            // every difference is found.
            if (LaunchConfig.launchType == LaunchType.TV) {
                FindTVIM findTVIM = new FindTVIM(ObjectSpotDifferenceWorld.this);
                findTVIM.setArea(new Rectangle(getSceneX(),
                        getSceneY() + 75.0F,
                        1200.0F,
                        725.0F));
                registerManager(TVIMKey.class, findTVIM);

                waitUntil(new WorldDoneCondition(this), () -> {
                    findTVIM.setEnabled(false);
                    findTVIM.dispose();
                });
            }

            // The stage ends once foundCount reaches differenceCount.
            waitUntil(new WorldCompleteCondition(this), () -> {
                inputLocked = true;
                nextStage();
            });
        }

        /**
         * Both checks compare the same counters; each one backs one of the condition classes.
         */
        public boolean isAllFound() {
            return foundCount == differenceCount;
        }

        public boolean isAllFoundCheck() {
            return foundCount == differenceCount;
        }
    }

    /**
     * 退场动画
     */
    private class WinSequence extends GameStage {
        @Override
        public void execute() {
            // Plays the power-hide sound on a short schedule while the slots pop out one by one,
            // 0.05 s apart.
            scheduleTimes(() -> SoundEffects.POWER_HIDE.play(game), 0F, 0.05F, differenceCount - 1);

            powerEntities.execute((spineAnimationEntity -> Tween.to(spineAnimationEntity, 303, 0.4F)
                    .target(0F).ease(SpineDirection.POP_OUT)
                    .start(getTweenManager())), 0.05F);

            schedule(() -> {
                SoundEffects.TRANSITION_OUT.play(game);
            }, 0.3F);

            // The stage ends when the transition's effect2 animation finishes.
            transitionAnimation.playAnimationThen("effect2", () -> nextStage());
        }
    }

    // 小狗跟随转场骨骼,并限制显示区域
    private class DogEntranceAction extends GameStage {
        @Override
        public void execute() {
            for (SpineAnimationEntity dog : dogAnimations) {
                dog.setVisible(true);
                dog.setZOrder(1);

                // The left dog follows bone2 and the right dog bone4, the same bones the circle
                // effects of pictures A and B follow, keeping its current offset.
                Bone bone = dog == findEntity("left") ? transitionAnimation.findBone("bone2") : transitionAnimation.findBone("bone4");
                Vector2 origin = dog.getPosition().sub(bone.localToWorld(new Vector2()).add(transitionAnimation.getX(), transitionAnimation.getY()));

                dog.addComponent(new EntityFollower(bone)
                        .setFlags(210)
                        .setOffset(origin));

                // A 583 by 706 mask is re-centred on the dog every update, so the dog is clipped
                // to a box that moves with it.
                final Rectangle maskBounds = new Rectangle(0, 0, 583, 706);
                dog.addDrawable(new MaskRenderer(maskBounds));
                dog.addUpdateListener((o, delta) -> {
                    maskBounds.setCenter(dog.getX(), dog.getY());
                });
            }

            // Setup only, so the stage ends at once.
            nextStage();
        }
    }

    /**
     * 入场动画
     */
    class IntroAction extends GameStage {

        private IntroAction() {
        }

        /**
         * Ready means the spine animation has finished and getTweenManager().f returns false for
         * the entity.
         */
        public boolean isEntityReady(final SpineAnimationEntity entity) {
            return entity.isAnimationComplete() && !getTweenManager().containsTarget(entity);
        }

        @Override
        public void execute() {
            AudioSequence vocalSequence = new AudioSequence();
            vocalSequence.add(asset.createAudio("v_opening"));
            // In the dog variant the second parameter picks the instruction clip: "3" and "5" have
            // their own, and any other or missing value uses the default, which other variants
            // always use.
            if (ObjectSpotDifferenceWorld.this.type.equals("dog")
                    && game.getParams().length > 1) {
                String difficulty = game.getParams()[1];
                if (difficulty.equals("3")) {
                    vocalSequence.add(asset.createAudio("v_1_1y_zh"));
                } else if (difficulty.equals("5")) {
                    vocalSequence.add(asset.createAudio("v_1_4y_zh"));
                } else {
                    vocalSequence.add(asset.createAudio("v_1_6y_zh"));
                }
            } else {
                vocalSequence.add(asset.createAudio("v_1_6y_zh"));
            }
            vocalSequence.add(asset.createAudio("v_1_en"));

            // Idle hints start only after the whole voice sequence ends.
            playAudio(vocalSequence)
                    .onComplete(() -> startHintTimer());

            playSound("sfx_transition_paper");

            transitionAnimation.setVisible(true);
            transitionAnimation.playMain("effect");

            // Slots pop in 0.1 s apart, each with its own sound.
            powerEntities.execute(((spineAnimationEntity) -> {
                spineAnimationEntity.setVisible(true);
                Tween.from(spineAnimationEntity,
                        303,
                        0.75f).target(0.0F).ease(SpineDirection.POP_IN).start(getTweenManager());
                SoundEffects.POWER_SHOW.play(game);
            }), 0.1F);

            // Moves on once every slot is ready, without waiting for the voice.
            waitUntil(() -> hasPowerEntities(),
                    () -> nextStage());
        }

        public boolean hasPowerEntities() {
            return ObjectSpotDifferenceWorld.this.powerEntities.allMatch(entity -> isEntityReady(entity));
        }

    }
}
