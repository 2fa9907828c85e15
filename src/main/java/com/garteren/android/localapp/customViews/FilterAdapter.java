/*
 * Backs a checkbox list of string filter labels, using a label-to-checked map that is either
 * passed in and shared with the caller or built with every label unchecked. Tapping a row flips
 * its entry, updates the OK button on the main activity's filter screen and DataManager's
 * offer-check flag, then redraws. The two filter methods read the checked labels and write
 * filtered lists back into DataManager. News items are matched by offer type against the
 * partner-filtered list, and transactions by a substring of their type label against the
 * place-filtered list. An empty selection passes the input list through unchanged.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.FilterActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.databinding.FilterItemBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends BaseAdapter {

    private final List<String> items;
    /**
     * Every label in items needs an entry here, because getView and the click toggle unbox the
     * value directly.
     */
    private final HashMap<String, Boolean> filters;
    private final LayoutInflater inflater;
    /**
     * Holds only the holder of the row last bound in getView, and each call reassigns it before
     * use.
     */
    private ViewHolder viewHolder;

    public static class ViewHolder {
        private final FilterItemBinding binding;
        TextView textView;
        ImageView checkBox;
        RelativeLayout item;

        public ViewHolder(View view) {
            binding = FilterItemBinding.bind(view);
            textView = binding.textViewFilter;
            checkBox = binding.checkBoxFilter;
            item = binding.item;
        }
    }

    public FilterAdapter(Context context, List<String> items, HashMap<String, Boolean> filters) {
        this.items = items;
        if (filters == null) {
            this.filters = new HashMap<>();
            // With no map given, every item starts unchecked, and duplicate labels share one
            // entry.
            for (int i = 0; i < items.size(); i++) {
                this.filters.put(items.get(i), false);
            }
        } else {
            this.filters = filters;
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as getCheckedNews, but the keys are lowercased for the substring match in
     * filterItemsTransactions.
     */
    private List<String> getCheckedItems() {
        List<String> tagsNews = new ArrayList<>();
        Collection<String> collection = filters.keySet();
        for (String key : collection) {
            Boolean value = filters.get(key);
            if (Boolean.TRUE.equals(value)) {
                tagsNews.add(key.toLowerCase());
            }
        }
        return tagsNews;
    }

    public View.OnClickListener checkItem(final String item) {
        return v -> {
            // Flips the stored flag. The view's context must be MainActivity, because its
            // filterActivity receives the OK-button update.
            filters.put(item, !filters.get(item));
            FilterActivity filterActivity = ((MainActivity) v.getContext()).filterActivity;
            // OK is enabled when any label here is checked, or when none is but the partner flag
            // is set; otherwise it is disabled. ifCheckOffers records only whether this list has a
            // selection.
            if (getCheckedNews().size() > 0) {
                filterActivity.makeActiveOk();
                DataManager.getInstance().ifCheckOffers = true;
            } else {
                if (DataManager.getInstance().ifCheckPartners) {
                    DataManager.getInstance().ifCheckOffers = false;
                    filterActivity.makeActiveOk();
                } else {
                    DataManager.getInstance().ifCheckOffers = false;
                    filterActivity.makeInActiveOk();
                }
            }
            notifyDataSetChanged();
        };
    }

    /**
     * Starts from DataManager's partner-filtered news. An item is kept when its offer type equals
     * a checked label ignoring case, so a checked "Sale" keeps an item of type "sale".
     */
    public void filterItemsNews() {
        List<String> filterItems = getCheckedNews();
        List<NewsModel> listNewsFiltered = DataManager.getInstance().getFilteredNewsByPartner();
        // With nothing checked, only the list is reset, and the offer-type filter map is not
        // stored.
        if (filterItems.size() == 0) {
            DataManager.getInstance().setFilteredNews(listNewsFiltered);
        } else {
            List<NewsModel> listNews = new ArrayList<>();
            for (int i = 0; i < listNewsFiltered.size(); i++) {
                for (int j = 0; j < filterItems.size(); j++) {
                    // An item must have non-null tags to be considered at all, but the comparison
                    // itself uses its offer type.
                    if (listNewsFiltered.get(i).getTags() != null) {
                        if (listNewsFiltered.get(i).getTypeOffer().toLowerCase().equals(filterItems.get(j).toLowerCase())) {
                            listNews.add(listNewsFiltered.get(i));
                        }
                    }
                }
            }
            DataManager.getInstance().setFilteredNews(listNews);
            DataManager.getInstance().setOfferTypeFilters(filters);
        }
    }

    /**
     * Copies DataManager's place-filtered transactions and keeps each one whose lowercased type
     * label contains a checked label. For example, a checked "Pay" becomes "pay" and keeps the
     * type label "Payment".
     */
    public void filterItemsTransactions() {
        List<String> filterItems = getCheckedItems();
        List<NewsModel> listTransactionsFiltered = new ArrayList<>(DataManager.getInstance().getFilteredTransactionsByPlace());
        if (filterItems.size() == 0) {
            DataManager.getInstance().setFilteredTransactions(listTransactionsFiltered);
        } else {
            List<NewsModel> listTransactions = new ArrayList<>();
            for (int i = 0; i < listTransactionsFiltered.size(); i++) {
                for (int j = 0; j < filterItems.size(); j++) {
                    if (listTransactionsFiltered.get(i).typeAsDictLabel.toLowerCase().contains(filterItems.get(j))) {
                        listTransactions.add(listTransactionsFiltered.get(i));
                    }
                }
            }
            // As with news, the filter map is stored only when something is checked.
            DataManager.getInstance().setFilteredTransactions(listTransactions);
            DataManager.getInstance().setTransactionFilters(filters);
        }
    }


    /**
     * Returns the checked labels in their original case, in the map's iteration order. They are
     * used for the OK-button check and for news filtering.
     */
    public List<String> getCheckedNews() {
        List<String> tagsNews = new ArrayList<>();
        Collection<String> collection = filters.keySet();
        for (String key : collection) {
            Boolean value = filters.get(key);
            if (Boolean.TRUE.equals(value)) {
                tagsNews.add(key);
            }
        }
        return tagsNews;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.filter_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(items.get(position));

        // A new listener is bound on every call, so a recycled row toggles the label it currently
        // shows.
        viewHolder.item.setOnClickListener(checkItem(items.get(position)));

        // The value is unboxed directly, so a label with no map entry throws here.
        if (filters.get(items.get(position))) {
            viewHolder.checkBox.setImageResource(R.drawable.chek);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.empty_chek);
        }

        return convertView;
    }
}
