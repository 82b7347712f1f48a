/*
 * Describes the assets for the transportation vocabulary gallery: three stage images read from
 * "{0}.txt/" paths, then one Spine skeleton per vehicle animation. The constructor fills the
 * inherited data array with these entries; the Spine entries carry the lazy_loading flag and the
 * stage images do not.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游戏资源信息。
 */
public class AssetInfoTransportation extends JadeAssetInfo {

    /**
     * The same value is declared by the other gallery vocabulary tables, so it alone does not tell
     * the transportation set apart.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * Only builds the descriptor array; no file is opened here.
     */
    public AssetInfoTransportation() {
        // Each entry gives a key, a type, a path and three further fields. The two middle fields
        // are always empty, and only the last differs: empty for stage images, lazy_loading for
        // Spine animations. Every Spine path is its key plus ".skel", so renaming a key without
        // renaming the file breaks the lookup. Several vehicles appear more than once under
        // different numeric suffixes (two ambulances, two fire engines, two police cars, three
        // spaceships), and each is a separate skeleton file.
        data = new JadeAssetInfo[] {

                //stage
                new JadeAssetInfo("stage_hot_air_balloon", "IMAGE", "{0}.txt/stage_hot_air_balloon", "", "", ""),
                new JadeAssetInfo("stage_jet", "IMAGE", "{0}.txt/stage_jet", "", "", ""),
                new JadeAssetInfo("stage_yacht", "IMAGE", "{0}.txt/stage_yacht", "", "", ""),
                //spines
                new JadeAssetInfo("vfx_plane4", "SPINE", "vfx_plane4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_bus3", "SPINE", "vfx_bus3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_boat6", "SPINE", "vfx_boat6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_car5", "SPINE", "vfx_car5.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_truck5", "SPINE", "vfx_truck5.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_jeep3", "SPINE", "vfx_jeep3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_train3", "SPINE", "vfx_train3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_subway5", "SPINE", "vfx_subway5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_submarine2", "SPINE", "vfx_submarine2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_tank4", "SPINE", "vfx_tank4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_spaceship1", "SPINE", "vfx_spaceship1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_spaceship2", "SPINE", "vfx_spaceship2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_spaceship4", "SPINE", "vfx_spaceship4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_bulldozer4", "SPINE", "vfx_bulldozer4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_sleigh4", "SPINE", "vfx_sleigh4.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_tractor1", "SPINE", "vfx_tractor1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_hot_air_balloon5", "SPINE", "vfx_hot_air_balloon5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_yacht4", "SPINE", "vfx_yacht4.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_ambulance2", "SPINE", "vfx_ambulance2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_ambulance4", "SPINE", "vfx_ambulance4.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_fire_engine3", "SPINE", "vfx_fire_engine3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_fire_engine4", "SPINE", "vfx_fire_engine4.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_police_car4", "SPINE", "vfx_police_car4.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_police_car5", "SPINE", "vfx_police_car5.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_motorcycle5", "SPINE", "vfx_motorcycle5.skel", "", "", "lazy_loading"),

                new JadeAssetInfo("vfx_taxi5", "SPINE", "vfx_taxi5.skel", "", "", "lazy_loading")

        };
    }
}
