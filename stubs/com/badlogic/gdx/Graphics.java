// Stand-in for libGDX's Graphics: the display's size, the frame time and the (no-op) GL10.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public interface Graphics {
    int getWidth();

    int getHeight();

    GL10 getGL10();

    float getDeltaTime();
}
