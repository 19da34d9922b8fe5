// Stand-in for libGDX's Intersector: the ray-box test hands on to JOML.
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;

import org.joml.Intersectionf;

public class Intersector {
    public static boolean intersectRayBoundsFast(Ray ray, BoundingBox box) {
        return Intersectionf.testRayAab(ray.origin, ray.direction, box.min, box.max);
    }
}
