/*
 * Builds a toolbar button that inflates an icon and a title into itself and switches both between
 * a grey unselected look and a red selected look. Callers set the group code with setTypeCategory,
 * then call initTollBarButton, which stores the category key that setSelected and setUnSelected
 * reuse to pick the matching icon. Selection is not kept in a field: getSelected reads it back
 * from the title's text color. The show and hide methods animate the icon or title height over 250
 * ms and record the state as a view tag, which isHidden reads from the title only.
 */
package com.garteren.android.localapp.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.databinding.SampleToolbarCategoryButtonBinding;
import com.garteren.android.localapp.utils.Const;

public class ToolbarCategoryButton extends LinearLayout {
    private final int TAG_VISIBLE = 1;
    /**
     * Tag values stored under the R.string.TAG_VISIBLE key by the show and hide methods and
     * compared in isHidden.
     */
    private final String isHIDDEN = "HIDDEN", isSHOW = "SHOW";
    /**
     * Loaded once in init and reused by every selection call, so all selected states share one
     * drawable instance.
     */
    Drawable selectedBackground;
    ImageView imageView;
    TextView textView;
    /**
     * Group code compared against 101 and 102. It stays null until setTypeCategory runs, and the
     * icon lookups unbox it, so calling them first throws NullPointerException.
     */
    private Integer typeCategory;
    /**
     * Category key saved by initTollBarButton. setSelected and setUnSelected pass it to the icon
     * lookups, which call equals on it, so it must be set before either runs.
     */
    private String type;
    /**
     * Target height in pixels for both showIcon and showText, taken from the images_size
     * dimension.
     */
    private int nameHeight;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Const.FilterCategory category;

    public ToolbarCategoryButton(Context context) {
        this(context, null);
    }

    public ToolbarCategoryButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors route here, so init runs once whichever constructor inflation
     * uses.
     */
    public ToolbarCategoryButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent and then attached as a child, so the binding's root sits inside
        // this layout rather than replacing it.
        SampleToolbarCategoryButtonBinding binding = SampleToolbarCategoryButtonBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        imageView = binding.imageViewImage;
        textView = binding.textViewName;
        // The int cast drops the fraction of the pixel dimension, for example 40.5 becomes 40.
        nameHeight = (int) getResources().getDimension(R.dimen.images_size);
        selectedBackground = ContextCompat.getDrawable(getContext(), R.drawable.category_selected_background);
    }

    public Const.FilterCategory getCategory() {
        return category;
    }

    /**
     * Maps a category key to its grey icon. Some keys are matched against localized string
     * resources and the rest against fixed uppercase literals. An unmatched key falls back to the
     * group's "all" icon, so typeCategory 101 with "SPORT" gives news_grey. Any group code other
     * than 101 or 102 yields catalog_grey, and a null name throws on equals.
     */
    public Drawable getDrawableByCategoryName(String name) {
        // 101: news categories, 102: catalog categories
        if (typeCategory == 101) {
            if (name.equals(getResources().getString(R.string.all_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.news_grey);

            } else if (name.equals("DISCOUNT")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.sale_grey);

            } else if (name.equals("EVENT")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.events_grey);

            } else if (name.equals("NEWS")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_news);

            } else if (name.equals("OFFER")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.proposal_grey);

            } else if (name.equals("CHARITY")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.charity_grey);

            } else if (name.equals(getResources().getString(R.string.selected_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_selected_empty_gray);

            } else if (name.equals("COUPON")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.coupon_grey);

            }
            return ContextCompat.getDrawable(getContext(), R.mipmap.news_grey);

        } else if (typeCategory == 102) {
            if (name.equals(getResources().getString(R.string.all_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.catalog_grey);
            } else if (name.equals("GIFT")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.gift_grey);
            } else if (name.equals("CLOTHES")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.clothes_grey);
            } else if (name.equals("BOOK")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.book_grey);
            } else if (name.equals("TRIP")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.tour_gray);

            } else if (name.equals("FOND")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.charity_grey);

            } else if (name.equals("EMOTIONAL")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.emotions_grey);

            } else if (name.equals("SERVICES")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_services);

            } else if (name.equals(getResources().getString(R.string.vishlist_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_heart);
            }
            return ContextCompat.getDrawable(getContext(), R.mipmap.catalog_grey);

        }
        return ContextCompat.getDrawable(getContext(), R.mipmap.catalog_grey);

    }

    /**
     * Mirrors the grey lookup above, key for key, but returns red or active icons, so adding a
     * category means editing both methods. For example, 102 with "TRIP" gives tour_gray unselected
     * and tour_red here. Fallbacks follow the same pattern with the red variants.
     */
    public Drawable getDrawableSelectedCategoryByName(String name) {
        if (typeCategory == 101) {
            if (name.equals(getResources().getString(R.string.all_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.news_red);

            } else if (name.equals("DISCOUNT")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.sale_red);

            } else if (name.equals("EVENT")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.events_red);

            } else if (name.equals("NEWS")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_news_active);

            } else if (name.equals("OFFER")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.proposal_red);

            } else if (name.equals("CHARITY")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.charity_red);

            } else if (name.equals(getResources().getString(R.string.selected_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_selected_red);

            } else if (name.equals("COUPON")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.coupon_red);

            }
            return ContextCompat.getDrawable(getContext(), R.mipmap.news_red);

        } else if (typeCategory == 102) {
            if (name.equals(getResources().getString(R.string.all_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.catalog_red);
            } else if (name.equals("GIFT")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.gift_red);
            } else if (name.equals("CLOTHES")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.clothes_red);
            } else if (name.equals("BOOK")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.book_red);
            } else if (name.equals("TRIP")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.tour_red);

            } else if (name.equals("FOND")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.charity_red);

            } else if (name.equals("EMOTIONAL")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.emotions_red);

            } else if (name.equals("SERVICES")) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_services_active);

            } else if (name.equals(getResources().getString(R.string.vishlist_category))) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_heart_active);
            }
            return ContextCompat.getDrawable(getContext(), R.mipmap.catalog_red);

        }
        return ContextCompat.getDrawable(getContext(), R.mipmap.catalog_red);

    }

    public boolean getSelected() {
        // Selection is inferred from color. This is true only when the title's default color
        // equals R.color.red, which setSelected and a selected initTollBarButton set. Any other
        // color, including one set from outside through getTextView, reads as unselected.
        if (textView.getTextColors().getDefaultColor() == getResources().getColor(R.color.red)) {
            return true;

        } else {
            return false;
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public String getTitle() {
        return textView.getText().toString();
    }

    public void hideIcon() {

        // The tag is written before the animation starts, so the state changes at once even while
        // the height is still shrinking.
        imageView.setTag(R.string.TAG_VISIBLE, isHIDDEN);
        // Starts from the current laid-out height. If the view has not been laid out yet, this is
        // 0 and nothing visibly changes.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(imageView.getHeight(), 0);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {


            // The cast assumes the parent gives the image margin-capable layout params; otherwise
            // the first frame throws ClassCastException. Margins are zeroed so the collapsed icon
            // leaves no gap.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) imageView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.bottomMargin = 0;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

            // Each frame writes the interpolated height, for example falling from 48 to 0 across
            // 250 ms, and setLayoutParams requests a new layout pass.
            layoutParams.height = (int) animation.getAnimatedValue();
            imageView.setLayoutParams(layoutParams);
            imageView.setLayoutParams(marginLayoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        valueAnimator.start();
    }

    public void hideText() {
        textView.setTag(R.string.TAG_VISIBLE, isHIDDEN);

        // Same collapse as hideIcon, but the title's margins are left untouched.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(textView.getHeight(), 0);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            textView.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        valueAnimator.start();
    }

    /**
     * Sets the grey icon first and, when selected, replaces it with the red one. The unselected
     * branch only sets grey text and leaves any existing background in place. typeCategory must
     * already be set, or the lookup fails on unboxing.
     */
    public void initTollBarButton(String category, String title, boolean isSelected) {

        imageView.setImageDrawable(getDrawableByCategoryName(category));
        this.type = category;
        this.textView.setText(title);
        TextView textView = this.textView;
        Resources resources = getResources();
        if (isSelected) {
            textView.setTextColor(resources.getColor(R.color.red));
            this.setBackground(selectedBackground);
            imageView.setImageDrawable(getDrawableSelectedCategoryByName(type));

        } else {
            textView.setTextColor(resources.getColor(R.color.grey));
        }
    }

    public boolean isHidden() {
        // Only the title's tag is consulted, so a hidden icon with a shown title reports false.
        // Before any show or hide call the tag is null, and this returns false.
        if (textView.getTag(R.string.TAG_VISIBLE) != null) {
            return textView.getTag(R.string.TAG_VISIBLE).equals(isHIDDEN);

        } else {
            return false;
        }
    }

    public void setCategory(Const.FilterCategory category) {
        this.category = category;
    }

    /**
     * Relies on type from initTollBarButton. Calling this earlier passes null to the lookup, which
     * fails on equals.
     */
    public void setSelected() {
        textView.setTextColor(getResources().getColor(R.color.red));
        imageView.setImageDrawable(getDrawableSelectedCategoryByName(type));
        this.setBackground(selectedBackground);
    }

    public void setTypeCategory(int typeCategory) {
        this.typeCategory = typeCategory;
    }

    public void setUnSelected() {

        textView.setTextColor(getResources().getColor(R.color.grey));
        imageView.setImageDrawable(getDrawableByCategoryName(type));
        // Resource id 0 clears the background that setSelected applied.
        this.setBackgroundResource(0);
    }

    public void showIcon() {
        imageView.setTag(R.string.TAG_VISIBLE, isSHOW);
        // Always grows from 0, not from the current height, so calling it on a visible icon makes
        // it snap to zero and regrow. Margins zeroed by hideIcon are not restored here.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, nameHeight);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            imageView.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

    public void showText() {
        textView.setTag(R.string.TAG_VISIBLE, isSHOW);
        // Grows the title to nameHeight, the icon-size dimension, not to whatever height it had
        // before hideText ran.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, nameHeight);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            textView.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }
}
