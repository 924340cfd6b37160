/*
 * Carries the full set of goods property lists in one Serializable object. Brand, classify,
 * colour, materials, season and year each come as a flat list of GoodsProperties. Sizes come as a
 * list of ProSizeProperties, each pairing one entry with its child entries. The fields are public,
 * and the getters and setters only pass the list references through, so a caller that edits a
 * returned list edits the one held here.
 */
package com.suke.entry.properties;

import java.io.Serializable;
import java.util.List;

public class GoodsAllProperties implements Serializable {
    public List<GoodsProperties>brandVos;
    public List<GoodsProperties>classifyVos;
    public List<GoodsProperties>colorVos;
    public List<GoodsProperties>materialsVos;
    public List<GoodsProperties>seasonVos;
    /**
     * This is the only list with a different element type: each size item wraps one
     * GoodsProperties entry together with a list of child entries, rather than being a single
     * entry.
     */
    public List<ProSizeProperties>sizeVos;
    public List<GoodsProperties>yearVos;

    public List<GoodsProperties> getBrandVos() {
        return brandVos;
    }

    public List<GoodsProperties> getClassifyVos() {
        return classifyVos;
    }

    public List<GoodsProperties> getColorVos() {
        return colorVos;
    }

    public List<GoodsProperties> getMaterialsVos() {
        return materialsVos;
    }

    public List<GoodsProperties> getSeasonVos() {
        return seasonVos;
    }

    public List<ProSizeProperties> getSizeVos() {
        return sizeVos;
    }

    public List<GoodsProperties> getYearVos() {
        return yearVos;
    }

    public void setBrandVos(List<GoodsProperties> brandVos) {
        this.brandVos = brandVos;
    }

    public void setClassifyVos(List<GoodsProperties> classifyVos) {
        this.classifyVos = classifyVos;
    }

    public void setColorVos(List<GoodsProperties> colorVos) {
        this.colorVos = colorVos;
    }

    public void setMaterialsVos(List<GoodsProperties> materialsVos) {
        this.materialsVos = materialsVos;
    }

    public void setSeasonVos(List<GoodsProperties> seasonVos) {
        this.seasonVos = seasonVos;
    }

    public void setSizeVos(List<ProSizeProperties> sizeVos) {
        this.sizeVos = sizeVos;
    }

    public void setYearVos(List<GoodsProperties> yearVos) {
        this.yearVos = yearVos;
    }
}
