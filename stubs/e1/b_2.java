// Stand-in for the rating dialog library (the library can't be had here): its builder hands the
// title, message, icon, header and the three buttons to the platform's AlertDialog.
package e1;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Chained setters store resource ids and one callback per button kind, indexed by the button
 * kind's ordinal. r() then shows the dialog, adding a button only when its text id is nonzero. A
 * pressed button calls the callback stored at its ordinal, and does nothing when that slot is
 * null.
 */
public class b_2 {

    public static class b_3 {
        private final Context context;
        private int title;
        private int description;
        private int header;
        private int icon;
        private boolean cancelable = true;
        private boolean animate;
        /** Indexed by b1.b_2's ordinal: positive, negative, neutral. */
        private final int[] texts = new int[3];
        private final b1.f_2.n_2[] callbacks = new b1.f_2.n_2[3];

        public b_3(Context context) {
            this.context = context;
        }

        public b_3 p(int title) {
            this.title = title;
            return this;
        }

        public b_3 f(int description) {
            this.description = description;
            return this;
        }

        public b_3 e(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public b_3 h(int header) {
            this.header = header;
            return this;
        }

        public b_3 i(int icon) {
            this.icon = icon;
            return this;
        }

        public b_3 s(boolean animate) {
            this.animate = animate;
            return this;
        }

        public b_3 n(int text) {
            this.texts[b1.b_2.POSITIVE.ordinal()] = text;
            return this;
        }

        public b_3 j(int text) {
            this.texts[b1.b_2.NEGATIVE.ordinal()] = text;
            return this;
        }

        public b_3 l(int text) {
            this.texts[b1.b_2.NEUTRAL.ordinal()] = text;
            return this;
        }

        public b_3 d(b1.f_2.n_2 callback) {
            this.callbacks[b1.b_2.POSITIVE.ordinal()] = callback;
            return this;
        }

        public b_3 b(b1.f_2.n_2 callback) {
            this.callbacks[b1.b_2.NEGATIVE.ordinal()] = callback;
            return this;
        }

        public b_3 c(b1.f_2.n_2 callback) {
            this.callbacks[b1.b_2.NEUTRAL.ordinal()] = callback;
            return this;
        }

        /** Builds the dialog and shows it. */
        public void r() {
            final b1.f_2 dialog = new b1.f_2(this.context);
            dialog.setTitle(this.title);
            dialog.setMessage(this.context.getString(this.description));
            dialog.setIcon(this.icon);
            dialog.setCancelable(this.cancelable);
            ImageView headerView = new ImageView(this.context);
            headerView.setImageResource(this.header);
            dialog.setView(headerView);
            if (this.animate) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            for (final b1.b_2 which : b1.b_2.values()) {
                final b1.f_2.n_2 callback = this.callbacks[which.ordinal()];
                if (this.texts[which.ordinal()] != 0) {
                    // BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL are -1, -2 and -3.
                    dialog.setButton(-1 - which.ordinal(), this.context.getString(this.texts[which.ordinal()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int button) {
                            if (callback != null) {
                                callback.a(dialog, which);
                            }
                        }
                    });
                }
            }
            dialog.show();
        }
    }
}
