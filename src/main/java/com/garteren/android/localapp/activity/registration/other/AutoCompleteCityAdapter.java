/*
 * Shows city suggestions from the list handed to the superclass. On a row tap it reports the city
 * together with the id of the first region whose city list holds that same object, or "" when no
 * region does.
 */
package com.garteren.android.localapp.activity.registration.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.databinding.ItemCityBinding;

import java.util.List;

/**
 * City suggestions for an AutoCompleteTextView. The inherited filter matches the start of a word
 * of the name. A tap on a row goes to the listener with the id of the city's region.
 */
public class AutoCompleteCityAdapter extends ArrayAdapter<RegionCityName> {

    private final List<RegionNameModel> regions;
    private OnItemClickClickListener listener;

    public AutoCompleteCityAdapter(Context context, int resource, List<RegionCityName> cities, List<RegionNameModel> regions) {
        super(context, resource, cities);
        this.regions = regions;
    }

    public void setOnItemClickListener(OnItemClickClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound instead of inflated again. The click listener below is set on
        // every call, so a reused row never keeps the previous item.
        ItemCityBinding binding = convertView != null ? ItemCityBinding.bind(convertView)
                : ItemCityBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        RegionCityName item = getItem(position);
        binding.nameOfCity.setText(item.getName());
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item, regionIdOf(item));
        });
        return binding.getRoot();
    }

    private String regionIdOf(RegionCityName item) {
        // contains relies on RegionCityName.equals, which the class does not override. So only the
        // very object built with the region matches, not a copy with the same name.
        for (RegionNameModel region : regions)
            if (region.getRegionCityNames().contains(item)) return region.getId();
        return "";
    }

    public interface OnItemClickClickListener {
        void onItemClick(RegionCityName item, String key);
    }
}
