/*
 * Runs file storage through the shared executor and exercises the live push manager together with
 * its on-disk store for sessions that are not registered. Files are copied into a storage folder,
 * read back as hex-encoded entries and listed. Push tests check per-session queues, which hand out
 * one message per getEldestInQueue call in arrival order. The last test writes to a fixed folder
 * outside the temp directory and runs MEX's main in a separate process to see a stored message
 * forwarded.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.operations.DataOperationExecutor;
import com.daldevex.data.operations.filesystem.AbstractFileStorageSystem;
import com.daldevex.data.operations.filesystem.FileEntry;
import com.daldevex.data.operations.filesystem.FileListingOperation;
import com.daldevex.data.operations.filesystem.FileReadingOperation;
import com.daldevex.data.operations.filesystem.FileStorageOperation;
import com.daldevex.data.operations.live.AbstractLiveDataPushManager;
import com.daldevex.data.operations.live.GroupLiveMessageStatus;
import com.daldevex.data.operations.live.LiveDataQueue;
import com.daldevex.data.operations.live.MEX;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File storage through the executor, live push and store-and-forward. */
@SuppressWarnings({"unchecked", "rawtypes"})
class FileAndLiveTest {

    @Test
    void storesReadsAndListsFiles(@TempDir Path dir) throws Exception {
        DataOperationExecutor ex = TestUnit.executor();
        Path store = dir.resolve("store");
        // The system is named 'files' and rooted at the store folder; createPath makes that folder
        // before any write goes into it.
        AbstractFileStorageSystem system = new AbstractFileStorageSystem("files", store.toString());
        system.createPath(store.toString());
        Path local = dir.resolve("note.txt");
        Files.write(local, "hello store".getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("b.txt"), new byte[] {1, 2, -1});

        // Storing copies each local file into the store under its own name; the second file holds
        // raw bytes including -1, and its write must succeed too.
        assertTrue(ex.write(new FileStorageOperation(local.toString(), system)));
        assertTrue(ex.write(new FileStorageOperation(dir.resolve("b.txt").toString(), system)));
        assertTrue(Files.exists(store.resolve("note.txt")));

        FileReadingOperation read = new FileReadingOperation("note.txt");
        // convertState binds the operation to the storage system before the executor runs it; each
        // read and list operation here is bound this way first.
        read.convertState(system);
        FileEntry entry = (FileEntry) ex.read(read);
        assertEquals("note.txt", entry.getFilename());
        // The entry carries the content as hex, and decoding it through the system restores the
        // original UTF-8 bytes.
        assertEquals("hello store", new String(system.decodeHexToBin(entry.getDataAsHex()), StandardCharsets.UTF_8));
        // cacheLocalCopy writes the entry's content to a local file and returns that file's path.
        String copy = system.cacheLocalCopy(entry);
        assertEquals("hello store", Files.readString(Path.of(copy)));

        FileListingOperation list = new FileListingOperation(store.toString());
        list.convertState(system);
        List<FileEntry> entries = ex.readList(list);
        // The listing is expected in name order, b.txt before note.txt.
        assertEquals(List.of("b.txt", "note.txt"), entries.stream().map(FileEntry::getFilename).toList());

        FileReadingOperation missing = new FileReadingOperation("none.txt");
        missing.convertState(system);
        // A file absent from the store reads as null rather than throwing.
        assertNull(ex.read(missing));
    }

    @Test
    void pushesToOneToAListAndToAll(@TempDir Path dir) {
        // The prefix 'CHAT' forms session keys such as 'CHAT:1', and the temp folder is where
        // messages for unregistered sessions are kept.
        AbstractLiveDataPushManager<String> push = new AbstractLiveDataPushManager<>("CHAT", dir.toString());
        assertEquals("CHAT:1", push.registerQueueSessionKey(1L));
        push.registerQueueSessionKey(2L);
        assertTrue(push.pushLiveDataTo("to one", 1L));
        // Pushing to a list returns one status per session id.
        List<GroupLiveMessageStatus> status = push.pushLiveDataTo("to list", List.of(1L, 2L));
        assertEquals(2, status.size());
        push.pushLiveData("to all");
        // Each session has its own queue: session 1 yields its three messages in push order, then
        // an empty list; session 2's eldest is the list push, and an unknown id 9 yields empty.
        assertEquals(List.of("to one"), push.getEldestInQueue(1L));
        assertEquals(List.of("to list"), push.getEldestInQueue(1L));
        assertEquals(List.of("to all"), push.getEldestInQueue(1L));
        assertTrue(push.getEldestInQueue(1L).isEmpty());
        assertEquals(List.of("to list"), push.getEldestInQueue(2L));
        assertTrue(push.getEldestInQueue(9L).isEmpty());

        // A queue built with two items samples only the eldest, and getLiveQueueMap reports a
        // single entry.
        LiveDataQueue<String> queue = new LiveDataQueue<>("Q:1", List.of("a", "b"));
        assertEquals(List.of("a"), queue.sampleEldest());
        assertEquals(1, queue.getLiveQueueMap().size());
    }

    @Test
    void storesForAnOfflineSessionAndDeliversInOrder(@TempDir Path dir) {
        AbstractLiveDataPushManager<String> push = new AbstractLiveDataPushManager<>("MEX", dir.toString());
        // A session never registered counts as deregistered, so each push to it is stored as one
        // file under MEX_7, 35 files in all.
        assertTrue(push.isDeregistered(7L));
        for (int i = 1; i <= 35; i++) {
            assertTrue(push.pushLiveDataTo("m" + i, 7L));
        }
        File stored = new File(dir.toFile(), "MEX_7");
        assertEquals(35, stored.list().length);
        // a registration takes 30; the rest wait, and a later message goes after them
        push.registerQueueSessionKey(7L);
        for (int i = 1; i <= 30; i++) {
            assertEquals(List.of("m" + i), push.getEldestInQueue(7L));
        }
        // After 30 taken the in-memory queue is empty, though five messages are still on disk.
        assertTrue(push.getEldestInQueue(7L).isEmpty());
        push.deRegisterQueueSessionKey(7L);
        // m36 arrives while deregistered and is stored behind m31 to m35; the next registration
        // hands out all six in order and leaves the folder empty.
        push.pushLiveDataTo("m36", 7L);
        push.registerQueueSessionKey(7L);
        for (int i = 31; i <= 36; i++) {
            assertEquals(List.of("m" + i), push.getEldestInQueue(7L));
        }
        assertEquals(0, stored.list().length);

        // a session that goes away keeps what it had not taken
        push.pushLiveDataTo("later", 7L);
        // Deregistering while 'later' is untaken keeps it, and the following registration hands it
        // out.
        push.deRegisterQueueSessionKey(7L);
        push.registerQueueSessionKey(7L);
        assertEquals(List.of("later"), push.getEldestInQueue(7L));
    }

    @Test
    void mexMainForwardsTheStoredMessage() throws Exception {
        // the engine keeps an offline channel's messages under its fixed folder
        File channel = new File("/opt/spike/objects/000_12");
        // Files left from earlier runs are deleted first, so the final count of zero reflects only
        // this test's message.
        for (File left : channel.exists() ? channel.listFiles() : new File[0]) {
            left.delete();
        }
        // sendMessageStoreForward on the singleton stores the message for channel 12; main, run as
        // its own process, must print it as sent and empty the folder.
        assertTrue(MEX.get().sendMessageStoreForward("held for 12", 12L));
        String out = Mains.run(Path.of("."), List.of(), "com.daldevex.data.operations.live.MEX", "main");
        assertTrue(out.contains("Message Sent:  held for 12"), out);
        assertEquals(0, channel.list().length);
    }
}
