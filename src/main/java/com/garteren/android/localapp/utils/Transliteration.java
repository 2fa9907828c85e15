/*
 * Converts Latin text to Ukrainian Cyrillic letters. latToCur first maps the input character by
 * character through latToUkr via searchFoLetter. For inputs longer than one character it replaces
 * that result with returnDoubleLetterWord, which yields a single Cyrillic letter when any known
 * multi-letter sequence occurs and otherwise repeats the per-character mapping. latToUkr is an
 * exact-match lookup that returns its input unchanged when nothing matches.
 */
package com.garteren.android.localapp.utils;

public class Transliteration {

    /**
     * Empty input gives an empty string and null throws on the length call; a one-character input
     * such as "b" keeps the first-pass result "б".
     */
    public static String latToCur(String inpString) {
        StringBuilder word = new StringBuilder(inpString.length()*2);
        word = searchFoLetter(inpString, word);
        // The first pass is discarded here and the builder emptied before reuse. For "abc" no
        // sequence matches, so the result is the per-character "абc"; for "shop" the input
        // contains "sh", so the whole result is "ш".
        if (inpString.length() > 1) {
            word.setLength(0);
            String newWord = returnDoubleLetterWord(inpString, word);
            word = new StringBuilder(newWord);
        }
        return word.toString();
    }

    /**
     * Case-sensitive exact match, so "q" or "ab" come back unchanged. From latToCur it only ever
     * receives one-character strings, so the multi-letter cases are never reached from there.
     */
    public static String latToUkr(String inpString) {
        switch (inpString) {
            case "a":
                return "а";
            case "b":
                return "б";
            case "A":
                return "А";
            case "B":
                return "Б";
            case "v":
                return "в";
            case "h":
                return "г";
            case "d":
                return "д";
            case "e":
                return  "е";
            case "z":
                return "з";
            case "y":
                return "и";
            case "i":
                return "і";
            case "j":
                return "й";
            case "k":
                return "к";
            case "l":
                return "л";
            case "m":
                return "м";
            case "n":
                return "н";
            case "o":
                return "о";
            case "p":
                return "п";
            case "r":
                return "р";
            case "s":
                return "с";
            case "t":
                return "т";
            case "u":
                return "у";
            case "f":
                return "ф";
            case "kh":
                return "х";
            case "ts":
                return "ц";
            case "ch":
                return "ч";
            case "sh":
                return "ш";
            case "shch":
                return "щ";
            case "ju":
                return "ю";
            case "ja":
                return "я";
            case "ye":
                return "є";
            case "yi":
                return "ї";
            case "ze":
                return "ж";
            case "V":
                return "В";
            case "H":
                return "Г";
            case "D":
                return "Д";
            case "E":
                return "Е";
            case "ZH":
                return "Ж";
            case "Z":
                return "З";
            case "Y":
                return "И";
            case "I":
                return "І";
            case "K":
                return "К";
            case "L":
                return "Л";
            case "M":
                return "М";
            case "N":
                return "Н";
            case "O":
                return "О";
            case "P":
                return "П";
            case "R":
                return "Р";
            case "S":
                return "С";
            case "T":
                return "Т";
            case "U":
                return "У";
            case "F":
                return "Ф";
            case "KH":
                return "Х";
            case "TS":
                return "Ц";
            case "CH":
                return "Ч";
            case "SH":
                return "Ш";
            case "SHCH":
                return "Щ";
            case "JU":
                return "Ю";
            case "JA":
                return "Я";
            case "YE":
                return "Є";
            case "YI":
                return "Ї";
            default:
                return inpString;
        }
    }

    private static String returnDoubleLetterWord(String inpString, StringBuilder word) {
        // The first sequence in this order found anywhere in the input wins. All uppercase
        // sequences are tested before any lowercase one, so "YEsh" gives "Є", and SHCH is tested
        // before CH and SH, which it contains, so "SHCH" gives "Щ".
        if (inpString.contains("YE"))
            return "Є";
        else if (inpString.contains("ZH"))
            return "Ж";
        else if (inpString.contains("YI"))
            return "Ї";
        else if (inpString.contains("KH"))
            return "Х";
        else if (inpString.contains("TS"))
            return "Ц";
        else if (inpString.contains("SHCH"))
            return "Щ";
        else if (inpString.contains("CH"))
            return "Ч";
        else if (inpString.contains("SH"))
            return "Ш";
        else if (inpString.contains("JU"))
            return "Ю";
        else if (inpString.contains("JA"))
            return "Я";
        else if (inpString.contains("ye"))
            return "є";
        else if (inpString.contains("zh"))
            return "ж";
        else if (inpString.contains("yi"))
            return "ї";
        else if (inpString.contains("kh"))
            return "х";
        else if (inpString.contains("ts"))
            return "ц";
        else if (inpString.contains("shch"))
            return "щ";
        else if (inpString.contains("ch"))
            return "ч";
        else if (inpString.contains("sh"))
            return "ш";
        else if (inpString.contains("ju"))
            return "ю";
        else if (inpString.contains("ja"))
            return "я";
        else {
            // No sequence matched, so the per-character mapping is rebuilt into the emptied
            // builder. Reassigning the parameter does not change the caller's reference, which is
            // why the text is returned as a string.
            word = searchFoLetter(inpString, word);

            return word.toString();
        }
    }

    private static StringBuilder searchFoLetter(String inpString, StringBuilder word) {

        // Each char is mapped alone, so a character with no single-letter case, such as "c" or
        // "x", is copied through unchanged.
        for (char c : inpString.toCharArray()) {
            word.append(latToUkr(String.valueOf(c)));
        }
        return word;
    }

}
