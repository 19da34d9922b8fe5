// Stand-in for libGDX's Input: only the members the game calls.
package com.badlogic.gdx;

public interface Input {
    class Keys {
        public static final int BACK = 4;
    }

    void setInputProcessor(InputProcessor processor);

    /** While true, BACK goes to the input processor and not to the platform. */
    void setCatchBackKey(boolean catchBack);
}
