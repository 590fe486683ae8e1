/*
 * Inherits androidx FileProvider unchanged, giving the same behaviour under a separate class name.
 */
package com.prisano.biz.common;

import androidx.core.content.FileProvider;

public class XTFileProvider extends FileProvider {
}
