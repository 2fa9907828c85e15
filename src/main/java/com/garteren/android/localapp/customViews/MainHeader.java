/*
 * Collapsible header for the main screen that shows either a card panel (balance, barcode, card
 * number) or sign-in and registration buttons, depending on what Realm holds. init inflates the
 * binding, builds that state through reInitViews and wires click handlers that open other
 * activities, copy the card number, start scanning or toggle the hidden content panel. The
 * isPressed flag records whether that panel counts as expanded: setBtnColaps reads it to choose
 * expand or collapse, and each of those rewrites it. setBaseFragment and setMainActivity must be
 * called before the panel animates or the balance and scan buttons are tapped, because those paths
 * dereference the two references.
 */
package com.garteren.android.localapp.customViews;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.QRInfoActivity;
import com.garteren.android.localapp.activity.RefillCardInfoActivity;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.details.BarCodeFullActivity;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.activity.login.SignUpPhoneActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.replenish.ReplenishActivity;
import com.garteren.android.localapp.databinding.MainHeaderBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;

public class MainHeader extends FrameLayout {


    private MainHeaderBinding binding;
    private BaseFragment baseFragment;
    /**
     * True while hideLayoutContent counts as expanded. init sets it true, expand sets it true, and
     * collapse and collapse2 set it false.
     */
    public boolean isPressed;
    private MainActivity mainActivity;
    /**
     * Static, so it is shared by every instance. When it is true at construction, init schedules
     * an expand 200 ms later. Nothing in this class writes it.
     */
    public static boolean isFirstOpen;


    public MainHeader(Context context) {
        this(context, null);
    }

    public MainHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance, whether the
     * view is created in code or inflated from XML.
     */
    public MainHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        this.binding = MainHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Starts in the expanded state, so the first tap on openCardLayout goes to collapse.
        isPressed = true;
        reInitViews();
        initListener();
        // The post runs after the constructor returns, so a setBaseFragment call made right after
        // construction is in place when expand calls baseFragment.downToUp.
        if (isFirstOpen)
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    expand(binding.hideLayoutContent), 200);
    }

    private void initListener() {

        binding.layoutAddCard.setOnClickListener(v -> openSignInWithPhone());

        binding.layoutRegistration.setOnClickListener(v -> openSignUpPhone());

        // copyCardNumber always returns true, which consumes the long press, so the click listener
        // below does not also fire for it.
        binding.hideBarcode.setOnLongClickListener(v -> copyCardNumber());

        binding.hideBarcode.setOnClickListener(v -> openBarCodeFull());

        binding.qrScan.setOnClickListener(v -> startCameraScanning());

        binding.qrScan2.setOnClickListener(v -> openReplenish());

        binding.balanceLayout.setOnClickListener(v -> triggerTransBtnClick());

        binding.infoRefill.setOnClickListener(i -> openRefillCardInfo());

        binding.info.setOnClickListener(i -> openQrInfo());

        binding.openCardLayout.setOnClickListener(this::setBtnColaps);
    }

    /**
     * Shrinks v from its current measured height to zero over 300 ms, using an Animation that
     * rewrites layoutParams.height on each frame. For example, a 400 px view at interpolatedTime
     * 0.25 gets 400 - 100 = 300 px. When isPressed is already false nothing happens, including no
     * fragment call and no icon change.
     */
    public void collapse(final View v) {
        if (isPressed) {
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the final frame the view is hidden instead of being set to height 0.
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Called before the animation starts. It throws if setBaseFragment was never called.
            baseFragment.upToDown();
            a.setDuration(300);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Plays R.anim.expand on the card layout when a user is stored, otherwise on
                    // the add-card block. Only the user record is checked here, not the access
                    // data.
                    Animation collapsAnim = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
                    if (RealmDataManager.getInstance().getUserFromRealm() != null)
                        binding.existCardLayout.startAnimation(collapsAnim);
                    else
                        binding.buttonAddCardHide.startAnimation(collapsAnim);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(a);
            // Shows the dropdown drawable, which matches the collapsed state.
            binding.colaps.setImageDrawable(ContextCompat.getDrawable(binding.colaps.getContext(), R.drawable.dropdown));
            isPressed = false;
        }
    }

    /**
     * Alternative collapse driven by a ValueAnimator that goes from the measured height to 0 over
     * 500 ms and sets GONE in onAnimationEnd. It has the same guard, fragment call, icon and flag
     * update as collapse, but no inner content animation.
     */
    public void collapse2(final View v) {
        if (isPressed) {
            int finalHeight = v.getMeasuredHeight();

            ValueAnimator valueAnimator = ValueAnimator.ofInt(finalHeight, 0);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                v.setLayoutParams(layoutParams);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.GONE);
                }
            });

            baseFragment.upToDown();
            valueAnimator.start();
            binding.colaps.setImageDrawable(ContextCompat.getDrawable(binding.colaps.getContext(), R.drawable.dropdown));
            isPressed = false;
        }
    }


    /**
     * Unlike collapse, this has no isPressed guard. Calling it while already expanded replays the
     * growth from 1 px.
     */
    public void expand(final View v) {
        // The measured height becomes targetHeight, the height the animation grows toward.
        v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        // The view is made visible at 1 px, so it appears at its collapsed size and grows from
        // there.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly, for example 200 px at interpolatedTime 0.5 when
                // targetHeight is 400. The last frame switches to WRAP_CONTENT so the panel can
                // follow later content changes.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        baseFragment.downToUp();
        a.setDuration(300);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Plays R.anim.colaps on the block chosen by the same user check as in collapse.
                Animation collapsAnim = AnimationUtils.loadAnimation(getContext(), R.anim.colaps);
                if (RealmDataManager.getInstance().getUserFromRealm() != null)
                    binding.existCardLayout.startAnimation(collapsAnim);
                else
                    binding.buttonAddCardHide.startAnimation(collapsAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(a);
        // Shows the up arrow, which matches the expanded state.
        binding.colaps.setImageDrawable(ContextCompat.getDrawable(binding.colaps.getContext(), R.drawable.white_drop_up));
        isPressed = true;
    }

    /**
     * These getters expose binding views directly to the host. hideLayoutContent is the view that
     * setBtnColaps animates.
     */
    public RelativeLayout getHideLayoutContainer() {
        return this.binding.hideLayoutContent;
    }

    public ImageView getImageViewColaps() {
        return this.binding.colaps;
    }

    public TextView getTextViewBoffons() {
        return this.binding.textViewBoffons;
    }

    public RelativeLayout getToolbar() {
        return this.binding.toolbar;
    }


    /**
     * Puts the stored card number on the clipboard under an empty label and shows tvCopied for 2.5
     * s. If the context, clipboard service or access data is null, that step is skipped silently,
     * but the method still returns true.
     */
    boolean copyCardNumber() {
        Context ctx = getContext();
        if (ctx != null) {
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Activity.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
                if (accessData != null) {
                    ClipData clip = ClipData.newPlainText("", accessData.getCardNumber());
                    clipboard.setPrimaryClip(clip);
                    binding.tvCopied.setVisibility(VISIBLE);
                    binding.tvCopied.getHandler().postDelayed(() ->
                            binding.tvCopied.setVisibility(GONE), 2500);
                }
            }
        }

        return true;
    }

    protected void openReplenish() {
        ReplenishActivity.start(getContext());
    }

    void openSignInWithPhone() {
        Intent intent = new Intent(getContext(), SignInWithPhoneActivity.class);
        Bundle transition = ActivityOptions.makeCustomAnimation(getContext().getApplicationContext(), R.anim.open_activity_one, R.anim.open_activity_two).toBundle();
        getContext().startActivity(intent, transition);
    }

    void openSignUpPhone() {
        Intent intent = new Intent(getContext(), SignUpPhoneActivity.class);
        Bundle transition = ActivityOptions.makeCustomAnimation(getContext().getApplicationContext(), R.anim.open_activity_one, R.anim.open_activity_two).toBundle();
        // Clears the stored fragment type before sign-up opens. openSignInWithPhone leaves it
        // unchanged.
        DataManager.getInstance().setFragmentType(null);
        getContext().startActivity(intent, transition);
    }

    /**
     * The context is cast to Activity for overridePendingTransition, so the header must be
     * inflated with an Activity context. R.anim.in is the enter animation, and 0 means no exit
     * animation.
     */
    void openBarCodeFull() {
        Intent intent = new Intent(getContext(), BarCodeFullActivity.class);
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(R.anim.in,
                0);
    }

    void triggerTransBtnClick() {
        // Delegates to the activity given by setMainActivity, passing null as the view argument.
        mainActivity.transBtnClick(null);
    }

    void openQrInfo() {
        Intent intent = new Intent(getContext(), QRInfoActivity.class);
        Bundle transition = ActivityOptions.makeCustomAnimation(getContext().getApplicationContext(), R.anim.open_activity, R.anim.open_activity2).toBundle();
        getContext().startActivity(intent, transition);

    }

    void openRefillCardInfo() {
        Intent intent = new Intent(getContext(), RefillCardInfoActivity.class);
        Bundle transition = ActivityOptions.makeCustomAnimation(getContext().getApplicationContext(), R.anim.open_activity, R.anim.open_activity2).toBundle();
        getContext().startActivity(intent, transition);

    }


    /**
     * Rebuilds the header from Realm and can be called again whenever stored data changes; init
     * calls it once. It shows the card panel only when both a user and access data exist,
     * otherwise it shows the title and the add-card buttons.
     */
    public void reInitViews() {
        if (RealmDataManager.getInstance().getUserFromRealm() != null &&
                RealmDataManager.getInstance().getAccessDataFromRealm() != null) {
            binding.buttonAddCardHide.setVisibility(GONE);
            double balance = RealmDataManager.getInstance().getUserFromRealm().getBofons();
            // Formats the balance with the shared formatter, then turns any comma into a dot. For
            // example, "12,50" becomes "12.50".
            String balanceValueString = String.format(DataManager.getBofonsFormater(), balance);
            balanceValueString = balanceValueString.replace(',', '.');
            binding.textViewBoffons.setText(balanceValueString);
            binding.existCardLayout.setVisibility(View.VISIBLE);
            binding.balanceLayout.setVisibility(View.VISIBLE);
            binding.textViewBalance.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.GONE);

            // A 13-character card number is encoded as EAN-13, and any other length as Code 128.
            if (RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber().length() == 13)
                binding.generationBarcodeImageHide.setBarcodeFormat(BarcodeFormat.EAN_13);
            else
                binding.generationBarcodeImageHide.setBarcodeFormat(BarcodeFormat.CODE_128);

            binding.generationBarcodeImageHide.setBarcodeText(RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber());
            binding.cardNumberHide.setText(RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber());

        } else {
            // Both stored records are deleted when either one is missing, so a user left without
            // access data is wiped too.
            RealmDataManager.getInstance().deleteOldAccData();
            RealmDataManager.getInstance().deleteProfileData();
            binding.existCardLayout.setVisibility(View.GONE);
            binding.balanceLayout.setVisibility(View.GONE);
            binding.textViewBalance.setVisibility(View.GONE);
            binding.title.setVisibility(View.VISIBLE);
            binding.buttonAddCardHide.setVisibility(View.VISIBLE);

        }

    }


    /**
     * When camera permission is granted, control passes to MainActivity.finishLaunchingScanning.
     * Otherwise permission is requested with MainActivity.REQUEST_CAMERA, and the answer goes to
     * that activity's permission callback. The cast requires the view to live inside MainActivity.
     */
    void startCameraScanning() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            mainActivity.finishLaunchingScanning();
        } else {
            ActivityCompat.requestPermissions(((MainActivity) getContext()), new String[]{Manifest.permission.CAMERA}, MainActivity.REQUEST_CAMERA);
        }

    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Click handler for openCardLayout. isPressed false means collapsed, so it expands; otherwise
     * it collapses.
     */
    void setBtnColaps(View v) {
        if (!isPressed) {
            expand(binding.hideLayoutContent);
        } else {
            collapse(binding.hideLayoutContent);
        }
    }


    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The title stays visible only while no card is stored, because reInitViews hides it
     * otherwise.
     */
    public void setTitle(String title) {
        this.binding.title.setText(title);
    }
}
