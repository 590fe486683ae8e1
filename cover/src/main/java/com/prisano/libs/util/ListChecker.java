package com.prisano.libs.util;

import java.util.Collection;

// The maker's own library: list check.
public final class ListChecker {
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
