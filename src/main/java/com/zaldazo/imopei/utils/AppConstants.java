/*
 * Maps the exercise labels sent as text to small integer type codes, and holds the shared keys,
 * role names, defaults and mutable display settings used across the app. toTypeCode is the only
 * method. It matches a label exactly against the LABEL_ constants, folds several synonyms into one
 * TYPE_ constant, and returns TYPE_UNKNOWN for anything else. The ACTION_CODE_ ints sit among the
 * labels but are not read by toTypeCode. Some fields are plain mutable statics, so they are shared
 * by the whole process and hold their defaults again after each restart.
 */
package com.zaldazo.imopei.utils;

/**
 * 功能：APP内使用的常量
 */
public class AppConstants {

  public static final String ENABLE_LARGE_SCREEN_KEY = "EnableLargeSrceen";
  public static final String SHOW_NUM_IN_ROOM_KEY = "IS_SHOW_NUM_IN_ROOM";
  public static final String ACTION_PARAM_KEY = "actionParam";
  public static final String SHOW_NUM_VALUE = "SHOW_NUM";
  public static final String NO_SHOW_NUM_VALUE = "NO_SHOW_NUM";
  public static final String VALUE_ENABLE = "enable";
  public static final String VALUE_DISABLE = "disable";

  /**
   * These labels are the exact strings toTypeCode switches on. Where several labels sit together,
   * they are synonyms that resolve to the same TYPE_ code; for example "sentence-making" and
   * "sentence forming" both give TYPE_SENTENCE_MAKING.
   */
  public static final String LABEL_EMPTY = "empty";
  public static final String LABEL_VIDEO = "video";
  public static final String LABEL_VIDEO_TIME = "video time";
  /**
   * The ACTION_CODE_ values run from 1792 to 1806 and are placed among the labels, but nothing in
   * this class maps a label to them.
   */
  public static final int ACTION_CODE_1792 = 1792;
  public static final String LABEL_WORD_VOICE = "word voice";
  public static final String LABEL_WORD_SPEAK_OUT = "word speak out";
  public static final int ACTION_CODE_1793 = 1793;
  public static final String LABEL_SENTENCE_VOICE = "sentence voice";
  public static final String LABEL_SENTENCE_REPEAT = "sentence repeat";
  public static final int ACTION_CODE_1794 = 1794;
  public static final String LABEL_ANSWER_VOICE = "answer voice";
  public static final String LABEL_VOICE_ANSWER = "voice answer";
  public static final int ACTION_CODE_1795 = 1795;
  public static final String LABEL_SENTENCE_MAKING = "sentence-making";
  public static final String LABEL_SENTENCE_FORMING = "sentence forming";
  public static final int ACTION_CODE_1796 = 1796;
  public static final String LABEL_FREE_TALK = "free talk";
  public static final String LABEL_CLASS_TALK = "class talk";
  public static final int ACTION_CODE_1797 = 1797;
  public static final String LABEL_CHANGEABLE = "changeable";
  public static final int ACTION_CODE_1798 = 1798;
  public static final String LABEL_WORDS_MAKING_HYPHEN = "words-making";
  public static final String LABEL_MAKE_THE_WORD = "make the word";
  public static final String LABEL_WORDS_MAKING = "words making";
  public static final int ACTION_CODE_1799 = 1799;
  public static final String LABEL_PICTURE_CHOICE = "picture choice";
  public static final String LABEL_CHOOSE_CORRECT_PICTURES = "choose correct pictures";
  public static final String LABEL_CHOOSE_PICTURE = "choose a picture";
  public static final int ACTION_CODE_1800 = 1800;
  public static final String LABEL_WORD_CHOICE = "word choice";
  public static final String LABEL_CHOOSE_WORD = "choose a word";
  public static final String LABEL_CHOOSE_CORRECT_WORDS = "choose correct words";
  public static final int ACTION_CODE_1801 = 1801;
  public static final String LABEL_MULTIPLE_CHOICE = "multiple choice";
  public static final String LABEL_CHOOSE_SENTENCE = "choose a sentence";
  public static final String LABEL_CHOOSE_CORRECT_SENTENCES = "choose correct sentences";
  public static final int ACTION_CODE_1802 = 1802;
  public static final int ACTION_CODE_1803 = 1803;
  public static final int ACTION_CODE_1806 = 1806;
  public static final String LABEL_POLL = "poll";
  public static final int ACTION_CODE_1805 = 1805;
  public static final String LABEL_MATCH_THEM_UP = "match them up";
  public static final String LABEL_READ_AND_THINK = "read and think";
  public static final int ACTION_CODE_1804 = 1804;
  public static final String LABEL_TAKE_A_GUESS = "take a guess";
  public static final int ACTION_CODE_UNKNOWN = -1;
  public static final int ACTION_CODE_NONE = 0;

  /**
   * These are the results toTypeCode can produce. TYPE_UNUSED_3 and TYPE_INVALID are never
   * returned by it, and no code here yields 10 or 11.
   */
  public static final int TYPE_EMPTY = 0;
  public static final int TYPE_WORD_VOICE = 1;
  public static final int TYPE_SENTENCE_VOICE = 2;
  public static final int TYPE_ANSWER_VOICE = 4;
  public static final int TYPE_SENTENCE_MAKING = 5;
  public static final int TYPE_FREE_TALK = 6;
  public static final int TYPE_CHANGEABLE = 7;
  public static final int TYPE_WORDS_MAKING = 8;
  public static final int TYPE_DEFAULT = 9;
  public static final int TYPE_PICTURE_CHOICE = 12;
  public static final int TYPE_WORD_CHOICE = 13;
  public static final int TYPE_MULTIPLE_CHOICE = 14;
  public static final int TYPE_POLL = 15;
  public static final int TYPE_MATCH = 16;
  public static final int TYPE_READ_AND_THINK = 17;
  public static final int TYPE_TAKE_A_GUESS = 18;
  public static final int TYPE_UNUSED_3 = 3;
  public static final int TYPE_UNKNOWN = -1;
  public static final int TYPE_INVALID = -2;

  public static final String ROLE_HOST = "Host";
  public static final String ROLE_VIDEO_MEMBER = "VideoMember";
  public static final String ROLE_NORMAL_GUEST = "NormalGuest";

  public static final String USER_ACTION_KEY = "userAction";

  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  public static final String LESSON_DETAILS_CONTROLLER = "LessonDetailsViewController";

  public static final String WECHAT_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

  /**
   * Mutable and process-wide, so any caller can switch large-screen mode for every other reader.
   */
  public static boolean largeScreenEnabled = true;//设置：大屏模式

  /**
   * Mutable shared alpha value, default 0.65.
   */
  public static float overlayAlpha = 0.65f;

  /**
   * Mutable shared scale factor, default 1.0.
   */
  public static float scale = 1.0f;

  public static final float DEFAULT_SCALE_X = 1.0f;

  public static final float DEFAULT_SCALE_Y = 1.0f;

  /**
   * HTTPS_PREFIX and HTTPS_SCHEME hold the same string, so either gives the same result in
   * comparisons or concatenation.
   */
  public static final String HTTPS_PREFIX = "https://";

  public static final String HTTPS_SCHEME = "https://";

  public static final String BAIDU_EXIT_ACTION = "bd_sxb_exit";

  /**
   * Returns the TYPE_ code for an exercise label, or TYPE_UNKNOWN (-1) when no case matches.
   */
  public static int toTypeCode(String type) {
    // Every branch, including default, overwrites this starting value, so it is never the result
    // by default alone; TYPE_EMPTY comes back only for the "empty" label.
    int typeCode = TYPE_EMPTY;
    // A String switch throws NullPointerException on a null label. Matching is exact and
    // case-sensitive, so surrounding spaces or different capitals fall through to default.
    switch (type) {
      case LABEL_SENTENCE_MAKING:
      case LABEL_SENTENCE_FORMING:
        typeCode = TYPE_SENTENCE_MAKING;
        break;
      case LABEL_ANSWER_VOICE:
      case LABEL_VOICE_ANSWER:
        typeCode = TYPE_ANSWER_VOICE;
        break;
      case LABEL_FREE_TALK:
      case LABEL_CLASS_TALK:
        typeCode = TYPE_FREE_TALK;
        break;
      case LABEL_CHANGEABLE:
        typeCode = TYPE_CHANGEABLE;
        break;
      case LABEL_WORDS_MAKING_HYPHEN:
      case LABEL_MAKE_THE_WORD:
      case LABEL_WORDS_MAKING:
        typeCode = TYPE_WORDS_MAKING;
        break;
      case LABEL_CHOOSE_PICTURE:
      case LABEL_CHOOSE_CORRECT_PICTURES:
      case LABEL_PICTURE_CHOICE:
        typeCode = TYPE_PICTURE_CHOICE;
        break;
      case LABEL_CHOOSE_WORD:
      case LABEL_CHOOSE_CORRECT_WORDS:
      case LABEL_WORD_CHOICE:
        typeCode = TYPE_WORD_CHOICE;
        break;
      case LABEL_MULTIPLE_CHOICE:
      case LABEL_CHOOSE_SENTENCE:
      case LABEL_CHOOSE_CORRECT_SENTENCES:
        typeCode = TYPE_MULTIPLE_CHOICE;
        break;
      case LABEL_WORD_VOICE:
      case LABEL_WORD_SPEAK_OUT:
        typeCode = TYPE_WORD_VOICE;
        break;
      case LABEL_SENTENCE_VOICE:
      case LABEL_SENTENCE_REPEAT:
        typeCode = TYPE_SENTENCE_VOICE;
        break;
      case LABEL_EMPTY:
        typeCode = TYPE_EMPTY;
        break;
      // Both video labels map to TYPE_DEFAULT (9); there is no separate video type code.
      case LABEL_VIDEO:
      case LABEL_VIDEO_TIME:
        typeCode = TYPE_DEFAULT;
        break;
      case LABEL_POLL:
        typeCode = TYPE_POLL;
        break;
      case LABEL_MATCH_THEM_UP:
        typeCode = TYPE_MATCH;
        break;
      case LABEL_READ_AND_THINK:
        typeCode = TYPE_READ_AND_THINK;
        break;
      case LABEL_TAKE_A_GUESS:
        typeCode = TYPE_TAKE_A_GUESS;
        break;
      // Any label not listed above lands here; for example "Poll" gives -1 because only the
      // lower-case "poll" matches.
      default:
        typeCode = TYPE_UNKNOWN;
    }
    return typeCode;
  }
}
