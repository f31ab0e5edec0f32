/*
 * Closes the dialog it was built with, so each instance belongs to one dialog; the clicked view is
 * not inspected.
 */
package app.tv.rows;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Click on a dialog's action text (MultiTaskRunnable kind 2): closes the dialog.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Context context;
    public final int kind;
    public final Dialog dialog;

    public DialogActionClickListener(Context context, int kind, Dialog dialog) {
        this.context = context;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing a dialog that is no longer showing does nothing, so repeated clicks add
        // nothing.
        dialog.dismiss();
    }
}
