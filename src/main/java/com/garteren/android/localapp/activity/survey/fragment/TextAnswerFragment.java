/*
 * Asks one free-text survey question. The Question parcelable travels in the arguments under the
 * key "question" and is read in onCreate. onViewCreated then shows its text, prefills any stored
 * answer value and wires the Next button. On Next, a non-empty answer is posted as a sticky
 * AnswerEvent holding the question code and the typed text, and the keyboard is hidden. An empty
 * field only shows a short Snackbar. question must be set by onCreate before onViewCreated, which
 * dereferences it.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.databinding.TextAnswerFragmentBinding;
import com.garteren.android.localapp.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class TextAnswerFragment extends AbstractSurveyFragment {

    private Question question;
    private TextAnswerFragmentBinding binding;

    public static TextAnswerFragment newInstance(Question question) {
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        TextAnswerFragment answerFragment = new TextAnswerFragment();
        answerFragment.setArguments(args);
        return answerFragment;
    }

    /**
     * The clicked view serves as the Snackbar anchor and as the view handed to the keyboard
     * helper.
     */
    void submitAnswer(View view) {
        // TextUtils.isEmpty is true only for null or zero-length text, so an answer of only spaces
        // counts as filled in and is sent as typed.
        if (!TextUtils.isEmpty(binding.etAnswer.getText())) {
            showLoading();
            AnswerEvent answerEvent = new AnswerEvent(question.getCode(), binding.etAnswer.getText().toString());
            // Sticky, so a subscriber that registers after this post still gets the answer.
            EventBus.getDefault().postSticky(answerEvent);
            KeyboardUtils.hideKeyboard(view);
        } else {
            Snackbar.make(view, R.string.survey_enter_text_message, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void initActions() {
        String questionTxt = question.getText();

        // With no question text, the question view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(questionTxt)) {
            binding.question.setText(questionTxt);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TextAnswerFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initActions();
        // Both null checks guard the prefill: no answer, or an answer without a value, leaves the
        // field empty; String.valueOf turns whatever type the value has into text.
        if (question.getAnswer() != null && question.getAnswer().getAnswerValue() != null) {
            binding.etAnswer.setText(String.valueOf(question.getAnswer().getAnswerValue()));
        }
        // The method reference passes the button itself to submitAnswer as its view.
        binding.buttonNext.setOnClickListener(this::submitAnswer);
    }

    public static class AnswerEvent extends AbstractAnswerEvent {
        public AnswerEvent(String questionCode, String answer) {
            this.setQuestionCode(questionCode);
            this.setAnswer(answer);
        }
    }

}
