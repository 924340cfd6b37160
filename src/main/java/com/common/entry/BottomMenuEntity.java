/*
 * Serializable holder for one bottom-menu item: a drawable resource id, a title, an image string
 * and an id. The fluent setters return the same instance, so fields can be set in a chain such as
 * new BottomMenuEntity().title(t).resId(r). id is the exception and keeps a plain void setter.
 */
package com.common.entry;

import java.io.Serializable;

public class BottomMenuEntity implements Serializable {
    public int resId;
    public String title;
    public String image;
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public BottomMenuEntity image(String image) {
        this.image = image;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public BottomMenuEntity resId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BottomMenuEntity title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BottomMenuEntity{");
        sb.append("resId=").append(resId);
        sb.append(", title='").append(title).append('\'');
        sb.append(", image='").append(image).append('\'');
        // super.toString() here is Object's class-name-and-hash string, so two entries with equal
        // fields still print differently. id is left out of the output.
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
