/*
 * Builds the lesson screen's asset list by appending to the list the base UI asset class returns.
 * Fixed images, layout positions and status animations come first. A font chosen by launch type
 * follows. Last comes one group of nine entries per day of the course, named by the game's first
 * argument, so the number of assets grows with the day count from CategoryUtil.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.Arrays;
import java.util.List;

public class UiCourseLessonAsset extends BaseAiEnglishUiAsset {

    public UiCourseLessonAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The entries are added to the list the superclass returns, so that list must accept
        // addAll. An unmodifiable list would throw UnsupportedOperationException.
        List<JadeAssetInfo> assetList = super.getAssetInfos();

        // POSITION entries carry no file, only two coordinate strings. The six module offsets step
        // by 187 in their first value (110, 297, ... 1045) and alternate between 175 and 320 in
        // the second.
        assetList.addAll(Arrays.asList(
                // 框
                new JadeAssetInfo("day_frame", "IMAGE", "static.txt/day_frame"),
                // 天板
                new JadeAssetInfo("day_board", "IMAGE", "static.txt/day_board"),
                new JadeAssetInfo("day_board_shadow", "IMAGE", "static.txt/day_board_shadow"),
                // 完成
                new JadeAssetInfo("day_finish", "IMAGE", "static.txt/day_finish"),

                // 天板坐标
                new JadeAssetInfo("day_initial", "POSITION", "", "!-1", "!228"),
                new JadeAssetInfo("day_frame_size", "POSITION", "", "!1145", "!480"),
                new JadeAssetInfo("day_margin", "POSITION", "", "!0", "!80"),
                new JadeAssetInfo("day_board_offset", "POSITION", "", "!150", "!2"),
                new JadeAssetInfo("day_text_offset", "POSITION", "", "!150", "!-4"),
                new JadeAssetInfo("day_finish_offset", "POSITION", "", "!61", "!-34.5"),
                new JadeAssetInfo("module_1_offset", "POSITION", "", "!110", "!175"),
                new JadeAssetInfo("module_2_offset", "POSITION", "", "!297", "!320"),
                new JadeAssetInfo("module_3_offset", "POSITION", "", "!484", "!175"),
                new JadeAssetInfo("module_4_offset", "POSITION", "", "!671", "!320"),
                new JadeAssetInfo("module_5_offset", "POSITION", "", "!858", "!175"),
                new JadeAssetInfo("module_6_offset", "POSITION", "", "!1045", "!320"),


                // 状态
                new JadeAssetInfo("status_lock", "SPINE", "status_lock.skel"),
                new JadeAssetInfo("status_purchase", "IMAGE", "static.txt/status_purchase"),
                new JadeAssetInfo("status_download", "IMAGE", "static.txt/status_download"),
                new JadeAssetInfo("status_arrow", "SPINE", "status_arrow.skel"),
                //路
                new JadeAssetInfo("road_1", "IMAGE", "static.txt/road_1"),
                new JadeAssetInfo("road_2", "IMAGE", "static.txt/road_2"),
                new JadeAssetInfo("road_3", "IMAGE", "static.txt/road_3"),
                new JadeAssetInfo("road_4", "IMAGE", "static.txt/road_4"),
                new JadeAssetInfo("road_5", "IMAGE", "static.txt/road_5"),
                // 标识
                new JadeAssetInfo("stage_shadow", "IMAGE", "static.txt/stage_shadow"),
                new JadeAssetInfo("stage_light", "SPINE", "stage_light.skel"),
                // 标识
                new JadeAssetInfo("stage_section_1", "IMAGE", "static.txt/stage_section_1"),
                new JadeAssetInfo("stage_family", "IMAGE", "static.txt/stage_family"),
                new JadeAssetInfo("stage_section_2", "IMAGE", "static.txt/stage_section_2"),
                new JadeAssetInfo("stage_song", "IMAGE", "static.txt/stage_song"),
                new JadeAssetInfo("stage_drawbook", "IMAGE", "static.txt/stage_drawbook"),
                new JadeAssetInfo("stage_test", "IMAGE", "static.txt/stage_test")
        ));

        // 音箱版使用普通位图字体，其余使用距离场字体和着色器
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            // Only the Speaker launch type takes this branch, and it adds no font_shader entry, so
            // that key does not exist there.
            assetList.add(new JadeAssetInfo("font_text", "BITMAP", "font_text.fnt"));
        } else {
            // Both branches register the font under the same key, font_text, whichever file is
            // chosen.
            assetList.add(new JadeAssetInfo("font_text", "BITMAP", "font_text_df.fnt"));
            assetList.add(new JadeAssetInfo("font_shader", "SHADER", "aienglish/shader/distance_field.frag", "", "", ""));
        }

        // An empty argument array throws here. The first argument is used both for the day count
        // and inside the title file paths.
        String baseName = getGame().getWords()[0];
        // Days run from 1 up to and including the count, and the count is fetched again on each
        // pass. A count of zero adds nothing. For example, with baseName home and i = 2, key
        // 2_att_section_1 loads home.txt/section_1_home_2.
        for (int i = 1; i <= CategoryUtil.getDayCount(baseName); i++) {
            // Both section icons share site_section.skel but under separate keys, so each day's
            // icon can animate on its own.
            assetList.addAll(Arrays.asList(

                    new JadeAssetInfo(i + "_day_text", "IMAGE", "text.txt/day_text_" + i),
                    // 图标
                    new JadeAssetInfo(i + "_icon_section_1", "SPINE", "site_section.skel"),
                    new JadeAssetInfo(i + "_icon_section_2", "SPINE", "site_section.skel"),
                    new JadeAssetInfo(i + "_icon_song", "SPINE", "site_song.skel"),
                    new JadeAssetInfo(i + "_icon_drawbook", "SPINE", "aienglish/ui/gallery/drawbook/book.skel"),
                    new JadeAssetInfo(i + "_icon_test", "SPINE", "site_test.skel"),

                    // 标题
                    new JadeAssetInfo(i + "_att_section_1", "IMAGE", baseName + ".txt/section_1_" + baseName + "_" + i),
                    new JadeAssetInfo(i + "_att_section_2", "IMAGE", baseName + ".txt/section_2_" + baseName + "_" + i),
                    new JadeAssetInfo(i + "_att_drawbook", "IMAGE", "aienglish/ui/gallery/drawbook/" + baseName + "_" + i + ".png")
            ));
        }
        // With a day count of 3, the loop has added 27 entries after the fixed and font entries.
        return assetList;
    }
}
