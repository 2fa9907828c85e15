/*
 * Covers MainActivity from launch: the news tab's header signed out and in, the feed of offers and
 * surveys with likes, refresh, filter and partner link, the receipt QR flow through the camera
 * permission and the scanner result, and sign-out when the server refuses the tokens. Helpers find
 * the news fragment in the container, collect an adapter's view types and bring the first holder
 * of a type on screen. Native graphics mode lets screenshot draw the real decor view into a PNG
 * file.
 */
package com.garteren.android.localapp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.FilterPartnerFragment;
import com.garteren.android.localapp.activity.PartnerDetails;
import com.garteren.android.localapp.activity.QrScanerActivity;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.details.DetailsTransaction;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.activity.news.NewsFragment_v2;
import com.garteren.android.localapp.customViews.CardAddedDialog;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.stubs.backend.StandInBackend;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, the news feed and the receipt QR, from the launcher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends TabTestBase {

    /**
     * %s is filled with System.nanoTime(), so each run sends a receipt token the server has not
     * seen, while the second scan in the same test repeats it exactly.
     */
    private static final String RECEIPT = "https://receipt.example/?token=T-%s&txNo=42&placeCode=PL-301&partnerCode=PR-3";

    private static NewsFragment_v2 news(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.containerLayout);
        // On failure the message shows the fragment actually in the container, or null.
        assertTrue(String.valueOf(fragment), fragment instanceof NewsFragment_v2);
        return (NewsFragment_v2) fragment;
    }

    private static void screenshot(MainActivity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The launcher shows the news tab under its header, over the bottom bar of five buttons;
     * signed out the header offers the card, signed in it shows the balance and the card number.
     * Also the README's start command: it leaves target/news-tab.png.
     */
    @Test
    public void startsOnTheNewsTab() throws IOException {
        MainActivity activity = startMain();
        View header = news(activity).getHeader();
        // binding is the activity's view binding, and the bottom bar must have exactly five
        // children.
        assertEquals(5, activity.binding.BottomNavigatorMenu.getChildCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.existCardLayout).getVisibility());
        // The signed-out activity is finished before signing in, so startMain below gives a new
        // one.
        activity.finish();

        signIn(CARD, PIN);
        MainActivity signedIn = startMain();
        header = news(signedIn).getHeader();
        assertEquals(View.VISIBLE, header.findViewById(R.id.existCardLayout).getVisibility());
        // The expected text is formatted in the default locale, which may use a comma as the
        // decimal mark. Replacing it matches the header's point: 180,00 becomes 180.00.
        assertEquals(String.format("%.2f", server.balanceOf(CARD)).replace(',', '.'),
                ((TextView) header.findViewById(R.id.textViewBoffons)).getText().toString());
        assertEquals(CARD, ((TextView) header.findViewById(R.id.cardNumberHide)).getText().toString());
        // The screenshot is taken only once offers have arrived, so the image shows a filled feed.
        waitFor(() -> offers(signedIn).getAdapter().getItemCount() > 0);
        screenshot(signedIn, "target/news-tab.png");

        // the stored card gone, pulling the feed offers the card again
        RealmDataManager.getInstance().deleteOldAccData();
        news(signedIn).onRefresh();
        assertEquals(View.VISIBLE, header.findViewById(R.id.buttonAddCardHide).getVisibility());
    }

    private static RecyclerView offers(MainActivity activity) {
        return news(activity).getView().findViewById(R.id.recyclerViewOffers);
    }

    /**
     * Returns the holder of the first item with this view type. Scrolling there and idling lays
     * the item out, because findViewHolderForAdapterPosition finds only laid-out items.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                list.scrollToPosition(i);
                idle();
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no item of type " + viewType);
    }

    /**
     * Reads the view type of every adapter position, including items not on screen.
     */
    private static Set<Integer> types(RecyclerView list) {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    /**
     * The offers and surveys from the server; a like kept in Realm and taken back; pull to refresh; the
     * partner filter; an offer's partner leading to its details.
     */
    @Test
    public void showsTheNewsFeed() {
        signIn(CARD, PIN);
        MainActivity activity = startMain();
        RecyclerView list = offers(activity);
        // the adapter's view types: 1 offer, 4 survey (the "all" category shows the surveys)
        waitFor(() -> types(list).containsAll(Arrays.asList(1, 4)));
        assertTrue(DataManager.getInstance().getCashNewsList().size() >= 3);

        // The first offer item's like button; it is clicked twice below.
        View like = holder(list, 1).itemView.findViewById(R.id.img_news_like);
        click(like);
        // From an empty start, a like stores the news in Realm and a second click removes it, so
        // the count goes to 1 and then back to 0.
        assertEquals(1, RealmDataManager.getInstance().getNews().size());
        click(like);
        assertEquals(0, RealmDataManager.getInstance().getNews().size());

        // The cache is cleared first, so a non-null cache after the refresh comes from a new load.
        DataManager.getInstance().setCashNewsList(null);
        news(activity).onRefresh();
        waitFor(() -> DataManager.getInstance().getCashNewsList() != null && types(list).contains(1));

        click(news(activity).getView().findViewById(R.id.filterConstraintLayout));
        // The filter is shown as a fragment added to the support FragmentManager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FilterPartnerFragment));

        click(holder(list, 1).itemView.findViewById(R.id.partnerTitleInfo));
        // Only the next started activity is checked, and it must be PartnerDetails.
        assertEquals(PartnerDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The header's scan asks for the camera; granted, the scanner opens; its receipt goes to
     * the server, which credits the points once and refuses the same receipt again.
     */
    @Test
    public void sendsAScannedReceipt() {
        signIn(CARD, PIN);
        MainActivity activity = startMain();
        click(news(activity).getHeader().findViewById(R.id.qr_scan));
        // The scan button asks for the camera first; the scanner starts only after the permission
        // result is handled.
        assertEquals(MainActivity.REQUEST_CAMERA, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The permission is granted in the shadow application, and the result is handed to the
        // activity directly, as after the system dialog.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = started(activity, QrScanerActivity.class);

        String receipt = String.format(RECEIPT, System.nanoTime());
        double before = server.balanceOf(CARD);
        // The scanner's answer comes back with the receipt text under the barcode extra.
        shadowOf(activity).receiveResult(scan, 0, new Intent().putExtra("barcode", receipt));
        // The credited points and the emptySurveyId dialog are awaited together; a balance of B
        // before must become exactly B + RECEIPT_POINTS.
        waitFor(() -> server.balanceOf(CARD) == before + StandInBackend.RECEIPT_POINTS
                && activity.getSupportFragmentManager().findFragmentByTag("emptySurveyId") != null);
        ((CardAddedDialog) activity.getSupportFragmentManager().findFragmentByTag("emptySurveyId")).dismiss();

        // The same receipt text again: the app must show the qrError fragment.
        shadowOf(activity).receiveResult(scan, 0, new Intent().putExtra("barcode", receipt));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("qrError") != null);
        // The balance stays one credit above the start, so the repeat added nothing.
        assertEquals(before + StandInBackend.RECEIPT_POINTS, server.balanceOf(CARD), 0);
    }

    /**
     * When the server refuses the token and its refresh, the app signs out to the phone
     * sign-in, showing no error.
     */
    @Test
    public void signsOutWhenTheServerRefusesTheToken() {
        signIn(CARD, PIN);
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.buttonTransaction));
        ListView list = activity.findViewById(R.id.listViewTransaction);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Work left over from the list load is finished first, so the sign-out that follows comes
        // from the click alone.
        settle();

        server.revokeAllTokens();
        // The row view is made by the adapter and passed to performItemClick, so no row needs to
        // be laid out on screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(activity::isFinishing);
        settle();
        started(activity, SignInWithPhoneActivity.class);
        // After sign-out Realm holds no access data at all, unlike the empty record a manual
        // logout leaves.
        assertNull(RealmDataManager.getInstance().getAccessDataFromRealm());
        // The answer the interceptor suppressed shows nothing
        assertNull(ShadowToast.getLatestToast());
    }
}
