/*
 * Builds an AlertDialog from the dialog_no_mail layout, puts title and description into its two
 * text views and wires a button that opens the phone dialer with a fixed number. Both texts pass
 * through onSaveInstanceState so a recreated dialog can restore them. Every dismissal is forwarded
 * to an optional OnDismissDialogListener.
 */
package com.garteren.android.localapp.customViews;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.garteren.android.localapp.R;

/**
 * Info dialog with a call button. setTitle and setDescription must be called before it is shown,
 * because the texts are read only in onCreateDialog; a recreated dialog reads them from its saved
 * state.
 */
public class MissingPhoneDialog extends DialogFragment {
    private AlertDialog alertDialog;
    private String title, description;
    /**
     * Optional. When it is null, onDismiss does only the framework's own work.
     */
    private OnDismissDialogListener mOnDismissListener;
    private TextView textViewTitle, textViewDescription;
    private Button call;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("description", description);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved value takes precedence. The current field is used only when the key is
            // absent or mapped to null.
            title = savedInstanceState.getString("title", title);
            description = savedInstanceState.getString("description", description);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent, because setView attaches the view to the dialog's own
        // container.
        View view = inflater.inflate(R.layout.dialog_no_mail, null);

        textViewTitle = view.findViewById(R.id.textViewThanks);
        textViewDescription = view.findViewById(R.id.textViewGetmessage);


        textViewTitle.setText(title);
        textViewDescription.setText(description);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        alertDialog = builder.create();
        call = view.findViewById(R.id.buttonCall);
        call.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in. It places no call and needs
            // no call permission.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: 0 800 000 000"));
            getActivity().startActivity(i);
        });
        // A transparent window background removes the default dialog frame, so only the layout's
        // own background shows.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        colorDrawable.setAlpha(100);
        alertDialog.getWindow().setBackgroundDrawable(colorDrawable);

        return alertDialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal handling finishes before the listener
        // fires.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setOnDismissListener(OnDismissDialogListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A callback with no arguments. It also fires when the dialog is cancelled, because cancelling
     * ends in onDismiss.
     */
    public interface OnDismissDialogListener {
        void onDismiss();
    }

}
