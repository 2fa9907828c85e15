package com.garteren.android.localapp.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.manager.busEvent.BusPartners;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Card;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void storesReadsAndDeletes() {
        store.addAccessDataToRealm(new AccessData("2200000000017", "access-1", "refresh-1"));
        Card card = new Card();
        card.setCardNo("2200000000017");
        store.addCard(card);
        assertEquals("2200000000017", store.getCardFromRealm().getCardNo());

        Profile profile = new Profile();
        profile.setPersonId("p-1");
        profile.setFirstName("Olena");
        store.addUserProfileToRealm(profile);
        store.updateWallet(12.5);
        assertEquals("Olena", store.getUserFromRealm().getFirstName());
        assertEquals(12.5, store.getUserFromRealm().getBofons(), 0);

        Partner partner = new Gson().fromJson("{\"id\":\"pa-1\",\"name\":\"Bakery\",\"image\":\"b.png\","
                + "\"places\":[{\"id\":\"pl-1\",\"name\":\"Bakery on Main St\",\"image\":\"m.png\"}]}", Partner.class);
        PartnerRealm partnerRealm = new PartnerRealm();
        partnerRealm.setPartnerID(partner.getId());
        partnerRealm.setName(partner.getName());
        List<Partner> partners = Collections.singletonList(partner);
        store.savePartners(Collections.singletonList(partnerRealm), new BusPartners(partners, null));
        shadowOf(getMainLooper()).idle();
        assertEquals(partners, EventBus.getDefault().getStickyEvent(BusPartners.class).getList());
        assertEquals("Bakery", store.getPartner("pa-1").getName());
        assertEquals("Bakery on Main St", store.getPlace("pl-1").getName());

        // deleteCard keeps the access data, which is read back from the store.
        store.deleteCard();
        assertNull(store.getCardFromRealm());
        AccessData accessData = store.getAccessDataFromRealm();
        assertNotNull(accessData);
        assertEquals(Arrays.asList("2200000000017", "access-1"),
                Arrays.asList(accessData.getCardNumber(), accessData.getAccessToken()));
    }
}
