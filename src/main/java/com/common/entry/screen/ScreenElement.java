/*
 * One selectable tag in a filter screen. title is what is shown and value is the payload.
 * parentKey matches the key of the ScreenGroup the tag belongs to, and selected records the user's
 * choice, starting false. The fluent setters return this so they can be chained.
 */
package com.common.entry.screen;

public class ScreenElement {
    public boolean selected;
    public String parentKey;
    public String title;
    public String value;

    public String getParentKey() {
        return parentKey;
    }

    public ScreenElement parentKey(String parentKey) {
        this.parentKey = parentKey;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public ScreenElement selected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ScreenElement title(String title) {
        this.title = title;
        return this;
    }

    public String getValue() {
        return value;
    }

    public ScreenElement value(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScreenElement{");
        sb.append("parentKey='").append(parentKey).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", selected=").append(selected);
        sb.append('}');
        return sb.toString();
    }
}
