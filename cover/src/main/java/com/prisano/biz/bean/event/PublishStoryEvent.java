/*
 * Empty marker event: its type alone is the signal, and it carries no data.
 */
package com.prisano.biz.bean.event;

public class PublishStoryEvent {
}
