// Stand-in for libGDX's TextureRegion: a rectangle of a texture, which the no-op renderer never reads.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
    }
}
