/*
 * Reads a link-line trace file: one path a line, its dots as "column,row" pairs apart by spaces
 * ("0,1 0,5 3,5"); each two neighbouring dots make a segment. Blank lines and lines starting with
 * '#' are skipped.
 */
package com.obmebex.ai.english.game.position.symmetry.linkline.data;

import java.util.ArrayList;
import java.util.List;

public class LinkLineAdapter {

    public static List<List<LinkSegment>> parse(String text) {
        List<List<LinkSegment>> paths = new ArrayList<>();
        if (text == null) {
            return paths;
        }
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            List<LinkSegment> path = new ArrayList<>();
            GridPoint previous = null;
            for (String pair : line.split("\\s+")) {
                String[] parts = pair.split(",");
                GridPoint point = new GridPoint(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
                if (previous != null) {
                    path.add(new LinkSegment(previous, point));
                }
                previous = point;
            }
            if (!path.isEmpty()) {
                paths.add(path);
            }
        }
        return paths;
    }
}
