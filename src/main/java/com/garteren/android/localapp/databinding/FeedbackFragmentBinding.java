/*
 * Holds typed references to the views of the feedback_fragment layout so callers can use them
 * without their own ID lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds every required child by ID, throws if one is absent, and otherwise hands all of
 * them to the private constructor in a single call. Every field is final and set exactly once, and
 * getRoot returns the ConstraintLayout that the layout must have at its root.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Each public field refers to a view inside the tree given to bind, so a field is meaningful only
 * while that tree is in use; the binding keeps no copies and does no lookups after construction.
 */
public final class FeedbackFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout addCardLayout;

    @NonNull
    public final RelativeLayout backPanel;

    @NonNull
    public final RelativeLayout bugReportLayout;

    @NonNull
    public final ConstraintLayout clProfileHeader;

    /**
     * Declared as plain View, so bind accepts any widget class under this ID, and callers must
     * cast before using anything beyond View methods.
     */
    @NonNull
    public final View clStub;

    @NonNull
    public final TextView exit;

    @NonNull
    public final ImageView imageViewAddCardEmpty;

    @NonNull
    public final ImageView imageViewEnter;

    @NonNull
    public final ImageView imageViewExit;

    @NonNull
    public final ImageView imageViewLocationLogo;

    @NonNull
    public final ImageView imageViewMail;

    @NonNull
    public final ImageView imageViewbugReport;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivLogoLokal;

    @NonNull
    public final RelativeLayout layoutExit;

    @NonNull
    public final RelativeLayout layoutProfile;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llLogo;

    @NonNull
    public final RelativeLayout localSystem;

    @NonNull
    public final TextView profile;

    /**
     * Like clStub, typed as View, so only its presence is checked when binding and not its widget
     * class.
     */
    @NonNull
    public final View sepFeedback5;

    @NonNull
    public final LinearLayout separator4;

    @NonNull
    public final LinearLayout separator5;

    @NonNull
    public final TextView textBack;

    @NonNull
    public final TextView textCall;

    @NonNull
    public final TextView textMail;

    @NonNull
    public final TextView textViewVersion;

    /**
     * Differs from tvBirthday only by letter case, and each is bound to its own ID; code that uses
     * the wrong one still compiles but changes a different view.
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

    @NonNull
    public final TextView txtFeedback;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only non-null views.
     * The parameter order must match the argument list in bind exactly, because many neighbouring
     * parameters share a type and swapping two TextViews or ImageViews would compile without
     * error.
     */
    private FeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout addCardLayout, @NonNull RelativeLayout backPanel,
            @NonNull RelativeLayout bugReportLayout, @NonNull ConstraintLayout clProfileHeader,
            @NonNull View clStub, @NonNull TextView exit, @NonNull ImageView imageViewAddCardEmpty,
            @NonNull ImageView imageViewEnter, @NonNull ImageView imageViewExit,
            @NonNull ImageView imageViewLocationLogo, @NonNull ImageView imageViewMail,
            @NonNull ImageView imageViewbugReport, @NonNull ImageView ivBack,
            @NonNull ImageView ivLogo, @NonNull ImageView ivLogoLokal,
            @NonNull RelativeLayout layoutExit, @NonNull RelativeLayout layoutProfile,
            @NonNull LinearLayout llInfo, @NonNull LinearLayout llLogo,
            @NonNull RelativeLayout localSystem, @NonNull TextView profile,
            @NonNull View sepFeedback5, @NonNull LinearLayout separator4,
            @NonNull LinearLayout separator5, @NonNull TextView textBack,
            @NonNull TextView textCall, @NonNull TextView textMail,
            @NonNull TextView textViewVersion, @NonNull TextView tvBirthDay,
            @NonNull TextView tvBirthday, @NonNull TextView tvChangeProfile,
            @NonNull TextView tvCity, @NonNull TextView tvCityTitle,
            @NonNull TextView tvFullNameTitle, @NonNull TextView tvSex,
            @NonNull TextView tvSexTitle, @NonNull TextView tvUserEmail,
            @NonNull TextView tvUserPhone, @NonNull TextView txtFeedback) {
        // Only stores references; no field reads another, so the order of these assignments has no
        // effect.
        this.rootView = rootView;
        this.addCardLayout = addCardLayout;
        this.backPanel = backPanel;
        this.bugReportLayout = bugReportLayout;
        this.clProfileHeader = clProfileHeader;
        this.clStub = clStub;
        this.exit = exit;
        this.imageViewAddCardEmpty = imageViewAddCardEmpty;
        this.imageViewEnter = imageViewEnter;
        this.imageViewExit = imageViewExit;
        this.imageViewLocationLogo = imageViewLocationLogo;
        this.imageViewMail = imageViewMail;
        this.imageViewbugReport = imageViewbugReport;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.ivLogoLokal = ivLogoLokal;
        this.layoutExit = layoutExit;
        this.layoutProfile = layoutProfile;
        this.llInfo = llInfo;
        this.llLogo = llLogo;
        this.localSystem = localSystem;
        this.profile = profile;
        this.sepFeedback5 = sepFeedback5;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.textBack = textBack;
        this.textCall = textCall;
        this.textMail = textMail;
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
        this.txtFeedback = txtFeedback;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout. The result is the same object
     * that was passed to bind, and it is the view to attach to a parent or return as the
     * fragment's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the inflater has no container from which to
     * build layout params for the root; use the three-argument form when the eventual parent is
     * known.
     */
    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is called on it without a check.
     */
    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot set to false, so the inflater can build layout
        // params suited to that parent from the root's layout attributes but does not add the root
        // itself; attaching, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.feedback_fragment, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, keeping the layout params it received
            // during inflation.
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one that is missing. For
     * example, if addCardLayout exists but backPanel does not, this throws NullPointerException
     * with "Missing required view with ID: com.garteren.android.localapp:id/backPanel". A view of
     * the wrong type under a listed ID fails with ClassCastException at its assignment.
     */
    @NonNull
    public static FeedbackFragmentBinding bind(@NonNull View rootView) {
        // id holds the ID of the first missing view when the block is left early.
        int id;
        // Each step sets id before its lookup, so when a break leaves this labeled block, id names
        // exactly the view that came back null. The only normal exit is the return at the end of
        // the block, which means the code after the block runs only on failure.
        missingId: {
            id = R.id.addCardLayout;
            // findChildViewById searches the root's descendants but never matches the root itself,
            // and returns null when nothing has the ID. Lookups run in this fixed order, so if
            // both backPanel and txtFeedback are missing, only backPanel is reported.
            RelativeLayout addCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (addCardLayout == null) {
                break missingId;
            }

            id = R.id.backPanel;
            RelativeLayout backPanel = ViewBindings.findChildViewById(rootView, id);
            if (backPanel == null) {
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

            id = R.id.clStub;
            // Requested as View, so any widget under this ID passes; only absence fails here.
            View clStub = ViewBindings.findChildViewById(rootView, id);
            if (clStub == null) {
                break missingId;
            }

            id = R.id.exit;
            TextView exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.imageViewAddCardEmpty;
            ImageView imageViewAddCardEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddCardEmpty == null) {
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

            id = R.id.imageViewMail;
            ImageView imageViewMail = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMail == null) {
                break missingId;
            }

            id = R.id.imageViewbugReport;
            ImageView imageViewbugReport = ViewBindings.findChildViewById(rootView, id);
            if (imageViewbugReport == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivLogoLokal;
            ImageView ivLogoLokal = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoLokal == null) {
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
            LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.sepFeedback5;
            // Requested as View like clStub, so the check is for presence alone.
            View sepFeedback5 = ViewBindings.findChildViewById(rootView, id);
            if (sepFeedback5 == null) {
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

            id = R.id.textBack;
            TextView textBack = ViewBindings.findChildViewById(rootView, id);
            if (textBack == null) {
                break missingId;
            }

            id = R.id.textCall;
            TextView textCall = ViewBindings.findChildViewById(rootView, id);
            if (textCall == null) {
                break missingId;
            }

            id = R.id.textMail;
            TextView textMail = ViewBindings.findChildViewById(rootView, id);
            if (textMail == null) {
                break missingId;
            }

            id = R.id.textViewVersion;
            TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
            if (textViewVersion == null) {
                break missingId;
            }

            id = R.id.tvBirthDay;
            TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDay == null) {
                break missingId;
            }

            // A different ID from tvBirthDay above, so both views must exist in the layout for
            // binding to succeed.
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

            // Last required lookup; passing it means all forty child references are non-null.
            id = R.id.txtFeedback;
            TextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
            if (txtFeedback == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException only when no child is missing. The
            // arguments follow the constructor's declared order one for one.
            return new FeedbackFragmentBinding((ConstraintLayout) rootView, addCardLayout,
                    backPanel, bugReportLayout, clProfileHeader, clStub, exit, imageViewAddCardEmpty,
                    imageViewEnter, imageViewExit, imageViewLocationLogo, imageViewMail,
                    imageViewbugReport, ivBack, ivLogo, ivLogoLokal, layoutExit, layoutProfile,
                    llInfo, llLogo, localSystem, profile, sepFeedback5, separator4, separator5,
                    textBack, textCall, textMail, textViewVersion, tvBirthDay, tvBirthday,
                    tvChangeProfile, tvCity, tvCityTitle, tvFullNameTitle, tvSex, tvSexTitle,
                    tvUserEmail, tvUserPhone, txtFeedback);
        }
        // getResourceName turns the numeric ID back into its package:type/entry form for the
        // message, and it throws Resources.NotFoundException if these resources do not know the
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so any caller that wants to handle a
        // layout mismatch must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
