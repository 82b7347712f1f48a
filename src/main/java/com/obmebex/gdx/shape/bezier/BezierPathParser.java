/*
 * Reads trace paths written as SVG path data ("M 10 20 C 30 40 50 60 70 80 ..."): every move
 * command starts a new path, and each drawing command adds cubic curves to it. Lines and quadratic
 * curves become the cubic curves that draw the same shape. Small letters are relative to the
 * current point; commas and whitespace separate numbers, and a command letter may be left out
 * when it repeats.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * parse stores the text and the read position in fields that number() and skipSeparators() share,
 * so a call to parse must finish before another starts on the same instance.
 */
public class BezierPathParser {

    private String text;
    private int position;

    /**
     * Returns one list of curves per path. Empty text, or text made only of separators, gives an
     * empty list. Throws IllegalArgumentException when a number comes before the first command,
     * when a letter is not a known command, or when a number is missing.
     */
    public List<List<BezierCurve>> parse(String text) {
        this.text = text;
        this.position = 0;
        List<List<BezierCurve>> paths = new ArrayList<>();
        List<BezierCurve> path = null;
        Vector2 current = new Vector2();
        Vector2 pathStart = new Vector2();
        // The second control point of the last C or S curve, which S reflects. It is null after
        // any other command.
        Vector2 lastControl = null;
        // 0 means no command is active, so numbers without a letter before them throw.
        char command = 0;
        while (true) {
            skipSeparators();
            if (position >= text.length()) {
                break;
            }
            char c = text.charAt(position);
            // A letter sets the command. Without one, the next numbers repeat the last command, so
            // "L 10 20 30 40" draws two lines.
            if (Character.isLetter(c)) {
                command = c;
                position++;
            } else if (command == 0) {
                throw new IllegalArgumentException("Path data must start with a command: " + text);
            }
            // ox and oy are taken from the current point before any number of this command is
            // read. For example, with current at (10,20), "l 5 5" ends at (15,25).
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? current.x : 0;
            float oy = relative ? current.y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M': {
                    // Java evaluates the two number() calls left to right, so x is read before y.
                    // Each move starts a new path, even when the previous one is still empty.
                    current.set(ox + number(), oy + number());
                    pathStart.set(current);
                    path = new ArrayList<>();
                    paths.add(path);
                    lastControl = null;
                    // Further coordinate pairs after a move are lines.
                    command = relative ? 'l' : 'L';
                    break;
                }
                case 'L': {
                    Vector2 to = new Vector2(ox + number(), oy + number());
                    // A drawing command before any move opens a path that starts at (0,0).
                    path = ensurePath(paths, path);
                    path.add(line(current, to));
                    current.set(to);
                    lastControl = null;
                    break;
                }
                case 'H': {
                    // H changes only x and keeps the current y.
                    Vector2 to = new Vector2(ox + number(), current.y);
                    path = ensurePath(paths, path);
                    path.add(line(current, to));
                    current.set(to);
                    lastControl = null;
                    break;
                }
                case 'V': {
                    Vector2 to = new Vector2(current.x, oy + number());
                    path = ensurePath(paths, path);
                    path.add(line(current, to));
                    current.set(to);
                    lastControl = null;
                    break;
                }
                case 'C': {
                    Vector2 c1 = new Vector2(ox + number(), oy + number());
                    Vector2 c2 = new Vector2(ox + number(), oy + number());
                    Vector2 to = new Vector2(ox + number(), oy + number());
                    path = ensurePath(paths, path);
                    // BezierCurve copies its four vectors, so moving current afterwards leaves
                    // this curve's start where it is.
                    path.add(new BezierCurve(current, c1, c2, to));
                    current.set(to);
                    // Kept so that a following S can mirror it.
                    lastControl = c2;
                    break;
                }
                case 'S': {
                    // The first control is the last control mirrored about the current point (2 *
                    // current - lastControl). For example, current (10,0) and lastControl (8,2)
                    // give (12,-2). Without a preceding C or S, it is the current point itself.
                    Vector2 c1 = lastControl == null ? new Vector2(current)
                            : new Vector2(current).scl(2).sub(lastControl);
                    Vector2 c2 = new Vector2(ox + number(), oy + number());
                    Vector2 to = new Vector2(ox + number(), oy + number());
                    path = ensurePath(paths, path);
                    path.add(new BezierCurve(current, c1, c2, to));
                    current.set(to);
                    lastControl = c2;
                    break;
                }
                case 'Q': {
                    Vector2 q = new Vector2(ox + number(), oy + number());
                    Vector2 to = new Vector2(ox + number(), oy + number());
                    path = ensurePath(paths, path);
                    // A quadratic curve is the cubic whose controls lie two thirds toward q.
                    Vector2 c1 = new Vector2(current).lerp(q, 2f / 3f);
                    // For example, current (0,0), q (3,3) and to (6,0) give controls (2,2) and
                    // (4,2).
                    Vector2 c2 = new Vector2(to).lerp(q, 2f / 3f);
                    path.add(new BezierCurve(current, c1, c2, to));
                    current.set(to);
                    lastControl = null;
                    break;
                }
                case 'Z': {
                    // The closing line is added only when the current point differs from the path
                    // start by more than 0.001. The path stays open in the list, so a later
                    // drawing command without a move adds to it.
                    if (path != null && !current.epsilonEquals(pathStart, 0.001f)) {
                        path.add(line(current, pathStart));
                    }
                    current.set(pathStart);
                    lastControl = null;
                    // Bare numbers after Z now throw until a new letter comes.
                    command = 0;
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown path command '" + command + "' in: " + text);
            }
        }
        return paths;
    }

    /**
     * path is null only before the first move.
     */
    private static List<BezierCurve> ensurePath(List<List<BezierCurve>> paths, List<BezierCurve> path) {
        if (path != null) {
            return path;
        }
        List<BezierCurve> created = new ArrayList<>();
        paths.add(created);
        return created;
    }

    // A straight line as a cubic curve with its controls a third of the way along.
    private static BezierCurve line(Vector2 from, Vector2 to) {
        // For example, from (0,0) to (3,0) gives controls (1,0) and (2,0), a straight curve at
        // even speed.
        return new BezierCurve(from, new Vector2(from).lerp(to, 1f / 3f), new Vector2(from).lerp(to, 2f / 3f), to);
    }

    private void skipSeparators() {
        // Commas count the same as whitespace, so "10,20", "10 20" and "10 , ,20" all read the
        // same.
        while (position < text.length()
                && (Character.isWhitespace(text.charAt(position)) || text.charAt(position) == ',')) {
            position++;
        }
    }

    /**
     * Reads an optional sign, digits, at most one dot, and an exponent with its own sign, then
     * hands that text to Float.parseFloat. It stops at a second dot or a sign, so "1.5.5" reads
     * 1.5 then .5, and "10-5" reads 10 then -5.
     */
    private float number() {
        skipSeparators();
        int begin = position;
        if (position < text.length() && (text.charAt(position) == '-' || text.charAt(position) == '+')) {
            position++;
        }
        boolean dot = false;
        while (position < text.length()) {
            char c = text.charAt(position);
            if (Character.isDigit(c)) {
                position++;
            } else if (c == '.' && !dot) {
                dot = true;
                position++;
            } else if ((c == 'e' || c == 'E') && position > begin) {
                position++;
                if (position < text.length() && (text.charAt(position) == '-' || text.charAt(position) == '+')) {
                    position++;
                }
            } else {
                break;
            }
        }
        // Nothing was read, for example at a letter or at the end of the text. A lone sign gets
        // past this check and makes parseFloat throw NumberFormatException, which is also an
        // IllegalArgumentException.
        if (begin == position) {
            throw new IllegalArgumentException("Number expected at " + begin + " in: " + text);
        }
        return Float.parseFloat(text.substring(begin, position));
    }
}
