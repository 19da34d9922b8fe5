// Stand-in for libGDX's ParticleEffect: load reads the effect file and opens the image it names
// (the line after "- Image Path -") from the images folder; drawing is a no-op, since there is no
// renderer behind the stand-in.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class ParticleEffect {
    Texture image;

    public void load(FileHandle effectFile, FileHandle imagesDir) {
        String[] lines = effectFile.readString().split("\r?\n");
        for (int i = 0; i + 1 < lines.length; i++) {
            if (lines[i].trim().equals("- Image Path -"))
                image = new Texture(imagesDir.child(lines[i + 1].trim()));
        }
        if (image == null)
            throw new RuntimeException("No image path in particle effect");
    }

    public void setPosition(float x, float y) {
    }

    public void draw(SpriteBatch batch, float delta) {
    }

    public void dispose() {
    }
}
