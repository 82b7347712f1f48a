/*
 * Handles the speech recognition result for one sentence. It logs the result as perfect, partial
 * or mismatch under the label with spaces turned into underscores, and bounces every item. It then
 * plays the finish voice and, 0.3 seconds after that ends, advances through NextRoundRunnable.
 */
package com.obmebex.ai.english.game.object.select.sentence;

import com.obmebex.ai.english.framework.stats.ResultLogger;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;

import aurelienribon.tweenengine.Tween;

class SpeechResultListener implements AsrCallback {
    final  AudioSequence sequence;

    final  ObjectSelectSentenceWorld world;

    final  String sentence;

     SpeechResultListener(ObjectSelectSentenceWorld world, String s, AudioSequence finishVoice) {
        this.world = world;
        this.sentence = s;
        this.sequence = finishVoice;
    }

    @Override
    public void onResult(AsrResult result) {
        // The sound plays for every result, whether it matches or not.
        world.playSound("bouncy_sound");
        String param = sentence.replaceAll(" ", "_");
        // A new attempt at the sentence key begins, e.g. "two birds" is logged under "two_birds".
        ResultLogger.begin(param);
        if (result.isMatch(sentence)) { // 说了一句完全正确的
            ResultLogger.record(param, "perfect");
        } else if (result.isPartialMatch(sentence) && !result.isMatch(sentence)) { // 说了一句部分正确的
            ResultLogger.record(param, "partial");
        } else {
            ResultLogger.record(param, "mismatch");
        }

        for (int i = 0; i < world.entities.length; i++) {

            Entity entity = world.entities[i];

            // Same bounce as in playSentence: the target is each item's y minus a third of its
            // height.
            Tween.to(entity, 204, 0.3f)
                    .target(entity.getY() - entity.getHeight() / 3)
                    .repeatYoyo(1, 0.0f).start(world.getTweenManager());
        }
        world.playWithRunnable(sequence, () -> { // 进入下一句
            world.scheduleRunnable(new NextRoundRunnable(this), 0.3f);
        });
    }

}
