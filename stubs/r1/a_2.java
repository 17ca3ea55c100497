// Stand-in for the ad SDK's interstitial ad (the real SDK can't be had here): loading always
// succeeds, and showing it opens a plain full-screen placeholder that closes on a tap.
package r1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class a_2 {
    private g1.l_2 contentCallback = new g1.l_2();

    public static void b(Context context, String adUnitId, g1.f_2 request, b_2 loadCallback) {
        // Calls back before returning and ignores the unit ID and request, unlike the ad SDK,
        // which loads over the network and may report an error.
        loadCallback.b(new a_2());
    }

    /** Sets the callback told when the ad is shown and dismissed. */
    public void c(g1.l_2 callback) {
        this.contentCallback = callback;
    }

    /** Shows the ad over the activity. */
    public void e(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad\n\n(tap to close)");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x4A, 0x14, 0x8C));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                a_2.this.contentCallback.b();
            }
        });
        dialog.show();
        this.contentCallback.e();
    }
}
