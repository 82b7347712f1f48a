/*
 * The jade counting game: four jars, each showing an animal (its tile's picture) and asking for a
 * number of its jade tiles (1 to 3), and a row of the tiles of all four, shuffled. A tile dropped on its animal's
 * jar is stacked in it and its word is heard; one dropped on another jar flies there and back,
 * and one dropped elsewhere falls and grows again at its place. Once every jar holds its number
 * the game finishes. The idle hint drags a tile that is still needed to its jar.
 */
package com.obmebex.ai.english.game.count.count.jade;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.count.count.jade.entity.CountCountJadeContainer;
import com.obmebex.ai.english.game.count.count.jade.entity.CountCountJadeEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountCountJadeWorld extends BaseAiEnglishGameWorld<CountCountJadeGame, CountCountJadeAsset> {

    private static final int JAR_COUNT = 4;

    /** The jars, their animation, and the bottom of each jar's stack. */
    public CountCountJadeContainer[] containers;
    public SpineAnimationEntity[] containerAnimations;
    public Vector2[] containerPositions;

    /** How many tiles each animal's jar asks for. */
    public Map<String, Integer> animalCounts;

    /** The size of a tile: one tile raises a stack by its height. */
    public Vector2 jadeSize;

    /** Whether a tile has been picked up since the last hint. */
    public boolean dragging;

    private final List<CountCountJadeEntity> jades = new ArrayList<>();

    private float launchY;

    private boolean finished;

    public CountCountJadeWorld(CountCountJadeAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        List<String> animals = asset.animals;
        containers = new CountCountJadeContainer[JAR_COUNT];
        containerAnimations = new SpineAnimationEntity[JAR_COUNT];
        containerPositions = new Vector2[JAR_COUNT];
        animalCounts = new HashMap<>();
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < JAR_COUNT; i++) {
            char letter = (char) ('a' + i);
            String animal = animals.get(i % animals.size());
            SpriteEntity jar = findEntity("container_" + letter);
            containers[i] = new CountCountJadeContainer(i, animal, jar);
            containerPositions[i] = findEntity("bottom_" + letter).getPosition().cpy();
            SpineAnimationEntity animation = new SpineAnimationEntity(asset.getSpine("jar"));
            animation.setCenter(jar.getCenter());
            animation.setAttachment("att", asset.getRegion("jade_" + animal));
            animation.playMain("idle", true);
            animation.play();
            addEntity(animation);
            containerAnimations[i] = animation;
            int count = animalCounts.computeIfAbsent(animal, name -> RandomUtil.randomInt(1, 3, true));
            for (int j = 0; j < count; j++) {
                tiles.add(animal);
            }
        }
        Collections.shuffle(tiles);
        Vector2 launch = findEntity("launch").getPosition();
        launchY = launch.y;
        for (int i = 0; i < tiles.size(); i++) {
            SpriteEntity sprite = new SpriteEntity(asset.getRegion("jade_" + tiles.get(i)));
            addEntity(sprite);
            CountCountJadeEntity jade = new CountCountJadeEntity(sprite, tiles.get(i));
            removeEntity(sprite);
            addEntity(jade);
            jade.setPosition(launch.x + i * (jade.getWidth() + 8), launch.y);
            jade.setZOrder(2);
            jade.setEnabled(false);
            jades.add(jade);
            jadeSize = new Vector2(jade.getWidth(), jade.getHeight());
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            for (CountCountJadeEntity jade : jades) {
                jade.setEnabled(true);
            }
            enableHint();
        });
    }

    /**
     * How far from a jar's middle a tile may be let go and still go in.
     */
    public float getSnapRadius() {
        return containers[0].getWidth();
    }

    /**
     * The row the tiles lie in; a tile let go nowhere falls below it.
     */
    public float getLaunchY() {
        return launchY;
    }

    public void playWrongSound(String name) {
        playEffect(name);
    }

    /**
     * A tile went into its jar: it counts as a right answer.
     */
    public void playCorrectWords(String animal) {
        reportCorrect(animal);
    }

    /**
     * A tile was let go on another animal's jar: that jar's animal is heard, and it counts as a
     * wrong answer.
     */
    public void playWords(String animal) {
        playMedia(new WordMusicBuilder(animal).build(game));
        reportWrong(animal);
    }

    /**
     * A tile is flying: no hint meanwhile.
     */
    public void stopIdleTimers() {
        disableIdleTimer();
    }

    public void hideHint() {
        clearHints();
    }

    /**
     * Shows the word of the animal a tile went in for.
     */
    public void updateWordLabel(String animal) {
        showWord(animal);
    }

    /**
     * The stacks stopped moving: the learner may be reminded again.
     */
    public void onJadesSettled() {
        dragging = false;
    }

    /**
     * The next tile is asked for: the idle hint runs again.
     */
    public void nextRound() {
        if (!finished) {
            enableIdleTimer();
        }
    }

    /**
     * Every jar holds its number of tiles: the game finishes.
     */
    public void onRoundComplete() {
        if (finished) {
            return;
        }
        finished = true;
        disableHint();
        for (CountCountJadeEntity jade : jades) {
            jade.setEnabled(false);
        }
        runDelayed(this::finish, 1.5f);
    }

    @Override
    protected void triggerIdleHint() {
        for (CountCountJadeContainer container : containers) {
            int needed = animalCounts.get(container.getAnimalName());
            if (container.getJadeCount() >= needed) {
                continue;
            }
            for (CountCountJadeEntity jade : jades) {
                if (jade.isEnabled() && jade.getAnimalName().equals(container.getAnimalName())
                        && !inAnyJar(jade)) {
                    showDragHint(jade, container.getCenter());
                    return;
                }
            }
        }
    }

    private boolean inAnyJar(CountCountJadeEntity jade) {
        for (CountCountJadeContainer container : containers) {
            if (container.getJades().contains(jade)) {
                return true;
            }
        }
        return false;
    }
}
