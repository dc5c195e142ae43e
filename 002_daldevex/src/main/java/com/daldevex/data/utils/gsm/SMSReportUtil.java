/*
 * Classifies report lines as failed or succeeded: main splits a sample of newline-separated lines
 * and appends each, followed by a comma, to the failed or success buffer according to
 * isErrorReturn. That check flags null input, a listed set of negative codes and any line whose
 * length differs from an 18-character template.
 */
package com.daldevex.data.utils.gsm;

public class SMSReportUtil {

    private static String test = "042102115410484728\n"
            + "042102115410485429\n"
            + "042102115410485930\n"
            + "042102115410486231\n"
            + "042102115410487733\n-3";

    public static void main(String[] args) {
        String readStr = test;
        String[] reports = readStr.split("\n");
        StringBuilder successBuf = new StringBuilder();
        StringBuilder failedBuf = new StringBuilder();
        for (String string : reports) {
            if (isErrorReturn(string)) {
                failedBuf.append(string).append(",");
            } else {
                successBuf.append(string).append(",");
            }
        }
        System.out.println("Failed: " + failedBuf);
        System.out.println("Success: " + successBuf);
    }

    /**
     * Example: the sample's last line "-3" matches a listed code; an unlisted "-4" still fails
     * because its length 2 is not 18, while each 18-digit line passes.
     */
    private static boolean isErrorReturn(String info) {
        System.out.println("Info: " + info);
        if (info == null) {
            return true;
        }
        // Only a string made solely of newlines yields zero pieces, since split drops trailing
        // empty strings.
        if (info.split("\n").length == 0) {
            return true;
        }
        if (info.equalsIgnoreCase("-5")) {
            return true;
        }
        if (info.equalsIgnoreCase("-3")) {
            return true;
        }
        if (info.equalsIgnoreCase("-2")) {
            return true;
        }
        if (info.equalsIgnoreCase("-6")) {
            return true;
        }
        if (info.equalsIgnoreCase("-7")) {
            return true;
        }
        if (info.equalsIgnoreCase("-8")) {
            return true;
        }
        if (info.equalsIgnoreCase("-9")) {
            return true;
        }
        if (info.equalsIgnoreCase("-10")) {
            return true;
        }
        if (info.equalsIgnoreCase("-11")) {
            return true;
        }
        if (info.equalsIgnoreCase("-13")) {
            return true;
        }
        if (info.split("\n")[0].length() != "042092513440604244".length()) {
            return true;
        }
        return false;
    }
}
