// Stand-in for Realm Java's RealmObject, which can't be had here: Realm needs its Android native library.
package io.realm;

/**
 * Base of the stored models. Its own state is transient, so it is never copied or serialized.
 */
public abstract class RealmObject {
  transient boolean deleted;

  /**
   * False once the object was deleted from the store.
   */
  public final boolean isValid() {
    return !deleted;
  }

  public final void deleteFromRealm() {
    Realm.remove(this);
  }
}
