package com.ibm.ims.mfs.emd.description;

import java.util.List;

/**
 * This class captures all the name manipulation and conversions.
 */
public class GeneralUtil {
    /**
     * Constant for COPYRIGHT
     */
    private final static String copyright = "Licensed Material - Property of Acme Systems "
            + "5655-J38(C) Copyright Acme Systems 2007  All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract "
            + "with Acme Systems. ";

    /**
     * this XSD namespace
     */
    public static final String XSD_SOAPENCODING =
        "http://schemas.xmlsoap.org/soap/encoding/";

    // singleton
    private static GeneralUtil thisInstance;
    private UnicodeConverter converter = new UnicodeConverter();

    /**
     * singleton
     */
    public static synchronized GeneralUtil getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (thisInstance == null) {
            thisInstance = new GeneralUtil();
        }
        return thisInstance;
    }

    /**
     * Capitalize the string.
     * 
     * @param aString
     *            the string being capitalized
     * @return the capitalized string
     */
    public String capitalizeFirstLetter(String aString) {
        // aString must hold at least one character, or substring throws
        // StringIndexOutOfBoundsException.
        return
            (new StringBuffer(String.valueOf(aString.substring(0, 1)
                .toUpperCase())).append(aString.substring(1))).toString();
    }

    /**
     * converts an XML name into a unicodeized Java name using the default
     * delimiters.
     */
    public String getUnicodeJavaNameFromXMLName(String aXMLName) {
        // aSkip is not read by the two-argument overload, so these delimiters have no effect here.
        return getUnicodeJavaNameFromXMLName(aXMLName, "-.:_\u00b7\u0387\u06dd\u06de");
    }

    /**
     * method for allowable non-javaIdentifierParts If a Java character is in
     * the Character.getNumericValue range 0-35 then it is kept. If it is
     * not the cases above and a '.', ' ' or '/' then only append them otherwise
     * convert to "Unicode" + (unicode value of the character)
     */
    public String getUnicodeJavaNameFromXMLName(String aXMLName, String aSkip) {
        // unicodeize name
        char c = ' ';
        StringBuffer sb = new StringBuffer();
        for (int i = 0, l = aXMLName.length(); i < l; i++) {
            c = aXMLName.charAt(i);
            // Digits and the letters a-z and A-Z have numeric values 0 to 35 and are kept.
            // Characters such as '_' or '-' give -1 and are encoded, so "a_b" becomes
            // "aUnicode005fb".
            if (Character.getNumericValue(c) >= 0
                && Character.getNumericValue(c) <= 35) {
                sb.append(c);
            } else if (c == '.' || c == ' ' || c == '/') {
                sb.append(c);
            } else {
                sb.append("Unicode");
                sb.append(converter.unicodeChar(c));
            }
        }

        return sb.toString();
    }

    /**
     * UnicodeConverter distributed in the name manipulation Recreate of
     * ToUnicodeImpl with minor modifications
     */
    public class UnicodeConverter {
        // Returns a 4 digit hex equivalent of input char

        public String unicodeChar(char aChar) {
            // The high byte comes first, so '-' (0x002d) gives "00" then "2d", which is "002d".
            byte high = (byte) (aChar >>> 8);
            byte low = (byte) (aChar & 0x00ff);
            return
                (new StringBuffer(String.valueOf(unicodeHex(high)))).append(
                    unicodeHex(low)).toString();
        }

        // Returns a 2 digit hex equivalent of input byte

        public String unicodeHex(byte aByte) {
            char hex[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
            };
            char c[] = {
                hex[(aByte >> 4) & 0x0f], hex[aByte & 0x0f]
            };
            return new String(c);
        }

        // translate byte rep of char in hex to unicode character

        public String charUnicode(String aByteChar) {
            // the four hex digits are the character's code, as unicodeChar wrote them
            return String.valueOf((char) Integer.parseInt(aByteChar, 16));
        }
    }

    /**
     * method that converts the Unicode name to the XML name
     */

    public String getXMLNameFromUnicodeJavaName(String javaName) {
        int unicodeIndex = 0;
        String hexValue = null;
        String charValue = null;
        StringBuffer newString = new StringBuffer();
        int i = 0;
        // check 9 as atleast one character
        // name should be present i.e
        // UnicodeXXXX and Unicode.1234dsxt
        if (javaName.length() < 9) {
            return javaName;
        }
        while (i < javaName.length()) {
            unicodeIndex = javaName.indexOf("Unicode", i);
            if (unicodeIndex == -1) {
                newString.append(javaName.substring(i));
                break;
            }
            newString.append(javaName.substring(i, unicodeIndex));
            // "Unicode" not followed by four hex digits is the word itself, kept as it is
            if (!javaName.substring(unicodeIndex + 7).matches("[0-9a-f]{4}.*")) {
                newString.append("Unicode");
                i = unicodeIndex + 7;
            } else {
                // Each encoded character is taken as "Unicode" plus four hex digits, 11 characters
                // in all, so "Unicode002d" yields the digits "002d".
                hexValue = javaName.substring(unicodeIndex, unicodeIndex + 11);
                hexValue = hexValue.substring(7, 11);
                // The four hex digits are the character's code, so "0041" becomes "A".
                charValue = converter.charUnicode(hexValue);
                newString.append(charValue);
                i = unicodeIndex + 11;
            }
        }
        return newString.toString();
    }

    /**
     * converts an XML name into an Java name. The characters in aSkip are not
     * included in the javaname.
     */
    public String getJavaNameFromXMLName(String aXMLName, String aSkip) {
        // javaize name

        char c = ' ';
        boolean makeUpper = false;
        StringBuffer sb = new StringBuffer();
        for (int i = 0, l = aXMLName.length(); i < l; i++) {
            c = aXMLName.charAt(i);

            // A character listed in aSkip is dropped even when it is valid in an identifier, such
            // as '_'. Every dropped character makes the next kept one upper case, so "my-name"
            // becomes "myName".
            if ((c == '.' || Character.isJavaIdentifierPart(c))
                && aSkip.indexOf(c) == -1)
            {
                if (makeUpper) {
                    sb.append(Character.toUpperCase(c));
                    makeUpper = false;
                } else {
                    sb.append(c);
                }
            } else {
                makeUpper = true;
            }
        }
        // An input made only of skipped characters gives an empty string, which is returned
        // without a prefix.
        if (sb.length() != 0) {
            c = sb.charAt(0);
            // A name starting with a character that cannot begin an identifier gets a leading '_',
            // so "1a" becomes "_1a".
            if (!Character.isJavaIdentifierStart(c)) {
                sb.insert(0, '_');
            }
            boolean allIdigits = true;
            for (int i = 0, l = sb.length(); i < l; i++) {
                if (!Character.isDigit(sb.charAt(i))) {
                    allIdigits = false;
                    break;
                }
            }
            // A name made only of digits also gets a leading '_', so "123" becomes "_123".
            if (allIdigits) {
                sb.insert(0, '_');
            }
        }
        return sb.toString();
    }

    /**
     * converts an XSD name into an Java name. The characters -.:_ and a few
     * Unicode punctuation characters are removed. The name is NOT capitalized
     */
    public String getJavaNameFromXMLName(String aXMLName) {

        return getJavaNameFromXMLName(aXMLName, "-.:_\u00b7\u0387\u06dd\u06de");
    }

    /**
     * replace or apped to a List.
     * 
     * @param aList
     *            the list that will be extended
     * @param aElem
     *            the element that is added or replaces something
     * @param anIdx
     *            the index to be replaced, if negative the element is added
     */
    public void replaceOrAppendToList(List aList, Object aElem, int anIdx) {
        // A non-negative index must already exist in the list, because set does not grow it.
        if (anIdx < 0)
            aList.add(aElem);
        else
            aList.set(anIdx, aElem);
    }

    /**
     * remove all occurrences of the QuoteChar from the begin of the string.
     * this allow input of string like: """foo --> foo
     * 
     * @param aLine
     * @param aQuoteChar
     * @return stripped String.
     */
    public String stripOffLeadingChar(String aLine, char aQuoteChar) {
        // Only leading quote characters are removed. A string made only of them becomes empty.
        while (aLine.length() > 0 && aLine.charAt(0) == aQuoteChar) {
            aLine = aLine.substring(1);
        }
        return aLine;
    }
}
