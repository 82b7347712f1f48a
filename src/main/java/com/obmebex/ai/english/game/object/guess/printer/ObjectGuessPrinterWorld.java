/*
 * Runs the printer game, a round per word of the game (at most three). The printer prints the
 * picture of the round's word: it slides out, growing, below the printer. Three word cards
 * (ObjectGuessPrinterEntity), named by their words, lie below; a tap says the card's word and the
 * world judges it (onEntityClick): the right card finishes the print and the next round starts,
 * or after the last the game finishes; a wrong card shakes and may be tapped again.
 */
package com.obmebex.ai.english.game.object.guess.printer;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.guess.printer.entity.ObjectGuessPrinterEntity;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectGuessPrinterWorld extends BaseAiEnglishTemplateGameWorld<ObjectGuessPrinterGame, ObjectGuessPrinterAsset> {

    public static final int ROUND_LIMIT = 3;
    private static final float PRINT_DURATION = 3f;
    private static final float PRINTED_SCALE = 0.6f;
    private static final float NEXT_ROUND_DELAY = 1.5f;
    private static final int OPTION_Z_ORDER = 20;

    public int roundIndex;

    /** The word of the round: the card of this name is the right one. */
    public String targetName;

    /** The picture being printed, named by the round's word. */
    public SpriteEntity printed;

    public final List<ObjectGuessPrinterEntity> options = new ArrayList<>();

    private SpineAnimationEntity printer;
    private String[] words;
    private boolean answered;
    private final Map<String, AudioAction> voices = new HashMap<>();

    public ObjectGuessPrinterWorld(ObjectGuessPrinterAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = game.getWords();
        printer = (SpineAnimationEntity) findEntity("printer");
        startRound(0);
        disableInput();
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        enableInput();
        startInteraction();
        print();
    }

    private void startRound(int index) {
        roundIndex = index;
        targetName = words[index];
        answered = false;
        if (printed != null) {
            removeEntity(printed);
        }
        printed = new SpriteEntity(asset.getRegion(targetName + "_atlas", "object1"));
        printed.setName(targetName);
        printed.setCenterPosition(findEntity("paper").getCenterPosition());
        printed.setScale(PRINTED_SCALE, 0);
        addEntity(printed);

        for (ObjectGuessPrinterEntity option : options) {
            removeEntity(option);
        }
        options.clear();
        List<String> names = new ArrayList<>(Arrays.asList(words));
        names.remove(targetName);
        CollectionUtil.shuffle(names);
        names = new ArrayList<>(names.subList(0, Math.min(2, names.size())));
        names.add(targetName);
        CollectionUtil.shuffle(names);
        for (int i = 0; i < names.size(); i++) {
            final ObjectGuessPrinterEntity option = new ObjectGuessPrinterEntity(asset.getSpine("card"));
            option.setName(names.get(i));
            option.setAttachment("att", "att", asset.getRegion(names.get(i) + "_atlas", "answer"));
            option.setCenterPosition(findIndexedEntity("option", i).getCenterPosition());
            option.setZOrder(OPTION_Z_ORDER);
            addEntity(option);
            // The press and release first, then the tap (bindInteraction): the release stops the
            // word the previous tap said
            option.addListener(new TouchListener() {
                @Override
                public void onTouchDown(Entity source, float x, float y) {
                    option.onPress();
                }

                @Override
                public void onTouchUp(Entity source, float x, float y) {
                    option.onRelease();
                }
            });
            bindInteraction(option);
            options.add(option);
        }
    }

    /** The picture comes out of the printer, growing to its size. */
    private void print() {
        printer.setAnimation("effect", true);
        printer.play();
        playSound("print");
        Tween.to(printed, 304, PRINT_DURATION).target(PRINTED_SCALE, PRINTED_SCALE).ease(Quad.OUT).start(getTweenManager());
    }

    /** The picture that the cards are judged against. */
    public Entity getInteractionTarget() {
        return printed;
    }

    /**
     * A card was tapped: the right one finishes the print and moves on, a wrong one shakes.
     */
    public void onEntityClick(ObjectGuessPrinterEntity entity) {
        if (answered) {
            return;
        }
        if (!entity.getName().equals(targetName)) {
            reportWrong(targetName);
            playIncorrectSound();
            entity.addEffect(new ShakeEffect(2, 8f));
            return;
        }
        answered = true;
        reportCorrect(targetName);
        playCorrectSound();
        getTweenManager().killTarget(printed);
        printed.setScale(PRINTED_SCALE);
        printer.setAnimation("idle", true);
        runDelayed(() -> {
            if (roundIndex + 1 < Math.min(ROUND_LIMIT, words.length)) {
                startRound(roundIndex + 1);
                print();
            } else {
                finishGame();
            }
        }, NEXT_ROUND_DELAY);
    }

    /** Says the word of the name; stopVoice stops it. */
    @Override
    public AudioAction playVoice(String name) {
        stopVoice(name);
        AudioAction voice = playMedia(new WordMusicBuilder(name).build(game));
        voices.put(name, voice);
        return voice;
    }

    public void stopVoice(String name) {
        AudioAction voice = voices.remove(name);
        if (voice != null) {
            voice.cancel();
        }
    }
}
