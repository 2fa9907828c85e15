/*
 * Shows a survey one question per page in a ViewPager2 and submits each answer to the server.
 * Questions come from the intent built by startMe or, when none were passed, from
 * Presenter.loadSurvey, which calls back into showSurvey. Answer events, one type per answer
 * fragment, arrive through the onEvent handlers and go to sendAnswer. sendAnswer builds a
 * one-question request for presenter.storeAnswer, and a successful store comes back as
 * nextQuestion, which advances the pager. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package com.garteren.android.localapp.activity.survey;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.survey.adapters.SurveyAdapter;
import com.garteren.android.localapp.activity.survey.fragment.AbstractAnswerEvent;
import com.garteren.android.localapp.activity.survey.fragment.ChoiceAnswerFragment;
import com.garteren.android.localapp.activity.survey.fragment.MultipleAnswerFragment;
import com.garteren.android.localapp.activity.survey.fragment.RatingAnswerFragment;
import com.garteren.android.localapp.activity.survey.fragment.SingleAnswerFragment;
import com.garteren.android.localapp.activity.survey.fragment.SurveyFinishFragment;
import com.garteren.android.localapp.activity.survey.fragment.TextAnswerFragment;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.AnswerWrapper;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.apiClient.model.survey.QuestionInfo;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionRequest;
import com.garteren.android.localapp.databinding.ActivitySurveyBinding;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SurveyActivity extends BaseActivity implements SurveyView, RatingAnswerFragment.OnFragmentInteractionListener {

    Presenter presenter;

    ViewPager2 pager;

    TabLayout indicator;

    SurveyAdapter adapter;

    List<Question> questions;

    TextView title;
    ImageView logo;

    String surveyTitle;
    String surveyImage;
    String surveyFinalText;
    private String surveyId;
    /**
     * Sent as the txNo of every answer request. It is read from the intent and replaced by the
     * version that showSurvey receives.
     */
    private String surveyVersion;

    /**
     * Runs the delayed finish in showSurvey; its pending callbacks are cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * The extra keys must match those read in onCreate. The questions are copied into an ArrayList
     * because putParcelableArrayListExtra accepts only that type.
     */
    public static void startMe(Activity c, String surveyId, String surveyVersion, List<Question> questions, String surveyFinalText, String surveyTitle, String surveyImage) {
        Intent i = new Intent(c, SurveyActivity.class)
                .putExtra("surveyId", surveyId)
                .putExtra("surveyVersion", surveyVersion)
                .putExtra("surveyTitle", surveyTitle)
                .putExtra("surveyImage", surveyImage)
                .putExtra("surveyFinalText", surveyFinalText)
                .putParcelableArrayListExtra("surveyQuestions", new ArrayList<>(questions));
        c.startActivity(i);
        c.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void getSurveyIdSuccess(String surveyId) {

    }

    @Override
    public void newSurvey(String surveyId, List<Question> questions, String finishText, boolean finished, String surveyTitle, String surveyImage) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void showDialogIfSurveyIdNotAvailable() {
    }

    @Override
    public void showError(String error) {
        // Skipped once the activity is finishing or destroyed, since a network callback can still
        // arrive then. Otherwise it also hides the loading indicator that the adapter callback
        // showed.
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showError(int error) {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showSurvey(String surveyId, List<Question> questions, String surveyVersion, String finishText, boolean finished, String surveyTitleN, String surveyImage) {
        // Appends the closing Question("F") to the caller's own list and then keeps that list.
        // this.surveyId stays the value read from the intent.
        questions.add(new Question("F"));
        this.questions = questions;
        this.surveyVersion = surveyVersion;
        // A finished survey shows qr_already_used and closes the screen after 500 ms, checking the
        // activity state again when the delay ends. No list is submitted in that case.
        if (finished) {
            if (!isFinishing() && !isDestroyed())
                Toast.makeText(this, R.string.qr_already_used, Toast.LENGTH_LONG).show();
            handler.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed())
                    finish();
            }, 500);
            return;
        }
        adapter.submitList(questions, finishText);
    }

    @Override
    public void addNewDependentQuestions(List<Question> questions) {
        if (questions == null || questions.isEmpty() || questions.size() != 1) { //size must be 1
            return;
        }

        // Duplicates are detected by question text. If any page already has the same text, nothing
        // is inserted, so repeated triggers add the question only once.
        boolean isCodeAlreadyInQuestions = false;
        List<Question> questionsList = adapter.getCurrentList();
        for (Question question : questionsList){
            if(questions.get(0).getText().equals(question.getText())) {
                isCodeAlreadyInQuestions = true;
                break;
            }
        }

        if (!isCodeAlreadyInQuestions) {
            List<Question> newQuestionList = new ArrayList<>(adapter.getCurrentList());
            // The question goes right after the current page, so it is the next one shown. For
            // example, with page 2 current it is inserted at index 3 and the later pages shift by
            // one. The change is made on a copy of the adapter's current list.
            newQuestionList.add(pager.getCurrentItem() + 1, questions.get(0));
            adapter.submitList(newQuestionList);
        }
    }

    @Override
    public void nextQuestion() {
        // Paging is driven only from code, since user swiping is disabled in onCreate. Besides the
        // smooth one-page scroll, this hides the loading shown while the answer was sent.
        hideLoading();
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    protected void sendAnswer(AbstractAnswerEvent event) {
        AnswerWrapper answerWrapper = new AnswerWrapper();
        answerWrapper.setAnswerValue(event.getAnswer());
        QuestionInfo question = new QuestionInfo();
        question.setAnswer(answerWrapper);
        question.setCode(event.getCode());
        // Answer type, dictionary label and dictionary come from the page that is current when
        // sendAnswer runs, while the question code comes from the event itself.
        Question questionF = adapter.getCurrentList().get(pager.getCurrentItem());
        if(questionF != null) {
            question.setAnswerTypeAsDictLabel(questionF.getAnswerTypeAsDictLabel());
            question.setDict(questionF.getDict());
            question.setAnswerType(questionF.getAnswerType());
        }
        // One request per answer: it holds this single question, the survey id from the intent and
        // the current version as txNo.
        SurveyQuestionRequest request = new SurveyQuestionRequest(RemoteData.getInstance().getContext(), this.surveyId);
        request.getQuestions().add(question);
        request.setTxNo(this.surveyVersion);
        presenter.storeAnswer(request);
    }

    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide animation used by startMe.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySurveyBinding binding = ActivitySurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pager = binding.pager;
        indicator = binding.indicator;
        title = binding.tvTitle;
        logo = binding.imgLogo;
        binding.btnBack.setOnClickListener((v) -> onBackPressed());
        presenter = new PresenterImpl();
        // The callback given to the adapter shows the loading indicator; nextQuestion and
        // showError hide it again.
        adapter = new SurveyAdapter(() -> {
            showLoading();
            return null;
        });
        presenter.onAttach(this);
        pager.setClipToPadding(false);
        // Right padding with clipping turned off lets part of the next page show at the edge, and
        // the 30 px margin transformer spaces the pages apart.
        pager.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pager_next_preview), 0);
        pager.setUserInputEnabled(false);
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        // Keeps up to two pages on each side of the current one built.
        pager.setOffscreenPageLimit(2);
        int pageMarginPx = 30;
        MarginPageTransformer marginPageTransformer = new MarginPageTransformer(pageMarginPx);
        pager.setPageTransformer(marginPageTransformer);
        pager.setAdapter(adapter);
        pager.setClickable(false);
        // One tab per page serves as the indicator. The tab views are made non-clickable so that
        // tapping cannot jump between questions.
        new TabLayoutMediator(indicator, pager, (tab, position) -> tab.view.setClickable(false)).attach();
        surveyId = getIntent().getStringExtra("surveyId");
        surveyVersion  = getIntent().getStringExtra("surveyVersion");
        surveyTitle = getIntent().getStringExtra("surveyTitle");
        surveyImage = getIntent().getStringExtra("surveyImage");
        surveyFinalText = getIntent().getStringExtra("surveyFinalText");
        questions = getIntent().getParcelableArrayListExtra("surveyQuestions");
        if (!TextUtils.isEmpty(surveyImage)) {
            Glide.with(this)
                    .load("https://media1.images.example/binary/img/" + surveyImage)
                    .into(logo);
        }
        // The survey is fetched only when an id is present and the intent brought no questions.
        // showSurvey submits it then: a finish page submitted now would stay the current page.
        if (!TextUtils.isEmpty(surveyId) && CollectionUtils.isEmpty(questions)) {
            presenter.loadSurvey(surveyId, surveyTitle, surveyImage);
            return;
        }
        // With no id and no questions in the intent, the list starts empty and only the closing
        // page is shown. When questions were passed, the closing page is appended after them.
        if (questions == null)
            questions = new ArrayList<>();
        questions.add(new Question("F"));
        adapter.submitList(questions, surveyFinalText);

    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed finish and detaches the presenter, so neither the timer nor a
        // late response touches this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        presenter.onDetach();
        super.onDestroy();
    }

    public void onEvent(ChoiceAnswerFragment.ChoiceAnswerEvent event) {
        // Removing the sticky event stops EventBus from delivering the same answer again to a
        // later subscriber. Each answer handler below follows this remove-then-send order.
        EventBus.getDefault().removeStickyEvent(event);
        sendAnswer(event);
    }

    public void onEvent(MultipleAnswerFragment.MultipleAnswerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        sendAnswer(event);
    }

    public void onEvent(RatingAnswerFragment.AnswerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        sendAnswer(event);
    }

    public void onEvent(SingleAnswerFragment.SingleAnswerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        sendAnswer(event);
    }

    /**
     * Finishing the survey sends no answer. It returns to MainActivity with refresh set to true and
     * closes this screen.
     */
    public void onEvent(SurveyFinishFragment.FinishAnswerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("refresh", true);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        finish();
    }

    public void onEvent(TextAnswerFragment.AnswerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        sendAnswer(event);
    }

}
