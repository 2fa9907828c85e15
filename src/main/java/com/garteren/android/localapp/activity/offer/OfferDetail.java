/*
 * Shows one offer, found by the intent's "id" extra, first in DataManager's cached news and then
 * in Realm. It finishes with a toast if neither has it. Otherwise it fills the photo, a place or
 * partner logo, the title, description, start date, first tag, a call-to-action button built from
 * benefitValue, and the like icon, and lets a swipe from the left edge close the screen. The like
 * toggle keeps the model, DataManager, Realm and the icon in step.
 */
package com.garteren.android.localapp.activity.offer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.FullImageActivity;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.databinding.OfferDetailBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.Tag;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OfferDetail extends AppStateAwareActivity {

    /**
     * Target of the call-to-action button, taken from benefitValue; it stays null when the button
     * is hidden.
     */
    private String website;
    private OfferDetailBinding binding;
    private NewsModel offer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default closing animation with a slide out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OfferDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imageViewBack.setOnClickListener((v) -> onBackPressed());
        binding.imageViewLike.setOnClickListener(this::toggleLike);
        binding.imageViewOfferDetails.setOnClickListener((v) -> openFullImage());
        binding.buttonCallToAction.setOnClickListener((v) -> openWebsite());

        FirebaseAnalytics.getInstance(this);
        // getDisplayLanguage returns the name in the device's own language, so "english" matches
        // only on an English device. A German device reports "Deutsch" and gets Ukrainian month
        // names.
        String lang = Locale.getDefault().getDisplayLanguage();

        SimpleDateFormat dt1;
        if (lang.toLowerCase().equals("english")) {
            // Day, short month name, year and 24-hour time.
            dt1 = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH);
        } else {
            dt1 = new SimpleDateFormat("dd MMM yyyy, HH:mm", new Locale("uk", "UA"));
        }

        String id = getIntent().getStringExtra("id");
        // The cache is searched only when a cached list exists. If it is missing or lacks the id,
        // Realm is tried and its record is wrapped in a NewsModel.
        if (DataManager.getInstance().getCashNewsList() != null) {
            offer = DataManager.getInstance().getNewsById(id);
        }
        if (offer == null) {
            offer = RealmDataManager.getInstance().getNewsByID(id) != null ? new NewsModel(RealmDataManager.getInstance().getNewsByID(id)) : null;
        }

        if (offer != null) {

            Bundle params = new Bundle();
            params.putString("method", "Watch news details");
            params.putString("content", "Custom String");
            params.putString("content_type", offer.pubName);

            loadPhoto();

            // Logo choice: a non-empty places array, or failing that a placeRealm, uses the place
            // logo; otherwise the partner logo is used.
            if (offer.places == null || offer.places.length == 0) {
                if (offer.placeRealm != null) {
                    loadPlaceLogo();
                } else {
                    loadPartnerLogo();
                }
            } else {
                loadPlaceLogo();
            }

            binding.textViewOfferDescription.setText(offer.pubName);
            binding.textViewOfferDetail.setText(offer.pubDescription);
            binding.textViewOfferDate.setText(dt1.format(offer.dateFrom));
            // Only the first tag is shown; with no tags the label stays hidden but keeps its
            // space.
            if (offer.getTags() == null || offer.getTags().size() == 0) {
                binding.textViewOfferType.setVisibility(View.INVISIBLE);
            } else {
                binding.textViewOfferType.setText(((Tag) offer.getTags().get(0)).text);
            }
            // benefitValue is "label|target" or just a target. "Buy|shop" gives the button the
            // text "Buy" and sets website to "shop". Pieces after the second are ignored. Without
            // a bar the whole value is the target and the button keeps its layout text.
            if (offer.benefitValue == null || offer.benefitValue.equals("")) {
                binding.buttonCallToAction.setVisibility(View.GONE);
            } else {
                if (offer.benefitValue.contains("|")) {
                    String[] data = offer.benefitValue.split("\\|");
                    website = data[1];
                    binding.buttonCallToAction.setText(data[0]);
                } else {
                    website = offer.benefitValue;
                }
            }
            if (!offer.isLiked) {
                binding.imageViewLike.setImageResource(R.drawable.flag_grey);
            } else {
                binding.imageViewLike.setImageResource(R.drawable.heart_red);
            }
            // Slidr is attached only when an offer is found, so the swipe-to-close gesture exists
            // only on a filled screen.
            SlidrConfig config = new SlidrConfig.Builder()
                    .position(SlidrPosition.LEFT)
                    .build();
            Slidr.attach(this, config);
        } else {
            Toast.makeText(this, "Lokal app could not refresh data", Toast.LENGTH_SHORT).show();
            // Without an offer there is nothing to show, and the other methods read offer, so the
            // screen closes at once.
            finish();
        }
    }

    /**
     * Prefers the first entry of the partners array, looked up in Realm. If Realm lacks it, the
     * logo is hidden but the partner's label is still shown. With no partners array it falls back
     * to partnerRealm and hides both views if that is null too.
     */
    private void loadPartnerLogo() {
        if (offer.partners != null) {
            PartnerRealm partnerRealm = RealmDataManager.getInstance().getPartner(offer.partners[0].id);
            if (partnerRealm == null) {
                binding.imageViewPartnerLogo.setVisibility(View.GONE);
                binding.place.setText(offer.partners[0].idAsDictLabel);
                return;
            }
            binding.place.setText(offer.partners[0].idAsDictLabel);
            // An empty image path leaves the logo view as the layout set it.
            if (TextUtils.isEmpty(partnerRealm.getImageURI())) {
                return;
            }
            Glide.with(binding.imageViewPartnerLogo).load("https://media1.app-media.example/system/binary/img/" + partnerRealm.getImageURI()).into(binding.imageViewPartnerLogo);
        } else {
            if (offer.partnerRealm == null) {
                binding.imageViewPartnerLogo.setVisibility(View.GONE);
                binding.place.setVisibility(View.GONE);
                return;
            }
            binding.place.setText(offer.partnerRealm.getName());
            if (TextUtils.isEmpty(offer.partnerRealm.getImageURI())) {
                return;
            }
            Glide.with(binding.imageViewPartnerLogo).load("https://media1.app-media.example/system/binary/img/" + offer.partnerRealm.getImageURI()).into(binding.imageViewPartnerLogo);
        }
    }

    private void loadPhoto() {
        // The activity ties this load to this activity's lifetime rather than the app's.
        Glide.with(this).load("https://media1.app-media.example/system/binary/img/" + offer.image).into(binding.imageViewOfferDetails);
    }

    /**
     * Uses the first place id, looked up in Realm, or else the offer's own placeRealm. If either
     * lookup finds nothing, the name and logo views are left untouched.
     */
    private void loadPlaceLogo() {
        if (offer.places != null && offer.places.length > 0) {
            PlaceRealm placeRealm = RealmDataManager.getInstance().getPlace(offer.places[0].id);
            if (placeRealm == null) {
                return;
            }
            binding.place.setText(placeRealm.getName());
            if (TextUtils.isEmpty(placeRealm.getImageURI())) {
                return;
            }
            Glide.with(binding.imageViewPartnerLogo).load("https://media1.app-media.example/system/binary/img/" + placeRealm.getImageURI()).into(binding.imageViewPartnerLogo);
        } else {
            if (offer.placeRealm == null) {
                return;
            }
            binding.place.setText(offer.placeRealm.getName());
            if (TextUtils.isEmpty(offer.placeRealm.getImageURI())) {
                return;
            }
            Glide.with(binding.imageViewPartnerLogo).load("https://media1.app-media.example/system/binary/img/" + offer.placeRealm.getImageURI()).into(binding.imageViewPartnerLogo);
        }
    }

    /**
     * Reached only from the button, which is hidden when website was never set. A link no app can
     * open shows a toast instead of crashing.
     */
    void openWebsite() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Не вдається перейти за посиланням", Toast.LENGTH_SHORT).show();
        }
    }

    void openFullImage() {
        final Intent intent = new Intent(this, FullImageActivity.class);
        // Passes the bare image path, without the base path that loadPhoto adds.
        intent.putExtra("imageURL", offer.image);
        startActivity(intent);
    }

    /**
     * The NewsRealm copy is made before isLiked flips, so the new state is passed to setIsLike
     * explicitly. Only liking shows a toast; unliking just updates the stores and swaps the icon.
     */
    void toggleLike(View view) {
        final NewsRealm news = new NewsRealm(offer);
        if (!offer.isLiked) {
            offer.isLiked = true;
            Toast.makeText(this, getResources().getString(R.string.add_to_favourite), Toast.LENGTH_SHORT).show();
            DataManager.getInstance().setNewsModelLike(news.getId(), true);
            RealmDataManager.getInstance().setIsLike(news, true);
            binding.imageViewLike.setImageResource(R.drawable.heart_red);
        } else {
            offer.isLiked = false;
            DataManager.getInstance().setNewsModelLike(news.getId(), false);
            RealmDataManager.getInstance().setIsLike(news, false);
            binding.imageViewLike.setImageResource(R.drawable.flag_grey);
        }
    }
}
