// Stands in for the generated component that RelativeFormBinding builds (listener and event modules included).
package components;

import androidx.databinding.a_2;

import platform.PlatformModule;

public final class ExtendedComponent implements Component {
    public ExtendedComponent(ParentComponent parent, ListenerModule listenerModule, EventModule eventModule,
            RuntimeModule runtimeModule, a_2 module, ToolsModule toolsModule, ResourceModule resourceModule,
            CoreModule coreModule, ServiceModule serviceModule, PlatformModule platformModule,
            ItemProvider itemProvider, RouterHolder routerHolder) {
    }
}
