/*
 * Converts a FilterDto into the ordered list of filter groups, each a FilterListBean holding
 * ValueEntity options. Groups come in a fixed order: category, vendor, brand, model, then one
 * group per product-category entry. A group exists only when its source list is non-null. The
 * cate, vendor and brand arguments each preselect one option, marking it selected and not
 * changeable and recording its name in the group's string map; model and product-category options
 * are never preselected. Groups with more than three options also get a three-item preview list.
 */
package com.zaldazo.imopei.utils;

import com.zaldazo.imopei.model.FilterDto;
import com.zaldazo.imopei.model.FilterListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FilterListBuilder {
    /**
     * The category, vendor and brand branches write this same text as string literals instead of
     * reading these constants, so changing a constant here does not change those groups.
     */
    public static final String CATE_TYPE = "分类";
    public static final String VENDOR_TYPE = "厂商";
    public static final String BRAND_TYPE = "品牌";
    public static final String MODEL_TYPE = "车型";
    /**
     * Used as a prefix with the entry index appended, giving each product-category group its own
     * type, such as the prefix followed by 0, then 1.
     */
    public static final String PROD_CATE_TYPE = "商品分类";

    /**
     * 处理FilterDto,构造FilterListBean,同时将与cate、vendor、brand匹配的项设为选中,标记不能取消
     */
    public static List<FilterListBean> build(FilterDto filterDto, String cate, String vendor, String brand) {
        // filterDto must be non-null; each of its five lists may be null, which omits that group,
        // and a DTO with all five null returns an empty list.
        List<FilterListBean> filterLists = new ArrayList<>();
        FilterListBean filterListBean;
        List<FilterDto.Cate> cateList = filterDto.getCateList();
        if (cateList != null) {
            // Every category option needs a non-null id, since id.equals(cate) is called on it; a
            // null cate argument matches nothing.
            Iterator<FilterDto.Cate> iterator = cateList.iterator();
            filterListBean = new FilterListBean();
            filterListBean.setName("分类");
            filterListBean.setType("分类");
            filterListBean.setKey("cate");
            List<FilterListBean.ValueEntity> values = new ArrayList<>();
            while (iterator.hasNext()) {
                FilterDto.Base next = iterator.next();
                FilterListBean.ValueEntity valueEntity = new FilterListBean.ValueEntity();
                String id = next.getId();
                String name = next.getName();
                valueEntity.setParent("分类");
                valueEntity.setType("分类");
                valueEntity.setId(id);
                valueEntity.setName(name);
                valueEntity.setImage(next.getImage());
                valueEntity.setSel(false);
                // Category and vendor preselection compare the option id, but brand compares the
                // option name, so a brand id passed as brand selects nothing.
                if (id.equals(cate)) {
                    LogUtils.info("设置不变：" + next.getName());
                    valueEntity.setSel(true);
                    valueEntity.setNotChange(true);
                    // The map is created on the first match and keyed by option name, so the
                    // TreeMap keeps names sorted and stores a duplicate name once; with no match
                    // this method never sets the group's map.
                    Map<String, String> sel = filterListBean.getStringMap();
                    if (sel == null) {
                        sel = new TreeMap<>();
                    }
                    sel.put(name, name);
                    filterListBean.setStringMap(sel);
                }
                values.add(valueEntity);
            }
            // subList is a view backed by values, so with five options valuesThree holds the first
            // three and reflects later edits to values; with three or fewer options valuesThree is
            // not set here.
            if (values.size() > 3) {//如果筛选项大于三个,截取前三个
                filterListBean.setValuesThree(values.subList(0, 3));
            }
            filterListBean.setValues(values);
            filterLists.add(filterListBean);
        }
        // Built like the category group, with the vendor argument matched against option ids.
        List<FilterDto.Vendor> vendorList = filterDto.getVendorList();
        if (vendorList != null) {
            Iterator<FilterDto.Vendor> iterator = vendorList.iterator();
            filterListBean = new FilterListBean();
            filterListBean.setName("厂商");
            filterListBean.setType("厂商");
            filterListBean.setKey("vendor");
            List<FilterListBean.ValueEntity> values = new ArrayList<>();
            while (iterator.hasNext()) {
                FilterDto.Vendor next = iterator.next();
                FilterListBean.ValueEntity valueEntity = new FilterListBean.ValueEntity();
                valueEntity.setParent("厂商");
                valueEntity.setType("厂商");
                String id = next.getId();
                String name = next.getName();
                valueEntity.setId(id);
                valueEntity.setName(name);
                valueEntity.setImage(next.getImage());
                valueEntity.setSel(false);
                LogUtils.info("设置不变：" + id + "---" + vendor);
                if (id.equals(vendor)) {

                    LogUtils.info("设置不变：" + next.getName());
                    valueEntity.setSel(true);
                    valueEntity.setNotChange(true);
                    Map<String, String> sel = filterListBean.getStringMap();
                    if (sel == null) {
                        sel = new TreeMap<>();
                    }
                    sel.put(name, name);
                    filterListBean.setStringMap(sel);
                }
                values.add(valueEntity);
            }
            if (values.size() > 3) {
                filterListBean.setValuesThree(values.subList(0, 3));
            }
            filterListBean.setValues(values);
            filterLists.add(filterListBean);
        }
        // Built like the category group, except that the brand argument is matched against option
        // names.
        List<FilterDto.Brand> brandList = filterDto.getBrandList();
        if (brandList != null) {
            Iterator<FilterDto.Brand> iterator = brandList.iterator();
            filterListBean = new FilterListBean();
            filterListBean.setName("品牌");
            filterListBean.setType("品牌");
            filterListBean.setKey("brand");
            List<FilterListBean.ValueEntity> values = new ArrayList<>();
            while (iterator.hasNext()) {
                FilterDto.Brand next = iterator.next();
                FilterListBean.ValueEntity valueEntity = new FilterListBean.ValueEntity();
                valueEntity.setParent("品牌");
                valueEntity.setType("品牌");
                String id = next.getId();
                String name = next.getName();
                valueEntity.setId(id);
                valueEntity.setName(name);
                valueEntity.setImage(next.getImage());
                valueEntity.setSel(false);
                if (name.equals(brand)) {
                    LogUtils.info("设置不变：" + next.getName());
                    valueEntity.setSel(true);
                    valueEntity.setNotChange(true);
                    Map<String, String> sel = filterListBean.getStringMap();
                    if (sel == null) {
                        sel = new TreeMap<>();
                    }
                    sel.put(name, name);
                    filterListBean.setStringMap(sel);
                }
                values.add(valueEntity);
            }
            if (values.size() > 3) {
                filterListBean.setValuesThree(values.subList(0, 3));
            }
            filterListBean.setValues(values);
            filterLists.add(filterListBean);
        }
        // Model options carry only a name: id and image are empty strings and nothing is
        // preselected, so this group never gets a string map here.
        List<FilterDto.Model> modelList = filterDto.getModelList();
        if (modelList != null) {
            Iterator<FilterDto.Model> iterator = modelList.iterator();
            filterListBean = new FilterListBean();
            filterListBean.setName(MODEL_TYPE);
            filterListBean.setType(MODEL_TYPE);
            filterListBean.setKey("model");
            List<FilterListBean.ValueEntity> values = new ArrayList<>();
            while (iterator.hasNext()) {
                FilterDto.Model next = iterator.next();
                FilterListBean.ValueEntity valueEntity = new FilterListBean.ValueEntity();
                valueEntity.setParent(MODEL_TYPE);
                valueEntity.setType(MODEL_TYPE);
                valueEntity.setId("");
                valueEntity.setName(next.getName());
                valueEntity.setImage("");
                valueEntity.setSel(false);
                values.add(valueEntity);
            }
            if (values.size() > 3) {
                filterListBean.setValuesThree(values.subList(0, 3));
            }
            filterListBean.setValues(values);
            filterLists.add(filterListBean);
        }
        List<FilterDto.ProdCate> prodCateList = filterDto.getProdCateList();
        if (prodCateList != null) {
            // Counts product-category entries from 0, so each entry yields its own group and type
            // suffix.
            int i = 0;
            for (FilterDto.ProdCate next : prodCateList) {
                filterListBean = new FilterListBean();
                filterListBean.setType(PROD_CATE_TYPE + i);
                filterListBean.setName(next.getName());
                // Unlike the fixed groups, the key and display name come from the entry itself,
                // while the type is the indexed label.
                filterListBean.setKey(next.getKey());
                List<FilterListBean.ValueEntity> values = new ArrayList<>();
                // Each entry's values list must be non-null, since the loop iterates it directly;
                // each string becomes one option with empty id and image.
                for (String name : next.getValues()) {
                    FilterListBean.ValueEntity valueEntity = new FilterListBean.ValueEntity();
                    valueEntity.setType(PROD_CATE_TYPE + i);
                    valueEntity.setParent(PROD_CATE_TYPE + i);
                    valueEntity.setId("");
                    valueEntity.setName(name);
                    valueEntity.setImage("");
                    valueEntity.setSel(false);
                    values.add(valueEntity);
                }
                if (values.size() > 3) {
                    filterListBean.setValuesThree(values.subList(0, 3));
                }
                filterListBean.setValues(values);
                filterLists.add(filterListBean);
                i++;
            }
        }
        // Returns a new list on every call, in the group order built above.
        return filterLists;
    }
}
