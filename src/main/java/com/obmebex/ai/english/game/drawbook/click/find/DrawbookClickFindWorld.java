/*
 * Runs a find-the-object page with several named slots. resetFinished reads the slot names,
 * feedback voices, correct slot and positions from the word data; createHintEntity then loads the
 * answer sprite; and the touch entity the size of the world routes taps to onClick. onClick maps a
 * tap to the first slot it hits. A miss or a wrong slot plays the fail prompt, while the correct
 * slot reveals the answer, plays effects and ends after the matching feedback voice. On TV
 * launches, taps stay blocked until the instruction ends.
 */
package com.obmebex.ai.english.game.drawbook.click.find;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.drawbook.click.find.entity.TouchEntity;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.media.Sound;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;

public class DrawbookClickFindWorld extends BaseDrawbookInteractionWorld<DrawbookClickFindGame, DrawbookClickFindAsset> {

    /**
     * The value findSlotIndex returns when no slot contains the tap.
     */
    private static final int NOT_FOUND = -1;

    private SpineAnimationEntity sceneBoundingBox;
    private TouchEntity touchEntity;

    /**
     * Full slot names, each expected to start with the two-character prefix bb. feedbackNames is
     * indexed in parallel, so both columns need the same order and length.
     */
    private String[] slotNames;
    private String[] slotOptions;
    private String[] feedbackNames;

    /**
     * The correct slot without its bb prefix; for example, "3" matches slot "bb3".
     */
    private String correctSlot;

    private Vector2[] slotPositions;
    private SpriteEntity answerEntity;

    public DrawbookClickFindWorld(DrawbookClickFindAsset assets) {
        super(assets);
    }

    private void playFailFeedback() {
        playShortInstruction("fail", category);
    }

    private void playWrongFeedback(int slotIndex) {
        playShortInstruction("fail", category);
    }

    /**
     * Slots are checked in array order and the first hit is returned, so where slots overlap the
     * lower index wins.
     */
    private int findSlotIndex(float x, float y) {
        for (int i = 0; i < slotNames.length; i++) {
            if (sceneBoundingBox.hitSlot(slotNames[i], x, y)) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    // 处理交互规则
    @Override
    protected InteractionAction buildInteractionRules() {
        // 特殊处理
        if(((DrawbookClickFindGame)gameWords).getWordNames()[0].equals("home_drawbook7_scene4")){
            // This page uses a fixed point offset from the scene origin instead of a slot
            // attachment. For example, a scene at (100, 50) gives (785, 758).
            return new PointAction(new Vector2(getSceneX() + 685, getSceneY() + 708));
        }
        // A correctSlot of "3" yields attachment bb3.
        return createAttachmentPoint(sceneBoundingBox, "bb" + correctSlot);
    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        addSlotGroup("click_slots", createPlaceholders(sceneBoundingBox, touchEntity, slotNames));
    }

    // 创建场景
    @Override
    protected void createHintEntity() {
        super.createHintEntity();
        sceneBoundingBox = (SpineAnimationEntity) findEntity("scene_boundingbox");

        // This depends on resetFinished having already set correctSlot and slotPositions. The
        // answer sprite is placed at the first position and starts fully transparent.
        answerEntity = loadSharedVoice(correctSlot);
        answerEntity.setPositionVector(slotPositions[0]);
        answerEntity.setVisibility(Entity.VISIBLE);
        answerEntity.setAlpha(0);
    }

    // 可触发实体
    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        touchEntity = new TouchEntity();
        touchEntity.setWidth(getWidth());
        touchEntity.setHeight(getHeight());
        touchEntity.setBounds((Shape2D) new Rectangle(0, 0, getWidth(), getHeight()));
        touchEntity.setBoundsProvider(new Rectangle(0, 0, getWidth(), getHeight()));
        addEntity(touchEntity);
        registerTouchable(touchEntity);
        // 特殊处理
        if(LaunchConfig.launchType == LaunchType.TV) {
            // On TV the touch entity stays disabled until the instruction voice finishes in
            // startIntro.
            touchEntity.setEnabled(false);
        }
    }

    public void onClick(float x, float y) {
        setHintsEnabled(false);

        int slotIndex = findSlotIndex(x, y);
        // A tap outside all slots and a tap on a wrong slot both replay the fail prompt, and
        // neither disables input.
        if (slotIndex == NOT_FOUND) {
            playFailFeedback();
            return;
        }

        // 去掉槽位名前缀 "bb" 后与正确答案比较
        if (slotNames[slotIndex].substring(2).equals(correctSlot)) {
            // The comparison above needs every slot name to be at least two characters long, or
            // substring throws.
            onCorrectAnswer(slotIndex);
        } else {
            playWrongFeedback(slotIndex);
        }

    }

    // 批量加载资源
    @Override
    protected void resetFinished() {
        super.resetFinished();
        slotNames = ItemInfoHelper.getWords(wordData, category, 0);
        slotOptions = ItemInfoHelper.getWords(wordData, category, 1);
        feedbackNames = ItemInfoHelper.getWords(wordData, category, 2);
        correctSlot = ItemInfoHelper.getWord(wordData, category, 3);
        slotPositions = getSpinePositions(4);
    }

    // 页面入场动画
    @Override
    protected void startIntro() {
        super.startIntro();
        resetTvHint();
        // The runnable re-enables touch only for TV launches, which undoes the disable in
        // shouldShowSkip.
        playInstructionAndRun("instruction", category, new Runnable() {
            @Override
            public void run() {
                // 电视问题
                if (LaunchConfig.launchType == LaunchType.TV) {
                    touchEntity.setEnabled(true);
                    pauseTvHint();
                }
            }
        });

        // 兼容物品发声特殊处理
        if (((DrawbookClickFindGame)gameWords).getWordNames()[0].equals("home_drawbook11_scene4") &&
                GameContext.gameManager.getCurrentGame().getName().equals("object.speak.drawbook") &&
                GameContext.gameManager.getCurrentGame().isRunning()) {
            // Input stays off while the object-speak scene plays start_prepare. The listener stops
            // that animation and restores input.
            disableInput();
            SpineAnimationEntity scene = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld) GameContext.gameManager.getCurrentGame().getWorld())
                    .getCurrentObjects().get(0);
            scene.playMain("start_prepare");
            scene.addAnimationListener((AnimationListener) entity -> {
                scene.stop();
                enableInput();
            });
            scene.play();
        }
    }

    /**
     * The touch entity is disabled before anything else, and then the answer sprite is shown
     * through playEntityTransition.
     */
    private void onCorrectAnswer(int slotIndex) {
        touchEntity.setEnabled(false);
        // 电视问题
        resetTvHint();
        answerEntity.setVisibility(Entity.VISIBLE);
        playEntityTransition((Entity) answerEntity, (Entity) null, (Runnable) null);
        // The effect animation and animation_sound play only when the bounding box has an effect
        // animation. The sound is skipped if it is missing or not ready.
        if (sceneBoundingBox.hasAnimation("effect")) {
            sceneBoundingBox.playMain("effect");
            // 播放Pose
            sceneBoundingBox.play();
            Sound animationSound = soundBank.getSound("animation_sound");
            if (animationSound != null && animationSound.isReady()) {
                animationSound.play();
            }
        }
        // 兼容物品发声特殊处理
        if (((DrawbookClickFindGame)gameWords).getWordNames()[0].equals("school_drawbook4_scene4") &&
                GameContext.gameManager.getCurrentGame().getName().equals("object.speak.drawbook") &&
                GameContext.gameManager.getCurrentGame().isRunning()) {
            // school_drawbook4_scene4 plays the right animation on the object-speak scene's first
            // entity.
            SpineAnimationEntity scene = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld) GameManager.getInstance().getCurrentGame().getWorld())
                    .getCurrentObjects().get(0);
            scene.playMain("right");
            scene.play();
        }
        // 兼容物品发声特殊处理
        if (((DrawbookClickFindGame)gameWords).getWordNames()[0].equals("home_drawbook11_scene4") &&
                GameContext.gameManager.getCurrentGame().getName().equals("object.speak.drawbook") &&
                GameContext.gameManager.getCurrentGame().isRunning()) {
            SpineAnimationEntity scene = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld) GameContext.gameManager.getCurrentGame().getWorld())
                    .getCurrentObjects().get(0);
            scene.playMain("game1_effect");
            scene.play();
        }
        // 特殊处理
        if(((DrawbookClickFindGame)gameWords).getWordNames()[0].equals("home_drawbook10_scene1")){
            // home_drawbook10_scene1 ends after a fixed delay of 2.6 without a feedback voice.
            // Every other page ends when the feedback voice for the tapped slot,
            // feedbackNames[slotIndex], finishes.
            runAfterDelay(() -> finishInteraction(), 2.6f);
        }else {
            playInstructionThenCallback(feedbackNames[slotIndex], category, () -> finishInteraction());
        }
    }


    /**
     * A tap of the touch entity at a world point (onClick).
     */
    public void recordPosition(float x, float y) {
        onClick(x, y);
    }
}
