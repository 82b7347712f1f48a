/*
 * Files of the platform library that screens load beside their own: the shared atlas of the
 * platform's screens.
 */
package com.obmebex.lib.gdx.core;

public final class CoreResources {

    public static final Resource shared = new Resource("core/ui/base/shared.atlas");

    private CoreResources() {
    }

    /**
     * A file under the asset root.
     */
    public static final class Resource {

        private final String path;

        Resource(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
