/*
 * Holds shared string constants, grouped into nested classes such as AgreementKeys.
 */
package com.telnonia.tmsservice;

public class AppConstants {

    public static class AgreementKeys {
        public static String firstAgreement = "FIRST_XIEYI";
    }
}
