/*
 * Where the preloader takes lesson assets from: files shipped inside the package (Internal) or
 * downloads from the asset host (Web).
 */
package com.obmebex.lib.gdx.core;

public enum PreloadType {
    Internal, Web
}
