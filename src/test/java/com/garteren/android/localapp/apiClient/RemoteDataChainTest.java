package com.garteren.android.localapp.apiClient;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.stubs.backend.StandInBackend;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The chain through RemoteData, DataManager and HttpInterceptor when a token has expired, against
 * the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataChainTest {
    private static final String CARD = "2990000000017", PIN = "4821";
    private static StandInBackend server;

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("localapp.backend", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("localapp.backend");
        server.stop();
    }

    // The app's stores outlive a test: each test starts and ends signed out
    private static void signedOut() {
        EventBus.getDefault().removeAllStickyEvents();
        DataManager.getInstance().reset();
        RealmDataManager.getInstance().deleteOldAccData();
        RealmDataManager.getInstance().deleteProfileData();
    }

    @Before
    public void setUp() {
        server.addPerson(CARD, PIN, "380501112233", "card@example.com", 120.5);
        signedOut();
    }

    @After
    public void tearDown() {
        signedOut();
        GlobalContext.INSTANCE.stop();
    }

    // Waits for the sticky event, letting the main looper run meanwhile
    private static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            T event = EventBus.getDefault().getStickyEvent(type);
            if (event != null) return event;
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void login() throws InterruptedException {
        DataManager.getInstance().setNumberCard(CARD);
        DataManager.getInstance().setPinCode(PIN);
        RemoteData.getInstance().login(CARD, DataManager.getInstance().getPinCode());
        assertNull(await(BusLogin.class).getMessage());
        assertNull(await(BusTokenRegistration.class).getMessage());
    }

    @Test
    public void interceptorRefreshesAnExpiredTokenAndRepeats() throws InterruptedException {
        login();
        String expired = RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken();
        server.expireAllTokens();
        RemoteData.getInstance().customerMe();
        assertNull(await(BusCustomerMe.class).getMessage());
        assertNotEquals(expired, RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken());
    }
}
