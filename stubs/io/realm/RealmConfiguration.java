// Stand-in for Realm Java's RealmConfiguration, which can't be had here: Realm needs its Android native library.
package io.realm;

/**
 * The store lives in memory only, so there is no file to open, check or migrate.
 */
public class RealmConfiguration {
  public static class Builder {
    public Builder schemaVersion(long schemaVersion) {
      return this;
    }

    public Builder allowQueriesOnUiThread(boolean allow) {
      return this;
    }

    public Builder allowWritesOnUiThread(boolean allow) {
      return this;
    }

    public Builder migration(RealmMigration migration) {
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration();
    }
  }
}
