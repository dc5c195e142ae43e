/*
 * Spells out a non-negative whole number, given as a string of up to seven decimal digits, in
 * English words, and turns an amount in kobo into naira and kobo words. convertToWord picks a
 * converter by string length. Each converter splits the digits with split, reads the leading digit
 * or digits, and checks which of the following digits are zero; it then joins a fixed prefix word
 * to the result of a smaller converter on the remaining digits, down to getTens and getUnit. The
 * branch order in each converter keeps the digits handed down from starting with zero, because a
 * leading zero makes the smaller converters return an empty string. convertCashToWords formats the
 * kobo value as naira with two decimals and sends each side of the decimal point through
 * convertToWord, and no state is shared between calls since every method is static.
 */
package com.daldevex.data.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This class converts figures to words. This class was designed to work between zero to
 * 9 whole million figures.
 */
public class FigureToWord {

    /**
     * For quick test and debugging purpose
     * @param args
     */
    public static void main(String[] args) {

        // With 190000 kobo the amount formats as "1,900.00", so the naira part "1900" goes through
        // getThousand and the kobo part "00" is dropped. The phrase one thousand, nine hundreds
        // followed by Naira is then passed to capitalize2.
        System.out.println(convertCashToWords(190000L));
        
        // A seven-digit string reaches getMillion. "3045000" has a zero hundred-thousands digit
        // and a 4 in the ten-thousands place, so it becomes "three millions, " joined to
        // getTensOfThousand("45000"), which returns forty five thousands.
        System.out.println(convertToWord("3045000"));

        // Same words as the previous call, handed to CommonDataUtils.capitalize2 before printing.
        System.out.println(CommonDataUtils.capitalize2(convertToWord("3045000")));

        // Prints 3, because split yields one entry per character of "100".
        System.out.println(split("100").length);
    }

    /**
     * Method for spiting Strings and returning an array. For example: using the
     * figure 370645 .. split(370645) returns an 6 array size in a numeric word
     * order starting from the hundred thousands position
     *
     * @param word
     * @return
     */
    public static String[] split(String word) {

        //Get the length of the string
        int len = word.length();

        // One slot per character of the input. For an empty string the array is empty and the loop
        // below does nothing; a null word throws NullPointerException on the length call above.
        String[] parts = new String[len];

        //Convert to a character and capture loop from the first character of the string
        char[] wordChar = word.toCharArray();

        // Characters are copied in their original order, so index 0 holds the most significant
        // digit. Every converter below reads digit positions by index on this basis; for example
        // 370645 puts 3 at index 0 and 5 at index 5.
        for (int i = 0; i < wordChar.length; i++) {

            char c = wordChar[i];
            // Concatenating with an empty string turns the char into a one-character String, which
            // is the form Integer.parseInt takes in the converters. Nothing here checks that the
            // character is a digit; a non-digit such as a minus sign only fails later, with
            // NumberFormatException, when a converter parses it.
            parts[i] = c + "";
        }
        // A new array is built on every call, so a caller can keep or change it without affecting
        // later calls.
        return parts;
    }

    /**
     * This method converts cash figures, especially in Naira and Kobo. The
     * value is given in kobo. Negative values are returned as a formatted
     * figure without words.
     * @param value
     * @return a string representation of the money in word
     */
    public static String convertCashToWords(long value) {
        // The formatter uses the US locale, so it always groups with "," and separates decimals
        // with ".". The split below relies on this to yield a naira part and a kobo part.
        NumberFormat ff = DecimalFormat.getInstance(Locale.US);
        // FLOOR rounds toward negative infinity. Only non-negative amounts and absolute values are
        // formatted below, so any digits beyond the second decimal are dropped rather than rounded
        // up to the next kobo.
        ff.setRoundingMode(RoundingMode.FLOOR);
        // Equal minimum and maximum fraction digits force exactly two digits after the point, so
        // 190000 kobo formats as "1,900.00" and 5 kobo as "0.05". The kobo branch below counts on
        // getting these two digits.
        ff.setMinimumFractionDigits(2);
        ff.setMaximumFractionDigits(2);
        // Holds the uncapitalized phrase in both non-negative branches before it goes to
        // capitalize2.
        String words;

        // Dividing by 100 turns kobo into naira as a double; 190005 kobo becomes 1900.05. The
        // result is computed before the sign test because the negative branch also formats it.
        Double dec = Double.valueOf(value) / Double.valueOf(100);
        // Zero takes the word path: 0 kobo formats as "0.00", giving zero followed by Naira and no
        // kobo part.
        if (value >= 0) {
            // With US symbols this gives strings such as "12,345.67", with a comma between every
            // group of three naira digits.
            String cashVal = ff.format(dec);

            // Removing the grouping commas leaves only digits before the point, so the length of
            // parts[0] equals the digit count that convertToWord dispatches on. The dot is escaped
            // because split takes a regular expression, and the result has two parts, naira and
            // kobo; "12,345.67" becomes "12345" and "67".
            String[] parts = cashVal.replaceAll(",", "").split("\\.");

            // A zero kobo part means a whole naira amount, so only naira words are built. With two
            // fraction digits forced above, "00" is the string seen here; the "0" test covers a
            // single zero as well.
            if (parts[1].equalsIgnoreCase("00") || parts[1].equalsIgnoreCase("0")) {
                // Naira amounts of eight or more digits, that is above 9,999,999 naira, make
                // convertToWord return its out-of-range message, and " Naira" is appended to that
                // message.
                words = convertToWord(parts[0]) + " Naira";
                return CommonDataUtils.capitalize2(words);
            } else {
                // The kobo string is parsed to an int and back to drop a leading zero: "05"
                // becomes "5" and goes to getUnit as five, while getTens("05") would give an empty
                // string. Two-digit values such as "67" stay as they are and go through getTens as
                // sixty seven. Example: 1234505 kobo gives twelve thousands, three hundreds and
                // forty five Naira five Kobo.
                words = convertToWord(parts[0]) + " Naira " + convertToWord(String.valueOf(Integer.parseInt(parts[1]))) + " Kobo";
                return CommonDataUtils.capitalize2(words);
            }

        } else {
            // Negative amounts skip the word conversion. The absolute value is formatted, so -150
            // kobo returns "1.50" with no minus sign and no currency words.
            String cashValNeg = ff.format(Math.abs(dec));
            return cashValNeg;
        }
    }

    /**
     * This is the method to use if you don't need to know the categorization of
     * a number. The highest value to convert is 9,999,999
     * @param value
     * @return
     */
    public static String convertToWord(String value) {

        // The string length alone selects the converter, so input has to be plain digits with no
        // sign, separator or leading zero. "0045" has four characters and goes to getThousand,
        // whose switch on a leading zero returns an empty string. A null value throws
        // NullPointerException on the length call.
        switch (value.length()) {
            case 1: //check if the value is in the unit range [0 - 9]
                return getUnit(value);
            case 2: //check if the value is in ten range [10 - 99]
                return getTens(value);
            case 3: //check if the value is in hundred range [100 - 999]
                return getHundreds(value);
            case 4:  //check if the value is in the thousand range [1000 - 9999]
                return getThousand(value);
            case 5: //check if the value is in the ten thousand range[10000 - 99999]
                return getTensOfThousand(value);
            case 6: //check if the value is in the hundred thousand range [100000 - 999999]
                return getHundredsOfThousand(value);
            case 7: //check if the value is in the million range [1000000 - 9999999]
                return getMillion(value);
            default: //values outside the supported range
                // An empty string or one of eight or more characters gets this message as an
                // ordinary return value, not an exception, so a caller that appends text, such as
                // convertCashToWords, builds its sentence around the message.
                return "This class only support zero to nine million figures";

        }

    }

    /**
     * getting word representation of figures from 0 to 9
     *
     * @param value
     * @return a String word representation of the figure filtered.
     */
    public static String getUnit(String value) throws IllegalArgumentException {

        //Use the switch/ case method to ascertain an accurate value before doing your search
        if (value.length() != 1) {
            // Every caller in this class passes one character, either a slice from split or
            // Integer.toString of a single digit, so this check only fires on direct outside calls
            // with the wrong length.
            throw new IllegalArgumentException("Unit should be one figure");
        } else {
            // Integer.parseInt throws NumberFormatException for a non-digit character, so "a"
            // fails here. Zero is spelled out as a word, and getTens compares against that word to
            // detect a round ten.
            switch (Integer.parseInt(value)) {
                case 0:
                    return "zero";
                case 1:
                    return "one";
                case 2:
                    return "two";
                case 3:
                    return "three";
                case 4:
                    return "four";
                case 5:
                    return "five";
                case 6:
                    return "six";
                case 7:
                    return "seven";
                case 8:
                    return "eight";
                case 9:
                    return "nine";
                default:
                    return "";
            }
        }
    }

    /**
     * getting word representation of figures from 10 - 99
     *
     * @param value
     * @return a String word representation of the figure filtered.
     * @throws IllegalArgumentException
     */
    public static String getTens(String value) throws IllegalArgumentException {

        // Exactly two characters are required. convertToWord sends two-digit strings, and the
        // larger converters send two-digit slices only when the tens digit of that slice is
        // non-zero.
        if (value.length() != 2) {
            //The exception message explains the usage error
            throw new IllegalArgumentException("Tens should be two figures");
        } else {
            //find the cases for values between 11 and 19 and return a result without delay
            switch (Integer.parseInt(value)) {
                // The teens are matched on the whole two-digit value before the digits are split,
                // because their words cannot be built from a tens word plus a unit word. 10 is not
                // listed here; the first-digit switch below handles it.
                case 11:
                    return "eleven";
                case 12:
                    return "twelve";
                case 13:
                    return "thirteen";
                case 14:
                    return "fourteen";
                case 15:
                    return "fifteen";
                case 16:
                    return "sixteen";
                case 17:
                    return "seventeen";
                case 18:
                    return "eighteen";
                case 19:
                    return "nineteen";
            }

            // Only 10, 20 to 99, and values with a leading zero get this far.
            String[] splitValues = split(value);

            // The tens digit picks the tens word, and the units digit is turned into a word by
            // getUnit.
            int firstDigit = Integer.parseInt(splitValues[0]);
            int secondDigit = Integer.parseInt(splitValues[1]);

            String result;

            // A leading zero, as in "07", matches no case and returns an empty string, so callers
            // must strip or avoid leading zeros; convertCashToWords does this for the kobo part.
            switch (firstDigit) {
                // Since 11 to 19 have already returned, only "10" can reach this case, so the
                // second digit is not examined.
                case 1:
                    return "ten";
                case 2:
                    // The units word is fetched first and compared with zero to choose between a
                    // round ten and a compound. "20" gives twenty; "27" gives twenty seven, joined
                    // by a space with no hyphen.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "twenty";
                    } else {
                        return "twenty " + result;
                    }
                case 3:
                    // "30" gives thirty and "36" gives thirty six.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "thirty";
                    } else {
                        return "thirty " + result;
                    }
                case 4:
                    // "40" gives forty and "43" gives forty three.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "forty";
                    } else {
                        return "forty " + result;
                    }
                case 5:
                    // "50" gives fifty and "58" gives fifty eight.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "fifty";
                    } else {
                        return "fifty " + result;
                    }
                case 6:
                    // "60" gives sixty and "61" gives sixty one.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "sixty";
                    } else {
                        return "sixty " + result;
                    }
                case 7:
                    // "70" gives seventy and "78" gives seventy eight.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "seventy";
                    } else {
                        return "seventy " + result;
                    }
                case 8:
                    // "80" gives eighty and "84" gives eighty four.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "eighty";
                    } else {
                        return "eighty " + result;
                    }
                case 9:
                    // "99", the largest two-digit value, gives ninety nine.
                    result = getUnit(Integer.toString(secondDigit));
                    if (result.equalsIgnoreCase("zero")) {
                        return "ninety";
                    } else {
                        return "ninety " + result;
                    }
                default:
                    // Reached only with a first digit of 0.
                    return "";
            }
        }
    }

    /**
     * getting word representation of figures from 100 - 999
     *
     * @param value
     * @return a String word representation of the figure filtered.
     * @throws IllegalArgumentException
     */
    public static String getHundreds(String value) throws IllegalArgumentException {

        //determine if the value entered can be analyzed within this method
        if (value.length() != 3) {
            // Three characters are required. convertToWord sends three-digit strings here; the
            // larger converters send their last three digits only when the hundreds digit of that
            // slice is non-zero, since a leading zero would reach the default branch and give an
            // empty string.
            throw new IllegalArgumentException("Hundreds should have three figures");
        }

        //split the values entered
        String[] splitValues = split(value);

        //get the values and parse them into their clearly defined values
        String firstDigit = splitValues[0];
        // The tens and units digits are kept as strings so they can be joined back into a
        // two-digit slice for getTens.
        String secondDigit = splitValues[1];
        String thirdDigit = splitValues[2];

        //analyze
        switch (Integer.parseInt(firstDigit)) {

            // Each hundreds case runs the same three tests. Both lower digits zero gives the bare
            // hundreds word; a zero tens digit with a non-zero unit gives "and" plus getUnit;
            // anything else hands the last two digits to getTens. Example: "107" gives one hundred
            // and seven, and "115" gives one hundred and fifteen.
            case 1: //100 range

                //100
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "one hundred";

                    //101 - 109
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "one hundred and " + getUnit(thirdDigit);
                }// 110 - 199
                else {
                    // The else branch always has a non-zero tens digit, because every zero tens
                    // digit was caught by the two tests above, so getTens receives 10 to 99 and
                    // never a leading zero. "110" gives one hundred and ten.
                    return "one hundred and "
                            + getTens(secondDigit + thirdDigit);
                }
            // 200 range example: "250" gives two hundreds and fifty, since getTens("50") returns
            // fifty.
            case 2: //200 range

                //200
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "two hundreds";

                    //201 - 209
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "two hundreds and " + getUnit(thirdDigit);
                }// 210 - 299
                else {
                    return "two hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }

            // 300 range example: "309" has a zero tens digit and a non-zero unit, so getUnit
            // supplies nine: three hundreds and nine.
            case 3: //300 range

                //300
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "three hundreds";

                    //301 - 309
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "three hundreds and " + getUnit(thirdDigit);
                }// 310 - 399
                else {
                    return "three hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }
            // 400 range example: "400" matches the first test and returns four hundreds with
            // nothing appended.
            case 4://400 range

                //400
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "four hundreds";

                    //401 - 409
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "four hundreds and " + getUnit(thirdDigit);
                }// 410 - 499
                else {
                    return "four hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }

            // 500 range example: "512" goes to the else branch, and getTens("12") returns twelve
            // from its teen table.
            case 5: //500 range

                //500
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "five hundreds";

                    //501 - 509
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return " five hundreds and " + getUnit(thirdDigit);
                }// 510 - 599
                else {
                    return "five hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }

            // 600 range example: "666" gives six hundreds and sixty six, while the round value 600
            // is returned by the first test on its own.
            case 6: //600 range

                //600
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "six hundred";

                    //601 - 609
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "six hundreds and " + getUnit(thirdDigit);
                }// 610 - 699
                else {
                    return "six hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }

            // 700 range example: "701" gives seven hundreds and one.
            case 7: //700 range

                //700
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "seven hundreds";

                    //701 - 709
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "seven hundreds and " + getUnit(thirdDigit);
                }// 710 - 799
                else {
                    return "seven hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }

            // 800 range example: "880" gives eight hundreds and eighty, since getTens returns the
            // bare tens word when its unit is zero.
            case 8: //800 range

                //800
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "eight hundreds";

                    //801 - 809
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "eight hundreds and " + getUnit(thirdDigit);
                }// 810 - 899
                else {
                    return "eight hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }

            // 900 range example: "999", the largest three-digit value, gives nine hundreds and
            // ninety nine.
            case 9: //900 range

                //900
                if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) == 0) {
                    return "nine hundreds";

                    //901 - 909
                } else if (Integer.parseInt(secondDigit) == 0 && Integer.parseInt(thirdDigit) != 0) {
                    return "nine hundreds and " + getUnit(thirdDigit);
                }// 910 - 999
                else {
                    return "nine hundreds and "
                            + getTens(secondDigit + thirdDigit);
                }
            // A zero hundreds digit, as in "050", lands here and returns an empty string. The
            // larger converters check that digit before calling, but convertToWord passes its
            // input through as given.
            default:
                return "";
        }
    }

    /**
     * getting word representation of figures from 1000 - 9999
     *
     * @param value
     * @return a String word representation of the figure filtered.
     * @throws IllegalArgumentException
     */
    public static String getThousand(String value) throws IllegalArgumentException {

        //determine if the value entered can be analyzed within this method
        if (value.length() != 4) {
            // Four characters are required. The slices that getTensOfThousand,
            // getHundredsOfThousand and getMillion send here always start with a non-zero digit.
            throw new IllegalArgumentException("Thousands should have four figures");
        }

        //split the values entered
        String[] splitValues = split(value);

        //get the values and parse them into their clearly defined values
        String firstValue = splitValues[0]; // thousands value
        String secondValue = splitValues[1]; // hundreds value
        String thirdValue = splitValues[2]; // tens value
        String fourthValue = splitValues[3]; // unit value

        //analyze
        switch (Integer.parseInt(firstValue)) {

            // The tests run in order, and the second one checks only the hundreds and tens digits.
            // A zero hundreds digit with a non-zero tens digit, as in 1045, reads as one thousand
            // and forty five; 1005 falls to the third test and gives one thousand and five. Any
            // non-zero hundreds digit reaches the else branch.
            case 1: //1000 range

                //1000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "one thousand";

                    //1000 -1099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "one thousand and " + getTens(thirdValue + fourthValue);

                    // 1000 - 1009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "one thousand and " + getUnit(fourthValue);
                }// 1001 - 1999
                else {
                    // Here the hundreds digit is non-zero, so getHundreds receives a valid
                    // three-digit slice. "1900" gives one thousand, nine hundreds, with a comma
                    // rather than "and" before the hundreds.
                    return "one thousand, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // 2000 range example: "2018" has a zero hundreds digit and a non-zero tens digit, so
            // getTens("18") supplies eighteen: two thousands and eighteen.
            case 2: //2000 range

                //2000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "two thousands";

                    //2000 -2099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "two thousands and " + getTens(thirdValue + fourthValue);

                    // 2000 - 2009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "two thousands and " + getUnit(fourthValue);
                }// 2001 - 2999
                else {
                    return "two thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }
            // 3000 range example: "3045" gives three thousands and forty five through the getTens
            // test.
            case 3: //3000 range

                //3000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "three thousands";

                    //3000 -3099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "three thousands and " + getTens(thirdValue + fourthValue);

                    // 3000 - 3009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "three thousands and " + getUnit(fourthValue);
                }// 3001 - 3999
                else {
                    return "three thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }
            // 4000 range example: "4009" has zeros in the hundreds and tens places, so it reaches
            // the getUnit test: four thousands and nine.
            case 4://4000 range

                //4000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "four thousands";

                    //4000 -4099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "four thousands and " + getTens(thirdValue + fourthValue);

                    // 4000 - 4009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "four thousands and " + getUnit(fourthValue);
                }// 4001 - 4999
                else {
                    return "four thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // 5000 range example: "5250" reaches the else branch, and getHundreds("250") gives two
            // hundreds and fifty, so the result is five thousands, two hundreds and fifty.
            case 5: //5000 range

                //5000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "five thousands";

                    //5000 -5099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "five thousands and " + getTens(thirdValue + fourthValue);

                    // 5000 - 5009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "five thousands and " + getUnit(fourthValue);
                }// 5001 - 5999
                else {
                    return "five thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // 6000 range example: "6100" gives six thousands, one hundred, since getHundreds
            // returns the bare hundreds word when both lower digits are zero.
            case 6: //6000 range

                //6000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "six thousands";

                    //6000 -6099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "six thousands and " + getTens(thirdValue + fourthValue);

                    // 6000 - 6009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "six thousands and " + getUnit(fourthValue);
                }// 6001 - 6999
                else {
                    return "six thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // 7000 range example: "7070" gives seven thousands and seventy.
            case 7: //7000 range

                //7000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "seven thousands";

                    //7000 -7099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "seven thousands and " + getTens(thirdValue + fourthValue);

                    // 7000 - 7009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "seven thousands and " + getUnit(fourthValue);
                }// 7001 - 7999
                else {
                    return "seven thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // 8000 range example: "8000" returns eight thousands from the first test with no
            // trailing words.
            case 8: //8000 range

                //8000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "eight thousands";

                    //8000 -8099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "eight thousands and " + getTens(thirdValue + fourthValue);

                    // 8000 - 8009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "eight thousands and " + getUnit(fourthValue);
                }// 8001 - 8999
                else {
                    return "eight thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // 9000 range example: "9999", the largest value this method handles, gives nine
            // thousands, nine hundreds and ninety nine.
            case 9: //9000 range

                //9000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) == 0) {
                    return "nine thousands";

                    //9000 -9099
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "nine thousands and " + getTens(thirdValue + fourthValue);

                    // 9000 - 9009
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(fourthValue) != 0) {
                    return "nine thousands and " + getUnit(fourthValue);
                }// 9001 - 9999
                else {
                    return "nine thousands, " + getHundreds(secondValue + thirdValue + fourthValue);
                }

            // A leading zero, such as "0500", returns an empty string.
            default:
                return "";
        }
    }

    /**
     * getting word representation of figures from 10,000 - 99,999
     *
     * @param value
     * @return a String word representation of the figure filtered.
     * @throws IllegalArgumentException
     */
    public static String getTensOfThousand(String value) throws IllegalArgumentException {
        //check if a correct input is parsed

        if (value.length() != 5) {
            // Five characters are required. getHundredsOfThousand and getMillion pass slices whose
            // first digit is non-zero.
            throw new IllegalArgumentException("Tens of Thousands should have 5 figures");
        }

        //Split values
        String[] splitValues = split(value);

        //Get values
        String firstValue = splitValues[0];  //ten thousands value
        String secondValue = splitValues[1]; //thousands value
        String thirdValue = splitValues[2];  //hundred value
        String forthValue = splitValues[3];  //tens value
        String fifthValue = splitValues[4];  // unit value

        //check if the value starts with either 10,.., 20,... to 99,999
        switch (Integer.parseInt(firstValue + secondValue)) {
            // The first two digits are read together so that 11,000 to 19,999 can use the teen
            // words directly; 10 and 20 to 99 fall to the default branch, which switches on the
            // first digit alone. "15432" reads as 15 and lands in case 15.
            case 11: //eleven thousands...
                // In each teen case the thousands word is fixed and the last three digits choose
                // the tail. All zero returns the word alone with a trailing space; a zero hundreds
                // digit with a non-zero tens digit adds "and" plus getTens; a lone unit adds "and"
                // plus getUnit; a non-zero hundreds digit adds a comma and getHundreds. "11020"
                // gives eleven thousands and twenty.
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "eleven thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "eleven thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "eleven thousands and " + getUnit(fifthValue);
                } else {
                    // Reached only with a non-zero hundreds digit, since the tests above cover
                    // every zero hundreds digit. "11250" gives eleven thousands, two hundreds and
                    // fifty.
                    return "eleven thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 12,000 range example: "12345" gives twelve thousands, three hundreds and forty five.
            case 12: //twelve thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "twelve thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "twelve thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "twelve thousands and " + getUnit(fifthValue);
                } else {
                    return "twelve thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 13,000 range example: "13007" gives thirteen thousands and seven.
            case 13: //thirteen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "thirteen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "thirteen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "thirteen thousands and " + getUnit(fifthValue);
                } else {
                    return "thirteen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 14,000 range example: "14000" returns fourteen thousands followed by a trailing
            // space.
            case 14: //fourteen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "fourteen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "fourteen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "fourteen thousands and " + getUnit(fifthValue);
                } else {
                    return "fourteen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 15,000 range example: "15090" gives fifteen thousands and ninety.
            case 15: //fifteen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "fifteen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "fifteen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "fifteen thousands and " + getUnit(fifthValue);
                } else {
                    return "fifteen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 16,000 range example: "16500" gives sixteen thousands, five hundreds.
            case 16: //sixteen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "sixteen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "sixteen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "sixteen thousands and " + getUnit(fifthValue);
                } else {
                    return "sixteen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 17,000 range example: "17011" gives seventeen thousands and eleven, with eleven
            // taken from the teen table in getTens.
            case 17://seventeen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "seventeen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "seventeen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "seventeen thousands and " + getUnit(fifthValue);
                } else {
                    return "seventeen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 18,000 range example: "18999" gives eighteen thousands, nine hundreds and ninety
            // nine.
            case 18: //eighteen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "eighteen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "eighteen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "eighteen thousands and " + getUnit(fifthValue);
                } else {
                    return "eighteen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            // 19,000 range example: "19005" gives nineteen thousands and five.
            case 19: //nineteen thousands...
                if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0) {
                    return "nineteen thousands ";
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "nineteen thousands and " + getTens(forthValue + fifthValue);
                } else if (Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "nineteen thousands and " + getUnit(fifthValue);
                } else {
                    return "nineteen thousands, " + getHundreds(thirdValue + forthValue + fifthValue);
                }
            default: //ten thousands and twenty to ninety-nine thousands, by the first figure
                // Reached when the first two digits read as 10 or 20 to 99; the first digit now
                // selects the tens word. A first digit of 0 reaches the inner default and returns
                // an empty string.
                switch (Integer.parseInt(firstValue)) {
                    // Because 11 to 19 were matched above, the thousands digit is always zero
                    // here, so every secondValue test holds. The else branch is reached only with
                    // zeros in the thousands, hundreds and tens places and a non-zero unit:
                    // "10007" gives ten thousands and seven.
                    case 1: //ten thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "ten thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            // 10,000 range with a non-zero hundreds digit: "10250" gives ten
                            // thousands, two hundreds and fifty.
                            return "ten thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "ten thousands and " + getTens(forthValue + fifthValue);
                        } else {
                            return "ten thousands and " + getUnit(fifthValue);
                        }
                    // For 20,000 to 99,999 a zero thousands digit is handled by the four tests
                    // that follow, each naming the round tens of thousands and then the tail; a
                    // non-zero thousands digit goes to the else branch.
                    case 2: //twenty thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "twenty thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "twenty thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "twenty thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "twenty thousands and " + getUnit(fifthValue);
                        } else {
                            // With a non-zero thousands digit the tens word is put in front of
                            // getThousand on the last four digits, which supplies the thousands
                            // word. "25300" gives twenty followed by five thousands, three
                            // hundreds.
                            return "twenty " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 30,000 range example: "30015" has zero thousands and hundreds digits and a
                    // non-zero tens digit, giving thirty thousands and fifteen.
                    case 3: //thirty thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "thirty thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "thirty thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "thirty thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "thirty thousands and " + getUnit(fifthValue);
                        } else {
                            return "thirty " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 40,000 range example: "45000" goes to the else branch and yields forty five
                    // thousands, the middle part of the 3045000 sample in main.
                    case 4: //forty thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "forty thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "forty thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "forty thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "forty thousands and " + getUnit(fifthValue);
                        } else {
                            return "forty " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 50,000 range example: "50500" gives fifty thousands, five hundreds.
                    case 5: //fifty thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "fifty thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "fifty thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "fifty thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "fifty thousands and " + getUnit(fifthValue);
                        } else {
                            return "fifty " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 60,000 range example: "60003" gives sixty thousands and three.
                    case 6: //sixty thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "sixty thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "sixty thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "sixty thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "sixty thousands and " + getUnit(fifthValue);
                        } else {
                            return "sixty " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 70,000 range example: "70645" gives seventy thousands, six hundreds and
                    // forty five.
                    case 7: //seventy thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "seventy thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "seventy thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "seventy thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "seventy thousands and " + getUnit(fifthValue);
                        } else {
                            return "seventy " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 80,000 range example: "81001" reaches the else branch, and
                    // getThousand("1001") gives one thousand and one, so the result is eighty one
                    // thousand and one.
                    case 8: //eighty thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "eighty thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "eighty thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "eighty thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "eighty thousands and " + getUnit(fifthValue);
                        } else {
                            return "eighty " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // 90,000 range example: "99999", the largest five-digit value, gives ninety
                    // nine thousands, nine hundreds and ninety nine.
                    case 9: //ninety thousands...
                        if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) == 0) {
                            return "ninety thousands ";
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) != 0) {
                            return "ninety thousands, "
                                    + getHundreds(thirdValue + forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) != 0) {
                            return "ninety thousands and " + getTens(forthValue + fifthValue);
                        } else if (Integer.parseInt(secondValue) == 0
                                && Integer.parseInt(thirdValue) == 0
                                && Integer.parseInt(forthValue) == 0
                                && Integer.parseInt(fifthValue) != 0) {
                            return "ninety thousands and " + getUnit(fifthValue);
                        } else {
                            return "ninety " + getThousand(secondValue + thirdValue + forthValue + fifthValue);
                        }
                    // Only a first digit of 0 reaches this default.
                    default:
                        return "";
                }
        }

    }

    /**
     * getting word representation of figures from 100,000 - 999,999
     *
     * @param value
     * @return a String word representation of the figure filtered.
     */
    public static String getHundredsOfThousand(String value) throws IllegalArgumentException {

        //6 value check
        if (value.length() != 6) {
            // Six characters are required; getMillion sends its last six digits here only when the
            // hundred-thousands digit of that slice is non-zero.
            throw new IllegalArgumentException("Hundreds of thousands should be 6 figure");
        }

        //Split value to array before analyzing the values in the array
        String[] splitValues = split(value);

        //parse the element in array into real world values
        String firstValue = splitValues[0]; //This is a hundred thousands value
        String secondValue = splitValues[1]; //This is a ten thousands value
        String thirdValue = splitValues[2]; //This is a thousands value
        String forthValue = splitValues[3]; //This is a hundreds value
        String fifthValue = splitValues[4]; // This is a tens value
        String sixthValue = splitValues[5]; //This is a unit value

        //Analyze the first value
        switch (Integer.parseInt(firstValue)) {
            // Each case tests the lower five digits in order. A zero ten-thousands digit with a
            // non-zero thousands digit hands four digits to getThousand, which supplies its own
            // thousands word. Further zeros pass three, two or one digits to getHundreds, getTens
            // or getUnit after a fixed thousand prefix. A non-zero ten-thousands digit hands five
            // digits to getTensOfThousand. Example: "105000" gives one hundred and five thousands.
            case 1: //100,000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "one hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "one hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    // Zero ten-thousands and thousands digits but a non-zero hundreds digit:
                    // "100250" gives one hundred thousand, two hundreds and fifty.
                    return "one hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "one hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "one hundred thousand and " + getUnit(sixthValue);
                } else {
                    // Reached only with a non-zero ten-thousands digit, since every zero there is
                    // caught above. "190000" gives one hundred and getTensOfThousand("90000"),
                    // which is ninety thousands with a trailing space.
                    return "one hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 200,000 range example: "200045" gives two hundred thousand and forty five.
            case 2: //200,000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "two hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "two hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "two hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "two hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "two hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "two hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 300,000 range example: "370645" gives three hundred and seventy thousands, six
            // hundreds and forty five, through getTensOfThousand on "70645".
            case 3: //300,000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "three hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "three hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "three hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "three hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "three hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "three hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 400,000 range example: "400009" gives four hundred thousand and nine.
            case 4: //400,000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "four hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "four hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "four hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "four hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "four hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "four hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 500,000 range example: "501000" gives five hundred and one thousand, with the
            // thousand word coming from getThousand("1000").
            case 5: //500,000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "five hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "five hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "five hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "five hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "five hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "five hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 600,000 range example: "600000" returns six hundred thousand from the first test.
            case 6: //600,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "six hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "six hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "six hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "six hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "six hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "six hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 700,000 range example: "712000" goes to the else branch, where
            // getTensOfThousand("12000") returns twelve thousands with a trailing space.
            case 7: //700,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "seven hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "seven hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "seven hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "seven hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "seven hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "seven hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 800,000 range example: "800800" gives eight hundred thousand, eight hundreds.
            case 8: //800,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "eight hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "eight hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "eight hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "eight hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "eight hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "eight hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // 900,000 range example: "999999" gives nine hundred and ninety nine thousands, nine
            // hundreds and ninety nine.
            case 9: //900,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0) {
                    return "nine hundred thousand";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "nine hundred and "
                            + getThousand(thirdValue + forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "nine hundred thousand, "
                            + getHundreds(forthValue + fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "nine hundred thousand and " + getTens(fifthValue + sixthValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "nine hundred thousand and " + getUnit(sixthValue);
                } else {
                    return "nine hundred and "
                            + getTensOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue);
                }

            // A leading zero digit returns an empty string.
            default:
                return "";

        }

    }

    /**
     * getting word representation of figures from 1,000,000 - 9,999,999
     *
     * @param value
     * @return a String word representation of the figure filtered.
     * @throws IllegalArgumentException
     */
    public static String getMillion(String value) throws IllegalArgumentException {

        if (value.length() != 7) {
            // Seven characters is the longest length convertToWord dispatches, so nothing larger
            // than 9,999,999 is converted.
            throw new IllegalArgumentException("Million should have 7 figures");
        }

        //Split the value into an array before parsing them individually as a string
        String[] splitValues = split(value);

        //parse the values element by element into their understandable figure value
        String firstValue = splitValues[0]; //millions
        String secondValue = splitValues[1]; // hundred thousands
        String thirdValue = splitValues[2];  //ten thousands
        String forthValue = splitValues[3];  //thousands
        String fifthValue = splitValues[4];  //hundreds
        String sixthValue = splitValues[5];  //tens
        String seventhValue = splitValues[6]; //unit

        //analyze each group of number entry
        switch (Integer.parseInt(firstValue)) {

            // Each millions case checks the lower six digits from the top. The first non-zero
            // position picks the converter for the rest: getHundredsOfThousand for the
            // hundred-thousands digit, then getTensOfThousand, getThousand, getHundreds, getTens
            // or getUnit. Tens and units are joined with "and", larger tails with a comma.
            // Example: "1000500" gives one million, five hundreds.
            case 1: //1,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "one million";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    // The slice starts with the non-zero ten-thousands digit, so getTensOfThousand
                    // never sees a leading zero here. "1020000" gives one million, twenty
                    // thousands with a trailing space.
                    return "one million, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "one million, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "one million, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "one million and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "one million and " + getUnit(seventhValue);
                } else {
                    // Non-zero hundred-thousands digit: "1250000" gives one million, two hundred
                    // and fifty thousands.
                    return "one million, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 2,000,000 range example: "2000015" gives two millions and fifteen.
            case 2: //2,000,000
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "two millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "two millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "two millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "two millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "two millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "two millions and " + getUnit(seventhValue);
                } else {
                    return "two millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 3,000,000 range example: "3045000", the sample in main, takes the getTensOfThousand
            // branch and gives three millions, forty five thousands.
            case 3: //3,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "three millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "three millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "three millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "three millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "three millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "three millions and " + getUnit(seventhValue);
                } else {
                    return "three millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 4,000,000 range example: "4003000" gives four millions, three thousands through
            // getThousand("3000").
            case 4: //4,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "four millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "four millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "four millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "four millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "four millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "four millions and " + getUnit(seventhValue);
                } else {
                    return "four millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 5,000,000 range example: "5000007" gives five millions and seven.
            case 5: //5,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "five millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "five millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "five millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "five millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "five millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "five millions and " + getUnit(seventhValue);
                } else {
                    return "five millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 6,000,000 range example: "6100000" gives six millions, one hundred thousand.
            case 6: //6,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "six millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "six millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "six millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "six millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "six millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "six millions and " + getUnit(seventhValue);
                } else {
                    return "six millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 7,000,000 range example: "7000070" gives seven millions and seventy.
            case 7: //7,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "seven millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "seven millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "seven millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "seven millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "seven millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "seven millions and " + getUnit(seventhValue);
                } else {
                    return "seven millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 8,000,000 range example: "8800008" goes to getHundredsOfThousand("800008") and gives
            // eight millions, eight hundred thousand and eight.
            case 8: //8,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "eight millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "eight millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "eight millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "eight millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "eight millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "eight millions and " + getUnit(seventhValue);
                } else {
                    return "eight millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // 9,999,999 is the top of the supported range and gives nine millions, nine hundred
            // and ninety nine thousands, nine hundreds and ninety nine.
            case 9: //9,000,000's
                if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) == 0) {
                    return "nine millions";
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) != 0) {
                    return "nine millions, "
                            + getTensOfThousand(thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) != 0) {
                    return "nine millions, "
                            + getThousand(forthValue + fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) != 0) {
                    return "nine millions, "
                            + getHundreds(fifthValue + sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) != 0) {
                    return "nine millions and " + getTens(sixthValue + seventhValue);
                } else if (Integer.parseInt(secondValue) == 0
                        && Integer.parseInt(thirdValue) == 0
                        && Integer.parseInt(forthValue) == 0
                        && Integer.parseInt(fifthValue) == 0
                        && Integer.parseInt(sixthValue) == 0
                        && Integer.parseInt(seventhValue) != 0) {
                    return "nine millions and " + getUnit(seventhValue);
                } else {
                    return "nine millions, "
                            + getHundredsOfThousand(secondValue + thirdValue + forthValue + fifthValue + sixthValue + seventhValue);
                }

            // A leading zero, as in "0123456", returns an empty string.
            default:
                return "";
        }

    }

}
