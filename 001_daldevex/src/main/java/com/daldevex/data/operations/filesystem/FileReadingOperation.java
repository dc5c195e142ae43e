/*
 * Reads one stored file, with its data as hex, through a FileStorageSystem; the EntityManager is
 * not used.
 */
package com.daldevex.data.operations.filesystem;

import com.daldevex.data.operations.data.AbstractReadDataOperation;

import javax.persistence.EntityManager;

public class FileReadingOperation extends AbstractReadDataOperation<FileEntry> {
  private String filename;
  /**
   * This field is transient, so convertState must set it again after deserialization.
   * performBusiness returns null when the file is not stored.
   */
  private transient FileStorageSystem system;
  
    public FileReadingOperation(String filename) {
        this.filename = filename;
    }
    
    public final void convertState(FileStorageSystem system){
      this.system = system;
    }

  @Override
  public boolean isDatabase(){
     return false;
  }

    @Override
    public final FileEntry performBusiness(EntityManager em) throws Exception {
        return system.diskRead(filename);
    }
}
