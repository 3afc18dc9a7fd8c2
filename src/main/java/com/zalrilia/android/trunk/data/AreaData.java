/*
 * Holds the region tree as three nested levels: DataBean lists provinces (AreaBean), each province
 * lists cities (SubAreaBeanX), and each city lists districts (SubAreaBean). Every level has an
 * areaId and an areaName. The two upper levels also have a subArea list, whose declared element
 * type decides what the next level is parsed into. Only the province level implements
 * IPickerViewData; the lower levels offer their names only through getAreaName.
 */
package com.zalrilia.android.trunk.data;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * The province / city / district tree, cached as raw JSON and re-read for the address pickers.
 */
public class AreaData extends BaseResponse<AreaData.DataBean> {

    public static class DataBean {
        private String serversionId;
        /**
         * Null if the response has no area key, so callers check it before iterating.
         */
        private List<AreaBean> area;

        public String getServersionId() {
            return serversionId;
        }

        public void setServersionId(String serversionId) {
            this.serversionId = serversionId;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        /**
         * A province; the picker shows its name.
         */
        public static class AreaBean implements IPickerViewData {
            private String areaId;
            private String areaName;
            /**
             * Uses the same key name as the other levels. Gson picks the element type from this
             * declaration, so a province's subArea entries become SubAreaBeanX.
             */
            private List<SubAreaBeanX> subArea;

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public List<SubAreaBeanX> getSubArea() {
                return subArea;
            }

            public void setSubArea(List<SubAreaBeanX> subArea) {
                this.subArea = subArea;
            }

            @Override
            public String getPickerViewText() {
                // Returns the name unchanged, so a null areaName gives the picker a null label.
                return areaName;
            }

            /**
             * A city.
             */
            public static class SubAreaBeanX {
                private String areaId;
                private String areaName;
                private List<SubAreaBean> subArea;

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                /**
                 * Reaching a district takes three indices, as in
                 * area.get(p).getSubArea().get(c).getSubArea().get(d). Each list can be null when
                 * its key is absent.
                 */
                public List<SubAreaBean> getSubArea() {
                    return subArea;
                }

                public void setSubArea(List<SubAreaBean> subArea) {
                    this.subArea = subArea;
                }

                /**
                 * A district.
                 */
                public static class SubAreaBean {
                    /**
                     * The leaf level has no subArea field, so any children sent at this depth are
                     * dropped by Gson, which skips unknown keys.
                     */
                    private String areaId;
                    private String areaName;

                    public String getAreaId() {
                        return areaId;
                    }

                    public void setAreaId(String areaId) {
                        this.areaId = areaId;
                    }

                    public String getAreaName() {
                        return areaName;
                    }

                    public void setAreaName(String areaName) {
                        this.areaName = areaName;
                    }
                }
            }
        }
    }
}
