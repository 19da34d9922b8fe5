// Stand-in for libGDX's Mesh: keeps the interleaved vertices so they can be scaled and measured;
// render is a no-op, since there is no renderer behind the stand-in.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.collision.BoundingBox;

public class Mesh {
    private final int vertexSize;
    private int positionOffset;
    private float[] vertices = new float[0];

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        int size = 0;
        for (VertexAttribute attribute : attributes) {
            if (attribute.usage == 0)
                positionOffset = size;
            size += attribute.numComponents;
        }
        vertexSize = size;
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices.clone();
    }

    /** Scales the positions. */
    public void scale(float scaleX, float scaleY, float scaleZ) {
        for (int i = positionOffset; i < vertices.length; i += vertexSize) {
            vertices[i] *= scaleX;
            vertices[i + 1] *= scaleY;
            vertices[i + 2] *= scaleZ;
        }
    }

    /** The box round the positions. */
    public BoundingBox calculateBoundingBox() {
        // With no vertices the box stays inverted, min at Float.MAX_VALUE and max at
        // -Float.MAX_VALUE; libGDX's Mesh throws here instead.
        BoundingBox box = new BoundingBox();
        for (int i = positionOffset; i < vertices.length; i += vertexSize)
            box.ext(vertices[i], vertices[i + 1], vertices[i + 2]);
        return box;
    }

    public void render(int primitiveType) {
    }

    public void dispose() {
    }
}
