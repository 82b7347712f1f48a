/*
 * Plays a spoken number puzzle as one audio timeline: the voice of number minus one, the
 * instruction clip "between.1", the voice of number plus one, "between.2", then the voice of
 * number itself. For 5 it plays 4, between.1, 6, between.2, 5. run builds the sequence and hands
 * it to the world, and isRunning stays true until the timeline's completion callback clears it.
 * Subclasses react through the two hooks as each number voice reports an event.
 */
package com.obmebex.ai.english.game.math.base.display;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;

import engine.framework.core.task.Task;

import java.util.List;

public class NumberVoiceSequence implements Task {
    private BaseAiEnglishWorld world;
    private BaseAiEnglishAsset asset;
    private List<Vector2> points;
    private int number;
    private boolean running = true;

    public NumberVoiceSequence(BaseAiEnglishWorld world, int number) {
        this.world = world;
        this.asset = (BaseAiEnglishAsset) world.getAsset();
        this.number = number;
    }
    
    /**
     * Looks the clip up by the decimal form of n in the number word folder, so number 0 makes the
     * first step ask for key "-1".
     */
    private MediaHandle loadVoice(int n) {
        return asset.getMedia(String.valueOf(n), new String[]{"aienglish/voice/word/number"});
    }
    
    public NumberVoiceSequence setPoints(List<Vector2> points) {
        this.points = points;
        return this;
    }
    
    // Hook for subclasses, fired by the voices of the two neighbouring numbers.
    public void onStepDone(int step) {
    }
    
    // Hook for subclasses, fired by the voice of the number itself.
    public void onFinished(int step) {
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        AudioSequence sequence = new AudioSequence();
        
        MediaHandle voice1 = loadVoice(number - 1);
        // The listener removes itself after its first event, so onStepDone(0) fires at most once
        // per run even if more media actions arrive.
        voice1.setListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction action) {
                onStepDone(0);
                voice1.setListener((MediaListener2) null);
            }
        });
        sequence.add(voice1);
        
        sequence.add(asset.getMedia("between.1", new String[]{"aienglish/voice/instruction/math"}));
        
        MediaHandle voice2 = loadVoice(number + 1);
        voice2.setListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction action) {
                onStepDone(1);
                voice2.setListener((MediaListener2) null);
            }
        });
        sequence.add(voice2);
        
        sequence.add(asset.getMedia("between.2", new String[]{"aienglish/voice/instruction/math"}));
        
        MediaHandle voice3 = loadVoice(number);
        voice3.setListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction action) {
                onFinished(2);
                voice3.setListener((MediaListener2) null);
            }
        });
        sequence.add(voice3);
        
        // The completion callback is the only place running becomes false, so a caller polling
        // isRunning waits for the whole sequence.
        world.playTimeline(sequence, () -> {
            running = false;
        });
    }

}
