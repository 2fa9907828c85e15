// Stand-in for Realm Java's RealmQuery, which can't be had here: Realm needs its Android native library.
package io.realm;

import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
  private final List<E> rows;

  RealmQuery(List<E> rows) {
    this.rows = rows;
  }

  /**
   * Keeps the rows whose field of that name holds an equal value.
   */
  public RealmQuery<E> equalTo(String fieldName, Object value) {
    rows.removeIf(row -> !Objects.equals(Realm.read(row, fieldName), value));
    return this;
  }

  public E findFirst() {
    return rows.isEmpty() ? null : rows.get(0);
  }

  public RealmResults<E> findAll() {
    return new RealmResults<>(rows);
  }
}
