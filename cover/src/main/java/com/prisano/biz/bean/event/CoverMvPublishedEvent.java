package com.prisano.biz.bean.event;

/**
 * 发布作品事件
 */
public class CoverMvPublishedEvent {
}
