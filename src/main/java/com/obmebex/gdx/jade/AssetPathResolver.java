/*
 * Paths of asset rows for the screen the game runs on. A row's path may name the display with
 * "{resolution}" (the screen's short side in pixels), "{aspect}" (long side over short side,
 * two decimals) and "{variant}" ("pad" for screens squarer than 3:2, else "phone"); resolve fills
 * them. Display describes the current screen.
 */
package com.obmebex.gdx.jade;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

public final class AssetPathResolver {

    private AssetPathResolver() {
    }

    public static String resolve(JadeAssetInfo info, int resolution, float aspect, String variant) {
        return info.Path.replace("{resolution}", String.valueOf(resolution))
                .replace("{aspect}", String.format(Locale.ROOT, "%.2f", aspect))
                .replace("{variant}", variant);
    }

    /**
     * The screen the game is drawn on, as the asset paths name it.
     */
    public static class Display {
        private final int width;
        private final int height;

        public Display(int width, int height) {
            this.width = Math.max(1, width);
            this.height = Math.max(1, height);
        }

        public static Display current() {
            return new Display(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }

        public int getResolution() {
            return Math.min(width, height);
        }

        public float getAspect() {
            return (float) Math.max(width, height) / Math.min(width, height);
        }

        public String getVariant() {
            return getAspect() < 1.5f ? "pad" : "phone";
        }
    }
}
