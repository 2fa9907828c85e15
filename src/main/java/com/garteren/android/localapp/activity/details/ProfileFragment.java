/*
 * Shows the account tab: whether a user is signed in, their profile details read from Realm, and
 * links for feedback, the website, sign-in and logout. The fragment builds a profile presenter and
 * an auth presenter in onViewCreated and registers itself as the view of both. Profile data comes
 * back through show, and logout results through showLoginSuccess and showLoginFailure. The
 * signed-in layout is chosen on view creation and again on every resume, from whether stored
 * access data carries a card number. The feedback panel's open or closed state lives in one flag
 * that all three feedback toggles share.
 */
package com.garteren.android.localapp.activity.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.login.NewEditProfileActivity;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.activity.login.SignUpPhoneActivity;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.activity.validateCode.AuthPresenter;
import com.garteren.android.localapp.activity.validateCode.AuthPresenterImpl;
import com.garteren.android.localapp.activity.validateCode.LoginView;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.databinding.ProfileFragmentBinding;
import com.garteren.android.localapp.interactor.ProfilePresenter;
import com.garteren.android.localapp.interactor.ProfileViewPresenter;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.presenter.ProfileInteractor;
import com.garteren.android.localapp.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class ProfileFragment extends BaseFragment implements ProfileViewPresenter.CustomerView, LoginView {

    public static final String INPUT_DATE_PATTERN = "yyyy-MM-dd";
    public static final String OUTPUT_DATE_PATTERN = "dd MMMM yyyy";
    public static final String DATE_PATTERN = "dd.MM.yyyy";

    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ";
    public static final SimpleDateFormat serverDateFormat = new SimpleDateFormat(SERVER_DATE_PATTERN);

    private ProfileFragmentBinding binding;

    private ProfilePresenter profilePresenter;
    AuthPresenter authPresenter;

    /**
     * Tracks whether the inline feedback panel is open; toggleFeedback reads it before flipping
     * it, so it starts closed to match the layout.
     */
    private boolean feedbackExpanded = false;

    /**
     * Posts the delayed hideLoading from setLoginMode; onDetach clears its queue so that call
     * cannot run after the fragment leaves its activity.
     */
    private final Handler handler = new Handler();

    public static final String PLUS = "+";
    public static final String SPACE = " ";

    public ProfileFragment() {
    }

    /**
     * Hides the account rows together; showView lists the same ten views, so a row added to one
     * must be added to the other.
     */
    private void hideView() {
        binding.tvFullNameTitle.setVisibility(View.GONE);
        binding.tvChangeProfile.setVisibility(View.GONE);
        binding.tvUserPhone.setVisibility(View.GONE);
        binding.tvUserEmail.setVisibility(View.GONE);
        binding.tvBirthDay.setVisibility(View.GONE);
        binding.tvBirthday.setVisibility(View.GONE);
        binding.tvCity.setVisibility(View.GONE);
        binding.tvCityTitle.setVisibility(View.GONE);
        binding.tvSexTitle.setVisibility(View.GONE);
        binding.tvSex.setVisibility(View.GONE);
    }

    private void showView() {
        binding.tvFullNameTitle.setVisibility(View.VISIBLE);
        binding.tvChangeProfile.setVisibility(View.VISIBLE);
        binding.tvUserPhone.setVisibility(View.VISIBLE);
        binding.tvUserEmail.setVisibility(View.VISIBLE);
        binding.tvBirthDay.setVisibility(View.VISIBLE);
        binding.tvBirthday.setVisibility(View.VISIBLE);
        binding.tvCity.setVisibility(View.VISIBLE);
        binding.tvCityTitle.setVisibility(View.VISIBLE);
        binding.tvSexTitle.setVisibility(View.VISIBLE);
        binding.tvSex.setVisibility(View.VISIBLE);
    }

    /**
     * Wires all click handlers; it runs last in onViewCreated, so the exit handler already has a
     * non-null authPresenter.
     */
    private void initListener() {
        binding.layoutExit.setOnClickListener(this::exitAccount);

        binding.bugReportLayout.setOnClickListener(this::toggleFeedback);
        binding.feedbackBtn.setOnClickListener(this::toggleFeedback);

        binding.addCardLayout.setOnClickListener(this::openSignIn);

        binding.localSystem.setOnClickListener(v -> openLocalLink());
        binding.tvChangeProfile.setOnClickListener(v -> setLoginMode());
        binding.layoutProfile.setOnClickListener(v -> setLoginMode());

        binding.feedbackLayout.feedbackCall.setOnClickListener(this::callFeedback);
        binding.feedbackLayout.feedbackEmail.setOnClickListener(this::sendFeedbackEmail);
        binding.feedbackLayout.layoutFeedbackProfile.setOnClickListener(this::openFeedback);
    }

    /**
     * The feedback page takes the tab's place; back returns to the profile.
     */
    void openFeedback(View view) {
        getFragmentManager().beginTransaction()
                .replace(R.id.containerLayout, new FeedbackFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The card-number test matches setProfileSignMode. Signed-in users get the profile editor with
     * the profile flag set; others go to phone sign-up after the shared fragment type is cleared.
     * The spinner is hidden after a fixed 500 ms, not when the next activity reports back.
     */
    private void setLoginMode() {
        showLoading();
        if (RealmDataManager.getInstance().getAccessDataFromRealm() != null && RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber() != null) {
            Intent intent = new Intent(getLifecycleActivity(), NewEditProfileActivity.class);
            intent.putExtra("param_extra_profile", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), SignUpPhoneActivity.class);
            DataManager.getInstance().setFragmentType(null);
            getContext().startActivity(intent);
            getLifecycleActivity().overridePendingTransition(R.anim.open_activity_one,
                    R.anim.open_activity_two);
        }
        handler.postDelayed(this::hideLoading, 500);
    }

    /**
     * The name is first and second name joined by a space, and the phone is prefixed with "+", so
     * a stored "380501234567" shows as "+380501234567".
     */
    @SuppressLint("SetTextI18n")
    private void setProfileHeader(Profile userProfile) {
        binding.tvFullNameTitle.setText(userProfile.getFirstName() + SPACE + userProfile.getSecondName());
        binding.tvUserPhone.setText(PLUS + userProfile.getPhone());
        binding.tvUserEmail.setText(userProfile.getEmail());
        binding.tvBirthday.setText(getBirthDay(userProfile));
        binding.tvCity.setText(userProfile.getCity());
        binding.tvSex.setText(userProfile.getGender());
        // Only the codes "M" and "F" are translated. Any other non-empty code stays as the raw
        // text set just above, and an empty or null gender shows the unknown string.
        if (!TextUtils.isEmpty(userProfile.getGender())) {
            if("M".equals(userProfile.getGender())) {
                binding.tvSex.setText(getResources().getString(R.string.male));
            }
            if ("F".equals(userProfile.getGender())) {
                binding.tvSex.setText(getResources().getString(R.string.female));
            }
        } else {
            binding.tvSex.setText(getResources().getString(R.string.unknown));
        }
    }

    private void setProfileSignMode() {
        // Stored access data with a card is the test for being signed in: logout leaves an empty
        // one for the phone sign-in. Account rows and the logo are hidden and the header is filled
        // from Realm.
        if (RealmDataManager.getInstance().getAccessDataFromRealm() != null && RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber() != null) {
            binding.separator3.setVisibility(View.GONE);
            binding.layoutProfile.setVisibility(View.GONE);
            binding.addCardLayout.setVisibility(View.GONE);
            binding.separator5.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.GONE);
            binding.exit.setVisibility(View.VISIBLE);
            binding.separator4.setVisibility(View.VISIBLE);
            showView();

            Profile userProfile = RealmDataManager.getInstance().getUserFromRealm();
            if (userProfile != null) {
                setProfileHeader(userProfile);
            }
        } else {
            // Signed-out users see the registration label and login icon on the profile row.
            binding.profile.setText(getString(R.string.registration));
            binding.imageViewEnter.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.login));

            binding.exit.setVisibility(View.GONE);
            binding.separator4.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.VISIBLE);
            hideView();
        }
        // The build version is set in both branches.
        binding.textViewVersion.setText(CommonUtils.getBuildVersion(requireContext()));
    }

    //get birthday from server time format
    public String getBirthDay(Profile userProfile) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(SERVER_DATE_PATTERN);
        Locale currentLocale = Locale.getDefault();
        // A Russian device locale is swapped for Ukrainian (Ukraine), so month names in the "dd
        // MMMM yyyy" output follow that locale.
        if ("ru".equals(currentLocale.getLanguage())) {
            currentLocale = new Locale("uk", "UA");
        }
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(OUTPUT_DATE_PATTERN, currentLocale);
        Date date = null;
        String strDate = null;
        try {
            if (userProfile.getBirthday() != null) {
                // For example "1990-05-12T00:00:00.000+0300" parses here and formats as "12 May
                // 1990" in an English locale, after conversion to the device time zone, which can
                // move the day near midnight.
                date = inputDateFormat.parse(userProfile.getBirthday());
                outputDateFormat.setTimeZone(TimeZone.getDefault());
                strDate = outputDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (strDate == null && userProfile.getBirthday() != null) {
                // fall back to the date part only
                String currentBirthday = userProfile.getBirthday().split("T")[0];
                date = new SimpleDateFormat(INPUT_DATE_PATTERN).parse(currentBirthday);
                strDate = outputDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Cancels any request RemoteData holds as current before logging out. The spinner stays until
     * the auth presenter calls showLoginSuccess or showLoginFailure.
     */
    void exitAccount(View v) {

        if (RemoteData.currentCall != null) {
            RemoteData.currentCall.cancel();
        }
        showLoading();
        authPresenter.logout();
    }

    void openSignIn(View v) {
        Intent signIn = new Intent(getLifecycleActivity(), SignInWithPhoneActivity.class);
        startActivity(signIn);
        requireActivity().overridePendingTransition(R.anim.open_activity,
                R.anim.open_activity2);
    }

    /**
     * The click is logged to analytics before the mail app opens. The mailto URI carries the
     * feedback address, so SENDTO limits the choice to mail apps.
     */
    void sendFeedbackEmail(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_FEEDBACK_SEND_MAIL_TO_ACTION.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_FEEDBACK_SEND_MAIL_TO_ACTION.getTitle());
        bundle.putString("content", "Click");
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + getString(R.string.feedback_mail)));
        intent.putExtra(Intent.EXTRA_EMAIL, getString(R.string.feedback_mail));
        startActivity(intent);
    }

    void toggleFeedback(View view) {
        // Analytics records only the opening of the panel, not its closing.
        if (!feedbackExpanded) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_MORE_FEEDBACK_CLICK_TO_ACTION.getId());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_MORE_FEEDBACK_CLICK_TO_ACTION.getTitle());
            bundle.putString("content", "Click");
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        // Both expressions read the old flag value, so from closed the panel becomes visible with
        // the disclosure icon, and only then is the flag inverted.
        binding.feedbackLayout.getRoot().setVisibility(feedbackExpanded ? View.GONE : View.VISIBLE);
        binding.imageViewBug.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                feedbackExpanded ? R.drawable.ic_dropdown : R.drawable.ic_disclosure, null));
        feedbackExpanded = !feedbackExpanded;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // propagate view
        if (profilePresenter != null) {
            profilePresenter.setView(this);
        }
        if (authPresenter != null) {
            authPresenter.setView(this);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late presenter callbacks can see the view is gone; show checks for this.
        binding = null;
    }

    @Override
    public void onDetach() {
        // Pending delayed work is dropped before the presenters lose their view.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
        // cleanup view
        if (profilePresenter != null) {
            profilePresenter.setView(null);
        }
        if (authPresenter != null) {
            authPresenter.setView(null);
        }
    }

    @Override
    public void onEditComplete() {
    }

    /**
     * Refreshes the header from Realm when a BusCustomerMe event arrives; the event's own contents
     * are not read.
     */
    public void onEvent(BusCustomerMe event) {
        Profile userProfile = RealmDataManager.getInstance().getUserFromRealm();
        if (userProfile != null) {
            setProfileHeader(userProfile);
        }
    }

    @Override
    public void onFCMTokenCallbackAnswer(String token, @Nullable BaseResponse baseResponse) {
        RemoteData.getInstance().mobileKey();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on each resume, so the layout updates after returning from the sign-up,
        // sign-in or edit activities. On first display it runs twice, once from onViewCreated.
        setProfileSignMode();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getLifecycleActivity(),
                KpiType.SECTION_MORE.getTitle(), KpiType.SECTION_MORE.getId());

        profilePresenter = new ProfilePresenter();
        // The view is set before loadProfile, so a result delivered through show has a target.
        profilePresenter.setView(this);
        ProfileInteractor profileInteractor = new ProfileInteractor(profilePresenter);
        profilePresenter.setPresenter(profileInteractor);
        profilePresenter.loadProfile();

        setProfileSignMode();

        authPresenter = new AuthPresenterImpl(getContext());
        AuthInterctor authInterctor = new AuthInterctor(authPresenter);
        ((AuthPresenterImpl) authPresenter).setInteractor(authInterctor);
        authPresenter.setView(this);

        initListener();
    }

    void callFeedback(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_FEEDBACK_CALL_TO_ACTION.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_FEEDBACK_CALL_TO_ACTION.getTitle());
        bundle.putString("content", "Click");
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        try {
            // ACTION_DIAL only fills the dialer with the number; it does not place the call. Any
            // failure to start it, such as no dialer app, becomes a short error toast.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.fromParts("tel", getString(R.string.feedback_phone), null));
            startActivity(callIntent);
        } catch (Exception ex) {
            Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    void openLocalLink() {
        try {
            // A failure to open the link, for example no app that can view it, shows a toast
            // instead of throwing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lokal_link))));
        } catch (Exception ex) {
            Toast.makeText(getContext(), getResources().getString(R.string.error_fail_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    void openAboutPage(View view) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_url)));
        startActivity(browseIntent);
    }

    @Override
    public void show(Profile userProfile) {
        // Profile results can arrive after the view is destroyed; the binding check stops writes
        // to a released layout.
        if (getLifecycleActivity() == null || !isAdded() || binding == null) return;
        setProfileHeader(userProfile);
    }

    @Override
    public void showLoginFailure() {
        if (getLifecycleActivity() == null || !isAdded()) return;
        hideLoading();
    }

    @Override
    public void showLoginSuccess() {
        // The stored access data is replaced with an empty AccessData before the attached check,
        // so the signed-out state is saved even when the fragment is no longer shown.
        RealmDataManager.getInstance().addAccessDataToRealm(new AccessData());
        if (getLifecycleActivity() == null || !isAdded()) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getLifecycleActivity());
        SharedPreferences.Editor editor = preferences.edit();
        // The saved PIN is reset to an empty string, not removed.
        editor.putString("PIN", "");
        editor.apply();

        Intent signIn = new Intent(getLifecycleActivity(), SignInWithPhoneActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so back cannot return to the
        // signed-in screens, and the host activity is also finished.
        signIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getLifecycleActivity().startActivity(signIn);
        getLifecycleActivity().finish();
    }

    @Override
    public void showMessage(int id) {
        // Toasts from presenters are dropped once the fragment is detached, since there is no
        // context to show them in.
        if (getLifecycleActivity() == null || !isAdded()) return;
        Toast.makeText(getContext(), id, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String text) {
        if (getLifecycleActivity() == null || !isAdded()) return;
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }
}
