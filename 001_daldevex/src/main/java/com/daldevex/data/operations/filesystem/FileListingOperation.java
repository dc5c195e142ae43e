/*
 * Lists the files of one folder through a FileStorageSystem as the result of a read-list
 * operation; the EntityManager is not used.
 */
package com.daldevex.data.operations.filesystem;

import com.daldevex.data.operations.data.AbstractReadListOperation;

import java.util.List;

import javax.persistence.EntityManager;

public class FileListingOperation extends AbstractReadListOperation<FileEntry> {
  private String storageContext;
  /**
   * This field is transient, so after deserialization convertState must set it again before
   * performBusiness runs.
   */
  private transient FileStorageSystem system;

  public FileListingOperation(String storageContext) {
    this.storageContext = storageContext;
  }
   
  public final void convertState(FileStorageSystem system){
    this.system = system;
  }

  @Override
  public final List<FileEntry> performBusiness(EntityManager em) throws Exception {
    return system.listFiles(storageContext);
  }

  @Override
  public boolean isDatabase(){
     return false;
  }
}
