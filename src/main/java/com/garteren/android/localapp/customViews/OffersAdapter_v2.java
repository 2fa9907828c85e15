/*
 * Feeds a RecyclerView that shows surveys first, followed by a mixed list of news offers,
 * transactions and quests, each drawn by its own view holder. updateData sorts the incoming items,
 * rebuilds the adapter's copy, like state, date formatter and cached partner list only when the
 * ids change, and then refreshes the list. getItemViewType and onBindViewHolder share one position
 * scheme: rows below the survey count are surveys, and the rest index into offers2 after
 * subtracting that count. Taps on partners, transactions and quests start screens or remote
 * requests, each guarded by a flag that a Handler clears after a short delay.
 */
package com.garteren.android.localapp.customViews;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.PartnerDetails;
import com.garteren.android.localapp.activity.QuestActivity;
import com.garteren.android.localapp.activity.news.NewsPresenter;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.partners.Place;
import com.garteren.android.localapp.apiClient.model.survey.Survey;
import com.garteren.android.localapp.databinding.ItemQuestBinding;
import com.garteren.android.localapp.databinding.ItemSurveyBinding;
import com.garteren.android.localapp.databinding.NewsItemFull2Binding;
import com.garteren.android.localapp.databinding.NewsItemFullTeansactionBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.NewsInterface;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusEndCountDown;
import com.garteren.android.localapp.manager.busEvent.BusSurveyStartEvent;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;
import com.garteren.android.localapp.manager.realmModel.Quest;
import com.garteren.android.localapp.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the news feed; offers2 is the list that bound positions index into, and it is also
 * the list that addQuestHeader, clearAllQuests and the unlike handler change in place.
 */
public class OffersAdapter_v2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int NEWS = 1;
    private static final int TRANSACTION = 2;
    private static final int QUEST = 3;
    private static final int SURVEY = 4;
    /**
     * Line limit for a collapsed description and the default for the place label; the "more" link
     * is added once a description reaches this many lines.
     */
    private static final int MAX_LINES = 2;
    private static final String API_BASE_URL = "https://media.newsfeed.example/binary/img/";
    public final static String TAG = OffersAdapter_v2.class.getSimpleName();

    final Context context;
    /**
     * The sorted list last accepted by updateData, which is the caller's own list; offers2 is a
     * separate copy so that rows can be inserted or removed without touching it.
     */
    private List<? extends NewsInterface> offers;
    private List<NewsInterface> offers2;
    /**
     * Filled with one null per offer on each accepted update so that its size matches the offer
     * count.
     */
    private ArrayList<Integer> loadedPositions;
    private String[] benefitValue;
    private SimpleDateFormat formatter;
    /**
     * Cached partners used by configureNewsHolder to find an item's place; updateData and
     * configureTransactionHolder both refresh it from DataManager.
     */
    private List<Partner> partners;
    /**
     * Debounce flags that block a second tap from opening the same screen until the handler resets
     * them after 2 or 3 seconds.
     */
    private boolean isTransactionOpen = false;
    private boolean isPartnerOpen = false;
    private boolean isQuestOpen = false;
    private OnNewsLikesListener onLikedListListener;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter; it runs the delayed resets of the debounce flags.
     */
    private final Handler handler = new Handler();

    /**
     * Items currently liked; its size moving between 0 and 1 is what triggers likesListEmpty and
     * likedListNotEmpty.
     */
    private List<NewsInterface> likes = new ArrayList<>();
    /**
     * Surveys take the first rows of the list, so their count is subtracted from every position
     * before offers2 is indexed.
     */
    private List<Survey> surveys = new ArrayList<>();
    /**
     * Quests added through addQuestHeader since the last clearAllQuests; only its size is read, by
     * returnQuestCount.
     */
    private List<Quest> quests = new ArrayList<>();

    /**
     * Callbacks to the host: likesListEmpty runs when the last like is removed, likedListNotEmpty
     * when the first one is added, and selectCategory when the offer-type button is tapped;
     * shouldRemove decides whether unliked rows are dropped and the whole list is refreshed.
     */
    public interface OnNewsLikesListener {
        void likesListEmpty();

        void likedListNotEmpty();
        void selectCategory(String category);
        void recyclerViewItemRemoved();
        boolean shouldRemove();
    }

    /**
     * Runs the normal update path with no surveys and no listener; with an empty list the id
     * comparison finds nothing new, so offers2 stays null and getItemCount reports 0.
     */
    public OffersAdapter_v2(@NonNull Context context, @NonNull List<NewsInterface> offers) {
        this.context = context;
        updateData(offers, new ArrayList<>(), null);
    }

    /**
     * Holder for plain news rows inflated from news_item_full_2; all the binding logic lives in
     * configureNewsHolder.
     */
    static class ViewHolderNews extends RecyclerView.ViewHolder {
        ImageView likeIcon, logo, partnerLogo, secondaryImage, placeIcon;
        TextView description, title, placeName, location;
        LinearLayout partnerInfo;
        Button callToAction, offerType;
        ProgressBar progress;

        ViewHolderNews(View view) {
            super(view);
            NewsItemFull2Binding bind = NewsItemFull2Binding.bind(view);
            callToAction = bind.buttonCallToAction;
            partnerLogo = bind.imageViewPartnerLogoNews;
            placeName = bind.placeNews;
            partnerInfo = bind.partnerTitleInfo;
            location = bind.placeLocation;
            offerType = bind.textViewOfferTypeNews;
            progress = bind.progressInDetails;
            title = bind.tvNewsTitle;
            likeIcon = bind.imgNewsLike;
            description = bind.tvNewsDescription;
            logo = bind.imgNewsLogo;
            secondaryImage = bind.imageView8;
            placeIcon = bind.placeIcon;
            // Registers the main news image with MyImageZoomHelper once per holder, not once per
            // bind.
            MyImageZoomHelper.setViewZoomable(logo);
        }
    }

    /**
     * Holder for balance transaction rows, drawn by configureTransactionHolder.
     */
    static class ViewHolderTransaction extends RecyclerView.ViewHolder {
        TextView bofonCount, placeName, usage, date, readMoreText;
        ImageView addIcon, partnerLogo, readMoreImage;
        View background;

        ViewHolderTransaction(View view) {
            super(view);
            NewsItemFullTeansactionBinding binding = NewsItemFullTeansactionBinding.bind(view);
            partnerLogo = binding.imageViewPartnerLogoTransaction;
            bofonCount = binding.textViewBofonCount;
            placeName = binding.place;
            usage = binding.textViewUsage;
            date = binding.date;
            background = binding.layoutBackground;
            addIcon = binding.imageViewAdd;
            readMoreImage = binding.imgvNewsReadMoreTransaction;
            readMoreText = binding.tvNewsReadMoreTransaction;
        }

        /**
         * Animates the amount label from 0 up to the absolute value over one second, so a change
         * of -12.5 counts up to 12.5 and the sign is shown by the icon instead; each frame is
         * formatted with DataManager's bofon format and any comma becomes a dot.
         */
        void startAnimation(double bofonCount) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, ((float)Math.abs(bofonCount)));
            animator.setDuration(1000);
            animator.addUpdateListener(animation -> {
                String value = animation.getAnimatedValue().toString();
                this.bofonCount.setText(String.format(DataManager.getBofonsFormater(), Float.parseFloat(value)).replace(',', '.'));
            });
            animator.start();
        }
    }

    /**
     * Holder for quest rows; it keeps the bound quest and its running timer so that a rebind or a
     * recycle can cancel the old countdown.
     */
    static class ViewHolderQuest extends RecyclerView.ViewHolder {
        TextView description, title, place, countDown;
        ImageView background, questLogo;
        Button offerType;
        ConstraintLayout layout;

        private Quest quest;
        private CountDownTimer timer;

        ViewHolderQuest(View view) {
            super(view);
            ItemQuestBinding binding = ItemQuestBinding.bind(view);
            offerType = binding.textViewOfferTypeNews;
            layout = binding.questLayout;
            background = binding.imageViewBackground;
            questLogo = binding.imageViewQuestLogo;
            description = binding.textViewQuestDescription;
            title = binding.textViewQuestTitle;
            countDown = binding.easyCountDownTextview;
            place = binding.placeNews;
        }

        /**
         * The end time is the quest's start-showing time plus its duration in minutes; for
         * example, a start at 10:00 with a duration of 30 and a current time of 10:20 leaves
         * 600000 ms. Any earlier timer is cancelled first, because recycled holders would
         * otherwise keep two timers writing to the same label.
         */
        void startCountDown() {
            long millisecondsInFuture = (quest.getStartShowingDate().getTime() + ((long) quest.getDuration()) * 60000) - new Date().getTime();

            if (timer != null) {
                timer.cancel();
            }

            timer = new CountDownTimer(millisecondsInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String minutes;
                    String seconds;
                    // Formats the remaining time as zero-padded mm:ss, e.g. 754000 ms gives 754 s,
                    // which is 12 min 34 s, shown as "12:34"; minutes are not wrapped into hours,
                    // so 3700 s shows "61:40".
                    int sec = (int) (millisUntilFinished / 1000);
                    int min = sec / 60;
                    sec = sec % 60;
                    if (min < 10) minutes = "0" + min;
                    else minutes = String.valueOf(min);
                    if (sec < 10) seconds = "0" + sec;
                    else seconds = String.valueOf(sec);
                    countDown.setText(minutes + ":" + seconds);
                }

                @Override
                public void onFinish() {
                    // Announces through a sticky EventBus post that the countdown is over, so a
                    // subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new BusEndCountDown());
                }
            }.start();
        }
    }

    /**
     * Holder for survey rows; bindData fills it straight from a Survey taken from the surveys
     * list.
     */
    static class ViewHolderSurvey extends RecyclerView.ViewHolder {
        TextView surveyText, title;
        Button button;
        ImageView logo;

        ViewHolderSurvey(@NonNull View itemView) {
            super(itemView);
            ItemSurveyBinding binding = ItemSurveyBinding.bind(itemView);
            surveyText = binding.tvSurveyText;
            title = binding.tvTitle;
            button = binding.btn;
            logo = binding.imgLogo;
        }

        void bindData(Survey survey) {
            surveyText.setText(survey.getWelcomeText());

            String image = "";

            if (!TextUtils.isEmpty(image)) {
                Glide.with(logo)
                        .load(API_BASE_URL + image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(logo);
            }

            // Starting a survey is handed off as a sticky EventBus event that carries the survey's
            // id, name and image path.
            button.setOnClickListener(v -> {
                EventBus.getDefault().postSticky(new BusSurveyStartEvent(survey.getId(),
                        survey.getName(), image));
            });
        }
    }

    /**
     * Binds a transaction row from a NewsModel; the amount shown is burned plus earned, so "-5"
     * burned and "0" earned gives -5 and draws the red minus variant.
     */
    private void configureTransactionHolder(ViewHolderTransaction holder, int position) {
        NewsModel model = (NewsModel) offers2.get(position);
        // Both balance strings must parse as numbers; this parse sits outside the try below, so a
        // parse failure is not caught here.
        double bofonCount = Double.parseDouble(model.primaryBalanceBurned) + Double.parseDouble(model.primaryBalanceEarned);

        if (model.place != null) {
            // Refreshes the shared partners cache and then walks every partner's places for one
            // whose id matches the model's place; the labeled break leaves both loops on the first
            // match.
            partners = DataManager.getInstance().getCashPartners();
            Place place = new Place();
            try {
                outer:
                for (Partner p : partners) {
                    for (Place pl : p.getPlaces()) {
                        if (pl.getId().compareTo(model.place.id) == 0) {
                            place = pl;
                            break outer;
                        }
                    }
                }
                // Uses the English name of the matched place when it has one, and otherwise the
                // model's dictionary label; any exception during the lookup is logged and leaves
                // the label as it was.
                if (place.getNameEn() != null) {
                    holder.placeName.setText(place.getNameEn());
                } else {
                    holder.placeName.setText(model.place.idAsDictLabel);
                }
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
            setPlaceLogo(model.place.id, holder.partnerLogo);
        }

        // The animation starts on every bind, so a recycled row counts up again from 0.
        holder.startAnimation(bofonCount);

        holder.date.setText(formatter.format(model.date));

        // The icon is made visible first because the zero-amount branch hides it, and a recycled
        // holder may still carry that state.
        holder.addIcon.setVisibility(View.VISIBLE);
        if (bofonCount < 0) {
            holder.addIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.minus));
            holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_red));
            holder.usage.setText(context.getString(R.string.used_title));
        } else if (bofonCount == 0) {
            holder.addIcon.setVisibility(View.INVISIBLE);
            holder.usage.setText("");
            holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green));
        } else {
            holder.addIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.plus_white));
            holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green));
            holder.usage.setText(context.getString(R.string.used_plus_title));
        }
        // The text, the arrow and the whole background all open the same transaction details, and
        // showTransactionDetails debounces the repeated taps.
        holder.readMoreText.setOnClickListener((view) -> {
            showTransactionDetails(model);
        });
        holder.readMoreImage.setOnClickListener((view) -> {
            showTransactionDetails(model);
        });
        holder.background.setOnClickListener((view) -> {
            showTransactionDetails(model);
        });
    }

    /**
     * Binds a quest row: taps open QuestActivity, the image is loaded with its top cropped, the
     * place name and logo are set when a place exists, and the countdown is restarted.
     */
    private void configureQuestHolder(ViewHolderQuest holder, int position) {
        Quest quest = (Quest) offers2.get(position);

        holder.layout.setOnClickListener((view) -> {
            showQuestDialog();
        });
        holder.offerType.setOnClickListener((view) -> {
            showQuestDialog();
        });
        holder.quest = quest;
        // The description stores line breaks as a literal backslash followed by n, which is turned
        // into real newlines here.
        holder.description.setText(quest.getPubDescription().replace("\\n", "\n"));
        holder.title.setText(quest.getPubName());

        // Loads the image as a Bitmap into a custom target so that it can be cropped before it is
        // shown, instead of letting Glide place it straight into the view.
        Glide.with(context)
                .asBitmap()
                .load(API_BASE_URL + quest.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // cut off the top 15% of the image
                        int pixelsForCut = resource.getHeight() * 15 / 100;
                        Bitmap shapedBitmap = null;
                        // For a 1000 px tall image, 150 px are cut, leaving an 850 px strip that
                        // starts at y = 150 and keeps the full width.
                        shapedBitmap = Bitmap.createBitmap(resource, 0, (int) pixelsForCut, resource.getWidth(), resource.getHeight() - pixelsForCut);
                        holder.background.setImageBitmap(shapedBitmap);
                    }
                });

        if (quest.getPlace() != null) {
            holder.place.setText(quest.getPlace().getName());

            if (!TextUtils.isEmpty(quest.getPlace().getImageURI())) {
                Glide.with(holder.questLogo)
                        .load(API_BASE_URL + quest.getPlace().getImageURI())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.questLogo);
            }
        }

        // The holder's quest field must be set before this call, because startCountDown reads its
        // dates from it.
        holder.startCountDown();
    }

    /**
     * Binds a news row: call-to-action button, main image, offer-type chip, like toggle, place or
     * partner header, and a description that is collapsed to two lines with a "more" link.
     */
    private void configureNewsHolder(ViewHolderNews holder, int position) {
        NewsInterface item = offers2.get(position);

        // The progress bar keeps the position of the first bind only; later binds of a recycled
        // holder leave the tag unchanged.
        if (holder.progress.getTag() == null) {
            holder.progress.setTag(position);
        }

        if (!TextUtils.isEmpty(item.getBenefitValue())) {
            // A benefit value of the form label|target splits so that the part before the bar
            // becomes the button text and the part after it is opened as a URI.
            if (item.getBenefitValue().contains("|")) {
                benefitValue = item.getBenefitValue().split("\\|");
                String URI = benefitValue[1];
                holder.callToAction.setVisibility(View.VISIBLE);
                holder.secondaryImage.setVisibility(View.VISIBLE);
                holder.callToAction.setText(benefitValue[0]);
                holder.callToAction.setOnClickListener((view) -> {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_NEWS_CALL_TO_ACTION.getId());
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_NEWS_CALL_TO_ACTION.getTitle());
                        // The analytics content is the item name, cut to its first 99 characters
                        // when it is longer than 100; a name of exactly 100 characters is sent
                        // whole.
                        bundle.putString(FirebaseAnalytics.Param.CONTENT, item.getPubName().length() > 100 ? item.getPubName().substring(0, 99) : item.getPubName());
                        FirebaseAnalytics.getInstance(view.getContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI));
                        // If no app can handle the view intent, the ActivityNotFoundException is
                        // caught and a short toast is shown instead.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(context, R.string.could_not_open_link, Toast.LENGTH_SHORT).show();
                    }

                });
            } else if (item.getBenefitValue().contains("http")) {
                holder.callToAction.setVisibility(View.VISIBLE);
                holder.secondaryImage.setVisibility(View.VISIBLE);
                holder.callToAction.setText(context.getResources().getString(R.string.details));
                holder.callToAction.setOnClickListener((view) -> {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_NEWS_CALL_TO_ACTION.getId());
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_NEWS_CALL_TO_ACTION.getTitle());
                        bundle.putString(FirebaseAnalytics.Param.CONTENT, item.getPubName().length() > 100 ? item.getPubName().substring(0, 99) : item.getPubName());
                        FirebaseAnalytics.getInstance(view.getContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getBenefitValue()));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(context, R.string.could_not_open_link, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                holder.callToAction.setVisibility(View.GONE);
                holder.secondaryImage.setVisibility(View.GONE);
            }
        } else {
            holder.callToAction.setVisibility(View.GONE);
            holder.secondaryImage.setVisibility(View.GONE);
        }

        // Any image path that contains ".gif" is loaded as an animated GifDrawable; all other
        // paths are loaded as a Bitmap.
        if (item.getImage() != null && item.getImage().contains(".gif")) {
            Glide.with(context.getApplicationContext())
                    .asGif()
                    .load(API_BASE_URL + item.getImage())
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // On a failed load the spinner is shown, and returning false lets
                            // Glide go on with its usual failure handling.
                            holder.progress.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.logo.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Tags the image view with the full GIF URL, while the bitmap branch
                            // clears this tag, so the tag tells whether the current image is
                            // animated.
                            holder.logo.setTag(R.string.TAG_GIF, API_BASE_URL + item.getImage());
                            holder.progress.setVisibility(View.GONE);
                            // Returning false lets Glide still put the resource into the image
                            // view after this listener runs.
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.logo);
        } else {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(API_BASE_URL + item.getImage())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            holder.progress.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            holder.logo.setScaleType(ImageView.ScaleType.FIT_XY);
                            holder.logo.setTag(R.string.TAG_GIF, null);
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.logo);
        }
        String offerTypeText = item.getTypeOffer();
        if (!TextUtils.isEmpty(offerTypeText)) {
            holder.offerType.setText(offerTypeText);

            holder.offerType.setOnClickListener((view) -> {
                if (onLikedListListener != null) {
                    onLikedListListener.selectCategory(offerTypeText);
                }
            });
        }
        // INVISIBLE rather than GONE keeps the chip's space in the layout when there is no offer
        // type.
        holder.offerType.setVisibility(TextUtils.isEmpty(offerTypeText) ? View.INVISIBLE : View.VISIBLE);

        holder.likeIcon.setImageResource(item.isLike() ?  R.drawable.heart_red :  R.drawable.flag_grey);
        // Toggles the like: the flag on the item, the icon, the stored Realm record and the likes
        // list are all updated, and the host is told when the list becomes empty or gets its first
        // entry.
        holder.likeIcon.setOnClickListener((view) -> {
            NewsRealm realmItem = new NewsRealm(item);

            if (item.isLike()) {
                item.setLike(false);
                holder.likeIcon.setImageResource(R.drawable.flag_grey);
                RealmDataManager.getInstance().setIsLike(realmItem, false);

                int i = 0;
                // Finds the liked entry by id; the loop breaks right after the removal because
                // continuing to iterate after List.remove would throw
                // ConcurrentModificationException.
                for (NewsInterface n : likes) {
                    if (n.getId().equals(item.getId())) {
                        likes.remove(i);
                        if (onLikedListListener != null) {
                            if (onLikedListListener.shouldRemove()) {
                                // Uses the position captured when this row was bound, so the
                                // offers2 index is the one that was valid at bind time.
                                int realPosition = position;
                                offers2.remove(realPosition);
                            }
                        }
                        break;
                    }
                    i++;
                }

                if (likes.size() == 0) {
                    if (onLikedListListener != null) {
                        onLikedListListener.likesListEmpty();
                    }
                }
            } else {
                item.setLike(true);
                Toast.makeText(view.getContext(), view.getResources().getString(R.string.add_to_favourite), Toast.LENGTH_SHORT).show();

                holder.likeIcon.setImageResource(R.drawable.heart_red);
                RealmDataManager.getInstance().setIsLike(realmItem, true);

                likes.add(item);
                // A size of exactly 1 right after the add means the list has just gone from empty
                // to non-empty.
                if (likes.size() == 1) {
                    if (onLikedListListener != null) {
                        onLikedListListener.likedListNotEmpty();
                    }
                }
            }

            // When the host removes unliked rows, the whole list is refreshed so that positions
            // match the shortened offers2.
            if (onLikedListListener != null) {
                if (onLikedListListener.shouldRemove()) {
                    notifyDataSetChanged();
                }
            }
        });

        // Resets the label to the default two lines, because a recycled holder may still have the
        // one-line limit set by the place branch.
        holder.placeName.setMaxLines(MAX_LINES);
        holder.placeName.setVisibility(View.VISIBLE);
        if (item.getPlace() != null) {
            Log.e(TAG, "Partner item.getPlace()=" + item.getPlace().toString());
            holder.placeName.setMaxLines(1);
            Place place = null;
            // Searches the cached partners for a place with the item's place id, skipping partners
            // with no place list and null places; the inner break plus the null check stop both
            // loops at the first match.
            try {
                if (partners != null) {
                    for (Partner p : partners) {
                        if (p.getPlaces() == null) {
                            continue;
                        }
                        for (Place pl : p.getPlaces()) {
                            if (pl == null) {
                                continue;
                            }
                            if (pl.getId().compareTo(item.getPlace().getId()) == 0) {
                                place = pl;
                                break;
                            }
                        }

                        if (place != null) {
                            break;
                        }
                    }
                }
                if (place != null) {
                    if (place.getNameEn() != null) {
                        holder.placeName.setText(place.getNameEn());
                    } else {
                        holder.placeName.setText(place.getName());
                    }

                    // The address is built as "city, address homeNo", for example "Kyiv, Main St
                    // 5".
                    holder.location.setText(place.getAddress().city + ", " + place.getAddress().address + " " + place.getAddress().homeNo);
                    holder.location.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }

            // The place icon and location are shown whenever the item has a place, even if no
            // cached partner matched; the logo comes from the Realm place record.
            holder.placeIcon.setVisibility(View.VISIBLE);
            holder.location.setVisibility(View.VISIBLE);
            setPlaceLogo(item.getPlace().getId(), holder.partnerLogo);
            holder.placeName.setVisibility(View.VISIBLE);
            holder.partnerLogo.setVisibility(View.VISIBLE);
        } else if (item.getPartner() != null) {
            holder.placeName.setText(item.getPartner().getName());
            setPartnerLogo(item.getPartner().getId(), holder.partnerLogo);
            holder.placeName.setVisibility(View.VISIBLE);
            holder.partnerLogo.setVisibility(View.VISIBLE);
            holder.location.setVisibility(View.GONE);
            holder.placeIcon.setVisibility(View.GONE);
        } else {
            holder.placeName.setVisibility(View.GONE);
            holder.partnerLogo.setVisibility(View.GONE);
            holder.location.setVisibility(View.GONE);
            holder.placeIcon.setVisibility(View.GONE);
        }

        if (item.getPubDescription() != null) {
            // The item id stored on the description view shows whether this view already holds
            // this item's text, so rebinding the same item skips the rebuild and keeps an expanded
            // description.
            String id = holder.description.getTag(R.string.TAG_NEWS_ITEM_ID) != null ? (String) holder.description.getTag(R.string.TAG_NEWS_ITEM_ID) : "";
            if (!id.equals(item.getId())) {
                // Descriptions over 100 characters are cut to 100 with newlines removed, which is
                // enough to fill the two collapsed lines before the layout is measured.
                if (item.getPubDescription().length() > 100) {
                    String moreDescription = item.getPubDescription().substring(0, 100).replace("\n", "");
                    holder.description.setText(moreDescription);
                } else {
                    holder.description.setText(item.getPubDescription());
                }
                // Posted so that it runs after the TextView has been laid out, because
                // getLineCount and getLayout are only valid once layout is done.
                holder.description.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.description.getLineCount() >= MAX_LINES) {
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_NEWS_READ_MORE.getId());
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_NEWS_READ_MORE.getTitle());
                                    bundle.putString(FirebaseAnalytics.Param.CONTENT, item.getPubName().length() > 100 ? item.getPubName().substring(0, 99) : item.getPubName());
                                    FirebaseAnalytics.getInstance(widget.getContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                                    // Expands in place: the line limit is lifted and the full
                                    // description replaces the span text.
                                    holder.description.setMaxLines(Integer.MAX_VALUE);
                                    holder.description.setText(item.getPubDescription());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Draws the "more" link in grey without an underline instead
                                    // of the default link style.
                                    ds.setColor(context.getResources().getColor(R.color.grey));
                                    ds.setUnderlineText(false);
                                }
                            };
                            String text = "";

                            // The visible end of the second line is the character count that fits
                            // in the two collapsed lines.
                            int endIndexOfPreviousLine = holder.description.getLayout().getLineVisibleEnd(MAX_LINES - 1);
                            holder.description.setMaxLines(MAX_LINES);

                            String read = context.getString(R.string.more_link);
                            int readLength = read.length();
                            String readNoSpace = " " + read;

                            if (item != null && !TextUtils.isEmpty(item.getPubDescription())) {
                                int endIndex;
                                // Leaves room for "...", a space and the link word, plus sb extra
                                // characters. For example, with a 4-letter link word and the
                                // second line ending at 80, endIndex is 80 - 5 - 3 = 72, so the
                                // text is the first 72 characters, then "...", then " " and the
                                // word.
                                int sb = 3;
                                endIndex = item.getPubDescription().length() - readNoSpace.length() - sb;
                                if (item.getPubDescription().length() > endIndexOfPreviousLine - readNoSpace.length() - sb) {
                                    endIndex = endIndexOfPreviousLine - readNoSpace.length() - sb;
                                }
                                // Math.max keeps the cut at 0 or more when the lines are shorter
                                // than the suffix.
                                text = item.getPubDescription().substring(0, Math.max(endIndex, 0)) + "..." + readNoSpace;
                            }

                            String newText = text.replace("\n", "");

                            //create SpannableString from text
                            Spannable spans = new SpannableString(newText);

                            //make the "more" link clickable
                            int readWordStartIndex = newText.lastIndexOf(read);
                            spans.setSpan(clickableSpan, readWordStartIndex, readWordStartIndex + readLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.description.setText(spans);
                            // LinkMovementMethod is what delivers taps to the ClickableSpan;
                            // without it the link would not respond.
                            holder.description.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                });
            }
        } else {
            holder.description.setText(null);
        }


        // Stored after the description logic so that the next bind of this view can compare ids
        // and skip rebuilding the text.
        holder.description.setTag(R.string.TAG_NEWS_ITEM_ID, item.getId());
        holder.title.setText(item.getPubName());
        // Both the header block and the partner logo open the partner details, and
        // showPartnerDetails debounces the repeated taps.
        holder.partnerInfo.setOnClickListener((view) -> {
            showPartnerDetails(item);
        });
        holder.partnerLogo.setOnClickListener((view) -> {
            showPartnerDetails(item);
        });
    }

    /**
     * Loads a partner logo from the image URI stored in Realm; when there is no record or no URI,
     * the view is not touched.
     */
    private void setPartnerLogo(String id, ImageView imageView) {
        PartnerRealm partnerRealm = RealmDataManager.getInstance().getPartner(id);
        if (partnerRealm != null && !TextUtils.isEmpty(partnerRealm.getImageURI())) {
            Glide.with(imageView)
                    .load(API_BASE_URL + partnerRealm.getImageURI())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    private void setPlaceLogo(String id, ImageView imageView) {
        PlaceRealm placeRealm = RealmDataManager.getInstance().getPlace(id);
        if (placeRealm != null && !TextUtils.isEmpty(placeRealm.getImageURI())) {
            // Glide refuses to start a load for a destroyed Activity, so the load is skipped once
            // the hosting activity is finishing or destroyed.
            if (imageView.getContext() instanceof Activity) {
                Activity activity = (Activity) imageView.getContext();

                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }

            Glide.with(imageView)
                    .load(API_BASE_URL + placeRealm.getImageURI())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Opens partner details at most once per 3 seconds. If partners are already cached, it picks
     * the one matching the item's partner id, or an empty Partner when none matches; otherwise it
     * shows a loading dialog, stores the partner id and asks RemoteData to fetch partners.
     */
    private void showPartnerDetails(NewsInterface item) {
        if (!isPartnerOpen) {
            isPartnerOpen = true;
            if (DataManager.getInstance().getCashPartners() != null && DataManager.getInstance().getCashPartners().size() > 0) {
                List<Partner> partnerList = DataManager.getInstance().getCashPartners();
                Partner subPartner = new Partner();
                for (Partner partner : partnerList) {
                    if (item.getPartner() != null && item.getPartner().getId().compareTo(partner.getId()) == 0) {
                        subPartner = partner;
                        break;
                    }
                }

                // PartnerDetails is given its partner through DataManager and a static flag rather
                // than intent extras, so both must be set before startActivity.
                DataManager.getInstance().setPartner(subPartner);
                PartnerDetails.isNewsFeedDetails = true;
                Intent myIntent = new Intent(context.getApplicationContext(), PartnerDetails.class);
                context.startActivity(myIntent);
                // The custom transition can only be applied when the context is an Activity.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.open_activity_one, R.anim.open_activity_two);
                }
            } else {
                NewsPresenter.setmProgressDialog(CommonUtils.showLoadingDialog(context));
                DataManager.getInstance().setPartnerId(item.getPartner() == null? null : item.getPartner().getId());
                RemoteData.getInstance().getPartnersWithDetails();
            }
            // Clears the flag after 3 seconds whichever branch ran, so a later tap can open
            // details again.
            handler.postDelayed(() -> {
                isPartnerOpen = false;
            }, 3000);
        }
    }

    /**
     * Stores the transaction id in DataManager and requests its details remotely; the flag blocks
     * repeat requests for 2 seconds.
     */
    private void showTransactionDetails(NewsModel model) {
        if (!isTransactionOpen) {
            isTransactionOpen = true;
            DataManager.getInstance().setTransactionId(model.id);
            RemoteData.getInstance().getTransactionDetails(model.id);
            handler.postDelayed(() -> {
                isTransactionOpen = false;
            }, 2000);
        }
    }

    /**
     * Starts QuestActivity with no extras, sets its static modalWindow flag to false and blocks
     * repeat launches for 2 seconds.
     */
    private void showQuestDialog() {
        if (!isQuestOpen) {
            isQuestOpen = true;
            Intent intent = new Intent(context, QuestActivity.class);
            context.startActivity(intent);
            QuestActivity.modalWindow = false;
            handler.postDelayed(() -> {
                isQuestOpen = false;
            }, 2000);
        }
    }

    /**
     * Sorts the caller's list in place by ascending getOrder, then replaces the adapter state only
     * when the ordered ids of the offers or the surveys differ from the current ones; an identical
     * list is ignored apart from the new listener.
     */
    public void updateData(@NonNull List<? extends NewsInterface> listOfOffers, @NonNull List<Survey> surveys, OnNewsLikesListener onLikedListListener) {
        Collections.sort(listOfOffers, new Comparator<NewsInterface>() {
            @Override
            public int compare(NewsInterface firstObj, NewsInterface secondObj) {
                return Integer.compare(firstObj.getOrder(), secondObj.getOrder());
            }
        });

        Log.e(TAG, "BIND DATA!!!");
        this.onLikedListListener = onLikedListListener;

        // Ids of the news stored in Realm; they are used below to restore the like state of
        // undated items.
        List<NewsRealm> newsRealms = RealmDataManager.getInstance().getNews();

        List<String> newsRealmsId = new ArrayList<>();
        for (NewsRealm news : newsRealms) {
            newsRealmsId.add(news.getId());
        }

        List<String> oldListOfOfferIds = new ArrayList<>();
        List<String> newListOfOfferIds = new ArrayList<>();

        List<String> oldListOfSurveysIds = new ArrayList<>();
        List<String> newListOfSurveysIds = new ArrayList<>();

        if (offers2 != null) {
            for (NewsInterface item : offers2) {
                oldListOfOfferIds.add(item.getId());
            }
        }

        for (NewsInterface item : listOfOffers) {
            newListOfOfferIds.add(item.getId());
        }

        for (Survey survey : this.surveys) {
            oldListOfSurveysIds.add(survey.getId());
        }

        for (Survey survey : surveys) {
            newListOfSurveysIds.add(survey.getId());
        }

        // List.equals compares element by element in order, so the same ids in a different order
        // also count as a change.
        if (!oldListOfOfferIds.equals(newListOfOfferIds) || !oldListOfSurveysIds.equals(newListOfSurveysIds)) {
            Log.e(TAG, "UPDATE DATA!!!");
            offers = listOfOffers;
            // Copies the list so that later inserts and removals on offers2 leave the sorted
            // caller list unchanged.
            offers2 = new ArrayList<>(listOfOffers);
            likes = new ArrayList<>();

            this.surveys = surveys;

            // Every item first has its like cleared; an item is marked liked again only when it
            // has no date and its id is stored in Realm, so transactions, which carry a date,
            // never start out liked.
            for (NewsInterface news : offers) {
                news.setLike(false);
                if (news.getDate() == null && newsRealmsId.contains(news.getId())) {
                    likes.add(news);
                    news.setLike(true);
                }
            }

            // Uses English month names when the display language is English and Ukrainian names
            // otherwise; the pattern gives text such as "05 Mar 2024, 14:30".
            if (Locale.getDefault().getDisplayLanguage().toLowerCase().equals("english")) {
                formatter = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH);
            } else {
                formatter = new SimpleDateFormat("dd MMM yyyy, HH:mm", new Locale("uk", "UA"));
            }

            loadedPositions = new ArrayList<>(offers.size());
            for (int i = 0; i < offers.size(); i++) {
                loadedPositions.add(null);
            }

            partners = DataManager.getInstance().getCashPartners();
            notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout for each view type; any other type would return null, but
     * getItemViewType only returns these four.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == NEWS) {
            View newsFull = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_full_2, parent, false);
            viewHolder = new ViewHolderNews(newsFull);
        } else if (viewType == TRANSACTION) {
            View newsFull = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_full_teansaction, parent, false);
            viewHolder = new ViewHolderTransaction(newsFull);
        } else if (viewType == QUEST) {
            View newsFull = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quest, parent, false);
            viewHolder = new ViewHolderQuest(newsFull);
        } else if (viewType == SURVEY) {
            View survey = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey, parent, false);
            viewHolder = new ViewHolderSurvey(survey);
        }

        return viewHolder;
    }

    /**
     * Drops the pending delayed callbacks so that none of them runs after the adapter leaves its
     * RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Stops a quest holder's countdown when its view is recycled, so the timer does not keep
     * writing to a view that another quest may reuse.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderQuest && ((ViewHolderQuest) holder).timer != null) {
            ((ViewHolderQuest) holder).timer.cancel();
        }
        super.onViewRecycled(holder);
    }

    /**
     * With 2 surveys, positions 0 and 1 are surveys and position 3 maps to offers2 index 1; a
     * NewsModel with no date is drawn as news, one with a date as a transaction, and any other
     * non-quest item as news.
     */
    @Override
    public int getItemViewType(int position) {

        if (position < surveys.size()) {
            return SURVEY;
        }

        position = position - surveys.size();

        if (offers2.get(position) instanceof Quest) {
            return QUEST;
        } else if (offers2.get(position) instanceof NewsModel) {
            if (((NewsModel) offers2.get(position)).date == null) {
                return NEWS;
            } else {
                return TRANSACTION;
            }
        } else {
            return NEWS;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type and subtracts the survey count for offer rows,
        // matching the position scheme of getItemViewType.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case NEWS:
                configureNewsHolder((ViewHolderNews) holder, position - surveys.size());
                break;
            case TRANSACTION:
                configureTransactionHolder((ViewHolderTransaction) holder, position - surveys.size());
                break;
            case QUEST:
                configureQuestHolder((ViewHolderQuest) holder, position - surveys.size());
                break;
            case SURVEY:
                ViewHolderSurvey viewHolderSurvey = (ViewHolderSurvey) holder;
                viewHolderSurvey.bindData(surveys.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null surveys list or offers2 as empty, which covers the state left by a
        // constructor that was given an empty list.
        int surveys = this.surveys == null? 0 : this.surveys.size();
        int offers = this.offers2 == null? 0 : this.offers2.size();
        return surveys + offers;
    }

    /**
     * Puts the quest at the head of offers2, which is adapter position surveys.size(), since
     * surveys fill the rows before it; with 3 surveys the new row is at position 3.
     */
    public void addQuestHeader(Quest quest) {
        if (offers2 == null) {
            offers2 = new ArrayList<>();
        }
        offers2.add(0, quest);
        quests.add(quest);
        notifyItemInserted(surveys.size());
    }

    /**
     * Resets the quest list and removes the head of offers2 only if it is a Quest, so at most one
     * row is removed per call.
     */
    public void clearAllQuests() {
        quests = new ArrayList<>();
        if (!CollectionUtils.isEmpty(offers2) && offers2.get(0) instanceof Quest) {
            offers2.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the quests added through addQuestHeader since the last clearAllQuests.
     */
    public int returnQuestCount() {
        return quests.size();
    }
}
