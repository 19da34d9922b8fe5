// Stand-in for libGDX's Sound: a loaded sound effect.
package com.badlogic.gdx.audio;

public interface Sound {
    long play();

    void dispose();
}
