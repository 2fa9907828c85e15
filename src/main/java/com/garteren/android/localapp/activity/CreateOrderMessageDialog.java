/*
 * A centred dialog that shows the result of creating an order: a message, an optional title and,
 * in error mode, an alert icon with a try-again button. Setters fill the fields, and
 * onSaveInstanceState together with onViewCreated carry them across recreation. Pressing OK
 * retries the order through RemoteData when in error mode, then notifies the listener and
 * dismisses.
 */
package com.garteren.android.localapp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.databinding.CreateOrderResponseDialogBinding;

import org.jetbrains.annotations.NotNull;

public class CreateOrderMessageDialog extends DialogFragment {

    private String message = "";
    /**
     * An empty title means the layout's own title text is kept.
     */
    private String title = "";
    private Boolean isError = false;

    private CreateOrderResponseDialogBinding binding;

    public static CreateOrderMessageDialog newInstance() {
        CreateOrderMessageDialog catalogInPlaceDetailsDialog = new CreateOrderMessageDialog();
        Bundle args = new Bundle();
        catalogInPlaceDetailsDialog.setArguments(args);
        return catalogInPlaceDetailsDialog;
    }

    /**
     * The order of steps is fixed: the retry request goes out first, then the listener runs, and
     * the dialog closes last.
     */
    void onOkClick() {

        if (isError) {
            RemoteData.getInstance().createOrderAgain();
        }
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        binding = CreateOrderResponseDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // requireDialog throws an IllegalStateException instead of returning null when no dialog
        // exists.
        WindowManager.LayoutParams window = requireDialog().getWindow().getAttributes();
        window.gravity = Gravity.CENTER;
        requireDialog().getWindow().setAttributes(window);
        super.onResume();
    }


    /**
     * Only the three values are saved; the listener is not, so a recreated dialog has none until
     * it is set again.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
        outState.putString("title", title);
        outState.putBoolean("isError", isError);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated dialog takes back what its setters were given.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message", message);
            title = savedInstanceState.getString("title", title);
            isError = savedInstanceState.getBoolean("isError", isError);
        }

        binding.textViewDescription.setText(message);
        // The empty check only applies here. setTitle writes whatever it is given, empty text
        // included, to a live view.
        if (!title.equals("")) {

            binding.textViewTitle.setText(title);
        }
        // Only true changes the icon and button text. False keeps the layout's defaults.
        if (isError) {
            binding.imageView5.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.mipmap.alert));
            binding.buttonOk.setText(R.string.try_again);
        }


        binding.buttonOk.setOnClickListener(v -> {
            onOkClick();
        });
    }


    private OnCreateOrderMessageDialogListener listener;

    public interface OnCreateOrderMessageDialogListener {
        void onConfirm();
    }

    public void setOnConfirmationDialogListener(OnCreateOrderMessageDialogListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
        // The view may not exist yet; the stored message is applied in onViewCreated
        if (binding != null && binding.textViewDescription != null) {
            binding.textViewDescription.setText(message);
        }

    }

    public void setTitle(String title) {
        this.title = title;
        if (binding != null && binding.textViewTitle != null) {

            binding.textViewTitle.setText(title);
        }
    }

    /**
     * Unlike the other setters, this one does not touch a live view. The value is read only in
     * onViewCreated and onOkClick.
     */
    public void setError(boolean isError) {
        this.isError = isError;
    }


}
