// Phone stand-in (test scope): runs the Launching activity under Robolectric on a 480x800 screen
// whose GL draws nothing. It does the GL thread's part: it starts the game through
// onSurfaceChanged and draws frames at a fixed 1/60 s, idling the main looper after each. It
// delivers taps, drags and the back key to the game view, sends the app to the background and
// back, and says what the phone shows: the game's screen, toasts, started activities and ads.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import base.Game;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vellabex.chicken.drop.Launching;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;

import screens.AbstractScreen;
import screens.GamePlayOne;
import screens.LevelComplete;
import screens.LevelSelect;
import screens.WorldSelect;

public class Phone {

    public static final int WIDTH = 480, HEIGHT = 800;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    public final ActivityController<Launching> controller;
    public final Launching activity;
    public final Game game;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = NoGL.of(GL10.class);
    private int toastsSeen, adsSeen;

    /** Starts the app, as its launcher icon would, with a plain share app on the phone. */
    public Phone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        install("com.android.messaging");
        toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size(); // those of a launch before
        controller = Robolectric.buildActivity(Launching.class).setup();
        activity = controller.get();
        game = (Game) activity.getApplicationListener();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(NoGL.of(GL20.class));
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // The backend reads Robolectric's clock, so the frame time is set against it.
            set(graphics, "lastFrameTime", ShadowSystem.nanoTime() - FRAME_NANOS);
            graphics.onDrawFrame(gl10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
        }
    }

    /** Plays the loading screen through into the menu and lets its buttons slide into place. */
    public void toMenu() {
        while (game.isLoad)
            frames(1);
        seconds(2.5f);
    }

    public void seconds(float seconds) {
        frames(Math.round(seconds * 60));
    }

    /** A finger down for a few frames, then up. x and y in screen pixels, y down. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(3);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** A finger down, moved to the end point over half a second, then up. */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frames(2);
        for (int i = 1; i <= 30; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 30, y1 + (y2 - y1) * i / 30);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(1);
    }

    public void back() {
        key(KeyEvent.ACTION_DOWN);
        frames(3);
        key(KeyEvent.ACTION_UP);
        frames(1);
    }

    /**
     * The app goes to the background: the activity pauses, as libGDX's GL thread runs its pausing
     * frame, then its closing frame when the app has exited.
     */
    public void pause() {
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!paused.get())
                if ((Boolean) get(graphics, "pause") || (Boolean) get(graphics, "destroy"))
                    graphics.onDrawFrame(gl10);
        });
        glThread.setDaemon(true);
        glThread.start();
        controller.pause();
        paused.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** The app comes back: the activity resumes and the next frame resumes the game. */
    public void resume() {
        controller.resume();
        frames(1);
    }

    /** The app is closed and started again on the same phone, with what it stored. */
    public Phone relaunch() {
        pause();
        controller.stop().destroy();
        return new Phone();
    }

    public void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Puts an app that shares plain text on the phone. */
    public static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        shadowOf(context().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    public AbstractScreen screen() {
        return (AbstractScreen) get(game, "screen");
    }

    /** What the phone shows now, and the toasts, activities and interstitials since the last call. */
    public String report() {
        StringBuilder out = new StringBuilder("screen: ");
        out.append(game.isLoad ? "loading" : screen().getClass().getSimpleName());
        if (screen() instanceof WorldSelect || screen() instanceof LevelSelect)
            out.append(" (world ").append(game.worldNO).append(')');
        if (screen() instanceof GamePlayOne || screen() instanceof LevelComplete)
            out.append(" (level ").append(game.levelNo + 1).append(", toffees taken ").append(Game.objCount).append(')');
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++)
            out.append(" | toast: \"").append(get(shadowOf(toasts.get(toastsSeen)), "text")).append('"');
        for (String started : startedActivities())
            out.append(" | started: ").append(started);
        for (; adsSeen < interstitialsShown(); adsSeen++)
            out.append(" | interstitial ad shown");
        out.append(" | banner ad: ").append(bannerVisible() ? "shown" : "hidden");
        out.append(" | music: ").append(game.soundAssets.mainMusic.isPlaying() ? "menu"
                : game.soundAssets.playMusic.isPlaying() ? "level" : "none");
        if (activity.isFinishing())
            out.append(" | the app has exited");
        return out.toString();
    }

    public List<String> startedActivities() {
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            started.add(describe(intent));
        return started;
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction());
        if (intent.getData() != null)
            text.append(' ').append(intent.getData());
        if (intent.hasExtra(Intent.EXTRA_TITLE))
            text.append(" \"").append(intent.getStringExtra(Intent.EXTRA_TITLE)).append('"');
        Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (target != null) {
            text.append(" -> ");
            if (target.getPackage() != null)
                text.append(target.getPackage()).append(' ');
            text.append(target.getStringExtra(Intent.EXTRA_TEXT));
        }
        return text.toString();
    }

    public int interstitialsShown() {
        return ((InterstitialAd) get(activity, "interstitial")).shows;
    }

    public boolean bannerVisible() {
        ViewGroup layout = (ViewGroup) view().getParent();
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof AdView)
                return layout.getChildAt(i).getVisibility() == View.VISIBLE;
        return false;
    }

    public View view() {
        return graphics.getView();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    private void key(int action) {
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object get(Object owner, String name) {
        try {
            return field(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(name);
    }
}
