package server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;

/**
 * Robolectric's runner with the server stand-in started before any Application: the app's one setting (system
 * property solriria.host) points at it from the first call on. The stand-in's classes and Jackson stay outside the
 * sandbox, so that the tests and the app see the one running instance.
 */
public class StandInTestRunner extends RobolectricTestRunner {
    public static final StandInServer SERVER;

    static {
        try {
            SERVER = new StandInServer(new File("stubs/server/seed.json")).start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("solriria.host", SERVER.host());
    }

    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquirePackage("com.fasterxml.jackson.")
                .build();
    }
}
