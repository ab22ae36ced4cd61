/*
 * Holds a flat table of named int constants that other code reads by name; the class has no
 * behavior beyond these values. Each constant is public, static and final with a literal
 * initializer, so Java treats it as a constant expression and copies the number into every class
 * that reads it. Names run in character-code order: capital-initial names first, then the one
 * underscore-initial name, then lowercase-initial names. Values climb by exactly one from
 * 2131296256 to 2131298518, which gives 2263 distinct values, so any value maps back to a single
 * name.
 */
package com.syrodex.innovation.connect;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside, so callers reach the constants only through the class name and no instance state ever
 * exists. All values share the same upper 16 bits, 0x7F09. Their low 16 bits run from 0x0000 up to
 * 0x08D6 (2262), so the table fills one unbroken block of the int range with no gaps.
 */
public final class R$id {
  /**
   * This empty private constructor replaces the public no-argument constructor Java would
   * otherwise add, so a new expression on this class from any other class fails to compile. The
   * class declares no instance fields, so the constructor has nothing to set up.
   */
  private R$id() {
  }

  /**
   * First and lowest value, 2131296256, which is 0x7F090000 in hexadecimal. Each later constant
   * equals this base plus its zero-based position in the table. So a value v belongs to the entry
   * at index v minus 2131296256, and any int below this base or above 2131298518 matches no name
   * here.
   */
  public static final int ALT = 2131296256;

  /**
   * Position 1, so the value is 2131296256 + 1 = 2131296257. BOTTOM_END comes before BOTTOM_START
   * because names compare by character code: they agree through the underscore, and then 'E'
   * (0x45) is lower than 'S' (0x53).
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * Mixed-case names follow the all-capital names that share their first letter. This name comes
   * after BOTTOM_START because its second character 'a' (0x61) sorts above 'O' (0x4F). At position
   * 3 its value is 2131296256 + 3 = 2131296259. That stays in step only because entries are
   * numbered in name order.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  public static final int CTRL = 2131296263;

  public static final int FUNCTION = 2131296264;

  /**
   * FixedBehind follows FUNCTION because 'i' (0x69) outranks 'U' (0x55): the comparison is by
   * character code, not by letter ignoring case. Position 9 gives 2131296256 + 9 = 2131296265.
   * When scanning by eye, expect capital-letter names to cluster ahead of mixed-case names with
   * the same initial.
   */
  public static final int FixedBehind = 2131296265;

  public static final int FixedFront = 2131296266;

  public static final int META = 2131296267;

  /**
   * The same case-sensitive rule puts MatchLayout after META, since 'a' (0x61) is above 'E'
   * (0x45). Position 12 gives 2131296268. Because this is a compile-time constant, classes already
   * built against it hold the literal 2131296268 rather than a reference to this field, so a
   * changed value reaches them only when they are recompiled.
   */
  public static final int MatchLayout = 2131296268;

  public static final int NO_DEBUG = 2131296269;

  public static final int SHIFT = 2131296270;

  public static final int SHOW_ALL = 2131296271;

  /**
   * SHOW_PATH sits between SHOW_ALL and SHOW_PROGRESS. After the shared prefix "SHOW_", 'A' is
   * below 'P'. Among the P names, "PATH" precedes "PROGRESS" because 'A' (0x41) is below 'R'
   * (0x52). Its position is 16, so the value is 2131296256 + 16 = 2131296272.
   */
  public static final int SHOW_PATH = 2131296272;

  public static final int SHOW_PROGRESS = 2131296273;

  public static final int SYM = 2131296274;

  /**
   * Scale comes after SYM because every lowercase code (0x61 to 0x7A) exceeds every uppercase code
   * (0x41 to 0x5A), whatever the letters. Position 19 gives 2131296275. The all-lowercase scale
   * further down is a separate field with value 2131297833, 1558 positions later. Java field names
   * are case-sensitive, so the two coexist without conflict.
   */
  public static final int Scale = 2131296275;

  public static final int TOP_END = 2131296276;

  public static final int TOP_START = 2131296277;

  /**
   * Last entry of the capital-initial block, at position 22 with value 2131296278. Every name from
   * ALT to here starts with an uppercase letter, which is why all of them precede the
   * underscore-initial and lowercase-initial names below.
   */
  public static final int Translate = 2131296278;

  /**
   * The only underscore-initial name sits between the capital block and the lowercase block. Its
   * first character '_' is 0x5F, above 'Z' (0x5A) and below 'a' (0x61). Position 23 gives
   * 2131296256 + 23 = 2131296279. A leading underscore is a legal start for a Java identifier, so
   * the name compiles as written.
   */
  public static final int _ll_temp = 2131296279;

  /**
   * First lowercase-initial name, at position 24 with value 2131296280. Every name from here to
   * the end of the table starts with a lowercase letter. Inside this block, order is decided by
   * the code of the first character where two names differ, or by length when one name is a prefix
   * of the other.
   */
  public static final int about = 2131296280;

  public static final int accelerate = 2131296281;

  public static final int accept = 2131296282;

  /**
   * A name that is a prefix of another comes first. So accept, at position 26, precedes acceptIv
   * at position 27. That gives 2131296256 + 27 = 2131296283 for this constant, exactly one above
   * accept's 2131296282.
   */
  public static final int acceptIv = 2131296283;

  /**
   * Position 28 with value 2131296284. This name lands before the numbered custom-action names
   * because, after the shared text "accessibility_", its next character 'a' (0x61) is below 'c'
   * (0x63).
   */
  public static final int accessibility_action_clickable_span = 2131296284;

  /**
   * Start of a numbered run of 32 names, suffixes 0 to 31, at positions 29 to 60 (values
   * 2131296285 to 2131296316). Suffixes compare as text, not as numbers, so the run reads 0, 1, 10
   * to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. As a result, the value for suffix n is not
   * 2131296285 + n.
   */
  public static final int accessibility_custom_action_0 = 2131296285;

  /**
   * Suffix 1 is at position 30 with value 2131296286, one above suffix 0 as a reader would expect.
   * The plain numeric pattern breaks with the very next entry.
   */
  public static final int accessibility_custom_action_1 = 2131296286;

  /**
   * Suffix 10 follows suffix 1 directly because "1" is a prefix of "10". Its value is 2131296287.
   * By contrast, 2131296285 + 10 would give 2131296295, which in this table is the value of suffix
   * 18.
   */
  public static final int accessibility_custom_action_10 = 2131296287;

  public static final int accessibility_custom_action_11 = 2131296288;

  public static final int accessibility_custom_action_12 = 2131296289;

  public static final int accessibility_custom_action_13 = 2131296290;

  public static final int accessibility_custom_action_14 = 2131296291;

  public static final int accessibility_custom_action_15 = 2131296292;

  public static final int accessibility_custom_action_16 = 2131296293;

  public static final int accessibility_custom_action_17 = 2131296294;

  public static final int accessibility_custom_action_18 = 2131296295;

  /**
   * Suffix 19 closes the teens at position 40 with value 2131296296. The eleven names with suffix
   * 1 and 10 through 19 fill positions 30 to 40 before suffix 2 appears.
   */
  public static final int accessibility_custom_action_19 = 2131296296;

  /**
   * Suffix 2 lands at position 41 with value 2131296297. That is twelve above suffix 0, not two,
   * because suffix 1 and suffixes 10 through 19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 2131296297;

  public static final int accessibility_custom_action_20 = 2131296298;

  public static final int accessibility_custom_action_21 = 2131296299;

  public static final int accessibility_custom_action_22 = 2131296300;

  public static final int accessibility_custom_action_23 = 2131296301;

  public static final int accessibility_custom_action_24 = 2131296302;

  public static final int accessibility_custom_action_25 = 2131296303;

  public static final int accessibility_custom_action_26 = 2131296304;

  public static final int accessibility_custom_action_27 = 2131296305;

  public static final int accessibility_custom_action_28 = 2131296306;

  public static final int accessibility_custom_action_29 = 2131296307;

  /**
   * Suffix 3 lands at position 52 with value 2131296308. Suffix 2 and suffixes 20 through 29 fill
   * positions 41 to 51. Suffixes 30 and 31 follow this entry at 53 and 54, and single-digit 4
   * starts at 55.
   */
  public static final int accessibility_custom_action_3 = 2131296308;

  public static final int accessibility_custom_action_30 = 2131296309;

  public static final int accessibility_custom_action_31 = 2131296310;

  public static final int accessibility_custom_action_4 = 2131296311;

  public static final int accessibility_custom_action_5 = 2131296312;

  public static final int accessibility_custom_action_6 = 2131296313;

  public static final int accessibility_custom_action_7 = 2131296314;

  public static final int accessibility_custom_action_8 = 2131296315;

  /**
   * Suffix 9 ends the run at position 60 with value 2131296316. Suffixes 4 to 9 fill positions 55
   * to 60 in plain numeric order, because each has one digit and no two-digit suffix starting with
   * 4 to 9 exists here.
   */
  public static final int accessibility_custom_action_9 = 2131296316;

  /**
   * This name follows the whole numbered run because its fourth character 'o' (0x6F) is above 'e'
   * (0x65) in "acce". Position 61 gives 2131296256 + 61 = 2131296317.
   */
  public static final int account = 2131296317;

  public static final int acrossDayFrame = 2131296318;

  public static final int acrossDayLinear = 2131296319;

  public static final int acrossDaySpace = 2131296320;

  /**
   * actionDown, at position 65 with value 2131296321, comes before actionDownUp at 66 by the
   * prefix rule. Both come before actionUp at 67 because 'D' (0x44) is below 'U' (0x55).
   */
  public static final int actionDown = 2131296321;

  public static final int actionDownUp = 2131296322;

  public static final int actionUp = 2131296323;

  /**
   * action_bar follows actionUp. The two match for six characters, and at the seventh 'U' (0x55)
   * is lower than '_' (0x5F). Position 68 gives 2131296324. Every other action_bar name comes
   * after it, since a bare prefix sorts first.
   */
  public static final int action_bar = 2131296324;

  public static final int action_bar_activity_content = 2131296325;

  public static final int action_bar_container = 2131296326;

  /**
   * action_bar_root, at position 71 with value 2131296327, follows action_bar_container at 70
   * because 'r' (0x72) is above 'c' (0x63). The bare prefix action_bar is still three positions
   * earlier, at 68.
   */
  public static final int action_bar_root = 2131296327;

  public static final int action_bar_spinner = 2131296328;

  public static final int action_bar_subtitle = 2131296329;

  public static final int action_bar_title = 2131296330;

  public static final int action_container = 2131296331;

  public static final int action_context_bar = 2131296332;

  public static final int action_divider = 2131296333;

  public static final int action_image = 2131296334;

  public static final int action_menu_divider = 2131296335;

  public static final int action_menu_presenter = 2131296336;

  public static final int action_mode_bar = 2131296337;

  public static final int action_mode_bar_stub = 2131296338;

  public static final int action_mode_close_button = 2131296339;

  public static final int action_text = 2131296340;

  /**
   * actions comes after every name beginning with action_. At the seventh character, 's' (0x73) is
   * higher than '_' (0x5F). Position 85 gives 2131296341.
   */
  public static final int actions = 2131296341;

  public static final int activity_chooser_view_content = 2131296342;

  /**
   * The shortest of the add-prefixed names, at position 87 with value 2131296343. It follows
   * activity_chooser_view_content at 86 because the second character 'c' (0x63) of that name is
   * below 'd' (0x64).
   */
  public static final int add = 2131296343;

  public static final int addCityDesc = 2131296344;

  public static final int addCityIv = 2131296345;

  public static final int addCityTv = 2131296346;

  public static final int addClick = 2131296347;

  public static final int addClickLayout = 2131296348;

  public static final int addContactIv = 2131296349;

  public static final int addEvent = 2131296350;

  public static final int addEventIv = 2131296351;

  public static final int addFieldIv = 2131296352;

  public static final int addFieldTv = 2131296353;

  /**
   * Position 98 gives 2131296256 + 98 = 2131296354. Longer add-names take their places by their
   * fourth character onward. addEventIv and addFieldIv come before this name because 'E' (0x45)
   * and 'F' (0x46) are below 'G' (0x47).
   */
  public static final int addGroup = 2131296354;

  public static final int addImgIv = 2131296355;

  public static final int addInfoConstraint = 2131296356;

  public static final int addIv = 2131296357;

  public static final int addLabel = 2131296358;

  public static final int addModel = 2131296359;

  public static final int addModelTv = 2131296360;

  public static final int addNewSummary = 2131296361;

  public static final int addParticipantIv = 2131296362;

  public static final int addParticipantTv = 2131296363;

  public static final int addSysIv = 2131296364;

  public static final int addSysTv = 2131296365;

  /**
   * addToContact is at position 110 with value 2131296366. It precedes addToDoIv at 111 because
   * 'C' (0x43) is below 'D' (0x44) right after the shared "addTo".
   */
  public static final int addToContact = 2131296366;

  public static final int addToDoIv = 2131296367;

  public static final int addToDoTv = 2131296368;

  /**
   * This name differs from addToDoIv above only in the case of one letter, and Java treats the two
   * as separate fields. The capital 'D' (0x44) puts addToDoIv at 111 and addToDoTv at 112, ahead
   * of lowercase 'o' (0x6F). So this entry sits at 113 with value 2131296369.
   */
  public static final int addTodoIv = 2131296369;

  public static final int adjustableFrame = 2131296370;

  public static final int adjustableIv = 2131296371;

  public static final int advanceIv = 2131296372;

  public static final int advanceTv = 2131296373;

  public static final int afterAll = 2131296374;

  /**
   * age is at position 119 with value 2131296375. ageEt at 120 and ageEtClear at 121 follow it
   * directly, because nothing sorts between a prefix and its continuations. Likewise ageTagTvBirth
   * at 122 follows because 'T' (0x54) is above 'E' (0x45).
   */
  public static final int age = 2131296375;

  public static final int ageEt = 2131296376;

  public static final int ageEtClear = 2131296377;

  public static final int ageTagTvBirth = 2131296378;

  public static final int ageTextIv = 2131296379;

  public static final int ageTextTv = 2131296380;

  public static final int ageTextTvBirth = 2131296381;

  public static final int ageUpdateLeft = 2131296382;

  public static final int ageUpdateRight = 2131296383;

  public static final int agentweb_webview_id = 2131296384;

  public static final int album_cover = 2131296385;

  public static final int album_media_count = 2131296386;

  public static final int album_name = 2131296387;

  public static final int alertTitle = 2131296388;

  public static final int aligned = 2131296389;

  public static final int alipay = 2131296390;

  public static final int alipaySelect = 2131296391;

  /**
   * The shortest all-prefixed name, at position 136 with value 2131296392. Every allContact,
   * allCount and allDay name follows it, because any continuation of a prefix compares higher than
   * the prefix alone.
   */
  public static final int all = 2131296392;

  public static final int allContactBg = 2131296393;

  public static final int allContactCount = 2131296394;

  public static final int allContactCountDesc = 2131296395;

  public static final int allContactCountTip = 2131296396;

  public static final int allContactInteractCount = 2131296397;

  public static final int allContactInteractCountClick = 2131296398;

  public static final int allContactInteractCountDesc = 2131296399;

  /**
   * allContactInteractCount is at position 141. Its suffixed forms Click, Desc and Percent follow
   * at 142, 143 and 144 because 'C' < 'D' < 'P'. So this entry is 2131296256 + 144 = 2131296400,
   * which is 0x7F090090.
   */
  public static final int allContactInteractCountPercent = 2131296400;

  public static final int allContactNotInteractCount = 2131296401;

  public static final int allContactNotInteractCountClick = 2131296402;

  public static final int allContactNotInteractCountDesc = 2131296403;

  public static final int allContactNotInteractCountPercent = 2131296404;

  public static final int allContactSelect = 2131296405;

  public static final int allContactSelectImg = 2131296406;

  public static final int allContactTitle = 2131296407;

  public static final int allCountTv = 2131296408;

  public static final int allDay = 2131296409;

  public static final int allDayClick = 2131296410;

  public static final int allDayFrame = 2131296411;

  public static final int allDayLinear = 2131296412;

  public static final int allDaySb = 2131296413;

  public static final int allDaySpace = 2131296414;

  public static final int allLabelCountTv = 2131296415;

  public static final int allLine = 2131296416;

  public static final int allSelectIv = 2131296417;

  public static final int allSelectTv = 2131296418;

  public static final int allStates = 2131296419;

  public static final int allTime = 2131296420;

  /**
   * always, at position 165 with value 2131296421, comes after allTime. The two agree in their
   * first two characters, and then 'w' (0x77) is above 'l' (0x6C).
   */
  public static final int always = 2131296421;

  public static final int anHour = 2131296422;

  public static final int anHourIv = 2131296423;

  public static final int analysisGuide = 2131296424;

  public static final int analysisIv = 2131296425;

  public static final int analysisTv = 2131296426;

  public static final int animateToEnd = 2131296427;

  public static final int animateToStart = 2131296428;

  public static final int antiClockwise = 2131296429;

  /**
   * anticipate, at position 174 with value 2131296430, follows antiClockwise at 173. The letters
   * agree case-insensitively, but capital 'C' (0x43) sorts below lowercase 'c' (0x63), so the
   * mixed-case name goes first.
   */
  public static final int anticipate = 2131296430;

  public static final int apa = 2131296431;

  public static final int appStore = 2131296432;

  public static final int arc = 2131296433;

  public static final int arranger = 2131296434;

  public static final int arrangerBottomLine = 2131296435;

  public static final int arrangerTopLine = 2131296436;

  public static final int arrowIv = 2131296437;

  public static final int asConfigured = 2131296438;

  public static final int async = 2131296439;

  public static final int attachPopupContainer = 2131296440;

  public static final int attribute = 2131296441;

  public static final int auto = 2131296442;

  public static final int autoComplete = 2131296443;

  public static final int autoCompleteToEnd = 2131296444;

  public static final int autoCompleteToStart = 2131296445;

  public static final int autoProtocolIv = 2131296446;

  public static final int autoProtocolLayout = 2131296447;

  public static final int autoProtocolTv = 2131296448;

  public static final int autoSave = 2131296449;

  public static final int autoSaveLayout = 2131296450;

  public static final int autoSaveOver = 2131296451;

  /**
   * automatic is at position 196 with value 2131296452. Although it begins with "auto", it comes
   * after autoSaveOver rather than right after auto at 186. Lowercase 'm' (0x6D) outranks the
   * capital letters that start every other continuation of "auto" here.
   */
  public static final int automatic = 2131296452;

  public static final int avatar = 2131296453;

  public static final int avatarCount = 2131296454;

  public static final int avatarIv = 2131296455;

  public static final int avatarLayout = 2131296456;

  public static final int avatarTv = 2131296457;

  public static final int back = 2131296458;

  public static final int backToHome = 2131296459;

  public static final int backToday = 2131296460;

  public static final int backup = 2131296461;

  public static final int backupBg = 2131296462;

  public static final int barrier = 2131296463;

  public static final int baseView = 2131296464;

  public static final int baseline = 2131296465;

  public static final int batch = 2131296466;

  public static final int batchIv = 2131296467;

  public static final int beforeBirthday = 2131296468;

  public static final int beginOnFirstDraw = 2131296469;

  public static final int beginning = 2131296470;

  public static final int benefitBg = 2131296471;

  public static final int benefitBottomSpace = 2131296472;

  public static final int benefitContentLayout = 2131296473;

  public static final int benefitTitle = 2131296474;

  public static final int benefitTitle1 = 2131296475;

  public static final int benefitTitle1Layout = 2131296476;

  public static final int benefitTitle2 = 2131296477;

  public static final int benefitTitle2Layout = 2131296478;

  public static final int benefitTitle3 = 2131296479;

  public static final int benefitTitle3Layout = 2131296480;

  public static final int bestChoice = 2131296481;

  public static final int bg = 2131296482;

  public static final int bg1 = 2131296483;

  /**
   * Digits compare one character at a time. So bg1 (227), this entry bg120 (228, value
   * 2131296484), bg160 (229) and bg180 (230) all come before bg2 (231) and bg240 (232), and bg3
   * follows at 233.
   */
  public static final int bg120 = 2131296484;

  public static final int bg160 = 2131296485;

  public static final int bg180 = 2131296486;

  public static final int bg2 = 2131296487;

  public static final int bg240 = 2131296488;

  /**
   * This entry sits at position 233 with value 2131296489. The next name, starting "bga", follows
   * at 234 because a letter (0x61 and up) outranks every digit (0x30 to 0x39) after the shared
   * "bg".
   */
  public static final int bg3 = 2131296489;

  public static final int bgaqrcode_camera_preview = 2131296490;

  public static final int bindWeChat = 2131296491;

  public static final int bindWeChatDesc = 2131296492;

  public static final int bindWeChatTitle = 2131296493;

  public static final int birthArrow = 2131296494;

  public static final int birthBlurIv = 2131296495;

  public static final int birthBlurTv = 2131296496;

  public static final int birthIv = 2131296497;

  public static final int birthNameTv = 2131296498;

  public static final int birthRemindBg = 2131296499;

  public static final int birthTimeIv = 2131296500;

  public static final int birthTitleIv = 2131296501;

  public static final int birthTitleTv = 2131296502;

  public static final int birthTv = 2131296503;

  /**
   * birthdayArrow, at position 248 with value 2131296504, follows birthTv at 247 because lowercase
   * 'd' (0x64) exceeds capital 'T' (0x54). All the capitalized birth... names are therefore
   * finished before any birthday name starts.
   */
  public static final int birthdayArrow = 2131296504;

  public static final int birthdayIv = 2131296505;

  public static final int birthdayLayout = 2131296506;

  public static final int birthdayRightTv = 2131296507;

  public static final int birthdayTv = 2131296508;

  public static final int blocking = 2131296509;

  public static final int blurView = 2131296510;

  /**
   * Position 255, value 2131296511, which is 0x7F0900FF, the last value whose low byte can still
   * grow without touching the next byte. The following constant adds one and rolls the low byte to
   * 0x00.
   */
  public static final int both_month_week_view = 2131296511;

  /**
   * Position 256, value 2131296256 + 256 = 2131296512, or 0x7F090100. Names like bottom1 and
   * bottomBg follow at 257 and 258, since digits and capitals both sort below lowercase and
   * underscore.
   */
  public static final int bottom = 2131296512;

  public static final int bottom1 = 2131296513;

  public static final int bottomBg = 2131296514;

  public static final int bottomLayout = 2131296515;

  public static final int bottomLine = 2131296516;

  public static final int bottomLine2 = 2131296517;

  public static final int bottomMenuIv = 2131296518;

  public static final int bottomMoreTv = 2131296519;

  public static final int bottomNavigation = 2131296520;

  public static final int bottomPopupContainer = 2131296521;

  public static final int bottomRecyclerLeft = 2131296522;

  public static final int bottomRecyclerView = 2131296523;

  public static final int bottomText1 = 2131296524;

  public static final int bottomText2 = 2131296525;

  public static final int bottomText3 = 2131296526;

  public static final int bottomText4 = 2131296527;

  public static final int bottomTitle = 2131296528;

  public static final int bottomTv = 2131296529;

  public static final int bottomView = 2131296530;

  /**
   * bottom_bg is at position 275 with value 2131296531. It comes after bottomView at 274 because
   * '_' (0x5F) is above 'V' (0x56). So every camel-case bottom... name precedes every snake-case
   * bottom_ name.
   */
  public static final int bottom_bg = 2131296531;

  public static final int bottom_line = 2131296532;

  public static final int bottom_nar_bar = 2131296533;

  public static final int bottom_toolbar = 2131296534;

  public static final int bottom_touch = 2131296535;

  public static final int bounce = 2131296536;

  public static final int bounceBoth = 2131296537;

  public static final int bounceEnd = 2131296538;

  public static final int bounceStart = 2131296539;

  public static final int btBg = 2131296540;

  public static final int btnCancel = 2131296541;

  public static final int btnCheck = 2131296542;

  public static final int btnConfirm = 2131296543;

  /**
   * btnOk, at position 288 with value 2131296544, precedes btn_cancel at 289 (2131296545). The two
   * share "btn", and then 'O' (0x4F) is below '_' (0x5F).
   */
  public static final int btnOk = 2131296544;

  public static final int btn_cancel = 2131296545;

  public static final int btn_commit = 2131296546;

  public static final int bubbleContainer = 2131296547;

  public static final int budget = 2131296548;

  public static final int budgetIv = 2131296549;

  public static final int buttonBg = 2131296550;

  public static final int buttonPanel = 2131296551;

  public static final int button_apply = 2131296552;

  public static final int button_back = 2131296553;

  public static final int button_preview = 2131296554;

  /**
   * Position 299 gives 2131296256 + 299 = 2131296555. This entry opens the c-initial names because
   * "ca" is the lowest two-letter start among them.
   */
  public static final int cache_measures = 2131296555;

  public static final int calSwitch = 2131296556;

  public static final int calendar = 2131296557;

  public static final int calendarBg = 2131296558;

  public static final int calendarLayout = 2131296559;

  public static final int calendarView = 2131296560;

  public static final int callMeasure = 2131296561;

  public static final int cancel = 2131296562;

  public static final int cancelAuto = 2131296563;

  public static final int cancelAutoIv = 2131296564;

  public static final int cancelBottom = 2131296565;

  public static final int cancelCycle = 2131296566;

  public static final int cancel_button = 2131296567;

  public static final int captChaBg = 2131296568;

  public static final int captchaEt = 2131296569;

  public static final int carryVelocity = 2131296570;

  public static final int cb_original = 2131296571;

  public static final int center = 2131296572;

  public static final int centerLine = 2131296573;

  public static final int centerPopupContainer = 2131296574;

  public static final int center_horizontal = 2131296575;

  public static final int center_vertical = 2131296576;

  /**
   * chain is at position 321 with value 2131296577. chain2 follows at 322 and chains at 323,
   * because the digit '2' (0x32) sorts below the letter 's' (0x73).
   */
  public static final int chain = 2131296577;

  public static final int chain2 = 2131296578;

  public static final int chains = 2131296579;

  public static final int change = 2131296580;

  public static final int changeClick = 2131296581;

  public static final int changeEditIv = 2131296582;

  public static final int change_image = 2131296583;

  public static final int check = 2131296584;

  public static final int checkIv = 2131296585;

  public static final int check_view = 2131296586;

  public static final int checkbox = 2131296587;

  /**
   * The check group runs check (328), checkIv (329), check_view (330), checkbox (331) and this
   * entry, checked (332, value 2131296588). The ordering follows 'I' (0x49) < '_' (0x5F) < 'b'
   * (0x62) < 'e' (0x65) at the sixth character.
   */
  public static final int checked = 2131296588;

  public static final int childCount = 2131296589;

  public static final int childCountLayout = 2131296590;

  public static final int chip = 2131296591;

  public static final int chip1 = 2131296592;

  public static final int chip2 = 2131296593;

  public static final int chip3 = 2131296594;

  public static final int chip_group = 2131296595;

  public static final int chronometer = 2131296596;

  public static final int circle = 2131296597;

  public static final int circle_center = 2131296598;

  public static final int city = 2131296599;

  public static final int cityEmptyIv = 2131296600;

  public static final int cityEmptyTv = 2131296601;

  public static final int cityName = 2131296602;

  public static final int cityOvalBg = 2131296603;

  public static final int cityOvalLayout = 2131296604;

  public static final int cityOvalTitle = 2131296605;

  public static final int cityRecyclerView = 2131296606;

  public static final int cityRemove = 2131296607;

  public static final int cityType = 2131296608;

  public static final int citypicker = 2131296609;

  /**
   * clBaseView, at position 354 with value 2131296610, comes directly before cl_base_view at 355
   * (2131296611) because 'B' (0x42) is below '_' (0x5F). The two differ in spelling, so they are
   * separate fields with distinct values.
   */
  public static final int clBaseView = 2131296610;

  public static final int cl_base_view = 2131296611;

  public static final int cl_base_view_event = 2131296612;

  public static final int cl_base_view_week44 = 2131296613;

  /**
   * clear, at position 358 with value 2131296614, follows the cl_base_view names because '_'
   * (0x5F) is below 'e' (0x65) at the third character.
   */
  public static final int clear = 2131296614;

  public static final int clearConfirmIv = 2131296615;

  public static final int clearInputIv = 2131296616;

  public static final int clearIv = 2131296617;

  public static final int clearList = 2131296618;

  public static final int clearNameTextIv = 2131296619;

  public static final int clearNewPasswordAgainIv = 2131296620;

  public static final int clearNewPasswordIv = 2131296621;

  public static final int clearOldPasswordNumIv = 2131296622;

  public static final int clearPasswordIv = 2131296623;

  public static final int clearPhoneNumIv = 2131296624;

  public static final int clearPwdNumIv = 2131296625;

  public static final int clearRelationshipInfoIv = 2131296626;

  public static final int clearRepeatIv = 2131296627;

  public static final int clearSelect = 2131296628;

  public static final int clearYear = 2131296629;

  public static final int clear_text = 2131296630;

  public static final int click = 2131296631;

  public static final int clickLayout = 2131296632;

  public static final int clickSwitch = 2131296633;

  public static final int clip_horizontal = 2131296634;

  public static final int clip_vertical = 2131296635;

  public static final int clockwise = 2131296636;

  /**
   * close, at position 381 with value 2131296637, is a prefix of closest, so closest follows at
   * 382 with 2131296638.
   */
  public static final int close = 2131296637;

  public static final int closest = 2131296638;

  public static final int code = 2131296639;

  public static final int codeIv = 2131296640;

  public static final int codeTv = 2131296641;

  public static final int collapseActionView = 2131296642;

  public static final int color = 2131296643;

  public static final int colorArrowIv = 2131296644;

  public static final int colorIv = 2131296645;

  public static final int colorName = 2131296646;

  public static final int colorSelectIv = 2131296647;

  public static final int colorTv = 2131296648;

  public static final int company = 2131296649;

  public static final int companyMore = 2131296650;

  public static final int companyTv = 2131296651;

  public static final int compatible = 2131296652;

  public static final int complete = 2131296653;

  public static final int condition = 2131296654;

  public static final int confirm = 2131296655;

  public static final int confirmBottomTv = 2131296656;

  public static final int confirmEt = 2131296657;

  public static final int confirm_button = 2131296658;

  public static final int connection = 2131296659;

  public static final int connections = 2131296660;

  public static final int constraint = 2131296661;

  public static final int constraintLayout = 2131296662;

  public static final int contact = 2131296663;

  public static final int contactBg = 2131296664;

  public static final int contactCount = 2131296665;

  public static final int contactEmpty = 2131296666;

  public static final int contactEmptyTv = 2131296667;

  public static final int contactEt = 2131296668;

  public static final int contactHint = 2131296669;

  public static final int contactInformation = 2131296670;

  public static final int contactInformationTv = 2131296671;

  public static final int contactLayout = 2131296672;

  public static final int contactMoreIv = 2131296673;

  public static final int contactMoreTv = 2131296674;

  public static final int contactName = 2131296675;

  public static final int contactSelectIv = 2131296676;

  public static final int contactSpace = 2131296677;

  public static final int contactTag = 2131296678;

  public static final int contactTitle = 2131296679;

  public static final int contactTitleIv = 2131296680;

  public static final int contact_us = 2131296681;

  public static final int contact_us_num = 2131296682;

  public static final int container = 2131296683;

  public static final int containerLetter = 2131296684;

  public static final int containerLetterSearch = 2131296685;

  public static final int containerSearch = 2131296686;

  public static final int content = 2131296687;

  public static final int content1 = 2131296688;

  public static final int content2 = 2131296689;

  public static final int content3 = 2131296690;

  public static final int content4 = 2131296691;

  public static final int contentBottom = 2131296692;

  public static final int contentClick = 2131296693;

  public static final int contentEmpty = 2131296694;

  public static final int contentEmptyBirth = 2131296695;

  public static final int contentEt = 2131296696;

  public static final int contentLayout = 2131296697;

  public static final int contentLl = 2131296698;

  public static final int contentPanel = 2131296699;

  public static final int contentTv = 2131296700;

  public static final int contiguous = 2131296701;

  public static final int continuousVelocity = 2131296702;

  public static final int controls_shadow = 2131296703;

  public static final int controls_wrapper = 2131296704;

  public static final int coordinator = 2131296705;

  public static final int copy = 2131296706;

  public static final int cos = 2131296707;

  public static final int count = 2131296708;

  public static final int countIv = 2131296709;

  public static final int countLine = 2131296710;

  public static final int countTv = 2131296711;

  /**
   * counterclockwise is at position 456 with value 2131296712. It follows countTv at 455 because,
   * after "count", lowercase 'e' (0x65) exceeds capital 'T' (0x54). The bare count sits four
   * places earlier, at 452.
   */
  public static final int counterclockwise = 2131296712;

  public static final int cover = 2131296713;

  public static final int crash = 2131296714;

  public static final int createIv = 2131296715;

  public static final int createLabelLayout = 2131296716;

  public static final int createLabelSpace = 2131296717;

  public static final int createLayout = 2131296718;

  public static final int createModelTv = 2131296719;

  public static final int createNewTv = 2131296720;

  public static final int createTime = 2131296721;

  public static final int createTv = 2131296722;

  public static final int create_model = 2131296723;

  public static final int currentLunar = 2131296724;

  public static final int currentSolar = 2131296725;

  public static final int currentState = 2131296726;

  public static final int currentTime = 2131296727;

  public static final int currentTimeLinear = 2131296728;

  public static final int currentTimeText = 2131296729;

  public static final int currentYear = 2131296730;

  public static final int custom = 2131296731;

  public static final int customPanel = 2131296732;

  public static final int cut = 2131296733;

  public static final int cycle1 = 2131296734;

  public static final int cycleArrow = 2131296735;

  public static final int cycleIv = 2131296736;

  public static final int cycleLayout = 2131296737;

  public static final int cycleTips = 2131296738;

  public static final int cycleTipsBg = 2131296739;

  public static final int cycleTipsHint = 2131296740;

  public static final int cycleTv = 2131296741;

  public static final int dataBinding = 2131296742;

  public static final int dataCount = 2131296743;

  public static final int dataProtector = 2131296744;

  public static final int dataProtectorDesc = 2131296745;

  public static final int date = 2131296746;

  public static final int dateArrow = 2131296747;

  public static final int dateBg = 2131296748;

  public static final int dateTag = 2131296749;

  public static final int dateTv = 2131296750;

  public static final int dateType = 2131296751;

  /**
   * date_picker_actions is at position 496 with value 2131296752. It comes after dateType at 495
   * because '_' (0x5F) is above 'T' (0x54).
   */
  public static final int date_picker_actions = 2131296752;

  /**
   * day is at position 497 with value 2131296753. day0 to day6 follow at 498 to 504, since digits
   * sort below every letter and below the underscore.
   */
  public static final int day = 2131296753;

  public static final int day0 = 2131296754;

  public static final int day1 = 2131296755;

  public static final int day2 = 2131296756;

  public static final int day3 = 2131296757;

  public static final int day4 = 2131296758;

  public static final int day5 = 2131296759;

  public static final int day6 = 2131296760;

  /**
   * day_of_week0 sits at position 505 with value 2131296761, right after day6. Its seven names,
   * suffixes 0 to 6, occupy 505 to 511 in plain numeric order because each suffix is a single
   * digit.
   */
  public static final int day_of_week0 = 2131296761;

  public static final int day_of_week1 = 2131296762;

  public static final int day_of_week2 = 2131296763;

  public static final int day_of_week3 = 2131296764;

  public static final int day_of_week4 = 2131296765;

  public static final int day_of_week5 = 2131296766;

  public static final int day_of_week6 = 2131296767;

  public static final int deadline = 2131296768;

  public static final int deadlineBg = 2131296769;

  public static final int deadlineDate = 2131296770;

  public static final int deadlineIv = 2131296771;

  public static final int deadlineLine = 2131296772;

  public static final int deadlineRemove = 2131296773;

  public static final int deadlineTv = 2131296774;

  public static final int decelerate = 2131296775;

  public static final int decelerateAndComplete = 2131296776;

  public static final int decor_content_parent = 2131296777;

  /**
   * Position 522, value 2131296778. Because each constant here is a constant expression, it may
   * serve as a case label in a switch. Two labels with the same value in one switch would not
   * compile; that cannot happen with these fields, since the values rise strictly from entry to
   * entry.
   */
  public static final int defaultDay = 2131296778;

  public static final int defaultDayIv = 2131296779;

  public static final int defaultEvent = 2131296780;

  public static final int defaultEventIv = 2131296781;

  public static final int defaultMonth = 2131296782;

  public static final int defaultMonthIv = 2131296783;

  public static final int defaultTv = 2131296784;

  public static final int defaultWeek = 2131296785;

  public static final int defaultWeekIv = 2131296786;

  public static final int default_activity_button = 2131296787;

  public static final int default_mode = 2131296788;

  public static final int define = 2131296789;

  public static final int delBottomLayout = 2131296790;

  public static final int delCancelTv = 2131296791;

  public static final int delLabelTv = 2131296792;

  public static final int delSelectIv = 2131296793;

  public static final int delSelectTv = 2131296794;

  public static final int delTv = 2131296795;

  /**
   * delete, at position 540 with value 2131296796, follows delTv at 539 because lowercase 'e'
   * (0x65) is above capital 'T' (0x54) after the shared "del".
   */
  public static final int delete = 2131296796;

  public static final int deleteContact = 2131296797;

  public static final int deleteGroup = 2131296798;

  public static final int deleteIv = 2131296799;

  public static final int deleteLabel = 2131296800;

  public static final int deleteTv = 2131296801;

  public static final int delete_image = 2131296802;

  public static final int deltaRelative = 2131296803;

  public static final int dependency_ordering = 2131296804;

  public static final int desc = 2131296805;

  public static final int desc1 = 2131296806;

  public static final int desc2 = 2131296807;

  public static final int descBg = 2131296808;

  public static final int descClick = 2131296809;

  public static final int descDetail = 2131296810;

  public static final int descEt = 2131296811;

  public static final int descEtClear = 2131296812;

  public static final int descParticipantDesc = 2131296813;

  public static final int design_bottom_sheet = 2131296814;

  public static final int design_menu_item_action_area = 2131296815;

  public static final int design_menu_item_action_area_stub = 2131296816;

  public static final int design_menu_item_text = 2131296817;

  public static final int design_navigation_view = 2131296818;

  public static final int detailAddress = 2131296819;

  public static final int detailCount = 2131296820;

  public static final int detailEt = 2131296821;

  public static final int dialog_button = 2131296822;

  public static final int dimensions = 2131296823;

  public static final int direct = 2131296824;

  public static final int disableHome = 2131296825;

  public static final int disableIntraAutoTransition = 2131296826;

  public static final int disablePostScroll = 2131296827;

  public static final int disableScroll = 2131296828;

  public static final int disabled = 2131296829;

  public static final int disjoint = 2131296830;

  public static final int displayIv = 2131296831;

  public static final int displayIv2 = 2131296832;

  public static final int done = 2131296833;

  public static final int down = 2131296834;

  public static final int downCalTv = 2131296835;

  public static final int downClick = 2131296836;

  public static final int draft = 2131296837;

  public static final int dragAnticlockwise = 2131296838;

  public static final int dragClockwise = 2131296839;

  public static final int dragDown = 2131296840;

  public static final int dragEnd = 2131296841;

  public static final int dragLeft = 2131296842;

  public static final int dragRight = 2131296843;

  public static final int dragStart = 2131296844;

  public static final int dragUp = 2131296845;

  public static final int dragView = 2131296846;

  /**
   * drag_fl_content, at position 591 with value 2131296847, follows dragView at 590. Across the
   * drag names, '_' (0x5F) outranks the capital letters that start the camel-case continuations.
   */
  public static final int drag_fl_content = 2131296847;

  public static final int drag_iv_block = 2131296848;

  public static final int drag_iv_cover = 2131296849;

  public static final int drag_sb = 2131296850;

  public static final int drag_tv_tips = 2131296851;

  public static final int drag_tv_tips2 = 2131296852;

  public static final int drag_v_flash = 2131296853;

  public static final int drawerContentContainer = 2131296854;

  public static final int drawerLayout = 2131296855;

  public static final int dropdown_menu = 2131296856;

  public static final int duration = 2131296857;

  public static final int dynamicLl = 2131296858;

  public static final int easeIn = 2131296859;

  public static final int easeInOut = 2131296860;

  public static final int easeOut = 2131296861;

  public static final int east = 2131296862;

  public static final int edit = 2131296863;

  public static final int editFrame = 2131296864;

  public static final int editText = 2131296865;

  public static final int edit_query = 2131296866;

  public static final int edit_touch = 2131296867;

  public static final int editor = 2131296868;

  public static final int editorContainer = 2131296869;

  public static final int elapsedTime = 2131296870;

  public static final int elastic = 2131296871;

  public static final int elevator = 2131296872;

  public static final int ellipsis = 2131296873;

  public static final int emailRecycler = 2131296874;

  public static final int empty = 2131296875;

  public static final int emptyAdd = 2131296876;

  public static final int emptyAddGuide = 2131296877;

  public static final int emptyAddNew = 2131296878;

  public static final int emptyAddTv = 2131296879;

  public static final int emptyClick = 2131296880;

  public static final int emptyClickTv = 2131296881;

  public static final int emptyCreateTv = 2131296882;

  public static final int emptyIv = 2131296883;

  public static final int emptyLayout = 2131296884;

  public static final int emptyLinear = 2131296885;

  public static final int emptyText = 2131296886;

  public static final int emptyToday = 2131296887;

  public static final int emptyTv = 2131296888;

  public static final int emptyTv1 = 2131296889;

  public static final int emptyTv2 = 2131296890;

  public static final int emptyUpdate = 2131296891;

  /**
   * emptyView is at position 636 with value 2131296892. Its snake-case look-alike empty_view is at
   * 639 (2131296895), three places later. Those three steps are empty_img (637), empty_text (638)
   * and the name itself: 'i' < 't' < 'v'.
   */
  public static final int emptyView = 2131296892;

  public static final int empty_img = 2131296893;

  public static final int empty_text = 2131296894;

  public static final int empty_view = 2131296895;

  public static final int empty_view_content = 2131296896;

  public static final int enable_service_text = 2131296897;

  public static final int encryption = 2131296898;

  public static final int encryptionUpdate = 2131296899;

  /**
   * end is at position 644 with value 2131296900. The camel-case end names follow first, then
   * end_line at 656, and enterAlways at 657 because 'e' is above 'd'.
   */
  public static final int end = 2131296900;

  public static final int endArrow = 2131296901;

  public static final int endArrowEmpty = 2131296902;

  public static final int endDateTv = 2131296903;

  public static final int endIv = 2131296904;

  public static final int endSpace = 2131296905;

  public static final int endText = 2131296906;

  public static final int endTime = 2131296907;

  public static final int endTimeIv = 2131296908;

  public static final int endTimeTv = 2131296909;

  /**
   * endToStart is at position 654 with value 2131296910. It precedes endTv at 655 because 'o'
   * (0x6F) is below 'v' (0x76). Both come before end_line at 656, where '_' outranks the capital
   * 'T'.
   */
  public static final int endToStart = 2131296910;

  public static final int endTv = 2131296911;

  public static final int end_line = 2131296912;

  public static final int enterAlways = 2131296913;

  public static final int enterAlwaysCollapsed = 2131296914;

  public static final int errorIv = 2131296915;

  public static final int errorTv1 = 2131296916;

  public static final int errorTv2 = 2131296917;

  public static final int et_input = 2131296918;

  public static final int event = 2131296919;

  public static final int eventColor = 2131296920;

  public static final int eventContent = 2131296921;

  public static final int eventContentClick = 2131296922;

  public static final int eventContentEt = 2131296923;

  public static final int eventCount = 2131296924;

  public static final int eventEndDateTv = 2131296925;

  public static final int eventEndTimeTv = 2131296926;

  public static final int eventIv = 2131296927;

  public static final int eventJoin = 2131296928;

  public static final int eventLayout = 2131296929;

  public static final int eventMoreIv = 2131296930;

  public static final int eventMoreTv = 2131296931;

  public static final int eventRightTv = 2131296932;

  public static final int eventSelectIv = 2131296933;

  public static final int eventSpace = 2131296934;

  public static final int eventStartDateTv = 2131296935;

  public static final int eventStartTimeTv = 2131296936;

  public static final int eventTimeIv = 2131296937;

  public static final int eventTimeTv = 2131296938;

  public static final int eventTip = 2131296939;

  public static final int eventTitle = 2131296940;

  public static final int eventTitleIv = 2131296941;

  public static final int eventTitleTv = 2131296942;

  public static final int eventTv = 2131296943;

  public static final int exchange = 2131296944;

  public static final int exchangeClick = 2131296945;

  public static final int exchangeTv = 2131296946;

  public static final int exit = 2131296947;

  public static final int exitUntilCollapsed = 2131296948;

  public static final int expand = 2131296949;

  public static final int expand_activities_button = 2131296950;

  public static final int expanded_menu = 2131296951;

  public static final int expired = 2131296952;

  public static final int export = 2131296953;

  public static final int exportData = 2131296954;

  public static final int fade = 2131296955;

  public static final int familyName = 2131296956;

  public static final int famousBrand = 2131296957;

  public static final int feedback = 2131296958;

  public static final int feedbackHint = 2131296959;

  public static final int fieldRemoveIv = 2131296960;

  public static final int fieldRemoveTv = 2131296961;

  public static final int fill = 2131296962;

  public static final int fillCenter = 2131296963;

  public static final int fillEnd = 2131296964;

  public static final int fillStart = 2131296965;

  public static final int fill_horizontal = 2131296966;

  public static final int fill_vertical = 2131296967;

  public static final int filled = 2131296968;

  public static final int filterDesc = 2131296969;

  public static final int filterEmptyLayout = 2131296970;

  public static final int filterEmptyTv = 2131296971;

  public static final int filterIv = 2131296972;

  public static final int filterLine = 2131296973;

  public static final int filterRecycler = 2131296974;

  public static final int filterSetting = 2131296975;

  public static final int filterTv = 2131296976;

  public static final int finish = 2131296977;

  public static final int firstBg = 2131296978;

  public static final int firstLine = 2131296979;

  public static final int firstMonth = 2131296980;

  public static final int firstSpace = 2131296981;

  public static final int first_day_of_month = 2131296982;

  public static final int first_image = 2131296983;

  public static final int fitCenter = 2131296984;

  public static final int fitEnd = 2131296985;

  public static final int fitStart = 2131296986;

  public static final int fitToContents = 2131296987;

  public static final int five = 2131296988;

  public static final int fiveIv = 2131296989;

  public static final int fixed = 2131296990;

  public static final int flip = 2131296991;

  public static final int floating = 2131296992;

  public static final int flow = 2131296993;

  public static final int focus_view = 2131296994;

  public static final int folder_list = 2131296995;

  public static final int foot = 2131296996;

  public static final int footIv = 2131296997;

  public static final int footTv = 2131296998;

  public static final int forceIv = 2131296999;

  /**
   * forced is at position 744 with value 2131297000, or 0x7F0902E8. It follows forceIv at 743
   * because, after "force", capital 'I' (0x49) is below lowercase 'd' (0x64).
   */
  public static final int forced = 2131297000;

  public static final int forever = 2131297001;

  public static final int forget = 2131297002;

  public static final int forgetPwdTv = 2131297003;

  public static final int four = 2131297004;

  public static final int fourIv = 2131297005;

  public static final int fragment_container = 2131297006;

  public static final int fragment_container_view_tag = 2131297007;

  public static final int frameContent = 2131297008;

  public static final int frameLayout = 2131297009;

  public static final int frameLayout1 = 2131297010;

  public static final int fridayLinear = 2131297011;

  public static final int from = 2131297012;

  public static final int fromWeChatTv = 2131297013;

  public static final int front = 2131297014;

  public static final int frost = 2131297015;

  public static final int fullPopupContainer = 2131297016;

  public static final int gary1 = 2131297017;

  public static final int gary2 = 2131297018;

  public static final int gary3 = 2131297019;

  public static final int gary4 = 2131297020;

  public static final int gary5 = 2131297021;

  public static final int gary6 = 2131297022;

  public static final int garyDateTv = 2131297023;

  public static final int garyTime = 2131297024;

  public static final int garyTimeStr = 2131297025;

  public static final int ghost_view = 2131297026;

  public static final int ghost_view_holder = 2131297027;

  public static final int gif = 2131297028;

  public static final int gifTv = 2131297029;

  public static final int gift = 2131297030;

  public static final int giftEt = 2131297031;

  public static final int giftHistoryTv = 2131297032;

  public static final int giftImgIv = 2131297033;

  public static final int giftIv = 2131297034;

  public static final int giftLine = 2131297035;

  public static final int giftRemarkEt = 2131297036;

  public static final int giftRemarkTv = 2131297037;

  public static final int giftRemindBg = 2131297038;

  public static final int giftRemindIv = 2131297039;

  public static final int giftRemindTv = 2131297040;

  public static final int giftTv = 2131297041;

  public static final int give = 2131297042;

  public static final int giveTag = 2131297043;

  public static final int giveTv = 2131297044;

  public static final int glide_custom_view_target_tag = 2131297045;

  public static final int goHome = 2131297046;

  public static final int goToLastMonth = 2131297047;

  public static final int goToNext = 2131297048;

  public static final int goToNextIv = 2131297049;

  public static final int goToNextMonth = 2131297050;

  public static final int goToPay = 2131297051;

  public static final int gone = 2131297052;

  public static final int graph = 2131297053;

  public static final int graph_wrap = 2131297054;

  public static final int group = 2131297055;

  public static final int groupEmpty = 2131297056;

  public static final int groupLabelClick = 2131297057;

  public static final int groupLabelLayout = 2131297058;

  public static final int groupLayout = 2131297059;

  public static final int groupTv = 2131297060;

  public static final int groupWebView = 2131297061;

  public static final int group_divider = 2131297062;

  public static final int grouping = 2131297063;

  public static final int groups = 2131297064;

  public static final int gt_access_agree_btn = 2131297065;

  public static final int gt_access_disagree_btn = 2131297066;

  public static final int gt_one_login_auth_dialog_content = 2131297067;

  public static final int gt_one_login_auth_dialog_title = 2131297068;

  public static final int gt_one_login_check = 2131297069;

  public static final int gt_one_login_check_wrapper = 2131297070;

  public static final int gt_one_login_login_tv = 2131297071;

  public static final int gt_one_login_logo = 2131297072;

  public static final int gt_one_login_logo_weight = 2131297073;

  public static final int gt_one_login_main_layout = 2131297074;

  public static final int gt_one_login_nav_iv = 2131297075;

  public static final int gt_one_login_nav_layout = 2131297076;

  public static final int gt_one_login_nav_title = 2131297077;

  public static final int gt_one_login_number_tv = 2131297078;

  public static final int gt_one_login_param_tv = 2131297079;

  public static final int gt_one_login_privacy_ll = 2131297080;

  public static final int gt_one_login_root_layout = 2131297081;

  public static final int gt_one_login_scroll_child = 2131297082;

  public static final int gt_one_login_second_root_layout = 2131297083;

  public static final int gt_one_login_submit_gif = 2131297084;

  public static final int gt_one_login_submit_iv = 2131297085;

  public static final int gt_one_login_submit_layout = 2131297086;

  public static final int gt_one_login_submit_tv = 2131297087;

  public static final int gt_one_login_switch_layout = 2131297088;

  public static final int gt_one_login_switch_tv = 2131297089;

  public static final int gt_one_login_web_bg_layout = 2131297090;

  public static final int gt_one_login_web_nav_layout = 2131297091;

  public static final int gt_one_login_weight = 2131297092;

  /**
   * guide1 is at position 837 with value 2131297093. guide10 follows at 838. guide1LeftClick,
   * guide1NextClick and guide1RightClick follow at 839 to 841 ('0' < 'L' < 'N' < 'R'). guide2
   * comes only at 842 (2131297098).
   */
  public static final int guide1 = 2131297093;

  public static final int guide10 = 2131297094;

  public static final int guide1LeftClick = 2131297095;

  public static final int guide1NextClick = 2131297096;

  public static final int guide1RightClick = 2131297097;

  public static final int guide2 = 2131297098;

  public static final int guide2Click = 2131297099;

  public static final int guide2NextClick = 2131297100;

  public static final int guide3 = 2131297101;

  public static final int guide3CancelClick = 2131297102;

  public static final int guide3NextClick = 2131297103;

  public static final int guide3TopClick = 2131297104;

  public static final int guide4 = 2131297105;

  public static final int guide4CancelClick = 2131297106;

  public static final int guide4Click = 2131297107;

  public static final int guide4NextClick = 2131297108;

  public static final int guide5 = 2131297109;

  public static final int guide5CancelClick = 2131297110;

  public static final int guide5NextClick = 2131297111;

  public static final int guide6 = 2131297112;

  public static final int guide7 = 2131297113;

  public static final int guide7Click = 2131297114;

  public static final int guide8 = 2131297115;

  public static final int guide9 = 2131297116;

  public static final int guideImportClick = 2131297117;

  public static final int guideImportMore = 2131297118;

  public static final int guideIv = 2131297119;

  public static final int guideLayout = 2131297120;

  public static final int guideline = 2131297121;

  /**
   * Position 866, value 2131296256 + 866 = 2131297122. Because the values run unbroken, the number
   * of constants between two names equals the difference of their values. From guide1 (2131297093)
   * to here that is 29.
   */
  public static final int halfAnHour = 2131297122;

  public static final int halfAnHourIv = 2131297123;

  public static final int hardware = 2131297124;

  public static final int headIv = 2131297125;

  public static final int headTv = 2131297126;

  public static final int header_title = 2131297127;

  public static final int heat = 2131297128;

  public static final int heatMapBg = 2131297129;

  public static final int hi = 2131297130;

  public static final int hideable = 2131297131;

  public static final int hint = 2131297132;

  public static final int hintTv = 2131297133;

  public static final int historyIv = 2131297134;

  public static final int historyTv = 2131297135;

  public static final int holiday = 2131297136;

  public static final int holiday2 = 2131297137;

  public static final int holidaySwitch = 2131297138;

  public static final int holidaySwitchClick = 2131297139;

  public static final int home = 2131297140;

  public static final int homeAsUp = 2131297141;

  public static final int honorRequest = 2131297142;

  public static final int horizontal_only = 2131297143;

  public static final int hour = 2131297144;

  public static final int hourBottomArrow = 2131297145;

  public static final int hourRecyclerView = 2131297146;

  public static final int hourTopArrow = 2131297147;

  public static final int hoursRecycler = 2131297148;

  public static final int icon = 2131297149;

  public static final int iconLayout = 2131297150;

  public static final int icon_group = 2131297151;

  public static final int ifRoom = 2131297152;

  public static final int ignore = 2131297153;

  public static final int ignoreRequest = 2131297154;

  public static final int image = 2131297155;

  public static final int imageCount = 2131297156;

  public static final int imageIcon = 2131297157;

  public static final int image_view = 2131297158;

  public static final int image_view_crop = 2131297159;

  public static final int image_view_logo = 2131297160;

  public static final int image_view_state_aspect_ratio = 2131297161;

  public static final int image_view_state_rotate = 2131297162;

  public static final int image_view_state_scale = 2131297163;

  public static final int img = 2131297164;

  public static final int img1 = 2131297165;

  public static final int img2 = 2131297166;

  public static final int img3 = 2131297167;

  public static final int img4 = 2131297168;

  public static final int imgBg = 2131297169;

  public static final int imgCount = 2131297170;

  public static final int imgLayout = 2131297171;

  public static final int imgLine = 2131297172;

  public static final int imgRecyclerView = 2131297173;

  public static final int img_close = 2131297174;

  public static final int img_picture = 2131297175;

  public static final int img_picture_cancel = 2131297176;

  public static final int img_picture_save = 2131297177;

  public static final int img_switch = 2131297178;

  public static final int img_take_photo = 2131297179;

  /**
   * Position 924, value 2131297180. Since callers hold the literal rather than the field, renaming
   * this constant breaks only source that names it. Changing its number changes nothing for
   * callers until they are recompiled.
   */
  public static final int immediateStop = 2131297180;

  public static final int immersion_fits_layout_overlap = 2131297181;

  public static final int immersion_navigation_bar_view = 2131297182;

  public static final int immersion_status_bar_view = 2131297183;

  public static final int importIv = 2131297184;

  public static final int importTv = 2131297185;

  public static final int included = 2131297186;

  public static final int indicator = 2131297187;

  public static final int indicator_container = 2131297188;

  public static final int infiniteIv = 2131297189;

  public static final int infiniteTv = 2131297190;

  public static final int info = 2131297191;

  public static final int insert = 2131297192;

  public static final int inside = 2131297193;

  public static final int interactive = 2131297194;

  public static final int interactiveEmptyLayout = 2131297195;

  public static final int interactiveEmptyTv = 2131297196;

  public static final int interactiveRecyclerView = 2131297197;

  public static final int interactiveWebView = 2131297198;

  public static final int interval = 2131297199;

  public static final int intervalTv = 2131297200;

  public static final int intimacyIv = 2131297201;

  public static final int intimacyRightTv = 2131297202;

  public static final int intimacyTv = 2131297203;

  public static final int invisible = 2131297204;

  public static final int inward = 2131297205;

  public static final int isOpenSb = 2131297206;

  public static final int isOpenSbClick = 2131297207;

  public static final int italic = 2131297208;

  public static final int itemBg = 2131297209;

  public static final int itemRecyclerView = 2131297210;

  public static final int item_click = 2131297211;

  public static final int item_touch_helper_previous_elevation = 2131297212;

  public static final int ivEditor = 2131297213;

  public static final int ivImage = 2131297214;

  public static final int ivPicture = 2131297215;

  public static final int ivPlay = 2131297216;

  public static final int iv_avatar = 2131297217;

  public static final int iv_content = 2131297218;

  public static final int iv_image = 2131297219;

  public static final int iv_left = 2131297220;

  public static final int iv_photo = 2131297221;

  public static final int iv_play_back = 2131297222;

  public static final int iv_play_fast = 2131297223;

  public static final int iv_play_video = 2131297224;

  public static final int iv_title = 2131297225;

  public static final int join = 2131297226;

  public static final int jumpToEnd = 2131297227;

  public static final int jumpToStart = 2131297228;

  public static final int keyStr = 2131297229;

  public static final int keyboardHeight = 2131297230;

  public static final int keyboardHeightView = 2131297231;

  public static final int keywordEt = 2131297232;

  public static final int label = 2131297233;

  public static final int labelAddIv = 2131297234;

  public static final int labelAddTv = 2131297235;

  public static final int labelBg = 2131297236;

  public static final int labelEmpty = 2131297237;

  public static final int labelEt = 2131297238;

  public static final int labelFlow = 2131297239;

  public static final int labelFlowLayout = 2131297240;

  public static final int labelLayout = 2131297241;

  public static final int labelTitle = 2131297242;

  public static final int labelTv = 2131297243;

  public static final int labeled = 2131297244;

  public static final int lastCloseIv = 2131297245;

  public static final int lastFilterBg = 2131297246;

  public static final int lastFilterDoTv = 2131297247;

  public static final int lastFilterResetTv = 2131297248;

  public static final int lastFilterTitle = 2131297249;

  public static final int lastFilterTv = 2131297250;

  public static final int lastLinkDay = 2131297251;

  public static final int lastTv = 2131297252;

  public static final int lastTwo = 2131297253;

  public static final int last_select_day = 2131297254;

  public static final int last_select_day_ignore_current = 2131297255;

  public static final int last_selected = 2131297256;

  /**
   * layout is at position 1001 with value 2131297257. The following layout_ names come right after
   * it because '_' is the character that follows the shared prefix in each.
   */
  public static final int layout = 2131297257;

  public static final int layout_aspect_ratio = 2131297258;

  public static final int layout_rotate_wheel = 2131297259;

  public static final int layout_scale_wheel = 2131297260;

  public static final int layout_widget_event4_item = 2131297261;

  public static final int lazy = 2131297262;

  public static final int left = 2131297263;

  public static final int leftArrow = 2131297264;

  public static final int leftDrawerBg = 2131297265;

  public static final int leftFrame = 2131297266;

  public static final int leftIcon = 2131297267;

  public static final int leftIv = 2131297268;

  public static final int leftText = 2131297269;

  public static final int leftToRight = 2131297270;

  public static final int legacy = 2131297271;

  public static final int letter = 2131297272;

  public static final int letterSelect = 2131297273;

  /**
   * line is at position 1018 with value 2131297274. line1 to line4 follow at 1019 to 1022, and
   * linear comes at 1023 because the digit '4' (0x34) sorts below 'a' (0x61).
   */
  public static final int line = 2131297274;

  public static final int line1 = 2131297275;

  public static final int line2 = 2131297276;

  public static final int line3 = 2131297277;

  public static final int line4 = 2131297278;

  public static final int linear = 2131297279;

  public static final int linearLayout = 2131297280;

  public static final int linkClick = 2131297281;

  public static final int linkLayout = 2131297282;

  public static final int linkTag = 2131297283;

  public static final int linkTv = 2131297284;

  /**
   * list is at position 1029 with value 2131297285. listHint (1030) and listMode (1031) come
   * before list_item (1032) because capital letters sort below '_'. list_item in turn comes before
   * list_of_week0 (1033) because 'i' (0x69) is below 'o' (0x6F).
   */
  public static final int list = 2131297285;

  public static final int listHint = 2131297286;

  public static final int listMode = 2131297287;

  public static final int list_item = 2131297288;

  public static final int list_of_week0 = 2131297289;

  public static final int list_of_week1 = 2131297290;

  public static final int list_of_week2 = 2131297291;

  public static final int list_of_week3 = 2131297292;

  public static final int list_of_week4 = 2131297293;

  public static final int list_of_week5 = 2131297294;

  public static final int list_of_week6 = 2131297295;

  /**
   * list_view is at position 1040 with value 2131297296. Its seven digit-suffixed forms,
   * list_view0 to list_view6, fill 1041 to 1047. It follows list_of_week6 at 1039 because 'v'
   * (0x76) is above 'o' (0x6F).
   */
  public static final int list_view = 2131297296;

  public static final int list_view0 = 2131297297;

  public static final int list_view1 = 2131297298;

  public static final int list_view2 = 2131297299;

  public static final int list_view3 = 2131297300;

  public static final int list_view4 = 2131297301;

  public static final int list_view5 = 2131297302;

  public static final int list_view6 = 2131297303;

  public static final int ll_picture_parent = 2131297304;

  public static final int ll_play_menu = 2131297305;

  public static final int ll_week = 2131297306;

  public static final int loadBg = 2131297307;

  public static final int loadMore = 2131297308;

  public static final int loadProgress = 2131297309;

  /**
   * loadView is at position 1054 with value 2131297310. The all-lowercase loadview sits at 1064
   * (2131297320), ten places later, because capital 'V' (0x56) is far below lowercase 'v' (0x76).
   * Everything in between starts "loadi".
   */
  public static final int loadView = 2131297310;

  public static final int load_more_load_complete_view = 2131297311;

  public static final int load_more_load_end_view = 2131297312;

  public static final int load_more_load_fail_view = 2131297313;

  public static final int load_more_loading_view = 2131297314;

  public static final int loading = 2131297315;

  public static final int loadingImg = 2131297316;

  public static final int loadingText = 2131297317;

  /**
   * loading_progress is at position 1062 with value 2131297318. It follows loadingText at 1061
   * because '_' is above 'T'. loading_text follows at 1063 because 'p' (0x70) is below 't' (0x74).
   */
  public static final int loading_progress = 2131297318;

  public static final int loading_text = 2131297319;

  public static final int loadview = 2131297320;

  public static final int locationClick = 2131297321;

  public static final int lockIv = 2131297322;

  public static final int login = 2131297323;

  public static final int loginTv = 2131297324;

  public static final int longImg = 2131297325;

  public static final int lookOver = 2131297326;

  public static final int lottie_layer_name = 2131297327;

  public static final int lunar = 2131297328;

  public static final int lunar0 = 2131297329;

  public static final int lunar1 = 2131297330;

  public static final int lunar2 = 2131297331;

  public static final int lunar3 = 2131297332;

  public static final int lunar4 = 2131297333;

  public static final int lunar5 = 2131297334;

  public static final int lunar6 = 2131297335;

  public static final int lunarBellsIvBirth = 2131297336;

  public static final int lunarIv = 2131297337;

  public static final int lunarRemindIv = 2131297338;

  public static final int lunarRemindTv = 2131297339;

  public static final int lunarTagTvBirth = 2131297340;

  public static final int lunarTextIv = 2131297341;

  public static final int lunarTextTv = 2131297342;

  public static final int lunarTextTvBirth = 2131297343;

  public static final int lunarTv = 2131297344;

  public static final int magical = 2131297345;

  public static final int mainframe_error_container_id = 2131297346;

  public static final int mainframe_error_viewsub_id = 2131297347;

  public static final int man = 2131297348;

  public static final int manIv = 2131297349;

  public static final int mapView = 2131297350;

  public static final int masked = 2131297351;

  public static final int mass = 2131297352;

  public static final int match_constraint = 2131297353;

  public static final int match_parent = 2131297354;

  public static final int material_clock_display = 2131297355;

  public static final int material_clock_face = 2131297356;

  public static final int material_clock_hand = 2131297357;

  public static final int material_clock_period_am_button = 2131297358;

  public static final int material_clock_period_pm_button = 2131297359;

  public static final int material_clock_period_toggle = 2131297360;

  public static final int material_hour_text_input = 2131297361;

  public static final int material_hour_tv = 2131297362;

  public static final int material_label = 2131297363;

  public static final int material_minute_text_input = 2131297364;

  public static final int material_minute_tv = 2131297365;

  public static final int material_textinput_timepicker = 2131297366;

  public static final int material_timepicker_cancel_button = 2131297367;

  public static final int material_timepicker_container = 2131297368;

  public static final int material_timepicker_edit_text = 2131297369;

  public static final int material_timepicker_mode_button = 2131297370;

  public static final int material_timepicker_ok_button = 2131297371;

  public static final int material_timepicker_view = 2131297372;

  public static final int material_value_index = 2131297373;

  public static final int media_thumbnail = 2131297374;

  public static final int memorialAddTv = 2131297375;

  public static final int memorialArrow = 2131297376;

  public static final int memorialArrowIv = 2131297377;

  public static final int memorialCountTv = 2131297378;

  public static final int memorialIv = 2131297379;

  public static final int memorialLayout = 2131297380;

  public static final int memorialTipTv = 2131297381;

  public static final int memorialTv = 2131297382;

  public static final int menuIv = 2131297383;

  public static final int menu_crop = 2131297384;

  public static final int menu_loader = 2131297385;

  public static final int message = 2131297386;

  public static final int middle = 2131297387;

  public static final int middleBg = 2131297388;

  public static final int middleBlackBg = 2131297389;

  public static final int middleDay = 2131297390;

  public static final int middleIv = 2131297391;

  public static final int middleLayout = 2131297392;

  public static final int middleLine = 2131297393;

  public static final int middleWhiteBg = 2131297394;

  public static final int middleYellowBg = 2131297395;

  /**
   * min is at position 1140 with value 2131297396. mini follows at 1141 by the prefix rule, and
   * minuteRecyclerView at 1142 because 'u' (0x75) is above 'i' (0x69).
   */
  public static final int min = 2131297396;

  public static final int mini = 2131297397;

  public static final int minuteRecyclerView = 2131297398;

  public static final int minutesRecycler = 2131297399;

  public static final int mixed = 2131297400;

  public static final int mobile = 2131297401;

  public static final int mode_all = 2131297402;

  public static final int mode_fix = 2131297403;

  public static final int mode_only_current = 2131297404;

  public static final int modifyArrow = 2131297405;

  public static final int modifyIv = 2131297406;

  public static final int modifyTv = 2131297407;

  public static final int module = 2131297408;

  public static final int moduleTv = 2131297409;

  public static final int mon = 2131297410;

  public static final int mondayLinear = 2131297411;

  /**
   * month is at position 1156 with value 2131297412. monthLayout follows at 1157 and month_grid at
   * 1158, since 'L' is below '_'. The month_navigation and month_title names close the group.
   */
  public static final int month = 2131297412;

  public static final int monthLayout = 2131297413;

  public static final int month_grid = 2131297414;

  public static final int month_navigation_bar = 2131297415;

  public static final int month_navigation_fragment_toggle = 2131297416;

  public static final int month_navigation_next = 2131297417;

  public static final int month_navigation_previous = 2131297418;

  public static final int month_title = 2131297419;

  public static final int more = 2131297420;

  public static final int moreBg = 2131297421;

  public static final int moreClick = 2131297422;

  public static final int motion_base = 2131297423;

  public static final int move = 2131297424;

  public static final int mtrl_anchor_parent = 2131297425;

  public static final int mtrl_calendar_day_selector_frame = 2131297426;

  public static final int mtrl_calendar_days_of_week = 2131297427;

  public static final int mtrl_calendar_frame = 2131297428;

  public static final int mtrl_calendar_main_pane = 2131297429;

  public static final int mtrl_calendar_months = 2131297430;

  public static final int mtrl_calendar_selection_frame = 2131297431;

  public static final int mtrl_calendar_text_input_frame = 2131297432;

  public static final int mtrl_calendar_year_selector_frame = 2131297433;

  public static final int mtrl_card_checked_layer_id = 2131297434;

  public static final int mtrl_child_content_container = 2131297435;

  public static final int mtrl_internal_children_alpha_tag = 2131297436;

  public static final int mtrl_motion_snapshot_view = 2131297437;

  public static final int mtrl_picker_fullscreen = 2131297438;

  public static final int mtrl_picker_header = 2131297439;

  public static final int mtrl_picker_header_selection_text = 2131297440;

  public static final int mtrl_picker_header_title_and_selection = 2131297441;

  public static final int mtrl_picker_header_toggle = 2131297442;

  public static final int mtrl_picker_text_input_date = 2131297443;

  public static final int mtrl_picker_text_input_range_end = 2131297444;

  public static final int mtrl_picker_text_input_range_start = 2131297445;

  public static final int mtrl_picker_title_text = 2131297446;

  public static final int mtrl_view_tag_bottom_padding = 2131297447;

  public static final int multi_mode = 2131297448;

  public static final int multiply = 2131297449;

  public static final int music_seek_bar = 2131297450;

  public static final int myself = 2131297451;

  /**
   * name is at position 1196 with value 2131297452. name2 follows at 1197, and nameClearIv at
   * 1198, because the digit '2' (0x32) is below capital 'C' (0x43).
   */
  public static final int name = 2131297452;

  public static final int name2 = 2131297453;

  public static final int nameClearIv = 2131297454;

  public static final int nameClick = 2131297455;

  public static final int nameEt = 2131297456;

  public static final int nameEtClear = 2131297457;

  public static final int nameHeight = 2131297458;

  public static final int nameIv = 2131297459;

  public static final int nameSpace = 2131297460;

  public static final int nameTag = 2131297461;

  public static final int nameTv = 2131297462;

  public static final int navigationRecycler = 2131297463;

  public static final int navigation_bar_item_icon_view = 2131297464;

  public static final int navigation_bar_item_labels_group = 2131297465;

  public static final int navigation_bar_item_large_label_view = 2131297466;

  public static final int navigation_bar_item_small_label_view = 2131297467;

  public static final int navigation_header_container = 2131297468;

  public static final int never = 2131297469;

  public static final int neverCompleteToEnd = 2131297470;

  public static final int neverCompleteToStart = 2131297471;

  public static final int neverIv = 2131297472;

  public static final int neverTv = 2131297473;

  public static final int newContactBg = 2131297474;

  public static final int newContactCount = 2131297475;

  public static final int newContactCountClick = 2131297476;

  public static final int newContactCountDesc = 2131297477;

  public static final int newContactCountTip = 2131297478;

  public static final int newContactInteractCount = 2131297479;

  public static final int newContactInteractCountClick = 2131297480;

  public static final int newContactInteractCountDesc = 2131297481;

  public static final int newContactInteractCountPercent = 2131297482;

  public static final int newContactNotInteractCount = 2131297483;

  public static final int newContactNotInteractCountClick = 2131297484;

  public static final int newContactNotInteractCountDesc = 2131297485;

  public static final int newContactNotInteractCountPercent = 2131297486;

  public static final int newContactSelect = 2131297487;

  public static final int newContactSelectImg = 2131297488;

  public static final int newContactTitle = 2131297489;

  public static final int newDisplayAgainIv = 2131297490;

  public static final int newDisplayIv = 2131297491;

  public static final int newPasswordAgainEt = 2131297492;

  public static final int newPasswordEt = 2131297493;

  public static final int newPoint = 2131297494;

  public static final int next = 2131297495;

  public static final int nextDay = 2131297496;

  public static final int nextDayEnd = 2131297497;

  public static final int nextTv = 2131297498;

  public static final int nickname = 2131297499;

  public static final int noDrag = 2131297500;

  public static final int noScroll = 2131297501;

  public static final int noState = 2131297502;

  public static final int no_pwd = 2131297503;

  /**
   * none is at position 1248 with value 2131297504. It follows noScroll (1245), noState (1246) and
   * no_pwd (1247). After "no", capitals sort lowest, '_' (0x5F) next, and then lowercase 'n'
   * (0x6E).
   */
  public static final int none = 2131297504;

  public static final int noneIv = 2131297505;

  public static final int noneTv = 2131297506;

  public static final int normal = 2131297507;

  public static final int north = 2131297508;

  public static final int notice = 2131297509;

  public static final int noticeClose = 2131297510;

  public static final int noticeIv = 2131297511;

  public static final int notification_background = 2131297512;

  public static final int notification_bar_image = 2131297513;

  public static final int notification_large_icon1 = 2131297514;

  public static final int notification_large_icon2 = 2131297515;

  public static final int notification_main_column = 2131297516;

  public static final int notification_main_column_container = 2131297517;

  public static final int notification_text = 2131297518;

  public static final int notification_title = 2131297519;

  public static final int numClearIv = 2131297520;

  public static final int numClearView = 2131297521;

  public static final int numEt = 2131297522;

  public static final int occasion = 2131297523;

  public static final int occasionArrow = 2131297524;

  public static final int occasionIv = 2131297525;

  public static final int occasionTag = 2131297526;

  public static final int occasionTv = 2131297527;

  public static final int off = 2131297528;

  public static final int old = 2131297529;

  public static final int oldPasswordEt = 2131297530;

  public static final int on = 2131297531;

  public static final int onAttachStateChangeListener = 2131297532;

  public static final int onDateChanged = 2131297533;

  public static final int onInterceptTouchReturnSwipe = 2131297534;

  /**
   * once is at position 1279 with value 2131297535. It follows onAttachStateChangeListener,
   * onDateChanged and onInterceptTouchReturnSwipe, whose third characters are capitals and so sort
   * below 'c' (0x63).
   */
  public static final int once = 2131297535;

  public static final int onceLine = 2131297536;

  public static final int oneLoginTv = 2131297537;

  public static final int oneselfSelect = 2131297538;

  public static final int onlyIconTv = 2131297539;

  public static final int onlyTodayIv = 2131297540;

  public static final int onlyTodayTv = 2131297541;

  public static final int only_month_view = 2131297542;

  public static final int only_week_view = 2131297543;

  public static final int open = 2131297544;

  public static final int operation = 2131297545;

  public static final int options1 = 2131297546;

  public static final int options2 = 2131297547;

  public static final int options3 = 2131297548;

  public static final int optionsLayout = 2131297549;

  public static final int optionsTv = 2131297550;

  public static final int order = 2131297551;

  public static final int orderArrow = 2131297552;

  public static final int orderIv = 2131297553;

  public static final int orderTv = 2131297554;

  public static final int original = 2131297555;

  public static final int originalLayout = 2131297556;

  public static final int originalPrice = 2131297557;

  public static final int outline = 2131297558;

  public static final int outward = 2131297559;

  public static final int oval = 2131297560;

  public static final int oval1 = 2131297561;

  public static final int oval2 = 2131297562;

  public static final int oval3 = 2131297563;

  /**
   * over is at position 1308 with value 2131297564. over1 to over3 take 1309 to 1311, and
   * overClick lands at 1312 (2131297568), because digits come before capital letters.
   */
  public static final int over = 2131297564;

  public static final int over1 = 2131297565;

  public static final int over2 = 2131297566;

  public static final int over3 = 2131297567;

  public static final int overClick = 2131297568;

  public static final int overIv = 2131297569;

  public static final int overLayout = 2131297570;

  public static final int overLeft = 2131297571;

  public static final int overRight = 2131297572;

  public static final int overSelect = 2131297573;

  public static final int overTime = 2131297574;

  public static final int overTitle = 2131297575;

  public static final int overshoot = 2131297576;

  public static final int package_channel = 2131297577;

  public static final int packed = 2131297578;

  public static final int pageName = 2131297579;

  public static final int pager = 2131297580;

  public static final int parallax = 2131297581;

  /**
   * Position 1326, value 2131297582. A value can be turned back into its position in the table by
   * subtracting the base: 2131297582 - 2131296256 = 1326. That works here only because no value is
   * skipped or repeated.
   */
  public static final int parent = 2131297582;

  public static final int parentIv = 2131297583;

  public static final int parentNameTv = 2131297584;

  public static final int parentPanel = 2131297585;

  public static final int parentRelative = 2131297586;

  public static final int parentTv = 2131297587;

  public static final int parent_matrix = 2131297588;

  public static final int participant = 2131297589;

  public static final int participantIcon = 2131297590;

  public static final int participantNameLine = 2131297591;

  public static final int participantNameTv = 2131297592;

  public static final int participantsClick = 2131297593;

  public static final int participantsIv = 2131297594;

  public static final int participantsLayout = 2131297595;

  public static final int participantsLl = 2131297596;

  public static final int participantsTv = 2131297597;

  public static final int passwordEt = 2131297598;

  public static final int password_toggle = 2131297599;

  public static final int pasteIv = 2131297600;

  public static final int path = 2131297601;

  public static final int pathRelative = 2131297602;

  public static final int pattern_indicator_view = 2131297603;

  public static final int pattern_lock_view = 2131297604;

  public static final int pay = 2131297605;

  public static final int payPrice = 2131297606;

  public static final int payTime = 2131297607;

  public static final int payTv = 2131297608;

  public static final int payType = 2131297609;

  public static final int payTypeOrderNum = 2131297610;

  public static final int pcBg = 2131297611;

  public static final int pcBottomText = 2131297612;

  public static final int pcTopText = 2131297613;

  public static final int pcUrArrow = 2131297614;

  public static final int pcUrlClose = 2131297615;

  public static final int pcUrlCopy = 2131297616;

  public static final int peekHeight = 2131297617;

  public static final int percent = 2131297618;

  public static final int performance = 2131297619;

  public static final int periodWechatTv1 = 2131297620;

  public static final int periodWechatTv2 = 2131297621;

  public static final int personCount = 2131297622;

  public static final int personCountIv = 2131297623;

  public static final int personIv = 2131297624;

  public static final int phone = 2131297625;

  public static final int phoneClick = 2131297626;

  public static final int phoneEmpty = 2131297627;

  public static final int phoneMore = 2131297628;

  public static final int phoneNum = 2131297629;

  public static final int phoneNumEt = 2131297630;

  public static final int phoneNumTv = 2131297631;

  public static final int phoneTv = 2131297632;

  public static final int photoViewContainer = 2131297633;

  public static final int pic_select = 2131297634;

  public static final int pin = 2131297635;

  public static final int placeClick = 2131297636;

  public static final int placeEt = 2131297637;

  public static final int placeholderView = 2131297638;

  public static final int playBt = 2131297639;

  public static final int playIv = 2131297640;

  public static final int point1 = 2131297641;

  public static final int point2 = 2131297642;

  public static final int point3 = 2131297643;

  public static final int point4 = 2131297644;

  public static final int point5 = 2131297645;

  public static final int point6 = 2131297646;

  public static final int popupBg = 2131297647;

  public static final int popupDownClick = 2131297648;

  public static final int popupUpClick = 2131297649;

  /**
   * Position 1394, value 2131297650. The camel-case names positionClear (1395) and
   * positionPopupContainer (1396) follow. Then post comes at 1397, because after "pos" 't' (0x74)
   * outranks 'i' (0x69).
   */
  public static final int position = 2131297650;

  public static final int positionClear = 2131297651;

  public static final int positionPopupContainer = 2131297652;

  public static final int post = 2131297653;

  public static final int postLayout = 2131297654;

  public static final int postMore = 2131297655;

  public static final int postTv = 2131297656;

  public static final int prepGiftRemindTv = 2131297657;

  public static final int prepTextIv = 2131297658;

  public static final int prepTextTv = 2131297659;

  public static final int pressed = 2131297660;

  public static final int preview = 2131297661;

  public static final int previewView = 2131297662;

  public static final int preview_image = 2131297663;

  public static final int price = 2131297664;

  public static final int priceEt = 2131297665;

  public static final int priceRecycler = 2131297666;

  public static final int priceRemark = 2131297667;

  public static final int priceTag = 2131297668;

  public static final int problem = 2131297669;

  public static final int productType = 2131297670;

  /**
   * progress is at position 1415 with value 2131297671. The snake-case progress_ names follow it,
   * and prompt comes after them, since "prom" beats "prog" ('m' > 'g').
   */
  public static final int progress = 2131297671;

  public static final int progress_bar_parent = 2131297672;

  public static final int progress_circular = 2131297673;

  public static final int progress_horizontal = 2131297674;

  public static final int prompt = 2131297675;

  public static final int protocol = 2131297676;

  public static final int protocolClick = 2131297677;

  public static final int protocolIv = 2131297678;

  public static final int protocolTv = 2131297679;

  public static final int ps_complete_select = 2131297680;

  public static final int ps_iv_arrow = 2131297681;

  public static final int ps_iv_delete = 2131297682;

  public static final int ps_iv_left_back = 2131297683;

  public static final int ps_rl_album_bg = 2131297684;

  public static final int ps_rl_album_click = 2131297685;

  public static final int ps_tv_cancel = 2131297686;

  public static final int ps_tv_complete = 2131297687;

  public static final int ps_tv_editor = 2131297688;

  public static final int ps_tv_photo = 2131297689;

  public static final int ps_tv_preview = 2131297690;

  public static final int ps_tv_select_num = 2131297691;

  public static final int ps_tv_selected = 2131297692;

  public static final int ps_tv_selected_word = 2131297693;

  public static final int ps_tv_title = 2131297694;

  public static final int ps_tv_video = 2131297695;

  public static final int pwdNumEt = 2131297696;

  public static final int pwdTv1 = 2131297697;

  public static final int pwdTv2 = 2131297698;

  public static final int qq = 2131297699;

  public static final int qqCopy = 2131297700;

  public static final int qqNum = 2131297701;

  public static final int qqText = 2131297702;

  public static final int qrCodeIv = 2131297703;

  public static final int qrCodeTv = 2131297704;

  public static final int radio = 2131297705;

  public static final int range_mode = 2131297706;

  public static final int ratingRs = 2131297707;

  public static final int ratio = 2131297708;

  public static final int receive = 2131297709;

  public static final int recipient = 2131297710;

  public static final int record = 2131297711;

  public static final int recordArrow = 2131297712;

  public static final int recordClick = 2131297713;

  public static final int recordImg = 2131297714;

  public static final int recordLine = 2131297715;

  public static final int recordNumber = 2131297716;

  public static final int recordText = 2131297717;

  public static final int recoverable = 2131297718;

  public static final int rectangle = 2131297719;

  public static final int rectangle1 = 2131297720;

  public static final int rectangle2 = 2131297721;

  public static final int rectangle3 = 2131297722;

  public static final int rectangle4 = 2131297723;

  public static final int rectangles = 2131297724;

  public static final int recycler = 2131297725;

  public static final int recyclerParentLayout = 2131297726;

  public static final int recyclerTimeView = 2131297727;

  /**
   * recyclerView is at position 1472 with value 2131297728. The all-lowercase recyclerview is a
   * separate field at 1478 (2131297734), six places later. The names between, recyclerView2,
   * recyclerView3, the two Bg names and recycler_gallery, all continue the capital-V form or use
   * '_'.
   */
  public static final int recyclerView = 2131297728;

  public static final int recyclerView2 = 2131297729;

  public static final int recyclerView3 = 2131297730;

  public static final int recyclerViewBg1 = 2131297731;

  public static final int recyclerViewBg2 = 2131297732;

  public static final int recycler_gallery = 2131297733;

  public static final int recyclerview = 2131297734;

  public static final int red = 2131297735;

  public static final int redPoint = 2131297736;

  public static final int refreshLayout = 2131297737;

  public static final int register = 2131297738;

  public static final int registration = 2131297739;

  public static final int relationship = 2131297740;

  public static final int relationshipInfoEt = 2131297741;

  public static final int relationshipInfoIt = 2131297742;

  public static final int relationshipItem = 2131297743;

  public static final int relationshipLl = 2131297744;

  public static final int relationshipNameIv = 2131297745;

  public static final int relationshipNameTv = 2131297746;

  public static final int relationshipTypeIv = 2131297747;

  public static final int relationshipTypeTv = 2131297748;

  public static final int relationshipWebView = 2131297749;

  public static final int remainTimes = 2131297750;

  public static final int remarkEt = 2131297751;

  public static final int remarkLine = 2131297752;

  public static final int remind = 2131297753;

  public static final int remindArrow = 2131297754;

  public static final int remindBg = 2131297755;

  public static final int remindIv = 2131297756;

  public static final int remindLine = 2131297757;

  public static final int remindSelect = 2131297758;

  public static final int remindTag = 2131297759;

  public static final int remindTagTvBirth = 2131297760;

  public static final int remindTextTvBirth = 2131297761;

  public static final int remindTextTvHideBirth = 2131297762;

  public static final int remindTimeTv = 2131297763;

  public static final int remindTv = 2131297764;

  public static final int remove = 2131297765;

  public static final int removeAndRollback = 2131297766;

  public static final int removeBg = 2131297767;

  public static final int removeClick = 2131297768;

  public static final int removeIv = 2131297769;

  public static final int removeIvBirth = 2131297770;

  public static final int rename = 2131297771;

  public static final int repeat = 2131297772;

  public static final int repeatArrow = 2131297773;

  public static final int repeatArrowIv = 2131297774;

  public static final int repeatCancelArrowIv = 2131297775;

  public static final int repeatCancelRuleTv = 2131297776;

  public static final int repeatCancelTv = 2131297777;

  public static final int repeatIv = 2131297778;

  public static final int repeatLine = 2131297779;

  public static final int repeatRuleTv = 2131297780;

  public static final int repeatStartTime = 2131297781;

  public static final int repeatTag = 2131297782;

  public static final int repeatText = 2131297783;

  public static final int repeatTv = 2131297784;

  public static final int replyLayout = 2131297785;

  public static final int reset = 2131297786;

  public static final int restart = 2131297787;

  public static final int restore = 2131297788;

  public static final int resultCount = 2131297789;

  public static final int resultLayout = 2131297790;

  public static final int reverse = 2131297791;

  public static final int reverseSawtooth = 2131297792;

  public static final int right = 2131297793;

  public static final int rightArrow = 2131297794;

  public static final int rightBirthAgeText = 2131297795;

  public static final int rightBirthLineView = 2131297796;

  public static final int rightBirthText = 2131297797;

  public static final int rightEmpty = 2131297798;

  public static final int rightIv = 2131297799;

  public static final int rightLabel = 2131297800;

  public static final int rightLinear = 2131297801;

  public static final int rightSingle = 2131297802;

  public static final int rightStar = 2131297803;

  public static final int rightSwitch = 2131297804;

  public static final int rightText = 2131297805;

  public static final int rightToLeft = 2131297806;

  public static final int right_icon = 2131297807;

  public static final int right_side = 2131297808;

  public static final int ripple = 2131297809;

  public static final int rl_pb = 2131297810;

  public static final int rl_pb_word = 2131297811;

  public static final int rl_result_picture = 2131297812;

  public static final int rl_start = 2131297813;

  public static final int rl_title_bar = 2131297814;

  public static final int rollbackTv = 2131297815;

  public static final int root = 2131297816;

  public static final int rootView = 2131297817;

  public static final int rootViewBg = 2131297818;

  public static final int rotate_scroll_wheel = 2131297819;

  public static final int round_group = 2131297820;

  public static final int rounded = 2131297821;

  public static final int row_index_key = 2131297822;

  public static final int rule = 2131297823;

  public static final int sameBottom = 2131297824;

  public static final int samePhone = 2131297825;

  public static final int sat = 2131297826;

  public static final int saturdayLinear = 2131297827;

  public static final int save = 2131297828;

  public static final int saveCommon = 2131297829;

  public static final int save_non_transition_alpha = 2131297830;

  public static final int save_overlay_view = 2131297831;

  public static final int sawtooth = 2131297832;

  /**
   * scale is at position 1577 with value 2131297833. Its capitalized twin Scale, near the top of
   * the table, is 2131296275. The gap is 1833 - 275 = 1558 places, and it exists only because of
   * the case-sensitive ordering.
   */
  public static final int scale = 2131297833;

  public static final int scale_scroll_wheel = 2131297834;

  public static final int schedule_view = 2131297835;

  public static final int screen = 2131297836;

  public static final int scroll = 2131297837;

  public static final int scrollFrame = 2131297838;

  public static final int scrollIndicatorDown = 2131297839;

  public static final int scrollIndicatorUp = 2131297840;

  public static final int scrollLayout = 2131297841;

  /**
   * scrollView is at position 1586 with value 2131297842. scroll_view follows immediately at 1587
   * (2131297843), because 'V' (0x56) is one step below '_' (0x5F) in the ordering and nothing else
   * shares the prefix between them.
   */
  public static final int scrollView = 2131297842;

  public static final int scroll_view = 2131297843;

  public static final int scrollable = 2131297844;

  /**
   * search is at position 1589 with value 2131297845. Camel-case search names run first, then the
   * search_ names, then second, because "sec" beats "sea" ('c' > 'a').
   */
  public static final int search = 2131297845;

  public static final int searchClear = 2131297846;

  public static final int searchDayEt = 2131297847;

  public static final int searchEmptyBg = 2131297848;

  public static final int searchEmptyIv = 2131297849;

  public static final int searchEmptyTv = 2131297850;

  public static final int searchEmptyTv1 = 2131297851;

  public static final int searchEmptyTv2 = 2131297852;

  public static final int searchEt = 2131297853;

  public static final int searchIv = 2131297854;

  public static final int searchMonthEt = 2131297855;

  public static final int searchRecycler = 2131297856;

  public static final int searchRecyclerView = 2131297857;

  public static final int searchTv = 2131297858;

  public static final int searchTv2 = 2131297859;

  public static final int searchTypeTv = 2131297860;

  public static final int searchView = 2131297861;

  public static final int searchYearEt = 2131297862;

  public static final int search_badge = 2131297863;

  public static final int search_bar = 2131297864;

  public static final int search_button = 2131297865;

  public static final int search_close_btn = 2131297866;

  public static final int search_edit_frame = 2131297867;

  public static final int search_go_btn = 2131297868;

  public static final int search_mag_icon = 2131297869;

  public static final int search_plate = 2131297870;

  public static final int search_src_text = 2131297871;

  public static final int search_voice_btn = 2131297872;

  public static final int second = 2131297873;

  public static final int secondSpace = 2131297874;

  /**
   * select is at position 1619 with value 2131297875. A run of numeric suffixes follows, ordered
   * as text: 0, 1, 10, 120, 15, 2, 3, 30, 365, 60, 7, 90, at positions 1620 to 1631.
   */
  public static final int select = 2131297875;

  public static final int select0 = 2131297876;

  public static final int select1 = 2131297877;

  public static final int select10 = 2131297878;

  /**
   * select120 is at position 1623 with value 2131297879. It sits between select10 and select15
   * because, after "select1", the character '2' (0x32) is above '0' (0x30) and below '5' (0x35).
   * Its numeric size plays no part.
   */
  public static final int select120 = 2131297879;

  public static final int select15 = 2131297880;

  public static final int select2 = 2131297881;

  public static final int select3 = 2131297882;

  public static final int select30 = 2131297883;

  /**
   * select365 is at position 1628 with value 2131297884, after select30 and before select60. After
   * "select3", '6' beats '0'. Then "select6" beats "select3" however long either name is.
   */
  public static final int select365 = 2131297884;

  public static final int select60 = 2131297885;

  public static final int select7 = 2131297886;

  /**
   * The last numeric suffix, select90, is at position 1631 with value 2131297887. Camel-case
   * selectAddIv follows at 1632, since capitals sort above every digit.
   */
  public static final int select90 = 2131297887;

  public static final int selectAddIv = 2131297888;

  public static final int selectAddTv = 2131297889;

  public static final int selectAll = 2131297890;

  public static final int selectAllIv = 2131297891;

  public static final int selectAllLine = 2131297892;

  public static final int selectAllTv = 2131297893;

  public static final int selectCount = 2131297894;

  public static final int selectDateTv = 2131297895;

  public static final int selectEmpty = 2131297896;

  public static final int selectHintText = 2131297897;

  public static final int selectIv = 2131297898;

  public static final int selectLayout = 2131297899;

  public static final int selectListLayout = 2131297900;

  public static final int selectLl = 2131297901;

  public static final int selectRecyclerView = 2131297902;

  public static final int selectRelationship = 2131297903;

  public static final int selectStroke = 2131297904;

  public static final int selectTextEt = 2131297905;

  public static final int selectTextTv = 2131297906;

  public static final int selectTimeTv = 2131297907;

  public static final int selectTitleTv = 2131297908;

  public static final int selectTv = 2131297909;

  public static final int selectType = 2131297910;

  public static final int selectTypeCount = 2131297911;

  public static final int select_click_area = 2131297912;

  public static final int select_dialog_listview = 2131297913;

  /**
   * selected is at position 1658 with value 2131297914. It follows select_dialog_listview at 1657
   * because, at the seventh character, '_' (0x5F) is below 'e' (0x65).
   */
  public static final int selected = 2131297914;

  public static final int selectedItem = 2131297915;

  public static final int selectedName = 2131297916;

  public static final int selectedRemove = 2131297917;

  public static final int selected_album = 2131297918;

  public static final int selection_type = 2131297919;

  public static final int selector = 2131297920;

  public static final int send = 2131297921;

  public static final int sendResidue = 2131297922;

  public static final int sentence = 2131297923;

  public static final int separate = 2131297924;

  public static final int separateRemove = 2131297925;

  public static final int setCycle = 2131297926;

  public static final int seven = 2131297927;

  public static final int sevenIv = 2131297928;

  public static final int shadow = 2131297929;

  public static final int shadowLayout = 2131297930;

  public static final int share = 2131297931;

  public static final int share1 = 2131297932;

  public static final int share2 = 2131297933;

  public static final int share3 = 2131297934;

  public static final int shareIv = 2131297935;

  public static final int shareTitleEt = 2131297936;

  public static final int sharedValueSet = 2131297937;

  public static final int sharedValueUnset = 2131297938;

  public static final int shortcut = 2131297939;

  public static final int showCustom = 2131297940;

  public static final int showHome = 2131297941;

  public static final int showMore = 2131297942;

  public static final int showMoreArrow = 2131297943;

  public static final int showMoreLayout = 2131297944;

  public static final int showMoreTv = 2131297945;

  public static final int showTitle = 2131297946;

  public static final int showTypeTv = 2131297947;

  public static final int shrink = 2131297948;

  public static final int sideBarLayout = 2131297949;

  public static final int sideBarLayoutSearch = 2131297950;

  public static final int sin = 2131297951;

  public static final int single_mode = 2131297952;

  public static final int six = 2131297953;

  public static final int sixIv = 2131297954;

  public static final int size = 2131297955;

  public static final int skip = 2131297956;

  public static final int skipCollapsed = 2131297957;

  public static final int skipped = 2131297958;

  public static final int sl1 = 2131297959;

  public static final int sl2 = 2131297960;

  public static final int slide = 2131297961;

  public static final int snackbar_action = 2131297962;

  public static final int snackbar_text = 2131297963;

  public static final int snap = 2131297964;

  public static final int snapMargins = 2131297965;

  public static final int socialize_image_view = 2131297966;

  public static final int socialize_text_view = 2131297967;

  public static final int software = 2131297968;

  public static final int solar = 2131297969;

  public static final int solarBellsIvBirth = 2131297970;

  public static final int solarIv = 2131297971;

  public static final int solarRemindIv = 2131297972;

  public static final int solarRemindTv = 2131297973;

  public static final int solarTagTvBirth = 2131297974;

  public static final int solarTextIv = 2131297975;

  public static final int solarTextTv = 2131297976;

  public static final int solarTextTvBirth = 2131297977;

  public static final int solarTv = 2131297978;

  public static final int sortView = 2131297979;

  public static final int south = 2131297980;

  /**
   * Position 1725, value 2131297981. The digit-suffixed space1 to space8 follow at 1726 to 1733,
   * and spaceBottom at 1734, because digits sort below capitals.
   */
  public static final int space = 2131297981;

  public static final int space1 = 2131297982;

  public static final int space2 = 2131297983;

  public static final int space3 = 2131297984;

  public static final int space4 = 2131297985;

  public static final int space5 = 2131297986;

  public static final int space6 = 2131297987;

  public static final int space7 = 2131297988;

  public static final int space8 = 2131297989;

  public static final int spaceBottom = 2131297990;

  public static final int spaceGary = 2131297991;

  public static final int spaceLine = 2131297992;

  public static final int spaceTop = 2131297993;

  public static final int spacer = 2131297994;

  public static final int specialBg = 2131297995;

  public static final int specialLinear = 2131297996;

  public static final int specialTitle = 2131297997;

  public static final int special_effects_controller_view_tag = 2131297998;

  public static final int splashFrame = 2131297999;

  public static final int spline = 2131298000;

  public static final int split_action_bar = 2131298001;

  public static final int spread = 2131298002;

  public static final int spread_inside = 2131298003;

  public static final int spring = 2131298004;

  public static final int square = 2131298005;

  public static final int src_atop = 2131298006;

  public static final int src_in = 2131298007;

  public static final int src_over = 2131298008;

  public static final int srl_classics_arrow = 2131298009;

  public static final int srl_classics_center = 2131298010;

  public static final int srl_classics_progress = 2131298011;

  public static final int srl_classics_title = 2131298012;

  public static final int srl_classics_update = 2131298013;

  public static final int srl_tag = 2131298014;

  public static final int ssr_classics_progress = 2131298015;

  public static final int ssr_classics_title = 2131298016;

  public static final int stack_view = 2131298017;

  public static final int standard = 2131298018;

  public static final int star = 2131298019;

  public static final int starClick = 2131298020;

  public static final int starIv = 2131298021;

  public static final int starSign = 2131298022;

  /**
   * start is at position 1767 with value 2131298023. It follows starSign at 1766 because, after
   * "star", capital 'S' (0x53) is below lowercase 't' (0x74).
   */
  public static final int start = 2131298023;

  public static final int startArrow = 2131298024;

  public static final int startDateTv = 2131298025;

  public static final int startDay1 = 2131298026;

  public static final int startDay1Iv = 2131298027;

  public static final int startDay2 = 2131298028;

  public static final int startDay2Iv = 2131298029;

  public static final int startHorizontal = 2131298030;

  public static final int startTime = 2131298031;

  public static final int startTimeIv = 2131298032;

  public static final int startTimeTv = 2131298033;

  public static final int startToEnd = 2131298034;

  public static final int startVertical = 2131298035;

  /**
   * Position 1780, value 2131298036. stateText follows at 1781, then state_aspect_ratio,
   * state_rotate and state_scale, since capital 'T' is below '_'.
   */
  public static final int state = 2131298036;

  public static final int stateText = 2131298037;

  public static final int state_aspect_ratio = 2131298038;

  public static final int state_rotate = 2131298039;

  public static final int state_scale = 2131298040;

  public static final int staticLayout = 2131298041;

  public static final int staticPostLayout = 2131298042;

  public static final int statusArrow = 2131298043;

  public static final int statusBar = 2131298044;

  public static final int statusTag = 2131298045;

  public static final int statusTv = 2131298046;

  public static final int stickyContainer = 2131298047;

  public static final int stickyTv = 2131298048;

  public static final int stop = 2131298049;

  public static final int stretch = 2131298050;

  public static final int submenuarrow = 2131298051;

  public static final int submit = 2131298052;

  public static final int submit_area = 2131298053;

  public static final int success = 2131298054;

  public static final int successIv = 2131298055;

  public static final int successTv = 2131298056;

  public static final int successTv1 = 2131298057;

  public static final int summary = 2131298058;

  public static final int summaryAddIv = 2131298059;

  public static final int summaryBg = 2131298060;

  public static final int summaryCountTv = 2131298061;

  public static final int summaryLayout = 2131298062;

  public static final int summaryLine = 2131298063;

  public static final int summaryLinear = 2131298064;

  public static final int summaryMoreClick = 2131298065;

  public static final int summaryMoreIv = 2131298066;

  public static final int summaryMoreLine = 2131298067;

  public static final int summaryMoreTv = 2131298068;

  public static final int summaryRemoveIv = 2131298069;

  public static final int summarySelectIv = 2131298070;

  public static final int summaryText = 2131298071;

  public static final int summaryTitle = 2131298072;

  public static final int summaryTitleIv = 2131298073;

  public static final int summaryTv = 2131298074;

  public static final int sun = 2131298075;

  public static final int sundayLinear = 2131298076;

  public static final int supportScrollUp = 2131298077;

  public static final int support_container = 2131298078;

  public static final int swap = 2131298079;

  public static final int switchBt = 2131298080;

  public static final int switchIv = 2131298081;

  public static final int switchSb = 2131298082;

  public static final int switchTv = 2131298083;

  public static final int symbol = 2131298084;

  public static final int sysClick = 2131298085;

  public static final int tab = 2131298086;

  public static final int tabMode = 2131298087;

  public static final int tag = 2131298088;

  public static final int tag1 = 2131298089;

  public static final int tag2 = 2131298090;

  public static final int tagFlowLayout = 2131298091;

  public static final int tagIv = 2131298092;

  public static final int tagRightTv = 2131298093;

  public static final int tagTv = 2131298094;

  /**
   * tag_accessibility_actions is at position 1839 with value 2131298095. It follows tagTv at 1838
   * because '_' outranks every capital. The remaining tag_ names then run alphabetically by their
   * fifth character onward.
   */
  public static final int tag_accessibility_actions = 2131298095;

  public static final int tag_accessibility_clickable_spans = 2131298096;

  public static final int tag_accessibility_heading = 2131298097;

  public static final int tag_accessibility_pane_title = 2131298098;

  public static final int tag_on_apply_window_listener = 2131298099;

  public static final int tag_on_receive_content_listener = 2131298100;

  public static final int tag_on_receive_content_mime_types = 2131298101;

  public static final int tag_screen_reader_focusable = 2131298102;

  public static final int tag_state_description = 2131298103;

  public static final int tag_transition_group = 2131298104;

  public static final int tag_unhandled_key_event_manager = 2131298105;

  public static final int tag_unhandled_key_listeners = 2131298106;

  public static final int tag_window_insets_animation_callback = 2131298107;

  public static final int template = 2131298108;

  public static final int templateIv = 2131298109;

  public static final int templateTv = 2131298110;

  public static final int test = 2131298111;

  public static final int test_checkbox_android_button_tint = 2131298112;

  public static final int test_checkbox_app_button_tint = 2131298113;

  public static final int test_radiobutton_android_button_tint = 2131298114;

  public static final int test_radiobutton_app_button_tint = 2131298115;

  public static final int text = 2131298116;

  public static final int text0 = 2131298117;

  public static final int text1 = 2131298118;

  /**
   * text10 is at position 1863 with value 2131298119. It follows text1 at 1862 and precedes
   * text1Line at 1864, because '0' (0x30) is below 'L' (0x4C). text2 waits until 1865.
   */
  public static final int text10 = 2131298119;

  /**
   * text1Line is at position 1864 with value 2131298120. It sits between text10 and text2 because,
   * after "text1", any capital letter outranks the digit '0' yet still belongs to the "text1"
   * prefix group.
   */
  public static final int text1Line = 2131298120;

  public static final int text2 = 2131298121;

  public static final int text3 = 2131298122;

  public static final int text4 = 2131298123;

  public static final int text5 = 2131298124;

  public static final int text6 = 2131298125;

  public static final int text7 = 2131298126;

  public static final int text8 = 2131298127;

  public static final int text9 = 2131298128;

  public static final int textClear = 2131298129;

  public static final int textClearView = 2131298130;

  public static final int textEnd = 2131298131;

  public static final int textMoreLine = 2131298132;

  public static final int textMoreSb = 2131298133;

  public static final int textMoreTv = 2131298134;

  public static final int textSpacerNoButtons = 2131298135;

  public static final int textSpacerNoTitle = 2131298136;

  public static final int textStart = 2131298137;

  public static final int textTitle = 2131298138;

  public static final int textTop = 2131298139;

  public static final int textView = 2131298140;

  public static final int textWatcher = 2131298141;

  public static final int text_input_end_icon = 2131298142;

  public static final int text_input_error_icon = 2131298143;

  public static final int text_input_start_icon = 2131298144;

  public static final int text_view_crop = 2131298145;

  public static final int text_view_rotate = 2131298146;

  public static final int text_view_scale = 2131298147;

  public static final int textinput_counter = 2131298148;

  public static final int textinput_error = 2131298149;

  public static final int textinput_helper_text = 2131298150;

  public static final int textinput_placeholder = 2131298151;

  public static final int textinput_prefix_text = 2131298152;

  public static final int textinput_suffix_text = 2131298153;

  public static final int thirdSpace = 2131298154;

  public static final int three = 2131298155;

  public static final int threeIv = 2131298156;

  public static final int thumb = 2131298157;

  public static final int thursdayLinear = 2131298158;

  /**
   * time is at position 1903 with value 2131298159. Its camel-case forms follow, then time_millis,
   * then timepicker, because '_' (0x5F) is below 'p' (0x70).
   */
  public static final int time = 2131298159;

  public static final int timeArrow = 2131298160;

  public static final int timeDescTv = 2131298161;

  public static final int timeFormat = 2131298162;

  public static final int timeSb = 2131298163;

  public static final int timeTag = 2131298164;

  public static final int timeTv = 2131298165;

  public static final int time_millis = 2131298166;

  public static final int timepicker = 2131298167;

  public static final int timepickerLine = 2131298168;

  public static final int timepickerLine2 = 2131298169;

  public static final int timepickerSelect = 2131298170;

  public static final int tipContent = 2131298171;

  public static final int tipOutClick = 2131298172;

  public static final int tipTriangle = 2131298173;

  public static final int tips = 2131298174;

  public static final int tipsIv = 2131298175;

  public static final int tipsTv = 2131298176;

  public static final int title = 2131298177;

  public static final int title1 = 2131298178;

  public static final int title2 = 2131298179;

  public static final int title3 = 2131298180;

  public static final int title4 = 2131298181;

  public static final int titleDate = 2131298182;

  public static final int titleDay = 2131298183;

  public static final int titleDividerNoCustom = 2131298184;

  public static final int titleEt = 2131298185;

  public static final int titleIcon = 2131298186;

  public static final int titleIv = 2131298187;

  public static final int titleTextView = 2131298188;

  public static final int titleTime = 2131298189;

  public static final int titleTv = 2131298190;

  public static final int title_bar = 2131298191;

  public static final int title_bar_line = 2131298192;

  public static final int title_container = 2131298193;

  public static final int title_template = 2131298194;

  public static final int toDoBottom = 2131298195;

  public static final int toDoCancelTv = 2131298196;

  public static final int toDoDelTv = 2131298197;

  public static final int toDoLayout = 2131298198;

  public static final int toDoLine = 2131298199;

  public static final int toDoMoreIv = 2131298200;

  public static final int toDoMoreTv = 2131298201;

  public static final int toDoSelectIv = 2131298202;

  public static final int toDoSelectTv = 2131298203;

  public static final int toDoSpace = 2131298204;

  public static final int toDoTitle = 2131298205;

  public static final int toDoTitleIv = 2131298206;

  public static final int toLeft1 = 2131298207;

  public static final int toLeft2 = 2131298208;

  public static final int toLogin = 2131298209;

  public static final int toRight1 = 2131298210;

  public static final int toRight2 = 2131298211;

  public static final int todayIv = 2131298212;

  public static final int todayLine = 2131298213;

  public static final int todo = 2131298214;

  public static final int todoCount = 2131298215;

  public static final int todoEmptyTop = 2131298216;

  public static final int todoIcon = 2131298217;

  public static final int todoIv = 2131298218;

  public static final int todoText = 2131298219;

  public static final int todoTitle = 2131298220;

  public static final int todoTv = 2131298221;

  public static final int toggle = 2131298222;

  public static final int toolbar = 2131298223;

  public static final int toolbar_title = 2131298224;

  public static final int top = 2131298225;

  public static final int topAvatar = 2131298226;

  public static final int topBg = 2131298227;

  public static final int topBg1 = 2131298228;

  public static final int topCalClick = 2131298229;

  public static final int topCalIv = 2131298230;

  public static final int topCalTv = 2131298231;

  public static final int topCenterTv = 2131298232;

  public static final int topConstraintLayout = 2131298233;

  public static final int topCycle = 2131298234;

  public static final int topDayLayout = 2131298235;

  public static final int topHeight = 2131298236;

  public static final int topImport = 2131298237;

  public static final int topLeftDate = 2131298238;

  public static final int topLeftTv = 2131298239;

  public static final int topLine = 2131298240;

  public static final int topLine1 = 2131298241;

  public static final int topLine2 = 2131298242;

  public static final int topMore = 2131298243;

  public static final int topPanel = 2131298244;

  public static final int topRecycler = 2131298245;

  public static final int topRemove = 2131298246;

  public static final int topRightTv = 2131298247;

  public static final int topTagTv = 2131298248;

  public static final int topText1 = 2131298249;

  public static final int topText2 = 2131298250;

  public static final int topText3 = 2131298251;

  public static final int topTextTv = 2131298252;

  public static final int topView = 2131298253;

  public static final int topViewBg = 2131298254;

  public static final int top_bg = 2131298255;

  public static final int top_line = 2131298256;

  public static final int top_status_bar = 2131298257;

  public static final int top_toolbar = 2131298258;

  public static final int top_touch = 2131298259;

  /**
   * Position 2004, value 2131298260. The camel-case touch names, Down before Layout before Text
   * before Up before View, all come before touch_outside at 2014, since '_' follows every capital.
   */
  public static final int touchDownPoint = 2131298260;

  public static final int touchDownTime = 2131298261;

  public static final int touchLayout = 2131298262;

  public static final int touchTextView = 2131298263;

  public static final int touchUpPoint = 2131298264;

  public static final int touchUpTime = 2131298265;

  public static final int touchView = 2131298266;

  public static final int touch_outside = 2131298267;

  public static final int trackIv = 2131298268;

  public static final int trackSw = 2131298269;

  public static final int trackTv = 2131298270;

  public static final int transitionToEnd = 2131298271;

  public static final int transitionToStart = 2131298272;

  public static final int transition_current_scene = 2131298273;

  public static final int transition_layout_save = 2131298274;

  public static final int transition_position = 2131298275;

  public static final int transition_scene_layoutid_cache = 2131298276;

  public static final int transition_transform = 2131298277;

  public static final int triangle = 2131298278;

  public static final int triangleView = 2131298279;

  public static final int tuesdayLinear = 2131298280;

  public static final int tv = 2131298281;

  public static final int tvCamera = 2131298282;

  public static final int tvCheck = 2131298283;

  public static final int tvTips = 2131298284;

  public static final int tvTitle = 2131298285;

  public static final int tv_about1 = 2131298286;

  public static final int tv_audio_name = 2131298287;

  public static final int tv_avatar = 2131298288;

  public static final int tv_back = 2131298289;

  public static final int tv_cancel = 2131298290;

  public static final int tv_confirm = 2131298291;

  public static final int tv_content = 2131298292;

  public static final int tv_copy = 2131298293;

  public static final int tv_current_data_time = 2131298294;

  public static final int tv_current_time = 2131298295;

  public static final int tv_cut = 2131298296;

  public static final int tv_data_empty = 2131298297;

  public static final int tv_delete = 2131298298;

  public static final int tv_duration = 2131298299;

  public static final int tv_end_time = 2131298300;

  public static final int tv_exit = 2131298301;

  public static final int tv_folder_name = 2131298302;

  public static final int tv_key = 2131298303;

  public static final int tv_key1 = 2131298304;

  public static final int tv_media_tag = 2131298305;

  public static final int tv_msg = 2131298306;

  public static final int tv_nickname = 2131298307;

  public static final int tv_nickname1 = 2131298308;

  public static final int tv_pager_indicator = 2131298309;

  public static final int tv_pause = 2131298310;

  public static final int tv_phone = 2131298311;

  public static final int tv_phone1 = 2131298312;

  public static final int tv_privacy = 2131298313;

  public static final int tv_prompt = 2131298314;

  public static final int tv_protocol = 2131298315;

  public static final int tv_pwd1 = 2131298316;

  public static final int tv_refresh = 2131298317;

  public static final int tv_save = 2131298318;

  public static final int tv_select_all = 2131298319;

  public static final int tv_select_tag = 2131298320;

  public static final int tv_share = 2131298321;

  public static final int tv_start_time = 2131298322;

  public static final int tv_text = 2131298323;

  public static final int tv_title = 2131298324;

  public static final int tv_to_do = 2131298325;

  public static final int tv_total_duration = 2131298326;

  public static final int tv_unlock = 2131298327;

  public static final int tv_unlock_desc = 2131298328;

  public static final int tv_version1 = 2131298329;

  public static final int twoHours = 2131298330;

  public static final int twoHoursIv = 2131298331;

  /**
   * type is at position 2076 with value 2131298332. Its continuations follow, and digit-suffixed
   * forms like typeIv1 to typeIv3 sit directly after their bare form typeIv at 2088.
   */
  public static final int type = 2131298332;

  public static final int typeAll = 2131298333;

  public static final int typeArrow = 2131298334;

  public static final int typeBg = 2131298335;

  public static final int typeClick1 = 2131298336;

  public static final int typeClick2 = 2131298337;

  public static final int typeClick3 = 2131298338;

  public static final int typeCompany = 2131298339;

  public static final int typeCompanyArrow = 2131298340;

  public static final int typeDesTextTv = 2131298341;

  public static final int typeGroup = 2131298342;

  public static final int typeGroupArrow = 2131298343;

  public static final int typeIv = 2131298344;

  public static final int typeIv1 = 2131298345;

  public static final int typeIv2 = 2131298346;

  public static final int typeIv3 = 2131298347;

  public static final int typeMiddleLine1 = 2131298348;

  public static final int typeMiddleLine2 = 2131298349;

  public static final int typeSelectIv1 = 2131298350;

  public static final int typeSelectIv2 = 2131298351;

  public static final int typeSelectIv3 = 2131298352;

  public static final int typeTag = 2131298353;

  public static final int typeTextTv = 2131298354;

  public static final int typeTv = 2131298355;

  public static final int typeTv1 = 2131298356;

  public static final int typeTv2 = 2131298357;

  public static final int typeTv3 = 2131298358;

  public static final int ucrop = 2131298359;

  public static final int ucrop_frame = 2131298360;

  public static final int ucrop_multiple = 2131298361;

  public static final int ucrop_photobox = 2131298362;

  public static final int um_interstitial_bottom = 2131298363;

  public static final int um_interstitial_btn_detail = 2131298364;

  public static final int um_interstitial_content = 2131298365;

  public static final int um_interstitial_frame = 2131298366;

  public static final int um_interstitial_iv_close = 2131298367;

  public static final int um_interstitial_iv_logo = 2131298368;

  public static final int um_interstitial_mark = 2131298369;

  public static final int um_interstitial_tv_content = 2131298370;

  public static final int um_interstitial_tv_title = 2131298371;

  public static final int umeng_back = 2131298372;

  public static final int umeng_del = 2131298373;

  public static final int umeng_fi_close = 2131298374;

  public static final int umeng_fi_img = 2131298375;

  public static final int umeng_fi_mark = 2131298376;

  public static final int umeng_image_edge = 2131298377;

  public static final int umeng_share_btn = 2131298378;

  public static final int umeng_share_icon = 2131298379;

  public static final int umeng_socialize_follow = 2131298380;

  public static final int umeng_socialize_follow_check = 2131298381;

  public static final int umeng_socialize_share_bottom_area = 2131298382;

  public static final int umeng_socialize_share_edittext = 2131298383;

  public static final int umeng_socialize_share_titlebar = 2131298384;

  public static final int umeng_socialize_share_word_num = 2131298385;

  public static final int umeng_socialize_titlebar = 2131298386;

  public static final int umeng_title = 2131298387;

  public static final int umeng_web_title = 2131298388;

  public static final int uncertainLunar = 2131298389;

  public static final int uncertainSolar = 2131298390;

  public static final int unchecked = 2131298391;

  public static final int uniform = 2131298392;

  public static final int unit = 2131298393;

  public static final int unlabeled = 2131298394;

  public static final int up = 2131298395;

  /**
   * update is at position 2140 with value 2131298396. It follows up at 2139 by the prefix rule.
   * upload comes next at 2141 because 'l' (0x6C) is above 'd' (0x64).
   */
  public static final int update = 2131298396;

  public static final int upload = 2131298397;

  public static final int uploadIv = 2131298398;

  public static final int uploadTv = 2131298399;

  public static final int upush_notification1 = 2131298400;

  public static final int upush_notification2 = 2131298401;

  public static final int upush_notification_app_name = 2131298402;

  public static final int upush_notification_banner = 2131298403;

  public static final int upush_notification_content = 2131298404;

  public static final int upush_notification_content_layout = 2131298405;

  public static final int upush_notification_date = 2131298406;

  public static final int upush_notification_large_iv = 2131298407;

  public static final int upush_notification_shade_iv = 2131298408;

  public static final int upush_notification_small_icon = 2131298409;

  public static final int upush_notification_title = 2131298410;

  public static final int upush_notification_top_layout = 2131298411;

  public static final int useLogo = 2131298412;

  public static final int utvBottomIconView = 2131298413;

  public static final int utvLeftIconView = 2131298414;

  public static final int utvRightIconView = 2131298415;

  public static final int utvTopIconView = 2131298416;

  public static final int validityTime = 2131298417;

  public static final int valueEt = 2131298418;

  public static final int varPwdIv = 2131298419;

  public static final int verificationCode = 2131298420;

  public static final int verificationCodeEt = 2131298421;

  public static final int verificationCodeTv = 2131298422;

  public static final int versionCode = 2131298423;

  public static final int versionDesc = 2131298424;

  public static final int versionName = 2131298425;

  public static final int vertical_only = 2131298426;

  /**
   * video is at position 2171 with value 2131298427. It follows vertical_only at 2170, since "vi"
   * beats "ve". The snake-case video_ names come right after it.
   */
  public static final int video = 2131298427;

  public static final int video_duration = 2131298428;

  public static final int video_line = 2131298429;

  public static final int video_play_button = 2131298430;

  /**
   * view1 is at position 2175 with value 2131298431. The suffixes run 1, 19, 2, 3, 4, 5, 54, 6, 9
   * at 2175 to 2183, again compared as text. viewBorder comes at 2184 because capitals outrank
   * digits.
   */
  public static final int view1 = 2131298431;

  public static final int view19 = 2131298432;

  public static final int view2 = 2131298433;

  public static final int view3 = 2131298434;

  public static final int view4 = 2131298435;

  public static final int view5 = 2131298436;

  /**
   * view54 is at position 2181 with value 2131298437. It comes right after view5 by the prefix
   * rule and before view6, since '5' (0x35) is below '6' (0x36).
   */
  public static final int view54 = 2131298437;

  public static final int view6 = 2131298438;

  public static final int view9 = 2131298439;

  public static final int viewBorder = 2131298440;

  public static final int viewPager = 2131298441;

  public static final int viewPager2 = 2131298442;

  public static final int view_current_select = 2131298443;

  public static final int view_mask = 2131298444;

  public static final int view_offset_helper = 2131298445;

  public static final int view_overlay = 2131298446;

  public static final int view_transition = 2131298447;

  public static final int view_tree_lifecycle_owner = 2131298448;

  public static final int view_tree_saved_state_registry_owner = 2131298449;

  public static final int view_tree_view_model_store_owner = 2131298450;

  public static final int vip = 2131298451;

  public static final int vipBackup = 2131298452;

  public static final int vipDesc = 2131298453;

  public static final int vipDesc2 = 2131298454;

  public static final int vipImg = 2131298455;

  public static final int vipLayout1 = 2131298456;

  public static final int vipLayout23 = 2131298457;

  public static final int vipPowerLayout = 2131298458;

  public static final int vipStatus = 2131298459;

  /**
   * Position 2204, value 2131298460. The next name, starting visible_, follows by the prefix rule,
   * and the vp_ names come after because 'p' is above 'i'.
   */
  public static final int visible = 2131298460;

  public static final int visible_removing_fragment_view_tag = 2131298461;

  public static final int vp_month = 2131298462;

  public static final int vp_week = 2131298463;

  public static final int vv_divider = 2131298464;

  public static final int watch = 2131298465;

  public static final int webFrameLayout = 2131298466;

  public static final int webView = 2131298467;

  public static final int web_parent_layout_id = 2131298468;

  public static final int website = 2131298469;

  public static final int websiteArrow = 2131298470;

  public static final int websiteIv = 2131298471;

  public static final int websiteTv = 2131298472;

  public static final int wechat = 2131298473;

  public static final int wechatCopy = 2131298474;

  public static final int wechatImg = 2131298475;

  public static final int wechatNum = 2131298476;

  public static final int wechatSelect = 2131298477;

  public static final int wechatText = 2131298478;

  public static final int wednesdayLinear = 2131298479;

  /**
   * Position 2224, value 2131298480. west follows at 2225 because 's' (0x73) is above 'e' (0x65)
   * after "we", and widget_item follows at 2226 because 'i' is above 'e'.
   */
  public static final int week = 2131298480;

  public static final int west = 2131298481;

  public static final int widget_item = 2131298482;

  public static final int withText = 2131298483;

  public static final int withinBounds = 2131298484;

  public static final int woman = 2131298485;

  public static final int womanIv = 2131298486;

  public static final int wordView = 2131298487;

  public static final int word_fl_content = 2131298488;

  public static final int word_iv_cover = 2131298489;

  public static final int word_v_flash = 2131298490;

  /**
   * wrap is at position 2235 with value 2131298491. wrap_content (2236) and
   * wrap_content_constrained (2237) follow it. The wrapper names then start at 2238, because '_'
   * (0x5F) is below 'p' (0x70).
   */
  public static final int wrap = 2131298491;

  public static final int wrap_content = 2131298492;

  public static final int wrap_content_constrained = 2131298493;

  public static final int wrapper_controls = 2131298494;

  public static final int wrapper_reset_rotate = 2131298495;

  public static final int wrapper_rotate_by_angle = 2131298496;

  public static final int wrapper_states = 2131298497;

  public static final int writeOff = 2131298498;

  public static final int x_left = 2131298499;

  public static final int x_right = 2131298500;

  public static final int xpopup_divider = 2131298501;

  public static final int xpopup_divider1 = 2131298502;

  public static final int xpopup_divider2 = 2131298503;

  /**
   * year is at position 2248 with value 2131298504. Its camel-case continuations fill 2249 to
   * 2260. The same value arithmetic holds here as at the top of the table: 2131296256 + 2248.
   */
  public static final int year = 2131298504;

  public static final int yearAgeTv = 2131298505;

  public static final int yearBlurIv = 2131298506;

  public static final int yearBlurTv = 2131298507;

  public static final int yearGone = 2131298508;

  public static final int yearGoneIv = 2131298509;

  public static final int yearSetClick = 2131298510;

  public static final int yearSetIv = 2131298511;

  public static final int yearSetTv = 2131298512;

  public static final int yearTextIv = 2131298513;

  public static final int yearTextTv = 2131298514;

  public static final int yearTitleIv = 2131298515;

  public static final int yearTitleTv = 2131298516;

  /**
   * Second-to-last entry, at position 2261 with value 2131298517. It precedes the final name
   * because 'e' (0x65) is below 'x' (0x78) at the second character.
   */
  public static final int zero_corner_chip = 2131298517;

  /**
   * Last and highest value, 2131298518 at position 2262, which is 0x7F0908D6. It is 16185129 below
   * Integer.MAX_VALUE (2147483647), so every value in the table is a positive int. Counting
   * positions 0 through 2262 gives 2263 constants in all.
   */
  public static final int zxingview = 2131298518;
}
