// Stand-in for Realm Java's DynamicRealmObject, which can't be had here: Realm needs its Android native library.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * One object's fields by name, as a migration's transform sees them.
 */
public class DynamicRealmObject {
  private final Map<String, Object> values = new HashMap<>();

  public int getInt(String fieldName) {
    return ((Number) values.get(fieldName)).intValue();
  }

  public double getDouble(String fieldName) {
    return ((Number) values.get(fieldName)).doubleValue();
  }

  public void setDouble(String fieldName, double value) {
    values.put(fieldName, value);
  }
}
