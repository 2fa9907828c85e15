/*
 * Shows partners as checkable rows and keeps a map from each partner to its checked flag. The map
 * starts with every row unchecked, and any partner in a previous selection is then set checked.
 * Tapping a row flips its flag, updates the partner flag on DataManager, tells the listener
 * whether anything is still checked, and redraws that row. filterItemsNews and
 * getFilterItemsLikedNews use the checked partner IDs to narrow news lists, and they store the
 * current selection back in DataManager.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.databinding.PartnerFilterItemBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PartnersFilterAdapter extends RecyclerView.Adapter<PartnersFilterAdapter.ViewHolder> {

    private final List<PartnerRealm> items;
    private final Context context;
    private OnPartnersFilterAdapterListener listener;
    /**
     * Holds one entry per row plus any extra keys from the previous selection; true means checked.
     */
    private HashMap<PartnerRealm, Boolean> filters;

    public PartnersFilterAdapter(Context context, List<PartnerRealm> items, HashMap<PartnerRealm, Boolean> listItemsFiltersParticl) {
        this.items = items;
        this.context = context;
        filters = new HashMap<>();
        // With no previous selection, every row starts unchecked.
        if (listItemsFiltersParticl == null) {
            for (int i = 0; i < items.size(); i++) {
                filters.put(items.get(i), false);
            }
        } else {
            filters = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                filters.put(items.get(i), false);
            }
            // Every key of the passed map is marked checked whatever its value there, and a key
            // not in items is still added, so the map can hold more entries than there are rows.
            Set s = listItemsFiltersParticl.keySet();
            for (Object aS : s) {
                filters.put((PartnerRealm) aS, true);
            }
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.partner_filter_item, parent, false));
    }

    /**
     * Returns the IDs of checked entries in HashMap iteration order, which is not the row order.
     */
    private List<String> getCheckedItems() {
        List<String> checkedItems = new ArrayList<>();
        Set s = filters.keySet();
        for (Object aS : s) {
            if (filters.get(aS)) {
                if (aS instanceof PartnerRealm) {
                    checkedItems.add(((PartnerRealm) aS).getPartnerID());
                } else if (aS instanceof PlaceRealm) {
                    checkedItems.add(((PlaceRealm) aS).getPlaceID());
                }
            }
        }
        return checkedItems;
    }

    /**
     * Builds a new map holding only the checked partners, each mapped to true, which is the same
     * shape the constructor accepts as a previous selection.
     */
    private HashMap<PartnerRealm, Boolean> getListWithOutFalse() {
        HashMap<PartnerRealm, Boolean> copyFilters = new HashMap<>();
        Set s = filters.keySet();
        for (Object aS : s)
            if (filters.get(aS)) {
                copyFilters.put((PartnerRealm) aS, true);
            }
        return copyFilters;
    }

    @Override
    public void onBindViewHolder(PartnersFilterAdapter.ViewHolder holder, final int position) {
        PartnerRealm item = items.get(position);
        holder.nameView.setText(item.getName());
        // With no image URI the bitmap is cleared, so a recycled row does not keep the previous
        // partner's image.
        if (item.getImageURI() != null)
            Glide.with(context)
                    .load("https://media1.partner-media.example/system/binary/img/" + item.getImageURI())
                    .into(holder.imageView);
        else holder.imageView.setImageBitmap(null);

        // Every bound item needs an entry in filters, which the constructor creates; unboxing a
        // missing entry would throw.
        if (filters.get(items.get(position))) {
            holder.checkBoxView.setImageResource(R.drawable.chek);
        } else {
            holder.checkBoxView.setImageResource(R.drawable.empty_chek);
        }

        holder.itemLayout.setOnClickListener(checkItem(item, position));
    }

    /**
     * Each tap rebuilds the checked list, so the partner flag and the listener callback always
     * match the state after the toggle. For example, with two partners checked, unchecking one
     * leaves ifCheckPartners true and calls partnersFilterNoEmpty.
     */
    public View.OnClickListener checkItem(PartnerRealm item, final int position) {
        return view -> {
            filters.put(item, !filters.get(item));
            if (getCheckedItems().size() > 0) {
                DataManager.getInstance().ifCheckPartners = true;
            } else {
                boolean press = DataManager.getInstance().ifCheckOffers;
                DataManager.getInstance().ifCheckPartners = false;
            }
            if (listener != null) {
                if (getListWithOutFalse().size() == 0)
                    listener.partnersFilterEmpty();
                else listener.partnersFilterNoEmpty();
            }
            // Only the tapped row is rebound, which swaps its check drawable.
            notifyItemChanged(position);
        };
    }

    /**
     * Narrows news by partner. The source is DataManager's filtered news when offer-type filters
     * exist, and the cached full list otherwise. With nothing checked, the source is stored
     * unchanged and the partner selection is cleared to null.
     */
    public void filterItemsNews() {
        List<String> listItemsChecked = getCheckedItems();

        List<NewsModel> listFirstFilters;

        if (DataManager.getInstance().getOfferTypeFilters() != null) {
            listFirstFilters = DataManager.getInstance().getFilteredNews();
        } else {
            listFirstFilters = DataManager.getInstance().getCashNewsList();
        }
        if (listItemsChecked.size() == 0) {
            DataManager.getInstance().setFilteredNewsByPartner(listFirstFilters);
        } else {
            try {
                List<NewsModel> itemsAfterFilter = new ArrayList<>();
                for (int i = 0; listFirstFilters != null && i < listFirstFilters.size(); i++) {
                    for (int j = 0; j < listItemsChecked.size(); j++) {
                        // Only the first partner of a news item is compared. With "7" checked,
                        // news with partners [7, 3] is kept and news with partners [3, 7] is
                        // dropped.
                        if (listFirstFilters.get(i).partners != null && listFirstFilters.get(i).partners.length > 0) {
                            if (listFirstFilters.get(i).partners[0].id.equals(listItemsChecked.get(j))) {
                                itemsAfterFilter.add(listFirstFilters.get(i));
                            }
                        }
                    }
                }
                DataManager.getInstance().setFilteredNewsByPartner(itemsAfterFilter);
                DataManager.getInstance().setPartnerFilters(getListWithOutFalse());
                // Returning here keeps the selection just stored from being reset to null below.
                return;
            } catch (Exception e) {
                // On any exception the filtered list becomes null, and the code falls through to
                // clear the stored selection.
                DataManager.getInstance().setFilteredNewsByPartner(null);
            }
        }
        DataManager.getInstance().setPartnerFilters(null);
    }

    /**
     * Walks every stored news item and keeps those whose partner ID matches a checked ID. Unlike
     * filterItemsNews, it returns an empty list when nothing is checked, and it always stores the
     * selection in DataManager.
     */
    public List getFilterItemsLikedNews() {
        List<String> listItemsChecked = getCheckedItems();
        List<NewsRealm> itemsAfterFilter = new ArrayList<>();

        for (int i = 0; i < RealmDataManager.getInstance().getNews().size(); i++) {
            for (int j = 0; j < listItemsChecked.size(); j++) {
                if (RealmDataManager.getInstance().getNews().get(i).getParthner() != null) {
                    if (RealmDataManager.getInstance().getNews().get(i).getParthner().getPartnerID().equals(listItemsChecked.get(j))) {
                        itemsAfterFilter.add(RealmDataManager.getInstance().getNews().get(i));
                    }
                }
            }
        }
        DataManager.getInstance().setPartnerFilters(getListWithOutFalse());
        return itemsAfterFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * True only when the map has no entries at all, which needs both an empty item list and an
     * empty previous selection; it says nothing about checked state.
     */
    public boolean isFiltersEmpty() {
        return filters != null && filters.size() == 0;
    }

    public void setListener(OnPartnersFilterAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row views from the binding so binding a row does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        ImageView checkBoxView;
        ConstraintLayout itemLayout;
        private final PartnerFilterItemBinding binding;

        public ViewHolder(View view) {
            super(view);
            binding = PartnerFilterItemBinding.bind(view);
            imageView = binding.imageViewFilter;
            nameView = binding.textViewFilter;
            checkBoxView = binding.checkBoxFilter;
            itemLayout = binding.item;
        }
    }

    /**
     * Called after every tap: partnersFilterEmpty when no partner remains checked,
     * partnersFilterNoEmpty otherwise.
     */
    public interface OnPartnersFilterAdapterListener {
        void partnersFilterNoEmpty();

        void partnersFilterEmpty();
    }
}
