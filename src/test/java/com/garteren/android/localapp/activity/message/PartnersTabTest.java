/*
 * Drives the partners tab from the main screen to one partner's details and checks what each
 * screen shows. The test opens the tab, waits until the recycler has bound its third row, and
 * checks the first and third names. It then clicks the first row's layout and follows the
 * PartnerDetails activity that this starts. There it reads the locations list through its wrapped
 * adapter, expands the first location with its arrow, and checks the seven rows of opening hours
 * and the phone.
 */
package com.garteren.android.localapp.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.PartnerDetails;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;

import org.junit.Test;

public class PartnersTabTest extends TabTestBase {

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws
     * ClassCastException, and a missing id throws NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePartnersAndShowsOneWithItsPlacesAndHours() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.buttonPartners));
        RecyclerView list = main.findViewById(R.id.listPartners);
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the wait
        // covers the highest position read below.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Brewhollow Coffee House", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.place));
        assertEquals("Quillstone Books", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.place));

        // The click goes to the inner layout, not to the row's root view, so that layout must
        // carry the click listener that opens the details.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.partnerLinerLayout));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PartnerDetails details = next(main, PartnerDetails.class);
        assertEquals("Coffee roasted in the back room.", text(details.getWindow().getDecorView(), R.id.textViewPartnerDescription));
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.item)).getChildCount());

        ListView places = details.findViewById(R.id.listViewLocations);
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter; the
        // wrapped adapter's count and positions cover the locations alone.
        ListAdapter locations = ((HeaderViewListAdapter) places.getAdapter()).getWrappedAdapter();
        assertEquals(2, locations.getCount());
        View sadova = locations.getView(0, null, places);
        assertEquals("Brewhollow on Sadova", text(sadova, R.id.place));
        assertEquals("Kyiv, Sadova, 3", text(sadova, R.id.address));

        // The arrow opens the place's details: contacts and the hours of each day
        click(sadova.findViewById(R.id.imageViewArrow));
        // The row is built again after the click, because only a view that getView creates afresh
        // shows the expanded state.
        sadova = locations.getView(0, null, places);
        LinearLayout hours = sadova.findViewById(R.id.openHoursLayout);
        // One child per weekday; the first and the seventh are checked.
        assertEquals(7, hours.getChildCount());
        assertEquals("Пн", text(hours.getChildAt(0), R.id.textViewDay));
        assertEquals("08:00 - 20:00", text(hours.getChildAt(0), R.id.textViewHours));
        assertEquals("10:00 - 18:00", text(hours.getChildAt(6), R.id.textViewHours));
        assertEquals("+380440000101", text(sadova, R.id.textViewLocationPhone));
    }
}
