/*
 * Contract for a serializable file store that exchanges file contents as hex text.
 * AbstractFileStorageSystem implements it over a local folder, and the file operations hold one as
 * a transient field.
 */
package com.daldevex.data.operations.filesystem;

import java.io.Serializable;
import java.util.List;

public interface FileStorageSystem extends Serializable{

    public String convertToHexString(String localPath);

    public String getFileAccessPath(String localPath);

    public FileEntry diskWrite(String filename, String binAsHexString);

    public FileEntry diskRead(String filename);
    
    public List<FileEntry> listFiles(String contextPath);

    public void createPath(String storageContext);
    
    public String cacheLocalCopy(FileEntry entry);
}
