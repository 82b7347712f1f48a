/*
 * Holds the product codes as public string constants, each value equal to its name without the
 * CODE_ prefix; there are no methods or lookups, so callers compare against these strings
 * directly, which needs equals rather than == for strings built at runtime.
 */
package com.obmebex.lib.gdx.core;

public class ProductCodes {

    /**
     * The first group has four codes with no pairing; CODE_PC is the only two-letter value.
     */
    public static final String CODE_OPK = "OPK";
    public static final String CODE_NAS = "NAS";
    public static final String CODE_QIU = "QIU";
    public static final String CODE_PC = "PC";

    /**
     * From here most blank-line groups hold two codes that sit together only by placement; nothing
     * in this class links them.
     */
    public static final String CODE_TRN = "TRN";
    public static final String CODE_JAR = "JAR";

    /**
     * The second members run in order from D01 here to D10 below, one number per group.
     */
    public static final String CODE_VIO = "VIO";
    public static final String CODE_D01 = "D01";

    /**
     * A trailing digit marks a second code built on an earlier name, as VIO2 follows VIO; the same
     * pattern gives HUI2 and NAX2 later.
     */
    public static final String CODE_VIO2 = "VIO2";
    public static final String CODE_D02 = "D02";

    public static final String CODE_VIK = "VIK";
    public static final String CODE_D03 = "D03";

    public static final String CODE_WAA = "WAA";
    public static final String CODE_D04 = "D04";

    public static final String CODE_XII = "XII";
    public static final String CODE_D05 = "D05";

    public static final String CODE_XIK = "XIK";
    public static final String CODE_D06 = "D06";

    public static final String CODE_XIKT = "XIKT";
    public static final String CODE_D07 = "D07";

    public static final String CODE_XIE = "XIE";
    public static final String CODE_D08 = "D08";

    public static final String CODE_SES = "SES";
    public static final String CODE_D09 = "D09";

    public static final String CODE_SAG = "SAG";
    public static final String CODE_D10 = "D10";

    /**
     * These two stand apart with no numbered partner.
     */
    public static final String CODE_SHN = "SHN";
    public static final String CODE_SKH = "SKH";

    /**
     * Q00 to Q05 form a numbered run of six, followed by four unnumbered codes in the same group.
     */
    public static final String CODE_Q00 = "Q00";
    public static final String CODE_Q01 = "Q01";
    public static final String CODE_Q02 = "Q02";
    public static final String CODE_Q03 = "Q03";
    public static final String CODE_Q04 = "Q04";
    public static final String CODE_Q05 = "Q05";
    public static final String CODE_XHA = "XHA";
    public static final String CODE_YIO = "YIO";
    public static final String CODE_LIE = "LIE";
    public static final String CODE_WAG = "WAG";

    /**
     * Ten codes share this group with no pairing; two of them, JDTB and KDTB, are four letters
     * long.
     */
    public static final String CODE_YXP = "YXP";
    public static final String CODE_OTR = "OTR";
    public static final String CODE_KEE = "KEE";
    public static final String CODE_AMN = "AMN";
    public static final String CODE_TWE = "TWE";
    public static final String CODE_BAU = "BAU";
    public static final String CODE_JDTB = "JDTB";
    public static final String CODE_BBK = "BBK";
    public static final String CODE_KDTB = "KDTB";
    public static final String CODE_DEMO = "DEMO";

    /**
     * The first members, mostly ending in TV, pair in order with DEV here and then DEV2 through
     * DEV9 down to LETV.
     */
    public static final String CODE_GETV = "GETV";
    public static final String CODE_DEV = "DEV";

    public static final String CODE_BETV = "BETV";
    public static final String CODE_DEV2 = "DEV2";

    public static final String CODE_DATV = "DATV";
    public static final String CODE_DEV3 = "DEV3";

    public static final String CODE_DATVT = "DATVT";
    public static final String CODE_DEV4 = "DEV4";

    public static final String CODE_HITV = "HITV";
    public static final String CODE_DEV5 = "DEV5";

    public static final String CODE_HNTV = "HNTV";
    public static final String CODE_DEV6 = "DEV6";

    public static final String CODE_HUTV = "HUTV";
    public static final String CODE_DEV7 = "DEV7";

    public static final String CODE_KOTV = "KOTV";
    public static final String CODE_DEV8 = "DEV8";

    public static final String CODE_LETV = "LETV";
    public static final String CODE_DEV9 = "DEV9";

    /**
     * After DEV9 the partners switch to three- and four-letter codes, starting with DON.
     */
    public static final String CODE_OPTV = "OPTV";
    public static final String CODE_DON = "DON";

    public static final String CODE_QITV = "QITV";
    public static final String CODE_DSL = "DSL";

    public static final String CODE_TMTV = "TMTV";
    public static final String CODE_GOE = "GOE";

    public static final String CODE_SHTV = "SHTV";
    public static final String CODE_HTL = "HTL";

    public static final String CODE_SKTV = "SKTV";
    public static final String CODE_HOR = "HOR";

    public static final String CODE_XITV = "XITV";
    public static final String CODE_HOK = "HOK";

    public static final String CODE_XITVT = "XITVT";
    public static final String CODE_HUI = "HUI";

    /**
     * HUI2 is paired with CMTV, while HUI is paired with XITVT above.
     */
    public static final String CODE_CMTV = "CMTV";
    public static final String CODE_HUI2 = "HUI2";

    public static final String CODE_NETV = "NETV";
    public static final String CODE_HUR = "HUR";

    /**
     * From here the first members end in SP instead of TV.
     */
    public static final String CODE_BASP = "BASP";
    public static final String CODE_NAX = "NAX";

    public static final String CODE_TMSP = "TMSP";
    public static final String CODE_NAX2 = "NAX2";

    public static final String CODE_XISP = "XISP";
    public static final String CODE_OPO = "OPO";

    /**
     * APE closes the class alone in its group.
     */
    public static final String CODE_APE = "APE";

}
