/*
 * Shows the stored card number full screen as a barcode, with the window at full brightness so the
 * code scans easily. The number comes from the access data kept in Realm. A 13-character number is
 * drawn as EAN-13 and any other length as Code 128. A tap closes the screen. A long press copies
 * the number to the clipboard and shows a "copied" label for 2.5 seconds. With no stored access
 * data, the activity closes straight away.
 */
package com.garteren.android.localapp.activity.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.barcode.generation.ui.BarcodeView;
import com.garteren.android.localapp.databinding.BarCodeLayoutBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;

public class BarCodeFullActivity extends AppStateAwareActivity {
    private BarCodeLayoutBinding binding;

    BarcodeView barcodeView;
    TextView cardNumberView;

    View copiedView;

    protected void closeScreen() {
        onBackPressed();
    }

    /**
     * Returns true even when nothing was copied, which consumes the long press so the tap-to-close
     * handler does not also fire.
     */
    protected boolean copyCardNumber() {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null) {
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            if(accessData != null) {
                final ClipData clip = ClipData.newPlainText("", accessData.getCardNumber());
                clipboard.setPrimaryClip(clip);

                copiedView.setVisibility(View.VISIBLE);
                // Uses the label's own handler to hide it again 2500 ms later.
                copiedView.getHandler().postDelayed(() -> copiedView.setVisibility(View.GONE), 2500);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // No enter animation for the screen underneath; this screen leaves with the "out"
        // animation.
        overridePendingTransition(0, R.anim.out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BarCodeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        barcodeView = binding.generationBarcodeImage;
        cardNumberView = binding.cardNumber;
        copiedView = binding.tvCopied;

        // Any tap on the container closes the screen.
        binding.container.setOnClickListener((view)-> onBackPressed());
        binding.container.setOnLongClickListener((view) -> copyCardNumber());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, KpiType.QR_CODE_VIEW.getTitle(), KpiType.QR_CODE_VIEW.getId());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Affects only this window; normal brightness returns once the window is gone.
        layoutParams.screenBrightness = 1f;
        getWindow().setAttributes(layoutParams);

        if (RealmDataManager.getInstance().getAccessDataFromRealm() != null) {

            // Length decides the symbology: a 13-character number gives EAN_13, while 12 or 16
            // characters give CODE_128.
            if (RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber().length() == 13) {
                barcodeView.setBarcodeFormat(BarcodeFormat.EAN_13);
            } else {
                barcodeView.setBarcodeFormat(BarcodeFormat.CODE_128);
            }

            barcodeView.setBarcodeText(RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber());
            cardNumberView.setText(RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber());
        } else {
            // Nothing to show without access data, so the activity finishes during onCreate.
            onBackPressed();
        }
    }
}
