/*
 * Builds the lists of assets the main lesson scene loads, adding to the base lists according to
 * the game's scene. getAssetInfoList adds the registration scene's teacher spine, hint board,
 * gender animations, font, sounds and effect animations. getAssetEntryList picks background music
 * by scene type and adds the day 1 narration for registration. Both read the scene from the owning
 * LessonSceneMainGame, so its scene id must be known when the lists are requested.
 */
package com.obmebex.ai.english.game.lesson.scene.main;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.scene.base.asset.SceneAssetKeys;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class LessonSceneMainAsset extends BaseAiEnglishAsset {

    public LessonSceneMainAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        List<JadeAssetInfo> list = super.getAssetInfos();

        // The cast assumes this asset is always built with a LessonSceneMainGame.
        LessonSceneMainGame game = (LessonSceneMainGame) getGame();
        // 注册场景
        if (game.isRegistrationScene()) {
            // Registered under the key yangyang, which the world looks up with getSpine when it
            // creates the V2 teacher.
            list.add(new JadeAssetInfo("yangyang", "SPINE", "/game/spine/shared/aiteacher/yangyang_scene_v2.skel", "",
                    ""));

            // 介绍用黑板
            list.add(AssetPaths.create(SceneAssetKeys.hintBoardKey(), "static.txt/name_hintboard"));

            // 性别动画文件
            list.add(AssetPaths.create(SceneAssetKeys.boyKey(), "/lesson/scene/gender/boy.skel"));
            list.add(AssetPaths.create(SceneAssetKeys.girlKey(), "/lesson/scene/gender/girl.skel"));
            list.add(AssetPaths.create(FontAssets.REGULAR.getPath()));

            // 音效
            String[] vfxSet = { "sfx_age", "sfx_boy_girl", "sfx_castle", "sfx_getready", "sfx_handshake", "sfx_magic_book",
                    "sfx_name", "sfx_welcome_first", "sfx_welcome_first" };
            // Each name becomes a path in the shared vfx folder with an .mp3 suffix, for example
            // sfx_age gives aienglish/game/spine/shared/vfx/sfx_age.mp3.
            for (String vfx : vfxSet) {
                list.add(AssetPaths.create("aienglish/game/spine/shared/vfx/" + vfx + ".mp3"));
            }

            // 特效动画
            vfxSet = new String[] { "vfx_age", "vfx_boy_girl", "vfx_castle", "vfx_getready", "vfx_handshake", "vfx_magic_book",
                    "vfx_name", "vfx_welcome_first", "zoom_1", "zoom_2" };
            // Same folder, but these are registered as spine files with a .skel suffix; the array
            // variable is reused for this second list.
            for (String vfx : vfxSet) {
                list.add(AssetPaths.spine("aienglish/game/spine/shared/vfx/" + vfx + ".skel"));
            }
        }

        return list;
    }

    @Override
    public List<AssetEntry> getGameAssets() {

        List<AssetEntry> list = super.getGameAssets();

        //多个bgm
        LessonSceneMainGame game = (LessonSceneMainGame) getGame();
        // These tracks match notifyGameStart in the world. Registration uses bgm_81 and animal_1
        // uses bgm_82. Any other scene preloads all of bgm_83 to bgm_85, because the world picks
        // one of them at random.
        if (game.isRegistrationScene()) {
            list.addAll(AssetBundles.of("aienglish/sound/game/bgm/bgm_81.mp3"));
        } else if (game.isAnimalScene()) {
            list.addAll(AssetBundles.of("aienglish/sound/game/bgm/bgm_82.mp3"));
        } else {
            list.addAll(AssetBundles.of("aienglish/sound/game/bgm/bgm_83.mp3"));
            list.addAll(AssetBundles.of("aienglish/sound/game/bgm/bgm_84.mp3"));
            list.addAll(AssetBundles.of("aienglish/sound/game/bgm/bgm_85.mp3"));
        }

        // Narration is loaded only for registration; some entries are .label files and others
        // .mp3, and each is added as its own bundle.
        if (game.isRegistrationScene()) {
            // Day 1 的旁白声音
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s1.label"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/random/fo_10_1_1.mp3"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s3_1.mp3"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s3_2.label"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s3_3.mp3"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s4_1.label"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s4_2.mp3"));
            list.addAll(AssetBundles.of("aienglish/voice/scene/narrative/day1/s4_3.label"));
        }

        return list;
    }
}
