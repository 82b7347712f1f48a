/*
 * The narration of the lesson drawbooks: a drawbook "<category>_drawbook<day>" has one sentence
 * per scene, and its scenes are the narration clips "<drawbook>_scene<n>" shipped in the drawbook
 * folder, n counted from 1.
 */
package com.obmebex.ai.english.voice;

import com.obmebex.ai.english.framework.resource.ResourceRegistry;

public class DrawBookVoice {

    /**
     * The number of narrated sentences of the lesson's drawbook: the scenes found in a row from 1.
     */
    public static int getSentenceCount(String category, int day) {
        String drawbook = category + "_drawbook" + day;
        int count = 0;
        while (ResourceRegistry.find(drawbook + "_scene" + (count + 1)) != null) {
            count++;
        }
        return count;
    }
}
