/*
 * Main screen of a word finder. The user types letters into a toolbar SearchView, and on submit
 * the words found in the loaded dictionary appear in two lists: one in ScoredWord's reverse
 * natural order, one longest first, with a count label above them. A start/end letter dialog then
 * narrows both lists. It can only be opened while the start menu item is enabled, which a submit
 * turns on and any query edit turns off. The dictionary language is kept in the "cache"
 * preferences. onResume either asks for the language or runs LoadDictionaryTask, which keeps the
 * dictionary in static fields and reloads it only when the language changes or nothing is loaded.
 * Ad requests go through AdManager and the ad view held in adLifecycle, and a connectivity
 * receiver starts a new request whenever the network comes back.
 */
package com.aldera.scrabblehelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private RecyclerView wordsRecycler;
    private Toolbar toolbar;
    private MenuItem startMenuItem;
    private APRecyclerViewAdapter wordAdapter;
    /**
     * Results of the last submit in ScoredWord's reverse natural order. It stays null until the
     * first search, and the submit and close handlers use that as the "no results yet" test.
     */
    private List<ScoredWord> words;
    private SearchView searchView;
    private SharedPreferences cachePrefs;
    /**
     * Last submitted query read from the "cache" preferences, or the sentinel default when none
     * was saved. It is put back into the SearchView once the menu exists.
     */
    private String lastQuery;
    private FrameLayout adContainer;
    /**
     * Static, so the language survives activity recreation within the process. It names the
     * language the static dictionary was last loaded for, or is being loaded for.
     */
    private static String loadedLanguage;
    /**
     * The language wanted now, worked out by onResume and LoadDictionaryTask from the saved "lang"
     * value or the device locale.
     */
    private static String currentLanguage;

    private AdManager interstitialLoader;
    private ProgressDialog loadingDialog;
    /**
     * Static and shared, so a loaded dictionary is reused across activity instances instead of
     * being read again.
     */
    public static WordDictionary dictionary;
    /**
     * The same words as words, copied before sorting and ordered longest first for the second
     * list.
     */
    private List<ScoredWord> wordsUz;
    private RecyclerView wordsUzRecycler;
    /**
     * Working copies handed to the WordFilters. They are rebuilt from words and wordsUz each time
     * the start/end dialog is confirmed.
     */
    private List<ScoredWord> filteredWords;
    private List<ScoredWord> filteredWordsUz;
    private WordFilter wordFilter;
    private WordFilter wordFilterUz;
    private TextView pointsText;
    private TextView uzText;
    private TextView sizeText;
    private g1.i_2 adLifecycle;
    private String adsRef;
    /**
     * These names match the literals onCreate passes to getSharedPreferences.
     */
    final String prefsFileName="MyPrefsFile";
    final String dateStoreName="SharedPrefDate";
    private NotificationCompat.Builder notificationBuilder;
    private Context context = this;
    private r1.a_2 interstitialAd;
    private BroadcastReceiver connectivityReceiver;


    /**
     * Builds the connectivity receiver up front. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    public MainActivity() {
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The connectivity broadcast carries a NetworkInfo under "networkInfo". Only a
                // connected state starts a new ad request.
                if (((NetworkInfo)intent.getParcelableExtra("networkInfo")).isConnected()) {
                    // The ad request runs as a task posted to the container's queue rather than
                    // inside onReceive.
                    MainActivity.this.adContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            // Passes false as the last argument, while the settings action passes
                            // true.
                            new AdManager(MainActivity.this, MainActivity.this.adLifecycle, MainActivity.this.adContainer, false).checkConsent();
                        }
                    });
                }

            }
        };
    }

    /**
     * Must run after initAdContainer, because the receiver reads adContainer and adLifecycle as
     * soon as a broadcast arrives.
     */
    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(this.connectivityReceiver, filter);
    }

    /**
     * Puts a new ad view into ad_view_container. onPause, onResume and onDestroy later forward to
     * this same object.
     */
    private void initAdContainer() {
        this.adContainer = this.findViewById(R.id.ad_view_container);
        this.adLifecycle = new g1.i_2(this);
        this.adContainer.addView(this.adLifecycle);
    }

    /**
     * Item 0 opens the language dialog. Item 1 starts a consent check with an AdManager built with
     * true when a network is connected, and shows a toast otherwise. Any other index does nothing.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AlertDialogCustomTheme);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.settings).setItems(R.array.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch(which) {
                    case 0:
                        MainActivity.this.createLanguageDialog(null).show();
                        break;
                    case 1:
                        if (MainActivity.this.isNetworkAvailable()) {
                            // Kept in interstitialLoader so a later submit can use the
                            // interstitial this loader holds.
                            MainActivity.this.interstitialLoader = new AdManager(MainActivity.this, MainActivity.this.adLifecycle, MainActivity.this.adContainer, true);
                            MainActivity.this.interstitialLoader.checkConsent();
                        } else {
                            Toast.makeText(MainActivity.this.context, R.string.internet, Toast.LENGTH_LONG).show();
                        }
                }

            }
        });
        builder.create().show();
    }

    /**
     * Called on every submit. If the last AdManager holds an interstitial, e(this) is called on
     * it. Otherwise a new context-only AdManager replaces interstitialLoader and starts its
     * consent check, so a later submit may find one.
     */
    private void showInterstitialAd() {
        AdManager loader = this.interstitialLoader;
        this.interstitialAd = loader == null ? null : loader.interstitial;
        if (this.interstitialAd != null) {
            this.interstitialAd.e(this);
        } else {
            interstitialLoader = new AdManager(this.context);
            interstitialLoader.checkConsent();
        }
    }

    /**
     * True only when an active network exists and reports both available and connected. The null
     * test comes first, so the later calls never dereference null.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * A non-cancelable list, so the user must pick a language. The index maps to a code (0 tr, 1
     * en, 2 de, 3 fr, 4 es, 5 it, 6 pt), which is stored under "lang" before LoadDictionaryTask
     * runs. savedInstanceState is not read.
     */
    public Dialog createLanguageDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomTheme);
        builder.setCancelable(false);
        builder.setTitle(R.string.lang).setItems(R.array.language, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = MainActivity.this.cachePrefs.edit();
                switch(which) {
                    case 0:
                        editor.putString("lang", "tr");
                        editor.commit();
                        // Example: with "en" loaded and "de" chosen, the task reads "de", which
                        // differs from loadedLanguage "en", so it reloads.
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                        break;
                    case 1:
                        editor.putString("lang", "en");
                        editor.commit();
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                        break;
                    case 2:
                        editor.putString("lang", "de");
                        editor.commit();
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                        break;
                    case 3:
                        editor.putString("lang", "fr");
                        editor.commit();
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                        break;
                    case 4:
                        editor.putString("lang", "es");
                        editor.commit();
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                        break;
                    case 5:
                        editor.putString("lang", "it");
                        editor.commit();
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                        break;
                    case 6:
                        editor.putString("lang", "pt");
                        editor.commit();
                        MainActivity.this.new LoadDictionaryTask(MainActivity.this).execute();
                }

            }
        });
        return builder.create();
    }

    /**
     * Asks for a start and an end letter sequence. On OK, both result lists are copied, wrapped in
     * WordFilters, filtered and set as new adapters, and the count label is rewritten. Cancel only
     * closes the dialog.
     */
    public Dialog createStartEndDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.startend);
        builder.setCancelable(false);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.start_end_alert_tasarim, null);
        builder.setView(dialogView).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fields are looked up in dialogView, because that layout was inflated for
                // this dialog and not for the activity.
                EditText startEdit = dialogView.findViewById(R.id.editStart);
                EditText endEdit = dialogView.findViewById(R.id.editEnd);
                // Fresh copies mean nothing the filters do to their lists reaches words or
                // wordsUz, and each confirm starts from the last search's full results.
                MainActivity.this.filteredWords = new ArrayList<>();
                MainActivity.this.filteredWordsUz = new ArrayList<>();
                MainActivity.this.filteredWords.addAll(MainActivity.this.words);
                MainActivity.this.filteredWordsUz.addAll(MainActivity.this.wordsUz);
                MainActivity.this.wordFilter = new WordFilter(MainActivity.this, MainActivity.this.filteredWords);
                MainActivity.this.wordFilterUz = new WordFilter(MainActivity.this, MainActivity.this.filteredWordsUz);
                // Input is trimmed, stripped of spaces and uppercased, so " a b " becomes "AB".
                MainActivity.this.wordAdapter = new APRecyclerViewAdapter(MainActivity.this, MainActivity.this.wordFilter.filterWords(
                        startEdit.getText().toString().trim().replace(" ", "").toUpperCase(),
                        endEdit.getText().toString().trim().replace(" ", "").toUpperCase()));
                MainActivity.this.wordsRecycler.setAdapter(MainActivity.this.wordAdapter);
                // The same normalised start and end go to the length-ordered list. wordAdapter
                // ends up pointing at this second adapter.
                MainActivity.this.wordAdapter = new APRecyclerViewAdapter(MainActivity.this, MainActivity.this.wordFilterUz.filterWords(
                        startEdit.getText().toString().trim().replace(" ", "").toUpperCase(),
                        endEdit.getText().toString().trim().replace(" ", "").toUpperCase()));
                MainActivity.this.wordsUzRecycler.setAdapter(MainActivity.this.wordAdapter);

                // The label counts filteredWords. For example, 12 words give "12 " followed by the
                // kelsize string.
                StringBuilder sizeLabel = new StringBuilder();
                sizeLabel.append(MainActivity.this.filteredWords.size());
                sizeLabel.append(" ");
                sizeLabel.append(MainActivity.this.getResources().getString(R.string.kelsize));
                MainActivity.this.sizeText.setText(sizeLabel.toString());
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return builder.create();
    }

    /**
     * Replaces both result lists and their adapters, and makes the three header labels visible.
     */
    public void searchWords(String letters) {
        // wordsUz gets its own list, so the two sorts below don't affect each other.
        this.wordsUz = new ArrayList<>();
        WordFinder finder = new WordFinder();
        // Looks the letters up in the static dictionary for loadedLanguage.
        this.words = finder.findWords(letters, loadedLanguage, this, dictionary);
        // Copied before the reverse sort, so wordsUz starts in the order findWords returned.
        this.wordsUz.addAll(this.words);
        // Reverse of ScoredWord's natural ordering.
        Collections.sort(this.words, Collections.reverseOrder());
        this.uzText.setVisibility(View.VISIBLE);
        this.wordAdapter = new APRecyclerViewAdapter(this, this.words);
        this.wordsRecycler.setAdapter(this.wordAdapter);
        this.pointsText.setVisibility(View.VISIBLE);
        // longest words first
        Collections.sort(this.wordsUz, new Comparator<ScoredWord>() {
            @Override
            public int compare(ScoredWord first, ScoredWord second) {
                // Negative when first is longer. For "HOUSE" and "CAT", 3 - 5 = -2, so HOUSE comes
                // first. Equal lengths give 0 and keep their findWords order, because
                // Collections.sort is stable.
                return second.getWord().length() - first.getWord().length();
            }
        });
        this.wordAdapter = new APRecyclerViewAdapter(this, this.wordsUz);
        this.wordsUzRecycler.setAdapter(this.wordAdapter);
        this.sizeText.setVisibility(View.VISIBLE);
        StringBuilder sizeLabel = new StringBuilder();
        // The count is for all found words, before any start/end filtering.
        sizeLabel.append(this.words.size());
        sizeLabel.append(" ");
        sizeLabel.append(this.getResources().getString(R.string.kelsize));
        this.sizeText.setText(sizeLabel.toString());
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Any edit disables the start/end item, and with it the header labels that open the
        // dialog, until the edited query is submitted.
        if (this.startMenuItem.isEnabled()) {
            this.startMenuItem.setEnabled(false);
        }

        // Returning false leaves the SearchView's own handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The ad step runs before the search on every submit.
        this.showInterstitialAd();
        // Digits are removed, then spaces, before searching. For example, "ab 3c" is stored as "ab
        // c" and searched as "abc".
        String cleaned = query.replaceAll("[0-9]", "");
        this.searchWords(cleaned.trim().replace(" ", ""));
        // words is null here only if findWords returned null. Otherwise the filter item is enabled
        // for these results.
        if (this.words != null) {
            this.startMenuItem.setEnabled(true);
        }

        // The digit-free query, with its spaces kept, is saved for the next launch.
        SharedPreferences.Editor editor = this.cachePrefs.edit();
        editor.putString("rec", cleaned);
        editor.commit();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.wordsRecycler = this.findViewById(R.id.recyclerViewWords);
        this.wordsUzRecycler = this.findViewById(R.id.recyclerViewWordsUz);
        this.pointsText = this.findViewById(R.id.textViewPoint);
        this.uzText = this.findViewById(R.id.textViewUz);
        this.sizeText = this.findViewById(R.id.textViewSize);
        this.pointsText.setText(R.string.filtPuan);
        this.uzText.setText(R.string.filtUz);
        LinearLayout mainLayout = this.findViewById(R.id.analinear);
        this.setSupportActionBar(this.toolbar);
        this.cachePrefs = this.getSharedPreferences("cache", MODE_PRIVATE);
        // The sentinel default marks "nothing saved", and onCreateOptionsMenu compares against the
        // same literal.
        this.lastQuery = this.cachePrefs.getString("rec", "yukleme basarisiz");
        this.wordsRecycler.setHasFixedSize(true);
        this.wordsRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.wordsUzRecycler.setHasFixedSize(true);
        this.wordsUzRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The ad container is set up before the receiver is registered, because the receiver uses
        // it.
        this.initAdContainer();
        this.adsRef = this.getSharedPreferences("ads", MODE_PRIVATE).getString("adsref", "y\u00fckleme basarisiz");
        this.registerConnectivityReceiver();
        // On the first run only, today's date in dd/MM/yyyy form is stored under "dateVal" in
        // SharedPrefDate. my_first_time is then set to false, so this block never runs again.
        SharedPreferences firstRunPrefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor dateEditor = this.getSharedPreferences("SharedPrefDate", MODE_PRIVATE).edit();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        if (firstRunPrefs.getBoolean("my_first_time", true)) {
            Log.d("Comments", "First time");
            String today = dateFormat.format(Calendar.getInstance().getTime());
            dateEditor.putString("dateVal", today);
            dateEditor.commit();
            firstRunPrefs.edit().putBoolean("my_first_time", false).commit();
        }

        AppRateHelper.showRatingIfDue(this);
        // All three header labels open the start/end dialog, but only while the start item is
        // enabled, that is after a submit and before the next query edit.
        this.sizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.startMenuItem.isEnabled()) {
                    MainActivity.this.createStartEndDialog(null).show();
                }

            }
        });
        this.pointsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.startMenuItem.isEnabled()) {
                    MainActivity.this.createStartEndDialog(null).show();
                }

            }
        });
        this.uzText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.startMenuItem.isEnabled()) {
                    MainActivity.this.createStartEndDialog(null).show();
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        MenuItem item = menu.findItem(R.id.action_ara);
        // startMenuItem is assigned only here, so the label and query listeners rely on the menu
        // having been created.
        this.startMenuItem = menu.findItem(R.id.action_start);
        this.searchView = (SearchView)MenuItemCompat.getActionView(item);
        this.searchView.setQueryHint(this.getString(R.string.search));
        this.searchView.setOnQueryTextListener(this);

        // Every item from index 2 on has its whole title shrunk to 75% by a span.
        for(int index = 2; index < menu.size(); ++index) {
            item = menu.getItem(index);
            SpannableString title = new SpannableString(item.getTitle());
            title.setSpan(new RelativeSizeSpan(0.75F), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(title);
        }

        if (!this.lastQuery.equals("yukleme basarisiz")) {
            // false restores the text without submitting it, so no search or ad runs until the
            // user submits.
            this.searchView.setQuery(this.lastQuery, false);
        }

        this.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing clears both lists in place, hides the headers and rebinds empty
                // adapters. The null test covers closing before any search, and searchWords sets
                // wordsUz whenever it sets words.
                if (MainActivity.this.words != null) {
                    MainActivity.this.words.clear();
                    MainActivity.this.wordsUz.clear();
                    MainActivity.this.pointsText.setVisibility(View.INVISIBLE);
                    MainActivity.this.uzText.setVisibility(View.INVISIBLE);
                    MainActivity.this.sizeText.setVisibility(View.INVISIBLE);
                    MainActivity.this.wordAdapter = new APRecyclerViewAdapter(MainActivity.this.getApplicationContext(), MainActivity.this.words);
                    MainActivity.this.wordsRecycler.setAdapter(MainActivity.this.wordAdapter);
                    MainActivity.this.wordAdapter = new APRecyclerViewAdapter(MainActivity.this.getApplicationContext(), MainActivity.this.wordsUz);
                    MainActivity.this.wordsUzRecycler.setAdapter(MainActivity.this.wordAdapter);
                }

                // Returning false lets the SearchView perform its default close.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, then calls a() on the ad view.
        this.unregisterReceiver(this.connectivityReceiver);
        if (this.adLifecycle != null) {
            this.adLifecycle.a();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case R.id.action_ayarlar:
                this.showSettingsDialog();
                break;
            case R.id.action_cikis:
                this.finish();
                break;
            case R.id.action_getpro:
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing. If no app can handle the link, a toast is shown
                // instead.
                storeIntent.setData(Uri.parse("market://details?id=com.aldera.scrabblehelperpro"));

                try {
                    this.startActivity(storeIntent);
                } catch (Exception e) {
                    Toast.makeText(this.context, this.getResources().getString(R.string.googleplay), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_policy:
                Intent intent =new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://files.example/privacy-policy.docx"));
                this.startActivity(intent);
                break;
            case R.id.action_start:
                // Opens the filter dialog directly. The menu item itself is enabled only after a
                // submit.
                this.createStartEndDialog(null).show();
                break;
            case R.id.action_terms:
                 intent =new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://files.example/terms-and-conditions.docx"));
                this.startActivity(intent);
                break;
            case R.id.action_yukari:
                // Posts the notification and then finishes the activity. Tapping the notification
                // opens MainActivity again. The case falls through to default, which adds nothing.
                this.showNotification();
                this.finish();
            default:
                break;
        }

        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.adLifecycle != null) {
            // Forwards the pause to the ad view added in initAdContainer.
            this.adLifecycle.c();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.adLifecycle != null) {
            // Forwards the resume to the same ad view.
            this.adLifecycle.d();
        }

        // loadedLanguage is set to the saved code before the task compares against it. On an
        // ordinary resume, only a missing dictionary therefore triggers a load.
        loadedLanguage = this.cachePrefs.getString("lang", "yukleme basarisiz");
        if (loadedLanguage.equals("yukleme basarisiz")) {
            // No language saved yet: the device language is noted and the picker is shown, so
            // loading waits for a choice.
            currentLanguage = Locale.getDefault().getLanguage().toLowerCase();
            this.createLanguageDialog(null).show();
        } else {
          // Runs on every resume; the task itself decides whether anything needs loading.
          this.new LoadDictionaryTask(this).execute();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void showNotification() {
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);
        int sdkVersion = Build.VERSION.SDK_INT;
        // FLAG_IMMUTABLE exists only from API 23.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, sdkVersion >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        if (sdkVersion >= Build.VERSION_CODES.O) {
            // The channel is created only if missing.
            if (notificationManager.getNotificationChannel("kanalId") == null) {
                NotificationChannel channel = new NotificationChannel("kanalId", "kanalAd", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("kanalTan\u0131m");
                notificationManager.createNotificationChannel(channel);
            }

            // On API 26 and later the builder is bound to the same channel id created above.
            this.notificationBuilder = new NotificationCompat.Builder(this, "kanalId");
            this.notificationBuilder.setContentTitle(this.getResources().getString(R.string.app_name));
            this.notificationBuilder.setContentText(this.getResources().getString(R.string.notientry));
            this.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            this.notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            this.notificationBuilder.setAutoCancel(true);
            this.notificationBuilder.setContentIntent(pendingIntent);
        } else {
            // Uses the builder constructor that takes no channel id.
            this.notificationBuilder = new NotificationCompat.Builder(this);
            this.notificationBuilder.setContentTitle(this.getResources().getString(R.string.app_name));
            this.notificationBuilder.setContentText(this.getResources().getString(R.string.notientry));
            this.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            this.notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            this.notificationBuilder.setAutoCancel(true);
            this.notificationBuilder.setContentIntent(pendingIntent);
            // Before API 26 there are no channels, so priority is set per notification.
            this.notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // Notification id 1, so each call replaces the previous notification from here.
        notificationManager.notify(1, this.notificationBuilder.build());
    }

   /**
    * Loads the dictionary for the wanted language off the UI thread while a non-cancelable
    * progress dialog is shown. Callers create a new task for each run, because an AsyncTask
    * instance can execute only once.
    */
   private class LoadDictionaryTask extends AsyncTask<Void, Void, Void> {
        Context context;
        ProgressDialog dialog;

        public LoadDictionaryTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            currentLanguage = MainActivity.this.cachePrefs.getString("lang", "yukleme basarisiz");
            if (currentLanguage.equals("yukleme basarisiz")) {
                // Falls back to the device language. For example, a device set to German with
                // nothing saved yields "de".
                currentLanguage = Locale.getDefault().getLanguage().toLowerCase();
            }

            // reload only when nothing is loaded yet or the language changed
            if (MainActivity.dictionary == null | !currentLanguage.equals(MainActivity.loadedLanguage)) {
                try {
                    // The old dictionary is dropped before the new one is read.
                    if (MainActivity.dictionary != null) {
                        MainActivity.dictionary = null;
                    }

                    // loadedLanguage is updated before loading. If loading throws IOException, the
                    // trace is printed and dictionary is left null, so the next run loads again.
                    MainActivity.loadedLanguage = MainActivity.currentLanguage;
                    // The raw resource is found by using the language code as its name, so "en"
                    // reads the raw resource named en.
                    MainActivity.dictionary = WordDictionary.load(MainActivity.this.getResources().openRawResource(MainActivity.this.getResources().getIdentifier(MainActivity.currentLanguage, "raw", MainActivity.this.getPackageName())), MainActivity.currentLanguage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

       @Override
       protected void onPostExecute(Void result) {
            // Dismisses the dialog this run showed in onPreExecute.
            this.dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept both in the task, for dismissal, and in loadingDialog. It is
            // shown on the UI thread before doInBackground starts.
            this.dialog = MainActivity.this.loadingDialog = new ProgressDialog(this.context);
            MainActivity.this.loadingDialog.setMessage(MainActivity.this.getResources().getString(R.string.load));
            MainActivity.this.loadingDialog.setCanceledOnTouchOutside(false);
            MainActivity.this.loadingDialog.setCancelable(false);
            MainActivity.this.loadingDialog.show();
        }
    }
}
