/*
 * Builds asset infos for the Spine art of words: the skeleton of a word variant lies in the main
 * folder of the current category, "<variant>.skel", or "<variant>_<scale>.skel" when it is drawn
 * at another scale.
 */
package com.obmebex.ai.english.framework.asset;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public final class AssetInfoFactory {

    public static final String MAIN_SPINE_PATH = "/game/spine/shared/{category}/main/";

    private AssetInfoFactory() {
    }

    /**
     * The Spine info named name for the skeleton of variant at scale.
     */
    public static JadeAssetInfo createVariantAsset(String name, String variant, float scale) {
        String file = scale == 1f ? variant : variant + "_" + scale;
        return new JadeAssetInfo(name, "SPINE", MAIN_SPINE_PATH + file + ".skel");
    }

    /**
     * The Spine info named name for the skeleton of variant at scale (createVariantAsset).
     */
    public static JadeAssetInfo createAnimationInfo(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    /**
     * The skeleton of an actor's look (model id "<word><number>") at a scale, keyed by the model id.
     */
    public static JadeAssetInfo createActorAsset(String modelId, float scale) {
        return createVariantAsset(modelId, modelId, scale);
    }

    /**
     * The pictures of the written words, keyed by their paths in the word picture folder.
     */
    public static List<JadeAssetInfo> createWordAssetInfos(String[] words) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        for (String word : words) {
            String path = "/game/image/shared/word/" + word + ".png";
            infos.add(new JadeAssetInfo(path, "IMAGE", path));
        }
        return infos;
    }

    public static final String PICTURE_ATLAS = "picture_atlas";
    public static final String WORD_FONT = "word_font";

    /**
     * The shared atlas of the word pictures of a language: a region per word.
     */
    public static List<JadeAssetInfo> createPictureAssetInfos(String language) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        infos.add(new JadeAssetInfo(PICTURE_ATLAS, "ATLAS", "/game/image/shared/picture_" + language + ".txt"));
        return infos;
    }

    /**
     * The font the words of a language are written in.
     */
    public static List<JadeAssetInfo> createWordAssetInfos(String language) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        infos.add(new JadeAssetInfo(WORD_FONT, "FONT", "shared/font/century_gothic.ttf"));
        return infos;
    }

    /**
     * Prefix of a source that names a word's skeleton ("spine://dog1").
     */
    public static final String SPINE_SCHEME = "spine://";

    public static final String BUBBLE_SPINE = "/game/spine/shared/function/math_bubble.skel";
    public static final String FRAME_IMAGE_PATH = "/game/image/shared/frame_";
    public static final String NUMBER_VOICE_PATH = "//aienglish/voice/word/number/";

    /**
     * Makes the rows of the shared math bubble.
     */
    public static final BubbleFactory bubbleFactory = new BubbleFactory();

    public static class BubbleFactory {
        public JadeAssetInfo createBubbleInfo() {
            return new JadeAssetInfo("math_bubble", "SPINE", BUBBLE_SPINE);
        }
    }

    /**
     * The skeleton of a word (variant) at a scale, keyed by the word.
     */
    public static JadeAssetInfo createScaled(String variant, float scale) {
        return createVariantAsset(variant, variant, scale);
    }

    public static JadeAssetInfo create(String variant, float scale) {
        return createVariantAsset(variant, variant, scale);
    }

    public static JadeAssetInfo createInfo(String variant, float scale) {
        return createVariantAsset(variant, variant, scale);
    }

    public static JadeAssetInfo itemAssetInfo(String variant, float scale) {
        return createVariantAsset(variant, variant, scale);
    }

    /**
     * The skeleton of a word at its own scale, keyed by the word.
     */
    public static JadeAssetInfo itemAnimation(String variant) {
        return createVariantAsset(variant, variant, 1f);
    }

    /**
     * The skeleton of a source ("spine://dog1" or a bare variant) at a scale, under a key.
     */
    public static JadeAssetInfo createInfo(String source, String name, float scale) {
        String variant = source.startsWith(SPINE_SCHEME) ? source.substring(SPINE_SCHEME.length()) : source;
        return createVariantAsset(name, variant, scale);
    }

    /**
     * The skeleton of a source ("spine://cat2" or a bare variant) at a scale, keyed by its variant.
     */
    public static JadeAssetInfo spineAsset(String source, float scale) {
        String variant = source.startsWith(SPINE_SCHEME) ? source.substring(SPINE_SCHEME.length()) : source;
        return createVariantAsset(variant, variant, scale);
    }

    public static JadeAssetInfo createNamed(String source, String name, float scale) {
        return createInfo(source, name, scale);
    }

    public static JadeAssetInfo createSpine(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    /**
     * The rows every counting game loads: the math bubble.
     */
    public static List<JadeAssetInfo> createDefaultInfos() {
        List<JadeAssetInfo> infos = new ArrayList<>();
        infos.add(bubbleFactory.createBubbleInfo());
        return infos;
    }

    public static List<JadeAssetInfo> commonAssetInfos() {
        return createDefaultInfos();
    }

    /**
     * The frame image of a colour ("red", "white"), keyed "frame_" + colour.
     */
    public static JadeAssetInfo frameAssetInfo(String color) {
        return new JadeAssetInfo("frame_" + color, "IMAGE", FRAME_IMAGE_PATH + color + ".png");
    }

    /**
     * The voice of a number, keyed by the number.
     */
    public static JadeAssetInfo numberAudio(int number) {
        return new JadeAssetInfo(String.valueOf(number), "SOUND", NUMBER_VOICE_PATH + number + ".mp3");
    }

    public static JadeAssetInfo scaledAnimation(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    /**
     * As scaledAnimation; the path keeps its {category} part for the caller to fill.
     */
    public static JadeAssetInfo categoryAnimation(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    public static List<JadeAssetInfo> createAssetInfos() {
        return createDefaultInfos();
    }

    /**
     * The rows of the small (six) skeletons of the names, each under its key
     * VoiceKeys.create("six", name).
     */
    public static List<JadeAssetInfo> createAssetInfos(String[] names) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        for (String name : names) {
            infos.add(spineInfo(com.obmebex.ai.english.framework.asset.voice.VoiceKeys.create("six", name), name));
        }
        return infos;
    }

    /**
     * Rows for files or folders the game needs on the device besides its table (the preloader
     * fetches them); they are not loaded as one asset.
     */
    public static List<JadeAssetInfo> create(String[] paths) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        for (String path : paths) {
            infos.add(new JadeAssetInfo(path, "FILE", "//" + path));
        }
        return infos;
    }

    public static JadeAssetInfo create(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    /**
     * The skeletons of the words a launch config names as its arguments, keyed by the words.
     */
    public static List<JadeAssetInfo> createFromConfig(com.obmebex.gdx.jade.JadeLaunchConfig config) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        for (String word : config.arguments) {
            infos.add(createVariantAsset(word, word, 1f));
        }
        return infos;
    }


    /**
     * The picture of a word (its row key "image://<word>") from the shared pictures of the current
     * category, "<word>.png", or "<word>_<scale>.png" when drawn at another scale.
     */
    public static JadeAssetInfo createImageAsset(String word, float scale) {
        String file = scale == 1f ? word : word + "_" + scale;
        return new JadeAssetInfo("image://" + word, "IMAGE", "/game/image/shared/{category}/" + file + ".png");
    }

    /**
     * The picture of a word at a scale, keyed "image://" + word (createImageAsset).
     */
    public static JadeAssetInfo createImage(String word, float scale) {
        return createImageAsset(word, scale);
    }

    /** The picture of a word at a scale, under a key of its own (createImage). */
    public static JadeAssetInfo createImageInfo(String name, String word, float scale) {
        return createImage(name, word, scale);
    }

    /**
     * The sounds the template games share: the right and the wrong answer and the last right
     * answer, the slides in and out and the pop-up of a tool (from the effect folder).
     */
    public static List<JadeAssetInfo> createCommon() {
        List<JadeAssetInfo> infos = new ArrayList<>();
        for (String name : new String[]{"sound_correct", "sound_incorrect", "sound_correct_all", "object_slide_in", "object_slide_in2",
                "object_slide_in3", "object_slide_out", "button_pop_up1"}) {
            infos.add(com.obmebex.gdx.jade.AssetPaths.sound(name, "/effect/" + name + ".mp3"));
        }
        return infos;
    }

    /**
     * The row of a skeleton of the category's small (six) figures, e.g. "cat3" under key
     * "spine_cat".
     */
    public static JadeAssetInfo spineInfo(String key, String name) {
        return new JadeAssetInfo(key, "SPINE", "/game/spine/shared/{category}/six/" + name + ".skel");
    }

    /**
     * A look of a word ("<word><number>", the frames of its card) at a scale, keyed by name
     * (createVariantAsset).
     */
    public static JadeAssetInfo createFrames(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    /**
     * The picture of a word at a scale (as createImageAsset) under its own row key.
     */
    public static JadeAssetInfo createImage(String key, String word, float scale) {
        return new JadeAssetInfo(key, "IMAGE", createImageAsset(word, scale).Path);
    }

    /**
     * A look of a word's actor ("<word><number>") at a scale, keyed by name (createVariantAsset).
     */
    public static JadeAssetInfo createActor(String name, String variant, float scale) {
        return createVariantAsset(name, variant, scale);
    }

    /**
     * The skeleton of an actor's look ("<word><number>") at a scale, keyed by it (createActorAsset),
     * in the folder of its word's category when the lessons have the word.
     */
    public static JadeAssetInfo spineInfo(String modelId, float scale) {
        JadeAssetInfo info = createActorAsset(modelId, scale);
        String category = com.obmebex.ai.english.CategoryUtil.getCategory(modelId.replaceAll("[0-9]+$", ""));
        if (category != null) {
            info.Path = info.Path.replace("{category}", category);
        }
        return info;
    }

    /** A picture of the game's folder, "<name>.png", keyed by its name. */
    public static JadeAssetInfo imageInfo(String name) {
        return com.obmebex.gdx.jade.AssetPaths.image(name, name + ".png");
    }

    /**
     * The row of a skeleton of the category's small figures at a scale ("<name>_<scale>"), keyed.
     */
    public static JadeAssetInfo scaledSpineInfo(String key, String name, float scale) {
        return spineInfo(key, scale == 1f ? name : name + "_" + scale);
    }
    /** The skeleton of a word in the main folder of its category, keyed by the word. */
    public static JadeAssetInfo createSpineInfo(String word) {
        return createVariantAsset(word, word, 1f);
    }

    /**
     * The small (six) skeleton of a word drawn at a scale, "<word>_<scale>.skel", keyed by the
     * word (scaledSpineInfo).
     */
    public static JadeAssetInfo createScaledSpineInfo(String word, float scale) {
        return scaledSpineInfo(word, word, scale);
    }

    /**
     * The rows that template games share: the digit pictures ("number", a region per digit from
     * 1 up, in order) and the skeleton that holds a picture in its "attachment" slot ("object").
     */
    public static List<JadeAssetInfo> createCommonInfos() {
        List<JadeAssetInfo> infos = new ArrayList<>();
        infos.add(new JadeAssetInfo("number", "IMAGE", "/game/image/shared/common/number.txt/number"));
        infos.add(new JadeAssetInfo("object", "SPINE", "/game/spine/shared/common/object.skel"));
        return infos;
    }

    /**
     * The shared effect sounds that every game's world plays (createCommon).
     */
    public static List<JadeAssetInfo> getCommonAssets() {
        return createCommon();
    }

    /**
     * For each word its skeleton (keyed by the word, createVariantAsset) and its voice (a sound
     * keyed by the word); the paths keep their {category} part for the caller to fill.
     */
    public static List<JadeAssetInfo> createWordAssets(String[] words) {
        List<JadeAssetInfo> infos = new ArrayList<>();
        for (String word : words) {
            infos.add(itemAnimation(word));
            infos.add(new JadeAssetInfo(word, "SOUND", "//aienglish/voice/word/{category}/" + word + ".mp3"));
        }
        return infos;
    }

    /**
     * The rows every scene game loads (createDefaultInfos).
     */
    public static List<JadeAssetInfo> createCommonAssets() {
        return createDefaultInfos();
    }
}
