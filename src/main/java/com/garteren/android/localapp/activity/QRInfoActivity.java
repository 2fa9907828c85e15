/*
 * Shows the QR information screen: it inflates the view binding, titles the header from a string
 * resource and lets the user swipe from the left edge to close.
 */
package com.garteren.android.localapp.activity;

import android.os.Bundle;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.databinding.ActivityQrinfoBinding;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

public class QRInfoActivity extends AppStateAwareActivity {
    private ActivityQrinfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrinfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.header.setTitle(getString(R.string.info_qr_title));
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .build();
        Slidr.attach(this, config);
    }

    @Override
    public void onBackPressed() {
        // Back press finishes with the slide-from-left transition, matching the swipe direction
        // set in onCreate.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
