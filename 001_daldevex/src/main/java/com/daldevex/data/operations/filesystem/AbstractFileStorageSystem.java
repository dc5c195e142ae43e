/*
 * Keeps files in a local folder and moves their contents as hex text. A file is read whole into
 * memory and encoded as two lowercase hex digits per byte, and diskWrite decodes such text back to
 * bytes and writes it under the storage folder. Each stored path is the storage folder string
 * followed directly by the file name, so that string must end in a separator, as createPath makes
 * it. Entries returned by write, read and list carry the bridge path given at construction and
 * this system; only diskRead fills in their data.
 */
package com.daldevex.data.operations.filesystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AbstractFileStorageSystem implements FileStorageSystem {
	private String storageContext;
	private String opsUrl;
	private String bridgePath;

  public AbstractFileStorageSystem(String bridgePath,String storageContext) {
	  this.storageContext = storageContext;
      this.bridgePath = bridgePath;
      opsUrl = "rdisk";
  }

	/**
	 * Each byte becomes exactly two hex digits, so the result is twice the input length: 5 gives
	 * "05" and -1 gives "ff". Null input gives an empty result.
	 */
	public String encodeBinToHex(byte[] data) {
		if (data == null)
			return "";

		StringBuilder builder = new StringBuilder();
		String dataHex = "";
		for (byte b : data) {
			if (b >= 0)
				dataHex = Integer.toHexString(b);
			// negative bytes are sign-extended to eight hex digits; keep the low two
			if (b < 0)
				dataHex = Integer.toHexString(b).substring(6);
			if (dataHex.length() == 1)
				builder.append(0).append(dataHex);
			else
				builder.append(dataHex);
		}
		return builder.toString();
	}

  @Override
  public String convertToHexString(String localPath){
    // The whole file is buffered in memory, 1024 bytes per read, before encoding. A missing or
    // unreadable file gives the same empty result as an empty file.
    try {
      File file = new File(localPath);
      ByteArrayOutputStream bin = new ByteArrayOutputStream();
      FileInputStream instream = new FileInputStream(file);
      byte[] buf = new byte[1024];
      int read = 0;
      while ((read = instream.read(buf)) != -1)
        bin.write(buf, 0, read);
      instream.close();
      byte[] total = bin.toByteArray();
      return encodeBinToHex(total);
    } catch (IOException e) {
      return encodeBinToHex(new byte[]{});
    }

  }

	@Override
	public String getFileAccessPath(String localPath){
	  // Only the bare name is kept, so "dir/report.pdf" becomes "report.pdf", which diskWrite
	  // later appends to the storage folder. A path that does not exist gives an empty name.
	  File file = new File(localPath);
	  if(file.exists()) {
		  return file.getName();
	  } else {
		  return "";
	  }
	}

	public byte[] decodeHexToBin(String hexData) {
		byte[] hexArray;
		int shift;
		char[] line;
		// Odd-length or empty text yields an empty array.
		if (hexData.length() % 2 != 0 || hexData.isEmpty())
			return new byte[]{};

		hexArray = new byte[hexData.length() / 2];
		line = new char[2];
		shift = 0;
		// A pair is parsed each time the index reaches the next even position. For "0aff", 0x0a is
		// stored at i=2 and 0xff, cast to byte -1, at i=4, where i equals the length and the array
		// is returned. A pair that is not hex makes Integer.parseInt throw NumberFormatException.
		for (int i = 0; i <= hexData.length(); i++) {
			if (i > 0 && i % 2 == 0) {
				byte b = (byte) Integer.parseInt(String.valueOf(line), 16);
				hexArray[shift] = b;
				line = new char[2];
				shift++;
				if (i == hexData.length()) {
					return hexArray;
				}
			}
			line[i % 2] = hexData.charAt(i);
		}
		return hexArray;
	}

  @Override
  public FileEntry diskWrite(String filename, String binAsHexString){
    byte[] data;
    File local;
    FileOutputStream out;
    try {
      // The name is appended to the storage folder as given, and an existing file is overwritten.
      // Only an IOException yields null; a NumberFormatException from decoding reaches the caller.
      data = decodeHexToBin(binAsHexString);
      local = new File(storageContext + filename);
      out = new FileOutputStream(local);
      out.write(data);
      out.close();
	    FileEntry entry = new FileEntry(bridgePath,filename);
	    entry.setSystem(this);
	    // The entry takes the time of writing, not the file's own last-modified time.
	    entry.setModifiedTime(System.currentTimeMillis());
	    return entry;
    } catch (IOException e) {
    }
    return null;
  }

  @Override
  public FileEntry diskRead(String filename){
    // Returns null when the file is not stored.
    File local = new File(storageContext + filename);
    if (!local.isFile()) {
      return null;
    }
    FileEntry entry = toEntry(local);
    entry.setDataAsHex(convertToHexString(local.getPath()));
    return entry;
  }

  private FileEntry toEntry(File local){
    // Entries made here take the file's last-modified time and leave the data unset.
    FileEntry entry = new FileEntry(bridgePath, local.getName());
    entry.setSystem(this);
    entry.setModifiedTime(local.lastModified());
    return entry;
  }

  @Override
  public List<FileEntry> listFiles(String contextPath){
    // The files of the folder, by name; no data is read.
    List<FileEntry> entries = new ArrayList<FileEntry>();
    // File.listFiles returns null for a missing or unreadable folder, which yields an empty list.
    // Sorting by path puts the files in name order within the folder.
    File[] files = new File(contextPath).listFiles(File::isFile);
    if (files != null) {
      Arrays.sort(files);
      for (File file : files) {
        entries.add(toEntry(file));
      }
    }
    return entries;
  }

  @Override
  public final void createPath(String storageContext){
	// The stored context ends in one "/", so files are written inside the folder.
	this.storageContext = storageContext.replaceAll("/+$", "") + "/";
    File storageFolder = new File(this.storageContext);
    storageFolder.mkdirs();
  }

  @Override
  public String cacheLocalCopy(FileEntry entry){
    // Writes the stored file to the temporary folder and returns that copy's path, or null when
    // it cannot.
    File local = new File(storageContext + entry.getFilename());
    // The copy keeps the stored name in the JVM temporary folder, so copies of two files with the
    // same name replace each other.
    File copy = new File(System.getProperty("java.io.tmpdir"), entry.getFilename());
    try {
      Files.copy(local.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return copy.getAbsolutePath();
    } catch (IOException e) {
      return null;
    }
  }
}
