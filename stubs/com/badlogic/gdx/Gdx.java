// Stand-in for libGDX's Gdx (GL ES 1.x era): the static entry points, set by the Android backend stand-in.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Audio audio;
    public static GL10 gl;
    public static GL10 gl10;
}
