/*
 * Holds the launch arguments and a two-value state for the recording drawbook. The world reads
 * getState to choose between the learner's recorded page sound and the bundled English audio, and
 * the asset class reads getLaunchConfigs to collect the assets of the launched book.
 */
package com.obmebex.ai.english.game.asr.drawbook.recording;

import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.jade.JadeLaunchConfig;

public class AsrDrawbookRecordingGame extends BaseAiEnglishGame<AsrDrawbookRecordingWorld, AsrDrawbookRecordingAsset> {
    
    private static AsrDrawbookRecordingGame instance;
    
    /**
     * STATE_LISTEN is the starting value of state. STATE_RECORD makes the world play a recorded
     * file for a page when one exists.
     */
    static final int STATE_LISTEN   =   1;
    static final int STATE_RECORD   =   2;
    
    private int state = STATE_LISTEN;
    
    public static AsrDrawbookRecordingGame getInstance() {
        if (instance == null) {
            instance = new AsrDrawbookRecordingGame();
        }
        return instance;
    }
    
    
    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public JadeLaunchConfig[] getLaunchConfigs() {
        // The first two arguments are passed on to "object.speak.drawbook" unchanged, so getArgs
        // must hold at least two entries or this line throws.
        JadeLaunchConfig drawbookLaunchConfig = new JadeLaunchConfig("aienglish", "object.speak.drawbook", new String[]{getWords()[0], getWords()[1]}, getParameters());
        return new JadeLaunchConfig[]{ drawbookLaunchConfig };
    }
    
    public int getState() {
        return state;
    }
    
    public void setStateListen() {
        state = STATE_LISTEN;
    }
    
    public void setStateRecord() {
        state = STATE_RECORD;
    }

    @Override
    public String getCategory() {
        return getWords()[0];
    }

    /**
     * The book's pages: the rows of the drawbook game that this one launches (getLaunchConfigs),
     * from the item table of the book's topic.
     */
    @Override
    protected JadeItem createItem() {
        ObjectSpeakDrawbookGame book = new ObjectSpeakDrawbookGame();
        return new JadeItem(this) {
            @Override
            public JadeItemInfo[] getItemInfos() {
                book.setArgs(getWords());
                return book.getItem().getItemInfos();
            }
        };
    }
}
