// Stand-in for Realm Java's FieldAttribute, which can't be had here: Realm needs its Android native library.
package io.realm;

public enum FieldAttribute {
  PRIMARY_KEY, REQUIRED
}
