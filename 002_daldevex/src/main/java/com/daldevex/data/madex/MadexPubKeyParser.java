/*
 * Splits a string built by MadexKeyMixer.mixer() back into exponent and modulo. The constructor
 * already parses, so the getters are ready at once, and another parse() call gives the same
 * values.
 */
package com.daldevex.data.madex;

@SuppressWarnings("javadoc")
public final class MadexPubKeyParser {

    private final String kepString;

    private String exponentStr;

    private String moduloStr;

    private int mixerParam;

    private int keyLength;

    public MadexPubKeyParser(final String kepString) {
        this.kepString = kepString;
        parse();
    }

    public final void parse() {
        // Removing the header restores the exact text mixer() had before its insert.
        final String header1 = kepString.substring(23, 25);
        final String header2 = kepString.substring(25, 26);
        final String restString = kepString.substring(0, 23) + kepString.substring(26);
        mixerParam = Integer.parseInt(header1);
        keyLength = Integer.parseInt(header2);
        // Uses factor + 1, since each inserted exponent character lengthened every span by one.
        seperate(restString, mixerParam + 1);
    }

    public String getKeyValue() {
        return exponentStr;
    }

    public String getKeyModulo() {
        return moduloStr;
    }

    @Override
    public String toString() {
        return "MadexPubKeyParser{"
            + "\nkepString=" + kepString
            + "\nexponentStr=" + exponentStr
            + "\nmoduloStr=" + moduloStr
            + "\nmixerParam=" + mixerParam + '}';
    }

    private void seperate(final String complete, final int mixer) {
        final int len = complete.length();
        final StringBuilder exponent = new StringBuilder();
        final StringBuilder modulo = new StringBuilder();
        for (int i = 0; i < len; i++) {
            final char character = complete.charAt(i);
            // The cap keeps later step positions in the modulo, e.g. position 33 for factor 10 and
            // a three-character exponent.
            if ((i % mixer) == 0 && exponent.length() < keyLength) {
                exponent.append(character);
            } else {
                modulo.append(character);
            }
        }
        exponentStr = exponent.toString();
        moduloStr = modulo.toString();
    }
}
