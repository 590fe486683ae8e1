package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean MineMyWorksBeanOperation, with the members its callers use.
public class MineMyWorksBeanOperation implements Serializable {
}
