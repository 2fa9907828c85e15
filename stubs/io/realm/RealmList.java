// Stand-in for Realm Java's RealmList, which can't be had here: Realm needs its Android native library.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
  public RealmList() {
  }
}
