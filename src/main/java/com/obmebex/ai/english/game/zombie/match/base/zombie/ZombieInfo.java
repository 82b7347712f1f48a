/*
 * Where a zombie of a wave comes in: its lane (1 to 3) and its place in the order of entry (0
 * first).
 */
package com.obmebex.ai.english.game.zombie.match.base.zombie;

public class ZombieInfo {

    private final int line;
    private final int order;

    public ZombieInfo(int line, int order) {
        this.line = line;
        this.order = order;
    }

    public int getLine() {
        return line;
    }

    public int getOrder() {
        return order;
    }
}
