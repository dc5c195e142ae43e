/*
 * Serializable record of one stored file: a fixed bridge path and filename, a modification time
 * and, once read, the contents as hex text. The owning storage system is attached after
 * construction and is not carried through serialization.
 */
package com.daldevex.data.operations.filesystem;

import java.io.Serializable;

/**
 * A file held by a {@link FileStorageSystem}: its name, the bridge it is reached through, when it
 * was last modified and, once read, its contents as hex.
 */
public class FileEntry implements Serializable {
    private final String bridgePath;
    private final String filename;
    /**
     * Transient, so a deserialized entry has a null system until setSystem is called again.
     */
    private transient AbstractFileStorageSystem system;
    private long modifiedTime;
    private String dataAsHex;

    public FileEntry(String bridgePath, String filename) {
        this.bridgePath = bridgePath;
        this.filename = filename;
    }

    public String getBridgePath() {
        return bridgePath;
    }

    public String getFilename() {
        return filename;
    }

    public AbstractFileStorageSystem getSystem() {
        return system;
    }

    public void setSystem(AbstractFileStorageSystem system) {
        this.system = system;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getDataAsHex() {
        return dataAsHex;
    }

    public void setDataAsHex(String dataAsHex) {
        this.dataAsHex = dataAsHex;
    }
}
