// Stand-in for libGDX's Android backend (GL ES 1.x era): an Activity that sets up Gdx, hands the
// touches of a full-screen view and the keys on to the input processor, and runs the listener's
// life and a frame every 16 ms on the main looper. There is no GL surface (GL10 is a no-op) and no
// sound device (sounds are loaded, not played).
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity implements Graphics, Input, Files, Audio {
    private static final long FRAME_MILLIS = 16;

    /** Held while the activity is resumed. */
    protected WakeLock wakeLock;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GL10 gl = new GL10() {
    };
    private ApplicationListener listener;
    private InputProcessor inputProcessor;
    private boolean catchBack, resumedBefore;
    private int width, height;
    private long lastFrameTime;
    private float deltaTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            listener.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /**
     * useGL20 is ignored in this stub, unlike libGDX, which uses it to ask for a GL ES 2.0 context
     * when the device has one.
     */
    public void initialize(ApplicationListener listener, boolean useGL20) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        Gdx.graphics = this;
        Gdx.input = this;
        Gdx.files = this;
        Gdx.audio = this;
        Gdx.gl = Gdx.gl10 = gl;

        View view = new View(this);
        view.setOnTouchListener((v, event) -> {
            int x = (int) event.getX(), y = (int) event.getY();
            if (inputProcessor == null)
                return true;
            // Only the first finger is reported, always as pointer 0 and button 0, and other
            // pointer actions are dropped. libGDX gives each finger its own pointer index.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    inputProcessor.touchDown(x, y, 0, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    inputProcessor.touchDragged(x, y, 0);
                    break;
                case MotionEvent.ACTION_UP:
                    inputProcessor.touchUp(x, y, 0, 0);
                    break;
            }
            return true;
        });
        setContentView(view);

        listener.create();
        listener.resize(width, height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        if (resumedBefore)
            listener.resume();
        resumedBefore = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        wakeLock.release();
        listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        listener.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (inputProcessor != null)
            inputProcessor.keyDown(keyCode);
        return keyCode == Keys.BACK && catchBack || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (inputProcessor != null)
            inputProcessor.keyUp(keyCode);
        return keyCode == Keys.BACK && catchBack || super.onKeyUp(keyCode, event);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public GL10 getGL10() {
        return gl;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        inputProcessor = processor;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path, getAssets(), null);
    }

    @Override
    public FileHandle local(String path) {
        return new FileHandle(path, null, getFilesDir());
    }

    @Override
    public Sound newSound(FileHandle file) {
        file.readBytes();
        return new Sound() {
            @Override
            public long play() {
                // play plays nothing and returns 0 in this stub. libGDX's Android sound plays it
                // and returns its id, or -1 when it cannot.
                return 0;
            }

            @Override
            public void dispose() {
            }
        };
    }
}
