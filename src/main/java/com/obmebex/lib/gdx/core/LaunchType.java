/*
 * The kind of device build the program runs as: a phone app, a TV app (remote-control
 * navigation), a smart speaker, a tablet, or a module inside another app.
 */
package com.obmebex.lib.gdx.core;

public enum LaunchType {
    App, TV, Speaker, Tablet, Module
}
