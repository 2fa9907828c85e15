// Stand-in for Realm Java's RealmMigration, which can't be had here: Realm needs its Android native library.
package io.realm;

public interface RealmMigration {
  void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
