/*
 * Empty package-private class with no fields or methods.
 */
package com.prisano.biz.music;

class PlaybackPlaceholder {
}
