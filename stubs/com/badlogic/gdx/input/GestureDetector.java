// Stand-in for libGDX's GestureDetector (GL ES 1.x era signatures): turns raw touches into taps
// and pans for its GestureListener. Long presses, flings, zoom and pinch are never detected.
package com.badlogic.gdx.input;

import android.os.SystemClock;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class GestureDetector implements InputProcessor {
    public interface GestureListener {
        boolean touchDown(int x, int y, int pointer);

        boolean tap(int x, int y, int count);

        boolean longPress(int x, int y);

        boolean fling(float velocityX, float velocityY);

        boolean pan(int x, int y, int deltaX, int deltaY);

        boolean zoom(float initialDistance, float distance);

        boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
    }

    /** Half the side of the square round the touch-down point that a tap stays inside. */
    private static final int TAP_SQUARE_HALF_SIZE = 10;
    /** Taps closer together than this count as taps in a row. */
    private static final long TAP_COUNT_INTERVAL_MILLIS = 400;

    private final GestureListener listener;
    private boolean inTapSquare;
    private int downX, downY, lastX, lastY, tapCount;
    private long lastTapTime = Long.MIN_VALUE / 2;

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    private boolean withinTapSquare(int x, int y) {
        return Math.abs(x - downX) < TAP_SQUARE_HALF_SIZE && Math.abs(y - downY) < TAP_SQUARE_HALF_SIZE;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        inTapSquare = true;
        downX = lastX = x;
        downY = lastY = y;
        return listener.touchDown(x, y, pointer);
    }

    /** Pans once the finger has left the tap square, with the deltas from its last position. */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        inTapSquare = inTapSquare && withinTapSquare(x, y);
        boolean handled = !inTapSquare && listener.pan(x, y, x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        return handled;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (!inTapSquare || !withinTapSquare(x, y))
            return false;
        inTapSquare = false;
        long now = SystemClock.uptimeMillis();
        tapCount = now - lastTapTime < TAP_COUNT_INTERVAL_MILLIS ? tapCount + 1 : 1;
        lastTapTime = now;
        return listener.tap(x, y, tapCount);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
