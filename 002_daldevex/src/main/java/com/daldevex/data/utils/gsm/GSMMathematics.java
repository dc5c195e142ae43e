/*
 * Splits a set of phone numbers against an exemption set, both given as raw text dumps. The
 * constructor stores both dumps and calls process(), which parses them through CommonDataUtils and
 * adds to the exempt list each number that matches an exemption prefix. It then sorts each exempt
 * entry into the intersection, if found among the totals, or the outer list, if not, and leaves
 * the unmatched totals in the remaining list. The setters only replace the dumps, so process()
 * must run again before the getters, which return the live lists, reflect them.
 */
package com.daldevex.data.utils.gsm;

import com.daldevex.data.utils.CommonDataUtils;

import java.util.ArrayList;
import java.util.List;

public class GSMMathematics {

    private String totalNumbers;
    private String exemptionNumbers;
    
    private List<String> intersectionList;
    private List<String> totalNumbersList;
    private List<String> totalExemptList;
    private List<String> outerSymmetryList;
    private List<String> actualRemainingList;

    public static void main(String[] args) {
        String perviousNums = "08000000001, 08000000002, 08000000003, 08000000004";
        String added = "08000000001, 08000000002, 08000000003,08000000005,08000000006";
        GSMMathematics gsmMaths = new GSMMathematics(added, perviousNums);
        System.out.println("Intersection: " + gsmMaths.getIntersectionList());
        System.out.println("Actual Remain: " + gsmMaths.getActualRemainingList());
        System.out.println("Outer Symmetry" + gsmMaths.getOuterSymmetryList());
        System.out.println("Exempted: " + gsmMaths.getTotalExemptList());
    }

    public GSMMathematics(String totalNumbers, String exemptionNumbers) {
        this.totalNumbers = totalNumbers;
        this.exemptionNumbers = exemptionNumbers;
        process();
    }

    public List<String> getOuterSymmetryList() {
        return outerSymmetryList;
    }

    public void setExemptionNumbers(String exemptionNumbers) {
        this.exemptionNumbers = exemptionNumbers;
    }

    public void setTotalNumbers(String totalNumbers) {
        this.totalNumbers = totalNumbers;
    }

    public String getExemptionNumbers() {
        return exemptionNumbers;
    }

    public String getTotalNumbers() {
        return totalNumbers;
    }

    /**
     * Declared final so the constructor's call cannot reach a subclass override on a half-built
     * object. If the dumps in main parse to numbers ending 1,2,3,5,6 and 1,2,3,4, the result is
     * intersection 1,2,3, remaining 5,6 and outer 4.
     */
    public final void process() {
        totalNumbersList = CommonDataUtils.filterGsmFromDump(totalNumbers);
        totalExemptList = CommonDataUtils.filterGsmFromDump(exemptionNumbers);
        List<String> ignoreWildcardList = CommonDataUtils.filterGsmPrefix(exemptionNumbers);
        for (String string : totalNumbersList) {
            for (String wildcard : ignoreWildcardList) {

                // A total number is appended once for each prefix it matches, so overlapping
                // prefixes put duplicates in the exempt list.
                if (string.substring(0, wildcard.length()).equalsIgnoreCase(wildcard)) {
                    totalExemptList.add(string);
                }
            }
        }
        actualRemainingList = new ArrayList<String>();
        actualRemainingList.addAll(totalNumbersList);
        intersectionList = new ArrayList<String>();
        outerSymmetryList = new ArrayList<String>();

        List<String> totalCopyExemptList = new ArrayList<String>();
        totalCopyExemptList.addAll(totalExemptList);
        for (String string : totalCopyExemptList) {
            // remove takes out only the first equal entry, so an exempt entry repeated more often
            // than in the totals sends its surplus copies to the outer list.
            boolean contained = actualRemainingList.remove(string);
            if (contained) {
                intersectionList.add(string);
            } else {
                outerSymmetryList.add(string);
            }
        }
    }

    public List<String> getIntersectionList() {
        return intersectionList;
    }

    public List<String> getActualRemainingList() {
        return actualRemainingList;
    }

    public List<String> getTotalExemptList() {
        return totalExemptList;
    }

    public List<String> getTotalNumbersList() {
        return totalNumbersList;
    }
}
