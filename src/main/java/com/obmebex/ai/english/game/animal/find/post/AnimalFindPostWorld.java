/*
 * Runs the post game: three posts, each showing the sign of one animal of the round (in random
 * order), and one round per animal: the animal comes in at its place and the child drags it to
 * its own post (the animal itself judges the drop and settles under the post). When the match's
 * voice ends the next animal comes, and after the last one the game finishes.
 */
package com.obmebex.ai.english.game.animal.find.post;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.animal.find.post.entity.AnimalFindPostEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimalFindPostWorld extends BaseAiEnglishGameWorld<AnimalFindPostGame, AnimalFindPostAsset> {

    public static final int POSTS = 3;

    /** The posts, each tagged with the name of its animal. */
    public final SpineAnimationEntity[] posts = new SpineAnimationEntity[POSTS];

    /** The effect over each post, in the posts' order. */
    public final SpineAnimationEntity[] postEffects = new SpineAnimationEntity[POSTS];

    public int currentRound;
    public int roundCount;

    /** Whether the learner's drags wait (while an animal comes in); the idle hint waits too. */
    public boolean inputLocked;

    /** The animal of the round now. */
    public AnimalFindPostEntity animal;

    private List<String> names;

    public AnimalFindPostWorld(AnimalFindPostAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        names = Arrays.asList(game.getWords());
        List<String> signs = new ArrayList<>(names);
        RandomUtil.shuffle(signs);
        for (int i = 0; i < POSTS; i++) {
            posts[i] = (SpineAnimationEntity) findEntity("post_" + (i + 1));
            posts[i].setTag(signs.get(i % signs.size()));
            posts[i].playMain("idle", true);
            postEffects[i] = (SpineAnimationEntity) findEntity("post_effect_" + (i + 1));
        }
        roundCount = names.size();
        currentRound = 0;
        showAnimal();
    }

    /** The animal of the current round comes in at its place. */
    private void showAnimal() {
        inputLocked = true;
        String name = names.get(currentRound);
        animal = new AnimalFindPostEntity(asset.getSpine("animal_" + name), name);
        Vector2 place = findEntity("animal_place").getPosition();
        animal.setPosition(place.x - animal.getWidth() / 2, place.y - animal.getHeight() / 2);
        // The place it goes back to after a wrong drop
        animal.setProperty("original", animal.getPosition().cpy());
        addEntity(animal);
        animal.playMain("idle", true);
        inputLocked = false;
    }

    /**
     * The match's voice has ended: the next animal comes, or after the last one the game
     * finishes.
     */
    public void createHintEntity() {
        currentRound++;
        if (currentRound >= roundCount) {
            finishGame();
        } else {
            showAnimal();
        }
    }

    public void setRightNames(String[] names) {
        reportCorrect(names);
    }

    public void setWrongNames(String[] names) {
        reportWrong(names);
    }

    /** Plays the media, then runs the task. */
    public void playAudio(MediaAction media, Runnable then) {
        playThen(media, then);
    }

    /** The hint stops while the learner acts. */
    public void stopHint() {
        disableHint();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /** What the animals' voices are played for: the game. */
    public JadeGame<?, ?> getAudioContext() {
        return game;
    }

    @Override
    protected void triggerIdleHint() {
        if (inputLocked || animal == null) {
            return;
        }
        for (SpineAnimationEntity post : posts) {
            if (animal.getName().equals(post.getTag())) {
                showHintLine(animal.getAnchorPosition(), post.getAnchorPosition());
                return;
            }
        }
    }
}
