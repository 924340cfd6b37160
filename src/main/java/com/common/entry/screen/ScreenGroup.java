/*
 * Named group of ScreenElement tags identified by key; each element refers back to it through its
 * parentKey. tags keeps whatever list the caller passes and is null until set.
 */
package com.common.entry.screen;

import java.util.List;

public class ScreenGroup {
    public String key;
    public String title;
    public List<ScreenElement> tags;


    public String getKey() {
        return key;
    }

    public ScreenGroup key(String key) {
        this.key = key;
        return this;
    }

    public List<ScreenElement> getTags() {
        return tags;
    }

    public ScreenGroup tags(List<ScreenElement> tags) {
        this.tags = tags;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ScreenGroup title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScreenGroup{");
        sb.append("key='").append(key).append('\'');
        sb.append(", title='").append(title).append('\'');
        // Prints through the List's own toString, which calls ScreenElement.toString on each tag.
        sb.append(", tags=").append(tags);
        sb.append('}');
        return sb.toString();
    }
}
