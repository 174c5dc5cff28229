// Stands in for the generated component that ScrollFormBinding builds.
package components;

import androidx.databinding.a_2;

import platform.PlatformModule;

public final class BasicComponent implements Component {
    /**
     * Ignores every argument; a generated component keeps its modules.
     */
    public BasicComponent(ParentComponent parent, RuntimeModule runtimeModule, a_2 module, ToolsModule toolsModule,
            ResourceModule resourceModule, CoreModule coreModule, ServiceModule serviceModule,
            PlatformModule platformModule, ItemProvider itemProvider, RouterHolder routerHolder) {
    }
}
