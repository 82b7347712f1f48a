/*
 * Asset table of the photo-ordering game: the scene transition, the photo skeleton whose slots
 * att1 to att3 show the three looks in the order to make, the three places along the floor
 * ("pos_object1" to "pos_object3") and the light over an actor in its right place. The actors and
 * their pictures come with the asset class, by the game's word.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.photo.order";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("photo_transition", "SPINE", "photo_transition.skel", "600c", "200c"),
                new JadeAssetInfo("pos_object1", "POSITION", "", "300c", "560c"),
                new JadeAssetInfo("pos_object2", "POSITION", "", "600c", "560c"),
                new JadeAssetInfo("pos_object3", "POSITION", "", "900c", "560c"),
                new JadeAssetInfo("light", "SPINE", "light.skel", "", ""),
        };
    }
}
