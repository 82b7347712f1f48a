/*
 * Runs a drawbook page where the child taps one spot. An invisible touch entity the size of the
 * world forwards every tap to onClick, which tests the point against the bounding box's bb1 slot
 * and plays either the success sequence or the fail audio. resetFinished sets isGame2 to true only
 * when the first word name is home_drawbook10_scene3, and that flag picks the voice lines used by
 * startIntro, the fail feedback and the success sequence. When the object.speak.drawbook game is
 * running, several steps also drive that game's scene animation.
 */
package com.obmebex.ai.english.game.drawbook.click.book;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.drawbook.click.book.entity.TouchEntity;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.context.GameContext;

public class DrawbookClickBookWorld extends BaseDrawbookInteractionWorld<DrawbookClickBookGame, DrawbookClickBookAsset> {

    private SpineAnimationEntity sceneBoundingBox;
    private TouchEntity touchEntity;

    // 特殊处理
    private boolean isGame2;

    public DrawbookClickBookWorld(DrawbookClickBookAsset assets) {
        super(assets);
    }

    /**
     * Game 2 plays its own fail line followed by the short game-2 instruction, while other pages
     * use the shared fail prompt.
     */
    private void playFailFeedback() {
        // 特殊处理
        if (isGame2){
            playVoice("game2_fail", "game2_instruction_short", category);
        }else {
            playShortInstruction("fail", category);
        }
    }

    /**
     * Input is disabled before anything is queued. The sequence then holds the bounding-box entity
     * action, the correct sound, a group with the match voice and any object-speak pose, and
     * finally finishInteraction; nothing runs until start() is called.
     */
    private void playCorrectSequence() {
        disableInput();

        ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.createEntityAction(new Entity[]{sceneBoundingBox}));

        sequence.add(new RunAction(() -> playCorrectSound2()));

        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                group.add(new SoundTask() {
                    @Override
                    public void execute() {
                        // For home_drawbook10_scene3 the voice plays without the onInstructionDone
                        // callback. That page ends instead through finish() in the game2_start1
                        // completion handler below, which is added only when the object-speak game
                        // is running.
                        if (isGame2){
                            // 特殊处理
                            if (((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("home_drawbook10_scene3")){
                                playVoice("game2_match", "game2_instruction_short", category);
                            }else {
                                playVoice("game2_match", "game2_instruction_short", category,
                                        () -> onInstructionDone());
                            }
                        }else {
                            playInstructionAndRun("match", category, () -> onInstructionDone());
                        }
                    }
                });
                // 兼容物品发声特殊处理
                if (GameContext.gameManager.getCurrentGame().getName().equals("object.speak.drawbook") &&
                        GameContext.gameManager.getCurrentGame().isRunning()) {
                    // This branch is reached only while the current game is object.speak.drawbook
                    // and running, so the cast targets that game's world.
                    ObjectSpeakDrawbookWorld objectSpeakDrawbookWorld =
                            (ObjectSpeakDrawbookWorld) GameContext.gameManager.getCurrentGame().getWorld();
                    // vegetable_drawbook6_scene4 animates the entity at index 2 of that world's
                    // list, and every other page animates index 0. The list must hold enough
                    // entities, or get throws.
                    SpineAnimationEntity scene;
                    // 特殊处理
                    if (((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("vegetable_drawbook6_scene4")) {
                        scene = (SpineAnimationEntity) objectSpeakDrawbookWorld.getCurrentObjects().get(2);
                    } else {
                        scene = (SpineAnimationEntity) objectSpeakDrawbookWorld.getCurrentObjects().get(0);
                    }
                    if (((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("vegetable_drawbook3_scene1")){
                        // 播放Pose
                        group.add(ActionFactory.playAnimation(scene, new String[]{"game1_start1"}, null));
                    }else if (((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("home_drawbook10_scene3")){
                        // game2_start1 is added only when the RunAction executes. On completion
                        // the animation is stopped and finish() is called.
                        group.add(new RunAction(()->scene.addAnimation("game2_start1").
                                onComplete(()->{
                                    scene.stop();
                                    finish();
                                })));
                    }else {
                        // 播放Pose
                        group.add(ActionFactory.playAnimation(scene, new String[]{"start1"}, null));
                    }
                }

            }
        });

        sequence.add(() -> finishInteraction());
        sequence.start();
    }

    // 处理交互规则
    @Override
    protected InteractionAction buildInteractionRules() {
        // The interaction rule points at the bb1 attachment, the same slot that onClick accepts as
        // correct.
        return createAttachmentPoint(sceneBoundingBox, "bb1");
    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        // This needs touchEntity from shouldShowSkip and sceneBoundingBox from createHintEntity.
        // The only placeholder covers slot bb1.
        addSlotGroup("click_slots", createPlaceholders(sceneBoundingBox, touchEntity, (String[]) new String[]{"bb1"}));
    }

    // 创建场景
    @Override
    protected void createHintEntity() {
        super.createHintEntity();
        // The entity is looked up by name. The scene must contain a scene_boundingbox
        // SpineAnimationEntity, or the cast fails.
        sceneBoundingBox = (SpineAnimationEntity) findEntity("scene_boundingbox");
    }

    // 可触发实体
    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        // The touch entity spans the whole world, so every tap reaches onClick. For example, a
        // 1920x1080 world gives bounds (0, 0, 1920, 1080).
        touchEntity = new TouchEntity();
        touchEntity.setWidth(getWidth());
        touchEntity.setHeight(getHeight());
        touchEntity.setBounds((Shape2D) new Rectangle(0, 0, getWidth(), getHeight()));
        touchEntity.setBoundsProvider(new Rectangle(0, 0, getWidth(), getHeight()));
        addEntity(touchEntity);
        registerTouchable(touchEntity);
    }

    /**
     * Called by TouchEntity for each click. Hints are switched off before the hit test, and a tap
     * outside bb1 only replays the fail feedback without ending the interaction.
     */
    public void onClick(float x, float y) {
        setHintsEnabled(false);

        if (sceneBoundingBox.hitSlot("bb1", x, y)) {
            playCorrectSequence();
        } else {
            playFailFeedback();
        }

    }

    @Override
    protected void resetFinished() {
        // isGame2 is recomputed after every base reset, so it follows the page currently shown.
        super.resetFinished();
        // 特殊处理
        isGame2 = ((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("home_drawbook10_scene3");

    }

    // 页面入场动画
    @Override
    protected void startIntro() {
        super.startIntro();
        // 特殊处理
        if (isGame2){
            playVoice("game2_instruction", "game2_instruction_short", category);
        }else {
            playShortInstruction("instruction", category);
        }
        // 兼容物品发声特殊处理
        if (((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("vegetable_drawbook3_scene1") &&
                GameContext.gameManager.getCurrentGame().getName().equals("object.speak.drawbook") &&
                GameContext.gameManager.getCurrentGame().isRunning()) {
            // For vegetable_drawbook3_scene1, this holds the object-speak scene on game1_prepare
            // until the success sequence plays game1_start1.
            SpineAnimationEntity scene = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld) GameContext.gameManager.getCurrentGame().getWorld())
                    .getCurrentObjects().get(0);
            scene.setPose("game1_prepare");
        }
        // 兼容物品发声特殊处理
        if (((DrawbookClickBookGame)gameWords).getWordNames()[0].equals("home_drawbook10_scene3") &&
                GameContext.gameManager.getCurrentGame().getName().equals("object.speak.drawbook") &&
                GameContext.gameManager.getCurrentGame().isRunning()) {
            SpineAnimationEntity scene = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld) GameContext.gameManager.getCurrentGame().getWorld())
                    .getCurrentObjects().get(0);
            scene.setPose("game2_idle");
            // After game2_prepare, the completion handler switches to game2_idle and plays again.
            // The handler belongs to this game2_prepare run only.
            scene.addAnimation("game2_prepare").onComplete(() -> {
                scene.playMain("game2_idle");
                scene.play();
            });
            scene.play();
        }
    }
}
