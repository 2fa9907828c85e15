/*
 * Shows one catalog item full screen: its title, price, HTML description, an image carousel, a
 * like toggle and an order or donate button. The caller must pass the item with setCatalogModel
 * before the view is created, because onViewCreated reads catalogModel once to fill every view and
 * dismisses the dialog when it is null. The carousel's imageIds and imageIdx are shared between
 * loadCurrentImage and the inner gesture listener, which changes the index on horizontal flings
 * and reloads the bitmap. The order button opens ConfirmationOfPurchaseDialog, whose confirmation
 * also dismisses this dialog, and onDismiss hands the possibly updated model to the registered
 * listener.
 */
package com.garteren.android.localapp.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.catalog.Image;
import com.garteren.android.localapp.databinding.DialogCatalogDetailsBinding;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A DialogFragment whose item travels through a plain field instead of the arguments Bundle, so a
 * fragment rebuilt by the system has a null catalogModel and closes itself in onViewCreated.
 */
public class CatalogDetailsDialog extends DialogFragment {

    private DialogCatalogDetailsBinding binding;
    /**
     * Image ids in display order, used as the last path segment of the image URL; the gallery
     * images come first, and then the main image is inserted in the middle.
     */
    List<String> imageIds = new ArrayList<>();
    /**
     * Stays -1 until onViewCreated fills imageIds and sets it, so loadCurrentImage and changeImage
     * must only run after that point.
     */
    private int imageIdx = -1;
    private CatalogModel catalogModel;
    private OnCatalogDetailsDialogListener listener;


    /**
     * The arguments Bundle is empty; the item is set afterwards with setCatalogModel.
     */
    public static CatalogDetailsDialog newInstance() {
        CatalogDetailsDialog dialog = new CatalogDetailsDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the click, post and Glide callbacks all reach
        // views through it after this method returns.
        binding = DialogCatalogDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // The model handed over here carries any isVishlist change made by the like button while
        // the dialog was open.
        if (listener != null)
            listener.onDismis(catalogModel);

        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The window is stretched to the full screen on every resume, which assumes getDialog() is
        // non-null while the fragment is resumed.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imageViewBgBack.setOnClickListener(v -> {
            dismiss();
        });

        binding.imageViewBack.setOnClickListener(v -> {
            dismiss();
        });

        binding.buttonOrder.setOnClickListener(v -> {
            showConfirmationDialog();
        });

        if(catalogModel != null) {
            // Charity items get a fixed description height chosen from one of two dimensions,
            // depending on whether the stored user has a positive bofons balance, which is also
            // the case where the seek bar is shown below.
            if(catalogModel.tags.get(0).text.equals(getString(R.string.charity_category))) {
                ViewGroup.LayoutParams lp;
                if(RealmDataManager.getInstance().getUserFromRealm() != null &&
                        RealmDataManager.getInstance().getUserFromRealm().getBofons() > 0) {
                    lp = binding.textViewDescription.getLayoutParams();
                    lp.height = (int) getResources().getDimension(R.dimen.catalog_item_details_details_min_height);
                } else {
                    lp = binding.textViewDescription.getLayoutParams();
                    lp.height = (int) getResources().getDimension(R.dimen.catalog_item_details_without_charity);
                }

                binding.textViewDescription.setLayoutParams(lp);
            }

            binding.textViewTitle.setText(catalogModel.name);
            binding.textViewAmount.setText(Integer.toString(catalogModel.variants.get(0).prices.get(0).amount.intValue()));


            // Html.fromHtml then toString keeps only the plain text, so tags and their styling are
            // dropped before the text is measured and truncated.
            String description = Html.fromHtml(catalogModel.description).toString();
            binding.textViewDescription.setText(description);
            // Truncation is skipped when the text already contains the more-link string; this also
            // ensures that the indexOf below finds the appended link rather than an earlier match.
            if (!binding.textViewDescription.getText().toString().contains(getResources().getString(R.string.more_link))) {
                // Posting waits until layout has run, because the height and line count are zero
                // before the view is measured.
                binding.textViewDescription.post(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division gives the number of whole lines that fit, for example a
                        // 300 px height with 40 px lines gives 7.
                        int maxLinesCount = binding.textViewDescription.getHeight() / binding.textViewDescription.getLineHeight();
                        if (binding.textViewDescription.getLineCount() > maxLinesCount) {
                            ViewGroup.LayoutParams lp = binding.textViewDescription.getLayoutParams();
                            // The height becomes WRAP_CONTENT and the work is posted again so that
                            // the next layout holds every line, which getLineVisibleEnd needs for
                            // the cut-off line.
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            binding.textViewDescription.setLayoutParams(lp);
                            binding.textViewDescription.post(new Runnable() {
                                @Override
                                public void run() {
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NotNull View widget) {
                                            // Clicking the link shows the whole description with
                                            // no line limit; the height is already WRAP_CONTENT,
                                            // so the text can grow.
                                            binding.textViewDescription.setMaxLines(Integer.MAX_VALUE);
                                            binding.textViewDescription.setText(description);
                                        }

                                        @Override
                                        public void updateDrawState(@NotNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(getResources().getColor(R.color.grey));
                                            ds.setUnderlineText(false);
                                        }
                                    };

                                    // The character offset where the last line that fits ends,
                                    // counted in the displayed text, which here is the same string
                                    // as description.
                                    int endIdx = binding.textViewDescription.getLayout().getLineVisibleEnd(maxLinesCount - 1);
                                    binding.textViewDescription.setMaxLines(maxLinesCount);

                                    String more = getResources().getString(R.string.more_link);
                                    String thirdPartyString = " " + more;
                                    // Room is made for "..." plus a space and the link, for
                                    // example with endIdx 200 and a four-letter link: 200 - 5 - 3
                                    // = 192 characters are kept, giving 200 in total; Math.max
                                    // stops a negative end when endIdx is small.
                                    String newText = description.substring(0, Math.max(0, endIdx - thirdPartyString.length() - 3)) + "..." + thirdPartyString;

                                    SpannableString spannableString = new SpannableString(newText);
                                    int moreIndex = newText.indexOf(more);
                                    spannableString.setSpan(
                                            clickableSpan,
                                            moreIndex,
                                            moreIndex + more.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );

                                    binding.textViewDescription.setText(spannableString);
                                    // LinkMovementMethod is what passes touches on the text to the
                                    // ClickableSpan; without it the link does not react.
                                    binding.textViewDescription.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            });
                        }
                    }
                });
            }


            // A null or empty gallery leaves imageIds empty, so the list ends up holding only the
            // main image.
            if(catalogModel.images != null && catalogModel.images.size() != 0)
                for (Image image : catalogModel.images) {
                    imageIds.add(image.id);
                }

            // The main image is inserted in the middle and shown first, for example 4 gallery ids
            // give imageIdx 2 and a list of 5; with no gallery, imageIdx is 0 and the size is 1.
            imageIdx = imageIds.size() / 2;
            imageIds.add(imageIdx, catalogModel.imageMain);

            // A single image hides the position indicator, and changeImage ignores flings in that
            // case.
            if(imageIds.size() == 1) {
                binding.imageSelectedView.setVisibility(View.INVISIBLE);
            }

            binding.imageSelectedView.setCountImages(imageIds.size());
            binding.imageSelectedView.setCurrentSelectedImage(imageIdx);

            loadCurrentImage();
        }

        // ---------------------------------- Order buttons and Seek bar work ----------------------
        if(catalogModel != null) {
            // Charity items hide the price and become donations, with a seek bar from 0 to the
            // user's bofons balance; without a stored user, or with a zero balance, the seek bar
            // is hidden and the button is disabled.
            if(catalogModel.tags.get(0).text.equals(getString(R.string.charity_category))) {
                binding.textViewAmount.setVisibility(View.GONE);
                binding.textView10.setVisibility(View.GONE);
                binding.buttonOrder.setText(R.string.donate_text);
                if(RealmDataManager.getInstance().getUserFromRealm() == null) {
                    binding.textViewCharity.setVisibility(View.GONE);
                    binding.seekBarCharity.setVisibility(View.GONE);
                    binding.seekBarCharity.setCurrentBalance(0);
                    binding.seekBarCharity.setMaxValue(1);
                    binding.seekBarCharity.setEnabled(false);
                    binding.buttonOrder.setEnabled(false);
                } else {
                    double bofons = RealmDataManager.getInstance().getUserFromRealm().getBofons();
                    binding.seekBarCharity.setMaxValue(bofons);
                    binding.seekBarCharity.setCurrentBalance(bofons);
                    binding.seekBarCharity.setVisibility(View.VISIBLE);
                    binding.textViewCharity.setVisibility(View.VISIBLE);
                    if(bofons == 0) {
                        binding.buttonOrder.setEnabled(false);
                        binding.seekBarCharity.setMinValue(0);
                        binding.textViewCharity.setVisibility(View.GONE);
                        binding.seekBarCharity.setVisibility(View.GONE);
                    }
                }
            } else {
                if (RealmDataManager.getInstance().getUserFromRealm() != null) {
                    double bofonsUser = RealmDataManager.getInstance().getUserFromRealm().getBofons();
                    // Ordering is enabled only when the balance is at least the first price of the
                    // first variant, for example 50 bofons against a price of 60 disables it.
                    binding.buttonOrder.setEnabled(!(bofonsUser < catalogModel.variants.get(0).prices.get(0).amount.doubleValue()));
                } else {
                    binding.buttonOrder.setEnabled(false);
                }

                binding.buttonOrder.setText(R.string.order_text);
                binding.textViewAmount.setVisibility(View.VISIBLE);
                binding.textView10.setVisibility(View.VISIBLE);
                binding.textViewCharity.setVisibility(View.GONE);
                binding.seekBarCharity.setVisibility(View.GONE);
            }
        }
        // ---------------------------------- Gesture detection ------------------------------------
        binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(),android.R.anim.fade_out));

        // The detector's onDown returns true, which keeps the touch stream coming so that onFling
        // can fire on the image switcher.
        final GestureDetector gestureDetector = new GestureDetector(new MyGestureDetector(getContext()));
        View.OnTouchListener gestureListener = (v, event) -> {
            return gestureDetector.onTouchEvent(event);
        };

        binding.imageSwitcher.setOnTouchListener(gestureListener);

        // This check runs after the listeners are attached; the earlier blocks already skipped
        // their work for a null model.
        if(catalogModel == null) {
            dismiss();
            return;
        }

        // ---------------------------------------- Like/Dislike -----------------------------------
        CatalogsRealm catalogRealm = RealmDataManager.getInstance().getCatalogById(catalogModel.id);
        // The heart starts as active only when a stored record exists and carries the wish-list
        // flag.
        if(catalogRealm != null && catalogRealm.isVishList()) {
            binding.imageViewLiked.setImageResource(R.mipmap.icon_heart_active);
        }

        binding.imageViewLiked.setOnClickListener(v -> {

            // The record is read again on each click because earlier clicks may have saved or
            // deleted it.
            CatalogsRealm catalog = RealmDataManager.getInstance().getCatalogById(catalogModel.id);
            if (catalog != null) {
                if (catalog.isVishList()) {
                    // Unliking deletes the stored record entirely, and the early return keeps the
                    // active icon from being set below.
                    DataManager.getInstance().setCatalogModelLike(catalog.getId(), false);
                    RealmDataManager.getInstance().deleteCatalogById(catalog.getId());
                    binding.imageViewLiked.setImageResource(R.mipmap.icon_heart);
                    catalogModel.isVishlist = false;
                    return;
                } else {
                    DataManager.getInstance().setCatalogModelLike(catalog.getId(), true);
                    RealmDataManager.getInstance().setIsLike(catalog, true);
                }
            } else {
                // An item that has no stored record yet is saved as a new record with the
                // wish-list flag already set.
                CatalogsRealm catalogsRealm = new CatalogsRealm(catalogModel);
                catalogsRealm.setVishList(true);
                RealmDataManager.getInstance().saveCatalog(catalogsRealm);
            }

            binding.imageViewLiked.setImageResource(R.mipmap.icon_heart_active);
            catalogModel.isVishlist = true;
        });
    }

    public void setCatalogModel(CatalogModel catalogModel) {
        this.catalogModel = catalogModel;
    }

    void showConfirmationDialog() {
        // The first argument is true only for a charity item whose user has a positive balance,
        // since that is the only case where the seek bar is left visible.
        ConfirmationOfPurchaseDialog dialog = ConfirmationOfPurchaseDialog.newInstance(binding.seekBarCharity.getVisibility() == View.VISIBLE, catalogModel);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        if(binding.seekBarCharity.getVisibility() == View.VISIBLE)
            dialog.setQuantity(binding.seekBarCharity.getSelectedMinValue().intValue());
        // Confirming closes this dialog as well, which in turn runs onDismiss and notifies the
        // listener.
        dialog.setOnConfirmationDialogListener(() -> {
            dismiss();
        });
        dialog.show(requireActivity().getSupportFragmentManager(), "ConfirmationOfPurchaseDialog");
    }

    void loadCurrentImage() {
        // The URL is built from the id at the current index, so imageIdx must be a valid index
        // here.
        String url = "https://media1.catalog.example/store/binary/img/" + imageIds.get(imageIdx);
        // The index is captured so that a bitmap arriving after further swipes can be told apart
        // from the one now selected.
        final int requestedIdx = imageIdx;

        Glide.with(requireContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // A bitmap for an image that is no longer selected is not shown.
                        if (requestedIdx != imageIdx)
                            return;
                        binding.imageView1.setAlpha(0.0f);

                        // Landscape bitmaps are stretched to fill the view, while square and
                        // portrait ones are scaled to fit inside it.
                        if (resource.getWidth() > resource.getHeight())
                            binding.imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                        else
                            binding.imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        binding.imageView1.setImageBitmap(resource);

                        // The new bitmap fades in from the alpha of 0 set above to fully opaque
                        // over 800 ms.
                        ObjectAnimator imageAnim = ObjectAnimator.ofFloat(binding.imageView1, "alpha", 0.0f, 1f);
                        imageAnim.setDuration(800);
                        imageAnim.start();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        // The indicator moves at once, before the bitmap has finished loading.
        binding.imageSelectedView.setCurrentSelectedImage(imageIdx);
    }

    public interface OnCatalogDetailsDialogListener  {
        public void onDismis(CatalogModel model);
    }

    public void setOnCatalogDetailsDialogListener(OnCatalogDetailsDialogListener dismisListener) {
        listener = dismisListener;
    }

    /**
     * An inner class, not a static one, so that it can read and change imageIds, imageIdx and
     * binding of the enclosing dialog.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        final String TAG = MyGestureDetector.class.getSimpleName();
        private final Context context;

        public MyGestureDetector(Context context) {
            this.context = context;
        }

        /**
         * Distances are in pixels, matching MotionEvent coordinates, and the velocity is in pixels
         * per second, as GestureDetector reports it.
         */
        private static final int SWIPE_MIN_DISTANCE = 80;
        private static final int SWIPE_MAX_OFF_PATH = 400;
        private static final int SWIPE_THRESHOLD_VELOCITY = 70;

        /**
         * Fades the view out, sets the new bitmap when that animation ends, and then fades the
         * view back in.
         */
        public void ImageViewAnimatedChange(Context c, final ImageView v, final Bitmap new_image) {
            final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
            final Animation anim_in  = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
            anim_out.setAnimationListener(new Animation.AnimationListener()
            {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation)
                {
                    v.setImageBitmap(new_image);
                    anim_in.setAnimationListener(new Animation.AnimationListener()
                    {
                        @Override public void onAnimationStart(Animation animation) {}
                        @Override public void onAnimationRepeat(Animation animation) {}
                        @Override public void onAnimationEnd(Animation animation) {}
                    });
                    v.startAnimation(anim_in);
                }
            });
            v.startAnimation(anim_out);
        }

        /**
         * The index wraps around in both directions, for example with 5 images, next from 4 goes
         * to 0 and previous from 0 goes to 4.
         */
        void changeImage(Boolean isNext) {
            if(imageIds.size() <= 1)
                return;

            if(!isNext) {
                binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));

                if (imageIdx - 1 < 0) {
                    imageIdx = imageIds.size() - 1;
                } else {
                    imageIdx -= 1;
                }

                loadCurrentImage();
            }

            if(isNext) {
                binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));

                if (imageIdx + 1 > imageIds.size() - 1) {
                    imageIdx = 0;
                } else {
                    imageIdx += 1;
                }

                loadCurrentImage();
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // don't return false here or else none of the other
            // gestures will work
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Boolean isNext = true;
                    changeImage(isNext);
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Boolean isNext = false;
                    changeImage(isNext);
                }
            } catch (Exception e) {
            }
            return false;
        }
    }
}
