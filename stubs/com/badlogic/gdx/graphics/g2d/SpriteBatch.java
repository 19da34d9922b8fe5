// Stand-in for libGDX's SpriteBatch: drawing is a no-op, since there is no renderer behind the stand-in.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class SpriteBatch {
    public void begin() {
    }

    public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth,
            int srcHeight, boolean flipX, boolean flipY) {
    }

    public void end() {
    }

    public void dispose() {
    }
}
