/*
 * Shows one remote image full screen with pinch and zoom gestures. The image is found by the
 * "imageURL" intent extra, appended to a fixed base address. A vertical slide closes the screen.
 */
package com.garteren.android.localapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

public class FullImageActivity extends AppStateAwareActivity {

    private GestureImageView imageViewFull;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        imageViewFull = findViewById(R.id.imageViewFull);
        progressBar = findViewById(R.id.progressBar3);

        Intent intent = getIntent();
        // If the extra is missing, getStringExtra returns null, and the concatenated address then
        // ends in the text "null".
        String imageURL = intent.getStringExtra("imageURL");

        // With the activity, the load follows this activity's lifecycle rather than the
        // application lifecycle.
        Glide.with(this)
                .load("https://media1.images.example/system/binary/img/" + imageURL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides the bar once the image arrives. Returning false still lets Glide
                        // put the drawable into the view itself.
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })

                .into(imageViewFull);
        // vertical slide gesture to close the screen
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.VERTICAL)
                .build();
        Slidr.attach(this, config);
    }

}
