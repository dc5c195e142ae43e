/*
 * Read side of key-value settings: each typed getter takes a default value alongside the key, and
 * contains checks whether a key is present.
 */
package com.daldevex.droid.utils.keep;

import java.util.Map;
import java.util.Set;

public interface StorageReader {

  Map<String, ?> getAll();

  String getString(String key, String defValue);

  Set<String> getStringSet(String key, Set<String> defValues);

  int getInt(String key, int defValue);

  long getLong(String key, long defValue);

  float getFloat(String key, float defValue);

  boolean getBoolean(String key, boolean defValue);

  boolean contains(String key);
}
