/*
 * The asset table of the math.time.electrical game: the scene, its transition, the teaching
 * character, the places of the two doors, the two question clocks and the two answer clocks, their
 * skeletons, the hours of the answer clocks' pages (time1 to time12) and of their answer papers (1
 * to 12), and the introduction's music.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.time.electrical";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>(Arrays.asList(
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("teach", "SPINE", "teach.skel", "600c", "400c"),
                new JadeAssetInfo("door_spine", "SPINE", "door.skel", "", ""),
                new JadeAssetInfo("question_spine", "SPINE", "question_clock.skel", "", ""),
                new JadeAssetInfo("answer_spine", "SPINE", "answer_clock.skel", "", ""),
                new JadeAssetInfo("door_1", "POSITION", "", "300c", "220c"),
                new JadeAssetInfo("door_2", "POSITION", "", "900c", "220c"),
                // The question clocks' middles (QuestionClock places its middle there), each over
                // its door
                new JadeAssetInfo("question_1", "POSITION", "", "300c", "180c"),
                new JadeAssetInfo("question_2", "POSITION", "", "900c", "180c"),
                new JadeAssetInfo("answer_1", "POSITION", "", "300", "560"),
                new JadeAssetInfo("answer_2", "POSITION", "", "740", "560"),
                new JadeAssetInfo("introduce_clock", "MUSIC", "introduce_clock.mp3", "", "")));
        for (int hour = 1; hour <= 12; hour++) {
            rows.add(new JadeAssetInfo("time" + hour, "IMAGE", "time.txt/time" + hour, "", ""));
            rows.add(new JadeAssetInfo(String.valueOf(hour), "IMAGE", "time.txt/" + hour, "", ""));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
