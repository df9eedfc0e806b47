/*
 * Enum whose constants each hold a fixed boost string, which getLevel() returns unchanged.
 */
package com.zaldazo.imopei.dto.solr.condition;

/**
 * @ClassName: WeightLevel
 * @Description: 查询条件的加权级别（solr的boost值，拼在条件后的 ^ 之后）
 *
 */
public enum WeightLevel {
    ;

    private final String level;

    WeightLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
