/*
 * Places catalog orders through the details screen and its confirmation dialog. It then checks the
 * result dialog on the main screen, the balance the server keeps and the balance the header shows.
 * Each test first registers its own person with 180 points, so one test's spending cannot change
 * another's balance.
 */
package com.garteren.android.localapp.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.CatalogDetails;
import com.garteren.android.localapp.activity.ConfirmationOfPurchaseDialog;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.customViews.SSeekRangeSeekBar;
import com.garteren.android.localapp.manager.RealmDataManager;

import org.junit.Before;
import org.junit.Test;

public class OrderTest extends TabTestBase {
    /**
     * Holds one card per test; people indexes it, so the class holds at most three tests.
     */
    private static final String[] CARDS = {"7100000000017", "7100000000024", "7100000000031"};
    /**
     * Static, so the count survives the new instance JUnit makes for each test.
     */
    private static int people;
    private String card;

    /**
     * Each order test spends from its own card (an EAN-13, as the header draws it), with the seed
     * person's balance of 180.
     */
    @Before
    public void newCard() {
        card = CARDS[people++];
        server.addPerson(card, PIN, "+3805077700" + people, "order" + people + "@example.com", 180);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    private CatalogDetails details(MainActivity main, int position) {
        click(CatalogTabTest.row(main, position));
        return next(main, CatalogDetails.class);
    }

    /**
     * Order on the details screen, confirm, and wait for the result dialog on the catalog tab.
     */
    private DialogFragment order(MainActivity main, CatalogDetails details, String confirmation) {
        click(details.findViewById(R.id.buttonOrder));
        DialogFragment confirm = dialog(details, ConfirmationOfPurchaseDialog.class.getSimpleName());
        // The assertion message shows the dialog's actual text, which must contain the amount.
        assertTrue(text(confirm, R.id.textViewDescription), text(confirm, R.id.textViewDescription).contains(confirmation));
        click(confirm.requireView().findViewById(R.id.buttonConfirm));
        // Confirming closes the details screen, so the result dialog appears on the main screen.
        assertTrue(details.isFinishing());
        waitFor(() -> dialog(main, "CreateOrderMessageDialog") != null);
        return dialog(main, "CreateOrderMessageDialog");
    }

    @Test
    public void anOrderRefreshesTheBalanceAndUnlikesTheItem() {
        MainActivity main = CatalogTabTest.openCatalog(this, card);
        click(CatalogTabTest.row(main, 0).findViewById(R.id.imageViewLike));
        // Liking the first row stores its record, AW-3, which the order later removes.
        assertNotNull(RealmDataManager.getInstance().getCatalogById("AW-3"));

        DialogFragment result = order(main, details(main, 0), "80");
        assertEquals("Lindenleaf", text(result, R.id.textViewDescription));
        // 180 less the price of 80 leaves 100, which the header shows with two decimals.
        waitFor(() -> RealmDataManager.getInstance().getUserFromRealm().getBofons() == 100);
        assertEquals(100, server.balanceOf(card), 0);
        assertEquals("100.00", ((TextView) main.findViewById(R.id.textViewBoffons)).getText().toString());
        assertNull(RealmDataManager.getInstance().getCatalogById("AW-3"));
    }

    @Test
    public void aCharityItemTakesTheDonationAmount() {
        MainActivity main = CatalogTabTest.openCatalog(this, card);
        CatalogDetails details = details(main, 2);
        SSeekRangeSeekBar amount = details.findViewById(R.id.seekBarCharity);
        // Slider position 5 is a donation of 50, as the confirmation text checks, and 180 less 50
        // leaves 130.
        amount.setNormalizedMinValue(amount.normalizedToMaxValue(5));

        DialogFragment result = order(main, details, "50");
        assertEquals(main.getString(R.string.thank_you_for_your), text(result, R.id.textViewTitle));
        waitFor(() -> server.balanceOf(card) == 130);
    }

    @Test
    public void anOrderAboveTheBalanceIsRefusedAndCanBeTriedAgain() {
        MainActivity main = CatalogTabTest.openCatalog(this, card);
        CatalogDetails details = details(main, 2);
        SSeekRangeSeekBar amount = details.findViewById(R.id.seekBarCharity);
        // Position 19 asks for 190, above the balance of 180, so the server refuses the order.
        amount.setNormalizedMinValue(amount.normalizedToMaxValue(19));

        order(main, details, "190");
        // the screen turned: the dialog comes back as it was
        MainActivity turned = recreate(main);
        DialogFragment refused = dialog(turned, "CreateOrderMessageDialog");
        assertEquals(main.getString(R.string.something_went_wrong), text(refused, R.id.textViewTitle));
        assertEquals("Not enough points on the balance", text(refused, R.id.textViewDescription));
        Button tryAgain = refused.requireView().findViewById(R.id.buttonOk);
        assertEquals(main.getString(R.string.try_again), tryAgain.getText().toString());

        click(tryAgain);
        // The retry replaces the dialog, and waiting for a different instance tells the new answer
        // from the old one.
        waitFor(() -> dialog(turned, "CreateOrderMessageDialog") != null && dialog(turned, "CreateOrderMessageDialog") != refused);
        assertNotSame(refused, dialog(turned, "CreateOrderMessageDialog"));
        // Neither attempt took any points, so the server still holds 180.
        assertEquals(180, server.balanceOf(card), 0);
    }
}
