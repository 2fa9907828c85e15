/*
 * Mutable holder of a text value and an id, both public and null until assigned.
 */
package com.garteren.android.localapp.manager;

public class Tag {

    public String text,
            id;

    public Tag() {}

}
