/*
 * Shows the catalog as a two-column grid under a horizontal strip of category buttons, with a
 * filter entry and a header that shows the wallet balance. A CatalogPresenter holds the catalog
 * data. The EventBus onEvent methods hand most events to it, and it calls back through the
 * CatalogView methods here, such as showCatalog, updateData and setCategoryItemsByListCatalog.
 * When the view is created, a catalog cached in DataManager is shown at once; otherwise a progress
 * bar appears and RemoteData fetches the list. updateData keeps a copy of the shown list and picks
 * one of two like listeners, so refreshLikes and the wishlist button depend on the last list
 * passed there.
 */
package com.garteren.android.localapp.activity.catalog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.CatalogDetails;
import com.garteren.android.localapp.activity.CatalogFilterDialog;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.catalog.adapter.CatalogAdapter;
import com.garteren.android.localapp.activity.catalog.adapter.OnLikedListListener;
import com.garteren.android.localapp.activity.coffee.CoffeeActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.customViews.ToolbarCategoryButton;
import com.garteren.android.localapp.databinding.CatalogListFragmentBinding;
import com.garteren.android.localapp.manager.CatalogItem;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCatalogDialogDismiss;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;
import com.garteren.android.localapp.manager.busEvent.BusFilterCatalogs;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;
import com.garteren.android.localapp.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CatalogFragment extends BaseFragment implements CatalogView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Tag under which showFilterDialog shows the filter dialog in the fragment manager.
     */
    public static final String FRAGMENT_CATALOG_FILTER = "fragment_catalog_filter";
    private static final String TAG = CatalogFragment.class.getSimpleName();
    /**
     * Target scrollX for the animated scroll that setCategoryItemsByListCatalog starts, so the
     * category strip ends at its left edge.
     */
    private final int SCROLL_START_POS = 0;
    private final float textSize = 11f;
    /**
     * These two handlers hold the delayed strip scrolls posted by setCategoryItemsByListCatalog;
     * onDestroyView clears both.
     */
    private final Handler handler1 = new Handler();
    private final Handler handler2 = new Handler();
    private CatalogPresenter presenter;
    private CatalogAdapter feedAdapter;
    private CatalogListFragmentBinding binding;
    /**
     * Copy of the list last given to updateData; refreshLikes reads it, so updateData must have
     * run before refreshLikes is called.
     */
    private List<CatalogItem> updatedList;
    /**
     * Pixel heights read from dimension resources in onViewCreated; the int cast drops any
     * fraction that getDimension returns.
     */
    private int partnerFilterConstrainLayoutMin;
    private int partnerFilterConstrainLayoutMax;
    /**
     * Cast to int before it is stored as a float, so only whole pixels are kept.
     */
    private float imageFilterSize;
    private ValueAnimator showFilterLayoutAnimator;
    private ValueAnimator showFilterTextViewAnimator;
    private ValueAnimator showFilterImageView;
    private ValueAnimator showFilterTitleAnimator;
    private ValueAnimator hideFilterLayoutAnimator;
    private ValueAnimator hideFilterTextViewAnimator;
    private ValueAnimator hideFilterImageView;
    private ValueAnimator hideFilterTitleAnimator;

    public CatalogFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh presenter comes with each new view, and onViewCreated attaches it to this
        // fragment.
        presenter = new CatalogPresenter();
        // The root is not attached to the container here; the fragment manager adds the returned
        // view itself.
        binding = CatalogListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable on each handler, so the delayed scrolls
        // cannot reach the strip after the view is gone.
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void onEvent(BusCatalogDialogDismiss s) {
        presenter.onEvent(s);

    }

    /**
     * After the presenter handles the new list, the filter label and icon are made visible through
     * showPartnerFilter.
     */
    public void onEvent(BusCatalogListEvent event) {
        presenter.onEvent(event);
        hidePartnerFilter();
        showPartnerFilter();
    }

    public void onEvent(BusCommonError s) {
        presenter.onEvent(s);
    }

    public void onEvent(BusCreateOrderEvent s) {
        presenter.onEvent(s);
    }

    public void onEvent(BusFilterCatalogs s) {
        presenter.onEvent(s);
    }

    /**
     * The sticky event is removed so it is not delivered again. The balance string must parse as a
     * double, or parseDouble throws. After formatting, commas become dots and every hyphen is
     * stripped, so a balance of -12.5 is shown without its sign.
     */
    public void onEvent(BusMyWallet event) {
        Log.e(TAG, "BusMyWallet" + event.getBalance() + " R=" + isResumed() + " A=" + isAdded());
        EventBus.getDefault().removeStickyEvent(event);
        double balance = Double.parseDouble(event.balance);
        binding.header.getTextViewBoffons().setText(String.format(DataManager.getBofonsFormater(), balance).replace(',', '.').replace("-", ""));
    }

    /**
     * Opens the same dialog as the click listeners set on the filter label and icon in
     * onViewCreated.
     */
    public void onImageViewFilterClick() {
        showFilterDialog();
    }

    /**
     * The swipe spinner is turned on only when the full-screen progress bar is hidden, so two
     * loading indicators never show together. Both requests only start the loads; endLoading and
     * showCatalog later clear the spinner.
     */
    @Override
    public void onRefresh() {
        if ((binding.progressBar2.getVisibility() != View.VISIBLE)) {
            binding.swipeContainer.setRefreshing(true);
        }
        RemoteData.getInstance().getTransactionsAndWalletAndPartners();
        RemoteData.getInstance().getCatalogList();

    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bounds for the partner-filter layout height, converted from dimension resources to
        // pixels.
        partnerFilterConstrainLayoutMax = (int) getResources().getDimension(com.garteren.android.localapp.R.dimen.partner_filter_height_max);
        partnerFilterConstrainLayoutMin = (int) getResources().getDimension(com.garteren.android.localapp.R.dimen.partner_filter_height_min);
        imageFilterSize = (int) getResources().getDimension(R.dimen.imageFilterSize);
        // The presenter must be attached before the cached branch below calls showCatalog, which
        // reads presenter.getFilteredList.
        presenter.onAttach(this);
        binding.header.setBaseFragment(this);
        // The host activity must be a MainActivity, or this cast throws.
        binding.header.setMainActivity((MainActivity) getLifecycleActivity());
        // getContext returns null once the fragment is detached; the resulting
        // NullPointerException is caught, and the title is left empty.
        try {
            binding.header.setTitle(getContext().getResources().getString(R.string.catalog));
        } catch (NullPointerException e) {
            binding.header.setTitle("");
        }

        // Reports the catalog section as the current screen to Firebase Analytics.
        FirebaseAnalytics.getInstance(requireActivity()).setCurrentScreen(requireActivity(), KpiType.SECTION_CATALOG.getTitle(), KpiType.SECTION_CATALOG.getId());

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        binding.swipeContainer.setOnRefreshListener(this);

        binding.catalogRecyclerView.setLayoutManager(manager);
        feedAdapter = new CatalogAdapter(getContext());
        binding.catalogRecyclerView.setAdapter(feedAdapter);

        // Any scroll state change, including the return to idle, collapses the header's hidden
        // panel.
        binding.catalogRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                binding.header.collapse(binding.header.getHideLayoutContainer());
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // On the cached path, the filtered subset is cleared first, so showCatalog(true) shows the
        // full list and rebuilds the category strip. Otherwise only the progress bar shows until
        // the catalog request answers.
        if (DataManager.getInstance().getCashCatalogList() != null) {
            presenter.setJsonResponseCatalog(DataManager.getInstance().getCashCatalogList());
            DataManager.getInstance().setFilteredCatalogs(null);
            showCatalog(true);

            showPartnerFilter();
        } else {
            startLoading();
            RemoteData.getInstance().getCatalogList();
        }
        // The header starts collapsed on every view creation: the pressed flag is reset, the panel
        // is hidden and the dropdown icon is set.
        binding.header.isPressed = false;
        binding.header.getHideLayoutContainer().setVisibility(View.GONE);
        binding.header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(binding.header.getContext(), R.drawable.dropdown));
        binding.header.collapse(binding.header.getHideLayoutContainer());

        binding.textViewFilter.setOnClickListener(view1 -> showFilterDialog());
        binding.imageViewFilter.setOnClickListener(view12 -> showFilterDialog());

    }

    /**
     * The dialog is seeded with the presenter's price bounds, and the presenter is registered as
     * the listener for the dialog's result.
     */
    void showFilterDialog() {
        CatalogFilterDialog catalogFilterDialog = CatalogFilterDialog.newInstance();
        catalogFilterDialog.setStyle(0, com.garteren.android.localapp.R.style.Dialog_FullScreen);
        catalogFilterDialog.setMaxSeekBar(presenter.getMaxPrice());
        catalogFilterDialog.setMinSeekBar(presenter.getMinPrice());
        catalogFilterDialog.setOnCatalogFilterDialogListener(presenter);
        catalogFilterDialog.show(getFragmentManager(), FRAGMENT_CATALOG_FILTER);
    }

    @Override
    public LinearLayout getCategoryLinearLayout() {
        return binding.horisontalCategory;
    }

    @Override
    public HorizontalScrollView getCategoryScrollView() {
        return binding.categoryScrollView;
    }

    @Override
    public TextView getTextViewError() {
        return binding.textViewEmpty;
    }

    /**
     * Inserts the wishlist button at index 1, right after the All button at index 0. It does so
     * only when the strip has a child at index 1 that is not already the wishlist button. Repeated
     * calls therefore add no duplicate, and a strip holding only the All button gets none. Every
     * child is cast to ToolbarCategoryButton.
     */
    @Override
    public void addLikedCategory() {
        if (getCategoryLinearLayout().getChildAt(1) != null) {
            if (!((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(1)).getTitle().equals(getResources().getString(com.garteren.android.localapp.R.string.vishlist_category))) {
                ToolbarCategoryButton categoryButtonView = new ToolbarCategoryButton(getContext());
                categoryButtonView.setTypeCategory(102);
                categoryButtonView.initTollBarButton(getResources().getString(com.garteren.android.localapp.R.string.vishlist_category), getResources().getString(com.garteren.android.localapp.R.string.vishlist_category), false);
                categoryButtonView.setCategory(Const.CatalogCategory.LIKE);
                // A click clears the price range by setting both seek bar values to -1. It then
                // selects only this button and builds items from every catalog stored in Realm.
                // The list passes through CatalogPresenter.getFilteredList and is shown with the
                // like-section listener.
                categoryButtonView.setOnClickListener(view -> {
                    DataManager.getInstance().setSeekBarSelectedMinValue(-1);
                    DataManager.getInstance().setSeekBarSelectedMaxValue(-1);

                    hideEmptyPlaceholder();
                    setAllCategoryUnSelected("");
                    categoryButtonView.setSelected();

                    List<CatalogItem> listEmpty = new ArrayList<>();
                    for (CatalogsRealm catalogsRealm : RealmDataManager.getInstance().getCatalogs()) {
                        listEmpty.add(new CatalogModel((catalogsRealm)));
                    }
                    listEmpty = CatalogPresenter.getFilteredList(listEmpty);
                    updateData(listEmpty, true);
                });
                categoryButtonView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_category_item));

                // Matches the new button to the All button's hidden state; the text is hidden only
                // once the strip has been laid out (non-zero height), but the icon is hidden
                // either way.
                if (((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(0)).isHidden()) {
                    if (getCategoryLinearLayout().getHeight() != 0) {
                        categoryButtonView.hideText();
                    }
                    categoryButtonView.hideIcon();
                }

                getCategoryLinearLayout().addView(categoryButtonView, 1);
            }
        }
    }

    @Override
    public void endLoading() {
        binding.swipeContainer.setRefreshing(false);
        binding.progressBar2.setVisibility(View.GONE);
        binding.textViewEmpty.setVisibility(View.GONE);
    }

    /**
     * Returns the category of the first selected button, or null when no button is selected.
     */
    @Override
    public Const.CatalogCategory getCurrentCategory() {
        for (int i = 0; i < getCategoryLinearLayout().getChildCount(); i++) {
            ToolbarCategoryButton toolbarCategoryButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(i);
            if (toolbarCategoryButton.getSelected()) {
                return (Const.CatalogCategory) toolbarCategoryButton.getCategory();
            }
        }
        return null;
    }

    @Override
    public TextView getFilterTextView() {
        return binding.textViewFilter;
    }

    @Override
    public ImageView getImageViewFilter() {
        return binding.imageViewFilter;
    }

    @Override
    public ConstraintLayout getPartnerFilterConstrainLayout() {
        return binding.filterConstraintLayout;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return binding.swipeContainer;
    }

    @Override
    public void hideEmptyPlaceholder() {
        binding.catalogRecyclerView.setVisibility(View.VISIBLE);
        binding.textViewEmpty.setVisibility(View.GONE);
    }

    private void hidePartnerFilter() {
    }

    @Override
    public void refreshLikes() {
        // Liked ids come from Realm, so this reflects likes saved since the last updateData call.
        List<CatalogsRealm> catalogsLiked = RealmDataManager.getInstance().getCatalogsLiked();
        List<CatalogItem> items;
        boolean liked;

        //if liked section is opened show only items that type like
        if (Const.CatalogCategory.LIKE.equals(getCurrentCategory())) {
            // In the wishlist section, updatedList is narrowed to items still liked, so an unliked
            // item drops out of the grid. Because updateData stores this narrowed list,
            // updatedList shrinks with it.
            items = new ArrayList<>();
            for (CatalogItem item : updatedList) {
                if (CatalogAdapter.isIdInList(item.getId(), catalogsLiked)) {
                    items.add(item);
                }
            }
            liked = true;
        } else {
            // In any other section, the same list is sent again with the plain listener so the
            // like marks redraw.
            items = updatedList;
            liked = false;
        }
        updateData(items, liked);

        // The adapter's current listener then adds or removes the wishlist button, depending on
        // whether any like remains.
        if (CollectionUtils.isEmpty(catalogsLiked)) {
            feedAdapter.getOnLikedListListener().likesListEmpty();
        } else {
            feedAdapter.getOnLikedListListener().likedListNotEmpty();
        }
    }

    @Override
    public void removeLikedCategory() {
        // Expects the strip to hold at least two buttons; index 1 is removed only when its title
        // matches the wishlist label.
        if (((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(1)).getTitle().equals(getResources().getString(com.garteren.android.localapp.R.string.vishlist_category))) {
            getCategoryLinearLayout().removeViewAt(1);
        }
    }

    @Override
    public void setAllCategoryUnSelected(String exceptionName) {
        for (int i = 0; i < getCategoryLinearLayout().getChildCount(); i++) {
            ToolbarCategoryButton toolbarCategoryButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(i);
            if (toolbarCategoryButton.getTitle().equals(exceptionName)) {
                toolbarCategoryButton.setSelected();
            } else {
                toolbarCategoryButton.setUnSelected();
            }
        }
    }

    /**
     * Rebuilds the strip from scratch: the All button at index 0, one button per pair from
     * presenter.getCategoryByList, then the coffee button last. removeAllViews also drops the
     * wishlist button, which is why showCatalog calls addLikedCategory only after this rebuild.
     */
    @Override
    public void setCategoryItemsByListCatalog(List list) {
        getCategoryLinearLayout().removeAllViews();
        ToolbarCategoryButton categoryButtonView = new ToolbarCategoryButton(getContext());
        categoryButtonView.setTypeCategory(102);
        categoryButtonView.initTollBarButton(getResources().getString(com.garteren.android.localapp.R.string.all_category), getResources().getString(com.garteren.android.localapp.R.string.all_category), true);
        categoryButtonView.setOnClickListener(view -> {
            // Clearing the filtered subset makes showCatalog fall back to the presenter's list;
            // passing false keeps the strip as it is.
            setAllCategoryUnSelected(getResources().getString(com.garteren.android.localapp.R.string.all_category));
            DataManager.getInstance().setFilteredCatalogs(null);
            showCatalog(false);
        });

        getCategoryLinearLayout().addView(categoryButtonView, 0);
        for (String[] strings : presenter.getCategoryByList(list)) {
            ToolbarCategoryButton categoryButtonView1 = new ToolbarCategoryButton(getContext());
            categoryButtonView1.setTypeCategory(102);
            categoryButtonView1.initTollBarButton(strings[0], strings[1], false);
            categoryButtonView1.setOnClickListener(view -> {
                presenter.showCatalogByCategory(categoryButtonView1.getTitle());
            });
            getCategoryLinearLayout().addView(categoryButtonView1);
        }
        // The coffee cups are kept out of the grid; the last button orders them from their
        // partner on the coffee screen.
        List<CatalogItem> coffees = DataManager.getInstance().getCoffeeCatalogList();
        if (!CollectionUtils.isEmpty(coffees)) {
            ToolbarCategoryButton coffeeButton = new ToolbarCategoryButton(getContext());
            coffeeButton.setTypeCategory(102);
            coffeeButton.initTollBarButton("COFFEE", getResources().getString(R.string.coffee_category), false);
            // The coffee list is captured when the strip is built, and the click opens the coffee
            // screen for the first item's partner.
            coffeeButton.setOnClickListener(view -> CoffeeActivity.start(getContext(), coffees.get(0).getPartnerId()));
            getCategoryLinearLayout().addView(coffeeButton);
        }
        // At 200 ms the strip jumps to x=2000, which HorizontalScrollView clamps to its right end.
        // At 800 ms it animates back to SCROLL_START_POS over 1000 ms, so the sweep finishes at
        // 1800 ms.
        handler1.postDelayed(() -> {
            getCategoryScrollView().scrollTo(2000, 0);
        }, 200);
        handler2.postDelayed(() -> {
            scrollToPosition(SCROLL_START_POS);

        }, 800);
    }

    @Override
    public void showCatalog(boolean isInintializationCall) {
        DataManager.getInstance().setSeekBarSelectedMinValue(-1);
        DataManager.getInstance().setSeekBarSelectedMaxValue(-1);
        List<CatalogItem> listCatalogFromPresenter = presenter.getFilteredList();

        endLoading();
        List<CatalogItem> listCatalog = new ArrayList<>();
        if (DataManager.getInstance().getFilteredCatalogs() == null) {
            listCatalog.addAll(listCatalogFromPresenter);
        } else {
            listCatalog.addAll(DataManager.getInstance().getFilteredCatalogs());
        }
        DataManager.getInstance().setCashCatalogList(listCatalogFromPresenter);
        DataManager.getInstance().setCatalogsFilters(null);
        getFilterTextView().setText(getResources().getString(R.string.filters_category));
        // The strip is rebuilt only on the initializing call, and only when no filtered subset is
        // active.
        if (isInintializationCall && DataManager.getInstance().getFilteredCatalogs() == null) {
            setCategoryItemsByListCatalog(listCatalogFromPresenter);
        }

        if (listCatalog.size() > 0) {
            hideEmptyPlaceholder();
            List<CatalogsRealm> catalogsLiked = RealmDataManager.getInstance().getCatalogsLiked();
            boolean liked = false;
            // addAll copies references, so the wishlist flags are set on the shared item objects,
            // and any liked item adds the wishlist button to the already rebuilt strip.
            for (CatalogItem item : listCatalog) {
                if (CatalogAdapter.isIdInList(item.getId(), catalogsLiked)) {
                    item.setVishList(true);
                    liked = true;
                } else {
                    item.setVishList(false);
                }
            }
            if (liked) {
                addLikedCategory();
            }
            // Both branches use the plain listener; for an empty list, updateData shows the
            // placeholder.
            updateData(listCatalog, false);
        } else {
            updateData(listCatalog, false);
        }
        getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public void showEmptyPlaceholder() {
        // The adapter's items, not the row views still attached: the placeholder appears only
        // when the adapter holds no row.
        if (feedAdapter.getItemCount() == 0) {
            binding.catalogRecyclerView.setVisibility(View.INVISIBLE);
            binding.textViewEmpty.setVisibility(View.VISIBLE);
        } else {
            hideEmptyPlaceholder();
        }
    }

    @Override
    public void showError(String error) {
        // Returns early when detached, so endLoading and the toast never run against a missing
        // context.
        if(getContext()==null||!isAdded())return;
        endLoading();
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        // getChildCount counts row views currently laid out in the RecyclerView, not adapter
        // items.
        if (binding.catalogRecyclerView.getChildCount() == 0)
            binding.textViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateData(List<CatalogItem> catalog, boolean liked) {
        // The copy keeps later changes to the caller's list out of updatedList. Passing liked=true
        // selects the listener whose dislike removes the row and whose empty-likes case returns to
        // All.
        updatedList = new ArrayList<>(catalog);
        feedAdapter.updateData(catalog, liked ? likeSectionLikeListener : simpleLikeListener);
        if (CollectionUtils.isEmpty(catalog)) {
            showEmptyPlaceholder();
        } else {
            hideEmptyPlaceholder();
        }
    }

    private void scrollToPosition(int position) {
        // ObjectAnimator drives setScrollX and setScrollY by property name; both run together over
        // 1000 ms, with Y held at 0.
        ObjectAnimator animX =
                ObjectAnimator.ofInt(getCategoryScrollView(), "scrollX", position);
        ObjectAnimator animY =
                ObjectAnimator.ofInt(getCategoryScrollView(), "scrollY", 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1000);
        animSet.playTogether(animX, animY);
        animSet.start();
    }

    private void showPartnerFilter() {
        getFilterTextView().setVisibility(View.VISIBLE);
        getImageViewFilter().setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar stays visible until endLoading hides it, which showCatalog and showError
     * both call.
     */
    private void startLoading() {
        binding.progressBar2.setVisibility(View.VISIBLE);
    }

    /**
     * Catalog listener for usual catalog categories
     */
    private final OnLikedListListener simpleLikeListener = new OnLikedListListener() {
        @Override
        public void likedListNotEmpty() {
            addLikedCategory();
        }

        @Override
        public void likesListEmpty() {
            if (RealmDataManager.getInstance().getCatalogsLiked().size() <= 0) {
                removeLikedCategory();
            }
        }

        @Override
        public void onDislike(CatalogAdapter adapter, int position) {
            //ignore
        }

        @Override
        public void onItemClick(CatalogItem item, int position) {
            // Passes the catalog id and adapter position to the details screen; requireContext
            // throws if the fragment is detached.
            Intent intent = new Intent(getContext(), CatalogDetails.class);
            intent.putExtra("catalogModelId", item.getId());
            intent.putExtra("position", position);

            requireContext().startActivity(intent);

        }
    };

    /**
     * Catalog listener for Like section
     */
    private final OnLikedListListener likeSectionLikeListener = new OnLikedListListener() {
        @Override
        public void likedListNotEmpty() {
            addLikedCategory();
        }

        @Override
        public void likesListEmpty() {
            setAllCategoryUnSelected("");
            ((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(0)).setSelected();
            removeLikedCategory();
            DataManager.getInstance().setFilteredCatalogs(null);
            feedAdapter.notifyDataSetChanged();
            showCatalog(false);
        }

        @Override
        public void onDislike(CatalogAdapter adapter, int position) {
            // Removes the disliked row from the adapter at once, since the wishlist grid lists
            // only liked items.
            adapter.removeItem(position);
        }

        @Override
        public void onItemClick(CatalogItem item, int position) {
            Intent intent = new Intent(getContext(), CatalogDetails.class);
            intent.putExtra("catalogModelId", item.getId());
            intent.putExtra("position", position);

            // Skips opening the details screen when the fragment has no context.
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        }
    };
}
