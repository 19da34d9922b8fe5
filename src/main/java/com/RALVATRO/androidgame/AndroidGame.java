/*
 * Root listener of the app: create, called once by the backend, opens a MainMenuScreen built on
 * this game, and soundEnabled starts true so a fresh launch has sound.
 */
package com.RALVATRO.androidgame;

import com.Brilevex.LightsOff3d.Screens.MainMenuScreen;
import com.badlogic.gdx.Game;

/**
 * The game: opens on the main menu. The menus' sound buttons switch soundEnabled, and the cube
 * beeps only while it is on.
 */
public class AndroidGame extends Game
{
    public boolean soundEnabled = true;

    @Override
    public void create()
    {
        setScreen(new MainMenuScreen(this));
    }
}
