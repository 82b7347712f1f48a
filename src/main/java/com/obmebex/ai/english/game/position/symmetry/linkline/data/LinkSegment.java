/*
 * One line of a link-line figure between two grid dots; the player connects it by dragging from
 * one end to the other, in either direction.
 */
package com.obmebex.ai.english.game.position.symmetry.linkline.data;

public class LinkSegment {

    private final GridPoint start;
    private final GridPoint end;
    private boolean connected;

    public LinkSegment(GridPoint start, GridPoint end) {
        this.start = start;
        this.end = end;
    }

    public GridPoint getStart() {
        return start;
    }

    public GridPoint getEnd() {
        return end;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Whether the segment joins the two dots, in either direction. */
    public boolean joins(GridPoint a, GridPoint b) {
        return start.equals(a) && end.equals(b) || start.equals(b) && end.equals(a);
    }
}
