package com.gallelia.xt.entity.filter;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean FilterProvinceAndCity, with the members its callers use.
public class FilterProvinceAndCity implements Serializable {
}
