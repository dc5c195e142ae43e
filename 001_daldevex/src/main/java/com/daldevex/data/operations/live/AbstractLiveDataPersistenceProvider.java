/*
 * Saves live objects for a user who has no open queue as files in that user's folder and reads
 * them back later. Each object is turned into text by ObjectHexUtils and written as one file named
 * "mexobject_N", with N rising on each save. Loading reads the files in order of N, turns each
 * back into an object, deletes it and stops after 30 objects, so any later files wait for the next
 * load.
 */
package com.daldevex.data.operations.live;

import com.daldevex.data.operations.Global;
import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class AbstractLiveDataPersistenceProvider<T> implements LiveDataPersistentProvider<T> {

    private void persistLiveDataToDiskByHexString(File userFolder, T liveData, Long userSessionId) throws Exception {
        // Starting at 0 makes the first file in an empty folder "mexobject_1". The folder must
        // exist, since listFiles gives null for a missing one; persistLiveData creates it first.
        int fnameIndex = 0;
        try {
            // The next name follows the highest number stored, so "mexobject_31" to "mexobject_35"
            // lead to "mexobject_36": a load leaves the files past its 30, and a count of the files
            // would reuse their names.
            for (File stored : userFolder.listFiles(MEX_OBJECT_FILTER)) {
                fnameIndex = Math.max(fnameIndex, storedIndex(stored));
            }
        } catch (Exception e) {
            throw e;
        }

        try {
            FileOutputStream out;
            String objHex = ObjectHexUtils.convertObjectToString(liveData);
            File fnameId;
            fnameId = new File(userFolder, "mexobject_" + (fnameIndex + 1));
            out = new FileOutputStream(fnameId);
            // No line break is written after the text; loadLiveData reads only the first line of
            // each file. getBytes uses the platform charset.
            out.write(objHex.getBytes());
            out.close();
        } catch (Exception exception) {
            Global.log().error("Could Not Persist Cached Object For User " + userSessionId, exception);
            throw exception;
        }
    }

    // N of a "mexobject_N" file
    private static int storedIndex(File file) {
        // The part after the last underscore must be a whole number; a matching name such as
        // "mexobject_x" makes Integer.parseInt throw.
        return Integer.parseInt(file.getName().substring(file.getName().lastIndexOf('_') + 1));
    }

    @Override
    public List<T> loadLiveData(File userFolder, String liveKey) {
        List<T> cachedObjList = new ArrayList();

        // A missing folder yields an empty list.
        if (userFolder.exists()) {
            File[] files = userFolder.listFiles(MEX_OBJECT_FILTER);
            // in the order they were stored: mexobject_1, mexobject_2, ...
            Arrays.sort(files, Comparator.comparingInt(AbstractLiveDataPersistenceProvider::storedIndex));
            for (File file : files) {
                BufferedReader reader = null;
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(file);
                    reader = new BufferedReader(new InputStreamReader(fin));
                    String objectHex = reader.readLine();
                    T object = (T) ObjectHexUtils.convertStringToObject(objectHex);
                    cachedObjList.add(object);
                    // At most 30 objects are returned per load. The break still runs the finally
                    // block, so the thirtieth file is deleted and the remaining files stay for a
                    // later load.
                    if (cachedObjList.size() == 30) {
                        break;
                    }
                } catch (Exception fileNotFoundException) {
                    // A file that cannot be read or converted is logged and skipped. Because it
                    // was opened, the finally block still deletes it, so it is not tried again.
                    Global.log().error("Cannot Load Cached Object For User " + liveKey, fileNotFoundException);
                } finally {
                    // each cached object file is removed once it has been opened
                    if (fin != null) {
                        try {
                            fin.close();
                            reader.close();
                            fin = null;
                            reader = null;
                        } catch (IOException iOException) {
                            fin = null;
                            reader = null;
                        }
                        file.delete();
                    }
                }
            }
        }

        return cachedObjList;
    }

    @Override
    public boolean persistLiveData(File userFolder, T liveData, Long userSessionId) {
        try {
            // mkdirs is true only when it created the folder and false when the folder already
            // exists, hence the exists check. Any failure while writing is printed and reported as
            // false.
            if (userFolder.mkdirs()) {
                persistLiveDataToDiskByHexString(userFolder, liveData, userSessionId);
                return true;
            } else if (userFolder.exists()) {
                persistLiveDataToDiskByHexString(userFolder, liveData, userSessionId);
                return true;
            } else {
                System.out.println("Message Dropped");
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }
}
