/*
 * Spine character that plays a voice clip with talking animations. speakVoice looks the key up in
 * the world's asset and passes the name and text to speak. speak chains the in animation, then a
 * looped idle with a talk overlay while the audio plays, then out. The isPlaying flag blocks new
 * calls until the out animation completes.
 */
package com.obmebex.ai.english.ui;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeVoiceInfo;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;

import engine.framework.base.context.GameContext;

public class YangYangHelperEntity extends SpineAnimationEntity {
    public static final String TAG = "YangYangLeadAnimation";

    private JadeWorld<?, ?> world;
    private boolean isPlaying;

    public YangYangHelperEntity(JadeWorld<?, ?> world) {
        // The world's asset must hold a spine under yangyang_helper, which the course asset table
        // registers.
        super(world.getAsset().getSpine("yangyang_helper"));
        this.world = world;
        asset = world.getAsset();
        isPlaying = false;
    }

    private JadeAsset asset;

    public void speakVoice(String voiceKey) {
        JadeVoiceInfo voiceInfo = asset.getVoiceInfo(voiceKey);
        speak(voiceInfo.Name, voiceInfo.Text);
    }

    @Deprecated
    public void speak(String audioName, String audioText) {
        if (isPlaying) {
            return;
        }
        // The subtitle is shown before the media lookup, so it still appears when no audio is
        // found and the method returns early.
        if (audioText != null && !audioText.equals("")) {
            GameContext.platform.showSubtitle(audioText);
        }
        MediaHandle audio = asset.getMedia(audioName);
        if (audio == null) {
            return;
        }

        playMain("in").onComplete(() -> {
            playMain("idle").loop();
            playSpine("talk1").loop();
            world.playMedia(new MediaAction[]{audio}).onComplete(() -> {
                removeSpineByName("talk1");
                playMain("out").onComplete(() -> {
                    playMain("in");
                    isPlaying = false;
                });
            });
        });
        // Set once the callback chain is registered; only the final out callback clears it, after
        // resetting the pose to in.
        isPlaying = true;
    }

    /**
     * The helper tells a tip: its voice and the text as a subtitle (speak).
     */
    public void showTip(String audioName, String text) {
        speak(audioName, text);
    }
}
