/*
 * Holds two lists of MainHomePushServiceAndTaskBean and one nested MainHomePushXTBean in a
 * serializable object, with accessors that store and return the references unchanged.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.List;

public class MainHomePushBean implements Serializable{


    private List<MainHomePushServiceAndTaskBean> Push_pushService;
    private List<MainHomePushServiceAndTaskBean> Push_pushTask;
    private MainHomePushXTBean Push_XT;


    public List<MainHomePushServiceAndTaskBean> getPush_pushService() {
        return Push_pushService;
    }

    /**
     * Here the parameter has the field's exact name, so the this. prefix is what makes the
     * assignment reach the field; dropping it would leave the field unset.
     */
    public void setPush_pushService(List<MainHomePushServiceAndTaskBean> Push_pushService) {
        this.Push_pushService = Push_pushService;
    }

    public List<MainHomePushServiceAndTaskBean> getPush_pushTask() {
        return Push_pushTask;
    }

    public void setPush_pushTask(List<MainHomePushServiceAndTaskBean> Push_pushTask) {
        this.Push_pushTask = Push_pushTask;
    }

    public MainHomePushXTBean getPush_XT() {
        return Push_XT;
    }

    public void setPush_XT(MainHomePushXTBean Push_XT) {
        this.Push_XT = Push_XT;
    }

}
