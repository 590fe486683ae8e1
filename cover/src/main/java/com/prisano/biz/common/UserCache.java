package com.prisano.biz.common;

import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.StoryDetailBean;

import java.util.HashMap;
import java.util.Map;

// In-memory cache of the cover app: users (and stories) by id, filled from list answers.
public class UserCache {
    private static final UserCache INSTANCE = new UserCache();
    private final Map<String, PersonalBean> userMap = new HashMap<>();
    private final Map<String, StoryDetailBean> storyMap = new HashMap<>();

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public Map<String, PersonalBean> getUserMap() {
        return userMap;
    }

    public Map<String, StoryDetailBean> getStoryMap() {
        return storyMap;
    }
}
