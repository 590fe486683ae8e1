package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean MyPhotos, with the members its callers use.
public class MyPhotos implements Serializable {
    private PhotoListBean photoList;

    public PhotoListBean getPhotoList() {
        return photoList;
    }
}
