/*
 * Shows a title-less dialog whose content is any layout resource passed to newInstance and kept in
 * the fragment arguments. onCreate sets the style, onCreateView inflates the stored layout and
 * stops outside taps from dismissing it, and onViewCreated makes the close view call dismiss(). On
 * dismissal the optional listener is told before the framework's own handling runs.
 */
package com.garteren.android.localapp.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garteren.android.localapp.R;

import org.jetbrains.annotations.NotNull;

public class MessageDialog extends DialogFragment {

    private static final String ARG_LAYOUT_ID = "arg_layout_id";
    private DialogListener dialogListener;

    /**
     * The layout id goes into the arguments bundle rather than a field, so the framework can
     * restore it when it recreates the fragment.
     */
    public static MessageDialog newInstance(@LayoutRes int layoutId) {
        MessageDialog messageDialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, layoutId);
        messageDialog.setArguments(args);
        return messageDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.BadgeDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Only touches outside the dialog are ignored; the back key can still cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT_ID), container, false);
    }

    @Override
    public void onDismiss(@NotNull final DialogInterface dialog) {
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every layout passed in must contain a view with id text_close, or findViewById returns
        // null and this line throws.
        view.findViewById(R.id.text_close).setOnClickListener(view1 -> dismiss());
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void onDismiss();
    }
}
