/*
 * Exercises the transaction tab: the default list, the date dialog, the place and type filter, an
 * empty account, a failed load and the signed-out state. openTab starts main and switches to the
 * tab. rows gives -1 while no adapter is set, so a wait for 0 rows cannot pass before the first
 * load. place builds a row through the adapter's getView and reads its place text. The counts
 * depend on the seeded account: three transactions in the default range and four over all time.
 */
package com.garteren.android.localapp.activity.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.details.DetailsTransaction;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.manager.NewsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TransactionTabTest extends TabTestBase {

    private MainActivity openTab() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.buttonTransaction));
        return main;
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.listViewTransaction);
    }

    private static int rows(MainActivity main) {
        // -1 means "not loaded yet", which differs from a loaded empty list at 0.
        return list(main).getAdapter() == null ? -1 : list(main).getAdapter().getCount();
    }

    private static String place(MainActivity main, int row) {
        // A null convertView makes the adapter build a fresh row, apart from what the ListView has
        // laid out.
        View view = list(main).getAdapter().getView(row, null, list(main));
        return ((TextView) view.findViewById(R.id.place)).getText().toString();
    }

    @Test
    public void listsTheLastTwoMonthsNewestFirstAndOpensTheReceipt() {
        signIn(CARD, PIN);
        MainActivity main = openTab();
        waitFor(() -> rows(main) == 3);
        assertEquals("Quillstone Central", place(main, 0));
        assertEquals("Brewhollow Station", place(main, 1));
        assertEquals("Lindenleaf Podil", place(main, 2));
        // The default range is shown as two dates joined by " - ".
        assertTrue(((TextView) main.findViewById(R.id.textViewFilterDates)).getText().toString().contains(" - "));

        ListView list = list(main);
        // performItemClick runs the list's item click listener for position 0, as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The receipt's data travels through the static DetailsTransaction.transaction, so the
        // test waits until that field holds the first row's total of 650.
        waitFor(() -> DetailsTransaction.transaction != null && DetailsTransaction.transaction.totalGross.equals("650"));
        DetailsTransaction receipt = next(main, DetailsTransaction.class);
        assertEquals("650 грн", ((TextView) receipt.findViewById(R.id.textViewSum)).getText().toString());
        assertEquals("65.00", ((TextView) receipt.findViewById(R.id.textViewBofonCount)).getText().toString());
        assertEquals("Quillstone Central", ((TextView) receipt.findViewById(R.id.textViewLocation)).getText().toString());
        assertEquals("Paperback novel", ((TextView) receipt.findViewById(R.id.textViewProductName)).getText().toString());
    }

    @Test
    public void theDateDialogWidensTheRangeAndTheFilterNarrowsIt() {
        signIn(CARD, PIN);
        MainActivity main = openTab();
        waitFor(() -> rows(main) == 3);

        click(main.findViewById(R.id.buttonDateFilter));
        Dialog dates = ShadowDialog.getLatestDialog();
        // Choosing all time and confirming reloads a wider range, which holds a fourth
        // transaction.
        click(dates.findViewById(R.id.checkBoxAll));
        click(dates.findViewById(R.id.buttonOk));
        waitFor(() -> rows(main) == 4);
        assertEquals(main.getString(R.string.all_the_time),
                ((TextView) main.findViewById(R.id.textViewFilterDates)).getText().toString());

        // The station (the award order) by place, then purchases by type: nothing left
        click(main.findViewById(R.id.buttonFilter));
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView places = filter.findViewById(R.id.listViewFilterLeft);
        // The second place in the left list, then OK, leaves one row.
        click(places.getAdapter().getView(1, null, places));
        click(filter.findViewById(R.id.buttonOk));
        waitFor(() -> rows(main) == 1);
        assertEquals("Brewhollow Station", place(main, 0));
        assertEquals("Замовлення", ((NewsModel) list(main).getAdapter().getItem(0)).typeAsDictLabel);

        // Reopened, the chosen place comes back checked
        click(main.findViewById(R.id.buttonFilter));
        filter = ShadowDialog.getLatestDialog();
        places = filter.findViewById(R.id.listViewFilterLeft);
        View station = places.getAdapter().getView(1, null, places);
        assertEquals("Brewhollow Station", ((TextView) station.findViewById(R.id.textViewFilter)).getText().toString());
        ImageView check = station.findViewById(R.id.checkBoxFilter);
        // The check mark is identified by the drawable resource it was created from.
        assertEquals(R.drawable.chek, shadowOf(check.getDrawable()).getCreatedFromResId());
        ListView types = filter.findViewById(R.id.listViewFilterRight);
        // Adding the first type while the place stays chosen matches nothing, so the empty message
        // shows.
        click(types.getAdapter().getView(0, null, types));
        click(filter.findViewById(R.id.buttonOk));
        waitFor(() -> rows(main) == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewNoTransactions).getVisibility());
    }

    @Test
    public void anEmptyListShowsItsMessage() {
        // A separate account is added so that its list comes back empty.
        server.addPerson("7000000000997", "1111", "+380509999999", "empty@example.com", 0);
        signIn("7000000000997", "1111");
        MainActivity main = openTab();
        waitFor(() -> rows(main) == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewNoTransactions).getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsItsMessage() {
        signIn(CARD, PIN);
        // Set after sign-in so that only the tab's load goes to an address where nothing answers.
        System.setProperty("localapp.backend", "http://127.0.0.1:9/");
        MainActivity main = openTab();
        waitFor(() -> ShadowToast.getLatestToast() != null
                && main.findViewById(R.id.textViewNoTransactions).getVisibility() == View.VISIBLE);
        // The failure handler hides the spinner as well as showing the message and the toast.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void signedOutTheTabLeadsToSignIn() {
        MainActivity main = openTab();
        // Signed out, the tab offers a button that leads to phone sign-in.
        click(main.findViewById(R.id.add_card_btn));
        started(main, SignInWithPhoneActivity.class);
    }
}
