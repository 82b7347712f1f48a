/*
 * Asset table of the drag-one-object page game under the key drawbook.select.action: the page
 * scene (its box bb1 is where the object goes; its first animation the idle, then effect), the
 * invisible collision shape carried with the object, the object's rest place, the draggable
 * skeleton (its first animation played on the slide-in, its second at rest; the object's picture
 * on its attachment slot) and that picture.
 */
package com.obmebex.ai.english.game.drawbook.select.action;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.select.action";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "100", "150"),
                new JadeAssetInfo("collision", "IMAGE", "collision.png", "300c", "500c"),
                new JadeAssetInfo("object_pos", "POSITION", "", "300", "500"),
                new JadeAssetInfo("bone_drag", "SPINE", "bone_drag.skel"),
                new JadeAssetInfo("object", "IMAGE", "object.png"),
        };
    }
}
