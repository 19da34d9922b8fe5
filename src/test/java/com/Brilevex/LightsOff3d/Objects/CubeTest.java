/*
 * Unit tests of Cube's light grid under Robolectric. Each test first launches the activity, then
 * builds and initializes its own cube. Lights are read through the face, row and column indexing
 * that the save uses. The tests check neighbour wiring, pressing a single light, a save and load
 * round trip, and the timed intro.
 */
package com.Brilevex.LightsOff3d.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.RALVATRO.androidgame.AndroidGame;
import com.RALVATRO.androidgame.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CubeTest
{
    Cube cube;

    @Before
    public void setUp()
    {
        Play.launch();
        cube = newCube();
    }

    static Cube newCube()
    {
        Cube cube = new Cube(new AndroidGame(), false);
        cube.initialize();
        return cube;
    }

    LOButton light(int index)
    {
        // Maps 0..149 to face index/25, row (index%25)/5 and column index%5. For example, 37 gives
        // face 1, row 2, column 2, which is the light that toggleButton(37) is checked against.
        return cube.faces[index / 25].get(index % 25 / 5).get(index % 5);
    }

    int countLit()
    {
        int lit = 0;
        // 150 = 6 faces × 5 rows × 5 columns.
        for (int i = 0; i < 150; i++)
            lit += light(i).on ? 1 : 0;
        return lit;
    }

    @Test
    public void everyLightHasFourMutualNeighboursBesideIt()
    {
        for (int i = 0; i < 150; i++)
        {
            LOButton button = light(i);
            assertEquals(4, button.neighbours.size());
            for (LOButton neighbour : button.neighbours)
            {
                assertNotSame(button, neighbour);
                assertTrue(neighbour.neighbours.contains(button));
                // Distances are compared squared to avoid a square root. So even a neighbour
                // across a cube edge must have its centre within 0.17.
                assertTrue(button.bb.getCenter().dst2(neighbour.bb.getCenter()) < 0.17f * 0.17f);
            }
        }
    }

    @Test
    public void toggleButtonPressesTheIndexedLightOnly()
    {
        cube.toggleButton(37);
        assertTrue(cube.faces[1].get(2).get(2).on);
        // From a freshly initialized cube, pressing 37 lights it and its four neighbours: 5.
        assertEquals(5, cube.numLit);
        // -1 and 150 lie just outside 0..149 and must change nothing.
        cube.toggleButton(-1);
        cube.toggleButton(150);
        assertEquals(5, cube.numLit);
        // countLit recounts the grid, so numLit must agree with the real lights and not only with
        // its own counter.
        assertEquals(5, countLit());
    }

    @Test
    public void aSavedCubeLoadsBack()
    {
        cube.randomizeLights();
        cube.saveState();
        Cube saved = cube;
        // A fresh cube must rebuild the randomized pattern purely from what saveState wrote.
        cube = newCube();
        cube.loadState();
        assertEquals(saved.numLit, cube.numLit);
        for (int i = 0; i < 150; i++)
            assertEquals(saved.faces[i / 25].get(i % 25 / 5).get(i % 5).on, light(i).on);
    }

    @Test
    public void introRingsThenScramblesThenPlays()
    {
        cube.update(0.1f);
        assertTrue(light(0).on);
        assertFalse(light(6).on);
        // The outer ring of each face is 25 − 9 inner = 16 lights, and 6 × 16 = 96.
        assertEquals(6 * 16, countLit());
        // Times add up, so this is 0.35 s: the next ring in is lit and the outer one is off.
        cube.update(0.25f);
        assertTrue(light(6).on);
        assertFalse(light(0).on);

        // At 3.15 s and 3.45 s the intro still runs, with numLit tracking the lights. At 3.55 s it
        // has ended, so the intro lasts between 3.45 s and 3.55 s.
        cube.update(2.8f);
        assertTrue(cube.intro);
        assertEquals(countLit(), cube.numLit);
        cube.update(0.3f);
        assertTrue(cube.intro);
        assertEquals(countLit(), cube.numLit);
        cube.update(0.1f);
        assertFalse(cube.intro);
    }
}
