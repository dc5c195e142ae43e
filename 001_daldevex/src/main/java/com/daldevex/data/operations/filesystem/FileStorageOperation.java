/*
 * Stores a local file through a FileStorageSystem. Construction reads the file into hex text and
 * derives its stored name, and performBusiness writes that text later. Changes made to the file
 * after construction are therefore not stored unless convertState runs again.
 */
package com.daldevex.data.operations.filesystem;

import com.daldevex.data.operations.data.AbstractWriteDataOperation;

import javax.persistence.EntityManager;

public class FileStorageOperation extends AbstractWriteDataOperation {
    private String localFileName;
    private transient FileStorageSystem system;
    private String fileDataAsHex;
    private String storageFilename;


    public FileStorageOperation(String localFileName, FileStorageSystem system) {
        this.localFileName = localFileName;
        convertState(system);
    }

  public final void convertState(FileStorageSystem system){
    this.system = system;
    // The hex text and name are kept in serializable fields while the system is transient. Setting
    // the system again re-reads the local file.
    fileDataAsHex = system.convertToHexString(localFileName);
    storageFilename = system.getFileAccessPath(localFileName);
  }

    @Override
    public final void performBusiness(EntityManager em) throws Exception {
        // With an EntityManager, the write depends on performDataBusiness, which subclasses can
        // override and which returns true here. Without one, the file is written unconditionally.
        // The FileEntry from diskWrite is discarded.
        if (em != null) {
            if (performDataBusiness(em)) {
                system.diskWrite(storageFilename, fileDataAsHex);
            }
        } else {
            system.diskWrite(storageFilename, fileDataAsHex);
        }
    }

   @Override
    public boolean isDatabase(){
      return false;
    }

    public Boolean performDataBusiness(EntityManager em) {
        return Boolean.TRUE;
    }
}
