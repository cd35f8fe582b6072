/*
 * Checks that the int passed to RegistrarFactory selects the component it builds from a container.
 * With 0 it must give an AbtComponent holding the container's Context, and with 1 an Executor that
 * actually runs work. The anonymous container answers only Context lookups and returns null for
 * every other type.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.components.ComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RegistrarFactoryTest {
    @Test
    public void eachTypeMakesItsRegistrarsComponent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                // Any type other than Context gets null, so a component that needs more from the
                // container would fail here.
                return type == Context.class ? type.cast(app) : null;
            }
        };
        // The component must keep the exact application context it got from the container.
        assertSame(app, ((AbtComponent) new RegistrarFactory(0).create(container)).context);
        CountDownLatch ran = new CountDownLatch(1);
        ((Executor) new RegistrarFactory(1).create(container)).execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
