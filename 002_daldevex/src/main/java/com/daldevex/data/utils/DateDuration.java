/*
 * Turns the gap between two dates, or a raw millisecond count, into a count of its largest unit
 * plus a text label such as "hr 2 mins 3 secs". Each constructor stores its settings, then passes
 * prepareDiff's start minus end to process1. process1 picks the unit, sets duration and the first
 * label, and hands the remainder to process2. process2 recurses into process1 in append mode
 * unless processOnce is set, and addMetric drops labels once the nest cap is reached. Null dates
 * are read as the current time.
 */
package com.daldevex.data.utils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class DateDuration implements Serializable{

    private Date start;
    private Date end;
    /**
     * Count of the largest unit only; for 1 h 2 min 3 s it is 1.
     */
    private Long duration;
    /**
     * Space-separated labels: the first is a bare unit name, and each later one is a count and
     * unit.
     */
    private String metric;
    /**
     * Set only through setMinutes; process1 fills neither this nor hours.
     */
    private int minutes;
    private int hours;
    private boolean simple;
    /**
     * When true, process2 stops after the largest unit.
     */
    private boolean processOnce;
    private int nestingIndex; //>zero means nested aleady
    /**
     * Zero means no cap; with nest N, labels from the Nth addMetric call on are dropped, so nest 2
     * keeps one label.
     */
    private int nest; //> zero means nested occur max

    public DateDuration(Date start, Date end) {


        this.start = start;

        if (end == null) {
            this.end = new Date();
        }

        this.metric = "";

        // Assigned even when null; prepareDiff then substitutes the current time.
        this.end = end;

        // metric is reset before process1 so the first label starts the text.
        process1(prepareDiff(), true);
    }

    public DateDuration(Date start, Date end, boolean basic) {


        this.start = start;
        //basic = parts till number is small excluding milliseconds
        //all flags set to false last flag same;
        this.processOnce = basic;

        if (end == null) {
            this.end = new Date();
        }

        this.end = end;

        this.metric = "";

        process1(prepareDiff(), true);
    }

    public DateDuration(Date start, Date end, boolean basic, int nest) {


        this.start = start;
        //basic = parts till number is small excluding milliseconds
        //all flags set to false last flag same;
        this.nest = nest;
        // processOnce and nest are set before process1 because process2 and addMetric read them
        // during the breakdown.
        this.processOnce = basic;

        if (end == null) {
            this.end = new Date();
        }

        this.end = end;

        this.metric = "";

        process1(prepareDiff(), true);
    }

    /**
     * Returns start minus end, so a start before end is negative; process1 takes its absolute
     * value. A null date field is replaced with the current time and kept, so getStart and getEnd
     * return it afterwards.
     */
    private Long prepareDiff() {
        if (start == null) {
            start = new Date();
        }

        if (end == null) {
            end = new Date();
        }

        return start.getTime() - end.getTime();
    }
    
    public long getDifference(){
    	return prepareDiff();
    }

    /**
     * No dates are stored, and processOnce and nest keep their defaults, so the full breakdown is
     * built with no cap.
     */
    public DateDuration(Long diff) {
        process1(diff, true);
    }

    public DateDuration add(DateDuration another) {
        // Sums the signed differences before taking the absolute value, so opposite signs cancel:
        // +5000 and -3000 give 2000, shown as "2 secs". A duration built from a raw Long has no
        // dates, so prepareDiff fills both with the current time and it adds near zero.
        long nDiff = Math.abs(this.prepareDiff() + another.prepareDiff());
        return new DateDuration(nDiff);
    }

    public boolean isProcessOnce() {
        return processOnce;
    }

    public void setProcessOnce(boolean processOnce) {
        this.processOnce = processOnce;
    }

    /**
     * With appendDur true, the count goes into duration and a bare unit into metric; with false,
     * count and unit are appended to metric. For 3,723,000 ms the hours branch gives 1 and "hr",
     * the 123,000 ms remainder gives "2 mins", and 3,000 gives "3 secs". toString then prints "1
     * hr 2 mins 3 secs".
     */
    private void process1(Long diff, boolean appendDur) {
        //special treatement
        //hours refer to values 24 hrs and minutes are 60
        diff = Math.abs(diff);

        //seconds 1000
        if ((diff >= 1000) && (diff < 60000)) {
            // This branch does not call process2, so milliseconds left under a full second are
            // dropped: 61,500 ms gives "1 min 1 secs".
            long dur = diff / 1000;


            if (appendDur) {
                setDuration(dur);

                if ((dur == 1) || (dur < 1)) {
                    setMetric("sec");
                } else {
                    setMetric("secs");
                }
            } else {
                addMetric(dur + " secs");
            }
        }//minutes
        else if ((diff >= 60000) && (diff < 3600000)) {
            long dur = diff / 60000;

            if (appendDur) {
                setDuration(dur);

                if ((dur == 1) || (dur < 1)) {
                    setMetric("min");
                } else {
                    setMetric("mins");
                }
            } else {
                addMetric(dur + " mins");
            }

            // A zero remainder still recurses and lands in the ms branch, so exactly 60,000 ms
            // gives "1 min 0 ms".
            process2(diff - (dur * 60000));

        } //hours 3600000
        else if ((diff >= 3600000) && (diff < 86400000)) {

            long dur = diff / 3600000;

            if (appendDur) {
                setDuration(dur);
                if ((dur == 1) || (dur < 1)) {
                    setMetric("hr");
                } else {
                    setMetric("hrs");
                }
            } else {
                addMetric(dur + " hrs");
            }

            process2(diff - (dur * 3600000));
        }//days 86400000L
        else if ((diff >= 86400000) && (diff < 31536000000L)) {
            // Days run up to, but not including, 365 days.
            long dur = diff / 86400000;


            if (appendDur) {
                setDuration(dur);
                if ((dur == 1) || (dur < 1)) {
                    addMetric("day");
                } else {
                    addMetric("days");
                }
            } else {
                addMetric(dur + " days");
            }

            process2(diff - (dur * 86400000));
        } else if (diff.doubleValue() >= 31536000000L) {
            //years
            long dur = new Double((double) diff / 31536000000L).longValue();


            if (appendDur) {
                setDuration(dur);
                if ((dur == 1) || (dur < 1)) {
                    addMetric("year");
                } else {
                    addMetric("years");
                }
            } else {
                addMetric(dur + " years");
            }

            process2(diff - (dur * 86400000L * 365L));

        } else {
            if (appendDur) {
                setDuration(diff);
                setMetric("ms");
            } else {
                addMetric(diff + " ms");
            }
        }

    }

    /**
     * With processOnce set, only the largest unit is described.
     */
    private void process2(long diff) {
        if (diff < 0) {
            return;
        }

        if (!processOnce) {
            process1(diff, false);
        }
    }

    /**
     * @return the duration
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * @return the minutes
     */
    public int getMinutes() {
        return minutes;
    }

    /**
     * @param minutes the minutes to set
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
        // Derives hours by integer division: 150 minutes sets hours to 2.
        setHours(minutes / 60);
    }

    /**
     * @return the hours
     */
    public int getHours() {
        return hours;
    }

    /**
     * @param hours the hours to set
     */
    public void setHours(int hours) {
        this.hours = hours;
    }


    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        // Delegates to addMetric, so it appends instead of replacing and counts toward the nest
        // cap.
        addMetric(metric);
    }

    public void addMetric(String metric) {
        // Incremented before the cap check, so dropped labels still count.
        nestingIndex++;

        if ((nest > 0) && (nest <= nestingIndex)) {
            return;
        }


        if ((this.metric == null) || (this.metric.isEmpty())) {
            this.metric = metric;
        } else {
            this.metric = this.metric + " " + metric;
        }
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return getDuration() + " " + getMetric();
    }

    public String toFullString() {
        return getDuration() + " " + getMetric() + " ago on " + CommonDateUtils.formatDateTo(getStart(), "yyyy/MM/dd HH:mm a");
    }

    public String toFullString2() {
        return CommonDateUtils.formatDateTo(getStart(), "dd/MM/yy HH:mm") + " (" + getDuration() + " " + getMetric() + " )";
    }

    public static void main(String[] args) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // go to the start of the previous week
        int i = c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek();
        // i is the number of days since the week's first day; going back i + 7 days reaches the
        // first day of the previous week, and adding 6 reaches its last day. With Sunday as first
        // day on a Wednesday, i = 3, so it goes back 10 days to Sunday and then forward to
        // Saturday.
        c.add(Calendar.DATE, -i - 7);
        Date start = c.getTime();
        c.add(Calendar.DATE, 6);
        Date end = c.getTime();

        System.out.println(start + " - " + end);
    }

}
