/*
 * Reuses ServiceListAdapter unchanged for project lists, passing the showHead flag straight
 * through to its constructor.
 */
package com.gallelia.xt.view.adapter.project;

import android.content.Context;

import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.view.adapter.cooper.ServiceListAdapter;

import java.util.List;

public class ProjectListAdapter extends ServiceListAdapter {
    public ProjectListAdapter(Context context, List<CooperAllBean> data, boolean showHead) {
        super(context, data, showHead);
    }
}
