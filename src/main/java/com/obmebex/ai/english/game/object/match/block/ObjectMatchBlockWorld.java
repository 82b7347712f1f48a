/*
 * World for the block-matching game, where picture blocks and word blocks for the same words are
 * paired. resetFinished loads the word list. shouldShowSkip builds one picture block and one word
 * block per word in shuffled slots, and picks a random block and its match for the hint line.
 * startIntro pops the blocks in by scale and then resets the interaction manager. The repeating
 * task set up in onLoad reads blockList, so shouldShowSkip must run first.
 */
package com.obmebex.ai.english.game.object.match.block;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.game.object.match.block.entity.ObjectMatchBlockEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectMatchBlockWorld extends BaseAiEnglishTemplateGameWorld<ObjectMatchBlockGame, ObjectMatchBlockAsset> {

    public static final String IMAGE_TYPE = "picture";
    public static final String WORD_TYPE = "word";
    public static final float NORMAL_ATTACHED_SCALE = 0.15f;
    private String[] wordList;
    private List<ObjectMatchBlockEntity> blockList;
    private ObjectMatchBlockEntity selectedEntity;
    private ObjectMatchBlockEntity pendingEntity;
    /**
     * pickedEntity and pairedEntity are the hint pair; updateHint draws a line between their
     * anchors.
     */
    private ObjectMatchBlockEntity pairedEntity;
    private ObjectMatchBlockEntity pickedEntity;

    public ObjectMatchBlockWorld(ObjectMatchBlockAsset asset) {
        super(asset);
    }

    public ObjectMatchBlockEntity getPendingEntity() {
        return pendingEntity;
    }

    /**
     * Resets the selected and pending blocks together, so the next pick starts with neither set.
     */
    public void clearSelection() {
        this.selectedEntity = null;
        this.pendingEntity = null;
    }

    @Override
    protected void triggerIdleHint() {
        // Uses the pair chosen in shouldShowSkip.
        if (pickedEntity == null || pairedEntity == null) {
            return;
        }
        this.hintEntity.pointAt(new Vector2[]{pickedEntity.getAnchorPosition(), pairedEntity.getAnchorPosition()});
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();
        // Replaces the entity manager with one built from GameWords; addBlock uses it to create
        // each block's content.
        entityManager = new EntityManager(GameWords);

    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        findSoundByName("object_slide_in2").play();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        List<String> pictureNames = new ArrayList<>();
        List<String> words = new ArrayList<>();
        // The two copies of the word list are shuffled separately, so a word's picture and its
        // text can land in different slots. For example, with [cat, dog], cat's picture may go to
        // slot 0 and its word to slot 1.
        pictureNames.addAll(Arrays.asList(wordList));
        words.addAll(Arrays.asList(wordList));
        RandomUtil.shuffle(pictureNames);
        RandomUtil.shuffle(words);
        // Index i selects the i-th placeholder of each type, so the scene needs at least as many
        // placeholders of each type as there are words.
        for (int i = 0; i < pictureNames.size(); i++) {
            addBlock(pictureNames.get(i), i, IMAGE_TYPE);
        }
        for (int i = 0; i < words.size(); i++) {
            addBlock(words.get(i), i, WORD_TYPE);
        }
        // Collects every ObjectMatchBlockEntity now in the content. The repeating task in onLoad
        // reads this list.
        blockList = new ArrayList<>();
        for (Entity entity : getContent().getEntities()) {
            if (entity instanceof ObjectMatchBlockEntity) {
                blockList.add((ObjectMatchBlockEntity) entity);
            }
        }
        // findMatch skips the picked block itself, so the pair is two different blocks that share
        // a name.
        pickedEntity = RandomUtil.pick(blockList);
        pairedEntity = findMatch(pickedEntity);
    }

    public void setPendingEntity(ObjectMatchBlockEntity pendingEntity) {
        this.pendingEntity = pendingEntity;
    }

    @Override
    public void onLoad() throws Exception {
        scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                // Only unmatched blocks count. With fewer than two left, the task returns without
                // highlighting anything.
                List<ObjectMatchBlockEntity> tempList = new ArrayList<>();
                for (ObjectMatchBlockEntity temp : blockList) {
                    if (!temp.isMatched) {
                        tempList.add(temp);
                    }
                }
                if (tempList.size() < 2) {
                    return;
                }
                // Shuffling and taking the first two gives two different random blocks.
                CollectionUtil.shuffle(tempList);
                highlightEntity(tempList.get(0));
                highlightEntity(tempList.get(1));
            }
        }, 0, 0.1f);
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        addEnterStep(new Runnable() {
            @Override
            public void run() {
                // Hints are enabled once the enter voice, given an empty key list, has finished.
                playVoiceThen(new Runnable() {
                    @Override
                    public void run() {
                        enableHint();
                    }
                }, new String[0]);
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        // Reloads the word list that shouldShowSkip turns into blocks.
        wordList = GameWords.getWords();
    }

    @Override
    protected void startIntro() {
        super.startIntro();
        // The callback resets the interaction manager after the block timeline has been started
        // and ends.
        tweenBlocks(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                interactionManager.reset();
            }
        });

    }

    /**
     * Returns the block stored by setSelectedEntity.
     */
    public ObjectMatchBlockEntity playIntroVoice() {
        return selectedEntity;
    }

    public void setSelectedEntity(ObjectMatchBlockEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
    }

    private void addBlock(String blockName, int index, String type) {
        // The same entity, found by type and index, is both the block's placeholder sprite and the
        // source of its number data: entry 0 is used as scale data and entry 1 as position data.
        SpriteEntity placeholder = ((SpriteEntity) findEntity(type, index));
        TextureRegion[] regions = ((LevelListEntity) findEntity(type, index)).getNumberData();
        TextureRegion scale = regions[0];
        TextureRegion position = regions[1];
        Entity entity;
        // Picture blocks are created from the word's voice key and name, word blocks from the name
        // alone.
        if (type.equals(IMAGE_TYPE)) {
            String voiceKey = VoiceKeys.getVoiceKey(blockName);
            entity = this.entityManager.createEntity(voiceKey, blockName);
        } else {
            entity = this.entityManager.createEntity(blockName);
        }
        ObjectMatchBlockEntity block = new ObjectMatchBlockEntity(placeholder, entity, type);
        block.setPositionData(position);
        block.setScaleData(scale);
        block.setVisibility(Entity.INVISIBLE);
        bindInteraction(block);
    }

    private void tweenBlocks(TweenCallback callback) {
        Timeline timeline = Timeline.createParallel();
        // Each block is made visible and scaled to 0, then a 0.5 s tween of type 303 toward 1 is
        // pushed into one timeline, which runs on the entity tween manager.
        float time = 0.5f;
        for (Entity entity : blockList) {
            entity.setVisibility(Entity.VISIBLE);
            entity.setUniformScale(0.0f);
            timeline.push(Tween.to(entity, 303, time).target(1.0F));
        }
        timeline.start(getEntityTweenManager()).setCallback(callback);
    }

    /**
     * A block not yet paired, or null when all are.
     */
    public ObjectMatchBlockEntity findUnmatched() {
        for (ObjectMatchBlockEntity block : blockList) {
            if (!block.isMatched) {
                return block;
            }
        }
        return null;
    }

    /**
     * Draws the eye to the block with a short pulse of its size.
     */
    private void highlightEntity(ObjectMatchBlockEntity block) {
        if (!block.isMatched && !getTweenManager().containsTarget(block)) {
            Tween.to(block, 303, 0.1f).target(1.05f).repeatYoyo(1, 0).start(getTweenManager());
        }
    }

    /**
     * Plays the game's voice with the keys as its parameters, then runs the task.
     */
    private void playVoiceThen(Runnable then, String[] keys) {
        playMedia(buildVoice("", keys), then);
    }

    public ObjectMatchBlockEntity findMatch(ObjectMatchBlockEntity pickedEntity) {
        if (pickedEntity == null || blockList == null) {
            return null;
        }
        for (ObjectMatchBlockEntity entity : blockList) {
            // The picked block is skipped by equals. The first other block with the same name is
            // its match, and null is returned if there is none.
            if (entity.equals(pickedEntity)) {
                continue;
            }
            if (entity.getName().equals(pickedEntity.getName())) {
                return entity;
            }
        }
        return null;
    }
}
