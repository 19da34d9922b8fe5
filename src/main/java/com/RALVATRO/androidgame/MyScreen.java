/*
 * Base class for the game's screens. show creates a sprite batch, a textured quad and a
 * MyGestureDetector that routes input to the screen itself. resize builds the perspective camera,
 * and transition followed by gotoNextScreen hands over to the next screen. Every input handler
 * here returns false, so unless a subclass overrides one, each event reaches gesture recognition.
 */
package com.RALVATRO.androidgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class MyScreen implements Screen, MyInputListener
{
    protected SpriteBatch spriteBatch;
    protected MyGestureDetector gestures;
    protected PerspectiveCamera camera;
    
    /**
     * Built in show: 2 units wide and 3 tall around the origin, with v = 1 along the bottom edge
     * and 0 along the top.
     */
    protected Mesh quad;
    
    /**
     * fadeOut is set by transition; subclasses are left to read it together with fadeOutStart and
     * gameTime.
     */
    protected boolean fadeOut, fadeComplete;
    protected float fadeTime, gameTime, fadeOutStart;
    protected AndroidGame game;
    protected MyScreen nextScreen;
    
    protected float scaleW, scaleH;
    
    public MyScreen(AndroidGame game)
    {
        fadeOut = false;
        fadeComplete=false;
        this.game = game;
        fadeTime = 1.0f;
        gameTime = 0.0f;
        fadeOutStart=0.0f;
        
        // Scale factors against a 480 × 800 layout; a 720 × 1280 screen gives 1.5 and 1.6.
        scaleW = Gdx.graphics.getWidth()/480.0f;
        scaleH = Gdx.graphics.getHeight()/800.0f;
    }
    
    public void resize(int width, int height) 
    {
        float aspect = (float)width/height;
        // Viewport 2 units high and 2·aspect wide with a 67° field of view, rebuilt on every
        // resize.
        camera = new PerspectiveCamera(67, 2f*aspect, 2f);
    }
    
    /**
     * Assumes show has run, since show creates both objects.
     */
    public void dispose()
    {
        spriteBatch.dispose();
        quad.dispose();
    }
    
    /**
     * Only records the target and the start time; the actual switch happens when gotoNextScreen is
     * called.
     */
    public void transition(MyScreen next)
    {
        fadeOut=true;
        fadeOutStart=gameTime;
        nextScreen=next;
    }
    
    /**
     * Clearing nextScreen makes later calls do nothing until the next transition.
     */
    public void gotoNextScreen()
    {
        if(nextScreen!=null)
        {
            game.setScreen(nextScreen);
            nextScreen = null;
        }
    }
    
    public void show()
    {
        spriteBatch = new SpriteBatch();
        // Passing this makes the screen both the raw input listener and the gesture listener.
        gestures = new MyGestureDetector(this);
        Gdx.input.setInputProcessor(gestures);
        // usage 0 = position, usage 3 = texture coordinates
        quad = new Mesh( true, 4, 0, new VertexAttribute( 0, 3, "a_position" ), new VertexAttribute( 3, 2, "a_texCoords"));
        // x, y, z, u, v
        quad.setVertices ( new float[] { -1, -1.5f, 0,   0, 1,    
            1, -1.5f, 0,   1, 1, 
            1, 1.5f, 0,   1, 0,
            -1, 1.5f, 0,   0, 0
        });
    }
    
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }
}
