/*
 * Editor for key-value settings whose put, remove and clear calls each return the editor, so they
 * can be chained before commit or apply ends the edit.
 */
package com.daldevex.droid.utils.keep;

import java.util.Set;

public interface StorageEditor {

  StorageEditor putString(String key, String value);

  StorageEditor putStringSet(String key, Set<String> values);

  StorageEditor putInt(String key, int value);

  StorageEditor putLong(String key, long value);

  StorageEditor putFloat(String key, float value);

  StorageEditor putBoolean(String key, boolean value);

  StorageEditor remove(String key);

  StorageEditor clear();

  boolean commit();
  void apply();
}
