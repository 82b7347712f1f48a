/*
 * Runs a two-track rhythm game over a song. When the entry timeline ends, an intro plays the
 * song's title clip and then starts the song and the progress bar together. Once playback really
 * starts, each item-table row schedules a falling icon on the left and/or right track, timed to
 * reach the button on its beat. Button presses arrive as touches (a finger down) in
 * ButtonAnimationListener, which adds points when an enabled note overlaps the pressed button and
 * deducts them otherwise. When the progress bar completes, the ranking dialog opens. activeNotes,
 * score, travelTime, songOffset and missed are shared by these paths.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.entity.RhythmProgressbar;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.letter.song.rhythm.Entity.PointEntity;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.ai.english.game.scene.board.StartEffectScene;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.ai.english.voice.SongDurations;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.behavior.Behavior;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvKeyHandler;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.function.EntityAction;
import engine.framework.base.context.GameContext;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.text.label.LabelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LetterSongRhythmWorld extends BaseAiEnglishGameWorld<LetterSongRhythmGame, LetterSongRhythmAsset> {

    /**
     * Fired from onFinish, after the base class has finished the world.
     */
    public static String EVENT_FINISH = "finish";

    public static final String TAG = "LetterSongRhythmWorld";

    // 难度配置
    final static public float PERFECT_THRESHOLD = 0.5f;

    final static public int Z_ORDER_ICON = 50;
    final static public int Z_ORDER_TEXT = 3;

    /**
     * The press feedback tween on a button runs for half of this value.
     */
    final static public float DURATION_BUTTON_PRESS = 0.3f;

    // 投掷图标的速度，影响该icon有多早开始生成（走多长时间）
    final static public float ICON_DROP_SPEED = 300f;

    // 进度条层级
    final static public int Z_ORDER_PROGRESS_BAR = 30;

    /**
     * Background song; shouldShowSkip polls it, and its start callback is what triggers
     * scheduleNotes.
     */
    private MediaHandle song;
    private SongPlayer songBase;

    /**
     * Copy of the item table rows. Attributes[0] is the beat time in seconds, Attributes[1]
     * contains L and/or R for the tracks, and the optional Attributes[4] is a lyric line.
     */
    private List<JadeItemInfo> notes;
    /** 左轨道按钮 */
    private SpineAnimationEntity leftButton;

    /** 右轨道按钮 */
    private SpineAnimationEntity rightButton;

    // 激活的音符
    EntityList<SpineAnimationEntity> activeNotes;


    // Left icon输出位置
    private Vector2 leftIconPosition;
    // Right icon 输出位置
    private Vector2 rightIconPosition;

    // 左侧图标动画资源
    private AnimationAsset leftIconAsset;
    // 右侧图标动画资源
    private AnimationAsset rightIconAsset;

    /**
     * Kept at or above 0 by deductScore and below 10000 by addScore.
     */
    private int score;

    private SpineAnimationEntity progressBar;

    private GameEntity stage;

    // 计分板
    private PointEntity pointEntity;

    //歌词显示
    private TextEntity lyricText;

    private String songName;

    /**
     * 歌曲开始时的时间，用于调试日志
     */
    private float startTime;

    /**
     * Seconds an icon needs to fall from its spawn point to the button at ICON_DROP_SPEED. For
     * example, a button at y=700 and a spawn point at y=100 give 600/300 = 2 s, so each icon is
     * spawned 2 s before its beat.
     */
    private float travelTime;

    /**
     * 音符数量，用于在结算的时候计算评级
     */
    private int durationMinutes;

    /**
     * 歌曲延时，用于对齐不同音频有时没有前置空白的问题
     */
    private float songDelay;

    /**
     * 歌曲偏移，纠正
     */
    private float songOffset;

    /**
     * 最后一个音符结束后置为true，此后点空不再扣分
     */
    boolean missed;

    // 各歌曲的延时
    private static final HashMap<String, Float> SONG_DELAYS = new HashMap<String, Float>();

    static {
        // Every listed song maps to 0. A song missing from the table leaves songDelay unchanged,
        // which is 0 for a fresh world.
        SONG_DELAYS.put("abc", 0.0f);
        SONG_DELAYS.put("bingo", 0.0f);
        SONG_DELAYS.put("black_sheep", 0.0f);
        SONG_DELAYS.put("hickory", 0.0f);
        SONG_DELAYS.put("if_you_are_happy", 0.0f);
        SONG_DELAYS.put("jingle_bells", 0.0f);
        SONG_DELAYS.put("little_lamb", 0.0f);
        SONG_DELAYS.put("london_bridge", 0.0f);
        SONG_DELAYS.put("merry_christmas", 0.0f);
        SONG_DELAYS.put("old_macdonald", 0.0f);
        SONG_DELAYS.put("muffin_man", 0.0f);
        SONG_DELAYS.put("row_your_boat", 0.0f);
        SONG_DELAYS.put("spider", 0.0f);
        SONG_DELAYS.put("the_wheels", 0.0f);
        SONG_DELAYS.put("twinkle", 0.0f);
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

       // Deferred with post instead of called inline, so the intro stages start after this
       // callback has returned.
       this.post(()->{
           this.playIntroSequence();
       });
    }

    public LetterSongRhythmWorld(LetterSongRhythmAsset aziAsset) {
        super(aziAsset);
    }

    private void addPointEntity() {
        pointEntity = new PointEntity(game, asset.getRegion("point"));
        this.getOverlay().addChild(pointEntity);
    }

    /**
     * 提示动画指向左右按钮
     */
    @Override
    public void triggerIdleHint() {
        // The hint points at both button anchors, because either track can need a press.
        hintEntity.pointAt(leftButton.getAnchorPosition(),
                            rightButton.getAnchorPosition());
    }


    /**
     * True only while the song is playing; the TV handler waits for this before it activates.
     */
    public boolean shouldShowSkip() {
        return song.isPlaying();
    }

    @Override
    public void notifyGameStart() {
    }

    @Override
    public void init() {
        super.init();
        missed = false;

        // The first launch argument names the song. It selects the title media, the delay entry
        // and the SongDurations length.
        songName = game.getWords()[0];
        startTime = 0;
        score = 0;
        notes = null;

        if (SONG_DELAYS.containsKey(game.getWords()[0]))
        {
            songDelay = SONG_DELAYS.get(game.getWords()[0]);
        }


        // 获取按钮
        ButtonAnimationListener listener = new ButtonAnimationListener(this);
        // Both buttons share one listener, which tells them apart by the entity passed in with
        // each event.
        leftButton = (SpineAnimationEntity) findEntity("left_button");
        leftButton.playMain("normal", false);
        leftButton.addEventListener(listener);
        rightButton = (SpineAnimationEntity) findEntity("right_button");
        rightButton.playMain("normal", false);
        rightButton.addEventListener(listener);

        // Song 初始化
        songBase = new SongPlayer(game, songName);
        songBase.load();


        leftIconAsset = asset.getSpine("left_icon");
        rightIconAsset = asset.getSpine("right_icon");

        leftIconPosition = findEntity("left_icon_initial").getPosition();
        rightIconPosition = findEntity("right_icon_initial").getPosition();

        // 计算音符生成点和句柄所在位置的距离
        travelTime = (leftButton.getY() - leftIconPosition.y) / ICON_DROP_SPEED + songDelay;

        // 用于排除点了空气
        activeNotes = new EntityList<SpineAnimationEntity>();

        // 加载bgm
        song = asset.getMedia("song");
        // Rewinds the song so that playback starts from the beginning.
        song.setPosition(0);
        addPointEntity();




        stage = new GameEntity();
        // The ranking dialog is shown under this entity; the very large z order keeps it above the
        // world's own entities.
        stage.setZOrder(1000000);
        addEntity(stage);

        // 结算对话框
        GameContext.gameManager.preload((JadeGame) UiDialogRankingGame.getInstance(), null);

        // 进度条显示
        progressBar = new RhythmProgressbar(asset.getSpine("progress_bar"),"fd00b9", SongDurations.get(game.getWords()[0]), this);

        // Runs when the progress bar completes. It pushes the score and rank into the ranking
        // dialog, shows the dialog, and passes a runnable that calls finish 6 later.
        progressBar.addAnimationListener((AnimationListener) animationEntity -> {
            // 完成后启动结算等动作
            UiDialogRankingGame.getInstance().setScore(score);
            UiDialogRankingGame.getInstance().setRank(getRank());
            GameContext.gameManager.show(UiDialogRankingGame.getInstance(), stage, true,
                    (new Runnable[] {()->this.runLater(()->this.finish(),6)}));
        });

        addEntity(progressBar);

        if (LaunchConfig.launchType == LaunchType.TV) {
            // Remote controls have no separate buttons, so one confirm key stands in for both.
            TvKeyHandler tvHandler = new TvKeyHandler(this) {
                // 遥控器确认键
                @Override
                public boolean onEnterKey() {
                    // get左右事件
                    boolean left = activeNotes.anyMatch(entity -> isOnLeftButton(entity));
                    // Presses whichever side has an enabled overlapping note, or both sides when
                    // both do. With no overlap it presses both, so a miss can still be penalised
                    // on each side.
                    boolean right = activeNotes.anyMatch(entity -> isOnRightButton(entity));

                    if (left) simulateClick(leftButton);
                    if (right) simulateClick(rightButton);

                    if (!left && !right) {
                        simulateClick(leftButton);
                        simulateClick(rightButton);
                    }

                    return true;
                }

                public boolean isOnLeftButton(SpineAnimationEntity spineAnimationEntity) {
                    return spineAnimationEntity.isEnabled() &&  spineAnimationEntity.overlaps(leftButton);
                }

                public boolean isOnRightButton(SpineAnimationEntity spineAnimationEntity) {
                    return spineAnimationEntity.isEnabled() &&  spineAnimationEntity.overlaps(rightButton);
                }

            };

            // Stays inactive until runWhen sees the song playing.
            tvHandler.setActive(false);

            registerManager(TVIMKey.class, tvHandler);
            tvHandler.initialize();

            waitUntil(() -> shouldShowSkip(), () -> {
                tvHandler.activate();
            });
        }
    }

    /**
     * durationMinutes actually holds the note count, so each threshold is notes*60*fraction. With
     * 10 notes the base is 600: S needs at least 480, A 420, B 300, C 180, D 120, E 60, and
     * anything lower gets F. Before scheduleNotes runs the count is 0, so every score ranks S.
     */
    private String getRank() {
        String rank;

        int durationInSeconds = durationMinutes * 60;

        double baseScore = 0;

        if (score >= baseScore + durationInSeconds * 0.8) {
            rank = "S";
        } else if (score >= baseScore +  durationInSeconds * 0.7) {
            rank = "A";
        } else if (score >= baseScore +  durationInSeconds * 0.5) {
            rank = "B";
        } else if (score >= baseScore +  durationInSeconds * 0.3) {
            rank = "C";
        } else if (score >= baseScore +  durationInSeconds * 0.2) {
            rank = "D";
        } else if (score >= baseScore +  durationInSeconds * 0.1) {
            rank = "E";
        } else {
            rank = "F";
        }

        return rank;
    }

    /**
     * 播放歌曲，由动画播放完毕后启动
     */
    private void startSong() {
        // Notes are scheduled from the start callback rather than right after play, so their
        // timing counts from the moment playback actually begins.
        song = asset.getMedia("song");
        song.setStartListener(handle -> scheduleNotes());
        song.play();
    }

    /**
     * 获取song和轨道数据，字符组分片
     */
    private void scheduleNotes() {
        // 默认脚本和播放bgm同步，这里同步脚本
        songBase.start();

        // offset 纠正
        // 采集之前未播放时的0状态，处理不同音频不同前导空白的问题
        if (songOffset == 0f) {
            // The position at start is captured only while songOffset is still 0. It is then
            // subtracted from every beat time, because that much of the audio has already played.
            songOffset = song.getPosition();
        }

        // 动作开始时间
        startTime = getPlayTime() - songOffset;

        // 计算音符生成点和句柄所在位置的距离
        travelTime = (leftButton.getY() - leftIconPosition.y) / ICON_DROP_SPEED;

        notes = new ArrayList<>(game.getItem().getItems());
        // 音符数量用于结算评级
        durationMinutes = notes.size();

        // 规划声音按段发出
        for (int i = 0; i < notes.size(); i++) {
            JadeItemInfo noteInfo = notes.get(i);
            // An effectively final copy, so the runLater lambdas can capture it.
            JadeItemInfo finalNoteInfo = noteInfo;
            // 是否为最后一个音符
            boolean isCandidate = i == notes.size() - 1;

            // 没有播放时间则跳过
            if (noteInfo.Attributes[0].equals("")){
                // A skipped row still uses up its index. If the last row has an empty time, no
                // icon carries the last-note flag, and missed is never set.
                continue;
            }

            float startPlayingTime = Float.parseFloat(noteInfo.Attributes[0]);
            // Delay measured from now. For example, a beat at 5.0 with songDelay 0, songOffset 0.1
            // and travelTime 2 spawns the icon 2.9 s later, when the song is at 3.0, and it
            // reaches the button at 5.0.
            float startDropIconTime = songDelay + startPlayingTime - songOffset - travelTime;

            // 输出播放时间用于调试
            if (AppConfig.debug) {
                Gdx.app.log(TAG, "action time:" + (songDelay + startPlayingTime) + ", start drop time:" + startDropIconTime + ", song position:" + songOffset);
            }

            // 判断哪一边应该出图标
            runLater(() -> {
                // A row whose track field contains both L and R spawns one icon on each side.
                if (finalNoteInfo.Attributes[1].contains("L")) {

                    SpineAnimationEntity leftIcon = new SpineAnimationEntity(leftIconAsset);
                    leftIcon.setZOrder(Z_ORDER_ICON);
                    leftIcon.setUniformScale(0.8f);
                    // Icons from the last row carry true, so their removal sets missed.
                    leftIcon.addBehavior(NoteHitFlag.class, new NoteHitFlag(isCandidate));

                    spawnNote(leftIcon, leftIconPosition, finalNoteInfo);
                }


                if (finalNoteInfo.Attributes[1].contains("R")) {

                    SpineAnimationEntity rightIcon = new SpineAnimationEntity(rightIconAsset);
                    rightIcon.setZOrder(Z_ORDER_ICON);
                    rightIcon.setUniformScale(0.8f);
                    rightIcon.addBehavior(NoteHitFlag.class, new NoteHitFlag(isCandidate));

                    spawnNote(rightIcon, rightIconPosition, finalNoteInfo);
                }

            }, startDropIconTime);

            // The lyric switches 0.3 s before the raw beat time. Unlike the icons, this time is
            // not adjusted by songDelay or songOffset.
            runLater(()->{
                // 如果不足/不存在/为空 直接 return
                if (finalNoteInfo.Attributes.length <=4 || finalNoteInfo.Attributes[4] == null || finalNoteInfo.Attributes[4].equals("")) return;

                // 移除原始歌词
                removeEntity(lyricText);

                // 显示新歌词
                showLyric(finalNoteInfo.Attributes[4]);
            }, startPlayingTime - 0.3f);
        }

        // Input is enabled only after every note has been scheduled.
        enableInput();
    }

    @Override
    protected void buildEnterSteps() {

        // TV launches get their own audio; other launches play the Chinese and English voice
        // lines.
        addEnterCall(() -> {
            if (LaunchConfig.launchType == LaunchType.TV) {
                playMedia(getVoiceAction("tv").setManager(getActionManager()));
            } else {
                playVoices("v_1_zh", "v_1_en");
            }

        });

        // The left track and button slide in at 0.5 and the right ones at 0.75, each with a
        // matching slide sound.
        addEnterTween(enterFromLeft(0.5f, new EntitySet((Entity) findEntity("left_track")).add(leftButton)).ease(SpineDirection.HORIZONTAL).delay(0.5f));
        playSoundAt(getSound("object_slide_in2"), 0.5f);

        addEnterTween(enterFromRight(0.5f, new EntitySet((Entity) findEntity("right_track")).add(rightButton)).ease(SpineDirection.HORIZONTAL).delay(0.75f));
        playSoundAt(getSound("object_slide_in2"), 0.75f);

    }

    /**
     * 播放开场效果和歌曲标题
     */
    private void playIntroSequence() {
        // The start effect plays first, then the song title scene.
        playStages(new GameStage[]{new StartEffectScene(this), new IntroScene()});
    }

    // 点错时提供视觉反馈
    private void showMissEffect(SpineAnimationEntity target) {

        // Centred on the button's x and placed half the button's height below its y, just above
        // the note layer.
        SpriteEntity missEffect = new SpriteEntity(asset.getRegion("miss"));
        missEffect.setAlignedX(target.getX());
        missEffect.setAlignedY(target.getY() - target.getHeight() / 2);
        missEffect.setZOrder(Z_ORDER_ICON + 1);
        addEntity(missEffect);
        missEffect.setUniformScale(1.2f);

        Timeline.createParallel()
                .push(Tween.to(missEffect, EntityAccessor.SCALE, 0.5f).target(0.8f).ease(aurelienribon.tweenengine.equations.Linear.INOUT))
                .push(Tween.to(missEffect, EntityAccessor.ALPHA, 0.5f).target(0).ease(aurelienribon.tweenengine.equations.Circ.IN))
                .push(Tween.to(missEffect, EntityAccessor.CENTER_Y, 0.5f).target(missEffect.getCenterY() - 80).ease(aurelienribon.tweenengine.equations.Linear.INOUT))
                .setCallback((type, source) -> removeEntity(missEffect))
                .start(getTweenManager());
    }

    /**
     * Never drops below 0; the board always shows the clamped value.
     */
    private void deductScore(int score) {
        this.score -= score;
        if (this.score<0)
        {
            this.score =0;
        }
        pointEntity.setNumber(this.score);
    }

    private void addScore(int score) {
        // The whole addition is dropped if it would reach 10000. For example, 9950 + 100 leaves
        // the score at 9950 instead of capping it.
        if (this.score + score >= 10000) return;
        this.score += score;
        pointEntity.setNumber(this.score);
    }

    /**
     * The label wraps at 600 and is centred horizontally, 50 below the right button's y. Callers
     * remove the previous lyricText before calling this.
     */
    private void showLyric(String string) {
        LabelEntity le = new LabelEntity(asset.getFont("lyric"));
        le.setText(string);
        le.setWrapWidth(600);
        le.layout();

        lyricText = new TextEntity(le);
        lyricText.setAlignedX(getWorldWidth()/2);
        lyricText.setAlignedY(rightButton.getY() - 50);

        addEntity(lyricText);
    }

    /**
     * Icons on both tracks fall to leftButton's y. Registering the icon in activeNotes is what
     * lets button presses and the TV handler find it while it overlaps a button.
     */
    private void spawnNote(SpineAnimationEntity entity, Vector2 targetPosition, JadeItemInfo noteInfo) {
        entity.playMain("normal", false);
        entity.setPositionVector(targetPosition);
        addEntity(entity);
        activeNotes.add(entity);

        Tween.to(entity, EntityAccessor.Y, travelTime)
                .target(leftButton.getY())
                .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                .start(getTweenManager())
                .setCallback((type, source) -> {
                    if (DebugConfig.enabled) {
                        Gdx.app.log(TAG, "reached target, time since song start:" + (getPlayTime() - startTime) + ", song position:" + song.getPosition());
                    }
                    // After reaching the button the icon keeps falling at the same speed until it
                    // is fully past the screen height.
                    Tween.to(entity, EntityAccessor.Y, (getWorldHeight() - entity.getY() + entity.getHeight()) / ICON_DROP_SPEED)
                            .target(getWorldHeight() + entity.getHeight())
                            .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                            .start(getTweenManager());
                });

        // Computed at spawn time, so it covers the whole trip. For example, height 1080, spawn y
        // 100 and icon height 80 give 1060/300 ≈ 3.53 s, which is 2 s to a button at 700 plus
        // 460/300 ≈ 1.53 s onward, so the icon is removed just as the second tween ends.
        float removeDelay = (getWorldHeight() - entity.getY() + entity.getHeight()) / ICON_DROP_SPEED;

        runLater(() -> {
            NoteHitFlag flag = entity.getBehavior(NoteHitFlag.class);

            // Once the last note's icon has left, a press that hits nothing no longer costs
            // points.
            if (flag.flag){
                this.missed = true;
            }
            removeEntity(entity);
            // After this the note can no longer match a press.
            activeNotes.remove(entity);
        }, removeDelay);
    }

    // 自动依次点击左右按钮
    @Override
    public void autoPlay() {
        // Starting at once, presses both buttons every 0.5, so every note is hit and the misses
        // only cost points while missed is false.
        schedule(()->{
            simulateClick(leftButton);
            simulateClick(rightButton);
        }, 0, 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.dispatchEvent(EVENT_FINISH);
    }

    /**
     * The stages end as the song starts: the song's end finishes the game, not the stages'.
     */
    @Override
    protected void onStagesComplete() {
    }

    private class IntroScene extends GameStage {
        @Override
        public void execute() {
            AnimationSequence seq = new AnimationSequence();
            // Plays the title clip for the song, then turns on input and hints and starts the song
            // and progress bar together, then ends the stage.
            seq.then(LetterSongRhythmWorld.this.asset.getMedia("title_" + LetterSongRhythmWorld.this.songName)).then(()->{

                LetterSongRhythmWorld.this.enableInput();

                LetterSongRhythmWorld.this.enableHint();
                LetterSongRhythmWorld.this.startSong();
                LetterSongRhythmWorld.this.progressBar.play();
            }).then(this::finish).start(LetterSongRhythmWorld.this);

            // Skipping becomes possible 1 after the intro starts.
            LetterSongRhythmWorld.this.runLater(()->
                    LetterSongRhythmWorld.this.setSkippable(true), 1);
        }
    }

    // 标记是否为最后一个音符
    private class NoteHitFlag implements Behavior {
        /**
         * True only for icons spawned from the last row; it is never changed later.
         */
        public boolean flag;

        public NoteHitFlag(boolean i) {
            flag = i;
        }
    }

    private static final class ButtonAnimationListener extends TouchListener<SpineAnimationEntity> {

        final LetterSongRhythmWorld world;

        ButtonAnimationListener(LetterSongRhythmWorld world) {
            this.world = world;
        }

        @Override
        public void onTouchEvent(SpineAnimationEntity button, int type, float x, float y, float screenX, float screenY) {
            // Only the finger coming down on a button counts as a press.
            if (type == TOUCH_DOWN) {
                world.disableIdleTimer();

                // 查找与按钮重叠的音符
                SpineAnimationEntity activingEntity = world.activeNotes.find(note -> note.isEnabled() && note.overlaps(button));

                // 判断是命中了图标还是没碰到
                if (activingEntity != null) {
                    // Disabled first, because find only matches enabled notes, so a second press
                    // cannot score this note again.
                    activingEntity.setEnabled(false);
                    // 加分
                    world.addScore(100);
                    activingEntity.removeFromScene();
                    activingEntity.setUniformScale(1.1f);
                    activingEntity.playMain("perfect");
                }
                // 没有命中且最后一个音符尚未结束时扣分
                else if (!world.missed){
                    // The miss mark goes under the pressed button.
                    world.showMissEffect(button);
                    world.deductScore(20);
                }

                // 放开音效
                world.playSound("bubble_1");
                // The button returns to its normal animation when the click animation completes.
                button.playMain("click").onComplete(()->{
                    button.playMain("normal", false);
                });
                button.removeFromScene();
                button.setUniformScale(1);
                // Scales the button up to 1.1 over half of DURATION_BUTTON_PRESS as press
                // feedback.
                Tween.to(button, EntityAccessor.SCALE, LetterSongRhythmWorld.DURATION_BUTTON_PRESS / 2)
                        .target(1.1f)
                        .repeatYoyo(1, 0f)
                        .start(world.getTweenManager());
            }
        }

    }

}
