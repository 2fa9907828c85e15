/*
 * Parses the raw JSON resource into regions, each holding its cities, and wraps them in a single
 * NewModel. readFile gathers all the bytes before decoding, and createCityList walks the array. A
 * parse or read failure is logged, not thrown.
 */
package com.garteren.android.localapp.activity.registration.other;

import android.content.Context;
import android.util.Log;

import com.garteren.android.localapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the regions and main cities of Ukraine from res/raw/ua_regions.json. Each city gives two
 * entries, its Ukrainian and its English spelling, with one code.
 */
public class CityListProvider {

    public static final String TAG = "CityListProvider";
    private final Context context;

    public CityListProvider(Context context) {
        this.context = context;
    }

    /**
     * One entry, Ukraine. An unreadable file gives it no regions.
     */
    public List<NewModel> createCityList() {
        List<RegionNameModel> regions = new ArrayList<>();
        // A failure stops the parse where it happens. Regions already added are kept and the
        // region being read is dropped, so the result can be partial rather than empty.
        try {
            JSONArray array = new JSONArray(readFile());
            for (int i = 0; i < array.length(); i++) {
                JSONObject region = array.getJSONObject(i);
                JSONArray cities = region.getJSONArray("cities");
                List<RegionCityName> names = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    // Each city gives two entries, Ukrainian then English, both with the same
                    // code, so a region with 3 cities yields 6 entries.
                    names.add(new RegionCityName(city.getString("uk"), city.getString("code")));
                    names.add(new RegionCityName(city.getString("en"), city.getString("code")));
                }
                regions.add(new RegionNameModel(region.getString("id"), names));
            }
        } catch (JSONException | IOException e) {
            Log.e(TAG, "City list", e);
        }
        List<NewModel> list = new ArrayList<>();
        list.add(new NewModel(regions));
        return list;
    }

    private String readFile() throws IOException {
        try (InputStream in = context.getResources().openRawResource(R.raw.ua_regions)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decoding only after all reads keeps intact a multi-byte UTF-8 character that is
            // split across two 4096-byte reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
