/*
 * Runs a rhythm round in which word objects fall toward four chairs while background music plays,
 * and a speaking scene in which objects are shown one at a time. init prepares the words and
 * entities. When the intro timeline ends, play() starts the ambient animations and the music. The
 * music's start listener schedules every drop, and its completion pronounces words 1 to 4 and
 * finishes the game. Each drop is judged at most once, because it is removed from drops before it
 * is marked. In the speaking scene, instrumentIndex walks through wordKeys, and after four objects
 * the scene closes and resumeGame undoes pauseGame.
 */
package com.obmebex.ai.english.game.object.speak.music;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.template.data.ItemInfoUtil;
import com.obmebex.ai.english.game.object.speak.music.entity.ChairEntity;
import com.obmebex.ai.english.game.object.speak.music.entity.DropEntity;
import com.obmebex.ai.english.game.object.speak.music.entity.TouchEntity;
import com.obmebex.ai.english.prompt.VoicePromptHandler;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.tv.manager.DefaultTvEntityManager;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.List;

public class ObjectSpeakMusicWorld extends BaseAiEnglishTemplateGameWorld<ObjectSpeakMusicGame, ObjectSpeakMusicAsset> {

    /**
     * Uniform scale given to every falling object in initEntities.
     */
    private static final float DROP_SCALE = 0.18f;
    /**
     * Number of tagged "instrument" entities that startInstruments expects, using tags 0 through
     * 4.
     */
    private static final int INSTRUMENT_COUNT = 5;
    public static final float DROP_SPEED = 300.0f;
    public static final float DISTANCE = 800.0f;
    public static final int NUM_MUSIC_LINES = 4;
    public static final int Z_ORDER_TOUCH_EFFECT = 1000;
    private SpineAnimationEntity bgStarAnimation;
    private SpineAnimationEntity bgWaveAnimation;
    private SpineAnimationEntity bgNoteAnimation;
    private SpineAnimationEntity groundAnimation;
    private SpriteEntity sceneSprite;
    private SpineAnimationEntity asrSceneAnimation;
    /**
     * Counts the objects spawned in the speaking scene. spawnNextObject post-increments it, so
     * after the first spawn it is 1, and the prompt choice and the end check at 4 both read it in
     * that form.
     */
    private int instrumentIndex;
    /**
     * The level's words without item 0. The word index on a drop, the tag of its drop lane and the
     * chair order all index into this array.
     */
    private String[] wordKeys;
    private RandomPicker<Integer> wordPicker;
    /**
     * Falling objects still waiting to be judged. onDropOnChair removes an entry before marking
     * it, so the same drop is never scored twice.
     */
    private List<DropEntity> drops = new ArrayList<>();
    /**
     * Chair i is built for wordKeys[i], so positions in this list line up with word indices 0 to
     * 3.
     */
    private List<ChairEntity> chairs = new ArrayList<>();
    private MediaHandle bgMusic;

    // The level's table: each row is a drop (its arrival time, then the word number)
    private final JadeItem templateData = game.getItem();

    public ObjectSpeakMusicWorld(ObjectSpeakMusicAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        initWordData();
        initEntities();
        playIntroVoice();
        interactionManager.initialize();


        // Adds remote-key handling only on TV launches; the manager starts disabled.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager manager = new DefaultTvEntityManager(this) {

                @Override
                public boolean onConfirm() {
                    Entity matchedChair=null;
                    for (DropEntity drop: drops) {
                        if (matchedChair!=null)
                            break;
                        for (ChairEntity chair : chairs) {
                            if (chair.overlaps(drop) && drop.isVisible()) {
                                matchedChair=chair;
                                break;
                            }
                        }
                    }
                    if (matchedChair!=null){
                        ObjectSpeakMusicWorld.this.performClick(matchedChair);
                    }else {
                        for (ChairEntity chair : chairs) {

                        }
                    }

                    // Returning true consumes the confirm key whether or not a chair was found.
                    return true;
                }

                @Override
                public boolean onUp(int keyCode) {
                    return true;
                }

                @Override
                public boolean onDown(int keyCode) {
                    return true;
                }

                @Override
                public boolean onLeft(int keyCode) {
                    return true;
                }
            };
            manager.setEnabled(false);
            registerManager(TVIMKey.class, manager);

        }
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

        // TV launches use their own start narration. The music and ambient loops begin 2 seconds
        // later through play().
        playNarration(LaunchConfig.launchType == LaunchType.TV ? "tv.start" : "start");
        runLater(() -> {
            play();
        }, 2.0f);
        runLater(() -> {

        }, 38.0f);
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        // Runs after the base enter steps and plays the "electric_fx_s" sound.
        addEnterStep(() -> {
            findSoundByName("electric_fx_s").play();
        });
    }

    private void initEntities() {
        EntityBinder.setup(game, 2, 2);

        // 添加背景音乐
        bindMusicListeners();

        // Both lists are cleared so that a repeated init does not keep entities from an earlier
        // build.
        drops.clear();
        chairs.clear();

        // 特效动画
        bgStarAnimation = (SpineAnimationEntity) findEntity("bg_star");
        loopStarAnimation();
        bgWaveAnimation = (SpineAnimationEntity) findEntity("bg_wave");
        startWaveAnimation();
        bgNoteAnimation = (SpineAnimationEntity) findEntity("bg_note");
        loopNoteAnimation();
        groundAnimation = (SpineAnimationEntity) findEntity("ground");

        // 掉落物
        List<JadeItemInfo> templateList = templateData.getItems();
        for (int i = 0; i < templateList.size(); i++) {
            JadeItemInfo template = templateList.get(i);
            // 第0列为掉落物的到达时间
            float arriveTime = Float.parseFloat(ItemInfoUtil.getColumn(template, 0));
            int randomIndex;
            if (i < 12) {
                // 前12个由第1列指定单词序号（从1开始）
                randomIndex = Integer.parseInt(ItemInfoUtil.getColumn(template, 1)) - 1;
            } else {
                // 其他为随机选择单词
                randomIndex = wordPicker.next();
            }
            // The index must be below wordKeys.length, and a "drop" tag must exist for it.
            String word = wordKeys[randomIndex];

            AnimationAsset objectAsset = asset.getSpine(asset.objectAssetName(word));
            DropEntity dropEntity = new DropEntity(objectAsset);
            dropEntity.setArriveTime(arriveTime);
            dropEntity.setIndex(randomIndex);
            dropEntity.setVisibility(Entity.INVISIBLE);
            // The drop starts at its lane placeholder, shifted 70 units on y, and takes the
            // placeholder's z-order so it layers like the lane.
            dropEntity.setPosition(findTaggedEntity("drop", randomIndex).getPosition().cpy().sub(0, 70));
            dropEntity.setZOrder(findTaggedEntity("drop", randomIndex).getZOrder());
            dropEntity.setUniformScale(DROP_SCALE);
            dropEntity.setName(word);

            addEntity(dropEntity);
            drops.add(dropEntity);
        }

        // A touchable entity covering the whole world, so touches anywhere in the scene are
        // received.
        TouchEntity touch = new TouchEntity();
        final float touchWidth = getWorldWidth();
        final float touchHeight = getWorldHeight();
        touch.setBounds(new Rectangle(0, 0, touchWidth, touchHeight));
        addEntity(touch);
        registerTouchable(touch);


        // 椅子
        for (int i = 0; i < 4; i++) {
            PlaceholderEntity placeholder = (PlaceholderEntity) findTaggedEntity("chair", i);
            String word = wordKeys[i];

            // 创建椅子
            AnimationAsset chairAsset = asset.getSpine("chair");
            AnimationFrames frames = new AnimationFrames(chairAsset, true);
            ChairEntity chairEntity = new ChairEntity(frames);
            // 绑定坐标
            EntityBinder.bind(chairEntity, placeholder);
            registerTouchable(chairEntity);
            // 添加影子
            chairEntity.setAttachment("attachment", asset.getRegion(asset.shadowAssetName(word)));
            // 记录属性
            chairEntity.setName(word);
            chairEntity.init();

            addEntity(chairEntity);
            chairs.add(chairEntity);
            addSelectable(chairEntity);
        }

        // scenes
        sceneSprite = (SpriteEntity) findEntity("scene2");
        sceneSprite.setVisibility(Entity.INVISIBLE);

        asrSceneAnimation = (SpineAnimationEntity) findEntity("asr_scene");
        asrSceneAnimation.setVisibility(Entity.INVISIBLE);
    }

    private void bindMusicListeners() {
        // Any playback left running is stopped here, so the music begins from play() and its start
        // listener schedules the drops at that point.
        bgMusic = findVoiceByName("music");
        if (!bgMusic.isValid()) {
            // Without the song's clip its beat still runs: a silence as long as the drops take.
            bgMusic = asset.createSilence(getSongLength());
        }
        if (bgMusic.isPlaying()) {
            bgMusic.stop();
        }
        bgMusic.addStartListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction media) {
                startDropAnimations();
            }
        });
        bgMusic.addListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction media) {
                // When the music completes, words 1 to 4 are pronounced before the game finishes,
                // so the word list must hold at least five entries.
                pronounceAndGoNextRound(game.getWords()[1], game.getWords()[2], game.getWords()[3], game.getWords()[4]);
            }
        });
    }

    /**
     * How long the song lasts: until a little after the last drop has reached its chair.
     */
    private float getSongLength() {
        float length = 0;
        for (JadeItemInfo template : templateData.getItems()) {
            // column 0: when the drop arrives
            length = Math.max(length, Float.parseFloat(ItemInfoUtil.getColumn(template, 0)));
        }
        return length + 3;
    }

    private void initWordData() {
        // 取出本关单词（跳过第0项），并创建随机选择器
        wordKeys = ArrayUtils.subArray(game.getWords(), 1, game.getWords().length - 1);
        // Draws indices into wordKeys; drops from the thirteenth row onward take their word from
        // it.
        wordPicker = new RandomPicker<>(CollectionUtil.range(0, wordKeys.length));
    }

    /**
     * Returns the first chair whose name equals the word, or null if no chair was built for it.
     */
    private ChairEntity loadSharedVoice(String name) {
        for (int i = 0; i < chairs.size(); i++) {
            if (chairs.get(i).getName().equals(name)) {
                // 找到则返回该椅子
                return chairs.get(i);
            }
        }
        return null;
    }

    @Override
    public void onLoad() throws Exception {

        interactionManager.load();
    }

    private void startDropAnimations() {
        for (int i = 0; i < drops.size(); i++) {
            DropEntity drop = drops.get(i);
            // Every drop is scheduled when the music starts, so each arrival time is measured
            // against the music rather than the scene load.
            drop.scheduleArrival();
        }
    }

    private DropEntity findDrop(String word) {
        for (int i = 0; i < drops.size(); i++) {
            DropEntity drop = drops.get(i);
            // Only an active drop counts, so a drop that has already finished is skipped even if
            // it has the same word.
            if (drop.isActive() && drop.getName().equals(word)) {
                return drop;
            }
        }
        return null;
    }

    private void onAsrResult(AsrResult result) {
        String word = findRecognizedWord(result);
        if (word == null) {
            return;
        }

        DropEntity drop = findDrop(word);
        if (drop == null) {
            return;
        }
        drop.setMatch(true);
    }

    private String findRecognizedWord(AsrResult result) {
        // Returns the first word in wordKeys order that the result matches, or null if none match.
        for (int i = 0; i < wordKeys.length; i++) {
            if (result.isMatch(wordKeys[i])) {
                return wordKeys[i];
            }
        }
        return null;
    }

    private void playInstrument(SpineAnimationEntity instrument) {
        instrument.stop();
        instrument.playMain("music", false);
        // The "music" clip repeats a random number of times from RandomUtil.randomInt(5, 8). Its end
        // listener then shows "dark" and restarts this method after 1 to 5 seconds, so each
        // instrument keeps playing in bursts.
        instrument.setRepeatCount(RandomUtil.randomInt(5, 8));
        instrument.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animation) {
                instrument.stop();
                instrument.setCurrentAnimation("dark");
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playInstrument(instrument);
                    }
                }, RandomUtil.randomFloat(1.0f, 5.0f));
            }
        });
        instrument.play();
    }

    private void startMusicLine(SpineAnimationEntity musicLine) {
        // A random time scale between 0.2 and 1 keeps the music lines from moving in step.
        musicLine.setTimeScale(RandomUtil.randomFloat(0.2f, 1.f));
        musicLine.playMain("idle", true);
        musicLine.play();
    }

    /**
     * 显示正确
     *
     * @param chairIndex 椅子编号，0开始
     */
    public void playChairRight(int chairIndex) {
        SpineAnimationEntity chair = chairs.get(chairIndex);
        // Plays "right" on the chair and passes "waiting" as the animation that follows the
        // sequence.
        SpineSequencePlayable playable = new SpineSequencePlayable(chair, new String[]{"right"}, "waiting");
        playable.play();
    }


    // region actions

    private void playSceneEnd() {
        // Hides the scene sprite, plays the scene's "disappear" animation, hides that animation,
        // and only then calls resumeGame, so the rhythm part stays paused until the exit finishes.
        ActionSequence actionSequence = new ActionSequence();
        actionSequence.add(ActionFactory.hide(new Entity[]{sceneSprite}));
        actionSequence.add(ActionFactory.playAnimation(asrSceneAnimation, new String[]{"disappear"}, null));
        actionSequence.add(ActionFactory.hide(new Entity[]{asrSceneAnimation}));
        actionSequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                resumeGame();
            }
        });
        actionSequence.start();
    }

    private void pauseGame() {
        // Pauses the world, the music, every drop's timer and tween, and chair input. resumeGame
        // undoes each of these in the same order.
        pauseWorld();

        bgMusic.pause();
        for (int i = 0; i < drops.size(); i++) {
            drops.get(i).pauseTimer();
            drops.get(i).pauseTween();
        }
        for (int i = 0; i < chairs.size(); i++) {
            chairs.get(i).setEnabled(false);
        }
    }

    private void resumeGame() {
        resumeWorld();

        bgMusic.resume();
        for (int i = 0; i < drops.size(); i++) {
            drops.get(i).resumeTimer();
            drops.get(i).resumeTween();
        }
        for (int i = 0; i < chairs.size(); i++) {
            chairs.get(i).setEnabled(true);
        }
    }

    private void spawnNextObject() {
        // Post-increment: the first call uses wordKeys[0] and leaves instrumentIndex at 1.
        final String word = wordKeys[instrumentIndex++];
        AnimationAsset objectAsset = asset.getSpine(asset.objectAssetName(word));
        final SpineAnimationEntity spineEntity = new SpineAnimationEntity(objectAsset);
        addEntity(spineEntity);
        spineEntity.setUniformScale(0.6f);

        spineEntity.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        spineEntity.playMain("idle", true);
        spineEntity.play();
        spineEntity.setZOrder(50);

        // ASR starts in the pop-in timeline's callback, so listening waits for the 0.5-second
        // entrance.
        Timeline waitFor = TweenFactory.popIn(new Entity[]{spineEntity}, 0.5f, 0.6f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        listenForWord(word, spineEntity);
                    }
                });

        waitFor.start(getTweenManager());
    }

    private void transitionToNextRound() {
        pauseGame();
        // Pauses the rhythm part first, then shows the scene sprite and the ASR scene, plays
        // "appear" followed by "idle", and spawns the first object.
        ActionSequence actionSequence = new ActionSequence();
        actionSequence.add(ActionFactory.show(new Entity[]{sceneSprite, asrSceneAnimation}));
        actionSequence.add(ActionFactory.playAnimation(asrSceneAnimation, new String[]{"appear"}, "idle"));
        actionSequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                spawnNextObject();
            }
        });
        actionSequence.start();
    }

    private void play() {
        startInstruments();
        startMusicLines();
        setChairsWaiting();
        loopGroundEffect();

        // The music starts last. Its start listener then schedules the drops, so they begin with
        // the music.
        bgMusic.play();
    }

    private void startInstruments() {
        for (int i = 0; i < INSTRUMENT_COUNT; i++) {
            // Each instrument runs its own burst-and-rest loop, so the five start together and
            // then drift apart.
            playInstrument((SpineAnimationEntity) findTaggedEntity("instrument", i));
        }
    }

    private void startMusicLines() {
        for (int i = 0; i < NUM_MUSIC_LINES; i++) {
            startMusicLine((SpineAnimationEntity) findTaggedEntity("music_line", i));
        }
    }

    private void setChairsWaiting() {
        for (int i = 0; i < chairs.size(); i++) {
            ChairEntity chair = chairs.get(i);
            chair.setAnimation("waiting", true);
            chair.play();
        }
    }

    private void loopNoteAnimation() {
        bgNoteAnimation.stop();
        // "idle" is played without looping and restarted from its end listener, so the animation
        // is reset cleanly at the start of each cycle.
        bgNoteAnimation.playMain("idle", false);
        bgNoteAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                loopNoteAnimation();
            }
        });
        bgNoteAnimation.play();
    }

    private void loopStarAnimation() {
        bgStarAnimation.stop();
        bgStarAnimation.playMain("idle", false);
        bgStarAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                loopStarAnimation();
            }
        });
        bgStarAnimation.play();
    }

    private void startWaveAnimation() {
        bgWaveAnimation.playMain("idle", true);
        bgWaveAnimation.play();
    }

    private void loopGroundEffect() {
        // Picks an animation named "effect" plus RandomUtil.randomInt(2, 6), for example "effect3".
        // It repeats a random number of times, then the end listener picks again.
        groundAnimation.setCurrentAnimation("effect" + RandomUtil.randomInt(2, 6));
        groundAnimation.setRepeatCount(RandomUtil.randomInt(4, 7));
        groundAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                loopGroundEffect();
            }
        });
        groundAnimation.play();
    }

    // endregion

    // region 声音
    private void playIntroVoice() {
        setAsrWords(wordKeys);
        asrEntity.setVoiceHandler(new VoicePromptHandler(this, asrEntity) {
            @Override
            public void playPrompt(String word, Runnable onComplete) {
                // instrumentIndex has already been incremented when the prompt plays, so 1 means
                // the first object and gets the first prompt. After that, instrumentIndex 2 is
                // formatted as 0, 3 as 1, and so on.
                if (instrumentIndex - 1 == 0) {
                    playVoice(getFirstPrompt().withParams(new VoiceParams().setText(word)).withVoiceType(getVoiceType()), () -> {
                        onComplete.run();
                    });
                } else {
                    playVoice(getPrompt(IndexFormatter.format((int) (instrumentIndex - 2))).withParams(new VoiceParams().setText(word)).withVoiceType(getVoiceType()), () -> {
                        onComplete.run();
                    });
                }

            }
        });
    }

    private void playMatchSequence(String word, SpineAnimationEntity object) {
        ActionSequence actionSequence = new ActionSequence();
        // The object pops out over 0.5 seconds and is hidden before the sound step runs.
        Timeline leaveTween = TweenFactory.popOut(new Entity[]{object}, 0.5f);
        actionSequence.add(new MoveAction(game, leaveTween));
        actionSequence.add(ActionFactory.hide(new Entity[]{object}));
        actionSequence.add(new SoundTask() {
            @Override
            public void execute() {
                // Loads music on the chair whose name is this word; nothing is loaded if no chair
                // matches.
                ChairEntity chairEntity = loadSharedVoice(word);
                if (chairEntity != null) {
                    chairEntity.loadMusic();
                }
                finish();
            }
        });

        actionSequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // After the fourth object, instrumentIndex is 4 and the scene closes; otherwise
                // the next word is spawned.
                if (instrumentIndex >= 4) {
                    playSceneEnd();
                } else {
                    spawnNextObject();
                }
            }
        }));
        actionSequence.start();
    }

    private void listenForWord(final String word, final SpineAnimationEntity object) {
        // Both callbacks run playMatchSequence, so the object leaves and the round advances
        // whichever callback fires.
        startAsr(word, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                playMatchSequence(word, object);
            }
        }, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                playMatchSequence(word, object);
            }
        });
    }

    public void onDropOnChair(ChairEntity chair) {
        DropEntity drop = findDropForEntity(chair);
        if (drop == null) {
            return;
        }

        // The drop is removed before it is judged, so it cannot be matched again.
        drops.remove(drop);
        // A drop counts as correct only if its x and y point lies inside the chair. An overlap
        // that leaves that point outside is marked wrong.
        if (chair.contains(drop.getX(), drop.getY())) {
            markCorrect(chair, drop);
        } else {
            markWrong(chair, drop);
        }
    }

    private DropEntity findDropForEntity(SpineAnimationEntity entity) {
        for (int i = 0; i < drops.size(); i++) {
            // Returns the first drop in list order that both overlaps the chair and is still
            // active.
            if (drops.get(i).overlaps(entity)) {
                if (drops.get(i).isActive()) {
                    return drops.get(i);
                }
            }
        }
        return null;
    }

    private void markCorrect(ChairEntity chair, DropEntity drop) {
        // Only a correct drop triggers the chair's perfect effect; both outcomes play the drop's
        // match feedback.
        chair.showPerfectEffect();
        drop.playMatchFeedback();
    }

    private void markWrong(ChairEntity chair, DropEntity drop) {
        drop.playMatchFeedback();
    }
    // endregion

    /**
     * The entity of a numbered set (see findIndexedEntity).
     */
    private <T extends Entity> T findTaggedEntity(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * Says the words one after another, and then the game is over (finishGame stops what the
     * world plays, so it waits for the last word).
     */
    private void pronounceAndGoNextRound(String... words) {
        playVoices(words).onComplete(() -> {
            finishGame();
        });
    }

    private void performClick(Entity entity) {
        simulateClick(entity);
    }

    private void playNarration(String key) {
        playInstruction(key);
    }

    private void addSelectable(Entity entity) {
        registerEntities(entity);
    }

    /**
     * Holds (or lets go on) the world's actions: the scene stands still while the speaking part
     * runs.
     */
    private void pauseWorld() {
        getActionManager().pause();
    }

    private void resumeWorld() {
        getActionManager().resume();
    }

    /**
     * A chair was tapped: the drop over it is judged.
     */
    public void selectChair(ChairEntity chair) {
        onDropOnChair(chair);
    }

    /**
     * A drop was caught: the right sound plays.
     */
    public void onDropMatched() {
        playCorrectSound();
    }

    public com.obmebex.gdx.game.Scene getStageTweenManager() {
        return this;
    }

    /**
     * Where the learner's recording of the word is kept, or null when there is none.
     */
    public String getRecordingPath(String word) {
        com.badlogic.gdx.files.FileHandle file = com.badlogic.gdx.Gdx.files.local("recordings/" + word + ".wav");
        return file.exists() ? file.file().getAbsolutePath() : null;
    }

    @Override
    public void notifyGameStart() {
    }
}
