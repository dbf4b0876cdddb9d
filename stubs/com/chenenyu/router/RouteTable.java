/*
 * Stand-in for the com.chenenyu.router library (not served by any registry): a module's table of
 * route strings to activity classes, as its annotation processor would generate it.
 */
package com.chenenyu.router;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> table);
}
