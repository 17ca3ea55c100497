/*
 * Walks the real launch path for the tests and reads the screen back. launch builds Splash from
 * the launcher intent and takes the intent Splash starts. It brings MainActivity through setup
 * with that intent, then idles the main looper so posted work finishes. launch(language) first
 * stores the language, as a later launch would find it. The other helpers find toolbar views,
 * submit queries, read preferences and render list rows, idling wherever the app posts work.
 */
package com.aldera.scrabblehelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Does Android's part for the tests: launches Splash as the launcher does and follows it to
 * MainActivity, and reads what the screen shows.
 */
final class Host {
    private Host() {
    }

    /**
     * Kept so that tests can check Splash finished after starting MainActivity; each launch
     * overwrites it.
     */
    static Splash splash;

    static ActivityController<MainActivity> launch() {
        // The dictionary task runs at once rather than on a pool thread; its result still comes
        // back through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        splash = Robolectric.buildActivity(Splash.class, launcherIntent()).create().get();
        // Splash is only created, not resumed; the intent it starts during onCreate is the one
        // MainActivity is built with.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // setup leaves posted work, such as the dictionary result, on the main looper; idling
        // delivers it before the test reads the screen.
        idle();
        return main;
    }

    /** The launcher intent, sent to the activity that the manifest declares for it. */
    static Intent launcherIntent() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Setting the package limits the lookup to this app, and setting the component makes
        // buildActivity use exactly the resolved activity.
        return launcher.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.getComponentName());
    }

    static ActivityController<MainActivity> launch(String language) {
        // commit rather than apply, so the value is written before the launch reads it.
        prefs("cache").edit().putString("lang", language).commit();
        return launch();
    }

    static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs every task now due on the paused main looper, so dialogs, toasts and adapter
        // updates that the app posts are in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SearchView searchView(MainActivity activity) {
        return (SearchView) toolbar(activity).getMenu().findItem(R.id.action_ara).getActionView();
    }

    static Toolbar toolbar(MainActivity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    static void submit(MainActivity activity, String query) {
        // true submits the query as the keyboard's search key would, and idling lets the results
        // post.
        searchView(activity).setQuery(query, true);
        idle();
    }

    /** The rows that a list shows, as its adapter binds them. */
    static List<String> rows(MainActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each row gets a fresh holder bound outside the RecyclerView, so rows off screen are
            // read too and the result does not depend on layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, position);
            rows.add(((TextView) holder.itemView.findViewById(R.id.textViewWords)).getText().toString());
        }
        return rows;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
