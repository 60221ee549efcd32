// Stand-in for ShapeOfView's ClipPathManager: builds the clip path of a ShapeOfView through its ClipPathCreator.
package com.github.florent37.shapeofview.manager;

import android.graphics.Path;

public class ClipPathManager {
    public interface ClipPathCreator {
        Path createClipPath(int width, int height);
        boolean requiresBitmap();
    }

    private ClipPathCreator clipPathCreator;

    public void setClipPathCreator(ClipPathCreator clipPathCreator) {
        this.clipPathCreator = clipPathCreator;
    }

    /** The path for this size, or null when no creator is set. */
    public Path createClipPath(int width, int height) {
        return clipPathCreator != null ? clipPathCreator.createClipPath(width, height) : null;
    }
}
