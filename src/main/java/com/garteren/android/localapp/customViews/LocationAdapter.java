/*
 * Backs a list of partner locations whose rows show a name, address and logo, plus a details panel
 * of contacts and opening hours that the user opens and closes with an arrow. The isCollapse map,
 * keyed by place id, remembers which rows are open so getView can restore the panel when rows are
 * rebound or recycled. Tapping the arrow flips that flag and animates the panel's height. When the
 * animation ends, notifyDataSetChanged rebinds the rows so the arrow icon and panel contents
 * follow the flag. ViewHolder is an inner class so its animations and detail filling can reach the
 * adapter's inflater, context and notifyDataSetChanged.
 */
package com.garteren.android.localapp.customViews;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.partners.OpenHours;
import com.garteren.android.localapp.apiClient.model.partners.Place;
import com.garteren.android.localapp.databinding.LocationItemBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import java.util.HashMap;
import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Place> locations;
    /**
     * Maps a place id to its open state, where true means the details panel is shown. The
     * constructor seeds false for every place in its list, and places that share an id share one
     * entry.
     */
    private final HashMap<String, Boolean> isCollapse;
    private ViewHolder viewHolder;
    

    public LocationAdapter(Context context, List<Place> locations) {
        this.locations = locations;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isCollapse = new HashMap<>();
        for (int i = 0; i < locations.size(); i++) {

            isCollapse.put(locations.get(i).getId(), false);
        }
    }

    /**
     * Fills one opening-hours row. The day number is 1-based, so day 1 reads entry 0 of the days
     * array, and the hours read as open time, " - ", close time.
     */
    private void fillItem(OpenHours openHours, View view) {
        TextView dayOfTheWeek = view.findViewById(R.id.textViewDay);
        TextView openAt = view.findViewById(R.id.textViewHours);
        dayOfTheWeek.setText(context.getResources().getStringArray(R.array.arrayDays)[openHours.getDayOfTheWeek() - 1]);
        openAt.setText(openHours.getOpenTime() + " - " + openHours.getCloseTime());
    }

    /**
     * Builds the arrow's click handler for one row. It flips the stored flag first, then animates
     * the given panel. collapse and expand act only on the view passed in, so the holder they are
     * called on does not change the result.
     */
    private View.OnClickListener openDetails(Place place, LinearLayout detailsToggleLayout) {

        return view -> {
            if (isCollapse.get(place.getId())) {
                isCollapse.put(place.getId(), false);
                viewHolder.collapse(detailsToggleLayout);
            } else {
                isCollapse.put(place.getId(), true);
                viewHolder.expand(detailsToggleLayout);
            }
        };
    }

    /**
     * Loads the cached place's image through Glide bound to the ImageView, so the request follows
     * that view's lifecycle. It skips the load for a finishing or destroyed Activity and clears
     * the view when the image URI is null or empty.
     */
    private void setPlaceLogo(String placeId, ImageView imageView) {
        PlaceRealm placeRealm = RealmDataManager.getInstance().getPlace(placeId);
        if (placeRealm.getImageURI() != null && !TextUtils.isEmpty(placeRealm.getImageURI())) {
            if (imageView.getContext() instanceof Activity) {
                Activity activity = (Activity) imageView.getContext();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            Glide
                    .with(imageView)
                    .load("https://media1.cdn.example/images/binary/img/" + placeRealm.getImageURI())
                    .into(imageView);

        } else {
            Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }

    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a row only when no recycled view is given; otherwise it reuses the holder
        // stored in the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.location_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            viewHolder = holder;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Place place = locations.get(i);
        // Shows the English name when present, and the default name otherwise.
        if (place.getNameEn() != null) {
            viewHolder.placeView.setText(place.getNameEn());
        } else {
            viewHolder.placeView.setText(place.getName());
        }
        viewHolder.descriptionView.setText(place.getDescription());
        viewHolder.phoneView.setText(place.getContactPhone());
        viewHolder.emailView.setText(place.getContactEmail());
        viewHolder.websiteView.setText(place.getWebsite());
        // The listener is set on every bind, so it always refers to the place and panel now shown
        // in this row.
        viewHolder.arrowView.setOnClickListener(openDetails(place, viewHolder.detailsToggleLayout));
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the address as city, street and house number with comma separators, skipping null
        // parts. City "Kyiv", street "Main St," and number "5" give "Kyiv, Main St, 5", because a
        // street that already ends in a comma gets only a space.
        if (place.getAddress().city != null) {
            stringBuilder.append(place.getAddress().city);
            stringBuilder.append(", ");
        }
        if (place.getAddress().address != null) {
            stringBuilder.append(place.getAddress().address);
            if (!place.getAddress().address.endsWith(",")) {
                stringBuilder.append(", ");
            }
            else{
                stringBuilder.append(" ");
            }
        }
        if (place.getAddress().homeNo != null) {
            stringBuilder.append(place.getAddress().homeNo);
        }

        viewHolder.addressView.setText(stringBuilder);
        setPlaceLogo(place.getId(), viewHolder.logoView);
        // Restores the panel from the stored flag. An open row has its details rebuilt here, which
        // is also how the panel gets filled once an expand finishes and triggers a rebind.
        if (isCollapse.get(place.getId())) {
            viewHolder.arrowView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dropdown_opened));
            viewHolder.openDetails(place);
            viewHolder.detailsToggleLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.detailsToggleLayout.setVisibility(View.GONE);
            viewHolder.arrowView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dropdown_default));
        }
        return view;
    }

    public class ViewHolder {
        TextView placeView;
        TextView addressView;
        ImageView logoView;
        ImageView arrowView;
        TextView descriptionView;
        TextView phoneView;
        TextView websiteView;
        TextView emailView;
        LinearLayout detailsToggleLayout;
        LinearLayout openHoursLayout;
        TextView timeTableView;
        TextView emptyView;
        LinearLayout locationDetailsLayout;

        public ViewHolder(View view) {

            LocationItemBinding binding = LocationItemBinding.bind(view);

            placeView = binding.place;
            addressView = binding.address;
            logoView = binding.imageViewLocationLogo;
            arrowView = binding.imageViewArrow;
            descriptionView = binding.textViewLocationDescription;
            phoneView = binding.textViewLocationPhone;
            websiteView = binding.textViewWeb;
            emailView = binding.textViewEmail;
            detailsToggleLayout = binding.colapsLayout;
            openHoursLayout = binding.openHoursLayout;
            timeTableView = binding.textViewTimeTable;
            emptyView = binding.textViewEmpty;
            locationDetailsLayout = binding.locationDetails;


        }

        /**
         * Shrinks the view from its current measured height to zero, then hides it.
         */
        public void collapse(final View v) {
            final int initialHeight = v.getMeasuredHeight();


            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the view goes GONE and its height returns to WRAP_CONTENT,
                    // so a later expand measures the natural size instead of a leftover fixed
                    // height.
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                        v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    // Tells the framework that this animation changes layout bounds, not just
                    // drawing.
                    return true;
                }
            };
            // The duration scales with height at one dp per millisecond, so 300 px at density 2
            // gives 150 ms.
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Rebinding after the animation lets getView set the arrow icon and panel
                    // visibility from the updated flag.
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(a);
        }
        public void expand(final View v) {
            // Measures the content at the parent's exact width with unbounded height to learn the
            // full height to grow to.
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targtetHeight = v.getMeasuredHeight();

            // Starting the height at 1 px before making the view visible keeps the panel from
            // appearing at full size before the first animation frame.
            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Grows the height in proportion to elapsed time, so a 200 px target is 100 px
                    // halfway. It switches to WRAP_CONTENT on the last frame so that later content
                    // changes are not clipped.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targtetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // 1dp/ms
            a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(a);
        }

        public void openDetails(Place place) {
            // Clears hour rows left from an earlier bind of this recycled view. It goes through
            // the adapter's current holder, which getView has just set to this row's holder.
            LocationAdapter.this.viewHolder.openHoursLayout.removeAllViews();

            // With no website, email, phone or opening hours, only the empty-state text is shown.
            if (place.getWebsite() == null && place.getContactEmail() == null && place.getContactPhone() == null && (place.getOpenHours() == null || place.getOpenHours().size() == 0)) {
                emptyView.setVisibility(View.VISIBLE);
                locationDetailsLayout.setVisibility(View.GONE);
                timeTableView.setVisibility(View.GONE);
            } else {
                // The contact block shows when any one of the three contact fields is non-null, so
                // blank strings still count as present.
                if (place.getWebsite() != null || place.getContactEmail() != null || place.getContactPhone() != null) {
                    locationDetailsLayout.setVisibility(View.VISIBLE);
                } else {
                    locationDetailsLayout.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.GONE);
                if (place.getOpenHours() != null && place.getOpenHours().size() != 0) {
                    timeTableView.setVisibility(View.VISIBLE);
                    timeTableView.setText(LocationAdapter.this.context.getString(R.string.timetable));
                } else {
                    timeTableView.setVisibility(View.GONE);
                    timeTableView.setText("");
                }
                // Inflates one open_hour_item row per OpenHours entry. The hours layout is passed
                // as parent for layout parameters, but the row is only attached by addView.
                for (int i = 0; place.getOpenHours() != null && i < place.getOpenHours().size(); i++) {
                    View view = inflater.inflate(R.layout.open_hour_item, LocationAdapter.this.viewHolder.openHoursLayout, false);

                    fillItem((OpenHours) place.getOpenHours().get(i), view);

                    LocationAdapter.this.viewHolder.openHoursLayout.addView(view);
                }
            }

        }
    }
}
