/*
 * Prints a summary of removing an exemption list from a group of phone numbers. Both
 * comma-separated dumps go through CommonDataUtils.filterGsmFromDump, and the exempt numbers are
 * dropped from the group. The remaining list is then compared with a copy of the filtered group to
 * count the revision. Membership tests use List.contains, so any duplicates the filter returns
 * stay as separate entries.
 */
package com.daldevex.data.utils;

import java.util.ArrayList;
import java.util.List;

public class GSMGroupRevision {

    public static void main(String[] args) {
        String data = "08030000001,08050000002,08060000003,08130000004,08030000005," +
                "08060000006,08060000007,07030000008,08060000009,08160000010," +
                "08160000011,07030000012,08060000013,08070000014,08060000015," +
                "08130000016,07030000017,07030000018,08060000019,08060000020," +
                "08050000021,07030000022,08060000006,08060000007,07030000008," +
                "08060000009,08160000010,08160000011,07030000012,08060000013," +
                "08070000014,08060000023,08130000016,07060000024,08030000025," +
                "08070000026,08060000027,08080000028,08030000029,08130000030," +
                "07030000031,08060000032,08050000033,08160000034,07060000035," +
                "08060000036,07030000037,08060000038,08030000039,07030000040," +
                "07030000041,08060000042,08050000043,08130000044,07030000045," +
                "08130000046,07030000047,08030000048,08060000049,08020000050," +
                "07030000051,07050000052,08050000053,07030000054,08050000055," +
                "08160000056,07060000057,08050000058,08030000059,08060000060," +
                "08130000061,08060000062,08130000063,07060000064,08060000065," +
                "08130000066,08060000067,08030000068,07030000069,07030000070," +
                "07030000071,08030000072,08060000073,07030000074,07050000075," +
                "08020000076,07030000077,08020000078,08130000079,08060000080," +
                "08130000081,08130000082,07020000083,08130000084,07060000085," +
                "08130000086,08060000087,08060000088,08050000089,08070000090," +
                "08070000091,08130000092,08060000093,08070000094,08030000095," +
                "08080000096,07030000097,08050000098,07030000099,08060000100," +
                "08060000101,08180000102,08070000103,08080000028,08060000104," +
                "08030000105,07030000106,08060000107,08060000108,08060000109," +
                "07030000110,07030000111,08160000112,07060000113,07030000114," +
                "07030000115";

        List<String> newGroupData = CommonDataUtils.filterGsmFromDump(data);

        String exempt = "07050000052, 08050000053, 07030000054," +
                " 08050000055, 08160000056, 07060000057, 08050000058, 08030000059," +
                " 08060000060, 08130000061";

        // The exempt dump has a space after each comma, unlike the group dump.
        List<String> exemption = CommonDataUtils.filterGsmFromDump(exempt);


        List<String> newDataRemainAfterExempt = new ArrayList<String>();

        // Keeps group numbers with no equal entry in the exemption list, in group order;
        // List.contains scans the exemption list once per number.
        for (String string : newGroupData) {
            if (!exemption.contains(string)) {
                //add
                newDataRemainAfterExempt.add(string);
            }
        }

        List<String> previousDataBeforeEdit = new ArrayList<String>();
        // The copy comes from the filtered group, so every number in the remaining list is also in
        // it.
        previousDataBeforeEdit.addAll(newGroupData);

        //revision
        List<String> revision = new ArrayList<String>();

        //depending on size, compare to subset to super set if in prev otherwise superset to subset if in contet
        if (previousDataBeforeEdit.size() < newDataRemainAfterExempt.size()) {
            //subset
            for (String string : newDataRemainAfterExempt) {
                if (!previousDataBeforeEdit.contains(string)) {
                    //add to revision
                    revision.add(string);
                }
            }
        } else {
            // Collects each copy entry missing from the remaining list, i.e. the exempted numbers
            // that were in the group; a number listed twice in the group is counted twice.
            for (String string : previousDataBeforeEdit) {
                if (!newDataRemainAfterExempt.contains(string)) {
                    //add to revision
                    revision.add(string);
                }
            }
        }


        // A shorter remaining list means numbers were removed, so the count prints with a minus
        // sign; ten removed prints "Revision: -10".
        if (newGroupData.size() > newDataRemainAfterExempt.size()) {
            //reduction
            System.out.println("Super: " + newGroupData.size() + ". Subset: " + exemption.size() + ", Remain: "
                    + newDataRemainAfterExempt.size() + " Revision: -" + revision.size());
        } else {
            System.out.println("Super: " + newGroupData.size() + ". Subset: " + exemption.size() + ", Remain: "
                    + newDataRemainAfterExempt.size() + " Revision: " + revision.size());
        }
    }

}
