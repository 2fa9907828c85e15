/*
 * Both public methods turn a title choice into an alert dialog through the shared helper, whose OK
 * button has no listener of its own. The order dialog takes the thank-you title on success and the
 * error title otherwise.
 */
package com.garteren.android.localapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.garteren.android.localapp.R;

/**
 * Dialogs of the coffee order. Each is shown before it is returned.
 */
public class DialogUtils {

    public static Dialog createAccountRefilledCoolDialogue(Activity activity) {
        return show(activity, R.string.thank_you_for_your);
    }

    public static Dialog createOrderCoffeeCompleteDialog(Activity activity, boolean success) {
        return show(activity, success ? R.string.thank_you_for_your : R.string.something_went_wrong);
    }

    private static Dialog show(Activity activity, int title) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
