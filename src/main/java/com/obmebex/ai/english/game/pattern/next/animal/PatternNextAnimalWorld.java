/*
 * Builds and runs one round of a two-by-two animal pattern puzzle. init splits the first game word
 * into two animal names labelled "a" and "b" and places row and column hint tiles. It fills four
 * grid cells where the column label picks the animal and the row label picks its idle animation.
 * One random cell shows its animal as a picture; the other three become drag entities to be
 * placed. buildEnterSteps plays the intro transitions and pops in the hints. createHintEntity
 * plays the closing door-and-animal sequence that ends in showAnswer. Visibility 0 shows an entity
 * and 1 hides it, as the init comment and the transition listeners use them.
 */
package com.obmebex.ai.english.game.pattern.next.animal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.SequenceAction;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.next.animal.entity.PatternNextAnimalDisplayEntity;
import com.obmebex.ai.english.game.pattern.next.animal.entity.PatternNextAnimalEntity;
import com.obmebex.ai.english.game.pattern.next.animal.entity.PatternNextAnimalHintEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.graphics.EntityCapture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatternNextAnimalWorld extends BaseAiEnglishGameWorld<PatternNextAnimalGame, PatternNextAnimalAsset> {

    /**
     * Hints, the display picture and drag blocks sit at this z-order; the closing animal is placed
     * one below it.
     */
    public static final int Z_ORDER_BLOCK = 31;

    //行提示
    public static final int NUM_ROW = 2;

    //列提示
    public static final int NUM_COLUMN = 2;

    //展示图片
    public static final int NUM_DISPLAY = 1;

    //选择题
    public static final int NUM_SELECTS = 3;

    //当前关卡asset key
    public String assetKey;

    //行提示
    public PatternNextAnimalHintEntity[] rowHints = new PatternNextAnimalHintEntity[NUM_ROW];

    //列提示
    public PatternNextAnimalHintEntity[] columnHints = new PatternNextAnimalHintEntity[NUM_COLUMN];

    //展示图片
    public PatternNextAnimalDisplayEntity displayEntity;

    //下方拖拽
    public PatternNextAnimalEntity[] dragEntities = new PatternNextAnimalEntity[NUM_SELECTS];

    //label 映射
    public Map<String, String> labelMap = new HashMap<>();

    //两个动物
    public String[] animalNames;

    //////////////////SPINE////////////////
    private SpineAnimationEntity lampEntity;
    /**
     * The transition spines are fetched by name in init and played once in the enter step.
     */
    private SpineAnimationEntity doorTransitionEntity;
    private SpineAnimationEntity flowerEntity;
    private SpineAnimationEntity groundEntity;
    private SpineAnimationEntity selectTransitionEntity;
    /**
     * Public so the closing sequence can reorder and open the door around animalEntity.
     */
    public SpineAnimationEntity doorEntity;
    public SpineAnimationEntity animalEntity;
    /////////////////////////////////////

    public int currentIndex;

    public PatternNextAnimalWorld(PatternNextAnimalAsset asset) {
        super(asset, 2);
    }

    @Override
    public void showAnswer() {
        //所有正确的元素都在这里，答案不唯一需要自己处理
        super.setAnswerWords(game.getWords()[0].split("&"));
        super.showAnswer();
    }

    @Override
    protected void triggerIdleHint() {
        // The first drag entity's tag is read as its target sprite, the same way autoSolve reads
        // it, and the hint drags from the block to that target.
        Entity answerEntity = dragEntities[0];
        Entity targetEntity = (SpriteEntity) answerEntity.getTag();
        hintEntity.showDrag(
                answerEntity.getAnchorPosition(),
                targetEntity.getAnchorPosition()
        );
    }

    public void createHintEntity() {
        // On TV the focus manager registered in init is switched off so no block can be picked
        // during the closing animation.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager im = (TvEntityManager) getManager(TVIMKey.class);
            im.setEnabled(false);
        }
        playSound("correct2");
        // Makes the animal, hidden since init, visible before it plays.
        animalEntity.setVisibility(Entity.VISIBLE);

        //调换z-ordre
        int zOrder = animalEntity.getZOrder();
        int doorIndex = doorEntity.indexOfSlot("door");
        // Splits the door at its "door" slot into two frames, one drawn one below and one drawn
        // one above the animal's z-order, so the animal sits between the door's parts.
        doorEntity.setFrames(new AnimationFrame[] { new AnimationFrame(zOrder - 1, 0, doorIndex), new AnimationFrame(zOrder + 1, doorIndex)});
        animalEntity.play();

        // After 0.5 the door opens. Its completion listener starts the animal's jump, and the
        // jump's completion loops "idle_2" and calls showAnswer. Each step replaces the previous
        // listener, so the chain runs exactly in that order.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                //打开门
                playSound("wood_door_open2");
                doorEntity.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        //门打开后再执行动物跳动
                        playSound("kid_jump");
                        animalEntity.playMain("effect_6");
                        animalEntity.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity animationEntity) {
                                animalEntity.playMain("idle_2", true);
                                animalEntity.play();
                                showAnswer();
                            }
                        });
                        animalEntity.play();
                    }
                });
                doorEntity.play();
            }
        }, 0.5f);
    }

    @Override
    protected void onExitTimelineEnd() {
        endGame();
    }

    @Override
    public void autoSolve() {
        //依次将拖拽块移到答案位置
        SequenceAction sequence = new SequenceAction(this, 0.5f, new SoundTask[0]);
        for (int i = 0; i < dragEntities.length; i++) {
            // Copied into a final local so the anonymous task sees this loop's index, not the last
            // one.
            int index = i;
            SpriteEntity sprite = (SpriteEntity) dragEntities[index].getTag();
            sequence.addTask(new SoundTask() {
                @Override
                public void execute() {
                    PatternNextAnimalWorld.this.moveTo(dragEntities[index], sprite.getAnchorPosition());
                    finish();
                }
            });
        }
        runLater(new Runnable() {
            @Override
            public void run() {
                sequence.start();
            }
        }, 2);
    }

    @Override
    public void init() {
        super.init();
        // Only allocated on TV; the later add and use are under the same check, so the null list
        // is never touched elsewhere.
        List<Entity> translucentEntities = null;
        if (LaunchConfig.launchType == LaunchType.TV) {
            translucentEntities = new ArrayList<>();
        }
        currentIndex = 0;
        // Turns "x&y" into "x_y", matching the text file name the asset class adds, whose atlas
        // supplies the hint regions.
        assetKey = game.getWords()[0].replace("&", "_");
        animalNames = game.getWords()[0].split("&");
        // Needs at least two "&"-separated names; the grid labels "a" and "b" resolve through this
        // map.
        labelMap.put("a", animalNames[0]);
        labelMap.put("b", animalNames[1]);

        doorEntity = (SpineAnimationEntity) findEntity("door");
        doorEntity.setVisibility(Entity.INVISIBLE);
        doorEntity.playMain("animation");
        doorEntity.setSlotVisible("egg", false);
        animalEntity = new SpineAnimationEntity(asset.getSpine("yangyang"));
        // The animal is placed at the egg bone's world position offset by the door's position and
        // 10 higher, with the egg attachment cleared so only the animal shows there.
        animalEntity.setPosition(doorEntity.getBone("egg").getWorldX() + doorEntity.getX(), doorEntity.getBone("egg").getWorldY() + doorEntity.getY() + 10);
        animalEntity.setUniformScale(0.35f);
        animalEntity.setZOrder(Z_ORDER_BLOCK - 1);
        animalEntity.setVisibility(Entity.INVISIBLE);
        animalEntity.playMain("idle_2", true);

        addEntity(animalEntity);

        // (char)(97 + i) gives "a" and "b". Row hints take atlas regions "hint_y_a/b" but are
        // placed at the "hint_x_a/b" markers; column hints are the reverse. Each hint is tagged
        // with its letter.
        for (int i = 0; i < rowHints.length; i++) {
            TextureRegion hintRegion = ((PatternNextAnimalAsset) asset).getRegion(
                    asset.getDirectory() + "/" + assetKey + ".txt", "hint_y_" + (char)(97 + i));
            rowHints[i] = new PatternNextAnimalHintEntity(new SpriteEntity(asset.getRegion("wood")), new Sprite(hintRegion));
            rowHints[i].setName("row_hint_" + i);
            rowHints[i].setAlignedPosition(findEntity("hint_x_" + (char)(97 + i)).getAnchorPosition());
            rowHints[i].setTag("" + (char)(97 + i));
            rowHints[i].setZOrder(Z_ORDER_BLOCK);
            addEntity(rowHints[i]);
        }

        for (int i = 0; i < columnHints.length; i++) {
            TextureRegion hintRegion = ((PatternNextAnimalAsset) asset).getRegion(
                    asset.getDirectory() + "/" + assetKey + ".txt", "hint_x_" + (char)(97 + i));
            columnHints[i] = new PatternNextAnimalHintEntity(new SpriteEntity(asset.getRegion("wood")), new Sprite(hintRegion));
            columnHints[i].setName("column_hint_" + i);
            columnHints[i].setAlignedPosition(findEntity("hint_y_" + (char)(97 + i)).getAnchorPosition());
            columnHints[i].setTag("" + (char)(97 + i));
            columnHints[i].setZOrder(Z_ORDER_BLOCK);

            addEntity(columnHints[i]);
        }

        TextureRegion blockTexture = asset.getRegion("block");
        TextureRegion displayTexture = asset.getRegion("wood");
        // c counts drag entities as they are created, and displays picks the one grid index that
        // shows a picture instead. With four cells and one display, exactly three drag entities
        // fill dragEntities.
        int c = 0;
        int displays = RandomUtil.randomInt(4);
        SpriteEntity sprite;
        String answer, animalKey;
        SpineAnimationEntity animal;
        for (int i = 0; i < 4; i++) {
            // i / 2 selects the column hint and i % 2 the row hint. For example, i = 1 gives
            // column "a" and row "b": the first animal playing "idle_b" at marker "display_a_b".
            int lineObj = i / 2;
            int lineObj2 = i % 2;

            String rowKey = (String) rowHints[lineObj2].getTag();
            String columnKey = (String) columnHints[lineObj].getTag();

            //展示的spine
            animalKey = labelMap.get(columnKey);
            answer = animalKey;
            // In the "occupation" category the expected answer is the row's animal instead of the
            // column's; the shown spine is still the column's.
            if (GameContext.gameManager.getString("category").equals("occupation")){
                answer = labelMap.get(rowKey);
            }
            animal = new SpineAnimationEntity(asset.getSpine("spine_" + animalKey));
            animal.playMain("idle_" + rowKey, true);
            animal.play();

            if (i == displays) {
                //该位置显示图片
                displayEntity = new PatternNextAnimalDisplayEntity(displayTexture, animal);
                displayEntity.setName("display");
                displayEntity.setAlignedPosition(findEntity("display_" + (char)(97 + lineObj) + "_" + (char)(97 + lineObj2)).getAnchorPosition());
                displayEntity.setZOrder(Z_ORDER_BLOCK);
                addEntity(displayEntity);
            } else {
                //不是该位置显示空白块
                sprite = new SpriteEntity(blockTexture);
                // A blank block marks where this cell's answer belongs. It is handed to the drag
                // entity, which starts at the c-th "location" marker.
                sprite.setAlignedPosition(findEntity("display_" + (char)(97 + lineObj) + "_" + (char)(97 + lineObj2)).getAnchorPosition());

                //初始要隐藏所有滑动
                dragEntities[c] = new PatternNextAnimalEntity(blockTexture, answer, animal, sprite, getIndexedEntity("location",  c).getAnchorPosition());
                dragEntities[c].setName("drag_entity_" + c);
                dragEntities[c].setVisibility(Entity.INVISIBLE);
                // c is only advanced here, after the entity is fully set up, so the next
                // non-display cell fills the next slot.
                dragEntities[c++].setZOrder(Z_ORDER_BLOCK);

                if (LaunchConfig.launchType == LaunchType.TV) {
                    //设置锁定时蒙板
                    translucentEntities.add(sprite);
                }
            }
        }

        //设置spine
        lampEntity = (SpineAnimationEntity) findEntity("lamp");
        lampEntity.playMain("effect");

        doorTransitionEntity = (SpineAnimationEntity) findEntity("door_transition");
        doorTransitionEntity.playMain("effect");

        flowerEntity = (SpineAnimationEntity) findEntity("flower");
        flowerEntity.playMain("effect");

        groundEntity = (SpineAnimationEntity) findEntity("ground");
        groundEntity.playMain("effect");

        selectTransitionEntity = (SpineAnimationEntity) findEntity("select_transition");
        selectTransitionEntity.playMain("effect");

        if (LaunchConfig.launchType == LaunchType.TV) {
            // Every drag entity becomes a TV focus target, sharing the list of blank cell sprites
            // as its overlays.
            RoundTVIM im = new RoundTVIM(this);
            for (PatternNextAnimalEntity entity : dragEntities) {
                im.addTarget(entity, translucentEntities);
            }
            registerManager(TVIMKey.class, im);
        }
    }

    @Override
    protected void buildEnterSteps() {
        onEnterFinished(new Runnable() {
            @Override
            public void run() {
                // With no sound names given, this goes straight to enableHint once entering
                // finishes.
                playSounds(new Runnable() {
                    @Override
                    public void run() {
                        enableHint();
                    }
                }, new String[0]);
            }
        });

        SpineAnimationEntity[] loopEntities = new SpineAnimationEntity[]{lampEntity, flowerEntity};

        //播放转场 放回题目
        addStep(new Runnable() {
            @Override
            public void run() {
                // The lamp and flower play their one-shot "effect", then switch to looping "idle".
                for (SpineAnimationEntity entity :loopEntities){
                    entity.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity animationEntity) {
                            entity.playMain("idle", true);
                            entity.play();
                        }
                    });
                    entity.play();
                }

                // When the door transition ends it hides itself and reveals the real door spine.
                doorTransitionEntity.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        doorTransitionEntity.setVisibility(Entity.INVISIBLE);
                        doorEntity.setVisibility(Entity.VISIBLE);
                    }
                });
                doorTransitionEntity.play();
                groundEntity.play();
                for (int i = 0; i < dragEntities.length; i++) {
                    //设置spine动画需要动态设置素材raw
                    TextureRegion blockRegion = EntityCapture.capture(dragEntities[i]);
                    selectTransitionEntity.setAttachmentRegion("block" + (i + 1), "block" + (i + 1), blockRegion);
                }
                selectTransitionEntity.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        // When the slide-in completes, the transition hides and the real drag
                        // entities are shown in its place.
                        selectTransitionEntity.setVisibility(Entity.INVISIBLE);
                        for (PatternNextAnimalEntity entity: dragEntities){
                           entity.setVisibility(Entity.VISIBLE);
                        }
                    }
                });
                selectTransitionEntity.play();

                playSound("object_slide_in3");
            }
        }, 0);

        ArrayList<Entity> entityList = new ArrayList<>();
        entityList.addAll(Arrays.asList(rowHints));
        entityList.addAll(Arrays.asList(columnHints));
        entityList.add(displayEntity);
        // Pops in the four hints and the display picture 0.25 each, staggered by 0.05, starting
        // after 1.
        addAction(createPopUpAction(0.25f, entityList.toArray(new Entity[0]), 0.05f).delay(1f));

        //播放音频
        addStep(new Runnable() {
            @Override
            public void run() {
                // Plays the pop sound once per hint (2 + 2 = 4 times), every 0.05 from the step at
                // 1, in step with the pop-in stagger above.
                runRepeated(new Runnable() {
                    @Override
                    public void run() {
                        playSound("button_pop_up1");
                    }
                }, 0f, 0.05f, rowHints.length + columnHints.length);
            }
        }, 1f);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    protected void buildPhaseSteps() {
    }
}
