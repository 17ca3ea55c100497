/*
 * Starts MainActivity as soon as it is created, then finishes itself.
 */
package com.aldera.scrabblehelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {

    /**
     * Opens the next Activity
     */
    private void openMainActivity() {
        final Intent intent = new Intent(this,
                MainActivity.class);
        startActivity(intent);
        // finish() takes this screen off the back stack, so Back never returns here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openMainActivity();
    }
}
