package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

// Bean CooperActivityBean, with the members its callers use.
public class CooperActivityBean implements Serializable {
}
