/*
 * Asset table of the maze-and-puzzle game. Scene 1: the maze (its opaque pixels are walls), the
 * walker (box slot bb), the star and the goal bubble, three displays that the picks fly to, the
 * places of the picks (item_a...), the decorations; scene 2: the puzzle page, the piece skeleton
 * (bone_drag, which the pieces are made of), three displays with their boxes, the finish picture
 * and the transition; the picks' pictures (scene1_select<i>, scene2_select<i>), two filler words,
 * the dragged size of each piece (scene2_scale<i>) and the walking and laughing sounds.
 */
package com.obmebex.ai.english.game.object.collect.mazepuzzle;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Fills the inherited data array when the table is built, one JadeAssetInfo per entry, with a key,
 * a kind (IMAGE, SPINE, POSITION, ATLAS, VALUE, SOUND), a source and, where given, an x and a y.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * ObjectCollectMazepuzzleGame.getAssetType returns this string, which ties the game to this
     * table.
     */
    public static String TYPE = "object.collect.mazepuzzle";

    /**
     * Takes no arguments; the whole table is fixed here, so adding or moving an asset means
     * editing this array.
     */
    public AssetInfo() {
        // Each scene 1 display shares its x and y with a shadow and a question mark (420c, 600c or
        // 780c at 60c), so the three stack in one slot. Scene 2 displays sit 120 apart (480c,
        // 600c, 720c), while their boxes sit 200 apart (400c, 600c, 800c). Entries with empty x
        // and y, such as the atlases, the bubble and bone_drag, carry no place in the table. The
        // two sounds use the three-argument constructor and give no coordinates at all. The VALUE
        // entries hold their number as text, "1.2" for each scene2_scale.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("maze", "IMAGE", "maze.png", "600c", "420c"),
                new JadeAssetInfo("scene1_board", "IMAGE", "static.txt/board", "600c", "60c"),
                new JadeAssetInfo("scene1_shadow1", "IMAGE", "static.txt/shadow", "420c", "60c"),
                new JadeAssetInfo("scene1_shadow2", "IMAGE", "static.txt/shadow", "600c", "60c"),
                new JadeAssetInfo("scene1_shadow3", "IMAGE", "static.txt/shadow", "780c", "60c"),
                new JadeAssetInfo("scene1_question_mark1", "IMAGE", "static.txt/question_mark", "420c", "60c"),
                new JadeAssetInfo("scene1_question_mark2", "IMAGE", "static.txt/question_mark", "600c", "60c"),
                new JadeAssetInfo("scene1_question_mark3", "IMAGE", "static.txt/question_mark", "780c", "60c"),
                new JadeAssetInfo("scene1_display1", "IMAGE", "static.txt/scene1_select1", "420c", "60c"),
                new JadeAssetInfo("scene1_display2", "IMAGE", "static.txt/scene1_select2", "600c", "60c"),
                new JadeAssetInfo("scene1_display3", "IMAGE", "static.txt/scene1_select3", "780c", "60c"),
                new JadeAssetInfo("scene1_star", "IMAGE", "static.txt/scene1_star", "1000c", "680c"),
                new JadeAssetInfo("scene1_bubble", "SPINE", "bubble.skel", "", ""),
                new JadeAssetInfo("scene1_yangyang", "SPINE", "walker.skel", "200c", "180c"),
                new JadeAssetInfo("item_a", "POSITION", "", "420c", "260c"),
                new JadeAssetInfo("item_b", "POSITION", "", "780c", "260c"),
                new JadeAssetInfo("item_c", "POSITION", "", "300c", "560c"),
                new JadeAssetInfo("item_d", "POSITION", "", "600c", "420c"),
                new JadeAssetInfo("item_e", "POSITION", "", "760c", "600c"),
                new JadeAssetInfo("scene1_select1", "ATLAS", "static.txt/scene1_select1", "", ""),
                new JadeAssetInfo("scene1_select2", "ATLAS", "static.txt/scene1_select2", "", ""),
                new JadeAssetInfo("scene1_select3", "ATLAS", "static.txt/scene1_select3", "", ""),
                new JadeAssetInfo("word_apple", "ATLAS", "static.txt/word_apple", "", ""),
                new JadeAssetInfo("word_banana", "ATLAS", "static.txt/word_banana", "", ""),
                new JadeAssetInfo("scene2_bg", "SPINE", "page.skel", "600c", "400c"),
                new JadeAssetInfo("bone_drag", "SPINE", "piece.skel", "", ""),
                new JadeAssetInfo("scene2_display1", "IMAGE", "static.txt/scene2_select1", "480c", "300c"),
                new JadeAssetInfo("scene2_display2", "IMAGE", "static.txt/scene2_select2", "600c", "300c"),
                new JadeAssetInfo("scene2_display3", "IMAGE", "static.txt/scene2_select3", "720c", "300c"),
                new JadeAssetInfo("scene2_box1", "IMAGE", "static.txt/box", "400c", "660c"),
                new JadeAssetInfo("scene2_box2", "IMAGE", "static.txt/box", "600c", "660c"),
                new JadeAssetInfo("scene2_box3", "IMAGE", "static.txt/box", "800c", "660c"),
                new JadeAssetInfo("scene2_finish", "IMAGE", "static.txt/finish", "600c", "300c"),
                new JadeAssetInfo("scene2_transition", "SPINE", "transition.skel", "1000c", "660c"),
                new JadeAssetInfo("scene2_select1", "ATLAS", "static.txt/scene2_select1", "", ""),
                new JadeAssetInfo("scene2_select2", "ATLAS", "static.txt/scene2_select2", "", ""),
                new JadeAssetInfo("scene2_select3", "ATLAS", "static.txt/scene2_select3", "", ""),
                new JadeAssetInfo("scene2_scale1", "VALUE", "1.2", "", ""),
                new JadeAssetInfo("scene2_scale2", "VALUE", "1.2", "", ""),
                new JadeAssetInfo("scene2_scale3", "VALUE", "1.2", "", ""),
                new JadeAssetInfo("scene1_walking", "SOUND", "walking.mp3"),
                new JadeAssetInfo("scene1_kid_laugh", "SOUND", "kid_laugh.mp3"),
        };
    }
}
