/*
 * Declares 2182 int constants and nothing else: no methods, no mutable state and no call order to
 * respect. Each value is a compile-time constant tagged @StringRes, so lint can flag an int from
 * some other source that is passed where a string resource ID is expected; the tag does not change
 * the value. Fields are listed in case-sensitive character order of their names: digits, then
 * uppercase letters, then '_', then lowercase letters. The values climb by exactly one in that
 * same order, from 2131886080 to 2131888261, so no two fields share a value and none is zero.
 */
package com.renvovio.wxdoorbell;

import androidx.annotation.StringRes;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and every member is static. Each field is static final and set from a
 * literal, which makes it a constant variable: javac copies the number into every class that reads
 * it. A value changed here reaches another class only once that class is compiled again against
 * the new one.
 */
public final class R$string {
    /**
     * Lowest value in the class. Every later field is one above the field listed before it, so any
     * value minus 2131886080 gives that field's position, counting from zero. For example,
     * AddDeviceLanguage1 at 2131886082 is at position 2, after the two AboutView fields. The
     * number at the end of a name plays no part in this; only the field's place in the sorted
     * listing does.
     */
    @StringRes
    public static final int AboutViewLanguage1 = 2131886080;

    @StringRes
    public static final int AboutViewLanguage2 = 2131886081;

    /**
     * AddDeviceLanguage1 to 3 take 2131886082 to 2131886084. They come after the AboutView pair
     * because the names first differ at the second character, where 'd' (0x64) sorts above 'b'
     * (0x62).
     */
    @StringRes
    public static final int AddDeviceLanguage1 = 2131886082;

    @StringRes
    public static final int AddDeviceLanguage2 = 2131886083;

    @StringRes
    public static final int AddDeviceLanguage3 = 2131886084;

    /**
     * Nine fields, 2131886085 to 2131886093. Suffixes are compared as characters, not as numbers.
     * So 10, 11, 15, 16, 18 and 21 (2131886085 to 2131886090) all come before 3, 4 and 5
     * (2131886091 to 2131886093), because '1' and '2' sort below '3'. Suffixes 1, 2 and 6 to 9
     * have no field here, yet the values run on without a gap: a missing suffix never leaves a
     * hole in the numbers.
     */
    @StringRes
    public static final int AlarmSettingViewLanguage10 = 2131886085;

    @StringRes
    public static final int AlarmSettingViewLanguage11 = 2131886086;

    @StringRes
    public static final int AlarmSettingViewLanguage15 = 2131886087;

    @StringRes
    public static final int AlarmSettingViewLanguage16 = 2131886088;

    @StringRes
    public static final int AlarmSettingViewLanguage18 = 2131886089;

    @StringRes
    public static final int AlarmSettingViewLanguage21 = 2131886090;

    @StringRes
    public static final int AlarmSettingViewLanguage3 = 2131886091;

    @StringRes
    public static final int AlarmSettingViewLanguage4 = 2131886092;

    @StringRes
    public static final int AlarmSettingViewLanguage5 = 2131886093;

    /**
     * Alarm_push = 2131886094 follows AlarmSettingViewLanguage5 instead of preceding the
     * AlarmSetting group. At the sixth character 'S' (0x53) sorts below '_' (0x5F), so every
     * "AlarmS" name is placed first.
     */
    @StringRes
    public static final int Alarm_push = 2131886094;

    /**
     * Seven fields, 2131886095 to 2131886101. With single-digit suffixes 1 to 7, character order
     * and numeric order agree, so AndroidLanguageN equals 2131886094 + N. That shortcut holds only
     * inside this run and fails as soon as a group has two-digit suffixes.
     */
    @StringRes
    public static final int AndroidLanguage1 = 2131886095;

    @StringRes
    public static final int AndroidLanguage2 = 2131886096;

    @StringRes
    public static final int AndroidLanguage3 = 2131886097;

    @StringRes
    public static final int AndroidLanguage4 = 2131886098;

    @StringRes
    public static final int AndroidLanguage5 = 2131886099;

    @StringRes
    public static final int AndroidLanguage6 = 2131886100;

    @StringRes
    public static final int AndroidLanguage7 = 2131886101;

    /**
     * CallViewLanguage1 and 2 take 2131886102 and 2131886103. They are the first names to begin
     * with 'C', and no field name begins with 'B', so they follow the 'A' names directly.
     */
    @StringRes
    public static final int CallViewLanguage1 = 2131886102;

    @StringRes
    public static final int CallViewLanguage2 = 2131886103;

    /**
     * Fifty-three fields, 2131886104 to 2131886156. ConfigViewLanguage1 (2131886104) is followed
     * by 10, 11, 12, 13, 16 and 19 (2131886105 to 2131886110) before any name with suffix 2. A
     * name that is a prefix of a longer one sorts first, and any second character keeps a "1…"
     * name ahead of "2". Suffixes 14, 15, 17 and 18 have no field, and the values skip nothing on
     * their account.
     */
    @StringRes
    public static final int ConfigViewLanguage1 = 2131886104;

    @StringRes
    public static final int ConfigViewLanguage10 = 2131886105;

    @StringRes
    public static final int ConfigViewLanguage11 = 2131886106;

    @StringRes
    public static final int ConfigViewLanguage12 = 2131886107;

    @StringRes
    public static final int ConfigViewLanguage13 = 2131886108;

    @StringRes
    public static final int ConfigViewLanguage16 = 2131886109;

    @StringRes
    public static final int ConfigViewLanguage19 = 2131886110;

    /**
     * ConfigViewLanguage1_1 = 2131886111 lands after ConfigViewLanguage19 (2131886110) because '_'
     * (0x5F) sorts above every digit. It still precedes ConfigViewLanguage2 (2131886112), because
     * the first differing character, '1' against '2', is lower.
     */
    @StringRes
    public static final int ConfigViewLanguage1_1 = 2131886111;

    @StringRes
    public static final int ConfigViewLanguage2 = 2131886112;

    @StringRes
    public static final int ConfigViewLanguage20 = 2131886113;

    @StringRes
    public static final int ConfigViewLanguage21 = 2131886114;

    @StringRes
    public static final int ConfigViewLanguage22 = 2131886115;

    @StringRes
    public static final int ConfigViewLanguage23 = 2131886116;

    @StringRes
    public static final int ConfigViewLanguage24 = 2131886117;

    @StringRes
    public static final int ConfigViewLanguage25 = 2131886118;

    @StringRes
    public static final int ConfigViewLanguage27 = 2131886119;

    @StringRes
    public static final int ConfigViewLanguage28 = 2131886120;

    @StringRes
    public static final int ConfigViewLanguage3 = 2131886121;

    @StringRes
    public static final int ConfigViewLanguage32 = 2131886122;

    @StringRes
    public static final int ConfigViewLanguage33 = 2131886123;

    @StringRes
    public static final int ConfigViewLanguage34 = 2131886124;

    @StringRes
    public static final int ConfigViewLanguage35 = 2131886125;

    @StringRes
    public static final int ConfigViewLanguage36 = 2131886126;

    @StringRes
    public static final int ConfigViewLanguage37 = 2131886127;

    @StringRes
    public static final int ConfigViewLanguage39 = 2131886128;

    @StringRes
    public static final int ConfigViewLanguage4 = 2131886129;

    @StringRes
    public static final int ConfigViewLanguage41 = 2131886130;

    @StringRes
    public static final int ConfigViewLanguage42 = 2131886131;

    @StringRes
    public static final int ConfigViewLanguage43 = 2131886132;

    /**
     * ConfigViewLanguage43_Title = 2131886133 sits between 43 (2131886132) and 44 (2131886134).
     * "43" is a prefix of "43_Title", so it comes first. "43_Title" still precedes "44" because
     * '3' sorts below '4' at the second suffix character.
     */
    @StringRes
    public static final int ConfigViewLanguage43_Title = 2131886133;

    @StringRes
    public static final int ConfigViewLanguage44 = 2131886134;

    @StringRes
    public static final int ConfigViewLanguage45 = 2131886135;

    @StringRes
    public static final int ConfigViewLanguage46 = 2131886136;

    @StringRes
    public static final int ConfigViewLanguage47 = 2131886137;

    @StringRes
    public static final int ConfigViewLanguage48 = 2131886138;

    @StringRes
    public static final int ConfigViewLanguage49 = 2131886139;

    @StringRes
    public static final int ConfigViewLanguage5 = 2131886140;

    @StringRes
    public static final int ConfigViewLanguage50 = 2131886141;

    @StringRes
    public static final int ConfigViewLanguage51 = 2131886142;

    @StringRes
    public static final int ConfigViewLanguage52 = 2131886143;

    @StringRes
    public static final int ConfigViewLanguage53 = 2131886144;

    @StringRes
    public static final int ConfigViewLanguage54 = 2131886145;

    @StringRes
    public static final int ConfigViewLanguage55 = 2131886146;

    @StringRes
    public static final int ConfigViewLanguage56 = 2131886147;

    @StringRes
    public static final int ConfigViewLanguage57 = 2131886148;

    @StringRes
    public static final int ConfigViewLanguage58 = 2131886149;

    @StringRes
    public static final int ConfigViewLanguage59 = 2131886150;

    @StringRes
    public static final int ConfigViewLanguage6 = 2131886151;

    @StringRes
    public static final int ConfigViewLanguage60 = 2131886152;

    @StringRes
    public static final int ConfigViewLanguage61 = 2131886153;

    @StringRes
    public static final int ConfigViewLanguage7 = 2131886154;

    @StringRes
    public static final int ConfigViewLanguage8 = 2131886155;

    /**
     * ConfigViewLanguage9 closes the group at 2131886156 because '9' is the highest leading digit
     * among its suffixes; suffixes 90 and above do not exist here.
     */
    @StringRes
    public static final int ConfigViewLanguage9 = 2131886156;

    /**
     * Eight fields, 2131886157 to 2131886164. They come ahead of the DeviceView group because
     * "DeviceVe" and "DeviceVi" first differ at 'e' (0x65), which is below 'i' (0x69). Inside the
     * group, DeviceVersionLanguage10 (2131886157) precedes DeviceVersionLanguage3 (2131886158) for
     * the same character-order reason.
     */
    @StringRes
    public static final int DeviceVersionLanguage10 = 2131886157;

    @StringRes
    public static final int DeviceVersionLanguage3 = 2131886158;

    @StringRes
    public static final int DeviceVersionLanguage4 = 2131886159;

    @StringRes
    public static final int DeviceVersionLanguage5 = 2131886160;

    @StringRes
    public static final int DeviceVersionLanguage6 = 2131886161;

    @StringRes
    public static final int DeviceVersionLanguage7 = 2131886162;

    @StringRes
    public static final int DeviceVersionLanguage8 = 2131886163;

    @StringRes
    public static final int DeviceVersionLanguage9 = 2131886164;

    /**
     * Twenty-seven fields, 2131886165 to 2131886191. There is no suffix 10, so DeviceViewLanguage1
     * (2131886165) is followed directly by 11 (2131886166). Suffix 54 gets the last value,
     * 2131886191, because no suffix here starts with a digit above '5'.
     */
    @StringRes
    public static final int DeviceViewLanguage1 = 2131886165;

    @StringRes
    public static final int DeviceViewLanguage11 = 2131886166;

    @StringRes
    public static final int DeviceViewLanguage12 = 2131886167;

    @StringRes
    public static final int DeviceViewLanguage13 = 2131886168;

    @StringRes
    public static final int DeviceViewLanguage14 = 2131886169;

    @StringRes
    public static final int DeviceViewLanguage16 = 2131886170;

    @StringRes
    public static final int DeviceViewLanguage17 = 2131886171;

    @StringRes
    public static final int DeviceViewLanguage23 = 2131886172;

    @StringRes
    public static final int DeviceViewLanguage24 = 2131886173;

    @StringRes
    public static final int DeviceViewLanguage27 = 2131886174;

    @StringRes
    public static final int DeviceViewLanguage29 = 2131886175;

    @StringRes
    public static final int DeviceViewLanguage30 = 2131886176;

    @StringRes
    public static final int DeviceViewLanguage32 = 2131886177;

    @StringRes
    public static final int DeviceViewLanguage33 = 2131886178;

    @StringRes
    public static final int DeviceViewLanguage35 = 2131886179;

    @StringRes
    public static final int DeviceViewLanguage37 = 2131886180;

    @StringRes
    public static final int DeviceViewLanguage38 = 2131886181;

    @StringRes
    public static final int DeviceViewLanguage42 = 2131886182;

    @StringRes
    public static final int DeviceViewLanguage43 = 2131886183;

    @StringRes
    public static final int DeviceViewLanguage44 = 2131886184;

    @StringRes
    public static final int DeviceViewLanguage45 = 2131886185;

    @StringRes
    public static final int DeviceViewLanguage46 = 2131886186;

    /**
     * DeviceViewLanguage50 = 2131886187 follows 46 (2131886186) directly. Suffixes 47, 48 and 49
     * have no field, and the four values after it go to 51 through 54.
     */
    @StringRes
    public static final int DeviceViewLanguage50 = 2131886187;

    @StringRes
    public static final int DeviceViewLanguage51 = 2131886188;

    @StringRes
    public static final int DeviceViewLanguage52 = 2131886189;

    @StringRes
    public static final int DeviceViewLanguage53 = 2131886190;

    @StringRes
    public static final int DeviceViewLanguage54 = 2131886191;

    /**
     * Five fields, 2131886192 to 2131886196, ordered 1, 14, 16, 3, 4 by character comparison.
     */
    @StringRes
    public static final int ForgetViewLanguage1 = 2131886192;

    @StringRes
    public static final int ForgetViewLanguage14 = 2131886193;

    @StringRes
    public static final int ForgetViewLanguage16 = 2131886194;

    @StringRes
    public static final int ForgetViewLanguage3 = 2131886195;

    @StringRes
    public static final int ForgetViewLanguage4 = 2131886196;

    /**
     * Twenty fields, 2131886197 to 2131886216. They follow the ForgetView group because the names
     * first differ at the second character, where 'o' (0x6F) is below 'r' (0x72).
     */
    @StringRes
    public static final int FriendManagerViewLanguage11 = 2131886197;

    @StringRes
    public static final int FriendManagerViewLanguage12 = 2131886198;

    @StringRes
    public static final int FriendManagerViewLanguage13 = 2131886199;

    @StringRes
    public static final int FriendManagerViewLanguage14 = 2131886200;

    @StringRes
    public static final int FriendManagerViewLanguage15 = 2131886201;

    @StringRes
    public static final int FriendManagerViewLanguage16 = 2131886202;

    @StringRes
    public static final int FriendManagerViewLanguage18 = 2131886203;

    @StringRes
    public static final int FriendManagerViewLanguage19 = 2131886204;

    /**
     * FriendManagerViewLanguage2 = 2131886205 comes after 19 (2131886204) and before 20
     * (2131886206). "19" sorts below "2" at its first character, and "2" is a prefix of "20",
     * which puts the shorter name first.
     */
    @StringRes
    public static final int FriendManagerViewLanguage2 = 2131886205;

    @StringRes
    public static final int FriendManagerViewLanguage20 = 2131886206;

    @StringRes
    public static final int FriendManagerViewLanguage21 = 2131886207;

    @StringRes
    public static final int FriendManagerViewLanguage22 = 2131886208;

    @StringRes
    public static final int FriendManagerViewLanguage23 = 2131886209;

    @StringRes
    public static final int FriendManagerViewLanguage24 = 2131886210;

    @StringRes
    public static final int FriendManagerViewLanguage25 = 2131886211;

    @StringRes
    public static final int FriendManagerViewLanguage26 = 2131886212;

    @StringRes
    public static final int FriendManagerViewLanguage4 = 2131886213;

    @StringRes
    public static final int FriendManagerViewLanguage5 = 2131886214;

    @StringRes
    public static final int FriendManagerViewLanguage6 = 2131886215;

    @StringRes
    public static final int FriendManagerViewLanguage7 = 2131886216;

    /**
     * Fifty fields, 2131886217 to 2131886266. HistoryViewLanguage2 (2131886217) is followed by 3
     * (2131886218) and then 32 (2131886219). "3" is a prefix of "32", and no field has suffix 30
     * or 31.
     */
    @StringRes
    public static final int HistoryViewLanguage2 = 2131886217;

    @StringRes
    public static final int HistoryViewLanguage3 = 2131886218;

    @StringRes
    public static final int HistoryViewLanguage32 = 2131886219;

    @StringRes
    public static final int HistoryViewLanguage33 = 2131886220;

    @StringRes
    public static final int HistoryViewLanguage34 = 2131886221;

    @StringRes
    public static final int HistoryViewLanguage38 = 2131886222;

    @StringRes
    public static final int HistoryViewLanguage4 = 2131886223;

    @StringRes
    public static final int HistoryViewLanguage40 = 2131886224;

    @StringRes
    public static final int HistoryViewLanguage41 = 2131886225;

    @StringRes
    public static final int HistoryViewLanguage42 = 2131886226;

    @StringRes
    public static final int HistoryViewLanguage43 = 2131886227;

    @StringRes
    public static final int HistoryViewLanguage48 = 2131886228;

    @StringRes
    public static final int HistoryViewLanguage49 = 2131886229;

    @StringRes
    public static final int HistoryViewLanguage5 = 2131886230;

    @StringRes
    public static final int HistoryViewLanguage50 = 2131886231;

    @StringRes
    public static final int HistoryViewLanguage51 = 2131886232;

    @StringRes
    public static final int HistoryViewLanguage52 = 2131886233;

    @StringRes
    public static final int HistoryViewLanguage53 = 2131886234;

    @StringRes
    public static final int HistoryViewLanguage54 = 2131886235;

    @StringRes
    public static final int HistoryViewLanguage55 = 2131886236;

    @StringRes
    public static final int HistoryViewLanguage56 = 2131886237;

    @StringRes
    public static final int HistoryViewLanguage57 = 2131886238;

    @StringRes
    public static final int HistoryViewLanguage58 = 2131886239;

    @StringRes
    public static final int HistoryViewLanguage59 = 2131886240;

    @StringRes
    public static final int HistoryViewLanguage60 = 2131886241;

    @StringRes
    public static final int HistoryViewLanguage61 = 2131886242;

    @StringRes
    public static final int HistoryViewLanguage62 = 2131886243;

    @StringRes
    public static final int HistoryViewLanguage63 = 2131886244;

    @StringRes
    public static final int HistoryViewLanguage64 = 2131886245;

    @StringRes
    public static final int HistoryViewLanguage66 = 2131886246;

    @StringRes
    public static final int HistoryViewLanguage67 = 2131886247;

    @StringRes
    public static final int HistoryViewLanguage68 = 2131886248;

    @StringRes
    public static final int HistoryViewLanguage69 = 2131886249;

    /**
     * HistoryViewLanguage7 = 2131886250 falls between 69 (2131886249) and 70 (2131886251): "69"
     * sorts below "7" at the first digit, and "7" is a prefix of "70". So the value range from
     * suffix 60 (2131886241) to suffix 70 (2131886251) also contains HistoryViewLanguage7.
     */
    @StringRes
    public static final int HistoryViewLanguage7 = 2131886250;

    @StringRes
    public static final int HistoryViewLanguage70 = 2131886251;

    /**
     * HistoryViewLanguage82 = 2131886252 follows 70 directly. Suffixes 71 to 81 have no field, and
     * 82 to 96 then fill 2131886252 to 2131886266 without a break.
     */
    @StringRes
    public static final int HistoryViewLanguage82 = 2131886252;

    @StringRes
    public static final int HistoryViewLanguage83 = 2131886253;

    @StringRes
    public static final int HistoryViewLanguage84 = 2131886254;

    @StringRes
    public static final int HistoryViewLanguage85 = 2131886255;

    @StringRes
    public static final int HistoryViewLanguage86 = 2131886256;

    @StringRes
    public static final int HistoryViewLanguage87 = 2131886257;

    @StringRes
    public static final int HistoryViewLanguage88 = 2131886258;

    @StringRes
    public static final int HistoryViewLanguage89 = 2131886259;

    @StringRes
    public static final int HistoryViewLanguage90 = 2131886260;

    @StringRes
    public static final int HistoryViewLanguage91 = 2131886261;

    @StringRes
    public static final int HistoryViewLanguage92 = 2131886262;

    @StringRes
    public static final int HistoryViewLanguage93 = 2131886263;

    @StringRes
    public static final int HistoryViewLanguage94 = 2131886264;

    @StringRes
    public static final int HistoryViewLanguage95 = 2131886265;

    @StringRes
    public static final int HistoryViewLanguage96 = 2131886266;

    /**
     * KeyManagerViewLanguage14 = 2131886267 precedes KeyManagerViewLanguage4 = 2131886268 because
     * '1' sorts below '4'. These two are the only fields whose names start with 'K'.
     */
    @StringRes
    public static final int KeyManagerViewLanguage14 = 2131886267;

    @StringRes
    public static final int KeyManagerViewLanguage4 = 2131886268;

    /**
     * Fifty-six fields, 2131886269 to 2131886324. Names starting "LiveView" come before
     * "LocalVideo" and "LoginView" because 'i' (0x69) sorts below 'o' (0x6F) at the second
     * character.
     */
    @StringRes
    public static final int LiveViewLanguage11 = 2131886269;

    /**
     * LiveViewLanguage11_1 = 2131886270 lies between 11 (2131886269) and 12 (2131886271). "11" is
     * a prefix of "11_1", and "11_1" sorts below "12" at the second suffix character.
     */
    @StringRes
    public static final int LiveViewLanguage11_1 = 2131886270;

    @StringRes
    public static final int LiveViewLanguage12 = 2131886271;

    @StringRes
    public static final int LiveViewLanguage16 = 2131886272;

    @StringRes
    public static final int LiveViewLanguage21 = 2131886273;

    @StringRes
    public static final int LiveViewLanguage22 = 2131886274;

    @StringRes
    public static final int LiveViewLanguage23 = 2131886275;

    @StringRes
    public static final int LiveViewLanguage25 = 2131886276;

    @StringRes
    public static final int LiveViewLanguage26 = 2131886277;

    @StringRes
    public static final int LiveViewLanguage27 = 2131886278;

    @StringRes
    public static final int LiveViewLanguage28 = 2131886279;

    @StringRes
    public static final int LiveViewLanguage29 = 2131886280;

    @StringRes
    public static final int LiveViewLanguage3 = 2131886281;

    @StringRes
    public static final int LiveViewLanguage31 = 2131886282;

    @StringRes
    public static final int LiveViewLanguage32 = 2131886283;

    @StringRes
    public static final int LiveViewLanguage33 = 2131886284;

    @StringRes
    public static final int LiveViewLanguage35 = 2131886285;

    @StringRes
    public static final int LiveViewLanguage36 = 2131886286;

    @StringRes
    public static final int LiveViewLanguage38 = 2131886287;

    @StringRes
    public static final int LiveViewLanguage41 = 2131886288;

    @StringRes
    public static final int LiveViewLanguage42 = 2131886289;

    @StringRes
    public static final int LiveViewLanguage43 = 2131886290;

    @StringRes
    public static final int LiveViewLanguage44 = 2131886291;

    @StringRes
    public static final int LiveViewLanguage45 = 2131886292;

    @StringRes
    public static final int LiveViewLanguage46 = 2131886293;

    @StringRes
    public static final int LiveViewLanguage47 = 2131886294;

    @StringRes
    public static final int LiveViewLanguage48 = 2131886295;

    @StringRes
    public static final int LiveViewLanguage49 = 2131886296;

    /**
     * LiveViewLanguage5 = 2131886297 comes after 49 (2131886296) and before 50 (2131886298), since
     * "5" is a prefix of "50".
     */
    @StringRes
    public static final int LiveViewLanguage5 = 2131886297;

    @StringRes
    public static final int LiveViewLanguage50 = 2131886298;

    @StringRes
    public static final int LiveViewLanguage51 = 2131886299;

    @StringRes
    public static final int LiveViewLanguage52 = 2131886300;

    @StringRes
    public static final int LiveViewLanguage53 = 2131886301;

    @StringRes
    public static final int LiveViewLanguage54 = 2131886302;

    @StringRes
    public static final int LiveViewLanguage55 = 2131886303;

    @StringRes
    public static final int LiveViewLanguage56 = 2131886304;

    @StringRes
    public static final int LiveViewLanguage57 = 2131886305;

    @StringRes
    public static final int LiveViewLanguage58 = 2131886306;

    @StringRes
    public static final int LiveViewLanguage59 = 2131886307;

    @StringRes
    public static final int LiveViewLanguage6 = 2131886308;

    @StringRes
    public static final int LiveViewLanguage60 = 2131886309;

    @StringRes
    public static final int LiveViewLanguage61 = 2131886310;

    @StringRes
    public static final int LiveViewLanguage64 = 2131886311;

    @StringRes
    public static final int LiveViewLanguage65 = 2131886312;

    @StringRes
    public static final int LiveViewLanguage66 = 2131886313;

    @StringRes
    public static final int LiveViewLanguage67 = 2131886314;

    @StringRes
    public static final int LiveViewLanguage68 = 2131886315;

    @StringRes
    public static final int LiveViewLanguage69 = 2131886316;

    @StringRes
    public static final int LiveViewLanguage7 = 2131886317;

    @StringRes
    public static final int LiveViewLanguage70 = 2131886318;

    @StringRes
    public static final int LiveViewLanguage71 = 2131886319;

    @StringRes
    public static final int LiveViewLanguage73 = 2131886320;

    @StringRes
    public static final int LiveViewLanguage74 = 2131886321;

    @StringRes
    public static final int LiveViewLanguage75 = 2131886322;

    /**
     * LiveViewLanguage8 and 9 close the group at 2131886323 and 2131886324, after 75. The suffix
     * numbers jump back down, but the values keep rising.
     */
    @StringRes
    public static final int LiveViewLanguage8 = 2131886323;

    @StringRes
    public static final int LiveViewLanguage9 = 2131886324;

    /**
     * Three fields, 2131886325 to 2131886327, with suffixes 1, 6 and 7. "LocalVideo" precedes
     * "LoginView" because 'c' (0x63) sorts below 'g' (0x67) at the third character.
     */
    @StringRes
    public static final int LocalVideoViewLanguage1 = 2131886325;

    @StringRes
    public static final int LocalVideoViewLanguage6 = 2131886326;

    @StringRes
    public static final int LocalVideoViewLanguage7 = 2131886327;

    /**
     * Seventeen fields, 2131886328 to 2131886344. LoginViewLanguage1 (2131886328) is followed by
     * 11, 12 and 15 rather than by 2, and the last value goes to suffix 9.
     */
    @StringRes
    public static final int LoginViewLanguage1 = 2131886328;

    @StringRes
    public static final int LoginViewLanguage11 = 2131886329;

    @StringRes
    public static final int LoginViewLanguage12 = 2131886330;

    @StringRes
    public static final int LoginViewLanguage15 = 2131886331;

    /**
     * LoginViewLanguage15_1 = 2131886332 and 15_2 = 2131886333 sit between 15 (2131886331) and 16
     * (2131886334). The bare "15" is a prefix of both and sorts first, "_1" sorts below "_2", and
     * "15_" sorts below "16" at the second digit.
     */
    @StringRes
    public static final int LoginViewLanguage15_1 = 2131886332;

    @StringRes
    public static final int LoginViewLanguage15_2 = 2131886333;

    @StringRes
    public static final int LoginViewLanguage16 = 2131886334;

    @StringRes
    public static final int LoginViewLanguage17 = 2131886335;

    @StringRes
    public static final int LoginViewLanguage18 = 2131886336;

    @StringRes
    public static final int LoginViewLanguage19 = 2131886337;

    @StringRes
    public static final int LoginViewLanguage20 = 2131886338;

    @StringRes
    public static final int LoginViewLanguage4 = 2131886339;

    @StringRes
    public static final int LoginViewLanguage5 = 2131886340;

    @StringRes
    public static final int LoginViewLanguage6 = 2131886341;

    @StringRes
    public static final int LoginViewLanguage7 = 2131886342;

    @StringRes
    public static final int LoginViewLanguage8 = 2131886343;

    @StringRes
    public static final int LoginViewLanguage9 = 2131886344;

    /**
     * MJRefreshAutoFooterNoMoreDataText = 2131886345 precedes MessageViewLanguage1 = 2131886346
     * because at the second character 'J' (0x4A) sorts below 'e' (0x65). Every uppercase letter
     * sorts below every lowercase one, so letter case decides the order here, not alphabetical
     * sense.
     */
    @StringRes
    public static final int MJRefreshAutoFooterNoMoreDataText = 2131886345;

    /**
     * The only field whose name starts with "Me". It takes 2131886346, one above the field before
     * it.
     */
    @StringRes
    public static final int MessageViewLanguage1 = 2131886346;

    /**
     * Seven fields, 2131886347 to 2131886353, with suffixes 3 to 9 in plain order. "ModifyDevName"
     * precedes "ModifyPWDView" because 'D' (0x44) sorts below 'P' (0x50).
     */
    @StringRes
    public static final int ModifyDevNameLanguage3 = 2131886347;

    @StringRes
    public static final int ModifyDevNameLanguage4 = 2131886348;

    @StringRes
    public static final int ModifyDevNameLanguage5 = 2131886349;

    @StringRes
    public static final int ModifyDevNameLanguage6 = 2131886350;

    @StringRes
    public static final int ModifyDevNameLanguage7 = 2131886351;

    @StringRes
    public static final int ModifyDevNameLanguage8 = 2131886352;

    @StringRes
    public static final int ModifyDevNameLanguage9 = 2131886353;

    /**
     * Seven fields, 2131886354 to 2131886360. Suffixes 11 and 12 come first, then 3, 4, 6, 7 and
     * 9.
     */
    @StringRes
    public static final int ModifyPWDViewLanguage11 = 2131886354;

    @StringRes
    public static final int ModifyPWDViewLanguage12 = 2131886355;

    @StringRes
    public static final int ModifyPWDViewLanguage3 = 2131886356;

    @StringRes
    public static final int ModifyPWDViewLanguage4 = 2131886357;

    @StringRes
    public static final int ModifyPWDViewLanguage6 = 2131886358;

    @StringRes
    public static final int ModifyPWDViewLanguage7 = 2131886359;

    @StringRes
    public static final int ModifyPWDViewLanguage9 = 2131886360;

    /**
     * Seven fields, 2131886361 to 2131886367, placed after every "Mo" name because 'o' (0x6F)
     * sorts below 'y' (0x79). Suffix 6 has no field, so MyViewLanguage7 takes 2131886366 directly
     * after 5 at 2131886365.
     */
    @StringRes
    public static final int MyViewLanguage1 = 2131886361;

    @StringRes
    public static final int MyViewLanguage2 = 2131886362;

    @StringRes
    public static final int MyViewLanguage3 = 2131886363;

    @StringRes
    public static final int MyViewLanguage4 = 2131886364;

    @StringRes
    public static final int MyViewLanguage5 = 2131886365;

    @StringRes
    public static final int MyViewLanguage7 = 2131886366;

    @StringRes
    public static final int MyViewLanguage8 = 2131886367;

    /**
     * Start of the NewLanguage group: 419 fields, 2131886368 to 2131886786. It precedes the
     * NewUILanguage group because "NewL" and "NewU" differ at 'L' (0x4C), which is below 'U'
     * (0x55). Suffixes go up to 436, but they are compared as characters, so the order is 1, 10,
     * 101 to 109, 11, 110 to 119, 12 and so on, not 1, 2, 3.
     */
    @StringRes
    public static final int NewLanguage1 = 2131886368;

    @StringRes
    public static final int NewLanguage10 = 2131886369;

    /**
     * NewLanguage101 = 2131886370 follows NewLanguage10 (2131886369), which is its prefix. It
     * leads 102 to 109 (2131886371 to 2131886378), all of which sort before NewLanguage11 because
     * '0' sorts below '1' at the third character.
     */
    @StringRes
    public static final int NewLanguage101 = 2131886370;

    @StringRes
    public static final int NewLanguage102 = 2131886371;

    @StringRes
    public static final int NewLanguage103 = 2131886372;

    @StringRes
    public static final int NewLanguage104 = 2131886373;

    @StringRes
    public static final int NewLanguage105 = 2131886374;

    @StringRes
    public static final int NewLanguage106 = 2131886375;

    @StringRes
    public static final int NewLanguage107 = 2131886376;

    @StringRes
    public static final int NewLanguage108 = 2131886377;

    @StringRes
    public static final int NewLanguage109 = 2131886378;

    /**
     * NewLanguage11 = 2131886379 is 11 above NewLanguage1 (2131886368). The ten values in between
     * go to 10 and to 101 through 109.
     */
    @StringRes
    public static final int NewLanguage11 = 2131886379;

    @StringRes
    public static final int NewLanguage110 = 2131886380;

    @StringRes
    public static final int NewLanguage111 = 2131886381;

    @StringRes
    public static final int NewLanguage112 = 2131886382;

    @StringRes
    public static final int NewLanguage113 = 2131886383;

    @StringRes
    public static final int NewLanguage114 = 2131886384;

    @StringRes
    public static final int NewLanguage115 = 2131886385;

    @StringRes
    public static final int NewLanguage116 = 2131886386;

    @StringRes
    public static final int NewLanguage117 = 2131886387;

    @StringRes
    public static final int NewLanguage118 = 2131886388;

    @StringRes
    public static final int NewLanguage119 = 2131886389;

    @StringRes
    public static final int NewLanguage12 = 2131886390;

    @StringRes
    public static final int NewLanguage120 = 2131886391;

    @StringRes
    public static final int NewLanguage121 = 2131886392;

    @StringRes
    public static final int NewLanguage122 = 2131886393;

    @StringRes
    public static final int NewLanguage123 = 2131886394;

    @StringRes
    public static final int NewLanguage124 = 2131886395;

    @StringRes
    public static final int NewLanguage125 = 2131886396;

    @StringRes
    public static final int NewLanguage126 = 2131886397;

    @StringRes
    public static final int NewLanguage127 = 2131886398;

    @StringRes
    public static final int NewLanguage128 = 2131886399;

    @StringRes
    public static final int NewLanguage129 = 2131886400;

    @StringRes
    public static final int NewLanguage13 = 2131886401;

    @StringRes
    public static final int NewLanguage130 = 2131886402;

    @StringRes
    public static final int NewLanguage131 = 2131886403;

    @StringRes
    public static final int NewLanguage132 = 2131886404;

    /**
     * NewLanguage133 = 2131886405 and NewLanguage136 = 2131886406 are neighbours because 134 and
     * 135 have no field. Suffix 138 is also absent, which puts 139 at 2131886408, right after 137.
     */
    @StringRes
    public static final int NewLanguage133 = 2131886405;

    @StringRes
    public static final int NewLanguage136 = 2131886406;

    @StringRes
    public static final int NewLanguage137 = 2131886407;

    @StringRes
    public static final int NewLanguage139 = 2131886408;

    @StringRes
    public static final int NewLanguage14 = 2131886409;

    @StringRes
    public static final int NewLanguage140 = 2131886410;

    @StringRes
    public static final int NewLanguage141 = 2131886411;

    @StringRes
    public static final int NewLanguage142 = 2131886412;

    @StringRes
    public static final int NewLanguage143 = 2131886413;

    @StringRes
    public static final int NewLanguage144 = 2131886414;

    @StringRes
    public static final int NewLanguage145 = 2131886415;

    @StringRes
    public static final int NewLanguage146 = 2131886416;

    @StringRes
    public static final int NewLanguage147 = 2131886417;

    @StringRes
    public static final int NewLanguage148 = 2131886418;

    @StringRes
    public static final int NewLanguage149 = 2131886419;

    /**
     * NewLanguage15 = 2131886420 leads 150 to 159. There is no bare 16 or 17, so 160 to 179 follow
     * 159 directly, and NewLanguage18 lands at 2131886451.
     */
    @StringRes
    public static final int NewLanguage15 = 2131886420;

    @StringRes
    public static final int NewLanguage150 = 2131886421;

    @StringRes
    public static final int NewLanguage151 = 2131886422;

    @StringRes
    public static final int NewLanguage152 = 2131886423;

    @StringRes
    public static final int NewLanguage153 = 2131886424;

    @StringRes
    public static final int NewLanguage154 = 2131886425;

    @StringRes
    public static final int NewLanguage155 = 2131886426;

    @StringRes
    public static final int NewLanguage156 = 2131886427;

    @StringRes
    public static final int NewLanguage157 = 2131886428;

    @StringRes
    public static final int NewLanguage158 = 2131886429;

    @StringRes
    public static final int NewLanguage159 = 2131886430;

    @StringRes
    public static final int NewLanguage160 = 2131886431;

    @StringRes
    public static final int NewLanguage161 = 2131886432;

    @StringRes
    public static final int NewLanguage162 = 2131886433;

    @StringRes
    public static final int NewLanguage163 = 2131886434;

    @StringRes
    public static final int NewLanguage164 = 2131886435;

    @StringRes
    public static final int NewLanguage165 = 2131886436;

    @StringRes
    public static final int NewLanguage166 = 2131886437;

    @StringRes
    public static final int NewLanguage167 = 2131886438;

    @StringRes
    public static final int NewLanguage168 = 2131886439;

    @StringRes
    public static final int NewLanguage169 = 2131886440;

    @StringRes
    public static final int NewLanguage170 = 2131886441;

    @StringRes
    public static final int NewLanguage171 = 2131886442;

    @StringRes
    public static final int NewLanguage172 = 2131886443;

    @StringRes
    public static final int NewLanguage173 = 2131886444;

    @StringRes
    public static final int NewLanguage174 = 2131886445;

    @StringRes
    public static final int NewLanguage175 = 2131886446;

    @StringRes
    public static final int NewLanguage176 = 2131886447;

    @StringRes
    public static final int NewLanguage177 = 2131886448;

    @StringRes
    public static final int NewLanguage178 = 2131886449;

    @StringRes
    public static final int NewLanguage179 = 2131886450;

    @StringRes
    public static final int NewLanguage18 = 2131886451;

    @StringRes
    public static final int NewLanguage180 = 2131886452;

    @StringRes
    public static final int NewLanguage181 = 2131886453;

    @StringRes
    public static final int NewLanguage182 = 2131886454;

    @StringRes
    public static final int NewLanguage183 = 2131886455;

    @StringRes
    public static final int NewLanguage184 = 2131886456;

    @StringRes
    public static final int NewLanguage185 = 2131886457;

    @StringRes
    public static final int NewLanguage186 = 2131886458;

    @StringRes
    public static final int NewLanguage187 = 2131886459;

    @StringRes
    public static final int NewLanguage188 = 2131886460;

    @StringRes
    public static final int NewLanguage189 = 2131886461;

    @StringRes
    public static final int NewLanguage190 = 2131886462;

    @StringRes
    public static final int NewLanguage191 = 2131886463;

    @StringRes
    public static final int NewLanguage192 = 2131886464;

    @StringRes
    public static final int NewLanguage193 = 2131886465;

    @StringRes
    public static final int NewLanguage194 = 2131886466;

    @StringRes
    public static final int NewLanguage195 = 2131886467;

    @StringRes
    public static final int NewLanguage196 = 2131886468;

    @StringRes
    public static final int NewLanguage197 = 2131886469;

    @StringRes
    public static final int NewLanguage198 = 2131886470;

    @StringRes
    public static final int NewLanguage199 = 2131886471;

    /**
     * NewLanguage2 = 2131886472 comes after NewLanguage199 (2131886471), that is, after every
     * suffix starting with '1'. That '1' run fills 104 values, 2131886368 to 2131886471, so
     * NewLanguage2 sits 104 above NewLanguage1.
     */
    @StringRes
    public static final int NewLanguage2 = 2131886472;

    @StringRes
    public static final int NewLanguage20 = 2131886473;

    @StringRes
    public static final int NewLanguage200 = 2131886474;

    @StringRes
    public static final int NewLanguage201 = 2131886475;

    @StringRes
    public static final int NewLanguage202 = 2131886476;

    @StringRes
    public static final int NewLanguage203 = 2131886477;

    @StringRes
    public static final int NewLanguage204 = 2131886478;

    @StringRes
    public static final int NewLanguage205 = 2131886479;

    @StringRes
    public static final int NewLanguage206 = 2131886480;

    @StringRes
    public static final int NewLanguage207 = 2131886481;

    @StringRes
    public static final int NewLanguage208 = 2131886482;

    @StringRes
    public static final int NewLanguage209 = 2131886483;

    @StringRes
    public static final int NewLanguage210 = 2131886484;

    @StringRes
    public static final int NewLanguage211 = 2131886485;

    @StringRes
    public static final int NewLanguage212 = 2131886486;

    @StringRes
    public static final int NewLanguage213 = 2131886487;

    @StringRes
    public static final int NewLanguage214 = 2131886488;

    @StringRes
    public static final int NewLanguage215 = 2131886489;

    @StringRes
    public static final int NewLanguage216 = 2131886490;

    @StringRes
    public static final int NewLanguage217 = 2131886491;

    @StringRes
    public static final int NewLanguage218 = 2131886492;

    @StringRes
    public static final int NewLanguage219 = 2131886493;

    /**
     * NewLanguage22 = 2131886494 follows 219 (2131886493). There is no bare 21, so the 210 to 219
     * run sits between 20 and 22 without a "21" entry at its head.
     */
    @StringRes
    public static final int NewLanguage22 = 2131886494;

    @StringRes
    public static final int NewLanguage220 = 2131886495;

    @StringRes
    public static final int NewLanguage221 = 2131886496;

    @StringRes
    public static final int NewLanguage222 = 2131886497;

    @StringRes
    public static final int NewLanguage223 = 2131886498;

    @StringRes
    public static final int NewLanguage224 = 2131886499;

    @StringRes
    public static final int NewLanguage225 = 2131886500;

    @StringRes
    public static final int NewLanguage226 = 2131886501;

    @StringRes
    public static final int NewLanguage227 = 2131886502;

    @StringRes
    public static final int NewLanguage228 = 2131886503;

    @StringRes
    public static final int NewLanguage229 = 2131886504;

    @StringRes
    public static final int NewLanguage230 = 2131886505;

    @StringRes
    public static final int NewLanguage231 = 2131886506;

    @StringRes
    public static final int NewLanguage232 = 2131886507;

    @StringRes
    public static final int NewLanguage233 = 2131886508;

    @StringRes
    public static final int NewLanguage234 = 2131886509;

    @StringRes
    public static final int NewLanguage235 = 2131886510;

    @StringRes
    public static final int NewLanguage236 = 2131886511;

    @StringRes
    public static final int NewLanguage237 = 2131886512;

    @StringRes
    public static final int NewLanguage238 = 2131886513;

    @StringRes
    public static final int NewLanguage239 = 2131886514;

    @StringRes
    public static final int NewLanguage240 = 2131886515;

    @StringRes
    public static final int NewLanguage241 = 2131886516;

    @StringRes
    public static final int NewLanguage242 = 2131886517;

    @StringRes
    public static final int NewLanguage243 = 2131886518;

    @StringRes
    public static final int NewLanguage244 = 2131886519;

    @StringRes
    public static final int NewLanguage245 = 2131886520;

    @StringRes
    public static final int NewLanguage246 = 2131886521;

    @StringRes
    public static final int NewLanguage247 = 2131886522;

    @StringRes
    public static final int NewLanguage248 = 2131886523;

    @StringRes
    public static final int NewLanguage249 = 2131886524;

    @StringRes
    public static final int NewLanguage25 = 2131886525;

    @StringRes
    public static final int NewLanguage250 = 2131886526;

    @StringRes
    public static final int NewLanguage251 = 2131886527;

    @StringRes
    public static final int NewLanguage252 = 2131886528;

    @StringRes
    public static final int NewLanguage253 = 2131886529;

    @StringRes
    public static final int NewLanguage254 = 2131886530;

    @StringRes
    public static final int NewLanguage255 = 2131886531;

    @StringRes
    public static final int NewLanguage256 = 2131886532;

    @StringRes
    public static final int NewLanguage257 = 2131886533;

    @StringRes
    public static final int NewLanguage258 = 2131886534;

    @StringRes
    public static final int NewLanguage259 = 2131886535;

    @StringRes
    public static final int NewLanguage26 = 2131886536;

    @StringRes
    public static final int NewLanguage260 = 2131886537;

    @StringRes
    public static final int NewLanguage261 = 2131886538;

    @StringRes
    public static final int NewLanguage262 = 2131886539;

    @StringRes
    public static final int NewLanguage263 = 2131886540;

    @StringRes
    public static final int NewLanguage264 = 2131886541;

    @StringRes
    public static final int NewLanguage265 = 2131886542;

    @StringRes
    public static final int NewLanguage266 = 2131886543;

    @StringRes
    public static final int NewLanguage267 = 2131886544;

    @StringRes
    public static final int NewLanguage268 = 2131886545;

    @StringRes
    public static final int NewLanguage269 = 2131886546;

    /**
     * NewLanguage27 = 2131886547 is followed directly by NewLanguage271 = 2131886548, because 270
     * has no field.
     */
    @StringRes
    public static final int NewLanguage27 = 2131886547;

    @StringRes
    public static final int NewLanguage271 = 2131886548;

    @StringRes
    public static final int NewLanguage272 = 2131886549;

    @StringRes
    public static final int NewLanguage273 = 2131886550;

    @StringRes
    public static final int NewLanguage274 = 2131886551;

    @StringRes
    public static final int NewLanguage275 = 2131886552;

    @StringRes
    public static final int NewLanguage276 = 2131886553;

    @StringRes
    public static final int NewLanguage277 = 2131886554;

    @StringRes
    public static final int NewLanguage278 = 2131886555;

    @StringRes
    public static final int NewLanguage279 = 2131886556;

    @StringRes
    public static final int NewLanguage28 = 2131886557;

    @StringRes
    public static final int NewLanguage280 = 2131886558;

    @StringRes
    public static final int NewLanguage281 = 2131886559;

    @StringRes
    public static final int NewLanguage282 = 2131886560;

    @StringRes
    public static final int NewLanguage283 = 2131886561;

    @StringRes
    public static final int NewLanguage284 = 2131886562;

    @StringRes
    public static final int NewLanguage285 = 2131886563;

    @StringRes
    public static final int NewLanguage286 = 2131886564;

    @StringRes
    public static final int NewLanguage287 = 2131886565;

    @StringRes
    public static final int NewLanguage288 = 2131886566;

    @StringRes
    public static final int NewLanguage289 = 2131886567;

    @StringRes
    public static final int NewLanguage290 = 2131886568;

    @StringRes
    public static final int NewLanguage291 = 2131886569;

    @StringRes
    public static final int NewLanguage292 = 2131886570;

    @StringRes
    public static final int NewLanguage293 = 2131886571;

    @StringRes
    public static final int NewLanguage294 = 2131886572;

    @StringRes
    public static final int NewLanguage295 = 2131886573;

    @StringRes
    public static final int NewLanguage296 = 2131886574;

    @StringRes
    public static final int NewLanguage297 = 2131886575;

    @StringRes
    public static final int NewLanguage298 = 2131886576;

    @StringRes
    public static final int NewLanguage299 = 2131886577;

    /**
     * NewLanguage3 = 2131886578 follows NewLanguage299 (2131886577). The '2' run therefore spans
     * 106 values, 2131886472 to 2131886577.
     */
    @StringRes
    public static final int NewLanguage3 = 2131886578;

    @StringRes
    public static final int NewLanguage30 = 2131886579;

    @StringRes
    public static final int NewLanguage300 = 2131886580;

    @StringRes
    public static final int NewLanguage301 = 2131886581;

    @StringRes
    public static final int NewLanguage302 = 2131886582;

    @StringRes
    public static final int NewLanguage303 = 2131886583;

    @StringRes
    public static final int NewLanguage304 = 2131886584;

    @StringRes
    public static final int NewLanguage305 = 2131886585;

    @StringRes
    public static final int NewLanguage306 = 2131886586;

    @StringRes
    public static final int NewLanguage307 = 2131886587;

    @StringRes
    public static final int NewLanguage308 = 2131886588;

    @StringRes
    public static final int NewLanguage309 = 2131886589;

    @StringRes
    public static final int NewLanguage31 = 2131886590;

    @StringRes
    public static final int NewLanguage310 = 2131886591;

    @StringRes
    public static final int NewLanguage311 = 2131886592;

    @StringRes
    public static final int NewLanguage312 = 2131886593;

    @StringRes
    public static final int NewLanguage313 = 2131886594;

    @StringRes
    public static final int NewLanguage314 = 2131886595;

    @StringRes
    public static final int NewLanguage315 = 2131886596;

    @StringRes
    public static final int NewLanguage316 = 2131886597;

    @StringRes
    public static final int NewLanguage317 = 2131886598;

    @StringRes
    public static final int NewLanguage318 = 2131886599;

    @StringRes
    public static final int NewLanguage319 = 2131886600;

    @StringRes
    public static final int NewLanguage32 = 2131886601;

    @StringRes
    public static final int NewLanguage320 = 2131886602;

    @StringRes
    public static final int NewLanguage321 = 2131886603;

    @StringRes
    public static final int NewLanguage322 = 2131886604;

    @StringRes
    public static final int NewLanguage323 = 2131886605;

    @StringRes
    public static final int NewLanguage324 = 2131886606;

    @StringRes
    public static final int NewLanguage325 = 2131886607;

    @StringRes
    public static final int NewLanguage326 = 2131886608;

    @StringRes
    public static final int NewLanguage327 = 2131886609;

    @StringRes
    public static final int NewLanguage328 = 2131886610;

    @StringRes
    public static final int NewLanguage329 = 2131886611;

    @StringRes
    public static final int NewLanguage33 = 2131886612;

    @StringRes
    public static final int NewLanguage330 = 2131886613;

    @StringRes
    public static final int NewLanguage331 = 2131886614;

    @StringRes
    public static final int NewLanguage332 = 2131886615;

    @StringRes
    public static final int NewLanguage333 = 2131886616;

    @StringRes
    public static final int NewLanguage334 = 2131886617;

    @StringRes
    public static final int NewLanguage335 = 2131886618;

    @StringRes
    public static final int NewLanguage336 = 2131886619;

    @StringRes
    public static final int NewLanguage337 = 2131886620;

    @StringRes
    public static final int NewLanguage338 = 2131886621;

    @StringRes
    public static final int NewLanguage339 = 2131886622;

    @StringRes
    public static final int NewLanguage34 = 2131886623;

    @StringRes
    public static final int NewLanguage340 = 2131886624;

    @StringRes
    public static final int NewLanguage341 = 2131886625;

    @StringRes
    public static final int NewLanguage342 = 2131886626;

    @StringRes
    public static final int NewLanguage343 = 2131886627;

    @StringRes
    public static final int NewLanguage344 = 2131886628;

    @StringRes
    public static final int NewLanguage345 = 2131886629;

    @StringRes
    public static final int NewLanguage346 = 2131886630;

    @StringRes
    public static final int NewLanguage347 = 2131886631;

    @StringRes
    public static final int NewLanguage348 = 2131886632;

    @StringRes
    public static final int NewLanguage349 = 2131886633;

    @StringRes
    public static final int NewLanguage35 = 2131886634;

    @StringRes
    public static final int NewLanguage350 = 2131886635;

    @StringRes
    public static final int NewLanguage351 = 2131886636;

    @StringRes
    public static final int NewLanguage352 = 2131886637;

    @StringRes
    public static final int NewLanguage353 = 2131886638;

    @StringRes
    public static final int NewLanguage354 = 2131886639;

    @StringRes
    public static final int NewLanguage355 = 2131886640;

    @StringRes
    public static final int NewLanguage356 = 2131886641;

    @StringRes
    public static final int NewLanguage357 = 2131886642;

    @StringRes
    public static final int NewLanguage358 = 2131886643;

    @StringRes
    public static final int NewLanguage359 = 2131886644;

    @StringRes
    public static final int NewLanguage36 = 2131886645;

    @StringRes
    public static final int NewLanguage360 = 2131886646;

    @StringRes
    public static final int NewLanguage361 = 2131886647;

    @StringRes
    public static final int NewLanguage362 = 2131886648;

    @StringRes
    public static final int NewLanguage363 = 2131886649;

    @StringRes
    public static final int NewLanguage364 = 2131886650;

    @StringRes
    public static final int NewLanguage365 = 2131886651;

    @StringRes
    public static final int NewLanguage366 = 2131886652;

    @StringRes
    public static final int NewLanguage367 = 2131886653;

    @StringRes
    public static final int NewLanguage368 = 2131886654;

    @StringRes
    public static final int NewLanguage369 = 2131886655;

    @StringRes
    public static final int NewLanguage37 = 2131886656;

    @StringRes
    public static final int NewLanguage370 = 2131886657;

    @StringRes
    public static final int NewLanguage371 = 2131886658;

    @StringRes
    public static final int NewLanguage372 = 2131886659;

    @StringRes
    public static final int NewLanguage373 = 2131886660;

    @StringRes
    public static final int NewLanguage374 = 2131886661;

    @StringRes
    public static final int NewLanguage375 = 2131886662;

    @StringRes
    public static final int NewLanguage376 = 2131886663;

    @StringRes
    public static final int NewLanguage377 = 2131886664;

    @StringRes
    public static final int NewLanguage378 = 2131886665;

    @StringRes
    public static final int NewLanguage379 = 2131886666;

    @StringRes
    public static final int NewLanguage38 = 2131886667;

    @StringRes
    public static final int NewLanguage380 = 2131886668;

    @StringRes
    public static final int NewLanguage381 = 2131886669;

    @StringRes
    public static final int NewLanguage382 = 2131886670;

    @StringRes
    public static final int NewLanguage383 = 2131886671;

    @StringRes
    public static final int NewLanguage384 = 2131886672;

    @StringRes
    public static final int NewLanguage385 = 2131886673;

    @StringRes
    public static final int NewLanguage386 = 2131886674;

    @StringRes
    public static final int NewLanguage387 = 2131886675;

    @StringRes
    public static final int NewLanguage388 = 2131886676;

    @StringRes
    public static final int NewLanguage389 = 2131886677;

    @StringRes
    public static final int NewLanguage39 = 2131886678;

    @StringRes
    public static final int NewLanguage390 = 2131886679;

    @StringRes
    public static final int NewLanguage391 = 2131886680;

    @StringRes
    public static final int NewLanguage392 = 2131886681;

    @StringRes
    public static final int NewLanguage393 = 2131886682;

    @StringRes
    public static final int NewLanguage394 = 2131886683;

    @StringRes
    public static final int NewLanguage395 = 2131886684;

    @StringRes
    public static final int NewLanguage396 = 2131886685;

    @StringRes
    public static final int NewLanguage397 = 2131886686;

    @StringRes
    public static final int NewLanguage398 = 2131886687;

    @StringRes
    public static final int NewLanguage399 = 2131886688;

    /**
     * NewLanguage4 = 2131886689, 111 above NewLanguage3. The '3' run covers 3, 30 to 39 and 300 to
     * 399, and all 111 of those names have a field.
     */
    @StringRes
    public static final int NewLanguage4 = 2131886689;

    @StringRes
    public static final int NewLanguage40 = 2131886690;

    @StringRes
    public static final int NewLanguage400 = 2131886691;

    @StringRes
    public static final int NewLanguage401 = 2131886692;

    @StringRes
    public static final int NewLanguage402 = 2131886693;

    @StringRes
    public static final int NewLanguage403 = 2131886694;

    @StringRes
    public static final int NewLanguage404 = 2131886695;

    @StringRes
    public static final int NewLanguage405 = 2131886696;

    @StringRes
    public static final int NewLanguage406 = 2131886697;

    @StringRes
    public static final int NewLanguage407 = 2131886698;

    @StringRes
    public static final int NewLanguage408 = 2131886699;

    @StringRes
    public static final int NewLanguage409 = 2131886700;

    @StringRes
    public static final int NewLanguage41 = 2131886701;

    @StringRes
    public static final int NewLanguage410 = 2131886702;

    @StringRes
    public static final int NewLanguage411 = 2131886703;

    @StringRes
    public static final int NewLanguage412 = 2131886704;

    @StringRes
    public static final int NewLanguage413 = 2131886705;

    @StringRes
    public static final int NewLanguage414 = 2131886706;

    @StringRes
    public static final int NewLanguage415 = 2131886707;

    @StringRes
    public static final int NewLanguage416 = 2131886708;

    @StringRes
    public static final int NewLanguage417 = 2131886709;

    @StringRes
    public static final int NewLanguage418 = 2131886710;

    @StringRes
    public static final int NewLanguage419 = 2131886711;

    @StringRes
    public static final int NewLanguage42 = 2131886712;

    @StringRes
    public static final int NewLanguage420 = 2131886713;

    @StringRes
    public static final int NewLanguage421 = 2131886714;

    @StringRes
    public static final int NewLanguage422 = 2131886715;

    @StringRes
    public static final int NewLanguage423 = 2131886716;

    @StringRes
    public static final int NewLanguage424 = 2131886717;

    @StringRes
    public static final int NewLanguage425 = 2131886718;

    @StringRes
    public static final int NewLanguage426 = 2131886719;

    @StringRes
    public static final int NewLanguage427 = 2131886720;

    @StringRes
    public static final int NewLanguage428 = 2131886721;

    @StringRes
    public static final int NewLanguage429 = 2131886722;

    @StringRes
    public static final int NewLanguage43 = 2131886723;

    @StringRes
    public static final int NewLanguage430 = 2131886724;

    @StringRes
    public static final int NewLanguage431 = 2131886725;

    @StringRes
    public static final int NewLanguage432 = 2131886726;

    @StringRes
    public static final int NewLanguage433 = 2131886727;

    @StringRes
    public static final int NewLanguage434 = 2131886728;

    @StringRes
    public static final int NewLanguage435 = 2131886729;

    /**
     * NewLanguage436 = 2131886730 closes the 4xx run. Nothing with suffix 44 or 45, nor from 437
     * up to 459, exists, so NewLanguage46 (2131886731) follows it directly: "43…" sorts below "46"
     * at the second digit.
     */
    @StringRes
    public static final int NewLanguage436 = 2131886730;

    @StringRes
    public static final int NewLanguage46 = 2131886731;

    @StringRes
    public static final int NewLanguage47 = 2131886732;

    @StringRes
    public static final int NewLanguage48 = 2131886733;

    @StringRes
    public static final int NewLanguage49 = 2131886734;

    @StringRes
    public static final int NewLanguage5 = 2131886735;

    @StringRes
    public static final int NewLanguage50 = 2131886736;

    @StringRes
    public static final int NewLanguage51 = 2131886737;

    @StringRes
    public static final int NewLanguage52 = 2131886738;

    @StringRes
    public static final int NewLanguage53 = 2131886739;

    @StringRes
    public static final int NewLanguage54 = 2131886740;

    @StringRes
    public static final int NewLanguage55 = 2131886741;

    @StringRes
    public static final int NewLanguage56 = 2131886742;

    @StringRes
    public static final int NewLanguage57 = 2131886743;

    @StringRes
    public static final int NewLanguage58 = 2131886744;

    @StringRes
    public static final int NewLanguage59 = 2131886745;

    @StringRes
    public static final int NewLanguage6 = 2131886746;

    @StringRes
    public static final int NewLanguage60 = 2131886747;

    @StringRes
    public static final int NewLanguage61 = 2131886748;

    @StringRes
    public static final int NewLanguage62 = 2131886749;

    @StringRes
    public static final int NewLanguage63 = 2131886750;

    @StringRes
    public static final int NewLanguage64 = 2131886751;

    @StringRes
    public static final int NewLanguage65 = 2131886752;

    @StringRes
    public static final int NewLanguage66 = 2131886753;

    @StringRes
    public static final int NewLanguage67 = 2131886754;

    @StringRes
    public static final int NewLanguage7 = 2131886755;

    @StringRes
    public static final int NewLanguage70 = 2131886756;

    @StringRes
    public static final int NewLanguage71 = 2131886757;

    @StringRes
    public static final int NewLanguage72 = 2131886758;

    @StringRes
    public static final int NewLanguage73 = 2131886759;

    @StringRes
    public static final int NewLanguage74 = 2131886760;

    @StringRes
    public static final int NewLanguage75 = 2131886761;

    @StringRes
    public static final int NewLanguage76 = 2131886762;

    @StringRes
    public static final int NewLanguage77 = 2131886763;

    @StringRes
    public static final int NewLanguage78 = 2131886764;

    @StringRes
    public static final int NewLanguage79 = 2131886765;

    @StringRes
    public static final int NewLanguage8 = 2131886766;

    @StringRes
    public static final int NewLanguage80 = 2131886767;

    @StringRes
    public static final int NewLanguage81 = 2131886768;

    @StringRes
    public static final int NewLanguage82 = 2131886769;

    @StringRes
    public static final int NewLanguage83 = 2131886770;

    @StringRes
    public static final int NewLanguage84 = 2131886771;

    @StringRes
    public static final int NewLanguage85 = 2131886772;

    @StringRes
    public static final int NewLanguage86 = 2131886773;

    @StringRes
    public static final int NewLanguage87 = 2131886774;

    @StringRes
    public static final int NewLanguage88 = 2131886775;

    @StringRes
    public static final int NewLanguage89 = 2131886776;

    @StringRes
    public static final int NewLanguage9 = 2131886777;

    @StringRes
    public static final int NewLanguage90 = 2131886778;

    @StringRes
    public static final int NewLanguage91 = 2131886779;

    @StringRes
    public static final int NewLanguage92 = 2131886780;

    @StringRes
    public static final int NewLanguage93 = 2131886781;

    @StringRes
    public static final int NewLanguage94 = 2131886782;

    @StringRes
    public static final int NewLanguage95 = 2131886783;

    @StringRes
    public static final int NewLanguage96 = 2131886784;

    @StringRes
    public static final int NewLanguage97 = 2131886785;

    /**
     * NewLanguage99 = 2131886786 is the last of the 419. Suffix 98 has no field, so it follows 97
     * (2131886785).
     */
    @StringRes
    public static final int NewLanguage99 = 2131886786;

    /**
     * Start of the NewUILanguage group: 530 fields, 2131886787 to 2131887316, the largest group in
     * the class. It begins one above NewLanguage99 and follows the same character order: 1, 10,
     * 101 to 109, 11.
     */
    @StringRes
    public static final int NewUILanguage1 = 2131886787;

    /**
     * NewUILanguage10 = 2131886788 sits between 1 (2131886787) and 101 (2131886789): "1" is a
     * prefix of "10", which is a prefix of "101".
     */
    @StringRes
    public static final int NewUILanguage10 = 2131886788;

    @StringRes
    public static final int NewUILanguage101 = 2131886789;

    @StringRes
    public static final int NewUILanguage102 = 2131886790;

    @StringRes
    public static final int NewUILanguage103 = 2131886791;

    @StringRes
    public static final int NewUILanguage104 = 2131886792;

    @StringRes
    public static final int NewUILanguage105 = 2131886793;

    @StringRes
    public static final int NewUILanguage106 = 2131886794;

    @StringRes
    public static final int NewUILanguage107 = 2131886795;

    @StringRes
    public static final int NewUILanguage108 = 2131886796;

    @StringRes
    public static final int NewUILanguage109 = 2131886797;

    @StringRes
    public static final int NewUILanguage11 = 2131886798;

    @StringRes
    public static final int NewUILanguage110 = 2131886799;

    @StringRes
    public static final int NewUILanguage111 = 2131886800;

    @StringRes
    public static final int NewUILanguage112 = 2131886801;

    @StringRes
    public static final int NewUILanguage113 = 2131886802;

    @StringRes
    public static final int NewUILanguage114 = 2131886803;

    @StringRes
    public static final int NewUILanguage115 = 2131886804;

    @StringRes
    public static final int NewUILanguage116 = 2131886805;

    @StringRes
    public static final int NewUILanguage117 = 2131886806;

    @StringRes
    public static final int NewUILanguage118 = 2131886807;

    @StringRes
    public static final int NewUILanguage119 = 2131886808;

    @StringRes
    public static final int NewUILanguage12 = 2131886809;

    @StringRes
    public static final int NewUILanguage120 = 2131886810;

    @StringRes
    public static final int NewUILanguage121 = 2131886811;

    @StringRes
    public static final int NewUILanguage122 = 2131886812;

    @StringRes
    public static final int NewUILanguage123 = 2131886813;

    @StringRes
    public static final int NewUILanguage124 = 2131886814;

    @StringRes
    public static final int NewUILanguage125 = 2131886815;

    @StringRes
    public static final int NewUILanguage126 = 2131886816;

    @StringRes
    public static final int NewUILanguage127 = 2131886817;

    @StringRes
    public static final int NewUILanguage128 = 2131886818;

    @StringRes
    public static final int NewUILanguage129 = 2131886819;

    @StringRes
    public static final int NewUILanguage13 = 2131886820;

    @StringRes
    public static final int NewUILanguage130 = 2131886821;

    @StringRes
    public static final int NewUILanguage131 = 2131886822;

    @StringRes
    public static final int NewUILanguage132 = 2131886823;

    @StringRes
    public static final int NewUILanguage133 = 2131886824;

    @StringRes
    public static final int NewUILanguage134 = 2131886825;

    @StringRes
    public static final int NewUILanguage135 = 2131886826;

    @StringRes
    public static final int NewUILanguage136 = 2131886827;

    @StringRes
    public static final int NewUILanguage137 = 2131886828;

    @StringRes
    public static final int NewUILanguage138 = 2131886829;

    @StringRes
    public static final int NewUILanguage139 = 2131886830;

    @StringRes
    public static final int NewUILanguage14 = 2131886831;

    @StringRes
    public static final int NewUILanguage140 = 2131886832;

    @StringRes
    public static final int NewUILanguage141 = 2131886833;

    @StringRes
    public static final int NewUILanguage142 = 2131886834;

    @StringRes
    public static final int NewUILanguage143 = 2131886835;

    @StringRes
    public static final int NewUILanguage144 = 2131886836;

    @StringRes
    public static final int NewUILanguage145 = 2131886837;

    @StringRes
    public static final int NewUILanguage146 = 2131886838;

    @StringRes
    public static final int NewUILanguage147 = 2131886839;

    @StringRes
    public static final int NewUILanguage148 = 2131886840;

    @StringRes
    public static final int NewUILanguage149 = 2131886841;

    @StringRes
    public static final int NewUILanguage15 = 2131886842;

    @StringRes
    public static final int NewUILanguage150 = 2131886843;

    @StringRes
    public static final int NewUILanguage151 = 2131886844;

    @StringRes
    public static final int NewUILanguage152 = 2131886845;

    @StringRes
    public static final int NewUILanguage153 = 2131886846;

    @StringRes
    public static final int NewUILanguage154 = 2131886847;

    @StringRes
    public static final int NewUILanguage155 = 2131886848;

    @StringRes
    public static final int NewUILanguage156 = 2131886849;

    @StringRes
    public static final int NewUILanguage157 = 2131886850;

    @StringRes
    public static final int NewUILanguage158 = 2131886851;

    @StringRes
    public static final int NewUILanguage159 = 2131886852;

    @StringRes
    public static final int NewUILanguage16 = 2131886853;

    @StringRes
    public static final int NewUILanguage160 = 2131886854;

    @StringRes
    public static final int NewUILanguage161 = 2131886855;

    @StringRes
    public static final int NewUILanguage162 = 2131886856;

    @StringRes
    public static final int NewUILanguage163 = 2131886857;

    @StringRes
    public static final int NewUILanguage164 = 2131886858;

    @StringRes
    public static final int NewUILanguage165 = 2131886859;

    @StringRes
    public static final int NewUILanguage166 = 2131886860;

    @StringRes
    public static final int NewUILanguage167 = 2131886861;

    @StringRes
    public static final int NewUILanguage168 = 2131886862;

    @StringRes
    public static final int NewUILanguage169 = 2131886863;

    @StringRes
    public static final int NewUILanguage17 = 2131886864;

    @StringRes
    public static final int NewUILanguage170 = 2131886865;

    @StringRes
    public static final int NewUILanguage171 = 2131886866;

    @StringRes
    public static final int NewUILanguage172 = 2131886867;

    @StringRes
    public static final int NewUILanguage173 = 2131886868;

    @StringRes
    public static final int NewUILanguage174 = 2131886869;

    @StringRes
    public static final int NewUILanguage175 = 2131886870;

    @StringRes
    public static final int NewUILanguage176 = 2131886871;

    @StringRes
    public static final int NewUILanguage177 = 2131886872;

    @StringRes
    public static final int NewUILanguage178 = 2131886873;

    @StringRes
    public static final int NewUILanguage179 = 2131886874;

    @StringRes
    public static final int NewUILanguage18 = 2131886875;

    @StringRes
    public static final int NewUILanguage180 = 2131886876;

    /**
     * NewUILanguage181 = 2131886877 and NewUILanguage184 = 2131886878 are neighbours because 182
     * and 183 have no field. Suffix 188 is absent too, so 189 follows 187 (2131886881, then
     * 2131886882).
     */
    @StringRes
    public static final int NewUILanguage181 = 2131886877;

    @StringRes
    public static final int NewUILanguage184 = 2131886878;

    @StringRes
    public static final int NewUILanguage185 = 2131886879;

    @StringRes
    public static final int NewUILanguage186 = 2131886880;

    @StringRes
    public static final int NewUILanguage187 = 2131886881;

    @StringRes
    public static final int NewUILanguage189 = 2131886882;

    @StringRes
    public static final int NewUILanguage19 = 2131886883;

    @StringRes
    public static final int NewUILanguage190 = 2131886884;

    @StringRes
    public static final int NewUILanguage191 = 2131886885;

    @StringRes
    public static final int NewUILanguage192 = 2131886886;

    @StringRes
    public static final int NewUILanguage193 = 2131886887;

    @StringRes
    public static final int NewUILanguage194 = 2131886888;

    @StringRes
    public static final int NewUILanguage195 = 2131886889;

    @StringRes
    public static final int NewUILanguage196 = 2131886890;

    @StringRes
    public static final int NewUILanguage197 = 2131886891;

    @StringRes
    public static final int NewUILanguage198 = 2131886892;

    @StringRes
    public static final int NewUILanguage199 = 2131886893;

    /**
     * NewUILanguage2 = 2131886894, 107 above NewUILanguage1. The '1' run of this group fills
     * 2131886787 to 2131886893.
     */
    @StringRes
    public static final int NewUILanguage2 = 2131886894;

    @StringRes
    public static final int NewUILanguage20 = 2131886895;

    @StringRes
    public static final int NewUILanguage200 = 2131886896;

    @StringRes
    public static final int NewUILanguage201 = 2131886897;

    @StringRes
    public static final int NewUILanguage202 = 2131886898;

    @StringRes
    public static final int NewUILanguage203 = 2131886899;

    @StringRes
    public static final int NewUILanguage204 = 2131886900;

    @StringRes
    public static final int NewUILanguage205 = 2131886901;

    @StringRes
    public static final int NewUILanguage206 = 2131886902;

    @StringRes
    public static final int NewUILanguage207 = 2131886903;

    @StringRes
    public static final int NewUILanguage208 = 2131886904;

    @StringRes
    public static final int NewUILanguage209 = 2131886905;

    @StringRes
    public static final int NewUILanguage21 = 2131886906;

    @StringRes
    public static final int NewUILanguage210 = 2131886907;

    @StringRes
    public static final int NewUILanguage211 = 2131886908;

    @StringRes
    public static final int NewUILanguage212 = 2131886909;

    @StringRes
    public static final int NewUILanguage213 = 2131886910;

    @StringRes
    public static final int NewUILanguage214 = 2131886911;

    @StringRes
    public static final int NewUILanguage215 = 2131886912;

    @StringRes
    public static final int NewUILanguage216 = 2131886913;

    @StringRes
    public static final int NewUILanguage217 = 2131886914;

    @StringRes
    public static final int NewUILanguage218 = 2131886915;

    @StringRes
    public static final int NewUILanguage219 = 2131886916;

    @StringRes
    public static final int NewUILanguage22 = 2131886917;

    @StringRes
    public static final int NewUILanguage220 = 2131886918;

    @StringRes
    public static final int NewUILanguage221 = 2131886919;

    @StringRes
    public static final int NewUILanguage222 = 2131886920;

    @StringRes
    public static final int NewUILanguage223 = 2131886921;

    @StringRes
    public static final int NewUILanguage224 = 2131886922;

    @StringRes
    public static final int NewUILanguage225 = 2131886923;

    @StringRes
    public static final int NewUILanguage226 = 2131886924;

    @StringRes
    public static final int NewUILanguage227 = 2131886925;

    @StringRes
    public static final int NewUILanguage228 = 2131886926;

    @StringRes
    public static final int NewUILanguage229 = 2131886927;

    @StringRes
    public static final int NewUILanguage23 = 2131886928;

    @StringRes
    public static final int NewUILanguage230 = 2131886929;

    @StringRes
    public static final int NewUILanguage231 = 2131886930;

    @StringRes
    public static final int NewUILanguage232 = 2131886931;

    @StringRes
    public static final int NewUILanguage233 = 2131886932;

    @StringRes
    public static final int NewUILanguage234 = 2131886933;

    @StringRes
    public static final int NewUILanguage235 = 2131886934;

    @StringRes
    public static final int NewUILanguage236 = 2131886935;

    @StringRes
    public static final int NewUILanguage237 = 2131886936;

    @StringRes
    public static final int NewUILanguage238 = 2131886937;

    @StringRes
    public static final int NewUILanguage239 = 2131886938;

    @StringRes
    public static final int NewUILanguage24 = 2131886939;

    @StringRes
    public static final int NewUILanguage240 = 2131886940;

    @StringRes
    public static final int NewUILanguage241 = 2131886941;

    @StringRes
    public static final int NewUILanguage242 = 2131886942;

    @StringRes
    public static final int NewUILanguage243 = 2131886943;

    @StringRes
    public static final int NewUILanguage244 = 2131886944;

    @StringRes
    public static final int NewUILanguage245 = 2131886945;

    @StringRes
    public static final int NewUILanguage246 = 2131886946;

    @StringRes
    public static final int NewUILanguage247 = 2131886947;

    @StringRes
    public static final int NewUILanguage248 = 2131886948;

    @StringRes
    public static final int NewUILanguage249 = 2131886949;

    @StringRes
    public static final int NewUILanguage25 = 2131886950;

    @StringRes
    public static final int NewUILanguage250 = 2131886951;

    @StringRes
    public static final int NewUILanguage251 = 2131886952;

    @StringRes
    public static final int NewUILanguage252 = 2131886953;

    @StringRes
    public static final int NewUILanguage253 = 2131886954;

    @StringRes
    public static final int NewUILanguage254 = 2131886955;

    @StringRes
    public static final int NewUILanguage255 = 2131886956;

    @StringRes
    public static final int NewUILanguage256 = 2131886957;

    @StringRes
    public static final int NewUILanguage257 = 2131886958;

    @StringRes
    public static final int NewUILanguage26 = 2131886959;

    /**
     * NewUILanguage26 (2131886959) is followed by 261 (2131886960). Suffixes 258, 259 and 260 have
     * no field, and "26" sorts ahead of "261" as its prefix. Suffixes 269 to 272 are absent as
     * well, so NewUILanguage27 (2131886968) follows 268 directly.
     */
    @StringRes
    public static final int NewUILanguage261 = 2131886960;

    @StringRes
    public static final int NewUILanguage262 = 2131886961;

    @StringRes
    public static final int NewUILanguage263 = 2131886962;

    @StringRes
    public static final int NewUILanguage264 = 2131886963;

    @StringRes
    public static final int NewUILanguage265 = 2131886964;

    @StringRes
    public static final int NewUILanguage266 = 2131886965;

    @StringRes
    public static final int NewUILanguage267 = 2131886966;

    @StringRes
    public static final int NewUILanguage268 = 2131886967;

    @StringRes
    public static final int NewUILanguage27 = 2131886968;

    @StringRes
    public static final int NewUILanguage273 = 2131886969;

    @StringRes
    public static final int NewUILanguage274 = 2131886970;

    @StringRes
    public static final int NewUILanguage275 = 2131886971;

    @StringRes
    public static final int NewUILanguage276 = 2131886972;

    @StringRes
    public static final int NewUILanguage277 = 2131886973;

    @StringRes
    public static final int NewUILanguage279 = 2131886974;

    @StringRes
    public static final int NewUILanguage28 = 2131886975;

    @StringRes
    public static final int NewUILanguage280 = 2131886976;

    @StringRes
    public static final int NewUILanguage281 = 2131886977;

    @StringRes
    public static final int NewUILanguage282 = 2131886978;

    @StringRes
    public static final int NewUILanguage283 = 2131886979;

    @StringRes
    public static final int NewUILanguage284 = 2131886980;

    @StringRes
    public static final int NewUILanguage285 = 2131886981;

    @StringRes
    public static final int NewUILanguage286 = 2131886982;

    @StringRes
    public static final int NewUILanguage287 = 2131886983;

    @StringRes
    public static final int NewUILanguage288 = 2131886984;

    @StringRes
    public static final int NewUILanguage289 = 2131886985;

    @StringRes
    public static final int NewUILanguage29 = 2131886986;

    @StringRes
    public static final int NewUILanguage290 = 2131886987;

    @StringRes
    public static final int NewUILanguage291 = 2131886988;

    @StringRes
    public static final int NewUILanguage292 = 2131886989;

    @StringRes
    public static final int NewUILanguage293 = 2131886990;

    @StringRes
    public static final int NewUILanguage294 = 2131886991;

    @StringRes
    public static final int NewUILanguage295 = 2131886992;

    @StringRes
    public static final int NewUILanguage296 = 2131886993;

    @StringRes
    public static final int NewUILanguage297 = 2131886994;

    @StringRes
    public static final int NewUILanguage298 = 2131886995;

    @StringRes
    public static final int NewUILanguage299 = 2131886996;

    /**
     * NewUILanguage3 = 2131886997 follows 299 (2131886996), closing a '2' run of 103 values that
     * starts at 2131886894.
     */
    @StringRes
    public static final int NewUILanguage3 = 2131886997;

    /**
     * NewUILanguage30 = 2131886998 sits between 3 (2131886997) and 300 (2131886999): "3" is a
     * prefix of "30", which is a prefix of "300".
     */
    @StringRes
    public static final int NewUILanguage30 = 2131886998;

    @StringRes
    public static final int NewUILanguage300 = 2131886999;

    @StringRes
    public static final int NewUILanguage301 = 2131887000;

    @StringRes
    public static final int NewUILanguage302 = 2131887001;

    @StringRes
    public static final int NewUILanguage303 = 2131887002;

    @StringRes
    public static final int NewUILanguage304 = 2131887003;

    @StringRes
    public static final int NewUILanguage305 = 2131887004;

    @StringRes
    public static final int NewUILanguage306 = 2131887005;

    @StringRes
    public static final int NewUILanguage307 = 2131887006;

    @StringRes
    public static final int NewUILanguage308 = 2131887007;

    @StringRes
    public static final int NewUILanguage309 = 2131887008;

    @StringRes
    public static final int NewUILanguage31 = 2131887009;

    @StringRes
    public static final int NewUILanguage310 = 2131887010;

    @StringRes
    public static final int NewUILanguage311 = 2131887011;

    @StringRes
    public static final int NewUILanguage312 = 2131887012;

    @StringRes
    public static final int NewUILanguage313 = 2131887013;

    @StringRes
    public static final int NewUILanguage314 = 2131887014;

    @StringRes
    public static final int NewUILanguage315 = 2131887015;

    @StringRes
    public static final int NewUILanguage316 = 2131887016;

    @StringRes
    public static final int NewUILanguage317 = 2131887017;

    @StringRes
    public static final int NewUILanguage318 = 2131887018;

    @StringRes
    public static final int NewUILanguage319 = 2131887019;

    @StringRes
    public static final int NewUILanguage32 = 2131887020;

    @StringRes
    public static final int NewUILanguage320 = 2131887021;

    @StringRes
    public static final int NewUILanguage321 = 2131887022;

    @StringRes
    public static final int NewUILanguage322 = 2131887023;

    @StringRes
    public static final int NewUILanguage323 = 2131887024;

    @StringRes
    public static final int NewUILanguage324 = 2131887025;

    @StringRes
    public static final int NewUILanguage325 = 2131887026;

    @StringRes
    public static final int NewUILanguage326 = 2131887027;

    @StringRes
    public static final int NewUILanguage327 = 2131887028;

    @StringRes
    public static final int NewUILanguage328 = 2131887029;

    @StringRes
    public static final int NewUILanguage329 = 2131887030;

    @StringRes
    public static final int NewUILanguage33 = 2131887031;

    @StringRes
    public static final int NewUILanguage330 = 2131887032;

    @StringRes
    public static final int NewUILanguage331 = 2131887033;

    @StringRes
    public static final int NewUILanguage332 = 2131887034;

    @StringRes
    public static final int NewUILanguage333 = 2131887035;

    @StringRes
    public static final int NewUILanguage334 = 2131887036;

    @StringRes
    public static final int NewUILanguage335 = 2131887037;

    @StringRes
    public static final int NewUILanguage336 = 2131887038;

    @StringRes
    public static final int NewUILanguage337 = 2131887039;

    @StringRes
    public static final int NewUILanguage338 = 2131887040;

    @StringRes
    public static final int NewUILanguage339 = 2131887041;

    @StringRes
    public static final int NewUILanguage34 = 2131887042;

    @StringRes
    public static final int NewUILanguage340 = 2131887043;

    @StringRes
    public static final int NewUILanguage341 = 2131887044;

    @StringRes
    public static final int NewUILanguage342 = 2131887045;

    @StringRes
    public static final int NewUILanguage343 = 2131887046;

    @StringRes
    public static final int NewUILanguage344 = 2131887047;

    @StringRes
    public static final int NewUILanguage345 = 2131887048;

    @StringRes
    public static final int NewUILanguage346 = 2131887049;

    @StringRes
    public static final int NewUILanguage347 = 2131887050;

    @StringRes
    public static final int NewUILanguage348 = 2131887051;

    @StringRes
    public static final int NewUILanguage349 = 2131887052;

    @StringRes
    public static final int NewUILanguage350 = 2131887053;

    @StringRes
    public static final int NewUILanguage351 = 2131887054;

    @StringRes
    public static final int NewUILanguage352 = 2131887055;

    @StringRes
    public static final int NewUILanguage353 = 2131887056;

    @StringRes
    public static final int NewUILanguage354 = 2131887057;

    @StringRes
    public static final int NewUILanguage355 = 2131887058;

    @StringRes
    public static final int NewUILanguage356 = 2131887059;

    @StringRes
    public static final int NewUILanguage357 = 2131887060;

    @StringRes
    public static final int NewUILanguage358 = 2131887061;

    @StringRes
    public static final int NewUILanguage359 = 2131887062;

    /**
     * NewUILanguage36 = 2131887063 follows 359 (2131887062). There is no NewUILanguage35, so the
     * 350 to 359 run (2131887053 to 2131887062) follows 349 without a "35" entry ahead of it.
     */
    @StringRes
    public static final int NewUILanguage36 = 2131887063;

    @StringRes
    public static final int NewUILanguage360 = 2131887064;

    @StringRes
    public static final int NewUILanguage361 = 2131887065;

    @StringRes
    public static final int NewUILanguage362 = 2131887066;

    @StringRes
    public static final int NewUILanguage37 = 2131887067;

    @StringRes
    public static final int NewUILanguage38 = 2131887068;

    /**
     * NewUILanguage386 = 2131887069 comes right after NewUILanguage38 (2131887068), which is its
     * prefix. Suffixes 363 to 385 have no field, so after 362 (2131887066) the order goes 37, 38,
     * 386.
     */
    @StringRes
    public static final int NewUILanguage386 = 2131887069;

    @StringRes
    public static final int NewUILanguage387 = 2131887070;

    @StringRes
    public static final int NewUILanguage388 = 2131887071;

    @StringRes
    public static final int NewUILanguage389 = 2131887072;

    @StringRes
    public static final int NewUILanguage39 = 2131887073;

    @StringRes
    public static final int NewUILanguage390 = 2131887074;

    @StringRes
    public static final int NewUILanguage391 = 2131887075;

    @StringRes
    public static final int NewUILanguage392 = 2131887076;

    @StringRes
    public static final int NewUILanguage393 = 2131887077;

    @StringRes
    public static final int NewUILanguage394 = 2131887078;

    @StringRes
    public static final int NewUILanguage395 = 2131887079;

    @StringRes
    public static final int NewUILanguage396 = 2131887080;

    @StringRes
    public static final int NewUILanguage397 = 2131887081;

    @StringRes
    public static final int NewUILanguage398 = 2131887082;

    @StringRes
    public static final int NewUILanguage399 = 2131887083;

    /**
     * NewUILanguage4 = 2131887084. The '3' run of this group spans 2131886997 to 2131887083, which
     * is 87 values. A full set of 3, 30 to 39 and 300 to 399 would need 111; the 24 missing are 35
     * and 363 to 385.
     */
    @StringRes
    public static final int NewUILanguage4 = 2131887084;

    /**
     * NewUILanguage40 = 2131887085 precedes 400 (2131887086) as its prefix. NewUILanguage4 sits
     * one below it, at 2131887084.
     */
    @StringRes
    public static final int NewUILanguage40 = 2131887085;

    @StringRes
    public static final int NewUILanguage400 = 2131887086;

    @StringRes
    public static final int NewUILanguage401 = 2131887087;

    @StringRes
    public static final int NewUILanguage402 = 2131887088;

    @StringRes
    public static final int NewUILanguage403 = 2131887089;

    @StringRes
    public static final int NewUILanguage404 = 2131887090;

    @StringRes
    public static final int NewUILanguage405 = 2131887091;

    @StringRes
    public static final int NewUILanguage406 = 2131887092;

    @StringRes
    public static final int NewUILanguage407 = 2131887093;

    @StringRes
    public static final int NewUILanguage408 = 2131887094;

    @StringRes
    public static final int NewUILanguage409 = 2131887095;

    @StringRes
    public static final int NewUILanguage41 = 2131887096;

    @StringRes
    public static final int NewUILanguage410 = 2131887097;

    @StringRes
    public static final int NewUILanguage411 = 2131887098;

    @StringRes
    public static final int NewUILanguage412 = 2131887099;

    @StringRes
    public static final int NewUILanguage413 = 2131887100;

    @StringRes
    public static final int NewUILanguage414 = 2131887101;

    @StringRes
    public static final int NewUILanguage415 = 2131887102;

    @StringRes
    public static final int NewUILanguage416 = 2131887103;

    @StringRes
    public static final int NewUILanguage417 = 2131887104;

    @StringRes
    public static final int NewUILanguage418 = 2131887105;

    @StringRes
    public static final int NewUILanguage419 = 2131887106;

    @StringRes
    public static final int NewUILanguage42 = 2131887107;

    @StringRes
    public static final int NewUILanguage420 = 2131887108;

    @StringRes
    public static final int NewUILanguage421 = 2131887109;

    @StringRes
    public static final int NewUILanguage422 = 2131887110;

    @StringRes
    public static final int NewUILanguage423 = 2131887111;

    @StringRes
    public static final int NewUILanguage424 = 2131887112;

    @StringRes
    public static final int NewUILanguage425 = 2131887113;

    @StringRes
    public static final int NewUILanguage426 = 2131887114;

    @StringRes
    public static final int NewUILanguage427 = 2131887115;

    @StringRes
    public static final int NewUILanguage428 = 2131887116;

    @StringRes
    public static final int NewUILanguage429 = 2131887117;

    @StringRes
    public static final int NewUILanguage430 = 2131887118;

    @StringRes
    public static final int NewUILanguage431 = 2131887119;

    @StringRes
    public static final int NewUILanguage432 = 2131887120;

    @StringRes
    public static final int NewUILanguage433 = 2131887121;

    @StringRes
    public static final int NewUILanguage434 = 2131887122;

    @StringRes
    public static final int NewUILanguage435 = 2131887123;

    @StringRes
    public static final int NewUILanguage436 = 2131887124;

    @StringRes
    public static final int NewUILanguage437 = 2131887125;

    @StringRes
    public static final int NewUILanguage438 = 2131887126;

    @StringRes
    public static final int NewUILanguage439 = 2131887127;

    @StringRes
    public static final int NewUILanguage440 = 2131887128;

    @StringRes
    public static final int NewUILanguage441 = 2131887129;

    @StringRes
    public static final int NewUILanguage442 = 2131887130;

    @StringRes
    public static final int NewUILanguage443 = 2131887131;

    @StringRes
    public static final int NewUILanguage444 = 2131887132;

    @StringRes
    public static final int NewUILanguage445 = 2131887133;

    @StringRes
    public static final int NewUILanguage446 = 2131887134;

    @StringRes
    public static final int NewUILanguage447 = 2131887135;

    @StringRes
    public static final int NewUILanguage448 = 2131887136;

    @StringRes
    public static final int NewUILanguage449 = 2131887137;

    /**
     * NewUILanguage45 = 2131887138 follows 449 (2131887137). There is no bare 43, 44 or 47, so 430
     * to 439 follow 429 directly, and 440 to 449 follow 439.
     */
    @StringRes
    public static final int NewUILanguage45 = 2131887138;

    @StringRes
    public static final int NewUILanguage450 = 2131887139;

    @StringRes
    public static final int NewUILanguage451 = 2131887140;

    @StringRes
    public static final int NewUILanguage452 = 2131887141;

    @StringRes
    public static final int NewUILanguage453 = 2131887142;

    @StringRes
    public static final int NewUILanguage454 = 2131887143;

    @StringRes
    public static final int NewUILanguage455 = 2131887144;

    @StringRes
    public static final int NewUILanguage456 = 2131887145;

    @StringRes
    public static final int NewUILanguage457 = 2131887146;

    @StringRes
    public static final int NewUILanguage458 = 2131887147;

    @StringRes
    public static final int NewUILanguage459 = 2131887148;

    @StringRes
    public static final int NewUILanguage46 = 2131887149;

    @StringRes
    public static final int NewUILanguage460 = 2131887150;

    @StringRes
    public static final int NewUILanguage461 = 2131887151;

    @StringRes
    public static final int NewUILanguage462 = 2131887152;

    @StringRes
    public static final int NewUILanguage463 = 2131887153;

    @StringRes
    public static final int NewUILanguage464 = 2131887154;

    @StringRes
    public static final int NewUILanguage465 = 2131887155;

    @StringRes
    public static final int NewUILanguage466 = 2131887156;

    @StringRes
    public static final int NewUILanguage467 = 2131887157;

    @StringRes
    public static final int NewUILanguage468 = 2131887158;

    @StringRes
    public static final int NewUILanguage469 = 2131887159;

    @StringRes
    public static final int NewUILanguage470 = 2131887160;

    @StringRes
    public static final int NewUILanguage471 = 2131887161;

    @StringRes
    public static final int NewUILanguage472 = 2131887162;

    @StringRes
    public static final int NewUILanguage473 = 2131887163;

    @StringRes
    public static final int NewUILanguage474 = 2131887164;

    @StringRes
    public static final int NewUILanguage475 = 2131887165;

    @StringRes
    public static final int NewUILanguage476 = 2131887166;

    @StringRes
    public static final int NewUILanguage477 = 2131887167;

    @StringRes
    public static final int NewUILanguage478 = 2131887168;

    @StringRes
    public static final int NewUILanguage479 = 2131887169;

    @StringRes
    public static final int NewUILanguage48 = 2131887170;

    @StringRes
    public static final int NewUILanguage480 = 2131887171;

    @StringRes
    public static final int NewUILanguage481 = 2131887172;

    @StringRes
    public static final int NewUILanguage482 = 2131887173;

    @StringRes
    public static final int NewUILanguage483 = 2131887174;

    @StringRes
    public static final int NewUILanguage484 = 2131887175;

    @StringRes
    public static final int NewUILanguage485 = 2131887176;

    @StringRes
    public static final int NewUILanguage486 = 2131887177;

    @StringRes
    public static final int NewUILanguage487 = 2131887178;

    @StringRes
    public static final int NewUILanguage488 = 2131887179;

    @StringRes
    public static final int NewUILanguage489 = 2131887180;

    @StringRes
    public static final int NewUILanguage49 = 2131887181;

    @StringRes
    public static final int NewUILanguage490 = 2131887182;

    @StringRes
    public static final int NewUILanguage491 = 2131887183;

    @StringRes
    public static final int NewUILanguage492 = 2131887184;

    @StringRes
    public static final int NewUILanguage493 = 2131887185;

    @StringRes
    public static final int NewUILanguage494 = 2131887186;

    @StringRes
    public static final int NewUILanguage495 = 2131887187;

    @StringRes
    public static final int NewUILanguage496 = 2131887188;

    @StringRes
    public static final int NewUILanguage497 = 2131887189;

    @StringRes
    public static final int NewUILanguage498 = 2131887190;

    @StringRes
    public static final int NewUILanguage499 = 2131887191;

    /**
     * NewUILanguage49_1 = 2131887192 sits after 499 (2131887191) and before 5 (2131887193). '_'
     * (0x5F) sorts above every digit, so it follows every "49" name with a digit in the next
     * place. It still precedes NewUILanguage5 because '4' sorts below '5'.
     */
    @StringRes
    public static final int NewUILanguage49_1 = 2131887192;

    /**
     * NewUILanguage5 = 2131887193 opens a run of 80 values, ending at 2131887272 just below
     * NewUILanguage6. The run holds 5, 50 to 56, 500 to 559 and 560 to 568, and then 57, 58 and
     * 59.
     */
    @StringRes
    public static final int NewUILanguage5 = 2131887193;

    @StringRes
    public static final int NewUILanguage50 = 2131887194;

    @StringRes
    public static final int NewUILanguage500 = 2131887195;

    @StringRes
    public static final int NewUILanguage501 = 2131887196;

    @StringRes
    public static final int NewUILanguage502 = 2131887197;

    @StringRes
    public static final int NewUILanguage503 = 2131887198;

    @StringRes
    public static final int NewUILanguage504 = 2131887199;

    @StringRes
    public static final int NewUILanguage505 = 2131887200;

    @StringRes
    public static final int NewUILanguage506 = 2131887201;

    @StringRes
    public static final int NewUILanguage507 = 2131887202;

    @StringRes
    public static final int NewUILanguage508 = 2131887203;

    @StringRes
    public static final int NewUILanguage509 = 2131887204;

    @StringRes
    public static final int NewUILanguage51 = 2131887205;

    @StringRes
    public static final int NewUILanguage510 = 2131887206;

    @StringRes
    public static final int NewUILanguage511 = 2131887207;

    @StringRes
    public static final int NewUILanguage512 = 2131887208;

    @StringRes
    public static final int NewUILanguage513 = 2131887209;

    @StringRes
    public static final int NewUILanguage514 = 2131887210;

    @StringRes
    public static final int NewUILanguage515 = 2131887211;

    @StringRes
    public static final int NewUILanguage516 = 2131887212;

    @StringRes
    public static final int NewUILanguage517 = 2131887213;

    @StringRes
    public static final int NewUILanguage518 = 2131887214;

    @StringRes
    public static final int NewUILanguage519 = 2131887215;

    @StringRes
    public static final int NewUILanguage52 = 2131887216;

    @StringRes
    public static final int NewUILanguage520 = 2131887217;

    @StringRes
    public static final int NewUILanguage521 = 2131887218;

    @StringRes
    public static final int NewUILanguage522 = 2131887219;

    @StringRes
    public static final int NewUILanguage523 = 2131887220;

    @StringRes
    public static final int NewUILanguage524 = 2131887221;

    @StringRes
    public static final int NewUILanguage525 = 2131887222;

    @StringRes
    public static final int NewUILanguage526 = 2131887223;

    @StringRes
    public static final int NewUILanguage527 = 2131887224;

    @StringRes
    public static final int NewUILanguage528 = 2131887225;

    @StringRes
    public static final int NewUILanguage529 = 2131887226;

    @StringRes
    public static final int NewUILanguage53 = 2131887227;

    @StringRes
    public static final int NewUILanguage530 = 2131887228;

    @StringRes
    public static final int NewUILanguage531 = 2131887229;

    @StringRes
    public static final int NewUILanguage532 = 2131887230;

    @StringRes
    public static final int NewUILanguage533 = 2131887231;

    @StringRes
    public static final int NewUILanguage534 = 2131887232;

    @StringRes
    public static final int NewUILanguage535 = 2131887233;

    @StringRes
    public static final int NewUILanguage536 = 2131887234;

    @StringRes
    public static final int NewUILanguage537 = 2131887235;

    @StringRes
    public static final int NewUILanguage538 = 2131887236;

    @StringRes
    public static final int NewUILanguage539 = 2131887237;

    @StringRes
    public static final int NewUILanguage54 = 2131887238;

    @StringRes
    public static final int NewUILanguage540 = 2131887239;

    @StringRes
    public static final int NewUILanguage541 = 2131887240;

    @StringRes
    public static final int NewUILanguage542 = 2131887241;

    @StringRes
    public static final int NewUILanguage543 = 2131887242;

    @StringRes
    public static final int NewUILanguage544 = 2131887243;

    @StringRes
    public static final int NewUILanguage545 = 2131887244;

    @StringRes
    public static final int NewUILanguage546 = 2131887245;

    @StringRes
    public static final int NewUILanguage547 = 2131887246;

    @StringRes
    public static final int NewUILanguage548 = 2131887247;

    @StringRes
    public static final int NewUILanguage549 = 2131887248;

    @StringRes
    public static final int NewUILanguage55 = 2131887249;

    @StringRes
    public static final int NewUILanguage550 = 2131887250;

    @StringRes
    public static final int NewUILanguage551 = 2131887251;

    @StringRes
    public static final int NewUILanguage552 = 2131887252;

    @StringRes
    public static final int NewUILanguage553 = 2131887253;

    @StringRes
    public static final int NewUILanguage554 = 2131887254;

    @StringRes
    public static final int NewUILanguage555 = 2131887255;

    @StringRes
    public static final int NewUILanguage556 = 2131887256;

    @StringRes
    public static final int NewUILanguage557 = 2131887257;

    @StringRes
    public static final int NewUILanguage558 = 2131887258;

    @StringRes
    public static final int NewUILanguage559 = 2131887259;

    @StringRes
    public static final int NewUILanguage56 = 2131887260;

    @StringRes
    public static final int NewUILanguage560 = 2131887261;

    @StringRes
    public static final int NewUILanguage561 = 2131887262;

    @StringRes
    public static final int NewUILanguage562 = 2131887263;

    @StringRes
    public static final int NewUILanguage563 = 2131887264;

    @StringRes
    public static final int NewUILanguage564 = 2131887265;

    @StringRes
    public static final int NewUILanguage565 = 2131887266;

    @StringRes
    public static final int NewUILanguage566 = 2131887267;

    @StringRes
    public static final int NewUILanguage567 = 2131887268;

    @StringRes
    public static final int NewUILanguage568 = 2131887269;

    @StringRes
    public static final int NewUILanguage57 = 2131887270;

    @StringRes
    public static final int NewUILanguage58 = 2131887271;

    @StringRes
    public static final int NewUILanguage59 = 2131887272;

    /**
     * NewUILanguage6 = 2131887273 to NewUILanguage69 = 2131887283 are eleven values. No suffix in
     * the 600s exists, so 6 and 60 to 69 fill them in numeric order, and NewUILanguage7 takes
     * 2131887284.
     */
    @StringRes
    public static final int NewUILanguage6 = 2131887273;

    @StringRes
    public static final int NewUILanguage60 = 2131887274;

    @StringRes
    public static final int NewUILanguage61 = 2131887275;

    @StringRes
    public static final int NewUILanguage62 = 2131887276;

    @StringRes
    public static final int NewUILanguage63 = 2131887277;

    @StringRes
    public static final int NewUILanguage64 = 2131887278;

    @StringRes
    public static final int NewUILanguage65 = 2131887279;

    @StringRes
    public static final int NewUILanguage66 = 2131887280;

    @StringRes
    public static final int NewUILanguage67 = 2131887281;

    @StringRes
    public static final int NewUILanguage68 = 2131887282;

    @StringRes
    public static final int NewUILanguage69 = 2131887283;

    @StringRes
    public static final int NewUILanguage7 = 2131887284;

    @StringRes
    public static final int NewUILanguage70 = 2131887285;

    @StringRes
    public static final int NewUILanguage71 = 2131887286;

    @StringRes
    public static final int NewUILanguage72 = 2131887287;

    @StringRes
    public static final int NewUILanguage73 = 2131887288;

    @StringRes
    public static final int NewUILanguage74 = 2131887289;

    @StringRes
    public static final int NewUILanguage75 = 2131887290;

    @StringRes
    public static final int NewUILanguage76 = 2131887291;

    @StringRes
    public static final int NewUILanguage77 = 2131887292;

    @StringRes
    public static final int NewUILanguage78 = 2131887293;

    @StringRes
    public static final int NewUILanguage79 = 2131887294;

    @StringRes
    public static final int NewUILanguage8 = 2131887295;

    @StringRes
    public static final int NewUILanguage80 = 2131887296;

    @StringRes
    public static final int NewUILanguage81 = 2131887297;

    @StringRes
    public static final int NewUILanguage82 = 2131887298;

    @StringRes
    public static final int NewUILanguage83 = 2131887299;

    @StringRes
    public static final int NewUILanguage84 = 2131887300;

    @StringRes
    public static final int NewUILanguage85 = 2131887301;

    @StringRes
    public static final int NewUILanguage86 = 2131887302;

    @StringRes
    public static final int NewUILanguage87 = 2131887303;

    @StringRes
    public static final int NewUILanguage88 = 2131887304;

    @StringRes
    public static final int NewUILanguage89 = 2131887305;

    @StringRes
    public static final int NewUILanguage9 = 2131887306;

    @StringRes
    public static final int NewUILanguage90 = 2131887307;

    @StringRes
    public static final int NewUILanguage91 = 2131887308;

    @StringRes
    public static final int NewUILanguage92 = 2131887309;

    @StringRes
    public static final int NewUILanguage93 = 2131887310;

    @StringRes
    public static final int NewUILanguage94 = 2131887311;

    @StringRes
    public static final int NewUILanguage95 = 2131887312;

    @StringRes
    public static final int NewUILanguage96 = 2131887313;

    @StringRes
    public static final int NewUILanguage97 = 2131887314;

    @StringRes
    public static final int NewUILanguage98 = 2131887315;

    /**
     * NewUILanguage99 = 2131887316 closes the group. From NewUILanguage7 on, no three-digit suffix
     * exists, so 7, 70 to 79, 8, 80 to 89, 9 and 90 to 99 take 33 values in numeric order.
     */
    @StringRes
    public static final int NewUILanguage99 = 2131887316;

    /**
     * Three fields, 2131887317 to 2131887319. "NotificationAction" follows "NewUILanguage" because
     * 'e' (0x65) sorts below 'o' (0x6F) at the second character. Within the three, CallCancel,
     * EnterLive and Ignore are ordered by their first letters.
     */
    @StringRes
    public static final int NotificationAction_CallCancel = 2131887317;

    @StringRes
    public static final int NotificationAction_EnterLive = 2131887318;

    @StringRes
    public static final int NotificationAction_Ignore = 2131887319;

    /**
     * Questionnaire = 2131887320 is the only name starting with 'Q'.
     */
    @StringRes
    public static final int Questionnaire = 2131887320;

    /**
     * RecordSettingLanguage10 = 2131887321 precedes RecordSettingLanguage6 = 2131887322 by
     * character order.
     */
    @StringRes
    public static final int RecordSettingLanguage10 = 2131887321;

    @StringRes
    public static final int RecordSettingLanguage6 = 2131887322;

    /**
     * Twenty-six fields, 2131887323 to 2131887348. RegisterViewLanguage3 (2131887333) is directly
     * followed by 33 (2131887334), for which "3" is the prefix. After 46 (2131887346) the group
     * ends with 6 and 9.
     */
    @StringRes
    public static final int RegisterViewLanguage1 = 2131887323;

    @StringRes
    public static final int RegisterViewLanguage10 = 2131887324;

    @StringRes
    public static final int RegisterViewLanguage11 = 2131887325;

    @StringRes
    public static final int RegisterViewLanguage12 = 2131887326;

    @StringRes
    public static final int RegisterViewLanguage13 = 2131887327;

    @StringRes
    public static final int RegisterViewLanguage14 = 2131887328;

    @StringRes
    public static final int RegisterViewLanguage19 = 2131887329;

    @StringRes
    public static final int RegisterViewLanguage21 = 2131887330;

    @StringRes
    public static final int RegisterViewLanguage27 = 2131887331;

    @StringRes
    public static final int RegisterViewLanguage29 = 2131887332;

    @StringRes
    public static final int RegisterViewLanguage3 = 2131887333;

    @StringRes
    public static final int RegisterViewLanguage33 = 2131887334;

    @StringRes
    public static final int RegisterViewLanguage34 = 2131887335;

    @StringRes
    public static final int RegisterViewLanguage36 = 2131887336;

    @StringRes
    public static final int RegisterViewLanguage37 = 2131887337;

    @StringRes
    public static final int RegisterViewLanguage39 = 2131887338;

    @StringRes
    public static final int RegisterViewLanguage4 = 2131887339;

    @StringRes
    public static final int RegisterViewLanguage40 = 2131887340;

    @StringRes
    public static final int RegisterViewLanguage41 = 2131887341;

    @StringRes
    public static final int RegisterViewLanguage42 = 2131887342;

    @StringRes
    public static final int RegisterViewLanguage43 = 2131887343;

    @StringRes
    public static final int RegisterViewLanguage44 = 2131887344;

    @StringRes
    public static final int RegisterViewLanguage45 = 2131887345;

    @StringRes
    public static final int RegisterViewLanguage46 = 2131887346;

    @StringRes
    public static final int RegisterViewLanguage6 = 2131887347;

    @StringRes
    public static final int RegisterViewLanguage9 = 2131887348;

    /**
     * Replay_theater = 2131887349 follows every RegisterView name because "Reg" and "Rep" differ
     * at 'g' (0x67), which is below 'p' (0x70).
     */
    @StringRes
    public static final int Replay_theater = 2131887349;

    /**
     * See_video = 2131887350 precedes the SetgingView group because "See" and "Set" differ at 'e'
     * (0x65), which is below 't' (0x74).
     */
    @StringRes
    public static final int See_video = 2131887350;

    /**
     * Thirty-six fields, 2131887351 to 2131887386, all named "SetgingViewLanguage" followed by a
     * suffix. SetgingViewLanguage4 (2131887370) comes just before 40 (2131887371), and the group
     * ends with 6, 7 and 8.
     */
    @StringRes
    public static final int SetgingViewLanguage1 = 2131887351;

    @StringRes
    public static final int SetgingViewLanguage10 = 2131887352;

    @StringRes
    public static final int SetgingViewLanguage15 = 2131887353;

    @StringRes
    public static final int SetgingViewLanguage19 = 2131887354;

    @StringRes
    public static final int SetgingViewLanguage20 = 2131887355;

    @StringRes
    public static final int SetgingViewLanguage22 = 2131887356;

    @StringRes
    public static final int SetgingViewLanguage23 = 2131887357;

    @StringRes
    public static final int SetgingViewLanguage24 = 2131887358;

    @StringRes
    public static final int SetgingViewLanguage25 = 2131887359;

    @StringRes
    public static final int SetgingViewLanguage27 = 2131887360;

    @StringRes
    public static final int SetgingViewLanguage3 = 2131887361;

    @StringRes
    public static final int SetgingViewLanguage32 = 2131887362;

    @StringRes
    public static final int SetgingViewLanguage33 = 2131887363;

    @StringRes
    public static final int SetgingViewLanguage34 = 2131887364;

    @StringRes
    public static final int SetgingViewLanguage35 = 2131887365;

    @StringRes
    public static final int SetgingViewLanguage36 = 2131887366;

    @StringRes
    public static final int SetgingViewLanguage37 = 2131887367;

    @StringRes
    public static final int SetgingViewLanguage38 = 2131887368;

    @StringRes
    public static final int SetgingViewLanguage39 = 2131887369;

    @StringRes
    public static final int SetgingViewLanguage4 = 2131887370;

    @StringRes
    public static final int SetgingViewLanguage40 = 2131887371;

    @StringRes
    public static final int SetgingViewLanguage41 = 2131887372;

    @StringRes
    public static final int SetgingViewLanguage42 = 2131887373;

    @StringRes
    public static final int SetgingViewLanguage43 = 2131887374;

    @StringRes
    public static final int SetgingViewLanguage44 = 2131887375;

    @StringRes
    public static final int SetgingViewLanguage45 = 2131887376;

    @StringRes
    public static final int SetgingViewLanguage46 = 2131887377;

    @StringRes
    public static final int SetgingViewLanguage47 = 2131887378;

    @StringRes
    public static final int SetgingViewLanguage48 = 2131887379;

    @StringRes
    public static final int SetgingViewLanguage49 = 2131887380;

    @StringRes
    public static final int SetgingViewLanguage5 = 2131887381;

    @StringRes
    public static final int SetgingViewLanguage50 = 2131887382;

    @StringRes
    public static final int SetgingViewLanguage51 = 2131887383;

    @StringRes
    public static final int SetgingViewLanguage6 = 2131887384;

    @StringRes
    public static final int SetgingViewLanguage7 = 2131887385;

    @StringRes
    public static final int SetgingViewLanguage8 = 2131887386;

    /**
     * Seven fields, 2131887387 to 2131887393, placed after the SetgingView group because 'e' sorts
     * below 'h' at the second character. Suffixes 10 and 11 lead, then 2, 5, 6, 8 and 9.
     */
    @StringRes
    public static final int ShareManagerLanguage10 = 2131887387;

    @StringRes
    public static final int ShareManagerLanguage11 = 2131887388;

    @StringRes
    public static final int ShareManagerLanguage2 = 2131887389;

    @StringRes
    public static final int ShareManagerLanguage5 = 2131887390;

    @StringRes
    public static final int ShareManagerLanguage6 = 2131887391;

    @StringRes
    public static final int ShareManagerLanguage8 = 2131887392;

    @StringRes
    public static final int ShareManagerLanguage9 = 2131887393;

    /**
     * Sixteen fields, 2131887394 to 2131887409. "ShareManager" sorts ahead of them because 'M'
     * (0x4D) is below 'S' (0x53). Suffixes 10 to 19 come first, then 4 to 9.
     */
    @StringRes
    public static final int ShareSettingViewLanguage10 = 2131887394;

    @StringRes
    public static final int ShareSettingViewLanguage11 = 2131887395;

    @StringRes
    public static final int ShareSettingViewLanguage12 = 2131887396;

    @StringRes
    public static final int ShareSettingViewLanguage13 = 2131887397;

    @StringRes
    public static final int ShareSettingViewLanguage14 = 2131887398;

    @StringRes
    public static final int ShareSettingViewLanguage15 = 2131887399;

    @StringRes
    public static final int ShareSettingViewLanguage16 = 2131887400;

    @StringRes
    public static final int ShareSettingViewLanguage17 = 2131887401;

    @StringRes
    public static final int ShareSettingViewLanguage18 = 2131887402;

    @StringRes
    public static final int ShareSettingViewLanguage19 = 2131887403;

    @StringRes
    public static final int ShareSettingViewLanguage4 = 2131887404;

    @StringRes
    public static final int ShareSettingViewLanguage5 = 2131887405;

    @StringRes
    public static final int ShareSettingViewLanguage6 = 2131887406;

    @StringRes
    public static final int ShareSettingViewLanguage7 = 2131887407;

    @StringRes
    public static final int ShareSettingViewLanguage8 = 2131887408;

    @StringRes
    public static final int ShareSettingViewLanguage9 = 2131887409;

    /**
     * TextFieldRegexErrorMsg5 and 6 take 2131887410 and 2131887411. "Te" sorts below "Tr", so they
     * precede the TransferView group.
     */
    @StringRes
    public static final int TextFieldRegexErrorMsg5 = 2131887410;

    @StringRes
    public static final int TextFieldRegexErrorMsg6 = 2131887411;

    /**
     * Five fields, 2131887412 to 2131887416, with suffixes 1 and 3 to 6.
     */
    @StringRes
    public static final int TransferViewLanguage1 = 2131887412;

    @StringRes
    public static final int TransferViewLanguage3 = 2131887413;

    @StringRes
    public static final int TransferViewLanguage4 = 2131887414;

    @StringRes
    public static final int TransferViewLanguage5 = 2131887415;

    @StringRes
    public static final int TransferViewLanguage6 = 2131887416;

    /**
     * Ten fields, 2131887417 to 2131887426. Suffixes 1, 10, 11 and 12 come first, then 4 to 9.
     */
    @StringRes
    public static final int UserInfoViewLanguage1 = 2131887417;

    @StringRes
    public static final int UserInfoViewLanguage10 = 2131887418;

    @StringRes
    public static final int UserInfoViewLanguage11 = 2131887419;

    @StringRes
    public static final int UserInfoViewLanguage12 = 2131887420;

    @StringRes
    public static final int UserInfoViewLanguage4 = 2131887421;

    @StringRes
    public static final int UserInfoViewLanguage5 = 2131887422;

    @StringRes
    public static final int UserInfoViewLanguage6 = 2131887423;

    @StringRes
    public static final int UserInfoViewLanguage7 = 2131887424;

    @StringRes
    public static final int UserInfoViewLanguage8 = 2131887425;

    @StringRes
    public static final int UserInfoViewLanguage9 = 2131887426;

    /**
     * Video_intercom = 2131887427 is the last name with an uppercase first letter. Those names
     * fill 2131886080 to 2131887427, which is 1348 values. Names with a lowercase first letter
     * take the remaining 834, from 2131887428 to 2131888261.
     */
    @StringRes
    public static final int Video_intercom = 2131887427;

    /**
     * Twenty-seven fields, 2131887428 to 2131887454. The abc_menu_ fields take 2131887436 to
     * 2131887444, and the abc_searchview_ fields take 2131887447 to 2131887451. abc_search_hint
     * (2131887446) comes just ahead of the searchview fields because '_' (0x5F) sorts below 'v'
     * (0x76).
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2131887428;

    @StringRes
    public static final int abc_action_bar_up_description = 2131887429;

    @StringRes
    public static final int abc_action_menu_overflow_description = 2131887430;

    @StringRes
    public static final int abc_action_mode_done = 2131887431;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131887432;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131887433;

    @StringRes
    public static final int abc_capital_off = 2131887434;

    @StringRes
    public static final int abc_capital_on = 2131887435;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131887436;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131887437;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131887438;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131887439;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131887440;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131887441;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131887442;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131887443;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131887444;

    @StringRes
    public static final int abc_prepend_shortcut_label = 2131887445;

    @StringRes
    public static final int abc_search_hint = 2131887446;

    @StringRes
    public static final int abc_searchview_description_clear = 2131887447;

    @StringRes
    public static final int abc_searchview_description_query = 2131887448;

    @StringRes
    public static final int abc_searchview_description_search = 2131887449;

    @StringRes
    public static final int abc_searchview_description_submit = 2131887450;

    @StringRes
    public static final int abc_searchview_description_voice = 2131887451;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131887452;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131887453;

    @StringRes
    public static final int abc_toolbar_collapse_description = 2131887454;

    /**
     * Twenty fields, 2131887455 to 2131887474, sharing one prefix. They sort after the abc_ names
     * because 'b' is below 'd' at the second character.
     */
    @StringRes
    public static final int adgain_ad = 2131887455;

    @StringRes
    public static final int adgain_ad_desc = 2131887456;

    @StringRes
    public static final int adgain_ad_title = 2131887457;

    @StringRes
    public static final int adgain_back = 2131887458;

    @StringRes
    public static final int adgain_click_show = 2131887459;

    @StringRes
    public static final int adgain_close = 2131887460;

    @StringRes
    public static final int adgain_close_ad_cancel = 2131887461;

    @StringRes
    public static final int adgain_close_ad_message = 2131887462;

    @StringRes
    public static final int adgain_close_ad_ok = 2131887463;

    @StringRes
    public static final int adgain_close_ad_title = 2131887464;

    @StringRes
    public static final int adgain_close_args = 2131887465;

    @StringRes
    public static final int adgain_download_cancel = 2131887466;

    @StringRes
    public static final int adgain_download_pause = 2131887467;

    @StringRes
    public static final int adgain_download_resume = 2131887468;

    @StringRes
    public static final int adgain_downloading = 2131887469;

    @StringRes
    public static final int adgain_shake_see_detail = 2131887470;

    /**
     * The field ending in skip5 (2131887471) comes before the three fields whose names continue
     * with "skip_" (2131887472 to 2131887474), because '5' (0x35) sorts below '_' (0x5F).
     */
    @StringRes
    public static final int adgain_skip5 = 2131887471;

    @StringRes
    public static final int adgain_skip_ad_args = 2131887472;

    @StringRes
    public static final int adgain_skip_args1 = 2131887473;

    @StringRes
    public static final int adgain_skip_args2 = 2131887474;

    /**
     * Fifty-nine fields, 2131887475 to 2131887533, each named agc_ followed by a long suffix of
     * digits and the letters A to F. Here the suffix serves only as part of a name. Digits sort
     * before uppercase letters, so the last suffix starting with '9' (2131887513) is directly
     * followed by the first one starting with 'A' (2131887514).
     */
    @StringRes
    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131887475;

    @StringRes
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131887476;

    @StringRes
    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131887477;

    @StringRes
    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131887478;

    @StringRes
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131887479;

    @StringRes
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131887480;

    @StringRes
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131887481;

    @StringRes
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131887482;

    @StringRes
    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131887483;

    @StringRes
    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131887484;

    @StringRes
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131887485;

    @StringRes
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131887486;

    @StringRes
    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131887487;

    @StringRes
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131887488;

    @StringRes
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131887489;

    @StringRes
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131887490;

    @StringRes
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131887491;

    @StringRes
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131887492;

    @StringRes
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131887493;

    @StringRes
    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131887494;

    @StringRes
    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131887495;

    @StringRes
    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131887496;

    @StringRes
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131887497;

    @StringRes
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131887498;

    @StringRes
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131887499;

    @StringRes
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131887500;

    @StringRes
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131887501;

    @StringRes
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131887502;

    @StringRes
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131887503;

    @StringRes
    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131887504;

    @StringRes
    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131887505;

    @StringRes
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131887506;

    @StringRes
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131887507;

    @StringRes
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131887508;

    @StringRes
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131887509;

    @StringRes
    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131887510;

    @StringRes
    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131887511;

    @StringRes
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131887512;

    @StringRes
    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131887513;

    @StringRes
    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131887514;

    @StringRes
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131887515;

    @StringRes
    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131887516;

    @StringRes
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131887517;

    @StringRes
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131887518;

    @StringRes
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131887519;

    @StringRes
    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131887520;

    @StringRes
    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131887521;

    @StringRes
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131887522;

    @StringRes
    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131887523;

    @StringRes
    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131887524;

    @StringRes
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131887525;

    @StringRes
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131887526;

    @StringRes
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131887527;

    @StringRes
    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131887528;

    @StringRes
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131887529;

    @StringRes
    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131887530;

    @StringRes
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131887531;

    @StringRes
    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131887532;

    @StringRes
    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131887533;

    /**
     * Fifty-seven agc_plugin_ fields, 2131887534 to 2131887590. Uppercase 'F' (0x46) sorts below
     * 'p' (0x70), so every agc_ name comes before them. The two groups share most suffixes but not
     * all. The shared 2CF9… suffix differs by 59 (2131887482 and 2131887541), but the shared BBDF…
     * suffix differs by 58 (2131887520 and 2131887578). So the value of one twin cannot be
     * computed from the other with a fixed offset.
     */
    @StringRes
    public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131887534;

    @StringRes
    public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131887535;

    @StringRes
    public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131887536;

    @StringRes
    public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131887537;

    @StringRes
    public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131887538;

    @StringRes
    public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131887539;

    @StringRes
    public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131887540;

    @StringRes
    public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131887541;

    @StringRes
    public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131887542;

    @StringRes
    public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131887543;

    @StringRes
    public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131887544;

    @StringRes
    public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131887545;

    @StringRes
    public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131887546;

    @StringRes
    public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131887547;

    @StringRes
    public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131887548;

    @StringRes
    public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131887549;

    @StringRes
    public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131887550;

    @StringRes
    public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131887551;

    @StringRes
    public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131887552;

    @StringRes
    public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131887553;

    @StringRes
    public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131887554;

    @StringRes
    public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131887555;

    @StringRes
    public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131887556;

    @StringRes
    public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131887557;

    @StringRes
    public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131887558;

    @StringRes
    public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131887559;

    @StringRes
    public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131887560;

    @StringRes
    public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131887561;

    @StringRes
    public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131887562;

    @StringRes
    public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131887563;

    @StringRes
    public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131887564;

    @StringRes
    public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131887565;

    @StringRes
    public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131887566;

    @StringRes
    public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131887567;

    @StringRes
    public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131887568;

    @StringRes
    public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131887569;

    @StringRes
    public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131887570;

    @StringRes
    public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131887571;

    @StringRes
    public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131887572;

    @StringRes
    public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131887573;

    @StringRes
    public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131887574;

    @StringRes
    public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131887575;

    @StringRes
    public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131887576;

    @StringRes
    public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131887577;

    @StringRes
    public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131887578;

    @StringRes
    public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131887579;

    @StringRes
    public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131887580;

    @StringRes
    public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131887581;

    @StringRes
    public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131887582;

    @StringRes
    public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131887583;

    @StringRes
    public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131887584;

    @StringRes
    public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131887585;

    @StringRes
    public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131887586;

    @StringRes
    public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131887587;

    @StringRes
    public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131887588;

    @StringRes
    public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131887589;

    @StringRes
    public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131887590;

    /**
     * Nineteen fields, 2131887591 to 2131887609, sharing one prefix. "agc" sorts below "age"
     * because 'c' is below 'e'.
     */
    @StringRes
    public static final int agentweb_camera = 2131887591;

    @StringRes
    public static final int agentweb_cancel = 2131887592;

    @StringRes
    public static final int agentweb_click_open = 2131887593;

    @StringRes
    public static final int agentweb_coming_soon_download = 2131887594;

    @StringRes
    public static final int agentweb_current_downloaded_length = 2131887595;

    @StringRes
    public static final int agentweb_current_downloading_progress = 2131887596;

    @StringRes
    public static final int agentweb_default_page_error = 2131887597;

    @StringRes
    public static final int agentweb_download = 2131887598;

    @StringRes
    public static final int agentweb_download_fail = 2131887599;

    @StringRes
    public static final int agentweb_download_task_has_been_exist = 2131887600;

    @StringRes
    public static final int agentweb_file_chooser = 2131887601;

    @StringRes
    public static final int agentweb_file_download = 2131887602;

    @StringRes
    public static final int agentweb_honeycomblow = 2131887603;

    @StringRes
    public static final int agentweb_leave = 2131887604;

    @StringRes
    public static final int agentweb_leave_app_and_go_other_page = 2131887605;

    @StringRes
    public static final int agentweb_loading = 2131887606;

    @StringRes
    public static final int agentweb_max_file_length_limit = 2131887607;

    @StringRes
    public static final int agentweb_tips = 2131887608;

    @StringRes
    public static final int agentweb_trickter = 2131887609;

    /**
     * androidx_startup = 2131887610 stands alone between two prefixed groups. "ag" sorts below
     * "an", and it precedes the next group because 'd' sorts below 'y' at the third character.
     */
    @StringRes
    public static final int androidx_startup = 2131887610;

    /**
     * Thirty-four fields, 2131887611 to 2131887644, sharing one prefix. Within them, the myoffer
     * fields take 2131887623 to 2131887632 and the web fields take 2131887637 to 2131887644.
     */
    @StringRes
    public static final int anythink_adx_sdk_check_tips_confirm = 2131887611;

    @StringRes
    public static final int anythink_adx_sdk_check_tips_miss_adapter = 2131887612;

    @StringRes
    public static final int anythink_adx_sdk_check_tips_miss_sdk = 2131887613;

    @StringRes
    public static final int anythink_adx_sdk_check_tips_title = 2131887614;

    @StringRes
    public static final int anythink_basead_ad_text = 2131887615;

    @StringRes
    public static final int anythink_basead_click_empty = 2131887616;

    @StringRes
    public static final int anythink_click_to_get_reward = 2131887617;

    @StringRes
    public static final int anythink_interstitial_text_loading_default = 2131887618;

    @StringRes
    public static final int anythink_interstitial_text_next_play = 2131887619;

    @StringRes
    public static final int anythink_location_allow = 2131887620;

    @StringRes
    public static final int anythink_location_ask_title = 2131887621;

    @StringRes
    public static final int anythink_location_deny = 2131887622;

    @StringRes
    public static final int anythink_myoffer_cta_install_now = 2131887623;

    @StringRes
    public static final int anythink_myoffer_cta_learn_more = 2131887624;

    @StringRes
    public static final int anythink_myoffer_intercept_web_file_download = 2131887625;

    @StringRes
    public static final int anythink_myoffer_panel_funtion = 2131887626;

    @StringRes
    public static final int anythink_myoffer_panel_permission = 2131887627;

    @StringRes
    public static final int anythink_myoffer_panel_privacy = 2131887628;

    @StringRes
    public static final int anythink_myoffer_panel_version = 2131887629;

    @StringRes
    public static final int anythink_myoffer_shake_full_title = 2131887630;

    @StringRes
    public static final int anythink_myoffer_shake_full_title_download_type = 2131887631;

    @StringRes
    public static final int anythink_myoffer_splash_skip_text = 2131887632;

    @StringRes
    public static final int anythink_reward_in_close = 2131887633;

    @StringRes
    public static final int anythink_reward_none_for_click = 2131887634;

    @StringRes
    public static final int anythink_splash_ad_container_error = 2131887635;

    @StringRes
    public static final int anythink_splash_mix_inter_will_close = 2131887636;

    @StringRes
    public static final int anythink_web_download_file_cancel = 2131887637;

    @StringRes
    public static final int anythink_web_download_file_confirm = 2131887638;

    @StringRes
    public static final int anythink_web_download_file_confirm_title = 2131887639;

    @StringRes
    public static final int anythink_web_land_page_dialog_stay = 2131887640;

    @StringRes
    public static final int anythink_web_land_page_dialog_title = 2131887641;

    @StringRes
    public static final int anythink_web_land_page_dialog_yes = 2131887642;

    @StringRes
    public static final int anythink_web_load_fail_hint = 2131887643;

    @StringRes
    public static final int anythink_web_load_fail_refresh = 2131887644;

    /**
     * app_name = 2131887645 precedes appbar_scrolling_view_behavior = 2131887646 because '_'
     * (0x5F) sorts below 'b' (0x62) at the fourth character.
     */
    @StringRes
    public static final int app_name = 2131887645;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131887646;

    @StringRes
    public static final int bd_oauth_sdk_common_loading_timeout = 2131887647;

    @StringRes
    public static final int bd_oauth_sdk_common_network_unavailable = 2131887648;

    @StringRes
    public static final int bd_oauth_sdk_common_retry_btn_text = 2131887649;

    @StringRes
    public static final int bd_oauth_sdk_common_setting_btn_text = 2131887650;

    /**
     * biometric_or_screen_lock_prompt_message (2131887651) precedes biometric_prompt_message
     * (2131887652) because 'o' sorts below 'p' after "biometric_".
     */
    @StringRes
    public static final int biometric_or_screen_lock_prompt_message = 2131887651;

    @StringRes
    public static final int biometric_prompt_message = 2131887652;

    /**
     * bottom_sheet_behavior = 2131887653 precedes the five bottomsheet_ fields (2131887654 to
     * 2131887658) because '_' (0x5F) sorts below 's' (0x73) at the seventh character.
     */
    @StringRes
    public static final int bottom_sheet_behavior = 2131887653;

    @StringRes
    public static final int bottomsheet_action_collapse = 2131887654;

    @StringRes
    public static final int bottomsheet_action_expand = 2131887655;

    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2131887656;

    @StringRes
    public static final int bottomsheet_drag_handle_clicked = 2131887657;

    @StringRes
    public static final int bottomsheet_drag_handle_content_description = 2131887658;

    /**
     * Seven fields, 2131887659 to 2131887665. call_notification_answer_action (2131887659) comes
     * before call_notification_answer_video_action (2131887660) because 'a' sorts below 'v' after
     * "answer_".
     */
    @StringRes
    public static final int call_notification_answer_action = 2131887659;

    @StringRes
    public static final int call_notification_answer_video_action = 2131887660;

    @StringRes
    public static final int call_notification_decline_action = 2131887661;

    @StringRes
    public static final int call_notification_hang_up_action = 2131887662;

    @StringRes
    public static final int call_notification_incoming_text = 2131887663;

    @StringRes
    public static final int call_notification_ongoing_text = 2131887664;

    @StringRes
    public static final int call_notification_screening_text = 2131887665;

    /**
     * Three fields, 2131887666 to 2131887668, in the order content_description,
     * overflowed_content_description, pattern, since 'c' < 'o' < 'p' after "character_counter_".
     */
    @StringRes
    public static final int character_counter_content_description = 2131887666;

    @StringRes
    public static final int character_counter_overflowed_content_description = 2131887667;

    @StringRes
    public static final int character_counter_pattern = 2131887668;

    @StringRes
    public static final int clear_text_end_icon_content_description = 2131887669;

    /**
     * Eighteen fields, 2131887670 to 2131887687. Fifteen of them share a longer prefix and fill
     * 2131887670 to 2131887684. common_open_on_phone and the two common_signin_button_ fields take
     * the last three values.
     */
    @StringRes
    public static final int common_google_play_services_enable_button = 2131887670;

    @StringRes
    public static final int common_google_play_services_enable_text = 2131887671;

    @StringRes
    public static final int common_google_play_services_enable_title = 2131887672;

    @StringRes
    public static final int common_google_play_services_install_button = 2131887673;

    @StringRes
    public static final int common_google_play_services_install_text = 2131887674;

    @StringRes
    public static final int common_google_play_services_install_title = 2131887675;

    @StringRes
    public static final int common_google_play_services_notification_channel_name = 2131887676;

    @StringRes
    public static final int common_google_play_services_notification_ticker = 2131887677;

    @StringRes
    public static final int common_google_play_services_unknown_issue = 2131887678;

    @StringRes
    public static final int common_google_play_services_unsupported_text = 2131887679;

    @StringRes
    public static final int common_google_play_services_update_button = 2131887680;

    @StringRes
    public static final int common_google_play_services_update_text = 2131887681;

    @StringRes
    public static final int common_google_play_services_update_title = 2131887682;

    @StringRes
    public static final int common_google_play_services_updating_text = 2131887683;

    @StringRes
    public static final int common_google_play_services_wear_update_text = 2131887684;

    @StringRes
    public static final int common_open_on_phone = 2131887685;

    @StringRes
    public static final int common_signin_button_text = 2131887686;

    @StringRes
    public static final int common_signin_button_text_long = 2131887687;

    /**
     * confirm_device_credential_password = 2131887688 follows the common_ fields because "com" and
     * "con" differ at 'm' (0x6D), which is below 'n' (0x6E).
     */
    @StringRes
    public static final int confirm_device_credential_password = 2131887688;

    /**
     * default_error_msg (2131887689) and default_web_client_id (2131887690) are adjacent. Each
     * holds only a resource ID; the text it refers to is not in this class.
     */
    @StringRes
    public static final int default_error_msg = 2131887689;

    @StringRes
    public static final int default_web_client_id = 2131887690;

    /**
     * description1 to description3 take 2131887691 to 2131887693 in numeric order, because
     * single-digit suffixes agree with character order.
     */
    @StringRes
    public static final int description1 = 2131887691;

    @StringRes
    public static final int description2 = 2131887692;

    @StringRes
    public static final int description3 = 2131887693;

    /**
     * dialog_cancel (2131887694) and dialog_go_setting (2131887695) precede the two fields at
     * 2131887696 and 2131887697, because "dia" sorts below "din".
     */
    @StringRes
    public static final int dialog_cancel = 2131887694;

    @StringRes
    public static final int dialog_go_setting = 2131887695;

    @StringRes
    public static final int dingding_app_name = 2131887696;

    @StringRes
    public static final int dingding_app_name_for_vivo = 2131887697;

    /**
     * error_a11y_label (2131887698) sorts before error_icon_content_description (2131887699)
     * because 'a' is below 'i'. error_unsupported_os_ver closes the three at 2131887700.
     */
    @StringRes
    public static final int error_a11y_label = 2131887698;

    @StringRes
    public static final int error_icon_content_description = 2131887699;

    @StringRes
    public static final int error_unsupported_os_ver = 2131887700;

    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131887701;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131887702;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131887703;

    /**
     * The face_ fields, 2131887704 to 2131887706, come right after the two fab_transformation_
     * fields (2131887702 and 2131887703), because "fab" and "fac" differ at 'b', which is below
     * 'c'.
     */
    @StringRes
    public static final int face_error_unsupported_os = 2131887704;

    @StringRes
    public static final int face_or_screen_lock_prompt_message = 2131887705;

    @StringRes
    public static final int face_prompt_message = 2131887706;

    @StringRes
    public static final int fcm_fallback_notification_channel_label = 2131887707;

    /**
     * Ten fields, 2131887708 to 2131887717. The five fingerprint_error_ fields take 2131887710 to
     * 2131887714.
     */
    @StringRes
    public static final int fingerprint_dialog_icon_description = 2131887708;

    @StringRes
    public static final int fingerprint_dialog_touch_sensor = 2131887709;

    @StringRes
    public static final int fingerprint_error_hw_not_available = 2131887710;

    @StringRes
    public static final int fingerprint_error_hw_not_present = 2131887711;

    @StringRes
    public static final int fingerprint_error_lockout = 2131887712;

    @StringRes
    public static final int fingerprint_error_no_fingerprints = 2131887713;

    @StringRes
    public static final int fingerprint_error_user_canceled = 2131887714;

    @StringRes
    public static final int fingerprint_not_recognized = 2131887715;

    @StringRes
    public static final int fingerprint_or_screen_lock_prompt_message = 2131887716;

    @StringRes
    public static final int fingerprint_prompt_message = 2131887717;

    @StringRes
    public static final int firebase_database_url = 2131887718;

    @StringRes
    public static final int gcm_defaultSenderId = 2131887719;

    /**
     * Five generic_error_ fields, 2131887720 to 2131887724, ordered crypto, no_device,
     * no_keyguard, sys, user by their next characters.
     */
    @StringRes
    public static final int generic_error_crypto_verify_failed = 2131887720;

    @StringRes
    public static final int generic_error_no_device_credential = 2131887721;

    @StringRes
    public static final int generic_error_no_keyguard = 2131887722;

    @StringRes
    public static final int generic_error_sys_integrity_failed = 2131887723;

    @StringRes
    public static final int generic_error_user_canceled = 2131887724;

    @StringRes
    public static final int google_api_key = 2131887725;

    @StringRes
    public static final int google_app_id = 2131887726;

    @StringRes
    public static final int google_crash_reporting_api_key = 2131887727;

    @StringRes
    public static final int google_storage_bucket = 2131887728;

    /**
     * hello_blank_fragment = 2131887729 precedes hide_bottom_view_on_scroll_behavior (2131887730)
     * because 'e' sorts below 'i' at the second character.
     */
    @StringRes
    public static final int hello_blank_fragment = 2131887729;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131887730;

    @StringRes
    public static final int hms_apk_not_installed_hints = 2131887731;

    @StringRes
    public static final int hms_bindfaildlg_message = 2131887732;

    @StringRes
    public static final int hms_bindfaildlg_title = 2131887733;

    @StringRes
    public static final int hms_confirm = 2131887734;

    @StringRes
    public static final int hms_framework_error = 2131887735;

    @StringRes
    public static final int hms_is_spoof = 2131887736;

    @StringRes
    public static final int hms_push_channel = 2131887737;

    @StringRes
    public static final int hms_spoof_hints = 2131887738;

    /**
     * icon_content_description (2131887739) and item_view_role_description (2131887741) are
     * separated by one field at 2131887740, since "ic" < "ij" < "it".
     */
    @StringRes
    public static final int icon_content_description = 2131887739;

    @StringRes
    public static final int ijkplayer_dummy = 2131887740;

    @StringRes
    public static final int item_view_role_description = 2131887741;

    @StringRes
    public static final int jutui_notification_title = 2131887742;

    @StringRes
    public static final int jutui_notification_title_more = 2131887743;

    @StringRes
    public static final int jutui_notification_title_more_wait = 2131887744;

    @StringRes
    public static final int jutui_notification_title_wait = 2131887745;

    /**
     * Forty fields, 2131887746 to 2131887785, sharing one prefix. Page-loading fields take
     * 2131887763 to 2131887768, and splash fields take 2131887778 to 2131887784.
     */
    @StringRes
    public static final int ksad_ad_default_username_normal = 2131887746;

    @StringRes
    public static final int ksad_card_tips_interested = 2131887747;

    @StringRes
    public static final int ksad_card_tips_pre = 2131887748;

    @StringRes
    public static final int ksad_click_immediate = 2131887749;

    @StringRes
    public static final int ksad_data_error_toast = 2131887750;

    @StringRes
    public static final int ksad_deep_link_dialog_content = 2131887751;

    @StringRes
    public static final int ksad_default_no_more_tip_or_toast_txt = 2131887752;

    @StringRes
    public static final int ksad_download_kwai_waiting = 2131887753;

    @StringRes
    public static final int ksad_half_page_loading_error_tip = 2131887754;

    @StringRes
    public static final int ksad_install_tips = 2131887755;

    @StringRes
    public static final int ksad_launch_tips = 2131887756;

    @StringRes
    public static final int ksad_leave_persist = 2131887757;

    @StringRes
    public static final int ksad_left_slide_to_next = 2131887758;

    @StringRes
    public static final int ksad_live_end = 2131887759;

    @StringRes
    public static final int ksad_network_error_toast = 2131887760;

    @StringRes
    public static final int ksad_no_title_common_dialog_negativebtn_title = 2131887761;

    @StringRes
    public static final int ksad_no_title_common_dialog_positivebtn_title = 2131887762;

    @StringRes
    public static final int ksad_page_load_no_more_tip = 2131887763;

    @StringRes
    public static final int ksad_page_loading_data_error_sub_title = 2131887764;

    @StringRes
    public static final int ksad_page_loading_data_error_title = 2131887765;

    @StringRes
    public static final int ksad_page_loading_error_retry = 2131887766;

    @StringRes
    public static final int ksad_page_loading_network_error_sub_title = 2131887767;

    @StringRes
    public static final int ksad_page_loading_network_error_title = 2131887768;

    @StringRes
    public static final int ksad_request_install_content = 2131887769;

    @StringRes
    public static final int ksad_request_install_nagative = 2131887770;

    @StringRes
    public static final int ksad_request_install_positive = 2131887771;

    @StringRes
    public static final int ksad_request_install_title = 2131887772;

    @StringRes
    public static final int ksad_reward_playable_load_error_toast = 2131887773;

    @StringRes
    public static final int ksad_reward_success_tip = 2131887774;

    @StringRes
    public static final int ksad_right_slide_to_return = 2131887775;

    @StringRes
    public static final int ksad_see_detail = 2131887776;

    @StringRes
    public static final int ksad_skip_text = 2131887777;

    @StringRes
    public static final int ksad_splash_preload_tips_text = 2131887778;

    @StringRes
    public static final int ksad_splash_rotate_combo_rotate_text = 2131887779;

    @StringRes
    public static final int ksad_splash_shake_combo_action_text = 2131887780;

    @StringRes
    public static final int ksad_splash_shake_combo_sub_text = 2131887781;

    @StringRes
    public static final int ksad_splash_slide_combo_guide_text = 2131887782;

    @StringRes
    public static final int ksad_splash_slide_combo_sub_text = 2131887783;

    @StringRes
    public static final int ksad_splash_slide_guide_text = 2131887784;

    @StringRes
    public static final int ksad_watch_continue = 2131887785;

    @StringRes
    public static final int language_used = 2131887786;

    @StringRes
    public static final int leak_canary_display_activity_label = 2131887787;

    /**
     * live_in_loading (2131887788) precedes live_in_loading_failed (2131887789) as its prefix. In
     * the same way, log_update (2131887790) precedes log_update_success (2131887791).
     */
    @StringRes
    public static final int live_in_loading = 2131887788;

    @StringRes
    public static final int live_in_loading_failed = 2131887789;

    @StringRes
    public static final int log_update = 2131887790;

    @StringRes
    public static final int log_update_success = 2131887791;

    /**
     * Sixteen fields, 2131887792 to 2131887807. They come before the material_ fields because '3'
     * (0x33) sorts below 'a' (0x61). The eleven m3_sys_motion_easing_ fields fill 2131887797 to
     * 2131887807.
     */
    @StringRes
    public static final int m3_exceed_max_badge_text_suffix = 2131887792;

    @StringRes
    public static final int m3_ref_typeface_brand_medium = 2131887793;

    @StringRes
    public static final int m3_ref_typeface_brand_regular = 2131887794;

    @StringRes
    public static final int m3_ref_typeface_plain_medium = 2131887795;

    @StringRes
    public static final int m3_ref_typeface_plain_regular = 2131887796;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2131887797;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887798;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887799;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887800;

    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2131887801;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887802;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887803;

    @StringRes
    public static final int m3_sys_motion_easing_linear = 2131887804;

    @StringRes
    public static final int m3_sys_motion_easing_standard = 2131887805;

    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2131887806;

    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2131887807;

    /**
     * Twenty-two fields, 2131887808 to 2131887829. The material_timepicker_ fields close the group
     * at 2131887823 to 2131887829.
     */
    @StringRes
    public static final int material_clock_display_divider = 2131887808;

    @StringRes
    public static final int material_clock_toggle_content_description = 2131887809;

    @StringRes
    public static final int material_hour_24h_suffix = 2131887810;

    @StringRes
    public static final int material_hour_selection = 2131887811;

    @StringRes
    public static final int material_hour_suffix = 2131887812;

    @StringRes
    public static final int material_minute_selection = 2131887813;

    @StringRes
    public static final int material_minute_suffix = 2131887814;

    @StringRes
    public static final int material_motion_easing_accelerated = 2131887815;

    @StringRes
    public static final int material_motion_easing_decelerated = 2131887816;

    @StringRes
    public static final int material_motion_easing_emphasized = 2131887817;

    @StringRes
    public static final int material_motion_easing_linear = 2131887818;

    @StringRes
    public static final int material_motion_easing_standard = 2131887819;

    @StringRes
    public static final int material_slider_range_end = 2131887820;

    @StringRes
    public static final int material_slider_range_start = 2131887821;

    @StringRes
    public static final int material_slider_value = 2131887822;

    @StringRes
    public static final int material_timepicker_am = 2131887823;

    @StringRes
    public static final int material_timepicker_clock_mode_description = 2131887824;

    @StringRes
    public static final int material_timepicker_hour = 2131887825;

    @StringRes
    public static final int material_timepicker_minute = 2131887826;

    @StringRes
    public static final int material_timepicker_pm = 2131887827;

    @StringRes
    public static final int material_timepicker_select_time = 2131887828;

    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2131887829;

    /**
     * Seven fields, 2131887830 to 2131887836, after the material_ names because "ma" sorts below
     * "ms". The title fields follow the prefix rule: ms_notification_title (2131887831), then
     * _more (2131887832), _more_wait (2131887833) and _wait (2131887834).
     */
    @StringRes
    public static final int ms_app_name = 2131887830;

    @StringRes
    public static final int ms_notification_title = 2131887831;

    @StringRes
    public static final int ms_notification_title_more = 2131887832;

    @StringRes
    public static final int ms_notification_title_more_wait = 2131887833;

    @StringRes
    public static final int ms_notification_title_wait = 2131887834;

    @StringRes
    public static final int ms_splash_btn_str = 2131887835;

    @StringRes
    public static final int ms_splash_download_desc = 2131887836;

    /**
     * Sixty-two fields, 2131887837 to 2131887898. The checkbox fields take 2131887838 to
     * 2131887848, the picker fields 2131887852 to 2131887888 (37 values) and the switch fields
     * 2131887889 to 2131887896. The two timepicker fields finish the group.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131887837;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_checked = 2131887838;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131887839;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131887840;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_name = 2131887841;

    @StringRes
    public static final int mtrl_checkbox_button_path_checked = 2131887842;

    @StringRes
    public static final int mtrl_checkbox_button_path_group_name = 2131887843;

    @StringRes
    public static final int mtrl_checkbox_button_path_name = 2131887844;

    @StringRes
    public static final int mtrl_checkbox_button_path_unchecked = 2131887845;

    @StringRes
    public static final int mtrl_checkbox_state_description_checked = 2131887846;

    @StringRes
    public static final int mtrl_checkbox_state_description_indeterminate = 2131887847;

    @StringRes
    public static final int mtrl_checkbox_state_description_unchecked = 2131887848;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131887849;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887850;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887851;

    /**
     * mtrl_picker_a11y_next_month (2131887852) precedes mtrl_picker_a11y_prev_month (2131887853)
     * because 'n' sorts below 'p'. Their order in the values says nothing about months; it comes
     * from the names.
     */
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131887852;

    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131887853;

    @StringRes
    public static final int mtrl_picker_announce_current_range_selection = 2131887854;

    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131887855;

    @StringRes
    public static final int mtrl_picker_announce_current_selection_none = 2131887856;

    @StringRes
    public static final int mtrl_picker_cancel = 2131887857;

    @StringRes
    public static final int mtrl_picker_confirm = 2131887858;

    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131887859;

    @StringRes
    public static final int mtrl_picker_date_header_title = 2131887860;

    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131887861;

    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131887862;

    @StringRes
    public static final int mtrl_picker_end_date_description = 2131887863;

    @StringRes
    public static final int mtrl_picker_invalid_format = 2131887864;

    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131887865;

    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131887866;

    @StringRes
    public static final int mtrl_picker_invalid_range = 2131887867;

    @StringRes
    public static final int mtrl_picker_navigate_to_current_year_description = 2131887868;

    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131887869;

    @StringRes
    public static final int mtrl_picker_out_of_range = 2131887870;

    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131887871;

    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131887872;

    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131887873;

    @StringRes
    public static final int mtrl_picker_range_header_title = 2131887874;

    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131887875;

    @StringRes
    public static final int mtrl_picker_save = 2131887876;

    @StringRes
    public static final int mtrl_picker_start_date_description = 2131887877;

    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2131887878;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887879;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887880;

    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2131887881;

    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2131887882;

    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2131887883;

    @StringRes
    public static final int mtrl_picker_today_description = 2131887884;

    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887885;

    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131887886;

    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887887;

    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131887888;

    @StringRes
    public static final int mtrl_switch_thumb_group_name = 2131887889;

    @StringRes
    public static final int mtrl_switch_thumb_path_checked = 2131887890;

    @StringRes
    public static final int mtrl_switch_thumb_path_morphing = 2131887891;

    @StringRes
    public static final int mtrl_switch_thumb_path_name = 2131887892;

    @StringRes
    public static final int mtrl_switch_thumb_path_pressed = 2131887893;

    @StringRes
    public static final int mtrl_switch_thumb_path_unchecked = 2131887894;

    @StringRes
    public static final int mtrl_switch_track_decoration_path = 2131887895;

    @StringRes
    public static final int mtrl_switch_track_path = 2131887896;

    @StringRes
    public static final int mtrl_timepicker_cancel = 2131887897;

    @StringRes
    public static final int mtrl_timepicker_confirm = 2131887898;

    /**
     * The field at 2131887899 precedes the nm_ fields because "ne" sorts below "nm".
     */
    @StringRes
    public static final int networkkit_httpdns_domain = 2131887899;

    /**
     * Twenty-six fields, 2131887900 to 2131887925. The fourteen nm_reward_video_ fields fill
     * 2131887909 to 2131887922, and each _one variant follows its base name directly. For example,
     * nm_reward_video_close_tip (2131887909) is followed by nm_reward_video_close_tip_one
     * (2131887910).
     */
    @StringRes
    public static final int nm_abandon = 2131887900;

    @StringRes
    public static final int nm_cancel = 2131887901;

    @StringRes
    public static final int nm_check_info = 2131887902;

    @StringRes
    public static final int nm_close = 2131887903;

    @StringRes
    public static final int nm_continue = 2131887904;

    @StringRes
    public static final int nm_continue_one = 2131887905;

    @StringRes
    public static final int nm_download = 2131887906;

    @StringRes
    public static final int nm_download_2 = 2131887907;

    @StringRes
    public static final int nm_file_name = 2131887908;

    @StringRes
    public static final int nm_reward_video_close_tip = 2131887909;

    @StringRes
    public static final int nm_reward_video_close_tip_one = 2131887910;

    @StringRes
    public static final int nm_reward_video_count_down_tip = 2131887911;

    @StringRes
    public static final int nm_reward_video_task_bottom_tip = 2131887912;

    @StringRes
    public static final int nm_reward_video_task_bottom_tip_return = 2131887913;

    @StringRes
    public static final int nm_reward_video_task_cta = 2131887914;

    @StringRes
    public static final int nm_reward_video_task_cta_finish = 2131887915;

    @StringRes
    public static final int nm_reward_video_task_tip = 2131887916;

    @StringRes
    public static final int nm_reward_video_task_tip_one = 2131887917;

    @StringRes
    public static final int nm_reward_video_task_title = 2131887918;

    @StringRes
    public static final int nm_reward_video_task_title_finish = 2131887919;

    @StringRes
    public static final int nm_reward_video_tasking_tip = 2131887920;

    @StringRes
    public static final int nm_reward_video_tasking_tip_one = 2131887921;

    @StringRes
    public static final int nm_reward_video_verify_tip = 2131887922;

    @StringRes
    public static final int nm_skip_tip = 2131887923;

    @StringRes
    public static final int nm_stream_count_down_tip = 2131887924;

    @StringRes
    public static final int nm_unlike = 2131887925;

    /**
     * Four fields, 2131887926 to 2131887929: notification_channel_name_1, then 1_1, 2 and 3. The
     * shorter name sorts first, and '_' sorts above the digits.
     */
    @StringRes
    public static final int notification_channel_name_1 = 2131887926;

    @StringRes
    public static final int notification_channel_name_1_1 = 2131887927;

    @StringRes
    public static final int notification_channel_name_2 = 2131887928;

    @StringRes
    public static final int notification_channel_name_3 = 2131887929;

    /**
     * password_toggle_content_description = 2131887930 precedes the four path_password_ fields
     * (2131887931 to 2131887934), because "pas" sorts below "pat".
     */
    @StringRes
    public static final int password_toggle_content_description = 2131887930;

    @StringRes
    public static final int path_password_eye = 2131887931;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131887932;

    @StringRes
    public static final int path_password_eye_mask_visible = 2131887933;

    @StringRes
    public static final int path_password_strike_through = 2131887934;

    /**
     * Twelve fields, 2131887935 to 2131887946, ordered 1, 10, 11, 12 and then 2 to 9. For N from 2
     * to 9, permission_N equals 2131887937 + N; for example, permission_9 is 2131887946.
     */
    @StringRes
    public static final int permission_1 = 2131887935;

    @StringRes
    public static final int permission_10 = 2131887936;

    @StringRes
    public static final int permission_11 = 2131887937;

    @StringRes
    public static final int permission_12 = 2131887938;

    @StringRes
    public static final int permission_2 = 2131887939;

    @StringRes
    public static final int permission_3 = 2131887940;

    @StringRes
    public static final int permission_4 = 2131887941;

    @StringRes
    public static final int permission_5 = 2131887942;

    @StringRes
    public static final int permission_6 = 2131887943;

    @StringRes
    public static final int permission_7 = 2131887944;

    @StringRes
    public static final int permission_8 = 2131887945;

    @StringRes
    public static final int permission_9 = 2131887946;

    /**
     * permission_dialog_info (2131887947) and permission_dialog_title (2131887948) follow
     * permission_9 because '9' (0x39) sorts below 'd' (0x64).
     */
    @StringRes
    public static final int permission_dialog_info = 2131887947;

    @StringRes
    public static final int permission_dialog_title = 2131887948;

    /**
     * project_id = 2131887949 precedes the ps_ fields because "pr" sorts below "ps".
     */
    @StringRes
    public static final int project_id = 2131887949;

    /**
     * Twelve fields, 2131887950 to 2131887961. ps_review (2131887957) comes before
     * ps_review_choose and ps_review_count as their prefix, and ps_title_pic (2131887960) comes
     * before ps_title_pic_count (2131887961).
     */
    @StringRes
    public static final int ps_all_image = 2131887950;

    @StringRes
    public static final int ps_cant_add = 2131887951;

    @StringRes
    public static final int ps_ensure_count = 2131887952;

    @StringRes
    public static final int ps_image_count = 2131887953;

    @StringRes
    public static final int ps_loading = 2131887954;

    @StringRes
    public static final int ps_max_count_tips = 2131887955;

    @StringRes
    public static final int ps_not_support = 2131887956;

    @StringRes
    public static final int ps_review = 2131887957;

    @StringRes
    public static final int ps_review_choose = 2131887958;

    @StringRes
    public static final int ps_review_count = 2131887959;

    @StringRes
    public static final int ps_title_pic = 2131887960;

    @StringRes
    public static final int ps_title_pic_count = 2131887961;

    /**
     * push_cat_body (2131887962) and push_cat_head (2131887963) come first, and refresh_language_1
     * to 3 follow at 2131887964 to 2131887966, since 'p' sorts below 'r'.
     */
    @StringRes
    public static final int push_cat_body = 2131887962;

    @StringRes
    public static final int push_cat_head = 2131887963;

    @StringRes
    public static final int refresh_language_1 = 2131887964;

    @StringRes
    public static final int refresh_language_2 = 2131887965;

    @StringRes
    public static final int refresh_language_3 = 2131887966;

    /**
     * Twelve fields, 2131887967 to 2131887978, sharing one prefix. The plain title field
     * (2131887974) comes before the four title fields with longer names (2131887975 to
     * 2131887978), because it is their prefix.
     */
    @StringRes
    public static final int scankit_confirm = 2131887967;

    @StringRes
    public static final int scankit_light = 2131887968;

    @StringRes
    public static final int scankit_light_off = 2131887969;

    @StringRes
    public static final int scankit_no_code_tip = 2131887970;

    @StringRes
    public static final int scankit_scan_tip = 2131887971;

    @StringRes
    public static final int scankit_talkback_back = 2131887972;

    @StringRes
    public static final int scankit_talkback_photo = 2131887973;

    @StringRes
    public static final int scankit_title = 2131887974;

    @StringRes
    public static final int scankit_title_all = 2131887975;

    @StringRes
    public static final int scankit_title_all_level_two = 2131887976;

    @StringRes
    public static final int scankit_title_qr = 2131887977;

    @StringRes
    public static final int scankit_title_qr_level_two = 2131887978;

    /**
     * screen_lock_prompt_message = 2131887979 sits between the group above and the sdm_ fields.
     * "sca" sorts below "scr", and "sc" sorts below "sd".
     */
    @StringRes
    public static final int screen_lock_prompt_message = 2131887979;

    /**
     * One hundred fifty-five fields, 2131887980 to 2131888134, the largest group whose names start
     * with a lowercase letter. The sdm_basead_ fields take 2131887980 to 2131887982, and the five
     * sdm_btn_ fields take the next five values.
     */
    @StringRes
    public static final int sdm_basead_ad_text = 2131887980;

    @StringRes
    public static final int sdm_basead_click_empty = 2131887981;

    @StringRes
    public static final int sdm_basead_click_fail = 2131887982;

    @StringRes
    public static final int sdm_btn_cancel = 2131887983;

    @StringRes
    public static final int sdm_btn_install = 2131887984;

    @StringRes
    public static final int sdm_btn_install_tip = 2131887985;

    @StringRes
    public static final int sdm_btn_open = 2131887986;

    @StringRes
    public static final int sdm_btn_open_tip = 2131887987;

    @StringRes
    public static final int sdm_confirm_dialog_application_desc = 2131887988;

    @StringRes
    public static final int sdm_confirm_dialog_application_permission = 2131887989;

    @StringRes
    public static final int sdm_confirm_dialog_download_now = 2131887990;

    @StringRes
    public static final int sdm_confirm_dialog_give_up = 2131887991;

    @StringRes
    public static final int sdm_confirm_dialog_install_give_up = 2131887992;

    @StringRes
    public static final int sdm_confirm_dialog_privacy_agreement = 2131887993;

    @StringRes
    public static final int sdm_confirm_dialog_publisher = 2131887994;

    @StringRes
    public static final int sdm_confirm_dialog_version = 2131887995;

    @StringRes
    public static final int sdm_cta_download_finished = 2131887996;

    @StringRes
    public static final int sdm_cta_download_installed = 2131887997;

    @StringRes
    public static final int sdm_cta_download_paused = 2131887998;

    @StringRes
    public static final int sdm_cta_downloading = 2131887999;

    @StringRes
    public static final int sdm_g2c_swipe_hint_text = 2131888000;

    @StringRes
    public static final int sdm_g2c_twist_main_title = 2131888001;

    @StringRes
    public static final int sdm_g2c_twist_subtitle = 2131888002;

    @StringRes
    public static final int sdm_location_allow = 2131888003;

    @StringRes
    public static final int sdm_location_ask_title = 2131888004;

    @StringRes
    public static final int sdm_location_deny = 2131888005;

    /**
     * The sdm_myoffer_ fields run from 2131888006 to 2131888114, which is 109 values, or over two
     * thirds of this group's 155.
     */
    @StringRes
    public static final int sdm_myoffer_anim_reward_exit_confirm_continue = 2131888006;

    @StringRes
    public static final int sdm_myoffer_anim_reward_exit_confirm_msg = 2131888007;

    @StringRes
    public static final int sdm_myoffer_click_no_response = 2131888008;

    @StringRes
    public static final int sdm_myoffer_confirm_msg = 2131888009;

    @StringRes
    public static final int sdm_myoffer_continue = 2131888010;

    @StringRes
    public static final int sdm_myoffer_count_down_finish_rewarded = 2131888011;

    @StringRes
    public static final int sdm_myoffer_count_down_to_rewarded = 2131888012;

    @StringRes
    public static final int sdm_myoffer_cta_install_now = 2131888013;

    @StringRes
    public static final int sdm_myoffer_cta_learn_more = 2131888014;

    /**
     * The fifteen sdm_myoffer_feedback_ fields take 2131888015 to 2131888029, ordered by the word
     * after "feedback_".
     */
    @StringRes
    public static final int sdm_myoffer_feedback_abnormal = 2131888015;

    @StringRes
    public static final int sdm_myoffer_feedback_black_white_screen = 2131888016;

    @StringRes
    public static final int sdm_myoffer_feedback_can_not_close = 2131888017;

    @StringRes
    public static final int sdm_myoffer_feedback_fraud_ads = 2131888018;

    @StringRes
    public static final int sdm_myoffer_feedback_hint = 2131888019;

    @StringRes
    public static final int sdm_myoffer_feedback_induce_click = 2131888020;

    @StringRes
    public static final int sdm_myoffer_feedback_not_interesting = 2131888021;

    @StringRes
    public static final int sdm_myoffer_feedback_plagiarism = 2131888022;

    @StringRes
    public static final int sdm_myoffer_feedback_report = 2131888023;

    @StringRes
    public static final int sdm_myoffer_feedback_submit = 2131888024;

    @StringRes
    public static final int sdm_myoffer_feedback_suggestion = 2131888025;

    @StringRes
    public static final int sdm_myoffer_feedback_text = 2131888026;

    @StringRes
    public static final int sdm_myoffer_feedback_video_freeze = 2131888027;

    @StringRes
    public static final int sdm_myoffer_feedback_violation_of_laws = 2131888028;

    @StringRes
    public static final int sdm_myoffer_feedback_vulgar_porn = 2131888029;

    /**
     * Twenty-five sdm_myoffer_g2c_ fields, 2131888030 to 2131888054. The last pair, slide_to_click
     * (2131888053) and slide_to_click2 (2131888054), follows the prefix rule.
     */
    @StringRes
    public static final int sdm_myoffer_g2c_chop_once_subtitle = 2131888030;

    @StringRes
    public static final int sdm_myoffer_g2c_chop_once_title = 2131888031;

    @StringRes
    public static final int sdm_myoffer_g2c_fuu_ori_hint = 2131888032;

    @StringRes
    public static final int sdm_myoffer_g2c_fuu_ori_hint_small = 2131888033;

    @StringRes
    public static final int sdm_myoffer_g2c_hint_text = 2131888034;

    @StringRes
    public static final int sdm_myoffer_g2c_inner_ct_cta = 2131888035;

    @StringRes
    public static final int sdm_myoffer_g2c_inner_ct_hint = 2131888036;

    @StringRes
    public static final int sdm_myoffer_g2c_inner_ct_subtitle = 2131888037;

    @StringRes
    public static final int sdm_myoffer_g2c_inner_ct_tile_end = 2131888038;

    @StringRes
    public static final int sdm_myoffer_g2c_inner_ct_tile_start = 2131888039;

    @StringRes
    public static final int sdm_myoffer_g2c_inner_ct_title = 2131888040;

    @StringRes
    public static final int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131888041;

    @StringRes
    public static final int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131888042;

    @StringRes
    public static final int sdm_myoffer_g2c_jump_confirm_ignore = 2131888043;

    @StringRes
    public static final int sdm_myoffer_g2c_lucky_bag_subtitle = 2131888044;

    @StringRes
    public static final int sdm_myoffer_g2c_lucky_bag_title = 2131888045;

    @StringRes
    public static final int sdm_myoffer_g2c_puzzle_v2_hint = 2131888046;

    @StringRes
    public static final int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131888047;

    @StringRes
    public static final int sdm_myoffer_g2c_puzzle_v2_title = 2131888048;

    @StringRes
    public static final int sdm_myoffer_g2c_question_dialog_default_answer = 2131888049;

    @StringRes
    public static final int sdm_myoffer_g2c_question_dialog_hint = 2131888050;

    @StringRes
    public static final int sdm_myoffer_g2c_question_dialog_title = 2131888051;

    @StringRes
    public static final int sdm_myoffer_g2c_seek_to_click = 2131888052;

    @StringRes
    public static final int sdm_myoffer_g2c_slide_to_click = 2131888053;

    @StringRes
    public static final int sdm_myoffer_g2c_slide_to_click2 = 2131888054;

    @StringRes
    public static final int sdm_myoffer_give_up = 2131888055;

    /**
     * Thirteen sdm_myoffer_inctask_ fields, 2131888056 to 2131888068. The cts fields precede the
     * qa fields because 'c' sorts below 'q'.
     */
    @StringRes
    public static final int sdm_myoffer_inctask_cts_completed = 2131888056;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_completed_cta = 2131888057;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_cta_text = 2131888058;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_hint = 2131888059;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_hint2 = 2131888060;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_subtitle = 2131888061;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_time = 2131888062;

    @StringRes
    public static final int sdm_myoffer_inctask_cts_title = 2131888063;

    @StringRes
    public static final int sdm_myoffer_inctask_qa_default_wrong = 2131888064;

    @StringRes
    public static final int sdm_myoffer_inctask_qa_subtitle = 2131888065;

    @StringRes
    public static final int sdm_myoffer_inctask_qa_title = 2131888066;

    @StringRes
    public static final int sdm_myoffer_inctask_qa_toast_right = 2131888067;

    @StringRes
    public static final int sdm_myoffer_inctask_qa_toast_wrong = 2131888068;

    @StringRes
    public static final int sdm_myoffer_intercept_web_file_download = 2131888069;

    @StringRes
    public static final int sdm_myoffer_minor_cta_text = 2131888070;

    @StringRes
    public static final int sdm_myoffer_next_step = 2131888071;

    @StringRes
    public static final int sdm_myoffer_panel_disclaimer = 2131888072;

    @StringRes
    public static final int sdm_myoffer_panel_funtion = 2131888073;

    @StringRes
    public static final int sdm_myoffer_panel_permission = 2131888074;

    @StringRes
    public static final int sdm_myoffer_panel_privacy = 2131888075;

    @StringRes
    public static final int sdm_myoffer_panel_version = 2131888076;

    /**
     * Six sdm_myoffer_red_packet_ fields take 2131888077 to 2131888082.
     */
    @StringRes
    public static final int sdm_myoffer_red_packet_bless_text = 2131888077;

    @StringRes
    public static final int sdm_myoffer_red_packet_cta_text = 2131888078;

    @StringRes
    public static final int sdm_myoffer_red_packet_currency = 2131888079;

    @StringRes
    public static final int sdm_myoffer_red_packet_hint_link4_text = 2131888080;

    @StringRes
    public static final int sdm_myoffer_red_packet_hint_linkother_text = 2131888081;

    @StringRes
    public static final int sdm_myoffer_red_packet_title_text = 2131888082;

    @StringRes
    public static final int sdm_myoffer_reward_exit_confirm_continue = 2131888083;

    @StringRes
    public static final int sdm_myoffer_reward_exit_confirm_give_up = 2131888084;

    @StringRes
    public static final int sdm_myoffer_reward_exit_confirm_msg = 2131888085;

    @StringRes
    public static final int sdm_myoffer_reward_exit_tips_msg = 2131888086;

    @StringRes
    public static final int sdm_myoffer_reward_tips = 2131888087;

    @StringRes
    public static final int sdm_myoffer_reward_tips_rewarded = 2131888088;

    @StringRes
    public static final int sdm_myoffer_rp_second_endcard_title = 2131888089;

    @StringRes
    public static final int sdm_myoffer_rp_second_hint_link4_text = 2131888090;

    @StringRes
    public static final int sdm_myoffer_rp_second_hint_linkother_text = 2131888091;

    @StringRes
    public static final int sdm_myoffer_second_endcard_title = 2131888092;

    /**
     * Six sdm_myoffer_shake_ fields, 2131888093 to 2131888098. shake_simple_title (2131888096)
     * precedes shake_simple_title2 (2131888097) as its prefix.
     */
    @StringRes
    public static final int sdm_myoffer_shake_desc = 2131888093;

    @StringRes
    public static final int sdm_myoffer_shake_full_title = 2131888094;

    @StringRes
    public static final int sdm_myoffer_shake_full_title_download_type = 2131888095;

    @StringRes
    public static final int sdm_myoffer_shake_simple_title = 2131888096;

    @StringRes
    public static final int sdm_myoffer_shake_simple_title2 = 2131888097;

    @StringRes
    public static final int sdm_myoffer_shake_title = 2131888098;

    @StringRes
    public static final int sdm_myoffer_slide_hint = 2131888099;

    @StringRes
    public static final int sdm_myoffer_special_note_cancel = 2131888100;

    @StringRes
    public static final int sdm_myoffer_special_note_delay_click = 2131888101;

    @StringRes
    public static final int sdm_myoffer_special_note_delay_click_simple = 2131888102;

    @StringRes
    public static final int sdm_myoffer_splash_asseblem_card_cta_text = 2131888103;

    @StringRes
    public static final int sdm_myoffer_splash_asseblem_card_title = 2131888104;

    @StringRes
    public static final int sdm_myoffer_splash_bottom_hint = 2131888105;

    @StringRes
    public static final int sdm_myoffer_splash_bottom_hint2 = 2131888106;

    @StringRes
    public static final int sdm_myoffer_splash_skip_text = 2131888107;

    @StringRes
    public static final int sdm_myoffer_sub_close_default_skip_text = 2131888108;

    @StringRes
    public static final int sdm_myoffer_sub_close_default_text = 2131888109;

    @StringRes
    public static final int sdm_myoffer_sub_close_default_title = 2131888110;

    @StringRes
    public static final int sdm_myoffer_tap_for_detail = 2131888111;

    @StringRes
    public static final int sdm_myoffer_tap_for_detail2 = 2131888112;

    @StringRes
    public static final int sdm_myoffer_video_paly_fail_tips = 2131888113;

    @StringRes
    public static final int sdm_myoffer_webview_reload = 2131888114;

    /**
     * Eight sdm_notification_ fields, 2131888115 to 2131888122. Each _or_pause variant follows its
     * base name; for example, in_download (2131888119) is followed by in_download_or_pause
     * (2131888120).
     */
    @StringRes
    public static final int sdm_notification_click_to_install = 2131888115;

    @StringRes
    public static final int sdm_notification_click_to_open = 2131888116;

    @StringRes
    public static final int sdm_notification_click_to_retry = 2131888117;

    @StringRes
    public static final int sdm_notification_continue_to_download = 2131888118;

    @StringRes
    public static final int sdm_notification_in_download = 2131888119;

    @StringRes
    public static final int sdm_notification_in_download_or_pause = 2131888120;

    @StringRes
    public static final int sdm_notification_waiting_for_download = 2131888121;

    @StringRes
    public static final int sdm_notification_waiting_for_download_or_pause = 2131888122;

    @StringRes
    public static final int sdm_sample_dialog_confirm = 2131888123;

    @StringRes
    public static final int sdm_sample_dialog_download_app = 2131888124;

    @StringRes
    public static final int sdm_sample_dialog_give_up = 2131888125;

    @StringRes
    public static final int sdm_sample_dialog_install_app = 2131888126;

    /**
     * Eight sdm_web_ fields close the group at 2131888127 to 2131888134.
     */
    @StringRes
    public static final int sdm_web_download_file_cancel = 2131888127;

    @StringRes
    public static final int sdm_web_download_file_confirm = 2131888128;

    @StringRes
    public static final int sdm_web_download_file_confirm_title = 2131888129;

    @StringRes
    public static final int sdm_web_land_page_dialog_stay = 2131888130;

    @StringRes
    public static final int sdm_web_land_page_dialog_title = 2131888131;

    @StringRes
    public static final int sdm_web_land_page_dialog_yes = 2131888132;

    @StringRes
    public static final int sdm_web_load_fail_hint = 2131888133;

    @StringRes
    public static final int sdm_web_load_fail_refresh = 2131888134;

    /**
     * search_menu_title = 2131888135 follows every sdm_ name because 'd' sorts below 'e' at the
     * second character. It also precedes searchbar_scrolling_view_behavior (2131888136) because
     * '_' sorts below 'b'.
     */
    @StringRes
    public static final int search_menu_title = 2131888135;

    @StringRes
    public static final int searchbar_scrolling_view_behavior = 2131888136;

    @StringRes
    public static final int searchview_clear_text_content_description = 2131888137;

    @StringRes
    public static final int searchview_navigation_content_description = 2131888138;

    /**
     * second = 2131888139 sits between the two searchview_ fields (2131888137 and 2131888138) and
     * security_public_key (2131888140). "sea" sorts below "sec", and "seco" sorts below "secu".
     */
    @StringRes
    public static final int second = 2131888139;

    @StringRes
    public static final int security_public_key = 2131888140;

    /**
     * serid_id = 2131888141 follows security_public_key because "sec" sorts below "ser". The two
     * side_sheet_ fields come next at 2131888142 and 2131888143.
     */
    @StringRes
    public static final int serid_id = 2131888141;

    @StringRes
    public static final int side_sheet_accessibility_pane_title = 2131888142;

    @StringRes
    public static final int side_sheet_behavior = 2131888143;

    /**
     * spec_ip_0 to spec_ip_2 take 2131888144 to 2131888146 in numeric order.
     */
    @StringRes
    public static final int spec_ip_0 = 2131888144;

    @StringRes
    public static final int spec_ip_1 = 2131888145;

    @StringRes
    public static final int spec_ip_2 = 2131888146;

    /**
     * Seventeen fields, 2131888147 to 2131888163: two fields starting "srl_co", then seven
     * srl_footer_ fields (2131888149 to 2131888155), then eight srl_header_ fields (2131888156 to
     * 2131888163). Footer comes before header because 'f' sorts below 'h'.
     */
    @StringRes
    public static final int srl_component_falsify = 2131888147;

    @StringRes
    public static final int srl_content_empty = 2131888148;

    @StringRes
    public static final int srl_footer_failed = 2131888149;

    @StringRes
    public static final int srl_footer_finish = 2131888150;

    @StringRes
    public static final int srl_footer_loading = 2131888151;

    @StringRes
    public static final int srl_footer_nothing = 2131888152;

    @StringRes
    public static final int srl_footer_pulling = 2131888153;

    @StringRes
    public static final int srl_footer_refreshing = 2131888154;

    @StringRes
    public static final int srl_footer_release = 2131888155;

    @StringRes
    public static final int srl_header_failed = 2131888156;

    @StringRes
    public static final int srl_header_finish = 2131888157;

    @StringRes
    public static final int srl_header_loading = 2131888158;

    @StringRes
    public static final int srl_header_pulling = 2131888159;

    @StringRes
    public static final int srl_header_refreshing = 2131888160;

    @StringRes
    public static final int srl_header_release = 2131888161;

    @StringRes
    public static final int srl_header_secondary = 2131888162;

    @StringRes
    public static final int srl_header_update = 2131888163;

    /**
     * status_bar_notification_info_overflow (2131888164) precedes system_default_channel
     * (2131888165) because 't' sorts below 'y' at the second character.
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131888164;

    @StringRes
    public static final int system_default_channel = 2131888165;

    /**
     * Ten fields, 2131888166 to 2131888175, named tips11 to tips21 with no tips16. Since all
     * suffixes have two digits, character order and numeric order agree here.
     */
    @StringRes
    public static final int tips11 = 2131888166;

    @StringRes
    public static final int tips12 = 2131888167;

    @StringRes
    public static final int tips13 = 2131888168;

    @StringRes
    public static final int tips14 = 2131888169;

    @StringRes
    public static final int tips15 = 2131888170;

    /**
     * tips17 = 2131888171 follows tips15 (2131888170) directly; the missing 16 leaves no gap in
     * the values.
     */
    @StringRes
    public static final int tips17 = 2131888171;

    @StringRes
    public static final int tips18 = 2131888172;

    @StringRes
    public static final int tips19 = 2131888173;

    @StringRes
    public static final int tips20 = 2131888174;

    @StringRes
    public static final int tips21 = 2131888175;

    /**
     * Fifty-five fields, 2131888176 to 2131888230. The month names sort as text, not by calendar:
     * tv_apr (2131888176) and tv_aug (2131888177) come first, tv_dec is at 2131888184 and tv_sept
     * at 2131888208.
     */
    @StringRes
    public static final int tv_apr = 2131888176;

    @StringRes
    public static final int tv_aug = 2131888177;

    @StringRes
    public static final int tv_authorized_successfully = 2131888178;

    @StringRes
    public static final int tv_can_not_login_by_google = 2131888179;

    @StringRes
    public static final int tv_cancel_authorized = 2131888180;

    @StringRes
    public static final int tv_confirm_user_info = 2131888181;

    @StringRes
    public static final int tv_confirm_user_info_description = 2131888182;

    @StringRes
    public static final int tv_copied = 2131888183;

    @StringRes
    public static final int tv_dec = 2131888184;

    @StringRes
    public static final int tv_enter_psd = 2131888185;

    @StringRes
    public static final int tv_feb = 2131888186;

    @StringRes
    public static final int tv_get_talk_permission_failed = 2131888187;

    @StringRes
    public static final int tv_get_user_info_error = 2131888188;

    @StringRes
    public static final int tv_jan = 2131888189;

    @StringRes
    public static final int tv_jul = 2131888190;

    @StringRes
    public static final int tv_jun = 2131888191;

    @StringRes
    public static final int tv_mar = 2131888192;

    @StringRes
    public static final int tv_may = 2131888193;

    @StringRes
    public static final int tv_no_facebook = 2131888194;

    @StringRes
    public static final int tv_no_permission = 2131888195;

    @StringRes
    public static final int tv_no_permission_choose_album = 2131888196;

    @StringRes
    public static final int tv_not_enough_storage_space = 2131888197;

    @StringRes
    public static final int tv_nov = 2131888198;

    @StringRes
    public static final int tv_oct = 2131888199;

    @StringRes
    public static final int tv_permission_requested = 2131888200;

    @StringRes
    public static final int tv_permission_requested_info = 2131888201;

    @StringRes
    public static final int tv_placeholder = 2131888202;

    @StringRes
    public static final int tv_policy_service = 2131888203;

    @StringRes
    public static final int tv_policy_service2 = 2131888204;

    @StringRes
    public static final int tv_press_again_exist = 2131888205;

    @StringRes
    public static final int tv_scan_failed = 2131888206;

    @StringRes
    public static final int tv_scan_prompt = 2131888207;

    /**
     * tv_sept = 2131888208 follows tv_scan_prompt (2131888207) because 'c' sorts below 'e' at the
     * fifth character.
     */
    @StringRes
    public static final int tv_sept = 2131888208;

    @StringRes
    public static final int tv_show_text1 = 2131888209;

    @StringRes
    public static final int tv_show_text2 = 2131888210;

    /**
     * Seventeen tv_tip_ fields, 2131888211 to 2131888227. They precede tv_touch_id (2131888228)
     * because 'i' sorts below 'o'.
     */
    @StringRes
    public static final int tv_tip_ap_configuring = 2131888211;

    @StringRes
    public static final int tv_tip_binding_device = 2131888212;

    @StringRes
    public static final int tv_tip_connecting_ap = 2131888213;

    @StringRes
    public static final int tv_tip_enable_notification = 2131888214;

    @StringRes
    public static final int tv_tip_get_token_failed = 2131888215;

    @StringRes
    public static final int tv_tip_get_uid = 2131888216;

    @StringRes
    public static final int tv_tip_get_wifi_list_failed = 2131888217;

    @StringRes
    public static final int tv_tip_is_adding = 2131888218;

    @StringRes
    public static final int tv_tip_no_more_video = 2131888219;

    @StringRes
    public static final int tv_tip_not_wechat = 2131888220;

    @StringRes
    public static final int tv_tip_open_location_service = 2131888221;

    @StringRes
    public static final int tv_tip_open_wifi = 2131888222;

    @StringRes
    public static final int tv_tip_return_app = 2131888223;

    @StringRes
    public static final int tv_tip_searching = 2131888224;

    @StringRes
    public static final int tv_tip_searching_nearby_wifi = 2131888225;

    @StringRes
    public static final int tv_tip_undiscovered_ble_device = 2131888226;

    @StringRes
    public static final int tv_tip_unopened_location = 2131888227;

    @StringRes
    public static final int tv_touch_id = 2131888228;

    @StringRes
    public static final int tv_verification_failed = 2131888229;

    @StringRes
    public static final int tv_welcome = 2131888230;

    /**
     * Eight fields, 2131888231 to 2131888238, sharing one prefix and ordered by the word after it,
     * from crop to scale.
     */
    @StringRes
    public static final int ucrop_crop = 2131888231;

    @StringRes
    public static final int ucrop_error_input_data_is_absent = 2131888232;

    @StringRes
    public static final int ucrop_label_edit_photo = 2131888233;

    @StringRes
    public static final int ucrop_label_original = 2131888234;

    @StringRes
    public static final int ucrop_menu_crop = 2131888235;

    @StringRes
    public static final int ucrop_mutate_exception_hint = 2131888236;

    @StringRes
    public static final int ucrop_rotate = 2131888237;

    @StringRes
    public static final int ucrop_scale = 2131888238;

    /**
     * Seven fields, 2131888239 to 2131888245. Each _or_screen_lock_label variant follows its base
     * name; for example, use_face_label (2131888241) is followed by use_face_or_screen_lock_label
     * (2131888242). use_screen_lock_label closes the group at 2131888245.
     */
    @StringRes
    public static final int use_biometric_label = 2131888239;

    @StringRes
    public static final int use_biometric_or_screen_lock_label = 2131888240;

    @StringRes
    public static final int use_face_label = 2131888241;

    @StringRes
    public static final int use_face_or_screen_lock_label = 2131888242;

    @StringRes
    public static final int use_fingerprint_label = 2131888243;

    @StringRes
    public static final int use_fingerprint_or_screen_lock_label = 2131888244;

    @StringRes
    public static final int use_screen_lock_label = 2131888245;

    /**
     * Ten fields, 2131888246 to 2131888255, sharing one prefix. The bytes, kilobytes and megabytes
     * unit fields take 2131888246, 2131888252 and 2131888253. They are not adjacent because other
     * names sort between them.
     */
    @StringRes
    public static final int xiaomi_update_sdk_bytes_unit = 2131888246;

    @StringRes
    public static final int xiaomi_update_sdk_connect_download_manager_fail = 2131888247;

    @StringRes
    public static final int xiaomi_update_sdk_dialog_message = 2131888248;

    @StringRes
    public static final int xiaomi_update_sdk_dialog_message_diff = 2131888249;

    @StringRes
    public static final int xiaomi_update_sdk_dialog_title = 2131888250;

    @StringRes
    public static final int xiaomi_update_sdk_external_storage_unavailable = 2131888251;

    @StringRes
    public static final int xiaomi_update_sdk_kilobytes_unit = 2131888252;

    @StringRes
    public static final int xiaomi_update_sdk_megabytes_unit = 2131888253;

    @StringRes
    public static final int xiaomi_update_sdk_update_dialog_cancel = 2131888254;

    @StringRes
    public static final int xiaomi_update_sdk_update_dialog_ok = 2131888255;

    /**
     * Six fields, 2131888256 to 2131888261. The field ending in save (2131888259) precedes the
     * fields ending in saved_fail and saved_to_gallery (2131888260 and 2131888261), because its
     * name is their prefix.
     */
    @StringRes
    public static final int xpopup_cancel = 2131888256;

    @StringRes
    public static final int xpopup_image_not_exist = 2131888257;

    @StringRes
    public static final int xpopup_ok = 2131888258;

    @StringRes
    public static final int xpopup_save = 2131888259;

    @StringRes
    public static final int xpopup_saved_fail = 2131888260;

    /**
     * Highest value, 2131888261, which is 2181 above the lowest; with a step of one, that gives
     * 2182 fields. It is 15595386 below Integer.MAX_VALUE (2147483647), so every value here is a
     * positive int.
     */
    @StringRes
    public static final int xpopup_saved_to_gallery = 2131888261;

    /**
     * Private and empty, it stops the compiler from adding a public no-argument constructor.
     * Nothing in this class calls it.
     */
    private R$string() {
    }
}
