/*
 * World of the gear matching game: four gears, each showing the picture of one of the game's words
 * (its tag is the word), and four picture cards in a shuffled row below. A card dragged onto its
 * own gear settles there and plays its word; a card dropped elsewhere says the word of the gear it
 * lies on and goes back. The fourth match ends the round and the game.
 */
package com.obmebex.ai.english.game.object.match.gear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.match.gear.entity.ObjectMatchGearEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class ObjectMatchGearWorld extends BaseAiEnglishGameWorld<ObjectMatchGearGame, ObjectMatchGearAsset> {

    public static final int CARD_COUNT = 4;

    public final List<ObjectMatchGearEntity> gearEntities = new ArrayList<>();
    /** Cards settled on their gears so far; the cards count them. */
    public int matchCount;
    /** Whether an idle learner is shown which card goes where. */
    public boolean idlePromptEnabled = true;
    /** The words matched so far, in order. */
    public final List<String> matchedItems = new ArrayList<>();

    public ObjectMatchGearWorld(ObjectMatchGearAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < CARD_COUNT; i++) {
            places.add(i);
        }
        RandomUtil.shuffle(places);
        for (int i = 0; i < CARD_COUNT; i++) {
            String word = words[i % words.length];
            TextureRegion picture = asset.getImage("img_" + word);
            SpineAnimationEntity gear = (SpineAnimationEntity) findEntity("gear_" + i);
            gear.setTag(word);
            gear.setAttachment("attachment", "attachment", picture);
            SpineAnimationEntity item = new SpineAnimationEntity(asset.getSpine("item"));
            item.setAttachment("attachment", "attachment", picture);
            SpriteEntity place = (SpriteEntity) findEntity("card_" + places.get(i));
            ObjectMatchGearEntity card = new ObjectMatchGearEntity(place, picture, item, word, place.getZOrder(), gear);
            removeEntity(place);
            card.setName("card_" + word);
            addEntity(card);
            card.saveOriginalPos();
            gearEntities.add(card);
        }
    }

    /** The asset that word voices and cues are built from. */
    public JadeAsset getAssetContext() {
        return asset;
    }

    /** Plays the words' voices one after another. */
    public void playSounds(String[] words) {
        MediaAction[] voices = new MediaAction[words.length];
        for (int i = 0; i < words.length; i++) {
            voices[i] = new WordMusicBuilder(words[i]).build(asset);
        }
        playMedia(new AudioSequence(voices));
    }

    /** Stops the words' voices where they are playing. */
    public void stopSounds(String[] words) {
        for (String word : words) {
            MediaHandle voice = new WordMusicBuilder(word).build(asset);
            if (voice != null) {
                stopVoice(voice.getPath());
            }
        }
    }

    /** A card was dropped on its gear: its word counts as learnt. */
    public void onItemMatched(String word) {
        matchedItems.add(word);
        submitWords(word);
    }

    /** A card has settled on its gear: idle hints go on while cards are left. */
    public void onMatchSettled() {
        idlePromptEnabled = matchCount < CARD_COUNT;
        resetIdleTimer();
    }

    /** The last card is matched: no card takes a touch any more. */
    public void finishRound() {
        idlePromptEnabled = false;
        for (ObjectMatchGearEntity card : gearEntities) {
            card.setEnabled(false);
        }
    }

    @Override
    public void triggerIdleHint() {
        if (!idlePromptEnabled) {
            return;
        }
        for (ObjectMatchGearEntity card : gearEntities) {
            if (!matchedItems.contains(card.getTargetEntity().getTag())) {
                showDragHint(card, card.getTargetEntity().getAnchorPosition(), true);
                return;
            }
        }
    }
}
