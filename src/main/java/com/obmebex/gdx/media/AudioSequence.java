/*
 * Plays its media one after another, telling its listeners as each starts, and completes when the
 * last one has completed. Null entries (a voice that was not found) are skipped when added, so a
 * sequence always plays what it has. An empty sequence completes on the first frame.
 */
package com.obmebex.gdx.media;

import java.util.ArrayList;
import java.util.List;

public class AudioSequence extends MediaAction {

    private final List<MediaAction> items = new ArrayList<>();
    private final MediaListener advance = new MediaListener() {
        @Override
        public void onStart(MediaAction media) {
            // The sequence's listeners hear each of its media start, a nested sequence's too
            notifyStart(media);
        }

        @Override
        public void onComplete(MediaAction media) {
            onItemComplete(media);
        }
    };
    private int index = -1;
    private boolean finished;

    public AudioSequence() {
    }

    public AudioSequence(MediaAction... media) {
        for (MediaAction item : media) {
            add(item);
        }
    }

    public AudioSequence(List<? extends MediaAction> media) {
        for (MediaAction item : media) {
            add(item);
        }
    }

    /** Appends a media to play after the others; null is ignored. */
    public AudioSequence add(MediaAction media) {
        if (media != null) {
            items.add(media);
        }
        return this;
    }

    public List<MediaAction> getItems() {
        return items;
    }

    @Override
    protected void startPlayback() {
        finished = false;
        startItem(0);
    }

    private void startItem(int next) {
        index = next;
        if (index >= items.size()) {
            finished = true;
            return;
        }
        MediaAction item = items.get(index);
        item.addListener(advance);
        item.play();
    }

    private void onItemComplete(MediaAction media) {
        media.removeListener(advance);
        if (index >= 0 && index < items.size() && items.get(index) == media) {
            startItem(index + 1);
        }
    }

    private MediaAction current() {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected void stopPlayback() {
        MediaAction item = current();
        index = -1;
        if (item != null) {
            item.removeListener(advance);
            item.stop();
        }
    }

    @Override
    protected void pausePlayback() {
        MediaAction item = current();
        if (item != null) {
            item.pause();
        }
    }

    @Override
    protected void resumePlayback() {
        MediaAction item = current();
        if (item != null) {
            item.resume();
        }
    }

    @Override
    protected boolean updatePlayback(float delta) {
        return finished;
    }


    /**
     * The media of the sequence, in order (getItems).
     */
    public List<MediaAction> getActions() {
        return getItems();
    }

    /**
     * Appends the media in their order; nulls are ignored.
     */
    public AudioSequence addAll(java.util.List<? extends MediaAction> media) {
        for (MediaAction item : media) {
            add(item);
        }
        return this;
    }

    /**
     * Adds media at the end (add).
     */
    public AudioSequence append(MediaAction media) {
        return add(media);
    }

    /**
     * The media of the sequence, in order (getItems).
     */
    public List<MediaAction> getMediaList() {
        return getItems();
    }
}
