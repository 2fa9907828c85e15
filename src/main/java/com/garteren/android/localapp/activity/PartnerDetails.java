/*
 * Shows one partner's details: the partner taken from DataManager supplies the description, name,
 * logo, an image gallery and a list of places. onCreate inflates a separate header view,
 * initHeader binds its widgets and the read-more toggle, and initViews fills them and attaches
 * that header to the places ListView, so everything scrolls as one list. The description's line
 * count, computed by splitWordsIntoStringsThatFit and its two helpers, decides whether the
 * read-more control appears. The static isNewsFeedDetails flag picks the swipe-to-close direction,
 * the back-button icon and the exit animation, and is reset when the activity stops.
 */
package com.garteren.android.localapp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.partners.PartnerImage;
import com.garteren.android.localapp.apiClient.model.partners.Place;
import com.garteren.android.localapp.customViews.LocationAdapter;
import com.garteren.android.localapp.customViews.RedHeader;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.utils.FragmentType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartnerDetails extends AppStateAwareActivity {

    private ListView listViewLocations;
    private TextView description;
    private TextView locations;
    private TextView name;
    private ImageView logo;
    private LinearLayout item;
    private TextView textViewReadMore;
    private RedHeader header;
    private Partner partner;
    private Context context;
    private LinearLayout gradientLayout;

    /**
     * Read in onCreate, initHeader and onBackPressed; when true the screen closes toward the top
     * instead of the left. Reset to false in onStop, so a later launch uses the left-slide setup
     * unless the flag is set again before it opens.
     */
    public static boolean isNewsFeedDetails = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_details);
        context = this;
        partner = DataManager.getInstance().getPartner();
        // initHeader must run before initViews, because initViews writes into the fields that
        // initHeader binds from this view.
        View header = LayoutInflater.from(context).inflate(R.layout.partners_header,
                listViewLocations, false);
        listViewLocations = (ListView)findViewById(R.id.listViewLocations);
        initHeader(header);
        // Slidr lets the user swipe the activity closed; the left edge is the default and the top
        // edge is used for news-feed details.
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .build();
        if (isNewsFeedDetails) {
            config = new SlidrConfig.Builder()
                    .position(SlidrPosition.TOP)
                    .build();
        }
        Slidr.attach(this, config);
        // When no partner is available, initViews is skipped and the header is never added to the
        // list.
        if (partner !=null) {
            initViews(header);
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    public void onStop () {
        super.onStop();
        isNewsFeedDetails = false;
    }

    /**
     * Splits the description's current text using its text size and typeface, with the full
     * display width as the line width, and returns the number of lines; initViews calls it after
     * setText and compares the result with 4.
     */
    private  int getLineCount() {
        Paint TextViewPaint = new Paint();
        TextViewPaint.setTextSize(description.getTextSize());
        TextViewPaint.setTypeface(description.getTypeface());

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        List<String> strings = splitWordsIntoStringsThatFit(description.getText().toString(), size.x, TextViewPaint);
        return strings.size();
    }

    /**
     * Keeps only places whose order is not 0 and sorts them by Place's own comparison; for orders
     * 0, 3 and 1 the result holds the places with orders 3 and 1. An empty input gives an empty
     * list.
     */
    private List<Place> getRealLocations(List<Place> places){

        List<Place> realLocations = new ArrayList<>();
        for(int i = 0; i < places.size(); i++){
            if(places.get(i).getOrder() != 0){
                realLocations.add(places.get(i));
            }
        }

        Collections.sort(realLocations);
        return realLocations;
    }

    private void initHeader (View header) {
        description = (TextView)header.findViewById(R.id.textViewPartnerDescription);
        name = (TextView)header.findViewById(R.id.textViewPartnerName);
        this.header = (RedHeader)findViewById(R.id.detailsPartnerHeader);
        logo = (ImageView)header.findViewById(R.id.imageViewPartnerLogo);
        item = (LinearLayout)header.findViewById(R.id.item);
        locations = (TextView)header.findViewById(R.id.textViewLocations);
        textViewReadMore = (TextView)header.findViewById(R.id.textViewReadMore);
        gradientLayout = header.findViewById(R.id.gradientLayout);

        // Expanding allows up to 100 lines and hides the control and its gradient; nothing
        // collapses the text again.
        textViewReadMore.setOnClickListener(v -> {
            description.setMaxLines(100);
            textViewReadMore.setVisibility(View.GONE);
            gradientLayout.setVisibility(View.GONE);
        });

        if (isNewsFeedDetails && DataManager.getInstance().getFragmentType()==FragmentType.NEWS_FRAGMENT) {
            this.header.getBackBtn().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_x));
        }
    }

    private void initViews (View header) {
        description.setText(partner.getDescription());
        // More than 4 measured lines shows the read-more control and gradient; otherwise they keep
        // their layout-defined visibility.
        if (getLineCount() > 4) {
            textViewReadMore.setVisibility(View.VISIBLE);
            gradientLayout.setVisibility(View.VISIBLE);

        }
        name.setText(partner.getName());
        this.header.setTitle(getString(R.string.about_partner));

        // The logo comes from the Realm copy when it holds image bytes; otherwise the view is
        // cleared and RemoteData loads it by the partner's image id, receiving partnerRealm along
        // with the view. partnerRealm is dereferenced whenever the partner has an image.
        PartnerRealm partnerRealm = RealmDataManager.getInstance().getPartner(partner.getId());
        if (partner.getImage() != null) {
            if (partnerRealm.getImage() == null) {
                logo.setImageBitmap(null);
                RemoteData.getInstance().loadImage("https://media1.partner-media.example/binary/img/" +
                        partner.getImage(), new ImageViewAware(logo), partnerRealm);
            } else {
                // Decodes the cached bytes into a 32-bit ARGB bitmap.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeByteArray(partnerRealm.getImage(),
                        0, partnerRealm.getImage().length, options);
                logo.setImageBitmap(bitmap);
            }
        } else {
            logo.setImageBitmap(null);
        }

        if (partner.getImages() != null) {
            for (int i=0; i<partner.getImages().size(); i++) {
                View view = LayoutInflater.from(PartnerDetails.this).inflate(R.layout.image_for_gallery,
                        item, false);
                fillItem(partner.getImages().get(i), view);
                item.addView(view);
            }
        }

        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listViewLocations.addHeaderView(header);
        // The empty adapter keeps the list supplied when the partner has no places; the locations
        // label is shown only when at least one place has a non-zero order.
        LocationAdapter locationAdapter = new LocationAdapter(context, new ArrayList<Place>());
        if (partner.getPlaces() != null) {
            getRealLocations(partner.getPlaces());
            locationAdapter = new LocationAdapter(context, getRealLocations(partner.getPlaces()));
            if(locationAdapter.getCount() > 0) locations.setVisibility(View.VISIBLE);
            else locations.setVisibility(View.GONE);
        } else {
            locations.setVisibility(View.GONE);
        }
        listViewLocations.setAdapter(locationAdapter);
    }

    /**
     * Loads one gallery image by its id with Glide, using the application context. The progress
     * bar is hidden once the image is ready and shown on failure; both callbacks return false so
     * Glide still applies the result or error to the ImageView itself.
     */
    private void fillItem (PartnerImage image, View view) {
        ImageView logo = (ImageView)view.findViewById(R.id.imageViewGallery);
        final ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progress);

        Glide.with(context.getApplicationContext())
                .load("https://media1.partner-media.example/binary/img/" + image.getId())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o,
                                                Target<Drawable> target, boolean b) {
                        progressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable>
                            target, DataSource dataSource, boolean b) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(logo);
    }

    /**
     * Greedy word wrap: splits on single whitespace characters, cuts any word at least maxWidth
     * wide into character chunks, then packs words into lines through processFitChunk, and the
     * words still pending become the last line. With maxWidth 100, "aa bb" measuring 90 and "aa bb
     * cc" measuring 140, the lines are "aa bb" and "cc". Empty text yields one empty line, so
     * getLineCount returns 1.
     */
    public List<String> splitWordsIntoStringsThatFit(final String text, final float maxWidth,
                                                     final Paint paint) {

        final List<String> resultStrings = new ArrayList<>();
        final ArrayList<String> stringChunksForCurrentString = new ArrayList<>();

        String[] originalStringArray = text.split("\\s");

        for (String originalStringToken : originalStringArray) {

            if (paint.measureText(originalStringToken) >= maxWidth) {
                final List<String> splitAttempt = splitIntoStringsThatFit(
                        originalStringToken, maxWidth, paint);

                for (String chunk : splitAttempt) {
                    processFitChunk(maxWidth, paint, resultStrings,
                            stringChunksForCurrentString, chunk);
                }

            } else {
                processFitChunk(maxWidth, paint, resultStrings,
                        stringChunksForCurrentString, originalStringToken);
            }

        }

        if (!stringChunksForCurrentString.isEmpty()) {
            resultStrings.add(TextUtils.join(" ", stringChunksForCurrentString));
        }

        return resultStrings;
    }

    /**
     * Appends token to the pending line and measures the joined text; when it reaches maxWidth the
     * line without the token is emitted and the token starts a new line. If the token was the only
     * pending entry, the emitted line is empty.
     */
    private void processFitChunk(final float maxWidth, final Paint paint,
                                 final List<String> resultStrings,
                                 final ArrayList<String> stringChunksForCurrentString,
                                 final String token) {

        stringChunksForCurrentString.add(token);

        final String stringPotentiallyExceedingWidth = TextUtils.join(" ", stringChunksForCurrentString);
        if (paint.measureText(stringPotentiallyExceedingWidth) >= maxWidth) {
            stringChunksForCurrentString.remove(stringChunksForCurrentString.size() - 1);
            final String stringWithoutTokenExceedingWidth = TextUtils.join(" ", stringChunksForCurrentString);
            resultStrings.add(stringWithoutTokenExceedingWidth);

            stringChunksForCurrentString.clear();
            stringChunksForCurrentString.add(token);
        }

    }

    /**
     * Breaks one over-wide word by growing a substring a character at a time; when it reaches
     * maxWidth, the part before the last character is emitted and the cursor moves there. Example:
     * "abcdef", each character 30 wide, maxWidth 100: "abcd" measures 120, so "abc" is emitted,
     * and "def" (90) is emitted at the end. Empty text or text at most maxWidth wide comes back as
     * one element.
     */
    private List<String> splitIntoStringsThatFit(final String text, final float maxWidth,
                                                 final Paint paint) {

        if (TextUtils.isEmpty(text) || paint.measureText(text) <= maxWidth) {
            return Collections.singletonList(text);
        }

        final List<String> stringChunks = new ArrayList<>();

        int lengthOfText = text.length();
        int inputTextCursorOffset = 0;

        for (int i = 1; i <= lengthOfText; i++) {
            String substring = text.substring(inputTextCursorOffset, i);
            if (paint.measureText(substring) >= maxWidth) {
                int finalIndex = i - 1;
                stringChunks.add(text.substring(inputTextCursorOffset, finalIndex));
                inputTextCursorOffset = finalIndex;
            }

            if (i == lengthOfText) {
                stringChunks.add(text.substring(inputTextCursorOffset, i));
            }
        }

        return stringChunks;
    }

    /**
     * The exit slide matches the open direction; the flag is still set here because onStop, which
     * clears it, runs later.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        int animIn = R.anim.in_from_left;
        int animOut = R.anim.out_to_right;
        if (isNewsFeedDetails) {
            animIn = R.anim.enter_from_top;
            animOut = R.anim.exit_to_top;
        }
        overridePendingTransition(animIn, animOut);
    }
}
