/*
 * RecyclerView adapter that shows a list of partners, each with name, description and logo, and
 * reports taps. Binding looks up each partner's stored record in RealmDataManager by id. The
 * record's image URI, joined to a fixed base URL, is what Glide loads with full disk caching. A
 * tap on the row layout goes to whichever listener is set when the tap happens.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.databinding.ItemPartnerBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PartnersAdapter_v2 extends RecyclerView.Adapter<PartnersAdapter_v2.ViewHolder> {

    private final Context context;
    private OnPartnersAdapterListener listener;

    public interface OnPartnersAdapterListener {
        void onItemClick(Partner partner);
    }

    /**
     * Stored as passed in, so changes made to this list later need the usual adapter
     * notifications.
     */
    private final List<Partner> partners;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field initializer runs after super(itemView), so itemView is already set when the
         * binding is created.
         */
        private final ItemPartnerBinding binding = ItemPartnerBinding.bind(itemView);
        LinearLayout partnerLayout = binding.partnerLinerLayout;
        TextView nameView = binding.place;
        TextView descriptionView = binding.description;
        ImageView logoView = binding.imageViewPartnerLogo;

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }

    public PartnersAdapter_v2(Context context, List<Partner> partners) {
        this.partners = partners;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Partner partner = partners.get(position);

        holder.nameView.setText(partner.getName());

        holder.descriptionView.setText(partner.getDescription());

        // The logo path comes from the stored record, not from the partner object;
        // partner.getImage() only decides whether a logo is loaded.
        PartnerRealm partnerRealm = RealmDataManager.getInstance().getPartner(partner.getId());

        if (partner.getImage() != null) {
            String partnerImg = "https://media1.partnerimages.example/app/binary/img/" + partnerRealm.getImageURI();
            Glide.with(context)
                    .load(partnerImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.logoView);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep another partner's logo.
            Glide.with(context).clear(holder.logoView);
        }

        // A new click listener is set on each bind and captures this row's partner. The listener
        // field is read at click time, so calling setListener after binding still takes effect.
        holder.partnerLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(partner);
            }
        });

    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_partner, parent, false);

        return new ViewHolder(view);
    }

    public void setListener(OnPartnersAdapterListener listener) {
        this.listener = listener;
    }

}
