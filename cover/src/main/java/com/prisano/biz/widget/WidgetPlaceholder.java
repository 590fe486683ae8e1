/*
 * Empty package-private class with no members or behaviour.
 */
package com.prisano.biz.widget;

class WidgetPlaceholder {

}
