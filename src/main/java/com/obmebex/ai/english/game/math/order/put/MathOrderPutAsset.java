/*
 * Builds the asset list for the order-put math game: the base math assets, one Spine skeleton per
 * game-data item keyed "spine_" plus its name, digit images keyed "0" to "9" for the bubble
 * labels, and red and white frames numbered 1 to 4 for the replay. It also names the press sound
 * to preload and the feedback and slide-in sounds.
 */
package com.obmebex.ai.english.game.math.order.put;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathOrderPutAsset extends BaseMathAsset {

	public MathOrderPutAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> list = super.getAssetInfos();

		for (String name : getGameData().getItems()) {
			list.add(new JadeAssetInfo("spine_" + name, "SPINE", "/game/spine/shared/{category}/main/" + name + "_0.25.skel"));
		}

		// 数字
		for (int i = 0; i < 10; i++) {
			list.add(new JadeAssetInfo(String.valueOf(i), "IMAGE", "number.txt/" + i));
		}

		for (int i = 1; i <= 4; i++) {
			list.add(new JadeAssetInfo("frame_red" + i, "IMAGE", "frame.txt/red" + i));
			list.add(new JadeAssetInfo("frame_white" + i, "IMAGE", "frame.txt/white" + i));
		}

		return list;
	}

	@Override
	protected String[] getUiSoundNames() {
		return new String[] {
				//泡泡
				"click_2"
		};
	}

	@Override
	protected String[] getSoundNames() {
		return new String[] {
				// 正确
				"correct",
				// 错误
				"wrong_s",
				// 图鉴点亮
				"drawbook_correct",
				// 泡泡进入
				"object_slide_in2",
				"object_slide_in3"
		};
	}

}
