package com.zaldazo.imopei.dto.solr.condition;

/**
 * @ClassName: Wildcards
 * @Description: 通配符类型
 *
 */
public enum Wildcards {
    /** 左通配符 */
    L,
    /** 右通配符 */
    R,
    /** 左右通配符 */
    LR,
    /** 空,没有通配符 */
    NON
}
