// Stand-in for libGDX's PerspectiveCamera: at the origin looking down -z with y up, near 1, far 100.
// The projection, view and pick ray hand on to JOML; apply is a no-op, since there is no renderer.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import org.joml.Matrix4f;

public class PerspectiveCamera {
    public final Vector3 position = new Vector3(0, 0, 0);
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Vector3 up = new Vector3(0, 1, 0);
    public float fieldOfView, viewportWidth, viewportHeight;
    public float near = 1, far = 100;
    private final Matrix4f combined = new Matrix4f();

    /**
     * Unlike libGDX's constructor, which calls update, this leaves combined as the identity until
     * update is called, so getPickRay unprojects through the identity before then.
     */
    public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
        this.fieldOfView = fieldOfView;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void translate(float x, float y, float z) {
        position.add(x, y, z);
    }

    /** Projection times view, from the field of view (vertical, degrees) and the viewport's aspect. */
    public void update() {
        combined.setPerspective((float) Math.toRadians(fieldOfView), viewportWidth / viewportHeight, near, far)
                .lookAt(position, new Vector3(position.x + direction.x, position.y + direction.y, position.z + direction.z), up);
    }

    public void apply(GL10 gl) {
    }

    /** The ray through a screen point (y down from the top) over the whole screen, from the near plane. */
    public Ray getPickRay(float screenX, float screenY) {
        Ray ray = new Ray(new Vector3(0, 0, 0), new Vector3(0, 0, 0));
        int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
        combined.unprojectRay(screenX, height - screenY, new int[] { 0, 0, width, height }, ray.origin, ray.direction);
        return ray;
    }
}
