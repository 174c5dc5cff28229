/*
 * Works like RelativeFormBinding, but with a ScrollView root and fewer slots. In the layout role
 * it holds an image, a layout and two text views. In the builder role it gathers a core module, a
 * service module, an item provider and a router holder for a BasicComponent. The chained setters
 * store a value and return this. getRoot and build each cast the fields to their own role's types,
 * so each works only on an instance made by the matching constructor.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import components.BasicComponent;
import components.BuilderChecks;
import app.ui.layout.ComponentBuilder;
import components.CoreModule;
import components.ItemProvider;
import components.ParentComponent;
import components.ResourceModule;
import components.RouterHolder;
import components.RuntimeModule;
import components.ServiceModule;
import components.ToolsModule;

import platform.PlatformModule;

import ui.LayoutBinding;

/**
 * Serves two roles: it binds a layout rooted in a {@link ScrollView}, or, when made from a
 * {@link ParentComponent}, collects the modules for a {@link BasicComponent}. Each field holds
 * the value of whichever role the instance was made for.
 */
public final class ScrollFormBinding implements LayoutBinding, ComponentBuilder {
    public final Object rootOrParent;
    public Object imageOrCoreModule;
    public Object layoutOrServiceModule;
    public Object textOrItemProvider;
    public Object secondTextOrRouterHolder;

    public ScrollFormBinding(ScrollView root, ImageView image, LinearLayout layout, TextView text,
            TextView secondText) {
        this.rootOrParent = root;
        this.imageOrCoreModule = image;
        this.layoutOrServiceModule = layout;
        this.textOrItemProvider = text;
        this.secondTextOrRouterHolder = secondText;
    }

    /**
     * Only the parent is set here. The core and service modules have no setter and are public
     * fields, assigned directly before build.
     */
    public ScrollFormBinding(ParentComponent parent) {
        this.rootOrParent = parent;
    }

    @Override
    public final ComponentBuilder withRouterHolder(RouterHolder routerHolder) {
        this.secondTextOrRouterHolder = routerHolder;
        return this;
    }

    @Override
    public final ComponentBuilder withItemProvider(ItemProvider itemProvider) {
        this.textOrItemProvider = itemProvider;
        return this;
    }

    @Override
    public final View getRoot() {
        // A parent-made instance throws ClassCastException here.
        return (ScrollView) rootOrParent;
    }

    @Override
    public final Object build() {
        // Only the core and service modules are checked. The item provider and router holder pass
        // through even when null.
        BuilderChecks.checkRequirement((CoreModule) imageOrCoreModule, CoreModule.class);
        BuilderChecks.checkRequirement((ServiceModule) layoutOrServiceModule, ServiceModule.class);
        // Fresh runtime, tools, resource and platform modules and an a_2 instance are made on
        // every build.
        return new BasicComponent((ParentComponent) rootOrParent, new RuntimeModule(), new androidx.databinding.a_2(),
                new ToolsModule(), new ResourceModule(), (CoreModule) imageOrCoreModule,
                (ServiceModule) layoutOrServiceModule, new PlatformModule(), (ItemProvider) textOrItemProvider,
                (RouterHolder) secondTextOrRouterHolder);
    }
}
