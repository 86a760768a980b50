package com.mitara.ztq.android.model;

/**
 * Ranking list of the ultra-low-cost page; getType() is sent as the query "type" and
 * travels in Bundles. DEFAULT has no list of its own (the presenter asks for REALRANKING).
 */
public enum RankingType {
    DEFAULT("default"),
    REALRANKING("realRanking"), // 实时榜
    WEEKRANKING("weekRanking"), // 周榜
    SPREADRANKING("spreadRanking"); // 推广榜

    private final String type;

    RankingType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * An unknown or null value falls back to DEFAULT.
     */
    public static RankingType fromType(String type) {
        for (RankingType t : values()) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return DEFAULT;
    }
}
