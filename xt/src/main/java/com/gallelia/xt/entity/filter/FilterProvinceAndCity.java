package com.gallelia.xt.entity.filter;

import java.io.Serializable;
import java.util.*;

// Bean FilterProvinceAndCity, with the members its callers use.
public class FilterProvinceAndCity implements Serializable {
}
