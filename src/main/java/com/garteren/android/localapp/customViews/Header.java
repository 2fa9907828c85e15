/*
 * A reusable title bar inflated from its binding, with a left button that triggers back navigation
 * and a right call button. The call button starts a call through CommonUtils and then clears
 * DataManager's open-QR-scan flag. Getters expose the buttons, the flash icon and the title so
 * screens can change them. The setters swap the button images and set the title text with an
 * optional color.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.databinding.SampleHeaderBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.utils.CommonUtils;

public class Header extends RelativeLayout {

    private SampleHeaderBinding binding;

    public Header(Context context) {
        super(context);
        init();
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Header(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = SampleHeaderBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        // Listeners are wired in init, which every constructor runs, so each instance gets both
        // click behaviours.
        binding.imageViewCall.setOnClickListener(v -> { onBtnCallClick(v); });
        binding.imageViewLeftBtnHeader.setOnClickListener(v -> { onBtnEnterClick(v); });
    }

    public ImageView getCallBtn() {
        return binding.imageViewCall;
    }

    public ImageView getFlash() {
        return binding.imageViewFlash;
    }

    public ImageView getLeftBtn() {
        return binding.imageViewLeftBtnHeader;
    }

    public TextView getTextViewTitle() {
        return binding.textViewHeaderTitle;
    }


    public void onBtnCallClick(View v) {
        // The call is started first, then DataManager's QR-scan flag is set to false.
        CommonUtils.callFromDealer(v.getContext());
        DataManager.getInstance().setOpenQRScan(false);
    }

    /**
     * Casts the context, so the header must sit in a BaseActivity; any other host throws a
     * ClassCastException on tap.
     */
    public void onBtnEnterClick(View v) {
        ((BaseActivity) this.getContext()).onBackPressed();
    }

    public void setLeftBtnBackground(Drawable drawable) {
        binding.imageViewLeftBtnHeader.setImageDrawable(drawable);
    }

    public void setRightBtnBackground(Drawable drawable) {
        binding.imageViewCall.setImageDrawable(drawable);
    }

    public void setTitle(String title, int color) {
        // A color of 0 leaves the current title color unchanged, so fully transparent black cannot
        // be set through this method.
        if(color != 0) {
            getTextViewTitle().setTextColor(color);
        }
        getTextViewTitle().setText(title);
    }
}
