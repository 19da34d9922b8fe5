// Stand-in for libGDX's Texture: reads the image file, so a missing image fails as on a phone;
// nothing is uploaded and bind is a no-op, since there is no renderer behind the stand-in.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
    public Texture(FileHandle file) {
        file.readBytes();
    }

    public void bind() {
    }

    public void dispose() {
    }
}
