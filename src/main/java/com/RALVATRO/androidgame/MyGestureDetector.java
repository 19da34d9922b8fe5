/*
 * Gesture detector that offers each raw input event to its listener first. Each override calls the
 * matching MyInputListener method and passes the event to GestureDetector's own handling only when
 * that returns false. That handling is what recognises taps, flings and other gestures and reports
 * them to the same listener, which was given to the superclass constructor.
 */
package com.RALVATRO.androidgame;

import com.badlogic.gdx.input.GestureDetector;

public class MyGestureDetector extends GestureDetector
{

    MyInputListener myListener;
    
    public MyGestureDetector(MyInputListener listener) 
    {        
        super(listener);
        myListener = listener;
    }
    
    @Override
    public boolean keyDown(int keycode)
    {
        if(!myListener.keyDown(keycode))
            return super.keyDown(keycode);
        else
            return true;
    }
    
    @Override
    public boolean keyTyped(char character)
    {
        if(!myListener.keyTyped(character))
            return super.keyTyped(character);
        else
            return true;
    }
    
    @Override
    public boolean keyUp(int keycode)
    {
        if(!myListener.keyUp(keycode))
            return super.keyUp(keycode);
        else
            return true;
    }
    
    @Override
    public boolean scrolled(int amount)
    {
        if(!myListener.scrolled(amount))
            return super.scrolled(amount);
        else
            return true;
    }
    
    /**
     * A screen that returns true from touchDown keeps the touch away from the recogniser, so no
     * tap or pan can start from that touch.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        if(!myListener.touchDown(x, y, pointer, button))
            return super.touchDown(x, y, pointer, button);
        else
            return true;
    }
    
    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        if(!myListener.touchDragged(x, y, pointer))
            return super.touchDragged(x, y, pointer);
        else
            return true;
    }
    
    @Override
    public boolean touchMoved(int x, int y)
    {
        if(!myListener.touchMoved(x, y))
            return super.touchMoved(x, y);
        else
            return true;
    }
    
    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        if(!myListener.touchUp(x, y, pointer, button))
            return super.touchUp(x, y, pointer, button);
        else
            return true;
    }
}
