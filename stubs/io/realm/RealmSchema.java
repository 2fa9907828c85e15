// Stand-in for Realm Java's RealmSchema, which can't be had here: Realm needs its Android native library.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
  private final Map<String, RealmObjectSchema> classes = new HashMap<>();

  public RealmObjectSchema create(String className) {
    RealmObjectSchema schema = new RealmObjectSchema();
    classes.put(className, schema);
    return schema;
  }

  /**
   * Null when no class of that name exists.
   */
  public RealmObjectSchema get(String className) {
    return classes.get(className);
  }
}
