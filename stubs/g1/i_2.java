// Stand-in for the ad SDK's banner view (the real SDK can't be had here): once a request is
// loaded it shows a plain placeholder in its container.
package g1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {
    private g_2 adSize;

    public i_2(Context context) {
        super(context);
    }

    public g_2 getAdSize() {
        return this.adSize;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads the request: the placeholder says whether the ad is personalized. */
    public void b(f_2 request) {
        // Shows the placeholder at once with no check that an ad size was set, unlike the ad SDK,
        // which loads over the network and rejects a load without ad size.
        TextView placeholder = new TextView(this.getContext());
        placeholder.setText(request.nonPersonalized() ? "Ad (non-personalized)" : "Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        this.removeAllViews();
        this.addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * this.getResources().getDisplayMetrics().density)));
    }

    /** Destroys the banner. */
    public void a() {
        this.removeAllViews();
    }

    /** Pauses the banner: the placeholder has nothing running to pause. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }
}
