// Stand-in for Realm Java's RealmResults, which can't be had here: Realm needs its Android native library.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The stored rows a query found, in the order they were first stored.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
  RealmResults(Collection<E> rows) {
    super(rows);
  }

  public boolean deleteAllFromRealm() {
    for (E row : this) row.deleteFromRealm();
    boolean deleted = !isEmpty();
    clear();
    return deleted;
  }
}
