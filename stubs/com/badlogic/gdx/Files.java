// Stand-in for libGDX's Files: internal files are the app's assets, local files live in its files dir.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);

    FileHandle local(String path);
}
