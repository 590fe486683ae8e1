/*
 * Two collect-list modes, each holding its lowercase string label.
 */
package com.gallelia.xt.entity;

public enum CollectStatue {
    EDIT("edit"),
    NON_EDIT("non_edit");
    private String value;
    CollectStatue(String value){
        this.value =value;
    }
}
