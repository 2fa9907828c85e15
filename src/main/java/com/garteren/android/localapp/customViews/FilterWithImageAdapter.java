/*
 * Backs a checkbox list of partner or place records with images, using a record-to-checked map
 * that is either shared with the caller or built with every record unchecked. Each row shows the
 * record's name and, when the record has an image path, loads the image with Glide. Tapping a row
 * toggles its entry, sets DataManager's partner-check flag and the filter screen's OK button, then
 * redraws. filterItemsNews keeps cached news whose first partner id is checked, and
 * filterItemsTransactions keeps cached transactions whose place id is checked. Both write their
 * results through the setters that match the partner- and place-filtered getters FilterAdapter
 * reads as its input.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.FilterActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.databinding.FilterItemWithImageBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FilterWithImageAdapter extends BaseAdapter {

    private final List<? extends RealmObject> items;
    /**
     * Keys are the record objects themselves. A record with no entry counts as unchecked, both in
     * getView and in the click toggle.
     */
    private final HashMap<RealmObject, Boolean> filters;
    private final LayoutInflater inflater;

    public static class ViewHolder {
        private final FilterItemWithImageBinding binding;
        ImageView imageView;
        TextView textView;
        ImageView checkBox;
        RelativeLayout item;

        public ViewHolder(View view) {
            this.binding = FilterItemWithImageBinding.bind(view);
            imageView = binding.imageViewFilter;
            textView = binding.textViewFilter;
            checkBox = binding.checkBoxFilter;
            item = binding.item;
        }
    }

    public FilterWithImageAdapter(Context context, List<? extends RealmObject> items, HashMap<RealmObject, Boolean> filters) {
        this.items = items;
        if (filters == null) {
            this.filters = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                this.filters.put(items.get(i), false);
            }
        } else {
            this.filters = filters;
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Collects the ids of the checked records: the partner id for PartnerRealm and the place id
     * for PlaceRealm. Records of other types and null flags are ignored.
     */
    private List<String> getCheckedItems() {
        List<String> tagsNews = new ArrayList<>();
        Collection<RealmObject> collection = filters.keySet();
        for (RealmObject object : collection) {
            Boolean value = filters.get(object);
            if (value != null) {
                if (value) {
                    if (object instanceof PartnerRealm) {
                        tagsNews.add(((PartnerRealm) object).getPartnerID());
                    } else if (object instanceof PlaceRealm) {
                        tagsNews.add(((PlaceRealm) object).getPlaceID());
                    }
                }
            }
        }
        return tagsNews;
    }

    public View.OnClickListener checkItem(final RealmObject item) {
        return v -> {
            Boolean b = filters.get(item);
            // A missing flag counts as unchecked, so the first tap sets it to true.
            filters.put(item, b == null || !b);
            FilterActivity filterActivity = ((MainActivity) v.getContext()).filterActivity;
            // Follows FilterAdapter's rule with the flags swapped. This list's selection sets
            // ifCheckPartners, and OK stays enabled while either list has a selection.
            if (getCheckedItems().size() > 0) {
                DataManager.getInstance().ifCheckPartners = true;
                filterActivity.makeActiveOk();
            } else {
                if (DataManager.getInstance().ifCheckOffers) {
                    DataManager.getInstance().ifCheckPartners = false;
                    filterActivity.makeActiveOk();
                } else {
                    DataManager.getInstance().ifCheckPartners = false;
                    filterActivity.makeInActiveOk();
                }
            }
            notifyDataSetChanged();
        };
    }

    /**
     * Reads DataManager's cached news on each call rather than a previously filtered list, so the
     * partner filter is applied to the whole cache.
     */
    public void filterItemsNews() {
        List<String> filterItems = getCheckedItems();
        List<NewsModel> listNewsCasheted = DataManager.getInstance().getCashNewsList();
        if (filterItems.size() == 0) {
            DataManager.getInstance().setFilteredNewsByPartner(listNewsCasheted);
            // An empty selection stores the whole cache and clears the partner filter map.
            DataManager.getInstance().setPartnerFilters(null);
        } else {
            List<NewsModel> listNews = new ArrayList<>();
            for (int i = 0; i < listNewsCasheted.size(); i++) {
                for (int j = 0; j < filterItems.size(); j++) {
                    // Only the first partner of each news item is compared, and items with no
                    // partners never match. For example, checked ids {p1} keep an item whose
                    // partners are [p1, p2] but not one whose partners are [p2, p1].
                    if (listNewsCasheted.get(i).partners != null && listNewsCasheted.get(i).partners.length > 0) {
                        if (listNewsCasheted.get(i).partners[0].id.equals(filterItems.get(j))) {
                            listNews.add(listNewsCasheted.get(i));
                        }
                    }
                }
            }
            DataManager.getInstance().setFilteredNewsByPartner(listNews);
        }
    }

    public void filterItemsTransactions() {
        List<String> filterItems = getCheckedItems();
        List<NewsModel> listTransactions = new ArrayList<>();
        List<NewsModel> newModelTransaction = null;

        // Copies the cached transactions into a new list. A null cache or a caught exception
        // leaves the list empty, with the exception logged, and filtering continues on that list.
        try {
            newModelTransaction = DataManager.getInstance().getCashTransactionList();
            if (newModelTransaction != null) {
                listTransactions.addAll(newModelTransaction);
            }
        } catch (Exception e) {
            Log.e("error", "" + e.getMessage());
        }
        if (filterItems.size() == 0) {
            DataManager.getInstance().setFilteredTransactionsByPlace(listTransactions);
            DataManager.getInstance().setPlaceFilters(null);
        } else {
            List<NewsModel> listTransactionsFilered = new ArrayList<>();
            for (int i = 0; i < listTransactions.size(); i++) {
                for (int j = 0; j < filterItems.size(); j++) {
                    // Each transaction's place id is compared with every checked id, so the place
                    // must be non-null here.
                    if (listTransactions.get(i).place.id.equals(filterItems.get(j))) {
                        listTransactionsFilered.add(listTransactions.get(i));
                    }
                }
            }
            DataManager.getInstance().setFilteredTransactionsByPlace(listTransactionsFilered);
            DataManager.getInstance().setPlaceFilters(filters);
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.filter_item_with_image, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RealmObject obj = items.get(position);
        if (obj instanceof PartnerRealm) {
            viewHolder.textView.setText(((PartnerRealm) obj).getName());
            // An empty image path clears the image, so a recycled row does not keep the previous
            // record's picture.
            if (TextUtils.isEmpty(((PartnerRealm) obj).getImageURI())) {
                viewHolder.imageView.setImageBitmap(null);
            } else {
                // The image path is appended to a fixed media base address before Glide loads it.
                Glide.with(viewHolder.imageView).load("https://media.example/binary/img/" + (((PartnerRealm) obj).getImageURI())).into(viewHolder.imageView);
            }
        } else if (obj instanceof PlaceRealm) {
            viewHolder.textView.setText(((PlaceRealm) obj).getName());
            if (TextUtils.isEmpty(((PlaceRealm) obj).getImageURI())) {
                viewHolder.imageView.setImageBitmap(null);
            } else {
                Glide.with(viewHolder.imageView).load("https://media.example/binary/img/" + (((PlaceRealm) obj).getImageURI())).into(viewHolder.imageView);
            }
        }

        // A missing entry is shown as unchecked instead of being unboxed, unlike in FilterAdapter.
        Boolean b = filters.get(items.get(position));
        if (b != null) {
            if (filters.get(items.get(position))) {
                viewHolder.checkBox.setImageResource(R.drawable.chek);
            } else {
                viewHolder.checkBox.setImageResource(R.drawable.empty_chek);
            }
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.empty_chek);
        }
        // Rebinding the listener on each call keeps a recycled row toggling the record it
        // currently shows.
        viewHolder.item.setOnClickListener(checkItem(obj));
        return convertView;
    }
}
