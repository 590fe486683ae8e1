/*
 * Serializable filter option with an id, a code, a display name and an optional list of child
 * options, which makes it a first-level entry of a two-level list.
 */
package com.gallelia.xt.widget.filterpopup.filterbean;

import java.io.Serializable;
import java.util.List;

// Option of a filter tab (id/code, name, optional child options).
public class FilterTabBean implements Serializable {
    private String id;
    private String code;
    private String name;
    private List<FilterTabBean> children;

    public FilterTabBean() {
    }

    public FilterTabBean(String id, String name) {
        this.id = id;
        this.code = id;
        this.name = name;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /**
     * Code falls back to id while it is unset or null: a bean built with id 7 reports code 7 until
     * setCode gives another value.
     */
    public String getCode() { return code != null ? code : id; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<FilterTabBean> getChildren() { return children; }
    public void setChildren(List<FilterTabBean> children) { this.children = children; }
}
