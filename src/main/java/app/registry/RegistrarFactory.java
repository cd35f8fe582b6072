/*
 * Firebase component factory whose integer type picks what create builds from the container. Type
 * 0 gives the A/B testing registrar's component, and every other value gives the background
 * executor.
 */
package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class RegistrarFactory implements ComponentFactory {

    public final int type;

    public RegistrarFactory( int type) {

        this.type = type;

    }



    @Override

    public final Object create(ComponentContainer container) {

        // For example, type 1 or type -1 both reach the default branch and return the background
        // executor.
        switch (type) {
            case 0:
                return AbtRegistrar.createComponent(container);
            default:
                return ExecutorsRegistrar.backgroundExecutor(container);
        }

    }

}
