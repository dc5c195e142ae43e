/*
 * Checks helpers that need only the build, with no database or server: splitting a query code,
 * timer maps that evict after a number of run cycles, regex extraction, a state and LGA coordinate
 * lookup, a cipher round trip and a Base64 encoder measured against the JDK. Every test builds its
 * own objects, so none depends on another.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.operations.bridge.cache.timing.LinkedHashTimerMap;
import com.daldevex.data.operations.bridge.cache.timing.TimingHashMap;
import com.daldevex.data.operations.search.basic.QueryProcessor;
import com.daldevex.data.utils.CommonRegexUtils;
import com.daldevex.data.utils.cipher.CodeCipher;
import com.daldevex.data.utils.coding.GeoArrayPoints;
import com.daldevex.data.utils.coding.GeoTag;
import com.daldevex.data.utils.hex.SimpleBase64;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Jobs that need nothing but the build. */
class BuildJobsTest {

    @Test
    void queryCodeGivesGroupLevelAndGrade() {
        QueryProcessor q = new QueryProcessor();
        // As the asserts trace it, the part before the space is the group, and "L12S4" splits into
        // level "L12" and grade "S4".
        q.setQueryCode("CONTISS L12S4");
        assertEquals("CONTISS", q.getGroupUnit());
        assertEquals("L12", q.getLevelUnit());
        assertEquals("S4", q.getGradeUnit());
    }

    @Test
    void timingMapsEvictAfterTheirCycles() {
        List<Long> evicted = new ArrayList<>();
        TimingHashMap<Long> map = new TimingHashMap<Long>() {
            @Override
            public void onEvicted(Long o) {
                evicted.add(o);
            }
        };
        // In this trace the entry put with 1 survives the first run() and is evicted on the
        // second, while the one put with 3 outlives both runs.
        map.put(1L, 1L);
        map.put(2L, 3L);
        map.run();
        assertTrue(evicted.isEmpty());
        map.run();
        assertEquals(List.of(1L), evicted);
        assertTrue(map.containsKey(2L));

        List<Object> linked = new ArrayList<>();
        LinkedHashTimerMap<String> lmap = new LinkedHashTimerMap<String>() {
            @Override
            public synchronized void onEvicted(Object o) {
                linked.add(o);
            }
        };
        // The linked map follows the same pattern: "a", put with 1, goes on the second run, and
        // "b", put with 5, is the only entry left.
        lmap.put("a", 1L);
        lmap.put("b", 5L);
        lmap.run();
        lmap.run();
        assertEquals(List.of("a"), linked);
        assertEquals(1, lmap.size());
    }

    @Test
    void regexHelpersFindUrlsAndHashTags() {
        assertEquals("https://example.org/a?b=1", CommonRegexUtils.extractURL("see https://example.org/a?b=1"));
        // Text with no link gives an empty string, not null.
        assertEquals("", CommonRegexUtils.extractURL("no link here"));
        // Tags come back lowercased, and tags that sit next to each other join into one string.
        // The comma starts a new group, so "x #A #b, #c" gives "#a #b" and "#c".
        assertEquals(List.of("#a #b", "#c"), CommonRegexUtils.getHashTags("x #A #b, #c"));
    }

    @Test
    void lgaLookupFindsStateRows() {
        // The state name matches whatever its case. Each row's name reads "State, LGA", and its
        // gps text is two numbers joined by a comma.
        List<GeoTag> tags = GeoArrayPoints.findLGAGPSForState("kano");
        assertEquals(9, tags.size());
        for (GeoTag t : tags) {
            assertTrue(t.name.startsWith("Kano, "));
        }
        assertEquals("Kano, BEBEJI", tags.get(0).name);
        assertEquals("11.6666667, 8.266666699999973", tags.get(0).gps);
        List<GeoTag> bichi = GeoArrayPoints.findLGAGPSForStateAndLGA("Kano", "bichi");
        assertEquals(1, bichi.size());
        assertEquals("12.2341667, 8.241111100000012", bichi.get(0).gps);
        assertTrue(GeoArrayPoints.findLGAGPSForState("Nowhere").isEmpty());
    }

    @Test
    void blowfishRoundTrip() {
        byte[] key = "secretkey1234567".getBytes(StandardCharsets.UTF_8);
        CodeCipher enc = new CodeCipher(key, CodeCipher.OpMode.ENCRYPT_OP);
        enc.setNormalString("pay 500 naira");
        CodeCipher dec = new CodeCipher(key, CodeCipher.OpMode.DECRYPT_OP);
        dec.setEncryptedString(enc.getEncryptedString());
        assertEquals("pay 500 naira", dec.getNormalString());
    }

    @Test
    void simpleBase64AgreesWithJdk() {
        // Lengths 1, 2 and 3 cover the three padding cases (two pad characters, one, none), and
        // the twelve-character string spans four full groups.
        for (String s : new String[] {"a", "ab", "abc", "hello world!"}) {
            String jdk = Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.ISO_8859_1));
            assertEquals(jdk, SimpleBase64.encode(s));
            assertEquals(s, SimpleBase64.decode(jdk));
        }
    }
}
