/*
 * Holds a parsed vendor response: the BaseModel subclass carries its payload as a list of
 * CategoryAndVendorGroupDto in data, while the nested DataEntity describes a paged result whose
 * rows are vendor entries. Each RowsEntity carries a vendor's id, name, images and category path,
 * plus a CategoryImageMapEntity whose two image fields Gson binds to fixed JSON member names. The
 * classes only store values and nothing here checks or fills them, so any field absent from the
 * input stays null or 0.0.
 */
package com.zaldazo.imopei.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorBean extends BaseModel {

    /**
     * The payload is typed as a list of CategoryAndVendorGroupDto, so the nested DataEntity class
     * below is not what this field parses into.
     */
    private List<CategoryAndVendorGroupDto> data;

    public List<CategoryAndVendorGroupDto> getData() {
        return data;
    }

    public void setData(List<CategoryAndVendorGroupDto> data) {
        this.data = data;
    }


    /**
     * Paging wrapper with counters and a list of rows; every counter is a double, so a JSON value
     * such as 3 comes back as 3.0 and a caller needing an index must cast it.
     */
    public static class DataEntity {

        private double firstPage;
        private double lastPage;
        /**
         * Boxed as Double to match the other counters, so each element must be unboxed and cast
         * before use as an int.
         */
        private List<Double> navigatepageNums;
        private double nextPage;
        private double pageNum;
        private double pageSize;
        private double prePage;
        /**
         * Vendor entries of the current page; stays null when the input has no rows member.
         */
        private List<RowsEntity> rows;
        private double total;

        public double getFirstPage() {
            return firstPage;
        }

        public double getLastPage() {
            return lastPage;
        }

        public List<Double> getNavigatepageNums() {
            return navigatepageNums;
        }

        public double getNextPage() {
            return nextPage;
        }

        public double getPageNum() {
            return pageNum;
        }

        public double getPageSize() {
            return pageSize;
        }

        public double getPrePage() {
            return prePage;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public double getTotal() {
            return total;
        }

        public void setFirstPage(double firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(double lastPage) {
            this.lastPage = lastPage;
        }

        public void setNavigatepageNums(List<Double> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(double nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(double pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(double pageSize) {
            this.pageSize = pageSize;
        }

        public void setPrePage(double prePage) {
            this.prePage = prePage;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public static class RowsEntity {

            private String vendorId;
            private String vendorName;
            private String vendorImage;
            private String brandImage;
            /**
             * Kept as one unsplit string; nothing here separates it into ids and names.
             */
            private String categoryAncestryIdAndName;
            private CategoryImageMapEntity categoryImageMap;

            public String getVendorId() {
                return vendorId;
            }

            public String getVendorName() {
                return vendorName;
            }

            public String getVendorImage() {
                return vendorImage;
            }

            public String getBrandImage() {
                return brandImage;
            }

            public String getCategoryAncestryIdAndName() {
                return categoryAncestryIdAndName;
            }

            public CategoryImageMapEntity getCategoryImageMap() {
                return categoryImageMap;
            }

            public void setVendorId(String vendorId) {
                this.vendorId = vendorId;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public void setVendorImage(String vendorImage) {
                this.vendorImage = vendorImage;
            }

            public void setBrandImage(String brandImage) {
                this.brandImage = brandImage;
            }

            public void setCategoryAncestryIdAndName(String categoryAncestryIdAndName) {
                this.categoryAncestryIdAndName = categoryAncestryIdAndName;
            }

            public void setCategoryImageMap(CategoryImageMapEntity categoryImageMap) {
                this.categoryImageMap = categoryImageMap;
            }

            /**
             * Lists every field for logging; categoryImageMap prints through Object's default
             * toString, as class name and hash, because CategoryImageMapEntity does not override
             * it.
             */
            @Override
            public String toString() {
                return "RowsEntity{" +
                        "vendorId='" + vendorId + '\'' +
                        ", vendorName='" + vendorName + '\'' +
                        ", vendorImage='" + vendorImage + '\'' +
                        ", brandImage='" + brandImage + '\'' +
                        ", categoryAncestryIdAndName='" + categoryAncestryIdAndName + '\'' +
                        ", categoryImageMap=" + categoryImageMap +
                        '}';
            }

            /**
             * Map with exactly two known entries; Gson fills it from a JSON object and ignores any
             * other keys in that object by default.
             */
            public static class CategoryImageMapEntity {

                /**
                 * Gson reads and writes this field under the fixed member name in the annotation,
                 * not the Java field name, so renaming the field is harmless but changing the
                 * string breaks the match with the JSON.
                 */
                @SerializedName("4b6a3e61-ee17-49fd-8da1-0e10e65f8835")
                private String categoryImageFirst;
                @SerializedName("50fe559a-d3f5-4e7a-9c2d-c4f52f34c78f")
                private String categoryImageSecond;

                public String getCategoryImageFirst() {
                    return categoryImageFirst;
                }

                public String getCategoryImageSecond() {
                    return categoryImageSecond;
                }

                public void setCategoryImageFirst(String categoryImageFirst) {
                    this.categoryImageFirst = categoryImageFirst;
                }

                public void setCategoryImageSecond(String categoryImageSecond) {
                    this.categoryImageSecond = categoryImageSecond;
                }
            }
        }
    }
}
