/*
 * Sample entity holding a coin amount, two currency codes and a note key, with the note key field
 * marked by KeepId.
 */
package com.daldevex.droid.utils.keep;

import com.google.gson.GsonBuilder;

public class TestData extends KeepDataEntityAbstract<TestData>{
    private Long coinAmount;
    @KeepId
    private String noteKey;
    private String coinCurr;
    private String localCurr;

    public Long getCoinAmount() {
        return coinAmount;
    }

    /**
     * Renders the object as pretty-printed JSON through Gson, which by default leaves out fields
     * that are null.
     */
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }

    public void setCoinAmount(Long coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getNoteKey() {
        return noteKey;
    }

    public void setNoteKey(String noteKey) {
        this.noteKey = noteKey;
    }

    public String getCoinCurr() {
        return coinCurr;
    }

    public void setCoinCurr(String coinCurr) {
        this.coinCurr = coinCurr;
    }

    public String getLocalCurr() {
        return localCurr;
    }

    public void setLocalCurr(String localCurr) {
        this.localCurr = localCurr;
    }
}
