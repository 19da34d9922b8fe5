/*
 * Walks the how-to-play screen, opened by the main menu's button at 240,546, through every step by
 * tapping a corner. It checks the demo presses on help.cube against patterns built with
 * GameplayTest's lit. Each expected array is the previous one with the pressed light and its four
 * neighbours flipped. Both the last step and the back key return to the main menu.
 */
package com.Brilevex.LightsOff3d.Screens;

import static com.Brilevex.LightsOff3d.Screens.GameplayTest.lights;
import static com.Brilevex.LightsOff3d.Screens.GameplayTest.lit;
import static com.RALVATRO.androidgame.Play.back;
import static com.RALVATRO.androidgame.Play.launch;
import static com.RALVATRO.androidgame.Play.run;
import static com.RALVATRO.androidgame.Play.screen;
import static com.RALVATRO.androidgame.Play.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.RALVATRO.androidgame.MyAndroidProject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest
{
    @Test
    public void eachTapMovesOneStepAndTheDemoTapsPressTheShownLights()
    {
        MyAndroidProject activity = launch().get();
        tap(activity, 240, 546);
        run(1.2);
        HowToPlayScreen help = (HowToPlayScreen) screen(activity);

        // Each tap at 10,10, away from any button, moves one step. The first step lights all 150.
        tap(activity, 10, 10);
        assertEquals(150, help.cube.numLit);
        tap(activity, 10, 10);
        tap(activity, 10, 10); // face 2's centre
        assertArrayEquals(lit(62, 57, 61, 63, 67), lights(help.cube));
        tap(activity, 10, 10);
        tap(activity, 10, 10); // face 2, row 3, column 1
        // Pressing 66 flips 61, 65, 66, 67 and 71: 61 and 67 go out, 65, 66 and 71 come on.
        assertArrayEquals(lit(57, 62, 63, 65, 66, 71), lights(help.cube));
        tap(activity, 10, 10);
        tap(activity, 10, 10); // face 2, row 4, column 0, across two edges
        // Light 70 reaches 75 on face 3 and 100 on face 4, so those two join 70, while 65 and 71
        // go out.
        assertArrayEquals(lit(57, 62, 63, 66, 70, 75, 100), lights(help.cube));
        tap(activity, 10, 10);
        tap(activity, 10, 10); // face 3, row 0, column 4
        // Light 79's neighbours are 78 and 84 on face 3, 74 on face 2 and 129 on face 5; all were
        // off, so five are added.
        assertArrayEquals(lit(57, 62, 63, 66, 70, 75, 100, 74, 78, 79, 84, 129), lights(help.cube));

        tap(activity, 10, 10);
        tap(activity, 10, 10);
        // Eleven taps in all, one step each; the last starts the fade back to the menu.
        assertEquals(11, help.helpStep);
        run(1.2);
        assertEquals(MainMenuScreen.class, screen(activity).getClass());

        tap(activity, 240, 546);
        run(1.2);
        // Back also leaves the help for the main menu.
        back(activity);
        run(1.2);
        assertEquals(MainMenuScreen.class, screen(activity).getClass());
    }
}
