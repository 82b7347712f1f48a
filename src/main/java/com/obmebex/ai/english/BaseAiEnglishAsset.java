/*
 * Resolves the voice clips, sounds, images and spine animations that an AI English game plays, and
 * lists the assets it must load. The constructor sets the base directories. It then matches the
 * game's first argument against the lesson word lists to find a category, and may copy the current
 * config under that category. The lookup helpers try candidate directories in order and return the
 * first hit, or null. getAssetInfos and voiceAssets add shared and word-specific entries to the
 * parent's list, and resolvePart turns argN voice parts into word clips.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.key.InstructionKey;
import com.obmebex.ai.english.framework.key.WordKey;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadePaths;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.rad.RadAsset;

import core.app.base.service.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class BaseAiEnglishAsset extends RadAsset {

    /**
     * The folder of the shared fonts at the asset root (fonts rows name their files in it).
     */
    protected final String fontFolder = JadeAsset.SHARED_FOLDER + "font";

    private static final String TAG = BaseAiEnglishAsset.class.getSimpleName();

    /**
     * Full game names, compared by exact equality in isVoiceAllowed. When the running game is one
     * of these, the constructor does not copy the config to the found category.
     */
    private static final String[] NO_VOICE_SCENES = new String[] { "ai.scene.musicroom",
            "letter.song.rhythm", "zhrhythm.rhythm.circle", "zhrhythm.rhythm.slider" };

    public final String sharedSpinePath;
    public final String popupBasePath;
    public final String mainSpinePath;
    public final String sixSpinePath;
    public final String physicsPath;

    /** The voice of a word (from the word voice folders), as WordMusicBuilder finds it. */
    public com.obmebex.gdx.media.MediaHandle getWordAudio(String word) {
        return new com.obmebex.ai.english.audio.WordMusicBuilder(word).build(getGame());
    }

    public BaseAiEnglishAsset(JadeGame<?, ?> game) {
        super(game, getAssetFileType());
        sharedSpinePath = getBasePath() + "/game/spine/shared";
        popupBasePath = getBasePath() + "/popup/base";
        // Holds a literal {category} token that this class passes through unchanged, for example
        // into spineInfo.
        mainSpinePath = getBasePath() + "/game/spine/shared/{category}/main";
        sixSpinePath = getBasePath() + "/game/spine/shared/{category}/six";
        physicsPath = getBasePath() + "/physics";

        // Runs after the paths are set and uses the game that the parent constructor stored. The
        // config is copied only when a category is found, that category differs from the manager's
        // current category property, and the game is not in NO_VOICE_SCENES.
        String category = this.findCategory();
        if (category != null && !StringUtils.isEqual(Services.gameManager.getString("category"), category)) {
            if (isVoiceAllowed(getGame().getAssetType())) {
                GameConfigManager.getInstance().setConfig(category, GameConfigManager.getInstance().getCurrentConfig());
            }
        }
    }

    /**
     * Uses only the first game argument and tests lessonCategories in their declared order, so the
     * first category whose word list contains that word wins. For example, arguments {"apple"}
     * return the first lesson category that lists apple. Returns null when there is no game, there
     * are no arguments, or nothing matches.
     */
    private String findCategory() {
        JadeGame gameItem = getGame();
        if (gameItem != null && gameItem.getWords() != null && gameItem.getWords().length > 0) {
            String firstWord = gameItem.getWords()[0];
            for (String category : GameCategories.lessonCategories) {
                if (GameContext.wordLists.getCategoryWords(category).contains(firstWord)) {
                    return category;
                }
            }

        }
        return null;
    }

    /**
     * Every asset of these games is read as a Local file. The method is static because the
     * constructor passes its result to the parent before any instance field exists.
     */
    public static Files.FileType getAssetFileType() {
        return Files.FileType.Local;
    }

    private boolean isVoiceAllowed(String fullName) {
        for (String none : NO_VOICE_SCENES) {
            if (none.equals(fullName)) {
                return false;
            }
        }
        return true;
    }


    public MediaHandle lastTimeVoice() {
        return findMedia("最后一次", new String[]{"aienglish/voice/instruction/text"});
    }
    public MediaHandle transitionVoice() {
        return findMedia("next_3", new String[]{"aienglish/voice/scene/transition"});
    }
    public MediaHandle retryVoice() {
        return findMedia("再来一次", new String[]{"aienglish/voice/instruction/text"});
    }
    /**
     * Appends to right_ a number that RandomUtil draws between 1 and 61, the same numbering that
     * AiEffects.rightNames builds. wrongReactionVoice does the same with 25 and wrong_.
     */
    public MediaHandle rightReactionVoice() {
        return findMedia("right_" + (RandomUtil.randomInt(1, 61, true)), new String[]{"aienglish/voice/reaction"});
    }
    public MediaHandle wrongReactionVoice() {
        return findMedia("wrong_" + (RandomUtil.randomInt(1, 25, true)), new String[]{"aienglish/voice/reaction"});
    }

    /**
     * An instruction key first looks for a clip named by its identifier in the asr and game
     * folders. Only if neither has one does it look for a clip named by the key's text in the text
     * folder. A word key searches five folders in order, ending with the game's own voice path.
     * Any other key type, or any miss, returns null.
     */
    public MediaHandle voiceFor(AssetKey assetKey) {
        MediaHandle player = null;
        if (assetKey instanceof InstructionKey) {
            String[] voicePaths = {"aienglish/voice/instruction/asr", "aienglish/voice/instruction/game"};
            if (hasAnyVoice(assetKey, voicePaths)) {
                player = findMedia(assetKey.getIdentifier(), voicePaths);
            } else {
                String textPath = JadePaths.resolve(((InstructionKey) assetKey).getText(), "aienglish/voice/instruction/text");
                if (exists(textPath)) {
                    player = createMedia(textPath);
                }
            }
            // A null player reaches this point either because no folder had the clip or because
            // the text file was absent; debug builds log the identifier.
            if (GdxConfig.debug && player == null) {
                Gdx.app.log(TAG, "missing instruction: " + assetKey.getIdentifier());
            }
        } else if (assetKey instanceof WordKey) {
            String[] voicePaths = {"aienglish/voice/word/text", "aienglish/voice/word/number",
                    "aienglish/voice/user/name", "aienglish/voice/sentence/text", getVoicePath()};
            player = findMedia(assetKey.getIdentifier(), voicePaths);
        }
        return player;
    }

    public MediaHandle numberVoice(int count) {
        return findMedia(String.valueOf(count), new String[]{"aienglish/voice/word/number"});
    }

    public MediaHandle wordAltVoice(int plural) {
        return findMedia(GameContext.grammarTool.wordFor(plural) + "_2", new String[]{"aienglish/voice/word/text"});
    }

    public MediaHandle wordVoice(int plural) {
        return findMedia(GameContext.grammarTool.wordFor(plural), new String[]{"aienglish/voice/word/text"});
    }

    /**
     * The clip of a name in the first of the folders that holds it (silence when missing).
     */
    public MediaHandle getSound(String name, String[] folders) {
        return getMedia(name, folders);
    }

    /**
     * Returns the sound at the given path, or null if it does not exist.
     */
    public Sound soundFor(String namePath, String voiceSubPath) {
        // Joins the sub-path and the name into one relative path, and returns null instead of
        // calling getSound when that file is absent.
        String relativePath = JadePaths.resolve(namePath, voiceSubPath);
        if (!exists(relativePath)) {
            return null;
        }
        return getSound(relativePath);
    }

    public MediaHandle sentenceVoice(final String actualSentence, String category) {
        // Sentences are stored in one folder per category, and the file name comes from
        // voiceEngine.toFileName applied to the sentence text.
        final String dir = String.format("aienglish/voice/sentence/%s", category);
        return findMedia(GameContext.voiceEngine.toFileName(actualSentence), new String[]{dir});
    }

    public AnimationAsset animationAsset(final String jadePath) {
        return getSpine("spine://" + jadePath);
    }

    public com.badlogic.gdx.graphics.g2d.TextureRegion imageAsset(final String jadePath) {
        return getRegion("image://" + jadePath);
    }


    /**
     * Appends a random index starting at 1 to the category name. The upper bound passed is the
     * category's sound count plus one, so a category with 3 sounds passes 4.
     */
    public MediaHandle animalSound(String category) {
        return findMedia(category + (RandomUtil.randomInt(1, SoundEffects.getAnimalSoundCount(category) + 1)),
                new String[]{"aienglish/sound/game/animal"});
    }

    public MediaHandle textVoice(String text) {
        return findMedia(text, new String[]{"aienglish/voice/word/text"});
    }

    /**
     * The game's opening voice (its "v_opening" clip); silence when the game has none.
     */
    public MediaHandle getPrologue() {
        return getMedia("v_opening");
    }

    /**
     * The game's closing voice (its "v_finish" clip); silence when the game has none.
     */
    public MediaHandle getEpilogue() {
        return getMedia("v_finish");
    }

    /**
     * The reaction to a right answer: the shared effect "sound_correct".
     */
    public MediaHandle getIntroAudio() {
        return getMedia("/effect/sound_correct.mp3");
    }

    /**
     * The reaction to a wrong answer: the shared effect "sound_incorrect".
     */
    public MediaHandle getOutroAudio() {
        return getMedia("/effect/sound_incorrect.mp3");
    }

    /**
     * A clip of the given category: from the category's folder under the game's voices, else
     * the game's own clip of that name.
     */
    public MediaHandle getCategoryAudio(String category, String name) {
        MediaHandle media = findMedia(name, new String[]{JadePaths.join(getVoicePath(), category)});
        return media != null ? media : getMedia(name);
    }

    @Override
    protected void registerPaths() {
        registerPath(getVoicePath());
        registerPath("aienglish/voice/word/text");
        registerPath("aienglish/effect");
        registerPath("aienglish/sfx");
        registerPath("aienglish/voice/user/name");
        registerPath("aienglish/sound/game/bgm");
        // Desktop builds register the utf charset folder; every other platform registers the ascii
        // one.
        registerPath(charsetPath +
                (Gdx.app.getType() == Application.ApplicationType.Desktop ? "/utf" : "/ascii"));
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infoList = super.getAssetInfos();

        // The home game singleton skips all shared in-game assets. Every other game gets a
        // background, the hint and tween animations, the pause and continue textures, and the
        // effect sounds, all appended after the parent's entries.
        if (getGame() != UiHomeGame.getInstance()) {
            // A static.txt background description takes precedence, and back.png is loaded only
            // when that file is absent.
            if (exists(backgroundPath + "/static.txt")) {
                // 基本背景
                infoList.add(AssetPaths.create("app:" + backgroundPath + "/static.txt"));
            } else {
                // 基本背景
                infoList.add(AssetPaths.image("app:" + backgroundPath + "/back.png"));
            }

            // 通用动画
            infoList.add(AssetPaths.spine("spine_hint", this.uiSpinePath + "/hint.skel"));
            infoList.add(AssetPaths.spine("spine_tween", "aienglish/ui/base/spine_tween.skel"));

            // 通用图片
            infoList.add(AssetPaths.image("pause", "aienglish/ui/base/pause.png"));
            infoList.add(AssetPaths.image("continue", "aienglish/ui/base/continue.png"));

            infoList.add(AssetPaths.of(SoundEffects.EFFECT_1));
            infoList.add(AssetPaths.of(SoundEffects.EFFECT_2));
            infoList.add(AssetPaths.sound("aienglish/effect/yay1.mp3"));
        }

        // The TV hand animation is added for every TV launch, whether or not the game is the home
        // game.
        if (LaunchConfig.launchType == LaunchType.TV) {
            infoList.add(AssetPaths.spine("tv_hand", uiSpinePath + "/hand.skel"));
        }

        return infoList;
    }


    /**
     * Wraps each audio with AssetPaths.audioFile. assetInfos below differs because it goes through
     * the overridable assetInfo, which applies AssetPaths.sound to the audio's path.
     */
    protected JadeAssetInfo[] audioInfos(AudioAsset... audios) {
        JadeAssetInfo[] infos = new JadeAssetInfo[audios.length];
        for (int i = 0; i < audios.length; ++i) {
            infos[i] = AssetPaths.of(audios[i]);
        }
        return infos;
    }

    public List<JadeAssetInfo> voiceAssets(String[] words) {
        List<JadeAssetInfo> infoList = new ArrayList<>();

        // The character, curtain-transition and blackboard voices are always listed, even when
        // words is null or empty.
        infoList.add(AssetPaths.voice("//" + VoiceKeys.character("yangyang")));
        infoList.add(AssetPaths.voice("//" + VoiceKeys.scene("transition_curtain")));
        infoList.add(AssetPaths.voice("//" + VoiceKeys.scene("scene1_blackboard")));

        if (words != null) {
            for (int i = 0; i < words.length; ++ i) {
                // Words with no voice file are skipped silently, so the list can hold fewer than
                // three plus words.length entries.
                if (exists(VoiceKeys.word(words[i]))) {
                    infoList.add(AssetPaths.voice("//" + VoiceKeys.word(words[i])));
                }
            }
        }

        return infoList;
    }

    /**
     * The key names a .skel file under mainSpinePath and the entry is typed SPINE. skelPath is
     * passed as the first constructor argument.
     */
    protected JadeAssetInfo spineInfo(String key, String skelPath) {
        return new JadeAssetInfo(skelPath, "SPINE", mainSpinePath + "/" + key + ".skel");
    }

    /**
     * 追踪实体所使用的资源路径。
     */
    public <T extends Entity> void trackEntity(T entity) {
        // A sprite is tracked by the file behind its texture, and only when that texture data is
        // file-backed. A spine entity is tracked by its animation data path. Other entity types
        // are ignored.
        if (entity instanceof SpriteEntity) {
            Texture texture = ((SpriteEntity) entity).getTextureRegion().getTexture();
            if (texture.getTextureData() instanceof FileTextureData) {
                track(((FileTextureData) texture.getTextureData()).getFileHandle().path());
            }
        } else if (entity instanceof SpineAnimationEntity) {
            track(((SpineAnimationEntity) entity).getAnimationDrawable().getAsset().getName());
        }
    }

    /**
     * Whether a voice for the key exists in any of the given directories.
     */
    public boolean hasAnyVoice(AssetKey key, String[] path) {
        // Returns true at the first folder that holds a file named by the key's identifier, so
        // later folders are not checked.
        for (String aPath: path) {
            if (exists(JadePaths.resolve(key.getIdentifier(), aPath))) {
                return true;
            }
        }
        return false;
    }

    public Sound findVoice(String[] words, String voicePath) {
        // Words are tried in array order and the first one with an existing file wins, so callers
        // put the preferred names first. Returns null when none exist.
        for (String word : words) {
            String relativePath = JadePaths.resolve(word, voicePath);
            if (exists(relativePath)) {
                return getSound(relativePath);
            }
        }
        return null;
    }

    protected JadeAssetInfo assetInfo(AudioAsset audio) {
        return AssetPaths.sound(audio.getPath());
    }

    protected JadeAssetInfo[] assetInfos(AudioAsset... audios) {
        JadeAssetInfo[] infos = new JadeAssetInfo[audios.length];
        for (int i = 0; i < audios.length; ++i) {
            infos[i] = assetInfo(audios[i]);
        }
        return infos;
    }

    @Override
    protected MediaAction resolvePart(String actionName, Queue<MediaAction> result) {
        // A part named argN or argN-s becomes the Nth game argument, made plural for -s, and then
        // resolves to that word's clip. When no clip exists, it resolves to media created from the
        // word itself. For arg2-s, substring(3,4) gives "2", so the second argument is taken and
        // passed to pluralOf. Only the single character after arg is read as the index.
        if (actionName.startsWith("arg")) {
            try {
                int index = Integer.parseInt(actionName.substring(3,4));
                String word = getGame().getWords()[index - 1];
                if (actionName.endsWith("-s")) {
                    word = GameContext.grammarTool.pluralOf(word);
                }
                MediaHandle media = findMedia(word, new String[]{"aienglish/voice/word/text"});
                return media != null ? media : createMedia(word);
            } catch (NumberFormatException e) {
                // A non-numeric index is logged and returns null instead of throwing.
                AppLog.error(new AppRuntimeException("Fail to resolve voice part, part:" + actionName));
                return null;
            }
        } else {
            return super.resolvePart(actionName, result);
        }
    }

    // The sound rows of audio assets (as assetInfos), under the names the game assets use
    protected JadeAssetInfo[] toAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] mergeAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] combineAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] createSoundEffectInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] asArray(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] toAssetInfoArray(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] createExtraAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] createAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] createSimpleAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    /**
     * The voice before a further round ("once more"), as retryVoice; getFinalRoundVoice the one
     * before the last round.
     */
    public MediaHandle getNextRoundVoice() {
        return retryVoice();
    }

    public MediaHandle getFinalRoundVoice() {
        return lastTimeVoice();
    }

    /**
     * Resolves a path whose {category} part stands for the category of the game's words (the
     * shared word art lies in a folder per category).
     */
    @Override
    public String resolve(String path) {
        if (path.contains("{category}")) {
            String category = getGame().getCategory();
            if (category != null) {
                path = path.replace("{category}", category);
            }
        }
        return super.resolve(path);
    }

    protected JadeAssetInfo[] combine(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] collectAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] withSounds(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] buildAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] createSoundAssets(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] merge(AudioAsset... audios) {
        return assetInfos(audios);
    }

    protected JadeAssetInfo[] createSoundAssetInfos(AudioAsset... audios) {
        return assetInfos(audios);
    }

    /**
     * The sound rows of several sets of audio assets, set after set.
     */
    protected JadeAssetInfo[] combineAssets(AudioAsset[]... sets) {
        List<JadeAssetInfo> rows = new ArrayList<>();
        for (AudioAsset[] set : sets) {
            rows.addAll(java.util.Arrays.asList(assetInfos(set)));
        }
        return rows.toArray(new JadeAssetInfo[0]);
    }


    /**
     * The folder of the skeletons every game shares (sharedSpinePath).
     */
    protected final String gameDirectory = getBasePath() + "/game/spine/shared";

    /**
     * The instruction voice of a name in the first of the folders that has it (getVoice).
     */
    public MediaHandle getInstructionAudio(String name, String[] folders) {
        return getVoice(name, folders);
    }

    /**
     * The folder of the pictures of written words (one "<word>.png" each).
     */
    public String getWordImageDirectory() {
        return "/game/image/shared/word";
    }

    /**
     * The picture of a path (as getRegion).
     */
    public com.badlogic.gdx.graphics.g2d.TextureRegion loadRegion(String path) {
        return getRegion(path);
    }

    /**
     * The skeleton of a row key or path (as getSpine).
     */
    public com.obmebex.gdx.animation.AnimationAsset findAnimation(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * The music named name in the first of the folders that has it; when none has it, the
     * first folder's (a missing clip, which ends at once).
     */
    public com.obmebex.gdx.media.MediaHandle loadMusic(String name, String[] folders) {
        com.obmebex.gdx.media.MediaHandle media = findMedia(name, folders);
        return media != null ? media : createMedia(folders[0] + "/" + name + ".mp3");
    }

    /**
     * The rows of sound effects a game adds to its list (assetInfos).
     */
    protected JadeAssetInfo[] appendAudioInfos(AudioAsset[] audios) {
        return assetInfos(audios);
    }

    /**
     * The Spine animation at a path or under a row key (getAnimation).
     */
    public com.obmebex.gdx.animation.AnimationAsset loadAnimation(String keyOrPath) {
        return getAnimation(keyOrPath);
    }
}
