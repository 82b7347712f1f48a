/*
 * Runs a guess-the-object round: the player scratches smoke off a mirror on a blackboard to
 * uncover the object for a word, then hears that word. Stages run in the order set in addTasks.
 * First the board settles on its anchor and the intro plays, then the smoke is scratched away,
 * then a star effect leads to the spoken word. Each update, the character, shine and smoke follow
 * the blackboard's anchor_board, and one shared mirrorBounds rectangle clips both the character
 * and the shine. The flags finished and boardTouched decide whether a click on the board hides the
 * hand hint.
 */
package com.obmebex.ai.english.game.object.guess.mirror;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainWorld;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionWorld;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.ai.english.scratch.ScratchReveal;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAttacher;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.Sound;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.render.MaskRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 猜物探索
 * <p>
 * 游戏简介：图片从蒙版中显示，获得这个图片代表的单词
 * <p>
 */
public class ObjectGuessMirrorWorld extends BaseAiEnglishIntroductionWorld<ObjectGuessMirrorGame, ObjectGuessMirrorAsset> {

    private static final int BOARD_Z_ORDER = 101;

    /**
     * Sits above ENTITY_Z_ORDER (100), so the star draws over the character, shine and smoke.
     */
    private static final int STAR_Z_ORDER = 103;

    // 镜面宽度
    private static final float MIRROR_WIDTH = 390f;

    /**
     * Height of the clip rectangle; together with MIRROR_WIDTH it bounds how much of the object
     * shows.
     */
    private static final float MIRROR_HEIGHT = 471f;

    /**
     * Downward shift from the board anchor, applied to the shine, the smoke and the clip rectangle
     * but not to the character itself.
     */
    private static final float MIRROR_Y_OFFSET = 6f;

    // 普通缩放
    private static final float NORMAL_SCALE = 0.95f;

    // 特殊
    private static final float DOG_SCALE = 0.7f;

    /**
     * Assigned in setupScene; init and every stage read it or its anchor, so setupScene must run
     * before any of them.
     */
    private SpineAnimationEntity blackboard;

    private static final int ENTITY_Z_ORDER = 100;

    /**
     * One rectangle instance, handed to both the character's and the shine's MaskRenderer and
     * recentred in place on every update.
     */
    private Rectangle mirrorBounds;

    /**
     * Becomes true when the win stage enters; from then on, board clicks no longer hide the hint.
     */
    private boolean finished;

    /**
     * Becomes true when the board stage finishes; board clicks hide the hint only after this.
     */
    private boolean boardTouched;

    /**
     * The looping clean_mirror sound; it is given to the scratch stage and stopped when the win
     * stage enters.
     */
    private Sound mirrorLoopSound;

    public ObjectGuessMirrorWorld(ObjectGuessMirrorAsset asset) {
        super(asset);
    }

    /**
     * Scratch stage over the smoke entity; a click on the board hides the hint only between the
     * end of the board stage and the start of the win stage.
     */
    private class SmokeTrail extends ScratchReveal {
        @Override
        public void onEnter() {
            super.onEnter();
            blackboard.addTouchListener(new ClickListener<SpineAnimationEntity>() {
                @Override
                public void onClick(SpineAnimationEntity entity, float x, float y) {
                    if (!finished && boardTouched) {
                        hideHint();
                    }
                }
            });
        }

        private SmokeTrail(JadeWorld world, Shape2D size) {
            // Reads the smoke entity and currentWord, and the dog gets its own scale; setupScene
            // must already have run for these to exist.
            super(world, (Entity) findEntity("smoke"), size, 60, currentWord.equals("dog") ? DOG_SCALE : NORMAL_SCALE);
            // mirrorLoopSound is null until setupScene runs, so this stage must be built after it.
            this.setSound(mirrorLoopSound);
        }

        @Override
        public void onErasersChanged(Set<Shape2D> set) {
            super.onErasersChanged(set);
            // Rebuilds a single mask from the whole current eraser set on every change; clearing
            // first leaves only the newest mask on the smoke instead of stacking one mask per
            // change.
            MaskRenderer maskRender = new MaskRenderer((Shape2D[])set.toArray(new Shape2D[0])).build();
            findEntity("smoke").clearRenderEffects();
            findEntity("smoke").addDrawable(maskRender);
        }
    }


    /**
     * Aligns scene_blackboard to its anchor_board and starts the intro; the hint is enabled only
     * once the intro media or action completes.
     */
    private class BlackboardAnchorTask extends SpineOffsetAligner {

        BlackboardAnchorTask(JadeWorld world) {
            super(world, "scene_blackboard", "anchor_board");
        }

        @Override
        public void onStart() {
            SoundEffects.BOARD_APPEAR.play(GameWords);
            SoundEffects.MIRROR_APPEAR.play(GameWords);
            // Inside a lesson, the lesson player plays the intro media; otherwise the world's own
            // intro action plays.
            if (GameContext.mainGame.isInLesson()) {
                GameContext.mainGame.getLessonPlayer().play(getIntroMedia(), () -> enableHint());
            } else {
                getIntroAction().play(() -> enableHint());
            }
            super.onStart();
        }

        @Override
        public void runAction(Runnable runnable) {

            // The mirror contents appear only once the board stage ends, and from this point board
            // clicks may hide the hint.
            boardTouched = true;
            findEntity("shine").show();
            findEntity("smoke").show();
            characterAnimation.show();
            ((SpineAnimationEntity)findEntity("shine")).playMain("effect");
            ((AnimationActions) AnimationActions.play((SpineAnimationEntity)findEntity("shine"), "effect").delay(3.0F).repeat(-1, 6.0F)).start(getActionManager());


            // In debug builds with autoPlay on, the round completes without any input.
            if (DebugConfig.enabled && GameSettings.autoPlay) {
                autoComplete();
            }

            super.runAction(runnable);
        }
    }

    /**
     * Final stage: stops the scratch sound, plays the star effect, and once the star animation
     * reports back, speaks the word.
     */
    private class WinSequence extends GameStage {

        @Override
        public void execute() {
            // Set before anything else, so a board click during the effect no longer calls
            // hideHint.
            finished = true;
            hideHint();
            mirrorLoopSound.stop();
            SoundEffects.STAR_EFFECT.play(GameWords);
            Tween.to(findEntity("smoke"), 400, 0.8f).target(0).start(getTweenManager());
            SpineAnimationEntity star = ((SpineAnimationEntity) findEntity("star"));
            star.setZOrder(STAR_Z_ORDER);
            star.playMain("effect");
            star.addAnimationListener((AnimationListener) animation -> {
                // With a word session, the speech waits for the effect; without one, the word is
                // spoken at once and the bubble intro follows.
                if (((ObjectGuessMirrorAsset) gameAsset).hasSession("word")) {
                    // 有单词环节：等待后再读单词
                    waitForEffect(() -> playSpeech(currentWord, ()->speak(currentWord)));
                } else {
                    playSpeech(currentWord, ()->speak(currentWord));
                    playBubbleIntro();
                }
            });
            star.play();
        }
    }

    /**
     * Builds every shared piece: blackboard, the followers, characterAnimation, mirrorBounds and
     * mirrorLoopSound. addTasks and the ASR setup in init both depend on it.
     */
    private void setupMirrorScene(){

        prepareScene();

        blackboard = (SpineAnimationEntity)findEntity("scene_blackboard");
        // Shine and smoke track the anchor by their aligned position, MIRROR_Y_OFFSET lower, so
        // they stay over the mirror while the board moves.
        findEntity("shine").addUpdater(new EntityFollower(blackboard.getAnchor("anchor_board")) {
            @Override
            public void follow(Entity entity) {
                entity.setAlignedX(blackboard.getAnchor("anchor_board").getWorldX());
                entity.setAlignedY(blackboard.getAnchor("anchor_board").getWorldY() - MIRROR_Y_OFFSET);
            }
        });

        findEntity("smoke").addUpdater(new EntityFollower(blackboard.getAnchor("anchor_board")) {
            @Override
            public void follow(Entity entity) {
                entity.setAlignedX(blackboard.getAnchor("anchor_board").getWorldX());
                entity.setAlignedY(blackboard.getAnchor("anchor_board").getWorldY() - MIRROR_Y_OFFSET);
            }
        });

        characterAnimation = createObjectEntity();
        characterAnimation.setZOrder(ENTITY_Z_ORDER);
        addEntity((Entity) characterAnimation);

        // Initial clip rectangle, centred MIRROR_Y_OFFSET below the character; with the character
        // at (640, 400) it spans x 445 to 835 and y 158.5 to 629.5.
        mirrorBounds = new Rectangle(characterAnimation.getX() - MIRROR_WIDTH / 2, characterAnimation.getY() - MIRROR_HEIGHT / 2 - MIRROR_Y_OFFSET, MIRROR_WIDTH, MIRROR_HEIGHT);
        characterAnimation.addDrawable(new MaskRenderer(mirrorBounds));
        characterAnimation.addUpdater(new EntityFollower(blackboard.getAnchor("anchor_board")) {
            @Override
            public void follow(Entity entity) {
                entity.setX(blackboard.getAnchor("anchor_board").getWorldX());
                entity.setY(blackboard.getAnchor("anchor_board").getWorldY());
            }
        });
        // Recentres that same rectangle on the character after each move, so the clip travels with
        // the board.
        characterAnimation.addUpdater((entity, dt) -> {
            mirrorBounds.setCenter(entity.getX(), entity.getY() - MIRROR_Y_OFFSET);
        });

        // Shine and smoke take the character's z order (100), which keeps them below the star
        // (103).
        findEntity("shine").setZOrder(characterAnimation.getZOrder());
        findEntity("smoke").setZOrder(characterAnimation.getZOrder());
        findEntity("shine").addDrawable(new MaskRenderer(mirrorBounds));
        mirrorLoopSound = getSound("clean_mirror");
        mirrorLoopSound.setLooping(true);
    }

    private void resetState(){
        finished = false;
        boardTouched = false;
    }

    private SpineAnimationEntity createObjectEntity(){
        SpineAnimationEntity animationEntity = new SpineAnimationEntity(gameAsset.getAnimation("spine_object"));
        EntityAttacher.attach(findEntity("object"), animationEntity, 9, 21);
        // The dog keeps its native scale; any other object is fitted into 330 by 410, leaving a
        // margin inside the 390 by 471 mirror, and then centred.
        if (currentWord.equals("dog")) {
            animationEntity.setUniformScale(1);
        } else {
            EntityUtils.scaleToFit(animationEntity, 330, 410);
            EntityUtils.center(animationEntity);
        }

        return animationEntity;
    }

    /**
     * Stage order is fixed as board, scratch, win. SmokeTrail takes its size from
     * characterAnimation, so setupScene must have created it first.
     */
    private void addTasks(){
        addStages(new BlackboardAnchorTask(this), new SmokeTrail(this, characterAnimation.getPixelShape()), new WinSequence()
        );
    }


    @Override
    public void playTalkSequence(String word) {
        // Only the dog gets a custom sequence. Idle and talk loop while the sentence audio plays;
        // then talk stops, the dog sound plays, the effect animation plays to its end, idle2
        // starts and nextStep runs. Every other word uses the base sequence.
        if (word.equals("dog")) {
            ((AnimationSequence) ((AnimationSequence) ((AnimationSequence) ((AnimationSequence) ((AnimationSequence) ((AnimationSequence) ((AnimationSequence) ((AnimationSequence) new AnimationSequence()
                .append((Action) AnimationActions.play(characterAnimation, "idle").loop()))
                .append((Action) AnimationActions.play(characterAnimation, "talk").parallel().loop()))
                .appendAndWait(Audio.ofMedia(new MediaAction[]{(new SentenceMusicBuilder(word, "zh_6")).build(game)})))
                .appendCall(() -> characterAnimation.removeSpine("talk")))
                .append(Audio.ofEffect("sfx_dog")))
                .appendAndWait(AnimationActions.play(characterAnimation, "effect")))
                .append(AnimationActions.play(characterAnimation, "idle2")))
                .onComplete(() -> nextStep()))
                .start(getActionManager());
        } else {
            super.playTalkSequence(word);
        }
    }

    @Override
    public void initStages() {
        super.initStages();
        addTasks();
    }

    /**
     * Touch is disabled before the exit slide so no input lands during it; the base nextStep runs
     * only from the lambda given to the tween, never directly.
     */
    @Override
    public void nextStep() {
        if (DebugConfig.enabled && GameSettings.autoPlay) {
            autoComplete();
        }
        disableInput();
        SoundEffects.SCENE_EXIT.play(game);
        // 退出窗户的动画
        Entity windowGroup = new EntitySet(this.getContent().getChildren());
        ((Tween) Tween.to(windowGroup, 204, 0.8f).target(windowGroup.getY() - getWorldHeight()).setCallback((type, source) -> {
            super.nextStep();
        })).start(getTweenManager());
    }

    /**
     * The drag crosses the mirror from 20 px inside its left edge to 20 px inside its right edge.
     * With bounds at x 445, y 158.5 and height 471, it runs from (465, 264) to (815, 324). In a
     * lesson, the lesson world's hand hint draws it.
     */
    @Override
    protected void showHint() {
        float x1 = mirrorBounds.x + 20;
        float y1 = mirrorBounds.y + mirrorBounds.height / 2 - 130f;
        float x2 = mirrorBounds.x + mirrorBounds.width - 20;
        float y2 = mirrorBounds.y + mirrorBounds.height / 2 - 70f;
        if (GameContext.mainGame.isInLesson()) {
            ((LessonSceneMainWorld) GameContext.mainGame.getCurrentWorld()).showHintAt(new Vector2(x1, y1), new Vector2(x2, y2));
        } else {
            handHint.showDrag(new Vector2(x1, y1), new Vector2(x2, y2));
        }
    }

    /**
     * The idle hint is the mirror's own drag across the glass (showHint).
     */
    @Override
    protected void triggerIdleHint() {
        showHint();
    }

    /**
     * Order matters: state resets before the scene is built, and setupScene must assign blackboard
     * before it becomes the ASR target.
     */
    @Override
    public void init() {
        super.init();
        resetState();
        setupMirrorScene();
        startHintTimer();
        asrEntity.setTargets(new Entity[]{blackboard});
    }

    /**
     * The word only updates the lesson player; the clip played is always voice a.
     */
    @Override
    public void playSpeech(String word, Runnable onComplete) {
        if (GameContext.mainGame.isInLesson()) {
            GameContext.mainGame.getLessonPlayer().setWord(word);
        }

        if (GameContext.mainGame.isInLesson()) {
            GameContext.mainGame.getLessonPlayer().play(getVoice("a"), onComplete);
        } else {
            playMedia(getVoice("a"), onComplete);
        }
    }

    /**
     * Particle spawn points form a grid around the blackboard's x. Rows run from y 80 to 560 in
     * steps of 40 (13 rows), and columns from x−150 to x+170 in steps of 40 (9 columns), giving
     * 117 points.
     */
    @Override
    public void onGameStart() {

        List<Vector2> validPoints = new ArrayList<>();

        // 粒子效果生成区域
        int x = (int) findEntity("scene_blackboard").getX();
        for (int y = 2; y < 15; y ++) {
            for (int tx = x - 150; tx < x + 200; tx += 40) {
                validPoints.add(new Vector2(tx, y * 40));
            }
        }

        spawnParticles(validPoints, false, 1, 1);

    }

    /**
     * Returns null for every word.
     */
    @Override
    public MediaAction createVoice(String word) {
        return null;
    }
}
