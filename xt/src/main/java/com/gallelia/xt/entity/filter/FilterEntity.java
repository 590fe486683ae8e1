package com.gallelia.xt.entity.filter;

import java.io.Serializable;
import java.util.*;

// Bean FilterEntity, with the members its callers use.
public class FilterEntity implements Serializable {
}
