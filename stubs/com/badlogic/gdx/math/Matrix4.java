// Stand-in for libGDX's Matrix4, on JOML's Matrix4f (column-major, as GL takes it).
package com.badlogic.gdx.math;

import org.joml.Matrix4f;

public class Matrix4 extends Matrix4f {
    /** The values as they stand after the last tra(). */
    public float[] tmp = new float[16];

    public Matrix4() {
    }

    public Matrix4(Matrix4 m) {
        super(m);
    }

    /** The rotation that q gives. */
    public Matrix4(Quaternion q) {
        rotation(q);
    }

    public Matrix4 cpy() {
        return new Matrix4(this);
    }

    /** Transposes this matrix. */
    public Matrix4 tra() {
        transpose();
        get(tmp);
        return this;
    }

    public Matrix4 inv() {
        // A singular matrix fills with non-finite values here; libGDX's inv throws instead.
        invert();
        return this;
    }

    /** this = this * m */
    public Matrix4 mul(Matrix4 m) {
        super.mul(m);
        return this;
    }

    /** this = this * (translation by v) */
    public Matrix4 translate(Vector3 v) {
        super.translate(v);
        return this;
    }
}
