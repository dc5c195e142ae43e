/*
 * Prepares a message for sending: a short one is returned as is. A long one is cut by
 * CommonDataUtils.breakString with 133, and each piece becomes a madex expression with keys id, p
 * and m. The id is drawn once per instance, so repeated getParts calls reuse it.
 */
package com.daldevex.data.madex;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonRandomNoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MadexPacket splits a message longer than 160 characters into numbered
 * parts that share a random five character packet id.
 */
@SuppressWarnings("javadoc")
public class MadexPacket {

    private String packetMessage;

    private String digit5Id;

    public MadexPacket(final String packetMessage) {
        this.packetMessage = packetMessage;
        // Uppercased after generation, so every part carries the same uppercase id.
        digit5Id = CommonRandomNoUtils.generateRandomAlphabet62Key(5).toUpperCase();
    }

    public static void main(final String[] args) {
        final MadexPacket packet = new MadexPacket(
            "c;72;SE1CL0;2562;430;553;70;23;412;775;8828;664;66;442;558;444;88;655;4244;75;953;96;882;8485;774;656;5;14;71;28;95;30;58;74;94;92;144;87;83;99;76;3501;985;814;65;65;78;554;665;542;3545;37;61;627;75;446;343;881;75;288;54;222;446;55;14;242;266;701;95;206;95;398;434;95;62;71");
        final List<String> parts = packet.getParts();
        for (final String string : parts) {
            System.out.println(string);
            final Map<String, String> partsMp = MadexParserUtils.stringToHashTable(string);
            System.out.println(partsMp);
        }
        // Shows that a zero-padded part number such as "06" parses back to 6.
        System.out.println(Integer.parseInt("06"));
    }

    public String getPacketId() {
        return digit5Id;
    }

    public boolean requiresMultiPart() {
        // A message of exactly 160 characters still goes out as a single part.
        return packetMessage.length() > 160;
    }

    public List<String> getParts() {
        final List<String> partsList = new ArrayList<String>();
        if (!requiresMultiPart()) {
            // A single part is the raw message, with no id or numbering around it.
            partsList.add(packetMessage);
            return partsList;
        }
        final List<String> breakMsgParts = CommonDataUtils.breakString(packetMessage, 133);
        int partNo = 0;
        final int totalParts = breakMsgParts.size();
        // Both numbers are padded to two digits; if breakString returns three pieces, the p values
        // are 01,03 then 02,03 then 03,03.
        final String totalPartsStr = CommonDataUtils.padNumWithZeroBefore(totalParts, 2);
        for (final String msg : breakMsgParts) {
            ++partNo;
            final String partNoStr = CommonDataUtils.padNumWithZeroBefore(partNo, 2);
            final Map<String, String> partMap = new HashMap<String, String>();
            partMap.put("id", digit5Id);
            partMap.put("p", partNoStr + "," + totalPartsStr);
            // The piece is wrapped in braces, the same way the other builders in this package wrap
            // a value.
            partMap.put("m", "{" + msg + "}");
            final String partStr = MadexParserUtils.hashTableToString(partMap, ":", ";");
            partsList.add(partStr);
        }
        return partsList;
    }
}
