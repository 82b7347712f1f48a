/*
 * Builds the asset list for the song-preview screen. It takes the base assets, then the assets of
 * the song whose id is the first game argument, then a dancing actor skeleton chosen by the
 * current user, then the two lyric fonts.
 */
package com.obmebex.ai.english.game.ui.song.preview;

import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.ui.song.base.SongAssets;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiSongPreviewAsset extends BaseAiEnglishGameAsset {

    public UiSongPreviewAsset (JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos () {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        // Needs at least one game argument, the song id, or indexing element 0 fails.
        infos.addAll(SongAssets.getSongAssets(getGame().getWords()[0]));
        // The boy actor is used only when a user exists and is male; with no user, or any other
        // user, the girl actor is used. Both are registered under the key "dance", so the world
        // loads either one by that one name.
        if (UserProfile2.getInstance().hasProfile() && UserProfile2.getInstance().getProfile().isMale()) {
            infos.add(new JadeAssetInfo("dance", "SPINE", "aienglish/ui/song/base/actor_boy.skel", "", ""));
        } else {
            infos.add(new JadeAssetInfo("dance", "SPINE", "aienglish/ui/song/base/actor_girl.skel", "", ""));
        }
        infos.add(new JadeAssetInfo("font_lyric_normal", "BITMAP", "aienglish/ui/song/base/font_lyric_normal_58.fnt", "", ""));
        infos.add(new JadeAssetInfo("font_lyric_highlight", "BITMAP", "aienglish/ui/song/base/font_lyric_highlight_58.fnt", "", ""));
        return infos;
    }
}
