/*
 * Keeps track of the voice templates a game has loaded: loading a game id prepares the
 * instruction clips of every template whose key belongs to that id ("<id>" or "<id>.<name>"),
 * so the asset has them ready when the voices are built.
 */
package com.obmebex.ai.english.voice.manager;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.key.InstructionKey;
import com.obmebex.ai.english.framework.utterance.VoiceBuilder;
import com.obmebex.ai.english.voice.VoiceTexts;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VoiceManager {

    private final JadeGame game;

    private final Set<String> loaded = new HashSet<>();

    public VoiceManager(JadeGame game) {
        this.game = game;
    }

    public void load(String id) {
        if (id == null || !loaded.add(id) || !(game.getAsset() instanceof BaseAiEnglishAsset)) {
            return;
        }
        BaseAiEnglishAsset asset = (BaseAiEnglishAsset) game.getAsset();
        for (Map.Entry<String, String> entry : VoiceTexts.texts.entrySet()) {
            String key = entry.getKey();
            if (!key.equals(id) && !key.startsWith(id + ".") && !key.startsWith(id + "_")) {
                continue;
            }
            for (AssetKey assetKey : VoiceBuilder.build(key, entry.getValue()).getKeys()) {
                if (assetKey instanceof InstructionKey) {
                    MediaHandle voice = asset.voiceFor(assetKey);
                    if (voice != null) {
                        voice.load();
                    }
                }
            }
        }
    }

    /**
     * Loads the instruction clips of a game id (load).
     */
    public void loadInstruction(String id) {
        load(id);
    }

    /**
     * The game speaks with the voices of another game id as well: they are loaded too.
     */
    public void setCategory(String id) {
        load(id);
    }

    public boolean hasLoaded(String id) {
        return loaded.contains(id);
    }

    /**
     * Loads the instruction clips of a game id as well, as loadInstruction.
     */
    public void addInstruction(String id) {
        loadInstruction(id);
    }
}
