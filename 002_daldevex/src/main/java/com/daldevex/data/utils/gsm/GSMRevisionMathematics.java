/*
 * Compares a new number set with an old one, both raw text dumps, and reports which numbers are
 * kept, newly added or removed. The constructor stores the dumps and runs process(), which parses
 * them with CommonDataUtils and treats any new number matching a prefix in the old dump as already
 * present. It then removes each old entry from a copy of the new list: found entries go to the
 * intersection, missing ones to the removed list, and what stays in the copy is the added list.
 * The setters named after exemptions write the old and new dumps and do not recompute.
 */
package com.daldevex.data.utils.gsm;

import com.daldevex.data.utils.CommonDataUtils;

import java.util.ArrayList;
import java.util.List;

public class GSMRevisionMathematics {

    private String newNumberSet;
    private String oldNumberSet;
    private List<String> intersectionList;
    private List<String> totalNumbersList;
    private List<String> totalExemptList;
    private List<String> removedNumbersList;
    private List<String> newlyAddedNumberList;

    public static void main(String[] args) {
        String newNumbers = "08000000001, 08000000002, 08000000003, 08000000004";
        String oldNumbers = "08000000001, 08000000002, 08000000003,08000000005,08000000006";
        GSMRevisionMathematics gsmMaths = new GSMRevisionMathematics(newNumbers, oldNumbers);
        System.out.println("Intersection: " + gsmMaths.getIntersectionList());
        System.out.println("Added: " + gsmMaths.getNewlyAddedNumberList());
        System.out.println("Removed: " + gsmMaths.getRemovedNumbersList());
        System.out.println("Exempted: " + gsmMaths.getTotalExemptList());
    }

    public GSMRevisionMathematics(String newNumberSet, String oldNumberSet) {
        this.newNumberSet = newNumberSet;
        this.oldNumberSet = oldNumberSet;
        process();
    }

    public List<String> getRemovedNumbersList() {
        return removedNumbersList;
    }

    public void setExemptionNumbers(String exemptionNumbers) {
        this.oldNumberSet = exemptionNumbers;
    }

    public void setTotalNumbers(String totalNumbers) {
        this.newNumberSet = totalNumbers;
    }

    public String getExemptionNumbers() {
        return oldNumberSet;
    }

    public String getTotalNumbers() {
        return newNumberSet;
    }

    /**
     * If the dumps in main parse to a new set ending 1,2,3,4 and an old set ending 1,2,3,5,6, the
     * result is intersection 1,2,3, added 4 and removed 5,6.
     */
    public final void process() {
        totalNumbersList = CommonDataUtils.filterGsmFromDump(newNumberSet);
        totalExemptList = CommonDataUtils.filterGsmFromDump(oldNumberSet);
        List<String> ignoreWildcardList = CommonDataUtils.filterGsmPrefix(oldNumberSet);
        for (String string : totalNumbersList) {
            for (String wildcard : ignoreWildcardList) {

                if (string.substring(0, wildcard.length()).equalsIgnoreCase(wildcard)) {
                    totalExemptList.add(string);
                }
            }
        }
        newlyAddedNumberList = new ArrayList<String>();
        newlyAddedNumberList.addAll(totalNumbersList);
        intersectionList = new ArrayList<String>();
        removedNumbersList = new ArrayList<String>();

        List<String> totalCopyExemptList = new ArrayList<String>();
        totalCopyExemptList.addAll(totalExemptList);
        for (String string : totalCopyExemptList) {
            // Only the first matching copy is removed per old entry, so a new number matched by
            // two prefixes counts once as kept and once as removed.
            boolean contained = newlyAddedNumberList.remove(string);
            if (contained) {
                intersectionList.add(string);
            } else {
                removedNumbersList.add(string);
            }
        }
    }

    public List<String> getIntersectionList() {
        return intersectionList;
    }

    public List<String> getNewlyAddedNumberList() {
        return newlyAddedNumberList;
    }

    public List<String> getTotalExemptList() {
        return totalExemptList;
    }

    public List<String> getTotalNumbersList() {
        return totalNumbersList;
    }
}
