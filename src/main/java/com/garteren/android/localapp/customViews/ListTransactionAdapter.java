/*
 * Backs a list of transaction rows, turning each NewsModel into a place name and logo, a formatted
 * date, a plus or minus icon and an unsigned amount. getView reuses row views through a ViewHolder
 * kept in each view's tag. It takes the place name from the first partner place whose id matches
 * the transaction's place id. It loads the logo from the Realm place cache through Glide. The sign
 * comes from the sum of the earned and burned balances, and the amount text drops its minus sign,
 * leaving the icon to carry it.
 */
package com.garteren.android.localapp.customViews;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.partners.Place;
import com.garteren.android.localapp.databinding.ItemTransactionListBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListTransactionAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Holder of the row most recently bound in getView; it is reassigned on every call before any
     * child view is touched.
     */
    private ViewHolder viewHolder;

    private final List<NewsModel> transaction;

    /**
     * Partners searched for place names. The two-argument constructor leaves this list empty,
     * while the three-argument one may replace it with null, which getView checks for.
     */
    List<Partner> partners= new ArrayList<>();


    public ListTransactionAdapter(Context context, List transaction) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.transaction = transaction;
    }

    public ListTransactionAdapter(Context context, List news, List<Partner> partners) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.transaction = news;
        this.partners=partners;
    }

    /**
     * Clears the logo when no place is cached or its image URI is empty. A finishing or destroyed
     * Activity is skipped. The load uses the application context, so it is not bound to that
     * Activity.
     */
    private void setPlaceLogo(String placeId, ImageView imageView) {
        PlaceRealm placeRealm = RealmDataManager.getInstance().getPlace(placeId);
        if (placeRealm != null && !TextUtils.isEmpty(placeRealm.getImageURI())) {
            if (imageView.getContext() instanceof Activity) {
                Activity activity = (Activity) imageView.getContext();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            Glide.with(imageView.getContext().getApplicationContext())
                    .load("https://media1.cdn.example/images/binary/img/" + placeRealm.getImageURI())
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getCount() {
        return transaction.size();
    }

    @Override
    public Object getItem(int i) {
        return transaction.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id follows the position rather than the
        // transaction when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows already carry their holder in the tag, so the binding lookup runs only
        // once per inflated row.
        if (view == null) {

            view = this.inflater.inflate(R.layout.item_transaction_list, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            viewHolder = holder;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // The top layout is hidden on the first row only; INVISIBLE still keeps its space in the
        // layout.
        if (i == 0) {
            viewHolder.topLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topLayout.setVisibility(View.VISIBLE);
        }
        NewsModel transaction = this.transaction.get(i);
        // Balances arrive as strings, and a null counts as 0. The two are summed into one net
        // value, for example earned "10" and burned "-25" give -15.
        double burned =
                (transaction.primaryBalanceBurned != null ? Double.parseDouble(transaction.primaryBalanceBurned) : 0);

        double earned =
                (transaction.primaryBalanceEarned != null ? Double.parseDouble(transaction.primaryBalanceEarned) : 0);

        double primaryBalance = earned + burned;
        // English is used only when the default locale's language name, lowercased, reads
        // "english"; every other language formats with the Ukrainian locale.
        SimpleDateFormat simpleDateFormat =

                Locale.getDefault().getDisplayLanguage().toLowerCase().equals("english") ?
                        new SimpleDateFormat("dd MMM yyyy, HH:mm",
                                Locale.ENGLISH)
                        :
                        new SimpleDateFormat("dd MMM yyyy, HH:mm", new Locale("uk", "UA"));

        // A missing date is formatted as the epoch instant in the device time zone instead of
        // failing.
        Date date = new Date();
        date.setTime(0);
        String dateText=simpleDateFormat.format(transaction.date != null ? transaction.date : date);
        
        if(transaction.place!=null){


            // Starts as an empty Place so the name check below has an object to read when no
            // partner place matches.
            Place place= new Place();
            // the first partner place with a matching id wins
            if(partners!=null && partners.size()>0) partnersLoop: for (Partner partner : this.partners) {
                // Any exception while walking one partner's places is swallowed, and the search
                // moves on to the next partner.
                try{    for (Place pl : partner.getPlaces()) {
                    if (pl.getId().compareTo(transaction.place.id) == 0) {
                        place = pl;
                        break partnersLoop;

                    }
                }}catch (Exception ignore){}
            }

            if (place.getNameEn() != null) {
                viewHolder.placeView.setText(place.getNameEn());
            } else {
                viewHolder.placeView.setText(transaction.place.idAsDictLabel);
            }
            // The logo is looked up by id in the Realm cache, independent of whether a partner
            // place matched.
            setPlaceLogo(transaction.place.id, viewHolder.placeLogoView);
        } else {
            // Without a place, the text and logo are cleared explicitly; otherwise a recycled row
            // would keep the previous transaction's values.
            viewHolder.placeView.setText("");
            Glide.with(viewHolder.placeLogoView.getContext().getApplicationContext()).clear(viewHolder.placeLogoView);
            viewHolder.placeLogoView.setImageDrawable(null);
        }


        viewHolder.dateView.setText(dateText);
        // A negative net shows the minus icon, zero hides the icon while keeping its space, and a
        // positive net shows the plus icon.
        if (primaryBalance < 0) {
            viewHolder.signView.setImageResource(R.drawable.transaction_minus);
            viewHolder.signView.setVisibility(View.VISIBLE);
        } else if (primaryBalance == 0) {
            viewHolder.signView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.signView.setImageResource(R.drawable.transaction_plus);
            viewHolder.signView.setVisibility(View.VISIBLE);
        }
        // Formats with the shared number format, turns commas into dots and removes the minus, so
        // a formatted "-15,50" would display as "15.50".
        String res =
                String.format(
                        DataManager.getBofonsFormater(),
                        primaryBalance).
                        replace(',', '.').replace("-", "");

        viewHolder.countView.setText(res);

        return view;
    }

    /**
     * Caches the row's child views from the generated binding so each bind can set them without
     * looking them up again.
     */
    public static class ViewHolder {
        TextView placeView;
        TextView dateView;
        TextView countView;
        ImageView signView;
        LinearLayout topLayout;
        ImageView placeLogoView;

        private final ItemTransactionListBinding binding;

        public ViewHolder(View view) {
            binding = ItemTransactionListBinding.bind(view);
            placeView = binding.place;
            dateView = binding.date;
            countView = binding.count;
            signView = binding.imageViewSign;
            placeLogoView = binding.imageViewPlaceLogo;
            topLayout = binding.topLayout;
        }

    }
}
