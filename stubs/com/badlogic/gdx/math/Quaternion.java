// Stand-in for libGDX's Quaternion, on JOML's Quaternionf.
package com.badlogic.gdx.math;

import org.joml.Quaternionf;

public class Quaternion extends Quaternionf {
    /** Angles in degrees: yaw about y, pitch about x, roll about z, applied as yaw * pitch * roll. */
    public Quaternion setEulerAngles(float yaw, float pitch, float roll) {
        rotationYXZ((float) Math.toRadians(yaw), (float) Math.toRadians(pitch), (float) Math.toRadians(roll));
        return this;
    }

    /** this = this * q */
    public Quaternion mul(Quaternion q) {
        super.mul(q);
        return this;
    }
}
