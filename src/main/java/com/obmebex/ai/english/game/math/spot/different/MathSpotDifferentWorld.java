/*
 * Runs a spot-the-different game. A start step plays the opening voice, and an optional frame step
 * slides the frame in. Then three ItemStep rounds each take one special item as the target, mix it
 * among the wrong items, and shift them all so the target lies in the frame before they pop in.
 * Each round runs RoundEndAction, MatchHandler and AdvanceAction in that order. MatchHandler plays
 * the light and sentence audio on the correct pick and holds the round until the sentence ends.
 * The world fields targetEntity, wrongEntities, allEntities, frameBounds and hintIndex are shared
 * and rewritten each round, while init sets the subject, frame, offset and shuffledIndices that
 * every step reads.
 */
package com.obmebex.ai.english.game.math.spot.different;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.dragmatch.DragGroupTask;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.component.FollowComponent;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.RoundStep;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.shape.BoundedShape;
import com.obmebex.gdx.shape.RectangleUtil;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.view.ViewBoundsComponent;

import java.util.ArrayList;

public class MathSpotDifferentWorld extends BaseAiEnglishGameWorld<MathSpotDifferentGame, MathSpotDifferentAsset> {
    private static final int FIRST_ITEM = 1;
    private static final int SECOND_ITEM = 2;
    /**
     * Item numbers 1 to 3, one per round; init shuffles a copy into shuffledIndices so the round
     * order varies while this array stays fixed.
     */
    private static final Integer[] ITEM_INDICES = new Integer[]{1, 2, 3};

    /**
     * First step: after the base onStart it plays the opening sound and a voice sequence, then
     * turns on hints once the voices finish.
     */
    private class StartStep extends SpineAnimationPlayer {

        StartStep(JadeWorld world) {
            super(world);
        }

        @Override
        public void onStart() {
            super.onStart();
            SoundEffects.OPENING_SOUND.play(gameWords);

            // Chooses the phrase key by subject; subjects that share a case, such as toast and
            // meat, get the same phrase, and any other subject keeps find.
            String raw = "find";
            switch (subject) {
                case "police_car": raw = "find2"; break;
                case "doctor": raw = "find3"; break;
                case "toast": case "meat": raw = "find4"; break;
                case "crayon":
                    raw = "find5";
                    break;
                case "school_bus": raw = "find6"; break;
                case "cauliflower": raw = "find7"; break;
                case "spoon": case "microwave": raw = "find8"; break;
                default:
                    // keep "find"
            }
            AudioSequence name = new AudioSequence();
            name.add(AiEffects.OPENING_VOICE.create(gameWords));
            name.add(asset.getVoice("v_opening"));
            // cat uses its own Chinese and English voice pair in place of the phrase picked above,
            // so raw is not used for it.
            if (subject.equals("cat")) {
                name.add(asset.getVoice("v_1_zh_" + subject));
                name.add(asset.getVoice("v_1_en_" + subject));
            }
            else {
                name.add(getPhrase(raw));
            }
            // Hints are enabled only after the whole sequence has played.
            playAll(name).thenRun(() -> enableHint());
        }
    }

    /**
     * Slides frameSprite in through ItemSlideGuide; createHintEntity also leaves this step out
     * when frameSprite is null.
     */
    private class FrameStep extends ItemSlideGuide<SpriteEntity> {

        private FrameStep(JadeWorld world) {
            super(world, 11, frameSprite);
        }

        @Override
        public void onStart() {
            // frameSprite is null when the grade is above 5 and the subject has no big frame; the
            // step then passes straight on.
            if (frameSprite != null)
            {
                super.onStart();
            } else
            {
                nextStep();
            }
        }
    }

    // one round: pick the different item among the others
    private class ItemStep extends RoundStep {

        private ItemStep(JadeWorld world, int level) {
            super(world, level);
        }

        /**
         * Maps round i to a shuffled item number and builds the round's item set. Example: with
         * shuffledIndices {3,1,2}, selectItem(0) sets index 3, takes the third special_right_
         * entity as the target, and adds every special_wrong_ entity except the third to the wrong
         * list.
         */
        @Override
        public void selectItem(int i) {
            setMode("default");
            this.index = shuffledIndices[i];
            ArrayList<Entity> rightEntities = findEntities("special_right_", 1);
            EntityList<Entity> wrongEntities = findEntities("special_wrong_", 1);
            // index is 1-based while the lists are 0-based, hence index - 1; the cast requires
            // right items to be Spine entities.
            targetEntity = (SpineAnimationEntity) rightEntities.get(index - 1);
            // Assigns the world field, not the local wrongEntities declared above, which still
            // holds the special wrong set.
            MathSpotDifferentWorld.this.wrongEntities = findEntities("wrong", 1);
            MathSpotDifferentWorld.this.wrongEntities.addAll(wrongEntities.exclude(wrongEntities.get(index - 1)));

            // allEntities is rebuilt each round from the target plus all wrong items, then
            // shuffled, which randomises the order in which the items pop in below.
            allEntities = new EntityList<>();
            allEntities.add(targetEntity);
            allEntities.addAll(MathSpotDifferentWorld.this.wrongEntities);

            CollectionUtil.shuffle(allEntities);
        }

        @Override
        public GameStage[] createActions(int level) {
            return new GameStage[]{new RoundEndAction(), new MatchHandler(getWorld()), new AdvanceAction()};
        }

        private class AdvanceAction extends GameStage {
            @Override
            public void onStart() {
                // With three shuffled indices, rounds 0 and 1 close the light and finish this
                // stage; round 2 fades the light to 0 over 0.5 and moves to the next step instead.
                if (ItemStep.this.getIndex() < shuffledIndices.length - 1) {
                    SoundEffects.CLOSE_LIGHT_SOUND.play(gameWords);
                    lightAnimation.playAnimation("close", this::finish);
                } else {
                    // last round
                    lightAnimation.fadeTo(0f, 0.5f).setCallback((type, source) -> nextStep());
                }
            }
        }

        class RoundEndAction extends GameStage {
            private RoundEndAction() {}

            @Override
            public void onStart() {
                // playIntro reads hintIndex to choose v_hint_(hintIndex+1).
                MathSpotDifferentWorld.this.hintIndex = ItemStep.this.getIndex();  // used to pick the hint voice
                // Round 0 plays no voice here, since StartStep has already spoken the opening;
                // rounds 1 and 2 get a second- or third-round voice.
                if (ItemStep.this.getIndex() > 0) {
                    AudioSequence as = new AudioSequence();

                    // cat has its own voices per round; other subjects get the shared round voice
                    // followed by the short phrase.
                    if (subject.equals("cat")) {
                        if (ItemStep.this.getIndex() == 1) {
                            as.add(asset.getVoice("v_2_" + subject));
                        } else {
                            as.add(asset.getVoice("v_3_zh_" + subject));
                            as.add(asset.getVoice("v_3_en_" + subject));
                        }
                    }
                    else {
                        if (ItemStep.this.getIndex() == 1) {
                            as.add(AiEffects.SECOND_ROUND_VOICE.create(gameWords));
                        }
                        else {
                            as.add(AiEffects.THIRD_ROUND_VOICE.create(gameWords));
                        }
                        as.add(getPhrase("short"));
                    }
                    // Hints and the idle timer restart only once the round voice ends.
                    playAll(as).thenRun(() -> {
                        enableHint();
                        resetIdleTimer();
                    });
                }

                SoundEffects.ROUND_START_SOUND.play(gameWords);

                // move all items so the target lies inside the frame
                if (frameSprite != null) {
                    // Copies the frame bounds and insets them by 20 on every side. Example: a
                    // 400x300 frame at (100,50) gives (120,70) with size 360x260.
                    frameBounds = new Rectangle(frameSprite.getBoundsRect());
                    frameBounds.x += 20;
                    frameBounds.y += 20;
                    frameBounds.width -= 40;
                    frameBounds.height -= 40;
                    // One component instance is shared by every item that receives it below.
                    ViewBoundsComponent wms = new ViewBoundsComponent(getView(), frameBounds);

                    float tx = targetEntity.getCenterX(), ty = targetEntity.getCenterY();
                    float fx = frameSprite.getCenterX(), fy = frameSprite.getCenterY();
                    float fw = frameSprite.getWidth(), fh = frameSprite.getHeight();
                    // The base offset carries the target's centre onto the frame's centre; the
                    // checks below change it when the target lies within half a frame of a world
                    // edge, measured from getOffsetX and getOffsetY.
                    float offsetX = (fx - tx), offsetY = (fy - ty);
                    float x = getOffsetX(), y = getOffsetY();
                    // Example: fw 400, x 0, tx 150 gives tx - x = 150, which is 50 short of 200,
                    // so offsetX drops by 50. Only one side per axis is adjusted.
                    if (tx - x < fw / 2) { // x position invalid
                        offsetX -= fw / 2 - (tx - x);
                    }
                    else if (getWorldWidth() - x - tx < fw / 2) { // x position invalid
                        offsetX += fw / 2 - (getWorldWidth() - x - tx);
                    }
                    if (ty - y < fh / 2) { // y position invalid
                        offsetY -= fh / 2 - (ty - y);
                    }
                    else if (getWorldHeight() - y - ty < fh / 2) { // y position invalid
                        offsetY += fh / 2 - (getWorldHeight() - y - ty);
                    }

                    // These checks use the unmoved target position, so random jitter of up to 150
                    // either way is added only on an axis that needed no edge adjustment.
                    if (tx - x >= fw / 2 && getWorldWidth() - x - tx >= fw / 2) { // x position valid
                        offsetX += RandomUtil.random(-150f, 150f);
                    }
                    if (ty - y >= fh / 2 && getWorldHeight() - y - ty >= fh / 2) { // y position valid
                        // toast, meat, crayon and school_bus never get vertical jitter.
                        offsetY += subject.equals("toast") || subject.equals("meat") || subject.equals("crayon") || subject.equals("school_bus") ? 0 : RandomUtil.random(-150f, 150f);
                    }
                    for (Entity entity : allEntities) {
                        // Every item moves by the same amount, which keeps the layout relative to
                        // the target.
                        entity.setAlignedPosition(entity.getAnchorPosition().add(offsetX, offsetY));
                        // items lying fully inside the frame keep no bounds component
                        if (!(entity instanceof SpineAnimationEntity)
                                && RectangleUtil.isInside(frameBounds, entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight())) {
                            // Non-Spine items lying fully inside frameBounds skip the component;
                            // Spine entities always get it, whatever their position.
                            continue;
                        }
                        entity.addComponent(wms);
                        // For cat the stone cover receives the same component as its item.
                        if (subject.equals("cat") && entity.getCover() != null) {
                            ((SpriteEntity) entity.getCover()).addComponent(wms);
                        }
                    }
                    // move the word along with the items
                    if (subject.equals("cat")) {
                        // The cat finish word is shifted by the same offset, so it keeps its place
                        // relative to the moved items.
                        SpineAnimationEntity word = (SpineAnimationEntity) findEntity("finish_word" + index);
                        word.setX(word.getX() + offsetX);
                        word.setY(word.getY() + offsetY);
                    }
                }

                // Reveals the items: makes them visible at scale 0, then starts one two-tween
                // timeline per item, staggered by 0.015 between items. The callback of the last
                // item's timeline (position == count - 1) calls nextStep, so the step advances
                // from that item.
                Runnable action = () -> {
                    allEntities.applyAllWith(Entity::setVisible, true);
                    allEntities.applyAllWithPair((entity, scaleX, scaleY) -> entity.setScale(scaleX, scaleY), 0, 0);

                    allEntities.execute((entity, position, count) -> {
                        Timeline.createParallel().push(Tween.to(entity, EntityAccessor.SCALE, 0.5f).target(1f).ease(SpineDirection.EASE_IN))
                                .push(Tween.to(entity, EntityAccessor.SCALE, 0.5f).target(1f).ease(SpineDirection.EASE_OUT))
                            .setCallback((type, source) -> {
                                if (position == count - 1) {
                                    nextStep();
                                }
                            })
                            .start(getTweenManager());
                        // Each item also gets a BoundedShape built from its pixel shape and
                        // frameBounds; frameBounds is still null here when there is no frame
                        // sprite.
                        entity.setComponent(
                                new BoundedShape(entity.getPixelShape(), frameBounds));
                    }, 0.015f);
                };
                // From round 1 on, the light's open animation plays first and the reveal runs when
                // it completes; round 0 reveals at once.
                if (ItemStep.this.getIndex() > 0) {
                    lightAnimation.setVisible(true);
                    lightAnimation.playAnimation("open", action);
                } else {
                    action.run();
                }

                // TV focus control
                if (LaunchConfig.launchType == LaunchType.TV) {
                    // On TV, focus moves among the items inside frameBounds inset by a further 25
                    // per side, 45 in all from the frame edge.
                    TvEntityManager p = new TvEntityManager(getStageWorld());
                    p.setMargin(2.0f, 1.0f);
                    if (frameBounds != null) {
                        p.setBounds(new Rectangle(frameBounds.x + 25, frameBounds.y + 25, frameBounds.width - 50, frameBounds.height - 50));
                    }
                    // Candidates are ordered by x + 3y, so y weighs three times as much as x.
                    // Example: an item at (100,10) scores 130 and sorts before one at (10,50),
                    // which scores 160.
                    p.setCandidates(allEntities.sortWith(e -> e.getX() + e.getY() * 3));
                    p.activate();
                    registerManager(TVIMKey.class, p);

                    // keep items disabled until all of them are ready
                    allEntities.applyAll(Entity::disable);
                    // Items stay disabled until hasAllMatched finds every item visible, which
                    // happens once the reveal action sets them visible.
                    waitUntil(this::hasAllMatched, () -> allEntities.applyAll(Entity::enable));

                    // Focus targets are the target plus CollectionUtil.pick(wrongEntities, 10),
                    // shuffled together.
                    ArrayList<Entity> tvTargets = new EntityList<>(targetEntity);
                    tvTargets.addAll(CollectionUtil.pick(wrongEntities, 10));
                    CollectionUtil.shuffle(tvTargets);
                    TvEntityManager.FocusConfig tvTargetsFocusConfig = new TvEntityManager.FocusConfig();
                    tvTargetsFocusConfig.entities = tvTargets;
                    p.focusConfig = tvTargetsFocusConfig;
                }
            }

            /**
             * True once every item in allEntities is visible; used as the wait condition above.
             */
            public boolean hasAllMatched() {
                return allEntities.allMatch(entity -> entity.isVisible());
            }
        }

        /**
         * Handles picking for the round, with targetEntity as the correct item and wrongEntities
         * as the rest; both are read from the world fields when createActions constructs the
         * handler.
         */
        class MatchHandler extends DragGroupTask<Entity> {

            MatchHandler(JadeWorld world) {
                super(world, targetEntity, wrongEntities);
            }

            @Override
            public void applyPressEffect(Entity target) {
                // The cast requires each item to carry a scale_handler property of type
                // EntityColor.
                EntityColor handler = (EntityColor) target.getProperty("scale_handler");
                handler.apply(target, -1f, -1f);
            }

            @Override
            public void playWrongEffect(Entity entity, Runnable onComplete) {
                super.playWrongEffect(entity, onComplete);
                SoundEffects.PICK_SOUND.play(gameWords);
                AiEffects.PICK_VOICE.play(gameWords);

                // For cat the picked item is swapped for its stone cover. The cover appears at the
                // item's centre and follows it. The item loses all its components, including those
                // added in RoundEndAction, and is tweened toward 0 over 0.5.
                if (subject.equals("cat")) {
                    // show the cover of the picked item and let it follow the item
                    SpriteEntity cover = (SpriteEntity) entity.getCover();
                    cover.setVisible(true);
                    cover.setCenter(entity.getCenterX(), entity.getCenterY());
                    cover.addComponent(new FollowComponent(entity).withTypes(new int[]{100}));
                    entity.clearComponents();

                    Tween.to(entity, EntityAccessor.ALPHA, 0.5f).target(0f).start(getTweenManager());
                }
            }

            @Override
            public void playCorrectEffect(Entity entity, Runnable onComplete) {
                // Any audio still playing, such as a round voice, is stopped first.
                stopAudio();
                AiEffects.CORRECT_VOICE.play(gameWords);
                playSound("open_light_1");
                lightAnimation.setVisible(true);
                lightAnimation.setZOrder(2);
                // Places the light's control bone at the target centre relative to the light's
                // position, with the y term negated and offset subtracted. Example: for doctor the
                // offset is (0,-70), so the bone y comes out 70 larger than for other subjects.
                lightAnimation.findBone("control").setPosition(targetEntity.getCenterX() - lightAnimation.getX() - offset.x, -(targetEntity.getCenterY() - lightAnimation.getY()) - offset.y);
                // After appear1 the light loops idle while hello and then the word sentence play.
                lightAnimation.playAnimation("appear1", () -> {
                    lightAnimation.setAnimation("idle", true);

                    MediaHandle hello = asset.getSound("sfx_hello");
                    MediaHandle sentence = new WordMusicBuilder(subject).setRandom(true).build(gameWords);
                    if (subject.equals("cat")) {
                        // For cat, when the sentence starts the matching finish word plays its
                        // sound and effect, then loops idle until isCompleted turns true. The
                        // listener clears itself so this runs once.
                        sentence.setStartListener(media -> {
                            SpineAnimationEntity word = (SpineAnimationEntity) findEntity("finish_word" + index);
                            word.setZOrder(lightAnimation.getZOrder());
                            word.setVisible(true);
                            new AnimationSequence()
                                    .add(Audio.load("sfx_finish_word" + index))
                                    .next(AnimationActions.play(word, "effect"))
                                    .add((Action) AnimationActions.play(word, "idle").loop())
                                    .start(getActionManager());
                            waitUntil(this::isCompleted, () -> word.setVisible(false));
                            sentence.setStartListener(null);
                        });
                    }
                    playAll(new AudioSequence(hello, sentence));

                    // The target turns and plays hello, then idles and starts talk when the
                    // sentence music starts; the music's completion calls markDone.
                    targetEntity.tweenRotation(1.1f, 0.5f);
                    targetEntity.playAnimation("hello", () -> {
                        targetEntity.setAnimation("idle", true);
                        MediaHandle mh = (MediaHandle) new SentenceMusicBuilder(subject).build(gameWords);
                        mh.setStartListener(media -> {
                            mh.setStartListener(null);
                            targetEntity.startAnimation("talk", true);
                        });
                        mh.setCompletionListener(media -> markDone(mh, media));
                        play(mh);
                    });
                });
                // onComplete runs right away, before the light and audio chain ends; the round is
                // held instead by the onComplete override, which waits for done.
                onComplete.run();
            }

            @Override
            public void showHint() {
                // Does nothing while the world is disabled.
                if (!MathSpotDifferentWorld.this.isEnabled()) return;

                ((Tween) targetEntity.tweenColorAt(targetEntity.getY() - 10, 0.15f).repeatYoyo(1, 0.0f)).start(getTweenManager());

                if (subject.equals("cat")) {
                    showLastTouch();
                    // hintIndex 0, 1 or 2, set in RoundEndAction, selects v_hint_1, v_hint_2 or
                    // v_hint_3.
                    playVoice("v_hint_" + (hintIndex + 1) + "_" + subject).thenRun(() -> {
                        enableHint();
                        resetIdleTimer();
                    });
                }
            }

            /**
             * Only markDone sets done, and it runs when the sentence music completes.
             */
            @Override
            public void fadeOutEffects(Runnable onComplete) {
                // wait until the sentence has been spoken
                waitUntil(this::isDone, onComplete);
            }

            /**
             * isCompleted and isDone read the same flag; the first gates hiding the finish word,
             * the second the end of the round.
             */
            public boolean isCompleted() { return done; }

            public boolean isDone() {
                return done;
            }

            /**
             * Clears the completion listener so it runs once, returns the target to its default
             * animation, and sets done.
             */
            public void markDone(MediaHandle music, MediaAction param) {
                music.setCompletionListener(null);
                targetEntity.resetAnimation();
                done = true;
            }

            /**
             * Starts false for each handler instance.
             */
            private boolean done = false;
        }

        /**
         * Shuffled item number, 1 to 3, for this round, set in selectItem; it also names
         * finish_word<index>.
         */
        private int index;
    }

    /**
     * Shift applied to the light bone in onCorrect: (0,-70) for doctor, otherwise zero.
     */
    private Vector2 offset;
    private SpineAnimationEntity targetEntity;
    private EntityList<Entity> wrongEntities;
    private EntityList<Entity> allEntities;
    /**
     * Null when the grade is above 5 and the subject is not meat, toast, crayon or school_bus;
     * then no frame step runs and the items are not moved.
     */
    private SpriteEntity frameSprite;
    private SpriteEntity frameBackSprite;
    private SpineAnimationEntity lightAnimation;
    private SpineAnimationEntity transitionAnimation;
    private int grade;
    /**
     * Inset frame rectangle rebuilt each round; stays null when there is no frame sprite.
     */
    private Rectangle frameBounds;
    private String subject;
    /**
     * Shuffled copy of ITEM_INDICES; entry i is the item number used in round i.
     */
    private Integer[] shuffledIndices;

    /**
     * Round index saved for playIntro's hint voice.
     */
    private int hintIndex;

    /**
     * Last step: cat plays a Chinese and an English finish voice before moving on, while other
     * subjects move on at once.
     */
    private class FinishAction extends GameStage {
        @Override
        public void onStart() {
            if (subject.equals("cat")) {
                playVoices("v_finish_zh", "v_finish_en_" + subject).thenRun(() -> {
                    nextStep();
                });
            }
            else {
                nextStep();
            }
        }
    }

    private void createHintEntity() {
        // Step order; when frameSprite is null the frame slot is passed as null.
        setSteps(new StartStep(this),
                (frameSprite != null) ? (new FrameStep(this)) : (null),
                new StopClipAction(this),
                new ItemStep(this, 0),
                new ItemStep(this, 1),
                new ItemStep(this, 2),
                new FinishAction());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Steps are created on every enter, so FrameStep captures frameSprite as it stands at that
        // point.
        createHintEntity();
    }

    public MathSpotDifferentWorld(MathSpotDifferentAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // The first game word is the subject, which drives the voices, the frame choice and the
        // item layout throughout.
        subject = gameWords.getWords()[0];
        if (subject.equals("cat")) {
            // cat gets hint delays of 8.
            setHintDelays(8, 8);
        }

        hideNonSceneEntities();
        reorderEntities();

        // clone leaves ITEM_INDICES unshuffled; only the copy is shuffled.
        shuffledIndices = ITEM_INDICES.clone();
        ArrayUtils.shuffle(shuffledIndices, false);

        // scene by the user's gender
        boolean male = UserProfile2.getInstance().getGender().equals("boy");
        // Shows the boy scene when the profile gender is boy, and the girl scene for any other
        // value.
        if (male) {
            findEntity("scene_boy").setVisible(true);
        }
        else  {
            findEntity("scene_girl").setVisible(true);
        }
        transitionAnimation = (SpineAnimationEntity) findEntity("scene_transition");
        transitionAnimation.setZOrder(1);
        lightAnimation = (SpineAnimationEntity) findEntity("lighting");
        grade = UserProfile2.getInstance().getGrade();
        // Frame by grade: small for 3 or lower, mid for 4 and 5, big for 6 and up. In each case
        // the back sprite follows the frame.
        if (grade <= 3) {  // small frame
            frameSprite = (SpriteEntity) findEntity("frame_small");
            frameBackSprite = (SpriteEntity) findEntity("frame_back_small");
            frameBackSprite.setComponent(new FollowComponent(frameSprite).withTypes(new int[]{232, 601}));
        } else if (grade <= 5) { // middle frame
            frameSprite = (SpriteEntity) findEntity("frame_mid");
            frameBackSprite = (SpriteEntity) findEntity("frame_back_mid");
            frameBackSprite.setComponent(new FollowComponent(frameSprite).withTypes(new int[]{232, 601}));
        } else { // big frame
            // Only four subjects use the big frame as frameSprite; for the rest frame_big is just
            // shown, leaving frameSprite null.
            if (gameWords.getWords()[0].equals("meat") ||
                    gameWords.getWords()[0].equals("toast") || gameWords.getWords()[0].equals("crayon") || gameWords.getWords()[0].equals("school_bus")) {
                frameSprite = (SpriteEntity) findEntity("frame_big");
                frameBackSprite = (SpriteEntity) findEntity("frame_back_big");
                frameBackSprite.setComponent(new FollowComponent(frameSprite).withTypes(new int[]{232, 601}));
            } else {
                findEntity("frame_big").setVisible(true);
            }
        }
        // Only cat at grade 3 or lower shows extra_bg.
        if (subject.equals("cat") && grade <= 3) {
            findEntity("extra_bg").setVisible(true);
        }

        if (subject.equals("doctor")) {
            offset = new Vector2(0, -70);
        } else {
            offset = new Vector2(0, 0);
        }

        EntityList<Entity> entities = new EntityList<>();
        entities.addAll(findEntities("wrong", 1));
        entities.addAll(findEntities("special_right_", 1));
        entities.addAll(findEntities("special_wrong_", 1));
        // Refreshes the pixmap of every item that any round can use.
        entities.applyAll(Entity::refreshPixmap);

        // link every item to its stone cover
        if (subject.equals("cat")) {
            // Pairs wrongN with wrong_stoneN from 1 upward and stops at the first missing wrongN;
            // a gap such as a missing wrong3 leaves wrong4 and later items unpaired.
            for (int i = 1; ; ++i) {
                if (findEntity("wrong" + i) != null) {
                    ((SpriteEntity) (findEntity("wrong" + i))).setCover((SpriteEntity) (findEntity("wrong_stone" + i)));
                }
                else {
                    break;
                }
            }
            // Same pairing for special_wrong_N and special_stone_N. Covers are set only for cat,
            // which is also the only subject whose code here reads getCover.
            for (int i = 1; ; ++i) {
                if (findEntity("special_wrong_" + i) != null) {
                    ((SpriteEntity) (findEntity("special_wrong_" + i))).setCover((SpriteEntity) (findEntity("special_stone_" + i)));
                }
                else {
                    break;
                }
            }
        }
    }
}
