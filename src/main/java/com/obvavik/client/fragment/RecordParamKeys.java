/*
 * Shared string constants: keys for member, record, doctor, agency and sign-way values, plus short
 * numeric code strings.
 */
package com.obvavik.client.fragment;

public class RecordParamKeys {
    public static final String MEMBER_ID_KEY = "MEMBER_ID";
    public static final String SFCODE_KEY = "SFCODE";
    public static final String MEMBER_NAME_KEY = "MEMBER_NAME";
    public static final String MEMBER_SEX_KEY = "MEMBER_SEX";
    public static final String MEMBER_AGE_KEY = "MEMBER_AGE";
    public static final String RECORD_ID_KEY = "RECORD_ID";
    public static final String RECORD_TYPE_KEY = "RECORD_TYPE";
    public static final String RECORD_RESULT_KEY = "RECORD_RESULT";
    public static final String DOCTOR_ID_KEY = "DOCTOR_ID";
    public static final String BASEAGENCY_ID_KEY = "BASEAGENCY_ID";
    public static final String BASEAGENCY_NAME_KEY = "BASEAGENCY_NAME";
    public static final String SIGN_WAY_KEY = "SIGN_WAY";

    /**
     * The CODE_ values are strings, not ints, so they must be compared with equals. CODE_1 and
     * CODE_1_ALT both hold "1" and cannot be told apart by value.
     */
    public static final String CODE_2 = "2";
    public static final String CODE_1 = "1";
    public static final String CODE_3 = "3";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_1_ALT = "1";
    public static final String CODE_0 = "0";
}
