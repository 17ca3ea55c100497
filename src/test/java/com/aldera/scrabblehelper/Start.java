/*
 * Runs the app under Robolectric as a program. main runs launch through JUnitCore, prints any
 * failure traces and exits with 0 or 1. launch resolves the launcher activity, creates it, and
 * brings the activity it starts through setup before idling the looper. It then prints the visible
 * texts and list items and draws the screen into a PNG. A dialog that is still showing is drawn
 * centred on top.
 */
package com.aldera.scrabblehelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric stands in for Android. It sends the launcher intent to the
 * activity that the manifest declares for it, follows the intent that activity starts, brings
 * that one to resumed with its options menu, prints what the screen shows and saves a screenshot
 * as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status lets a calling script tell success, 0, from failure, 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = Host.launcherIntent();
        System.out.println("launcher intent -> " + launcher.getComponent().getClassName());
        // asSubclass fails at once with ClassCastException if the manifest names a class that is
        // not an activity.
        Class<?> first = Class.forName(launcher.getComponent().getClassName());
        // Only create runs on the first activity, as in Host.launch, and the intent it starts is
        // read right after.
        android.app.Activity started = Robolectric.buildActivity(first.asSubclass(android.app.Activity.class), launcher).create().get();
        Intent next = shadowOf(started).getNextStartedActivity();
        System.out.println(first.getSimpleName() + " finishing: " + started.isFinishing() + "; it starts " + next.getComponent().getClassName());
        android.app.Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), next).setup().get();
        Host.idle();

        System.out.println("title: " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // getLatestDialog can return a dialog that has since closed, so isShowing is checked
        // before printing or drawing it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle() : ""));
            print(dialog.getWindow().getDecorView());
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Shifts the canvas so the dialog's window lands centred: a 1080x1920 screen and a
            // 900x600 dialog give a shift of 90, 660.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /** Prints the text of every shown label, and the items of every list, under the view. */
    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // A ListView's items are read from its adapter instead of its children, so items off
        // screen are printed and its row views are never walked.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  item: " + list.getItemAtPosition(i));
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
