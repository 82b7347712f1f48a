/*
 * Passes the end of the cheering sound back to the world: first its intro-finished hook runs, then
 * the entities move out.
 */
package com.obmebex.ai.english.game.object.match.photo;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;

/** 欢呼音效播放完成后，移动实体到选择位置 */
class IntroSoundListener implements MediaListener {
	final ObjectMatchPhotoWorld world;

	IntroSoundListener(ObjectMatchPhotoWorld world) {
		this.world = world;
	}

	@Override
	public void onComplete(MediaAction action) {
		world.onIntroFinished();
		world.moveEntitiesToSlots();
	}

}
