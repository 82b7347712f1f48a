/*
 * The figure the player traces: its paths of segments (all segments in path order). connect
 * marks the segment between two dots once; the figure is complete when every segment is.
 */
package com.obmebex.ai.english.game.position.symmetry.linkline.data;

import java.util.ArrayList;
import java.util.List;

public class LinkLineModel {

    private final List<List<LinkSegment>> paths = new ArrayList<>();
    private final List<LinkSegment> segments = new ArrayList<>();

    public void load(List<List<LinkSegment>> loaded) {
        paths.clear();
        segments.clear();
        for (List<LinkSegment> path : loaded) {
            paths.add(path);
            segments.addAll(path);
        }
    }

    public List<LinkSegment> getSegments() {
        return segments;
    }

    public List<LinkSegment> getPath(int index) {
        return paths.get(index);
    }

    /**
     * Connects the segment between the two dots; false when the figure has no such segment or it
     * is already connected.
     */
    public boolean connect(GridPoint from, GridPoint to) {
        for (LinkSegment segment : segments) {
            if (!segment.isConnected() && segment.joins(from, to)) {
                segment.setConnected(true);
                return true;
            }
        }
        return false;
    }

    public boolean isComplete() {
        for (LinkSegment segment : segments) {
            if (!segment.isConnected()) {
                return false;
            }
        }
        return !segments.isEmpty();
    }
}
