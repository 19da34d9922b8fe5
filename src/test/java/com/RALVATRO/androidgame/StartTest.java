/*
 * Checks app start and leaving, the sound toggle on both menus, the fade restart on pause and
 * resume, and the edges of ButtonRegion's hit test. It uses Play's helpers, and wake-lock checks
 * read Robolectric's record of the latest lock created.
 */
package com.RALVATRO.androidgame;

import static com.RALVATRO.androidgame.Play.back;
import static com.RALVATRO.androidgame.Play.launch;
import static com.RALVATRO.androidgame.Play.run;
import static com.RALVATRO.androidgame.Play.screen;
import static com.RALVATRO.androidgame.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Brilevex.LightsOff3d.Screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void startShowsTheMenuAndBackLeaves()
    {
        ActivityController<MyAndroidProject> controller = launch();
        MyAndroidProject activity = controller.get();
        run(1.2);
        assertEquals(MainMenuScreen.class, screen(activity).getClass());
        // The backend acquires the wake lock in onResume, which launch already ran.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        tap(activity, 240, 651); // no saved cube, so no Load Game
        // 240,651 is the Load Game slot. With no saved cube the tap starts no fade.
        assertFalse(screen(activity).fadeOut);

        back(activity);
        assertTrue(activity.isFinishing());
        // Finishing alone does not pause the activity here; the pause is driven so onPause
        // releases the lock.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void soundButtonsSwitchSound()
    {
        MyAndroidProject activity = launch().get();
        // Each tap flips the shared flag, so two taps restore it.
        tap(activity, 38, 766);
        assertFalse(activity.game.soundEnabled);
        tap(activity, 38, 766);
        assertTrue(activity.game.soundEnabled);

        // Opens a game; back brings up the in-game menu, whose sound button at the same point
        // flips the same flag.
        tap(activity, 240, 336);
        run(1.2);
        back(activity);
        tap(activity, 38, 766);
        assertFalse(activity.game.soundEnabled);
    }

    @Test
    public void pauseAndResumeRestartTheFade()
    {
        ActivityController<MyAndroidProject> controller = launch();
        run(2);
        MyScreen menu = screen(controller.get());
        // After 2 s the fade has run its course.
        assertTrue(menu.gameTime > menu.fadeTime);

        // The second resume reaches the game, and its screen restarts the fade.
        controller.pause().resume();
        // One tenth of a second lets frames run after the resume.
        run(0.1);
        assertSame(menu, screen(controller.get()));
        assertTrue(menu.gameTime < menu.fadeTime);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void buttonRegionMissesItsEdge()
    {
        // Covers x from 10 to 40 and y from 20 to 60 with both edges excluded. So (10,30) on the
        // left edge and (25,60) on the far y edge miss, while (11,21) and (39,59) hit.
        ButtonRegion region = new ButtonRegion(10, 20, 30, 40);
        assertTrue(region.touched(11, 21));
        assertTrue(region.touched(39, 59));
        assertFalse(region.touched(10, 30));
        assertFalse(region.touched(25, 60));
    }
}
