/*
 * Drag-to-target food game: init counts entities named food_ plus one lowercase letter and
 * replaces each indexed food entity with a draggable copy named by its letter. A drop is correct
 * only inside box bb1 of scene_boundingbox and only if the answer value contains that letter. A
 * correct drop runs an action sequence that ends in finishInteraction. A wrong drop plays failure
 * feedback and tweens the item back. The game_index value chooses between the first-game and game2
 * voice keys for every prompt.
 */
package com.obmebex.ai.english.game.drawbook.object.in;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.List;

public class DrawbookObjectInWorld extends BaseDrawbookInteractionWorld<DrawbookObjectInGame, DrawbookObjectInAsset> {

    private static final int GAME_INDEX_ONE = 1;
    private static final int GAME_INDEX_TWO = 2;
    private List<Entity> foodEntities = new ArrayList<Entity>();
    private boolean isSecondGame;

    public DrawbookObjectInWorld(DrawbookObjectInAsset asset) {
        super(asset);
    }

    /**
     * String.matches must match the whole name, so food_a counts but food_ab or food_1 does not.
     * The result decides how many draggable items init builds.
     */
    private int findMatchingCategory() {
        int matchingCount = 0;

        // 统计名称为 food_x 的实体数量
        for (Entity iconEntity : getContent().getChildren()) {
            final String iconName = iconEntity.getName();

            if (iconName.matches("food_[a-z]")) {
                matchingCount++;
            }
        }

        return matchingCount;
    }

    @Override
    protected InteractionAction buildInteractionRules() {
        // With answer "a,c" the hint points food_a at the position of bb1, so only the first
        // listed answer is used for the hint rule.
        String[] answers = asset.getValue("answer").split(",");
        return new EntityPointAction(findEntity("food_" + answers[0]),
                getBoundingBoxPosition((SpineAnimationEntity) findEntity("scene_boundingbox"), "bb1"));
    }

    @Override
    protected void prepareTvSession(){
        super.prepareTvSession();

        // The TV session is set up as a drag to one point, the center of box bb1.
        setTvInteraction("drag_entities_to_one_position", ((SpineAnimationEntity) findEntity("scene_boundingbox")).getBoundingBox("bb1").getCenter());
    }

    @Override
    public void init() {
        super.init();

        // This count has to be taken from the content before the loop below removes the indexed
        // food entities.
        int matchingCategoryCount = findMatchingCategory();

        // 是否是第二个小游戏
        isSecondGame = asset.getValue("game_index") != null && asset.getValue("game_index").equals("2");

        // 为每个 food 创建一个可拖拽对象
        for (int i = 0; i < matchingCategoryCount; i++) {
            // 供内部类使用的循环下标
            final int index = i;

            // 创建拖拽对象
            BaseDraggableSpineEntity foodEntity = new BaseDraggableSpineEntity(asset.getSpine("bone_drag")) {
                @Override
                public void onDragEnd(Entity targetEntity, float targetX, float targetY, float pastX, float pastY, float currentX, float currentY) {
                    super.onDragEnd(targetEntity, targetX, targetY, pastX, pastY, currentX, currentY);

                    // 拖到正确位置
                    if (((SpineAnimationEntity) DrawbookObjectInWorld.this.findEntity("scene_boundingbox")).isInBoundingBox("bb1",
                            targetX, targetY) && ((DrawbookObjectInAsset) DrawbookObjectInWorld.this.asset).getValue("answer").contains(getName())) {
                        // On TV every registered interactive entity becomes untouchable, so no
                        // second drag can start while the success sequence plays.
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            // 禁用所有拖拽对象，不可再拖拽
                            for (Entity entity : DrawbookObjectInWorld.this.getInteractiveEntities()) {
                                entity.setTouchable(false);
                            }
                        }

                        DrawbookObjectInWorld.this.onAnswerCorrect();

                        // 拖拽正确后依次执行的动作
                        ActionSequence sequence = new ActionSequence();
                        sequence.add(ActionFactory.createEntityAction(targetEntity));
                        sequence.add(new RunAction(new Runnable() {
                            @Override
                            public void run() {
                                DrawbookObjectInWorld.this.playCorrectSound2();
                            }
                        }));

                        // 正确反馈
                        sequence.add(new ActionBuilder() {
                            @Override
                            protected void build(ActionGroup actionGroup) {
                                // The task reports done only when finish() runs after the match
                                // voice, so the sequence waits for the voice to end.
                                actionGroup.add(new SoundTask() {
                                    @Override
                                    public void execute() {
                                        if (!isSecondGame) {
                                            DrawbookObjectInWorld.this.playVoiceThen("match", "instruction_short", category,
                                                    () -> finish());
                                        } else {
                                            DrawbookObjectInWorld.this.playVoiceThen("game2_match",
                                                    "game2_instruction_short", category,
                                                    () -> finish());
                                        }
                                    }
                                });

                                // The extra animation plays only when the current game is
                                // object.speak.drawbook and is active. index 0 plays "start1" and
                                // index 2 plays "start3" on the first animation entity of that
                                // world.
                                if (GameManager.getInstance().getCurrentGame().getGameId().equals("object.speak.drawbook")) {
                                    if (GameManager.getInstance().getCurrentGame().isActive()) {
                                        ObjectSpeakDrawbookWorld world = (ObjectSpeakDrawbookWorld) GameManager.getInstance().getCurrentGame().getWorld();
                                        actionGroup.add(ActionFactory.playAnimation((SpineAnimationEntity) world.getAnimationEntities().get(0), new String[]{"start" + (index + 1)}, null));

                                        // 有匹配音效时播放
                                        if (((DrawbookObjectInAsset) DrawbookObjectInWorld.this.asset).getAudio("sfx_match") != null) {
                                            actionGroup.add(new RunAction(
                                                    () -> DrawbookObjectInWorld.this.playSound("sfx_match")));
                                        }
                                    }
                                }
                            }
                        });

                        // 完成动作
                        sequence.add(new ActionCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                DrawbookObjectInWorld.this.finishInteraction();
                            }
                        });

                        sequence.start();

                    } else {
                        // The item stays untouchable while it tweens back over 0.2f, and the tween
                        // callback makes it draggable again. This stops a drag from starting in
                        // the middle of the return.
                        targetEntity.setTouchable(false);
                        // 错误反馈
                        if (!isSecondGame) {
                            DrawbookObjectInWorld.this.playVoice("fail", "instruction_short", category);
                        } else {
                            DrawbookObjectInWorld.this.playVoice("game2_fail", "game2_instruction_short", category);
                        }
                        DrawbookObjectInWorld.this.playIncorrectSound2();
                        returnToNormal(0.2f, (i1, baseTween) -> targetEntity.setTouchable(true));
                    }
                }

                @Override
                public void onDragStart(Entity targetEntity, float x, float y) {
                    super.onDragStart(targetEntity, x, y);
                    // Hints stay off from the first drag onward, so they cannot show while the
                    // player is already moving an item.
                    DrawbookObjectInWorld.this.setHintsEnabled(false);
                }
            };

            // Letter and texture both come from i: i = 0 gives 'a' and texture food_a, and i = 2
            // gives 'c' and food_c.
            foodEntity.setAttachment("attachment", "attachment", ((DrawbookObjectInAsset) asset).getTexture("food_" + (char) (i + 'a')), true);
            // The draggable copy takes the anchor position of the indexed food entity it replaces.
            // That entity is removed further down.
            foodEntity.setPositionVector(findIndexedEntity("food", i).getAnchorPosition());
            // Z order 2 keeps the draggable item above the boards, which are set to 1 below.
            foodEntity.setZOrder(2);
            // The single-letter name is what onDragEnd compares against the answer value.
            foodEntity.setName(String.valueOf((char) (i + 'a')));
            addEntity(foodEntity);
            registerInteractiveEntity(foodEntity);
            foodEntities.add(foodEntity);

            removeEntity(findIndexedEntity("food", i));
            findIndexedEntity("board", i).setZOrder(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isSecondGame) {
            // The full instruction voice plays with its short variant, and the completion callback
            // does nothing.
            playVoiceThen("instruction", "instruction_short", category, () -> {});
        } else {
            playVoiceThen("game2_instruction", "game2_instruction_short", category, () -> {});
        }
    }
}
