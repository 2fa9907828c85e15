/*
 * Presents a yes/no question as two checkable rows and posts the chosen answer as a sticky event
 * on the default EventBus. The question is read from the arguments in onCreate, and the views are
 * taken from the binding in onViewCreated. Any stored answer is restored there as a checked row,
 * and onResume then colours that row's text. Each tap shows loading, checks one row, unchecks the
 * other, then posts the question code with the boolean answer.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.customViews.CheckableLinearLayout;
import com.garteren.android.localapp.databinding.ChoiceAnswerFragmentBinding;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class ChoiceAnswerFragment extends AbstractSurveyFragment {

    /**
     * Last answer chosen by a tap; it stays false until a row is tapped.
     */
    private boolean answer;
    private Question question;
    private ChoiceAnswerFragmentBinding binding;

    TextView noAnswerText;
    TextView yesAnswerText;
    TextView questionText;
    CheckableLinearLayout noAnswerLayout;
    CheckableLinearLayout yesAnswerLayout;

    private void initActions() {
        String text = question.getText();
        // Empty or null text leaves the layout's existing question text in place.
        if (!TextUtils.isEmpty(text)) {
            questionText.setText(text);
        }
        noAnswerLayout.setOnClickListener((View v) -> {
            showLoading();
            answer = false;
            noAnswerLayout.setChecked(true);
            yesAnswerLayout.setChecked(false);
            noAnswerText.setTextColor(getResources().getColor(R.color.background));
            yesAnswerText.setTextColor(getResources().getColor(R.color.black));
            ChoiceAnswerEvent bus = new ChoiceAnswerEvent(question.getCode(), answer);
            // A sticky post keeps the latest event on the bus, so a subscriber that registers
            // later still receives it.
            EventBus.getDefault().postSticky(bus);
        });
        yesAnswerLayout.setOnClickListener((View v) -> {
            showLoading();
            answer = true;
            yesAnswerLayout.setChecked(true);
            noAnswerLayout.setChecked(false);
            yesAnswerText.setTextColor(getResources().getColor(R.color.background));
            noAnswerText.setTextColor(getResources().getColor(R.color.black));
            ChoiceAnswerEvent bus = new ChoiceAnswerEvent(question.getCode(), answer);
            EventBus.getDefault().postSticky(bus);
        });
    }

    /**
     * The question travels in the arguments so it is restored when the system recreates the
     * fragment.
     */
    public static ChoiceAnswerFragment newInstance(Question question) {
        Bundle b = new Bundle();
        b.putParcelable(ARG_QUESTION, question);
        ChoiceAnswerFragment fragment = new ChoiceAnswerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable(ARG_QUESTION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ChoiceAnswerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view hierarchy after onDestroyView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated checks a restored row without colouring its text, so the highlight colour
        // is applied here. An unchecked row keeps whatever colour it already has.
        if (noAnswerLayout.isChecked()) {
            noAnswerText.setTextColor(getResources().getColor(R.color.background));
        }
        if (yesAnswerLayout.isChecked()) {
            yesAnswerText.setTextColor(getResources().getColor(R.color.background));
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questionText = binding.question;
        noAnswerLayout = binding.llNoAnswer;
        yesAnswerLayout = binding.llYesAnswer;
        noAnswerText = binding.noAnswer;
        yesAnswerText = binding.yesAnswer;
        initActions();
        if (question.getAnswer() != null && question.getAnswer().getAnswerValue() != null) {
            // The stored value is turned into text and parsed as a boolean, and only "true" in any
            // letter case picks yes. For example, Boolean.TRUE gives "true" and checks yes, while
            // "1" or "false" gives false and checks no.
            CheckableLinearLayout checkableLinearLayout = Boolean.valueOf(String.valueOf(question.getAnswer().getAnswerValue())) ? yesAnswerLayout : noAnswerLayout;
            checkableLinearLayout.setChecked(true);
        }
    }

    /**
     * Carries the question code and a boolean answer in the common answer event form.
     */
    public static class ChoiceAnswerEvent extends AbstractAnswerEvent {

        public ChoiceAnswerEvent(String questionCode, boolean valueAnswer) {
            setQuestionCode(questionCode);
            setAnswerValue(valueAnswer);
        }
    }
}
