/*
 * Exercises the catalog tab: the grid of awards, the category bar, the wishlist, the balance
 * filter, the price range and the details screen a row opens. Its static helpers sign in, open the
 * tab and read the grid's row titles, and OrderTest reuses them. A row reads as null until it is
 * laid out, so the waits require all three titles to be present.
 */
package com.garteren.android.localapp.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.CatalogDetails;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.customViews.ToolbarCategoryButton;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CatalogTabTest extends TabTestBase {

    /**
     * Signed in with the card, on the catalog tab with its grid loaded.
     */
    static MainActivity openCatalog(TabTestBase test, String card) {
        // Signs in before the main screen starts, so the tab loads for this card.
        signIn(card, PIN);
        MainActivity main = test.startMain();
        click(main.findViewById(R.id.buttonCatalog));
        // The grid counts as loaded only when it holds three rows and each one has been laid out.
        waitFor(() -> names(main).size() == 3 && !names(main).contains(null));
        return main;
    }

    static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.catalogRecyclerView);
    }

    static View row(MainActivity main, int position) {
        // The row must already be laid out, or this dereferences null.
        return grid(main).findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        // The adapter is checked on each pass; with no adapter set, the list is empty.
        for (int i = 0; grid(main).getAdapter() != null && i < grid(main).getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid(main).findViewHolderForAdapterPosition(i);
            // Null until the grid has laid the row out
            names.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).getText().toString());
        }
        return names;
    }

    private static ToolbarCategoryButton category(MainActivity main, String title) {
        LinearLayout bar = main.findViewById(R.id.horisontalCategory);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each child of the bar is cast to a category button and matched on its exact title.
            if (((ToolbarCategoryButton) bar.getChildAt(i)).getTitle().equals(title)) return (ToolbarCategoryButton) bar.getChildAt(i);
        }
        throw new AssertionError("no category " + title);
    }

    @Test
    public void showsTheGridAndCategoriesAndOpensTheDetails() {
        MainActivity main = openCatalog(this, CARD);
        // The coffee supplier's awards go to the coffee screen, not here
        assertEquals(List.of("Slice of honey cake", "Book voucher 200", "Help the animal shelter"), names(main));

        // This category holds only the honey cake, and the all category then restores the three
        // rows.
        click(category(main, "Подарунки"));
        waitFor(() -> names(main).equals(List.of("Slice of honey cake")));
        click(category(main, main.getString(R.string.all_category)));
        waitFor(() -> names(main).size() == 3 && !names(main).contains(null));

        click(row(main, 1));
        Intent intent = started(main, CatalogDetails.class);
        // Row 1 is the book voucher, which is passed to the details screen by its id.
        assertEquals("AW-4", intent.getStringExtra("catalogModelId"));
        CatalogDetails details = start(CatalogDetails.class, intent);
        assertEquals("Book voucher 200", ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("200", ((TextView) details.findViewById(R.id.textViewAmount)).getText().toString());
        // Above the balance of 180
        assertEquals(false, details.findViewById(R.id.buttonOrder).isEnabled());
    }

    @Test
    public void unlikingInTheWishlistRemovesTheRightRow() {
        MainActivity main = openCatalog(this, CARD);
        // Liking all three puts each one into the wishlist, which then lists them in the same
        // order.
        for (int i = 0; i < 3; i++) click(row(main, i).findViewById(R.id.imageViewLike));
        click(category(main, main.getString(R.string.vishlist_category)));
        waitFor(() -> names(main).size() == 3 && !names(main).contains(null));

        // Unliking a row removes it from the wishlist at once. The first unlike drops the cake,
        // and position 1 of the two left is then the shelter, whose stored record AW-5 goes with
        // it.
        click(row(main, 0).findViewById(R.id.imageViewLike));
        waitFor(() -> names(main).equals(List.of("Book voucher 200", "Help the animal shelter")));
        click(row(main, 1).findViewById(R.id.imageViewLike));
        waitFor(() -> names(main).equals(List.of("Book voucher 200")));
        assertNull(RealmDataManager.getInstance().getCatalogById("AW-5"));
    }

    @Test
    public void onlyWhatICanAffordFiltersByTheBalance() {
        MainActivity main = openCatalog(this, CARD);
        click(main.findViewById(R.id.imageViewFilter));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CatalogFragment.FRAGMENT_CATALOG_FILTER);
        // Only the afford toggle is switched on before confirming; with a balance of 180, the
        // voucher priced at 200 drops out.
        click(dialog.requireView().findViewById(R.id.constraintShowMe));
        click(dialog.requireView().findViewById(R.id.buttonConfirm));
        waitFor(() -> names(main).equals(List.of("Slice of honey cake", "Help the animal shelter")));
    }

    @Test
    public void anEmptyPriceRangeSaysTheListIsEmpty() {
        MainActivity main = openCatalog(this, CARD);
        // The range left on the bar before, between the awards' prices
        DataManager.getInstance().setSeekBarSelectedMinValue(100);
        DataManager.getInstance().setSeekBarSelectedMaxValue(150);
        click(main.findViewById(R.id.imageViewFilter));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CatalogFragment.FRAGMENT_CATALOG_FILTER);
        click(dialog.requireView().findViewById(R.id.buttonConfirm));
        // A range of 100 to 150 matches none of the awards, so the grid empties and the empty
        // label shows.
        waitFor(() -> grid(main).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewEmpty).getVisibility());
    }
}
