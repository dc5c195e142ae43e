/*
 * Checks several separate tools: a keep store on a real JSON file, and a country look-up answered
 * by a local HTTP server used as proxy. It also covers tool mains run in child JVMs through Mains,
 * a discount split, a socket client against a local file peer, a source rewriter and a preferences
 * import. Tests that write files use a JUnit temporary folder as working folder. Servers and
 * system properties they set up are undone in finally blocks.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.utils.auto.AutoBulkDiscountAllocator;
import com.daldevex.data.utils.locale.GeoRegionLoader;
import com.daldevex.droid.utils.keep.DataStorage;
import com.daldevex.droid.utils.keep.FileSystem;
import com.daldevex.droid.utils.keep.KeepDataEntityParamMap;
import com.daldevex.droid.utils.keep.TestData;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.FilePeer;
import stubs.WebStandIn;

/** The jobs of 003: keep store, geo look-up, bond yield, invoice, socket client, tools. */
class ThreeJobsTest {

    private static TestData note(String key, long coins) {
        TestData data = new TestData();
        data.setNoteKey(key);
        data.setCoinAmount(coins);
        data.setCoinCurr("BTC");
        return data;
    }

    @Test
    void keepStorePutsCommitsReadsAndRemoves(@TempDir Path dir) throws Exception {
        Path json = dir.resolve("keep.json");
        // This FileSystem backs the store with real files, and read gives null rather than failing
        // for a file not yet written.
        FileSystem files = new FileSystem() {
            @Override
            public String read(String filePath) throws java.io.IOException {
                Path p = Path.of(filePath);
                return Files.exists(p) ? Files.readString(p) : null;
            }

            @Override
            public void write(String filePath, String content) throws java.io.IOException {
                Files.writeString(Path.of(filePath), content);
            }
        };
        DataStorage store = new DataStorage(files, json.toString());
        TestData first = note("N1", 5L);
        assertTrue(first.hasKeyAnnotation());
        assertEquals("N1", first.getStorageKey());
        store.putString(first, first.getStorageKey(), first.convertForRendering());
        // Each commit writes what has been put so far. The second note goes in after the first
        // commit, and the reopened store must still list both.
        assertTrue(store.commit());
        store.putString(note("N2", 7L), "N2", note("N2", 7L).convertForRendering());
        assertTrue(store.commit());

        // A new DataStorage on the same path has only the file to go on, so the checks that follow
        // test what commit wrote.
        DataStorage reopened = new DataStorage(files, json.toString());
        String saved = reopened.getString(first, null);
        assertNotNull(saved);
        TestData back = new TestData();
        back.setNoteKey("N1");
        // load picks the entry by the note key set just before, N1, and restores the coin amount 5
        // and the currency.
        KeepDataEntityParamMap params = new KeepDataEntityParamMap();
        params.put("N1", saved);
        back.load(params);
        assertEquals(5L, back.getCoinAmount());
        assertEquals("BTC", back.getCoinCurr());
        assertEquals(2, reopened.getAllString(first).size());
        assertTrue(back.foundThis(saved));

        // A third store, opened after the removal is committed, shows the entry gone from the
        // file.
        reopened.remove(first, "N1");
        assertTrue(reopened.commit());
        assertNull(new DataStorage(files, json.toString()).getString(first, null));
        assertTrue(back.convertForTransport(", ", "{", "}").contains("noteKey=N1"));
    }

    @Test
    void countryLookUpGivesTheGeonameId() throws Exception {
        // Port 0 lets the server take a free port, which start() returns. The http.proxy
        // properties then send plain HTTP requests in this JVM to that server, so the answers come
        // from stubs/web.
        WebStandIn web = new WebStandIn(0, "stubs/web");
        int port = web.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            assertEquals(2300660, new GeoRegionLoader.GeoNamesFetcher("GH").call());
            assertEquals(192950, new GeoRegionLoader.GeoNamesFetcher("KE").call());
            // unknown country: the answer has no entry, so the default id comes back
            assertEquals(2328926, new GeoRegionLoader.GeoNamesFetcher("XX").call());
        } finally {
            // The proxy properties are JVM-wide, so they are cleared before the server stops,
            // whatever the outcome.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            web.stop();
        }
    }

    @Test
    void bondYieldInvoiceAndToolMains(@TempDir Path dir) throws Exception {
        // Each tool runs in its own JVM with the temporary folder as working folder, and only
        // fixed pieces of its output are checked.
        String bond = Mains.run(dir, List.of(), "com.daldevex.data.utils.money.BondYieldCalculator", "main");
        assertTrue(bond.contains("Bond yield (YTM): 6.17"), bond);
        String invoice = Mains.run(dir, List.of(), "com.daldevex.data.utils.NewClass1", "main");
        assertTrue(invoice.contains("<p>Invoice No: 123456</p>"), invoice);
        assertTrue(invoice.contains("<h2>My Store</h2>"), invoice);
        // NewClass is expected to print lowercase hex digits only.
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.NewClass", "main").trim().matches("[0-9a-f]+"));
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.jsoup.TestNumber", "main").contains("[09120000001]"));
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.auto.SomeCrash", "main").contains("1166666"));
        // shares rounded up to whole 1000s; the first item gives back what that adds
        Map<Long, Long> spread = AutoBulkDiscountAllocator.allocateDiscountsByRatioSpread(Map.of(1L, 100000L, 2L, 100000L, 3L, 100000L), 100000L);
        // For three equal items sharing 100000, each third is 33333.33, rounded up to 34000, which
        // makes 102000 in all. The 2000 over comes off one item, giving 32000, so the sum is
        // 100000. The values are sorted because which key gets 32000 is not checked.
        assertEquals(100000L, spread.values().stream().mapToLong(Long::longValue).sum());
        assertEquals(List.of(32000L, 34000L, 34000L), spread.values().stream().sorted().toList());
    }

    @Test
    void socketClientGetsTheFileFromThePeer() throws Exception {
        // The peer starts before the client's JVM and is stopped in finally, so port 8189 is freed
        // even when the run fails. The client runs in the current folder.
        FilePeer peer = new FilePeer(8189, "stubs/peer");
        peer.start();
        try {
            String out = Mains.run(Path.of("."), List.of(), "com.daldevex.data.utils.SocketTest", "main");
            assertTrue(out.contains("Sample file served by the file peer stand-in."), out);
        } finally {
            peer.stop();
        }
    }

    @Test
    void fontRefactorRewritesTheSources(@TempDir Path dir) throws Exception {
        Path code = dir.resolve("code/ui");
        Files.createDirectories(code);
        // The source has one Font call with family Sans Serif, style 1 and size 12. The tool is
        // expected to name it SANS_SERIF_1_12, replace the call with UIFonts.get, add the import,
        // and write FontDefaults.java and FontDefaults.properties into the working folder.
        Files.writeString(code.resolve("Panel.java"), "package ui;\nclass Panel {\n  Object f = new java.awt.Font(\"Sans Serif\", 1, 12);\n}\n");
        Mains.run(dir, List.of(), "com.daldevex.data.utils.reg.FontRefactorTool", "main");
        String panel = Files.readString(code.resolve("Panel.java"));
        assertTrue(panel.contains("UIFonts.get(\"SANS_SERIF_1_12\")"), panel);
        assertTrue(panel.contains("import com.daldevex.harmony.resources.UIFonts;"));
        assertTrue(Files.readString(dir.resolve("FontDefaults.java")).contains("SANS_SERIF_1_12"));
        assertTrue(Files.readString(dir.resolve("FontDefaults.properties")).contains("SANS_SERIF_1_12"));
    }

    @Test
    void preferencesExportIsImported(@TempDir Path dir) throws Exception {
        // The tool reads this fixed file name from the working folder. The XML is a preferences
        // export with one node, harmony, holding one entry.
        Files.writeString(dir.resolve("vpryy.hlk"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE preferences SYSTEM \"http://java.sun.com/dtd/preferences.dtd\">\n"
                + "<preferences EXTERNAL_XML_VERSION=\"1.0\"><root type=\"user\"><map/>"
                + "<node name=\"harmony\"><map><entry key=\"shopName\" value=\"Ada Stores\"/></map></node>"
                + "</root></preferences>\n", StandardCharsets.UTF_8);
        Path prefs = dir.resolve("prefs");
        // java.util.prefs.userRoot points the child's user preferences into the temporary folder,
        // where the file-backed store keeps the node harmony as
        // .java/.userPrefs/harmony/prefs.xml.
        Mains.run(dir, List.of("-Djava.util.prefs.userRoot=" + prefs), "com.daldevex.data.utils.reg.RegistryImportTool", "mainss");
        Path stored = prefs.resolve(".java/.userPrefs/harmony/prefs.xml");
        assertTrue(Files.readString(stored).contains("Ada Stores"));
    }
}
