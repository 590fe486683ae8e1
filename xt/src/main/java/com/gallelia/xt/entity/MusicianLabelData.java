/*
 * Pairs two lists of AbilityLabel under styleEnum and abilityEnum; each getter returns the stored
 * list reference as set, or null until its setter runs.
 */
package com.gallelia.xt.entity;

import java.util.List;

public class MusicianLabelData {


    private List<AbilityLabel> styleEnum;

    public List<AbilityLabel> getStyleEnum() {
        return styleEnum;
    }

    public void setStyleEnum(List<AbilityLabel> styleEnum) {
        this.styleEnum = styleEnum;
    }

    public List<AbilityLabel> getAbilityEnum() {
        return abilityEnum;
    }

    public void setAbilityEnum(List<AbilityLabel> abilityEnum) {
        this.abilityEnum = abilityEnum;
    }

    private List<AbilityLabel> abilityEnum;

}
