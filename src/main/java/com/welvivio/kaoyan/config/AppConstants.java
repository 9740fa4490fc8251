package com.welvivio.kaoyan.config;

/**
 * App-wide constants: exam and subject ids that switch screen behaviour, answer codes and the
 * hosts named by the code.
 */
public class AppConstants {

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_1019 = 1019;

    public static final int VERSION_1844 = 1844;
    public static final String VERSION_1892 = "1892";
    public static final String VERSION_1893 = "1893";

    /** Exam whose question counters carry the unit "番". */
    public static final int EXAM_ID_FAN_UNIT = VERSION_1844;
    /** Exam whose active questions can be deleted. */
    public static final int EXAM_ID_DELETABLE = CODE_1019;
    public static final int EXAM_ID_HIDE_COUNT = VERSION_1844;
    /** Exam whose collected papers are checked with the server before they open. */
    public static final int STATE_CHECK_EXAM_ID = CODE_1019;

    public static final int GENDER_MALE = CODE_ONE;
    public static final int GENDER_FEMALE = CODE_TWO;

    /** Defaults until Common.app.AppHost answers with yinpingoss / yinpingtoken. */
    public static final String ALIYUN_DAYI_URL = "https://dayi-audio.example";
    public static final String ALIYUN_STS_API_URL = "https://sts.example";

    public static final String USER_AGREEMENT_PATH = "/agreement/user.html";
    public static final String PRIVACY_POLICY_PATH = "/agreement/privacy.html";

    /** Base URL of the e-invoice platform. */
    public static final String INVOICE_SHOP_ALLOW_URL = "https://invoice.example/";

    /**
     * The one setting for the backend: when the system property "kaoyan.server" holds a URL such
     * as http://127.0.0.1:8080, every base URL the code names (api, signal, invoice, site) is read
     * with its scheme and host replaced by that URL and its path kept. Unset, the named URL is used.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("kaoyan.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }

    /**
     * Special exams list their question bank by classes instead of papers.
     */
    public static boolean isSpecialCode(int examId) {
        return examId == CODE_1019;
    }

    /**
     * The index of a choice letter as text: "A" gives "0", "B" gives "1". Anything else comes back
     * unchanged.
     */
    public static String indexOfChoice(String letter) {
        if (letter != null && letter.length() == 1) {
            char c = Character.toUpperCase(letter.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c - 'A');
            }
        }
        return letter;
    }

    /**
     * The OSS object name of a recorded question audio of the given length in seconds. Split on
     * "_", its URL gives the seconds in the fourth field, as ZhuiwenAudioAdapter reads them.
     */
    public static String buildOssObjectKey(int recordSeconds) {
        return "ask_audio_" + System.currentTimeMillis() + "_" + recordSeconds + "_s.aac";
    }
}
