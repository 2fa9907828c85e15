/*
 * Binds the profile_fragment layout, whose root is a LinearLayout, to typed fields for its text,
 * image, layout and separator views. inflate builds the tree and passes its root to bind. bind
 * resolves every required child by id in declaration order, then either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id. Two fields are not plain
 * lookups. clRoot is the root itself, and feedbackLayout holds a nested LayoutFeedbackBinding
 * built from the subtree found at R.id.feedback_layout.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * This is the same object as clRoot; both are the root cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.add_card_btn, an id name that differs from the field name, so search by the
   * id when changing the layout.
   */
  @NonNull
  public final TextView addCardBtn;

  @NonNull
  public final RelativeLayout addCardLayout;

  @NonNull
  public final RelativeLayout bugReportLayout;

  @NonNull
  public final ConstraintLayout clProfileHeader;

  /**
   * Not found by id: bind assigns the root view itself here, so clRoot and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView feedbackBtn;

  /**
   * Holds a nested binding rather than a View. The view found at R.id.feedback_layout is passed to
   * LayoutFeedbackBinding.bind, and only the result is kept.
   */
  @NonNull
  public final LayoutFeedbackBinding feedbackLayout;

  @NonNull
  public final ImageView imageViewAddCardEmpty;

  @NonNull
  public final ImageView imageViewBug;

  @NonNull
  public final ImageView imageViewEnter;

  @NonNull
  public final ImageView imageViewExit;

  @NonNull
  public final ImageView imageViewLocationLogo;

  @NonNull
  public final ImageView imageViewbugReport;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutExit;

  @NonNull
  public final RelativeLayout layoutProfile;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final FrameLayout llLogo;

  @NonNull
  public final RelativeLayout localSystem;

  @NonNull
  public final TextView profile;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator3;

  @NonNull
  public final LinearLayout separator4;

  @NonNull
  public final LinearLayout separator5;

  @NonNull
  public final TextView textViewVersion;

  /**
   * tvBirthDay and tvBirthday come from two separate ids that differ only in letter case. Each
   * field points at its own view.
   */
  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChangeProfile;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvFullNameTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * This constructor is private and reached only from bind after every lookup has succeeded, so
   * each field is non-null in any instance.
   */
  private ProfileFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView addCardBtn,
      @NonNull RelativeLayout addCardLayout, @NonNull RelativeLayout bugReportLayout,
      @NonNull ConstraintLayout clProfileHeader, @NonNull LinearLayout clRoot,
      @NonNull TextView exit, @NonNull TextView feedbackBtn, @NonNull LayoutFeedbackBinding feedbackLayout,
      @NonNull ImageView imageViewAddCardEmpty, @NonNull ImageView imageViewBug,
      @NonNull ImageView imageViewEnter, @NonNull ImageView imageViewExit,
      @NonNull ImageView imageViewLocationLogo, @NonNull ImageView imageViewbugReport,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout layoutExit,
      @NonNull RelativeLayout layoutProfile, @NonNull LinearLayout llInfo, @NonNull FrameLayout llLogo,
      @NonNull RelativeLayout localSystem, @NonNull TextView profile, @NonNull LinearLayout separator,
      @NonNull LinearLayout separator3, @NonNull LinearLayout separator4,
      @NonNull LinearLayout separator5, @NonNull TextView textViewVersion,
      @NonNull TextView tvBirthDay, @NonNull TextView tvBirthday, @NonNull TextView tvChangeProfile,
      @NonNull TextView tvCity, @NonNull TextView tvCityTitle, @NonNull TextView tvFullNameTitle,
      @NonNull TextView tvSex, @NonNull TextView tvSexTitle, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.addCardLayout = addCardLayout;
    this.bugReportLayout = bugReportLayout;
    this.clProfileHeader = clProfileHeader;
    this.clRoot = clRoot;
    this.exit = exit;
    this.feedbackBtn = feedbackBtn;
    this.feedbackLayout = feedbackLayout;
    this.imageViewAddCardEmpty = imageViewAddCardEmpty;
    this.imageViewBug = imageViewBug;
    this.imageViewEnter = imageViewEnter;
    this.imageViewExit = imageViewExit;
    this.imageViewLocationLogo = imageViewLocationLogo;
    this.imageViewbugReport = imageViewbugReport;
    this.ivLogo = ivLogo;
    this.layoutExit = layoutExit;
    this.layoutProfile = layoutProfile;
    this.llInfo = llInfo;
    this.llLogo = llLogo;
    this.localSystem = localSystem;
    this.profile = profile;
    this.separator = separator;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.textViewVersion = textViewVersion;
    this.tvBirthDay = tvBirthDay;
    this.tvBirthday = tvBirthday;
    this.tvChangeProfile = tvChangeProfile;
    this.tvCity = tvCity;
    this.tvCityTitle = tvCityTitle;
    this.tvFullNameTitle = tvFullNameTitle;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvUserEmail = tvUserEmail;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the parent only supplies layout params during inflation.
    // Attaching is done once, by the addView below.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding that lookup's id, skipping the return. The lookup
    // order therefore decides which view is reported. For example, if both exit and tvCity are
    // absent, exit is checked first, so id is R.id.exit at the break and only exit is named.
    missingId: {
      id = R.id.add_card_btn;
      TextView addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.addCardLayout;
      RelativeLayout addCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCardLayout == null) {
        break missingId;
      }

      id = R.id.bugReportLayout;
      RelativeLayout bugReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (bugReportLayout == null) {
        break missingId;
      }

      id = R.id.clProfileHeader;
      ConstraintLayout clProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (clProfileHeader == null) {
        break missingId;
      }

      // The root is cast here, before the exit lookup. If the root is not a LinearLayout, this
      // throws ClassCastException rather than taking the missing-view path.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.feedbackBtn;
      TextView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      // Found as a plain View, because only the nested binding below uses its children. The id
      // name is snake case, unlike the field name feedbackLayout.
      id = R.id.feedback_layout;
      View feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }
      // An exception thrown inside LayoutFeedbackBinding.bind propagates from this line, so the
      // lookups after it never run.
      LayoutFeedbackBinding binding_feedbackLayout = LayoutFeedbackBinding.bind(feedbackLayout);

      id = R.id.imageViewAddCardEmpty;
      ImageView imageViewAddCardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddCardEmpty == null) {
        break missingId;
      }

      id = R.id.imageViewBug;
      ImageView imageViewBug = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBug == null) {
        break missingId;
      }

      id = R.id.imageViewEnter;
      ImageView imageViewEnter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnter == null) {
        break missingId;
      }

      id = R.id.imageViewExit;
      ImageView imageViewExit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExit == null) {
        break missingId;
      }

      id = R.id.imageViewLocationLogo;
      ImageView imageViewLocationLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocationLogo == null) {
        break missingId;
      }

      id = R.id.imageViewbugReport;
      ImageView imageViewbugReport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewbugReport == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      RelativeLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      RelativeLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llLogo;
      FrameLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.localSystem;
      RelativeLayout localSystem = ViewBindings.findChildViewById(rootView, id);
      if (localSystem == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator3;
      LinearLayout separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      LinearLayout separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      LinearLayout separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // This lookup and the next one use two distinct ids, R.id.tvBirthDay and R.id.tvBirthday.
      // Both views must exist, or binding fails.
      id = R.id.tvBirthDay;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvChangeProfile;
      TextView tvChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeProfile == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityTitle;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tvFullNameTitle;
      TextView tvFullNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexTitle;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once already cast as clRoot, so the two
      // fields share one object.
      return new ProfileFragmentBinding((LinearLayout) rootView, addCardBtn, addCardLayout,
          bugReportLayout, clProfileHeader, clRoot, exit, feedbackBtn, binding_feedbackLayout,
          imageViewAddCardEmpty, imageViewBug, imageViewEnter, imageViewExit, imageViewLocationLogo,
          imageViewbugReport, ivLogo, layoutExit, layoutProfile, llInfo, llLogo, localSystem,
          profile, separator, separator3, separator4, separator5, textViewVersion, tvBirthDay,
          tvBirthday, tvChangeProfile, tvCity, tvCityTitle, tvFullNameTitle, tvSex, tvSexTitle,
          tvUserEmail, tvUserPhone);
    }
    // Only a break reaches this line, so id names the first lookup in declaration order that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
