// Stand-in for libGDX's TextureAtlas: only its AtlasRegion, which the game builds by hand.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }
}
