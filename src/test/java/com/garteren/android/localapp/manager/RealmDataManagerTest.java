/*
 * Saves access data and a card for the same number, deletes the card, and expects the card gone
 * while the card number and access token remain. It runs on Robolectric against the shared store
 * singleton.
 */
package com.garteren.android.localapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Card;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmDataManagerTest {
    private final RealmDataManager store = RealmDataManager.getInstance();

    @After
    public void stopKoin() {
        // Koin's global context is stopped after each test, so the next test can start it again.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void deleteCardKeepsTheAccessData() {
        store.addAccessDataToRealm(new AccessData("2200000000017", "access-1", "refresh-1"));
        Card card = new Card();
        card.setCardNo("2200000000017");
        store.addCard(card);

        store.deleteCard();
        assertNull(store.getCardFromRealm());
        AccessData accessData = store.getAccessDataFromRealm();
        assertNotNull(accessData);
        // Compared as one list, so a failure shows both values together.
        assertEquals(Arrays.asList("2200000000017", "access-1"),
                Arrays.asList(accessData.getCardNumber(), accessData.getAccessToken()));
    }
}
