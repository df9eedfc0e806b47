package com.zaldazo.imopei.dto.solr.condition;

import com.zaldazo.imopei.dto.solr.utils.MyStringJoiner;
import com.zaldazo.imopei.dto.solr.utils.MyStringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @Description: Solr查询条件<BR>
 *
 */
public class SolrCondition implements Serializable, Cloneable {

	/**
	 * Solr's match-all query. The no-argument constructor uses it, so an unset condition returns
	 * every document.
	 */
	private static final String DEFAULT_KEY_WORD = "*:*";

	/** 默认查询设置field定义 */
	private static final String DEFAULT_SEARCH_DOMAIN = "prod_keywords";

	/** 默认高亮设置field定义 */
	private static final String DEFAULT_HIGHLIGHT_FIELD = "prodTitle";

	/** 默认分组查询设置field定义 */
	private static final String DEFAULT_GROUP_FIELD = "prodId";

	/** 默认查询返回值字段 */
	private static final String DEFAULT_SELECT_PROPERTIES = "id,prodId,prodTitle,promotionDescribe,pname,vendibilityStock,wholesalePrice,minPrice,maxPrice,unitCodeName," +
			"prodPcImages,prodAppImages,skuMasterPcImage,skuMasterAppImage," +
			"orgSort,brandSort,sort,vendorId,vendorName,brandId,brandName,categorysId,cateoryAncestryIdAndName,skuPivotalParams,suitableModels,inUnit,includeNum,includePrice,skuKeyValue,saleValume,theOne,packing," +
			"prodPreferentialType,skuPreferentialType,prodLabel,status,extImage";

	/** 默认查询solrCore设置 */
	private static final String DEFAULT_SHARDS = "";

	/**
	 * Stored as given by the constructors. Only keyword() passes the text through
	 * SpecialCharFilter.
	 */
	private String q;
	/**
	 * Default search field for terms in q that name no field. The constructor always sets it to
	 * DEFAULT_SEARCH_DOMAIN.
	 */
	private String df; 

	/**
	 * start and rows are set only by limit() when rows > 0. Otherwise they stay null, or keep the
	 * values from an earlier limit() call.
	 */
	private Integer start;
	private Integer rows;
	private Integer page;

	private boolean highlight; // 是否高亮
	private String highlightField; // 高亮字段

	private boolean group; // 是否分组
	private String groupField; // 分组字段

	/**
	 * The constructor always replaces this with DEFAULT_SELECT_PROPERTIES, so it is null only
	 * before construction finishes.
	 */
	private String fl = null;
	/**
	 * Insertion order is the sort priority, so the first orderBy() call is the primary key.
	 * Ordering on the same field again replaces the direction but keeps the field's original
	 * position.
	 */
	private Map<String, String> order = new LinkedHashMap<>();
	/**
	 * Each entry is one complete filter clause. Entries are never deduplicated or merged, so a
	 * repeated call adds a second clause.
	 */
	private List<String> fq = new LinkedList<String>();
	private String shards;

	/** 扩展搜索条件 */
	private Map<String, Object> extSearchParams;

	/**
	 * 查询条件 默认是查询所有
	 */
	public SolrCondition() {
		// Passes page 1 and rows 0. limit() ignores rows 0, so start and rows stay null.
		this(DEFAULT_KEY_WORD);
	}

	/**
	 * @param q 查询输入内容
	 * @param page 当前页码
	 * @param rows 每页显示的数目
	 */
	public SolrCondition(String q, Integer page, Integer rows) {
		// Null highlight and group fields leave both flags false.
		this(q, null, null, page, rows);
	}

	/**
	 * @param q 查询输入内容
	 */
	public SolrCondition(String q) {
		// rows 0 leaves start and rows null, so the page size is not set here.
		this(q, 1, 0);
	}

	/**
	 * @param q 查询输入内容
	 * @param highlightField 高亮字段
	 * @param groupField 分组字段
	 * @param page 当前页码
	 * @param rows 每页显示的数目
	 */
	public SolrCondition(String q, String highlightField, String groupField, Integer page, Integer rows) {
		this.q = q;
		// A blank or null field leaves highlighting off. The flag and the field are set together
		// only here.
		if (MyStringUtils.isNotBlank(highlightField)) {
			this.highlight = true;
			this.highlightField = highlightField;
		}
		if (MyStringUtils.isNotBlank(groupField)) {
			this.group = true;
			this.groupField = groupField;
		}
		// Runs before fl and df are assigned, but touches neither, so this order does not matter.
		this.limit(page, rows);
		this.searchDomain(DEFAULT_SEARCH_DOMAIN);
		this.fl = DEFAULT_SELECT_PROPERTIES;
		// DEFAULT_SHARDS is empty, so shards stays null unless searchCores() is called.
		if (MyStringUtils.isNotBlank(DEFAULT_SHARDS)) {
			this.setShards(DEFAULT_SHARDS);
		}
	}

	/**
	 * 查询输入关键字,默认过滤solr特殊字符
	 * 
	 * @param keyword 查询输入关键字
	 * @return 查询条件构造器
	 * @see SpecialCharFilter
	 */
	public SolrCondition keyword(String keyword) {
		this.q = SpecialCharFilter.filter(keyword);
		return this;
	}

	/**
	 * 搜索领域，即搜索参数
	 * 
	 * @param df 搜索的字段（用逗号隔开）<br>
	 *        例：id,theme.industry,proprety.registrationNo
	 * @return 查询条件构造器
	 */
	public SolrCondition searchDomain(String df) {
		this.df = df;
		return this;
	}

	/**
	 * 返回值字段，即需要返回solr存储的哪些字段值
	 * 
	 * @param properties 需要返回的字段<br>
	 *        例：id,risk.companyName
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition selectProperties(String... properties) {
		return this.selectProperties(Arrays.asList(properties));
	}

	public SolrCondition selectProperties(SolrField... solrFields) {
		return this.selectPropertiesFromSolrField(Arrays.asList(solrFields));
	}

	/**
	 * 返回值字段，即需要返回solr存储的哪些字段值
	 * 
	 * @param properties 需要返回的字段<br>
	 *        例：id,risk.companyName
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition selectProperties(List<String> properties) {
		// Replaces fl entirely rather than adding to the defaults. Callers must list every field
		// they need back.
		MyStringJoiner selectProperties = new MyStringJoiner(",");
		for (String property : properties) {
			selectProperties.add(property);
		}
		this.fl = selectProperties.toString();
		return this;
	}

	public SolrCondition selectPropertiesFromSolrField(List<SolrField> solrFields) {
		MyStringJoiner selectProperties = new MyStringJoiner(",");
		for (SolrField field : solrFields) {
			selectProperties.add(field.getField());
		}
		this.fl = selectProperties.toString();
		return this;
	}

	/**
	 * 查询起始位置
	 * 
	 * @param page 页码
	 * @param rows 页面大小
	 * @return 查询条件构造器
	 */
	public SolrCondition limit(Integer page, Integer rows) {
		// page is stored even when rows is null or below 1. In that case start and rows keep their
		// earlier values.
		this.page = page;
		if (rows != null && rows > 0) {
			// A null, zero or negative page is clamped to 1, both locally for the arithmetic and
			// on the field.
			if (page == null || page < 1) {
				page = 1;
				this.page = 1;
			}
			// Zero-based offset, e.g. page 3 with rows 20 gives start 40. This is int arithmetic,
			// so a very large page times rows wraps around.
			this.start = (page - 1) * rows;
			this.rows = rows;
		}
		return this;
	}

	/**
	 * 查询结果排序
	 * 
	 * @param fieldName 排序的字段
	 * @param direction 排序方向：asc表示升序,desc表示降序
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition orderBy(String fieldName, String direction) {
		// Throws NullPointerException on a null direction. Stores uppercase, whereas
		// orderBy(SolrField, Order) stores lowercase.
		this.order.put(fieldName, direction.toUpperCase());
		return this;
	}

	/**
	 * 查询结果排序
	 * 
	 * @param field 排序的字段
	 * @param order 排序方向：asc表示升序,desc表示降序
	 * @return 查询条件构造器
	 */
	public SolrCondition orderBy(SolrField field, Order order) {
		this.order.put(field.getField(), order.toString());
		return this;
	}

	/**
	 * 精确匹配条件或者模糊匹配条件,必须精确匹配filter字段<br>
	 * 只支持三种运算符，<code>=，（，）|，+-</code><br>
	 * <code>=：冒号</code><br>
	 * <code>（）：小括号</code><br>
	 * <code>|：竖线</code><br>
	 * <code>+-：加减号</code><br>
	 * user_id:(15|25)<br>
	 * price:(1+2)<br>
	 * item_color:yellow and item_size:small<br>
	 * item_type:[video OR book]<br>
	 * item_language:(-chinese English)<br>
	 * name:(+1.5 -2)<br>
	 * start:2014-10-01T00:00:00Z<br>
	 * 
	 * @param fieldName 字段名称
	 * @param value filter查询值<br>
	 *        例：2AD891E391280187<br>
	 *        例：(0 1 2)<br>
	 *        例：(0|1|2)<br>
	 * @return solr查询条件构造器
	 * @see SpecialCharFilter
	 */
	@Deprecated
	public SolrCondition equalToFilter(String fieldName, String value) {
		// Only the value is passed through SpecialCharFilter. The field name is concatenated
		// unchanged.
		this.fq.add(fieldName + ":" + SpecialCharFilter.filter(value));
		return this;
	}


	/**
	 * 精确匹配条件或者模糊匹配条件,必须精确匹配filter字段<br>
	 * 只支持三种运算符，<code>=，（，）|，+-</code><br>
	 * <code>=：冒号</code><br>
	 * <code>（）：小括号</code><br>
	 * <code>|：竖线</code><br>
	 * <code>+-：加减号</code><br>
	 * user_id:(15|25)<br>
	 * price:(1+2)<br>
	 * item_color:yellow and item_size:small<br>
	 * item_type:[video OR book]<br>
	 * item_language:(-chinese English)<br>
	 * name:(+1.5 -2)<br>
	 * start:2014-10-01T00:00:00Z<br>
	 * 
	 * @param field 字段
	 * @param value filter查询值<br>
	 *        例：2AD891E391280187<br>
	 *        例：(0 1 2)<br>
	 *        例：(0|1|2)<br>
	 * @return solr查询条件构造器
	 * @see SpecialCharFilter
	 */
	public SolrCondition equalToFilter(SolrField field, String value) {
		this.fq.add(field.getField() + ":" + SpecialCharFilter.filter(value));
		return this;
	}

	/**
	 * 精确匹配条件(加权) 只支持三种运算符，<code>=，（，）|，+-</code><br>
	 * <code>=：冒号</code><br>
	 * <code>（）：小括号</code><br>
	 * <code>|：竖线</code><br>
	 * <code>+-：加减号</code><br>
	 * 
	 * @param fieldName 字段名称
	 * @param value filter查询值<br>
	 *        例：2AD891E391280187<br>
	 *        例：(0 1 2)<br>
	 *        例：(0|1|2)<br>
	 * @param level 加权值
	 * @return solr查询条件构造器
	 * @see SpecialCharFilter
	 */
	@Deprecated
	public SolrCondition equalToFilter(String fieldName, String value, WeightLevel level) {
		// The boost follows the filtered value, e.g. field:value^level.
		this.fq.add(fieldName + ":" + SpecialCharFilter.filter(value) + "^" + level.getLevel());
		return this;
	}

	/**
	 * 精确匹配条件(加权) 只支持三种运算符，<code>=，（，）|，+-</code><br>
	 * <code>=：冒号</code><br>
	 * <code>（）：小括号</code><br>
	 * <code>|：竖线</code><br>
	 * <code>+-：加减号</code><br>
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @param level 加权值
	 * @return solr查询条件构造器
	 */
	public SolrCondition equalToFilter(SolrField field, String value, WeightLevel level) {
		this.fq.add(field.getField() + ":" + SpecialCharFilter.filter(value) + "^" + level.getLevel());
		return this;
	}


	

	/**
	 * 向查询不等于的filter条件,<br>
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @see SpecialCharFilter
	 * @return 查询条件构造器
	 */
	public SolrCondition notEqualToFilter(SolrField field, String value) {
		// Builds field:(-value), a purely negative clause wrapped in parentheses.
		this.fq.add(field.getField() + ":(-" + SpecialCharFilter.filter(value) + ")");
		return this;
	}

	

	/**
	 * 向查询不等于的filter条件,<br>
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @param level 加权权重
	 * @return 查询条件构造器
	 */
	public SolrCondition notEqualToFilter(SolrField field, String value, WeightLevel level) {
		// The boost applies to the whole parenthesized negative group, after the closing
		// parenthesis.
		this.fq.add(field.getField() + ":(-" + SpecialCharFilter.filter(value) + ")^" + level.getLevel());
		return this;
	}
	

	/**
	 * 范围匹配条件
	 * 
	 * @param fieldName 字段名称
	 * @param from 范围起始值
	 * @param to 范围结束值
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition betweenFilter(String fieldName, String from, String to) {
		// from and to are inserted without filtering, so Solr's * can be passed for an open end,
		// e.g. [10 TO *].
		this.fq.add(fieldName + ":[" + from + " TO " + to + "]");
		return this;
	}

	/**
	 * 范围匹配条件
	 * 
	 * @param field 字段
	 * @param from 范围起始值
	 * @param to 范围结束值
	 * @return 查询条件构造器
	 */
	public SolrCondition betweenFilter(SolrField field, String from, String to) {
		this.fq.add(field.getField() + ":[" + from + " TO " + to + "]");
		return this;
	}

	/**
	 * 包含匹配条件或者模糊匹配条件。必须精确匹配filter字段。<br>
	 * 根据关键字截取filter，之后以截取的filter进行所在包含查询。例：截取2为MQA==，而此字段数据很多以YCdzMlgxZVNVMnZHbmVVM0E9开头<br>
	 * 就可迅速查出此字段以MQA==开头的数据。
	 * 
	 * @param fieldName 字段名称
	 * @param value filter查询值
	 * @param wildcards 通配符(L表示左通配符,R表示右通配符,LR表示左右通配符,NON表示不带通配符)
	 * @see Wildcards
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition likeToFilter(String fieldName, String value, Wildcards wildcards) {
		// A null level means no ^boost is appended.
		this.fq.add(this.getLikeToFilterStr(fieldName, value, wildcards, null));
		return this;
	}

	/**
	 * 包含匹配条件或者模糊匹配条件。必须精确匹配filter字段。<br>
	 * 根据关键字截取filter，之后以截取的filter进行所在包含查询。例：截取2为MQA==，而此字段数据很多以YCdzMlgxZVNVMnZHbmVVM0E9开头<br>
	 * 就可迅速查出此字段以MQA==开头的数据。
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @param wildcards 通配符(L表示左通配符,R表示右通配符,LR表示左右通配符,NON表示不带通配符)
	 * @see Wildcards
	 * @return 查询条件构造器
	 */

	public SolrCondition likeToFilter(SolrField field, String value, Wildcards wildcards) {
		this.fq.add(this.getLikeToFilterStr(field.getField(), value, wildcards, null));
		return this;
	}



	/**
	 * 包含匹配条件或者模糊匹配条件。必须精确匹配filter字段。<br>
	 * 根据关键字截取filter，之后以截取的filter进行所在包含查询。例：截取2为MQA==，而此字段数据很多以YCdzMlgxZVNVMnZHbmVVM0E9开头<br>
	 * 就可迅速查出此字段以MQA==开头的数据。<br>
	 * 
	 * @param fieldName 字段名称
	 * @param value filter查询值
	 * @param wildcards 通配符(L表示左通配符,R表示右通配符,LR表示左右通配符,NON表示不带通配符)
	 * @param level 加权权重
	 * @see Wildcards
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition likeToFilter(String fieldName, String value, Wildcards wildcards, WeightLevel level) {
		this.fq.add(this.getLikeToFilterStr(fieldName, value, wildcards, level));
		return this;
	}

	/**
	 * 包含匹配条件或者模糊匹配条件。必须精确匹配filter字段。<br>
	 * 根据关键字截取filter，之后以截取的filter进行所在包含查询。例：截取2为MQA==，而此字段数据很多以YCdzMlgxZVNVMnZHbmVVM0E9开头<br>
	 * 就可迅速查出此字段以MQA==开头的数据。<br>
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @param wildcards 通配符(L表示左通配符,R表示右通配符,LR表示左右通配符,NON表示不带通配符)
	 * @param level 加权权重
	 * @return 查询条件构造器
	 */
	public SolrCondition likeToFilter(SolrField field, String value, Wildcards wildcards, WeightLevel level) {
		this.fq.add(this.getLikeToFilterStr(field.getField(), value, wildcards, level));
		return this;
	}



	/**
	 * 向查询不等于的filter条件。必须精确匹配filter字段。<br>
	 * 根据关键字截取filter，之后以截取的filter进行所在包含查询。例：截取2为MQA==，而此字段数据很多以YCdzMlgxZVNVMnZHbmVVM0E9开头<br>
	 * 就可迅速查出此字段不以MQA==开头的数据。
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @param wildcards 通配符(L表示左通配符,R表示右通配符,LR表示左右通配符,NON表示不带通配符)
	 * @see Wildcards
	 * @return 查询条件构造器
	 */
	public SolrCondition notLikeToFilter(SolrField field, String value, Wildcards wildcards) {
		this.fq.add(this.getNotLikeToFilterStr(field.getField(), value, wildcards, null));
		return this;
	}

	/**
	 * 向查询不等于的filter条件。必须精确匹配filter字段。<br>
	 * 根据关键字截取filter，之后以截取的filter进行所在包含查询。例：截取2为MQA==，而此字段数据很多以YCdzMlgxZVNVMnZHbmVVM0E9开头<br>
	 * 就可迅速查出此字段不以MQA==开头的数据。<br>
	 * 
	 * @param field 字段
	 * @param value filter查询值
	 * @param wildcards 通配符(L表示左通配符,R表示右通配符,LR表示左右通配符,NON表示不带通配符)
	 * @param level 加权权重
	 * @see Wildcards
	 * @return 查询条件构造器
	 */
	public SolrCondition notLikeToFilter(SolrField field, String value, Wildcards wildcards, WeightLevel level) {
		this.fq.add(this.getNotLikeToFilterStr(field.getField(), value, wildcards, level));
		return this;
	}

	
	/**
	 * 创建前缀匹配的查询条件(加权)<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param fieldName 字段名称
	 * @param value 查询值
	 * @param level 权重
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition prefixToFilter(String fieldName, String value, WeightLevel level) {
		// Prefix match is the right wildcard, giving value*.
		this.likeToFilter(fieldName, value, Wildcards.R, level);
		return this;
	}

	/**
	 * 创建前缀匹配的查询条件(加权)<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param field 字段
	 * @param value 查询值
	 * @param level 权重
	 * @return 查询条件构造器
	 */
	public SolrCondition prefixToFilter(SolrField field, String value, WeightLevel level) {
		this.likeToFilter(field, value, Wildcards.R, level);
		return this;
	}


	/**
	 * 创建后缀匹配的查询条件(加权)<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param fieldName 字段名称
	 * @param value 查询值
	 * @param level 权重
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition suffixToFilter(String fieldName, String value, WeightLevel level) {
		// Suffix match is the left wildcard, giving *value.
		this.likeToFilter(fieldName, value, Wildcards.L, level);
		return this;
	}

	/**
	 * 创建后缀匹配的查询条件(加权)<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param field 字段
	 * @param value 查询值
	 * @param level 权重
	 * @return 查询条件构造器
	 */
	public SolrCondition suffixToFilter(SolrField field, String value, WeightLevel level) {
		this.likeToFilter(field, value, Wildcards.L, level);
		return this;
	}

	/**
	 * 创建前缀匹配的查询条件<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param fieldName 字段名称
	 * @param value 查询值
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition prefixToFilter(String fieldName, String value) {
		this.likeToFilter(fieldName, value, Wildcards.R);
		return this;
	}

	
	/**
	 * 创建前缀匹配的查询条件<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param field 字段
	 * @param value 查询值
	 * @return 查询条件构造器
	 */
	public SolrCondition prefixToFilter(SolrField field, String value) {
		this.likeToFilter(field, value, Wildcards.R);
		return this;
	}

	/**
	 * 创建后缀匹配的查询条件<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param fieldName 字段名称
	 * @param value 查询值
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition suffixToFilter(String fieldName, String value) {
		this.likeToFilter(fieldName, value, Wildcards.L);
		return this;
	}

	/**
	 * 创建后缀匹配的查询条件<br>
	 * 只对solr索引字段是不分词类型的进行查询<br>
	 * 
	 * @param field 字段
	 * @param value 查询值
	 * @return 查询条件构造器
	 */
	public SolrCondition suffixToFilter(SolrField field, String value) {
		this.likeToFilter(field, value, Wildcards.L);
		return this;
	}



	/**
	 * 包含多个条件进行查询（OR）
	 * 
	 * @param fieldName 字段名称
	 * @param values 查询值
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition allInFilter(String fieldName, String... values) {
		return allInFilter(fieldName, Arrays.asList(values));
	}

	/**
	 * 包含多个条件进行查询（OR）
	 * 
	 * @param fieldName 字段名称
	 * @param values 查询值
	 * @return 查询条件构造器
	 */
	@Deprecated
	public SolrCondition allInFilter(String fieldName, List<String> values) {
		// Every value is filtered and OR-joined, e.g. values a and b give field:(a OR b).
		MyStringJoiner header = new MyStringJoiner(" OR ");
		for (String content : values) {
			header.add(SpecialCharFilter.filter(content));
		}
		this.fq.add(fieldName + ":(" + header.toString() + ")");
		return this;
	}


	/**
	 * @see #allInFilter(String,String...)
	 */
	
	public SolrCondition allInFilter(SolrField field, String... values) {

		return allInFilter(field, Arrays.asList(values));
	}
	/**
	 * @see #allInFilter(String, List)
	 */
	
	public SolrCondition allInFilter(SolrField field, List<String> values) {
		MyStringJoiner header = new MyStringJoiner(" OR ");
		for (String content : values) {
			header.add(SpecialCharFilter.filter(content));
		}
		this.fq.add(field.getField() + ":(" + header.toString() + ")");
		return this;
	}
	
	/**
	 * 不包含多个条件进行查询
	 * @param field 字段
	 * @param values 查询值
	 * @return 查询条件构造器
	 */
	public SolrCondition notAllInFilter(SolrField field, String... values) {

		return notAllInFilter(field, Arrays.asList(values));
	}

	/**
	 * 不包含多个条件查询
	 * @param field 字段
	 * @param values 查询值list
	 * @return 查询条件构造器
	 */
	public SolrCondition notAllInFilter(SolrField field, List<String> values) {
		// Negates the whole OR group, giving field:(-(a OR b)), so a document matching any value
		// is excluded.
		MyStringJoiner header = new MyStringJoiner(" OR ");
		for (String content : values) {
			header.add(SpecialCharFilter.filter(content));
		}
		this.fq.add(field.getField() + ":(-(" + header.toString() + "))");
		return this;
	}

	
	/**
	 * 包含多个条件进行查询（OR）,参数中包含查找的关键字字符串，不使用不分词匹配算法
	 * @param field 字段
	 * @param values 查询值
	 * @return 查询条件构造器
	 */
	public SolrCondition allInLikeToFilter(SolrField field, String... values) {

		return allInLikeToFilter(field, Arrays.asList(values));
	}

	/**
	 * 包含多个条件查询（OR）,参数中包含查找的关键字字符串，不使用不分词匹配算法
	 * @param field 字段
	 * @param values 查询值list
	 * @return 查询条件构造器
	 */
	public SolrCondition allInLikeToFilter(SolrField field, List<String> values) {
		MyStringJoiner header = new MyStringJoiner(" OR ");
		for (String content : values) {
			// Wraps each filtered value in * on both sides, giving a contains match per value. The
			// added * is appended after filtering.
			header.add("*" + SpecialCharFilter.filter(content) + "*");
		}
		this.fq.add(field.getField() + ":(" + header.toString() + ")");
		return this;
	}

	/**
	 * 不包含多个条件进行查询,参数中包含查找的关键字字符串，不使用不分词匹配算法
	 * @param field 字段
	 * @param values 查询值
	 * @return 查询条件构造器
	 */
	public SolrCondition notAllInLikeToFilter(SolrField field, String... values) {

		return notAllInLikeToFilter(field, Arrays.asList(values));
	}

	/**
	 * 不包含多个条件查询,参数中包含查找的关键字字符串，不使用不分词匹配算法
	 * @param field 字段
	 * @param values 查询值list
	 * @return 查询条件构造器
	 */
	public SolrCondition notAllInLikeToFilter(SolrField field, List<String> values) {
		MyStringJoiner header = new MyStringJoiner(" OR ");
		for (String content : values) {
			header.add("*" + SpecialCharFilter.filter(content) + "*");
		}
		this.fq.add(field.getField() + ":(-(" + header.toString() + "))");
		return this;
	}
	/**
	 * 全匹配分组
	 * @param field 需要分组的fl
	 * @return 查询条件构造器
	 */
	public SolrCondition setGroupField(SolrField field){
		// Sets only the field name. The group flag is left unchanged, so setGroup(true) must also
		// be called unless the constructor enabled grouping.
		this.groupField = field.getField();
		return this;
	}

	public String getDf() {
		return df;
	}

	public boolean getHighlight() {
		return this.highlight;
	}

	public SolrCondition setHighlight(boolean highlight) {
		this.highlight = highlight;
		return this;
	}

	public String getHighlightField() {
		return highlightField;
	}

	public SolrCondition setHighlightField(String highlightField) {
		this.highlightField = highlightField;
		return this;
	}

	public boolean getGroup() {
		return group;
	}

	public String getGroupField() {
		return groupField;
	}

	@Deprecated
	public SolrCondition setGroupField(String groupField) {
		this.groupField = groupField;
		return this;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained.
	 */
	public void setGroup(boolean group) {
		this.group = group;
	}

	/**
	 * Does not recompute start. Use limit() when the offset must follow the page.
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getRows() {
		return rows;
	}

	public Integer getPage() {
		return page;
	}

	/**
	 * Returns the live list, so changes made by the caller alter this condition's filters.
	 */
	public List<String> getFq() {
		return fq;
	}

	public String getFl() {
		return fl;
	}

	public Integer getStart() {
		return start;
	}

	/**
	 * Returns the live map. Its iteration order is the sort priority.
	 */
	public Map<String, String> getOrder() {
		return order;
	}

	public String getQ() {
		return q;
	}

	public String getShards() {
		return shards;
	}

	/**
	 * The value is filtered before the wildcard is appended, so the added * reaches Solr
	 * unescaped. A null wildcards throws NullPointerException at the switch.
	 */
	private String getLikeToFilterStr(String fieldName, String value, Wildcards wildcards, WeightLevel level) {
		StringBuffer sb = new StringBuffer(fieldName);
		sb.append(":");
		switch (wildcards) {
			case L:
				sb.append("*").append(SpecialCharFilter.filter(value));
				break;
			case R:
				sb.append(SpecialCharFilter.filter(value)).append("*");
				break;
			case LR:
				sb.append("*").append(SpecialCharFilter.filter(value)).append("*");
				break;
			// NON, like any other constant not listed above, adds no wildcard.
			default:
				sb.append(SpecialCharFilter.filter(value));
				break;
		}
		// The boost goes last, e.g. field:*value*^level.
		if (level != null) {
			sb.append("^").append(level.getLevel());
		}
		return sb.toString();
	}

	/**
	 * Same wildcard rules as getLikeToFilterStr, inside "(-" and ")". The boost comes after the
	 * closing parenthesis.
	 */
	private String getNotLikeToFilterStr(String fieldName, String value, Wildcards wildcards, WeightLevel level) {
		StringBuffer sb = new StringBuffer(fieldName);
		sb.append(":(-");
		switch (wildcards) {
			case L:
				sb.append("*").append(SpecialCharFilter.filter(value));
				break;
			case R:
				sb.append(SpecialCharFilter.filter(value)).append("*");
				break;
			case LR:
				sb.append("*").append(SpecialCharFilter.filter(value)).append("*");
				break;
			default:
				sb.append(SpecialCharFilter.filter(value));
				break;
		}
		sb.append(")");
		if (level != null) {
			sb.append("^").append(level.getLevel());
		}
		return sb.toString();
	}

	private void setDf(String df) {
		this.df = df;
	}

	private void setFl(String fl) {
		this.fl = fl;
	}

	private void setFq(List<String> fq) {
		this.fq = fq;
	}

	private void setOrder(Map<String, String> order) {
		this.order = order;
	}

	private void setQ(String q) {
		this.q = q;
	}

	private void setRows(Integer rows) {
		this.rows = rows;
	}

	private void setShards(String shards) {
		this.shards = shards;
	}

	private void setStart(Integer start) {
		this.start = start;
	}

	/**
	 * solr查询域列表
	 * 
	 * @param cores 查询的solrCore
	 * @return 查询条件构造器
	 */
	public SolrCondition searchCores(String... cores) {
		return searchCores(Arrays.asList(cores));
	}

	/**
	 * solr查询域列表
	 * 
	 * @param cores 查询的solrCore列表
	 * @return 查询条件构造器
	 */
	public SolrCondition searchCores(List<String> cores) {
		// Comma-joins the cores and replaces any shards set earlier.
		MyStringJoiner shards = new MyStringJoiner(",");
		for (String core : cores) {
			shards.add(core);
		}
		this.shards = shards.toString();
		return this;
	}

	/**
	 * @return the extSearchParams 额外的搜索参数(lucene)
	 */
	public Map<String, Object> getExtSearchParams() {
		return extSearchParams;
	}

	/**
	 * @param extSearchParams 额外lucene查询参数
	 */
	public void setExtSearchParams(Map<String, Object> extSearchParams) {
		this.extSearchParams = extSearchParams;
	}

	/**
	 * Plain field/value holder. value is typed as Object, so any value type can be carried.
	 */
	public static class Filter implements Serializable {
		private String field;
		private Object value;

		public Filter() {
		}

		public String getField() {
			return field;
		}

		public Object getValue() {
			return value;
		}

		public void setField(String field) {
			this.field = field;
		}

		public void setValue(Object value) {
			this.value = value;
		}

		public Filter(String field, Object value) {
			this.field = field;
			this.value = value;
		}
	}
	
}
