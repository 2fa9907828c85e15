// Stand-in for Realm Java's RealmObjectSchema, which can't be had here: Realm needs its Android native library.
package io.realm;

/**
 * The store in memory has no file schema to change, so each change is taken and left.
 */
public class RealmObjectSchema {
  public interface Function {
    void apply(DynamicRealmObject obj);
  }

  public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
    return this;
  }

  public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
    return this;
  }

  public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
    return this;
  }

  public RealmObjectSchema removeField(String fieldName) {
    return this;
  }

  public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
    return this;
  }

  public RealmObjectSchema transform(Function function) {
    return this;
  }
}
