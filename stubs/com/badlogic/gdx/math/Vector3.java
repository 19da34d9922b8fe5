// Stand-in for libGDX's Vector3, on JOML's Vector3f.
package com.badlogic.gdx.math;

import org.joml.Vector3f;

public class Vector3 extends Vector3f {
    public Vector3(float x, float y, float z) {
        super(x, y, z);
    }

    /** The squared distance to v. */
    public float dst2(Vector3 v) {
        return distanceSquared(v);
    }
}
