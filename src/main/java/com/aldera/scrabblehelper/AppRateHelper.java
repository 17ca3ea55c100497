/*
 * Decides on each call whether to prompt the user to rate the app, using counters in the
 * "apprater" preferences and a stored day in "SharedPrefDate". It also writes an "adsref" marker
 * into the "ads" preferences. showRatingIfDue bumps the counters. When at least a day has passed
 * and the count is even, it stores today's date and calls showRatingDialog. That dialog's
 * callbacks stop future prompts, reset the count, or open the store listing.
 */
package com.aldera.scrabblehelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppRateHelper
{
    public static void showRatingIfDue(Context context)
    {
        final SharedPreferences prefs =
                context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences adsPrefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
        final SharedPreferences.Editor adsEditor = adsPrefs.edit();
        // clear() only takes effect when adsEditor is committed, which happens just on the two
        // paths that also put adsref.
        adsEditor.clear();
        // After an opt-out or a store visit, only the ads marker is written and no counter
        // changes.
        if (prefs.getBoolean("dontshowagain", false))
        {
            adsEditor.putString("adsref", "ads");
            adsEditor.commit();
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        int count = prefs.getInt("count", 0) + 1;
        editor.putInt("count", count);


        SharedPreferences datePrefs = context.getSharedPreferences(
                "SharedPrefDate", Context.MODE_PRIVATE);

        SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
        Date today = null;
        Calendar c = Calendar.getInstance();
        Date storedDate = null;
        try {
            // Formatting then parsing with a day-only pattern truncates the current time to
            // midnight, so both dates compare as calendar days.
            today = sdformat.parse(sdformat.format(c.getTime()));
            storedDate = sdformat.parse(datePrefs.getString("dateVal",""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole days since the stored date
        int days = (int) ((today.getTime() - storedDate.getTime()) / DateUtils.DAY_IN_MILLIS);

        System.out.println("date" + days);
        // Example: a stored day two days back gives days = 2, and count going from 3 to 4 shows
        // the dialog, while count 5 waits for the next call.
        if (days >= 1) {
            if (count % 2 == 0)
            {
                SharedPreferences.Editor ed = context.getSharedPreferences(
                        "SharedPrefDate", Context.MODE_PRIVATE).edit();
                // Storing today's date resets the day gap, so the next prompt needs at least one
                // more day.
                ed.putString("dateVal", sdformat.format(Calendar.getInstance().getTime()));
                ed.commit();

                adsEditor.putString("adsref", "ads");
                adsEditor.commit();

                // The uncommitted editor is passed on so the callbacks can add dontshowagain to it
                // and commit.
                showRatingDialog(context, editor);
            }
        }
        editor.commit();
        }

    /**
     * Of the three callbacks, two set dontshowagain through the caller's editor and one resets
     * count to zero in a fresh editor.
     */
    public static void showRatingDialog(final Context context,final  SharedPreferences.Editor editor)
    {
        new e1.b_2.b_3(context).p(
                R.string.title).f(R.string.description
        ).e(false).h(R.drawable.background).j(R.string.nopuan)
                .b(new b1.f_2.n_2() {
                    @Override
                    public void a(b1.f_2 dialog, b1.b_2 which) {
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                    }
                }).l(R.string.later).c(new b1.f_2.n_2() {
            @Override
            public void a(b1.f_2 dialog, b1.b_2 which) {
                SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("count", 0);
                e.commit();
            }
        }).i(R.mipmap.ic_launcher_round).s(true).n(R.string.puanver).d(new b1.f_2.n_2() {
            @Override
            public void a(b1.f_2 dialog, b1.b_2 which) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                Uri uri = Uri.parse("market://details?id=com.aldera.scrabblehelper");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.aldera.scrabblehelper")));
                }

            }
        }).r();
    }

}
