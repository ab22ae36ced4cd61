package com.syrodex.innovation.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The device's part for services: Robolectric only records the services that the app starts; this runs each
 * one, as the host would, one instance a service class for each application.
 */
public final class HostServices {

    private static final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();
    private static Application owner;
    private static int startId;

    private HostServices() {
    }

    /** Runs every service start recorded so far; returns how many there were. */
    public static int runStarted() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != owner) {
            running.clear();
            owner = app;
        }
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            ServiceController<? extends Service> service = running.get(cls);
            if (service == null) {
                service = Robolectric.buildService(cls, intent).create();
                running.put(cls, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            count++;
        }
        return count;
    }
}
