/*
 * Shows the locally stored quest (image, place logo, title and description) with a mm:ss
 * countdown, then deletes it through RealmDataManager and closes when the countdown ends. onCreate
 * reads the quest first and leaves through onBackPressed when none is stored or it is no longer
 * valid. An UPDATE_QUEST_TIME extra sets the start date to now and saves it, so the countdown runs
 * the full duration. Going back always opens MainActivity with a refresh extra; the static
 * modalWindow flag, set by BadgeServiceActivity, picks the transition. onDestroy cancels the
 * timer.
 */
package com.garteren.android.localapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.badge.BadgeServiceActivity;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.databinding.ActivityQuestBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.Quest;

import java.util.Date;

public class QuestActivity extends AppStateAwareActivity {

    /**
     * Static, so BadgeServiceActivity can set it before starting this screen; true picks the top
     * slide-out transition in onBackPressed.
     */
    public static boolean modalWindow = false;

    ImageView logoImage;
    TextView descriptionText, titleText;
    ImageView barcodeImage;
    private Quest quest;
    TextView countDownText;
    private ActivityQuestBinding binding;
    /**
     * True when the launching intent carries UPDATE_QUEST_TIME; the quest's start date is then set
     * to now.
     */
    private boolean updateTimeState;
    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could delete the quest and call finish
     * after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Uses the activity, so this load is cancelled when the activity is destroyed.
     */
    private void loadPhoto() {
        // The image name is appended to the media path, and the result is loaded into
        // barcodeImage.
        String imageName = quest.getImage();
        String url = "https://media.example/binary/img/" + imageName;
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(barcodeImage);
    }

    private void setUpListeners() {
        // The back arrow goes through onBackPressed, so it also relaunches MainActivity.
        binding.imageViewBack.setOnClickListener(v -> onBackPressed());
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super closes this screen first; MainActivity is then started with "refresh" set to true.
        super.onBackPressed();

        Intent intent = new Intent(QuestActivity.this, MainActivity.class);
        intent.putExtra("refresh", true);
        intent.putExtra("refresh", true);
        startActivity(intent);
        if (modalWindow) {
            overridePendingTransition(R.anim.enter_from_top, R.anim.exit_to_top);
        } else {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }


    private void setPlaceLogo() {
        // Skips the load when no place is attached or when the activity is finishing or destroyed.
        if (quest.getPlace() != null && !isFinishing() && !isDestroyed()) {
            String url = "https://media.example/binary/img/" + quest.getPlace().getImageURI();

            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(logoImage);
        }
    }

    private void setupCountDown() {
        // Remaining ms = start time + duration in minutes × 60000 − now. Example: start 10:00:00
        // and duration 15 end at 10:15:00, so at 10:05:30 this is 570000. A value at or below zero
        // makes the timer finish at once.
        long timeForDelete = quest.getStartShowingDate().getTime() + (quest.getDuration() * 60L * 1000L) - new Date().getTime();
        countDownTimer = new CountDownTimer(timeForDelete, 1000) {
            public void onFinish() {
                // When time runs out, the stored quest is removed and the screen closes.
                RealmDataManager.getInstance().deleteQuest();
                finish();

            }

            public void onTick(long millisUntilFinished) {
                // Example: 570000 ms gives 570 s, 9 min and 30 s, shown as "09:30"; values of 100
                // minutes or more print with three digits.
                long seconds = millisUntilFinished / 1000;
                int minutes = (int) (seconds / 60);
                seconds %= 60;
                String min = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                String sec = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                countDownText.setText(min + ":" + sec);
            }
        }.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpListeners();

        logoImage = binding.imageViewQuestLogo;
        descriptionText = binding.textViewQuestDescription;
        titleText = binding.textViewQuestTitle;
        barcodeImage = binding.imageViewQuestBarcode;
        countDownText = binding.easyCountDownTextview;

        // Leaves before quest is used at all, since every later step reads it.
        if (RealmDataManager.getInstance().getQuestFromRealm() == null || !RealmDataManager.getInstance().getQuestFromRealm().isValid()) {
            onBackPressed();
            return;
        }

        quest = RealmDataManager.getInstance().getQuestFromRealm();

        if (getIntent() != null) {
            updateTimeState = getIntent().getBooleanExtra(BadgeServiceActivity.UPDATE_QUEST_TIME, false);
        }

        // Saving the new start date restarts the countdown window from now.
        if (updateTimeState) {
            Date currentDate = new Date();
            quest.setStartShowingDate(currentDate);
            RealmDataManager.getInstance().addQuest(quest);
        }
        loadPhoto();
        setPlaceLogo();
        setupCountDown();
        // Literal backslash-n sequences in the description become real line breaks.
        descriptionText.setText(quest.getPubDescription().replace("\\n","\n"));
        titleText.setText(quest.getPubName());
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and the onFinish delete once the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
