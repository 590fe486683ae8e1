package com.gallelia.xt.widget.filterpopup.filterbean;

// Stands in for xt's missing FilterTabBean, with the members its callers use.
public class FilterTabBean implements java.io.Serializable {
    private String code;
    private String name;
    private List<FilterTabBean> children;
    private String id;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<FilterTabBean> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }
}
