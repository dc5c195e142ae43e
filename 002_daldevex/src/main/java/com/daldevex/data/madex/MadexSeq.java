package com.daldevex.data.madex;

import java.io.Serializable;

/**
 * MadexSeq helps map sequentially positioned records or data of same rhythm that
 * exist in a linear form to their observable sequence and allows padding of
 * html space where necessary.
 * 
 * 
 */
@SuppressWarnings({ "javadoc", "serial" })
public class MadexSeq implements Serializable {

    private int sequence;

    /**
     * Total number of entries the sequence is padded to.
     */
    private int spanLenght;

    private boolean reverse;

    private StringBuilder buf;

    // spanLenght stays 0 here, so padRight adds nothing.
    public MadexSeq() {
        sequence = 1;
        buf = new StringBuilder();
    }

    public MadexSeq(final int spanLenght) {
        this(spanLenght, false);
    }

    /**
     * @param spanLenght is the total span of records to use for
     * @param reverse when set to true, sequenced data are populated from reverse
     * reverse order. this is specially set to true when message is in reverse
     * order of placement to ensure correct labeling of sequence.
     */
    public MadexSeq(final int spanLenght, final boolean reverse) {
        this.spanLenght = spanLenght;
        this.reverse = reverse;
        if (reverse) {
            sequence = spanLenght;
        } else {
            sequence = 1;
        }
        buf = new StringBuilder();
    }

    public MadexSeq addInt(final int item) {
        return add("" + item);
    }

    public MadexSeq addNumber(final Number item) {
        return add("" + item);
    }

    public MadexSeq addObject(final Object item) {
        return add("" + item);
    }

    // Forward mode prepends, while reverse mode appends with falling numbers. In both modes the
    // labels read from highest to lowest. For example, adding a then b gives "2:{b};1:{a};".
    public MadexSeq add(final String item) {
        if (reverse) {
            buf.append(sequence--).append(":{").append(item).append("};");
        } else {
            addBefore(item);
        }
        return this;
    }

    // The new entry is placed in front of everything already in the buffer.
    public MadexSeq addBefore(final String item) {
        final StringBuilder itemBuilder = new StringBuilder();
        if (reverse) {
            itemBuilder.append(sequence--).append(":{").append(item).append("};");
        } else {
            itemBuilder.append(sequence++).append(":{").append(item).append("};");
        }
        itemBuilder.append(buf);
        buf = new StringBuilder();
        buf.append(itemBuilder);
        return this;
    }

    // In reverse mode the free labels are sequence down to 1.
    public MadexSeq padLeft() {
        final int rem = sequence;
        for (int i = rem; i > 0; i--) {
            System.out.println(i);
            addBefore("&nbsp;");
        }
        return this;
    }

    // After n entries, sequence is n + 1 and the loop runs spanLenght - n times. For example, with
    // a span of 5 and 2 items, three padding entries labelled 3, 4 and 5 are added.
    public MadexSeq padRight() {
        final int rem = spanLenght - sequence;
        for (int i = 0; i <= rem; i++) {
            add("&nbsp;");
        }
        return this;
    }

    @Override
    public String toString() {
        if (reverse) {
            padLeft();
        } else {
            padRight();
        }
        return buf.toString();
    }
}
