/*
 * Sets up and runs a round where seven animals are dragged onto their slots. init wraps each scene
 * animal in a disabled draggable entity bound to its slot, and the enter steps bring the board,
 * animals and slots in with timed sounds. Only onTimelineEnd starts the game and enables dragging.
 * The animals update matchedCount and end the round, and onExit reports currentWord.
 */
package com.obmebex.ai.english.game.animal.collect.jungle;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.animal.collect.jungle.entity.AnimalCollectJungleEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimalCollectJungleWorld extends BaseAiEnglishGameWorld<AnimalCollectJungleGame, AnimalCollectJungleAsset> {
    public static final String TAG = "AnimalCollectJungleWorld";

    /**
     * Count of animals and slots; the scene must hold object_a onward and at least this many icon
     * entities, since init looks each one up by index.
     */
    public static final int NUM_OBJECTS = 7;

    public AnimalCollectJungleEntity[] animalEntities;
    public SpriteEntity[] iconEntities;
    /**
     * Placements so far, updated by the animal entities; the last placement finishes the game
     * instead of incrementing this.
     */
    public int matchedCount;
    public SpineAnimationEntity starEntity;

    public String currentWord;

    // The game's settings (the asset table's values)
    private final AnimalCollectJungleAsset GameProperties = asset;

    public AnimalCollectJungleWorld(AnimalCollectJungleAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        matchedCount = 0;
        // The reported word is always the first entry of the word list, whichever animals are
        // placed.
        currentWord = GameWords.getWords()[0];
        prepareGame();

        // animals
        animalEntities = new AnimalCollectJungleEntity[NUM_OBJECTS];
        iconEntities = new SpriteEntity[NUM_OBJECTS];
        for (int i = 0; i < NUM_OBJECTS; i++) {
            // Turns the index into a letter: 97 is 'a', so i = 0 gives 'a' and i = 6 gives 'g',
            // naming object_a to object_g, animal_a, sound_a and object_scale_a.
            char name = (char) (97 + i);

            // 动物
            SpineAnimationEntity entity = findEntity("object_" + name);
            float scale = Float.parseFloat(GameProperties.get("object_scale_" + name));
            animalEntities[i] = new AnimalCollectJungleEntity(entity, "animal_" + name, "sound_" + name, scale);
            animalEntities[i].setUniformScale(scale);
            animalEntities[i].setAnimation("idle", true);
            animalEntities[i].play();
            // Kept disabled until onTimelineEnd, so the animals cannot be dragged during the entry
            // animation.
            animalEntities[i].setEnabled(false);

            // 槽
            iconEntities[i] = (SpriteEntity) findEntityAt("icon", i);
            // Slots move by the full vertical offset, while the board moves by only half of it.
            iconEntities[i].setY(iconEntities[i].getY() + getVerticalOffset());
            animalEntities[i].setDestinationEntity(iconEntities[i]);
        }

        // 木板
        SpriteEntity board = findEntity("board");
        board.setY(board.getY() + getVerticalOffset() * 0.5f);

        // 星星
        starEntity = findEntity("star");
        starEntity.setSkin("silver_star");
        starEntity.playMain("explode", false);
        starEntity.setUniformScale(0.5f);

        // background animation
        int index = 0;
        // Scans bg entities by index until findEntityAt returns null, looping only the Spine
        // animations; -1 ends the scan.
        while (index != -1) {
            Entity entity = findEntityAt("bg", index);
            if (entity != null) {
                if (entity instanceof SpineAnimationEntity) {
                    ((SpineAnimationEntity) entity).playMain("idle", true);
                    ((SpineAnimationEntity) entity).play();
                }
                index++;
            } else {
                index = -1;
            }
        }

        // TV input
        if (LaunchConfig.launchType == LaunchType.TV) {
            BaseTVIM im = new FindTVIM(this);
            im.setBounds(new Rectangle(0, 0, getWidth(), getHeight()));
            registerInputManager(TVIMKey.class, im);
        }
    }

    @Override
    protected void buildEnterSteps() {
        SpriteEntity board = findEntity("board");
        addEnterStep(Tween.from(board, EntityAccessor.Y, 0.3f).target(getHeight() + board.getHeight()));
        addEnterSound(getSound("object_slide_in"), 0.0f);

        for (int i = 0; i < animalEntities.length; i++) {
            // Animals step 0.1 apart from 0.2, so the seventh comes at 0.8, each with a pop-up
            // sound at the same time; slots follow from 1.3 to 1.9.
            float time = 0.2f + i * 0.1f;
            addEnterStep(Tween.from(animalEntities[i], EntityAccessor.SCALE, 0.3f).target(0.0f).delay(time));
            addEnterSound(getSound("button_pop_up1"), time);
        }
        for (int i = 0; i < iconEntities.length; i++) {
            float time = 1.3f + i * 0.1f;
            addEnterStep(Tween.from(iconEntities[i], EntityAccessor.SCALE, 0.3f).target(0.0f).delay(time));
            addEnterSound(getSound("button_pop_up1"), time);
        }

        // After entry the default instruction plays, with a callback that enables the hint.
        addEnterCallback(() -> playInstruction(getDefaultInstruction(), () -> enableHint()));
    }

    @Override
    protected void buildPhaseSteps() {
        // Board, slots and animals are gathered in one EntitySet so a single tween moves them
        // together by the board's height.
        List<Entity> list = new ArrayList<>();
        list.add((SpriteEntity) findEntity("board"));
        list.addAll(Arrays.asList(iconEntities));
        list.addAll(Arrays.asList(animalEntities));
        Tween screenTween = Tween.to(new EntitySet(list), EntityAccessor.Y, 0.4f).targetRelative(findEntity("board").getHeight()).delay(0.5f);

        addPhaseStep(screenTween);
        addPhaseSound(getSound("object_slide_in"), 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onExit() {
        super.reportWords(new String[]{currentWord});
        super.onExit();
    }

    @Override
    protected void onTimelineEnd() {
        // Runs after the enter and phase steps; only here are the animals made draggable.
        startGame();

        for (AnimalCollectJungleEntity entity : animalEntities) {
            entity.setEnabled(true);
        }
    }

    @Override
    protected void triggerIdleHint() {
        // The idle hint always points at the first animal, even after it has been placed.
        hintEntity.moveTo(animalEntities[0].getPosition());
    }

    @Override
    public void playHint() {
        // Blinks all seven animals together on a repeating schedule, placed ones included.
        runRepeating(new Runnable() {
            @Override
            public void run() {
                blink(animalEntities, 0.5f, null);
            }
        }, 6.0f, 3.0f, 89000);
    }
}
