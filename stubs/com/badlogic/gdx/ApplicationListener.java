// Stand-in for libGDX's ApplicationListener: what the backend calls through the application's life.
package com.badlogic.gdx;

public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
