/*
 * Runs the animal guessing game: each word of the round has a window ("groove_1"...) with a door
 * ("door_1"...) and its animal ("animal_1"...) behind it, and a word card ("card_1"...) with its
 * picture ("card_animal_1"...), the cards in shuffled order. The cards judge their drops; the
 * world keeps the answers, locks the touches while a door plays, and finishes when every window
 * has its word.
 */
package com.obmebex.ai.english.game.word.guess.animal;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.word.guess.animal.entity.WordGuessAnimalDoorEntity;
import com.obmebex.ai.english.game.word.guess.animal.entity.WordGuessAnimalEntity;
import com.obmebex.ai.english.game.word.guess.animal.entity.WordGuessAnimalGrooveEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordGuessAnimalWorld extends BaseAiEnglishGameWorld<WordGuessAnimalGame, WordGuessAnimalAsset> {

    /** The windows, in the words' order. */
    public WordGuessAnimalGrooveEntity[] grooveEntities;

    private String[] words;

    /** The game's own entities that take touches (cards, windows, doors). */
    private final List<Entity> registered = new ArrayList<>();

    private final List<String> answered = new ArrayList<>();

    /** The word voices playing, by word. */
    private final Map<String, MediaAction> wordVoices = new HashMap<>();

    public WordGuessAnimalWorld(WordGuessAnimalAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        registered.clear();
        answered.clear();
        words = game.getWords();
        grooveEntities = new WordGuessAnimalGrooveEntity[words.length];
        List<String> order = new ArrayList<>(Arrays.asList(words));
        RandomUtil.shuffle(order);
        for (int i = 0; i < words.length; i++) {
            int n = i + 1;
            WordGuessAnimalGrooveEntity groove = new WordGuessAnimalGrooveEntity((SpriteEntity) findEntity("groove_" + n), words[i], i);
            // A card put into the window is centred on it
            Entity card = findEntity("card_" + n);
            groove.setSettlePosition(groove.getCenterPosition().sub(card.getWidth() / 2, card.getHeight() / 2));
            WordGuessAnimalDoorEntity door = new WordGuessAnimalDoorEntity((SpineAnimationEntity) findEntity("door_" + n));
            door.setGrooveEntity(groove);
            groove.setEntities(door, (SpineAnimationEntity) findEntity("animal_" + n));
            grooveEntities[i] = groove;
            // The card in place n carries the word order[i], and the animal of that word
            int word = Arrays.asList(words).indexOf(order.get(i)) + 1;
            new WordGuessAnimalEntity((LevelListEntity) findEntity("card_" + n),
                    (SpineAnimationEntity) findEntity("card_animal_" + word), order.get(i));
        }
    }

    /** Puts one of the game's entities that take touches into the world, and keeps it. */
    public void register(Entity entity) {
        if (!getEntities().contains(entity)) {
            addEntity(entity);
        }
        registered.add(entity);
    }

    /** Shows a card's animal picture. */
    public void addAnimation(SpineAnimationEntity animation) {
        if (!getEntities().contains(animation)) {
            addEntity(animation);
        }
    }

    /** While a door plays no entity of the game takes touches. */
    public void lock() {
        for (Entity entity : registered) {
            entity.setTouchable(false);
        }
    }

    public void unlock() {
        for (Entity entity : registered) {
            entity.setTouchable(true);
        }
    }

    /** Plays the voices of the words. */
    public void playSounds(String[] names) {
        for (String name : names) {
            MediaAction voice = game.getWordVoice(name);
            wordVoices.put(name, voice);
            voice.play();
        }
    }

    /** Stops the voices of the words that still play. */
    public void stopSounds(String[] names) {
        for (String name : names) {
            MediaAction voice = wordVoices.remove(name);
            if (voice != null && voice.isPlaying()) {
                voice.stop();
            }
        }
    }

    /** A right answer: the idle hint starts over. */
    public void resetRound() {
        stopIdleHint();
        resetIdleTimer();
    }

    public void markAnswered(String word) {
        if (!answered.contains(word)) {
            answered.add(word);
        }
    }

    public boolean isRoundComplete() {
        return answered.size() >= grooveEntities.length;
    }

    /** An animal is back at rest behind its window: play goes on. */
    public void onAnimalReady() {
        unlock();
        resetIdleTimer();
    }

    /** Every window has its word: the words go to the result and the game finishes. */
    public void onRoundComplete() {
        setResultWords(words);
        finish();
    }
}
