/*
 * The world of the speaking balloon game: the game's words go up in balloons, one word alone, then
 * two words together, in turns. While a balloon crosses the view the game listens for its words;
 * a word said right sends a star to it, and a balloon whose words are all said bursts and rises
 * away. A balloon that leaves the view unsaid comes back with the words it still carries; the game
 * ends when every balloon has burst.
 */
package com.obmebex.ai.english.game.object.speak.balloon;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.speak.balloon.entity.BalloonBaseEntity;
import com.obmebex.ai.english.game.object.speak.balloon.entity.BalloonOneEntity;
import com.obmebex.ai.english.game.object.speak.balloon.entity.BalloonTwoEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.asr.AsrResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectSpeakBalloonWorld extends BaseAiEnglishTemplateGameWorld<ObjectSpeakBalloonGame, ObjectSpeakBalloonAsset> {

    public final List<BalloonBaseEntity> balloons = new ArrayList<>();

    /** The word groups still to go up, each one balloon's words. */
    private final List<String[]> waiting = new ArrayList<>();
    /** The words each balloon in the air has not been told yet. */
    private final Map<BalloonBaseEntity, List<String>> unsaid = new HashMap<>();
    /** The word being listened for, or null. */
    private String listening;

    public ObjectSpeakBalloonWorld(ObjectSpeakBalloonAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        for (int i = 0; i < words.length; ) {
            int count = waiting.size() % 2 == 1 && i + 1 < words.length ? 2 : 1;
            waiting.add(Arrays.copyOfRange(words, i, i + count));
            i += count;
        }
        setAsrWords(words);
        asrEntity.setOnSuccess(this::onHeard);
        asrEntity.setOnFailure(result -> {
            listening = null;
            delay(this::listen, 1f);
        });
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        addEnterStep(this::releaseBalloon);
    }

    /** The next balloon of the waiting words goes up, and the game listens for its words. */
    private void releaseBalloon() {
        if (waiting.isEmpty()) {
            return;
        }
        String[] words = waiting.remove(0);
        BalloonBaseEntity balloon = words.length == 1
                ? new BalloonOneEntity(new AnimationFrames(asset.getSpine("balloon_one"), true), words[0])
                : new BalloonTwoEntity(new AnimationFrames(asset.getSpine("balloon_two"), true), words[0], words[1]);
        balloon.setName("balloon_" + String.join("_", words));
        balloon.setAttachments();
        addEntity(balloon);
        balloons.add(balloon);
        unsaid.put(balloon, new ArrayList<>(Arrays.asList(words)));
        balloon.flyAcrossScreen();
        listen();
    }

    /** Listens for the first unsaid word of the balloons in the air, unless already listening. */
    private void listen() {
        if (listening != null) {
            return;
        }
        for (BalloonBaseEntity balloon : balloons) {
            List<String> words = unsaid.get(balloon);
            if (words != null && !words.isEmpty()) {
                listening = words.get(0);
                asrEntity.listen(listening);
                return;
            }
        }
    }

    /** A word was said right: the first balloon that carries it unsaid takes the star. */
    private void onHeard(AsrResult result) {
        String word = listening;
        listening = null;
        for (BalloonBaseEntity balloon : balloons) {
            List<String> words = unsaid.get(balloon);
            if (words != null && words.contains(word) && balloon.matches(word)) {
                words.remove(word);
                balloon.match(word);
                break;
            }
        }
        listen();
    }

    /** Takes a balloon that has left the view or burst out of the world and the balloon list. */
    public void removeBalloon(BalloonBaseEntity balloon) {
        if (!balloons.remove(balloon)) {
            return;
        }
        removeEntity(balloon);
        List<String> words = unsaid.remove(balloon);
        if (!balloon.isAllMatched && words != null && !words.isEmpty()) {
            // Flew past unsaid: it comes back after the others with the words it still carries
            waiting.add(words.toArray(new String[0]));
        }
        if (balloons.isEmpty()) {
            if (waiting.isEmpty()) {
                finishGame();
            } else {
                releaseBalloon();
            }
        }
    }
}
