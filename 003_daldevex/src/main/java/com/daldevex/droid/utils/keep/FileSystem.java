/*
 * Whole-file text access used by DataStorage; a null read means there is no stored data.
 */
package com.daldevex.droid.utils.keep;

import java.io.IOException;

public interface FileSystem {

  String read(String filePath) throws IOException;

  void write(String filePath, String content) throws IOException;
}
