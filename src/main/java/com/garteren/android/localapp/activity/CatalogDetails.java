/*
 * Shows one catalog item in full: title, price, an HTML description trimmed with an expandable
 * more link, a swipeable image gallery, a wishlist heart, and an order or donate button. onCreate
 * takes the item id from the intent or from saved state and looks the model up in DataManager. It
 * then picks, by the first tag, between an order layout gated by the user's balance and a donation
 * layout with a balance slider. Two gesture detectors share the isSwipe flag: a rightward swipe
 * anywhere closes the screen, while horizontal flings on the image switcher move imageIdx through
 * imageIds and call loadImage. On every stop, the model and list position are posted as a sticky
 * bus event.
 */
package com.garteren.android.localapp.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.model.catalog.Image;
import com.garteren.android.localapp.databinding.ActivityCatalogDetailsBinding;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCatalogDialogDismiss;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CatalogDetails extends AppStateAwareActivity {

    private ActivityCatalogDetailsBinding binding;

    /**
     * Key for both the launch extra and the saved state; CATALOG_POSITION is read only from the
     * launching intent.
     */
    public static final String CATALOG_ID = "catalogModelId";
    public static final String CATALOG_POSITION = "position";

    private CatalogModel catalogModel;
    /**
     * Position of the item in the caller's list, echoed back in the stop event; stays -1 when
     * there are no extras or after recreation, since onSaveInstanceState does not store it.
     */
    private int catalogPosition = -1;
    /**
     * Gates swipe-to-close; cleared while the charity slider or the image switcher is touched, and
     * set again by the delayed reset or by navigateImage.
     */
    private volatile boolean isSwipe = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through gestureDetector1 before any child view sees it, so the close
        // swipe works over the whole screen.
        if (gestureDetector1 != null) {
            if (gestureDetector1.onTouchEvent(ev))
                // The gesture detector has detected our event and
                // handled it accordingly so just return true
                return true;
        }
        // The gesture detector did nothing so return the default
        // by calling the super method
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed () {
        // The slide-out animation is set after finish so it replaces the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Static with a weak reference, so the detector held by the GestureDetector does not keep a
     * finished activity reachable.
     */
    private static class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;
        private final WeakReference<CatalogDetails> weakActivity;

        public SwipeDetector(CatalogDetails activity){
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Example: a fling from y=300 to y=600 drifts 300 px vertically, over the 250 limit,
            // so it is not treated as horizontal.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }

            // left to right swipe closes the screen
            Log.e("TAG", "onFling e1=" + e1.getAction() + " e2=" + e2.getAction() + " isSwipe=" + weakActivity.get().isSwipe);
            // Needs rightward travel over 120 px and horizontal speed over 200 px/s; for example,
            // x going from 100 to 260 at 500 px/s closes the screen when isSwipe is set.
            if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
                    && weakActivity.get() != null && weakActivity.get().isSwipe
            ) {
                weakActivity.get().finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Built in onCreate around a SwipeDetector and fed every dispatched touch.
     */
    private GestureDetector gestureDetector1;

    /**
     * Index into imageIds of the selected image; -1 until onCreate fills the list, then kept
     * within 0..size-1 with wraparound.
     */
    private int imageIdx = -1;
    /**
     * Image ids in display order: the main image first, then the gallery images.
     */
    final List<String> imageIds = new ArrayList<>();
    /**
     * Handler for the delayed isSwipe reset after the slider is released.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCatalogDetailsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Both back controls only finish, without the slide animation that onBackPressed adds.
        binding.imageViewBack.setOnClickListener(v -> finish());
        binding.imageViewBackgraoundBack.setOnClickListener(v -> finish());

        binding.buttonOrder.setOnClickListener(v -> showConfirmationDialog());

        binding.seekBarCharity.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeCallbacksAndMessages(null);
                    // Cleared so a sideways drag on the slider is not read as the close swipe.
                    isSwipe = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Swiping comes back 350 ms after the touch ends; a new ACTION_DOWN cancels
                    // any pending reset.
                    mHandler.postDelayed(() -> isSwipe = true, 350);
                    break;
            }
            return super.onTouchEvent(event);
        });

        gestureDetector1 = new GestureDetector(this, new SwipeDetector(this));

        // Logs a screen view using the title and id of the CATALOG_DETAILS_VIEW KPI.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, KpiType.CATALOG_DETAILS_VIEW.getTitle());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, KpiType.CATALOG_DETAILS_VIEW.getId());

        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        //view status bar
        {
            Window window = getWindow();
            // Lets the window draw behind the system bars and hides the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        String catalogId = null;
        // A fresh launch reads both the id and the position from the intent; a recreated activity
        // reads only the id saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                catalogId = extras.getString(CATALOG_ID);
                catalogPosition = extras.getInt(CATALOG_POSITION);

            }
        } else {
            catalogId = (String) savedInstanceState.getSerializable(CATALOG_ID);
        }
        if (catalogId != null) {
            // A null result for an unknown id skips all the setup below, and the activity is
            // finished further down.
            catalogModel = DataManager.getInstance().getCatalogModelById(catalogId);
            if (catalogModel != null) {
                // A first tag equal to this fixed string selects the donation layout, matching the
                // check in the second block below; an empty tag list means a regular item.
                if (!CollectionUtils.isEmpty(catalogModel.tags) && catalogModel.tags.get(0).text.equals("Благодійність")) {
                    if (RealmDataManager.getInstance().getUserFromRealm() != null) {
                        if (RealmDataManager.getInstance().getUserFromRealm().getBofons() == 0) {

                        }
                    }
                    ViewGroup.LayoutParams layoutParams = binding.textViewDescription.getLayoutParams();
                    binding.textViewDescription.setLayoutParams(layoutParams);
                }
                binding.textViewTitle.setText(catalogModel.name);
                // The shown price is the first variant's first price truncated to an int, so both
                // lists must be non-empty.
                binding.textViewAmount.setText(Integer.toString(catalogModel.variants.get(0).prices.get(0).amount.intValue()));
                // The HTML is flattened to plain text; the same string is restored when the more
                // link is tapped.
                final String description = Html.fromHtml(catalogModel.description).toString();
                binding.textViewDescription.setText(description);
                // Trimming is skipped when the text already contains the more-link label, which
                // also guarantees that indexOf below finds the appended label and not one inside
                // the description.
                if (!binding.textViewDescription.getText().toString().contains(getResources().getString(R.string.more_link))) {
                    // Posted so the view has been laid out and getHeight returns the real box
                    // height.
                    binding.textViewDescription.post(new Runnable() {
                        @Override
                        public void run() {
                            // Number of whole lines that fit in the fixed height; for example, 300
                            // px / 50 px gives 6.
                            int lines = binding.textViewDescription.getHeight() / binding.textViewDescription.getLineHeight();
                            // Only text longer than the box is trimmed; shorter text keeps its
                            // fixed height.
                            if (binding.textViewDescription.getLineCount() > lines) {
                                ViewGroup.LayoutParams layoutParams = binding.textViewDescription.getLayoutParams();
                                // The box switches to wrap content so the trimmed text is not
                                // clipped, and the second post waits for that relayout before
                                // getLayout is read.
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                binding.textViewDescription.setLayoutParams(layoutParams);
                                binding.textViewDescription.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ClickableSpan clickableSpan = new ClickableSpan() {
                                            @Override
                                            public void onClick(@NotNull View widget) {
                                                // Tapping the link removes the line limit and puts
                                                // back the untrimmed description, which also drops
                                                // the span.
                                                binding.textViewDescription.setMaxLines(Integer.MAX_VALUE);
                                                binding.textViewDescription.setText(description);
                                            }

                                            @Override
                                            public void updateDrawState(@NotNull TextPaint ds) {
                                                super.updateDrawState(ds);
                                                // Draws the link grey with no underline instead of
                                                // the default link style.
                                                ds.setColor(ContextCompat.getColor(CatalogDetails.this, R.color.grey));
                                                ds.setUnderlineText(false);
                                            }
                                        };

                                        // Character offset where the last allowed line ends
                                        // (zero-based line lines - 1).
                                        int endIdx = binding.textViewDescription.getLayout().getLineVisibleEnd(lines - 1);
                                        binding.textViewDescription.setMaxLines(lines);
                                        String actionString = getResources().getString(R.string.more_link);
                                        String resultString = " "
                                                + actionString;
                                        // The cut leaves room for the three dots and the
                                        // space-plus-label suffix. For example, endIdx 200 with a
                                        // 4-character label gives a 5-character suffix, a cut at
                                        // 192, and 200 characters in total. Math.max keeps the cut
                                        // at 0 when the suffix is longer than the visible text.
                                        resultString = description.substring(0, Math.max(0, endIdx - resultString.length() - 3)) + "..." + resultString;

                                        SpannableString spannableString = new SpannableString(resultString);
                                        // Only the label after the dots is clickable.
                                        spannableString.setSpan(clickableSpan, resultString.indexOf(actionString), resultString.indexOf(actionString) + actionString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        binding.textViewDescription.setText(spannableString);
                                        // LinkMovementMethod lets the ClickableSpan receive taps.
                                        binding.textViewDescription.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                });
                            }
                        }
                    });
                }
                if (catalogModel.images != null && catalogModel.images.size() != 0) {
                    for (Image str : catalogModel.images) {
                        imageIds.add( str.id);
                    }
                }
                imageIdx = 0;
                // The main image goes ahead of the gallery ids, so the list has at least one entry
                // and index 0 is always the main image.
                imageIds.add(0, catalogModel.imageMain);
                // With a single image the page indicator is hidden, and navigateImage ignores
                // swipes in that case.
                if (imageIds.size() == 1){
                    binding.imageSelectedView.setVisibility(View.INVISIBLE);
                }
                binding.imageSelectedView.setCountImages(imageIds.size());
                binding.imageSelectedView.setCurrentSelectedImage(0);

                loadImage();


            }
            if (catalogModel != null) {
                // Donation layout: the price and its label are hidden, the button reads as donate,
                // and the slider range comes from the user's balance.
                if (!CollectionUtils.isEmpty(catalogModel.tags) && catalogModel.tags.get(0).text.equals("Благодійність")) {
                    binding.textViewAmount.setVisibility(View.GONE);
                    binding.textView10.setVisibility(View.GONE);
                    binding.buttonOrder.setText(R.string.donate_text);
                    // Without a stored user, the slider is hidden with a 0..1 range and both it
                    // and the button are disabled.
                    if (RealmDataManager.getInstance().getUserFromRealm() == null) {
                        binding.textViewTextCharity.setVisibility(View.GONE);
                        binding.seekBarCharity.setVisibility(View.GONE);
                        binding.seekBarCharity.setCurrentBalance(0);
                        binding.seekBarCharity.setMaxValue(1);
                        binding.seekBarCharity.setEnabled(false);
                        binding.buttonOrder.setEnabled(false);
                    }
                    else {
                        double bofons = RealmDataManager.getInstance().getUserFromRealm().getBofons();
                        // Both the maximum and the current balance are set to the user's balance.
                        binding.seekBarCharity.setMaxValue(bofons);
                        binding.seekBarCharity.setCurrentBalance(bofons);
                        binding.seekBarCharity.setVisibility(View.VISIBLE);
                        binding.textViewTextCharity.setVisibility(View.VISIBLE);
                        // A zero balance disables donating and hides the slider again.
                        if (bofons == 0) {
                            binding.buttonOrder.setEnabled(false);
                            binding.seekBarCharity.setMinValue(0);
                            binding.textViewTextCharity.setVisibility(View.GONE);
                            binding.seekBarCharity.setVisibility(View.GONE);
                        }

                    }
                    //seekBar with donat
                }
                else {
                    if (RealmDataManager.getInstance().getUserFromRealm() != null) {
                        double userB = RealmDataManager.getInstance().getUserFromRealm().getBofons();
                        // Ordering needs a positive balance of at least the price; for example,
                        // balance 150 and price 100 enables it, while balance 0 for a free item
                        // stays disabled.
                        boolean isBoFonsEnable = userB >= catalogModel.variants.get(0).prices.get(0).amount.doubleValue() && userB > 0;
                        binding.buttonOrder.setEnabled(isBoFonsEnable);
                    } else {
                        binding.buttonOrder.setEnabled(false);
                    }
                    binding.buttonOrder.setText(R.string.order_button_catalog_item_details);
                    binding.textViewAmount.setVisibility(View.VISIBLE);
                    binding.textView10.setVisibility(View.VISIBLE);
                    binding.textViewTextCharity.setVisibility(View.GONE);
                    binding.seekBarCharity.setVisibility(View.GONE);
                }

            }
            // Fade animations for the image switcher; navigateImage sets them again on every
            // change.
            binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            // Gesture detection
            final GestureDetector gdt = new GestureDetector(this, new MyGestureDetector(getApplicationContext()));
            // Any touch on the image switcher clears isSwipe before the fling detector runs.
            // Returning the detector's result keeps the rest of the gesture coming, because onDown
            // returns true.
            View.OnTouchListener gestureListener = (v, event) -> {
                isSwipe = false;
                return gdt.onTouchEvent(event);
            };
            binding.imageSwitcher.setOnTouchListener(gestureListener);

            // An unknown id ends here, after the listeners are attached but before the wishlist
            // setup, which needs the model.
            if (catalogModel == null) {
                finish();
                return;
            }

            // The heart starts active only when a local record exists and is flagged as
            // wishlisted.
            CatalogsRealm catalogsRealm = RealmDataManager.getInstance().getCatalogById(catalogModel.id);
            if (catalogsRealm != null) {
                if (catalogsRealm.isVishList()) {
                    binding.imageViewLiked.setImageResource(R.mipmap.icon_heart_active);
                }
            }

            binding.imageViewLiked.setOnClickListener(vi2 -> {
                // Re-read on every tap so the toggle follows the stored state, not the state at
                // creation.
                CatalogsRealm catalogsRealm1 = RealmDataManager.getInstance().getCatalogById(catalogModel.id);
                if(catalogsRealm1 != null){
                    if (catalogsRealm1.isVishList()) {
                        // Unliking updates DataManager's copy and deletes the local record, so the
                        // next tap takes the create branch below.
                        DataManager.getInstance().setCatalogModelLike(catalogsRealm1.getId(), false);
                        RealmDataManager.getInstance().deleteCatalogById(catalogsRealm1.getId());
                        binding.imageViewLiked.setImageResource(R.mipmap.icon_heart);
                        catalogModel.isVishlist = false;
                    } else {
                        DataManager.getInstance().setCatalogModelLike(catalogsRealm1.getId(), true);
                        RealmDataManager.getInstance().setIsLike(catalogsRealm1, true);
                        binding.imageViewLiked.setImageResource(R.mipmap.icon_heart_active);
                        catalogModel.isVishlist = true;
                    }
                } else {
                    // No record yet: one is built from the model, flagged and saved.
                    CatalogsRealm catalogsRealm2 = new CatalogsRealm(catalogModel);
                    catalogsRealm2.setVishList(true);
                    RealmDataManager.getInstance().saveCatalog(catalogsRealm2);
                    binding.imageViewLiked.setImageResource(R.mipmap.icon_heart_active);
                    catalogModel.isVishlist = true;
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id comes from the launching intent, not from catalogModel, so a recreated activity
        // resolves the same item.
        outState.putString(CATALOG_ID, getIntent().getStringExtra(CATALOG_ID));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sent on every stop and posted sticky, so a subscriber that registers later still
        // receives the latest one; the model is null when the id was not found.
        EventBus.getDefault().postSticky(new BusCatalogDialogDismiss(catalogModel, catalogPosition));
    }

    /**
     * An inner class so it can move imageIdx and update binding directly.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private final Context context;

        public MyGestureDetector(Context context) {
            this.context = context;
        }

        /**
         * Image flings use looser limits than the close swipe: 80 px of travel, 400 px of vertical
         * drift and 70 px/s.
         */
        private static final int SWIPE_MIN_DISTANCE = 80;
        private static final int SWIPE_MAX_OFF_PATH = 400;
        private static final int SWIPE_THRESHOLD_VELOCITY = 70;

        /**
         * Moves imageIdx one step with wraparound and reloads; for example, with 3 images, back
         * from 0 gives 2 and next from 2 gives 0.
         */
        void navigateImage(Boolean next){
            if (imageIds.size() > 1) {
                if (!next) {
                    {
                        binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                        binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        if ((imageIdx - 1) < 0) {
                            imageIdx = imageIds.size()-1;
                        } else {
                            imageIdx = imageIdx - 1;
                        }
                        loadImage();
                    }
                }
                if (next) {
                    {
                        binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                        binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        if ((imageIdx + 1) > (imageIds.size() - 1)) {
                            imageIdx = 0;
                        } else {
                            imageIdx = imageIdx + 1;
                        }
                        loadImage();
                    }
                }
                // A completed change re-enables the close swipe; with only one image the flag
                // stays cleared.
                isSwipe = true;
            } else {
                isSwipe = false;
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, so onFling can fire on the later events.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Swipe detection
            try {

                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return false;
                }
                // right to left swipe shows the next image
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    navigateImage(true);
                }
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    navigateImage(false);
                }
            } catch (Exception e) {
                // Any failure while navigating is shown as a toast rather than thrown out of the
                // gesture callback.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
            // Returns false whether or not an image changed.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Let the swipe detector handle the event
        return gestureDetector1.onTouchEvent(event);
    }

    void showConfirmationDialog() {
        // Tells the dialog whether the slider is showing, which happens only in the donation
        // layout with a positive balance.
        ConfirmationOfPurchaseDialog confirmationOfPurchaseDialog = ConfirmationOfPurchaseDialog.newInstance(binding.seekBarCharity.getVisibility() == View.VISIBLE, catalogModel);
        confirmationOfPurchaseDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        if (binding.seekBarCharity.getVisibility() == View.VISIBLE){
            // The slider's selected value, truncated to an int, becomes the donated quantity.
            confirmationOfPurchaseDialog.setQuantity(binding.seekBarCharity.getSelectedMinValue().intValue());
        }
        // When the dialog reports confirmation through this listener, this screen finishes.
        confirmationOfPurchaseDialog.setOnConfirmationDialogListener(this::finish);
        confirmationOfPurchaseDialog.show(getSupportFragmentManager(), ConfirmationOfPurchaseDialog.class.getSimpleName());
    }

    void loadImage() {
            // Captured so the callback can tell whether the selection moved on before the bitmap
            // arrived.
            final int requestedIdx = imageIdx;
            // Loads by image id from the remote image path, with Glide caching both the source and
            // the resized bitmaps on disk.
            Glide.with(this).asBitmap().load("https://media.images.example/app/binary/img/" + imageIds.get(imageIdx)).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                    // A bitmap for an image that is no longer selected is not shown.
                    if (requestedIdx != imageIdx)
                        return;
                    binding.imageView1.setAlpha(0f);
                    // Landscape bitmaps are stretched to fill the view; square and portrait ones
                    // are fitted whole.
                    if (resource.getWidth() > resource.getHeight()){
                        binding.imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    else {
                        binding.imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    binding.imageView1.setImageBitmap(resource);
                    // Fades the new image in over 800 ms, starting from the zero alpha set above.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(binding.imageView1, "alpha", 0f, 1f);
                    oa.setDuration(800L);
                    oa.start();

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        // The indicator moves at once, before the bitmap arrives.
        binding.imageSelectedView.setCurrentSelectedImage(imageIdx);
    }
}
