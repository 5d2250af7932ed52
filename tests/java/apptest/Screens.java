/*
 * Helpers that start the content server, run the Robolectric main looper until a condition holds,
 * and find, open and tap screens. Nearly every helper waits through idleUntil, the one place the
 * looper moves. Its clock runs ahead in 50 ms steps while real time passes in 10 ms sleeps, so
 * work from other threads gets posted and then run. open builds an activity fully. next and the
 * tests' own waits pop intents from the application's started queue, so each intent is seen once.
 */
package apptest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the apps' tests and AppLauncher: the server, the main looper and the screens. */
public final class Screens {

    private Screens() {
    }

    /** The content server stand-in on the port the apps' strings name, with its shipped data. */
    public static HttpServer startServer() throws IOException {
        // The path resolves against the working directory, so tests must run from a folder one
        // level below the one holding stubs.
        return ContentServer.start(ContentServer.PORT, new File("../stubs/server/data"));
    }

    /**
     * Drops Picasso's shared instance before a test that waits for a picture: Robolectric ends
     * the loopers of an earlier test's threads, that instance's dispatcher among them.
     */
    public static void freshPicasso() throws ReflectiveOperationException {
        // Clears Picasso's private static singleton field; the next call for the shared instance
        // builds a new one with live threads.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Runs the main looper, with its clock going forward, until the condition holds: work posted
     * from other threads (Retrofit callbacks) runs only then. Fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The ten-second limit is on the wall clock, not the looper clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            // Each pass advances the looper clock 50 ms and runs what falls due, so delayed posts
            // such as a 200 ms media preparation fire after a few passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Gives other threads 10 ms to post their work. At most about 1000 passes fit in ten
            // seconds, which is up to 50 s of looper time.
            sleep();
        }
    }

    /** Waits for the next activity the app starts, then creates, starts and shows it. */
    public static Activity next() {
        final Intent[] started = new Intent[1];
        // Pops from the application's queue, so an intent a test already took is not seen again.
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent must name its component. An implicit one has none and fails here with a
            // NullPointerException, and a class not on the classpath becomes an AssertionError.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the activity shows as
            // after a real launch.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity's RecyclerView once it shows rows. */
    public static RecyclerView listShown(Activity activity) {
        final RecyclerView[] list = new RecyclerView[1];
        // Needs the view found and at least one child laid out, since the adapter may fill after
        // loading.
        idleUntil(() -> (list[0] = find(activity.getWindow().getDecorView(), RecyclerView.class)) != null
                && list[0].getChildCount() > 0);
        return list[0];
    }

    /** Makes the view of the activity's fragment in that container again, as on a return from the back stack. */
    public static void remakeView(Activity activity, int containerId) {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(containerId);
        // Detach then attach destroys and rebuilds the fragment's view, and commitNow finishes
        // each step before the next. The activity must be a FragmentActivity with a fragment in
        // that container.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    /** Taps the list's row at that position, scrolling it into view first. */
    public static void tap(RecyclerView list, int position) {
        // A row far down has no view holder until the scroll is laid out, so the wait comes before
        // the click.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts that the shown views of the activity hold, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children's texts
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, the view itself first; returns the first match, or null when
        // none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller, since the wait loop itself goes on
            // regardless.
            Thread.currentThread().interrupt();
        }
    }
}
