/*
 * Shows a multiple-choice question as a list of checkbox rows with a next button that posts the
 * selected keys. The fragment builds a MultipleAnswerAdapter with itself as listener and keeps the
 * key list the adapter reports on each tap. The button is enabled only while the tap was a check
 * or keys remain selected. Pressing it shows loading and posts a sticky event with the question
 * code and that list.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.activity.survey.adapters.MultipleAnswerAdapter;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.customViews.CheckableLinearLayout;
import com.garteren.android.localapp.databinding.MultipleAnswerFragmentBinding;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MultipleAnswerFragment extends AbstractSurveyFragment implements MultipleAnswerAdapter.OnItemClickListener {

    private Question question;
    private MultipleAnswerAdapter adapter;
    private MultipleAnswerFragmentBinding binding;
    /**
     * Same list instance the adapter edits, so it reflects later taps as well; null until the
     * first tap.
     */
    private List<String> selectedItems;

    TextView questionText;
    RecyclerView answersView;
    CheckableLinearLayout nextQuestionLayout;

    public static MultipleAnswerFragment newInstance(Question question) {
        Bundle b = new Bundle();
        b.putParcelable(ARG_QUESTION, question);
        MultipleAnswerFragment fragment = new MultipleAnswerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void setDataIntoTVFields() {
        questionText.setText(question.getText());
        adapter = new MultipleAnswerAdapter(this);
        adapter.setData(question.getDict());
        answersView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        answersView.setAdapter(adapter);
    }

    public void goNext() {
        showLoading();
        // When called from the button, selectedItems is already set, because the button stays
        // disabled until a tap has been reported.
        MultipleAnswerEvent bus = new MultipleAnswerEvent(question.getCode(), selectedItems);
        EventBus.getDefault().postSticky(bus);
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
        binding = MultipleAnswerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onItemClicked(boolean isChecked, List<String> values) {
        selectedItems = values;
        // Checking A gives true with [A] and enables the button. Unchecking A gives false with [],
        // which disables it. Unchecking A while B stays ticked gives false with [B], which keeps
        // it enabled.
        if (isChecked || !values.isEmpty()) {
            nextQuestionLayout.setChecked(true);
            nextQuestionLayout.setEnabled(true);
        } else {
            nextQuestionLayout.setEnabled(false);
            nextQuestionLayout.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the checked look to the enabled state on each resume.
        nextQuestionLayout.setChecked(nextQuestionLayout.isEnabled());
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questionText = binding.question;
        answersView = binding.rvAnswers;
        nextQuestionLayout = binding.cllNextQuestion;
        // Starts disabled and unchecked until an option is ticked.
        nextQuestionLayout.setEnabled(false);
        nextQuestionLayout.setChecked(false);
        nextQuestionLayout.setOnClickListener((view1) -> goNext());
        // Runs after the view fields are assigned, because it uses questionText and answersView.
        setDataIntoTVFields();
    }

    /**
     * Carries the question code and the list of selected option keys.
     */
    public static class MultipleAnswerEvent extends AbstractAnswerEvent {
        public MultipleAnswerEvent(String questionCode, List<String> valueAnswer) {
            setQuestionCode(questionCode);
            setAnswerValue(valueAnswer);
        }
    }
}
