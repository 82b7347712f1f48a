/*
 * Stage that finishes once voice playback is idle. perform asks the world to wait until a
 * VoiceFinishCondition for this task holds, then calls finish. The voice is only waited on if
 * VOICE_FINISH_EVENT was added through addWaitEvents; otherwise the condition holds at once.
 */
package com.obmebex.ai.english.framework.drag;

import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// voice 必须在语音序列播放完后结束，没有语音播放返回true
public class VoiceTask extends GameStage {

    public static final String VOICE_FINISH_EVENT = "voice_finish";

    private List<String> waitEvents = new ArrayList<String>();

    public VoiceTask(JadeWorld world) {
        super(world);
    }

    /**
     * Returns false only when the voice-finish event is listed and the world is playing voice;
     * other event names are ignored and duplicates change nothing.
     */
    private boolean hasNoActiveVoice() {
        for (String eventName : waitEvents) {
            if (eventName.equals(VOICE_FINISH_EVENT)) {
                if (jadeWorld.isVoicePlaying()) {
                    return false;
                }
            }
        }
        return true;
    }


    public VoiceTask addWaitEvents(String... events) {
        // Appends to the list, so earlier events are kept and repeated calls add up.
        waitEvents.addAll(Arrays.asList(events));
        return this;
    }

    @Override
    public void perform() {

        jadeWorld.waitUntil(new VoiceFinishCondition(this), this::finish);
    }

    public static boolean isVoiceIdle(VoiceTask task) {
        return task.hasNoActiveVoice();
    }
}
