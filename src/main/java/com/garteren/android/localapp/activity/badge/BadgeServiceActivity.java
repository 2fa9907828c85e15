/*
 * Runs a short survey after a service visit: a star rating, optional multiple-choice reasons and a
 * free-text comment, which are sent through the presenter. start packs the survey id, questions,
 * transaction number, timestamp and place into the intent; onCreate reads them and files the
 * questions by answer type into questionR, questionM and questionT. A rating change reveals the
 * comment box, and for ratings up to 4 asks the presenter for questions, which return through
 * showInViewQuestions to fill the grid; grid picks arrive through onItemClicked. submitAnswers
 * builds the request, the presenter's reply opens a result dialog, and closing it may open
 * QuestActivity when the stored quest belongs to this place.
 */
package com.garteren.android.localapp.activity.badge;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.QuestActivity;
import com.garteren.android.localapp.activity.badge.adapter.QuestionAdapter;
import com.garteren.android.localapp.activity.badge.adapter.model.NewQuestion;
import com.garteren.android.localapp.activity.badge.adapter.model.NewSurveyRequest;
import com.garteren.android.localapp.activity.badge.custom.NoInternetConnectionDialog;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.survey.fragment.MultipleAnswerFragment;
import com.garteren.android.localapp.activity.survey.fragment.RatingAnswerFragment;
import com.garteren.android.localapp.activity.survey.fragment.TextAnswerFragment;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.apiClient.model.survey.QuestionAnswer;
import com.garteren.android.localapp.databinding.ActivityBadgeServiceBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.Quest;
import com.garteren.android.localapp.utils.CommonUtils;
import com.garteren.android.localapp.utils.KeyboardUtils;
import com.garteren.android.localapp.utils.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BadgeServiceActivity extends BaseActivity implements BadgeServiceContract.View, QuestionAdapter.OnItemClickListener {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String ARG_SERVICE_ID = "arg_service_id";
    private static final String ARG_SERVICE_QUESTIONS = "arg_service_questions";
    private static final String ARG_SERVICE_QUEST = "arg_service_quest";
    private static final String ARG_SERVICE_PLACE = "arg_service_place";
    private static final String ARG_SERVICE_PLACE_ID = "arg_service_place_id";
    private static final String ARG_SERVICE_TX_NO = "txNo";
    private static final String ARG_SERVICE_TIMESTAMP = "timestamp";
    private static final String ARG_SERVICE_FINAL_TEXT = "arg_service_finalText";
    private static final String ARG_SERVICE_PARTNER_NAME = "arg_service_partnerName";
    private static final String ARG_SERVICE_PARTNER_LOGO = "arg_service_partnerLogo";
    private static final String ARG_SERVICE_IS_FINISHED = "arg_service_isFinished";
    private static final String RESULT_TX_NO = "resultTxNo";
    /**
     * Public because QuestActivity reads it: true makes that screen restart the quest countdown
     * from now.
     */
    public static final String UPDATE_QUEST_TIME = "update_time";

    /**
     * Keeps showInViewQuestions from building the grid adapter more than once.
     */
    private boolean reInitState;
    private List<Question> questionList;
    private long timestamp;
    private String surveyId;
    private String txNo;
    private String place;
    private String placeId;
    /**
     * The last rating rounded to a whole number; it chooses the success or fail dialog and whether
     * the picked dict items are sent.
     */
    private float globalRating;
    /**
     * Set by onItemClicked; stays null until the reasons grid reports a pick.
     */
    private List<String> selectedItems;
    private Question questionR;
    private Question questionT;
    private Question questionM;
    private static Bitmap bitmapForBlur;
    private BadgeServiceContract.Presenter presenter;

    /**
     * Static copy of the last request built, so Retry in the failure dialog sends the same request
     * again.
     */
    private static NewSurveyRequest surveyRequest;
    private ActivityBadgeServiceBinding binding;
    TextAnswerFragment.AnswerEvent textEvent;
    MultipleAnswerFragment.MultipleAnswerEvent multipleEvent;
    public ProgressDialog mProgressDialog;
    List<Question.DictItem> dictItems;
    private String resultTxNo;


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The Send button and the End button both submit; Cancel only hides the keyboard and the edit
     * bar.
     */
    private void initClickListeners() {
        binding.badgeTextSend.setOnClickListener(v -> {
            showLoading();
            sendAction();
        });
        binding.badgeTextCancel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            binding.badgeContentEditAction.setVisibility(View.GONE);
            binding.badgeTextEnd.setVisibility(View.VISIBLE);
        });
        binding.badgeTextEnd.setOnClickListener(v -> {
            // The End button reads "skip" until a rating changes its text to send, so tapping it
            // before rating closes the screen without sending.
            if (binding.badgeTextEnd.getText() != null && binding.badgeTextEnd.getText().equals(getResources().getString(R.string.skip))) {
                finish();
            } else {
                showLoading();
                sendAction();
            }
        });
    }

    /**
     * Files each question into one slot by answer type "M", "R" or "T"; a later question of the
     * same type replaces an earlier one, and other types are passed over. With fromQuestion true,
     * the grid adapter for the "M" question is set 150 ms later on the main thread.
     */
    private void initTypeQuestion(boolean fromQuestion, List<Question> questionList) {
        for (Question question : questionList) {
            switch (question.getAnswerType()) {
                case "M":
                    questionM = question;
                    if (fromQuestion) {
                        Handler handler = new Handler();
                        Runnable runnable = () -> {
                            QuestionAdapter questionAdapter = new QuestionAdapter(question.getDict(), BadgeServiceActivity.this, question.getText());
                            binding.badgeGridQuestion.setAdapter(questionAdapter);
                        };
                        handler.postDelayed(runnable, 150);
                    }
                    break;
                case "R":
                    questionR = question;
                    // The rating question's text becomes the prompt above the stars.
                    binding.tvRateUs.setText(question.getText());
                    break;
                case "T":
                    questionT = question;
                    break;
            }
        }
    }

    private final RatingBar.OnRatingBarChangeListener mOnRatingBarChangeListener = (ratingBar, rating, fromUser) -> {
        KeyboardUtils.hideKeyboard(binding.parentView);
        // Raises the bar back to 1. That call runs this listener again with the new value, so
        // this call stops here.
        if (rating < 1) {
            ratingBar.setRating(1);
            return;
        }
        // Math.round turns 3.5 into 4 and 4.4 into 4; this whole number is what is sent.
        globalRating = Math.round(rating);
        binding.badgeTextEnd.setEnabled(true);
        binding.badgeTextEnd.setText(getResources().getString(R.string.send));
        binding.tvRateUs.setVisibility(View.GONE);

        // Fades the End button from white to red over 350 ms, then fixes the red style and
        // background.
        ObjectAnimator anim = ObjectAnimator.ofArgb(binding.badgeTextEnd, "backgroundColor", Color.WHITE, Color.RED);
        anim.setDuration(350L);
        anim.start();
        TextViewCompat.setTextAppearance(binding.badgeTextEnd, R.style.TextWhiteBgRed);
        binding.badgeTextEnd.setBackgroundResource(R.color.red);

        binding.badgeEditComment.setVisibility(View.VISIBLE);
        binding.badgeContentView.requestFocus();
        // CHANGING transitions animate the size changes as the comment box and the grid appear.
        binding.badgeContentView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        // Takes the raw rating: 4 or below (for example 3.5) fetches the reason questions; above 4
        // shows the prompt again and hides the grid.
        if (rating <= 4) {
            presenter.fetchQuestions(questionList);
        } else if (rating > 4) {
            binding.tvRateUs.setVisibility(View.VISIBLE);
            binding.badgeGridQuestion.setVisibility(View.GONE);
        }
    };

    /**
     * The cursor is shown only while the comment box has focus.
     */
    private final View.OnFocusChangeListener mEditOnFocusChangeListener = (v, hasFocus) -> binding.badgeEditComment.setCursorVisible(hasFocus);

    private final TextWatcher mEditOnTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty comment shows the End button; any text swaps it for the Send/Cancel bar.
            binding.badgeTextEnd.setVisibility((s.length() == 0) ? View.VISIBLE : View.GONE);
            binding.badgeContentEditAction.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
        }
    };

    private void sendAction() {
        // Blocks repeat taps until showStoreSuccessDialog or showStoreFailureDialog enable the
        // button again.
        binding.badgeTextEnd.setEnabled(false);
        binding.badgeTextEnd.setClickable(false);
        // Needs questions of all three types to have been present, since questionR, questionM and
        // questionT are read here.
        RatingAnswerFragment.AnswerEvent ratingEvent = new RatingAnswerFragment.AnswerEvent(questionR.getCode(), Math.round(globalRating));
        multipleEvent = new MultipleAnswerFragment.MultipleAnswerEvent(questionM.getCode(), selectedItems);
        String txt;
        // An empty comment is sent as "".
        txt = (!TextUtils.isEmpty(binding.badgeEditComment.getText().toString())) ? binding.badgeEditComment.getText().toString() : "";
        textEvent = new TextAnswerFragment.AnswerEvent(questionT.getCode(), txt);
        submitAnswers(textEvent, multipleEvent, ratingEvent);
    }

    @Override
    public void showStoreSuccessDialog() {
        binding.badgeTextEnd.setEnabled(true);
        binding.badgeTextEnd.setClickable(true);
        hideLoading();
        // Example: a rating of 4 leads to the fail dialog; only 5 leads to the success dialog.
        if (globalRating < 5) {
            showInViewFail();
        } else {
            showInViewSuccess();
        }
    }

    @Override
    public void showStoreFailureDialog() {
        binding.badgeTextEnd.setEnabled(true);
        binding.badgeTextEnd.setClickable(true);
        hideLoading();
        binding.badgeContentView.setVisibility(View.GONE);
        // Showing a DialogFragment after the state is saved throws, so no dialog is shown then.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        NoInternetConnectionDialog noInternetDialog = NoInternetConnectionDialog.newInstance(R.layout.toast_badge_store_failure_survey);
        noInternetDialog.setDialogListener(new NoInternetConnectionDialog.DialogListener() {
            @Override
            public void onClose() {
                // Logs the cancel choice as an analytics screen, then closes the survey.
                FirebaseAnalytics.getInstance(BadgeServiceActivity.this).setCurrentScreen(BadgeServiceActivity.this, KpiType.ACTION_BUTTON_SURVEY_CANCEL.getTitle(), KpiType.ACTION_BUTTON_SURVEY_CANCEL.getId());
                noInternetDialog.dismiss();
                finish();
            }

            @Override
            public void onRetry() {
                FirebaseAnalytics.getInstance(BadgeServiceActivity.this).setCurrentScreen(BadgeServiceActivity.this, KpiType.ACTION_BUTTON_SURVEY_RETRY.getTitle(), KpiType.ACTION_BUTTON_SURVEY_RETRY.getId());
                // Resends the static surveyRequest built by the last submitAnswers call.
                presenter.storeAnswer(surveyRequest);
                noInternetDialog.dismiss();
            }
        });
        noInternetDialog.show(getSupportFragmentManager(), MessageDialog.class.getSimpleName());
    }

    /**
     * Runs when the result dialog closes. If the stored quest's location code equals this place,
     * it marks QuestActivity as modal and opens it with UPDATE_QUEST_TIME, so its countdown
     * restarts; the survey screen then closes.
     */
    private void setOnDismissListener() {
        if (RealmDataManager.getInstance().getQuestFromRealm() != null) {
            if (RealmDataManager.getInstance().getQuestFromRealm().getLocationCode().equals(place)) {

                Intent intent = new Intent(BadgeServiceActivity.this, QuestActivity.class);

                QuestActivity.modalWindow = true;

                intent.putExtra(BadgeServiceActivity.UPDATE_QUEST_TIME, true);

                startActivity(intent);

                overridePendingTransition(R.anim.open_activity_one, R.anim.open_activity_two);
            }
            finish();
        }
        finish();
    }

    private void setOnStoreFailureDismissListener() {
        finish();
    }

    @Override
    public void showInViewFail() {
        // Hides the survey before the dialog; closing the dialog goes to setOnDismissListener.
        binding.badgeContentView.setVisibility(View.GONE);
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        MessageDialog dialog = MessageDialog.newInstance(R.layout.toast_badge_fail);
        dialog.setDialogListener(this::setOnDismissListener);
        dialog.show(getSupportFragmentManager(), MessageDialog.class.getSimpleName());
    }

    @Override
    public void showInViewSuccess() {

        // Same flow as showInViewFail, using the success layout.
        binding.badgeContentView.setVisibility(View.GONE);
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        MessageDialog dialog = MessageDialog.newInstance(R.layout.toast_badge_success);
        dialog.setDialogListener(this::setOnDismissListener);
        dialog.show(getSupportFragmentManager(), MessageDialog.class.getSimpleName());
    }

    @Override
    public void showInViewQuestions(List<Question> questionList) {
        // Builds the grid adapter only on the first call; later calls only resize and show the
        // grid.
        binding.badgeGridQuestion.setHasFixedSize(true);
        if (!reInitState) {
            initTypeQuestion(true, questionList);
            reInitState = true;
        }
        Handler handler = new Handler();
        Runnable runnable = () -> {
            // measure(0, 0) uses unspecified specs, so the comment box reports its full height
            // before the grid is sized.
            binding.badgeEditComment.measure(0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.badgeGridQuestion.getLayoutParams();
            // With more than 4 options the height is (32 + prompt height) × 6 + 180 px; a 48 px
            // prompt gives 80 × 6 + 180 = 660. Otherwise it is the screen height in px (density
            // 2.0 × 800 dp = 1600) minus the top margin, the parent view height and the comment
            // box height.
            layoutParams.height = (questionM != null && questionM.getDict().size() > 4) ? (32 + binding.tvRateUs.getMeasuredHeight()) * 6 + 180 :
                    (int) (getResources().getDisplayMetrics().density * getResources().getConfiguration().screenHeightDp) -
                            getResources().getDimensionPixelSize(R.dimen.badge_margin_top) - binding.parentView.getHeight() - binding.badgeEditComment.getMeasuredHeight();
            binding.badgeGridQuestion.setLayoutParams(layoutParams);
            binding.badgeGridQuestion.setVisibility(View.VISIBLE);
        };
        // The 100 ms delay lets layout finish, so the heights used above are measured.
        handler.postDelayed(runnable, 100);
    }

    /**
     * Launches the survey; the questions must be an ArrayList to go in as a parcelable list extra.
     */
    public static void start(Context context, String serviceId, ArrayList<Question> questionList, String txNo, long timestamp, Quest quest, String place, String placeId, String resultTxNo) {
        Intent starter = new Intent(context, BadgeServiceActivity.class);
        starter.putExtra(ARG_SERVICE_ID, serviceId);
        starter.putParcelableArrayListExtra(ARG_SERVICE_QUESTIONS, questionList);
        starter.putExtra(ARG_SERVICE_QUEST, quest);
        starter.putExtra(ARG_SERVICE_PLACE, place);
        starter.putExtra(ARG_SERVICE_PLACE_ID, placeId);
        starter.putExtra(RESULT_TX_NO, resultTxNo);
        starter.putExtra(ARG_SERVICE_TX_NO, txNo);
        starter.putExtra(ARG_SERVICE_TIMESTAMP, timestamp);
        context.startActivity(starter);
    }

    @Override
    protected void registerEventBus() {
    }

    @Override
    protected void unregisterEventBus() {
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Dismisses any dialog still showing before a new one replaces the reference.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(this);
    }

    /**
     * Builds one answer per type; the "M" answer carries the picked dict items only when the
     * rounded rating is below 5, otherwise an empty list.
     */
    protected void submitAnswers(TextAnswerFragment.AnswerEvent textEvent, MultipleAnswerFragment.MultipleAnswerEvent multipleEvent, RatingAnswerFragment.AnswerEvent ratingEvent) {
        NewQuestion newQuestionR = new NewQuestion("R");
        newQuestionR.setAnswer(new QuestionAnswer(ratingEvent.getAnswer()));
        newQuestionR.setCode(ratingEvent.getCode());

        NewQuestion newQuestionT = new NewQuestion("T");
        newQuestionT.setAnswer(new QuestionAnswer(textEvent.getAnswer()));
        newQuestionT.setCode(textEvent.getCode());

        NewQuestion newQuestionM = new NewQuestion("M");
        newQuestionM.setCode(multipleEvent.getCode());
        newQuestionM.setAnswer(new QuestionAnswer(multipleEvent.getAnswer()));
        newQuestionM.setDict(globalRating < 5 ? dictItems : new ArrayList<>());

        List<NewQuestion> newQuestionAnswers = new ArrayList<>();
        List<String> questionTypeList = new ArrayList<>();
        // Answers follow the order of questionList, one per listed question; a type listed twice
        // adds the same answer object twice, and unknown types add nothing.
        for (Question question : questionList) {
            questionTypeList.add(question.getAnswerType());
        }
        for (String qT : questionTypeList) {
            if (qT.equals(newQuestionR.getAnswerType())) {
                newQuestionAnswers.add(newQuestionR);
            } else if (qT.equals(newQuestionM.getAnswerType())) {
                newQuestionAnswers.add(newQuestionM);
            } else if (qT.equals(newQuestionT.getAnswerType())) {
                newQuestionAnswers.add(newQuestionT);
            }
        }
        NewSurveyRequest surveyRequest = new NewSurveyRequest(RemoteData.getInstance().getContext(), surveyId);
        surveyRequest.setQuestions(newQuestionAnswers);

        // Uses resultTxNo when it is not empty; otherwise prefixes txNo with the visit date as
        // "yyMMdd_". The timestamp is in seconds, and appending "000" makes it milliseconds for
        // Date.
        String txNo = (!TextUtils.isEmpty(resultTxNo)) ? resultTxNo :
                new StringBuilder(this.txNo).insert(0,
                new StringBuilder(new SimpleDateFormat("yyMMdd").format(new Date(Long.parseLong(timestamp + "000")))).append("_")).toString();
        surveyRequest.setTxNo(txNo);
        surveyRequest.setPlaceId(placeId);
        // Kept statically for the Retry path in showStoreFailureDialog.
        BadgeServiceActivity.surveyRequest = surveyRequest;
        presenter.storeAnswer(surveyRequest);
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter attached in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBadgeServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initClickListeners();

        // Empty default for when there is no launching intent.
        questionList = Collections.EMPTY_LIST;

        if (getIntent() != null) {
            questionList = getIntent().getParcelableArrayListExtra(ARG_SERVICE_QUESTIONS);
            surveyId = getIntent().getStringExtra(ARG_SERVICE_ID);
            txNo = getIntent().getStringExtra(ARG_SERVICE_TX_NO);
            timestamp = getIntent().getLongExtra(ARG_SERVICE_TIMESTAMP, 0);
            place = getIntent().getStringExtra(ARG_SERVICE_PLACE);
            placeId = getIntent().getStringExtra(ARG_SERVICE_PLACE_ID);
            resultTxNo = getIntent().getStringExtra(RESULT_TX_NO);
        }

        // Fills the question slots and the rating prompt only; the grid is built later, through
        // showInViewQuestions.
        initTypeQuestion(false, questionList);

        presenter = new BadgeServiceContractImpl();
        presenter.onAttach(this);

        binding.badgeRatingBar.setOnRatingBarChangeListener(mOnRatingBarChangeListener);
        binding.badgeEditComment.setOnFocusChangeListener(mEditOnFocusChangeListener);
        binding.badgeEditComment.addTextChangedListener(mEditOnTextChangeListener);
        // Keyboard open: scroll to the bottom after layout, focus the comment box and show the
        // Send/Cancel bar. Keyboard closed: move focus back to the content and show the End
        // button.
        KeyboardUtils.addKeyboardToggleListener(this, isOpen -> {
            if (isOpen) {
                // The keyboard is open
                binding.badgeScrollView.post(() -> binding.badgeScrollView.fullScroll(ScrollView.FOCUS_DOWN));
                binding.badgeEditComment.requestFocus();
                binding.badgeTextEnd.setVisibility(View.GONE);
                binding.badgeContentEditAction.setVisibility(View.VISIBLE);
            } else {
                // The keyboard is hidden
                binding.badgeContentView.requestFocus();
                binding.badgeTextEnd.setVisibility(View.VISIBLE);
                binding.badgeContentEditAction.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onItemClicked(boolean isChange, List<String> selectedItem, List<Question.DictItem> dictItems) {
        // Keeps the latest picks from the grid; sendAction and submitAnswers read them when
        // answers are sent.
        this.selectedItems = selectedItem;
        this.dictItems = dictItems;
    }
}
