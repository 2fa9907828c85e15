// Stand-in for Realm Java, which can't be had here: it needs its Android native library and Gradle transformer.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An object store in memory, kept for the life of the process and shared by every instance. Rows
 * are kept per class and matched by their @PrimaryKey field. Queries hand out the stored objects
 * themselves, so a change made to one inside a transaction is seen by later queries.
 */
public class Realm {
  private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

  public interface Transaction {
    void execute(Realm realm);

    interface OnSuccess {
      void onSuccess();
    }

    interface OnError {
      void onError(Throwable error);
    }
  }

  public static void init(Context context) {
  }

  public static Realm getInstance(RealmConfiguration configuration) {
    return new Realm();
  }

  /**
   * Runs under the store's lock. If the transaction throws, rows added or removed in it are put
   * back and the exception goes on to the caller.
   */
  public void executeTransaction(Transaction transaction) {
    synchronized (store) {
      Map<Class<?>, List<RealmObject>> before = new HashMap<>();
      for (Map.Entry<Class<?>, List<RealmObject>> e : store.entrySet()) {
        before.put(e.getKey(), new ArrayList<>(e.getValue()));
      }
      try {
        transaction.execute(this);
      } catch (RuntimeException e) {
        store.clear();
        store.putAll(before);
        throw e;
      }
    }
  }

  /**
   * The transaction and then one of its callbacks run later on the main looper.
   */
  public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                      Transaction.OnError onError) {
    new Handler(Looper.getMainLooper()).post(() -> {
      try {
        executeTransaction(transaction);
      } catch (RuntimeException e) {
        if (onError != null) onError.onError(e);
        return;
      }
      if (onSuccess != null) onSuccess.onSuccess();
    });
  }

  @SuppressWarnings("unchecked")
  public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
    synchronized (store) {
      List<RealmObject> rows = store.get(clazz);
      return new RealmQuery<>(rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows));
    }
  }

  /**
   * Stores a copy, or copies the fields onto the stored row with the same primary key, and
   * returns the stored row. Objects it refers to are stored the same way.
   */
  @SuppressWarnings("unchecked")
  public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
    synchronized (store) {
      return (E) save(object);
    }
  }

  public void insertOrUpdate(RealmObject object) {
    copyToRealmOrUpdate(object);
  }

  /**
   * A detached deep copy: changes to it are not stored.
   */
  @SuppressWarnings("unchecked")
  public <E extends RealmObject> E copyFromRealm(E object) {
    synchronized (store) {
      return (E) copy(object, false);
    }
  }

  public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
    List<E> copies = new ArrayList<>();
    for (E object : objects) copies.add(copyFromRealm(object));
    return copies;
  }

  public void delete(Class<? extends RealmObject> clazz) {
    synchronized (store) {
      List<RealmObject> rows = store.remove(clazz);
      if (rows != null) for (RealmObject row : rows) row.deleted = true;
    }
  }

  public void deleteAll() {
    synchronized (store) {
      for (Class<?> clazz : new ArrayList<>(store.keySet())) delete(clazz.asSubclass(RealmObject.class));
    }
  }

  public void refresh() {
  }

  public void close() {
  }

  static void remove(RealmObject object) {
    synchronized (store) {
      List<RealmObject> rows = store.get(object.getClass());
      if (rows != null) rows.removeIf(row -> row == object);
      object.deleted = true;
    }
  }

  static Object read(Object object, String fieldName) {
    try {
      for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          if (f.getName().equals(fieldName)) {
            f.setAccessible(true);
            return f.get(object);
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
  }

  private static RealmObject save(RealmObject object) {
    if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    List<RealmObject> rows = store.get(object.getClass());
    if (rows == null) store.put(object.getClass(), rows = new ArrayList<>());
    String key = primaryKey(object.getClass());
    RealmObject row = null;
    for (RealmObject r : rows) {
      if (key != null && Objects.equals(read(r, key), read(object, key))) row = r;
    }
    if (row == null) {
      row = (RealmObject) copy(object, true);
      rows.add(row);
    } else {
      fill(row, object, true);
    }
    return row;
  }

  private static String primaryKey(Class<?> clazz) {
    for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if (f.isAnnotationPresent(PrimaryKey.class)) return f.getName();
      }
    }
    return null;
  }

  private static Object copy(Object object, boolean save) {
    try {
      Constructor<?> constructor = object.getClass().getDeclaredConstructor();
      constructor.setAccessible(true);
      Object copy = constructor.newInstance();
      fill(copy, object, save);
      return copy;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void fill(Object to, Object from, boolean save) {
    try {
      for (Class<?> c = from.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
          f.setAccessible(true);
          f.set(to, value(f.get(from), save));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object value(Object value, boolean save) {
    if (value instanceof RealmObject) return save ? save((RealmObject) value) : copy(value, false);
    if (value instanceof RealmList) {
      RealmList<Object> list = new RealmList<>();
      for (Object item : (RealmList<?>) value) list.add(value(item, save));
      return list;
    }
    if (value instanceof byte[]) return ((byte[]) value).clone();
    if (value instanceof Date) return new Date(((Date) value).getTime());
    return value;
  }
}
