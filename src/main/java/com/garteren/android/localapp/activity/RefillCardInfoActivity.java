/*
 * Static info screen that shows the refill card layout and closes through goBack when its back
 * image is tapped.
 */
package com.garteren.android.localapp.activity;

import android.os.Bundle;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;

public class RefillCardInfoActivity extends AppStateAwareActivity {
    protected void goBack(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refill_card_info);
        findViewById(R.id.goBack_imagV_activMain).setOnClickListener(v -> goBack());
    }
}
