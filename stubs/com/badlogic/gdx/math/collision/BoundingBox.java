// Stand-in for libGDX's BoundingBox: an axis-aligned box; the transform hands on to JOML.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class BoundingBox {
    /**
     * Starts empty, so the first ext gives just that point; libGDX's new box is the origin
     * instead.
     */
    public final Vector3 min = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
    public final Vector3 max = new Vector3(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

    public BoundingBox() {
    }

    public BoundingBox(BoundingBox box) {
        min.set(box.min);
        max.set(box.max);
    }

    /** Grows the box to hold the point. */
    public BoundingBox ext(float x, float y, float z) {
        min.min(new Vector3(x, y, z));
        max.max(new Vector3(x, y, z));
        return this;
    }

    /** Becomes the box round its eight corners moved by the transform. */
    public BoundingBox mul(Matrix4 transform) {
        transform.transformAab(new Vector3(min.x, min.y, min.z), new Vector3(max.x, max.y, max.z), min, max);
        return this;
    }

    public Vector3 getCenter() {
        return new Vector3((min.x + max.x) / 2, (min.y + max.y) / 2, (min.z + max.z) / 2);
    }
}
