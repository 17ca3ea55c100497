// Stand-in for the rating dialog library's dialog (the library can't be had here): the
// platform's AlertDialog.
package b1;

import android.app.AlertDialog;
import android.content.Context;

public class f_2 extends AlertDialog {

    public f_2(Context context) {
        super(context);
    }

    /** Told which button of the dialog was pressed. */
    public interface n_2 {
        void a(f_2 dialog, b_2 which);
    }
}
