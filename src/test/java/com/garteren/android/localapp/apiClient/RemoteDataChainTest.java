/*
 * Signs in, makes the server reject the saved token, then calls customerMe. It checks that the
 * call still completes without an error message, that a new access token was stored, and that no
 * log line contains that token. The checks run only after the sticky BusCustomerMe event has
 * arrived, since the call completes later.
 */
package com.garteren.android.localapp.apiClient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The chain through RemoteData, DataManager and HttpInterceptor when a token has expired, against
 * the stand-in backend.
 */
public class RemoteDataChainTest extends TabTestBase {

    @Test
    public void interceptorRefreshesAnExpiredTokenAndRepeats() {
        signIn(CARD, PIN);
        String expired = RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken();
        // From here the token saved at sign-in is rejected, so customerMe must refresh it before
        // it can succeed.
        server.expireAllTokens();
        RemoteData.getInstance().customerMe();
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusCustomerMe.class) != null);
        // A null message means that the repeated call succeeded.
        assertNull(EventBus.getDefault().getStickyEvent(BusCustomerMe.class).getMessage());
        String fresh = RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken();
        // A different stored token shows that the refresh was saved.
        assertNotEquals(expired, fresh);
        // The token answers are logged, remotely too, without the tokens
        assertFalse(ShadowLog.getLogs().stream().anyMatch(line -> line.msg.contains(fresh)));
    }
}
