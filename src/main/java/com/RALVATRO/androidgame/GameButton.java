/*
 * Draws a textured button and owns its texture. The constructor passes the on-screen rectangle to
 * ButtonRegion and keeps a texture sub-rectangle. draw stretches that sub-rectangle over x, y,
 * width and height, and dispose frees the texture.
 */
package com.RALVATRO.androidgame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A button drawn from a rectangle of its texture over its region. The button owns the texture.
 */
public class GameButton extends ButtonRegion
{
    Texture texture;
    /**
     * Source rectangle in texel coordinates. It is scaled to width and height when drawn, so its
     * size need not match theirs.
     */
    int srcX, srcY, srcWidth, srcHeight;

    public GameButton(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight)
    {
        super(x, y, width, height);
        this.texture = texture;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
    }

    public void draw(SpriteBatch batch)
    {
        // The two false arguments turn off horizontal and vertical flipping.
        batch.draw(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight, false, false);
    }

    public void dispose()
    {
        texture.dispose();
    }
}
