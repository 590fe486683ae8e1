package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

// Bean MineMyWorksBeanOperation, with the members its callers use.
public class MineMyWorksBeanOperation implements Serializable {
}
