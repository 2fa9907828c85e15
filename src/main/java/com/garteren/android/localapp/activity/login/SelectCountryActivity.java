/*
 * Shows every country from CountryUtils in a searchable list and returns the tapped one's phone
 * code. onCreate fills the list with an empty filter, then scrolls to the country whose code came
 * in; each change in the search field rebuilds the adapter's list through filter. Tapping a row
 * sets RESULT_OK with that code and closes the screen.
 */
package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.activity.registration.other.CountryUtils;
import com.garteren.android.localapp.databinding.ActivitySelectCountryBinding;
import com.garteren.android.localapp.databinding.ItemCityBinding;
import com.rilixtech.widget.countrycodepicker.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country picker for the phone fields. It takes the current phone code in EXTRA_COUNTRY_CODE and
 * returns the picked one under the same key. Back returns no data.
 */
public class SelectCountryActivity extends AppStateAwareActivity {

    public static final String TAG = "SelectCountryActivity";
    public static final String EXTRA_COUNTRY_CODE = "selectedCountryCode";
    private ActivitySelectCountryBinding binding;
    /**
     * Created with the activity, so its list exists, although empty, before onCreate fills it.
     */
    private final CountryAdapter adapter = new CountryAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.rvCountryCodeList.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Emptying the field fires afterTextChanged, which runs filter("") and brings back the
        // full list.
        binding.tvClear.setOnClickListener(v -> binding.etCountrySearch.setText(""));
        binding.etCountrySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Must run before the scroll below, because the adapter stays empty until the first
        // filter.
        filter("");
        // The list opens at the country passed in
        String code = getIntent().getStringExtra(EXTRA_COUNTRY_CODE);
        for (int i = 0; i < adapter.countries.size(); i++) {
            // With no extra, code is null and equals never matches, so the list stays at the top.
            if (adapter.countries.get(i).getPhoneCode().equals(code)) {
                binding.rvCountryCodeList.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the binding lets the views go once the activity is destroyed.
        binding = null;
        super.onDestroy();
    }

    /**
     * Keeps the countries whose name contains the text, or whose code starts with its digits.
     */
    private void filter(String text) {
        // Example: "+38" gives query "+38" and digits "38", which matches a country by code 380;
        // "ukr" gives no digits, so only names are tested; an empty text matches every name.
        String query = text.trim().toLowerCase(Locale.getDefault());
        String digits = query.replaceAll("\\D", "");
        List<Country> result = new ArrayList<>();
        for (Country country : CountryUtils.getAllCountries(this)) {
            if (country.getName().toLowerCase(Locale.getDefault()).contains(query)
                    || !digits.isEmpty() && country.getPhoneCode().startsWith(digits)) {
                result.add(country);
            }
        }
        // The list is replaced whole and every row is redrawn.
        adapter.countries = result;
        adapter.notifyDataSetChanged();
    }

    void selectCountry(Country country) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUNTRY_CODE, country.getPhoneCode()));
        finish();
    }

    private class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

        /**
         * Replaced as a whole by filter, never changed in place.
         */
        List<Country> countries = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemCityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Country country = countries.get(position);
            // Each row reads as the name then the code, e.g. "Ukraine (+380)".
            holder.binding.nameOfCity.setText(country.getName() + " (+" + country.getPhoneCode() + ")");
            // The flag goes on the left; 0 leaves the other three sides without a drawable.
            holder.binding.nameOfCity.setCompoundDrawablesWithIntrinsicBounds(CountryUtils.getFlagDrawableResId(country), 0, 0, 0);
            // The listener is set on each bind, so a recycled row picks the country it shows now.
            holder.itemView.setOnClickListener(v -> selectCountry(country));
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemCityBinding binding;

            Holder(ItemCityBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
