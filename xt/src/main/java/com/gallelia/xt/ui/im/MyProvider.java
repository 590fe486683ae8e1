/*
 * An empty FileProvider subclass; all behavior comes from FileProvider itself.
 */
package com.gallelia.xt.ui.im;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
