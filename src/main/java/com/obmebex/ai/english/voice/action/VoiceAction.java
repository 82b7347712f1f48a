/*
 * An action that speaks one voice template of the game: prepare builds the audio from the
 * template named by the key (VoiceTexts) and the parameters given with withParams; execute
 * plays it and the action completes when the audio ends. A key without a template speaks the
 * clip of that name.
 */
package com.obmebex.ai.english.voice.action;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.key.InstructionKey;
import com.obmebex.ai.english.framework.utterance.VoiceBuilder;
import com.obmebex.ai.english.voice.VoiceTexts;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionRunner;

public class VoiceAction extends Action {

    private final BaseAiEnglishAsset asset;

    private final String key;

    private VoiceParams params = new VoiceParams();

    private MediaAction media;

    public VoiceAction(BaseAiEnglishAsset asset, String key) {
        this.asset = asset;
        this.key = key;
    }

    public VoiceAction withParams(VoiceParams params) {
        this.params = params != null ? params : new VoiceParams();
        media = null;
        return this;
    }

    /**
     * Builds the audio now, so playing it later does not wait for the lookup.
     */
    public void prepare() {
        AudioSequence sequence = new AudioSequence();
        String template = VoiceTexts.texts.get(key);
        if (template == null) {
            sequence.add(asset.voiceFor(new InstructionKey(key, key)));
        } else {
            for (AssetKey assetKey : VoiceBuilder.build(key, template, params.toParameters()).getKeys()) {
                MediaHandle voice = asset.voiceFor(assetKey);
                sequence.add(voice);
            }
        }
        media = sequence;
    }

    /**
     * The built voice as media, for a world's media player to play instead of running this
     * action on the runner.
     */
    public MediaAction setManager(ActionRunner runner) {
        if (media == null) {
            prepare();
        }
        return media;
    }

    @Override
    public void execute() {
        if (media == null) {
            prepare();
        }
        media.addListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction audio) {
                complete();
            }
        });
        media.play();
    }

    @Override
    protected void onCancel() {
        if (media != null) {
            media.stop();
        }
    }

    /**
     * The built voice as media, as setManager.
     */
    /**
     * The voice as media that runs on the runner (see build).
     */
    public MediaAction bind(ActionRunner runner) {
        return build(runner);
    }

    public MediaAction build(ActionRunner runner) {
        return setManager(runner);
    }

    public MediaAction toMedia(ActionRunner runner) {
        return setManager(runner);
    }

    public MediaAction toMediaAction(ActionRunner runner) {
        return setManager(runner);
    }

    /**
     * The line as the speaker of the type says it: the template "<key>_<type>" when the game has
     * one, else this line.
     */
    public VoiceAction withVoiceType(String type) {
        String spoken = key + "_" + type;
        return VoiceTexts.texts.containsKey(spoken) ? new VoiceAction(asset, spoken).withParams(params) : this;
    }

    /**
     * The built voice for the world of a stage to play (setManager).
     */
    public MediaAction build(com.obmebex.gdx.jade.GameStage stage) {
        return setManager(stage.getWorld());
    }

    /**
     * The first part of the line (its key + ".1"), built for the world of a stage.
     */
    public MediaAction buildIntro(com.obmebex.gdx.jade.GameStage stage) {
        return new VoiceAction(asset, key + ".1").withParams(params).build(stage);
    }

    /**
     * The second part of the line (its key + ".2"), built for the world of a stage.
     */
    public MediaAction buildFollowUp(com.obmebex.gdx.jade.GameStage stage) {
        return new VoiceAction(asset, key + ".2").withParams(params).build(stage);
    }


    /**
     * The built voice, for the runner that speaks it (a world, its narrator) to play.
     */
    public MediaAction withSpeaker(ActionRunner speaker) {
        return setManager(speaker);
    }

    /**
     * Fills the voice line with the parameters, as withParams.
     */
    public VoiceAction format(VoiceParams params) {
        return withParams(params);
    }

    public VoiceAction setParams(VoiceParams params) {
        return withParams(params);
    }

    /**
     * The built voice as media, for the game to play (as setManager).
     */
    public MediaAction createMedia(com.obmebex.gdx.jade.JadeGame game) {
        return setManager(game.getWorld());
    }

    /**
     * Speaks the voice in the game's world.
     */
    public Action play(com.obmebex.gdx.jade.JadeGame game) {
        return start(game.getWorld());
    }

    /**
     * The voice as media that runs on the runner (build).
     */
    public MediaAction withCallback(ActionRunner runner) {
        return build(runner);
    }

    /**
     * Runs the task once the voice has been spoken (onComplete).
     */
    public Action thenRun(Runnable task) {
        return onComplete(task);
    }

    /**
     * The voice as media that runs on the runner (build).
     */
    public MediaAction setCallback(ActionRunner runner) {
        return build(runner);
    }

    /** The values the line's template is filled with (withParams). */
    public VoiceAction setData(VoiceParams params) {
        return withParams(params);
    }

    /** The line as media of the game, not played yet (createMedia). */
    public MediaAction toMedia(com.obmebex.gdx.jade.JadeGame game) {
        return createMedia(game);
    }

    /**
     * This voice waiting its turn: once run, it is spoken when the media the world plays now has
     * ended.
     */
    public VoiceAction queue() {
        VoiceAction queued = new VoiceAction(asset, key) {
            @Override
            public void execute() {
                if (getRunner() instanceof com.obmebex.gdx.jade.JadeWorld
                        && ((com.obmebex.gdx.jade.JadeWorld<?, ?>) getRunner()).isMediaPlaying()) {
                    runAfterDelay(this::execute, 0.1f);
                } else {
                    super.execute();
                }
            }
        };
        return queued.withParams(params);
    }
}
