/*
 * Declares only public static final constants and no methods: integer codes whose names embed
 * their own values, and lowercase string identifiers that the surrounding comments tie to pages,
 * keys, buttons and value fields of statistics events. Nothing is computed and no state changes,
 * so no call order applies; other code simply reads these fields. The integer codes fall into
 * numbered runs. Several numbers, and several strings, are held under two different names, so a
 * received value alone does not always identify the name that produced it.
 */
package com.xiaomi.gamecenter.sdk.report;

/**
 * All members are static, so nothing depends on creating an instance and each value is read as
 * SDefine.NAME. Every field is a compile-time constant initialized from a literal, so the Java
 * compiler copies the value into each class that uses it. A changed value therefore reaches those
 * classes only after they are recompiled too.
 */
public class SDefine
{
	/**
	 * The numeral inside each CODE_ name equals the constant's value; CODE_3_A, for example, is 3.
	 * Changing a value without renaming the field makes the name state a number that callers no
	 * longer receive. The letter suffix after the numeral is what keeps names with the same
	 * numeral distinct.
	 */
	public static final int CODE_3_A = 3;
	/**
	 * No other constant holds 7, 8 or 9. That sets them apart from every code from 10 to 18 around
	 * them, each of which has a second name elsewhere in the class.
	 */
	public static final int CODE_7_B = 7;
	public static final int CODE_8_C = 8;
	public static final int CODE_9_D = 9;
	/**
	 * CODE_10_E through CODE_15_J hold 10 to 15, the same integers as CODE_10_de through
	 * CODE_15_dj in the gift-pack block further down. When one of these numbers arrives, it alone
	 * does not say which of the two names was used.
	 */
	public static final int CODE_10_E= 10;
	public static final int CODE_11_F = 11;
	public static final int CODE_12_G = 12;
	public static final int CODE_13_H = 13;
	public static final int CODE_14_I = 14;
	public static final int CODE_15_J = 15;
	/**
	 * CODE_17_al and CODE_18_am below repeat 17 and 18. A Java switch cannot list both names of
	 * such a pair as case labels, because duplicate case constants fail to compile.
	 */
	public static final int CODE_17_K = 17;
	public static final int CODE_18_L = 18;
	/**
	 * Zero is held only here; 2, 4 and 5 likewise have a single holder each.
	 */
	public static final int CODE_0_M = 0;
	/**
	 * CODE_1_dd further down also equals 1.
	 */
	public static final int CODE_1_N = 1;
	public static final int CODE_2_O = 2;
	public static final int CODE_4_P = 4;
	public static final int CODE_5_Q = 5;
	/**
	 * CODE_6_aj also equals 6, so a map keyed by the integer would put both names under one entry.
	 */
	public static final int CODE_6_R = 6;
	/**
	 * CODE_33_bz repeats 33. CODE_51_T and CODE_52_U pair with CODE_50_aA and CODE_53_aB below to
	 * cover 50 to 53 without repeats.
	 */
	public static final int CODE_33_S = 33;
	public static final int CODE_51_T = 51;
	public static final int CODE_52_U = 52;
	/**
	 * CODE_201_V and CODE_202_W share their values with CODE_201_ir and CODE_202_is near the end.
	 * CODE_203_X through CODE_205_Z have no second holder.
	 */
	public static final int CODE_201_V = 201;
	public static final int CODE_202_W = 202;
	public static final int CODE_203_X = 203;
	public static final int CODE_204_Y = 204;
	public static final int CODE_205_Z = 205;
	
	
	/**
	 * pagename
	 */
	public final static String INIT_PACKAGE_INFO = "init_package_info";
	
	/**
	 * keyname
	 */
	public static final int CODE_50_aA = 50;
	public static final int CODE_53_aB = 53;
	/**
	 * Together with CODE_61_ad, CODE_62_ae and CODE_74_af through CODE_77_ai in the next block,
	 * the 63 to 73 and 78 to 99 runs give each value from 61 to 99 exactly one constant in the
	 * class.
	 */
	public static final int CODE_63_aC = 63;
	public static final int CODE_64_aD = 64;
	public static final int CODE_65_aE = 65;
	public static final int CODE_66_aF = 66;
	public static final int CODE_67_aG = 67;
	public static final int CODE_68_aH = 68;
	public static final int CODE_69_aI = 69;
	public static final int CODE_70_aJ = 70;
	public static final int CODE_71_aK = 71;
	public static final int CODE_72_aL = 72;
	public static final int CODE_73_aM = 73;
	public static final int CODE_78_aN = 78;
	public static final int CODE_79_aO = 79;
	public static final int CODE_80_aP = 80;
	public static final int CODE_81_aQ = 81;
	public static final int CODE_82_aR = 82;
	public static final int CODE_83_aS = 83;
	public static final int CODE_84_aT = 84;
	public static final int CODE_85_aU = 85;
	public static final int CODE_86_aV = 86;
	public static final int CODE_87_aW = 87;
	public static final int CODE_88_aX = 88;
	public static final int CODE_89_aY = 89;
	public static final int CODE_90_aZ = 90;
	public static final int CODE_91_ba = 91;
	public static final int CODE_92_bb = 92;
	public static final int CODE_93_bc = 93;
	public static final int CODE_94_bd = 94;
	public static final int CODE_95_be = 95;
	public static final int CODE_96_bf = 96;
	public static final int CODE_97_bg = 97;
	public static final int CODE_98_bh = 98;
	public static final int CODE_99_bi = 99;
	/**
	 * CODE_105_bj through CODE_108_bm hold 105 to 108, the same values as CODE_105_ce through
	 * CODE_108_ch, which are declared later with the 101 to 109 run.
	 */
	public static final int CODE_105_bj = 105;
	public static final int CODE_106_bk = 106;
	public static final int CODE_107_bl = 107;
	public static final int CODE_108_bm = 108;
	
	/**
	 * 301 to 303 are the only constants in the three hundreds.
	 */
	public static final int CODE_301_aa = 301;
	public static final int CODE_302_ab = 302;
	public static final int CODE_303_ac = 303;
	public static final int CODE_61_ad = 61;
	public static final int CODE_62_ae = 62;
	public static final int CODE_74_af = 74;
	public static final int CODE_75_ag = 75;
	public static final int CODE_76_ah = 76;
	public static final int CODE_77_ai = 77;
	/**
	 * This name and CODE_6_R both equal 6, and the next two repeat CODE_17_K and CODE_18_L. The
	 * meanings in these trailing comments therefore share integers with codes near the top.
	 */
	public static final int CODE_6_aj = 6;//收藏
	public static final int CODE_16_ak = 16;//客户端编码
	public static final int CODE_17_al = 17;//渠道号
	public static final int CODE_18_am = 18;//系统版本号
	/**
	 * CODE_34_an through CODE_38_ar hold 34 to 38, the same integers as CODE_34_bA through
	 * CODE_38_bE in the block after the LOGIN page name.
	 */
	public static final int CODE_34_an = 34;//获取phoneinfo
	public static final int CODE_35_ao = 35;//获取联网状态
	public static final int CODE_36_ap = 36;
	public static final int CODE_37_aq = 37;
	public static final int CODE_38_ar = 38;
	/**
	 * 42 to 49 appear only in this run, from CODE_42_as to CODE_49_az.
	 */
	public static final int CODE_42_as = 42;//随机数
	public static final int CODE_43_at = 43;//时间戳
	public static final int CODE_44_au = 44;//key
	public static final int CODE_45_av = 45;//网络类型
	public static final int CODE_46_aw = 46;//网络信息
	public static final int CODE_47_ax = 47;
	public static final int CODE_48_ay = 48;
	public static final int CODE_49_az = 49;
	
	
	/**
	 * pagename
	 */
	public final static String LOGIN = "login";
	
	/**
	 * 网络get返回状态码
	 */
	public static final int CODE_34_bA = 34;
	/**
	 * This block overlaps the class twice. 25 to 32 recur as CODE_25_br through CODE_32_by further
	 * down, and 39 recurs as CODE_39_bO right after the block.
	 */
	public static final int CODE_35_bB = 35;
	public static final int CODE_36_bC = 36;
	public static final int CODE_37_bD = 37;
	public static final int CODE_38_bE = 38;
	public static final int CODE_39_bF = 39;
	public static final int CODE_25_bG = 25;
	public static final int CODE_26_bH = 26;
	public static final int CODE_27_bI = 27;
	public static final int CODE_28_bJ = 28;
	public static final int CODE_29_bK = 29;
	public static final int CODE_30_bL = 30;
	public static final int CODE_31_bM = 31;
	public static final int CODE_32_bN = 32;
	
	/**
	 * CODE_39_bO equals CODE_39_bF above. 40 and 41 occur only here.
	 */
	public static final int CODE_39_bO = 39;
	public static final int CODE_40_bP = 40;
	public static final int CODE_41_bQ = 41;
	/**
	 * CODE_401_bR and CODE_402_bS equal CODE_401_in and CODE_402_io near the end, where
	 * CODE_400_im and CODE_403_ip complete 400 to 403.
	 */
	public static final int CODE_401_bR = 401;
	public static final int CODE_402_bS = 402;
	
	
	/**
	 * 55 to 60 and 100 each have a single holder in this group. No constant in the class holds 54.
	 */
	public static final int CODE_55_bT = 55;
	public static final int CODE_56_bU = 56;
	public static final int CODE_57_bV = 57;
	public static final int CODE_58_bW = 58;
	public static final int CODE_59_bX = 59;
	public static final int CODE_60_bY = 60;
	public static final int CODE_100_bZ = 100;
	
	
	/**
	 * keyname
	 */
	public static final int CODE_21_bn = 21;
	/**
	 * CODE_21_bn through CODE_24_bq are the only holders of 21 to 24. From CODE_25_br onward, the
	 * values repeat the 25 to 32 codes declared earlier.
	 */
	public static final int CODE_22_bo = 22;
	public static final int CODE_23_bp = 23;
	public static final int CODE_24_bq = 24;
	public static final int CODE_25_br = 25;
	public static final int CODE_26_bs = 26;
	public static final int CODE_27_bt = 27;
	public static final int CODE_28_bu = 28;
	public static final int CODE_29_bv = 29;
	public static final int CODE_30_bw = 30;
	public static final int CODE_31_bx = 31;
	public static final int CODE_32_by = 32;
	/**
	 * Same value as CODE_33_S.
	 */
	public static final int CODE_33_bz = 33;
	
	
	/**
	 * 消息框显示
	 */
	public final static String MESS = "mess";
	
	/**
	 * 收藏按钮事件
	 */
	public final static String CHANGE_ID = "changeID";
	/**
	 * These event strings are all distinct from one another and from every other string in the
	 * class, unlike the integer codes. Receivers must match the exact stored text, including case.
	 */
	public final static String CHANGE_ID_YES = "changeID_yes";
	public final static String CHANGE_ID_CANCLE = "changeID_cancle";
	public final static String CHECKED_CHECKBOX_YES = "checked_checkbox_yes";
	public final static String CHECKED_CHECKBOX_NO = "checked_checkbox_no";
	public final static String CHECKED_CHECKBOX_CANCEL = "checked_checkbox_cancel";
	public final static String CHECKED_GETINTO_GAME = "checked_getinto_game";
	public final static String NOCHECKED_GETINTO_GAME = "nochecked_getinto_game";
	public final static String SET = "set";
	public final static String MODIFY = "modify";
	public final static String MODIFY_CONFIRM = "modify_confirm";
	public final static String MODIFY_CANCEL = "modify_cancel";
	public final static String CREATE_GAMEID = "create_gameID";
	public final static String CREATE_GAMEID_CONFIRM = "create_gameID_confirm";
	public final static String CREATE_GAMEID_CANCEL = "create_gameID_cancel";
	public final static String HIDE = "hide";
	
	
	/**
	 * Two separate identifiers that differ only by the trailing id, so equals keeps them apart.
	 */
	public final static String CUIPAGEID = "cuipageid";
	public final static String CUIPAGE = "cuipage";
	
	//去支付sdk统计
	public final static String FROM = "from";
	/**
	 * FROM, TYPE and CLIENT are plain common words. Because Java interns string literals, they are
	 * the same objects as any identical literal elsewhere in the program.
	 */
	public final static String TYPE = "type";
	public final static String CLIENT = "client";
	
	/**
	 * 统计，用于非支付sdk
	 */
	public final static String STATISTICS = "statistics";
	
	
	
	//新增消息中心
	public final static String MESSAGE = "message";
	
	/**
	 * Declared static final rather than final static like its neighbours. The modifier order
	 * changes nothing, and it is a compile-time constant like the rest.
	 */
	public static final String NEWMESSAGE = "newmessage";
	
	public final static String SIGNATURE_STATUS = "signature_status";
	
	public final static String SIGNATURE_ERROR = "signature_error";
	
	//get网络返回
	public static final int CODE_101_ca = 101;
	/**
	 * 101 to 104 and 109 appear only here. CODE_105_ce through CODE_108_ch share 105 to 108 with
	 * CODE_105_bj through CODE_108_bm above.
	 */
	public static final int CODE_102_cb = 102;
	public static final int CODE_103_cc = 103;
	public static final int CODE_104_cd = 104;
	public static final int CODE_105_ce = 105;
	public static final int CODE_106_cf = 106;
	public static final int CODE_107_cg = 107;
	public static final int CODE_108_ch = 108;
	public static final int CODE_109_ci = 109;
	
	//点击按钮
	public final static String BUTTON = "button";
	//(0-米币、1-福利、2-活动、3-进度卡（进度加速）、4-论坛、5-我的ID-改短id、6-红包大厅、7-领取礼包证书、8-领米币福利礼包证书、9-红包页-我领到的红包、退出游戏-红包页-返回游戏)
	public final static String MIBIAO_BUTTON = "mibiao_button";
	
	public final static String BENEFITS_BUTTON = "benefits_button";
	
	public final static String ACTIVITY_BUTTON = "activity_button";
	
	public final static String ACCELERATE_BUTTON = "accelerate_button";
	
	public final static String FORUM_BUTTON = "forum_button";
	
	/**
	 * The text keeps the capital ID used by CHANGE_ID's changeID. String equality in Java is
	 * case-sensitive, so changeid_button would not match this constant.
	 */
	public final static String CHANGEID_BUTTON = "changeID_button";
	
	public final static String HIDE_BUTTON = "hide_button";
	
	public final static String GAME_GIFTCERTIFICATE_BUTTON = "game_giftcertificate_button";
	
	public final static String MIBI_GIFTCERTIFICATE_BUTTON = "mibi_giftcertificate_button";
	
	public final static String FREE_BUTTON = "free_button";//免单按钮

	public final static String CREDIT_BUTTON = "credit_button";//安全与隐私页面点击协议按钮
	
	//安全与隐私好、暂不更新
	public final static String CREDIT_YES = "credit_yes";
	
	public final static String CREDIT_CANCLE = "credit_cancle";
	//活动中心
	public final static String GETINTO_GIFTCERTIFICATE = "getinto_giftcertificate";//(2-礼包证书)
	
	public final static String GETINTO_GAMEACTIVITY = "getinto_gameactivity";//(0-游戏活动)
	
	public final static String GETINTO_PLATFORMACTIVITY = "getinto_platformactivity";//(1-平台活动)
	
	public final static String LINK = "link";
	
	
	
	//礼包专用
	
	/**
	 * 客户端编码
	 */
	public static final int CODE_1_dd = 1;
	/**
	 * 品牌型号
	 */
	public static final int CODE_10_de = 10;
	/**
	 * 渠道号
	 */
	public static final int CODE_11_df = 11;
	/**
	 * 系统版本号
	 */
	public static final int CODE_12_dg = 12;
	/**
	 * IMEI号
	 */
	public static final int CODE_13_dh = 13;
	/**
	 * MAC值
	 */
	public static final int CODE_14_di = 14;
	/**
	 * SDK版本号
	 */
	public static final int CODE_15_dj = 15;
	/**
	 * 游戏版本号
	 */
	public static final int CODE_16_dk = 16;
	
	
	/**
	 * 时间戳
	 */
	public static final int CODE_20_dl = 20;
	/**
	 * 随机数
	 */
	public static final int CODE_2010_dm = 2010;
	/**
	 * 加密值
	 */
	public static final int CODE_2011_dn = 2011;
	/**
	 * 游戏ID
	 */
	public static final int CODE_2012_do = 2012;
	
	
	/**
	 * 账号版SDK，传账号
	 */
	public static final int CODE_2013_dp = 2013;
	/**
	 * 充值金额（人民币元）
	 */
	public static final int CODE_2014_dq = 2014;
	/**
	 * 游戏订单号
	 */
	public static final int CODE_2015_dr = 2015;
	/**
	 * 商品名称
	 */
	public static final int CODE_2016_ds = 2016;
	/**
	 * 游戏角色Id
	 */
	public static final int CODE_2017_dt = 2017;
	/**
	 * 游戏角色名称
	 */
	public static final int CODE_2018_du = 2018;
	/**
	 * 游戏服务器
	 */
	public static final int CODE_2019_dv = 2019;
	/**
	 * 0-未测试 1-测试 （小写）
	 */
	public static final int CODE_2020_dw = 2020;
	
	/**
	 * 页面名称
	 */
	public static final int CODE_2022_dx = 2022;
	/**
	 * 流程步骤
	 */
	public static final int CODE_2023_dy = 2023;
	/**
	 * 订单加密数据
	 */
	public static final int CODE_2024_dz = 2024;
	/**
	 * ROLE is a String placed among the integer codes, and its name carries no numeral the way the
	 * CODE_ names do.
	 */
	public final static String ROLE = "role";
	
	
	/**
	 * 支付操作动作
	 */
	public static final int CODE_2025_dA = 2025;
	/**
	 * 支付选择类型
	 */
	public static final int CODE_2026_dB = 2026;
	/**
	 * 充值面额
	 */
	public static final int CODE_2027_dC = 2027;
	/**
	 * 选择体验金
	 */
	public static final int CODE_2028_dD = 2028;
	/**
	 * 选择优惠券
	 */
	public static final int CODE_2029_dE = 2029;
	/**
	 * 兑换码
	 */
	public static final int CODE_2220_dF = 2220;
	
	/**
	 * 会话ID
	 */
	public static final int CODE_2030_dG = 2030;
	/**
	 * 支付总时间
	 */
	public static final int CODE_2031_dH = 2031;
	/**
	 * 优惠券名称和面额
	 */
	public static final int CODE_2040_dI = 2040;
	/**
	 * 体验金类型
	 */
	public static final int CODE_2041_dJ = 2041;
	/**
	 * 体验金金额（单位：元）
	 */
	public static final int CODE_2042_dK = 2042;
	/**
	 * 选中体验金的全称
	 */
	public static final int CODE_2043_dL = 2043;
	/**
	 * 原价（单位：元）
	 */
	public static final int CODE_2044_dM = 2044;
	/**
	 * 一级人民币档位
	 */
	public static final int CODE_2045_dN = 2045;
	/**
	 * 二级人民币档位
	 */
	public static final int CODE_2046_dO = 2046;
	/**
	 * 三级人民币档位
	 */
	public static final int CODE_2047_dP = 2047;
	
	
	/**
	 * 一级米币档位
	 */
	public static final int CODE_2050_dQ = 2050;
	/**
	 * 二级米币档位
	 */
	public static final int CODE_2051_dR = 2051;
	/**
	 * 三级米币档位
	 */
	public static final int CODE_2052_dS = 2052;
	
	
	
	/**
	 * 点卡类型
	 */
	public static final int CODE_2053_dT = 2053;
	
	
	/**
	 * 点卡面额
	 */
	public static final int CODE_2054_dU = 2054;
	/**
	 * 点卡密码
	 */
	public static final int CODE_2055_dV = 2055;
	
	/**
	 * 来去掉sdk，支付sdk
	 */
	public static final int CODE_2057_dW = 2057;
	/**
	 * 来去掉sdk，第三方用户部分
	 */
	public static final int CODE_2058_dX = 2058;
	
	/**
	 * 充值方式
	 */
	public static final int CODE_2060_dY = 2060;
	
	/**
	 * 点击浮窗
	 */
	public static final int CODE_2061_dZ = 2061;
	
	
	/**
	 * 浮动条消息(刚刚登录的玩家加密ID、登录通知、充值成功的加密ID、充值成功通知、关闭浮动条、登录中心的玩家加密ID)
	 */
	public final static String FLOAT_MESSAGE = "float_message";
	/**
	 * 查看浮动条消息
	 */
	public final static String FLOAT_ME = "float_me";
	/**
	 * ME页面
	 */
	public final static String CLICK = "click";
	/**
	 * 广告点击跳转页面
	 */
	public final static String UPDATE = "update";
	
	/**
	 * PAY holds the same text as PAY_JJ further down. Identical literals are interned, so PAY ==
	 * PAY_JJ is true, and switching one name for the other leaves the reported text unchanged.
	 */
	public final static String PAY = "pay";
	
	public final static String FLOATWIN = "floatwin";
	
	public final static String CUSTOM = "custom";
	
	/**
	 * BBS and STRATEGY hold the same text as BBS_X and STRATEGY_W near the end.
	 */
	public final static String BBS = "bbs";
	
	public final static String STRATEGY = "strategy";
	
	
	/**
	 * 2062 to 2075 skip 2069, and the run then jumps to 2080, 2081, 2092 to 2094 and 2100. Numbers
	 * not listed have no constant in this class.
	 */
	public static final int CODE_2062_ea = 2062;
	public static final int CODE_2063_eb = 2063;
	public static final int CODE_2064_ec = 2064;
	public static final int CODE_2065_ed = 2065;
	public static final int CODE_2066_ee = 2066;
	public static final int CODE_2067_ef = 2067;
	public static final int CODE_2068_eg = 2068;
	public static final int CODE_2070_eh = 2070;
	public static final int CODE_2071_ei = 2071;
	public static final int CODE_2072_ej = 2072;
	public static final int CODE_2073_ek = 2073;
	public static final int CODE_2074_el = 2074;
	public static final int CODE_2075_em = 2075;
	public static final int CODE_2080_en = 2080;
	public static final int CODE_2081_eo = 2081;
	public static final int CODE_2092_ep = 2092;
	public static final int CODE_2093_eq = 2093;
	public static final int CODE_2094_er = 2094;
	public static final int CODE_2100_es = 2100;
	/**
	 * The 2200 to 2213 run spans three blocks. 2207 and 2208 are repeated by CODE_2207_fo and
	 * CODE_2208_fp below.
	 */
	public static final int CODE_2200_et = 2200;
	public static final int CODE_2201_eu = 2201;
	public static final int CODE_2202_ev = 2202;
	public static final int CODE_2203_ew = 2203;
	public static final int CODE_2204_ex = 2204;
	public static final int CODE_2205_ey = 2205;
	public static final int CODE_2206_ez = 2206;

	
	public static final int CODE_2207_eA = 2207;
	public static final int CODE_2208_eB = 2208;
	public static final int CODE_2209_eC = 2209;
	public static final int CODE_2210_eD = 2210;

	public static final int CODE_2211_eE = 2211;
	public static final int CODE_2212_eF = 2212;
	public static final int CODE_2213_eG = 2213;
	/**
	 * CODE_2306_eH fills the one number the 2300 to 2313 run, held by CODE_2300_fq through
	 * CODE_2313_fC, leaves out. Each value from 2300 to 2313 therefore appears once.
	 */
	public static final int CODE_2306_eH = 2306;

	/**
	 * These codes, CODE_2340_eS and the 2330 to 2343 block after them cover every value from 2320
	 * to 2343 exactly once.
	 */
	public static final int CODE_2320_eI = 2320;
	public static final int CODE_2321_eJ = 2321;
	public static final int CODE_2322_eK = 2322;
	public static final int CODE_2323_eL = 2323;
	public static final int CODE_2324_eM = 2324;
	public static final int CODE_2325_eN = 2325;
	public static final int CODE_2326_eO = 2326;
	public static final int CODE_2327_eP = 2327;
	public static final int CODE_2328_eQ = 2328;
	public static final int CODE_2329_eR = 2329;
	public static final int CODE_2340_eS = 2340;

	
	public static final int CODE_2330_eT = 2330;
	public static final int CODE_2331_eU = 2331;
	public static final int CODE_2332_eV = 2332;
	public static final int CODE_2333_eW = 2333;
	public static final int CODE_2334_eX = 2334;
	public static final int CODE_2335_eY = 2335;
	public static final int CODE_2336_eZ = 2336;
	public static final int CODE_2337_fa = 2337;
	public static final int CODE_2338_fb = 2338;
	public static final int CODE_2339_fc = 2339;
	public static final int CODE_2341_fd = 2341;
	public static final int CODE_2342_fe = 2342;
	public static final int CODE_2343_ff = 2343;

	
	/**
	 * 3030 to 3037 follow the 3010 to 3027 run declared further down. No constant holds 3028 or
	 * 3029.
	 */
	public static final int CODE_3030_fg = 3030;
	public static final int CODE_3031_fh = 3031;
	public static final int CODE_3032_fi = 3032;
	public static final int CODE_3033_fj = 3033;
	public static final int CODE_3034_fk = 3034;
	public static final int CODE_3035_fl = 3035;
	public static final int CODE_3036_fm = 3036;
	public static final int CODE_3037_fn = 3037;

	
	
	
	/**
	 * Same values as CODE_2207_eA and CODE_2208_eB. Code that switches on the integer can list
	 * only one name of each pair.
	 */
	public static final int CODE_2207_fo = 2207;
	public static final int CODE_2208_fp = 2208;
	
	public static final int CODE_2300_fq = 2300;
	public static final int CODE_2301_fr = 2301;
	public static final int CODE_2302_fs = 2302;
	public static final int CODE_2303_ft = 2303;
	public static final int CODE_2307_fu = 2307;
	public static final int CODE_2308_fv = 2308;
	public static final int CODE_2309_fw = 2309;
	public static final int CODE_2310_fx = 2310;
	/**
	 * Declared after CODE_2310_fx. Declaration order has no effect on a constant's value.
	 */
	public static final int CODE_2304_fy = 2304;
	public static final int CODE_2305_fz = 2305;
	public static final int CODE_2311_fA = 2311;
	public static final int CODE_2312_fB = 2312;
	public static final int CODE_2313_fC = 2313;

	
	/**
	 * The four-thousands come in groups: 4010 to 4015, 4020 to 4023, 4031 to 4033, 4040 to 4048,
	 * 4090 and 4091, 4100, and 4160 to 4163. No value repeats.
	 */
	public static final int CODE_4010_fD = 4010;
	public static final int CODE_4011_fE = 4011;
	public static final int CODE_4012_fF = 4012;
	public static final int CODE_4013_fG = 4013;
	public static final int CODE_4014_fH = 4014;
	public static final int CODE_4015_fI = 4015;
	
	
	public static final int CODE_4020_fJ = 4020;
	public static final int CODE_4021_fK = 4021;
	public static final int CODE_4022_fL = 4022;
	public static final int CODE_4023_fM = 4023;

	public static final int CODE_4031_fN = 4031;
	public static final int CODE_4032_fO = 4032;
	public static final int CODE_4033_fP = 4033;
	
	
	public static final int CODE_4100_fQ = 4100;

	
	public static final int CODE_4040_fR = 4040;
	public static final int CODE_4041_fS = 4041;
	public static final int CODE_4042_fT = 4042;
	public static final int CODE_4043_fU = 4043;
	public static final int CODE_4044_fV = 4044;
	public static final int CODE_4045_fW = 4045;
	public static final int CODE_4046_fX = 4046;
	public static final int CODE_4047_fY = 4047;
	public static final int CODE_4048_fZ = 4048;


	public static final int CODE_4090_ga = 4090;
	public static final int CODE_4091_gb = 4091;

	
	public static final int CODE_4160_gc = 4160;
	public static final int CODE_4161_gd = 4161;
	public static final int CODE_4162_ge = 4162;
	public static final int CODE_4163_gf = 4163;
	
	/**
	 * 110 and 111 appear only here. The 120 to 128, 132 to 136, 150 and 152 codes below also have
	 * no repeats.
	 */
	public static final int CODE_110_gg = 110;
	public static final int CODE_111_gh = 111;
	
	
	public static final int CODE_120_gi = 120;
	public static final int CODE_121_gj = 121;
	public static final int CODE_122_gk = 122;
	public static final int CODE_123_gl = 123;
	public static final int CODE_124_gm = 124;
	public static final int CODE_125_gn = 125;
	public static final int CODE_126_go = 126;
	public static final int CODE_127_gp = 127;
	public static final int CODE_128_gq = 128;

	
	
	/**
	 * CODE_150_gr is listed before the 132 to 136 codes and CODE_152_gx after them. No constant
	 * holds 129 to 131 or 151.
	 */
	public static final int CODE_150_gr = 150;
	public static final int CODE_132_gs = 132;
	public static final int CODE_133_gt = 133;
	public static final int CODE_134_gu = 134;
	public static final int CODE_135_gv = 135;
	public static final int CODE_136_gw = 136;
	public static final int CODE_152_gx = 152;

	
	/**
	 * 3010 to 3027 are consecutive, with no gaps or repeats.
	 */
	public static final int CODE_3010_gy = 3010;
	public static final int CODE_3011_gz = 3011;
	public static final int CODE_3012_gA = 3012;
	public static final int CODE_3013_gB = 3013;
	public static final int CODE_3014_gC = 3014;
	public static final int CODE_3015_gD = 3015;
	public static final int CODE_3016_gE = 3016;
	public static final int CODE_3017_gF = 3017;
	public static final int CODE_3018_gG = 3018;
	public static final int CODE_3019_gH = 3019;
	public static final int CODE_3020_gI = 3020;
	public static final int CODE_3021_gJ = 3021;
	public static final int CODE_3022_gK = 3022;
	public static final int CODE_3023_gL = 3023;
	public static final int CODE_3024_gM = 3024;
	public static final int CODE_3025_gN = 3025;
	public static final int CODE_3026_gO = 3026;
	public static final int CODE_3027_gP = 3027;

	
	/**
	 * 5100 to 5108, 5200 to 5214 and 5300 to 5309 form three separate runs. In the last run, 5307
	 * has no constant.
	 */
	public static final int CODE_5100_gQ = 5100;
	public static final int CODE_5101_gR = 5101;
	public static final int CODE_5102_gS = 5102;
	public static final int CODE_5103_gT = 5103;
	public static final int CODE_5104_gU = 5104;
	public static final int CODE_5105_gV = 5105;
	public static final int CODE_5106_gW = 5106;
	public static final int CODE_5107_gX = 5107;
	public static final int CODE_5108_gY = 5108;


	public static final int CODE_5200_gZ = 5200;
	public static final int CODE_5201_ha = 5201;
	public static final int CODE_5202_hb = 5202;
	public static final int CODE_5203_hc = 5203;
	public static final int CODE_5204_hd = 5204;
	public static final int CODE_5205_he = 5205;
	public static final int CODE_5206_hf = 5206;
	public static final int CODE_5207_hg = 5207;
	public static final int CODE_5208_hh = 5208;
	public static final int CODE_5209_hi = 5209;
	public static final int CODE_5210_hj = 5210;
	public static final int CODE_5211_hk = 5211;
	public static final int CODE_5212_hl = 5212;
	public static final int CODE_5213_hm = 5213;
	public static final int CODE_5214_hn = 5214;

	
	public static final int CODE_5300_ho = 5300;
	public static final int CODE_5301_hp = 5301;
	public static final int CODE_5302_hq = 5302;
	public static final int CODE_5303_hr = 5303;
	public static final int CODE_5304_hs = 5304;
	public static final int CODE_5305_ht = 5305;
	public static final int CODE_5306_hu = 5306;
	public static final int CODE_5308_hv = 5308;
	public static final int CODE_5309_hw = 5309;


	/**
	 * 7500 to 7541 run in order with one gap: no constant holds 7532, so CODE_7531_ic is followed
	 * directly by CODE_7533_id.
	 */
	public static final int CODE_7500_hx = 7500;
	public static final int CODE_7501_hy = 7501;
	public static final int CODE_7502_hz = 7502;
	public static final int CODE_7503_hA = 7503;
	public static final int CODE_7504_hB = 7504;
	public static final int CODE_7505_hC = 7505;
	public static final int CODE_7506_hD = 7506;
	public static final int CODE_7507_hE = 7507;
	public static final int CODE_7508_hF = 7508;
	public static final int CODE_7509_hG = 7509;
	public static final int CODE_7510_hH = 7510;
	public static final int CODE_7511_hI = 7511;
	public static final int CODE_7512_hJ = 7512;
	public static final int CODE_7513_hK = 7513;
	public static final int CODE_7514_hL = 7514;
	public static final int CODE_7515_hM = 7515;
	public static final int CODE_7516_hN = 7516;
	public static final int CODE_7517_hO = 7517;
	public static final int CODE_7518_hP = 7518;
	public static final int CODE_7519_hQ = 7519;
	public static final int CODE_7520_hR = 7520;
	public static final int CODE_7521_hS = 7521;
	public static final int CODE_7522_hT = 7522;
	public static final int CODE_7523_hU = 7523;
	public static final int CODE_7524_hV = 7524;
	public static final int CODE_7525_hW = 7525;
	public static final int CODE_7526_hX = 7526;
	public static final int CODE_7527_hY = 7527;
	public static final int CODE_7528_hZ = 7528;
	public static final int CODE_7529_ia = 7529;
	public static final int CODE_7530_ib = 7530;
	public static final int CODE_7531_ic = 7531;
	public static final int CODE_7533_id = 7533;
	public static final int CODE_7534_ie = 7534;
	public static final int CODE_7535_if = 7535;
	public static final int CODE_7536_ig = 7536;
	public static final int CODE_7537_ih = 7537;
	public static final int CODE_7538_ii = 7538;
	public static final int CODE_7539_ij = 7539;
	public static final int CODE_7540_ik = 7540;
	public static final int CODE_7541_il = 7541;


	/**
	 * 400 to 403 are consecutive here, but 401 and 402 already belong to CODE_401_bR and
	 * CODE_402_bS.
	 */
	public static final int CODE_400_im = 400;
	public static final int CODE_401_in = 401;
	public static final int CODE_402_io = 402;
	public static final int CODE_403_ip = 403;
	
	/**
	 * PAY_JJ holds the same pay text as PAY. The suffix exists only because Java forbids two
	 * fields with one name in a class.
	 */
	public static final String PAY_JJ = "pay";
	/**
	 * 200, 210 to 214 and 220 to 224 have no other holder. CODE_201_ir and CODE_202_is repeat
	 * CODE_201_V and CODE_202_W.
	 */
	public static final int CODE_200_iq = 200;
	public static final int CODE_201_ir = 201;
	public static final int CODE_202_is = 202;
	public static final int CODE_210_it = 210;
	public static final int CODE_211_iu = 211;
	public static final int CODE_212_iv = 212;
	public static final int CODE_213_iw = 213;
	public static final int CODE_214_ix = 214;
	public static final int CODE_220_iy = 220;
	public static final int CODE_221_iz = 221;
	public static final int CODE_222_iA = 222;
	public static final int CODE_223_iB = 223;
	public static final int CODE_224_iC = 224;
	
	
	/***自己需要定义的角色信息、优惠券、礼包域***/
	public final static String LOGIN_JK = "login";
	
	/**
	 * COUPON and COUPON_Z both hold coupon, just as LOGIN_JK repeats LOGIN. Interned literals make
	 * each pair a single object at run time.
	 */
	public final static String COUPON = "coupon";
	
	public final static String WEBVIEW = "webview";
	
	public final static String PAYRESULT = "payresult";
	
	public final static String SPEEDUP = "speedup";
	
	/**
	 * VALUE_0 through VALUE_6 are digits stored as strings, not ints. They compare with equals
	 * against text and never directly against the CODE_ integers. VALUE_1 is declared before
	 * VALUE_0, which has no effect.
	 */
	public final static String VALUE_1 = "1";
	
	public final static String VALUE_0 = "0";
	
	public final static String VALUE_2 = "2";
	
	public final static String VALUE_3 = "3";
	
	public final static String VALUE_4 = "4";
	
	public final static String VALUE_5 = "5";
	
	public final static String VALUE_6 = "6";
	
	public final static String SDKINPUT = "sdkinput";
	
	/**
	 * STRATEGY_W and BBS_X repeat STRATEGY and BBS, so replacing one name with its twin leaves the
	 * sent text unchanged.
	 */
	public final static String STRATEGY_W = "strategy";
	
	public final static String BBS_X = "bbs";
	
	public final static String PHONE = "phone";
	
	public final static String COUPON_Z = "coupon";
	
	/**
	 * The largest integer code in the class and the only five-digit one. Like the others, its name
	 * carries its value.
	 */
	public static final int CODE_13006_jI = 13006;//安卓版本号
	
	/***自己需要定义的角色信息、优惠券、礼包域***/
	
	
	/**开屏广告**/
	//官网事件上报使用
	//点击事件和显示事件一样，都是点击跳转事件
	//id都使用闪屏图片id
	
	public final static String INIT_NOTICE_VIEW = "init_notice_view";//开屏广告(闪屏)
	
	//	page_id=广告元素id；
	//	key=notice_text，notice_image,notice_scheme;
	//	value=显示（文本or图片）,cancel(点击跳过),close(自动关闭)
	public final static String NOTICE_TEXT = "notice_text";//广告文本
	public final static String NOTICE_IMAGE = "notice_image";//闪屏显示时的广告图片
	public final static String NOTICE_SCHEME = "notice_scheme";//闪屏广告跳转链接
	
	//闪屏广告，动态填入数据
	public final static String NOTICE_SKIP_BTN = "notice_skip_btn";//Notice start 页面的点击跳转
	/**
	 * NOTICE_CLOSE_REMIND and NOTICE_CLOSE_NOT_REMIND differ only by the not_ part. A startsWith
	 * check on notice_close matches both, while equals keeps them apart.
	 */
	public final static String NOTICE_CLOSE_REMIND = "notice_close_remind";//广告关闭提示事件
	//广告关闭事件
	public final static String NOTICE_CLOSE_NOT_REMIND = "notice_close_not_remind";//Notice 页面的自动关闭(自动关闭，不用提醒)
	
	
	//返回中心域名提示
	public final static String BACKURL_DIALOG_VIEW = "backurl_dialog_view";//返回中心域名提示
	
	/**
	 * The text of DIALOG_DOWNLOAD and DIALOG_CANCEL does not contain backurl, so nothing in the
	 * strings themselves ties these actions to BACKURL_DIALOG_VIEW.
	 */
	public final static String DIALOG_DOWNLOAD = "dialog_download";//点击下载按钮
	
	public final static String DIALOG_CANCEL = "dialog_cancel";//点击取消按钮
	
	
	/**
	 * The shared fault_ prefix is the only thing in the text that links FAULT_BACK, FAULT_CLOSE
	 * and FAULT_GOTO to this page.
	 */
	public final static String FAULT_NOTICE = "fault_notice";//支付失败提示页面
	
	public final static String FAULT_BACK = "fault_back";//支付失败提示，点击返回
	
	public final static String FAULT_CLOSE = "fault_close";//支付失败提示，点击关闭
	
	public final static String FAULT_GOTO = "fault_goto";//支付失败提示，点击跳转

	/**
	 * 游戏场景调用
	 * page_id=game_main
	 */
	public final static String GAME_MAIN = "game_main";
	
	/**
	 * 强制，极光调用
	 * page_id=force_service_float
	 */
	public final static String FORCE_SERVICE_FLOAT = "force_service_float";
	
	/**
	 * 非强制调用
	 * page_id=service_float
	 */
	public final static String SERVICE_FLOAT = "service_float";
	
	/**
	 * 浮窗按钮出现，手柄
	 * page_id=mifloat_show
	 */
	public final static String MIFLOAT_SHOW = "mifloat_show";
	/**
	 * 浮窗按钮显示，菜单
	 * page_id=mifloat_menu_show
	 */
	public final static String MIFLOAT_MENU_SHOW = "mifloat_menu_show";
	/**
	 * 浮窗点击事件，菜单
	 * page_id=mifloat_menu_click
	 */
	public final static String MIFLOAT_MENU_CLICK = "mifloat_menu_click";
	/**
	 * 点击浮窗Me，目前只有查看玩家，查看通知
	 * page_id=mifloat_me
	 */
	public final static String MIFLOAT_ME = "mifloat_me";
	/**
	 * 浮窗隐藏，是一个事件
	 * page_id=mifloat_hide
	 */
	public final static String MIFLOAT_HIDE = "mifloat_hide";
	
	/**
	 * 按钮逻辑处理即使界面分辨率变换restart整个界面
	 * page_id=mifloat_logic
	 */
	public final static String MIFLOAT_LOGIC = "mifloat_logic";
	
	
	
	/**
	 * 启动游戏时，展示客户提供的跑马灯 
	 * page_id=marquee_show
	 */
	public final static String MARQUEE_SHOW = "marquee_show";
	/**
	 * 点击跳转,点击文本或者图片时传
	 * page_id=marquee_goto
	 */
	public final static String MARQUEE_GOTO = "marquee_goto";
	/**
	 * 点击关闭
	 * page_id=marquee_close
	 */
	public final static String MARQUEE_CLOSE = "marquee_close";

	
	/**
	 * 展示三张自定义闪屏图片,点击一张传一个value
	 * page_id=splash
	 */
	public final static String SPLASH = "splash";
	
	/**
	 * 根据返回domain判断，2表示跳转官网, 1表示跳转balance页面
	 * page_id=splash_goto
	 */
	public final static String SPLASH_GOTO = "splash_goto";
	
	
	
	/**
	 * 查看实名认证的详情页按钮;点击查看此次，跳转的领域都是公司主页
	 * page_id=view_real_name_datail_page_btn
	 */
	public final static String VIEW_REAL_NAME_DATAIL_PAGE_BTN = "view_real_name_datail_page_btn";
	
	/**
	 * 实名详情展示显示事件，点击事件mifloat_show
	 * page_id=real_name_detail_page_show
	 */
	public final static String REAL_NAME_DETAIL_PAGE_SHOW = "real_name_detail_page_show";
	
	
	/**
	 * 实名详情页离开事件
	 * page_id=real_name_detail_page_close
	 */
	public final static String REAL_NAME_DETAIL_PAGE_CLOSE = "real_name_detail_page_close";
	
	
	/**
	 *主页面，显示防沉迷通知
	 *page_id=view_show_anti_marquee
	 */
	public final static String VIEW_SHOW_ANTI_MARQUEE = "view_show_anti_marquee";
	
	/**
	 *登陆页面，显示防沉迷弹窗;
	 *page_id=view_show_anti_dialog
	 */
	public final static String VIEW_SHOW_ANTI_DIALOG = "view_show_anti_dialog";
	
	/**
	 *更多时间页面传入，剩余停止游戏20分钟以前,每间隔半小时传入
	 *page_id=view_show_20_min_forbidden_marquee
	 */
	public final static String VIEW_SHOW_20_MIN_FORBIDDEN_MARQUEE = "view_show_20_min_forbidden_marquee";
	
	//取消充值后可以往浮动条传信息
	/**
	 *浮窗上传入，剩余停止游戏20分钟
	 *page_id=view_show_20_min_left_marquee
	 */
	public final static String VIEW_SHOW_20_MIN_LEFT_MARQUEE = "view_show_20_min_left_marquee";
	
	/**
	 *充值时间页面传入提醒，剩余停止游戏20分钟以前,每间隔半小时传入
	 *page_id=view_show_20_min_forbidden_dialog
	 */
	public final static String VIEW_SHOW_20_MIN_FORBIDDEN_DIALOG = "view_show_20_min_forbidden_dialog";
	
	/**
	 *防沉迷dialog生命周期,进入20分钟前弹起dialog;
	 *page_id=view_dialog_20_left_dialog
	 *value有三种，一种closebtn.onclick,一种backkey，一种为没传入系统10分钟时间dissmiss;
	 */
	public final static String VIEW_DIALOG_20_LEFT_DIALOG = "view_dialog_20_left_dialog";
	

	/**
	 *离游戏结束还有10分钟传入，更多时间页
	 *page_id=view_show_10_min_forbidden_marquee
	 */
	public final static String VIEW_SHOW_10_MIN_FORBIDDEN_MARQUEE = "view_show_10_min_forbidden_marquee";
	
	/**
	 *进入功能页，浮动条传入10分钟时间
	 *page_id=view_show_10_min_left_marquee
	 */
	public final static String VIEW_SHOW_10_MIN_LEFT_MARQUEE = "view_show_10_min_left_marquee";
	
	
	/**
	 *离游戏结束还有10分钟传入，充值页面
	 *page_id=view_show_10_min_forbidden_dialog
	 */
	public final static String VIEW_SHOW_10_MIN_FORBIDDEN_DIALOG = "view_show_10_min_forbidden_dialog";
	
	
	/**
	 *防沉迷dialog生命周期，进入10分钟前弹起dialog;
	 *page_id=view_dialog_10_left_dialog
	 *value有三种，一种closebtn.onclick,一种backkey，一种为没传入系统10分钟时间dissmiss
	 */	
	public final static String VIEW_DIALOG_10_LEFT_DIALOG = "view_dialog_10_left_dialog";
	
	/**
	 *离游戏结束还有5分钟传入
	 *page_id=view_show_5_min_forbidden_dialog
	 */
	public final static String VIEW_SHOW_5_MIN_FORBIDDEN_DIALOG = "view_show_5_min_forbidden_dialog";
	
	/**
	 *防沉迷dialog生命周期,进入5分钟前弹起dialog;
	 *page_id=view_dialog_5_left_dialog
	 *value有三种，一种closebtn.onclick,一种backkey，一种为没传入系统10分钟时间dissmiss;
	 */
	public final static String VIEW_DIALOG_5_LEFT_DIALOG = "view_dialog_5_left_dialog";
	
	/**
	 *传入开始游戏后游戏时间
	 *page_id=view_dialog_no_time_dialog
	 */
	public final static String VIEW_DIALOG_NO_TIME_DIALOG = "view_dialog_no_time_dialog";
	
	/**
	 *防沉迷dialog生命周期,没有传入系统时间，主动点击生命期结束;
	 *page_id=view_dialog_forbidden_dialog
	 *value有三种，一种closebtn.onclick,一种backkey，一种为没传入系统时间的dissmiss;
	 */	
	public final static String VIEW_DIALOG_FORBIDDEN_DIALOG = "view_dialog_forbidden_dialog";
	
	
	/**
	 *验证实名认证的dialog;验证实名认证的dialog进入页面，收钱的点击事件
	 *page_id=verify_real_name_dialog_show
	 */
	public final static String VERIFY_REAL_NAME_DIALOG_SHOW = "verify_real_name_dialog_show";
	
	
	/**
	 *上传实名认证dialog，退出
	 *page_id=verify_real_name_cancel_btn
	 */
	public final static String VERIFY_REAL_NAME_CANCEL_BTN = "verify_real_name_cancel_btn";
	
	/**
	 *上传实名认证dialog，验证页面点击;+实名验证时前后的状态码
	 *page_id=verify_real_name_verify_btn
	 */
	public final static String VERIFY_REAL_NAME_VERIFY_BTN = "verify_real_name_verify_btn";
	
	/**
	 *登陆强制拦截弹窗展示埋点，记录强制拦截弹窗情况;
	 *page_id=login_force_intercept_view
	 */
	public final static String LOGIN_FORCE_INTERCEPT_VIEW = "login_force_intercept_view";
	
	/**
	 *登陆强制拦截弹窗关闭事件埋点，用于记录弹窗关闭情况;
	 *page_id=login_force_intercept_view
	 */
	public final static String LOGIN_FORCE_INTERCEPT_VIEW_CLOSE = "login_force_intercept_view_close";
	
	/**
	 *登陆强制拦截弹窗已阅读勾选事件，记录主动阅读情况;
	 *page_id=login_force_intercept_view
	 */
	public final static String LOGIN_FORCE_INTERCEPT_VIEW_READ = "login_force_intercept_view_read";
	
	
	
	/**
	 * VALUE_100 through VALUE_105 are three-digit strings, so none equals any of VALUE_0 to
	 * VALUE_6. Comparing one with an int such as CODE_100_bZ needs a conversion first, since a
	 * String never equals an Integer.
	 */
	public final static String VALUE_100 = "100";//点击查看实名认证详情_实名详情弹窗
	public final static String VALUE_101 = "101";//实名详情弹窗关闭
	public final static String VALUE_102 = "102";//实名认证验证结果弹窗
	public final static String VALUE_103 = "103";
	public final static String VALUE_104 = "104";
	public final static String VALUE_105 = "105";

}
