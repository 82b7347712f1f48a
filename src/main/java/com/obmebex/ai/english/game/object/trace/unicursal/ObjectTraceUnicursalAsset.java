/*
 * Declares the assets for the single-stroke trace game. The base list is extended with two text
 * documents named after the game's first word; for a word "cat" these are curve_type_cat.txt and
 * trace_cat.txt under the base path. It also lists the trace sound infos, the regular sounds and
 * the effect sounds.
 */
package com.obmebex.ai.english.game.object.trace.unicursal;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectTraceUnicursalAsset extends BaseAiEnglishAsrGameAsset {

	public ObjectTraceUnicursalAsset (JadeGame<?, ?> game) {

		super(game);
	}

	@Override
	public List<AssetEntry> getGameAssets () {

		List<AssetEntry> assets = super.getGameAssets();
		// Needs getWords() to hold at least one word.
		assets.addAll(AssetBundles.of(getBasePath() + "/curve_type_" + getGame().getWords()[0] + ".txt", "DOCUMENT"));
		assets.addAll(AssetBundles.of(getBasePath() + "/trace_" + getGame().getWords()[0] + ".txt", "DOCUMENT"));

		return assets;
	}

	/**
	 * The text of a file (as getText).
	 */
	public String readText (String path) {
		return getText(path);
	}

	@Override
	protected JadeAssetInfo[] getExtraAssetInfos () {
		return super.createAssetInfoArray(SoundEffects.TRACE_ASSET_INFO, SoundEffects.TRACE_EXTRA_ASSET_INFO);
	}
	
	@Override
	protected String[] getSoundNames () {
		// These are the names that the world later passes to playSound.
		return new String[] {"arrow_button", "nail", "paint_point", "paper_open", "animal_move"};
	}
	
	@Override
	protected String[] getEffectSoundNames () {
		return new String[] {"paint_brush.wav", "correct", "click", "object_slide_in3"};
	}

}
