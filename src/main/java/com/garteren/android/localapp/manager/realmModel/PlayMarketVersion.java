/*
 * Realm record holding one version name, which is also its primary key, so each name is stored at
 * most once.
 */
package com.garteren.android.localapp.manager.realmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlayMarketVersion extends RealmObject {

    @PrimaryKey
    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
