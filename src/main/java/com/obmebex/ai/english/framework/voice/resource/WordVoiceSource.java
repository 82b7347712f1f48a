/*
 * Something that supplies the voice of a word by its key.
 */
package com.obmebex.ai.english.framework.voice.resource;

import com.obmebex.gdx.media.MediaHandle;

public interface WordVoiceSource {

    MediaHandle getVoice(String key);
}
