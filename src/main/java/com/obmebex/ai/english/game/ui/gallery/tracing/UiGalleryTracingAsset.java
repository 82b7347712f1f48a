/*
 * Builds the screen's asset list from the base UI assets plus entries chosen by the game's first
 * argument. The topic maps to a category, which selects the title image and, through categoryUtil,
 * the words whose picture and text images are added. Word audio then depends on the topic: none
 * for EMPTY, lesson-1 animal words for DEMO, and every category word otherwise.
 */
package com.obmebex.ai.english.game.ui.gallery.tracing;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiGalleryTracingAsset extends BaseAiEnglishUiAsset {

	public UiGalleryTracingAsset(JadeGame<?, ?> game) {
		super(game);
	}
	
	@Override
	public List<JadeAssetInfo> getAssetInfos() {
	    List<JadeAssetInfo> assets = super.getAssetInfos();
	    
	    // 根据不同的topic，加载相应的单词音频
        String topic = getGame().getWords()[0];
        // 根据不同的category，加载相应的标题和图片
        String category;
        // This is the same mapping as UiGalleryTracingWorld.onCreate, which asks for title_,
        // picture_ and text_ textures by that category, so the two must agree.
        if (topic.equals(UiGalleryTracingWorld.EMPTY) || topic.equals(UiGalleryTracingWorld.DEMO)) {
            category = "animal";
        } else {
            category = topic;
        }
        assets.add(AssetPaths.image("title_" + category, "title_" + category + ".png"));
        List<String> words = CategoryUtil.getWords(category);
        for(String word : words){
            assets.add(AssetPaths.image("picture_" + word, "picture_" + word + ".png"));
            assets.add(AssetPaths.image("text_" + word, "text_" + word + ".png"));
        }
        if (topic.equals(UiGalleryTracingWorld.EMPTY)) {
            // 空主题下，不加载音频
        } else if (topic.equals(UiGalleryTracingWorld.DEMO)) {
            // DEMO主题下，加载动物主题指定单词的音频
            List<String> animals = CategoryUtil.getWords("animal", 1);
            // Only the lesson-1 animal words get audio here, although pictures and text for every
            // animal word were added above.
            for (String animal : animals) {
                assets.add(AssetPaths.sound("aienglish/voice/word/text/" + animal + ".mp3"));
            }
        } else {
            // 其他主题下，加载该主题下的所有单词的音频
	        for (String word : words) {
                assets.add(AssetPaths.sound("aienglish/voice/word/text/" + word + ".mp3"));
            }
        }
	    
	    return assets;
	}
}
