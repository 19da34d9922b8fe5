/*
 * Drives the real Activity on the JVM. launch builds and resumes MyAndroidProject. tap, drag and
 * back turn coordinates and keys into Android events dispatched to it. run advances Robolectric's
 * paused main looper, where the backend posts its frames, so game time passes only inside run. The
 * other tests share these helpers, and play chains them from a property, printing each outcome.
 */
package com.RALVATRO.androidgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the game on a 480x800 screen and replays the steps given in -Dplay ("tap X Y",
 * "drag X1 Y1 X2 Y2", "back", "wait SECONDS", separated by ";") as real touches and keys, printing
 * after each step the screen that shows. Its name keeps it out of `mvn test`; the job tests use its
 * steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
    public static ActivityController<MyAndroidProject> launch()
    {
        // setup runs create, start, postCreate, resume and visible. onResume therefore has already
        // taken the wake lock and queued the first frame.
        return Robolectric.buildActivity(MyAndroidProject.class).setup();
    }

    /** Runs the main looper, and so the game's frames, for the given time. */
    public static void run(double seconds)
    {
        // The cast truncates: 0.016 becomes 16 ms, one frame at the backend's rate, and 1.2
        // becomes 1200 ms, about 75 frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static void tap(Activity activity, int x, int y)
    {
        // The looper does not run between down and up, so the game gets both before its next
        // frame.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    /** Moves the finger in ten steps, a frame apart. */
    public static void drag(Activity activity, int x1, int y1, int x2, int y2)
    {
        touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++)
        {
            // One frame between moves, so the game sees each step of the drag in its own frame.
            run(0.016);
            // Integer steps. For 100→300, step 1 gives 100 + 200·1/10 = 120 and step 10 gives
            // exactly 300.
            touch(activity, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(activity, MotionEvent.ACTION_UP, x2, y2);
    }

    public static void back(Activity activity)
    {
        // dispatchKeyEvent reaches the activity's onKeyDown and onKeyUp, which forward the key to
        // the game's input processor.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void touch(Activity activity, int action, int x, int y)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the last argument is the meta state, none.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // Returns the event to Android's pool, so it must not be used after this.
        event.recycle();
    }

    public static MyScreen screen(MyAndroidProject activity)
    {
        // Throws ClassCastException if the current screen is not a MyScreen.
        return (MyScreen) activity.game.getScreen();
    }

    @Test
    public void play()
    {
        MyAndroidProject activity = launch().get();
        System.out.println("start: " + screen(activity).getClass().getSimpleName());
        // Without -Dplay it just waits 2 s. Two ";" in a row give an empty step, which falls to
        // the unknown-step error. A missing number fails in parsing or indexing.
        for (String step : System.getProperty("play", "wait 2").split(";"))
        {
            String[] words = step.trim().split("\\s+");
            switch (words[0])
            {
                case "tap":
                    tap(activity, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    break;
                case "drag":
                    drag(activity, Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                            Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    break;
                case "back":
                    back(activity);
                    break;
                case "wait":
                    run(Double.parseDouble(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
            System.out.println(step.trim() + ": "
                    + (activity.isFinishing() ? "left the game" : screen(activity).getClass().getSimpleName()));
        }
    }
}
