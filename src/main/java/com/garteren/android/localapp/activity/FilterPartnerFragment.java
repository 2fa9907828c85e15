/*
 * Full-screen dialog for choosing partners, used either to filter news or to filter liked news,
 * depending on the isLiken flag. The partner list comes from RealmDataManager and the current
 * selection from DataManager. The adapter reports whether anything is selected, and the fragment
 * uses that to enable or disable OK. OK and Cancel each publish a sticky BusFilterTransactions
 * event and dismiss the dialog. Every dismissal, including those two, also calls the optional
 * listener's onSetFilters.
 */
package com.garteren.android.localapp.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.PartnersFilterAdapter;
import com.garteren.android.localapp.databinding.FilterPartnerFragmentBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.Tag;
import com.garteren.android.localapp.manager.busEvent.BusFilterTransactions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the adapter's callbacks so that changes to the selection can toggle the OK button.
 */
public class FilterPartnerFragment extends DialogFragment
        implements PartnersFilterAdapter.OnPartnersFilterAdapterListener {

    private OnFilterPartnerFragmentListener listener;
    private FilterPartnerFragmentBinding binding;
    private PartnersFilterAdapter partnersFilterAdapter;
    /**
     * Selects liked-news mode, which changes what both buttons publish and sets isLiked on the
     * event. It is false unless setIsLiken is called before a button is clicked.
     */
    private boolean isLiken;

    public FilterPartnerFragment() {
    }

    /**
     * Attaches an empty arguments Bundle, so all configuration comes later through the setters.
     */
    public static FilterPartnerFragment newInstance() {
        FilterPartnerFragment fragment = new FilterPartnerFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FilterPartnerFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed keeps the fragment from holding views
        // it no longer owns. Anything that touches binding must run only while the view exists.
        binding = null;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // Runs on every dismissal, including the ones triggered by OK and Cancel, so the listener
        // hears about cancellations as well.
        if (listener != null) {
            listener.onSetFilters();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to fill the screen in both directions before the resumed
        // state is shown.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        partnersFilterAdapter = new PartnersFilterAdapter(
                getLifecycleActivity(),
                RealmDataManager.getInstance().getPartnerList(),
                DataManager.getInstance().getPartnerFilters());

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        binding.recyclerViewPartnersFilter.setLayoutManager(linearLayoutManager);
        binding.recyclerViewPartnersFilter.setAdapter(partnersFilterAdapter);
        partnersFilterAdapter.setListener(this);
        // Together this is a check for a null or empty selection. OK starts disabled then, and
        // only the adapter's partnersFilterNoEmpty callback enables it again.
        if (DataManager.getInstance().getPartnerFilters() == null ||
                DataManager.getInstance().getPartnerFilters() != null &&
                        DataManager.getInstance().getPartnerFilters().size() == 0) {
            binding.buttonOk.setEnabled(false);
        }
        binding.buttonOk.setOnClickListener(this::onButtonOkClick);
        binding.buttonCancel.setOnClickListener(this::onButtonCancelClick);


    }

    public void onButtonOkClick(View view) {

        BusFilterTransactions filterTransactions = new BusFilterTransactions();

        // In normal mode the adapter writes the filtered news into DataManager, and the result is
        // read back from there. In liked mode the adapter returns the list directly and
        // DataManager is left unchanged.
        if (!isLiken) {
            partnersFilterAdapter.filterItemsNews();
            filterTransactions.transactions =
                    DataManager.getInstance().getFilteredNewsByPartner();
        } else {
            filterTransactions.isLiked = true;
            filterTransactions.transactions =
                    partnersFilterAdapter.getFilterItemsLikedNews();
        }

        EventBus eventBus;
        eventBus = EventBus.getDefault();
        eventBus.postSticky(filterTransactions);
        dismiss();
    }

    public void onButtonCancelClick(View view) {

        // These three clears apply in both modes, before the branch decides which list to publish.
        DataManager.getInstance().setPartnerFilters(null);
        DataManager.getInstance().setFilteredNews(null);
        DataManager.getInstance().setFilteredNewsByPartner(null);
        BusFilterTransactions filterTransactions = new BusFilterTransactions();

        // In liked mode, cancelling republishes the full news list from Realm, flagged as liked.
        if (isLiken) {
            filterTransactions.transactions =
                    RealmDataManager.getInstance().getNews();
            filterTransactions.isLiked = true;
        } else {
            //filter offer types
            if (DataManager.getInstance().getOfferTypeFilters() != null) {
                List<NewsModel> newsModelList = new ArrayList<>();
                // Only the first key of the offer-type selection is used as the category to
                // restore.
                Object objectType = DataManager.getInstance().getOfferTypeFilters()
                        .keySet().toArray()[0];

                for (NewsModel model : DataManager.getInstance().getCashNewsList()) {
                    // A model is kept only when its date is null, it has tags, and its first tag's
                    // text, once mapped to a localized label, equals that key. An undated model
                    // whose first tag maps to the selected label is kept. A dated one is not.
                    if (model.date == null
                            && !CollectionUtils.isEmpty(model.getTags())
                            && convertCategoryTextToStringResource(((Tag) model.getTags().get(0)).text)
                            .equals(objectType)) {
                        newsModelList.add(model);
                    }
                }

                // If no cached model matches, the selected-category list is used instead, so the
                // result is not empty only because the cache had no match.
                if (newsModelList.size() <= 0) {
                    for (NewsModel model : DataManager.getInstance().getSelectedCategory()) {
                        newsModelList.add(model);
                    }
                }


                DataManager.getInstance().setFilteredNews(newsModelList);
                filterTransactions.transactions = DataManager.getInstance().getFilteredNews();
            }else{ filterTransactions.transactions = DataManager.getInstance().getCashNewsList();}

        }

        EventBus eventBus;
        eventBus = EventBus.getDefault();
        eventBus.postSticky(filterTransactions);

        dismiss();

    }

    /**
     * Maps a fixed set of category texts to localized string resources and returns any other text
     * unchanged. It needs an attached context, because it reads resources through getContext().
     */
    public String convertCategoryTextToStringResource(String categoryText) {

        Resources resources = getContext().getResources();
        String string;
        switch (categoryText) {
            case "Знижка":
                string = resources.getString(R.string.sale_category);
                break;
            case "Благодійність":
                string = resources.getString(R.string.charity_category);
                break;
            case "Подія":
                string = resources.getString(R.string.events_category);
                break;
            case "Новина":
                string = resources.getString(R.string.news_category);
                break;
            case "Афіша":
                string = resources.getString(R.string.poster_category);
                break;
            case "Купон":
                string = resources.getString(R.string.coupons_category);
                break;
            case "Пропозиція":
                string = resources.getString(R.string.propos_category);
                break;
            default:
                string = categoryText;
        }
        return string;
    }

    @Override
    public void partnersFilterEmpty() {
        binding.buttonOk.setEnabled(false);
    }

    @Override
    public void partnersFilterNoEmpty() {
        binding.buttonOk.setEnabled(true);
    }

    public interface OnFilterPartnerFragmentListener {
        void onSetFilters();
    }


    public void setOnFilterPartnerFragmentListener(OnFilterPartnerFragmentListener listener) {
        this.listener = listener;
    }

    public void setIsLiken(boolean isLiken){
        this.isLiken = isLiken;
    }

    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
