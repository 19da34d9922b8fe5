/*
 * Rectangle in screen pixels used to hit-test touches.
 */
package com.RALVATRO.androidgame;

public class ButtonRegion {
    public int x, y, width, height;
    
    public ButtonRegion(float _x, float _y, float _width, float _height)
    {
        x=(int)_x;
        y=(int)_y;
        width=(int)_width;
        height=(int)_height;
    }
    
    public boolean touched(int touchX, int touchY)
    {
        // Strict comparisons exclude the border: with x = 10 and width = 20, only touchX 11 to 29
        // hits.
        return (touchX>x&&touchY>y&&touchX<x+width&&touchY<y+height);
    }
}
