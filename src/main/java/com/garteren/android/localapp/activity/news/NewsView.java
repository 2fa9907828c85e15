/*
 * Lists what the news feed's presenter may ask of its view: show and hide category text, icons and
 * placeholders, select a category and scroll, and set feed data with or without surveys. It also
 * gives the presenter header, filter and partner-filter widgets plus the Android context, activity
 * and fragment manager. An androidx Fragment implementing it already has getFragmentManager,
 * getActivity and getContext with matching signatures.
 */
package com.garteren.android.localapp.activity.news;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.apiClient.model.survey.Survey;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.customViews.ToolbarCategoryButton;
import com.garteren.android.localapp.manager.NewsInterface;
import com.garteren.android.localapp.utils.Const;

import java.util.List;

public interface NewsView extends MvpView {

    void showCategoryText();

    void scrollToPosition(int i);

     void hideCategoryText();

    void selectCategory(String category);

     void showPartnerFilter();

     void setNewsFeedData(@NonNull List<? extends NewsInterface> newsModelList);

     void reinitCategoriesView(List<String[]> categoryByList);

     /**
      * One overload takes a string resource id and the other takes ready text.
      */
     void showError(int defaultError);

     void showError(String message);

   /**
    * Differs from the overload above only in also taking the surveys to show with the feed.
    */
   void  setNewsFeedData(@NonNull List<? extends NewsInterface> newsModelList, @NonNull List<Survey> surveys);

    Const.NewsCategory getCurrentCategory();

    void hideEmptyPlaceholder();

    void showCategoryIcon();

    void hideCategoryIcon();

    void addLikedCategory();

    void updateEmptyPlaceholder();

    void addQuestHeader();

    FragmentManager getFragmentManager();

    Activity getActivity();

    Context getContext();

    TextView getNewFeedTextName();

    ConstraintLayout  getPartnerFilterConstrainLayout();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * Selects the category's toolbar button and returns it, so the caller can act on it further.
     */
    ToolbarCategoryButton selectCategoryAndReturn(String category);

    void showMessage(String noNewsInPORAtTheMoment);

    ImageView getImageViewFilter();

    TextView getTextViewAllPartners();

    MainHeader getHeader();
}
