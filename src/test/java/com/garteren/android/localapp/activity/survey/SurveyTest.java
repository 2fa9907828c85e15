/*
 * Runs surveys end to end: from the feed card through each question page to the stored answers,
 * and also a survey that is already finished. The pager's first child is a RecyclerView whose
 * holders are the pages; page and row reach into it. answer waits for a page, acts on it and waits
 * for the next page, so answers must be given in page order. record swaps the activity's presenter
 * for one that forwards every call and keeps each stored request, so the test can count the
 * requests and check their version number.
 */
package com.garteren.android.localapp.activity.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetResponse;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionRequest;
import com.garteren.android.localapp.manager.busEvent.BusSurveyStartEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SurveyTest extends TabTestBase {

    @Before
    public void signedIn() {
        signIn(CARD, PIN);
    }

    private static View page(SurveyActivity survey, int position) {
        // Returns null while the page is not laid out; answer waits until it is not null before
        // using it.
        RecyclerView.ViewHolder holder = ((RecyclerView) survey.pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static View row(View page, int list, int position) {
        // Unlike page, this does not check for null, so the row must already be bound.
        return ((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Answers on the page once it shows, then waits for the stored answer to turn the page.
     */
    private static void answer(SurveyActivity survey, int position, Consumer<View> action) {
        waitFor(() -> survey.pager.getCurrentItem() == position && page(survey, position) != null);
        action.accept(page(survey, position));
        // The pager turns only after the answer is handled, so reaching position + 1 marks the
        // answer as done; after page 4 this is the closing page 5.
        waitFor(() -> survey.pager.getCurrentItem() == position + 1);
    }

    /**
     * The requests the screen sends through its presenter.
     */
    private static List<SurveyQuestionRequest> record(SurveyActivity survey) {
        List<SurveyQuestionRequest> sent = new ArrayList<>();
        Presenter real = survey.presenter;
        // Only calls made through survey.presenter after the swap are recorded, so record must run
        // before the first answer.
        survey.presenter = new Presenter() {
            public void loadSurvey(String id, String title, String image) { real.loadSurvey(id, title, image); }
            public void storeAnswer(SurveyQuestionRequest request) { sent.add(request); real.storeAnswer(request); }
            public void getSurveyId(String placeCode) { real.getSurveyId(placeCode); }
            public void onAttach(SurveyView view) { real.onAttach(view); }
            public void onDetach() { real.onDetach(); }
        };
        return sent;
    }

    @Test
    public void aSurveyCardOpensTheSurveyAndEachAnswerIsStoredWithItsVersion() throws IOException {
        MainActivity main = start(MainActivity.class, null);
        // The feed lists the surveys first: the first card's button opens the first survey
        RecyclerView feed = main.findViewById(R.id.recyclerViewOffers);
        // The first item must be a survey card (view type 4) before its button is looked up.
        waitFor(() -> feed.getAdapter().getItemCount() > 0 && feed.getAdapter().getItemViewType(0) == 4);
        // Scrolling and idling make sure position 0 has a bound holder before
        // findViewHolderForAdapterPosition is called.
        feed.scrollToPosition(0);
        idle();
        click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn));
        SurveyActivity survey = next(main, SurveyActivity.class);
        List<SurveyQuestionRequest> sent = record(survey);
        // Six pages: the five questions answered below plus the closing page whose button is
        // clicked at the end.
        waitFor(() -> survey.adapter.getItemCount() == 6);

        answer(survey, 0, p -> ((RatingBar) p.findViewById(R.id.ratingBar)).setRating(4));
        answer(survey, 1, p -> row(p, R.id.rvSingleAnswers, 0).performClick());
        // A multiple choice does not turn the page by itself; the next button must be pressed
        // after the choice.
        answer(survey, 2, p -> {
            row(p, R.id.rvAnswers, 0).performClick();
            p.findViewById(R.id.cllNextQuestion).performClick();
        });
        answer(survey, 3, p -> p.findViewById(R.id.llYesAnswer).performClick());
        answer(survey, 4, p -> {
            ((EditText) p.findViewById(R.id.etAnswer)).setText("Great");
            p.findViewById(R.id.buttonNext).performClick();
        });

        // Five requests, one per answered question, and each carries version "1".
        assertEquals(5, sent.size());
        for (SurveyQuestionRequest request : sent) assertEquals("1", request.getTxNo());
        // The answers are read back with a blocking execute for survey SV-1, in question order.
        SurveyGetResponse stored = RemoteData.getInstance().getService()
                .getSurvey(new SurveyGetRequest(RemoteData.getInstance().getContext(), "SV-1")).execute().body();
        assertTrue(stored.getResponse().isFinished());
        List<String> answers = new ArrayList<>();
        for (Question question : stored.getResponse().getQuestions()) {
            answers.add(String.valueOf(question.getAnswer().getAnswerValue()));
        }
        // In page order: the rating as a float, the single choice, the chosen list, the yes as
        // true, and the typed text.
        assertEquals("[4.0, coffee, [taste], true, Great]", answers.toString());

        // The closing page's button returns to main with the refresh flag and finishes the survey
        // screen.
        click(page(survey, 5).findViewById(R.id.btn));
        Intent back = started(survey, MainActivity.class);
        assertTrue(back.getBooleanExtra("refresh", false));
        assertTrue(survey.isFinishing());
    }

    @Test
    public void aFinishedSurveyShowsThatItWasUsedAndCloses() throws IOException {
        // SV-2 is marked finished on the server before the app asks for it.
        SurveyQuestionRequest finish = new SurveyQuestionRequest(RemoteData.getInstance().getContext(), "SV-2");
        finish.setFinish(true);
        RemoteData.getInstance().getService().storeQuestion(finish).execute();
        MainActivity main = start(MainActivity.class, null);
        // What the feed card's button posts
        EventBus.getDefault().postSticky(new BusSurveyStartEvent("SV-2", "Bakery service", ""));
        // Lets the sticky event reach main, which starts the survey screen.
        idle();

        SurveyActivity survey = next(main, SurveyActivity.class);
        // Once the screen learns that the survey is finished, it closes itself, and the latest
        // toast holds the already-used text.
        waitFor(survey::isFinishing);
        assertEquals(survey.getString(R.string.qr_already_used), ShadowToast.getTextOfLatestToast());
    }
}
