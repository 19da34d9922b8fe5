// Stand-in for libGDX's Vector2, on JOML's Vector2f.
package com.badlogic.gdx.math;

import org.joml.Vector2f;

public class Vector2 extends Vector2f {
    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }
}
