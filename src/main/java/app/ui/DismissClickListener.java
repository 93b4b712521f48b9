/*
 * Dismisses its NiceDialog on click.
 */
package app.ui;

import android.view.View;

import dialog.NiceDialog;

/** Closes the dialog its button sits in. */
public final class DismissClickListener implements View.OnClickListener {
    public final NiceDialog dialog;

    public DismissClickListener(NiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
