/*
 * Runs one sentence-building round per game word id. Each sentence label is split on underscores
 * into word blocks, and every word gets a frame at a computed slot plus an item with its own art.
 * The flow is onTimelineEnd, then loadSentence, then showItems. After that, playSentence reads the
 * words aloud with bounces and hands the whole sentence to speech recognition.
 * SpeechResultListener then calls nextSentence, which slides the blocks away and either reloads or
 * finishes. sentenceIndex, words, entities, frames and transitions are shared state rebuilt on
 * every load, and entities[i], frames[i] and transitions[i] all belong to words[i].
 */
package com.obmebex.ai.english.game.object.select.sentence;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.select.sentence.entity.ObjectSelectSentenceEntity;
import com.obmebex.ai.english.game.object.select.sentence.entity.ObjectSelectSentenceFrame;
import com.obmebex.ai.english.game.sentence.match.block.SentenceBlock;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Entities and frames are recreated for every sentence, so the timers and listeners below read
 * whatever arrays the fields hold when they fire; the repeating bounce in onLoad reads them at
 * each tick.
 */
public class ObjectSelectSentenceWorld
        extends BaseAiEnglishTemplateGameWorld<ObjectSelectSentenceGame, ObjectSelectSentenceAsset> {

    private static final int LAYER_ENTITY = 3;

    private static final int LAYER_FRAME = 2;

    private static final String TAG = ObjectSelectSentenceWorld.class.getSimpleName(); // The class name for debugging.

    /**
     * Slot centers for the current sentence, one per word, as computed by layoutPositions(int).
     */
    public List<Vector2> layoutPositions;

    /**
     * Positions of the five marker entities away_a to away_e in shuffled order;
     * awayPositions.get(i % awayPositions.size()) is handed to item i.
     */
    public List<Vector2> awayPositions;

    /**
     * Items for the current sentence, parallel to words and frames; null until the first
     * loadSentence.
     */
    public ObjectSelectSentenceEntity[] entities;

    /**
     * Frames placed at the same slot as the matching item, on a lower z order so items draw above
     * them.
     */
    public ObjectSelectSentenceFrame[] frames;

    /**
     * One-shot spine effects played over each slot; each removes itself and reveals its frame and
     * item when it completes.
     */
    public SpineAnimationEntity[] transitions;

    /**
     * Position of the item_initial marker: the center of a single row and the midpoint between two
     * rows.
     */
    public Vector2 firstSlot;

    /**
     * Position of the item_offset marker used as a step: x is the spacing between slots, y the
     * distance between the two rows.
     */
    public Vector2 slotOffset;

    /**
     * Property key under which playSentence stores each item's word audio, so onPlay can find the
     * item by comparing references.
     */
    private static final String MUSIC_STATE = "view.state.music";

    /**
     * Voice engine label per game word id; a label splits on underscores into words, and a dash
     * inside a word keeps it as one block.
     */
    public String[] sentences;

    /**
     * Voice keys parallel to sentences, normalized into media keys when the full sentence audio is
     * loaded.
     */
    public String sentenceVoices[];

    /**
     * Index into sentences and game.getWordIds(); reaching their length ends the game in
     * nextSentence.
     */
    public int sentenceIndex;

    /**
     * Reset to zero at init and on every loadSentence.
     */
    public int answerCount;

    /**
     * Most slots in one row; also the modulus that wraps second-row columns.
     */
    private static final int MAX_PER_ROW = 5;

    /**
     * Words in the first row: the index of the first "?" word, or MAX_PER_ROW when there is none.
     */
    public int firstRowCount;

    private static final float BOUNCE_DURATION = 0.3f;

    /**
     * Block asset names of the current sentence, with dashes already turned into underscores.
     */
    public String[] words;

    private static final int STATE_DEFAULT = 1; // The default object's visibility state.

    private static final float SLIDE_DURATION = 0.5f; // The sliding duration.

    /**
     * Seconds between starting an animation and the step that follows it: loadSentence, showItems
     * or enabling input.
     */
    private static final float TIMER_DELAY = 1f;

    /**
     * Compared with measured text widths in playIntroVoice; the size shrinks until the widest word
     * fits.
     */
    private static final int MAX_WORD_WIDTH = 210; // The maximum word width.

    public FontSpec font;

    /**
     * Result of the fit in playIntroVoice: 64, or a smaller size when some word is too wide.
     */
    public int fontSize;

    /**
     * Reset per sentence and raised once per onPlay callback during the word reading.
     */
    public int matchedCount;

    public ObjectSelectSentenceWorld(ObjectSelectSentenceAsset xxAsset) {
        super(xxAsset);
    }

    /**
     * Turns dashes into underscores so the label can be the "sentence" voice parameter, e.g.
     * "red-apple" becomes "red_apple".
     */
    private String loadSharedVoice(String music) {
        String key = music.replaceAll("-", "_");
        return key;
    }

    /**
     * Returns n slot centers. With n up to MAX_PER_ROW and no "?" word, one row is centered on
     * firstSlot.x: for n = 3, firstSlot.x = 600 and slotOffset.x = 200 the x values are 400, 600
     * and 800. Otherwise the first firstRowCount words form a centered row at firstSlot.y -
     * slotOffset.y / 2, and the rest form a row at firstSlot.y + slotOffset.y / 2. In that second
     * branch the ox sum reduces to n - firstRowCount - 1.
     */
    private List<Vector2> layoutPositions(int n) {
        List<Vector2> result = new ArrayList<Vector2>();

        if (n <= MAX_PER_ROW && firstRowCount == MAX_PER_ROW) {
            float ox = firstSlot.x - (n - 1) * slotOffset.x / 2; // the x offset for the line
            float y = firstSlot.y;
            for (int i = 0; i < n; i++) {
                result.add(new Vector2(ox + i * slotOffset.x, y));
            }
        } else {
            // Example: n = 6 with "?" at index 2 gives firstRowCount = 2, so words 0 and 1 fill
            // the first row and words 2 to 5, starting with the "?" itself, fill the second.
            for (int i = 0; i < n; i++) { // place the block in the first row
                if (i < firstRowCount) {
                    float ox = firstSlot.x - (firstRowCount - 1) * slotOffset.x / 2;
                    float oy = firstSlot.y - slotOffset.y / 2;
                    result.add(new Vector2(ox + i * slotOffset.x, oy));
                } else { // Place the block in the second row
                    float ox = firstSlot.x
                            - (n - MAX_PER_ROW + MAX_PER_ROW - firstRowCount - 1) * slotOffset.x / 2;
                    float oy = firstSlot.y + slotOffset.y / 2;
                    // For i >= firstRowCount this is (i - firstRowCount) mod 5, so the second row
                    // starts at column 0; in the example above shift runs 0 to 3.
                    int shift = (i + MAX_PER_ROW - firstRowCount) % 5;
                    result.add(new Vector2(ox + shift * slotOffset.x, oy));
                }
            }
        }
        return result;
    }

    /**
     * Starts each item's timeline toward its slot, and only after TIMER_DELAY activates the items,
     * starts the interaction manager and, on TV, installs focus handling.
     */
    public void showItems() {

        // Show animation
        for (int i = 0; i < entities.length; i++) {
            Vector2 position = entities[i].getHomePosition();
            // The three tweens target the home position, the home rotation plus 360 and the value
            // 0.9, each over one second.
            Timeline.createParallel()
                    .push(Tween.to(entities[i], 210, 1f)
                            .target(position.x, position.y))
                    .push(Tween.to(entities[i], 100, 1f).target(entities[i].getHomeRotation() + 360))
                    .push(Tween.to(entities[i], 303, 1f).target(0.9f))
                    .start(getTweenManager());
        }

        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                captureScreenshotOnce();

                // Enable the items
                for (int i = 0; i < entities.length; i++) {
                    entities[i].setActive(true);
                }

                // Interaction manager
                interactionManager.start();

                clearTimers();

                // Launch tv mode.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    // The shuffled copy goes to every frame as its candidate list, while entities
                    // itself keeps word order, which the rest of the world indexes in parallel
                    // with frames and words.
                    RoundTVIM tvim = new RoundTVIM(ObjectSelectSentenceWorld.this);
                    // Add topics.
                    ObjectSelectSentenceEntity[] copiedSentenceEntity = Arrays.copyOf(entities, entities.length);
                    ArrayUtils.shuffle(copiedSentenceEntity);

                    for (ObjectSelectSentenceFrame dropZone : frames) {
                        tvim.addFrame(dropZone, copiedSentenceEntity);
                    }
                    // Add items.
                    tvim.setItems(Arrays.asList(frames));
                    tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);

                    // Set to the behavior list.
                    setBehavior(TVIMKey.class, tvim);
                }
            }
        }, TIMER_DELAY);
    }

    /**
     * Runs before dashes are replaced, which leaves "?" unaffected. A "?" at index 0 gives
     * firstRowCount 0, which puts every word in the second row.
     */
    public void findFirstRowCount() {
        firstRowCount = MAX_PER_ROW;

        for (int i = 0; i < words.length; i++) {
            if (words[i].equals("?")) {
                firstRowCount = i;
                break;
            }
        }

        if (AppConfig.debug) {
            Gdx.app.log(TAG, "the number of the first row is: " + firstRowCount);
        }
    }

    /**
     * Set the game to next sentence, and check if it's finished.
     */
    public void nextSentence() {
        // Incrementing first makes the check below test the next sentence, while entities and
        // frames still hold the current blocks for the slide-out.
        sentenceIndex++;

        if (sentenceIndex < game.getWordIds().length) {
            playSound("object_slide_in");

            // Even-index blocks move down by one world height. Odd ones move by the delta that
            // brings their frame's y to the world height, and the item moves by the same delta so
            // it stays level with its frame.
            for (int i = 0; i < entities.length; i++) {
                if (i % 2 == 0) {
                    Tween.to(entities[i], 204, SLIDE_DURATION).target(entities[i].getY() - getWorldHeight()).start(getTweenManager());
                    Tween.to(frames[i], 204, SLIDE_DURATION).target(frames[i].getY() - getWorldHeight()).start(getTweenManager());
                } else {
                    float delta = getWorldHeight() - frames[i].getY();
                    Tween.to(entities[i], 204, SLIDE_DURATION).target(entities[i].getY() + delta).start(getTweenManager());
                    Tween.to(frames[i], 204, SLIDE_DURATION).target(frames[i].getY() + delta).start(getTweenManager());
                }
            }

            // The reload waits TIMER_DELAY, which is longer than SLIDE_DURATION, so the slide ends
            // before loadSentence removes the old blocks.
            scheduleTask(new Timer.Task() {

                @Override
                public void run() {
                    loadSentence();
                }
            }, TIMER_DELAY);

        } else {
            // game over, play the complete voice
            playWords(game.getWordIds());
            // Finish the game

            finishGame();

        }
    }

    /**
     * Builds one recognition label per word id with underscores and dashes turned into spaces,
     * e.g. "two_birds" becomes "two birds"; init passes the result to startAsr.
     */
    public String[] getSentenceLabels() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < game.getWordIds().length; i++) {

            String temp = AppContext.voiceEngine.getLabel(game.getWordIds()[i]);
            temp = temp.replace("_", " ").replace("-", " ");

            labels.add(temp);
        }

        return labels.toArray(new String[0]);
    }

    /**
     * Load next sentence into screen and play
     */
    public void loadSentence() {

        // clear the entities
        clearEntities();

        // reset the counter
        answerCount = 0;
        matchedCount = 0;

        // A label such as "I_see_a_red-apple" gives four blocks, the last becoming "red_apple"
        // after the loop below.
        words = sentences[sentenceIndex].split("_");
        findFirstRowCount();

        for (int i = 0; i < words.length; i++) {
            words[i] = words[i].replace("-", "_");
        }

        // get the size of sentence
        int size = words.length;

        // remove the previous frames and items
        if (frames != null) {
            // Old blocks are removed only here, after any slide-out scheduled by nextSentence.
            for (int i = 0; i < frames.length; i++) {
                removeEntity(frames[i]);
            }
        }

        if (entities != null) {
            for (int i = 0; i < entities.length; i++) {
                removeEntity(entities[i]);
            }
        }

        // play the voice for the next sentence
        if (sentenceIndex != 0) {
            // Sentence 0's voice is started by buildEnterSteps, so only later sentences start
            // theirs here, keyed by IndexFormatter.format(sentenceIndex - 1).
            String voiceLabel = IndexFormatter.format(sentenceIndex - 1);

            runActions(getVoiceAction(voiceLabel).setParams(new VoiceParams().put("sentence", loadSharedVoice(sentences[sentenceIndex])))
                    .setCallback(getVoiceCallback()));
        }

        // Get the font size for the words.
        playIntroVoice();

        // get the position label for layout
        layoutPositions = layoutPositions(size);

        // get the random positions
        awayPositions = new ArrayList<Vector2>();
        for (int i = 0; i < 5; i++) {
            // (char) (97 + i) yields 'a' to 'e'. The list is shuffled here and again before use,
            // so each load assigns start points in a new order.
            awayPositions.add(findEntity("away_" + (char) (97 + i)).getPosition());
        }
        CollectionUtil.shuffle(awayPositions);

        Random ran = new Random();

        // generate the words
        entities = new ObjectSelectSentenceEntity[size];
        frames = new ObjectSelectSentenceFrame[size];
        RandomUtil.shuffle(awayPositions);
        for (int i = 0; i < size; i++) {
            String selectedItemName = words[i];

            Vector2 framePosition = layoutPositions.get(i);
            // create the frame
            TextureAtlas.AtlasRegion frameSprite = asset.getAtlas("atlas_" + selectedItemName).findRegion(
                    "word");
            // Each word needs an atlas "atlas_<word>" with "word" and "item" regions; a region is
            // flipped vertically only when o() returns false.
            if (!frameSprite.isFlipY()) {
                frameSprite.flip(false, true);
            }
            frames[i] = new ObjectSelectSentenceFrame(words[i], selectedItemName, framePosition, frameSprite);
            frames[i].setAlignedPosition(framePosition);
            frames[i].setZOrder(1);// set to low layer for drop

            frames[i].setVisibility(STATE_DEFAULT);
            addEntity(frames[i]);

            // create the entity
            AnimationAsset spineAnimation = null;
            // The spine animation is optional; words without a "<word>_spine" asset get null.
            if (asset.getAnimation(selectedItemName + "_spine") != null) {
                spineAnimation = asset.getAnimation(selectedItemName + "_spine");
            }
            TextureAtlas.AtlasRegion itemSprite = asset.getAtlas("atlas_" + selectedItemName).findRegion(
                    "item");
            if (!itemSprite.isFlipY()) {
                itemSprite.flip(false, true);
            }
            // The rotation argument ran.nextInt(90) - 45 lies between -45 and 44.
            entities[i] = new ObjectSelectSentenceEntity(itemSprite,
                    words[i], selectedItemName, layoutPositions.get(i), awayPositions.get(i % awayPositions.size()),
                    ran.nextInt(90) - 45, spineAnimation);

            if (AppConfig.debug) {
                Gdx.app.log(TAG, "the frame position is: " + frames[i].getPosition());
            }

            // The item starts on its frame's slot; its home is the place it scatters to, where
            // showItems' tween sends it and a missed drop returns it.
            entities[i].setAlignedPosition(framePosition);
            entities[i].setHomePosition(awayPositions.get(i % awayPositions.size()));
            entities[i].setZOrder(3);// set to high layer for getting
            entities[i].setVisibility(STATE_DEFAULT);
            addEntity(entities[i]);

            bindInteraction(entities[i]);
        }

        // Transitions use z order 4, above frames (1) and items (3).
        AnimationAsset animation = asset.getAnimation("block_transition");
        transitions = new SpineAnimationEntity[words.length];

        for (int i = 0; i < transitions.length; i++) {

            String selectedItemName = words[i];

            SpineAnimationEntity entity = new SpineAnimationEntity(new AnimationFrames(animation, true));
            entity.setAnimation("effect", false);
            entity.setLooping(false);
            layoutPositions = layoutPositions(size);
            entity.setPositionVector(layoutPositions.get(i));

            TextureAtlas atlas = asset.getAtlas("atlas_" + selectedItemName);

            // A word-specific "transition" region fills att2; without one, the item picture fills
            // att1 and att2 is cleared.
            TextureAtlas.AtlasRegion region = atlas.findRegion("transition", -1);
            if (region == null) {

                entity.setAttachment("att1", atlas.findRegion("item"));
                entity.resetAttachment("att2", null);
            } else {
                entity.setAttachment("att2", region);
            }

            entity.setZOrder(4);

            this.transitions[i] = entity;
            addEntity(transitions[i]);
        }

        // play the pop-up sound
        playSound("button_pop_up1");

        // Each listener captures its own iteration's transition, frame and item, so each block is
        // revealed when its own effect ends. At that point both visibilities switch from
        // STATE_DEFAULT to 0 and the item's animation plays.
        for (int i = 0; i < transitions.length; i++) {

            SpineAnimationEntity transition = transitions[i];
            ObjectSelectSentenceFrame frame = frames[i];
            ObjectSelectSentenceEntity item = entities[i];

            transition.setAnimationListener(new AnimationListener() {

                @Override
                public void onComplete(AnimationEntity entity) {
                    removeEntity(transition);
                    item.setVisibility(Entity.VISIBLE);
                    frame.setVisibility(Entity.VISIBLE);
                    item.play();
                }
            });

            transition.play();
        }

        // showItems is scheduled on a fixed TIMER_DELAY rather than on transition completion.
        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                showItems();

            }
        }, TIMER_DELAY);

    }

    /**
     * Reads every word in order, bouncing the item whose audio starts, then plays the whole
     * sentence and opens speech recognition; runActions starts the sequence.
     */
    public void playSentence() {

        boolean capture = DebugConfig.enabled;
        if (capture && GameSettings.screenshotEnabled) {
            captureScreenshotOnce();
        }

        AudioSequence audios = new AudioSequence();
        // A 0.2 second silence leads the word audio.
        audios.add(createSilence(0.2f));
        // get the words
        for (int i = 0; i < words.length; i++) {
            Entity target = entities[i];

            MediaHandle music = new WordMusicBuilder(words[i]).build(game);
            if (music == null) {
                // A word without its clip is read as a short silence
                music = createSilence(BOUNCE_DURATION);
            }

            AudioSequence sequence = new AudioSequence(music);
            music.setListener((MediaListener) null);
            // Storing the handle lets onPlay match the playing action to its item by reference.
            target.setProperty(MUSIC_STATE, music);

            audios.add(sequence);
        }

        audios.setListener(new MediaListener() {

            @Override
            public void onStart(MediaAction action) {
                for (int i = 0; i < entities.length; i++) {

                    Entity entity = entities[i];

                    if (AppConfig.debug) {
                        Gdx.app.log(TAG, "the item number is : " + entity.getTag());
                    }

                    if (entity.getProperty(MUSIC_STATE) == action) {
                        playSound("bouncy_sound");
                        // Bounce target is the item's y minus a third of its height.
                        Tween.to(entity, 204, BOUNCE_DURATION).target(entity.getY() - entity.getHeight() / 3).repeatYoyo(1, 0.0f).start(getTweenManager());
                        Gdx.app.log(TAG, "the pointer is : " + i);
                    }
                }
                // Counts every onPlay call, whether or not an item matched.
                matchedCount++;
            }

            @Override
            public void onStop(MediaAction action) {
            }

            @Override
            public void onComplete(MediaAction action) {
                // play the sentence voice, then listen to the speech
                String sentence = sentences[sentenceIndex].replace("-", "_");
                sentence = sentence.toLowerCase();
                MediaHandle word = asset.loadMedia(sentence, new String[]{"aienglish/voice/sentence/text"});
                // The voice clip is optional and is looked up under the normalized voice key from
                // sentenceVoices.
                MediaHandle voice = asset.loadMedia(
                        IndexFormatter.format(IndexFormatter.normalize(sentenceVoices[sentenceIndex])),
                        new String[]{"aienglish/voice/sentence/text"});

                // Without the sentence text audio, recognition is skipped: the listener is
                // replaced so the word sequence replays once and then calls nextSentence.
                if (word != null) {

                    MediaAction finalVoice = null;

                    AudioSequence finishVoice;

                    // finishVoice, played after recognition, is the sentence audio, followed by
                    // 0.2 s of silence and the voice clip when that clip exists.
                    if (voice != null) {
                        finishVoice = new AudioSequence(word, createSilence(0.2f), voice);

                    } else {

                        finishVoice = new AudioSequence(word);
                    }

                    // Only "two_birds" adds the bird_extra clip after its 0.5 s pause; every other
                    // sentence just pauses.
                    if (sentence.equals("two_birds")) {
                        finalVoice = new AudioSequence(createSilence(0.5f), asset.getAudio("bird_extra"));
                    } else {

                        finalVoice = createSilence(0.5f);
                    }

                    // After the pause, the recognition block gets the sentence audio and listens
                    // for the label with underscores and dashes as spaces; SpeechResultListener
                    // then plays finishVoice and advances.
                    playWithRunnable(finalVoice, () -> {

                        ((SentenceBlock) asrEntity.getBlock()).setAudio(word);

                        String labels = AppContext.voiceEngine
                                .getLabel(game.getWordIds()[sentenceIndex]);
                        labels = labels.replace("_", " ").replace("-", " ");

                        startAsrDirect(labels, 1, new SpeechResultListener(ObjectSelectSentenceWorld.this, labels, finishVoice));
                    });
                } else {
                    audios.setListener(new MediaListener() {

                        @Override
                        public void onComplete(MediaAction action) {
                            nextSentence();
                        }
                    });

                    audios.play();
                }
            }
        });

        runActions(audios);
    }

    /**
     * Plays the intro effects, then loads the first sentence.
     */
    @Override
    protected void onTimelineEnd() {
        // The local names are swapped relative to the entities: bottom holds "middle" and top
        // holds "bottom". The sequence plays their "effect" animations in that order, then loads
        // the first sentence.
        SpineAnimationEntity bottom = (SpineAnimationEntity) findEntity("middle");
        SpineAnimationEntity top = (SpineAnimationEntity) findEntity("bottom");

        // Two slide sounds start one second apart alongside the effects.
        findSoundByName("object_slide_in1").play();
        scheduleRunnable(new Runnable() {

            @Override
            public void run() {
                findSoundByName("object_slide_in2").play();
            }

        }, 1f);

        ActionSequence sequence = new ActionSequence();
        sequence.add(new ActionWrapper(new SpineSequencePlayable(bottom, new String[]{"effect"}, null)));
        sequence.add(new ActionWrapper(new SpineSequencePlayable(top, new String[]{"effect"}, null)));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                loadSentence();
            }
        });
        sequence.start();
    }

    public void setFinishCallback(Runnable runnable) {
    }

    @Override
    public void init() {
        super.init();
        // Resets progress and fills the parallel label and voice-key arrays from the game's word
        // ids.
        sentenceIndex = 0;
        answerCount = 0;

        // load the sentence labels and voice keys
        sentences = new String[game.getWordIds().length];
        sentenceVoices = new String[game.getWordIds().length];
        for (int i = 0; i < sentences.length; i++) {
            String temp = game.getWordIds()[i];
            sentences[i] = AppContext.voiceEngine.getLabel(temp);
            sentenceVoices[i] = AppContext.voiceEngine.getVoiceKey(temp);
        }

        // firstSlot and slotOffset must be set here before any layoutPositions call.
        firstSlot = findEntity("item_initial").getPosition();
        slotOffset = findEntity("item_offset").getPosition();

        font = asset.getFontSpec(FontKeys.MAIN);

        ((SpineAnimationEntity) findEntity("middle")).setVisibility(STATE_DEFAULT);

        ((SpineAnimationEntity) findEntity("bottom")).setVisibility(STATE_DEFAULT);

        // Recognition is started with every sentence label at once; the SentenceBlock added below
        // is the block whose audio playSentence sets.
        startAsr(getSentenceLabels());
        asrEntity.addEntities(new PlaceholderEntity(getWorldWidth() / 2, getWorldHeight() / 2));

        asrEntity.addEntity(new SentenceBlock(this, asrEntity));

    }

    @Override
    protected void buildEnterSteps() {
        // After the base enter steps, queues the opening voice with sentence 0 as its parameter,
        // using the "tv" action on TV launches.
        super.buildEnterSteps();

        playAfter(() -> {
            runActions(getVoiceAction(LaunchConfig.launchType == LaunchType.TV ? "tv"
                    : "")
                    .setParams(new VoiceParams().put("sentence", loadSharedVoice(sentences[0])))
                    .setCallback(getVoiceCallback()));
        });
    }

    @Override
    protected void buildPhaseSteps() {

        // Slides the current blocks off screen at once with the same even/odd split as
        // nextSentence, so entities and frames must already be loaded.
        delayRunnable(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_in");

                for (int i = 0; i < entities.length; i++) {
                    if (i % 2 == 0) {
                        Tween.to(entities[i], 204, SLIDE_DURATION).target(entities[i].getY() - getWorldHeight()).start(getTweenManager());
                        Tween.to(frames[i], 204, SLIDE_DURATION).target(frames[i].getY() - getWorldHeight()).start(getTweenManager());
                    } else {
                        float delta = getWorldHeight() - frames[i].getY();
                        Tween.to(entities[i], 204, SLIDE_DURATION).target(entities[i].getY() + delta).start(getTweenManager());
                        Tween.to(frames[i], 204, SLIDE_DURATION).target(frames[i].getY() + delta).start(getTweenManager());
                    }
                }
            }
        }, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only computes fontSize. Starting at 64, each pass measures every word at the current size
     * and, while the widest exceeds MAX_WORD_WIDTH, lowers the scale by 0.1. Because (int)
     * truncates 64 * scale, the sizes run 64, 57, 51, 44 and so on.
     */
    public void playIntroVoice() {
        fontSize = 64;
        float scale = 1.0f;
        float maxWidth;
        while (true) {
            // Float.MIN_VALUE is the smallest positive float, so any positive width replaces it;
            // with no words the loop breaks at once.
            maxWidth = Float.MIN_VALUE;
            for (int i = 0; i < words.length; i++) {
                TextEntity textEntity = new TextEntity(words[i], fontSize, Color.BLACK, asset.getFont(font));
                if (maxWidth < textEntity.getWidth()) {
                    maxWidth = textEntity.getWidth();
                }
            }

            if (maxWidth > MAX_WORD_WIDTH) {
                scale -= 0.1;
                fontSize = (int) (64.0f * scale);
            } else {
                break;
            }
        }
    }

    /**
     * Repeatedly bounces all items and frames; the null check skips ticks before the first
     * sentence is loaded.
     */
    @Override
    public void onLoad() {
        // Add a repeat timer.
        scheduleRepeat(new Runnable() {
            @Override
            public void run() {
                if (entities != null && frames != null) {
                    bounceEntities(entities, frames, 0.5f, null);
                }
            }
        }, 6f, 2f);
    }

    /**
     * Plays the media, then runs the task when it completes.
     */
    public void playWithRunnable(MediaAction media, Runnable onComplete) {
        playMedia(media, onComplete);
    }

    /**
     * Plays the media (a voice line or a sequence) on the world's player.
     */
    public void runActions(MediaAction media) {
        playMedia(media);
    }

    /**
     * Runs the task when the enter steps queued before it are done.
     */
    protected void playAfter(Runnable task) {
        addEnterCall(task);
    }

    /**
     * Runs the task in the exit steps, after the delay.
     */
    protected void delayRunnable(Runnable task, float delay) {
        addPhaseCall(task, delay);
    }

    /**
     * Bounces the waiting items and the empty frames once: each goes up by a tenth of its height
     * and back over the duration. Items being dragged and filled frames keep still.
     */
    public void bounceEntities(ObjectSelectSentenceEntity[] items, ObjectSelectSentenceFrame[] targets, float duration,
                               TweenCallback callback) {
        List<Entity> bouncing = new ArrayList<Entity>();
        for (ObjectSelectSentenceEntity item : items) {
            if (item.isEnabled() && !item.isDragging() && !item.isPlaced()) {
                bouncing.add(item);
            }
        }
        for (ObjectSelectSentenceFrame frame : targets) {
            if (frame.getItem() == null) {
                bouncing.add(frame);
            }
        }
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : bouncing) {
            if (getTweenManager().containsTarget(entity)) {
                continue;
            }
            timeline.push(Tween.to(entity, 204, duration / 2).target(entity.getY() - entity.getHeight() / 10)
                    .repeatYoyo(1, 0.0f));
        }
        if (callback != null) {
            timeline.setCallback(callback);
        }
        timeline.start(getTweenManager());
    }
}
