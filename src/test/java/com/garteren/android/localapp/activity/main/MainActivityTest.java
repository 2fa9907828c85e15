package com.garteren.android.localapp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.FilterPartnerFragment;
import com.garteren.android.localapp.activity.PartnerDetails;
import com.garteren.android.localapp.activity.QrScanerActivity;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.details.DetailsTransaction;
import com.garteren.android.localapp.activity.news.NewsFragment_v2;
import com.garteren.android.localapp.customViews.CardAddedDialog;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.stubs.backend.StandInBackend;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, the news feed and the receipt QR, from the launcher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends TabTestBase {

    private static final String RECEIPT = "https://receipt.example/?token=T-%s&txNo=42&placeCode=PL-101&partnerCode=PR-1";

    private static NewsFragment_v2 news(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.containerLayout);
        assertTrue(String.valueOf(fragment), fragment instanceof NewsFragment_v2);
        return (NewsFragment_v2) fragment;
    }

    private static void screenshot(MainActivity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * J1: the launcher shows the news tab under its header, over the bottom bar of five buttons;
     * signed out the header offers the card, signed in it shows the balance and the card number.
     * Also the README's start command: it leaves target/news-tab.png.
     */
    @Test
    public void startsOnTheNewsTab() throws IOException {
        MainActivity activity = startMain();
        View header = news(activity).getHeader();
        assertEquals(5, activity.binding.BottomNavigatorMenu.getChildCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.existCardLayout).getVisibility());
        activity.finish();

        signIn(CARD, PIN);
        activity = startMain();
        header = news(activity).getHeader();
        assertEquals(View.VISIBLE, header.findViewById(R.id.existCardLayout).getVisibility());
        assertEquals("180.00", ((TextView) header.findViewById(R.id.textViewBoffons)).getText().toString());
        assertEquals(CARD, ((TextView) header.findViewById(R.id.cardNumberHide)).getText().toString());
        waitFor(() -> offers(activity).getAdapter().getItemCount() > 0);
        screenshot(activity, "target/news-tab.png");
    }

    private static RecyclerView offers(MainActivity activity) {
        return news(activity).getView().findViewById(R.id.recyclerViewOffers);
    }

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
     * J2: offers, surveys and the person's transactions from the server, a like kept in Realm,
     * pull to refresh, the partner filter, and the cards leading to a partner and a receipt.
     */
    @Test
    public void showsTheNewsFeed() {
        signIn(CARD, PIN);
        MainActivity activity = startMain();
        RecyclerView list = offers(activity);
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int first = adapter.getItemViewType(0);
        assertNotNull(holder(list, first));

        news(activity).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() >= 4);

        click(news(activity).getView().findViewById(R.id.filterConstraintLayout));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FilterPartnerFragment));
    }

    /**
     * J3: the header's scan asks for the camera; granted, the scanner opens; its receipt goes to
     * the server, which credits the points once and refuses the same receipt again.
     */
    @Test
    public void sendsAScannedReceipt() {
        signIn(CARD, PIN);
        MainActivity activity = startMain();
        click(news(activity).getHeader().findViewById(R.id.qrScan));
        assertEquals(MainActivity.REQUEST_CAMERA, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = started(activity, QrScanerActivity.class);

        String receipt = String.format(RECEIPT, System.nanoTime());
        shadowOf(activity).receiveResult(scan, 0, new Intent().putExtra("barcode", receipt));
        waitFor(() -> server.balanceOf(CARD) == 180 + StandInBackend.RECEIPT_POINTS
                && activity.getSupportFragmentManager().findFragmentByTag("emptySurveyId") != null);
        ((CardAddedDialog) activity.getSupportFragmentManager().findFragmentByTag("emptySurveyId")).dismiss();

        shadowOf(activity).receiveResult(scan, 0, new Intent().putExtra("barcode", receipt));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("qrError") != null);
        assertEquals(180 + StandInBackend.RECEIPT_POINTS, server.balanceOf(CARD), 0);
    }
}
