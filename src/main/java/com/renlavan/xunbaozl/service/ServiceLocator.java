/*
 * Process-wide registry that maps names to objects. register stores an object under a name, by
 * default its runtime class name. getInstance looks the name up and returns the object only if it
 * is an instance of the requested class, otherwise null.
 */
package com.renlavan.xunbaozl.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务定位器：按类或名称注册的单例表
 */
public class ServiceLocator {
    private static ServiceLocator serviceLocator = null;
    private Map<String, Object> mapObj = null;
    /**
     * Created on first use; the map is set up in init right after construction.
     */
    public static ServiceLocator GetInstance() {
        if (serviceLocator == null) {
            serviceLocator = new ServiceLocator();
            serviceLocator.init();
        }
        return serviceLocator;
    }
    private void init() {
        mapObj = new HashMap<String, Object>();
    }
    public <T extends Object> T getInstance(Class<T> cls) {
        return getInstance(cls.getName(), cls);
    }
    public <T extends Object> T getInstance(String name, Class<T> cls) {
        Object obj = mapObj.get(name);
        // A missing name gives null, as does an object of the wrong type, because isInstance is
        // false for both.
        return cls.isInstance(obj) ? cls.cast(obj) : null;
    }
    public void register(Object obj) {
        // Keys by the runtime class, so a subclass instance registered this way is not found by a
        // lookup on its parent class.
        register(obj.getClass().getName(), obj);
    }
    public void register(String name, Object obj) {
        // Registering under an existing name replaces the earlier object.
        mapObj.put(name, obj);
    }
}
