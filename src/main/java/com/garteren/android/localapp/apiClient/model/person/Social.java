package com.garteren.android.localapp.apiClient.model.person;

/**
 * Model of social
 */

public class Social {
    /**
     * Has no accessors; only reflection, such as Gson's, reads or writes these fields.
     */
    private String key;

    private String code;

}
