/*
 * The listen-and-order game. The words are said in an order of their own, and a box stands on the
 * shelf for each, from the left in that order. The options (the words' pictures) wait below; each
 * is dragged into a box. In the right box it stays, a light marks the box and the order heard so
 * far is said again; in a wrong box the word that belongs there is said, and the option bounces
 * back. When every box holds its word the game ends.
 */
package com.obmebex.ai.english.game.object.listen.order;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.listen.order.entity.SelectionEntity;
import com.obmebex.ai.english.game.object.listen.order.entity.TargetBoxEntity;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.media.Sound;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ObjectListenOrderWorld extends BaseAiEnglishGameWorld<ObjectListenOrderGame, ObjectListenOrderAsset> {

    /** The options' size while they wait below. */
    private static final float HOME_SCALE = .18f;

    /** The boxes, from the left, each holding the word that belongs in it. */
    public final List<TargetBoxEntity> targetBoxes = new ArrayList<>();

    /** Whether a TV launch may say the question again (not while it is being said). */
    public boolean canPlay = true;

    private final List<SelectionEntity> options = new ArrayList<>();

    /** The order the words are said in. */
    private List<String> order;

    /** The words put in their right boxes, in the order they were put. */
    private final List<String> placedWords = new ArrayList<>();

    private boolean completed;
    private AudioAction currentAudio;

    public ObjectListenOrderWorld(ObjectListenOrderAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();

        order = new ArrayList<>(Arrays.asList(game.getWords()));
        Collections.shuffle(order, com.badlogic.gdx.math.MathUtils.random);
        List<String> homes = new ArrayList<>(order);
        // The options wait in another order than the one said, when there is another
        while (homes.size() > 1 && homes.equals(order)) {
            Collections.shuffle(homes, com.badlogic.gdx.math.MathUtils.random);
        }
        for (int i = 0; i < order.size(); i++) {
            // The box's place on the shelf, where the word goes and the light is centred
            TargetBoxEntity box = new TargetBoxEntity(order.get(i), findEntity("box_" + (i + 1)).getAnchorPosition());
            // It takes a word let go on its square centred on its place (its box runs from there down and right)
            box.setShape(new Rectangle(box.getBounds()).setCenter(box.getPosition()));
            addEntity(box);
            targetBoxes.add(box);

            String word = homes.get(i);
            Vector2 home = findEntity("home_" + (i + 1)).getAnchorPosition();
            SelectionEntity option = new SelectionEntity(asset.getSpine("option_" + word), home, word);
            // Some of the words' shared art hangs from its corner: here its picture is centred on
            // its root, which goes home, into a box and under the light
            Vector2 drawn = option.getBounds().getCenter(new Vector2());
            option.setOffsetX(option.getX() - drawn.x);
            option.setOffsetY(drawn.y - option.getY());
            option.setUniformScale(HOME_SCALE);
            // Its root on its home, where it goes back to
            option.setPosition(home.x, home.y);
            option.staticScale = HOME_SCALE;
            option.disable();
            addEntity(option);
            options.add(option);
        }
        placedWords.clear();
        completed = false;
    }

    @Override
    public void start() {
        super.start();
        playOrder(() -> {
            for (SelectionEntity option : options) {
                option.enable();
            }
            enableHint();
        });
    }

    /**
     * The world runs the tweens and the sequences of its options.
     */
    @Override
    public ObjectListenOrderWorld getTweenManager() {
        return this;
    }

    /** Says the words in their order, then runs the task. */
    private void playOrder(Runnable then) {
        playWords(then, order.toArray(new String[0]));
    }

    /**
     * A word went into its right box: it joins the words heard so far.
     */
    public void addWord(String[] words) {
        placedWords.addAll(Arrays.asList(words));
    }

    /**
     * Says the words put in their right boxes so far, in the boxes' order.
     */
    @Override
    public void playIntroAudio() {
        List<String> heard = new ArrayList<>();
        for (String word : order) {
            if (placedWords.contains(word)) {
                heard.add(word);
            }
        }
        playWords(heard.toArray(new String[0]));
    }

    /** Says the words one after another. */
    public void playSounds(String[] words) {
        playWords(words);
    }

    @Override
    public Sound createSound(String key) {
        return super.createSound(key);
    }

    /** The hint hand goes away while an option is being put in a box. */
    public void removeHintEntity() {
        disableIdleTimer();
    }

    /**
     * An option has been put in a box: one in a wrong box bounces back home; when every box holds
     * its word the game ends, else the hint waits again.
     */
    public void createHintEntity() {
        for (SelectionEntity option : options) {
            if (option.destinationEntity != null && !option.isMatched()) {
                option.returnHome(true);
            }
        }
        for (SelectionEntity option : options) {
            if (!option.isMatched() || option.destinationEntity == null) {
                enableHint();
                return;
            }
        }
        if (!completed) {
            completed = true;
            recordWords(order.toArray(new String[0]));
            playSound("correct");
            runDelayed(this::finish, 1.5f);
        }
    }

    /**
     * Runs the task when what the world says now has been said (at once when it says nothing).
     */
    public void afterPlay(Runnable task) {
        if (currentAudio != null && !currentAudio.isFinished()) {
            currentAudio.onComplete(task);
        } else {
            task.run();
        }
    }

    @Override
    public com.obmebex.gdx.media.MediaAction getAudioAction(String name) {
        com.obmebex.gdx.media.MediaAction voice = buildVoice(name, new String[0]);
        currentAudio = playMedia(voice);
        return voice;
    }

    /**
     * The hint: the hand drags the option of the first box not filled right into it.
     */
    @Override
    protected void triggerIdleHint() {
        if (hintEntity == null) {
            return;
        }
        for (TargetBoxEntity box : targetBoxes) {
            if (box.isFilled) {
                continue;
            }
            for (SelectionEntity option : options) {
                if (option.word.equals(box.getAnswer()) && option.destinationEntity == null) {
                    hintEntity.showDrag(option.getBounds().getCenter(new Vector2()), box.getPosition());
                    return;
                }
            }
        }
    }
}
