/*
 * Feeds a RecyclerView with catalog items and lets each row toggle a like stored through
 * RealmDataManager. updateData replaces the list, recounts likes from the stored liked catalogs
 * and sets the listener. onBindViewHolder fills each ViewHolder and wires its row and heart
 * clicks. likesCount follows every toggle, and OnLikedListListener hears when the count reaches
 * one or falls back to zero; until updateData sets a listener, those calls are skipped.
 */
package com.garteren.android.localapp.activity.catalog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.manager.CatalogItem;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CatalogAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Context context;
    /**
     * List the rows show. updateData swaps in a fresh ArrayList, while add, removeItem and
     * itemChanged edit it in place.
     */
    private List<CatalogItem> catalogModels = new ArrayList<>();
    private OnLikedListListener onLikedListListener;
    /**
     * Liked rows as the adapter counts them. updateData resets and recounts it, itemChanged and
     * heart clicks raise it, and heart clicks lower it. The listener is told when it reaches 1 and
     * when it reaches 0.
     */
    private int               likesCount;

    public CatalogAdapter(@NonNull final Context context) {
        this.context = context;

    }

    /**
     * Scans the list in order. An empty list gives false, and id must not be null because equals
     * is called on it.
     */
    public static boolean isIdInList(String id, List<CatalogsRealm> list) {
        for (CatalogsRealm model : list) {
            if (id.equals(model.getId())) {
                return true;
            }
        }
        return false;
    }

    private void loadImage(String linkImage, ImageView imageView, ProgressBar progressBar) {

        // Sizes the request to the ImageView's current pixel size.
        RequestOptions options = new RequestOptions()
                .override(imageView.getWidth(), imageView.getHeight());

        // Loads the trimmed image name appended to a fixed media path and caches both the source
        // and the resized result on disk. Both callbacks hide the spinner and return false, so
        // Glide still handles the target as usual.
        Glide.with(imageView)
                .applyDefaultRequestOptions(options)
                .load("https://media.catalog.example/binary/img/" + linkImage.trim())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    public void add(CatalogModel catalogModel) {
        // The insert index is the new size minus one: a list of 4 grows to 5 and row 4 is
        // announced. likesCount is not touched.
        catalogModels.add(catalogModel);
        notifyItemInserted(catalogModels.size() - 1);
    }

    public void checkLiked() {
        // Reports an empty like list only when the stored catalogs exist and number zero; a null
        // result sends nothing.
        if ((RealmDataManager.getInstance().getCatalogs() != null) &&
                (RealmDataManager.getInstance().getCatalogs().size() == 0)) {
            if (getOnLikedListListener() != null) {
                getOnLikedListListener().likesListEmpty();
            }
        }
    }

    /**
     * Returns the live list, so edits made through it bypass the notify calls.
     */
    public List<CatalogItem> getAll() {
        return catalogModels;
    }

    @Override
    public int getItemCount() {
        return catalogModels.size();
    }

    public OnLikedListListener getOnLikedListListener() {
        return onLikedListListener;
    }

    /**
     * Copies the liked flag onto the row at position without notifying. A liked update raises
     * likesCount, and a count of 1 fires likedListNotEmpty. An unliked update leaves the count
     * unchanged.
     */
    public void itemChanged(CatalogModel catalogModel, int position) {
        catalogModels.get(position).setVishList(catalogModel.isVishList());

        if (catalogModel.isVishList()) {
            likesCount++;
        }

        if (catalogModel.isVishList() && likesCount == 1) {
            if (getOnLikedListListener() != null) {
                getOnLikedListListener().likedListNotEmpty();
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Reads the item at the bind index.
        final CatalogItem model = catalogModels.get(i);
        // The row click reports the holder's position at click time, not the bind index.
        viewHolder.setOnLikedListListener(() -> {
            if (getOnLikedListListener() != null) {
                getOnLikedListListener().onItemClick(model, viewHolder.getAdapterPosition());
            }
        });

        // The image name is kept as a view tag, so a recycled holder that rebinds to the same
        // image skips the reload.
        if (viewHolder.imageIcon.getTag(R.string.TAG_IMAGE) == null
                || !viewHolder.imageIcon.getTag(R.string.TAG_IMAGE).equals(model.getImageMain())) {
            loadImage(model.getImageMain(), viewHolder.imageIcon, viewHolder.progressBar);
        }

        viewHolder.imageIcon.setTag(R.string.TAG_IMAGE, model.getImageMain());
        viewHolder.titleText.setText(model.getName());

        // A null amount shows 0; otherwise the amount's intValue is printed.
        String amount = model.getAmount() == null ? "0" : String.format("%d", model.getAmount().intValue());
        viewHolder.countText.setText(amount);

        viewHolder.likeImage.setImageResource(model.isVishList() ? R.mipmap.icon_heart_active
                : R.mipmap.icon_heart);
        viewHolder.likeImage.setOnClickListener((v) -> {
            // The bind-time index i goes stale once a row above is removed
            int position = viewHolder.getAdapterPosition();
            // The stored record, not the in-memory flag, decides the toggle: a found record means
            // unlike, otherwise like.
            if (RealmDataManager.getInstance().getCatalogById(model.getId()) != null) {
                model.setVishList(false);
                RealmDataManager.getInstance().deleteCatalogById(model.getId());
                viewHolder.likeImage.setImageResource(R.mipmap.icon_heart);
                model.setVishList(false);
                // When the count falls, onDislike receives this adapter and the position so the
                // listener can act on the row, for example with removeItem; reaching 0 fires
                // likesListEmpty.
                likesCount--;
                if (getOnLikedListListener() != null) {
                    getOnLikedListListener().onDislike(this, position);
                }
                if (likesCount == 0) {
                    if (getOnLikedListListener() != null) {
                        getOnLikedListListener().likesListEmpty();
                    }
                }
            } else {
                Toast.makeText(v.getContext(), v.getResources().getString(R.string.add_to_favourite),
                        Toast.LENGTH_SHORT).show();
                viewHolder.likeImage.setImageResource(R.mipmap.icon_heart_active);
                // The item is stored as a new CatalogsRealm, and a count rising to 1 fires
                // likedListNotEmpty.
                CatalogsRealm catalogsRealm = new CatalogsRealm(model);
                RealmDataManager.getInstance().setIsLike(catalogsRealm, true);
                model.setVishList(true);
                likesCount++;
                if (likesCount == 1) {
                    if (getOnLikedListListener() != null) {
                        getOnLikedListListener().likedListNotEmpty();
                    }
                }
            }
            // Rebinds the clicked row so its icon matches the flag now set on the model.
            notifyItemChanged(position);
        });
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.catalog_list_item, viewGroup, false);

        return new ViewHolder(view);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, and likesCount is left as it is.
        if (position >= 0 && position < catalogModels.size()) {
            catalogModels.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * @param catalogModels List of {@link CatalogItem}.
     * */
    public void updateData(@NonNull List<CatalogItem> catalogModels, OnLikedListListener listener) {
        this.onLikedListListener = listener;
        // The caller's list is copied, but its items are shared, and their liked flag is
        // overwritten below.
        this.catalogModels = new ArrayList<>();
        List<CatalogsRealm> realmList = RealmDataManager.getInstance().getCatalogsLiked();

        // Recounts from zero: 3 items with 2 stored ids end with likesCount 2 and two active
        // hearts.
        likesCount = 0;
        for (CatalogItem model : catalogModels) {
            if (isIdInList(model.getId(), realmList)) {
                model.setVishList(true);
                likesCount++;
            } else {
                model.setVishList(false);
            }

            this.catalogModels.add(model);
        }
        notifyDataSetChanged();
    }
}
