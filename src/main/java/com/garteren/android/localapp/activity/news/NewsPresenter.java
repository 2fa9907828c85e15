/*
 * Presenter for a news feed that collects three kinds of data (news, surveys and partners) and
 * pushes them to the attached view only once all three have been marked as loaded. News and
 * partners arrive as EventBus events handled by the onEvent methods, surveys come from a Retrofit
 * call in findSurveys, and each arrival records its type in loadedTypes before checking
 * isDataReady. processNews splits incoming items into feed entries and quests, stores them in
 * DataManager and then calls showOffers to draw the feed. Category and partner filtering build a
 * BusFilterTransactions event that onEvent(BusFilterTransactions) turns into view updates.
 * onAttach must run before anything that reads resources, because the context field is only set
 * there.
 */
package com.garteren.android.localapp.activity.news;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.FilterPartnerFragment;
import com.garteren.android.localapp.activity.PartnerDetails;
import com.garteren.android.localapp.activity.base.BasePresenter;
import com.garteren.android.localapp.activity.details.DetailsTransaction;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.survey.Survey;
import com.garteren.android.localapp.apiClient.model.survey.SurveyFindRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyFindResponse;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.customViews.ToolbarCategoryButton;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.Tag;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusEmptyLike;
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

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps per-load state (loadedTypes, newsList, surveys, oldCategories) in instance fields, while
 * the fragment and progress dialog are static and so shared by every instance.
 */
public class NewsPresenter extends BasePresenter<NewsView> implements NewsFragmentBasePresenter {

    public static final String TAG = "NewsPresenter";
    /**
     * Static, so it holds whichever fragment was passed to the most recent one-argument
     * constructor, whatever instance later reads it.
     */
    private static NewsFragment_v2 newsFragment_v2;
    /**
     * Dated feed entries from the last processNews call; it is cleared in place there but replaced
     * by a new list in reinit.
     */
    List<NewsModel> newsList = new ArrayList<>();
    /**
     * Set to false here only when a partner or transaction details load fails.
     */
    boolean navigationPending;
    /**
     * The attached view's context, assigned in onAttach and used for resources, analytics and
     * starting activities.
     */
    private Context context;
    private List<Survey> surveys = new ArrayList<>();
    /**
     * Records which sources have finished; once all DataTypes constants are present, isDataReady
     * lets the feed be shown.
     */
    private final Set<DataTypes> loadedTypes = new HashSet<>();
    /**
     * Static dialog set from outside through setmProgressDialog and dismissed two seconds after
     * partner details open.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that built this
     * presenter; onDetach drops everything still queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * Category names from the last time the category bar was rebuilt, used to skip rebuilding when
     * nothing changed.
     */
    private List<String> oldCategories = new ArrayList<>();

    public NewsPresenter() {
    }

    public NewsPresenter(NewsFragment_v2 newsFragment_v2) {
        NewsPresenter.newsFragment_v2 = newsFragment_v2;
    }

    public static NewsFragment_v2 getNewsFragment_v2() {
        return newsFragment_v2;
    }

    public static ProgressDialog getmProgressDialog() {
        return mProgressDialog;
    }

    /**
     * Compares sizes rather than contents, which works because loadedTypes only ever holds
     * DataTypes values; adding a constant to DataTypes means the feed waits until something also
     * adds that constant.
     */
    private boolean isDataReady() {
        return loadedTypes.size() == DataTypes.values().length;
    }

    /**
     * Rebuilds the category bar only when the ordered names differ from the previous build; for
     * example, if the names are again [Events, News], the view just selects the "all" category and
     * keeps its current buttons.
     */
    private void setCategoryItemsByListNews(List list) {
        List<String[]> items;
        items = getCategoryByList(list);
        List<String> currentItemsAsString = new ArrayList<>();
        for (String[] item : items)
            currentItemsAsString.add(item[0]);
        // List equality is order-sensitive, so the same names in a different order still count as
        // a change and trigger a rebuild.
        if (oldCategories.equals(currentItemsAsString)) {
            if (mvpView != null)
                mvpView.selectCategory(context.getResources().getString(R.string.all_category));
            return;
        }
        oldCategories = currentItemsAsString;
        if (mvpView != null)
            mvpView.reinitCategoriesView(items);
    }

    public static void setmProgressDialog(ProgressDialog mProgressDialog) {
        NewsPresenter.mProgressDialog = mProgressDialog;
    }

    /**
     * Maps a server type code to its localized category label, so the result can be compared
     * against labels shown on category buttons.
     */
    public String convertCategoryTextToStringResource(String cat_text) {
        Resources res = context.getResources();
        // Resources are read before this null check, so context must already be set by onAttach
        // even when the input is null.
        if (cat_text == null)
            return "";
        // "LIKE" and any code not listed fall through and are returned unchanged.
        switch (cat_text) {
            case "POSTER":
                cat_text = res.getString(R.string.poster_category);
                break;
            case "NEWS":
                cat_text = res.getString(R.string.news_category);
                break;
            case "EVENT":
                cat_text = res.getString(R.string.events_category);
                break;
            case "OFFER":
                cat_text = res.getString(R.string.propos_category);
                break;
            case "DISCOUNT":
                cat_text = res.getString(R.string.sale_category);
                break;
            case "CHARITY":
                cat_text = res.getString(R.string.charity_category);
                break;
            case "COUPON":
                cat_text = res.getString(R.string.coupons_category);
                break;
            case "LIKE":
                break;
        }
        return cat_text;
    }


    /**
     * Marks SURVEY as loaded on every path (no access data, response, failure), so a survey
     * problem never keeps the feed from appearing.
     */
    @Override
    public void findSurveys() {

        RemoteData instance = RemoteData.getInstance();
        com.garteren.android.localapp.apiClient.model.Context context = null;

        // An API context can only be built when Realm holds access data with a token; without it
        // the surveys are treated as an empty, finished load.
        if (RealmDataManager.getInstance().getAccessDataFromRealm() != null)
            context = new com.garteren.android.localapp.apiClient.model.Context(instance.getLanguage(), RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken());
        if (context == null) {
            surveys = new ArrayList<>();
            DataManager.getInstance().setSurveys(surveys);
            loadedTypes.add(DataTypes.SURVEY);

            if (isDataReady() && mvpView != null) {
                mvpView.setNewsFeedData(newsList, surveys);
            }

            return;
        }
        SurveyFindRequest request = new SurveyFindRequest(context);

        // The callback runs later, so the feed is pushed from whichever source completes last,
        // which may be this callback or one of the news or partner handlers.
        instance.getService().findSurvey(request).enqueue(new Callback<SurveyFindResponse>() {
            @Override
            public void onResponse(@NonNull Call<SurveyFindResponse> call, @NonNull Response<SurveyFindResponse> response) {
                Log.e(TAG, "SURVEY LOADED");
                SurveyFindResponse resp = response.body();
                // A null body counts as loaded and empty, so the feed is not held back.
                if (resp == null) {
                    surveys = new ArrayList<>();
                } else if (resp.isSuccessful()) {
                    surveys = resp.getResponse();
                } else {
                    surveys = new ArrayList<>();
                    if (mvpView != null)
                        mvpView.showError(resp.msg);
                }
                loadedTypes.add(DataTypes.SURVEY);
                DataManager.getInstance().setSurveys(surveys);
                if (isDataReady() && mvpView != null) {
                    mvpView.setNewsFeedData(newsList, surveys);
                }
            }

            // Network failures show a message chosen by exception type: an unknown host means no
            // connection, a socket timeout means timeout, and anything else gets the generic
            // failure text.
            @Override
            public void onFailure(@NonNull Call<SurveyFindResponse> call, @NonNull Throwable t) {
                loadedTypes.add(DataTypes.SURVEY);
                surveys = new ArrayList<>();
                if (isDataReady() && mvpView != null) {
                    mvpView.setNewsFeedData(newsList, surveys);
                }
                int messageId = R.string.error_fail_message;
                if (t instanceof UnknownHostException) {
                    messageId = R.string.no_internet_connection;
                } else if (t instanceof SocketTimeoutException) {
                    messageId = R.string.timeout;
                }

                if (mvpView != null) {
                    mvpView.showError(messageId);
                }
            }
        });
    }


    /**
     * Builds the category bar entries as {name, typeOffer} pairs from items with a dateFrom,
     * ordering first by the integer after the "|" in the sort tag, then alphabetically the names
     * that have no usable number.
     */
    @Override
    public List<String[]> getCategoryByList(List list) {
        List<String[]> sortedCats = new ArrayList<>();
        TreeMap<Integer, String[]> tagsWithDate = new TreeMap<>();
        TreeMap<String, String[]> tagsWithoutDate = new TreeMap<>();
        for (NewsModel currentNewsModel : (List<NewsModel>) list) {
            if (currentNewsModel.dateFrom != null) {
                // The sort tag is expected as "name|order"; for example, "News|2", "Events|1" and
                // "Charity" produce Events, News, then Charity.
                String[] tagData = currentNewsModel.getSortTag().split("\\|");

                // Items whose typeOffer is empty add nothing; a later item with the same order
                // number or name replaces the earlier entry in its map.
                try {
                    if (!TextUtils.isEmpty(currentNewsModel.getTypeOffer())) {
                        tagsWithDate.put(Integer.parseInt(tagData[1]), new String[]{tagData[0], currentNewsModel.getTypeOffer()});
                    }
                } catch (Exception e) {
                    // Reached when the tag has no second part or that part is not an integer, so
                    // the item is keyed by its name instead.
                    if (!TextUtils.isEmpty(currentNewsModel.getTypeOffer())) {
                        tagsWithoutDate.put(tagData[0], new String[]{tagData[0], currentNewsModel.getTypeOffer()});
                    }
                }
            }
        }

        // Both maps are sorted, so appending the numbered entries before the named ones gives the
        // final order.
        for (Map.Entry<Integer, String[]> entry : tagsWithDate.entrySet())
            sortedCats.add(entry.getValue());

        for (Map.Entry<String, String[]> entry : tagsWithoutDate.entrySet())
            sortedCats.add(entry.getValue());

        return sortedCats;
    }

    /**
     * Opens the full-screen partner filter dialog, limited to liked items when the LIKE category
     * is current, and retitles the feed when the dialog reports back.
     */
    @Override
    public void onAllPartnersTextViewClick(final View view) {
        if (mvpView == null)
            return;
        // Compares with == on the value returned by getCurrentCategory, so the match depends on
        // that value being the same constant.
        boolean isOnlyLiked = Const.NewsCategory.LIKE == mvpView.getCurrentCategory();
        FilterPartnerFragment dialog = FilterPartnerFragment.newInstance();
        dialog.setStyle(0, R.style.Dialog_FullScreen);
        dialog.setIsLiken(isOnlyLiked);
        // Runs after the dialog closes, so it checks the view again; it reads the partner filters
        // that DataManager holds at that point.
        dialog.setOnFilterPartnerFragmentListener(() -> {

            if (mvpView == null)
                return;

            HashMap<PartnerRealm, Boolean> partnersFilters = DataManager.getInstance().getPartnerFilters();
            if (partnersFilters == null || partnersFilters.size() == 0) {
                mvpView.getNewFeedTextName().setText(context.getResources().getString(R.string.news_fragment_text));
            } else {
                // One selected partner shows that partner's name; two or more show the generic
                // "select partners" label.
                if (partnersFilters.size() == 1) {
                    mvpView.getNewFeedTextName().setText(((PartnerRealm) partnersFilters.keySet().toArray()[0]).getName());
                } else
                    mvpView.getNewFeedTextName().setText(R.string.select_partners);
            }
        });
        dialog.show(getMvpView().getFragmentManager(), "fragment_partners_filter");
    }


    /**
     * Stores the view's context so resource lookups, analytics and activity starts work after
     * attachment.
     */
    @Override
    public void onAttach(NewsView mvpView) {
        super.onAttach(mvpView);
        context = mvpView.getContext();
    }

    /**
     * Pending callbacks, such as the delayed progress dialog dismissal, are removed first so none
     * run after the view is gone.
     */
    @Override
    public void onDetach() {
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    /**
     * Each handler removes its sticky event first so the same event is not delivered again to a
     * later subscriber.
     */
    @Override
    public void onEvent(BusCommonError busEvent) {
        // Error events with no message are shown with a fixed token failure text.
        EventBus.getDefault().removeStickyEvent(busEvent);
        if (this.mvpView == null)
            return;
        if (busEvent.getMessage() == null)
            this.mvpView.showError("authorization token fail");
        else this.mvpView.showError(busEvent.getMessage());
    }

    @Override
    public void onEvent(BusEmptyLike busEvent) {
        EventBus.getDefault().removeStickyEvent(busEvent);
        if (mvpView != null)
            mvpView.updateEmptyPlaceholder();
    }

    /**
     * Receives the sticky event posted by showNewsByCategory and shows its transactions, with
     * different calls for liked and non-liked lists.
     */
    public void onEvent(BusFilterTransactions event) {
        EventBus.getDefault().removeStickyEvent(event);
        Bundle bundle = new Bundle();
        KpiType kpi = KpiType.ACTION_NEWS_CATEGORY_CHANGE;
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, kpi.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, kpi.getTitle());
        String content = CollectionUtils.isEmpty(event.transactions) ? "" : event.transactions.toString();
        // Analytics content is capped: a string longer than 100 characters is cut to its first 99,
        // so a 150-character list description is logged as 99 characters.
        bundle.putString(FirebaseAnalytics.Param.CONTENT, (content.length() > 100 ? content.substring(0, 99) : content));
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // The analytics event is logged before this check and uses context, so it is sent even
        // when no view is attached.
        if (mvpView == null)
            return;
        // For non-liked lists, an empty result pushes data only once all sources are loaded and
        // then shows the empty placeholder, while a non-empty one always pushes data with the
        // surveys.
        if (!event.isLiked) {
            if (event.transactions.size() == 0) {
                List<NewsModel> sortedFilteredTransactions = event.transactions;
                Collections.sort(sortedFilteredTransactions);
                if (isDataReady()) {
                    mvpView.setNewsFeedData(sortedFilteredTransactions, surveys);
                }
                mvpView.updateEmptyPlaceholder();
            } else {
                mvpView.hideEmptyPlaceholder();
                mvpView.setNewsFeedData(event.transactions, surveys);
            }

        } else
            try {
                // The liked path uses the one-argument setNewsFeedData without surveys, and any
                // exception it raises is swallowed.
                mvpView.setNewsFeedData(event.transactions);
                if (event.transactions.size() == 0)
                    mvpView.updateEmptyPlaceholder();
                else mvpView.hideEmptyPlaceholder();
            } catch (Exception ignored) {
            }
    }

    @Override
    public void onEvent(BusMyWallet busEvent) {
        EventBus.getDefault().removeStickyEvent(busEvent);
        // The balance string must parse as a double; after formatting, commas become dots and
        // minus signs are removed, so a formatted "-1,50" is shown as "1.50".
        double doubleSum = Double.parseDouble(busEvent.balance);
        if (mvpView != null)
            mvpView.getHeader().getTextViewBoffons().setText(String.format(DataManager.getBofonsFormater(), Double.valueOf(doubleSum)).replace(',', '.').replace("-", ""));
    }

    /**
     * A message-free event is a successful load: the view returns to the "all" category before
     * processNews rebuilds the feed, while an error only shows the message and stops the loading
     * indicator.
     */
    @Override
    public void onEvent(BusNewsEvent busEvent) {
        EventBus.getDefault().removeStickyEvent(busEvent);
        if (mvpView == null)
            return;
        if (busEvent.getMessage() == null) {
            mvpView.selectCategory(context.getResources().getString(R.string.all_category));
            processNews(busEvent.getList());
        } else {
            mvpView.showError(busEvent.getMessage());
            mvpView.hideLoading();
        }
    }


    /**
     * Opens partner details for the partner whose id equals the one stored in DataManager; if none
     * in the list matches, an empty Partner object is stored instead.
     */
    @Override
    public void onEvent(BusPaDetailsEvent busEvent) {
        EventBus.getDefault().removeStickyEvent(busEvent);
        String idPartner = DataManager.getInstance().getPartnerId();
        Partner sel_partner;
        // An empty or missing list without a message also falls to the failure branch, which
        // clears navigationPending without showing an error.
        if (busEvent.getMessage() == null && busEvent.list != null && busEvent.list.size() > 0) {
            sel_partner = new Partner();
            for (Partner part : busEvent.list)
                if (idPartner.compareTo(part.getId()) == 0) {
                    sel_partner = part;
                    break;
                }
            DataManager.getInstance().setPartner(sel_partner);
            // The static flag is set before starting the activity so PartnerDetails can read it
            // when it opens.
            PartnerDetails.isNewsFeedDetails = true;
            Intent intentDetail = new Intent(context.getApplicationContext(), PartnerDetails.class);
            context.startActivity(intentDetail);
            if (mvpView != null) {
                mvpView.getActivity().overridePendingTransition(R.anim.open_activity_one, R.anim.open_activity_two);
            }

            // The progress dialog is closed two seconds after navigation only if it is still
            // showing and a view is attached; onDetach cancels this callback.
            handler.postDelayed(() -> {
                if (mProgressDialog != null && mProgressDialog.isShowing() && mvpView != null)
                    mProgressDialog.dismiss();
            }, 2000);
        } else {
            navigationPending = false;
            if (busEvent.getMessage() != null && mvpView != null)
                mvpView.showError(busEvent.getMessage());
        }
    }

    /**
     * Handles the partners load, re-runs DataManager.initNews on any news already held, and caches
     * the partner list on success.
     */
    @Override
    public void onEvent(BusPartners busEvent) {
        EventBus.getDefault().removeStickyEvent(busEvent);
        Log.d(TAG, "BusPartners");
        // Only done when news is already present, since partners may arrive before or after the
        // news event.
        if (!CollectionUtils.isEmpty(newsList)) {
            Log.d(TAG, "BusPartners init news");
            DataManager.initNews(newsList);
        }

        // True only the first time PARTNERS is recorded; if showOffers already added it from
        // cached partners, this event will not push the feed.
        boolean isFullDataLoaded = !loadedTypes.contains(DataTypes.PARTNERS);
        loadedTypes.add(DataTypes.PARTNERS);

        if (busEvent.getMessage() == null)
            DataManager.getInstance().setCashPartners(busEvent.getList());
        else {
            if (mvpView != null)
                mvpView.showError(busEvent.getMessage());
        }

        // The feed is pushed from here only on the first partner arrival and only when news and
        // surveys are also done.
        if (isDataReady() && getMvpView() != null && isFullDataLoaded) {
            getMvpView().setNewsFeedData(newsList, surveys);
        }
    }

    /**
     * Opens transaction details from the event, passing the transaction through a static field on
     * DetailsTransaction before starting it.
     */
    @Override
    public void onEvent(BusTrDetailsEvent busEvent) {
        EventBus.getDefault().removeStickyEvent(busEvent);
        if (mvpView == null)
            return;
        mvpView.hideLoading();
        if (busEvent.getMessage() == null && busEvent.detailsTx != null) {
            // Must be assigned before startActivity, because the details screen gets the
            // transaction from this static field rather than from the intent.
            DetailsTransaction.transaction = busEvent.detailsTx;
            Intent intentDetail = new Intent(context.getApplicationContext(), DetailsTransaction.class);
            context.startActivity(intentDetail);
            mvpView.getActivity().overridePendingTransition(R.anim.open_activity_one, R.anim.open_activity_two);
        } else {
            // A failed load clears navigationPending so another navigation can be started.
            navigationPending = false;
            if (busEvent.getMessage() != null)
                mvpView.showError(busEvent.getMessage());
        }
    }

    /**
     * Splits incoming items into dated feed entries and quests, caches both in DataManager,
     * collects the distinct first-tag texts and then draws the feed through showOffers.
     */
    public void processNews(List<NewsModel> list) {
        Log.e(TAG, "NEWS RELOAD");
        // NEWS is recorded at the start, even for an empty list, so an empty news load still
        // counts toward isDataReady.
        loadedTypes.add(DataTypes.NEWS);
        // Quests from a previous load are dropped so each call rebuilds the quest list from this
        // list alone.
        if (DataManager.getInstance().questList.size() != 0) {
            DataManager.getInstance().questList.clear();
        }
        if (newsList != null)
            newsList.clear();
        else newsList = new ArrayList<>();
        // Null items are skipped; an item with a dateFrom becomes a feed entry and any other
        // becomes a Quest.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (list.get(i).dateFrom != null) {
                    newsList.add(list.get(i));
                } else {//isQuest
                    NewsModel currentQuest = list.get(i);

                    Quest quest = new Quest();
                    quest.setId(currentQuest.id);
                    quest.setBenefitType(currentQuest.benefitType);
                    quest.setBenefitValue(currentQuest.benefitValue);
                    quest.setDateFrom(currentQuest.dateFrom);
                    quest.setDateTo(currentQuest.dateTo);
                    quest.setImage(currentQuest.image);
                    quest.setPartner(currentQuest.partnerRealm);
                    quest.setPlace(currentQuest.placeRealm);
                    quest.setPubDescription(currentQuest.pubDescription);
                    quest.setPubName(currentQuest.pubName);
                    quest.setRelatedURL(currentQuest.relatedUrl);
                    quest.setTypeOffer(currentQuest.type);

                    // relatedUrl is used as "location|duration|start|end" and is only applied when
                    // it splits into exactly four parts; otherwise the quest keeps no location or
                    // times.
                    String[] locParams = new String[0];
                    if (!TextUtils.isEmpty(currentQuest.relatedUrl))
                        locParams = currentQuest.relatedUrl.split("\\|");

                    if (locParams.length == 4) {
                        quest.setLocationCode(locParams[0]);
                        quest.setDuration(Integer.parseInt(locParams[1]));

                        Calendar calendar = Calendar.getInstance();

                        // Start is today's date at the given hour and minute; for "L1|30|09:15|2"
                        // the quest starts at 09:15 and ends at 11:15.
                        String[] hoursAndMinutesStart = locParams[2].split(":");
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hoursAndMinutesStart[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(hoursAndMinutesStart[1]));
                        quest.setStartHour(calendar.getTime());

                        // An end part without a colon is a number of hours added to the start,
                        // while "H:mm" adds hours and minutes, so "1:30" after 09:15 gives 10:45;
                        // a non-numeric part throws NumberFormatException out of processNews.
                        if (!locParams[3].contains(":"))
                            calendar.add(Calendar.HOUR, Integer.parseInt(locParams[3]));
                        else {
                            String[] hoursAndMinutesEnd = locParams[3].split(":");
                            calendar.add(Calendar.HOUR, Integer.parseInt(hoursAndMinutesEnd[0]));
                            calendar.add(Calendar.MINUTE, Integer.parseInt(hoursAndMinutesEnd[1]));
                        }
                        quest.setEndHour(calendar.getTime());
                    }
                    DataManager.getInstance().questList.add(quest);
                }
            }
        }

        // The cache is set before showOffers runs, so category filtering works from these entries.
        DataManager.getInstance().setCashNewsList(newsList);

        List<String> offersForNews = new ArrayList<>();

        // Only the first tag of each entry counts, and each text is kept once in order of first
        // appearance.
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getTags() != null && newsList.get(i).getTags().size() != 0 && !offersForNews.contains(((Tag) newsList.get(i).getTags().get(0)).text) && ((Tag) newsList.get(i).getTags().get(0)).text != null) {
                offersForNews.add(((Tag) newsList.get(i).getTags().get(0)).text);
            }
        }


        // The comparison ignores case, so ["news", "Events", "charity"] becomes ["charity",
        // "Events", "news"].
        try {
            Collections.sort(offersForNews,
                    (String lhs, String rhs) -> lhs.toLowerCase().compareTo(rhs.toLowerCase()));
        } catch (Exception ignored) {
        }

        DataManager.getInstance().setOffersForNews(offersForNews);

        // Passing true lets showOffers rebuild the category bar when no filtered list is set.
        showOffers(true);
    }

    /**
     * Clears load tracking and data so the next feed is shown only after news, surveys and
     * partners are all reported again.
     */
    public void reinit() {
        loadedTypes.clear();
        newsList = new ArrayList<>();
        surveys = new ArrayList<>();
    }

    /**
     * Expands the card header on the first call while MainHeader.isFirstOpen is set, clears that
     * static flag, and collapses the header on every later call.
     */
    @Override
    public void showCardHeader() {
        if (mvpView == null)
            return;

        boolean isFirstTime = MainHeader.isFirstOpen;
        MainHeader mainHeader = mvpView.getHeader();
        if (isFirstTime) {
            mainHeader.isPressed = true;
            mvpView.getHeader().getHideLayoutContainer().setVisibility(View.VISIBLE);
            mvpView.getHeader().getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(mvpView.getHeader().getContext(), R.drawable.white_drop_up));
            MainHeader.isFirstOpen = false;
        } else {
            mainHeader.isPressed = false;
            mvpView.getHeader().getHideLayoutContainer().setVisibility(View.GONE);
            mvpView.getHeader().getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(mvpView.getHeader().getContext(), R.drawable.dropdown));
        }
    }

    /**
     * Filters the cached feed by the selected partners, stores the result as the filtered news and
     * clears any offer type filter; partner filters and the view must both be present, as they are
     * used without null checks.
     */
    public void showFilterOffer() {
        Collections.sort(newsList);

        if (isDataReady())
            getMvpView().hideLoading();

        List<NewsModel> newResultList = new ArrayList<>();
        DataManager.getInstance().setCashNewsList(newsList);
        HashMap<PartnerRealm, Boolean> partnersFilters = DataManager.getInstance().getPartnerFilters();
        List<NewsModel> oldResultList = DataManager.getInstance().getCashNewsList();

        // Only entries with a null date whose first partner's id matches a key of the filter map
        // are kept.
        for (NewsModel currentNewsModel : oldResultList) {

            if (currentNewsModel.date == null) {
                boolean isAdded = false;
                for (PartnerRealm partnerRealm : partnersFilters.keySet()) {
                    if (currentNewsModel.partners[0].id.equals(partnerRealm.getPartnerID())) {
                        isAdded = true;
                        break;
                    }
                }
                if (isAdded)
                    newResultList.add(currentNewsModel);
            }
        }

        DataManager.getInstance().setFilteredNews(newResultList);
        DataManager.getInstance().setOfferTypeFilters(null);

        // If any kept entry is liked, the liked category is added once before the feed is shown.
        if (newResultList.size() > 0) {
            getMvpView().hideEmptyPlaceholder();

            for (NewsModel newsModel : (List<NewsModel>) newResultList) {
                if (newsModel.isLiked) {
                    if (mvpView != null)
                        mvpView.addLikedCategory();
                    break;
                }
            }
            ((NewsView) getMvpView()).setNewsFeedData(newResultList, surveys);
        } else getMvpView().updateEmptyPlaceholder();
    }

    /**
     * Filters the cached feed by a localized category label, applies any partner filter on top,
     * and posts the result as a sticky BusFilterTransactions event.
     */
    @Override
    public void showNewsByCategory(String categotyName, boolean mTransactionSelectionRequired) {
        if (DataManager.getInstance().getCashNewsList() == null || mvpView == null) {
            return;
        }

        Bundle bundle = new Bundle();
        KpiType kpi = KpiType.ACTION_NEWS_CATEGORY_CHANGE;
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, kpi.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, kpi.getTitle());
        // The same 100-character cap as in the filter event handler applies: longer names are
        // logged as their first 99 characters.
        bundle.putString(FirebaseAnalytics.Param.CONTENT, (categotyName.length() > 100 ? categotyName.substring(0, 99) : categotyName));
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        final HashMap<String, Boolean> offerTypeFilter = new HashMap<>();
        offerTypeFilter.put(categotyName, true);

        List<NewsModel> resultList = new ArrayList<>();

        List<NewsModel> cashList = DataManager.getInstance().getCashNewsList();

        if (cashList == null) {
            cashList = newsList;
        }

        if (cashList == null) {
            return;
        }

        // The first tag's code is converted to its label before comparing, so categotyName must be
        // a label such as the one for "NEWS", not the raw code.
        for (NewsModel news : cashList) {
            if (news.getTags() != null && news.getTags().size() > 0 && ((Tag) news.getTags().get(0)).text != null && (convertCategoryTextToStringResource(((Tag) news.getTags().get(0)).text).equals(categotyName))) {
                resultList.add(news);
                // Called with the same growing list on each match, so after the loop DataManager
                // holds the full match list; it is not called when nothing matches.
                DataManager.getInstance().setSelectedCategory(resultList);
            }
        }
        DataManager.getInstance().setFilteredNews(resultList);

        BusFilterTransactions filterNewsEvent = new BusFilterTransactions();

        ToolbarCategoryButton neededCategoryButton = null;

        neededCategoryButton = mvpView.selectCategoryAndReturn(categotyName);

        // With partner filters present, the category result is narrowed further to entries whose
        // first partner is among the filter keys.
        if (DataManager.getInstance().getPartnerFilters() != null && DataManager.getInstance().getPartnerFilters().size() > 0) {
            HashMap<PartnerRealm, Boolean> partnersFilters = DataManager.getInstance().getPartnerFilters();
            List<NewsModel> filteredNewsResult = DataManager.getInstance().getFilteredNews();
            List<NewsModel> listFilterNews = new ArrayList<>();
            resultList = filteredNewsResult;
            for (NewsModel currentNewsModel : resultList) {
                boolean isAdded = false;
                for (PartnerRealm partnerRealm : partnersFilters.keySet()) {
                    if (currentNewsModel.partners[0].id.equals(partnerRealm.getPartnerID())) {
                        isAdded = true;
                        break;
                    }
                }
                if (isAdded)
                    listFilterNews.add(currentNewsModel);
            }
            DataManager.getInstance().setOfferTypeFilters(offerTypeFilter);
            filterNewsEvent.transactions = listFilterNews;
        } else {
            // Without partner filters, the category result is used as is and the partner filter is
            // reset to null.
            filterNewsEvent.transactions = resultList;
            DataManager.getInstance().setPartnerFilters(null);
            if (mvpView != null)
                DataManager.getInstance().setOfferTypeFilters(offerTypeFilter);
        }
        // Marks the list as non-liked so onEvent(BusFilterTransactions) shows it together with the
        // surveys.
        filterNewsEvent.isLiked = false;
        EventBus.getDefault().postSticky(filterNewsEvent);

        if (mTransactionSelectionRequired) {
            if (neededCategoryButton != null) {
                ToolbarCategoryButton finalNeededCategoryButton = neededCategoryButton;
                // Posted rather than run directly, so the scroll to the button's left edge happens
                // on a later turn of the looper.
                new Handler().post(() -> mvpView.scrollToPosition(finalNeededCategoryButton.getLeft()));
            }
        }
    }

    /**
     * Draws the feed: records NEWS and PARTNERS when their data is already present, resets partner
     * filter texts, optionally rebuilds categories, and pushes data only when all sources are
     * loaded.
     */
    @Override
    public void showOffers(boolean setCategoryByList) {
        if (mvpView == null)
            return;
        Collections.sort(newsList);

        // A non-empty list or partner cache counts as loaded here, which lets a reload reuse
        // earlier results without waiting for new events.
        if (!CollectionUtils.isEmpty(newsList))
            loadedTypes.add(DataTypes.NEWS);

        if (!CollectionUtils.isEmpty(DataManager.getInstance().getCashPartners()))
            loadedTypes.add(DataTypes.PARTNERS);

        // Liked state comes from the ids stored in Realm, not from the items' own flags.
        List<NewsRealm> likedNews = RealmDataManager.getInstance().getNews();
        List<String> cashLikedNews = new ArrayList<>();
        for (NewsRealm currentNew : likedNews)
            cashLikedNews.add(currentNew.getId());

        List<NewsModel> tempCashFilteredNews = new ArrayList<>();
        // A filtered list set earlier takes priority over the full news list for what is shown.
        tempCashFilteredNews.addAll(DataManager.getInstance().getFilteredNews() == null ? newsList : DataManager.getInstance().getFilteredNews());
        DataManager.getInstance().setCashNewsList(newsList);
        // Showing offers always clears the partner filter and restores the default filter and feed
        // titles.
        DataManager.getInstance().setPartnerFilters(null);
        mvpView.getTextViewAllPartners().setText(context.getResources().getString(R.string.filters_category));
        mvpView.getNewFeedTextName().setText(context.getResources().getString(R.string.news_fragment_text));
        mvpView.showPartnerFilter();
        // Categories are rebuilt only for the full list, so an active filter keeps the current
        // category bar.
        if (setCategoryByList && DataManager.getInstance().getFilteredNews() == null) {
            setCategoryItemsByListNews(newsList);
        }

        // An empty result shows the placeholder; otherwise the liked category is added once if any
        // shown item's id is stored as liked.
        if (tempCashFilteredNews.size() > 0) {
            getMvpView().hideEmptyPlaceholder();

            for (NewsModel newsModel : (List<NewsModel>) tempCashFilteredNews) {
                if (cashLikedNews.contains(newsModel.getId())) {
                    mvpView.addLikedCategory();
                    break;
                }
            }

            // Data is pushed only when all sources are done, so an earlier call only sets
            // placeholders and titles.
            if (isDataReady()) {
                ((NewsView) getMvpView()).setNewsFeedData(tempCashFilteredNews, surveys);
            }
        } else getMvpView().updateEmptyPlaceholder();

        // The loading indicator stays until isDataReady is true, even when the list is already
        // drawn or empty.
        if (isDataReady())
            getMvpView().hideLoading();
    }

    /**
     * The three sources tracked in loadedTypes; isDataReady counts these constants.
     */
    private enum DataTypes {
        NEWS, SURVEY, PARTNERS
    }
}
