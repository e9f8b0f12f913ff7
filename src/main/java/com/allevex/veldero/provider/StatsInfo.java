/*
 * Holds four counters, an id tag and an updated flag as public fields, next to the ServerApi it
 * was built with. Counters start at -1 and updated at false; toString prints all of them for logs.
 */
package com.allevex.veldero.provider;

public class StatsInfo {
    final ServerApi store;

    public int lossReportNum;
    public int idNumberLeakNum;
    public int noticeLeakNum;
    public int idCheckNum;
    public String idTagNo;
    public boolean updated;

    public StatsInfo(ServerApi store) {
        super();
        this.store = store;

        this.lossReportNum = -1;
        this.idNumberLeakNum = -1;
        this.noticeLeakNum = -1;
        this.idCheckNum = -1;
        this.idTagNo = null;
        this.updated = false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        // The log labels are m_-prefixed names that differ from the field names, so search logs by
        // these labels.
        builder.append("m_loss_report_num: " + lossReportNum);
        builder.append(", m_id_number_leak_num: " + idNumberLeakNum);
        builder.append(", m_notice_leak_num: " + noticeLeakNum);
        builder.append(", m_id_check_num: " + idCheckNum);
        builder.append(", m_idtagno: " + idTagNo);
        builder.append(", m_updated: " + updated);

        return builder.toString();
    }
}
