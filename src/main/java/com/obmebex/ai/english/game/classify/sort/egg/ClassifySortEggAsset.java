/*
 * Lists the assets a classify-sort egg round loads for one item, named by the first game
 * parameter. getAssetInfos picks the audio languages and the learner's grade. It then looks the
 * item up in the game's item table to get a grade-specific name and a sentence-audio flag. Finally
 * it adds the item's text file, its spine animation, its introduction sound and, when flagged, one
 * sound per slot and language. The name, flag and languages are stored in fields as a side effect
 * of getAssetInfos.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.ai.english.framework.adaptive.info.feature.GradeFeature;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.StringUtils;

import java.util.List;

public class ClassifySortEggAsset extends BaseAiEnglishGameAsset {

    String itemName;
    boolean hasSentenceAudio;
    String[] languages;

    public ClassifySortEggAsset(JadeGame<?, ?> game) {
        super(game);

    }

    @Override
    protected JadeAssetInfo[] getBonusAssetInfos() {
        return asBonusInfos(SoundEffects.bonusSound);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return asExtraInfos(SoundEffects.pickSound, SoundEffects.returnSound, SoundEffects.placeSound, SoundEffects.hintSound);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // 得到题目物品
        String findItem = getGame().getWords()[0];
        // “学生”只使用英文和中文音频
        if (findItem.equals("student")){
        	this.languages = new String[]{"en","zh"};
        }else{
        	this.languages = new String[]{"en","zh","content"};
        }
        
        // Attributes is indexed from the grade, so the grade must be at least 1: grade 1 reads the
        // name from Attributes[0] and the flag from Attributes[3], and grade 2 reads [1] and [4].
        int grade = GradeFeature.toGrade(UserProfile2.getInstance().getLevel());
        // 从属性表获取物品信息
        JadeItemInfo jadeItemInfo = getGame().getItemTable().getItem(findItem);

        if (jadeItemInfo != null && !StringUtils.isEmpty(jadeItemInfo.Attributes[grade - 1])) {
            this.itemName = jadeItemInfo.Attributes[grade - 1];
            // 判断是否要添加句子音频
            this.hasSentenceAudio = Boolean.parseBoolean(jadeItemInfo.Attributes[grade + 2]);
        } else {
            // With no table entry or no name for this grade, the raw parameter serves as the name
            // and no sentence audio is loaded.
            this.itemName = findItem;
            this.hasSentenceAudio = false;
        }
        List<JadeAssetInfo> result = super.getAssetInfos();

        result.add(AssetPaths.create(this.itemName + ".txt"));

        // 添加 spine 动画
        if (findItem.equals("fish")) {
            // The fish loads a fixed spine file without the 0.25 scaling; every other item loads
            // "spine_" plus its name, scaled to 0.25.
            result.add(AssetInfoFactory.spineInfo("spine_fish", "ap_fish3"));
        } else {
            result.add(AssetInfoFactory.scaledSpineInfo("spine_" + findItem, findItem, 0.25f));
        }
        // 添加单词音频, 并且兼容bad case
        if (jadeItemInfo!=null && jadeItemInfo.Attributes.length>=7 && !StringUtils.isEmpty(jadeItemInfo.Attributes[6])) {
            result.add(AssetPaths.sound("word_sentence", jadeItemInfo.Attributes[6]));
        } else {
            // The fallback is derived from the parameter, so "apple" loads apple_introduction.mp3.
            result.add(AssetPaths.sound("word_sentence", findItem + "_introduction.mp3"));
        }

        if (this.hasSentenceAudio) {
            for (int i = 0; i < ClassifySortEggWorld.slotCount; i++) {
                for (String language : languages) {
                    // Slot numbers start at 1, so slot index 0 with "en" gives "apple_1_en",
                    // loaded from apple_1_en.mp3; "student" gets only en and zh ids.
                    String cueId = findItem + "_" + (i + 1) + "_" + language;
                    result.add(AssetPaths.sound(cueId, cueId + ".mp3"));
                }
            }
        }
        return result;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] { "door_open", "put" };
    }

}
