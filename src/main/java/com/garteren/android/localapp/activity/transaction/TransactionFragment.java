/*
 * Shows the user's transactions in a list with place and date filters, pull-to-refresh and a
 * collapsible header. The list comes from DataManager's cached transactions when there are any.
 * Otherwise RemoteData is asked to fetch them, and the onEvent methods take the EventBus events
 * that carry results, errors, the wallet balance, transaction details and filter results; each
 * handler removes its sticky event first. Both initList and the BusFilterTransactions handler bind
 * a ListTransactionAdapter using cached partners when there are some. If there are none, they
 * fetch partners first and build the adapter without partners on a null body or a failure. Filter,
 * date and cache state is shared through the DataManager singleton, and the header's open state
 * through a static flag.
 */
package com.garteren.android.localapp.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.details.DetailsTransaction;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.partners.GetPartnersResponse;
import com.garteren.android.localapp.apiClient.model.transaction.Place;
import com.garteren.android.localapp.customViews.ListTransactionAdapter;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.customViews.dateChooseDialog.TransactionDateDialog;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusFilterTransactions;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.manager.busEvent.BusTrDetailsEvent;
import com.garteren.android.localapp.manager.busEvent.BusTransactionEvent;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Raw list of NewsModel items bound to the adapter; initList may swap in a copy of the
     * filtered list and sorts it in place.
     */
    public List jsonResponse;
    private RelativeLayout item;
    private TextView textViewNoTransactions;
    private ProgressBar progressBar;
    private ListView listViewTransaction;
    private ImageView filter;
    /**
     * Static, so the header state recorded by downToUp and upToDown outlives this fragment
     * instance and is reapplied in onViewCreated.
     */
    private static boolean ifOpenCard;
    private MainHeader header;
    private static final String TAG = TransactionFragment.class.getSimpleName();
    /**
     * Formats both ends of the date-filter label as day.month.four-digit year.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("uk", "UA"));

    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout dateFilter;
    private TextView textViewFilterDates;
    private ListTransactionAdapter adapter;
    /**
     * A TreeSet with no comparator, so places are ordered and de-duplicated by Place's own
     * compareTo; addFilter rebuilds it on each call.
     */
    private Set<Place> place;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction, container, false);
    }

    @Override
    public void downToUp() {
        // Only records the state; the header reads it when the view is next created.
        ifOpenCard = true;
    }

    @Override
    public void upToDown() {
        ifOpenCard = false;
    }

    /**
     * Hides the filter button, list and empty message while a fetch runs; initList and the event
     * handlers make them visible again.
     */
    public void startLoading() {
        filter.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        listViewTransaction.setVisibility(View.GONE);
        textViewNoTransactions.setVisibility(View.GONE);
    }

    /**
     * Builds the place list for the filter screen: collects the places of the cached transactions,
     * then for each new id uses the stored PlaceRealm, creating and storing one named by
     * idAsDictLabel when none exists. With no cached list it returns an empty list.
     */
    private List<PlaceRealm> addFilter() {

        List<NewsModel> trList = DataManager.getInstance().getCashTransactionList();
        place = new TreeSet<>();
        if (trList != null) {
            for (int i = 0; i < trList.size(); i++) {
                place.add(trList.get(i).place);
            }
        }

        List<PlaceRealm> mList = new ArrayList<>();
        // Second guard by id: two Place objects with the same id that the TreeSet still keeps
        // apart yield only one entry.
        Set<String> idSet = new TreeSet<>();

        for (Place list : place) {
            String id = list.id;
            if (!idSet.contains(id)) {
                idSet.add(id);
                PlaceRealm existingPlaceRealm = RealmDataManager.getInstance().getPlace(id);
                if (existingPlaceRealm == null) {

                    PlaceRealm realmPlace = new PlaceRealm();
                    realmPlace.setName(list.idAsDictLabel);
                    realmPlace.setPlaceID(id);
                    RealmDataManager.getInstance().addPlace(realmPlace);
                    // The list gets what getPlace returns after the add, not the local object
                    // built above.
                    existingPlaceRealm = RealmDataManager.getInstance().getPlace(id);
                }
                mList.add(existingPlaceRealm);
            }
        }
        return mList;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progressBar2);
        header = (MainHeader) view.findViewById(R.id.headerMain);
        header.setBaseFragment(this);
        header.setMainActivity((MainActivity) getLifecycleActivity());

        header.setTitle(getContext().getString(R.string.transaction));

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getLifecycleActivity(), KpiType.SECTION_TRANSACTIONS.getTitle(), KpiType.SECTION_TRANSACTIONS.getId());

        item = view.findViewById(R.id.containerLayout);
        filter = view.findViewById(R.id.buttonFilter);

        // Either a place filter or a transaction filter being set is enough to show the active
        // filter icon.
        if (DataManager.getInstance().getPlaceFilters() != null || DataManager.getInstance().getTransactionFilters() != null) {
            filter.setImageDrawable(ContextCompat.getDrawable(filter.getContext(), R.drawable.filter_on));
        }

        dateFilter = view.findViewById(R.id.buttonDateFilter);

        textViewNoTransactions = view.findViewById(R.id.textViewNoTransactions);
        textViewFilterDates = view.findViewById(R.id.textViewFilterDates);
        // A range is shown only when both ends are set; otherwise the label reads as the whole
        // period.
        if (DataManager.getInstance().getDateFrom() != null && DataManager
                .getInstance().getDateTo() != null) {
            textViewFilterDates.setText(dateFormat.format(DataManager.getInstance().getDateFrom()) + " - " + dateFormat.format(DataManager.getInstance().getDateTo()));
        } else textViewFilterDates.setText(getString(R.string.all_the_time));
        listViewTransaction = view.findViewById(R.id.listViewTransaction);
        // A tap stores the transaction id, shows loading and asks for partners before requesting
        // details. Details are requested in both the success and the failure callback, so a failed
        // partners call still opens the details.
        listViewTransaction.setOnItemClickListener((parent, v, position, id) -> {
            NewsModel transaction = (NewsModel) parent.getItemAtPosition(position);
            DataManager.getInstance().setTransactionId(transaction.id);
            showLoading();

            LocalApp.getService()
                    .getPartners(RemoteData.getInstance().getPartnersNow(true))
                    .enqueue(new Callback<GetPartnersResponse>() {
                        @Override
                        public void onResponse(Call<GetPartnersResponse> call, Response<GetPartnersResponse> response) {

                            // The partners body is not read here; the call only places the details
                            // request after the partners request.
                            RemoteData.getInstance().getTransactionDetails(transaction.id);
                        }

                        @Override
                        public void onFailure(Call<GetPartnersResponse> call, Throwable t) {
                                RemoteData.getInstance().getTransactionDetails(transaction.id);
                        }
                    });
        });


        // Returning false leaves scrolling and item clicks to the list; any touch on it collapses
        // the header.
        listViewTransaction.setOnTouchListener((v, motionEvent) -> {
            header.collapse(header.getHideLayoutContainer());
            return false;
        });

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // With a cached list the screen renders at once; otherwise it shows the loading state,
        // sets DataManager's ifTransactions flag and asks RemoteData for transactions, wallet and
        // partners.
        if (DataManager.getInstance().getCashTransactionList() != null) {
            jsonResponse = DataManager.getInstance().getCashTransactionList();
            initList();
        } else {
            startLoading();
            DataManager.getInstance().ifTransactions = true;
            RemoteData.getInstance().getTransactionsAndWalletAndPartners();
        }


        filter.setOnClickListener(v -> {
            // Rebuilds the place list from the current cache on each press, so newly loaded places
            // appear in the filter.
            DataManager.getInstance().setPlacesForFilter(addFilter());
            ((MainActivity) getLifecycleActivity()).showFilterTransactions();
        });

        dateFilter.setOnClickListener(v -> {
            TransactionDateDialog transactionDateDialog = new TransactionDateDialog();
            transactionDateDialog.setFragment(TransactionFragment.this);
            transactionDateDialog.show(getLifecycleActivity().getFragmentManager(), "edit_sex");
        });

        // Restores the header to the state recorded by downToUp or upToDown, including the
        // matching arrow icon.
        if (ifOpenCard) {
            header.isPressed = true;
            header.getHideLayoutContainer().setVisibility(View.VISIBLE);
            header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(header.getImageViewColaps().getContext(), R.drawable.white_drop_up));
        } else {
            header.isPressed = false;
            header.getHideLayoutContainer().setVisibility(View.GONE);
            header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(header.getImageViewColaps().getContext(), R.drawable.dropdown));
        }
    }

    /**
     * Chooses the list to show, sorts it newest first, switches between the empty message and the
     * list, then binds the adapter with or without a partners fetch.
     */
    private void initList() {
        // A filtered list, even an empty one, replaces the cached list; copying it into a new
        // ArrayList keeps the sort below from reordering DataManager's list.
        if (DataManager.getInstance().getFilteredTransactions() != null) {
            jsonResponse = new ArrayList();
            jsonResponse.addAll(DataManager.getInstance().getFilteredTransactions());
        }

        // An ascending sort by date and then a reverse gives newest first: dates d1 < d2 < d3 end
        // up as d3, d2, d1. Without a filtered list this reorders jsonResponse in place, and that
        // may be the cached list itself.
        Collections.sort(jsonResponse, (Comparator<NewsModel>) (o1, o2) -> o1.date.compareTo(o2.date));
        Collections.reverse(jsonResponse);

        if (jsonResponse.size() == 0 || jsonResponse == null) {
            textViewNoTransactions.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            filter.setVisibility(View.GONE);
            listViewTransaction.setVisibility(View.INVISIBLE);
        } else {
            textViewNoTransactions.setVisibility(View.GONE);
            filter.setVisibility(View.VISIBLE);
            listViewTransaction.setVisibility(View.VISIBLE);
        }

        // Cached partners are used directly; a null or empty partner cache triggers a fetch before
        // the adapter is set.
        if (DataManager.getInstance().getCashPartners() != null && (DataManager.getInstance().getCashPartners().size() > 0)) {
            progressBar.setVisibility(View.INVISIBLE);
            adapter = new ListTransactionAdapter(requireContext(), jsonResponse, DataManager.getInstance().getCashPartners());
            listViewTransaction.setAdapter(adapter);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            LocalApp.getService()
                    .getPartners(RemoteData.getInstance().getPartnersNow(true))
                    .enqueue(new Callback<GetPartnersResponse>() {
                        @Override
                        public void onResponse(Call<GetPartnersResponse> call, Response<GetPartnersResponse> response) {
                            // The callback can arrive after the fragment has been detached, when
                            // requireContext would throw, so the UI work is skipped then.
                            if (isAdded() && getContext() != null) {
                                progressBar.setVisibility(View.INVISIBLE);
                                // A null body still produces a list, built without partner data.
                                adapter = response.body() != null
                                        ? new ListTransactionAdapter(requireContext(), jsonResponse, response.body().response)
                                        : new ListTransactionAdapter(requireContext(), jsonResponse);
                                listViewTransaction.setAdapter(adapter);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<GetPartnersResponse> call, Throwable t) {
                            if (isAdded() && getContext() != null) {
                                progressBar.setVisibility(View.INVISIBLE);
                                adapter = new ListTransactionAdapter(requireContext(), jsonResponse);
                                listViewTransaction.setAdapter(adapter);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
        }

    }

    /**
     * A fresh load clears every transaction and place filter and resets the filter icon, keeping
     * only the date range for the label.
     */
    public void onEvent(BusTransactionEvent busTransactionEvent) {
        EventBus.getDefault().removeStickyEvent(busTransactionEvent);
        filter.setVisibility(View.VISIBLE);
        DataManager.getInstance().setFilteredTransactions(null);
        DataManager.getInstance()
                .setTransactionFilters(null);
        DataManager.getInstance().setFilteredTransactionsByPlace(null);
        DataManager.getInstance()
                .setPlaceFilters(null);
        filter.setImageDrawable(ContextCompat.getDrawable(filter.getContext(), R.drawable.filter_off));
        if (DataManager.getInstance().getDateTo() == null && DataManager.getInstance().getDateFrom() == null) {
            textViewFilterDates.setText(getString(R.string.all_the_time));
        } else
            textViewFilterDates.setText(dateFormat.format(DataManager.getInstance().getDateFrom()) + " - " + dateFormat.format(DataManager.getInstance().getDateTo()));
        // A null message means success: the event's list becomes the new cache and is rendered, or
        // an empty list is rendered, leaving the cache as it was, when the event has no list. A
        // message means failure: the refresh spinner stops, the empty text appears only if nothing
        // is listed yet, and the message is shown.
        if (busTransactionEvent.getMessage() == null) {
            jsonResponse = new ArrayList<>();
            if (busTransactionEvent.getList() != null) {
                jsonResponse = busTransactionEvent.getList();
                DataManager.getInstance().setCashTransactionList(jsonResponse);
            }
            initList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            if (listViewTransaction.getAdapter() == null || listViewTransaction.getAdapter().getCount() <= 0) {
                textViewNoTransactions.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(getContext(), busTransactionEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the balance using DataManager's format, then turns commas into dots and strips minus
     * signs, so a formatted "-12,50" is shown as "12.50".
     */
    public void onEvent(BusMyWallet data) {
        Log.e(TAG, "BusMyWallet" + data.getBalance());
        EventBus.getDefault().removeStickyEvent(data);
        header.getTextViewBoffons().setText(String.format(DataManager.getBofonsFormater(), Double.parseDouble(data.balance)).replace(',', '.').replace("-", ""));
    }

    /**
     * Ends the loading state. On success with details present, they are handed to
     * DetailsTransaction through its static field, because the Intent carries no extras. An event
     * with neither a message nor details does nothing more.
     */
    public void onEvent(BusTrDetailsEvent data) {
        EventBus.getDefault().removeStickyEvent(data);
        hideLoading();
        if (data.getMessage() == null) {
            if (data.detailsTx != null) {
                DetailsTransaction.transaction = data.detailsTx;
                startActivity(new Intent(getLifecycleActivity().getApplicationContext(), DetailsTransaction.class));
                getLifecycleActivity().overridePendingTransition(R.anim.open_activity, R.anim.open_activity2);
            }
        } else if (data.getMessage() != null) {
            Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies a filter result. The filter icon is set from whether any filter is set, and
     * list.transactions is bound using the same partners-or-fetch logic as initList. Unlike
     * initList, it neither sorts the list nor stops the swipe refresh.
     */
    public void onEvent(BusFilterTransactions list) {
        // The event is removed before the attach check, so one that arrives while the fragment is
        // detached is dropped, not kept for later.
        EventBus.getDefault().removeStickyEvent(list);
        if (getLifecycleActivity() == null || !isAdded()) {
            return;
        }

        if (DataManager.getInstance().getPlaceFilters() == null && DataManager.getInstance().getTransactionFilters() == null) {
            filter.setImageDrawable(ContextCompat.getDrawable(filter.getContext(), R.drawable.filter_off));
        } else
            filter.setImageDrawable(ContextCompat.getDrawable(filter.getContext(), R.drawable.filter_on));

        // An empty result shows the empty message, but the list view itself stays visible and is
        // given an empty adapter below.
        if (list.transactions.size() == 0) {
            textViewNoTransactions.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else
            textViewNoTransactions.setVisibility(View.GONE);

        if (DataManager.getInstance().getCashPartners() != null && (DataManager.getInstance().getCashPartners().size() > 0)) {
            adapter = new ListTransactionAdapter(getContext(), list.transactions, DataManager.getInstance().getCashPartners());

            progressBar.setVisibility(View.INVISIBLE);
            listViewTransaction.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        } else {
            LocalApp.getService()
                    .getPartners(RemoteData.getInstance().getPartnersNow(true))
                    .enqueue(new Callback<GetPartnersResponse>() {
                        @Override
                        public void onResponse(Call<GetPartnersResponse> call, Response<GetPartnersResponse> response) {
                            if (isAdded() && getContext() != null) {
                                progressBar.setVisibility(View.INVISIBLE);
                                adapter = response.body() != null
                                        ? new ListTransactionAdapter(getContext(), list.transactions, response.body().response)
                                        : new ListTransactionAdapter(getContext(), list.transactions);
                                listViewTransaction.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetPartnersResponse> call, Throwable t) {
                            if (isAdded() && getContext() != null) {
                                progressBar.setVisibility(View.INVISIBLE);
                                adapter = new ListTransactionAdapter(getContext(), list.transactions);
                                listViewTransaction.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

    }

    /**
     * Clears the filtered list and resets the date range to the two months ending now before
     * refetching. Calendar.add clamps the day, so a refresh on day 31 of a month whose month two
     * back has 30 days gives a start on day 30.
     */
    @Override
    public void onRefresh() {
        filter.setVisibility(View.INVISIBLE);
        // The swipe spinner is forced on only when the progress bar is not already showing, so the
        // two indicators do not appear together.
        if (progressBar.getVisibility() != View.VISIBLE)
            swipeRefreshLayout.setRefreshing(true);
        // Sets the same DataManager flag as the first load in onViewCreated before asking
        // RemoteData to fetch again.
        DataManager.getInstance().ifTransactions = true;
        DataManager.getInstance().setFilteredTransactions(null);
        Calendar calendar = Calendar.getInstance();
        DataManager.getInstance().setDateTo(calendar.getTime());
        calendar.add(Calendar.MONTH, -2);
        DataManager.getInstance().setDateFrom(calendar.getTime());
        RemoteData.getInstance().getTransactionsAndWalletAndPartners();

    }

}
