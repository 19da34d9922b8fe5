// Stand-in for libGDX's BitmapFont: reads the BMFont file, so a missing font fails as on a phone;
// drawing is a no-op, since there is no renderer behind the stand-in.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {
    public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
        fontFile.readString();
    }

    public void setScale(float scaleX, float scaleY) {
    }

    public void drawMultiLine(SpriteBatch batch, CharSequence text, float x, float y) {
    }

    public void dispose() {
    }
}
