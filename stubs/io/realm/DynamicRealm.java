// Stand-in for Realm Java's DynamicRealm, which can't be had here: Realm needs its Android native library.
package io.realm;

/**
 * What a migration is handed. The store in memory never has an older file to migrate.
 */
public class DynamicRealm {
  private final RealmSchema schema = new RealmSchema();

  public RealmSchema getSchema() {
    return schema;
  }
}
