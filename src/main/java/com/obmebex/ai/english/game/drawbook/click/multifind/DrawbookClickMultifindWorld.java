/*
 * Runs a drawbook round where the child must tap several correct slots in a scene animation.
 * resetFinished reads the slot keys, voices, audio files, correct ids, the required match count
 * and sprite positions from the category's item data. shouldShowSkip then builds a full-screen
 * touch entity and one hidden sprite per correct slot. Each tap goes through recordPosition. A
 * correct tap reveals its sprite and plays a voice or a sound effect; a miss plays a fail prompt.
 * Once enough sprites are active, loadCategoryEntries plays the match prompt and ends the
 * interaction, guarded so that it runs only once per round.
 */
package com.obmebex.ai.english.game.drawbook.click.multifind;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.GroupAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.drawbook.click.multifind.entity.TouchEntity;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;

import java.util.Arrays;

public class DrawbookClickMultifindWorld extends BaseDrawbookInteractionWorld<DrawbookClickMultifindGame, DrawbookClickMultifindAsset> {

    /**
     * Returned by findSlotAt for a miss; it also equals List.indexOf's not-found result, which the
     * sprite setup compares against.
     */
    private static final int NO_MATCH = -1;

    /**
     * Sprite state once its slot has been tapped correctly; buildEntityPositions counts only
     * sprites in this state.
     */
    private static final int STATE_ACTIVE = 1;

    /**
     * Initial state of a correct slot's sprite; only a sprite in this state reacts to a correct
     * tap, so a second tap on the same slot does nothing.
     */
    private static final int STATE_HIDDEN = 2;

    private SpineAnimationEntity sceneAnimation;
    private TouchEntity touchEntity;
    private String[] soundKeys;
    private String[] hintKeys;
    private String[] slotKeys;
    private String[] audioFiles;
    private String[] correctIds;    // 正确实体id
    /**
     * Number of active sprites needed to finish, from item column 5; it can be lower than the
     * number of correct ids.
     */
    private int matchCount;

    private SpriteEntity[] slotSprites;
    private Vector2[] slotPositions;

    /**
     * Slot index of the latest correct tap, used to pick the numbered extra prompt in the
     * animal_drawbook9_scene2 scene.
     */
    private int lastSlotIndex;
    /**
     * Set by loadCategoryEntries so the finishing sequence runs once even when the audio listener
     * and the delayed sound-effect check both reach it; cleared in resetFinished.
     */
    private boolean finished2;
    /**
     * True once buildWordVoiceMap has scheduled its repeating prompt, so it is scheduled at most
     * once per world.
     */
    private boolean instructionShown;
    /**
     * Gates the repeating extra prompt: set when it is scheduled and cleared by the next correct
     * tap, after which the scheduled runnable stays silent.
     */
    private boolean instructionPending;
    /**
     * Set by the first correct tap; before that, buildWordVoiceMap does nothing.
     */
    private boolean started;


    public DrawbookClickMultifindWorld(DrawbookClickMultifindAsset parent) {
        super(parent);
    }

    /**
     * For a tap on empty space: it is ignored once the goal is met; otherwise the fail prompt
     * plays, and afterwards the goal is checked again, either finishing or arming the extra
     * prompt.
     */
    private void findMatchingCategory() {
        if (buildEntityPositions()) {
            return;
        }

        playInstructionAndRun("fail", category, new Runnable() {
            @Override
            public void run() {
                if (buildEntityPositions()) {
                    loadCategoryEntries();
                } else {
                    buildWordVoiceMap();
                }
            }
        });
    }

    /**
     * Finishing sequence: drawables are cleared and all correct sounds play, then the "match"
     * instruction plays and finishInteraction runs after it.
     */
    private void loadCategoryEntries() {
        if (finished2) {
            return;
        }

        finished2 = true;
        clearDrawables();

        playAllCorrectSound();

        playInstructionAndRun("match", category, new Runnable() {
            @Override
            public void run() {
                finishInteraction();
            }
        });
    }

    /**
     * Counts non-null sprites in STATE_ACTIVE and compares the count with matchCount; for example,
     * with matchCount 3 and two revealed sprites it returns false.
     */
    private boolean buildEntityPositions() {
        int count = 0;
        for (int i = 0; i < slotSprites.length; i++) {
            if (slotSprites[i] != null && slotSprites[i].getState() == STATE_ACTIVE) {
                count++;
            }
        }

        return count >= matchCount;
    }

    // 绘本 步骤2、播放音效提示（一次）
    private void buildWordVoiceMap() {
        if (!started) {
            return;
        }

        if (instructionShown) {
            return;
        }
        instructionShown = true;
        instructionPending = true;

        if (GameWords.getArgs()[0].equals("transportation_drawbook4_scene5")) {
            scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    if (instructionPending) {
                        playShortInstruction("instruction_extra", category);
                    }
                }
            }, 3f, 10f, -1);
        }

        if (GameWords.getArgs()[0].equals("animal_drawbook9_scene2")) {
            scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    if (instructionPending) {
                        // Prompt key is numbered from 1: lastSlotIndex 1 plays
                        // "instruction_extra2".
                        playShortInstruction("instruction_extra" + (lastSlotIndex + 1) , category);
                    }
                }
            }, 3f, 10f, -1);
        }

        if (GameWords.getArgs()[0].equals("meal_drawbook5_scene1")) {
            scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    if (instructionPending) {
                        playShortInstruction("instruction_extra", category);
                    }
                }
            }, 0f, 10f, -1);
        }
    }

    // 返回点击位置所在的槽位下标，未命中返回 -1
    private int findSlotAt(float x, float y) {
        for (int i = 0; i < slotKeys.length; i++) {
            if (sceneAnimation.hitTest(slotKeys[i], x, y)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    // 绘本 步骤3、播放槽位语音
    private void playSlotAudio(int slotIndex) {
        AudioSequence sound;
        if (audioFiles[0].equals("")) {
            sound = buildVoiceSounds(soundKeys[slotIndex], null);
        } else {
            sound = buildVoiceSounds(soundKeys[slotIndex], audioFiles[slotIndex]);
        }

        if (sound != null) {
            Audio.create(new MediaAction[]{sound}).addListener(action -> {
                if (action.isFinished()) {
                    if (buildEntityPositions()) {
                        loadCategoryEntries();
                    } else {
                        buildWordVoiceMap();
                    }
                }
            }).start(getActionManager());
        } else {
            if (buildEntityPositions()) {
                loadCategoryEntries();
            } else {
                buildWordVoiceMap();
            }
        }
    }

    @Override
    protected InteractionAction buildInteractionRules() {
        if (DebugConfig.enabled && DevConfig.enabled && GameWords.getArgs()[0].equals("fruit_drawbook2_scene7")) {
            // 调试模式下使用固定的点击路径
            GroupAction g = new GroupAction();
            g.add(new PointAction(getAttachmentCenter(sceneAnimation, "bb1")));
            g.add(new PointAction(getAttachmentCenter(sceneAnimation, "bb2")));
            g.add(new PointAction(getAttachmentCenter(sceneAnimation, "bb3").sub(50, 0)));
            return g;
        }

        String[] slotIds = new String[correctIds.length];
        for (int i = 0; i < slotIds.length; i++) {
            slotIds[i] = "bb" + correctIds[i];
        }
        return createSlotsInteraction(sceneAnimation, slotIds);
    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        registerTvAction("click_slots", createClickSlots(sceneAnimation, touchEntity, slotKeys));
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();
        // The scene animation is looked up after the base hint entity setup; recordPosition, the
        // interaction rules and the TV action all hit-test against it.
        sceneAnimation = (SpineAnimationEntity) findEntity("scene_boundingbox");
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        // 初始化加载位置
        touchEntity = new TouchEntity();
        touchEntity.setWidth(getWorldWidth());
        touchEntity.setHeight(getWorldHeight());
        touchEntity.setShape((Shape2D) new Rectangle(0.0f, 0.0f, getWorldWidth(), getWorldHeight()));
        touchEntity.setHitArea(new Rectangle(0.0f, 0.0f, getWorldWidth(), getWorldHeight()));
        addEntity(touchEntity);
        registerTouchTarget(touchEntity);

        slotSprites = new SpriteEntity[slotKeys.length];
        // Slot i has id i+1; a sprite is made only when that id is among correctIds. Its position
        // comes from that id's index in correctIds, not from i, so correctIds ["3","1"] puts slot
        // 2's sprite at slotPositions[1].
        for (int i = 0; i < slotKeys.length; i++) {
            int itemId = i + 1;
            String strId = String.valueOf(itemId);
            int index = Arrays.asList(correctIds).indexOf(strId);
            if (index != NO_MATCH) {
                slotSprites[i] = loadSharedVoice(strId);
                slotSprites[i].setPosition(slotPositions[index]);
                slotSprites[i].setState(STATE_HIDDEN);
                slotSprites[i].setVisibility(Entity.VISIBLE);
                slotSprites[i].setAlpha(0);
            }
        }
    }

    // 处理点击
    public void recordPosition(float x, float y) {
        setHintEnabled(false);

        int slotIndex = findSlotAt(x, y);
        if (slotIndex == NO_MATCH) { // 点击空白地方
            findMatchingCategory();
            return;
        }

        // Drops the two-character slot prefix to get the entity id. The sprite lookup on the next
        // lines relies on slot i being named with id i+1, because only those slots have a non-null
        // sprite.
        String eid = slotKeys[slotIndex].substring(2);
        if (Arrays.asList(correctIds).contains(eid)) { // 点击正确
            if (slotSprites[slotIndex].getState() == STATE_HIDDEN) {
                onSlotSelected(slotIndex);
            }
        } else { // 点击错误
            onWrongSlot(slotIndex);
        }


    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        finished2 = false;

        // 获取实体名称
        slotKeys = ItemInfoHelper.getValues(config, category, 0);
        hintKeys = ItemInfoHelper.getValues(config, category, 1);
        soundKeys = ItemInfoHelper.getValues(config, category, 2);
        audioFiles = ItemInfoHelper.getValues(config, category, 3);
        correctIds = ItemInfoHelper.getValues(config, category, 4);
        matchCount = Integer.valueOf(ItemInfoHelper.getValue(assets, category, 5));
        slotPositions = readPositions(6);
    }

    @Override
    protected void startIntro() {
        super.startIntro();
        resetTvHint();

        playInstructionAndRun("instruction", category, new Runnable() {
            @Override
            public void run() {
                pauseTvHint();
            }
        });
    }

    /**
     * Same flow as a tap on empty space: ignored once the goal is met, otherwise the fail prompt
     * plays and then the goal is checked again.
     */
    private void onWrongSlot(int slotIndex) {
        if (buildEntityPositions()) {
            return;
        }
        playInstructionAndRun("fail", category, new Runnable() {
            @Override
            public void run() {
                if (buildEntityPositions()) {
                    loadCategoryEntries();
                } else {
                    buildWordVoiceMap();
                }
            }
        });
    }

    // 总音效播放
    private void playSoundEffect(int slotIndex) {
        playSound(soundKeys[slotIndex].replace("sound_", ""));

        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (buildEntityPositions()) {
                    loadCategoryEntries();
                }
            }
        }, 1);
    }

    /**
     * Reveals the tapped sprite, marks it active and silences any pending extra prompt. Reaching
     * the goal clears drawables immediately, before the audio. Sound keys starting with "sound"
     * also play the scene animation named by swapping "bb" for "effect", so "bb2" plays "effect2".
     */
    private void onSlotSelected(int slotIndex) {
        started = true;
        lastSlotIndex = slotIndex;

        if (instructionShown) {
            instructionPending = false;
        }

        slotSprites[slotIndex].setVisibility(Entity.VISIBLE);
        slotSprites[slotIndex].setAlpha(1);
        slotSprites[slotIndex].setState(STATE_ACTIVE);
        playRevealEffect(slotSprites[slotIndex], null, null);

        if (buildEntityPositions()) {
            clearDrawables();
        }

        if (!soundKeys[slotIndex].startsWith("sound")) {
            playSlotAudio(slotIndex);
        } else {
            playSoundEffect(slotIndex);

            sceneAnimation.playMain(slotKeys[slotIndex].replace("bb", "effect"));
            sceneAnimation.play();
        }
    }
}
