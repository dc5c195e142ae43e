/*
 * Checks the Madex text format, where each entry is key:value; and a braced value may hold colons,
 * semicolons and nested entries. Parsing yields a string map, which MadexObject copies onto a bean
 * and MadexDataEncoder produces from one. The web test posts a request to a local HTTP server that
 * echoes the parameters back as a Madex response. Further tests cover splitting long text into
 * numbered packets, hiding a key exponent inside a modulus string, reverse-numbered sequences and
 * the transport form of a ResponseBundle, and several main methods run in separate processes with
 * their output checked.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.madex.MadexDataEncoder;
import com.daldevex.data.madex.MadexKeyMixer;
import com.daldevex.data.madex.MadexObject;
import com.daldevex.data.madex.MadexPacket;
import com.daldevex.data.madex.MadexParserUtils;
import com.daldevex.data.madex.MadexPubKeyParser;
import com.daldevex.data.madex.MadexSeq;
import com.daldevex.data.madex.MadexWebRequest;
import com.daldevex.data.madex.MadexWebResponse;
import com.daldevex.data.madex.samples.TestObject;
import com.daldevex.data.operations.ResponseBundle;
import com.daldevex.data.utils.hex.ObjectHexUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Madex expressions: parse, encode, web request and response, packets, key mixing, sequences. */
class MadexTest {

    @Test
    void parsesNestedExpressionsIntoABean() {
        // Braces shield their content from splitting and one brace level is removed: name keeps
        // its inner colon and semicolon, and list keeps its nested entries as text; null and empty
        // input both give empty maps.
        Map<String, String> map = MadexParserUtils.stringToHashTable("name:{Futa: Akure; NG};rank:12;list:{0:{a};1:{b};};");
        assertEquals("Futa: Akure; NG", map.get("name"));
        assertEquals("12", map.get("rank"));
        assertEquals("0:{a};1:{b};", map.get("list"));
        assertTrue(MadexParserUtils.stringToHashTable(null).isEmpty());
        assertTrue(MadexParserUtils.stringToHashTable("").isEmpty());

        TestObject bean = new TestObject();
        // Constructing with a bean fills its fields from the text, converting rank to int and
        // founded, a millisecond count, to a Date; getLong on a missing key gives 0.
        MadexObject obj = new MadexObject("name:{Futa};location:{Akure};rank:12;founded:86400000;", bean);
        assertEquals("Futa", bean.getName());
        assertEquals("Akure", bean.getLocation());
        assertEquals(12, bean.getRank());
        assertEquals(new Date(86400000L), bean.getFounded());
        assertEquals(0L, obj.getLong("missing"));

        TestObject source = new TestObject("Unilag", "Lagos", 3, new Date(5000L));
        // Round trip: encoding a bean to Madex text and merging that text into a new bean copies
        // name, rank and date.
        TestObject copy = (TestObject) new MadexObject(MadexDataEncoder.encodeObjectToMadex(source)).mergeWith(new TestObject());
        assertEquals("Unilag", copy.getName());
        assertEquals(3, copy.getRank());
        assertEquals(new Date(5000L), copy.getFounded());
    }

    @Test
    void postsARequestAndReadsTheResponse() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler reads the form body, hex-decodes the mdx_str field, passes that text through
        // stringInObjectLoader and parses the result as Madex, then answers with act plus every
        // request entry.
        server.createContext("/mdx", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                // The limit of 2 keeps any '=' that appears inside a value.
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String objHex = new String(ObjectHexUtils.decodeHexToBin(form.get("mdx_str")), StandardCharsets.UTF_8);
            Map<String, String> request = MadexParserUtils.stringToHashTable((String) ObjectHexUtils.stringInObjectLoader(objHex));
            Map<String, Object> answer = new HashMap<>();
            // Each value is wrapped in braces so list and object values, which hold their own
            // semicolons, stay one entry in the answer.
            answer.put("act", "{" + form.get("act") + "}");
            request.forEach((k, v) -> answer.put(k, "{" + v + "}"));
            byte[] out = MadexParserUtils.hashTableToString(answer, ":", ";").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            MadexWebRequest req = new MadexWebRequest();
            req.setOperationSuccess(true);
            req.putParam("city", "Akure");
            req.putLongParam("count", 7L);
            // lists long enough to leave any hash order: 8 strings, 12 longs
            List<String> eight = new ArrayList<>();
            List<String> twelve = new ArrayList<>();
            List<Long> longs = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                if (i < 8) {
                    eight.add("a" + i);
                }
                twelve.add(String.valueOf(100 + i));
                longs.add(100L + i);
            }
            // Each put method stores one value form: a string array, a list, longs as strings, a
            // map of lists and a bean in Madex form; each is read back below by its key.
            req.putArrayParam("items", eight.toArray(new String[0]));
            req.putListParam("objects", eight);
            req.putListParamInString("longs", longs);
            req.putMappedListParam("mapped", Map.of("k", twelve));
            req.putObjectInMadexForm("school", new TestObject("Futa", "Akure", 12, new Date(1000L)));
            // The server receives the action name as the act field and the parameters hex-encoded
            // in mdx_str, and the returned text is its answer.
            String text = req.postRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/mdx", "getSchools");

            MadexWebResponse resp = new MadexWebResponse(text);
            assertEquals("getSchools", resp.get("act"));
            assertEquals("Akure", resp.get("city"));
            assertEquals(7, resp.getAsInt("count"));
            assertEquals(eight, resp.getStringList("items"));
            assertArrayEquals(eight.toArray(), resp.getStringArray("items", true));
            assertEquals(eight, resp.getStringObjectList("objects"));
            assertEquals(longs, resp.getListOfLong("longs"));
            // The mapped list went out as the strings 100 to 111 and reads back as Longs, so it
            // equals the longs list.
            assertEquals(Map.of("k", longs), resp.getMappedLongList("mapped"));
            TestObject school = (TestObject) resp.getObject(TestObject.class, "school");
            assertEquals("Futa", school.getName());
            assertEquals(new Date(1000L), school.getFounded());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void longSmsIsSplitIntoNumberedParts() throws Exception {
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            msg.append((char) ('a' + i % 26));
        }
        // The 300 characters split into three parts; each part parses to id, p and m entries, p
        // ends with the total ',03', and joining the m values in order restores the message.
        MadexPacket packet = new MadexPacket(msg.toString());
        List<String> parts = packet.getParts();
        assertEquals(3, parts.size());
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            Map<String, String> p = MadexParserUtils.stringToHashTable(part);
            assertEquals(packet.getPacketId(), p.get("id"));
            assertTrue(p.get("p").endsWith(",03"));
            joined.append(p.get("m"));
        }
        assertEquals(msg.toString(), joined.toString());
        // Text short enough for one part is returned unchanged as the only part.
        assertEquals(List.of("short"), new MadexPacket("short").getParts());
        // main runs in its own process; its output must include a last part 'p:03,03;' and an m
        // value ending '5;62;71'.
        String main = Mains.run(Path.of("."), List.of(), "com.daldevex.data.madex.MadexPacket", "main");
        assertTrue(main.contains("p:03,03;") && main.contains(", m=5;62;71}"), main);
    }

    @Test
    void exponentHiddenInModulusComesBack() throws Exception {
        // At factor 32 the fifth character of 65537 takes the tail slot; at 16 the ninth of a
        // nine-character exponent does.
        boolean tailSeen = false;
        for (String exponent : List.of("65537", "A1b2C3d4E")) {
            for (int i = 0; i < 400; i++) {
                // Characters 23 and 24 of the mixed string give the mix factor; whatever the
                // factor, parsing must give a 128-character modulus and the original exponent.
                String mixed = new MadexKeyMixer(exponent).mixer();
                int mixFactor = Integer.parseInt(mixed.substring(23, 25));
                MadexPubKeyParser parser = new MadexPubKeyParser(mixed);
                assertEquals(128, parser.getKeyModulo().length());
                assertEquals(exponent, parser.getKeyValue(), "mix factor " + mixFactor);
                // tailSeen records a run whose factor equals 128 divided by one less than the
                // exponent length, 128/4 = 32 for 65537 and 128/8 = 16 for the nine-character
                // exponent; the loop relies on factors varying across its 400 runs.
                tailSeen |= mixFactor == 128 / (exponent.length() - 1);
            }
        }
        assertTrue(tailSeen);
        // main, run in its own process, must print its fixed marker text and no exception.
        String out = Mains.run(Path.of("."), List.of(), "com.daldevex.data.madex.MadexKeyMixer", "main");
        assertFalse(out.contains("Exception"), out);
        assertTrue(out.contains("deji"), out);
    }

    @Test
    void reverseSequenceFillsTheFreeLabels() {
        // With reverse set, labels count down from 5 as items are added, so a is 5 and d is 2; the
        // unused label 1 gets a '&nbsp;' placeholder and is written first.
        MadexSeq seq = new MadexSeq(5, true);
        seq.add("a").add("b").add("c").add("d");
        assertEquals("1:{&nbsp;};5:{a};4:{b};3:{c};2:{d};", seq.toString());
        // Without the flag, a takes label 1 and b label 2, yet output is still descending: free
        // label 3 first, then 2 and 1.
        assertEquals("3:{&nbsp;};2:{b};1:{a};", new MadexSeq(3).add("a").add("b").toString());
    }

    @Test
    void responseBundleDropsPrivateKeysForTransport() {
        // convertForTransport drops PRIVATE_MESSAGE and the trigger, keeps AMOUNT as the text '5',
        // adds MSG from the message and STATUS OK from the success flag, and leaves out T1.
        ResponseBundle bundle = new ResponseBundle(true, "T1", "ok");
        bundle.putParameter("PRIVATE_MESSAGE", "secret");
        bundle.putParameter("AMOUNT", 5L);
        bundle.addTrigger(String.class);
        Map<String, String> sent = MadexParserUtils.stringToHashTable(bundle.convertForTransport());
        assertEquals(Map.of("MSG", "ok", "AMOUNT", "5", "STATUS", "OK"), new HashMap<>(sent));
    }
}
