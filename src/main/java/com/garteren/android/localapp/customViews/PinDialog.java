/*
 * Builds an alert dialog from a custom layout that shows a message, a main button and a hot-line
 * button. The message and button label come from setters called before the dialog is shown, and
 * they are saved in instance state so they survive recreation. The main button empties the
 * clipboard and then routes by host. In EnterPINActivity it either moves on to
 * EnterSMSCodeActivity or only closes, depending on DataManager.isSmsOrMail. Any other host opens
 * EnterPINActivity and finishes itself. The hot-line button calls CommonUtils.callFromDealer and
 * dismisses.
 */
package com.garteren.android.localapp.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.EnterSMSCodeActivity;
import com.garteren.android.localapp.activity.pin.EnterPINActivity;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.utils.CommonUtils;

import java.util.Objects;

public class PinDialog extends DialogFragment {

    private String text;
    private String buttonText;
    private TextView textViewGetMessage;
    private Button enterPIN;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateDialog.
        outState.putString("text", text);
        outState.putString("buttonText", buttonText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // When a key is absent, the field's current value is used as the default, so values
            // from the setters are kept.
            text = savedInstanceState.getString("text", text);
            buttonText = savedInstanceState.getString("buttonText", buttonText);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.pin_dialog, null);
        textViewGetMessage = dialogView.findViewById(R.id.textViewGetmessage);
        textViewGetMessage.setText(text);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        d.setAlpha(100);
        // The window gets a transparent drawable, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(d);

        enterPIN = dialogView.findViewById(R.id.buttonEnterPin);
        enterPIN.setText(buttonText);
        enterPIN.setOnClickListener(view -> {
            Activity context = getActivity();
            // Throws at once if the fragment has no activity, instead of failing later on the
            // clipboard call.
            Objects.requireNonNull(context);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Overwrites the primary clip with an empty plain-text clip, which clears whatever was
            // copied before.
            ClipData clip = ClipData.newPlainText("", "");
            Objects.requireNonNull(clipboard);
            clipboard.setPrimaryClip(clip);
            if (getActivity() instanceof EnterPINActivity) {
                if (DataManager.getInstance().isSmsOrMail()) {
                    Intent intent = new Intent(getActivity(), EnterSMSCodeActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    dialog.cancel();
                }
            } else {
                Intent intent = new Intent(getActivity(), EnterPINActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
            dismiss();
        });
        Button hotLine = dialogView.findViewById(R.id.buttonHotLine);
        hotLine.setOnClickListener(v -> {
            CommonUtils.callFromDealer(hotLine.getContext());
            dismiss();
        });
        return dialog;
    }

    /**
     * Must be called before the dialog is created, because the text is copied into the view only
     * in onCreateDialog.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }


}
