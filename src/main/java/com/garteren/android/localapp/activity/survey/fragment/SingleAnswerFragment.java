/*
 * Shows a single-choice question through SingleAnswerAdapter and posts the chosen option key as a
 * sticky event. The fragment acts as the adapter's listener. Each reported tap shows loading,
 * passes the checked state back into the adapter as its flag, and posts the question code with the
 * key. The key is null when the tap cleared the choice.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.activity.survey.adapters.SingleAnswerAdapter;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.databinding.SingleAnswerFragmentBinding;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class SingleAnswerFragment extends AbstractSurveyFragment implements SingleAnswerAdapter.OnItemClickListener {

    private Question question;
    private SingleAnswerAdapter adapter;
    private SingleAnswerFragmentBinding binding;

    private void initActions() {
        binding.question.setText(question.getText());
    }

    private void initAdapter() {
        adapter = new SingleAnswerAdapter(this);
        // Starts with the flag false so that taps can select a row.
        adapter.setData(question.getDict(), question, false);
        binding.rvSingleAnswers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvSingleAnswers.setAdapter(adapter);
    }

    public static SingleAnswerFragment newInstance(Question question) {
        Bundle b = new Bundle();
        b.putParcelable(ARG_QUESTION, question);
        SingleAnswerFragment fragment = new SingleAnswerFragment();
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
        binding = SingleAnswerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onItemClicked(String value, String valueText,  boolean isChecked) {
        showLoading();
        // Feeding isChecked back as the flag means that after a selection, further taps only
        // uncheck the row. If question.getDict() returns the same instance, the adapter keeps its
        // selected position; a new instance clears it.
        adapter.setData(question.getDict(), question, isChecked);
        // The value is null when the tap unchecked the row.
        SingleAnswerEvent bus = new SingleAnswerEvent(question.getCode(), value);
        EventBus.getDefault().postSticky(bus);
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers read the binding, so they run here after onCreateView has set it.
        initAdapter();
        initActions();
    }

    public static class SingleAnswerEvent extends AbstractAnswerEvent {

        public SingleAnswerEvent(String questionCode, String valueKeyAnswer) {
            setQuestionCode(questionCode);
            setAnswerValue(valueKeyAnswer);
        }
    }
}
