// Stand-in for libGDX's Audio: loads sounds; there is no sound device behind it.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    Sound newSound(FileHandle file);
}
