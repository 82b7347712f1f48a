/*
 * Runs one round per game word: an equation animation whose two attachments come from the word's
 * atlas, and three draggable options, one named answer and two distractors, placed in shuffled
 * slots. init builds the first round and the enter and phase steps animate it. Each correct drop
 * eventually calls createHintEntity, which either finishes the game or slides the pieces away and
 * has startRound rebuild the scene for the next word. currentIndex, currentName and selectEntities
 * are shared with the option entities, which read the name for reporting and voice and disable
 * every option after a correct drop.
 */
package com.obmebex.ai.english.game.object.select.equation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.select.equation.entity.ObjectSelectEquationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectSelectEquationWorld extends BaseAiEnglishGameWorld<ObjectSelectEquationGame, ObjectSelectEquationAsset> {

    public static final float SPRITE_HOT_SIZE = 1.1f;
    // 物体初始大小
    public static final float SPRITE_NORMAL_SIZE = 1f;
    // 一次拖动实体数
    public static final int NUM_DRAG_ENTITIES = 3;

    /**
     * Options in slot order; index i of selectEntities and of selectSprites refers to the same
     * option, and shouldShowSkip fills both before any animation method reads them.
     */
    public ObjectSelectEquationEntity[] selectEntities = new ObjectSelectEquationEntity[NUM_DRAG_ENTITIES];
    private SpriteEntity[] selectSprites = new SpriteEntity[NUM_DRAG_ENTITIES];
    private SpriteEntity boardEntity;
    private SpineAnimationEntity equationAnimation;

    /**
     * Index into game.getWords() of the round on screen; init resets it to 0 and createHintEntity
     * advances it by one.
     */
    public int currentIndex;
    public String currentName;
    private List<Integer> indexOrder;

    public ObjectSelectEquationWorld(ObjectSelectEquationAsset asset) {
        super(asset);
    }

    private void showPauseDialog() {
    }

    /**
     * Builds the three options for the current word. The names are shuffled first so the answer
     * lands in a random slot, e.g. the order wrong2, answer, wrong1 puts the answer in slot 1.
     * Slot i reuses the scene's indexed select placeholder i for its position, and the placeholder
     * is wrapped, together with the region of the same name, into an equation entity that takes
     * its place in the world.
     */
    private void shouldShowSkip() {
        String[] names = new String[]{"answer", "wrong1", "wrong2"};
        List<String> nameList = Arrays.asList(names);
        List<String> finalNameList = new ArrayList<>(nameList);
        CollectionUtil.shuffle(finalNameList);


        for (int i = 0; i < finalNameList.size(); i++) {
            String engName = finalNameList.get(i);
            // The option image is the region named answer, wrong1 or wrong2 in the current word's
            // atlas, so every word atlas needs all three regions.
            TextureRegion numberData = asset.getRegion(asset.getBasePath() + "/" + currentName + ".txt", engName);

            SpriteEntity entity = new SpriteEntity(numberData);
            entity.setUniformScale(0.8f);
            entity.setScene(this);

            SpriteEntity spriteEntity = (SpriteEntity) findIndexedEntity("select", i);
            // The placeholder gets the same getVerticalOffset() shift as the board in
            // initEquation, which keeps the options and the board aligned.
            spriteEntity.setY(spriteEntity.getY() + getVerticalOffset());

            ObjectSelectEquationEntity equationEntity = new ObjectSelectEquationEntity(spriteEntity, entity);
            equationEntity.setName(engName);
            equationEntity.setTag(getTableEntity("question"));

            // One random angle between -45 and 45 becomes both the current tilt and the angle that
            // a wrong drop rotates back to.
            float r = RandomUtil.randomFloat(-45.0f, 45.0f);
            equationEntity.setInitialRotation(r);
            equationEntity.setOriginRotation(r);

            selectEntities[i] = equationEntity;
            selectSprites[i] = entity;
        }
    }

    /**
     * Sets up the board and the equation animation for currentName, so currentName must already be
     * set; the att1 and att2 attachments show regions a and b of the word's atlas.
     */
    private void initEquation() {
        boardEntity = (SpriteEntity) findEntity("board");
        boardEntity.setY(boardEntity.getY() + getVerticalOffset());

        equationAnimation = (SpineAnimationEntity) findEntity("equation");
        equationAnimation.playMain("effect");

        TextureRegion aData = asset.getRegion(asset.getBasePath() + "/" + currentName + ".txt", "a");
        TextureRegion bData = asset.getRegion(asset.getBasePath() + "/" + currentName + ".txt", "b");
        equationAnimation.setAttachment("att1", "att1", aData, true);
        equationAnimation.setAttachment("att2", "att2", bData, true);
        removeEntity(findEntity("question"));
    }

    /**
     * Rebuilds the scene for the word at currentIndex. clearScene runs first so the previous
     * round's pieces are gone before the new ones are found and created. playEntranceAnimation
     * runs last because it animates the newly built selectEntities.
     */
    private void startRound() {
        clearScene();
        currentName = game.getWords()[currentIndex];
        initEquation();
        showPauseDialog();
        shouldShowSkip();
        playEntranceAnimation();
    }

    /**
     * Takes the previous round's options out and puts the scene's table entities that a round
     * takes away (the question, the option slots) back.
     */
    private void clearScene() {
        for (ObjectSelectEquationEntity entity : selectEntities) {
            if (entity != null) {
                removeEntity(entity);
            }
        }
        // The table's entities come back where the table puts them (a removed one keeps its scene,
        // so it is judged by being in the scene's tree), for the round to shift them afresh
        for (JadeAssetInfo info : asset.getAssetInfos()) {
            Entity entity = getTableEntity(info.Name);
            if (entity != null) {
                if (!containsEntity(entity)) {
                    addEntity(entity);
                }
                if (info.hasPosition()) {
                    placeEntity(entity, info.X, info.Y);
                }
            }
        }
    }

    private void transitionToNextRound() {
        playStepVoice(currentIndex, game.getWords().length, null, RandomUtil.pick(new String[]{"a", "b"}), "c", new String[0]);
        // The equation and the answer get targets of getY() minus this offset, while the
        // distractors get getY() plus it, so they part in opposite directions.
        float offset = getSlideOffset();

        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(equationAnimation, 204, 0.5f).target(equationAnimation.getY() - offset));
        for (int i = 0; i < selectEntities.length; i++) {
            ObjectSelectEquationEntity entity = selectEntities[i];
            if (entity.getName().equals("answer")) {
                timeline.push(Tween.to(entity, 204, 0.5f).target(entity.getY() - offset));
            } else {
                timeline.push(Tween.to(entity, 204, 0.5f).target(entity.getY() + offset));
            }
        }

        // The next round is built from the TweenCallback attached to this timeline, not right
        // after the tweens are added.
        timeline.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                startRound();
            }
        });
    }

    /**
     * Plays the equation animation with pop sounds at 0.2, 0.5 and 1.1 seconds, then brings the
     * options in one after another. Option i starts at scale 0 and its tween uses delay 1.7 + 0.2
     * * i, i.e. 1.7, 1.9 and 2.1, with a pop sound scheduled at the same delay.
     */
    private void playEntranceAnimation() {
        Timeline timeline = Timeline.createParallel();

        equationAnimation.play();
        schedule(new Runnable() {
            @Override
            public void run() {
                playSound("button_pop_up1");
            }
        }, 0.2f);
        schedule(new Runnable() {
            @Override
            public void run() {
                playSound("button_pop_up4");
            }
        }, 0.5f);
        schedule(new Runnable() {
            @Override
            public void run() {
                playSound("button_pop_up6");
            }
        }, 1.1f);

        for (int i = 0; i < selectEntities.length; i++) {
            Entity entity = selectEntities[i];
            entity.setUniformScale(0);
            // display
            Tween islandTween = Tween
                    .to(entity, 303, 0.2f)
                    .target(1);
            float delay = 1.7f + (0.2f)*i;
            timeline.push(islandTween.delay(delay));
            schedule(new Runnable() {
                @Override
                public void run() {
                    playSound("button_pop_up1");
                }
            }, delay);
        }
        // display finish callback
        ((Timeline)timeline.start(getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Touch is enabled from this timeline callback, not at the start of the entrance.
                enableTouch();
            }
        });
    }

    @Override
    public void finishGame() {
        super.finishGame();
    }

    /**
     * Shows a drag hint from the answer option to the entity held in its tag; every slot is
     * checked because the answer's slot is shuffled.
     */
    @Override
    protected void triggerIdleHint() {
        for (Entity entity : selectEntities) {
            if (entity.getName().equals("answer")) {
                hintEntity.showDrag(entity.getAnchorPosition(), ((SpriteEntity) entity.getTag()).getAnchorPosition());
            }
        }
    }

    /**
     * Advances after a correct drop. With three words and currentIndex 2, 2 + 1 >= 3, so the game
     * finishes; with currentIndex 0 the index becomes 1 and the transition to the next word
     * starts.
     */
    public void createHintEntity() {
        if ((currentIndex + 1) >= game.getWords().length) {
            finishGame();
        } else {
            currentIndex++;
            transitionToNextRound();
        }
    }

    /**
     * Returns true only when every option in selectEntities reports isSettle(); a single unsettled
     * option makes it false.
     */
    public boolean isDesktopDevice() {
        boolean allSettle = true;
        for (ObjectSelectEquationEntity entity : selectEntities) {
            if (!entity.isSettle()) {
                allSettle = false;
            }
        }
        return allSettle;
    }

    @Override
    public void startAutoPlay() {
        // Each run pairs every option with the board and passes both arrays to simulateDrag, so
        // items[i] and targets[i] line up by index.
        schedule(new Runnable() {
            @Override
            public void run() {
                Entity[] items = new Entity[selectEntities.length];
                Entity[] targets = new Entity[selectEntities.length];
                for (int i = 0; i < selectEntities.length; i++) {
                    items[i] = selectEntities[i];
                    targets[i] = boardEntity;
                }
                dragAll(items, targets, 0.5F, null);
            }
        }, 6.0F, 1.0F);
    }

    /**
     * Builds the first round without clearScene or playEntranceAnimation; its appearance is
     * defined in buildEnterSteps and onEnter instead.
     */
    @Override
    public void init() {
        super.init();

        currentIndex = 0;
        currentName = game.getWords()[currentIndex];
        indexOrder = new ArrayList<>(CollectionUtil.shuffle(Arrays.asList(0, 1, 2)));
        initEquation();
        showPauseDialog();
        shouldShowSkip();
    }

    /**
     * The board tween and the slide-in sound share the 1.3 value. Each option and its item sprite
     * get identical tweens at delay 1.8 + 0.2 * i (1.8, 2.0, 2.2) so the pair stays in step, each
     * with a pop sound at that delay.
     */
    @Override
    protected void buildEnterSteps() {
        addEnterTween(Tween.from(boardEntity, 204, 0.5f).targetRelative(getSceneHeight()).delay(1.3f));
        addEnterSound(getSound("object_slide_in"), 1.3f);
        for (int i = 0; i < selectEntities.length; i++) {
            float delay = 1.8f + 0.2f * i;
            addEnterTween(Tween.from(selectEntities[i], 303, 0.5f).target(0.0f).delay(delay));
            addEnterTween(Tween.from(selectSprites[i], 303, 0.5f).target(0.0f).delay(delay));
            addEnterSound(getSound("button_pop_up1"), delay);
        }
    }

    /**
     * Sorts the pieces into two groups. The equation and every settled option with its sprite go
     * into leaveGroup; the board and every unsettled option with its sprite go into comeInGroup.
     * The two groups get opposite targets, -getSceneHeight() and getSceneHeight(), and the
     * slide-in sound uses the same 0.2 value as their tweens.
     */
    @Override
    protected void buildPhaseSteps() {
        List<Entity> leaveGroup = new ArrayList<>();
        List<Entity> comeInGroup = new ArrayList<>();

        leaveGroup.add(equationAnimation);
        comeInGroup.add(boardEntity);
        for (int i = 0; i < selectEntities.length; i++) {
            if (selectEntities[i].isSettle()) {
                leaveGroup.add(selectEntities[i]);
                leaveGroup.add(selectSprites[i]);
            } else {
                comeInGroup.add(selectEntities[i]);
                comeInGroup.add(selectSprites[i]);
            }
        }

        addPhaseTween(Tween.to(new EntitySet(leaveGroup), 204, 0.5f).target(-getSceneHeight()).delay(0.2f));

        addPhaseTween(Tween.to(new EntitySet(comeInGroup), 204, 0.3f).target(getSceneHeight()).delay(0.2f));

        addPhaseSound(getSound("object_slide_in"), 0.2f);
    }

    /**
     * Hints are enabled through runAfterVoice, and the equation animation is replayed with the
     * same three pop sounds and timings as in playEntranceAnimation.
     */
    @Override
    public void onEnter() {
        super.onEnter();

        playVoice(new Runnable() {
            @Override
            public void run() {
                enableHint();
            }
        }, new String[0]);


        equationAnimation.play();
        schedule(new Runnable() {
            @Override
            public void run() {
                playSound("button_pop_up1");
            }
        }, 0.2f);
        schedule(new Runnable() {
            @Override
            public void run() {
                playSound("button_pop_up4");
            }
        }, 0.5f);
        schedule(new Runnable() {
            @Override
            public void run() {
                playSound("button_pop_up6");
            }
        }, 1.1f);
    }
}
