/*
 * Shows a two-tab filter dialog that works either on news offers or on transactions, depending on
 * filterNews. The header's left and right labels switch between two lists, each backed by an
 * adapter that edits the selections stored in DataManager. OK asks the adapters to apply those
 * selections, then reads the filtered list back from DataManager. Cancel clears the selections and
 * takes the full cached list instead. Either way the result goes out as a sticky
 * BusFilterTransactions event on the default EventBus, and the dialog closes.
 */
package com.garteren.android.localapp.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.FilterAdapter;
import com.garteren.android.localapp.customViews.FilterHeader;
import com.garteren.android.localapp.customViews.FilterWithImageAdapter;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusFilterTransactions;

import de.greenrobot.event.EventBus;

import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses the framework DialogFragment and builds its whole view inside onCreateDialog, so the view
 * fields are null until the dialog has been created.
 */
public class FilterActivity extends DialogFragment {

    private ListView listViewFiltersLeft, listViewFiltersRight;
    private Button ok;
    private AlertDialog alertDialog;
    private FilterHeader header;
    private FilterWithImageAdapter imageAdapter;
    private FilterAdapter adapter;
    /**
     * Must be set before the dialog is created, because onCreateDialog reads it once to choose
     * headers, adapters and OK state, and both button handlers read it again on click.
     */
    public boolean filterNews;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_filter, null);

        header = view.findViewById(R.id.header);
        List<String> transactionType = Arrays.asList(getResources().getStringArray(R.array.arrayTransacton));
        // Both lists are fetched in either mode, though each branch below uses only one of them.
        List<String> offersForNewsType = DataManager.getInstance().getOffersForNews();

        // News mode has only the right-hand adapter, so imageAdapter stays null. Transaction mode
        // builds a place list on the left and the transaction types on the right.
        if (filterNews) {
            header.getTextViewRight().setText(R.string.propositions);
            header.getTextViewLeft().setText(R.string.parthners);
            adapter = new FilterAdapter(getActivity(), offersForNewsType, DataManager.getInstance().getOfferTypeFilters());
        } else {
            header.getTextViewRight().setText(R.string.transaction_type);
            header.getTextViewLeft().setText(R.string.location);

            // Wrapping the places in a new ArrayList gives the adapter its own list object rather
            // than the one DataManager returned.
            List<PlaceRealm> placesFilter = new ArrayList<>(DataManager.getInstance().getPlacesForFilter());

            imageAdapter = new FilterWithImageAdapter(getActivity(), placesFilter, DataManager.getInstance().getPlaceFilters());
            adapter = new FilterAdapter(getActivity(), transactionType, DataManager.getInstance().getTransactionFilters());
        }

        listViewFiltersLeft = view.findViewById(R.id.listViewFilterLeft);
        listViewFiltersRight = view.findViewById(R.id.listViewFilterRight);
        // Switches to the right tab: it hides the left list and slides the right one in from
        // beyond the right edge.
        header.getTextViewRight().setOnClickListener(v -> {
            header.clickRight();
            listViewFiltersLeft.setVisibility(View.GONE);
            listViewFiltersRight.setVisibility(View.VISIBLE);
            listViewFiltersRight.setAnimation(inFromRightAnimation());
        });

        header.getTextViewLeft().setOnClickListener(v -> {
            header.clickLeft();
            listViewFiltersRight.setVisibility(View.GONE);
            listViewFiltersLeft.setVisibility(View.VISIBLE);
            listViewFiltersLeft.setAnimation(outToLeftAnimation());
        });

        // In news mode imageAdapter is null here, so the left list has no adapter.
        listViewFiltersLeft.setAdapter(imageAdapter);
        listViewFiltersRight.setAdapter(adapter);

        ok = view.findViewById(R.id.buttonOk);

        // OK starts disabled only when both selection maps for the current mode are null. A
        // selection in either one enables it.
        if (filterNews) {
            if (DataManager.getInstance().getPartnerFilters() == null && DataManager.getInstance().getOfferTypeFilters() == null) {
                makeInActiveOk();
            } else {
                makeActiveOk();
            }
        } else if (DataManager.getInstance().getPlaceFilters() == null && DataManager.getInstance().getTransactionFilters() == null) {
            makeInActiveOk();
        } else {
            makeActiveOk();
        }

        Button cancel = view.findViewById(R.id.buttonCancel);

        ok.setOnClickListener(v -> {
            EventBus eventBus;
            BusFilterTransactions filterTransactions;
            if (!filterNews) {
                // The adapters have to write their selections into DataManager first, because the
                // filtered list read two lines below is derived from those selections.
                imageAdapter.filterItemsTransactions();
                adapter.filterItemsTransactions();
                filterTransactions = new BusFilterTransactions();
                filterTransactions.transactions = DataManager.getInstance().getFilteredTransactions();
                eventBus = EventBus.getDefault();
            } else {
                // the image adapter is only created for transaction filters
                if (imageAdapter != null) {
                    imageAdapter.filterItemsNews();
                }
                adapter.filterItemsNews();
                filterTransactions = new BusFilterTransactions();
                filterTransactions.transactions = DataManager.getInstance().getFilteredNews();
                eventBus = EventBus.getDefault();

            }
            // A sticky post keeps the event on the bus, so a subscriber that registers later still
            // receives the latest filter result.
            eventBus.postSticky(filterTransactions);
            alertDialog.cancel();
        });
        // Clears every selection and filtered list for the current mode, then publishes the
        // unfiltered cached list so the screen returns to showing everything.
        cancel.setOnClickListener(v -> {
            EventBus eventBus;
            BusFilterTransactions filterTransactions;
            if (!filterNews) {
                DataManager.getInstance().setFilteredTransactions(null);
                DataManager.getInstance().setTransactionFilters(null);
                DataManager.getInstance().setFilteredTransactionsByPlace(null);
                DataManager.getInstance().setPlaceFilters(null);
                filterTransactions = new BusFilterTransactions();
                filterTransactions.transactions = DataManager.getInstance().getCashTransactionList();
                eventBus = EventBus.getDefault();
            } else {
                DataManager.getInstance().setPartnerFilters(null);
                DataManager.getInstance().setOfferTypeFilters(null);
                DataManager.getInstance().setFilteredNews(null);
                DataManager.getInstance().setFilteredNewsByPartner(null);
                filterTransactions = new BusFilterTransactions();
                filterTransactions.transactions = DataManager.getInstance().getCashNewsList();
                eventBus = EventBus.getDefault();
            }
            eventBus.postSticky(filterTransactions);
            alertDialog.cancel();
        });

        // Hosts the inflated view in an AlertDialog with no title and a transparent window
        // background, so only the layout's own shapes show.
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setView(view);
        alertDialog = adb.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().
                getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

        // Sets the enter and exit animation style on the window attributes returned a line
        // earlier.
        wmlp.windowAnimations = R.style.CustomDialogAnimation;
        return alertDialog;
    }

    /**
     * Slides the view in from one parent-width to the left to its resting place over 240 ms,
     * speeding up as it goes.
     */
    private Animation outToLeftAnimation() {
        Animation outToLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(240);
        outToLeft.setInterpolator(new AccelerateInterpolator());

        return outToLeft;
    }

    /**
     * Same motion as the left-tab slide but starting one parent-width to the right, so the two
     * tabs appear to enter from opposite sides.
     */
    private Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(240);
        inFromRight.setInterpolator(new AccelerateInterpolator());

        return inFromRight;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipping the call when the fragment is already added stops a repeated tap from showing a
        // second copy of the dialog.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Enables OK and gives it the active background. Called only once ok has been found in the
     * view.
     */
    public void makeActiveOk() {
        ok.setBackgroundResource(R.drawable.button_background);
        ok.setEnabled(true);
    }

    public void makeInActiveOk() {
        ok.setBackgroundResource(R.drawable.button_background_inactive);
        ok.setEnabled(false);
    }
}
