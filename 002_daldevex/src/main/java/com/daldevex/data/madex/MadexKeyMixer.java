/*
 * Hides a short exponent string inside a random modulo string: the constructor draws the modulo
 * and then a step width from both lengths. mixer() slips one exponent character in before every
 * step-th modulo character, then inserts a three-character header at offset 23. MadexPubKeyParser
 * undoes this.
 */
package com.daldevex.data.madex;

import com.daldevex.data.utils.CommonRandomNoUtils;

import java.util.Random;

@SuppressWarnings("javadoc")
public final class MadexKeyMixer {

    private final String exponent;

    private final String modulo;

    private final int mixFactor;

    /**
     * Constructor Usage:
     * 1. MadexKeyMixer(String exponent)
     * 2. mixer()
     * 
     * @param exponent
     */
    public MadexKeyMixer(final String exponent) {
        this.exponent = exponent;
        // Must be set before randomMix on the next line, which reads modulo.length().
        this.modulo = CommonRandomNoUtils.generateRandomAlphabet62Key(128);
        this.mixFactor = randomMix();
    }

    private char takeCharFrom(final String item, final int index) {
        if (index >= item.length()) {
            // Char 0 is the end marker mixer() tests for, so nothing more is inserted once the
            // exponent runs out.
            return 0;
        }
        return item.charAt(index);
    }

    public static void main(final String[] args) {
        try {
            // nine characters, the most the header's one length digit holds
            final String key = CommonRandomNoUtils.getRandomUUID().substring(0, 9);
            final MadexKeyMixer mix = new MadexKeyMixer(key);
            final String mixvalue = mix.mixer();
            System.out.println("Mix Empty: " + mixvalue + ", " + mixvalue.length());
            final MadexPubKeyParser parser = new MadexPubKeyParser(
                "dEBIyBJ3xo252euzufHRWjt124GC4jvSd7M59sKaC0iOrap0Q39SMKRCIrqfDxHf85Rxy3AYnVBU81NVXsxbQ0QSLwfq30YrEOB6MRCG6WBzvjSLVIW7OplDvwQhphWT1geQwZJ");
            parser.parse();
            System.out.println(parser.getKeyValue());
            System.out.println(parser.getKeyModulo());
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public final String mixer() throws IllegalStateException {
        if (exponent.length() > 9) {
            throw new IllegalStateException("Exponent Value too long");
        }
        final int len = modulo.length();
        int exponentIndex = 0;
        final StringBuilder header = new StringBuilder();
        // mixFactor is always two digits, so the header is exactly three characters, which is the
        // width the parser cuts out.
        header.append(mixFactor);
        header.append(exponent.length());
        final StringBuilder buff = new StringBuilder();
        for (int i = 0; i < len; i++) {
            final char moduloChar = modulo.charAt(i);
            // Each inserted character shifts the rest by one, so exponent characters end up
            // mixFactor + 1 apart: factor 10 and "abc" put them at 0, 11 and 22.
            if (i % mixFactor == 0) {
                final char exponentChar = takeCharFrom(exponent, exponentIndex);
                System.out.println(exponent + " = " + exponentChar + " &" + mixFactor);
                if (exponentChar != 0) {
                    buff.append(exponentChar);
                    ++exponentIndex;
                }
            }
            buff.append(moduloChar);
        }
        // Adds one more place after the last modulo character, used only when the length is an
        // exact multiple of the factor.
        if (len % mixFactor == 0) {
            final char exponentChar = takeCharFrom(exponent, exponentIndex);
            System.out.println("!" + exponentChar);
            if (exponentChar != 0) {
                buff.append(exponentChar);
            }
        }
        buff.insert(23, header.toString());
        System.out.println("Header: " + header);
        return buff.toString();
    }

    private int randomMix() {
        // The result is 10 to 33, always two digits, so the header width stays fixed. A factor f
        // leaves modulo.length() / f + 1 exponent places, so it is kept low enough for them all.
        final int places = Math.max(1, exponent.length() - 1);
        // Example: nine exponent characters and a 128-character modulo give places 8 and 128 / 8 =
        // 16, so the bound is 16 - 9 = 7 and the factor is 10 to 16.
        return 10 + new Random().nextInt(Math.max(10, Math.min(33, modulo.length() / places)) - 9);
    }
}
