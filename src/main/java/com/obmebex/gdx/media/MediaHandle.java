/*
 * One audio clip, streamed through a libGDX Music. The Music comes from the asset manager when it
 * holds the clip, or is opened from the file on first use. A handle whose file is missing plays as
 * an instant silence, and a handle made by silence() plays nothing for a given time, so both can
 * stand in a sequence. Completion is taken from the Music's completion callback, or from the Music
 * no longer playing when a frame is ticked.
 */
package com.obmebex.gdx.media;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

public class MediaHandle extends MediaAction {

    private static final String TAG = "MediaHandle";

    private final String path;
    private final FileHandle file;
    private final AssetManager assets;

    private Music music;
    private boolean ownsMusic;
    private boolean ended;

    private float volume = 1.0F;
    private boolean looping;

    // A silence lasts this long; negative for a clip.
    private final float silence;
    private float elapsed;

    /**
     * A clip at path. file is where it is read from when assets is null or does not hold it;
     * either may be null.
     */
    public MediaHandle(String path, FileHandle file, AssetManager assets) {
        this.path = path;
        this.file = file;
        this.assets = assets;
        this.silence = -1;
    }

    public MediaHandle(FileHandle file) {
        this(file.path(), file, null);
    }

    protected MediaHandle(float seconds) {
        // Named by its length (gap_1.0), as the spoken scripts name their pauses
        this.path = "gap_" + Math.max(0, seconds);
        this.file = null;
        this.assets = null;
        this.silence = Math.max(0, seconds);
    }

    /** A handle that plays nothing for the given seconds. */
    public static MediaHandle silence(float seconds) {
        return new MediaHandle(seconds);
    }

    public String getPath() {
        return path;
    }

    /** Whether there is anything to play: a silence, or a clip that is loaded or has its file. */
    public boolean isValid() {
        return silence >= 0 || isReady() || (file != null && file.exists());
    }

    /** Whether the clip is loaded and can start at once. */
    public boolean isReady() {
        return silence >= 0 || music != null || (assets != null && path != null && assets.isLoaded(path, Music.class));
    }

    /** Loads the clip ahead of playing it (see load). */
    public void prepare() {
        load();
    }

    /** Loads the clip now, then runs the callbacks. */
    public void load(Runnable... onLoaded) {
        resolveMusic();
        for (Runnable runnable : onLoaded) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private Music resolveMusic() {
        if (music != null || silence >= 0) {
            return music;
        }
        if (assets != null && path != null) {
            if (!assets.isLoaded(path, Music.class) && (file == null || file.exists())) {
                try {
                    assets.load(path, Music.class);
                    assets.finishLoadingAsset(path);
                } catch (RuntimeException e) {
                    Gdx.app.error(TAG, "cannot load " + path, e);
                }
            }
            if (assets.isLoaded(path, Music.class)) {
                music = assets.get(path, Music.class);
                ownsMusic = false;
                return music;
            }
        }
        if (file != null && file.exists() && Gdx.audio != null) {
            music = Gdx.audio.newMusic(file);
            ownsMusic = true;
        } else if (Gdx.app != null) {
            Gdx.app.log(TAG, "missing clip " + path);
        }
        return music;
    }

    @Override
    protected void startPlayback() {
        elapsed = 0;
        ended = false;
        Music m = resolveMusic();
        if (m == null) {
            return;
        }
        m.setOnCompletionListener(finished -> {
            if (finished == music) {
                ended = true;
            }
        });
        m.stop();
        m.setVolume(volume);
        m.setLooping(looping);
        m.play();
    }

    @Override
    protected void stopPlayback() {
        if (music != null) {
            music.stop();
        }
    }

    @Override
    protected void pausePlayback() {
        if (music != null) {
            music.pause();
        }
    }

    @Override
    protected void resumePlayback() {
        if (music != null) {
            music.play();
        }
    }

    @Override
    protected boolean updatePlayback(float delta) {
        if (silence >= 0) {
            elapsed += delta;
            return elapsed >= silence;
        }
        if (music == null) {
            // A missing clip ends at once.
            return true;
        }
        if (ended) {
            return !looping;
        }
        return !looping && !music.isPlaying();
    }

    /** Plays from the given second of the clip. */
    public void playFrom(float seconds) {
        play();
        setPosition(seconds);
    }

    /** The playback position in seconds. */
    public float getPosition() {
        if (silence >= 0) {
            return elapsed;
        }
        return music != null ? music.getPosition() : 0;
    }

    public void setPosition(float seconds) {
        if (silence >= 0) {
            elapsed = seconds;
        } else if (resolveMusic() != null) {
            music.setPosition(seconds);
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (music != null) {
            music.setVolume(volume);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (music != null) {
            music.setLooping(looping);
        }
    }

    private boolean autoRelease;

    /** Whether the clip is freed (dispose) once it has played to its end; off by default. */
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    @Override
    protected void complete() {
        super.complete();
        if (autoRelease) {
            dispose();
        }
    }

    /** Stops the clip and frees a Music that this handle opened itself. */
    public void dispose() {
        stop();
        if (music != null && ownsMusic) {
            music.dispose();
        }
        music = null;
    }

    @Override
    public String toString() {
        return silence >= 0 ? "silence(" + silence + ")" : String.valueOf(path);
    }

    /**
     * The extension of the cue file beside a clip: one cue a line, its name and its time in
     * seconds ("big 0.8").
     */
    public static final String CUE_EXTENSION = ".cue";

    /**
     * The clip's cue points, in the order of its cue file; none when it has no cue file.
     */
    public java.util.List<CuePoint> getCues() {
        java.util.List<CuePoint> cues = new java.util.ArrayList<>();
        FileHandle cueFile = getCueFile();
        if (cueFile == null || !cueFile.exists()) {
            return cues;
        }
        for (String line : cueFile.readString("UTF-8").split("\\r?\\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) {
                cues.add(new CuePoint(parts[0], Float.parseFloat(parts[1])));
            }
        }
        return cues;
    }

    public java.util.List<MediaItem> getItems() {
        java.util.List<MediaItem> items = new java.util.ArrayList<>();
        for (CuePoint cue : getCues()) {
            items.add(new MediaItem(cue.getName(), cue.getTime()));
        }
        return items;
    }

    public java.util.List<MediaMarker> getMarkers() {
        java.util.List<MediaMarker> markers = new java.util.ArrayList<>();
        for (CuePoint cue : getCues()) {
            markers.add(new MediaMarker(cue.getName(), cue.getTime()));
        }
        return markers;
    }

    // The clip's path with its sound extension (if any) replaced by the cue extension
    private FileHandle getCueFile() {
        if (file == null) {
            return null;
        }
        String name = file.name();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return file.sibling(base + CUE_EXTENSION);
    }
}
