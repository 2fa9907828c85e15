/*
 * Shows the closing screen of a survey. The text given to newInstance is kept in the fragment
 * arguments, read back in onCreate and placed on the view once it is inflated. Tapping the button
 * shows the loading state and posts a sticky FinishAnswerEvent with the fixed message
 * FINISH_SURVEY on the default EventBus, where a subscriber can pick it up even after the post.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garteren.android.localapp.databinding.SurveyFinishFragmentBinding;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class SurveyFinishFragment extends AbstractSurveyFragment {

    /**
     * Bundle key used both by newInstance to store the text and by onCreate to read it, so the two
     * sides must agree on it.
     */
    public static final String FINISH_SURVEY_TEXT = "finalText";
    /**
     * Fixed message placed in each FinishAnswerEvent that goToMain posts.
     */
    public static final String FINISH_SURVEY = "finish survey";

    private String finalText;

    private SurveyFinishFragmentBinding binding;

    /**
     * The text travels in the arguments Bundle, not a constructor, because the system re-creates
     * fragments with the empty constructor and restores only their arguments.
     */
    public static SurveyFinishFragment newInstance(String finalText) {
        Bundle args = new Bundle();
        args.putString(FINISH_SURVEY_TEXT, finalText);
        SurveyFinishFragment surveyFinishFragment = new SurveyFinishFragment();
        surveyFinishFragment.setArguments(args);
        return surveyFinishFragment;
    }

    public void goToMain() {
        showLoading();
        SurveyFinishFragment.FinishAnswerEvent finishAnswerEvent = new SurveyFinishFragment.FinishAnswerEvent(FINISH_SURVEY);
        // A sticky post stays on the bus after delivery, so a subscriber that registers later
        // still receives it.
        EventBus.getDefault().postSticky(finishAnswerEvent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            finalText = getArguments().getString(FINISH_SURVEY_TEXT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SurveyFinishFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // finalText stays null when the fragment was created without arguments.
        binding.tvSurveyFinishText.setText(finalText);
        binding.btn.setOnClickListener(view1 -> goToMain());
    }

    public static class FinishAnswerEvent extends AbstractAnswerEvent {
        public FinishAnswerEvent(String message) {
            this.setMessage(message);
        }
    }


}
