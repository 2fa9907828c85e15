/*
 * Runs the service rating that follows a scanned receipt. A QR result is fed to the main screen,
 * the rating screen it opens is started, stars and reasons are chosen, and the answers are read
 * back from the survey stored on the server. A rating of 3 shows reasons and a comment box, while
 * 5 hides the reasons. At a place with a current quest, closing the thanks opens the quest screen
 * next.
 */
package com.garteren.android.localapp.activity.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.QrScanerActivity;
import com.garteren.android.localapp.activity.QuestActivity;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetResponse;
import com.garteren.android.localapp.customViews.QuestHeader;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.realmModel.Quest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class BadgeServiceTest extends TabTestBase {

    @Before
    public void signedIn() {
        signIn(CARD, PIN);
    }

    private static final long HOUR = 3600_000L;

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Returns null until a dialog with that tag has been added.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Scans a receipt of the place from the header, as the QR scanner returns it.
     */
    private MainActivity scanReceipt(String token, String placeCode) {
        // Starts a fresh main screen first, so this form needs no screen passed in.
        return scanReceipt(start(MainActivity.class, null), token, placeCode);
    }

    private static MainActivity scanReceipt(MainActivity main, String token, String placeCode) {
        // Grants the camera so that the scan button starts the scanner, which the next line
        // requires.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.qr_scan));
        Intent scanner = started(main, QrScanerActivity.class);
        // Delivers the scanner's result with result code 0 and a receipt link carrying the token,
        // a transaction number, the place code and a partner code.
        shadowOf(main).receiveResult(scanner, 0, new Intent().putExtra("barcode",
                "https://receipt.example/?token=" + token + "&txNo=42&placeCode=" + placeCode + "&partnerCode=PR-2"));
        return main;
    }

    private BadgeServiceActivity rating(MainActivity main) {
        // The rating screen is started only once the scan's server answer arrives, so the main
        // looper runs until an intent is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, BadgeServiceActivity.class);
    }

    private static void rate(BadgeServiceActivity badge, int stars) {
        ((RatingBar) badge.findViewById(R.id.badge_rating_bar)).setRating(stars);
        // Gives the main looper 300 ms so that whatever the rating change posted, such as showing
        // or hiding the reasons, runs before the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static List<String> storedAnswers(String surveyId) throws IOException {
        // Reads the survey back through the app's own service, so the test checks what was stored
        // rather than what the screen shows.
        SurveyGetResponse stored = RemoteData.getInstance().getService()
                .getSurvey(new SurveyGetRequest(RemoteData.getInstance().getContext(), surveyId)).execute().body();
        assertTrue(stored.getResponse().isFinished());
        List<String> answers = new ArrayList<>();
        for (Question question : stored.getResponse().getQuestions()) {
            // Each answer becomes text, for example 3.0 for the stars and [wait] for a chosen
            // reason list.
            answers.add(String.valueOf(question.getAnswer().getAnswerValue()));
        }
        return answers;
    }

    @Test
    public void aReceiptAtAPlaceWithASurveyOpensTheRatingThenTheQuest() throws IOException {
        MainActivity main = start(MainActivity.class, null);
        // The feed's quests are read with the news; one more runs now at the bakery
        waitFor(() -> !DataManager.getInstance().questList.isEmpty());
        // The quest's hours run from an hour ago to an hour ahead, so it is current, and its
        // location code matches the scanned place PL-201.
        Quest quest = new Quest();
        quest.setId("OF-9");
        quest.setLocationCode("PL-201");
        quest.setDuration(30);
        quest.setStartHour(new Date(System.currentTimeMillis() - HOUR));
        quest.setEndHour(new Date(System.currentTimeMillis() + HOUR));
        quest.setPubName("Bakery quest");
        quest.setPubDescription("Come back");
        DataManager.getInstance().questList.add(quest);

        BadgeServiceActivity badge = rating(scanReceipt(main, "T-1", "PL-201"));
        rate(badge, 3);
        // A rating of 3 brings up the reasons grid and the comment box, and turns the end button's
        // text into the send label.
        RecyclerView reasons = badge.findViewById(R.id.badge_grid_question);
        assertEquals(View.VISIBLE, reasons.getVisibility());
        assertEquals(View.VISIBLE, badge.findViewById(R.id.badge_edit_comment).getVisibility());
        assertEquals(badge.getString(R.string.send), ((TextView) badge.findViewById(R.id.badge_text_end)).getText().toString());
        // The reason at position 1 is the one stored as wait below.
        click(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.question_text_name));
        ((EditText) badge.findViewById(R.id.badge_edit_comment)).setText("Slow");
        click(badge.findViewById(R.id.badge_text_send));

        waitFor(() -> dialog(badge, "MessageDialog") != null);
        DialogFragment fail = dialog(badge, "MessageDialog");
        assertTrue(((TextView) ((ViewGroup) fail.requireView()).getChildAt(0)).getText().toString().startsWith("Дякуємо! Ми врахуємо"));
        // Answers are stored in order: the stars, the chosen reasons, then the comment.
        assertEquals("[3.0, [wait], Slow]", storedAnswers("SV-2").toString());
        click(fail.requireView().findViewById(R.id.text_close));
        // Closing the dialog starts the quest screen with its start-time reset flag set, and
        // finishes the rating screen.
        Intent questScreen = started(badge, QuestActivity.class);
        assertTrue(questScreen.getBooleanExtra("update_time", false));
        assertTrue(badge.isFinishing());
        // the quest's header shows the quest now kept
        QuestHeader header = new QuestHeader(badge);
        // A header built on the rating screen now shows the kept quest's title.
        assertEquals("Bakery quest", ((TextView) header.findViewById(R.id.textViewQuestTitle)).getText().toString());
    }

    @Test
    public void aRatingDraggedToNoStarsIsSentAsOne() throws IOException {
        // Another customer, so the bakery's survey is still open for this one
        server.addPerson("7000000000055", PIN, "+380501110055", null, 0);
        // Signs in again, this time as the new person, after the class's own sign-in with the
        // default card.
        signIn("7000000000055", PIN);
        BadgeServiceActivity badge = rating(scanReceipt("T-3", "PL-201"));
        rate(badge, 3);
        // Dragging back to zero stars leaves one, which is both what is shown and what is sent.
        rate(badge, 0);
        assertEquals(1f, ((RatingBar) badge.findViewById(R.id.badge_rating_bar)).getRating(), 0f);
        RecyclerView reasons = badge.findViewById(R.id.badge_grid_question);
        click(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.question_text_name));
        click(badge.findViewById(R.id.badge_text_send));
        waitFor(() -> dialog(badge, "MessageDialog") != null);
        assertEquals("1.0", storedAnswers("SV-2").get(0));
    }

    @Test
    public void aTopRatingNeedsNoReasonsAndThanks() throws IOException {
        // A receipt at PL-101 opens the rating for a different survey, SV-1.
        BadgeServiceActivity badge = rating(scanReceipt("T-2", "PL-101"));
        rate(badge, 5);
        // Five stars hide the reasons, so the end button sends at once.
        assertEquals(View.GONE, badge.findViewById(R.id.badge_grid_question).getVisibility());
        click(badge.findViewById(R.id.badge_text_end));

        waitFor(() -> dialog(badge, "MessageDialog") != null);
        DialogFragment thanks = dialog(badge, "MessageDialog");
        assertEquals(badge.getString(R.string.thank_you_for_your),
                ((TextView) ((ViewGroup) thanks.requireView()).getChildAt(0)).getText().toString());
        assertEquals("5.0", storedAnswers("SV-1").get(0));
        click(thanks.requireView().findViewById(R.id.text_close));
        assertTrue(badge.isFinishing());
        // After the thanks closes, no further screen is started.
        assertNull(shadowOf(badge).peekNextStartedActivity());
    }
}
