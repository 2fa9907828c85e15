package com.garteren.android.localapp.apiClient;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;

import de.greenrobot.event.EventBus;

import org.junit.Test;

/**
 * The chain through RemoteData, DataManager and HttpInterceptor when a token has expired, against
 * the stand-in backend.
 */
public class RemoteDataChainTest extends TabTestBase {

    @Test
    public void interceptorRefreshesAnExpiredTokenAndRepeats() {
        signIn(CARD, PIN);
        String expired = RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken();
        server.expireAllTokens();
        RemoteData.getInstance().customerMe();
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusCustomerMe.class) != null);
        assertNull(EventBus.getDefault().getStickyEvent(BusCustomerMe.class).getMessage());
        assertNotEquals(expired, RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken());
    }
}
