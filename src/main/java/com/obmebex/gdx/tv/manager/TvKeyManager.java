/*
 * The kind of a world's remote key handler (a TvKeyHandler that maps keys to the world's own
 * actions), the key a world registers it under (registerKeyHandler).
 */
package com.obmebex.gdx.tv.manager;

public interface TvKeyManager extends TVIMKey {
}
