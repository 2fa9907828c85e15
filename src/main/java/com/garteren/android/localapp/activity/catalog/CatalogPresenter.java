/*
 * Presents the product catalog: it stores the last downloaded list, orders and filters it by
 * category and price range, and sends the results to a CatalogView. Sticky EventBus events carry
 * network results (catalog list, order creation, errors, filter results) into the onEvent
 * handlers. Each handler removes its event from the sticky cache first and then updates the view.
 * Filtered lists live in DataManager; when none is set, the price methods fall back to the stored
 * list. Liked items come from RealmDataManager when the view reports the LIKE category. onAttach
 * must run before any other call, because every method uses the attached view.
 */
package com.garteren.android.localapp.activity.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.CatalogFilterDialog;
import com.garteren.android.localapp.activity.CreateOrderMessageDialog;
import com.garteren.android.localapp.activity.base.BasePresenter;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.manager.CatalogItem;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCatalogDialogDismiss;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;
import com.garteren.android.localapp.manager.busEvent.BusFilterCatalogs;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;
import com.garteren.android.localapp.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nonnull;

public class CatalogPresenter extends BasePresenter<CatalogView> implements CatalogBasePresenter,
    CatalogFilterDialog.OnCatalogFilterDialogListener {

  /**
   * Captured in onAttach and later used to resolve dialog strings in onEvent(BusCreateOrderEvent),
   * so that handler needs onAttach to have run first.
   */
  private Context context;
  /**
   * Stays null until setJsonResponseCatalog or a successful BusCatalogListEvent fills it; both
   * getFilteredList() and the price fallbacks read it.
   */
  private List<CatalogItem> jsonResponseCatalog;

  @Override public void onAttach(CatalogView mvpView) {
    super.onAttach(mvpView);
    context = mvpView.getContext();
  }

  private boolean isLikeCategoryActive() {
    return Const.CatalogCategory.LIKE.equals(
        mvpView.getCurrentCategory());
  }

  /**
   * Builds [label, typeCatalog] pairs from each item's sort tag of the form "label|number". Tags
   * with a numeric second part come first, in ascending number order, followed by the rest in
   * alphabetical label order. For example "Books|2", "Gifts|1" and "Trips" give Gifts, Books,
   * Trips. Items that share a key keep only the last pair seen.
   */
  public List<String[]> getCategoryByList(List list) {
    List<String[]> arrayList = new ArrayList<>();
    TreeMap<Integer, String[]> treeMapNumber = new TreeMap<>();
    TreeMap<String, String[]> treeMapLetter = new TreeMap<>();

    for (CatalogItem catalogItem : (List<CatalogItem>) list) {
      String tag = catalogItem.getSortTag();
      String[] splitTag = tag.split("\\|");
      // A missing second part throws ArrayIndexOutOfBoundsException and a non-numeric one throws
      // NumberFormatException; both land in the catch, so the item is keyed by its label.
      try {
        int key = Integer.parseInt(splitTag[1]);
        String[] value = new String[] { splitTag[0], catalogItem.getTypeCatalog() };
        treeMapNumber.put(key, value);
      } catch (Exception e) {
        String[] value2 = new String[] { splitTag[0], catalogItem.getTypeCatalog() };
        treeMapLetter.put(splitTag[0], value2);
      }
    }

    for (Map.Entry<Integer, String[]> iteratorMap : treeMapNumber.entrySet()) {
      arrayList.add(iteratorMap.getValue());
    }
    for (Map.Entry<String, String[]> iteratorMap : treeMapLetter.entrySet()) {
      arrayList.add(iteratorMap.getValue());
    }

    return arrayList;
  }

  @Override public List<CatalogItem> getFilteredList() {
    return getFilteredList(jsonResponseCatalog);
  }

  // Items with a numeric specification are ordered by it (descending); the rest are ordered by price.
  public static List<CatalogItem> getFilteredList(List<CatalogItem> list) {
    List<CatalogItem> outputList = new ArrayList<>();

    for (CatalogItem catalogItem : list) {
      int insertPosition = catalogItem.getAmount().intValue();
      if (catalogItem.getSpecification() != null) {
        // The first specified item into an empty list is added without parsing, so a non-numeric
        // first specification still ends up at the front.
        if (outputList.size() == 0) {
          outputList.add(catalogItem);
          continue;
        }
        try {
          int inputListValue = Integer.parseInt(catalogItem.getSpecification());
          // Counts the leading items whose numeric specification is greater or equal. The count
          // stops at the first item with no specification, a smaller value, or an unparseable
          // specification, so the new item is placed after existing equal values.
          insertPosition = 0;
          for (int i = 0; i < outputList.size(); i++) {
            if (outputList.get(i).getSpecification() != null) {
              try {
                int inputSequenceValue = Integer.parseInt(outputList.get(i).getSpecification());
                if (inputListValue <= inputSequenceValue) {
                  insertPosition++;
                  continue;
                }
              } catch (Exception e) {
                Log.e("error", e.getMessage());
              }
            }
            break;
          }
        } catch (Exception e) {
          insertPosition = getInsertPositionByCatalogPrice(outputList, catalogItem);
        }
      } else {
        insertPosition = getInsertPositionByCatalogPrice(outputList, catalogItem);
      }

      outputList.add(insertPosition, catalogItem);
    }

    return outputList;
  }

  /**
   * Returns the index of the first item with no specification whose amount is greater than or
   * equal to the new one. If none exists it returns the list size, so the item is appended. Items
   * that have a specification are skipped.
   */
  private static int getInsertPositionByCatalogPrice(@Nonnull List<CatalogItem> outputList, @Nonnull CatalogItem catalogItem) {
    int insertPosition = outputList.size();

    for (int i = 0; i < outputList.size(); i++) {
      if (outputList.get(i).getSpecification() == null) {
        if (catalogItem.getAmount() <= outputList.get(i).getAmount()) {
          insertPosition = i;
          break;
        }
      }
    }

    return insertPosition;
  }

  @Override public void setJsonResponseCatalog(@Nonnull List<CatalogItem> list) {
    jsonResponseCatalog = list;
  }

  /**
   * Maps the known category codes to localized titles. Unknown codes are returned unchanged and
   * null becomes "", so callers can compare the result with a displayed tag without a null check.
   */
  private String convertCategoryTextToStringResource(String title) {

    Resources res = getMvpView().getContext().getResources();

    if (title == null) return "";

    switch (title) {
      case "SERVICES":
        title = res.getString(R.string.services_category);
        break;
      case "BOOK":
        title = res.getString(R.string.books_category);
        break;
      case "FOND":
        title = res.getString(R.string.charity_category);
        break;
      case "GIFT":
        title = res.getString(R.string.gifts_category);
        break;
      case "TRIP":
        title = res.getString(R.string.excursions_category);
        break;
      case "EMOTIONAL":
        title = res.getString(R.string.emotions_category);
        break;
      case "CLOTHES":
        title = res.getString(R.string.clothes_category);
        break;
    }

    return title;
  }

  /**
   * Scans the amounts, truncated to int, with -1 as the "nothing seen yet" marker. An empty list
   * therefore yields -1, while a null list yields 1.
   */
  @Override public int getMaxPrice() {

    List<? extends CatalogItem> list;

    if (isLikeCategoryActive()) {
      list = RealmDataManager.getInstance().getCatalogs();
    } else {
      list = DataManager.getInstance().getFilteredCatalogs();
      if (list == null) {
        list = jsonResponseCatalog;
      }
    }

    int maxValue = -1;

    if (list != null) {
      for (CatalogItem item : list) {
        int mCurrentValue = item.getAmount().intValue();
        if (maxValue == -1) {
          maxValue = mCurrentValue;
        }
        if (mCurrentValue > maxValue) {
          maxValue = mCurrentValue;
        }
      }
    } else {
      maxValue = 1;
    }
    return maxValue;
  }

  /**
   * Mirrors getMaxPrice, but reads the liked catalogs when the LIKE category is active. An empty
   * list returns -1 and a null list returns 1.
   */
  public int getMinPrice() {

    List<? extends CatalogItem> list;

    if (isLikeCategoryActive()) {
      list = RealmDataManager.getInstance().getCatalogsLiked();
    } else {
      list = DataManager.getInstance().getFilteredCatalogs();
      if (list == null) {
        list = jsonResponseCatalog;
      }
    }

    int minValue = -1;

    if (list != null) {
      for (CatalogItem likedModelRealms : list) {
        int value = likedModelRealms.getAmount().intValue();
        if (minValue == -1) {
          minValue = value;
        }
        if (value < minValue) {
          minValue = value;
        }
      }
    } else {
      minValue = 1;
    }

    return minValue;
  }

  /**
   * Logs the chosen range to analytics, then keeps the items whose truncated amount lies within
   * the inclusive bounds. For example, with bounds 100.0–500.0 an amount of 500.9 truncates to 500
   * and is kept. Liked items are reordered by getFilteredList and sent with fromLikes true. Other
   * items keep their source order and are sent with fromLikes false.
   */
  @Override public void onButtonEnterClick(double seekBarSelectedMinValue,
      double seekBarSelectedMaxValue) {

    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_CATALOG_FILTER.getId());
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_CATALOG_FILTER.getTitle());

    bundle.putString(FirebaseAnalytics.Param.CONTENT,
        (int) seekBarSelectedMinValue + " - " + (int) seekBarSelectedMaxValue);
    FirebaseAnalytics.getInstance(
        mvpView.getCategoryLinearLayout().getContext())
        .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    if (isLikeCategoryActive()) {
      List<CatalogItem> mTmpList = new ArrayList<>();

      List<CatalogsRealm> catalogs = RealmDataManager.getInstance().getCatalogsLiked();
      for (CatalogItem catalogsRealm : catalogs) {
        if (catalogsRealm.getAmount().intValue() >= seekBarSelectedMinValue && catalogsRealm.getAmount().intValue()
            <= seekBarSelectedMaxValue) {
          mTmpList.add(catalogsRealm);
        }
      }

      mTmpList = getFilteredList(mTmpList);
      mvpView.updateData(mTmpList, true);
    } else {
      List<CatalogItem> mFilteredCatalogs = DataManager.getInstance().getFilteredCatalogs();
      // With no category filter in DataManager, the whole stored catalog is filtered; if that is
      // also null, the view receives an empty list.
      if (mFilteredCatalogs == null) {
        mFilteredCatalogs = jsonResponseCatalog;
      }
      List<CatalogItem> mTmpList = new ArrayList<>();
      if (mFilteredCatalogs != null) {
        for (CatalogItem catalogsRealm : mFilteredCatalogs) {
          if (catalogsRealm.getAmount().intValue() >= seekBarSelectedMinValue && catalogsRealm.getAmount().intValue()
              <= seekBarSelectedMaxValue) {
            mTmpList.add(catalogsRealm);
          }
        }
      }
      mvpView.updateData(mTmpList, false);
    }
  }

  @Override public void onEvent(BusCatalogDialogDismiss eventDialog) {
    // Removing the sticky event stops it from being delivered again when a subscriber registers
    // later.
    EventBus.getDefault().removeStickyEvent(eventDialog);
    if (eventDialog.model != null) {
      mvpView.refreshLikes();
    }
  }

  @Override public void onEvent(BusCatalogListEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    // A null message means the load succeeded. Otherwise the message is shown as an error and the
    // stored list is left untouched.
    if (event.getMessage() == null) {
      if (jsonResponseCatalog != null) {
        // Clears the stored list in place, so the list object passed to setJsonResponseCatalog is
        // emptied as well, not replaced.
        jsonResponseCatalog.clear();
      } else {
        jsonResponseCatalog = new ArrayList<>();
      }

      List<CatalogItem> coffeeCatalogList = new ArrayList<>();

      for (int i = 0; i < event.getList().size(); i++) {

        CatalogModel catalogModel = (CatalogModel) event.getList().get(i);

        // Items whose supplier name matches this fixed name, ignoring case, are stored separately
        // in DataManager and kept out of the main list.
        if ("Coffe Mission".equalsIgnoreCase(catalogModel.getRelSupplierName())) {
          coffeeCatalogList.add(catalogModel);
        } else {
          jsonResponseCatalog.add(catalogModel);
        }
      }

      DataManager.getInstance().setCoffeeCatalogList(coffeeCatalogList);

      mvpView.showCatalog(true);
    } else {
      mvpView.showError(event.getMessage());
    }
  }

  @Override public void onEvent(BusCommonError event) {
    EventBus.getDefault().removeStickyEvent(event);
    mvpView.showError(event.getMessage());
  }

  @Override public void onEvent(BusCreateOrderEvent eventCreateOrder) {

    EventBus.getDefault().removeStickyEvent(eventCreateOrder);
    // The dialog is shown before it is configured. On a null message it stays unconfigured, and a
    // message other than "OK" turns it into an error dialog.
    CreateOrderMessageDialog dialog =
        CreateOrderMessageDialog.newInstance();
    dialog.setStyle(CreateOrderMessageDialog.STYLE_NORMAL, R.style.Dialog_FullScreen);
    dialog.show(mvpView.getFragmentManager(), "CreateOrderMessageDialog");

    String lastTextSpecification = DataManager.getInstance().getLastTextSpecification();

    if (eventCreateOrder.getMessage() != null) {
      if (!eventCreateOrder.getMessage().equals("OK")) {
        dialog.setMessage(eventCreateOrder.getMessage());
        dialog.setTitle(context.getString(R.string.something_went_wrong));
        dialog.setError(true);
      } else {
        // On success the wallet is reloaded. A specification of "charity" replaces the message
        // with a thank-you title, and any other specification becomes the dialog message.
        RemoteData.getInstance().myWallet();

        if (lastTextSpecification != null) {
          if (lastTextSpecification.equals("charity")) {
            dialog.setMessage("");
            dialog.setTitle(context.getString(R.string.thank_you_for_your));
          } else {
            dialog.setMessage(lastTextSpecification);
          }
        }

        // The ordered item is removed from likes in both DataManager and Realm. The view refreshes
        // only when a Realm entry existed. Resetting the id to "" stops a repeated event from
        // removing it again.
        if (!TextUtils.isEmpty(DataManager.getInstance().getLastCreatedOrderId())) {

          DataManager.getInstance()
              .setCatalogModelLike(DataManager.getInstance().getLastCreatedOrderId(), false);

          if (RealmDataManager.getInstance()
              .getCatalogById(DataManager.getInstance().getLastCreatedOrderId()) != null) {
            RealmDataManager.getInstance()
                .deleteCatalogById(DataManager.getInstance().getLastCreatedOrderId());
            mvpView.refreshLikes();
          }

          DataManager.getInstance().setLastCreatedOrderId("");
        }
      }
    }
  }

  @Override public void onEvent(BusFilterCatalogs event) {
    EventBus.getDefault().removeStickyEvent(event);
    mvpView.updateData(event.catalogs, false);
  }

  /**
   * Selects one category: it logs the tag (shortened when over 100 characters), hides the error
   * text and marks only this tag as selected. It then filters the cached catalog to items whose
   * localized category title equals the tag. Price bounds reset to -1 and partner filters are
   * cleared. The result is stored in DataManager and posted as a sticky BusFilterCatalogs, which
   * onEvent(BusFilterCatalogs) passes to updateData.
   */
  public void showCatalogByCategory(String mCurrentTag) {

    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, KpiType.ACTION_CATALOG_CATEGORY_CHANGE.getId());
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, KpiType.ACTION_CATALOG_CATEGORY_CHANGE.getTitle());
    bundle.putString(FirebaseAnalytics.Param.CONTENT, mCurrentTag.length() > 100 ? mCurrentTag.substring(0, 99) : mCurrentTag);
    FirebaseAnalytics.getInstance(
        mvpView.getCategoryLinearLayout().getContext())
        .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    mvpView.getTextViewError().setVisibility(View.GONE);
    mvpView.setAllCategoryUnSelected(mCurrentTag);
    HashMap<String, Boolean> catalogTypeFilters = new HashMap<>();
    catalogTypeFilters.put(mCurrentTag, true);
    List<CatalogItem> mFilteredCatalogs = new ArrayList<>();
    if (DataManager.getInstance().getCashCatalogList() != null) {
      for (CatalogModel catalogModel: (List<CatalogModel>) (List) DataManager.getInstance().getCashCatalogList()) {
        if (convertCategoryTextToStringResource(catalogModel.getTypeCatalog()).equals(mCurrentTag)) {
          mFilteredCatalogs.add(catalogModel);
        }
      }
    }
    DataManager.getInstance().setFilteredCatalogs(mFilteredCatalogs);
    DataManager.getInstance().setCatalogsFilters(null);
    DataManager.getInstance().setSeekBarSelectedMinValue(-1);
    DataManager.getInstance().setSeekBarSelectedMaxValue(-1);
    DataManager.getInstance().setCatalogTypeFilters(catalogTypeFilters);
    BusFilterCatalogs busFilterCatalogs = new BusFilterCatalogs();
    busFilterCatalogs.catalogs = mFilteredCatalogs;
    EventBus.getDefault().postSticky(busFilterCatalogs);
  }
}
