/*
 * A header that shows the current quest from RealmDataManager: background photo, place logo,
 * title, description and an mm:ss countdown to the quest's end. The constructor loads everything
 * and starts the timer. Detaching cancels the timer, and reattaching starts a new one from the
 * remaining time unless the countdown already finished. On finish it posts a sticky
 * BusEndCountDown, so subscribers that register later still receive it.
 */
package com.garteren.android.localapp.customViews;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.garteren.android.localapp.databinding.ItemQuestBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusEndCountDown;
import com.garteren.android.localapp.manager.realmModel.Quest;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class QuestHeader extends ConstraintLayout {

    ImageView questLogoView;
    ImageView photoView;
    TextView descriptionView;
    TextView titleView;
    TextView countDownView;
    private final ItemQuestBinding binding;
    private Quest quest;
    private CountDownTimer countDownTimer;
    private boolean countDownFinished;

    public QuestHeader(Context context) {
        super(context);

        binding = ItemQuestBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        questLogoView = binding.imageViewQuestLogo;
        photoView = binding.imageViewBackground;
        descriptionView = binding.textViewQuestDescription;
        titleView = binding.textViewQuestTitle;
        countDownView = binding.easyCountDownTextview;

        populateQuest();
    }

    private void loadPhoto() {
        Glide.with(getContext().getApplicationContext())
                .load("https://media1.partner-media.example/system/binary/img/" + quest.getImage())
                .into(photoView);
    }

    private void setPlaceLogo() {
        // The logo is loaded only when the place exists and has a non-empty image URI; otherwise
        // the view keeps what it had.
        if (quest.getPlace() != null && !TextUtils.isEmpty(quest.getPlace().getImageURI())) {

            // Skips the load when the hosting activity is finishing or destroyed, so no image
            // request is tied to an activity that is going away.
            if (questLogoView.getContext() instanceof Activity) {
                Activity a = (Activity) questLogoView.getContext();
                if (a.isFinishing() || a.isDestroyed()) {
                    return;
                }
            }

            Glide.with(questLogoView)
                    .load("https://media1.partner-media.example/system/binary/img/" + quest.getPlace().getImageURI())
                    .into(questLogoView);
        }
    }

    private void setupCountDown() {
        // The end time is the start-showing time plus the duration in minutes times 60000 ms; a
        // 30-minute quest ends 1,800,000 ms after it starts showing.
        final long questTime = quest.getStartShowingDate().getTime() + quest.getDuration() * 60000L;
        final long nowTime = new Date().getTime();
        // A negative remaining time, for a quest already over, makes the timer finish at once.
        countDownTimer = new CountDownTimer(questTime - nowTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 125,500 ms becomes 125 s and shows "02:05". Minutes are not capped,
                // so 90 minutes left shows "90:00".
                int time = (int) (millisUntilFinished / 1000);
                int minutes = time / 60;
                int seconds = time % 60;
                String minutesString = minutes < 10 ? "0" + minutes : minutes + "";
                String secondsString = seconds < 10 ? "0" + seconds : seconds + "";
                countDownView.setText(minutesString + ":" + secondsString);
            }

            @Override
            public void onFinish() {
                // The flag stops onAttachedToWindow from starting another timer after the end was
                // posted.
                countDownFinished = true;
                EventBus.getDefault().postSticky(new BusEndCountDown());
            }
        }.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already started a timer, so the first attach does nothing; a restart
        // happens only after a detach has cleared the timer.
        if (countDownTimer == null && !countDownFinished && quest != null) {
            setupCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            // Cancelling stops ticks updating a detached view, and clearing the field lets a later
            // attach recompute the remaining time from now.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    protected void populateQuest() {
        // The quest from Realm must be non-null, because every step below reads it.
        quest = RealmDataManager.getInstance().getQuestFromRealm();
        loadPhoto();
        setPlaceLogo();
        setupCountDown();
        // Literal backslash-n sequences in the description become real line breaks.
        descriptionView.setText(quest.getPubDescription().replace("\\n", "\n"));
        titleView.setText(quest.getPubName());
    }
}
