/*
 * Merges gesture and raw input callbacks so one object can drive MyGestureDetector.
 */
package com.RALVATRO.androidgame;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;

public interface MyInputListener extends GestureDetector.GestureListener, InputProcessor
{
   
}
