/*
 * Renders a rating question with a RatingBar, restores any stored rating, and posts the user's
 * rating as a sticky event. The host context must implement OnFragmentInteractionListener, or
 * attaching fails. After the view is created, the question text and starting rating are set before
 * the change listener is installed. The first rating change then shows loading, disables the bar
 * and posts the rounded rating with the question code.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.databinding.FragmentRatingBinding;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class RatingAnswerFragment extends AbstractSurveyFragment {

    private Question question;
    private FragmentRatingBinding binding;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private OnFragmentInteractionListener mListener;

    private void initActions() {
        String text = question.getText();
        // Empty or null text leaves the layout's default question text.
        if (!TextUtils.isEmpty(text)) {
            binding.tvQuestion.setText(text);
        }
    }

    private void initData() {
        if (question.getAnswer() != null && question.getAnswer().getAnswerValue() != null) {
            // The stored value is turned into text and parsed as a float, so Integer 4 gives "4"
            // and then 4.0. Text that is not a number throws NumberFormatException.
            float rating = Float.valueOf(String.valueOf(question.getAnswer().getAnswerValue()));
            binding.ratingBar.setRating(rating);
        } else {
            binding.ratingBar.setRating(0.0f);
        }
    }

    public static RatingAnswerFragment newInstance(Question question) {
        RatingAnswerFragment fragment = new RatingAnswerFragment();
        Bundle b = new Bundle();
        b.putParcelable(ARG_QUESTION, question);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Attaching to a host that lacks the interface fails at once with a RuntimeException.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable(ARG_QUESTION);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       binding = FragmentRatingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActions();
        // Runs before the listener is added, so restoring the stored rating does not post an
        // answer.
        initData();
        binding.ratingBar.setEnabled(true);
        binding.ratingBar.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            showLoading();
            // Rounds to a whole star count: 3.5 becomes 4 and 2.4 becomes 2.
            AnswerEvent event = new AnswerEvent(question.getCode(), Math.round(binding.ratingBar.getRating()));
            // Disabled after the first change so that later touches do not post more answers.
            binding.ratingBar.setEnabled(false);
            EventBus.getDefault().postSticky(event);
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static class AnswerEvent extends AbstractAnswerEvent {

        public AnswerEvent(String questionCode, int valueAnswer) {
            setQuestionCode(questionCode);
            setAnswerValue(valueAnswer);
        }
    }
}
