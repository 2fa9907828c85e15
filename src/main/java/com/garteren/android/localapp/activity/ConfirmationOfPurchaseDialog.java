/*
 * A centred dialog that asks the user to confirm buying a catalog item, either as a normal order
 * or as a charity donation. The item, charity flag and quantity are set through setters before the
 * view is created; newInstance sets the first two. onViewCreated builds the description from the
 * first variant's first price. On confirm, submitOrder asks RemoteData to create the order, calls
 * the listener only when that call returns without throwing, and dismisses either way.
 */
package com.garteren.android.localapp.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.databinding.ConfirmationOfPurchaseDialogBinding;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.DataManager;

import org.jetbrains.annotations.NotNull;

public class ConfirmationOfPurchaseDialog extends DialogFragment {


    private ConfirmationOfPurchaseDialogBinding binding;

    private boolean isCharity = false;
    /**
     * newInstance leaves this at 1; a larger order needs setQuantity before the view is created.
     */
    private int quantity = 1;

    @Nullable
    private CatalogModel model;


    /**
     * Only an empty bundle is attached, so the item, flags and listener live in plain fields. A
     * fragment rebuilt by the system has a null model and returns early from onViewCreated.
     */
    public static ConfirmationOfPurchaseDialog newInstance(Boolean isCharity, CatalogModel catalogModel) {
        ConfirmationOfPurchaseDialog confirmationOfPurchaseDialog = new ConfirmationOfPurchaseDialog();
        confirmationOfPurchaseDialog.setIsCharity(isCharity);
        confirmationOfPurchaseDialog.setCatalogModel(catalogModel);
        Bundle args = new Bundle();
        confirmationOfPurchaseDialog.setArguments(args);
        return confirmationOfPurchaseDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = ConfirmationOfPurchaseDialogBinding.inflate(inflater, container, false);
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
        WindowManager.LayoutParams window = getDialog().getWindow().getAttributes();
        window.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(window);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning here skips the listener setup below, so neither button gets a click handler.
        if (model == null) {
            return;
        }

        // The unit price is the first price of the first variant, truncated to int, and both lists
        // must be non-empty. For quantity 3 and a price of 250, amount is 750.
        int oneItem = model.variants.get(0).prices.get(0).amount.intValue();
        int amount = quantity * oneItem;

        // The language is read from the system resources, so the device locale decides word order.
        // English puts the amount before the charity description; other languages put it after.
        if (Resources.getSystem().getConfiguration().locale.getLanguage().equals("en")) {
            if (isCharity) {

                binding.textViewTitle.setText(R.string.confirmation_of_purchase_charity_title);
                binding.textViewDescription.setText(amount + " " + getString(R.string.bofouns) + " " + getString(R.string.confirmation_of_purchase_charity_description));
            } else {

                // Both language branches build the same non-charity text, using the unit price
                // oneItem.
                binding.textViewDescription.setText(getString(R.string.for_order) + model.name + getString(R.string.from_your_balance) + "  " + oneItem + "  " + getString(R.string.bofouns));
            }
        } else {
            if (isCharity) {

                binding.textViewTitle.setText(R.string.confirmation_of_purchase_charity_title);
                binding.textViewDescription.setText(getString(R.string.confirmation_of_purchase_charity_description) + " " + amount + " " + getString(R.string.bofouns));
            } else {

                binding.textViewDescription.setText(getString(R.string.for_order) + model.name + getString(R.string.from_your_balance) + "  " + oneItem + "  " + getString(R.string.bofouns));
            }
        }

        binding.buttonCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        binding.buttonConfirm.setOnClickListener(v -> {
            submitOrder();
        });
    }

    void dismissDialog() {
        dismiss();
    }

    /**
     * The order id is recorded before the request, so it is set even if createOrder throws. The
     * delivery channel is the first one of the first variant. A charity order passes "charity"
     * where a normal order passes model.manufacturer.
     */
    void submitOrder() {

        if (model == null) {
            return;
        }
        DataManager.getInstance().setLastCreatedOrderId(model.id);
        try {
            if (isCharity) {
                RemoteData.getInstance().createOrder(model.code, model.variants.get(0).deliveryChannels.get(0).code, Integer.toString(quantity), model.partner.id, "charity");

            } else {
                RemoteData.getInstance().createOrder(model.code, model.variants.get(0).deliveryChannels.get(0).code, Integer.toString(quantity), model.partner.id, model.manufacturer);

            }

            // The listener is called only when createOrder returns without throwing. Any exception
            // is shown to the user, and the finally block always dismisses.
            if (listener != null) {
                listener.onConfirm();
            }
        } catch (Exception e) {
            // The context is null once the fragment is detached; the toast is then skipped, but
            // dismiss still runs.
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.error_fail_message) + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } finally {
            dismiss();
        }
    }

    private OnConfirmationOfPurchaseDialogListener listener;

    public void setCatalogModel(CatalogModel catalogModel) {
        this.model = catalogModel;
    }

    public void setIsCharity(boolean isCharity) {
        this.isCharity = isCharity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public interface OnConfirmationOfPurchaseDialogListener {
        void onConfirm();
    }

    public void setOnConfirmationDialogListener(OnConfirmationOfPurchaseDialogListener listener) {
        this.listener = listener;
    }


}
