/*
 * Holds plain int codes sorted into numbered groups, plus three enums that map named audio and
 * media settings to the ints they carry. Callers pass these values as bare ints, so the compiler
 * cannot stop a value from one group being used where another group is expected. Every field is a
 * static final int with a literal initializer, so Java copies its value into each class that reads
 * it; changing a number means rebuilding those classes too. Several groups reuse the same numbers,
 * and some constants are deprecated.
 */
package app.rtc.engine;

/**
 * Declares no instance fields or instance methods, so every member is reached through the class
 * name, as in RtcConstants.GROUP5_VALUE_0.
 */
public class RtcConstants {
    /**
     * GROUP5 runs 0 to 7 here and continues further down from 9. The numbers it skips, 8, 16 and
     * 20, are taken by GROUP4 constants. Across both groups, 111 is the only number that appears
     * twice.
     */
    public static final int GROUP5_VALUE_0 = 0;
    public static final int GROUP5_VALUE_1 = 1;
    public static final int GROUP5_VALUE_2 = 2;
    public static final int GROUP5_VALUE_3 = 3;
    public static final int GROUP5_VALUE_4 = 4;
    public static final int GROUP5_VALUE_5 = 5;
    public static final int GROUP5_VALUE_6 = 6;
    public static final int GROUP5_VALUE_7 = 7;
    /**
     * GROUP1 holds 0, 1 and 2. The number 0 also appears in many other groups, so a bare 0 cannot
     * show which group a caller meant.
     */
    public static final int GROUP1_VALUE_0 = 0;
    public static final int GROUP1_VALUE_1 = 1;
    public static final int GROUP1_VALUE_2 = 2;
    /**
     * GROUP2 starts at 1, so 0 is not one of its named values. An int field left at Java's default
     * of 0 will therefore not match any GROUP2 constant.
     */
    public static final int GROUP2_VALUE_1 = 1;
    public static final int GROUP2_VALUE_2 = 2;
    public static final int GROUP2_VALUE_3 = 3;
    /**
     * GROUP3 is a complete run of nine values, from 0 to 8.
     */
    public static final int GROUP3_VALUE_0 = 0;
    public static final int GROUP3_VALUE_1 = 1;
    public static final int GROUP3_VALUE_2 = 2;
    public static final int GROUP3_VALUE_3 = 3;
    public static final int GROUP3_VALUE_4 = 4;
    public static final int GROUP3_VALUE_5 = 5;
    public static final int GROUP3_VALUE_6 = 6;
    public static final int GROUP3_VALUE_7 = 7;
    public static final int GROUP3_VALUE_8 = 8;
    /**
     * GROUP4 values are sparse, from 8 up to 1053, and fill gaps left in GROUP5. GROUP4_VALUE_111
     * is the one exception, since it equals GROUP5_VALUE_111. A switch with case labels from both
     * groups would therefore contain 111 twice and fail to compile.
     */
    public static final int GROUP4_VALUE_8 = 8;
    public static final int GROUP4_VALUE_16 = 16;
    public static final int GROUP4_VALUE_20 = 20;
    public static final int GROUP4_VALUE_103 = 103;
    public static final int GROUP4_VALUE_104 = 104;
    public static final int GROUP4_VALUE_106 = 106;
    public static final int GROUP4_VALUE_107 = 107;
    public static final int GROUP4_VALUE_111 = 111;
    public static final int GROUP4_VALUE_118 = 118;
    public static final int GROUP4_VALUE_119 = 119;
    public static final int GROUP4_VALUE_121 = 121;
    public static final int GROUP4_VALUE_122 = 122;
    /**
     * Equal to GROUP29_VALUE_701 and GROUP29_VALUE_701_ALT, so comparing ints cannot tell these
     * three names apart.
     */
    public static final int GROUP4_VALUE_701 = 701;
    public static final int GROUP4_VALUE_1014 = 1014;
    public static final int GROUP4_VALUE_1016 = 1016;
    public static final int GROUP4_VALUE_1019 = 1019;
    public static final int GROUP4_VALUE_1025 = 1025;
    public static final int GROUP4_VALUE_1031 = 1031;
    public static final int GROUP4_VALUE_1032 = 1032;
    public static final int GROUP4_VALUE_1033 = 1033;
    public static final int GROUP4_VALUE_1051 = 1051;
    public static final int GROUP4_VALUE_1052 = 1052;
    public static final int GROUP4_VALUE_1053 = 1053;
    /**
     * GROUP5 resumes at 9 and runs to 19 without 16, which is GROUP4_VALUE_16. It then jumps to
     * the 100s and 1000s.
     */
    public static final int GROUP5_VALUE_9 = 9;
    public static final int GROUP5_VALUE_10 = 10;
    public static final int GROUP5_VALUE_11 = 11;
    public static final int GROUP5_VALUE_12 = 12;
    public static final int GROUP5_VALUE_13 = 13;
    public static final int GROUP5_VALUE_14 = 14;
    public static final int GROUP5_VALUE_15 = 15;
    public static final int GROUP5_VALUE_17 = 17;
    public static final int GROUP5_VALUE_18 = 18;
    public static final int GROUP5_VALUE_19 = 19;
    public static final int GROUP5_VALUE_101 = 101;
    public static final int GROUP5_VALUE_102 = 102;
    /**
     * A deprecated constant still compiles and keeps its value. The annotation only makes the
     * compiler warn at each use, so deleting it would break any caller that still uses the name.
     */
    @Deprecated
    public static final int GROUP5_VALUE_109 = 109;
    @Deprecated
    public static final int GROUP5_VALUE_110 = 110;
    /**
     * Has the same value as GROUP4_VALUE_111, the only overlap between the two groups.
     */
    public static final int GROUP5_VALUE_111 = 111;
    public static final int GROUP5_VALUE_112 = 112;
    public static final int GROUP5_VALUE_113 = 113;
    public static final int GROUP5_VALUE_114 = 114;
    public static final int GROUP5_VALUE_115 = 115;
    public static final int GROUP5_VALUE_116 = 116;
    public static final int GROUP5_VALUE_120 = 120;
    public static final int GROUP5_VALUE_123 = 123;
    public static final int GROUP5_VALUE_124 = 124;
    public static final int GROUP5_VALUE_125 = 125;
    public static final int GROUP5_VALUE_126 = 126;
    public static final int GROUP5_VALUE_127 = 127;
    public static final int GROUP5_VALUE_128 = 128;
    public static final int GROUP5_VALUE_129 = 129;
    public static final int GROUP5_VALUE_130 = 130;
    public static final int GROUP5_VALUE_134 = 134;
    public static final int GROUP5_VALUE_151 = 151;
    public static final int GROUP5_VALUE_152 = 152;
    public static final int GROUP5_VALUE_153 = 153;
    public static final int GROUP5_VALUE_154 = 154;
    public static final int GROUP5_VALUE_155 = 155;
    public static final int GROUP5_VALUE_156 = 156;
    /**
     * GROUP5 continues with 1001 to 1013 in sequence; within that run only 1003 is deprecated.
     */
    public static final int GROUP5_VALUE_1001 = 1001;
    public static final int GROUP5_VALUE_1002 = 1002;
    /**
     * Deprecated in the middle of a run of live values. A new constant given 1003 would be equal
     * to this one, and comparisons would match both names.
     */
    @Deprecated
    public static final int GROUP5_VALUE_1003 = 1003;
    public static final int GROUP5_VALUE_1004 = 1004;
    public static final int GROUP5_VALUE_1005 = 1005;
    public static final int GROUP5_VALUE_1006 = 1006;
    public static final int GROUP5_VALUE_1007 = 1007;
    public static final int GROUP5_VALUE_1008 = 1008;
    public static final int GROUP5_VALUE_1009 = 1009;
    public static final int GROUP5_VALUE_1010 = 1010;
    public static final int GROUP5_VALUE_1011 = 1011;
    public static final int GROUP5_VALUE_1012 = 1012;
    public static final int GROUP5_VALUE_1013 = 1013;
    public static final int GROUP5_VALUE_1015 = 1015;
    public static final int GROUP5_VALUE_1017 = 1017;
    public static final int GROUP5_VALUE_1018 = 1018;
    public static final int GROUP5_VALUE_1022 = 1022;
    public static final int GROUP5_VALUE_1023 = 1023;
    public static final int GROUP5_VALUE_1030 = 1030;
    public static final int GROUP5_VALUE_1359 = 1359;
    public static final int GROUP5_VALUE_1360 = 1360;
    public static final int GROUP5_VALUE_1501 = 1501;
    public static final int GROUP5_VALUE_1600 = 1600;
    public static final int GROUP5_VALUE_1601 = 1601;
    public static final int GROUP5_VALUE_1602 = 1602;
    /**
     * The last GROUP5 constant, and deprecated like 109, 110 and 1003.
     */
    @Deprecated
    public static final int GROUP5_VALUE_1603 = 1603;
    /**
     * Every GROUP6 constant in this class is deprecated. The group is spread over several separate
     * blocks of declarations, with values ranging from 0 to 100.
     */
    @Deprecated
    public static final int GROUP6_VALUE_49 = 49;
    @Deprecated
    public static final int GROUP6_VALUE_50 = 50;
    @Deprecated
    public static final int GROUP6_VALUE_52 = 52;
    @Deprecated
    public static final int GROUP6_VALUE_54 = 54;
    @Deprecated
    public static final int GROUP6_VALUE_55 = 55;
    /**
     * Equal to GROUP6_VALUE_30, which is declared further down, so the two names are the same int.
     */
    @Deprecated
    public static final int GROUP6_VALUE_30_ALT = 30;
    /**
     * GROUP7 is a complete run from 0 to 5.
     */
    public static final int GROUP7_VALUE_0 = 0;
    public static final int GROUP7_VALUE_1 = 1;
    public static final int GROUP7_VALUE_2 = 2;
    public static final int GROUP7_VALUE_3 = 3;
    public static final int GROUP7_VALUE_4 = 4;
    public static final int GROUP7_VALUE_5 = 5;
    /**
     * GROUP8 is a complete run from 0 to 6.
     */
    public static final int GROUP8_VALUE_0 = 0;
    public static final int GROUP8_VALUE_1 = 1;
    public static final int GROUP8_VALUE_2 = 2;
    public static final int GROUP8_VALUE_3 = 3;
    public static final int GROUP8_VALUE_4 = 4;
    public static final int GROUP8_VALUE_5 = 5;
    public static final int GROUP8_VALUE_6 = 6;
    /**
     * GROUP9 runs from 0 to 9, with a GROUP19 constant declared partway through it.
     */
    public static final int GROUP9_VALUE_0 = 0;
    public static final int GROUP9_VALUE_1 = 1;
    public static final int GROUP9_VALUE_2 = 2;
    public static final int GROUP9_VALUE_3 = 3;
    public static final int GROUP9_VALUE_4 = 4;
    public static final int GROUP9_VALUE_5 = 5;
    /**
     * Deprecated, while GROUP19_VALUE_1 and GROUP19_VALUE_2 further down are not. It is declared
     * among the GROUP9 constants, but its position has no effect on its value.
     */
    @Deprecated
    public static final int GROUP19_VALUE_3 = 3;
    public static final int GROUP9_VALUE_6 = 6;
    public static final int GROUP9_VALUE_7 = 7;
    public static final int GROUP9_VALUE_8 = 8;
    public static final int GROUP9_VALUE_9 = 9;
    /**
     * GROUP10 runs from 0 to 4, with a GROUP21 constant declared in the middle.
     */
    public static final int GROUP10_VALUE_0 = 0;
    public static final int GROUP10_VALUE_1 = 1;
    public static final int GROUP10_VALUE_2 = 2;
    /**
     * Field order never affects a literal value here. GROUP21 members are scattered through the
     * class with values 0, 8, 12, 14, 15, 2063 and -1.
     */
    public static final int GROUP21_VALUE_14 = 14;
    public static final int GROUP10_VALUE_3 = 3;
    public static final int GROUP10_VALUE_4 = 4;
    /**
     * GROUP11 is a complete run from 0 to 6.
     */
    public static final int GROUP11_VALUE_0 = 0;
    public static final int GROUP11_VALUE_1 = 1;
    public static final int GROUP11_VALUE_2 = 2;
    public static final int GROUP11_VALUE_3 = 3;
    public static final int GROUP11_VALUE_4 = 4;
    public static final int GROUP11_VALUE_5 = 5;
    public static final int GROUP11_VALUE_6 = 6;
    /**
     * GROUP12 runs from 0 to 7, with GROUP24 and GROUP25 constants interleaved among its
     * declarations.
     */
    public static final int GROUP12_VALUE_0 = 0;
    public static final int GROUP12_VALUE_1 = 1;
    public static final int GROUP12_VALUE_2 = 2;
    /**
     * GROUP24 has only two members, 50 and 100.
     */
    public static final int GROUP24_VALUE_50 = 50;
    public static final int GROUP12_VALUE_3 = 3;
    public static final int GROUP24_VALUE_100 = 100;
    public static final int GROUP12_VALUE_4 = 4;
    /**
     * GROUP25 has only 0 and 1.
     */
    public static final int GROUP25_VALUE_0 = 0;
    public static final int GROUP12_VALUE_5 = 5;
    public static final int GROUP25_VALUE_1 = 1;
    public static final int GROUP12_VALUE_6 = 6;
    public static final int GROUP12_VALUE_7 = 7;
    public static final int GROUP13_VALUE_0 = 0;
    public static final int GROUP13_VALUE_1 = 1;
    public static final int GROUP13_VALUE_2 = 2;
    /**
     * GROUP14 has 1 and 2 and, like GROUP2, has no member equal to 0.
     */
    public static final int GROUP14_VALUE_1 = 1;
    public static final int GROUP14_VALUE_2 = 2;
    /**
     * GROUP15 runs from 1 to 4, again with no member equal to 0.
     */
    public static final int GROUP15_VALUE_1 = 1;
    public static final int GROUP15_VALUE_2 = 2;
    public static final int GROUP15_VALUE_3 = 3;
    public static final int GROUP15_VALUE_4 = 4;
    public static final int GROUP16_VALUE_0 = 0;
    public static final int GROUP16_VALUE_1 = 1;
    public static final int GROUP16_VALUE_2 = 2;
    /**
     * GROUP17 is a complete run of eleven values, from 0 to 10.
     */
    public static final int GROUP17_VALUE_0 = 0;
    public static final int GROUP17_VALUE_1 = 1;
    public static final int GROUP17_VALUE_2 = 2;
    public static final int GROUP17_VALUE_3 = 3;
    public static final int GROUP17_VALUE_4 = 4;
    public static final int GROUP17_VALUE_5 = 5;
    public static final int GROUP17_VALUE_6 = 6;
    public static final int GROUP17_VALUE_7 = 7;
    public static final int GROUP17_VALUE_8 = 8;
    public static final int GROUP17_VALUE_9 = 9;
    public static final int GROUP17_VALUE_10 = 10;
    public static final int GROUP18_VALUE_0 = 0;
    public static final int GROUP18_VALUE_1 = 1;
    public static final int GROUP19_VALUE_1 = 1;
    public static final int GROUP19_VALUE_2 = 2;
    public static final int GROUP20_VALUE_0 = 0;
    public static final int GROUP20_VALUE_1 = 1;
    public static final int GROUP20_VALUE_2 = 2;
    /**
     * GROUP21's values are neither contiguous nor ordered. Code that checks a range such as 0 to
     * 15 would wrongly accept 1 to 7, and would reject 2063 and -1.
     */
    public static final int GROUP21_VALUE_0 = 0;
    public static final int GROUP21_VALUE_2063 = 2063;
    public static final int GROUP21_VALUE_15 = 15;
    public static final int GROUP21_VALUE_12 = 12;
    public static final int GROUP21_VALUE_8 = 8;
    /**
     * GROUP22 runs from 1 to 5 here. GROUP22_VALUE_0, declared much later, completes a 0 to 5
     * range.
     */
    public static final int GROUP22_VALUE_1 = 1;
    public static final int GROUP22_VALUE_2 = 2;
    public static final int GROUP22_VALUE_3 = 3;
    public static final int GROUP22_VALUE_4 = 4;
    public static final int GROUP22_VALUE_5 = 5;
    public static final int GROUP23_VALUE_0 = 0;
    public static final int GROUP23_VALUE_1 = 1;
    @Deprecated
    public static final int GROUP6_VALUE_20 = 20;


    @Deprecated
    public static final int GROUP6_VALUE_39 = 39;
    @Deprecated
    public static final int GROUP6_VALUE_36 = 36;
    @Deprecated
    public static final int GROUP6_VALUE_100 = 100;
    @Deprecated
    public static final int GROUP6_VALUE_43 = 43;
    @Deprecated
    public static final int GROUP6_VALUE_33 = 33;
    @Deprecated
    public static final int GROUP6_VALUE_35 = 35;
    @Deprecated
    public static final int GROUP6_VALUE_42 = 42;
    @Deprecated
    public static final int GROUP6_VALUE_10 = 10;
    /**
     * GROUP30 starts with 4 and 3. Together with 5, 1 and 2 declared later, it covers 1 to 5.
     */
    public static final int GROUP30_VALUE_4 = 4;
    public static final int GROUP30_VALUE_3 = 3;
    @Deprecated
    public static final int GROUP6_VALUE_13 = 13;

    @Deprecated
    public static final int GROUP6_VALUE_30 = 30;
    @Deprecated
    public static final int GROUP6_VALUE_32 = 32;

    /**
     * GROUP31 is declared out of order, with 13 and 14 placed far below. Taken together, its
     * values cover every number from 0 to 14.
     */
    public static final int GROUP31_VALUE_1 = 1;
    public static final int GROUP31_VALUE_4 = 4;
    public static final int GROUP31_VALUE_5 = 5;
    public static final int GROUP31_VALUE_6 = 6;
    public static final int GROUP31_VALUE_7 = 7;
    public static final int GROUP31_VALUE_2 = 2;
    public static final int GROUP31_VALUE_3 = 3;
    public static final int GROUP31_VALUE_0 = 0;
    public static final int GROUP31_VALUE_8 = 8;
    public static final int GROUP30_VALUE_5 = 5;
    /**
     * Equal to GROUP29_VALUE_713, declared later, so the two names cannot be told apart by value.
     */
    public static final int GROUP29_VALUE_713_ALT = 713;
    public static final int GROUP31_VALUE_9 = 9;
    public static final int GROUP31_VALUE_10 = 10;
    public static final int GROUP31_VALUE_11 = 11;
    public static final int GROUP31_VALUE_12 = 12;
    /**
     * GROUP29 uses two runs, 701 to 703 and 710 to 714, with two names each for 701 and 713.
     */
    public static final int GROUP29_VALUE_712 = 712;
    public static final int GROUP29_VALUE_710 = 710;
    public static final int GROUP29_VALUE_711 = 711;
    /**
     * From here on, declarations mix many groups in no numeric order. To find every member of a
     * group, search for its prefix instead of reading down the list.
     */
    public static final int GROUP38_VALUE_4 = 4;
    public static final int GROUP49_VALUE_3 = 3;
    public static final int GROUP39_VALUE_1 = 1;
    public static final int GROUP39_VALUE_0 = 0;
    public static final int GROUP49_VALUE_0 = 0;
    public static final int GROUP49_VALUE_1 = 1;
    public static final int GROUP49_VALUE_2 = 2;
    /**
     * GROUP33 has only these two members, and both are deprecated.
     */
    @Deprecated
    public static final int GROUP33_VALUE_2 = 2;
    public static final int GROUP36_VALUE_2 = 2;
    @Deprecated
    public static final int GROUP33_VALUE_1 = 1;
    public static final int GROUP50_VALUE_5 = 5;
    public static final int GROUP47_VALUE_11 = 11;
    public static final int GROUP50_VALUE_4 = 4;
    public static final int GROUP36_VALUE_1 = 1;
    public static final int GROUP47_VALUE_9 = 9;
    public static final int GROUP48_VALUE_4 = 4;
    public static final int GROUP50_VALUE_3 = 3;
    public static final int GROUP39_VALUE_3 = 3;
    public static final int GROUP50_VALUE_6 = 6;
    public static final int GROUP38_VALUE_0 = 0;
    public static final int GROUP39_VALUE_2 = 2;
    public static final int GROUP48_VALUE_0 = 0;
    public static final int GROUP48_VALUE_7 = 7;
    public static final int GROUP50_VALUE_1 = 1;
    public static final int GROUP40_VALUE_1 = 1;
    public static final int GROUP48_VALUE_11 = 11;
    public static final int GROUP38_VALUE_3 = 3;
    public static final int GROUP47_VALUE_8 = 8;
    public static final int GROUP38_VALUE_5 = 5;
    public static final int GROUP40_VALUE_2 = 2;
    public static final int GROUP37_VALUE_2 = 2;
    public static final int GROUP46_VALUE_7 = 7;
    public static final int GROUP40_VALUE_3 = 3;
    public static final int GROUP47_VALUE_6 = 6;
    public static final int GROUP46_VALUE_10 = 10;
    public static final int GROUP46_VALUE_6 = 6;
    /**
     * Negative, so GROUP32 spans -1 to 5. A validity check written as value >= 0 would reject this
     * member.
     */
    public static final int GROUP32_VALUE_MINUS_1 = -1;
    public static final int GROUP45_VALUE_4 = 4;
    public static final int GROUP35_VALUE_4 = 4;
    public static final int GROUP28_VALUE_0 = 0;
    public static final int GROUP28_VALUE_10 = 10;
    public static final int GROUP35_VALUE_2 = 2;
    public static final int GROUP48_VALUE_1 = 1;
    public static final int GROUP46_VALUE_5 = 5;
    public static final int GROUP45_VALUE_2 = 2;
    public static final int GROUP35_VALUE_1 = 1;
    public static final int GROUP47_VALUE_0 = 0;
    public static final int GROUP42_VALUE_1 = 1;
    public static final int GROUP42_VALUE_4 = 4;
    public static final int GROUP40_VALUE_0 = 0;
    public static final int GROUP46_VALUE_2 = 2;
    public static final int GROUP47_VALUE_5 = 5;
    public static final int GROUP28_VALUE_14 = 14;
    public static final int GROUP28_VALUE_22 = 22;
    public static final int GROUP40_VALUE_4 = 4;
    public static final int GROUP32_VALUE_1 = 1;
    public static final int GROUP43_VALUE_0 = 0;
    public static final int GROUP48_VALUE_6 = 6;
    public static final int GROUP28_VALUE_15 = 15;
    public static final int GROUP48_VALUE_3 = 3;
    public static final int GROUP42_VALUE_3 = 3;
    public static final int GROUP42_VALUE_5 = 5;
    public static final int GROUP46_VALUE_0 = 0;
    public static final int GROUP44_VALUE_4 = 4;
    public static final int GROUP40_VALUE_5 = 5;
    public static final int GROUP38_VALUE_2 = 2;
    public static final int GROUP47_VALUE_7 = 7;
    public static final int GROUP42_VALUE_7 = 7;
    public static final int GROUP37_VALUE_3 = 3;
    public static final int GROUP47_VALUE_4 = 4;
    public static final int GROUP37_VALUE_1 = 1;
    public static final int GROUP47_VALUE_3 = 3;
    public static final int GROUP42_VALUE_6 = 6;
    public static final int GROUP41_VALUE_2 = 2;
    public static final int GROUP42_VALUE_0 = 0;
    public static final int GROUP42_VALUE_2 = 2;
    public static final int GROUP47_VALUE_10 = 10;
    /**
     * The only deprecated GROUP4 constant; its value of 105 is not used by any GROUP5 constant.
     */
    @Deprecated
    public static final int GROUP4_VALUE_105 = 105;
    @Deprecated
    public static final int GROUP6_VALUE_0 = 0;
    @Deprecated
    public static final int GROUP6_VALUE_2 = 2;
    @Deprecated
    public static final int GROUP6_VALUE_12 = 12;
    @Deprecated
    public static final int GROUP6_VALUE_22 = 22;
    @Deprecated
    public static final int GROUP6_VALUE_23 = 23;
    @Deprecated
    public static final int GROUP6_VALUE_37 = 37;
    @Deprecated
    public static final int GROUP6_VALUE_38 = 38;
    @Deprecated
    public static final int GROUP6_VALUE_40 = 40;
    @Deprecated
    public static final int GROUP6_VALUE_45 = 45;
    @Deprecated
    public static final int GROUP6_VALUE_47 = 47;
    @Deprecated
    public static final int GROUP6_VALUE_48 = 48;
    /**
     * A second negative constant, and the only one in GROUP21 below zero.
     */
    public static final int GROUP21_VALUE_MINUS_1 = -1;
    /**
     * Fills in 0 for GROUP22, whose other members start at 1.
     */
    public static final int GROUP22_VALUE_0 = 0;
    public static final int GROUP26_VALUE_0 = 0;
    public static final int GROUP26_VALUE_1 = 1;
    public static final int GROUP26_VALUE_2 = 2;
    public static final int GROUP27_VALUE_0 = 0;
    public static final int GROUP27_VALUE_1 = 1;
    public static final int GROUP27_VALUE_2 = 2;
    public static final int GROUP28_VALUE_20 = 20;
    public static final int GROUP28_VALUE_21 = 21;
    public static final int GROUP28_VALUE_23 = 23;
    /**
     * This constant and the next both equal 701, as does GROUP4_VALUE_701.
     */
    public static final int GROUP29_VALUE_701 = 701;
    public static final int GROUP29_VALUE_701_ALT = 701;
    public static final int GROUP29_VALUE_702 = 702;
    public static final int GROUP29_VALUE_703 = 703;
    public static final int GROUP29_VALUE_713 = 713;
    public static final int GROUP29_VALUE_714 = 714;
    public static final int GROUP30_VALUE_1 = 1;
    public static final int GROUP30_VALUE_2 = 2;
    /**
     * Extends GROUP31 to 13 and 14, after the 0 to 12 declared above.
     */
    public static final int GROUP31_VALUE_13 = 13;
    public static final int GROUP31_VALUE_14 = 14;
    public static final int GROUP32_VALUE_0 = 0;
    public static final int GROUP32_VALUE_2 = 2;
    public static final int GROUP32_VALUE_3 = 3;
    public static final int GROUP32_VALUE_4 = 4;
    public static final int GROUP32_VALUE_5 = 5;
    public static final int GROUP34_VALUE_0 = 0;
    public static final int GROUP34_VALUE_1 = 1;
    public static final int GROUP34_VALUE_2 = 2;
    public static final int GROUP35_VALUE_0 = 0;
    public static final int GROUP35_VALUE_3 = 3;
    public static final int GROUP36_VALUE_0 = 0;
    public static final int GROUP37_VALUE_0 = 0;
    public static final int GROUP38_VALUE_1 = 1;
    public static final int GROUP41_VALUE_0 = 0;
    public static final int GROUP41_VALUE_1 = 1;
    public static final int GROUP41_VALUE_3 = 3;
    public static final int GROUP41_VALUE_4 = 4;
    public static final int GROUP43_VALUE_1 = 1;
    public static final int GROUP43_VALUE_2 = 2;
    public static final int GROUP43_VALUE_3 = 3;
    public static final int GROUP43_VALUE_4 = 4;
    public static final int GROUP44_VALUE_0 = 0;
    public static final int GROUP44_VALUE_1 = 1;
    public static final int GROUP44_VALUE_2 = 2;
    public static final int GROUP44_VALUE_3 = 3;
    public static final int GROUP44_VALUE_5 = 5;
    public static final int GROUP44_VALUE_6 = 6;
    public static final int GROUP44_VALUE_7 = 7;
    public static final int GROUP44_VALUE_8 = 8;
    public static final int GROUP44_VALUE_9 = 9;
    public static final int GROUP45_VALUE_0 = 0;
    public static final int GROUP45_VALUE_1 = 1;
    public static final int GROUP45_VALUE_3 = 3;
    public static final int GROUP46_VALUE_1 = 1;
    public static final int GROUP46_VALUE_3 = 3;
    public static final int GROUP46_VALUE_4 = 4;
    public static final int GROUP46_VALUE_8 = 8;
    public static final int GROUP46_VALUE_9 = 9;
    public static final int GROUP47_VALUE_1 = 1;
    public static final int GROUP47_VALUE_2 = 2;
    public static final int GROUP48_VALUE_2 = 2;
    public static final int GROUP48_VALUE_5 = 5;
    public static final int GROUP48_VALUE_8 = 8;
    public static final int GROUP48_VALUE_9 = 9;
    public static final int GROUP48_VALUE_10 = 10;
    public static final int GROUP50_VALUE_0 = 0;
    public static final int GROUP50_VALUE_2 = 2;


    /**
     * Each constant passes an int equal to its position, from DEFAULT at 0 to CHATROOM_GAMING at
     * 5. Because the number is stored in value, getValue keeps returning the same result if
     * constants are reordered, whereas ordinal() would change.
     */
    public static enum AudioScenario {
        DEFAULT(0),
        CHATROOM_ENTERTAINMENT(1),
        EDUCATION(2),
        GAME_STREAMING(3),
        SHOWROOM(4),
        CHATROOM_GAMING(5);
        /**
         * Not final. The = 0 initializer runs first and the constructor then overwrites it, so
         * each constant ends up with the number written in its declaration.
         */
        private int value = 0;

        private AudioScenario(int value) {
            this.value = value;
        }

        /**
         * Static and takes the constant as an argument instead of reading this. For example,
         * getValue(AudioScenario.EDUCATION) returns 2, while passing null throws
         * NullPointerException at the field read. There is no matching lookup from an int back to
         * a constant.
         */
        public static int getValue(AudioScenario type) {
            return type.value;
        }
    }

    /**
     * Values 0 to 5 follow declaration order, as in AudioScenario. The two enums share numbers, so
     * an int alone does not show which enum produced it.
     */
    public static enum AudioProfile {
        DEFAULT(0),
        SPEECH_STANDARD(1),
        MUSIC_STANDARD(2),
        MUSIC_STANDARD_STEREO(3),
        MUSIC_HIGH_QUALITY(4),
        MUSIC_HIGH_QUALITY_STEREO(5);
        private int value = 0;

        private AudioProfile(int value) {
            this.value = value;
        }

        /**
         * Same pattern as AudioScenario.getValue; for example,
         * getValue(AudioProfile.MUSIC_STANDARD_STEREO) returns 3.
         */
        public static int getValue(AudioProfile type) {
            return type.value;
        }
    }

    /**
     * Values 0 to 3, with NONE carrying 0, the same number the field holds before the constructor
     * overwrites it.
     */
    public static enum MediaMode {
        NONE(0),
        AUDIO_ONLY(1),
        VIDEO_ONLY(2),
        /**
         * The numbers satisfy AUDIO_ONLY | VIDEO_ONLY = 1 | 2 = 3. However, getValue only returns
         * the stored int, and nothing here combines or splits flags.
         */
        AUDIO_AND_VIDEO(3);

        private int value = 0;

        private MediaMode(int value) {
            this.value = value;
        }

        /**
         * Returns the stored int; for example, getValue(MediaMode.VIDEO_ONLY) gives 2.
         */
        public static int getValue(MediaMode type) {
            return type.value;
        }
    }
}
