/*
 * Produces the spoken clip for an arithmetic operator from the math word folder. The operator is
 * given either as an int code or as a string parsed by the second constructor.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

/**
 * 计算运算符生成器
 */
public class MathMusicBuilder extends MusicBuilder {
    public static int OP_ADD = 0;
    public static int OP_SUB = 1;
    public static int OP_EQUAL = 2;

    private int operator;

    public MathMusicBuilder(int operator) {
        this.operator = operator;
    }

    /**
     * Accepts "add" or "+" and "sub" or "-". Every other string maps to OP_EQUAL, and a null
     * argument throws on equals().
     */
    public MathMusicBuilder(String o) {
        if (o.equals("add") || o.equals("+")) {
            operator = OP_ADD;
        } else if (o.equals("sub") || o.equals("-")) {
            operator = OP_SUB;
        } else {
            operator = OP_EQUAL;
        }
    }

    @Override
    public MediaHandle build(JadeGame game) {
        JadeAsset asset = game.getAsset();
        if (operator == OP_ADD) {
            return asset.findMusic("add", new String[]{"aienglish/voice/word/math"});
        } else if (operator == OP_SUB) {
            return asset.findMusic("sub", new String[]{"aienglish/voice/word/math"});
        } else if (operator == OP_EQUAL) {
            return asset.findMusic("equal", new String[]{"aienglish/voice/word/math"});
        } else {
            // This branch is reached only through the int constructor with a code outside the
            // three. MusicBuilder then logs the null result as a build failure.
            return null;
        }
    }
}
