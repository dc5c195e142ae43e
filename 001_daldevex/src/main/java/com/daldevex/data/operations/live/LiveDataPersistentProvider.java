/*
 * Contract for saving live objects to a user's folder and loading them back.
 */
package com.daldevex.data.operations.live;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public interface LiveDataPersistentProvider<T> {

    /**
     * Matches any name containing "mexobject_", so numbering new files and loading saved ones
     * select the same files.
     */
    public static FilenameFilter MEX_OBJECT_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.contains("mexobject_");
        }
    };
    
    public boolean persistLiveData(File userFolder,T liveData, Long userSessionId);

    public List<T> loadLiveData(File userFolder,String liveKey);
}
