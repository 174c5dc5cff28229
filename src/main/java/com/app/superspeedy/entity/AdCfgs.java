package com.app.superspeedy.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One ad location (advLocation) with its switch and its ad units (typeInfo), each of a weight.
 */
public class AdCfgs {
    private String advLocation;
    private boolean closeSwitch;
    private List<InnerConfig> typeInfo;

    public String getAdvLocation() {
        return advLocation;
    }

    public boolean getCloseSwitch() {
        return closeSwitch;
    }

    public List<InnerConfig> getTypeInfo() {
        return typeInfo;
    }

    public boolean isInnerConfigEmpty() {
        return typeInfo == null || typeInfo.isEmpty();
    }

    /** The units, highest weight first. */
    public List<InnerConfig> getSortInnerConfigList() {
        if (isInnerConfigEmpty()) {
            return null;
        }
        List<InnerConfig> sorted = new ArrayList<>(typeInfo);
        Collections.sort(sorted, (a, b) -> Integer.compare(b.getWeight(), a.getWeight()));
        return sorted;
    }

    public InnerConfig getFirstWeightInnerConfig() {
        List<InnerConfig> sorted = getSortInnerConfigList();
        return sorted == null ? null : sorted.get(0);
    }

    /** The unit that comes next below the given one, or null when it is the last. */
    public InnerConfig getLessWeightInnerConfig(InnerConfig current) {
        List<InnerConfig> sorted = getSortInnerConfigList();
        int index = sorted == null ? -1 : sorted.indexOf(current);
        return index < 0 || index + 1 >= sorted.size() ? null : sorted.get(index + 1);
    }
}
