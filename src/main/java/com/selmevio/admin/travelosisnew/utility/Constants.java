/*
 * Holds static strings for building ampersand-separated key=value parameter strings, plus the
 * transaction request URL.
 */
package com.selmevio.admin.travelosisnew.utility;

public class Constants {
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
    public static final String TRANS_URL = "https://api.example/MobileApi/ccave/ccavRequestHandlertest.php";

}
