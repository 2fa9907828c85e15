/*
 * Stores and reads the app's local data in one Realm database: access data, card, profile, update
 * flags, partners, places, news, catalogs, quests and the store version. A lazily created
 * singleton builds one configuration at schema version 6, and its migration upgrades older files
 * one step at a time. Each method gets a Realm from getRealm, runs a query or a synchronous
 * transaction, and in finally closes that Realm unless it is the reused main-thread instance.
 * Reads return detached copies. Access data is also cached in a volatile field. Partners are saved
 * asynchronously, and the partner event is posted when that save finishes.
 */
package com.garteren.android.localapp.manager;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.CollectionUtils;
import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.partners.Place;
import com.garteren.android.localapp.manager.busEvent.BusPartners;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Card;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;
import com.garteren.android.localapp.manager.realmModel.PlayMarketVersion;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.manager.realmModel.Quest;
import com.garteren.android.localapp.manager.realmModel.UpdateProfile;

import de.greenrobot.event.EventBus;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Class sends user's data to Data Base
 */

public class RealmDataManager {
  /**
   * Single shared instance, created on the first getInstance call.
   */
  private static RealmDataManager instance;
  private final RealmConfiguration config;
  /**
   * Main-thread Realm that is reused by every main-thread call. closeRealmIfNeeded skips the main
   * thread, so this class never closes it.
   */
  private Realm mainThreadRealm;
  /**
   * Cached access data, shared across threads. addAccessDataToRealm sets it,
   * getAccessDataFromRealm fills it from the database, and deleteCard and deleteOldAccData reset
   * it to null.
   */
  private volatile AccessData accessData;

  /**
   * Synchronized so that two threads calling at the same time cannot each build a manager, and so
   * cannot run Realm.init and the configuration setup twice.
   */
  public static synchronized RealmDataManager getInstance() {
    if (instance == null) instance = new RealmDataManager();
    return instance;
  }

  private RealmDataManager() {
    // Realm must be initialised with a context before the configuration builder and any
    // getInstance call are used.
    Realm.init(LocalApp.getContext());
    config = new RealmConfiguration.Builder()
        .schemaVersion(6)
        .allowQueriesOnUiThread(true)
        .allowWritesOnUiThread(true)
        .migration(new RealmMigration() {
          @Override
          public void migrate(@NotNull DynamicRealm realm, long oldVersion, long newVersion) {
            // Each step handles one old version and then bumps oldVersion, so the next block runs
            // as well. For example, a file at version 2 passes through the steps for 2, 3, 4 and
            // 5.
            RealmSchema schema = realm.getSchema();
            // Version 0 to 1: adds the Card type, keyed by card number, and three new Profile
            // fields.
            if (oldVersion == 0) {
              schema.create("Card")
                  .addField("cardNo", String.class, FieldAttribute.PRIMARY_KEY);
              schema.get("Profile")
                  .addField("permissionSms", boolean.class);
              schema.get("Profile")
                  .addField("permissionEmail", boolean.class);
              schema.get("Profile")
                  .addField("pass", String.class);
              oldVersion++;
            }
            if (oldVersion == 1) {
              schema.create("PlayMarketVersion")
                  .addField("versionName", String.class, FieldAttribute.PRIMARY_KEY);

              // The PlaceRealm and PartnerRealm schemas must already exist in the file, because
              // the new link fields refer to them.
              schema.get("NewsRealm")
                  .addRealmObjectField("place", schema.get("PlaceRealm"));
              schema.create("Quest")
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                  .addField("pubName", String.class)
                  .addField("pubDescription", String.class)
                  .addField("benefitType", String.class)
                  .addField("benefitValue", String.class)
                  .addField("image", String.class)
                  .addField("typeOffer", String.class)
                  .addField("relatedURL", String.class)
                  .addField("locationCode", String.class)
                  .addField("startHour", Date.class)
                  .addField("endHour", Date.class)
                  .addField("dateFrom", Date.class)
                  .addField("dateTo", Date.class)
                  .addField("duration", int.class)
                  .addRealmObjectField("place", schema.get("PlaceRealm"))
                  .addRealmObjectField("partner", schema.get("PartnerRealm"))
                  .addField("startShowingDate", Date.class);
              oldVersion++;
            }
            if (oldVersion == 2) {
              // Version 2 to 3: adds the catalog type. isVishList is marked required, so it is a
              // non-null Boolean, unlike the other boxed fields.
              schema.create("CatalogsRealm")
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                  .addField("code", String.class)
                  .addField("name", String.class)
                  .addField("description", String.class)
                  .addField("rank", Integer.class)
                  .addField("typeCatalog", String.class)
                  .addField("sortTag", String.class)
                  .addField("voted", String.class)
                  .addField("charity", Boolean.class)
                  .addField("categoryCode", String.class)
                  .addField("relSupplierName", String.class)
                  .addField("imageMain", String.class)
                  .addField("onStockAvailable", String.class)
                  .addField("manufacturer", String.class)
                  .addField("specification", String.class)
                  .addField("target", String.class)
                  .addField("charityTotalSpent", Integer.class)
                  .addField("dataFrom", Date.class)
                  .addField("dateTo", Date.class)
                  .addField("amount", Double.class)
                  .addField("maxAmount", Double.class)
                  .addField("minAmount", Double.class)
                  .addField("openAmount", Double.class)
                  .addField("isVishList", Boolean.class, FieldAttribute.REQUIRED)
                  .addRealmObjectField("partner", schema.get("PartnerRealm"))
                  .addRealmListField("images", String.class);
              oldVersion++;
            }
            if (oldVersion == 3) {
              // Version 3 to 4: replaces the Profile bofons field with a double column. This step
              // and the next advance oldVersion only when the Profile schema exists.
              RealmObjectSchema schem = schema.get("Profile");
              if (schem != null) {
                schem.addField("bofonsDouble", double.class);
                // Copies balance into the new double column for each Profile. It first reads
                // balance as an int; if that throws, it reads balance as a double. If both reads
                // fail, it logs the error and leaves the default 0.0.
                schem.transform(obj -> {
                  try {
                    int bonfons = obj.getInt("balance");
                    obj.setDouble("bofonsDouble", bonfons);
                  } catch (Exception e) {
                   try{
                     double bonfons = obj.getDouble("balance");
                     obj.setDouble("bofonsDouble", bonfons);
                   }catch (Exception ex){
                     Log.d("balance", String.valueOf(ex));
                   }
                  }
                });
                // The old field is removed before the rename so that the new column can take the
                // name bofons.
                schem.removeField("bofons");
                schem.renameField("bofonsDouble", "bofons");
                oldVersion++;
              }
            }
            // Version 4 to 5: adds the boolean undefined flag to Profile.
            if (oldVersion == 4) {
              if (schema.get("Profile") != null) {
                schema.get("Profile")
                    .addField("undefined", boolean.class);
                oldVersion++;
              }
            }
            // Version 5 to 6, the configured schemaVersion: adds region and country. This is the
            // last step, so oldVersion is not bumped.
            if (oldVersion == 5) {
              if (schema.get("Profile") != null) {
                schema.get("Profile")
                    .addField("region", String.class);
                schema.get("Profile")
                    .addField("country", String.class);
              }
            }
          }

          // Makes this migration equal to any RealmMigration, with a fixed hash. Two
          // configurations built with separate anonymous migration objects then still compare
          // equal when Realm checks a file that is already open.
          @Override
          public boolean equals(Object o) {
            return o instanceof RealmMigration;
          }

          @Override
          public int hashCode() {
            return 37;
          }
        })
        .build();
    // Realm instances are tied to the thread that opens them. This one is opened here only on the
    // main thread; otherwise getRealm opens it on first main-thread use.
    mainThreadRealm = isOnMainThread() ? Realm.getInstance(config) : null;
  }

  /**
   * Compares the current thread's id with the id of the thread owning the main Looper.
   */
  protected boolean isOnMainThread() {
    return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
  }

  /**
   * Instances opened on other threads are opened fresh by getRealm for each call, so they must be
   * closed here. The main-thread instance is kept open for reuse.
   */
  private void closeRealmIfNeeded(Realm realm) {
    if (!isOnMainThread()) {
      realm.close();
    }
  }

  /**
   * Keeps at most one AccessData row: every existing row is deleted before the new one is
   * inserted. The cache is set to the same object the caller passed in.
   */
  public void addAccessDataToRealm(AccessData accessData) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        transactionRealm.delete(AccessData.class);
        transactionRealm.insertOrUpdate(accessData);
        this.accessData = accessData;
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void addCard(Card card) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> transactionRealm.insertOrUpdate(card));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Keeps a single PlayMarketVersion row by deleting all rows before writing the new version.
   */
  public void addNewVersion(String version) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        transactionRealm.where(PlayMarketVersion.class)
            .findAll().deleteAllFromRealm();
        PlayMarketVersion versionMarket = new PlayMarketVersion();
        versionMarket.setVersionName(version);
        transactionRealm.copyToRealmOrUpdate(versionMarket);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void addPlace(PlaceRealm place) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> realm.copyToRealmOrUpdate(place));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Keeps only one stored quest. All existing quests are deleted inside the same transaction, and
   * then the new one is written.
   */
  public void addQuest(Quest quest) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        for (Quest q : realm.where(Quest.class).findAll()) {
          if (q != null) q.deleteFromRealm();
        }
        transactionRealm.copyToRealmOrUpdate(quest);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void addUserProfileToRealm(Profile user) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(user));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void addWasUpdated(String number, boolean updatedByMain) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        UpdateProfile realmModel = new UpdateProfile();
        realmModel.setWasUpdate(updatedByMain);
        realmModel.setCardNumber(number);
        realm.copyToRealmOrUpdate(realmModel);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Removes the first Card. It also rewrites the AccessData table so that it holds only the cached
   * access data, if there is any, and then clears the cache. The next getAccessDataFromRealm call
   * therefore reloads a fresh copy from the database.
   */
  public void deleteCard() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        Card card = transactionRealm.where(Card.class).findFirst();
        if (card != null) card.deleteFromRealm();
        transactionRealm.delete(AccessData.class);
        if (accessData != null) transactionRealm.insertOrUpdate(accessData);
        accessData = null;
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deleteCatalogById(String id) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        CatalogsRealm r = null;
        r = transactionRealm.where(CatalogsRealm.class).equalTo("id", id).findFirst();
        if (r != null) {
          r.deleteFromRealm();
        }
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deleteCatalogs() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> transactionRealm.delete(CatalogsRealm.class));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deleteNews() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> transactionRealm.delete(NewsRealm.class));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Clears both the stored access data and the cache, so getAccessDataFromRealm returns null until
   * new data is added.
   */
  public void deleteOldAccData() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        transactionRealm.delete(AccessData.class);
        accessData = null;
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deletePartnerById(String id) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        PartnerRealm r = null;
        r = transactionRealm.where(PartnerRealm.class).equalTo("partnerID", id).findFirst();
        if (r != null) {
          r.deleteFromRealm();
        }
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deleteProfileData() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> transactionRealm.delete(Profile.class));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deleteQuest() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        Quest quest = realm.where(Quest.class).findFirst();
        if (quest != null) quest.deleteFromRealm();
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void deleteUpdateProfileData() {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        UpdateProfile realmModel = transactionRealm.where(UpdateProfile.class).findFirst();
        if (realmModel != null) realmModel.deleteFromRealm();
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Returns the cached value when there is one. Otherwise it loads the first AccessData row,
   * caches a detached copy and returns it. Any exception is logged and turned into a null result.
   */
  @Nullable
  public AccessData getAccessDataFromRealm() {
    if (accessData != null) {
      return accessData;
    }
    // Starts as null so that finally can run even if getRealm itself throws.
    Realm realm = null;
    try {
      realm = getRealm();
      AccessData accessData = realm.where(AccessData.class).findFirst();
      if (accessData == null) return null;
      // A detached copy stays usable after a background Realm is closed in finally. A managed
      // object would not.
      this.accessData = realm.copyFromRealm(accessData);
      return this.accessData;
    } catch (Exception e) {
      Log.e("Realm", "Error " + e.getMessage());
      return null;
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  @Nullable
  public Card getCardFromRealm() {
    Realm realm = getRealm();
    try {
      Card card = realm.where(Card.class).findFirst();
      if (card == null) return null;
      return realm.copyFromRealm(card);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public CatalogsRealm getCatalogById(String id) {
    Realm realm = getRealm();
    try {
      CatalogsRealm catalog = realm.where(CatalogsRealm.class).equalTo("id", id).findFirst();
      if (catalog == null) return null;
      return realm.copyFromRealm(catalog);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Copies the results out of Realm, because the background instance is closed before the caller
   * reads the list. The empty-list branch covers a null result.
   */
  public List<CatalogsRealm> getCatalogs() {
    Realm realm = getRealm();
    try {
      RealmResults<CatalogsRealm> realmResults = realm.where(CatalogsRealm.class).findAll();
      if (realmResults != null) {
        List<CatalogsRealm> catalogsRealms = realm.copyFromRealm(realmResults);
        return catalogsRealms;
      }
      return new ArrayList<>();
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public List<CatalogsRealm> getCatalogsLiked() {
    Realm realm = getRealm();
    try {
      // Only catalogs whose isVishList flag is true, meaning the ones marked through setIsLike.
      RealmResults<CatalogsRealm> realmResults = realm.where(CatalogsRealm.class).equalTo("isVishList", true).findAll();
      if (realmResults != null) {
        List<CatalogsRealm> catalogsRealms = realm.copyFromRealm(realmResults);
        return catalogsRealms;
      }
      return new ArrayList<>();
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Returns a detached copy of the single stored version row, or null if none has been saved.
   */
  public PlayMarketVersion getNewVersion(String version) {
    Realm realm = getRealm();
    try {
      PlayMarketVersion lastVersion = realm.where(PlayMarketVersion.class).findFirst();
      if (lastVersion == null) return null;
      return realm.copyFromRealm(lastVersion);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public List<NewsRealm> getNews() {
    Realm realm = getRealm();
    try {
      // Only news items whose isLike flag is set, as written by setIsLike for news.
      RealmResults<NewsRealm> realmResults = realm.where(NewsRealm.class).equalTo("isLike", true).findAll();
      if (realmResults != null) {
        List<NewsRealm> newsList = realm.copyFromRealm(realmResults);
        return newsList;
      }
      return new ArrayList<>();
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public NewsRealm getNewsByID(String id) {
    Realm realm = getRealm();
    try {
      NewsRealm news = realm.where(NewsRealm.class).equalTo("id", id).findFirst();
      if (news == null) return null;
      return realm.copyFromRealm(news);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  @Nullable
  public PartnerRealm getPartner(String id) {
    Realm realm = getRealm();
    try {
      PartnerRealm partner = realm.where(PartnerRealm.class).equalTo("partnerID", id).findFirst();
      if (partner == null) return null;
      return realm.copyFromRealm(partner);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public List<PartnerRealm> getPartnerList() {
    Realm realm = getRealm();
    try {
      RealmResults<PartnerRealm> realmResults = realm.where(PartnerRealm.class).findAll();
      if (realmResults != null) {
        List<PartnerRealm> partnerList = realm.copyFromRealm(realmResults);
        return partnerList;
      }
      return new ArrayList<>();
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  @Nullable
  public PlaceRealm getPlace(String id) {
    Realm realm = getRealm();
    try {
      PlaceRealm place = realm.where(PlaceRealm.class).equalTo("placeID", id).findFirst();
      if (place == null) return null;
      return realm.copyFromRealm(place);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public List<PlaceRealm> getPlaceList() {
    Realm realm = getRealm();
    try {
      RealmResults<PlaceRealm> realmResults = realm.where(PlaceRealm.class).findAll();
      if (realmResults != null) {
        List<PlaceRealm> placeList = realm.copyFromRealm(realmResults);
        return placeList;
      }
      return new ArrayList<>();
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  @Nullable
  public Quest getQuestFromRealm() {
    Realm realm = getRealm();
    try {
      Quest quest = realm.where(Quest.class).findFirst();
      if (quest == null) return null;
      return realm.copyFromRealm(quest);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Other threads get a new instance on every call, which the caller must close. The main thread
   * lazily opens one instance and then shares it, which covers a manager that was built off the
   * main thread.
   */
  public Realm getRealm() {
    if (!isOnMainThread()) return Realm.getInstance(config);
    if (mainThreadRealm == null) mainThreadRealm = Realm.getInstance(config);
    return mainThreadRealm;
  }

  @Nullable
  public UpdateProfile getUpdateFromRealm(String number) {
    Realm realm = getRealm();
    try {
      UpdateProfile updateProfile = realm.where(UpdateProfile.class)
          .equalTo("cardNumber", number)
          .findFirst();
      if (updateProfile == null) return null;
      return realm.copyFromRealm(updateProfile);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  @Nullable
  public Profile getUserFromRealm() {
    Realm realm = getRealm();
    try {
      Profile user = realm.where(Profile.class).findFirst();
      if (user == null) return null;
      return realm.copyFromRealm(user);
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void persist(NewsRealm news) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(news));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void saveCatalog(CatalogsRealm catalogsRealm) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> realm.copyToRealmOrUpdate(catalogsRealm));
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Writes the partners, then the places built from each partner's Place list, in one background
   * transaction. realmList.get(i) and busPartners.getList().get(i) are paired by index, so
   * busPartners must list at least as many partners, in the same order. The outer Realm is closed
   * in the success and error callbacks, not in finally, because the transaction ends later.
   */
  public void savePartners(final List<PartnerRealm> realmList, final BusPartners busPartners) {
    // Use transaction that automatically runs on a background thread.
    final Realm realm = getRealm();
    realm.executeTransactionAsync(
        transactionRealm -> {
          // Loads the places already stored, before any writes, so getPreparedPlace can reuse
          // their downloaded image bytes.
          final RealmResults<PlaceRealm> places = transactionRealm.where(PlaceRealm.class).findAll();
          final List<PlaceRealm> copyPlaces = new ArrayList<>();
          for (int i = 0; i < realmList.size(); i++) {
            transactionRealm.copyToRealmOrUpdate(realmList.get(i));
            // Only partners that have a place list contribute places. A null or empty list is
            // skipped by CollectionUtils.isEmpty.
            Partner partner = busPartners.getList().get(i);
            if (!CollectionUtils.isEmpty(partner.getPlaces())) {
              for (Place place : partner.getPlaces()) {
                copyPlaces.add(getPreparedPlace(place, places));
              }
            }
          }
          // Places are written after all partners. A place that appears under two partners is
          // written twice, and the later copy wins.
          for (int i = 0; i < copyPlaces.size(); i++) {
            transactionRealm.copyToRealmOrUpdate(copyPlaces.get(i));
          }
        },
        () -> {
          // A sticky post lets subscribers that register after the save still receive the partner
          // list.
          EventBus.getDefault().postSticky(busPartners);
          closeRealmIfNeeded(realm);
        },
        error -> closeRealmIfNeeded(realm));
  }

  /**
   * Sets the flag on the given catalog and then inserts or updates it, inside one transaction.
   */
  public void setIsLike(CatalogsRealm catalog, boolean isLike) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        catalog.setVishList(isLike);
        realm.copyToRealmOrUpdate(catalog);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void setIsLike(NewsRealm news, boolean isLike) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        news.setLike(isLike);
        transactionRealm.copyToRealmOrUpdate(news);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Changes only an existing UpdateProfile row for this card number. If there is none, nothing is
   * written. addWasUpdated creates such rows.
   */
  public void setWasUpdated(String number, boolean updatedByMain) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        UpdateProfile updateProfile = transactionRealm.where(UpdateProfile.class)
            .equalTo("cardNumber", number)
            .findFirst();
        if (updateProfile != null) {
          updateProfile.setWasUpdate(updatedByMain);
          transactionRealm.copyToRealmOrUpdate(updateProfile);
        }
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Stores the image bytes on the given partner inside a transaction and then writes it back.
   * updatePlacePhoto does the same for a place.
   */
  public void updatePartnerPhoto(final PartnerRealm partner, final byte[] imageInByte) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        partner.setImage(imageInByte);
        transactionRealm.copyToRealmOrUpdate(partner);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  public void updatePlacePhoto(final PlaceRealm place, final byte[] imageInByte) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        place.setImage(imageInByte);
        transactionRealm.copyToRealmOrUpdate(place);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Updates the balance of the first stored Profile. If no profile exists, the transaction ends
   * without writing.
   */
  public void updateWallet(double balance) {
    Realm realm = getRealm();
    try {
      realm.executeTransaction(transactionRealm -> {
        Profile user = transactionRealm.where(Profile.class).findFirst();
        if (user == null) return;
        user.setBofons(balance);
        transactionRealm.copyToRealmOrUpdate(user);
      });
    } finally {
      closeRealmIfNeeded(realm);
    }
  }

  /**
   * Linear search by place id. It returns the first match, or null when the id is not in the list.
   */
  @Nullable
  private PlaceRealm findPlace(@NonNull final String id, final List<PlaceRealm> places) {
    for (PlaceRealm place : places) {
      if (id.equals(place.getPlaceID())) {
        return place;
      }
    }
    return null;
  }

  /**
   * Builds an unmanaged PlaceRealm from the API place, carrying over the stored image bytes only
   * when the image URI is unchanged. For example, if the API place p1 has image a.png and the
   * stored p1 has URI a.png with bytes, the bytes are kept. If the stored URI is b.png or empty,
   * the image is null.
   */
  private PlaceRealm getPreparedPlace(Place place, final List<PlaceRealm> places) {
    PlaceRealm resultPlace = new PlaceRealm();
    resultPlace.setImageURI(place.getImage());
    resultPlace.setPlaceID(place.getId());
    resultPlace.setName(place.getName());
    // With no image URI or no id, the result keeps no image bytes. The same happens when no stored
    // place matches.
    if (resultPlace.getImageURI() != null && !TextUtils.isEmpty(place.getId())) {
      final PlaceRealm placeRealm = findPlace(place.getId(), places);
      if (placeRealm != null) {
        if (!TextUtils.isEmpty(placeRealm.getImageURI()) && placeRealm.getImageURI().equals(place.getImage())) {
          resultPlace.setImage(placeRealm.getImage());
        } else {
          resultPlace.setImage(null);
        }
        // Also clears the image when the stored URI is empty. The else branch above already
        // produces this result.
        if (TextUtils.isEmpty(placeRealm.getImageURI())) {
          resultPlace.setImage(null);
        }
      }
    }
    return resultPlace;
  }
}
