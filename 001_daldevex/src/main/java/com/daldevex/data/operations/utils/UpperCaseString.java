/*
 * Wraps a string so that equality ignores letter case, surrounding whitespace and literal
 * "{Space}" placeholders, for use as a key or in sorted collections. equals tries looser and
 * looser comparisons, hashCode hashes a normalised form, and compareTo orders case-insensitively.
 */
package com.daldevex.data.operations.utils;

import java.io.Serializable;

public class UpperCaseString implements Serializable, Comparable<UpperCaseString> {

    String str;

    public UpperCaseString(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UpperCaseString other = (UpperCaseString) obj;
        if (other.getStr() == this.getStr()) {
            return true;
        } else if (other.getStr().equals(this.getStr())) {
            return true;
        } else if (other.getStr().equalsIgnoreCase(this.getStr())) {
            return true;
        } else {
            String rough = this.getStr().trim().toUpperCase();
            String rough2 = other.getStr().trim().toUpperCase();
            if (rough.equals(rough2)) {
                return true;
            } else {

                // strip literal "{Space}" placeholders before comparing
                String rgh1 = this.getStr().replaceAll("\\{Space}", "").toUpperCase();
                String rgh2 = other.getStr().replaceAll("\\{Space}", "").toUpperCase();
                if (rgh1.equals(rgh2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // the form equals compares, so values it finds equal share a bucket
        hash = 41 * hash + (this.str != null ? this.str.replaceAll("(?i)\\{Space}", "").trim().toUpperCase().hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return getStr();
    }

    @Override
    public int compareTo(UpperCaseString o) {
        return this.getStr().compareToIgnoreCase(o.getStr());
    }
}
