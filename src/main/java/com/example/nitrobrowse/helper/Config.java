/*
 * Shared constants: numeric API result codes, user-facing error messages for HTTP status codes, an
 * intent extra key, and a few numeric settings.
 */
package com.example.nitrobrowse.helper;

public class Config {

    /**
     * API_SUCESS is 0 and API_FAIL is 1, so a numeric status can be compared directly against
     * these.
     */
    public static final int API_SUCESS = 0;
    public static final int API_FAIL = 1;
    public static final String ERROR_MESSAGE = "Error";
    public static final String ERROR_403 = "Authentication failed";
    public static final String ERROR_404 = "Page Not Found";
    public static final String ERROR_405 = "Method Not Allowed";
    public static final String ERROR_401 = "Unauthorized Error";
    public static final String ERROR_500 = "Internal Server Error";
    public static final String IS_FROM = "IS_FROM";
    public static final int PRIVACY_POLICY = 2;
    public static final int TERMS_OF_USE = 1;
    public static final int TIMEOUT_SOCKET = 3;
}
