package com.talvaza.pothtms;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.BackendStub;

/**
 * Starts the backend stand-in (or reuses one already answering) before Robolectric puts Conscrypt first, and keeps
 * its package out of the sandboxes so that every test shares its data.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        try {
            BackendStub.ensureRunning();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
