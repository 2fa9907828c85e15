package com.garteren.android.localapp.activity.coffee.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.data.Coffee;
import com.garteren.android.localapp.databinding.ItemCoffeeBinding;

import java.util.List;

/**
 * Supplies the coffee grid with cards built from the list it is given.
 */
public class CoffeeAdapter extends RecyclerView.Adapter<CoffeeAdapter.CoffeeViewHolder> {
    /**
     * Keeps the caller's list reference, so getItemCount follows that list.
     */
    private final List<Coffee> coffees;

    public CoffeeAdapter(List<Coffee> coffees) {
        this.coffees = coffees;
    }

    @Override
    public int getItemCount() {
        return coffees.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CoffeeViewHolder holder, int position) {
        holder.bind(coffees.get(position));
    }

    @NonNull
    @Override
    public CoffeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coffee, parent, false);
        return new CoffeeViewHolder(view);
    }

    static class CoffeeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText;
        ImageView sizeImage;
        ImageView backgroundImage;
        private final ItemCoffeeBinding binding;

        /**
         * Resolves all child views once per holder, so bind only sets values on recycled views.
         */
        CoffeeViewHolder(View itemView) {
            super(itemView);
            binding = ItemCoffeeBinding.bind(itemView);
            nameText = binding.textCoffeeName;
            priceText = binding.textCoffeePrice;
            sizeImage = binding.imageCoffeeSize;
            backgroundImage = binding.imageBg;
        }

        /**
         * Called for every position as rows scroll into view, so each field is reset from the
         * current coffee and no value from a previous item survives.
         */
        void bind(Coffee coffee){
            int radius = backgroundImage.getResources().getDimensionPixelSize(R.dimen.margin_small);
            nameText.setText(coffee.getName());
            priceText.setText(String.valueOf(coffee.getPrice()));
            // Large is the default; only "S" and "M" replace it, the same size rule the order
            // strip uses.
            int sizeDrawable = R.drawable.ic_cup_large;
            switch (coffee.getSize()) {
                case "S" : sizeDrawable = R.drawable.ic_cup_small;
                break;
                case "M" : sizeDrawable = R.drawable.ic_cup_middle;
                break;
            }
            // Loads the background from a fixed base path joined with coffee.getImage(),
            // centre-cropped, then rounded with the margin_small radius in pixels, and cross-faded
            // in. Glide ties the request to this view, so a recycled holder's older load is
            // replaced.
            Glide.with(backgroundImage)
                    .load("https://cdn.example/binary/img/" + coffee.getImage())
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(backgroundImage);
            sizeImage.setImageResource(sizeDrawable);
        }
    }
}
