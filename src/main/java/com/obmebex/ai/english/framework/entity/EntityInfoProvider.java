/*
 * Answers what games ask about the looks of a word's actor ("cat2"): its profile, and whether its
 * art stands narrow (taller than wide, from the bounds written in its skeleton file), so that
 * several fit side by side in a row. A look whose skeleton is missing is not offered as narrow.
 */
package com.obmebex.ai.english.framework.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfile;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EntityInfoProvider {

    /** The scale the games load the looks at (the "_0.25" skeletons). */
    private static final float ITEM_SCALE = 0.25f;

    private final Map<String, Boolean> thinLooks = new HashMap<>();

    /** The profile of the word's look of the number, with isThin set. */
    public ActorProfile findItem(String word, int id) {
        ActorProfile profile = new ActorProfile(word, id);
        String key = profile.getModelId();
        Boolean thin = thinLooks.get(key);
        if (thin == null) {
            thin = isNarrow(AssetInfoFactory.createActorAsset(key, ITEM_SCALE).Path, AppContext.instance.toFolder(word));
            thinLooks.put(key, thin);
        }
        profile.isThin = thin;
        return profile;
    }

    /** The profile of the word's look of the number (findItem). */
    public ActorProfile get(String word, int id) {
        return findItem(word, id);
    }

    private static boolean isNarrow(String path, String folder) {
        if (Gdx.files == null) {
            return false;
        }
        FileHandle file = Gdx.files.internal("aienglish" + path.replace("{category}", folder));
        if (!file.exists()) {
            return false;
        }
        // A binary skeleton opens with its hash and version strings, then x, y, width and height.
        try (DataInputStream in = new DataInputStream(file.read())) {
            skipString(in);
            skipString(in);
            in.readFloat();
            in.readFloat();
            float width = in.readFloat();
            float height = in.readFloat();
            return width > 0 && height >= width;
        } catch (IOException e) {
            return false;
        }
    }

    private static void skipString(DataInputStream in) throws IOException {
        int length = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = in.readUnsignedByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        for (int i = 1; i < length; i++) {
            in.readUnsignedByte();
        }
    }
}
