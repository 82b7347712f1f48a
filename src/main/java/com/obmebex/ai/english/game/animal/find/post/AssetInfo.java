/*
 * Asset table of the post game under the key animal.find.post: the field, three posts in a row
 * (post_1 to post_3, each opening when its animal comes), the effect over each post
 * (post_effect_1 to post_effect_3), and the place an animal comes in at (animal_place).
 */
package com.obmebex.ai.english.game.animal.find.post;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.find.post";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("field", "IMAGE", "static.txt/field", "0", "0"),
                new JadeAssetInfo("post_1", "SPINE", "post.skel", "300c", "560c"),
                new JadeAssetInfo("post_2", "SPINE", "post.skel", "600c", "560c"),
                new JadeAssetInfo("post_3", "SPINE", "post.skel", "900c", "560c"),
                new JadeAssetInfo("post_effect_1", "SPINE", "post_effect.skel", "300c", "420c"),
                new JadeAssetInfo("post_effect_2", "SPINE", "post_effect.skel", "600c", "420c"),
                new JadeAssetInfo("post_effect_3", "SPINE", "post_effect.skel", "900c", "420c"),
                new JadeAssetInfo("animal_place", "POSITION", "", "600", "180"),
        };
    }
}
