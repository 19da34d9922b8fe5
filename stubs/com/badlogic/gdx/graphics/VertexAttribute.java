// Stand-in for libGDX's VertexAttribute: usage 0 is the position, 3 texture coordinates.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    public final int usage;
    public final int numComponents;

    /**
     * Drops the alias, which libGDX keeps.
     */
    public VertexAttribute(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
    }
}
