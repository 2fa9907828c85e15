package com.garteren.android.localapp.utils;

/**
 * Constants shared by the screens.
 */
public class Const {

    /**
     * A category a toolbar button can stand for besides the server's own tags.
     */
    public interface FilterCategory {
    }

    public enum NewsCategory implements FilterCategory {
        ALL, LIKE
    }

    public enum CatalogCategory implements FilterCategory {
        LIKE
    }

    /**
     * True when the text holds Latin letters, i.e. it was typed or stored in English rather than in
     * Cyrillic.
     */
    public static boolean checkInputLanguage(String text) {
        return text != null && text.matches(".*[A-Za-z].*");
    }
}
