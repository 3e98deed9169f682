/*
 * A single shared PathManager instance is created when the class loads and is handed out by
 * getInstance.
 */
package org.quavetor.app.util;

/**
 * Cache folders for images and videos (held by CustomVideoView).
 */
public class PathManager {
    private static final PathManager INSTANCE = new PathManager();

    public static PathManager getInstance() {
        return INSTANCE;
    }
}
