/*
 * Dialog whose layout is chosen by the caller through newInstance; the layout id is kept in the
 * fragment arguments, so it survives recreation. Its close and retry views forward taps to an
 * optional listener. The inflated layout must contain views with the ids text_close and
 * text_restart, or wiring their click listeners fails. The listener is held only in a field, so
 * after recreation taps do nothing until setDialogListener is called again.
 */
package com.garteren.android.localapp.activity.badge.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garteren.android.localapp.R;

public class NoInternetConnectionDialog extends DialogFragment {

    private static final String NEW_ARG_LAYOUT_ID = "new_arg_layout_id";
    private DialogListener dialogListener;

    public interface DialogListener {

        void onClose();

        void onRetry();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment after a
     * configuration change.
     */
    public NoInternetConnectionDialog() {
    }

    /**
     * Use this factory rather than the constructor; onCreateView reads the layout id from the
     * arguments it sets.
     */
    public static NoInternetConnectionDialog newInstance(@LayoutRes int layoutResId) {
        NoInternetConnectionDialog frag = new NoInternetConnectionDialog();
        Bundle args = new Bundle();
        args.putInt(NEW_ARG_LAYOUT_ID, layoutResId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, to take effect: no title
        // bar, BadgeDialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BadgeDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Touching outside no longer dismisses the dialog; the back button can still cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        // getArguments() is non-null only when the fragment was created through newInstance.
        return inflater.inflate(getArguments().getInt(NEW_ARG_LAYOUT_ID), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View closeImage = view.findViewById(R.id.text_close);
        closeImage.setOnClickListener(v -> {
            if (dialogListener != null) dialogListener.onClose();
        });

        View retryText = view.findViewById(R.id.text_restart);
        retryText.setOnClickListener(v -> {
            if (dialogListener != null) dialogListener.onRetry();
        });
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
