/*
 * The assets of the assemble game: its scene table (AssetInfo), the sound effects it plays, the
 * pictures of the paper words (the game's word and the other words of its row in the item table,
 * or of the table) and the word's assembly settings, read from "<word>.properties" in the game's
 * folder ("zorder": the letters of the six places, lowest drawn first).
 */
package com.obmebex.ai.english.game.object.puzzle.assemble;

import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ObjectPuzzleAssembleAsset extends BaseAiEnglishAsrGameAsset {

    /**
     * The words of the papers: the game's word first, then the others (the world shuffles them).
     */
    public List<String> paperWords = new ArrayList<>();

    private Properties config;

    public ObjectPuzzleAssembleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();
        paperWords = new ArrayList<>();
        String word = getGame().getWords()[0];
        paperWords.add(word);
        JadeItemInfo row = getGame().getItem().getEntry(word);
        if (row != null && row.getAttribute(0) != null) {
            for (String other : row.getAttribute(0).split(",")) {
                addPaperWord(other.trim());
            }
        }
        for (JadeItemInfo info : getGame().getItem().getItemInfos()) {
            addPaperWord(info.Name);
        }
        for (String paperWord : paperWords) {
            assets.add(new JadeAssetInfo("image://" + paperWord, "IMAGE", "image/" + paperWord + ".png"));
        }
        config = null;
        return assets;
    }

    private void addPaperWord(String word) {
        if (paperWords.size() < ObjectPuzzleAssembleWorld.NUM_PAPERS && !paperWords.contains(word)) {
            paperWords.add(word);
        }
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"conveyor_belt.wav", "object_slide_in", "object_slide_out", "paper_down",
                "paper_open", "fish_waving", "click", "correct", "put", "drop_6", "wrong_s"};
    }

    /**
     * The word's assembly setting of the key, or null.
     */
    public String getConfig(String key) {
        if (config == null) {
            config = new Properties();
            FileHandle file = getFile(getGame().getWords()[0] + ".properties");
            if (file.exists()) {
                try (Reader reader = file.reader("UTF-8")) {
                    config.load(reader);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + file.path(), e);
                }
            }
        }
        return config.getProperty(key);
    }
}
