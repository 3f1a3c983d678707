/*
 * Joins record fields with "|" and writes the line to the info log under the tag ULAdvRecord,
 * through one shared instance.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

/** Keeps one record line per ad event in the log. */
public class ULAdvRecord {
    private static final ULAdvRecord INSTANCE = new ULAdvRecord();

    public static ULAdvRecord getInstance() {
        return INSTANCE;
    }

    /**
     * For example, ("show", "video", "ok") gives "show|video|ok".
     */
    public String getRecordFormat(String... fields) {
        return String.join("|", fields);
    }

    public void upDateAdvRecord(String record) {
        ULLog.i("ULAdvRecord", record);
    }
}
