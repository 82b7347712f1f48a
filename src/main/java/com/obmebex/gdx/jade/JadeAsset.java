/*
 * The assets of one game. It reads the game's tables (AssetInfo, AssetInfo<Variant> for the first
 * argument, EffectInfo, VoiceInfo in the game's folder), queues their files in the shared libGDX
 * AssetManager and hands them out by key or by path: texture regions (also "atlas.txt/region"),
 * Spine animations, fonts, shaders, texts and tables, values, and sound media. Paths resolve
 * against the game's folder; "//" and "app:" start from the asset root and "/" from the app's
 * folder; "shared/" is the shared folder (fonts) at the asset root. Bare sound names are searched in the registered voice and effect folders.
 */
package com.obmebex.gdx.jade;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.data.DataTable;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TrueTypeFonts;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MusicMedia;
import com.obmebex.gdx.media.Sound;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class JadeAsset {

    private static final String TAG = "JadeAsset";

    public static final int EAGER_LOADING = JadeAssetInfo.EAGER_LOADING;
    public static final int LAZY_LOADING = JadeAssetInfo.LAZY_LOADING;

    private static final String[] SOUND_EXTENSIONS = {".mp3", ".wav", ".ogg"};

    /**
     * The game's atlas that a picture row without a path takes its region from, by the row's key.
     */
    public static final String DEFAULT_ATLAS = "static.txt";

    /**
     * The folder at the asset root that games share (shared/font).
     */
    public static final String SHARED_FOLDER = "shared/";

    /**
     * The core library's folder (CoreResources): a path in it is taken as it stands.
     */
    public static final String CORE_FOLDER = "core/";

    protected final JadeGame<?, ?> game;
    protected final Files.FileType fileType;

    private List<JadeAssetInfo> assetInfos;
    // The game's words the rows were read for: a shared game given other words reads them again
    private String[] infoWords;
    private Map<String, JadeAssetInfo> infoByName;
    private Map<String, JadeVoiceInfo> voiceInfos;

    // Folders searched for bare sound and voice names
    private final List<String> searchPaths = new ArrayList<>();
    private boolean pathsRegistered;

    // Files this asset put into the asset manager, with their classes
    private final Map<String, Class<?>> loaded = new LinkedHashMap<>();

    private final Map<String, String> texts = new HashMap<>();
    private final List<MediaHandle> mediaHandles = new ArrayList<>();
    // The one music clip of each path handed out by getMusic, until the path is unloaded
    private final Map<String, MusicMedia> musics = new HashMap<>();
    private final List<com.badlogic.gdx.utils.Disposable> created = new ArrayList<>();
    private final Map<String, ShaderProgram> shaders = new HashMap<>();
    private BitmapFont defaultFont;

    public JadeAsset(JadeGame<?, ?> game) {
        this(game, Files.FileType.Local);
    }

    public JadeAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        this.game = game;
        this.fileType = fileType;
    }

    @SuppressWarnings("unchecked")
    public <T extends JadeGame<?, ?>> T getGame() {
        return (T) game;
    }

    /**
     * The names the game's assets are loaded for: its words.
     */
    public String[] getNames() {
        return game.getWords();
    }

    /**
     * The skeleton of a row of the tables (getSpine), to build an entity of.
     */
    public AnimationAsset loadEntity(String key) {
        return getSpine(key);
    }

    protected AssetManager getAssetManager() {
        return GameManager.getInstance().getAssetManager();
    }

    // ------------------------------------------------------------------ paths

    /**
     * Folder of the app (module) under the asset root, e.g. "aienglish".
     */
    public String getBasePath() {
        return game.getAppName();
    }

    /**
     * Folder of the game, e.g. "aienglish/ui/home".
     */
    public String getDirectory() {
        return getBasePath() + "/" + game.getAssetType().replace('.', '/');
    }

    /**
     * Folder of the game's voices.
     */
    public String getVoicePath() {
        return getDirectory() + "/voice";
    }

    /**
     * Full path of an asset path under the asset root. Table paths may hold the game's arguments
     * as "{0}", "{1}"... ("{1}.png", "nail_{1}.png"); the arguments fill them.
     */
    public String resolve(String path) {
        path = withArguments(path);
        if (path.startsWith("//")) {
            return path.substring(2);
        }
        if (path.startsWith("app:")) {
            return path.substring(4);
        }
        if (path.startsWith(SHARED_FOLDER) || path.startsWith(CORE_FOLDER)) {
            return path;
        }
        for (String scheme : new String[]{"image://", "spine://", "sound://", "music://", "file://"}) {
            if (path.startsWith(scheme)) {
                return resolve(path.substring(scheme.length()));
            }
        }
        if (path.startsWith("/")) {
            return getBasePath() + path;
        }
        if (path.startsWith(getBasePath() + "/")) {
            return path;
        }
        return getDirectory() + "/" + path;
    }

    /**
     * The path with each "{i}" replaced by the game's argument i (placeholders without an
     * argument stay).
     */
    private String withArguments(String path) {
        String[] args = game.getWords();
        for (int i = 0; i < args.length && path.indexOf('{') >= 0; i++) {
            if (args[i] != null) {
                path = path.replace("{" + i + "}", args[i]);
            }
        }
        return path;
    }

    public FileHandle file(String path) {
        return fileAt(resolve(path));
    }

    /**
     * The file of an asset path (file).
     */
    public FileHandle getFile(String path) {
        return file(path);
    }

    /**
     * The file at a full path. Local assets are found as the asset manager finds them: a file in
     * the app's storage (downloaded), else the one inside the package.
     */
    protected FileHandle fileAt(String fullPath) {
        if (fileType == Files.FileType.Local) {
            return getAssetManager().getFileHandleResolver().resolve(fullPath);
        }
        return Gdx.files.getFileHandle(fullPath, fileType);
    }

    public boolean exists(String path) {
        return file(path).exists();
    }

    /**
     * Adds a folder searched for bare sound names (see registerPaths).
     */
    public void registerPath(String path) {
        if (!searchPaths.contains(path)) {
            searchPaths.add(path);
        }
    }

    /**
     * Registers the folders searched for bare sound names; the default adds the game's voices and
     * folder.
     */
    protected void registerPaths() {
        registerPath(getVoicePath());
        registerPath(getDirectory());
    }

    private List<String> getSearchPaths() {
        if (!pathsRegistered) {
            pathsRegistered = true;
            registerPaths();
        }
        return searchPaths;
    }

    // ------------------------------------------------------------------ tables

    /**
     * The rows of the game's asset tables. Subclasses add rows to the list of super.
     */
    public List<JadeAssetInfo> getAssetInfos() {
        return getTableInfos();
    }

    /**
     * The rows of the game folder's own tables (AssetInfo, AssetInfo of the first word,
     * EffectInfo), without the rows that asset classes add.
     */
    public List<JadeAssetInfo> getTableInfos() {
        List<JadeAssetInfo> infos = new ArrayList<>();
        addRows(infos, readTable("AssetInfo"));
        String[] args = game.getWords();
        if (args.length > 0 && args[0] != null && !args[0].isEmpty()) {
            addRows(infos, readTable("AssetInfo" + camelCase(args[0])));
        }
        addRows(infos, readTable("EffectInfo"));
        return infos;
    }

    private void addRows(List<JadeAssetInfo> infos, Object table) {
        if (table instanceof JadeAssetInfo) {
            for (JadeAssetInfo row : ((JadeAssetInfo) table).getData()) {
                infos.add(row);
            }
        }
    }

    /**
     * Makes the table class of the game's folder with the given simple name, or null.
     */
    protected Object readTable(String simpleName) {
        String className = game.getClass().getPackage().getName() + "." + simpleName;
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            AppLog.error(TAG, e);
            return null;
        }
    }

    private static String camelCase(String text) {
        StringBuilder builder = new StringBuilder();
        boolean upper = true;
        for (char c : text.toCharArray()) {
            if (c == '_' || c == '-' || c == '.' || c == ' ') {
                upper = true;
            } else if (Character.isLetterOrDigit(c)) {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return builder.toString();
    }

    // The rows read once for the game's words (the ones loaded and laid out: a table that picks at
    // random gives one pick)
    List<JadeAssetInfo> infos() {
        if (assetInfos == null || !Arrays.equals(infoWords, game.getWords())) {
            infoWords = game.getWords() == null ? null : game.getWords().clone();
            assetInfos = getAssetInfos();
            infoByName = new HashMap<>();
            for (JadeAssetInfo info : assetInfos) {
                infoByName.put(info.Name, info);
            }
        }
        return assetInfos;
    }

    public JadeAssetInfo getAssetInfo(String key) {
        infos();
        return infoByName.get(key);
    }

    public boolean hasAsset(String key) {
        return getAssetInfo(key) != null;
    }

    /**
     * Whether the tables have an asset under the key (hasAsset).
     */
    public boolean contains(String key) {
        return hasAsset(key);
    }

    /**
     * A texture of the size filled with the colour, disposed with the asset.
     */
    public Texture createTexture(int width, int height, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        return createTexture(pixmap, true);
    }

    /**
     * The files the game needs on the device, for the preloader.
     */
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> entries = new ArrayList<>();
        for (JadeAssetInfo info : infos()) {
            String path = filePathOf(info);
            if (path != null) {
                entries.addAll(AssetBundles.of(resolve(path)));
            }
        }
        return AssetBundles.merge(entries);
    }

    /**
     * The voice table rows (VoiceInfo of the game's folder), by key.
     */
    public JadeVoiceInfo getVoiceInfo(String key) {
        if (voiceInfos == null) {
            voiceInfos = new HashMap<>();
            Object table = readTable("VoiceInfo");
            if (table instanceof JadeVoiceInfo) {
                for (JadeVoiceInfo row : ((JadeVoiceInfo) table).getData()) {
                    voiceInfos.put(row.Name, row);
                }
            }
        }
        return voiceInfos.get(key);
    }

    // ------------------------------------------------------------------ loading

    /**
     * Queues the files of the eager rows in the asset manager.
     */
    public void load() {
        for (JadeAssetInfo info : infos()) {
            if (!info.isLazy()) {
                load(info);
            }
        }
    }

    /**
     * Queues the file of one row; the options hear when it loaded or failed.
     */
    public void load(JadeAssetInfo info, AssetOption... options) {
        String path = filePathOf(info);
        Class<?> type = classOf(info);
        if (path == null || type == null) {
            for (AssetOption option : options) {
                option.onLoaded(info.Path);
            }
            return;
        }
        loadAsset(path, type, options);
    }

    /**
     * Queues one file of the given class; the options hear when it loaded or failed.
     */
    public <T> void loadAsset(String path, Class<T> type, AssetOption... options) {
        String full = resolve(path);
        if (!fileAt(full).exists()) {
            Gdx.app.error(TAG, "missing asset " + full);
            for (AssetOption option : options) {
                option.onFailure(path);
            }
            return;
        }
        loaded.put(full, type);
        GameManager.getInstance().loadAsset(full, type, options);
    }

    public boolean isLoaded() {
        AssetManager manager = getAssetManager();
        for (Map.Entry<String, Class<?>> entry : loaded.entrySet()) {
            if (!manager.isLoaded(entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blocks until the queued files of this asset are loaded.
     */
    public void finishLoading() {
        AssetManager manager = getAssetManager();
        for (String path : new ArrayList<>(loaded.keySet())) {
            if (!manager.isLoaded(path)) {
                manager.finishLoadingAsset(path);
            }
        }
    }

    /**
     * Loads one file now (if it is not in memory) and returns it, or null when it is missing.
     */
    protected <T> T obtain(String fullPath, Class<T> type) {
        AssetManager manager = getAssetManager();
        if (!manager.isLoaded(fullPath, type)) {
            if (!fileAt(fullPath).exists()) {
                return null;
            }
            loaded.put(fullPath, type);
            if (!manager.contains(fullPath, type)) {
                manager.load(fullPath, type, GameManager.defaultParameters(type));
            }
            manager.finishLoadingAsset(fullPath);
        }
        return manager.get(fullPath, type);
    }

    /**
     * Releases one file of this asset.
     */
    public void unload(String path) {
        String full = resolve(path);
        if (loaded.remove(full) != null && getAssetManager().isLoaded(full)) {
            getAssetManager().unload(full);
        }
        musics.remove(full);
    }

    /**
     * Releases every file this asset loaded.
     */
    public void unload() {
        AssetManager manager = getAssetManager();
        for (String path : loaded.keySet()) {
            if (manager.isLoaded(path)) {
                manager.unload(path);
            }
        }
        loaded.clear();
        for (ShaderProgram shader : shaders.values()) {
            shader.dispose();
        }
        shaders.clear();
        for (com.badlogic.gdx.utils.Disposable disposable : created) {
            disposable.dispose();
        }
        created.clear();
        emptyRegion = null;
        for (MediaHandle handle : mediaHandles) {
            handle.dispose();
        }
        mediaHandles.clear();
        musics.clear();
        texts.clear();
        assetInfos = null;
        voiceInfos = null;
    }

    /**
     * Keeps a file that an entity uses so that unload releases it with the game.
     */
    public void track(String path) {
        if (!loaded.containsKey(path) && getAssetManager().isLoaded(path)) {
            loaded.put(path, getAssetManager().getAssetType(path));
        }
    }

    /**
     * File path of a row, or null for rows without a file (values, positions).
     */
    private String filePathOf(JadeAssetInfo info) {
        String type = info.Type == null ? "" : info.Type;
        if (info.Path == null || info.Path.isEmpty() || "VALUE".equals(type) || "POSITION".equals(type)
                || "LIST".equals(type)) {
            return null;
        }
        return atlasFileOf(info.Path);
    }

    private Class<?> classOf(JadeAssetInfo info) {
        String path = info.Path;
        switch (info.Type == null ? "" : info.Type) {
            case "IMAGE":
            case "BUTTON":
                return isAtlasRegion(path) || isAtlasFile(path) ? TextureAtlas.class : Texture.class;
            case "ATLAS":
                return TextureAtlas.class;
            case "SPINE":
                return AnimationAsset.class;
            case "MUSIC":
            case "SOUND":
                return Music.class;
            case "BITMAP":
            case "FONT":
                // TrueType fonts are made by size when text asks for them (TrueTypeFonts)
                return TrueTypeFonts.isTrueType(path) ? null : BitmapFont.class;
            case "FILE":
                return isAtlasFile(path) ? TextureAtlas.class : null;
            default:
                return null;
        }
    }

    // "static.txt/board": region board of the atlas static.txt
    private static boolean isAtlasRegion(String path) {
        return path.contains(".txt/") || path.contains(".atlas/");
    }

    private static String atlasFileOf(String path) {
        int txt = path.indexOf(".txt/");
        if (txt >= 0) {
            return path.substring(0, txt + 4);
        }
        int atlas = path.indexOf(".atlas/");
        return atlas >= 0 ? path.substring(0, atlas + 6) : path;
    }

    /**
     * A libGDX atlas file: .atlas, or a text file whose first line names a page image.
     */
    private boolean isAtlasFile(String path) {
        if (path.endsWith(".atlas")) {
            return true;
        }
        if (!path.endsWith(".txt")) {
            return false;
        }
        FileHandle file = file(path);
        if (!file.exists()) {
            return false;
        }
        for (String line : file.readString("UTF-8").split("\\R")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                return trimmed.endsWith(".png") || trimmed.endsWith(".jpg");
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ images

    /**
     * Texture region of a row key or of a path (a texture file, or "atlas.txt/region").
     */
    /**
     * The picture of a row key or path (getRegion).
     */
    public TextureRegion findTexture(String keyOrPath) {
        return getRegion(keyOrPath);
    }

    public TextureRegion getRegion(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        String path = info != null ? info.Path : keyOrPath;
        if (info != null && (path == null || path.isEmpty())
                && ("IMAGE".equals(info.Type) || "BUTTON".equals(info.Type))) {
            path = DEFAULT_ATLAS + "/" + info.Name;
        }
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (isAtlasRegion(path)) {
            // The game's arguments fill the region's name too ("point.txt/number{0}")
            path = withArguments(path);
            String atlasPath = atlasFileOf(path);
            TextureAtlas atlas = obtain(resolve(atlasPath), TextureAtlas.class);
            return atlas == null ? null : atlas.findRegion(path.substring(atlasPath.length() + 1));
        }
        Texture texture = obtain(resolve(path), Texture.class);
        return texture == null ? null : new TextureRegion(texture);
    }

    /**
     * A region of the atlas at a path.
     */
    /**
     * The region of the name in the atlas at the path (see getRegion(atlasPath, name)).
     */
    public TextureRegion getValue(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }

    public TextureRegion getRegion(String atlasPath, String name) {
        TextureAtlas atlas = getAtlas(atlasPath);
        return atlas == null ? null : atlas.findRegion(name);
    }

    /**
     * A region of the atlas at a path (getRegion).
     */
    public TextureRegion loadRegion(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }

    /**
     * Folder of the shared word data (the pictures of each word: "word.txt"): the app's folder.
     */
    public String getDataPath() {
        return getBasePath();
    }

    /**
     * The frames of a row key or path (digits, the looks of a button): its paths separated by
     * ';' in order, an atlas region path giving every region of that name in index order.
     */
    public FrameSet getFrameSet(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        String paths = info != null ? info.Path : keyOrPath;
        if (info != null && (paths == null || paths.isEmpty()) && "LIST".equals(info.Type)) {
            // A list row without a path: the regions of its name in the default atlas (as getRegion)
            paths = DEFAULT_ATLAS + "/" + info.Name;
        }
        List<TextureRegion> frames = new ArrayList<>();
        for (String path : paths == null ? new String[0] : paths.split(";")) {
            path = path.trim();
            if (isAtlasRegion(path)) {
                path = withArguments(path);
                String atlasPath = atlasFileOf(path);
                TextureAtlas atlas = obtain(resolve(atlasPath), TextureAtlas.class);
                if (atlas != null) {
                    for (TextureAtlas.AtlasRegion region : atlas.findRegions(path.substring(atlasPath.length() + 1))) {
                        frames.add(region);
                    }
                }
            } else if (!path.isEmpty()) {
                TextureRegion region = getRegion(path);
                if (region != null) {
                    frames.add(region);
                }
            }
        }
        return new FrameSet(frames.toArray(new TextureRegion[0]));
    }

    /**
     * Regions shown one at a time, such as the levels of a LevelListEntity.
     */
    public static class FrameSet implements Iterable<TextureRegion> {

        private final TextureRegion[] frames;

        public FrameSet(TextureRegion[] frames) {
            this.frames = frames;
        }

        public TextureRegion[] getFrames() {
            return frames;
        }

        public TextureRegion[] getRegions() {
            return frames;
        }

        @Override
        public Iterator<TextureRegion> iterator() {
            return Arrays.asList(frames).iterator();
        }
    }

    /**
     * A texture of one colour, released with the asset.
     */
    public Texture createColorTexture(int width, int height, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        created.add(texture);
        return texture;
    }

    /**
     * A transparent texture (a blank to draw into or stretch).
     */
    public Texture getBlankTexture() {
        return createColorTexture(1, 1, Color.CLEAR);
    }

    public boolean hasRegion(String keyOrPath) {
        return getRegion(keyOrPath) != null;
    }

    /**
     * Texture atlas of a row key or a path.
     */
    public TextureAtlas getAtlas(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        String path = info != null ? atlasFileOf(info.Path) : keyOrPath;
        return obtain(resolve(path), TextureAtlas.class);
    }

    // ------------------------------------------------------------------ animations

    /**
     * Spine animation of a row key or of a skeleton path.
     */
    /** The sound of the name in the folder, as findSound. */
    public Sound getSound(String folder, String name) {
        return findSound(name, new String[]{folder});
    }

    /** The pixels of a texture (read again from its file when it has one). */
    public com.badlogic.gdx.graphics.Pixmap getPixmap(Texture texture) {
        com.badlogic.gdx.graphics.TextureData data = texture.getTextureData();
        if (data instanceof com.badlogic.gdx.graphics.glutils.FileTextureData) {
            return new com.badlogic.gdx.graphics.Pixmap(((com.badlogic.gdx.graphics.glutils.FileTextureData) data).getFileHandle());
        }
        if (!data.isPrepared()) {
            data.prepare();
        }
        return data.consumePixmap();
    }

    /** The touch behaviour data of a key: the sound an entity makes when touched. */
    public MediaHandle getBehaviorData(String key) {
        return getMedia(key);
    }

    public AnimationAsset getSkeletonData(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /** The picture of a row key or path, as getRegion. */
    public TextureRegion getTexture(String keyOrPath) {
        return getRegion(keyOrPath);
    }

    public AnimationAsset loadSkeleton(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * The skeleton of a row key or path (see getSpine).
     */
    public AnimationAsset loadSpine(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * The picture of a row key or path (see getRegion).
     */
    public TextureRegion getImage(String keyOrPath) {
        return getRegion(keyOrPath);
    }

    public AnimationAsset getSpineData(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    public AnimationAsset getSpine(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        String path = info != null ? info.Path : keyOrPath;
        // A skeleton row without a file is the skeleton of its name in the game's folder, as an
        // image row without a file is the region of its name in the default atlas
        if (info != null && (path == null || path.isEmpty()) && "SPINE".equals(info.Type)) {
            path = info.Name + ".skel";
        }
        if (path == null || path.isEmpty()) {
            return null;
        }
        return obtain(resolve(path), AnimationAsset.class);
    }

    /**
     * Spine animation of a row key or of a skeleton path (getSpine).
     */
    public AnimationAsset getAnimation(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    // ------------------------------------------------------------------ fonts, shaders, texts

    /**
     * Font of a row key or path (a bitmap font, or a TrueType font at its default size); the
     * default font for keys that have no file.
     */
    public BitmapFont getFont(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        String path = info != null ? info.Path : keyOrPath;
        BitmapFont font = path == null || path.isEmpty() ? null
                : TrueTypeFonts.isTrueType(path) ? getTrueTypeFont(resolve(path))
                : obtain(resolve(path), BitmapFont.class);
        if (font == null) {
            if (defaultFont == null) {
                defaultFont = new BitmapFont(true);
            }
            font = defaultFont;
        }
        return font;
    }

    /**
     * The default font.
     */
    public BitmapFont getFont() {
        return getFont(com.obmebex.lib.gdx.core.CoreConstants.DEFAULT_FONT);
    }

    private BitmapFont getTrueTypeFont(String fullPath) {
        FileHandle file = fileAt(fullPath);
        return file.exists() ? TrueTypeFonts.get(file, TrueTypeFonts.DEFAULT_SIZE) : null;
    }

    public BitmapFont getFont(FontSpec spec) {
        return spec.getFont() != null ? spec.getFont() : getFont(spec.getPath());
    }

    public FontSpec getFontSpec(String key) {
        JadeAssetInfo info = getAssetInfo(key);
        String path = info != null ? info.Path : getFontPath(key);
        return new FontSpec(key, path, getFont(path));
    }

    public FontSpec createFont(String path) {
        return new FontSpec(path, path, getFont(path));
    }

    /**
     * Path of a font by name: the path of the game's font row of that name, else the app's font
     * folder.
     */
    public String getFontPath(String name) {
        JadeAssetInfo info = getAssetInfo(name);
        if (info != null && info.Path != null && !info.Path.isEmpty()) {
            return info.Path;
        }
        return getBasePath() + "/font/" + name + ".fnt";
    }

    /**
     * A shader of a shader class made with the given constructor arguments, released with the
     * asset.
     */
    public <T extends ShaderProgram> T createShader(Class<T> type, Object... args) {
        for (java.lang.reflect.Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length != args.length) {
                continue;
            }
            try {
                T shader = type.cast(constructor.newInstance(args));
                created.add(shader);
                return shader;
            } catch (IllegalArgumentException e) {
                // not this constructor
            } catch (ReflectiveOperationException e) {
                throw new com.obmebex.gdx.log.AppRuntimeException(e);
            }
        }
        throw new com.obmebex.gdx.log.AppRuntimeException("No constructor of " + type.getName() + " takes " + args.length + " arguments");
    }

    /**
     * Shader of a SHADER row: its fragment source with the sprite batch's vertex shader.
     */
    public ShaderProgram getShader(String key) {
        ShaderProgram shader = shaders.get(key);
        if (shader == null) {
            String fragment = getText(key);
            if (fragment == null) {
                return null;
            }
            ShaderProgram defaultShader = SpriteBatch.createDefaultShader();
            String vertex = defaultShader.getVertexShaderSource();
            defaultShader.dispose();
            shader = new ShaderProgram(vertex, fragment);
            if (!shader.isCompiled()) {
                Gdx.app.error(TAG, "shader " + key + ": " + shader.getLog());
            }
            shaders.put(key, shader);
        }
        return shader;
    }

    /**
     * Text of a file row key or a path, or null when the file is missing.
     */
    public String getText(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        String path = info != null ? info.Path : keyOrPath;
        if (path == null || path.isEmpty()) {
            return null;
        }
        String full = resolve(path);
        String text = texts.get(full);
        if (text == null) {
            FileHandle file = fileAt(full);
            if (!file.exists()) {
                return null;
            }
            text = file.readString("UTF-8");
            texts.put(full, text);
        }
        return text;
    }

    /**
     * Table of a TABLE row or a path, parsed from its text.
     */
    public DataTable getTable(String keyOrPath) {
        String text = getText(keyOrPath);
        return text == null ? null : DataTable.parse(text);
    }

    /**
     * Value of a VALUE row (kept in the path column), or null.
     */
    public String getProperty(String key) {
        JadeAssetInfo info = getAssetInfo(key);
        return info == null ? null : info.Path;
    }

    /**
     * The number of a VALUE row, or null when the tables have no such row (as getInt).
     */
    public Float getFloat(String key) {
        String value = getProperty(key);
        return value == null ? null : Float.parseFloat(value);
    }

    public Integer getInt(String key) {
        String value = getProperty(key);
        return value == null ? null : Integer.valueOf(value);
    }

    // ------------------------------------------------------------------ sound

    /**
     * Path of the sound file of a row key, a path, or a bare name found in the search folders;
     * null when none exists.
     */
    protected String findSoundPath(String keyOrPath) {
        JadeAssetInfo info = soundRow(keyOrPath);
        if (info != null && info.Path != null && !info.Path.isEmpty()) {
            return resolve(info.Path);
        }
        String withExtension = withSoundExtension(keyOrPath);
        if (withExtension != null) {
            return resolve(withExtension);
        }
        for (String folder : getSearchPaths()) {
            String found = withSoundExtension(folder + "/" + keyOrPath);
            if (found != null) {
                return resolve(found);
            }
        }
        return null;
    }

    // The path itself when it exists, else with the first sound extension that exists
    private String withSoundExtension(String path) {
        if (hasSoundExtension(path)) {
            return exists(path) ? path : null;
        }
        for (String extension : SOUND_EXTENSIONS) {
            if (exists(path + extension)) {
                return path + extension;
            }
        }
        return null;
    }

    private static boolean hasSoundExtension(String path) {
        for (String extension : SOUND_EXTENSIONS) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private String soundPathOrLiteral(String keyOrPath) {
        String path = findSoundPath(keyOrPath);
        if (path != null) {
            return path;
        }
        JadeAssetInfo info = soundRow(keyOrPath);
        return resolve(info != null && info.Path != null && !info.Path.isEmpty() ? info.Path : keyOrPath);
    }

    /**
     * The row of a key that a sound may be: not a drawn one (a board's skeleton and its knock may
     * share a key), or null.
     */
    private JadeAssetInfo soundRow(String keyOrPath) {
        JadeAssetInfo info = getAssetInfo(keyOrPath);
        if (info != null && Arrays.asList("SPINE", "IMAGE", "BUTTON", "LIST", "POSITION").contains(info.Type)) {
            return null;
        }
        return info;
    }

    /**
     * Sound effect of a row key, path or name. A missing file plays as silence.
     */
    public Sound getSound(String keyOrPath) {
        String path = soundPathOrLiteral(keyOrPath);
        return tracked(new Sound(path, fileAt(path), getAssetManager()));
    }

    public boolean hasSound(String keyOrPath) {
        return findSoundPath(keyOrPath) != null;
    }

    /**
     * Music of a row key, path or name: one clip a path, as an asset manager holds one, so a clip
     * set up by one call (looping, a listener) is the one another call plays or stops. A missing
     * file plays as silence.
     */
    public MusicMedia getMusic(String keyOrPath) {
        String path = soundPathOrLiteral(keyOrPath);
        return musics.computeIfAbsent(path, p -> tracked(new MusicMedia(p, fileAt(p), getAssetManager())));
    }

    /**
     * A clip of a row key, path or name. A missing file plays as silence.
     */
    public MediaHandle getMedia(String keyOrPath) {
        return createMedia(soundPathOrLiteral(keyOrPath));
    }

    /**
     * The clip of a name in the first of the folders that holds it, else of the name as a row key
     * or path (silence when missing).
     */
    public MediaHandle getMedia(String name, String[] folders) {
        MediaHandle found = findMedia(name, folders);
        return found != null ? found : getMedia(name);
    }

    /**
     * The clip of a name in the folder, else of the name as a row key or path.
     */
    public MediaHandle getMedia(String name, String folder) {
        return getMedia(name, new String[]{folder});
    }

    /** The game's folder, as a path from the asset root (getDirectory). */
    public String getFolder() {
        return "//" + getDirectory();
    }

    /**
     * A clip of a full path.
     */
    public MediaHandle createMedia(String path) {
        String full = path.startsWith(getBasePath() + "/") ? path : resolve(path);
        return tracked(new MediaHandle(full, fileAt(full), getAssetManager()));
    }

    /**
     * A clip of a file in the app's local storage (recordings).
     */
    public MediaHandle getLocalSound(String localPath) {
        return tracked(new MediaHandle(localPath, Gdx.files.local(localPath), getAssetManager()));
    }

    /**
     * The clip of a voice name (in the game's voice folder or the registered folders).
     */
    public MediaHandle getVoice(String name) {
        return getMedia(name);
    }

    /**
     * The voice of a name in the first of the folders that has it; silence when none has it, as
     * for any missing sound.
     */
    public MediaHandle getVoice(String name, String[] folders) {
        return getMedia(name, folders);
    }

    public MediaHandle getVoice(String name, String folder) {
        return getMedia(name, new String[]{folder});
    }

    /**
     * The clips this asset handed out.
     */
    public List<MediaHandle> getMediaHandles() {
        synchronized (mediaHandles) {
            return new ArrayList<>(mediaHandles);
        }
    }

    private <T extends MediaHandle> T tracked(T handle) {
        synchronized (mediaHandles) {
            mediaHandles.add(handle);
        }
        return handle;
    }

    public MediaHandle createSilence(float seconds) {
        return MediaHandle.silence(seconds);
    }

    /**
     * The first clip named name (with a sound extension) in the given folders, or null.
     */
    public MediaHandle findMedia(String name, String[] folders) {
        String path = findIn(name, folders);
        return path == null ? null : createMedia(path);
    }

    public MusicMedia findMusic(String name, String[] folders) {
        String path = findIn(name, folders);
        return path == null ? null : tracked(new MusicMedia(resolve(path), file(path), getAssetManager()));
    }

    public MusicMedia loadMusic(String keyOrPath) {
        return getMusic(keyOrPath);
    }

    public MusicMedia getMusicFromFolders(String name, String[] folders) {
        return findMusic(name, folders);
    }

    public Sound findSound(String name, String[] folders) {
        String path = findIn(name, folders);
        return path == null ? null : tracked(new Sound(resolve(path), file(path), getAssetManager()));
    }

    private String findIn(String name, String[] folders) {
        if (name == null) {
            return null;
        }
        for (String folder : folders) {
            String found = withSoundExtension(JadePaths.join(folder.startsWith(getBasePath() + "/") || folder.startsWith("/")
                    ? folder : "//" + folder, name));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The voice of the voice table row key, stitched from its parts ("p1[arg1]": the clip
     * key_p1, then the first game argument); a row without parts is the clip of its key.
     */
    public MediaAction composeVoice(String key) {
        JadeVoiceInfo info = getVoiceInfo(key);
        if (info == null || info.Parts == null || info.Parts.isEmpty()) {
            return getMedia(key);
        }
        Queue<MediaAction> result = new LinkedList<>();
        for (String part : info.Parts.split("[\\[\\],;\\s]+")) {
            if (part.isEmpty()) {
                continue;
            }
            MediaAction action = resolvePart(part.startsWith("arg") ? part : key + "_" + part, result);
            if (action != null) {
                result.add(action);
            }
        }
        return new AudioSequence(new ArrayList<>(result));
    }

    /**
     * The media of one voice part: argN is the Nth game argument's clip, others are clips by
     * name.
     */
    protected MediaAction resolvePart(String actionName, Queue<MediaAction> result) {
        if (actionName.startsWith("arg")) {
            int index = Integer.parseInt(actionName.substring(3).replaceAll("\\D.*", "")) - 1;
            String[] words = game.getWords();
            return index >= 0 && index < words.length ? getMedia(words[index]) : null;
        }
        return getMedia(actionName);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + getDirectory() + ")";
    }

    /**
     * The voice of a name in the first of the folders that has it (getVoice).
     */
    public MediaHandle loadVoice(String name, String[] folders) {
        return getVoice(name, folders);
    }

    /**
     * A silent clip of the given seconds (createSilence).
     */
    public MediaHandle createDelay(float seconds) {
        return createSilence(seconds);
    }


    /**
     * The frames of a key (getFrameSet), as the games name a picture sequence.
     */
    public FrameSet getTextureAnimation(String keyOrPath) {
        return getFrameSet(keyOrPath);
    }

    /**
     * The Spine skeleton of a key (getSpine).
     */
    public AnimationAsset getSpineAnimation(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * The Spine skeleton of a key (getSpine).
     */
    public AnimationAsset getAnimationAsset(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * The picture of a numbered region of an atlas: name with that index ("number" 3), or the
     * region named name + index ("number3").
     */
    public TextureRegion getIndexedRegion(String atlasPath, String name, int index) {
        TextureAtlas atlas = getAtlas(atlasPath);
        TextureRegion region = atlas != null ? atlas.findRegion(name, index) : null;
        return region != null ? region : getRegion(atlasPath, name + index);
    }

    /**
     * A setting of the game's table (getProperty), or null.
     */
    public String getValue(String key) {
        return getProperty(key);
    }


    /**
     * The sound of a key when the game lists it, else null.
     */
    public Sound getAudio(String key) {
        return hasSound(key) ? getSound(key) : null;
    }


    /**
     * The Spine skeleton of a key (getSpine).
     */
    public AnimationAsset getSkeleton(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * A texture of a pixmap (a capture), released with the asset; with disposePixmap the pixmap is
     * released with it too.
     */
    public Texture createTexture(Pixmap pixmap, boolean disposePixmap) {
        Texture texture = new Texture(pixmap);
        created.add(texture);
        if (disposePixmap) {
            // The texture's data still holds the pixmap (getPixmap reads it): it goes with the asset
            created.add(pixmap);
        }
        return texture;
    }


    /**
     * The rows of the game's asset tables (getAssetInfos).
     */
    public List<JadeAssetInfo> getInfos() {
        return getAssetInfos();
    }

    /**
     * Queues one file (loadAsset); the options hear how its loading ends.
     */
    public <T> void loadAsync(String path, Class<T> type, AssetOption... options) {
        loadAsset(path, type, options);
    }

    /**
     * The Spine animation of a skeleton path (getAnimation).
     */
    public AnimationAsset getAnimationByPath(String path) {
        return getAnimation(path);
    }


    /**
     * The Spine skeleton of a key (getSpine), and the picture of a key (getRegion), as the games
     * name them.
     */
    public AnimationAsset getSpineAsset(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    public TextureRegion getTextureRegion(String keyOrPath) {
        return getRegion(keyOrPath);
    }

    public TextureRegion findRegion(String keyOrPath) {
        return getRegion(keyOrPath);
    }

    /**
     * The folder of the game's own files (getDirectory).
     */
    public String getAssetDir() {
        return getDirectory();
    }

    /**
     * The picture of a numbered region of an atlas (getIndexedRegion).
     */
    public TextureRegion getRegion(String atlasPath, String name, int index) {
        return getIndexedRegion(atlasPath, name, index);
    }

    /**
     * A value of the game's tables by key (getProperty).
     */
    public String getString(String key) {
        return getProperty(key);
    }

    /**
     * The picture of a path (getRegion).
     */
    public TextureRegion loadTexture(String path) {
        return getRegion(path);
    }

    /**
     * The folder of the game's files (getDirectory).
     */
    public String getAssetPath() {
        return getDirectory();
    }

    /**
     * The folder of the game's files (getDirectory).
     */
    public String getPath() {
        return getDirectory();
    }

    /**
     * The Spine skeleton of a key (getSpine).
     */
    public AnimationAsset getAnimationData(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * The voice of the voice table row key with its argN parts taken from the given clips
     * (composeVoice).
     */
    public MediaAction createMedia(String key, MediaAction[] arguments) {
        return composeVoice(key, arguments);
    }

    /**
     * The voice of the voice table row key with its argN parts taken from the given clips (the
     * Nth clip for argN) rather than the game's arguments; a row without parts is its clip
     * followed by the given clips.
     */
    public MediaAction composeVoice(String key, MediaAction[] arguments) {
        JadeVoiceInfo info = getVoiceInfo(key);
        List<MediaAction> result = new ArrayList<>();
        if (info == null || info.Parts == null || info.Parts.isEmpty()) {
            result.add(getMedia(key));
            result.addAll(Arrays.asList(arguments));
            return new AudioSequence(result);
        }
        for (String part : info.Parts.split("[\\[\\],;\\s]+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.startsWith("arg")) {
                int index = Integer.parseInt(part.substring(3).replaceAll("\\D.*", "")) - 1;
                if (index >= 0 && index < arguments.length) {
                    result.add(arguments[index]);
                }
            } else {
                result.add(getMedia(key + "_" + part));
            }
        }
        return new AudioSequence(result);
    }

    /**
     * The colour of a VALUE row, written as hex ("ffcc00" or "ffcc00ff"), or null.
     */
    public Color getColor(String key) {
        String value = getProperty(key);
        return value == null ? null : Color.valueOf(value);
    }

    /**
     * The number of a VALUE row, or null when the table has none.
     */
    public Float getBoxedFloat(String key) {
        String value = getProperty(key);
        return value == null ? null : Float.valueOf(value);
    }


    /**
     * The game whose assets these are (getGame).
     */
    public <T extends JadeGame<?, ?>> T getJadeGame() {
        return getGame();
    }

    /**
     * All the rows of the game's asset tables (getAssetInfos).
     */
    public List<JadeAssetInfo> getAllAssets() {
        return getAssetInfos();
    }

    /**
     * A region of the atlas at a path (getRegion).
     */
    public TextureRegion getAtlasRegion(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }

    /**
     * The folder of the game's own files (getDirectory).
     */
    public String getAssetDirectory() {
        return getDirectory();
    }

    /**
     * Releases the file of one row (unload of its path).
     */
    public void unload(JadeAssetInfo info) {
        String path = filePathOf(info);
        if (path != null) {
            unload(path);
        }
    }

    /**
     * The files a row of the game's tables loads (none for values and positions).
     */
    public List<AssetEntry> getAssetEntries(JadeAssetInfo info) {
        String path = filePathOf(info);
        return path == null ? new ArrayList<AssetEntry>() : AssetBundles.of(resolve(path));
    }

    /**
     * The picture of a row key or path (getRegion).
     */
    public TextureRegion getAsset(String keyOrPath) {
        return getRegion(keyOrPath);
    }

    /**
     * A setting of the game's tables (getProperty), or null.
     */
    public String getParam(String key) {
        return getProperty(key);
    }

    /**
     * Reads the tables again for the game's words as they are now, loads the files they name,
     * then runs the task.
     */
    public void loadAsync(Runnable onLoaded) {
        assetInfos = null;
        load();
        finishLoading();
        onLoaded.run();
    }

    /**
     * The rows of the game's asset tables (getAssetInfos).
     */
    public List<JadeAssetInfo> getAssetList() {
        return getAssetInfos();
    }

    /**
     * The atlas whose regions the table's image rows without a file are (DEFAULT_ATLAS).
     */
    public String getAtlasPath() {
        return DEFAULT_ATLAS;
    }

    /**
     * The name of the game's own file: the last part of its type ("basket" for
     * object.collect.basket), as an atlas ("basket.txt") or bare.
     */
    public String buildName(boolean atlas) {
        String type = game.getAssetType();
        String name = type.substring(type.lastIndexOf('.') + 1);
        return atlas ? name + ".txt" : name;
    }

    /**
     * The region of that name in the atlas at the path (getRegion).
     */
    public TextureRegion readValue(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }

    /**
     * The region of that name in the atlas at the path (getRegion).
     */
    public TextureRegion loadText(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }

    /**
     * The text of a file row key or a path (getText), or null when the file is missing.
     */
    public String loadText(String keyOrPath) {
        return getText(keyOrPath);
    }

    /**
     * The Spine skeleton of a key (getSpine).
     */
    public AnimationAsset findAnimationData(String keyOrPath) {
        return getSpine(keyOrPath);
    }

    /**
     * Folder of the game (getDirectory).
     */
    public String getBaseDir() {
        return getDirectory();
    }

    /** The frames of a row key or path, one a level (getFrameSet). */
    public FrameSet getRegionList(String keyOrPath) {
        return getFrameSet(keyOrPath);
    }

    /** The frames of a key, one a level of a LevelListEntity (getFrameSet). */
    public FrameSet getLevelListAsset(String keyOrPath) {
        return getFrameSet(keyOrPath);
    }
    /** Queues the file of one row (load). */
    public void loadAsset(JadeAssetInfo info) {
        load(info);
    }

    /** Releases one file of this asset (unload). */
    public void unloadAsset(String path) {
        unload(path);
    }

    /**
     * The regions of a numbered group, in their order (getFrameSet).
     */
    public FrameSet getRegionGroup(String keyOrPath) {
        return getFrameSet(keyOrPath);
    }

    /**
     * The rows of the game's tables that load only when asked for (LAZY_LOADING), for a game that
     * loads them itself once its opening has played.
     */
    public List<JadeAssetInfo> getDeferredAssets() {
        List<JadeAssetInfo> deferred = new ArrayList<>();
        for (JadeAssetInfo info : getAssetInfos()) {
            if (info.Loading == JadeAssetInfo.LAZY_LOADING) {
                deferred.add(info);
            }
        }
        return deferred;
    }

    // A clear one-pixel picture, made on first use (getEmptyRegion)
    private TextureRegion emptyRegion;

    /**
     * A clear one-pixel picture: a slot showing it shows nothing.
     */
    public TextureRegion getEmptyRegion() {
        if (emptyRegion == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(0, 0, 0, 0);
            pixmap.fill();
            emptyRegion = new TextureRegion(createTexture(pixmap, true));
        }
        return emptyRegion;
    }

    /**
     * The picture of an image file or a row key (getRegion).
     */
    public TextureRegion loadImage(String path) {
        return getRegion(path);
    }

    /**
     * Releases the file an entity of the world was made from (a skeleton's file); other entities
     * hold no file of their own.
     */
    public void unload(com.obmebex.gdx.entity.Entity entity) {
        if (entity instanceof com.obmebex.gdx.animation.SpineAnimationEntity) {
            com.obmebex.gdx.animation.AnimationFrames frames = ((com.obmebex.gdx.animation.SpineAnimationEntity) entity).getAnimationSource();
            if (frames != null && frames.getFile() != null) {
                unload(frames.getFile().path());
            }
        }
    }
}
