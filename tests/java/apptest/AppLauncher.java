/*
 * Loops over the activities the app starts by itself until the current screen holds a
 * RecyclerView. Screens.next takes each one from the started-intent queue. The loop has no other
 * end, so if the app stops starting screens, Screens.next fails after ten seconds.
 */
package apptest;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the module's app as a user would: its launcher activity, found from its manifest, runs
 * against the content server (start it first, see README.md), and every screen the app opens by
 * itself follows until the home list shows. Prints each screen's activity and texts; asserts
 * nothing and stays out of the test run (run it with -Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The package's launcher intent, as a home screen would use it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity screen = Screens.open(launch);
        print(screen);
        while (Screens.find(screen.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class) == null) {
            screen = Screens.next();
            // A screen that finishes while being set up is named, but its texts are skipped, and
            // the loop waits for the screen it started.
            if (screen.isFinishing()) {
                System.out.println("== " + screen.getClass().getName() + " (hands on)");
                continue;
            }
            if (Screens.find(screen.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class) != null) {
                // Waits until the list shows rows, so the printed texts include them.
                Screens.listShown(screen);
            }
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) {
            // Newlines become spaces so each text prints on one line.
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
