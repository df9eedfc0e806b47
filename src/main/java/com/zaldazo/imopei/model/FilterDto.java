/*
 * Carries the search filter options as five lists: categories, vendors, brands, vehicle models and
 * product categories. Cate, Vendor and Brand share the id, name and image of Base, and Brand adds
 * two flags. Model holds only a name; ProdCate holds a name, a key and a list of values. Every
 * list and field starts out null and is filled only through the setters or by a JSON mapper, so
 * code that reads them has to allow for missing lists.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 搜索筛选条件：分类、厂商、品牌、车型、商品分类
 */
public class FilterDto {
    private List<Cate> cateList;
    private List<Vendor> vendorList;
    private List<Brand> brandList;
    private List<Model> modelList;
    private List<ProdCate> prodCateList;

    public List<Cate> getCateList() {
        return cateList;
    }

    public void setCateList(List<Cate> cateList) {
        this.cateList = cateList;
    }

    public List<Vendor> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<Vendor> vendorList) {
        this.vendorList = vendorList;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

    public List<Model> getModelList() {
        return modelList;
    }

    public void setModelList(List<Model> modelList) {
        this.modelList = modelList;
    }

    public List<ProdCate> getProdCateList() {
        return prodCateList;
    }

    public void setProdCateList(List<ProdCate> prodCateList) {
        this.prodCateList = prodCateList;
    }

    /**
     * Cate, Vendor and Brand inherit these three fields, so any of them can be handled as a Base.
     */
    public static class Base {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Adds nothing to Base. The separate type only lets the category list be told apart from the
     * others by type.
     */
    public static class Cate extends Base {
    }

    public static class Vendor extends Base {
    }

    public static class Brand extends Base {
        /**
         * Both are primitive booleans, so a brand whose values were never set reads sel false and
         * notChange false.
         */
        private boolean sel;
        private boolean notChange;

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public boolean isNotChange() {
            return notChange;
        }

        public void setNotChange(boolean notChange) {
            this.notChange = notChange;
        }
    }

    public static class Model {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProdCate {
        private String name;
        private String key;
        /**
         * Null unless set. The setter keeps the list it is given and makes no copy of it.
         */
        private List<String> values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
