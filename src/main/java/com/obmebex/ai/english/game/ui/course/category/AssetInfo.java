/*
 * Declares, as a data table, the resources the course-category screen loads: one background music
 * track, Spine skeletons for the foreground scene, a helper, the opening, eight categories, seven
 * feature buttons, a lock, a highlight and a hint, images for back, shop and bubble, and two
 * position entries.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.course.category";

    {
        // Each entry is a key, a type (MUSIC, SPINE, IMAGE or POSITION), a path and two further
        // fields. The seven button skeletons set both extra fields to "-1", pos_offset sets them
        // to "!500" and "!0", and every other entry leaves them empty. The eight category_ key
        // suffixes are the same as those of VoiceInfo's v_*_en keys, and the seven button keys are
        // the same as the suffixes of EffectInfo's click_ keys.
        data = new JadeAssetInfo[]{


                new JadeAssetInfo("", "MUSIC", "aienglish/sound/game/bgm/bgm_89.mp3", "", ""),

                new JadeAssetInfo("scene_fg", "SPINE", "scene_star.skel", "", ""),
                new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", ""),

                new JadeAssetInfo("opening", "SPINE", "scene_start.skel", "", ""),
                new JadeAssetInfo("category_animal", "SPINE", "scene_animal.skel", "", ""),
                new JadeAssetInfo("category_fruit", "SPINE", "scene_fruit.skel", "", ""),
                new JadeAssetInfo("category_transportation", "SPINE", "scene_transportation.skel", "", ""),
                new JadeAssetInfo("category_occupation", "SPINE", "scene_occupation.skel", "", ""),
                new JadeAssetInfo("category_meal", "SPINE", "scene_meal.skel", "", ""),
                new JadeAssetInfo("category_vegetable", "SPINE", "scene_vegetable.skel", "", ""),
                new JadeAssetInfo("category_school", "SPINE", "scene_school.skel", "", ""),
                new JadeAssetInfo("category_home", "SPINE", "scene_home.skel", "", ""),

                new JadeAssetInfo("vocabulary", "SPINE", "btn_wordcard.skel", "-1", "-1"),
                new JadeAssetInfo("drawbook", "SPINE", "btn_drawbook.skel", "-1", "-1"),
                new JadeAssetInfo("song", "SPINE", "btn_song.skel", "-1", "-1"),
                new JadeAssetInfo("tracing", "SPINE", "btn_tracedraw.skel", "-1", "-1"),
                new JadeAssetInfo("more_app", "SPINE", "btn_moreapp.skel", "-1", "-1"),
                new JadeAssetInfo("worksheet", "SPINE", "btn_worksheet.skel", "-1", "-1"),
                new JadeAssetInfo("test", "SPINE", "btn_test.skel", "-1", "-1"),

                new JadeAssetInfo("back", "IMAGE", "static.txt/btn_return", "", ""),
                new JadeAssetInfo("shop", "IMAGE", "static.txt/btn_shopping", "", ""),

                new JadeAssetInfo("bubble", "IMAGE", "static.txt/bubble", "", ""),
                new JadeAssetInfo("lock", "SPINE", "lock_0.5.skel", "", ""),

                new JadeAssetInfo("pos_init", "POSITION", "", "", ""),
                new JadeAssetInfo("pos_offset", "POSITION", "", "!500", "!0"),
                new JadeAssetInfo("highlight", "SPINE", "aienglish/spine/highlight_1.skel", "", ""),
                new JadeAssetInfo("hint", "SPINE", "aienglish/spine/hint.skel", "", ""),
        };
    }
}
