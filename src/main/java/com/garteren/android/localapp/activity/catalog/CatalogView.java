/*
 * Defines what the catalog presenter needs from its screen: loading and placeholder states, list
 * updates, error display, category selection, and access to the layouts, fragment manager and
 * context it drives. The presenter reads getCurrentCategory to decide between liked and downloaded
 * items.
 */
package com.garteren.android.localapp.activity.catalog;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.manager.CatalogItem;
import com.garteren.android.localapp.utils.Const;

import java.util.List;

public interface CatalogView extends MvpView {
    void endLoading();

    void hideEmptyPlaceholder();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void showEmptyPlaceholder();

    LinearLayout getCategoryLinearLayout();

    /**
     * fromLikes is true only when the list comes from the liked items, which the presenter has
     * already sorted.
     */
    void updateData(List<CatalogItem> list, boolean fromLikes);

    TextView getTextViewError();

    SwipeRefreshLayout getSwipeRefreshLayout();

    void refreshLikes();

    HorizontalScrollView getCategoryScrollView();

    void showError(String message);

    /**
     * Receives the tag being selected, so the implementation can deselect every other category.
     */
    void setAllCategoryUnSelected(String category);

    Const.CatalogCategory getCurrentCategory();

    void setCategoryItemsByListCatalog(List response);

    void addLikedCategory();

    void removeLikedCategory();

    /**
     * Read once in onAttach; the presenter keeps it for string lookups in its dialogs.
     */
    Context getContext();

    ConstraintLayout getPartnerFilterConstrainLayout();

    FragmentManager getFragmentManager();

    ImageView getImageViewFilter();

    TextView getFilterTextView();

    /**
     * Called with true after each successful catalog download.
     */
    void showCatalog(boolean isFiltered);
}
