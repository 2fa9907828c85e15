/*
 * Shows a news feed of offers, surveys and an optional quest header in a RecyclerView, with a
 * horizontal row of category buttons above it. A NewsPresenter is created in onViewCreated and
 * drives the screen through the NewsView callbacks, such as setNewsFeedData, showLoading and
 * showError; the onEvent handlers pass most bus events on to it. Filter state and the cached news
 * list live in the DataManager and RealmDataManager singletons, which the click handlers reset
 * before asking the presenter to redraw. In the category row, index 0 holds the "all" button and
 * index 1 may hold the liked-category button, which is added and removed by checking its title.
 */
package com.garteren.android.localapp.activity.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.Survey;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.customViews.OffersAdapter_v2;
import com.garteren.android.localapp.customViews.ToolbarCategoryButton;
import com.garteren.android.localapp.databinding.FragmentNewsV2Binding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsInterface;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusEmptyLike;
import com.garteren.android.localapp.manager.busEvent.BusEndCountDown;
import com.garteren.android.localapp.manager.busEvent.BusFilterTransactions;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.manager.busEvent.BusNewsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPaDetailsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPartners;
import com.garteren.android.localapp.manager.busEvent.BusTrDetailsEvent;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.Quest;
import com.garteren.android.localapp.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewsFragment_v2 extends BaseFragment implements NewsView, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = NewsFragment_v2.class.getSimpleName();
    private final float textSize = 11;
    /**
     * Read only by showCategoryIcon: while it is false, showing the icons also calls
     * showPartnerFilter.
     */
    boolean partnerFilterShown = false;
    boolean categorySelectionLocked = false;
    private FragmentNewsV2Binding binding;
    /**
     * Gate for showCategoryIcon and showCategoryText: both do nothing while it is false, and
     * showCategoryIcon sets it back to false.
     */
    private boolean flag = false;
    /**
     * These three sizes are read from dimension resources in onViewCreated; imageFilterSize is
     * truncated to int before being stored in the float.
     */
    private int partnerFilterConstrainLayoutMax;
    private int partnerFilterConstrainLayoutMin;
    private float imageFilterSize;
    /**
     * The two handlers run the delayed category-row scrolls posted by reinitCategoriesView.
     * onDestroyView clears both queues so those runnables cannot reach the scroll view after the
     * view is gone.
     */
    private final Handler handler1 = new Handler();
    private final Handler handler2 = new Handler();
    OffersAdapter_v2 adapter;
    RecyclerView recyclerView;
    /**
     * Largest last-visible adapter position seen whenever scrolling stops; it only grows (idle at
     * 7 and then at 4 leaves 7) and is sent to analytics in onDetach.
     */
    private int previewDepth;

    private LinearLayout getCategoryLinearLayout() {
        return binding.horisontalCategory;
    }

    private HorizontalScrollView getCategoryScrollView() {
        return binding.categoryScrollView;
    }

    /**
     * Listener handed to the adapter by the two-argument setNewsFeedData, which is the unfiltered
     * feed; shouldRemove returns false here.
     */
    OffersAdapter_v2.OnNewsLikesListener likesListener = new OffersAdapter_v2.OnNewsLikesListener() {
        @Override
        public void selectCategory(String category) {
            presenter.showNewsByCategory(presenter.convertCategoryTextToStringResource(category), true);
        }

        @Override
        public void recyclerViewItemRemoved() {

        }

        @Override
        public void likedListNotEmpty() {
            addLikedCategory();
        }

        @Override
        public void likesListEmpty() {
            // The liked button is removed only when the Realm news list exists and is empty; a
            // null list leaves the button in place.
            if (RealmDataManager.getInstance().getNews() != null && RealmDataManager.getInstance().getNews().size() == 0) {
                removeLikedCategory();
            }
        }

        @Override
        public boolean shouldRemove() {
            return false;
        }
    };

    /**
     * Listener handed to the adapter by the one-argument setNewsFeedData; shouldRemove returns
     * true, and each removal rechecks the empty placeholder.
     */
    protected OffersAdapter_v2.OnNewsLikesListener filterResetLikesListener = new OffersAdapter_v2.OnNewsLikesListener() {
        @Override
        public void selectCategory(String category) {
            presenter.showNewsByCategory(presenter.convertCategoryTextToStringResource(category), true);
        }

        @Override
        public void recyclerViewItemRemoved() {
            updateEmptyPlaceholder();
        }

        @Override
        public void likedListNotEmpty() {
        }

        @Override
        public void likesListEmpty() {
            // When the last liked item goes, every filter is cleared, the liked button is removed,
            // child 0 is reselected and the full offer list is reloaded.
            DataManager.getInstance().setFilteredNews(null);
            DataManager.getInstance().setFilteredNewsByPartner(null);
            unselectAllCategories();
            removeLikedCategory();
            ((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(0)).setSelected();
            presenter.showOffers(false);
        }

        @Override
        public boolean shouldRemove() {
            return true;
        }
    };

    private NewsPresenter presenter;

    /**
     * Keeps the Realm news whose partner ID equals the ID of a key in the partner-filter map; a
     * news item is added once for each key with a matching ID. Callers only reach this when
     * getPartnerFilters is non-null, because keySet() is called on it directly.
     */
    private List<NewsRealm> getSortedLikedCategory() {
        List<NewsRealm> sortedNewsList = new ArrayList<>();
        HashMap<PartnerRealm, Boolean> partnerFilter = DataManager.getInstance().getPartnerFilters();
        for (NewsRealm news : RealmDataManager.getInstance().getNews()) {
            for (PartnerRealm partner : partnerFilter.keySet()) {
                if (news.getParthner().getPartnerID().equals(partner.getPartnerID())) {
                    sortedNewsList.add(news);
                }
            }
        }
        // An empty result hands the decision to updateEmptyPlaceholder, which judges from the
        // adapter's current item count; a non-empty result shows the list at once.
        if (sortedNewsList.size() == 0) {
            updateEmptyPlaceholder();
        } else {
            hideEmptyPlaceholder();
        }
        return sortedNewsList;
    }

    /**
     * Starts the remote loads and the survey lookup without waiting for them; the loading state
     * set by showLoading is cleared later through setNewsFeedData, showError or hideLoading.
     */
    private void loadNewsData() {
        RemoteData.getInstance().getTransactionsAndWalletAndPartners();
        RemoteData.getInstance().getNews();
        presenter.findSurveys();
    }

    /**
     * Only removes the button at index 1 when its title is the liked-category title, so a regular
     * category that sits there is left alone; getChildAt returns null when the row has fewer than
     * two children.
     */
    private void removeLikedCategory() {
        ToolbarCategoryButton likeCategory = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(1);
        if (likeCategory != null && likeCategory.getTitle().equals(getResources().getString(R.string.selected_category))) {
            getCategoryLinearLayout().removeViewAt(1);
        }
    }

    private void showHorizontalScrollViewPaddings() {
        final HorizontalScrollView scrollView = getCategoryScrollView();
        final int paddingValue = getResources().getDimensionPixelSize(R.dimen.margin_small);
        final int paddingValueBottom = getResources().getDimensionPixelSize(R.dimen.padding_medium);

        // Animates from the current height down to 0 over 250 ms, but every update applies the
        // same fixed padding: margin_small on the left and right, padding_medium on the top and
        // bottom.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(scrollView.getHeight(), 0);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(value -> scrollView.setPadding(paddingValue, paddingValueBottom, paddingValue, paddingValueBottom));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        valueAnimator.start();
    }

    /**
     * Inserts the liked button at index 1 only when a second child exists and does not already
     * have the liked title, so repeated calls never add a second copy. It also needs a non-null
     * context.
     */
    @Override
    public void addLikedCategory() {
        if (getCategoryLinearLayout().getChildAt(1) != null) {
            ToolbarCategoryButton secondChildButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(1);
            if (getContext() != null && !secondChildButton.getTitle().equals(getContext().getResources().getString(R.string.selected_category))) {
                ToolbarCategoryButton likeCategory = new ToolbarCategoryButton(getContext());
                likeCategory.setTypeCategory(101);
                likeCategory.initTollBarButton(getResources().getString(R.string.selected_category), getResources().getString(R.string.selected_category), false);
                likeCategory.setCategory(Const.NewsCategory.LIKE);
                // The click has two paths. With partner filters present, it shows the liked news
                // narrowed to those partners. Otherwise it resets the labels and every filter and
                // shows all the Realm news.
                likeCategory.setOnClickListener(view -> {
                    List<NewsRealm> sortedNewsList = null;
                    if (DataManager.getInstance().getPartnerFilters() != null) {
                        unselectAllCategories();
                        DataManager.getInstance().setOfferTypeFilters(null);
                        sortedNewsList = getSortedLikedCategory();
                    } else {
                        getTextViewAllPartners().setText(getContext().getResources().getString(R.string.filters_category));
                        getNewFeedTextName().setText(getContext().getResources().getString(R.string.news_fragment_text));
                        DataManager.getInstance().setOfferTypeFilters(null);
                        DataManager.getInstance().setFilteredNews(null);
                        DataManager.getInstance().setFilteredNewsByPartner(null);
                        unselectAllCategories();
                        sortedNewsList = RealmDataManager.getInstance().getNews();
                    }
                    setNewsFeedData(sortedNewsList);
                    // Selected after unselectAllCategories has run in either branch, so the liked
                    // button ends up as the only selected one.
                    likeCategory.setSelected();
                });
                Animation startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_category_item);
                likeCategory.startAnimation(startAnimation);
                // The new button copies the collapsed look of child 0, so it fits in when the row
                // is showing neither text nor icons.
                if (((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(0)).isHidden()) {
                    likeCategory.hideText();
                    likeCategory.hideIcon();
                }
                // Index 1 puts it right after the "all" button, which is the position
                // removeLikedCategory and likesListEmpty check.
                getCategoryLinearLayout().addView(likeCategory, 1);
            }
        }
    }

    /**
     * Adds the quest row only when a user is stored, the quest is valid, the current time lies
     * between its start and end hours, and the adapter exists.
     */
    @Override
    public void addQuestHeader() {
        if (RealmDataManager.getInstance().getUserFromRealm() == null) return;
        final Date now = Calendar.getInstance().getTime();
        final Quest quest = RealmDataManager.getInstance().getQuestFromRealm();
        if (quest != null && quest.isValid()) {
            if (now.getTime() >= quest.getStartHour().getTime() && now.getTime() <= quest.getEndHour().getTime()) {
                if (adapter != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    try {
                        // Existing quest rows are cleared first, so at most the one current quest
                        // header is shown.
                        if ((adapter != null) && (adapter.returnQuestCount() > 0)) {
                            adapter.clearAllQuests();
                        }
                        // The header stays for getDuration minutes after startShowingDate; the 60L
                        // literal keeps the product in long arithmetic. For example, a duration of
                        // 30 gives 30*60*1000 = 1,800,000 ms, so a quest first shown at 12:00:00
                        // shows until 12:30:00 and is deleted from Realm after that.
                        if (quest.getStartShowingDate().getTime() + (quest.getDuration() * 60L * 1000) > now.getTime()) {
                            adapter.addQuestHeader(quest);
                            // Waits 200 ms so the adapter has laid out the new row at position 0
                            // before the list scrolls to it.
                            recyclerView.getHandler().postDelayed(() -> recyclerView.scrollToPosition(0), 200);
                        } else {
                            RealmDataManager.getInstance().deleteQuest();
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    }

                }
            }
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * Returns the category of the first selected button, or null when none is selected; the cast
     * requires each button's category to be a Const.NewsCategory.
     */
    @Override
    public Const.NewsCategory getCurrentCategory() {
        for (int i = 0; i < getCategoryLinearLayout().getChildCount(); i++) {
            ToolbarCategoryButton toolbarCategoryButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(i);
            if (toolbarCategoryButton.getSelected())
                return (Const.NewsCategory) toolbarCategoryButton.getCategory();
        }
        return null;
    }

    @Override
    public MainHeader getHeader() {
        return binding.header;
    }

    @Override
    public ImageView getImageViewFilter() {
        return binding.imageViewFilter;
    }

    @Override
    public TextView getNewFeedTextName() {
        return binding.newFeedTextName;
    }

    @Override
    public ConstraintLayout getPartnerFilterConstrainLayout() {
        return binding.filterConstraintLayout;
    }

    @Override
    public TextView getTextViewAllPartners() {
        return binding.textViewAllPartners;
    }

    @Override
    public void hideCategoryIcon() {
    }

    @Override
    public void hideCategoryText() {
    }

    @Override
    public void hideEmptyPlaceholder() {
        // Besides hiding the empty text, this is what makes the list visible again after
        // showLoading hid it.
        recyclerView.setVisibility(View.VISIBLE);
        binding.textViewEmpty.setVisibility(View.GONE);
        Log.i("textViewEmpty", "Visibility GONE");
    }

    /**
     * Re-enables the category row, hides the progress bar and empty text, and stops the swipe
     * spinner. It does not make the list visible; updateEmptyPlaceholder does that.
     */
    @Override
    public void hideLoading() {
        if (getLifecycleActivity() == null || !isAdded()) return;
        Log.e(TAG, "hideLoading");
        getCategoryScrollView().setClickable(true);
        binding.progressBar2.setVisibility(View.GONE);
        Log.i("textViewEmpty", "Visibility GONE");
        binding.textViewEmpty.setVisibility(View.GONE);
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentNewsV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The presenter is detached first so it stops calling back. The adapter is then dropped from
     * the RecyclerView, and pending handler runnables are removed, all before super tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        presenter.onDetach();
        recyclerView.setAdapter(null);
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Logs a SELECT_CONTENT analytics event with the deepest feed position reached; it is skipped
     * when no context is left.
     */
    @Override
    public void onDetach() {

        Bundle bundle = new Bundle();
        KpiType newsDepth = KpiType.ACTION_NEWS_DEPTH;
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, newsDepth.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, newsDepth.getTitle());
        bundle.putInt(FirebaseAnalytics.Param.CONTENT, previewDepth);

        if (getContext() != null)
            FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        super.onDetach();
    }

    /**
     * Bus handlers are matched by their onEvent parameter type; most of them log and pass the
     * event to the presenter.
     */
    public void onEvent(BusCommonError busCommonError) {
        Log.e(TAG, "BusCommonError");
        presenter.onEvent(busCommonError);
    }

    public void onEvent(BusEmptyLike busEmptyLike) {
        Log.e(TAG, "BusEmptyLike");
        presenter.onEvent(busEmptyLike);
    }

    public void onEvent(BusEndCountDown busEndCountDown) {
        Log.e(TAG, "BusEndCountDown");
        // The sticky countdown event is removed so it is not delivered again. The stored quest is
        // then deleted and any quest rows are cleared; this needs the adapter created in
        // onViewCreated.
        EventBus.getDefault().removeStickyEvent(busEndCountDown);
        RealmDataManager.getInstance().deleteQuest();

        if (adapter.returnQuestCount() != 0) {
            adapter.clearAllQuests();
        }
    }

    public void onEvent(BusFilterTransactions busFilterTransactions) {
        Log.e(TAG, "BusFilterTransactions");
        presenter.onEvent(busFilterTransactions);
    }

    public void onEvent(BusMyWallet busMyWallet) {
        Log.e(TAG, "BusMyWallet" + busMyWallet.getBalance() + " R=" + this.isResumed() + " A=" + this.isAdded());
        // Wallet updates are passed on only while the fragment is resumed; the other events are
        // always forwarded.
        if (this.isResumed()) {
            presenter.onEvent(busMyWallet);
        }

    }

    public void onEvent(BusNewsEvent busNewsEvent) {
        Log.e(TAG, "BusNewsEvent");
        presenter.onEvent(busNewsEvent);
    }

    public void onEvent(BusPaDetailsEvent busPaDetailsEvent) {
        Log.e(TAG, "BusPaDetailsEvent");
        presenter.onEvent(busPaDetailsEvent);
    }

    public void onEvent(BusPartners busPartners) {
        Log.e(TAG, "BusPartners");
        presenter.onEvent(busPartners);
    }

    public void onEvent(BusTrDetailsEvent busTrDetailsEvent) {
        Log.e(TAG, "BusTrDetailsEvent");
        presenter.onEvent(busTrDetailsEvent);
    }

    /**
     * Pairs with onImageZoomStarted: the list layout stays frozen during a zoom, so rows do not
     * scroll or relayout under the gesture.
     */
    public void onImageZoomEnded() {
        recyclerView.setLayoutFrozen(false);
    }

    public void onImageZoomStarted() {
        recyclerView.setLayoutFrozen(true);
    }

    public void onLayoutViewFilterClick(View view) {
        Log.d(TAG, "PARTNER FILTER click!!!");
        presenter.onAllPartnersTextViewClick(view);
    }

    @Override
    public void onRefresh() {
        // Refresh is ignored while the progress bar is visible, so a pull during the first load
        // does not start a second load.
        if (getLifecycleActivity() == null || !isAdded() || binding == null) return;
        if (binding.progressBar2.getVisibility() == View.VISIBLE) return;
        binding.swipeContainer.setRefreshing(true);
        binding.header.reInitViews();
        // Cached news and filtered news are cleared and the presenter is reinitialised before
        // reloading, so the new data does not mix with old state.
        DataManager.getInstance().ifTransactions = false;
        DataManager.getInstance().setCashNewsList(null);
        DataManager.getInstance().setFilteredNews(null);
        presenter.reinit();
        loadNewsData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the presenter's pending-navigation mark each time the screen comes back to the
        // front.
        presenter.navigationPending = false;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before anything below, because showLoading, the click listeners
        // and the data paths all call into it.
        presenter = new NewsPresenter(this);

        recyclerView = binding.recyclerViewOffers;
        partnerFilterConstrainLayoutMax = (int) getResources().getDimension(R.dimen.partner_filter_height_max);
        partnerFilterConstrainLayoutMin = (int) getResources().getDimension(R.dimen.like_hidden);
        imageFilterSize = (int) getResources().getDimension(R.dimen.imageFilterSize);

        presenter.onAttach(this);
        binding.header.setBaseFragment(this);
        binding.header.setMainActivity((MainActivity) getLifecycleActivity());
        binding.header.setTitle(getContext().getString(R.string.news));

        // When there is no activity, setup stops here, leaving no refresh listener, layout manager
        // or adapter.
        if (getLifecycleActivity() == null) return;
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getLifecycleActivity(), KpiType.SECTION_NEWS.getTitle(), KpiType.SECTION_NEWS.getId());

        binding.swipeContainer.setOnRefreshListener(this);
        // A longer pull of 400 pixels is needed to trigger a refresh.
        binding.swipeContainer.setDistanceToTriggerSync(400);

        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(getLifecycleActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager1);

        adapter = new OffersAdapter_v2(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView scrolledView, int dx, int dy) {
                super.onScrolled(scrolledView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Depth is sampled only when scrolling stops. Every scroll-state change, including
                // the start of a drag, also collapses the header's hidden container.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int depth = layoutManager1.findLastVisibleItemPosition();
                    if (depth > previewDepth) {
                        previewDepth = depth;
                    }
                }
                binding.header.collapse(binding.header.getHideLayoutContainer());
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        showLoading();
        // A cached news list is shown at once with all filters cleared, and surveys are looked up
        // again; without a cache the full remote load runs.
        if (DataManager.getInstance().getCashNewsList() != null) {
            presenter.processNews(DataManager.getInstance().getCashNewsList());
            DataManager.getInstance().setOfferTypeFilters(null);
            DataManager.getInstance().setFilteredNews(null);
            DataManager.getInstance().setFilteredNewsByPartner(null);
            presenter.showOffers(true);
            presenter.findSurveys();
        } else {
            DataManager.getInstance().ifTransactions = false;
            loadNewsData();
        }

        presenter.showCardHeader();
        binding.filterConstraintLayout.setOnClickListener(this::onLayoutViewFilterClick);
    }

    /**
     * Rebuilds the whole row. Each entry is a String[] whose [0] is the title and whose [1] is
     * passed as the second initTollBarButton argument. Meeting "NEWS" also inserts an "all" button
     * at index 0, so [A, NEWS, B] becomes all, A, NEWS, B.
     */
    @Override
    public void reinitCategoriesView(List<String[]> categories) {
        getCategoryLinearLayout().removeAllViews();
        for (String[] category : categories) {
            final ToolbarCategoryButton toolbarCategoryButton = new ToolbarCategoryButton(getContext());
            toolbarCategoryButton.setTypeCategory(101);

            View.OnClickListener onClickListener = null;
            // The news category is preceded by the "all" category
            if (category[0].equals("NEWS")) {

                ///Add all category
                ToolbarCategoryButton all = new ToolbarCategoryButton(getContext());
                all.setTypeCategory(101);
                all.initTollBarButton(getResources().getString(R.string.all_category), getResources().getString(R.string.all_category), true);
                all.setCategory(Const.NewsCategory.ALL);

                all.setOnClickListener(view -> {
                    // Clicks on an already selected "all" button are ignored. Otherwise, with at
                    // least one partner filter the filtered offers are shown; with none, every
                    // filter is cleared and all offers are shown.
                    if (!((ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(0)).getSelected()) {
                        selectCategory(getResources().getString(R.string.all_category));

                        if (DataManager.getInstance().getPartnerFilters() != null && DataManager.getInstance().getPartnerFilters().size() > 0) {
                            presenter.showFilterOffer();
                        } else {
                            DataManager.getInstance().setOfferTypeFilters(null);
                            DataManager.getInstance().setFilteredNews(null);
                            DataManager.getInstance().setFilteredNewsByPartner(null);
                            presenter.showOffers(false);
                        }
                    }
                });

                getCategoryLinearLayout().addView(all, 0);

                toolbarCategoryButton.initTollBarButton(category[0], category[1], false);
                // Clicks on the button that is already selected are ignored; otherwise the
                // presenter gets the button title to filter by.
                onClickListener = view -> {
                    if (!toolbarCategoryButton.getSelected()) {
                        presenter.showNewsByCategory(toolbarCategoryButton.getTitle(), false);
                    }
                };
            } else {
                toolbarCategoryButton.initTollBarButton(category[0], category[1], false);
                onClickListener = view -> {
                    if (!toolbarCategoryButton.getSelected()) {
                        presenter.showNewsByCategory(toolbarCategoryButton.getTitle(), false);
                    }
                };
            }

            toolbarCategoryButton.setOnClickListener(onClickListener);
            getCategoryLinearLayout().addView(toolbarCategoryButton);
        }

        // After 400 ms the row jumps to scroll position 2000, which HorizontalScrollView clamps to
        // the content width. At 1000 ms it is animated back to 0, so the row visibly sweeps across
        // and returns.
        handler1.postDelayed(() -> getCategoryScrollView().scrollTo(2000, 0), 400);
        handler2.postDelayed(() -> scrollToPosition(0), 1000);
    }

    /**
     * Animates scrollX to position, which is a pixel offset and not a child index, and scrollY to
     * 0, both over 800 ms.
     */
    @Override
    public void scrollToPosition(int position) {
        ObjectAnimator scrollTo = ObjectAnimator.ofInt(getCategoryScrollView(), "scrollX", position / 1);
        ObjectAnimator scrollToY = ObjectAnimator.ofInt(getCategoryScrollView(), "scrollY", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.playTogether(scrollTo, scrollToY);
        animatorSet.start();
    }

    /**
     * Jumps the feed to its first item without animation; it does nothing before the list and its
     * layout manager exist.
     */
    public void scrollTop() {
        Log.e(TAG, "scrollTop");
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Selects every button whose title equals the argument and unselects all others, so an unknown
     * title leaves nothing selected; the feed is then reset to its top.
     */
    @Override
    public void selectCategory(String category) {
        for (int i = 0; i < getCategoryLinearLayout().getChildCount(); i++) {
            ToolbarCategoryButton toolbarCategoryButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(i);
            if (toolbarCategoryButton.getTitle().equals(category)) {
                toolbarCategoryButton.setSelected();
            } else {
                toolbarCategoryButton.setUnSelected();
            }
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Same as selectCategory, but also returns the last matching button, or null when no title
     * matches.
     */
    @Override
    public ToolbarCategoryButton selectCategoryAndReturn(String category) {
        ToolbarCategoryButton selectedToolbarCategoryButton = null;
        for (int i = 0; i < getCategoryLinearLayout().getChildCount(); i++) {
            ToolbarCategoryButton toolbarCategoryButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(i);
            if (toolbarCategoryButton.getTitle().equals(category)) {
                toolbarCategoryButton.setSelected();
                selectedToolbarCategoryButton = toolbarCategoryButton;
            } else {
                toolbarCategoryButton.setUnSelected();
            }
        }
        recyclerView.scrollToPosition(0);
        return selectedToolbarCategoryButton;
    }

    /**
     * Filtered feed path: it shows no surveys and uses filterResetLikesListener, so emptying the
     * likes here resets every filter.
     */
    @Override
    public void setNewsFeedData(@NonNull List<? extends NewsInterface> news) {
        if (getLifecycleActivity() == null || !isAdded()) return;
        adapter.updateData(news, new ArrayList<>(), filterResetLikesListener);
        hideLoading();
        updateEmptyPlaceholder();

    }

    @Override
    public void setNewsFeedData(@NonNull List<? extends NewsInterface> news, @NonNull List<Survey> surveys) {


        for (NewsInterface newsInterface : news)
            Log.e("Order", "" + newsInterface.getOrder());

        if (getLifecycleActivity() == null || !isAdded()) return;
        Log.d(TAG, "setNewsFeedData");
        List<Survey> surveysList;
        // Surveys are shown only when the "all" category is selected; any other category, or none,
        // gets an empty survey list.
        if (!Const.NewsCategory.ALL.equals(getCurrentCategory()))
            surveysList = new ArrayList<>();
        else {
            surveysList = surveys;
        }

        adapter.updateData(news, surveysList, likesListener);
        // The quest header is likewise offered only in the "all" category, after the adapter has
        // new data, because addQuestHeader clears and re-adds quest rows in it.
        if (Const.NewsCategory.ALL.equals(getCurrentCategory())) {
            addQuestHeader();
        }
        hideLoading();
        updateEmptyPlaceholder();
    }

    @Override
    public void showCategoryIcon() {
        // Runs only while flag is set and then clears it. If this runs before showCategoryText,
        // the text is not restored, because showCategoryText also needs flag.
        if (flag) {
            LinearLayout horizontalFrame = getCategoryLinearLayout();
            for (int i = 0; i < horizontalFrame.getChildCount(); i++) {
                ToolbarCategoryButton toolbarCategoryButton = ((ToolbarCategoryButton) horizontalFrame.getChildAt(i));
                toolbarCategoryButton.showIcon();
            }

            flag = false;

            if (!partnerFilterShown) {
                showPartnerFilter();
            }
        }
    }

    @Override
    public void showCategoryText() {
        // Leaves flag set, so showCategoryIcon can still run afterwards.
        if (flag) {
            LinearLayout horizontalFrame = getCategoryLinearLayout();
            for (int i = 0; i < horizontalFrame.getChildCount(); i++) {
                ToolbarCategoryButton toolbarCategoryButton = ((ToolbarCategoryButton) horizontalFrame.getChildAt(i));
                toolbarCategoryButton.showText();
            }

            showHorizontalScrollViewPaddings();
        }
    }

    @Override
    public void showError(int message) {
        if (getLifecycleActivity() == null || !isAdded()) return;
        hideLoading();
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        // The empty text is shown only when the feed has no items, so content that is already
        // loaded stays visible under the toast.
        if ((adapter == null) || (adapter.getItemCount() == 0)) {
            binding.textViewEmpty.setVisibility(View.VISIBLE);
            Log.i("textViewEmpty", "Visibility VISIBLE showError");
        }
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        if (getLifecycleActivity() == null || !isAdded()) return;
        hideLoading();
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        if ((adapter == null) || (adapter.getItemCount() == 0)) {
            binding.textViewEmpty.setVisibility(View.VISIBLE);
            Log.i("textViewEmpty", "Visibility VISIBLE showError");
        }
        binding.swipeContainer.setRefreshing(false);
    }

    /**
     * Hides the list and the empty text together and locks the category row; hideLoading does not
     * show the list again, which happens through updateEmptyPlaceholder or hideEmptyPlaceholder.
     */
    @Override
    public void showLoading() {
        if (getLifecycleActivity() == null || !isAdded()) return;
        Log.e(TAG, "showLoading");
        getCategoryScrollView().setClickable(false);
        binding.progressBar2.setVisibility(View.VISIBLE);
        binding.textViewEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        if (getLifecycleActivity() != null && isAdded())
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPartnerFilter() {

        getTextViewAllPartners().setVisibility(View.VISIBLE);
        getImageViewFilter().setVisibility(View.VISIBLE);

    }

    public void unselectAllCategories() {
        for (int i = 0; i < getCategoryLinearLayout().getChildCount(); i++) {
            ToolbarCategoryButton toolbarCategoryButton = (ToolbarCategoryButton) getCategoryLinearLayout().getChildAt(i);
            toolbarCategoryButton.setUnSelected();
        }
    }

    @Override
    public void updateEmptyPlaceholder() {
        if (getLifecycleActivity() == null || !isAdded()) return;
        // Judges from the adapter's item count, surveys and quest rows included, not from the news
        // list alone; a missing adapter counts as empty.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            binding.textViewEmpty.setVisibility(View.VISIBLE);
        } else {
            hideEmptyPlaceholder();
        }
    }
}
