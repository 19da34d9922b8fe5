/*
 * Android entry point: holds a full wake lock and starts the game under libgdx.
 */
package com.RALVATRO.androidgame;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class MyAndroidProject extends AndroidApplication {
	
    AndroidGame game;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                        
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // Stored in AndroidApplication's own wakeLock field.
        this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Game");
        game = new AndroidGame();
        // false asks for an OpenGL ES 1.x context, which the Gdx.gl10 calls in Cube and LOButton
        // rely on.
        initialize(game, false);
    }      
}
