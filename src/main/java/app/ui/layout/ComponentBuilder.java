package app.ui.layout;

import components.ItemProvider;
import components.RouterHolder;

/**
 * Collects the modules of a component and builds it.
 */
public interface ComponentBuilder {
    ComponentBuilder withRouterHolder(RouterHolder routerHolder);

    ComponentBuilder withItemProvider(ItemProvider itemProvider);

    Object build();
}
