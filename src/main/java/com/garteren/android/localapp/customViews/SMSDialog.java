/*
 * A non-blocking dialog with one button that opens ValidateCodeActivity and cancels the dialog.
 * The current activity stays open underneath.
 */
package com.garteren.android.localapp.customViews;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.validateCode.ValidateCodeActivity;

public class SMSDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.sms_dialog, null);
        Button enterPin = dialogView.findViewById(R.id.buttonEnterPin);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        d.setAlpha(100);
        // The window gets a transparent drawable, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(d);

        enterPin.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ValidateCodeActivity.class);
            getActivity().startActivity(intent);
            // Only the dialog is cancelled; the host activity is not finished, so returning from
            // ValidateCodeActivity comes back to it.
            dialog.cancel();
        });
        // Touches outside do not close the dialog, but the back key still cancels it because the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
