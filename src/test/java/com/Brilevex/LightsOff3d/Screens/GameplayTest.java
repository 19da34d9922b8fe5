/*
 * End-to-end tests of the gameplay screen, driven only through Play's taps, drags, back presses
 * and looper time. open is the common entry: it launches, swaps Gdx.audio for a counter of played
 * sounds, taps a main-menu button and waits out the fade. lights reads the cube through its own
 * save file. So tests compare byte arrays built by lit, and must delete the save before checking
 * that none was written.
 */
package com.Brilevex.LightsOff3d.Screens;

import static com.RALVATRO.androidgame.Play.back;
import static com.RALVATRO.androidgame.Play.drag;
import static com.RALVATRO.androidgame.Play.launch;
import static com.RALVATRO.androidgame.Play.run;
import static com.RALVATRO.androidgame.Play.screen;
import static com.RALVATRO.androidgame.Play.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Brilevex.LightsOff3d.Objects.Cube;
import com.RALVATRO.androidgame.MyAndroidProject;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Matrix4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest
{
    /**
     * File names in the app's local files dir; tests read, write and delete them directly.
     */
    static final String SAVE = "lightsOffCubeState.bin", WON = "lightsOffWon.bin";

    MyAndroidProject activity;
    int beeps;

    /** Launches the game, taps the menu button at the given height and runs past the fade and the given wait. */
    GameplayScreen open(int buttonY, double wait)
    {
        activity = launch().get();
        // Set after launch, which installs the backend's audio, and before the gameplay screen
        // opens, so sounds it loads come from here. Each play() adds one to beeps.
        Gdx.audio = file -> new Sound()
        {
            public long play()
            {
                return beeps++;
            }

            public void dispose()
            {
            }
        };
        tap(activity, 240, buttonY);
        // 1.2 s lets the menu's fade finish and the new screen take over. wait is then spent in
        // that screen, e.g. 3.6 s to get past the intro.
        run(1.2 + wait);
        return (GameplayScreen) screen(activity);
    }

    /** The lights in the save layout, face*25 + row*5 + column (writes the save). */
    static byte[] lights(Cube cube)
    {
        // Overwrites any earlier save, so a later check for an absent save needs it deleted first.
        cube.saveState();
        return Gdx.files.local(SAVE).readBytes();
    }

    static byte[] lit(int... indices)
    {
        // One byte per light in the save layout: 1 at the given indices, 0 elsewhere.
        byte[] lights = new byte[150];
        for (int i : indices)
            lights[i] = 1;
        return lights;
    }

    @Test
    public void playStartsANormalGameAfterTheIntro()
    {
        // 2 s after the switch the intro is still running; 1.6 s more makes 3.6 s, past its end.
        GameplayScreen game = open(336, 2);
        assertFalse(game.isFreestyle);
        assertTrue(game.cube.intro);
        run(1.6);
        assertFalse(game.cube.intro);
        assertTrue(game.cube.numLit > 0);
        byte[] before = lights(game.cube);
        // In the starting view, 354,460 is over light 62, the centre of face 2.
        tap(activity, 354, 460);
        assertFalse(java.util.Arrays.equals(before, lights(game.cube)));
    }

    @Test
    public void pressFlipsALightAndItsNeighboursAcrossEdges()
    {
        GameplayScreen game = open(336, 3.6);
        game.cube.turnAllLightsOn();
        // Light 70's neighbours are 65 and 71 on face 2, plus 75 and 100 across two edges. Those
        // five go out: 150 − 5 = 145.
        tap(activity, 269, 420); // face 2, row 4, column 0
        byte[] lights = lights(game.cube);
        for (int i = 0; i < 150; i++)
            assertEquals(i == 70 || i == 65 || i == 71 || i == 75 || i == 100 ? 0 : 1, lights[i]);
        assertEquals(145, game.cube.numLit);
        assertEquals(1, beeps);

        // Back opens the in-game menu, where the sound button sits at the same place as on the
        // main menu. The next back closes it. Pressing 70 again relights the same five with no new
        // beep.
        back(activity);
        tap(activity, 38, 766); // sound off
        back(activity);
        tap(activity, 269, 420);
        assertEquals(150, game.cube.numLit);
        assertEquals(1, beeps);
    }

    @Test
    public void dragTurnsTheCube()
    {
        GameplayScreen game = open(336, 3.6);
        // Copied, since the drag may change viewMat in place. Keeping the reference would compare
        // the matrix with itself.
        Matrix4 before = game.cube.viewMat.cpy();
        drag(activity, 100, 400, 300, 400);
        assertNotEquals(before, game.cube.viewMat);

        game.cube.turnAllLightsOn();
        tap(activity, 354, 460);
        assertEquals(145, game.cube.numLit);
        // After the turn the same point hits another light: five go out but 62 stays lit.
        assertEquals(1, lights(game.cube)[62]);
    }

    @Test
    public void winCountsStopsTapsAndQuitShowsTheWonMenu()
    {
        GameplayScreen game = open(336, 3.6);
        game.cube.turnAllLightsOff();
        // On a dark cube this lights 62's cross; the tap then presses 62 again, leaving every
        // light off, which is the win.
        game.cube.toggleButton(62);
        tap(activity, 354, 460);
        assertTrue(game.won);
        assertNotNull(game.winEffect);
        assertEquals("1", Gdx.files.local(WON).readString());
        // Once won, taps no longer press, so the re-lit five stay at 5.
        game.cube.toggleButton(62);
        tap(activity, 354, 460);
        assertEquals(5, game.cube.numLit);

        back(activity);
        tap(activity, 240, 441); // no Save and Quit after a win
        // Nothing has saved in this test, so the file's absence shows the tap at 240,441 saved
        // nothing.
        assertFalse(Gdx.files.local(SAVE).exists());
        List<String> opened = new ArrayList<>();
        Files files = Gdx.files;
        // Records each internal path opened from here on, while reads still go to the Files in
        // use.
        Gdx.files = new Files()
        {
            public FileHandle internal(String path)
            {
                opened.add(path);
                return files.internal(path);
            }

            public FileHandle local(String path)
            {
                return files.local(path);
            }
        };
        tap(activity, 240, 336); // Quit
        // Quit opens this asset at the tap itself, before the 1.2 s fade that ends on the main
        // menu.
        assertTrue(opened.contains("background2_480_800.png"));
        run(1.2);
        assertEquals(MainMenuScreen.class, screen(activity).getClass());
    }

    @Test
    public void inGameMenuFreezesTheCubeAndSaveAndQuitOffersLoadGame()
    {
        GameplayScreen game = open(336, 0);
        back(activity);
        assertTrue(game.showMenu);
        // Four seconds would pass the intro's end if time ran, so the intro still running shows
        // the open menu freezes the cube.
        run(4);
        assertTrue(game.cube.intro);
        tap(activity, 240, 441); // no Save and Quit during the intro
        assertFalse(Gdx.files.local(SAVE).exists());

        back(activity);
        assertFalse(game.showMenu);
        // Closing the menu lets time run again, and 3.6 s ends the intro.
        run(3.6);
        assertFalse(game.cube.intro);
        back(activity);
        tap(activity, 240, 441);
        // One byte per light: 6 faces × 25.
        assertEquals(150, Gdx.files.local(SAVE).readBytes().length);
        run(1.2);
        assertTrue(((MainMenuScreen) screen(activity)).stateExists);
    }

    @Test
    public void loadGameRestoresTheLightsAndAWinDeletesTheSave() throws Exception
    {
        // Written into the app's files dir, where Gdx.files.local reads, before launch. saved is
        // the pattern left by pressing 62 on a dark cube.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        byte[] saved = lit(62, 57, 61, 63, 67);
        java.nio.file.Files.write(new File(dir, SAVE).toPath(), saved);
        java.nio.file.Files.write(new File(dir, WON).toPath(), "1".getBytes());

        // 651 is the main menu's Load Game slot, which answers here because a save exists.
        GameplayScreen game = open(651, 0);
        assertTrue(game.loadState);
        assertFalse(game.cube.intro);
        assertEquals(5, game.cube.numLit);
        assertArrayEquals(saved, lights(game.cube));

        // Pressing 62 clears its five lights, a win. The win deletes the save and raises the count
        // read from the file from 1 to 2.
        tap(activity, 354, 460);
        assertTrue(game.won);
        assertFalse(Gdx.files.local(SAVE).exists());
        assertEquals("2", Gdx.files.local(WON).readString());
    }

    @Test
    public void freestyleFlipsOneLightAndTheModeButtonSwitches()
    {
        GameplayScreen game = open(441, 0);
        assertTrue(game.isFreestyle);
        assertFalse(game.cube.intro);
        // Freestyle has no intro, and a press flips only the pressed light, 62.
        tap(activity, 354, 460);
        assertArrayEquals(lit(62), lights(game.cube));

        // 40,760 is the mode button. In normal mode pressing 62 again flips it and its four
        // neighbours: 62 goes out and 57, 61, 63 and 67 come on.
        tap(activity, 40, 760);
        assertTrue(game.cube.normalToggleMode);
        tap(activity, 354, 460);
        assertArrayEquals(lit(57, 61, 63, 67), lights(game.cube));
        tap(activity, 40, 760);
        assertFalse(game.cube.normalToggleMode);

        // lights() wrote the save above, so it is deleted first or the exists() check below would
        // prove nothing.
        Gdx.files.local(SAVE).delete();
        back(activity);
        tap(activity, 240, 441); // no Save and Quit in freestyle
        assertFalse(Gdx.files.local(SAVE).exists());
    }
}
