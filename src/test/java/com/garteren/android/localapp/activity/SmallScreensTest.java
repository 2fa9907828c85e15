/*
 * Drives the quest coupon, card barcode and header info screens for a signed-in customer,
 * advancing the main looper's clock so countdowns run. Quests are stored through the Realm data
 * manager before the quest screen starts. Screens opened from the main one are started in turn
 * from the intents it fired.
 */
package com.garteren.android.localapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.badge.BadgeServiceActivity;
import com.garteren.android.localapp.activity.details.BarCodeFullActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.Quest;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SmallScreensTest extends TabTestBase {

    @Before
    public void signedIn() {
        signIn(CARD, PIN);
    }

    /**
     * Stores one quest whose showing started the given minutes before now; for example, 20 puts
     * the start 1,200,000 ms back. The duration is in minutes, as the countdowns checked below
     * show.
     */
    private static void storeQuest(long startedMinutesAgo, int duration) {
        Quest quest = new Quest();
        quest.setId("OF-4");
        quest.setLocationCode("PL-102");
        quest.setDuration(duration);
        quest.setStartShowingDate(new Date(System.currentTimeMillis() - startedMinutesAgo * 60_000L));
        quest.setPubName("Morning quest");
        // The stored text holds a backslash followed by n, and the screen shows it as a real line
        // break.
        quest.setPubDescription("Free espresso\\nin the morning");
        RealmDataManager.getInstance().addQuest(quest);
    }

    @Test
    public void theQuestCouponCountsDownAndIsDeletedAtZero() {
        storeQuest(0, 1);
        QuestActivity quest = start(QuestActivity.class, null);
        assertEquals("Free espresso\nin the morning", ((TextView) quest.findViewById(R.id.textViewQuestDescription)).getText().toString());
        // One second into a one-minute quest, the countdown reads 00:5x.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) quest.findViewById(R.id.easyCountDownTextview)).getText().toString().startsWith("00:5"));

        // Another 61 seconds run the countdown past zero, which deletes the quest and closes the
        // screen.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(RealmDataManager.getInstance().getQuestFromRealm());
        assertTrue(quest.isFinishing());
    }

    @Test
    public void aQuestReopenedAfterTheRatingStartsAgainAndKeepsItsNewStart() {
        storeQuest(20, 30);
        // This time is taken before the start, so a stored start no earlier than it proves the
        // screen rewrote the start.
        long before = System.currentTimeMillis();
        QuestActivity quest = start(QuestActivity.class,
                new Intent().putExtra(BadgeServiceActivity.UPDATE_QUEST_TIME, true));
        assertTrue(RealmDataManager.getInstance().getQuestFromRealm().getStartShowingDate().getTime() >= before);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // From the new start the full 30 minutes remain, so the countdown shows 29:5x rather than
        // the roughly 10 minutes left from the old start.
        assertTrue(((TextView) quest.findViewById(R.id.easyCountDownTextview)).getText().toString().startsWith("29:5"));
    }

    @Test
    public void theHeaderOpensTheCardBarcodeWhichALongPressCopies() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.hide_barcode));
        BarCodeFullActivity barcode = next(main, BarCodeFullActivity.class);
        assertEquals(CARD, ((TextView) barcode.findViewById(R.id.cardNumber)).getText().toString());

        // A long press copies the card number to the clipboard and shows the copied label; a plain
        // click then closes the screen.
        barcode.findViewById(R.id.container).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CARD, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, barcode.findViewById(R.id.tvCopied).getVisibility());
        click(barcode.findViewById(R.id.container));
        assertTrue(barcode.isFinishing());
    }

    @Test
    public void theHeaderOpensTheQrAndRefillInfoScreens() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.info));
        QRInfoActivity qrInfo = next(main, QRInfoActivity.class);
        assertEquals(main.getString(R.string.info_qr_title), ((TextView) qrInfo.findViewById(R.id.textViewTitle)).getText().toString());

        // The main screen stays usable after starting the QR info screen, so its refill info
        // button is pressed on it directly.
        click(main.findViewById(R.id.info_refill));
        RefillCardInfoActivity refillInfo = next(main, RefillCardInfoActivity.class);
        click(refillInfo.findViewById(R.id.goBack_imagV_activMain));
        assertTrue(refillInfo.isFinishing());
    }
}
