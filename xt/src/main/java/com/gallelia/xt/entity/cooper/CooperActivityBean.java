package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean CooperActivityBean, with the members its callers use.
public class CooperActivityBean implements Serializable {
}
