/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.prisano.biz.ui.activity;

class PlaceholderStub {
}
