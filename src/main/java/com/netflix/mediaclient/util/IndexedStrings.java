/*
 * Stores eight strings decoded when the class loads and returns one of them by its 1-based index.
 */
package com.netflix.mediaclient.util;

public abstract class IndexedStrings {
    static String stringForOne;
    static String stringForTwo;
    static String stringForThree;
    static String stringForFour;
    static String stringForFive;
    static String stringForSix;
    static String stringForSeven;
    static String stringForEight;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean val) {
        // With true, the recursive call fills every field and the body then decodes and assigns
        // them all a second time.
        if (val) {
            IndexedStrings.initStrings(false);
        }

        IndexedStrings.stringForSix = StringDecoder.decode("");
        IndexedStrings.stringForThree = StringDecoder.decode("");
        IndexedStrings.stringForFour = StringDecoder.decode("");
        IndexedStrings.stringForEight = StringDecoder.decode("");
        IndexedStrings.stringForTwo = StringDecoder.decode("");
        IndexedStrings.stringForFive = StringDecoder.decode("");
        IndexedStrings.stringForSeven = StringDecoder.decode("");
        IndexedStrings.stringForOne = StringDecoder.decode("");
    }

    public static String getByIndex(int val) {
        String result;

        // Only 1 to 8 are valid; 0, 9 or a negative index reach the default branch, where throw
        // null raises a NullPointerException.
        switch (val) {
            case 1:
                result = IndexedStrings.stringForOne;
                break;
            case 2:
                result = IndexedStrings.stringForTwo;
                break;
            case 3:
                result = IndexedStrings.stringForThree;
                break;
            case 4:
                result = IndexedStrings.stringForFour;
                break;
            case 5:
                result = IndexedStrings.stringForFive;
                break;
            case 6:
                result = IndexedStrings.stringForSix;
                break;
            case 7:
                result = IndexedStrings.stringForSeven;
                break;
            case 8:
                result = IndexedStrings.stringForEight;
                break;
            default:
                throw null;
        }

        return result;
    }
}
