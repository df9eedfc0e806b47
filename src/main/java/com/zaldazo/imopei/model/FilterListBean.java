/*
 * Describes one group in a filter dialog: a name, type and key for the group, a showAll flag, a
 * string map, and two lists of ValueEntity options. Each ValueEntity carries its own mutable sel
 * and notChange flags, so selection state lives in the option objects themselves. Nothing here
 * filters or checks anything; all state sits in plain fields.
 */
package com.zaldazo.imopei.model;

import java.util.List;
import java.util.Map;

/**
 * 筛选弹窗的一组筛选项
 */
public class FilterListBean {
    private String name;
    private String type;
    private String key;
    private boolean showAll;
    /**
     * Defaults to null like the lists; setters store the given map and lists by reference, so
     * edits to them show up through the getters.
     */
    private Map<String, String> stringMap;
    private List<ValueEntity> values;
    /**
     * A second ValueEntity list kept apart from values; the two are independent, and nothing here
     * keeps them in step.
     */
    private List<ValueEntity> valuesThree;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public void setStringMap(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    public List<ValueEntity> getValues() {
        return values;
    }

    public void setValues(List<ValueEntity> values) {
        this.values = values;
    }

    public List<ValueEntity> getValuesThree() {
        return valuesThree;
    }

    public void setValuesThree(List<ValueEntity> valuesThree) {
        this.valuesThree = valuesThree;
    }

    /**
     * One option; parent and type are plain strings, so any link to a parent option is by string
     * value, not object reference.
     */
    public static class ValueEntity {
        private String parent;
        private String type;
        private String id;
        private String name;
        private String image;
        /**
         * Both flags start false for a new option and change only through their setters or input
         * data.
         */
        private boolean sel;
        private boolean notChange;

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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
}
