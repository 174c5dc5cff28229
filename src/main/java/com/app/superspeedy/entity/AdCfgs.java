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

    /** The unit that comes next below the one of the given ad unit id, or null when it is the last. */
    public InnerConfig getLessWeightInnerConfig(InnerConfig current) {
        List<InnerConfig> sorted = getSortInnerConfigList();
        for (int i = 0; sorted != null && i + 1 < sorted.size(); i++) {
            if (sorted.get(i).getAdvPlace().equals(current.getAdvPlace())) {
                return sorted.get(i + 1);
            }
        }
        return null;
    }
}
