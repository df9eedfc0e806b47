/*
 * Sort directions; orderBy stores the lowercase constant name, asc or desc, as text.
 */
package com.zaldazo.imopei.dto.solr.condition;

public enum Order {
	asc,desc
}
