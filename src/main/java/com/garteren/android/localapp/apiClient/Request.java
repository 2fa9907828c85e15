/*
 * Declares an empty public class with no fields or methods.
 */
package com.garteren.android.localapp.apiClient;

public class Request {

}
