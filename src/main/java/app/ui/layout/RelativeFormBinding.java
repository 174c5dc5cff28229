/*
 * The layout constructor fills every field with a view, while the parent constructor sets only the
 * parent. In the builder role, withRouterHolder and withItemProvider each store a value and return
 * this, so calls can be chained. build checks the required modules and creates an
 * ExtendedComponent. getRoot works only for a layout-made instance, and build works only for a
 * parent-made one, because each casts the fields to the other role's types.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import components.BuilderChecks;
import components.Component;
import app.ui.layout.ComponentBuilder;
import components.CoreModule;
import components.EventModule;
import components.ExtendedComponent;
import components.ItemProvider;
import components.ListenerModule;
import components.ParentComponent;
import components.ResourceModule;
import components.RouterHolder;
import components.RuntimeModule;
import components.ServiceModule;
import components.ToolsModule;

import platform.PlatformModule;

import ui.LayoutBinding;

/**
 * Serves two roles: it binds a layout rooted in a {@link RelativeLayout}, or, when made from a
 * {@link ParentComponent}, collects the modules for an {@link ExtendedComponent}. Each field holds
 * the value of whichever role the instance was made for.
 */
public final class RelativeFormBinding implements LayoutBinding, ComponentBuilder {
    public final Object rootOrParent;
    public Object frameOrCoreModule;
    public Object imageOrServiceModule;
    public Object layoutOrEventModule;
    public Object textOrListenerModule;
    public Object secondTextOrItemProvider;
    public Object thirdTextOrRouterHolder;

    public RelativeFormBinding(RelativeLayout root, FrameLayout frame, ImageView image, LinearLayout layout,
            TextView text, TextView secondText, TextView thirdText) {
        this.rootOrParent = root;
        this.frameOrCoreModule = frame;
        this.imageOrServiceModule = image;
        this.layoutOrEventModule = layout;
        this.textOrListenerModule = text;
        this.secondTextOrItemProvider = secondText;
        this.thirdTextOrRouterHolder = thirdText;
    }

    /**
     * The other fields start as null. Only the router holder and the item provider have setters in
     * this class. The core, service, event and listener modules are public fields, assigned
     * directly.
     */
    public RelativeFormBinding(ParentComponent parent) {
        this.rootOrParent = parent;
    }

    @Override
    public final ComponentBuilder withRouterHolder(RouterHolder routerHolder) {
        this.thirdTextOrRouterHolder = routerHolder;
        return this;
    }

    @Override
    public final ComponentBuilder withItemProvider(ItemProvider itemProvider) {
        this.secondTextOrItemProvider = itemProvider;
        return this;
    }

    @Override
    public final Component build() {
        // BuilderChecks checks each of the four required modules before construction. The item
        // provider and router holder are not checked and may still be null.
        BuilderChecks.checkRequirement((CoreModule) frameOrCoreModule, CoreModule.class);
        BuilderChecks.checkRequirement((ServiceModule) imageOrServiceModule, ServiceModule.class);
        BuilderChecks.checkRequirement((EventModule) layoutOrEventModule, EventModule.class);
        BuilderChecks.checkRequirement((ListenerModule) textOrListenerModule, ListenerModule.class);
        // The runtime, tools, resource and platform modules and the a_2 instance are created fresh
        // on every build call.
        return new ExtendedComponent((ParentComponent) rootOrParent, (ListenerModule) textOrListenerModule,
                (EventModule) layoutOrEventModule, new RuntimeModule(), new androidx.databinding.a_2(),
                new ToolsModule(), new ResourceModule(), (CoreModule) frameOrCoreModule,
                (ServiceModule) imageOrServiceModule, new PlatformModule(), (ItemProvider) secondTextOrItemProvider,
                (RouterHolder) thirdTextOrRouterHolder);
    }

    @Override
    public final View getRoot() {
        // On a parent-made instance this cast throws ClassCastException.
        return (RelativeLayout) rootOrParent;
    }
}
